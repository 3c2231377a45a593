/*
 * Shows the live-course tab of the user's courses: it reports course type 1 to the base fragment
 * and shows any live data in a header list above the base course list. Tapping a header item fills
 * a SaveYouKeRecordBean and, by live_type, opens a web page, starts authentication behind a
 * loading dialog, or shows an unsupported-type toast.
 */
package com.dalrotia.view.fragment.youke;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.adapters.youke.MyCourseHeadAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.youke.LiveBean;
import com.dalrotia.beans.youke.SaveYouKeRecordBean;
import com.dalrotia.presenter.youke.LiveAuthPresenter;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ToastUtils;
import com.dalrotia.utils.youke.AssemblyRecordData;
import com.dalrotia.view.activity.youke.LiveWebViewActivity;
import com.dalrotia.view.widget.mockExam.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的互动课直播
 */
public class MyClassLiveFragment extends BaseMyCourseFragment {

    /**
     * Backing list for the header adapter; it is cleared and refilled in place.
     */
    private List<LiveBean> liveBeanList = new ArrayList<>();
    private MyCourseHeadAdapter myCourseHeadAdapter;
    private View headView;

    @Override
    protected int getCourseType() {
        return 1;
    }

    protected View initHeadView() {
        // The header is built only once, so it is added to courseAdapter at most once however
        // often data arrives.
        if (headView == null) {
            headView = getLayoutInflater().inflate(R.layout.layout_youke_mycourse_live_item, null);
            NoScrollRecyclerView view = (NoScrollRecyclerView) headView.findViewById(R.id.youke_my_course_recycle_view);
            view.setLayoutManager(new LinearLayoutManager(mContext));
            myCourseHeadAdapter = new MyCourseHeadAdapter(R.layout.layout_live_course_item, liveBeanList);
            myCourseHeadAdapter.setItemClickListener(bean -> jumpLive(bean));
            view.setAdapter(myCourseHeadAdapter);
            courseAdapter.addHeaderView(headView);
        }
        return headView;
    }

    @Override
    protected void initHeadData(List<LiveBean> dataLive) {
        // Null or empty data changes nothing: the header is not built, or keeps its previous rows.
        if (dataLive != null && dataLive.size() > 0) {
            initHeadView();
            liveBeanList.clear();
            liveBeanList.addAll(dataLive);
            myCourseHeadAdapter.setNewData(liveBeanList);
        }
    }

    private void jumpLive(LiveBean bean) {
        // 拼装数据bean
        SaveYouKeRecordBean saveRecordBean = new SaveYouKeRecordBean();

        saveRecordBean.setIs_complete("0");
        saveRecordBean.setDevice_source("205");
        saveRecordBean.setIs_online("1");
        saveRecordBean.setCourse_type(bean.getCourse_type());
        saveRecordBean.setIs_live("1");
        saveRecordBean.setCid(bean.getCid());
        saveRecordBean.setLid(bean.getId());
        // 重复设置，无实际作用
        saveRecordBean.setDevice_source("205");
        saveRecordBean.setLiveInfo(bean.getLiveInfo());
        saveRecordBean.setType(String.valueOf(3));
        // 拼装levels
        AssemblyRecordData.assemblyLevels(bean.getLevels(), saveRecordBean);
        // live_type 3 opens a web page and needs a non-empty live URL, otherwise nothing happens;
        // types 1 and 2 go through authentication.
        if (bean.getLive_type() == 3) {
            // web直播,跳转LiveWebViewActivity
            if(!TextUtils.isEmpty(bean.getLiveUrl())){
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.getLiveUrl());
                bundle.putSerializable("save_you_ke_record", saveRecordBean);
                toNextActivity(mContext, LiveWebViewActivity.class, bundle);
            }
        } else if (bean.getLive_type() == 2 ||
                bean.getLive_type() == 1) {
            // The loading dialog is dismissed from the callback passed to toAuthentication.
            this.showLoadingDialog();
            LiveAuthPresenter liveAuthPresenter = new LiveAuthPresenter();
            Activity activity = getActivity();
            if (activity != null) {
                liveAuthPresenter.toAuthentication((BaseActivity) activity, saveRecordBean, () -> {
                    dismissLoadingDialog();
                });
            }
        } else {
            // Any other live_type only shows a toast.
            ToastUtils.showToast(getString(R.string.this_type_is_not_supported));
        }
    }
}
