/*
 * Second step of the position chooser: when a department is tapped, it opens the job step with the
 * office id, the department id and a combined label; e.g. office "North" and department "Surgery"
 * give "North/Surgery".
 */
package com.dalrotia.view.activity.evaluate.chooseposition;

import android.os.Bundle;

import com.dalrotia.beans.OfficeListBean;
import com.dalrotia.view.activity.HireOrganizationChildActivity;

public class EvaluateChoosePositionChildActivity extends HireOrganizationChildActivity {
    @Override
    protected void nextPage(int position) {
        Bundle bundle = new Bundle();
        OfficeListBean departmentsBean = departmentList.get(position);
        String department_name = departmentsBean.getDepartment_name();
        int id = departmentsBean.getId();
        bundle.putString("departmentName", officeName + "/" + department_name);
        bundle.putInt("officeId", officeId);
        bundle.putInt("id", id);
        toNextActivity(mActivity, EvaluateChoosePositionJobActivity.class, bundle);
    }

}
