/*
 * Screen shown before answering a real paper. It reads the paper id, origin, duration, record id
 * and redo flag from the launching intent, then requests the paper's modules from the server. From
 * the reply it shows the optional HTML notes, the paper title and one clickable row per module
 * with done and total counts. Once data arrives it copies the ids and flags into the
 * NwnPracticeManager singleton, then starts a count-up timer from the server's accumulated time.
 * Tapping a module opens practice with the timer's current total, and EventBus messages later
 * refresh per-module done counts or pause and resume the timer.
 */
package com.dalrotia.learningpackage.activitys;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.beans.NwnDoPaperArgument;
import com.dalrotia.learningpackage.beans.NwnPagerModuleResponseBean;
import com.dalrotia.learningpackage.event.NwnNotesBeforeEvent;
import com.dalrotia.learningpackage.event.TimeStartPauseEvent;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.NwnActionUtil;
import com.dalrotia.learningpackage.widget.ChildClickableLinearLayout;
import com.dalrotia.learningpackage.widget.NwnPauseMask;
import com.ui.libui.CustomDialog;
import com.ui.libui.QuestionType;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;
import com.ui.libui.timerview.DynamicConfig;
import com.ui.libui.timerview.TimerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 做题前的笔记.
 */
public class NwnNotesBeforeAnswerAty extends NwnBaseActivity {
    /**
     * Collapsed view of the notes; expand() and shrink() swap it with notesAll, which holds the
     * same text.
     */
    private TextView notes;//笔记内容
    private TextView notesAll;
    /**
     * Counts up from consumeTime; its running total is what module clicks and the back button pass
     * on.
     */
    private TimerView timeTitle;//计时器.
    private LinearLayout llContent;
    private TextView pagerTitle;
    private TextView tipBlock;
    /**
     * Holds one QuestionType row per module in server order; generateAlreadyWriteData matches rows
     * to answer groups purely by this index.
     */
    private ChildClickableLinearLayout container;
    private RelativeLayout allView;
    private ViewErrorView emptyView;
    private ImageView imageViewBack;
    /**
     * Read from the intent; when non-empty, back asks for confirmation and onResume re-pushes the
     * manager values.
     */
    private String pagerId;//试卷id
    /**
     * Starts as the intent value, is replaced by the module reply and again by each
     * NwnNotesBeforeEvent, and is the id used when submitting consumed time.
     */
    private String recordId;//记录id
    private TextView fromWhere;
    private ImageView ivExpand;
    private ImageView ivShrink;
    private RelativeLayout mLayoutDescribe;
    /**
     * Intent value, 0 if absent; given to the timer as the real paper time and to each practice
     * argument as its end time.
     */
    private int duration;// 真实试卷的答题时间.
    /**
     * Accumulated time from the module reply, used as the timer's starting value.
     */
    private int consumeTime;// 试卷答题的累积时间.

    /**
     * Built anew on each back press with a paper id; onDestroy closes it if still showing.
     */
    private CustomDialog exitDialog;
    private NwnPauseMask pauseMask;// 计时暂停遮盖

    /**
     * -1 when the intent has no origin extra.
     */
    private int origin;//从哪里进入做题页
    private int redo_paper_enable;

