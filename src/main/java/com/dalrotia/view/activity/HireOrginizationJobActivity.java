/*
 * Lists the positions of one department, sorted with PinyinComparator and indexed by a side letter
 * bar, and records the position the user taps. The intent extras supply the department name,
 * department id and office id. getJobInfo fetches the positions and flattens them into
 * positionList. A tap builds a JobSelectEvent, which submitJobInfo posts on EventBus, and then
 * closes the screen, only after the server answers with code 0.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.HireOrginizationAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.HireOrganizationBean;
import com.dalrotia.beans.OfficeListBean;
import com.dalrotia.beans.OfficesBean;
import com.dalrotia.events.JobSelectEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.PinyinComparator;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.SideLetterBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class HireOrginizationJobActivity extends BaseActivity {


    @BindView(R.id.hire_organization_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.rv_hire_organization)
    RecyclerView rvHireOrganization;
    @BindView(R.id.slb)
    SideLetterBar slb;
    /**
     * Flat list of the positions from every group in the response. getJobInfo clears and refills
     * this same instance, then notifies the adapter, and onJobItemClick reads it by adapter
     * position.
     */
    protected List<OfficeListBean> positionList;
    private HireOrginizationAdapter hireOrginizationAdapter;
    protected String departmentName;
    protected int departmentId;
    private int officeId;
    /**
     * Index letters for the side letter bar, one per group in the response, in response order.
     */
    private ArrayList<String> indexs;
    /**
     * Built on each tap and kept until the submit call succeeds, when it is posted.
     */
    private JobSelectEvent jobSelectEvent;

    @Override
    protected int getLayout() {
        return R.layout.activity_hire_organization;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(view -> finish());
    }

    @Override
    protected void initData() {
        positionList = new ArrayList<>();
        indexs = new ArrayList<>();
        // Without extras no request is made and the list stays empty, because the department id is
        // unknown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            departmentName = extras.getString("departmentName");
            officeId = extras.getInt("officeId");
            commonTitleBar.setLeftText(departmentName);
            departmentId = extras.getInt("id");
            getJobInfo();
        }

    }

    @Override
    protected void initListener() {
        rvHireOrganization.setLayoutManager(new LinearLayoutManager(mActivity));
        hireOrginizationAdapter = new HireOrginizationAdapter(R.layout.layout_hire_orginization_item, positionList);
        rvHireOrganization.setAdapter(hireOrginizationAdapter);

        // Jumps the list to the first item of the touched letter. A null letter or a position of
        // -1 leaves the list where it is. scrollToPositionWithOffset with offset 0 puts that item
        // at the top rather than just bringing it into view.
        slb.setOnLetterChangedListener(letter -> {
            if (letter != null) {
                int position = hireOrginizationAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    rvHireOrganization.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) rvHireOrganization.getLayoutManager();
                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
        hireOrginizationAdapter.setOnItemClickListener((adapter, view, position) -> {
            onJobItemClick(view, position);
        });

    }

    private void getJobInfo() {
        callEnqueue(getPelvavexApi().getPosition(departmentId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String resposeData) {
                LogUtils.d(resposeData);
                // Clearing first keeps a retry from adding the same positions twice.
                if (!ListUtils.isEmpty(positionList)) {
                    positionList.clear();
                }
                HireOrganizationBean hireOrganizationBean = JsonTool.Gson2Bean(resposeData, HireOrganizationBean.class);
                if (hireOrganizationBean != null) {
                    List<OfficesBean> positions = hireOrganizationBean.getPositions();
                    // Each group adds its items to the flat list and its sort key to the letter
                    // index. For example, group A with 2 items and group B with 3 give 5 rows and
                    // the index [A, B].
                    for (OfficesBean positionsBean : positions) {
                        List<OfficeListBean> list = positionsBean.getList();
                        positionList.addAll(list);
                        indexs.add(positionsBean.getSort());
                    }
                    slb.setIndex(indexs);
                    slb.invalidate();
                    // Sorting runs after flattening, so row order comes from PinyinComparator and
                    // not from the group order of the response.
                    Collections.sort(positionList, new PinyinComparator());
                    hireOrginizationAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                dismissLoadingDialog();
                // The failure code decides what the error view shows, and its retry runs
                // getJobInfo again.
                showErrorView(code);
            }
        });
    }

    /**
     * Colors the tapped name, then builds the event from the department/position label and the job
     * code, and submits the choice. The event is posted only when the submit succeeds.
     */
    protected void onJobItemClick(View view, int position) {
        TextView tvJobName = view.findViewById(R.id.tv_job_name);
        tvJobName.setTextColor(getResources().getColor(R.color.c6494fe));
        jobSelectEvent = new JobSelectEvent();
        OfficeListBean officeJobBean = positionList.get(position);
        String name = officeJobBean.getPosition_name();
        String jobCode = officeJobBean.getJob_code();
        int positionId = officeJobBean.getId();
        // Keep only the part of the name before the first "("
        String poistionName = name.split("\\(")[0];
        // For a name like Nurse (ICU), splitting at the first "(" leaves "Nurse " with its
        // trailing space, so jobName becomes e.g. Cardiology/Nurse with that space. A name without
        // "(" is kept whole.
        jobSelectEvent.jobName = departmentName + "/" + poistionName;
        jobSelectEvent.jobCode = jobCode;
        submitJobInfo(officeId, departmentId, positionId);
    }

    private void submitJobInfo(int officeId, int departmenId, int positionId) {
        showLoadingDialog();
        // Sends the logged-in user id and exam id together with the office, department and
        // position ids.
        callEnqueue(getPelvavexApi().submitJobInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), officeId, departmenId, positionId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String resposeData) {
                LogUtils.d(resposeData);
                dismissLoadingDialog();
                // Code 0 is the only success. The event goes out before finish, so listeners
                // receive the choice. Any other code shows the server message and keeps the screen
                // open.
                if (code == 0) {
                    EventBus.getDefault().post(jobSelectEvent);
                    finish();
                } else {
                    ToastUtils.showLovelyToast(mActivity, msg);
                }
            }
        });
    }


    /**
     * Builds an error view from the failure code, with a no-message text and a retry that reruns
     * getJobInfo, and shows it as the adapter's empty view.
     */
    private void showErrorView(int code) {
        ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder();
        builder.setErrorCode(code).setEmptyString(R.string.no_message).setRetryClickListener(v -> getJobInfo());
        viewErrorView.setConfig(builder.build());
        hireOrginizationAdapter.setEmptyView(viewErrorView);
    }
}
