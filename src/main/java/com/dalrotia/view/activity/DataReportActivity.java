/*
 * Hosts a DataReportFragment that receives this activity's intent extras as its arguments. On
 * destroy it removes the Sputils entry stored under key "3".
 */
package com.dalrotia.view.activity;

import android.os.Bundle;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.view.fragment.DataReportFragment;

/**
 * 数据报表
 */
public class DataReportActivity extends BaseActivity{

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        DataReportFragment fragment = new DataReportFragment();
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction proceed even after the activity state was
        // saved, at the cost of it not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // no ops
    }

    @Override
    protected void initListener() {
        // no ops
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_data_report;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sputils.remove("3");
    }
}
