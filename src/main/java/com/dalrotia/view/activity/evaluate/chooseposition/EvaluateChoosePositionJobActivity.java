/*
 * Last step of the position chooser: tapping a job builds an EvaluateChoosePositionEvent with the
 * department id, the position id and a display label. It posts the event on EventBus and then
 * closes all three chooser screens. The compare-target screen stays registered until its
 * onDestroy, so it receives the event.
 */
package com.dalrotia.view.activity.evaluate.chooseposition;

import android.view.View;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.beans.OfficeListBean;
import com.dalrotia.events.evaluate.EvaluateChoosePositionEvent;
import com.dalrotia.view.activity.HireOrginizationJobActivity;

import org.greenrobot.eventbus.EventBus;

//测评首页-设置岗位和基地
public class EvaluateChoosePositionJobActivity extends HireOrginizationJobActivity {
    @Override
    protected void onJobItemClick(View view, int position) {
        OfficeListBean officeListBean = positionList.get(position);
        int id = officeListBean.getId();
        String positionName = officeListBean.getPosition_name();
        String code = officeListBean.getJob_code();

        EvaluateChoosePositionEvent bean = new EvaluateChoosePositionEvent();
        bean.setDepartmentId(String.valueOf(departmentId));
        bean.setPositionId(String.valueOf(id));
        // E.g. departmentName "North/Surgery", position "Nurse" and code "A01" give
        // "North/Surgery/Nurse(A01)".
        bean.setPositionName(departmentName + "/" + positionName + "(" + code + ")");
        // Posted before the screens close, so the subscriber below them is still registered when
        // the event is delivered.
        EventBus.getDefault().post(bean);
        ActivityTools.finishActivity(EvaluateChoosePositionJobActivity.class);
        ActivityTools.finishActivity(EvaluateChoosePositionChildActivity.class);
        ActivityTools.finishActivity(EvaluateChoosePositionActivity.class);

    }
}
