/*
 * Runs an estimate paper. It downloads the paper JSON for the logged-in user and parses it into
 * one EstimateQuestionBean, which becomes the single item given to the pager adapter; the paper's
 * questions are kept in exerRecodeList. The fragment reports the visible index through
 * SendPoistionValue into mPosition, which the flag, draft-paper and fling handlers read, so both
 * sides must use the same indexes. EventBus events toggle full-screen mode and open the answer
 * card, and a fling past the last question opens the card as well. Back returns RESULT_CANCELED
 * with the ids and the current question list.
 */
package com.dalrotia.view.activity.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.evaluate.ProposalEcaluatePagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.evaluate.EstimateQuestionBean;
import com.dalrotia.beans.evaluate.QuestionBean;
import com.dalrotia.events.evaluate.OutSideViewPagerNextExerciseEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.event.SoftKeyBoardShowEvent;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AnimationUtils;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.fragment.ProposalEvaluateFragment;
import com.dalrotia.view.fragment.evaluate.SLEAnswerDialogFragment;
import com.dalrotia.view.widget.DraftPaperView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.gyf.barlibrary.ImmersionBar;
import com.zzhoujay.richtext.RichText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ProposalEvaluateActivity extends BaseActivity implements ProposalEvaluateFragment.CallBackValue {
    @BindView(com.pelvavex.live.R.id.back)
    ImageView back;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.font_size)
    ImageView fontSize;
    @BindView(R.id.title_bar)
    public RelativeLayout titlebar;
    @BindView(R.id.question_count)
    LinearLayout questionCount;
    @BindView(R.id.iv_do_flag)
    ImageView ivDoFlag;
    @BindView(R.id.draft_paper)
    ImageView draftPaper;
    @BindView(R.id.bottom_bar)
    public RelativeLayout bottombar;
    @BindView(R.id.currentPosition)
    public TextView currentPosition;
    @BindView(R.id.all_view)
    RelativeLayout allView;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.empty_view)
    ViewErrorView emptyView;
    @BindView(R.id.ll_do_flag)
    LinearLayout llDoFlag;
    @BindView(R.id.draft_paper_view)
    DraftPaperView draftPaperView;
    @BindView(R.id.tv_total_count)
    public TextView tvTotalCount;
    @BindView(R.id.answerCardRl)
    RelativeLayout answerCardRl;

    /**
     * True while the title and bottom bars are hidden. It is set together with each
     * enterFullScreen or exitFullScreen call so that refreshStatusBar picks the matching color.
     */
    public boolean fullScreen = false;
    private ProposalEcaluatePagerAdapter proposalEcaluatePagerAdapter;
    /**
     * Holds at most the one parsed paper bean, because parseEstimateQuestion clears it before
     * adding.
     */
    private List<EstimateQuestionBean> estimateQuestionList = new ArrayList<>();
    private String estimateTitle;
    private String examineId;
    private String recordId;
    private String paperId;
    private EstimateQuestionBean estimateQuestionBean;
    /**
     * Questions of the loaded paper, indexed the same way as mPosition; this list is passed to the
     * answer card and to the back result.
     */
    private List<QuestionBean> exerRecodeList = new ArrayList<>();
    private String examinePaperId;
    private String pageDes;
    private String answerCardTitle;
    /**
     * Time the answer card last opened, used to ignore a second fling that comes within 1000 ms.
     */
    private long showAnswerCardTimeMills;

    @Override
    protected void initView() {
        // The screen starts in full-screen mode, so fullScreen is set to match.
        AnimationUtils.enterFullScreen(titlebar, bottombar);
        fullScreen = true;
        proposalEcaluatePagerAdapter = new ProposalEcaluatePagerAdapter(getSupportFragmentManager(), estimateQuestionList);
        viewPager.setAdapter(proposalEcaluatePagerAdapter);

    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable lets the bar library adjust the layout when the soft keyboard shows.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cf8f8fa)
                .keyboardEnable(true)
                .init();
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        estimateTitle = intent.getStringExtra("estimate_title");
        examineId = intent.getStringExtra("examine_id");
        recordId = intent.getStringExtra("record_id");
        paperId = intent.getStringExtra("paper_id");
        examinePaperId = intent.getStringExtra("examine_paper_id");
        pageDes = intent.getStringExtra("from");
        answerCardTitle = intent.getStringExtra("answer_card_title");

        // The request uses the fields just read from the intent; retries from the error view reuse
        // the same fields.
        getProposalQuestion(LoginUtils.getLoginUserId(), paperId, recordId, examinePaperId);
    }

    @Override
    protected void initListener() {
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
        //富文本初始化
        RichText.initCacheDir(UIUtils.getContext());
        title.setText(estimateTitle);
        allView.setOnClickListener(v -> onNotOptionAreaClick());
        back.setOnClickListener(v -> onBackPressedSupport());
        fontSize.setOnClickListener(v -> showFontSizeDialog());
        questionCount.setOnClickListener(v -> showAnswerCard());
        llDoFlag.setOnClickListener(v -> doFlag());
        draftPaper.setOnClickListener(v -> showDraftPaper());

        // The detector is created here, so dispatchTouchEvent depends on initListener having run
        // before any touch arrives.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // originX is start minus end, which is positive for a right-to-left swipe. It
                // stays -1 when either event is missing, so both distance tests fail.
                int originX = -1;
                if (e1 != null && e2 != null) {
                    int startX = (int) e1.getX();
                    int endX = (int) e2.getX();
                    originX = startX - endX;
                }

                // Opens the answer card only on the last question, when the swipe covers more than
                // 350 px, or more than 170 px with a horizontal speed above 2000. It must also be
                // at least 1000 ms since the card last opened, and the draft paper must be hidden.
                // For example, a swipe from 800 to 550 gives 250, so it needs the speed test. With
                // no questions, size minus one is -1, which the default mPosition of 0 does not
                // match.
                if (mPosition == exerRecodeList.size() - 1 && (originX > 350 || (originX > 170 && Math.abs(velocityX) > 2000))
                        && System.currentTimeMillis() - showAnswerCardTimeMills > 1000 && draftPaperViewIsVisibility()) {
                    showAnswerCard();
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    private boolean draftPaperViewIsVisibility() {
        // True only when the view exists and is GONE, so the fling check is skipped while the
        // draft paper is open.
        return draftPaperView != null && draftPaperView.getVisibility() == View.GONE;
    }

    /**
     * 控制草稿纸是否可以显示
     */
    private void showDraftPaper() {
        if (ListUtils.isEmpty(exerRecodeList)) {
            return;
        }
        // Each question keeps its own paths and undoPaths, so its drawing reappears when the user
        // returns to it; mPosition must be a valid index.
        QuestionBean questionBean = exerRecodeList.get(mPosition);
        draftPaperView.setPaths(questionBean.paths);
        draftPaperView.setUndoPaths(questionBean.undoPaths);
        draftPaperView.doInvalidate();
        draftPaperView.setVisibility(View.VISIBLE);
        draftPaperView.showGuideTextWhenFirstOpen();
    }


    /**
     * 控制标记的显示和隐藏以及取消标记
     */
    private void doFlag() {
        if (!ListUtils.isEmpty(exerRecodeList)) {
            QuestionBean questionBean = exerRecodeList.get(mPosition);
            if (questionBean != null) {
                // The icon's activated state, kept in step by SendPoistionValue, decides whether
                // this is a flag or an unflag.
                boolean activated = ivDoFlag.isActivated();
                if (activated) {
                    cancelFlag(questionBean);
                } else {
                    flag(questionBean);
                }
            }
        }
    }

    private void flag(QuestionBean questionBean) {
        //这里不调用接口，只改本地model数据，交卷时调用接口
        questionBean.setIs_signed(1);
        ivDoFlag.setActivated(true);
    }

    /**
     * Unlike flag, unflagging goes to the server. The local is_signed and the icon change only
     * after a response with code 0; any other code or a failed request leaves the question flagged
     * and shows a toast.
     */
    private void cancelFlag(QuestionBean questionBean) {
        String questionId = questionBean.getQuestion_id();
        showLoadingDialog();
        callEnqueue(getPelvavexApi().cancelFlag(LoginUtils.getLoginUserId(), questionId, recordId, PracticeManager.getInstance().getOrigin()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                        dismissLoadingDialog();
                        if (responseCode == 0) {
                            questionBean.setIs_signed(0);
                            ivDoFlag.setActivated(false);
                        } else {
                            ToastUtils.showLovelyToast(mActivity, getString(R.string.cancel_flag_failed));
                        }
                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        super.onFailed(call, t);
                        dismissLoadingDialog();
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.cancel_flag_failed));
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_proposal_evaluate;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mActivity);
    }

    //接口请求
    private void getProposalQuestion(String userId, String paperId, String recordId, String examine_paper_id) {
        showLoadingDialog();

        // Success needs both code 0 and non-empty data; anything else shows the error view with
        // code 1, while request failures pass their own code.
        callEnqueue(getPelvavexApi().getEstimatePaperJson(userId, paperId, recordId, examine_paper_id)
                , new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String message, String data) {
                        dismissLoadingDialog();
                        if (code == 0 && !TextUtils.isEmpty(data)) {
                            emptyView.setVisibility(View.GONE);
                            rlRoot.setVisibility(View.VISIBLE);
                            parseEstimateQuestion(data);
                        } else {
                            shErrorView(1);
                        }
                    }



                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        dismissLoadingDialog();
                        shErrorView(code);
                    }
                });
    }

    private void parseEstimateQuestion(String data) {
        // A null parse result shows the error view with code 1 instead of the content.
        estimateQuestionBean = JsonTool.Gson2Bean(data, EstimateQuestionBean.class);
        if (estimateQuestionBean != null) {
            // Cleared and refilled in place so that a retried load replaces the questions rather
            // than appending to them.
            if (!ListUtils.isEmpty(exerRecodeList)) {
                exerRecodeList.clear();
            }

            List<QuestionBean> exerRecode = estimateQuestionBean.getExer_recode();
            if (!ListUtils.isEmpty(exerRecode)) {
                // If the paper has no questions, the total count keeps its previous text and
                // exerRecodeList stays empty.
                tvTotalCount.setText(exerRecode.size() + "");
                exerRecodeList.addAll(exerRecode);
            }
            if (!ListUtils.isEmpty(estimateQuestionList)) {
                estimateQuestionList.clear();
            }
            // The whole paper goes to the pager as a single item.
            estimateQuestionList.add(estimateQuestionBean);
            proposalEcaluatePagerAdapter.notifyDataSetChanged();
        } else {
            shErrorView(1);
        }
    }


    //错误页显示
    private void shErrorView(int errorCode) {

        rlRoot.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        // A fresh error view replaces any earlier one, so repeated failures do not stack views.
        ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(v -> ProposalEvaluateActivity.this.getProposalQuestion(LoginUtils.getLoginUserId(),
                        paperId, recordId, examinePaperId)
                );
        viewErrorView.setConfig(builder.build());
        emptyView.removeAllViews();
        emptyView.addView(viewErrorView);
    }

    private void onNotOptionAreaClick() {
        if (fullScreen) {
            AnimationUtils.exitFullScreen(titlebar, bottombar);
            fullScreen = false;
        } else {
            AnimationUtils.enterFullScreen(titlebar, bottombar);
            fullScreen = true;
        }
        // The status bar color follows the new mode: cf8f8fa in full screen, white otherwise.
        refreshStatusBar();
    }

    private void refreshStatusBar() {
        if (fullScreen) {
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.cf8f8fa)
                    .init();
        } else {
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    private void showFontSizeDialog() {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(this);
        // The chosen size is broadcast as a FontSizeChangeEvent; this activity does not subscribe
        // to that event itself.
        fontSizeDialog.setOnSizeSelectedListener(size -> {
            FontSizeChangeEvent event = new FontSizeChangeEvent();
            event.setSize(size);
            EventBus.getDefault().post(event);
        });
        fontSizeDialog.show();
    }

    private void showAnswerCard() {
        // Recorded first so the fling handler can ignore another fling within 1000 ms.
        showAnswerCardTimeMills = System.currentTimeMillis();
        SLEAnswerDialogFragment answerDialogFragment = new SLEAnswerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examine_id", examineId);
        bundle.putString("record_id", recordId);
        bundle.putString("examine_paper_id", examinePaperId);
        bundle.putString("from", pageDes);
        bundle.putString("paper_id", paperId);
        bundle.putString("answer_card_title", answerCardTitle);
        // Passes the question list with its current is_signed values, including flags that were
        // set only locally.
        bundle.putSerializable("estimate_question", (Serializable) exerRecodeList);
        answerDialogFragment.setArguments(bundle);
        answerDialogFragment.show(getSupportFragmentManager(), "SLEAnswerDialogFragment");

    }

    /**
     * Does not call super. It returns RESULT_CANCELED with a bundle of the title, ids and question
     * list, then finishes; paper_id, from and answer_card_title are not included.
     */
    @Override
    public void onBackPressedSupport() {
        KeyboardUtils.hideSoftInput(mActivity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("estimate_title", estimateTitle);
        bundle.putString("examine_id", examineId);
        bundle.putString("record_id", recordId);
        bundle.putString("examine_paper_id", examinePaperId);
        bundle.putSerializable("estimate_question", (Serializable) exerRecodeList);
        intent.putExtra("bundle", bundle);

        setResult(RESULT_CANCELED, intent);

        finish();
    }

    /**
     * The argument only gates the fill. When it is non-empty and exerRecodeList is still empty,
     * the questions are copied from estimateQuestionBean, which must already have been parsed.
     */
    public void setQuestion(List<QuestionBean> questionList) {
        if (!ListUtils.isEmpty(questionList)) {
            if (ListUtils.isEmpty(exerRecodeList)) {
                exerRecodeList.addAll(estimateQuestionBean.getExer_recode());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAndHidenTitle(DoExerciseEvent doExerciseEvent) {
        // Only type 0 toggles full screen; other types are ignored here.
        if (doExerciseEvent.type == 0) {
            onNotOptionAreaClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAnswerCard(OutSideViewPagerNextExerciseEvent outSideViewPagerNextExerciseEvent) {
        showAnswerCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hintSoftKeyBoard(SoftKeyBoardShowEvent softKeyBoardShowEvent) {
        // A keyboard event always forces full screen rather than toggling it.
        AnimationUtils.enterFullScreen(titlebar, bottombar);
        fullScreen = true;
        refreshStatusBar();
    }

    /**
     * Index of the visible question. It is 0 until the fragment first reports a position, and it
     * is read by the flag, draft-paper and fling handlers.
     */
    private int mPosition;

    @Override
    public void SendPoistionValue(int value) {
        mPosition = value;
        if (!ListUtils.isEmpty(exerRecodeList)) {
            // value must be within exerRecodeList; is_signed values other than 0 and 1 leave the
            // icon as it was.
            QuestionBean exerRecodeBean = exerRecodeList.get(value);
            int isSigned = exerRecodeBean.getIs_signed();
            if (isSigned == 0) {
                ivDoFlag.setActivated(false);
            } else if (isSigned == 1) {
                ivDoFlag.setActivated(true);
            }
        }
    }

    private GestureDetector gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector before normal dispatch, so flings are seen even when a
        // child view consumes them. The detector's result is ignored, and super decides whether
        // the event is consumed.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
