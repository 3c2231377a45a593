/*
 * Builds the home content screen: a head view with banners, the user's score and recent practice,
 * a teacher-recommendation list, and an exam-paper entry shown when there is no practice book.
 * initData first paints whatever BoxStoreManager cached on an earlier run, then requests each part
 * again. Every successful response replaces the display and rewrites the cache. refreshData
 * repeats only the network part and is public so it can be called from outside. Clicks on the head
 * view add a learning package by URL and open its details, and EventBus carries outgoing
 * navigation events and an incoming user-info update.
 */
package com.dalrotia.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.exercisebook.TeacherRecommendAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.MainPageRecomendBean;
import com.dalrotia.beans.MainPageUserScoreInfo;
import com.dalrotia.beans.exercisebook.MainExerciseBookBean;
import com.dalrotia.beans.exercisebook.TeacherRecommendBean;
import com.dalrotia.beans.mainpagelist.MainPageBeanDb;
import com.dalrotia.beans.zxbean.ZxResponseBean;
import com.dalrotia.events.ChangeFragmentEvent;
import com.dalrotia.events.HomeRefreshDone;
import com.dalrotia.events.LearnPackageListEvent;
import com.dalrotia.events.UpdateUserInfoEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.learningpackage.activitys.LearnPackageDetailActivity;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.HomeHeadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * desc   : 首页内容 (Banner、用户积分、练题本、老师推荐)
 */
public class HomeContentFragment extends BaseFragment {
    @BindView(R.id.tv_ai_practice_title)
    TextView aiPracticeTitle;
    @BindView(R.id.rl_teacher_recommend)
    RelativeLayout teacherRecommend;
    @BindView(R.id.main_no_scroll_view)
    RecyclerView commonRecycleView;
    @BindView(R.id.ll_to_exam_paper)
    LinearLayout llToExamPaper;
    @BindView(R.id.rl_paper_rl)
    RelativeLayout rlPaper;
    @BindView(R.id.main_head_view)
    HomeHeadView mainHeadView;

    /**
     * Backing list handed to the adapter; parseExerciseData clears and refills it.
     */
    private List<TeacherRecommendBean> recommendBeanList = new ArrayList<>();
    private TeacherRecommendAdapter recommendAdapter;


    @Override
    protected int getLayout() {
        return R.layout.fragment_home_content;
    }

