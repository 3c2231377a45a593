/*
 * Builds the home screen header from one inflated layout: a greeting, an image banner, the user's
 * score figures, an optional AI practice block and a horizontal strip of recently studied exercise
 * books. The constructors inflate and wire everything, so the host only pushes data in afterwards
 * through initBannerData, setUserScore, setRecentlyData or setRecentGone, and calls resetUserName
 * when the login name should be shown again. Taps on buttons, banner pages, recent items, the
 * footer and the empty view mostly end in an activity launch through toNextActivity. The
 * exceptions are banner use ids 1 and 4, which go out through the event bus and the
 * OnMainHeadClick callback, and banner use id 5, which starts its activity directly. onDestroy
 * releases the banner.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.adapters.exercisebook.RecentlyStudyAdapter;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.MainPageRecomendBean;
import com.dalrotia.beans.MainPageUserScoreInfo;
import com.dalrotia.beans.exercisebook.MainExerciseBookRecent;
import com.dalrotia.beans.exercisebook.RecentStudyBean;
import com.dalrotia.beans.mainpagelist.ExerciseToDetail;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.ChangeFragmentEvent;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.DataReportActivity;
import com.dalrotia.view.activity.NormalWebActivity;
import com.dalrotia.view.activity.evaluate.EvaluateExamActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseBookDetailActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseBookDetailWithUrl;
import com.dalrotia.view.activity.exercisebook.ExerciseBookRecentActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseBookshelfActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseSmartListActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseSmartSkipActivity;
import com.dalrotia.view.activity.youke.LiveClassDetailsActivity;
import com.dalrotia.view.widget.banner.Banner;
import com.dalrotia.view.widget.banner.listener.OnBannerListener;
import com.dalrotia.view.widget.banner.loader.GlideImageLoader;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeHeadView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private Banner mainPageBanner;
    private TextView tvMainPageSayHello;
    private TextView tvMainPageHint;
    private TextView tvShowNumToday;
    private TextView tvShowStudyNum;
    private TextView tvShowNumDo;
    private RecyclerView recycleViewRecentlyStudy;
    private RecentlyStudyAdapter recentlyStudyAdapter;
    private RelativeLayout rlAiExerciseBlock;
    private RelativeLayout rlHeadExercise;
    private TextView exerciseDescribe;
    /**
     * Backing list handed to the adapter once in initDefault; setRecentlyData clears and refills
     * this same instance, then passes it back to the adapter.
     */
    private List<RecentStudyBean> recentStudyBeanList = new ArrayList<>();
    /**
     * Receives learn-package banner clicks (use id 4); while it is null, such clicks do nothing.
     */
    public OnMainHeadClick onMainHeadClick;

    public HomeHeadView(Context context) {
        super(context);
        init(context);
    }

    public HomeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors: inflates the header into this view, keeps references to
     * the views that later setters update, and routes five clickable views to onClick. The
     * greeting is filled here from the stored login name, and initDefault runs after
     * recycleViewRecentlyStudy has been found because it configures that list.
     */
    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // returned view is this header itself and the lookups search its children.
        View view = View.inflate(context, R.layout.layout_main_page_head, this);
        mainPageBanner = view.findViewById(R.id.iv_main_page_banner);
        tvMainPageSayHello = view.findViewById(R.id.tv_mainpage_sayhello);
        tvMainPageHint = view.findViewById(R.id.tv_mainpage_hint);
        tvShowNumToday = view.findViewById(R.id.tv_show_num_today);
        tvShowStudyNum = view.findViewById(R.id.tv_show_study_num);
        tvShowNumDo = view.findViewById(R.id.tv_show_num_do);
        RelativeLayout rlBeginStudy = view.findViewById(R.id.rl_begin_study);
        LinearLayout llSkipToBookList = view.findViewById(R.id.ll_skip_to_book_list);
        ShapeTextView shapeToList = view.findViewById(R.id.shape_to_book_shelf);
        recycleViewRecentlyStudy = view.findViewById(R.id.recycle_view_recently_study);
        rlAiExerciseBlock = view.findViewById(R.id.rl_ai_exercise_block);
        rlHeadExercise = view.findViewById(R.id.rl_head_exercise);
        ShapeTextView beginStudy = view.findViewById(R.id.shape_text_begin_study);
        exerciseDescribe = view.findViewById(R.id.tv_head_exercise);
        RelativeLayout rlMainDataReport = view.findViewById(R.id.rl_main_data_report);
        rlMainDataReport.setOnClickListener(this);
        shapeToList.setOnClickListener(this);
        beginStudy.setOnClickListener(this);
        rlBeginStudy.setOnClickListener(this);
        llSkipToBookList.setOnClickListener(this);
        resetUserName();
        initDefault();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shape_to_book_shelf:
            case R.id.ll_skip_to_book_list:
                toNextActivity(mContext, ExerciseBookshelfActivity.class);
                break;
            case R.id.shape_text_begin_study:
            case R.id.rl_begin_study:
                // The flag defaults to true when never stored, so a first-time user gets the skip
                // screen; once false is stored, the list screen opens instead.
                boolean toSkip = Sputils.getBoolean(SpConstants.HOME_NEED_SKIP, true);
                if (toSkip) {
                    toNextActivity(mContext, ExerciseSmartSkipActivity.class);
                } else {
                    toNextActivity(mContext, ExerciseSmartListActivity.class);
                }
                break;
            case R.id.rl_main_data_report:
                // The data report screen receives this key with the value 0.
                Bundle bundle = new Bundle();
                bundle.putInt("data_report_activity", 0);
                toNextActivity(mContext, DataReportActivity.class,bundle);
                break;
        }
    }

    /**
     * Pictures are collected in list order, so banner page n maps to bannerList entry n when
     * clicked.
     */
    public void initBannerData(List<MainPageRecomendBean> bannerList) {
        List<String> bannerData = new ArrayList<>();
        for (MainPageRecomendBean mainPageRecomendBean : bannerList) {
            bannerData.add(mainPageRecomendBean.getPic());
        }
        mainPageBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks do nothing when no pictures were given; otherwise the use id chooses the
                // action, and an id outside 1 to 5 does nothing.
                if (!ListUtils.isEmpty(bannerData)) {
                    MainPageRecomendBean bannerBean = bannerList.get(position);
                    switch (bannerBean.getUse_id()) {
                        case 1://去题库
                            EventBus.getDefault().post(new ChangeFragmentEvent(1));
                            break;
                        case 2://去网页链接
                            String skipUrl = bannerBean.getUrl();
                            // A missing or empty URL means no web page is opened.
                            if (!TextUtils.isEmpty(skipUrl)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("to_web_rul", skipUrl);
                                toNextActivity(mContext, NormalWebActivity.class, bundle);
                            }
                            break;
                        case 3://真题测评
                            toNextActivity(mContext, EvaluateExamActivity.class);
                            break;
                        case 4://跳转到学习包
                            String addUrl = bannerBean.getUrl();
                            if (onMainHeadClick != null) {
                                onMainHeadClick.bannerToLearnPackage(addUrl);
                            }
                            break;
                        case 5://课程
                            String contentId = bannerBean.getContent_id();
                            // For example, course_type 1 sends class_type live_type, 2 sends
                            // public_type, and any other value sends no class_type at all;
                            // goods_id carries the content id in each case.
                            if (!TextUtils.isEmpty(contentId)) {
                                Intent intent = new Intent(mContext, LiveClassDetailsActivity.class);
                                int courseType = bannerBean.getCourse_type();
                                if (1 == courseType) {
                                    intent.putExtra("class_type", "live_type");
                                } else if (2 == courseType) {
                                    intent.putExtra("class_type", "public_type");
                                }
                                intent.putExtra("goods_id", contentId);
                                mContext.startActivity(intent);
                            }
                            break;
                    }
                }
            }
        });
        mainPageBanner.setImages(bannerData)
                .setIndicatorGravity(7)
                .setImageLoader(new GlideImageLoader()).start();
    }

    /**
     * Builds the greeting as Hi, followed directly by the nick name with no space after the comma.
     */
    public void resetUserName() {
        String userNick = LoginUtils.getLoginNickName();
        String helloStr = "Hi," + userNick;
        tvMainPageSayHello.setText(helloStr);
    }

    /**
     * Configures the recent-study strip once: a horizontal layout manager that refuses vertical
     * scrolling, an adapter bound to recentStudyBeanList, and a start-aligned page snap so each
     * fling settles with an item at the leading edge.
     */
    private void initDefault() {
        recycleViewRecentlyStudy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recentlyStudyAdapter = new RecentlyStudyAdapter(R.layout.layout_recently_study_item, recentStudyBeanList);
        recycleViewRecentlyStudy.setAdapter(recentlyStudyAdapter);
        // A RecyclerView holds one fling listener; clearing it first leaves that slot free for the
        // snap helper attached below.
        recycleViewRecentlyStudy.setOnFlingListener(null);
        GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recycleViewRecentlyStudy);
        // With nested scrolling off, swipes in this strip are not passed on to an enclosing
        // scrolling parent.
        recycleViewRecentlyStudy.setNestedScrollingEnabled(false);
        recycleViewRecentlyStudy.setHasFixedSize(true);
        // has_detail equal to 1 opens the URL-based detail screen; any other value opens the plain
        // detail screen. Both receive the practice id wrapped in ExerciseToDetail.
        recentlyStudyAdapter.setItemClickListener(recentStudyBean -> {
            String practiceId = recentStudyBean.getPractice_id();
            ExerciseToDetail exerciseToDetail = new ExerciseToDetail(practiceId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("exercise_item_detial", exerciseToDetail);
            if (recentStudyBean.getHas_detail() == 1) {
                toNextActivity(mContext, ExerciseBookDetailWithUrl.class, bundle);
            } else {
                toNextActivity(mContext, ExerciseBookDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Fills the four score texts from the info bean and shows the AI practice block unless
     * has_ai_practice is 0.
     */
    public void setUserScore(MainPageUserScoreInfo mainPageUserScoreInfo) {
        tvShowNumToday.setText(mainPageUserScoreInfo.getToday());
        tvMainPageHint.setText(mainPageUserScoreInfo.getEncourage());
        tvShowStudyNum.setText(mainPageUserScoreInfo.getStudy_days());
        tvShowNumDo.setText(mainPageUserScoreInfo.getTotal());
        int hasAiExercise = mainPageUserScoreInfo.getHas_ai_practice();
        if (rlAiExerciseBlock != null) {
            if (hasAiExercise == 0) {
                rlAiExerciseBlock.setVisibility(GONE);
            } else {
                rlAiExerciseBlock.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Hides the whole recent-exercise section; setRecentlyData makes it visible again.
     */
    public void setRecentGone(){
        rlHeadExercise.setVisibility(GONE);
    }
    /**
     * Replaces the recent-study content and shows the section on every call. An empty title falls
     * back to a string resource. With a non-empty list, ifMore equal to 1 adds the footer only
     * when none is present yet, so repeated calls never stack footers, and any other value removes
     * existing footers. A null bean or an empty list installs the empty view instead. The adapter
     * is refreshed last with the same backing list.
     */
    public void setRecentlyData(String exerciseTitle, MainExerciseBookRecent recent) {
        recentStudyBeanList.clear();
        rlHeadExercise.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(exerciseTitle)) {
            exerciseDescribe.setText(exerciseTitle);
        } else {
            exerciseDescribe.setText(mContext.getString(R.string.to_exercise_book_hint));
        }
        if (recent != null) {
            List<RecentStudyBean> recentStudyList = recent.getList();
            recentStudyBeanList.addAll(recentStudyList);
            if (!ListUtils.isEmpty(recentStudyBeanList)) {
                if (recent.getIfMore() == 1) {//有更多 显示更多
                    if (recentlyStudyAdapter.getFooterLayoutCount() == 0) {
                        recentlyStudyAdapter.addFooterView(initRecentFootView(), -1, LinearLayout.HORIZONTAL);
                    }
                } else {
                    if (recentlyStudyAdapter.getFooterLayoutCount() > 0) {
                        recentlyStudyAdapter.removeAllFooterView();
                    }
                }
            } else {
                showEmptyRecent();
            }
        } else {
            showEmptyRecent();
        }
        recentlyStudyAdapter.setNewData(recentStudyBeanList);
    }

    /**
     * Inflated without a parent because the adapter attaches it as a footer; tapping it opens the
     * full recent-study list.
     */
    private View initRecentFootView() {
        View view = View.inflate(mContext, R.layout.layout_main_page_recent_footer, null);
        view.setOnClickListener(v -> toNextActivity(mContext, ExerciseBookRecentActivity.class));
        return view;
    }

    /**
     * Both the whole empty view and its study button open the bookshelf, so a tap anywhere on it
     * has the same effect.
     */
    private View initRecentEmpty() {
        View view = View.inflate(mContext, R.layout.layout_main_page_recent_item, null);
        ShapeTextView toStudy = view.findViewById(R.id.shape_to_study);
        view.setOnClickListener(v -> toNextActivity(mContext, ExerciseBookshelfActivity.class));
        toStudy.setOnClickListener(v -> toNextActivity(mContext, ExerciseBookshelfActivity.class));
        return view;
    }

    /**
     * A fresh empty view is inflated on each call.
     */
    private void showEmptyRecent() {
        recentlyStudyAdapter.setEmptyView(initRecentEmpty());
    }

    public void setOnMainHeadClick(OnMainHeadClick onMainHeadClick) {
        this.onMainHeadClick = onMainHeadClick;
    }

    public interface OnMainHeadClick {
        void bannerToLearnPackage(String url);
    }


    /**
     * Both overloads return without doing anything on a null context or class; this one forwards
     * with no extras.
     */
    private void toNextActivity(Context mContext, Class<?> cls) {
        if (mContext == null || cls == null) {
            return;
        }
        toNextActivity(mContext, cls, null);
    }

    private void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {
        if (mContext == null || cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // NEW_TASK lets the start succeed even when mContext is not an Activity, which Android
        // otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Hands cleanup to the banner's releaseBanner; call it when the page hosting this header is
     * destroyed.
     */
    public void onDestroy() {
        if (mainPageBanner != null) {
            mainPageBanner.releaseBanner();
        }
    }
}
