/*
 * Shows the payment success screen. Its one button opens MyCourseActivity with a "from" extra of
 * "pay_success" and then finishes this screen, so going back from the course list does not return
 * here.
 */
package com.dalrotia.view.activity.youke;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ShapeTextView;

/**
 * @Description: 支付成功页面
 */
public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.shape_scan_course)
    ShapeTextView scanCourse;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        scanCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "pay_success");
                toNextActivity(mActivity, MyCourseActivity.class, bundle);
                finish();
            }
        });
    }
}
