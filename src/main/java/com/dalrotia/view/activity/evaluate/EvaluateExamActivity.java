/*
 * Shows a paged list of exam evaluation cards loaded from the server, with pull-to-refresh,
 * load-more, an error or empty view, and a middle title that changes with the collapsing app bar.
 * initView builds the adapter over the shared evaluateExams list and asks for the user's job info.
 * requestData sends createRequestCall, and parseAndShow replaces or appends rows. A card can open
 * a compare-target chooser with request code 1002, whose result replaces that card, and an
 * EvaluateRefreshListEvent re-requests the page holding the last clicked card. The protected
 * create* methods and umengReport are what a subclass overrides.
 */
package com.dalrotia.view.activity.evaluate;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.evaluate.EvaluateExamAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.beans.evaluate.EstimateResponse;
import com.dalrotia.beans.evaluate.EvaluateExam;
import com.dalrotia.beans.evaluate.UserJobInfo;
import com.dalrotia.events.evaluate.EvaluateRefreshListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.evaluate.DataRefactorUtil;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateTotalReportChooseCompareTargetActivity;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 评估->考试评估 列表
 * <p>
 * from_tag  页面来源标签
 */
public class EvaluateExamActivity extends BaseRefreshActivity implements View.OnClickListener {
    /**
     * Also sent as the from_tag extra, so the chooser can tell which screen opened it.
     */
    public static final String TAG = "EvaluateExamActivity";
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.collapse_title)
    TextView collapseTitle;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    private EvaluateExamAdapter evaluateExamAdapter;
    /**
     * The adapter holds this same list, so every change is made in place and followed by a notify
     * call.
     */
    private ArrayList<EvaluateExam> evaluateExams = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate_exam;
    }

    @Override
    protected void initView() {
        // Overridable hook; EvaluateHistoryActivity reports a different event here.
        umengReport();
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftText(createLeftText());
        commonTitleBar.setMiddleText(createMiddleText());
        collapseTitle.setText(createCollapseTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        evaluateExamAdapter = new EvaluateExamAdapter(R.layout.layout_evaluate_card, evaluateExams);
        evaluateExamAdapter.setChangeComparTargetListener(changeComparTargetListener);
        // The page label given to the adapter comes from the same hook as the middle title, so a
        // subclass gets its own label.
        evaluateExamAdapter.setPageDesc(createMiddleText());
        recyclerView.setAdapter(evaluateExamAdapter);
        //拉取用户职位信息
        fetchPositionInfo();
    }

    protected void umengReport() {
        umengEvent(getString(R.string.home_banner_clicked_estimation_list));
    }

    protected String createLeftText() {
        return getString(R.string.string_main_page);
    }


    protected String createMiddleText() {
        return getString(R.string.evaluate_exam_list);
    }

    protected String createCollapseTitle() {
        return getString(R.string.evaluate_exam_list);
    }

    @Override
    protected void requestData(boolean isRefresh) {
        // isRefresh is true for a pull-to-refresh and false for a load-more, as dismissLoading
        // shows by finishing one or the other.
        fetchData(isRefresh);
    }

    @Override
    protected void initListener() {
        commonTitleBar.setLeftClick(this);
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
        // EventBus throws if the same subscriber registers twice, so a repeated initListener call
        // is guarded; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lt_left://返回
                onBackPressedSupport();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param evaluateRefreshListEvent 刷新条目事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListItem(EvaluateRefreshListEvent evaluateRefreshListEvent) {
        ItemRefresh();
    }

    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // When expanded, the large collapseTitle already shows the name, so the bar's middle
            // text is hidden. While scrolling between states it is only dimmed to 0.2 alpha, and
            // its visibility is left as it was.
            if (state == State.EXPANDED) {
                //设置标题栏显示或隐藏
                commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
            } else if (state == State.COLLAPSED) {
                commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
                commonTitleBar.getMiddleTextView().setAlpha(1);
            } else {
                commonTitleBar.getMiddleTextView().setAlpha(0.2f);
            }
        }
    };

    private EvaluateExamAdapter.ChangeComparTargetListener changeComparTargetListener = new EvaluateExamAdapter.ChangeComparTargetListener() {
        @Override
        public void onChangeCompareTarget(EvaluateExam evaluateExam) {
            Intent intent = new Intent(EvaluateExamActivity.this, EvaluateTotalReportChooseCompareTargetActivity.class);
            intent.putExtra("examine_id", evaluateExam.getExamineId());
            // The exam id comes from the card's area info, while examine_id identifies the card
            // itself.
            intent.putExtra("exam_id", evaluateExam.getAreaInfo().getId());
            intent.putExtra("from_tag", TAG);
            intent.putExtra("is_same_position", evaluateExam.isSamePositionCompare());
            // onActivityResult matches this same request code, 1002.
            startActivityForResult(intent, 1002);
        }
    };

    private void fetchPositionInfo() {
        callEnqueue(getPelvavexApi().getUserJobInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int status, String info, String data) {
                // The job info only reaches the adapter on status 0 with a body; any other outcome
                // leaves the adapter without it.
                if (status == 0 && !TextUtils.isEmpty(data)) {
                    UserJobInfo userJobInfo = JsonTool.Gson2Bean(data, UserJobInfo.class);
                    if (userJobInfo != null && evaluateExamAdapter != null) {
                        evaluateExamAdapter.setUserJobInfo(userJobInfo);
                    }
                }
            }
        });
    }

    private void fetchData(boolean isRefresh) {
        callEnqueue(createRequestCall(),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int status, String info, String data) {
                        // The spinner is stopped first, so every branch below ends with loading
                        // finished.
                        dismissLoading(isRefresh);
                        if (status == 0 && !TextUtils.isEmpty(data)) {
                            parseAndShow(isRefresh, data);
                        } else {
                            // Status 0 with no body is an empty page: the empty view appears only
                            // if no rows are shown yet. A non-zero status shows the server's
                            // message and error view 1 even over existing rows.
                            if (status == 0 && TextUtils.isEmpty(data)) {
                                if (evaluateExams.size() == 0) {
                                    showErrorView(3);
                                }
                                finishRefreshA(0);
                            } else {
                                ToastUtils.showLovelyToast(getApplicationContext(), info);
                                showErrorView(1);
                            }
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        dismissLoading(isRefresh);
                        // On a network failure, rows already shown stay visible and the error view
                        // is used only for an empty list.
                        if (evaluateExams != null && evaluateExams.size() == 0) {
                            showErrorView(code);
                        }
                    }
                });
    }

    protected Call<String> createRequestCall() {
        // Pages through currentPage and defaultPageCount; EvaluateHistoryActivity swaps in a
        // different request.
        return getPelvavexApi().getEstimateInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), LoginUtils.getUserExamType(), currentPage, defaultPageCount);
    }

    private void parseAndShow(boolean isRefresh, String data) {
        List<EstimateResponse> lists = JsonTool.Gson2List(data, EstimateResponse.class);
        ArrayList<EvaluateExam> exams = DataRefactorUtil.refactor(lists);
        if (exams != null && exams.size() > 0) {
            // Only a refresh drops old rows, so a load-more page is appended after them.
            if (isRefresh) {
                evaluateExams.clear();
            }
            recyclerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            evaluateExams.addAll(exams);
            evaluateExamAdapter.notifyDataSetChanged();
            // The base class gets the number of rows just added.
            finishRefreshA(exams.size());
        } else {
            // On load-more, an empty later page keeps the rows already shown.
            if (isRefresh || evaluateExams.size() == 0) {
                showErrorView(3);
            }
            finishRefreshA(0);
        }

    }

    private void dismissLoading(boolean isRefresh) {
        if (isRefresh) {
            // refreshLayout is checked first, since a reply can arrive while the layout is
            // unavailable.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }

    }


    /**
     * The error view and the list swap visibility. The error code picks what the view shows, with
     * 3 used here for an empty result.
     */
    private void showErrorView(int errorStatus) {
        errorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder();
        EmptyViewConfig emptyViewConfig = builder.setEmptyString(createEmptyString())
                .setShowImageId(createEmptyImg())
                .setErrorCode(errorStatus)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry restarts the refresh through the refresh layout rather than
                        // calling fetchData directly.
                        refreshLayout.autoRefresh();
                    }
                })
                .build();
        errorView.setConfig(emptyViewConfig);
    }

    protected int createEmptyString() {
        return R.string.evaluate_exam_list_empty;
    }

    protected int createEmptyImg() {
        return R.mipmap.ic_evaluate_exam_list_empty;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the chooser is handled; a cancel leaves the card unchanged.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            /**
             * @category 将选择的比较对象的总报告更新到列表
             */
            String totalreportTemp = data.getStringExtra("evaluate_exam_card_total_report");
            boolean isSamePositionCompare = data.getBooleanExtra("is_same_position", false);
            List<EstimateResponse> lists = JsonTool.Gson2List(totalreportTemp, EstimateResponse.class);
            // The first parsed report replaces the matching card.
            if (lists.size() > 0) {
                refreshItemCard(lists.get(0), isSamePositionCompare);
            }
        }
    }

    /**
     * 刷新卡片
     *
     * @param estimateResponse 重新请求的总报告
     */
    private void refreshItemCard(EstimateResponse estimateResponse, boolean isSamePositionCompare) {
        if (estimateResponse == null) {
            return;
        }
        int refreshPosition = -1;
        // The scan does not stop early, so if two cards share an examine id, the last one is
        // replaced; with no match, refreshPosition stays -1.
        for (int i = 0; i < evaluateExams.size(); i++) {
            if (evaluateExams.get(i).getExamineId().equals(estimateResponse.getExamine_id())) {
                refreshPosition = i;
            }
        }
        EvaluateExam evaluateExam = DataRefactorUtil.refactor(estimateResponse);
        // The flag is kept on the new card so a later change-target intent sends the same
        // is_same_position choice.
        evaluateExam.setSamePositionCompare(isSamePositionCompare);
        if (refreshPosition != -1) {
            evaluateExams.set(refreshPosition, evaluateExam);
            evaluateExamAdapter.refreshNotifyItemChanged(refreshPosition);
        }
    }

    /**
     * 刷新条目
     */
    private void ItemRefresh() {
        final int targetPosition = evaluateExamAdapter.whichItemClick;//例：第22条目被点击
        // -1 means no card has been clicked, so there is nothing to refresh.
        if (targetPosition != -1) {
            final String targetItemExamineId = evaluateExams.get(targetPosition).getExamineId();
            // The page is worked out with 10 rows per page: index 22 gives 22 / 10 + 1 = 3, the
            // page holding indexes 20 to 29.
            int requestPage = targetPosition / 10 + 1;//如果是分页数据，则需要请求相应页
            callEnqueue(getPelvavexApi().getEstimateInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), LoginUtils.getUserExamType(), requestPage, defaultPageCount), new SimpleCallBackA() {
                @Override
                public void onSuccess(Call<String> call, int status, String info, String data) {
                    if (status == 0 && !TextUtils.isEmpty(data)) {
                        List<EstimateResponse> lists = JsonTool.Gson2List(data, EstimateResponse.class);
                        ArrayList<EvaluateExam> exams = DataRefactorUtil.refactor(lists);
                        if (exams != null && exams.size() > 0) {
                            boolean hasThisItem = false;
                            for (EvaluateExam evaluateExam : exams) {
                                if (targetItemExamineId.equals(evaluateExam.getExamineId())) {
                                    evaluateExams.set(targetPosition, evaluateExam);
                                    evaluateExamAdapter.refreshNotifyItemChanged(targetPosition);
                                    hasThisItem = true;
                                }
                            }
                            // If the clicked card is not on that page, its position is taken as
                            // stale and the whole list is reloaded from the start.
                            if (!hasThisItem) {
                                fetchData(true);
                            }
                        }
                    }
                }
            });
        }
    }
}
