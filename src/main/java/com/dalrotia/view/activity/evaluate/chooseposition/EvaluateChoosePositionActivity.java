/*
 * First step of the position chooser: it loads the offices for an exam and, when an office is
 * tapped, opens the department step with that office's name and id.
 */
package com.dalrotia.view.activity.evaluate.chooseposition;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.HireOrganizationActivity;

import retrofit2.Call;

//测评首页-设置岗位和基地
public class EvaluateChoosePositionActivity extends HireOrganizationActivity {


    /**
     * Uses the exam_id extra, or the logged-in user's exam id when the extra is missing or empty.
     */
    @Override
    protected Call createRequestCall() {
        String examId = getIntent().getStringExtra("exam_id");
        if (TextUtils.isEmpty(examId)) {
            examId = LoginUtils.getUserExamId();
        }
        return getPelvavexApi().getOffice(examId);
    }

    @Override
    protected void nextPage(int position) {
        Bundle bundle = new Bundle();
        int id = officeBeanList.get(position).getId();
        String officer_name = officeBeanList.get(position).getOffice_name();
        bundle.putString("officeName", officer_name);
        bundle.putInt("id", id);
        toNextActivity(mActivity, EvaluateChoosePositionChildActivity.class, bundle);
    }
}