    @Override
    protected void initView() {
        // Created here because parseExerciseData, which can already run from initData's cached
        // data, fills this adapter.
        recommendAdapter = new TeacherRecommendAdapter(R.layout.layout_recycle_mainpage_item, recommendBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        commonRecycleView.setLayoutManager(layoutManager);
        commonRecycleView.setAdapter(recommendAdapter);
        commonRecycleView.setNestedScrollingEnabled(false);
        commonRecycleView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        // Cached data goes first so the screen has content while the requests below are pending.
        useLocalBanner();
        useLocalUserScore();
        useLocalPracticeInfo();
        refreshData();
    }

    public void refreshData() {
        getBannerData();
        initUserScore();
        getPracticeInfo();
    }

    @Override
    protected void initListener() {
        // The head view reports the URL to add, and addPackageToUser handles it.
        mainHeadView.setOnMainHeadClick(this::addPackageToUser);
        llToExamPaper.setOnClickListener(v -> {
            EventBus.getDefault().post(new ChangeFragmentEvent(2));
        });
    }

    /**
     * 获取练题本信息
     */
    private void getPracticeInfo() {
        final String examId = LoginUtils.getUserExamId();
        final String userId = LoginUtils.getLoginUserId();

        callEnqueue(getPelvavexApi().getPracticeInfo(examId, userId, 1), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // Posted on success and failure alike, before any other work, so one refresh-done
                // event goes out per request even when the views are gone.
                EventBus.getDefault().post(new HomeRefreshDone());
                // Guards against a response arriving after the bound views have been cleared.
                if (mainHeadView == null) {
                    return;
                }
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    parseExerciseData(responseData);
                    // Stores the raw response text, not the parsed bean, so useLocalPracticeInfo
                    // can run the same parser on it at the next start.
                    MainPageBeanDb mainPageBeanDb = new MainPageBeanDb(responseData);
                    BoxStoreManager.getInstance().saveOrUpdate(MainPageBeanDb.class, mainPageBeanDb);
                } else {
                    // A non-zero code or an empty body hides the practice parts and shows the
                    // exam-paper entry; a failed request leaves the display as it is.
                    showExerciseEmpty();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                EventBus.getDefault().post(new HomeRefreshDone());
            }
        });
    }

    private void parseExerciseData(String responseData) {
        // Cleared first because this runs twice on start, once from the cache and once from the
        // network, and must not append a second copy of the items.
        recommendBeanList.clear();
        MainExerciseBookBean exerciseBookBean = JsonTool.Gson2Bean(responseData, MainExerciseBookBean.class);
        if (exerciseBookBean != null) {

            /* shelf_if_null为1时，显示模考入口 */
            int shelfIfNull = exerciseBookBean.getShelf_if_null();
            // A value of 1 hides recent practice and recommendations and shows the exam-paper
            // entry instead; any other value hides that entry and fills the practice parts.
            if (shelfIfNull == 1) {
                /* 不显示练题本 */
                showExerciseEmpty();
            } else {
                rlPaper.setVisibility(View.GONE);
                mainHeadView.setRecentlyData(exerciseBookBean.getDescription(), exerciseBookBean.getRecent());
                //1.处理老师推荐数据
                final List<TeacherRecommendBean> recommendList = exerciseBookBean.getRecommend();
                if (!ListUtils.isEmpty(recommendList)) {
                    recommendBeanList.addAll(recommendList);
                    teacherRecommend.setVisibility(View.VISIBLE);
                    recommendAdapter.setNewData(recommendBeanList);
                } else {
                    showEmptyRecommend();
                }
            }

        } else {
            showExerciseEmpty();
        }
    }

    private void showEmptyRecommend() {
        teacherRecommend.setVisibility(View.GONE);
    }

    /**
     * Shows the exam-paper entry in place of the recent practice and the teacher recommendations.
     */
    private void showExerciseEmpty() {
        mainHeadView.setRecentGone();
        teacherRecommend.setVisibility(View.GONE);
        rlPaper.setVisibility(View.VISIBLE);
    }

    /**
     * 使用本地缓存的Banner数据
     */
    private void useLocalBanner() {
        final List<MainPageRecomendBean> localRecommend =
                BoxStoreManager.getInstance().selectAll(MainPageRecomendBean.class);
        // A null or empty cache leaves the head view's banners untouched.
        if (localRecommend != null && localRecommend.size() > 0) {
            mainHeadView.initBannerData(localRecommend);
        }
        getBannerData();
    }

    /**
     * Banner 数据
     */
    private void getBannerData() {
        final String examId = LoginUtils.getUserExamId();
        callEnqueue(getPelvavexApi().getHomeRecommend(examId), new SimpleCallBackA("recommend") {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {

                if (responseCode == 0) {
                    List<MainPageRecomendBean> recommendBeans = JsonTool.Gson2List(responseData, MainPageRecomendBean.class);
                    // An empty list neither replaces the banners nor overwrites the cache, so the
                    // last non-empty set stays both visible and stored.
                    if (recommendBeans.size() > 0) {
                        if (mainHeadView == null) {
                            return;
                        }
                        mainHeadView.initBannerData(recommendBeans);
                        BoxStoreManager.getInstance().saveOrUpdateList(MainPageRecomendBean.class, recommendBeans);
                    }
                }
            }
        });
    }

    /* 调用获取用户积分信息接口 */
    private void initUserScore() {
        String userId = LoginUtils.getLoginUserId();
        String examId = LoginUtils.getUserExamId();

        callEnqueue(getPelvavexApi().getUserScoreInfo(userId, examId), new SimpleCallBackA("info") {

            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0) {
                    // Only a parsed score is shown and cached; a non-zero code or an unparsable
                    // body leaves the previous score in place.
                    MainPageUserScoreInfo mainPageUserScoreInfo = JsonTool.Gson2Bean(responseData, MainPageUserScoreInfo.class);
                    if (mainPageUserScoreInfo != null) {
                        if (mainHeadView == null) {
                            return;
                        }
                        mainHeadView.setUserScore(mainPageUserScoreInfo);
                        BoxStoreManager.getInstance().saveOrUpdate(MainPageUserScoreInfo.class, mainPageUserScoreInfo);
                    }
                }
            }
        });
    }

    private void useLocalUserScore() {
        MainPageUserScoreInfo mainPageUserScoreInfo = BoxStoreManager.getInstance().queryObject(MainPageUserScoreInfo.class);
        // When no score is cached, nothing is shown until initUserScore's request answers.
        if (mainPageUserScoreInfo != null) {
            mainHeadView.setUserScore(mainPageUserScoreInfo);
        }
    }

    private void useLocalPracticeInfo() {
        MainPageBeanDb mainPageBeanDb = BoxStoreManager.getInstance().queryObject(MainPageBeanDb.class);
        if (mainPageBeanDb != null) {
            // Re-parses the raw text stored by getPracticeInfo, so cached and fresh data take the
            // same path.
            parseExerciseData(mainPageBeanDb.getMainpagedata());
        }
    }

    private void addPackageToUser(String addUrl) {
        // Empty URLs are ignored before any loading dialog appears.
        if (TextUtils.isEmpty(addUrl))
            return;
        //1.禁止用户反复点击
        showLoadingDialog();
        String userId = LoginUtils.getLoginUserId();
        String phoneNumber = LoginUtils.getLoginPhone();
        callEnqueue(getPelvavexApi().zxingScan(userId, addUrl, phoneNumber), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                //2.解除用户禁止等待
                dismissLoadingDialog();
                // Only type 4 results act: a LearnPackageListEvent is posted and the package
                // detail screen opens with the package id under "learn_package_id". Other types, a
                // missing param, or a non-zero code end after the dialog closes.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    ZxResponseBean zxResponseBean = JsonTool.Gson2Bean(responseData, ZxResponseBean.class);
                    if (zxResponseBean != null) {
                        ZxResponseBean.ParamBean param = zxResponseBean.getParam();
                        if (param != null) {//3.类型为4时跳转学习包详情
                            int type = param.getType();
                            if (type == 4) {
                                int package_id = param.getPackage_id();
                                Bundle bundle = new Bundle();
                                bundle.putInt("learn_package_id", package_id);
                                LearnPackageListEvent learnPackageListEvent = new LearnPackageListEvent();
                                EventBus.getDefault().post(learnPackageListEvent);
                                toNextActivity(mContext, LearnPackageDetailActivity.class, bundle);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                // Closes the dialog here too, so a failed request also ends the wait started
                // before the call.
                dismissLoadingDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserInfoEvent event) {
        // Only update type 0 refreshes the shown user name; other types are ignored here.
        if (event.getUpdateType() == 0) {
            mainHeadView.resetUserName();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, a matched pair for the fragment's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The head view is told to release its resources only while it is still bound.
        if (mainHeadView != null) {
            mainHeadView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }
}
