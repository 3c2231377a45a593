/*
 * Shows the screen seen before answering an evaluation paper. It reads paper and exam ids from the
 * launching intent, asks the server for the paper's blocks, and fills in a title, collapsible
 * notes and one clickable row per block. Tapping a row builds a DoPaperArgument and opens the
 * answering screen through ActionUtil. While the screen is open it listens on EventBus for
 * NotesBeforeEvent, regroups the answers in each event by block name and rewrites each row's done
 * count by position. Record, paper and origin are copied into the PracticeManager singleton after
 * loading and on every resume, and two of its pools are cleared on destroy.
 */
package com.dalrotia.view.activity.evaluate;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.DoPaperArgument;
import com.dalrotia.beans.evaluate.PaperBlocksResponse;
import com.dalrotia.events.NotesBeforeEvent;
import com.dalrotia.events.evaluate.EvaluateRefreshListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.ChildClickableLinearLayout;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.CustomDialog;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.QuestionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class XingceEvaluateNotesBeforeActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.notesBeforeAnswer)
    TextView notes;
    @BindView(R.id.notesBeforeAnswerAll)
    TextView notesAll;
    @BindView(com.warkiz.widget.R.id.content)
    LinearLayout llContent;
    @BindView(R.id.pager_title)
    TextView pagerTitle;
    @BindView(R.id.tip_block)
    TextView tipBlock;
    @BindView(R.id.expand)
    ImageView expand;
    @BindView(R.id.shrink)
    ImageView shrink;
    /**
     * Public; holds only the QuestionType rows that fetchData adds, and generateAlreadyWriteData
     * casts every child to QuestionType.
     */
    @BindView(com.quanoto.base.R.id.container)
    public ChildClickableLinearLayout container;
    @BindView(R.id.all_view)
    RelativeLayout allView;
    @BindView(R.id.layout_describe)
    RelativeLayout mLayoutDescribe;
    @BindView(R.id.empty_view)
    ViewErrorView emptyView;
    /**
     * Blocks from the latest parsed response; stays null until a response parses.
     */
    public List<PaperBlocksResponse.ListBean> modleList;
    protected String pagerId;
    /**
     * Starts as the intent's "record_id" extra, is replaced by the server response in dealData,
     * and is replaced again by each NotesBeforeEvent, so the last write wins.
     */
    protected String recordId;
    protected String examineId;
    protected String examinePaperId;
    /**
     * Stays null until a response carries a title. A non-empty title also makes the back action
     * ask for confirmation.
     */
    protected String title;
    private List<AnswerAnalysis> answerAnalyses;
    private String content;
    /**
     * Is -1 when the intent has no "origin" extra.
     */
    private int origin;
    private CustomDialog exitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_xingce_evaluate_notes_before;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setleftTextSmall();
        // The same extra serves as the back-button label and is stored in PracticeManager; it is
        // null if the extra is absent.
        String from_where = getIntent().getStringExtra("from_where");
        commonTitleBar.setLeftText(from_where);
        PracticeManager.getInstance().setFromWhere(from_where);
    }

    @Override
    protected void initData() {
        // getParameters must run first, because getData sends examineId and examinePaperId read
        // from the intent.
        getParameters();
        getData();
    }

    @Override
    protected void initListener() {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    private void getParameters() {

        pagerId = getIntent().getStringExtra("paper_id");
        examineId = getIntent().getStringExtra("examine_id");
        examinePaperId = getIntent().getStringExtra("examine_paper_id");
        origin = getIntent().getIntExtra("origin", -1);
        recordId = getIntent().getStringExtra("record_id");
    }

    /**
     * Shows the loading dialog and requests the paper's blocks. The retry button in showError
     * calls this again.
     */
    public void getData() {
        showLoadingDialog();
        String userId = LoginUtils.getLoginUserId();
        SimpleCallBackA callBack = new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errno, String errmsg, String data) {
                // The content is made visible before errno is checked. On a non-zero errno,
                // showError then hides llContent again while allView stays visible.
                setContentVisible();
                dismissLoadingDialog();
                switch (errno) {
                    case 0:
                        dealData(data);
                        break;
                    default:
                        showError(1);
                        if (!TextUtils.isEmpty(errmsg)) {
                            ToastUtils.showLovelyToast(UIUtils.getContext(), errmsg);
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int error, String errmsg) {
                super.onFailed(error, errmsg);
                // Error code 3 leaves the current views as they are and only dismisses the loading
                // dialog. Every other code shows the error view with that code.
                if (error != 3) {
                    showError(error);
                }
                dismissLoadingDialog();
            }
        };

        // pagerId is not sent; the request carries only the user id, examineId and examinePaperId.
        callEnqueue(getPelvavexApi().getEstimatePaperBlocks(userId, examineId, examinePaperId), callBack);
    }


    @OnClick({R.id.expand, R.id.shrink})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.expand:
                expand();
                break;
            case R.id.shrink:
                shrink();
                break;
        }
    }

    private void setContentVisible() {
        allView.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 处理数据
     *
     * @param resposeData
     */
    private void dealData(String resposeData) {

        // If parsing gives null, the method returns before PracticeManager is updated, leaving the
        // content visible but with no rows.
        PaperBlocksResponse response = JsonTool.Gson2Bean(resposeData, PaperBlocksResponse.class);
        if (response == null) {
            return;
        }

        modleList = response.getList();
        title = response.getTitle();
        recordId = response.getRecord_id();
        PracticeManager.getInstance().setRecordId(recordId);
        PracticeManager.getInstance().setOrigin(origin);
        PracticeManager.getInstance().setPaperId(pagerId);
        content = response.getContent();
        if (!TextUtils.isEmpty(content)) {
            // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24,
            // so older devices use the one-argument form. Both text views get the same text, and
            // expand/shrink decides which one is shown.
            if (Build.VERSION.SDK_INT >= 24) {
                notes.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                notesAll.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                notes.setText(Html.fromHtml(content));
                notesAll.setText(Html.fromHtml(content));
            }
            mLayoutDescribe.setVisibility(View.VISIBLE);
        } else {
            mLayoutDescribe.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            pagerTitle.setText(title);
            pagerTitle.setVisibility(View.VISIBLE);
        } else {
            pagerTitle.setVisibility(View.GONE);
        }

        fetchData(title, modleList);
    }

    /**
     * 赋值
     *
     * @param moduleList
     */
    private void fetchData(String title, List<PaperBlocksResponse.ListBean> moduleList) {

        // A null or empty list returns before the container is touched, so rows from an earlier
        // load stay in place.
        if (moduleList == null || moduleList.size() == 0) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        tipBlock.setVisibility(View.VISIBLE);
        // Clearing first keeps a reload from duplicating rows. Row order equals list order, which
        // generateAlreadyWriteData relies on when it updates counts by index.
        container.removeAllViews();

        for (int i = 0; i < moduleList.size(); i++) {
            // Declared final so the click listener below can capture this row.
            final QuestionType questionType = new QuestionType(this);
            questionType.setTitle(moduleList.get(i).getName());
            // For a block with totalCount 20 and doneCount 5 the row shows "/20" and "5"; when
            // both are 0 it shows "/0" and "0".
            questionType.setTotalCount(moduleList.get(i).getTotalCount() == 0 ? "/" + 0 : "/" + moduleList.get(i).getTotalCount());
            questionType.setDoneCount(moduleList.get(i).getDoneCount() == 0 ? "" + 0 : "" + moduleList.get(i).getDoneCount());
            questionType.setBlockId(moduleList.get(i).getBlockId());
            questionType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQuestionTypeClick(questionType);
                }
            });
            container.addView(questionType);
        }
    }

    public void onQuestionTypeClick(QuestionType questionType) {
        // Uses the paper title held in the field, not the row's block name.
        DoPaperArgument argument = createDoPaperArgument(questionType.getBlockId(), title);
        // 跳转到做题界面
        ActionUtil.xingceEvaluateFromNotesBeforeAty(this, argument);
    }

    protected DoPaperArgument createDoPaperArgument(String blockId, String title) {
        DoPaperArgument argument = new DoPaperArgument();
        // Integer.parseInt throws NumberFormatException when the "paper_id" extra is null or not a
        // decimal integer.
        argument.setPaperId(Integer.parseInt(pagerId));
        argument.setExamine_paper_id(examinePaperId);
        argument.setPaperTitle(title);
        argument.setBlockId(blockId);
        return argument;
    }

    /**
     * MAIN mode delivers the event on the main thread, so the rows can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotesBeforeEvent event) {
        if (event == null) return;

        answerAnalyses = event.getAnswerAnalyses();
        // The new recordId reaches PracticeManager only at the next onResume.
        recordId = event.getRecordId();
        generateData(answerAnalyses);
    }

    private void expand() {
        expand.setVisibility(View.GONE);
        shrink.setVisibility(View.VISIBLE);
        notes.setVisibility(View.GONE);
        notesAll.setVisibility(View.VISIBLE);
    }

    private void shrink() {
        expand.setVisibility(View.VISIBLE);
        shrink.setVisibility(View.GONE);
        notes.setVisibility(View.VISIBLE);
        notesAll.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until a paper id is known. Otherwise each return to the front writes this
        // screen's record, paper and origin back into the shared singleton.
        if (!TextUtils.isEmpty(pagerId)) {
            PracticeManager.getInstance().setRecordId(recordId);
            PracticeManager.getInstance().setPaperId(pagerId);
            PracticeManager.getInstance().setOrigin(origin);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //关闭dialog
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        // The two PracticeManager pools are shared, and they are emptied whenever this activity is
        // destroyed.
        PracticeManager.getInstance().countPool.clear();
        PracticeManager.getInstance().submitFailedPool.clear();
    }

    private void generateData(List<AnswerAnalysis> answerAnalyses) {

        // A null list leaves every row's count unchanged.
        if (answerAnalyses == null) {
            return;
        }

        List<List<AnswerAnalysis>> allData = new ArrayList<>();
        LinkedHashMap<String, AnswerAnalysis> typeMap = new LinkedHashMap<>();
        for (AnswerAnalysis answerAnalysis : answerAnalyses) {  //将从服务器获取的数据全部存入LinkedHashMap中，key为题型名称，并且去重，value为其中一条数据 主要是得到key
            typeMap.put(answerAnalysis.getBlockName(), answerAnalysis);
        }
        // LinkedHashMap keeps the order in which each key was first put, and putting an existing
        // key again does not move it. For block names A, B, A, C the keys are A, B, C and the
        // groups are [A1, A2], [B], [C].
        for (String key : typeMap.keySet()) {
            List<AnswerAnalysis> list = new ArrayList<AnswerAnalysis>();
            for (int i = 0; i < answerAnalyses.size(); i++) {            //从服务器返回的题库中，取出和题型相同的数据，存入新的List，再存入总的List
                if (answerAnalyses.get(i).getBlockName().equals(key)) {
                    list.add(answerAnalyses.get(i));
                }
            }
            allData.add(list);
        }

        generateAlreadyWriteData(allData); //生成已做题目数据
    }

    public void generateAlreadyWriteData(List<List<AnswerAnalysis>> allData) {
        if (allData == null || allData.size() == 0) {
            return;
        }
        // Counts the answers in each group whose user answer is non-empty. If A1 and C are
        // answered in the example above, the counts are [1, 0, 1].
        int[] alreadyWirtes = new int[allData.size()];  //创建一个数组，存放各个题型做的题的数量
        for (int i = 0; i < allData.size(); i++) {
            for (int j = 0; j < allData.get(i).size(); j++) {
                if (!TextUtils.isEmpty(allData.get(i).get(j).getUserAnswer())) { //判断是否用户答过题
                    alreadyWirtes[i] += 1;
                }
            }
        }
        // Groups are matched to rows by position only, not by block id. Rows beyond the number of
        // groups keep their old count, and groups beyond the number of rows are ignored.
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            QuestionType row = (QuestionType) container.getChildAt(i);
            if (alreadyWirtes.length > i) {
                row.setDoneCount("" + alreadyWirtes[i]);
            }
        }
    }

    private void showError(int error) {
        // Hides the content and shows the error view for the given code. Its retry button runs
        // getData again.
        llContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(error).setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击之后重新加载网络
                        getData();
                    }
                });
        emptyView.setConfig(builder.build());
    }

    @Override
    public void onBackPressedSupport() {
        // Once a titled paper has loaded, leaving asks for confirmation. Otherwise the refresh
        // event is posted and the screen goes back at once.
        if (!TextUtils.isEmpty(title)) {
            showExitDialog();
        } else {
            EventBus.getDefault().post(new EvaluateRefreshListEvent());
            super.onBackPressedSupport();
        }
    }

    private void showExitDialog() {
        // A new dialog is built on each back press. It is kept in the field so onDestroy can
        // dismiss it if it is still showing.
        exitDialog = new CustomDialog(this);
        // The message view is hidden, so the message text and centre gravity set below apply to a
        // view that is not shown.
        exitDialog.mMsgView.setVisibility(View.GONE);
        exitDialog.setTitle(getString(R.string.evaluate_ing_confirm_exit));
        exitDialog.setMessage(getString(R.string.save_record_you_can_back_continue));
        exitDialog.mMsgView.setGravity(Gravity.CENTER);
        // The positive button, labelled cancel, only closes the dialog and keeps the screen.
        exitDialog.setPositiveButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        // The negative button posts the list-refresh event and then calls finish directly, without
        // going through onBackPressedSupport again.
        exitDialog.setNegativeButton(getString(R.string.save_and_leave), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                EventBus.getDefault().post(new EvaluateRefreshListEvent());
                finish();
            }
        });
        exitDialog.show();
    }
}
