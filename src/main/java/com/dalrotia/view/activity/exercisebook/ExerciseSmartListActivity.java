/*
 * Lists the smart exercises for the user's current exam. At view setup it first shows the JSON
 * cached in the local box store for that exam id. requestData, the refresh hook, then fetches the
 * list from the server, shows it and writes the raw JSON back to the store under the exam id. Both
 * sources go through parseData, which marks each item where the category changes so a divider can
 * be drawn, then refills the list the adapter owns. While the activity is registered on EventBus,
 * between onCreate and onDestroy, a RefreshAIExerciseEvent triggers a new fetch. Errors set an
 * empty view only when the list has no items.
 */
package com.dalrotia.view.activity.exercisebook;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.dalrotia.adapters.exercisebook.ExerciseBookSmartListAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.beans.exercisebook.ExerciseSmartBean;
import com.dalrotia.beans.exercisebook.ExerciseSmartBeanDB;
import com.dalrotia.beans.exercisebook.ExerciseSmartBeanDB_;
import com.dalrotia.events.RefreshAIExerciseEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class ExerciseSmartListActivity extends BaseRefreshActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This one list instance is passed to the adapter. parseData clears and refills it rather than
     * replacing it.
     */
    private List<ExerciseSmartBean> smartBeans = new ArrayList<>();
    ExerciseBookSmartListAdapter bookSmartListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_exercise_smart_list;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setMiddleColor(R.color.c2a2e3d);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftText(R.string.main_page_title);
        bookSmartListAdapter = new ExerciseBookSmartListAdapter(R.layout.layout_exercise_smart_list_item, smartBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(bookSmartListAdapter);
        // Cached data is shown at view setup, before any network result arrives.
        showLocalData();

    }

    @Override
    protected void requestData(boolean isRefresh) {
        getAiPracticeList();
    }

    /**
     * Looks up the first stored record whose exam_id equals the user's exam id. A missing record
     * or empty stored JSON leads to error 3.
     */
    private void showLocalData() {
        String userExamId = LoginUtils.getUserExamId();
        ExerciseSmartBeanDB execrciseSmartBean = BoxStoreManager.getInstance()
                .queryListFirst(ExerciseSmartBeanDB.class, ExerciseSmartBeanDB_.exam_id, userExamId);
        if (execrciseSmartBean != null) {
            String dataDb = execrciseSmartBean.getSmartListData();
            if (!TextUtils.isEmpty(dataDb)) {
                parseData(dataDb);
            } else {
                showErrorView(3);
            }
        } else {
            showErrorView(3);
        }
    }

    @Override
    protected void initListener() {
        commonTitleBar.setLeftClick(v -> finish());
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    commonTitleBar.setMiddleText("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    commonTitleBar.setMiddleText(getString(R.string.smart_exercise));
                    commonTitleBar.getMiddleTextView().setAlpha(1);
                } else {
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });
    }


    private void getAiPracticeList() {
        String userId = LoginUtils.getLoginUserId();
        String examId = LoginUtils.getUserExamId();
        callEnqueue(getPelvavexApi().getAiPractice(userId, examId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String message, String data) {
                // The refresh is ended before the code is checked, so it stops on every success
                // callback.
                finishRefreshA(0);
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    parseData(data);
                    // The record is built with the exam id read before the request, while the
                    // match key reads the user's exam id again when the response arrives.
                    ExerciseSmartBeanDB smartBeanDB = new ExerciseSmartBeanDB(examId, data);
                    BoxStoreManager.getInstance()
                            .insertOrUpdate(smartBeanDB, ExerciseSmartBeanDB.class, ExerciseSmartBeanDB_.exam_id, LoginUtils.getUserExamId());
                } else {
                    showErrorView(3);
                }
            }

            @Override
            public void onFailed(int i, String msg) {
                super.onFailed(i, msg);
                showErrorView(i);
            }
        });
    }

    /**
     * The empty view is set only when no items are held, so cached or earlier items stay visible
     * after a failure. Retry calls requestData(true).
     */
    private void showErrorView(int errorCode) {
        finishRefreshA(0);
        if (smartBeans.size() == 0) {
            ViewErrorView emptyView = new ViewErrorView(mActivity);
            EmptyViewConfig.Builder builder = new EmptyViewConfig
                    .Builder()
                    .setErrorCode(errorCode)
                    .setEmptyString(R.string.mypaper_nosave)
                    .setShowImageId(R.mipmap.icon_no_save_data)
                    .setRetryClickListener(v -> requestData(true));

            emptyView.setConfig(builder.build());
            bookSmartListAdapter.setEmptyView(emptyView);
        }
    }


    /**
     * Example: categories A, A, B, B, C mark dividers on items 2 and 4, and the first item never
     * gets one. An empty result goes to the error path without clearing, so the current items
     * remain.
     */
    private void parseData(String data) {
        List<ExerciseSmartBean> exerciseSmartBeans = JsonTool.Gson2List(data, ExerciseSmartBean.class);
        if (exerciseSmartBeans.size() > 0) {
            String aiPracticeCate = "";
            for (int i = 0, size = exerciseSmartBeans.size(); i < size; i++) {
                ExerciseSmartBean exerciseSmartBean = exerciseSmartBeans.get(i);
                if (i == 0) {
                    aiPracticeCate = exerciseSmartBean.getAi_practice_cate();
                } else {
                    if (!aiPracticeCate.equals(exerciseSmartBean.getAi_practice_cate())) {
                        exerciseSmartBean.setShowDivider(true);
                        aiPracticeCate = exerciseSmartBean.getAi_practice_cate();
                    }
                }
            }
            smartBeans.clear();
            smartBeans.addAll(exerciseSmartBeans);
            // The adapter receives the same list instance it already holds, now refilled.
            bookSmartListAdapter.setNewData(smartBeans);
        } else {
            showErrorView(3);
        }
    }

    /*注册事件，用于刷新列表中的做题数据*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so the bus holds this activity
        // only while it exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onExerciseEvent(RefreshAIExerciseEvent refreshAi) {
        // Reloads from the server in the same way a pull-to-refresh does.
        requestData(true);
    }
}
