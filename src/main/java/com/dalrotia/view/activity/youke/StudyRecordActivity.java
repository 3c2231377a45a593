/*
 * Lists the user's study records grouped by day, paging with a timestamp cursor. requestData from
 * the refresh base class calls getStudyRecord, which resets the cursor on refresh and requests the
 * next records. parseData flattens each day into a header row plus its records, moves the cursor
 * to the last record's timestamp and hands the list to the adapter. Tapping a record routes by
 * lesson type to on-demand video, a live room after authentication, or a replay page. showError
 * installs an empty view only while the list is empty.
 */
package com.dalrotia.view.activity.youke;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.youke.StudyRecordAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.beans.youke.SaveYouKeRecordBean;
import com.dalrotia.beans.youke.StudyRecordBean;
import com.dalrotia.beans.youke.StudyRecordListBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.presenter.youke.LiveAuthPresenter;
import com.dalrotia.questions.R;
import com.dalrotia.utils.youke.AssemblyRecordData;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StudyRecordActivity extends BaseRefreshActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.recycle_study_record)
    RecyclerView studyRecord;

    private StudyRecordAdapter studyRecordAdapter;

    /**
     * One list shared with the adapter; parseData appends headers, records and an end marker, and
     * clears it only on a refresh that returned data.
     */
    private List<StudyRecordListBean> recordBeanList = new ArrayList<>();

    /**
     * Paging cursor sent with each request; refresh empties it, and parseData sets it to the
     * last_learning_time_stamp of the last record of a page's last day.
     */
    private String requestTime = "";

    /**
     * Day of the latest header row; a day running across two pages gets one header, since a page
     * starting with the same day adds none. Reset on refresh.
     */
    private String tempDay = "";


    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.main_me));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(view -> finish());

        studyRecordAdapter = new StudyRecordAdapter(R.layout.layout_study_record_item, R.layout.layout_study_record_head, recordBeanList);

        studyRecord.setLayoutManager(new LinearLayoutManager(mActivity));
        studyRecord.setAdapter(studyRecordAdapter);
        // Installs the empty view up front, with code 3, while the list is still empty.
        showError(3);
    }

    /**
     * Called by the base class for both refresh and load-more; the flag decides whether paging
     * restarts.
     */
    @Override
    protected void requestData(boolean isRefresh) {
        getStudyRecord(isRefresh);

    }

    @Override
    protected void initListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.EXPANDED) {
                    commonTitleBar.setMiddleText("");
                } else if (state == State.COLLAPSED) {
                    commonTitleBar.setMiddleText(getString(R.string.main_study_record));
                    commonTitleBar.getMiddleTextView().setAlpha(1.0f);
                } else {
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });
        studyRecordAdapter.setOnItemClick(new StudyRecordAdapter.OnItemClick() {
            @Override
            public void onItemClick(StudyRecordListBean item) {
                StudyRecordActivity.this.initSkipInfo(item);
            }
        });
    }

    private void initSkipInfo(StudyRecordListBean item) {
        // Lesson type 1 opens the video player, 2 and 4 go through live authentication, 3 opens
        // the replay; any other value does nothing.
        int itemType = item.getLesson_type();
        switch (itemType) {
            case 1:
                //点播
                Bundle bundle1 = new Bundle();
                bundle1.putString("cid", item.getCid());
                bundle1.putString("id", item.getLid());
                bundle1.putInt("skip_from_type", 2);
                bundle1.putString("course_name", item.getName());
                // Built field by field from the record with lType 3, and passed alongside the
                // bundle's own cid, id and skip_from_type 2.
                CourseListBean courseListBean = new CourseListBean(false, "");
                courseListBean.setName(item.getName());
                courseListBean.setCid(item.getCid());
                courseListBean.setId(item.getLid());
                courseListBean.setlType(3);
                courseListBean.setDuration(item.getDuration());
                courseListBean.setLiveInfo(item.getLiveInfo());
                courseListBean.setCurrentPosition(item.getCurrent_position());
                courseListBean.setVideoUrl(item.getVideo_url());
                courseListBean.setDownloadUrl(item.getDownloadUrl());
                courseListBean.setProgress(item.getProgress());
                courseListBean.setCourse_structure_id(item.getCourse_structure_id());
                courseListBean.setCourse_structure_name(item.getCourse_structure_name());
                courseListBean.setType(item.getType());
                courseListBean.setCourseType(String.valueOf(item.getCourse_type()));
                bundle1.putSerializable("skip_from_study", courseListBean);
                toNextActivity(mActivity, VideoPlayYouKeActivity.class, bundle1);
                break;
            case 2:
            case 4:
                //直播间
                showLoadingDialog();
                LiveAuthPresenter liveAuthPresenter = new LiveAuthPresenter();
                SaveYouKeRecordBean saveYouKeRecordBean = assemblySaveYouKeRecordBean(item);

                liveAuthPresenter.toAuthentication(this, saveYouKeRecordBean, new LiveAuthPresenter.OnLiveAuthListener() {
                    @Override
                    public void onLoadingConfirm() {
                        dismissLoadingDialog();
                    }
                });

                break;
            case 3:
                //直播回放
                SaveYouKeRecordBean saveYouKeRecordBean1 = assemblySaveYouKeRecordBean(item);
                Bundle bundle = new Bundle();
                // The live URL wins over the playback URL; when both are empty the tap does
                // nothing.
                if (!TextUtils.isEmpty(item.getLive_url())) {
                    bundle.putString("url", item.getLive_url());
                    bundle.putSerializable("save_you_ke_record", saveYouKeRecordBean1);
                    toNextActivity(mActivity, LiveWebViewActivity.class, bundle);
                } else if (!TextUtils.isEmpty(item.getPlayback_url())) {
                    bundle.putString("url", item.getPlayback_url());
                    bundle.putSerializable("save_you_ke_record", saveYouKeRecordBean1);
                    toNextActivity(mActivity, LiveWebViewActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Builds the bean through AssemblyRecordData, then sets structure name and id, type and live
     * info directly from the item.
     */
    private SaveYouKeRecordBean assemblySaveYouKeRecordBean(StudyRecordListBean item) {
        CourseListBean courseListBean = AssemblyRecordData.assemblyCourseListBean(item);
        SaveYouKeRecordBean saveYouKeRecordBean = AssemblyRecordData.assemblyLiveData(courseListBean, item.getCid());
        //设置结构名称
        saveYouKeRecordBean.setCourse_structure_name(item.getCourse_structure_name());
        saveYouKeRecordBean.setCourse_structure_id(item.getCourse_structure_id());
        saveYouKeRecordBean.setType(item.getType());
        saveYouKeRecordBean.setLiveInfo(item.getLiveInfo());
        return saveYouKeRecordBean;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_study_record;
    }

    private void getStudyRecord(boolean isRefresh) {
        if (isRefresh) {
            requestTime = "";
        }

        // The cursor is the second argument; a refresh sends it empty.
        callEnqueue(getYoukeApi().getCourseList(0, requestTime), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                // A nonzero code or empty body shows the empty view and ends the refresh with 0;
                // showError does nothing if rows are already listed.
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    parseData(data, isRefresh);
                } else {
                    showError(3);
                    finishRefreshA(0);
                }
            }

            @Override
            public void onFailed(int ex_code, String ex_msg) {
                super.onFailed(ex_code, ex_msg);
                showError(ex_code);
                finishRefreshA(0);
            }
        });
    }


    private void parseData(String data, boolean isRefresh) {
        List<StudyRecordBean> recordBeans;
        // Each element is one day with its records. An empty result leaves current rows and cursor
        // as they are, and only ends the refresh or load-more.
        recordBeans = JsonTool.Gson2List(data, StudyRecordBean.class);
        int recordSize = recordBeans.size();
        if (recordSize > 0) {
            if (isRefresh) {
                recordBeanList.clear();
                tempDay = "";
            }
            // Receives the number of day groups in this page, not the number of records.
            finishRefreshNoMore(recordSize);
            for (int i = 0; i < recordSize; i++) {
                StudyRecordBean studyRecordBean = recordBeans.get(i);
                // A header is added only when the day changes; pages [Mon, Tue] then [Tue, Wed]
                // give headers Mon, Tue, Wed.
                if (!tempDay.equals(studyRecordBean.getDay())) {
                    StudyRecordListBean studyRecordListBean = new StudyRecordListBean(true, studyRecordBean.getDay());
                    recordBeanList.add(studyRecordListBean);
                    tempDay = studyRecordBean.getDay();
                }
                recordBeanList.addAll(studyRecordBean.getRecordlist());
                // The cursor comes from the last day's last record; if that day has no records,
                // the cursor stays as it was.
                if (i == recordSize - 1) {
                    List<StudyRecordListBean> recordListBeans = studyRecordBean.getRecordlist();
                    int recordBeanSize = recordListBeans.size();
                    if (recordBeanSize > 0) {
                        requestTime = recordListBeans.get(recordBeanSize - 1).getLast_learning_time_stamp();
                    }
                }
            }
            // Fewer than 20 day groups ends the list with a header row holding the no-more text;
            // exactly 20 adds no marker.
            if (recordSize < 20) {
                //加载完毕
                StudyRecordListBean studyRecordListBean = new StudyRecordListBean(true, getString(R.string.string_study_record_no_more));
                recordBeanList.add(studyRecordListBean);
            }
            // The adapter receives the same list object it was built with.
            studyRecordAdapter.setNewData(recordBeanList);
        } else {
            // An empty page leaves the rows and cursor untouched.
            finishRefreshNoMore(0);
        }
    }

    private void showError(int ex_code) {
        // Returning early keeps the listed rows when a load-more fails; otherwise a new error
        // view, whose retry does a full refresh, becomes the adapter's empty view.
        if (recordBeanList.size() > 0) {
            return;
        }
        ViewErrorView errorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setShowImageId(R.mipmap.icon_error_study_record)
                .setErrorCode(ex_code)
                .setEmptyString(R.string.string_no_study_record)
                .setRetryClickListener(v -> getStudyRecord(true));

        errorView.setConfig(emptyViewConfig.build());
        studyRecordAdapter.setEmptyView(errorView);
    }
}