    @Override
    protected void initView() {
        notes = (TextView) findViewById(R.id.notesBeforeAnswer);
        notesAll = (TextView) findViewById(R.id.notesBeforeAnswerAll);
        timeTitle = (TimerView) findViewById(R.id.time);
        llContent = (LinearLayout) findViewById(R.id.content);
        pagerTitle = (TextView) findViewById(R.id.pager_title);
        tipBlock = (TextView) findViewById(R.id.tip_block);
        container = (ChildClickableLinearLayout) findViewById(R.id.container);
        allView = (RelativeLayout) findViewById(R.id.all_view);
        emptyView = (ViewErrorView) findViewById(R.id.empty_view);
        imageViewBack = (ImageView) findViewById(R.id.back);
        ivExpand = (ImageView) findViewById(R.id.expand);
        ivShrink = (ImageView) findViewById(R.id.shrink);
        fromWhere = (TextView) findViewById(R.id.from_where);
        mLayoutDescribe = (RelativeLayout) findViewById(R.id.layout_describe);
        // The mask's show and dismiss callbacks pause and resume the timer, so any code that shows
        // the mask also stops the clock.
        pauseMask = new NwnPauseMask(this);
        pauseMask.setShowListener(pauseMaskShowListener);
        // The guard keeps a second initView call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Ties the timer to the mask: showing it pauses counting, dismissing it resumes.
     */
    private NwnPauseMask.ShowListener pauseMaskShowListener = new NwnPauseMask.ShowListener() {
        @Override
        public void dismiss() {
            timeTitle.continueTime();
        }

        @Override
        public void show() {
            timeTitle.pauseTime();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.learn_activity_notes_before_answer;
    }

    @Override
    protected void initData() {
        // Parameters must be read first, because the request below sends pagerId and the reply
        // handling writes origin and the redo flag into the manager.
        getParameters();
        getRealModule();
        // Paired with the unregister call in onDestroy so the listener does not outlive the
        // screen.
        NwnConfig.registerEnterBackgroundListener(appEnterBackgroundListener);
    }

    private void getParameters() {
        pagerId = getIntent().getStringExtra("paper_id");
        origin = getIntent().getIntExtra("origin", -1);
        duration = getIntent().getIntExtra("duration", 0);
        recordId = getIntent().getStringExtra("record_id");
        redo_paper_enable = getIntent().getIntExtra("redo_paper_enable", 0);
    }

    @Override
    protected void initListener() {
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        fromWhere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        timeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimerViewClick();
            }
        });
        ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
        ivShrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shrink();
            }
        });
    }

    /**
     * 请求真实试卷的模块数据。
     */
    public void getRealModule() {
        showLoadingDialog();
        // userId comes from the field initializer, which runs at construction, so it is set before
        // this request.
        callEnqueue(getTiKuApiV2().getNWNRealPagerBolcks(pagerId, userId, "", 2), new NwnStringCallBack() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                dismissLoadingDialog();
                // Content is made visible on any server reply; on a non-zero code showError hides
                // the content again and shows the error view.
                setContentVisible();
                if (code == 0) {
                    dealData(data);
                } else {
                    showError(1);
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showLovelyToast(msg);
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                super.onFailed(code, error);
                dismissLoadingDialog();
                // Failure code 3 leaves the current views untouched instead of switching to the
                // error view.
                if (code != 3) {
                    showError(code);
                }
            }
        });
    }

    private void setContentVisible() {
        allView.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * A null bean or an empty module list shows error code 1 and returns early, so the manager
     * stays unchanged and the timer never starts.
     */
    private void dealData(String data) {
        NwnPagerModuleResponseBean bean = JsonTool.Gson2Bean(data, NwnPagerModuleResponseBean.class);
        if (bean == null) {
            showError(1);
            return;
        }
        List<NwnPagerModuleResponseBean.ListBean> modules = bean.getList();
        if (modules == null || modules.size() == 0) {
            showError(1);
            return;
        }
        // The server's record id overrides the one passed in the intent.
        recordId = bean.getRecordId();
        consumeTime = bean.getConsumetime();
        String content = bean.getContent();
        if (!TextUtils.isEmpty(content)) {
            // API 24 and above use the flagged Html.fromHtml; older devices fall back to the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
        // The title is read from the shared manager rather than from the module reply.
        if (!TextUtils.isEmpty(NwnPracticeManager.getInstance().getNwn_paper_title())) {
            pagerTitle.setText(NwnPracticeManager.getInstance().getNwn_paper_title());
            pagerTitle.setVisibility(View.VISIBLE);
        } else {
            pagerTitle.setVisibility(View.GONE);
        }
        // Manager values are set before the rows are built and the timer starts, so a module
        // tapped right away already sees the current record id.
        setPracticeManagerParams();
        fetchData(modules);
        dealTimer();
    }

    private void setPracticeManagerParams() {
        NwnPracticeManager.getInstance().setRecordId(recordId);
        NwnPracticeManager.getInstance().setOrigin(origin);
        NwnPracticeManager.getInstance().setPaperId(pagerId);
        NwnPracticeManager.getInstance().setNwn_redo_paper_enable(redo_paper_enable);
    }

    /**
     * 处理计时器
     */
    private void dealTimer() {
        startTimer();
        timeTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Count-up configuration with seconds shown, starting at consumeTime, with duration as the
     * real paper time and a fixed stop time.
     */
    private void startTimer() {
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setShowSecond(true);
        builder.setCountDown(false);
        builder.setTotalStartTime(consumeTime);
        //考试时间.
        builder.setRealPaperTime(duration);
        builder.setStopTime(359999);
        // When the timer reports that the real paper time has been reached, only a toast is shown;
        // counting is not stopped here.
        timeTitle.setOnRealPaperArrivedListener(new TimerView.OnRealPaperArrivedListener() {
            @Override
            public void realPaperOver() {
                //计时达到监听
                ToastUtils.showLovelyToast(mActivity.getResources().getString(R.string.real_paper_arrived_time));
            }
        });

        timeTitle.setConfig(builder.build());
        timeTitle.setImgGone(View.GONE);
        timeTitle.setTimerColorAndSize(R.color.c2a2e3d, 16);
        timeTitle.start();
    }

    /**
     * 填充模块数据。
     */
    private void fetchData(List<NwnPagerModuleResponseBean.ListBean> list) {
        container.setVisibility(View.VISIBLE);
        tipBlock.setVisibility(View.VISIBLE);
        container.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final QuestionType questionType = new QuestionType(this);
            questionType.setTitle(list.get(i).getName());
            // A zero total gives "/0", any other gives "/" plus the number, so a total of 12
            // displays as "/12".
            questionType.setTotalCount(list.get(i).getTotalCount() == 0 ? "/0" : "/" + list.get(i).getTotalCount());
            questionType.setDoneCount(list.get(i).getDoneCount() == 0 ? "0" : "" + list.get(i).getDoneCount());
            questionType.setBlockId(list.get(i).getBlockId());
            questionType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer total is read at click time, not when the row was built, so
                    // practice continues from the current elapsed time.
                    NwnDoPaperArgument nwnDoPaperArgument = createDoPaperArgument(timeTitle.getTotalCount(), duration, questionType.getBlockId());
                    NwnActionUtil.nwnDoPracticeFromNotesBeforeAty(NwnNotesBeforeAnswerAty.this, nwnDoPaperArgument);
                }
            });
            container.addView(questionType);
        }

    }

    /**
     * The paper id is parsed again from the intent extra; a missing or non-numeric value throws
     * inside the try, is logged, and leaves the argument's paper id unset.
     */
    private NwnDoPaperArgument createDoPaperArgument(int timeTitleConsumeTime, int duration, String blockId) {
        NwnDoPaperArgument nwnDoPaperArgument = new NwnDoPaperArgument();
        nwnDoPaperArgument.setStartTime(timeTitleConsumeTime);
        nwnDoPaperArgument.setEndTime(duration);
        try {
            nwnDoPaperArgument.setPaperId(Integer.valueOf(getIntent().getStringExtra("paper_id")));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        nwnDoPaperArgument.setBlockId(blockId);
        // A missing mock paper id is sent as -1.
        nwnDoPaperArgument.setMockPaperId(getIntent().getIntExtra("mock_paper_id",-1));
        return nwnDoPaperArgument;
    }


    /**
     * 刷新界面
     * 更新做题数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NwnNotesBeforeEvent event) {
        if (event == null) {
            return;
        }
        List<NwnAnswerAnalysis> dataList = event.getAnswerAnalyses();
        recordId = event.getRecordId();
        generateData(dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeStartPauseEvent event) {
        if (event == null) {
            return;
        }
        if (event.pause) {
            timeTitle.pauseTime();
        } else {
            timeTitle.continueTime();
        }
    }

    /**
     * Shows the full notes and the shrink icon; shrink() restores the collapsed state.
     */
    private void expand() {
        ivExpand.setVisibility(View.GONE);
        ivShrink.setVisibility(View.VISIBLE);
        notes.setVisibility(View.GONE);
        notesAll.setVisibility(View.VISIBLE);
    }

    private void shrink() {
        ivExpand.setVisibility(View.VISIBLE);
        ivShrink.setVisibility(View.GONE);
        notes.setVisibility(View.VISIBLE);
        notesAll.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-writes the shared manager values whenever the screen comes back, but only when a
        // paper id was supplied.
        if (!TextUtils.isEmpty(pagerId)) {
            setPracticeManagerParams();
        }

        // Dismissing the mask here also resumes the timer through its show listener.
        if (pauseMask != null) {
            if (pauseMask.isShowing()) {
                pauseMask.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down in this order: EventBus registration, the timer, any open dialog, the
        // background listener, the mask, then the manager's count caches.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        timeTitle.destoryTime();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        NwnConfig.unRegisterEnterBackgroundListener(appEnterBackgroundListener);
        // The mask is only released when it was showing at destroy time.
        if (pauseMask != null && pauseMask.isShowing()) {
            pauseMask.dismiss();
            pauseMask = null;
        }

        // 清理计数的缓存
        NwnPracticeManager.getInstance().countPool.clear();
        NwnPracticeManager.getInstance().submitFailedPool.clear();
    }

    /**
     * 按模块名分组整理数据
     */
    private void generateData(List<NwnAnswerAnalysis> dataList) {
        if (dataList == null) {
            return;
        }
        List<List<NwnAnswerAnalysis>> allData = new ArrayList<>();
        LinkedHashMap<String, NwnAnswerAnalysis> typeMap = new LinkedHashMap<>();
        for (NwnAnswerAnalysis nwnAnswerBean : dataList) {
            // Re-putting an existing key does not move it in a LinkedHashMap, so the key order is
            // first-appearance order.
            typeMap.put(nwnAnswerBean.getBlockName(), nwnAnswerBean);
        }
        Set<String> map = typeMap.keySet();
        List<NwnAnswerAnalysis> list;
        for (String str : map) {
            list = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getBlockName().equals(str)) {
                    list.add(dataList.get(i));
                }
            }
            allData.add(list);
        }
        generateAlreadyWriteData(allData);
    }

    /**
     * 生成已经书写的数据
     */
    public void generateAlreadyWriteData(List<List<NwnAnswerAnalysis>> allData) {
        // A null or empty list returns without touching any row.
        if (allData == null || allData.size() == 0) {
            return;
        }
        // count[j] holds the total for group i; j and i advance together, and m restarts at zero
        // for each group.
        int[] count = new int[allData.size()];
        int m = 0;
        int j = 0;
        for (int i = 0; i < allData.size(); ) {
            while (m < allData.get(i).size()) {
                if (!TextUtils.isEmpty(allData.get(i).get(m).getUserAnswer())) {
                    count[j]++;
                }
                m++;
            }
            j++;
            m = 0;
            i++;
        }
        int length = container.getChildCount();
        // Rows beyond the number of groups keep their previous done count; the cast holds because
        // fetchData only adds QuestionType rows.
        for (int i = 0; i < length; i++) {
            QuestionType questionType = (QuestionType) container.getChildAt(i);
            if (count.length > i) {
                questionType.setDoneCount("" + count[i]);
            }
        }
    }

    /**
     * 当前页面显示错误状态。
     */
    private void showError(int code) {
        llContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder().setErrorCode(code).setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRealModule();
            }
        });
        emptyView.setConfig(builder.build());
    }

    @Override
    public void onBackPressedSupport() {
        if (!TextUtils.isEmpty(pagerId)) {
            showExitDialog();
        } else {
            //退出当前页面.
            super.onBackPressedSupport();
        }
        // 提交实际答题时间
        if (timeTitle != null && timeTitle.getTotalCount() > 0) {
            submitConsumeTime(timeTitle.getTotalCount());
        }
    }

    /**
     * The positive button, labeled cancel, only closes the dialog; the negative button, labeled
     * exit, closes it and finishes the screen.
     */
    private void showExitDialog() {
        exitDialog = new CustomDialog(this);
        exitDialog.mMsgView.setVisibility(View.GONE);
        exitDialog.setTitle(getString(R.string.confirm_exit));
        exitDialog.setPositiveButton(getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitDialog.setNegativeButton(getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show();
    }

    /**
     * 真实练习中，提交消费时间统计
     */
    public void submitConsumeTime(int totalCount) {
        RequestUtils.callEnqueue(getTiKuApi().updateConsumeTime(recordId, totalCount, 1), new NwnStringCallBack() {
            @Override
            public void onSuccess(int code, String msg, String data) {

            }
        });
    }

    /**
     * Shows the pause mask when the app goes to the background, which pauses the timer through the
     * mask's listener; an already-showing mask is left alone.
     */
    private NwnConfig.AppEnterBackgroundListener appEnterBackgroundListener = new NwnConfig.AppEnterBackgroundListener() {
        @Override
        public void enterBackground() {
            if ((pauseMask != null) && (!pauseMask.isShowing())) {
                pauseMask.show();
            }
        }
    };
    /**
     * Read once when the activity object is constructed, not refreshed later.
     */
    String userId = NwnConfig.getLoginUserId();

    /**
     * Tapping a paused timer resumes it directly; tapping a running one shows the mask, which does
     * the pausing.
     */
    private void onTimerViewClick() {
        if (timeTitle.isPause) {
            timeTitle.continueTime();
        } else {
            pauseMask.show();
        }
    }

}
