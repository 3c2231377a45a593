/*
 * Hosts three tabs of finished downloads. initView builds one AlreadyDownloadItemFragment per
 * filter type, pairs the fragments with titles from the downloadDone string array in a pager
 * adapter, and ties the tab indicator to that pager.
 */
package com.dalrotia.view.fragment.youke;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.dalrotia.adapters.CommonFragmentPagerAdapter;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;
import java.util.List;

public class AlreadyDownloadFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    DalrotiaMagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.fragment_already_download;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        List<Fragment> downloadDone = new ArrayList<>();
        // Titles are matched to pages by position, so the array must list them in the same order
        // as the fragments added below.
        String[] titleList = UIUtils.getStringArray(R.array.downloadDone);
        // Type 0 shows every finished task, while 3 and 4 filter by content type as done in
        // AlreadyDownloadItemFragment.restoreData.
        downloadDone.add(AlreadyDownloadItemFragment.newInstance(0));
        downloadDone.add(AlreadyDownloadItemFragment.newInstance(3));
        downloadDone.add(AlreadyDownloadItemFragment.newInstance(4));
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), downloadDone, titleList));
        tabLayout.bindViewPager(viewPager);
    }
}
