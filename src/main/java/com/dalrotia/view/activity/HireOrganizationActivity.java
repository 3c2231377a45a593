/*
 * Loads the offices for the user's exam, lists them alphabetically beside a letter side bar, and
 * opens the department page for a tapped office. initData prepares empty lists, shows a loading
 * dialog and sends the request. The callback flattens the grouped offices into officeBeanList,
 * passes the group letters to the side bar and refreshes the adapter that initListener built over
 * that list. Failures or empty results put an error view with a retry into the adapter's empty
 * slot. A JobSelectEvent on the default EventBus closes the page.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrotia.adapters.HireOrginizationAdapter;
import com.dalrotia.architecture.utils.JsonTool;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * @description 选录用机关
 */
public class HireOrganizationActivity extends BaseActivity {
    @BindView(R.id.hire_organization_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.rv_hire_organization)
    RecyclerView rvHireOrganization;
    @BindView(R.id.slb)
    SideLetterBar slb;
    private HireOrginizationAdapter hireOrginizationAdapter;
    /**
     * Filled in place with clear and addAll and never reassigned. Positions passed to nextPage
     * index straight into it after sorting.
     */
    protected List<OfficeListBean> officeBeanList;
    /**
     * Letters for the side bar, one per group, in response order.
     */
    private ArrayList<String> indexs;

    @Override
    protected int getLayout() {
        return R.layout.activity_hire_organization;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftText(getString(R.string.job_vacancy_string));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(v -> finish());
    }

    @Override
    protected void initData() {
        officeBeanList = new ArrayList<>();
        indexs = new ArrayList<>();
        //显示dialog
        showLoadingDialog();
        getJobInfo();
    }

    /**
     * Because it is protected, it can be overridden to fetch another list while getJobInfo keeps
     * the same parsing and display.
     */
    protected Call createRequestCall() {
        return getPelvavexApi().getOffice(LoginUtils.getUserExamId());
    }


    /**
     * For example, groups A with 2 offices and B with 3 give letters A and B and five rows, which
     * are then reordered by PinyinComparator. A null parse or an empty group list leads to
     * showErrorView(3). The callback relies on hireOrginizationAdapter having been created in
     * initListener.
     */
    private void getJobInfo() {
        callEnqueue(createRequestCall(), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                //取消dialog
                dismissLoadingDialog();
                HireOrganizationBean hireOrganizationBean = JsonTool.Gson2Bean(resposeData, HireOrganizationBean.class);
                if (hireOrganizationBean != null) {
                    List<OfficesBean> officesBeans = hireOrganizationBean.getOffices();
                    if (!ListUtils.isEmpty(officesBeans)) {
                        officeBeanList.clear();
                        for (OfficesBean officesBean : officesBeans) {
                            List<OfficeListBean> offices = officesBean.getList();
                            indexs.add(officesBean.getSort());
                            officeBeanList.addAll(offices);
                        }
                        slb.setIndex(indexs);
                        slb.invalidate();
                        //排序
                        Collections.sort(officeBeanList, new PinyinComparator());
                        hireOrginizationAdapter.notifyDataSetChanged();
                    } else {
                        showErrorView(3);
                    }

                } else {
                    showErrorView(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // The base failure handling runs first. Then the dialog is dismissed and the error
                // code is passed on unchanged.
                super.onFailed(errorCode, message);
                //取消dialog
                dismissLoadingDialog();
                showErrorView(errorCode);
            }
        });

    }

    @Override
    protected void initListener() {
        // Guarded because EventBus throws when the same subscriber registers twice; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
        rvHireOrganization.setLayoutManager(new LinearLayoutManager(mActivity));
        hireOrginizationAdapter = new HireOrginizationAdapter(R.layout.layout_hire_orginization_item, officeBeanList);
        rvHireOrganization.setAdapter(hireOrginizationAdapter);
        //设置SearchPositon的slb接口监听事件
        slb.setOnLetterChangedListener(letter -> {
            // Only the first character of the letter is used. A result of -1 means no row starts
            // that section, so nothing scrolls.
            int position = hireOrginizationAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                rvHireOrganization.scrollToPosition(position);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rvHireOrganization.getLayoutManager();
                if (mLayoutManager != null) {
                    // scrollToPosition alone only brings the row into view; the offset of 0 puts
                    // it at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        hireOrginizationAdapter.setOnItemClickListener((adapter, view, position) -> nextPage(position));
    }

    protected void nextPage(int position) {
        Bundle bundle = new Bundle();
        // The keys officeName and id are the ones HireOrganizationChildActivity reads in initData.
        int officeId = officeBeanList.get(position).getId();
        String officeName = officeBeanList.get(position).getOffice_name();
        bundle.putString("officeName", officeName);
        bundle.putInt("id", officeId);
        toNextActivity(mActivity, HireOrganizationChildActivity.class, bundle);
    }

    /**
     * Runs on the main thread. The child page subscribes the same way, so one JobSelectEvent
     * closes both pages.
     */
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
        // When rows are already on screen, a failed reload is ignored and the old rows stay
        // instead of an error view.
        if(officeBeanList.size()>0){
            return;
        }
        ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setEmptyString(R.string.no_message)
                .setRetryClickListener(v -> {
                    getJobInfo();
                });
        viewErrorView.setConfig(builder.build());
        hireOrginizationAdapter.setEmptyView(viewErrorView);
    }
}
