/*
 * Lists the user's recently studied practice sets in a RecyclerView that is refreshed and paged by
 * the base class. The base calls requestData with a refresh flag; getRecentlyStudy fetches the
 * page in currentPage, and parseData replaces or extends the shared recentStudyBeans list and
 * reports the page size through finishRefreshA. showError installs an empty or error view only
 * while the list has no items, and its retry reloads with the refresh flag. A RefreshAllExercise
 * event on the bus also triggers a refreshing reload.
 */
package com.dalrotia.view.activity.exercisebook;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.dalrotia.adapters.exercisebook.RecentlyActivityStudyAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.beans.exercisebook.RecentStudyBean;
import com.dalrotia.events.RefreshAllExercise;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ExerciseBookRecentActivity extends BaseRefreshActivity {
    @BindView(R.id.recyclerView)
    RecyclerView studyRecord;

    private RecentlyActivityStudyAdapter recentlyStudyAdapter;

    /**
     * The same list is handed to the adapter at construction and again through setNewData. It is
     * cleared only on refresh.
     */
    private List<RecentStudyBean> recentStudyBeans = new ArrayList<>();

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.string_main_page));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(v -> finish());
        commonTitleBar.setMiddleText(getString(R.string.recently_study));

        recentlyStudyAdapter = new RecentlyActivityStudyAdapter(R.layout.activity_recently_study_item, recentStudyBeans);
        studyRecord.setLayoutManager(new LinearLayoutManager(mActivity));
        studyRecord.setAdapter(recentlyStudyAdapter);
        // Installs the empty view with error code 3 before the first response, so the screen shows
        // the empty state rather than a blank list.
        showError(3);
    }

    @Override
    protected void requestData(boolean isRefresh) {
        getRecentlyStudy(isRefresh);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recently_book;
    }

    /**
     * 获取做题模块最近学习模块内容
     */
    private void getRecentlyStudy(boolean isRefresh) {
        String userId = LoginUtils.getLoginUserId();
        String examId = LoginUtils.getUserExamId();
        // The page sent is the base class's currentPage, so refresh and load-more differ only in
        // that value and in the isRefresh flag.
        Call<String> call = getPelvavexApi().getRecentlyPractice(userId, examId, 1, currentPage);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    // Any non-zero code or empty body installs the empty view and reports 0 items
                    // to the base class.
                    parseData(responseData, isRefresh);
                }else {
                    showError(3);
                    finishRefreshA(0);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                showError(errorCode);
                finishRefreshA(0);
            }
        });
    }

    private void parseData(String responseData, boolean isRefresh) {
        List<RecentStudyBean> recentStudy = JsonTool.Gson2List(responseData, RecentStudyBean.class);
        if (!TextUtils.isEmpty(responseData)) {
            // A refresh clears before appending, so the new page replaces the list. For example,
            // 10 held rows plus a 10-row load-more page become 20, while a 10-row refresh leaves
            // 10.
            if (isRefresh) {
                recentStudyBeans.clear();
            }
            recentStudyBeans.addAll(recentStudy);
            recentlyStudyAdapter.setNewData(recentStudyBeans);
            // Reports the size of this page only, not the total held, so the base class can judge
            // whether more pages remain.
            finishRefreshA(recentStudy.size());
        } else {
            showError(3);
        }
    }

    private void showError(int errorCode) {

        // Once the list has rows, errors keep them on screen and no empty view is installed. For
        // example, a failed load-more after 20 rows changes nothing visible.
        if (recentStudyBeans.size() > 0) {
            return;
        }
        ViewErrorView errorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setShowImageId(R.mipmap.icon_error_study_record)
                .setErrorCode(errorCode)
                .setEmptyString(R.string.string_no_study_record)
                .setRetryClickListener(v -> {
                    // Retry reloads with the refresh flag, so its results replace the list.
                    getRecentlyStudy(true);
                });
        errorView.setConfig(emptyViewConfig.build());
        recentlyStudyAdapter.setEmptyView(errorView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainList(RefreshAllExercise event) {
        // The reload is skipped while commonTitleBar is null, so it runs only once the views are
        // bound.
        if(commonTitleBar == null){
            return;
        }
        requestData(true);
    }
}
