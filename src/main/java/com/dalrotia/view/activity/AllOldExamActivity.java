/*
 * Hosts AllOldExamListFragment. The activity's intent extras become the fragment's arguments, and
 * the extra "pager_title" becomes the title bar text. onDestroy removes the download listener
 * registered through OkGoDownLoadUtils.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.fragment.oldexam.AllOldExamListFragment;
import com.dalrotia.view.widget.CommonTitleBar;

public class AllOldExamActivity extends BaseActivity {
    @BindView(R.id.common_title)
    public CommonTitleBar commonTitleBar;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        //传递数据到fragment
        AllOldExamListFragment mainLocalExamFragment = new AllOldExamListFragment();
        // The same Bundle object is used for the fragment and for the title lookup, so the
        // fragment sees every extra the caller sent.
        mainLocalExamFragment.setArguments(bundle);
        String paperTitle = bundle.getString("pager_title");
        // commitAllowingStateLoss lets the replace go ahead even if state has already been saved,
        // at the cost of the transaction possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,mainLocalExamFragment).commitAllowingStateLoss();

        // Only a back icon and a centred title are used; the right side of the bar is empty.
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_BACK, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setMiddleText(paperTitle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_all_old_exam_list_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除监听
        OkGoDownLoadUtils.unRegisterDownloadListener();
    }
}
