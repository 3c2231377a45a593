/*
 * Shows the images of one live file in a vertical list, titled with the file's name. The file
 * arrives serialized in the launch bundle under "intent_bean"; start puts it there and plays a
 * slide-up entrance. The right title button and the scroll-down container's finish callback both
 * go through onBackPressed, so the matching slide-down exit plays. Tapping an image opens a
 * full-screen viewer at that position, and whenever scrolling settles the container is told
 * whether the list rests at its top.
 */
package com.pelvavex.live.biz.file.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.quanoto.base.base.BaseActivity;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.image.activity.PhotoFullActivity;
import com.quanoto.titleview.TitleView;
import com.quanoto.titleview.TitleViewCompatible;
import com.pelvavex.live.R;
import com.pelvavex.live.adapter.FileDetailAdapter;
import com.pelvavex.live.bean.ZGLLiveFileBean;
import com.pelvavex.live.view.ZGLLinearLayoutManagerWrapper;
import com.pelvavex.live.view.ZGLScrollDownLayout;

import java.util.ArrayList;

public class ZGLFileDetailActivity extends BaseActivity {

    private FileDetailAdapter imageAdapter;

    private ZGLLiveFileBean fileBean;

    TitleViewCompatible titleView;
    RecyclerView recyclerView;
    ZGLScrollDownLayout scrollDownLayout;


    /**
     * The caller passes a serializable bean, which the activity reads back from the same key.
     */
    public static void start(Activity activity, ZGLLiveFileBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean",bean);
        CommonUtils.startAct(activity, ZGLFileDetailActivity.class, bundle, false);
        activity.overridePendingTransition(R.anim.push_bottom_in,0);
    }

    @Override
    public View isNeedEmpty() {
        return recyclerView;
    }

    @Override
    protected void initEmptyResource() {

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.zgl_activity_file_detail;
    }

    @Override
    protected boolean isNeedAnimation() {
        return false;
    }

    /**
     * Adds the slide-down exit animation after the base back handling, mirroring the slide-up used
     * in start.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0,R.anim.push_bottom_out);
    }

    @Override
    public void initViewsAndEvents() {
        titleView = (TitleViewCompatible) findViewById(R.id.title_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        scrollDownLayout = (ZGLScrollDownLayout) findViewById(R.id.root);
        fileBean = (ZGLLiveFileBean) getIntent().getSerializableExtra("intent_bean");
        // Without a bean the page only shows a toast and a generic title; the list, adapter and
        // listeners are never set up.
        if(fileBean ==null){
            CommonUtils.showToast(this,"数据异常，请退出重进");
            titleView.getTitleView().setTitleText("文件详情");
            return;
        }

        TitleView titleBar = titleView.getTitleView();
        // The back arrow is hidden, and the right-hand icon acts as the close button instead.
        titleBar.hideBack();
        titleBar.showLine();
        titleBar.setTitleText(fileBean.name);
        titleBar.setRightResource(R.mipmap.zgl_ic_file_detail_indi);
        titleBar.addOnBaseRightClickListener(new TitleView.OnBaseRightClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        LinearLayoutManager manager = new ZGLLinearLayoutManagerWrapper(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new FileDetailAdapter(this, fileBean.img);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The check runs only once scrolling settles, so the container learns the top
                // state after each fling or drag ends.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    scrollDownLayout.setRecyclerViewTop(isAtTop());
                }
            }
        });
        imageAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position becomes the viewer's starting index within the file's image
                // list.
                PhotoFullActivity.open(ZGLFileDetailActivity.this,position, (ArrayList) fileBean.img);
            }
        });

        scrollDownLayout.setOnFinishListener(new ZGLScrollDownLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                onBackPressed();
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * True only when item 0 is fully visible; a partly scrolled first item or an empty list gives
     * false.
     */
    private boolean isAtTop() {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return manager.findFirstCompletelyVisibleItemPosition()==0;
    }


}
