/*
 * Second level of the office picker. It lists the departments of the office chosen on the previous
 * page, with the same letter side bar, and passes a tapped department on to
 * HireOrginizationJobActivity. initData reads the office name and id from the intent, shows the
 * name in the title and requests the departments. The callback flattens the groups into
 * departmentList, gives the group letters to the side bar, sorts the rows and refreshes the
 * adapter created in initListener. A JobSelectEvent on the default EventBus closes the page.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrotia.adapters.HireOrginizationAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.HireOrganizationBean;
import com.dalrotia.beans.OfficeListBean;
import com.dalrotia.beans.OfficesBean;
import com.dalrotia.events.JobSelectEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.PinyinComparator;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.SideLetterBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * @description 选录用机关二级页面
 */
public class HireOrganizationChildActivity extends BaseActivity {
    @BindView(R.id.hire_organization_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.rv_hire_organization)
    RecyclerView rvHireOrganization;
    @BindView(R.id.slb)
    SideLetterBar slb;
    private HireOrginizationAdapter hireOrginizationAdapter;
    protected List<OfficeListBean> departmentList;
    private ArrayList<String> indexs;
    protected String officeName;
    protected int officeId;

    @Override
    protected int getLayout() {
        return R.layout.activity_hire_organization;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(v -> finish());
    }

    @Override
    protected void initData() {
        departmentList = new ArrayList<>();
        indexs = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Without extras, nothing is requested and the title gets no text, so the list stays
        // empty.
        if (bundle != null) {
            officeName = bundle.getString("officeName");
            // getInt returns 0 when the id key is absent, and that 0 would then be sent as the
            // office id.
            officeId = bundle.getInt("id");
            commonTitleBar.setLeftText(officeName);
            getJobInfo();
        }
    }

    @Override
    protected void initListener() {
        // Guarded so that a second register call cannot throw; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
        rvHireOrganization.setLayoutManager(new LinearLayoutManager(mActivity));
        hireOrginizationAdapter = new HireOrginizationAdapter(R.layout.layout_hire_orginization_item, departmentList);
        rvHireOrganization.setAdapter(hireOrginizationAdapter);
        //设置SearchPositon的slb接口监听事件
        slb.setOnLetterChangedListener(letter -> {
            // Same lookup as on the first page: only the first character is used, -1 skips
            // scrolling, and offset 0 puts the row at the top.
            int position = hireOrginizationAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                rvHireOrganization.scrollToPosition(position);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rvHireOrganization.getLayoutManager();
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        hireOrginizationAdapter.setOnItemClickListener((adapter, view, position) -> nextPage(position));
    }


    private void getJobInfo() {
        callEnqueue(getPelvavexApi().getDepartment(officeId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                LogUtils.d(resposeData);
                // Cleared before parsing, so each success starts from an empty list instead of
                // appending to the previous rows.
                if (!ListUtils.isEmpty(departmentList)) {
                    departmentList.clear();
                }
                HireOrganizationBean hireOrganizationBean = JsonTool.Gson2Bean(resposeData, HireOrganizationBean.class);
                if (hireOrganizationBean != null) {
                    // Departments come from getDepartments, not the getOffices field the first
                    // page reads. For example, groups B with 1 row and D with 2 rows give letters
                    // B and D and three rows.
                    List<OfficesBean> departments = hireOrganizationBean.getDepartments();
                    for (OfficesBean officesBean : departments) {
                        List<OfficeListBean> department = officesBean.getList();
                        departmentList.addAll(department);
                        indexs.add(officesBean.getSort());
                    }
                    slb.setIndex(indexs);
                    slb.invalidate();
                    //排序
                    Collections.sort(departmentList, new PinyinComparator());
                    hireOrginizationAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                //取消dialog
                dismissLoadingDialog();
                // This showErrorView has no size check, so unlike the first page it sets the error
                // view even while rows are shown.
                showErrorView(errorCode);
            }
        });

    }

    protected void nextPage(int position) {
        Bundle bundle = new Bundle();
        OfficeListBean departmentsBean = departmentList.get(position);
        String departmentName = departmentsBean.getDepartment_name();
        int jobId = departmentsBean.getId();
        // The title passed on joins both levels with a slash, so office X and department Y become
        // X/Y.
        bundle.putString("departmentName", officeName + "/" + departmentName);
        bundle.putInt("officeId", officeId);
        // The key id carries the department's own id, while officeId keeps the office chosen on
        // the first page.
        bundle.putInt("id", jobId);
        toNextActivity(mActivity, HireOrginizationJobActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePager(JobSelectEvent jobSelectEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mActivity);
    }

    private void showErrorView(int errorCode) {
        ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setEmptyString(R.string.no_message)
                .setRetryClickListener(v -> {
                    getJobInfo();
                });
        viewErrorView.setConfig(builder.build());
        // Placed in the adapter's empty-view slot; its retry runs getJobInfo again with the same
        // officeId.
        hireOrginizationAdapter.setEmptyView(viewErrorView);
    }
}
