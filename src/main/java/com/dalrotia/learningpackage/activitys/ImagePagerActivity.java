/*
 * Full-screen image viewer. initData copies the "pic_infos" list from the intent into picInfos,
 * installs the adapter, jumps to "visible_item" when it is in range and shows the "n/total"
 * counter; initListener keeps the counter in step as pages change. Each page is a PhotoView that
 * Glide fills from the item's pic, and tapping the image finishes the activity. picInfos is the
 * state the adapter and the counter both read, and initView must find the views before initData
 * uses them.
 */
package com.dalrotia.learningpackage.activitys;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.NwnPicInfo;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看题目图片大图: "pic_infos"里的图片一页一张, 从"visible_item"那张开始, 可缩放, 点图片关闭.
 */
public class ImagePagerActivity extends NwnBaseActivity {

    private ViewPager viewPager;
    private TextView tvIndex;
    private ArrayList<NwnPicInfo> picInfos = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.learn_activity_image_pager;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.image_view_pager);
        tvIndex = (TextView) findViewById(R.id.tv_image_index);
    }

    @Override
    protected void initData() {
        // With no extra the list stays empty: the pager has no pages and the counter is blank.
        ArrayList<NwnPicInfo> list = getIntent().getParcelableArrayListExtra("pic_infos");
        if (list != null) {
            picInfos.addAll(list);
        }
        int position = getIntent().getIntExtra("visible_item", 0);
        // The adapter goes in first because ViewPager ignores setCurrentItem while it has no
        // adapter.
        viewPager.setAdapter(new ImagePagerAdapter());
        // A negative or too large index is ignored and the first page is shown.
        if (position >= 0 && position < picInfos.size()) {
            viewPager.setCurrentItem(position);
        }
        // Reading getCurrentItem keeps the counter true to the page shown, e.g. visible_item 2 of
        // 5 pictures shows "3/5".
        showIndex(viewPager.getCurrentItem());
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        if (picInfos.isEmpty()) {
            tvIndex.setText("");
        } else {
            // The counter is 1-based; position 0 of 5 shows "1/5".
            tvIndex.setText((position + 1) + "/" + picInfos.size());
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the PhotoView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(ImagePagerActivity.this).load(picInfos.get(position).getPic()).into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // The view is added to the container here and removed in destroyItem, so the pager
            // only holds pages near the current one.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
