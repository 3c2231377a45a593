/*
 * Drives the screen shown before answering a mock exam paper, using the public fields of the
 * NotesBeforeAnswerAty it is given as shared state (origin, times, duration, timer views and the
 * module container). dealTimer picks a timer path from origin and attribute. startTimerBelow5
 * counts down to the start time and then hands over to startTimer, which runs the main countdown
 * or count-up in timeTitle. dealModuleList builds one clickable QuestionType per module in the
 * container, and generatePracticeData or generateAlreadyWriteData later update those children by
 * index, so the container must already be built. Subclasses supply data loading, the exit dialog
 * and the submission of used time.
 */
package com.dalrotia.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.DoPaperArgument;
import com.dalrotia.beans.PagerModuleResponseBean;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.AnimationUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.GuideFirstPopupWindowUtil;
import com.dalrotia.view.activity.WriteAnswerSheetActivity;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;
import com.dalrotia.view.widget.CustomDialog;
import com.dalrotia.view.widget.mockExam.QuestionType;
import com.dalrotia.view.widget.timerview.DynamicConfig;
import com.dalrotia.view.widget.timerview.TimerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public abstract class BaseNotesBeforePresenter {

    /**
     * Not assigned in this class.
     */
    public CustomDialog exitDialog;
    /**
     * Every method reads or writes fields of this activity directly, so its views must be inflated
     * before any of them run.
     */
    protected NotesBeforeAnswerAty notesBeforeAnswerAty;

    public BaseNotesBeforePresenter(NotesBeforeAnswerAty notesBeforeAnswerAty) {
        this.notesBeforeAnswerAty = notesBeforeAnswerAty;
    }

    /**
     * The preference defaults to true, so a first launch counts as a first visit. The flag is
     * cleared before the popup is built, so the guide is attempted at most once even if showing it
     * fails. It is anchored to mIconMore.
     */
    protected void showGuidePopupWindow(){
        boolean isFirstInNotes = Sputils.getBoolean(SpConstants.FIRST_IN_NOTES_BEFORE,true);
        if (isFirstInNotes){
            //第一次进来，显示引导页
            Sputils.saveBoolean(SpConstants.FIRST_IN_NOTES_BEFORE,false);
            GuideFirstPopupWindowUtil guideFirst = new GuideFirstPopupWindowUtil(notesBeforeAnswerAty);
            guideFirst.showNotesGuideFirst(notesBeforeAnswerAty.mIconMore);
        }
    }

    public abstract void fetchData(boolean isBackgroundLoading);

    public abstract void showExitDialog();

    public abstract void submitConsumeTime(int consumeTime);

    /**
     * Copies the activity's identifiers into the PracticeManager singleton, so later practice
     * screens that read from it see this paper's record, origin and subject.
     */
    public void setPracticeManagerParams() {
        PracticeManager.getInstance().setRecordId(notesBeforeAnswerAty.recordId);
        PracticeManager.getInstance().setOrigin(notesBeforeAnswerAty.origin);
        PracticeManager.getInstance().setPaperId(notesBeforeAnswerAty.pagerId);
        PracticeManager.getInstance().setRecordSubId(notesBeforeAnswerAty.recordSubId);
        PracticeManager.getInstance().setMockSubjectId(notesBeforeAnswerAty.mockSubjectId);
    }

    /**
     * Example for origin 3 with attribute 0: startTime 1000, endTime 8200 and currentTime 1600
     * give duration 7200. Because 600 has already elapsed past the start, duration becomes 6600
     * and the countdown starts at once. If currentTime is at or before startTime, the waiting
     * panel is shown, container clicks are disabled and startTimerBelow5 runs instead.
     */
    public void dealTimer() {
        if (notesBeforeAnswerAty.origin == 3) {
            if (notesBeforeAnswerAty.attribute == 0) { //未开考
                // The difference is cast to int, so the times are assumed to be in a unit whose
                // span fits in an int.
                notesBeforeAnswerAty.duration = (int) (notesBeforeAnswerAty.endTime - notesBeforeAnswerAty.startTime);
                if (notesBeforeAnswerAty.currentTime - notesBeforeAnswerAty.startTime > 0) {
                    notesBeforeAnswerAty.duration = (int) (notesBeforeAnswerAty.duration - (notesBeforeAnswerAty.currentTime - notesBeforeAnswerAty.startTime));
                    notesBeforeAnswerAty.timeTitle.setVisibility(View.VISIBLE);
                    notesBeforeAnswerAty.llBelow5.setVisibility(View.GONE);
                    startTimer();
                } else { //小于5分钟
                    notesBeforeAnswerAty.timeTitle.setVisibility(View.GONE);
                    notesBeforeAnswerAty.llBelow5.setVisibility(View.VISIBLE);
                    notesBeforeAnswerAty.container.setChildClickable(false);
                    startTimerBelow5();
                }
            } else { //已开考
                // The remaining time is clamped at zero. For example, duration 7200 with
                // consumeTime 7500 gives 0, so the countdown starts already finished.
                if (notesBeforeAnswerAty.duration > notesBeforeAnswerAty.consumeTime) {
                    notesBeforeAnswerAty.duration = notesBeforeAnswerAty.duration - notesBeforeAnswerAty.consumeTime;
                } else {
                    notesBeforeAnswerAty.duration = 0;
                }
                startTimer();
                notesBeforeAnswerAty.timeTitle.setVisibility(View.VISIBLE);
            }
        } else { //模拟
            // Unlike the branch above, there is no clamp here: if consumeTime is greater than
            // duration, duration is left unchanged.
            if (notesBeforeAnswerAty.duration >= notesBeforeAnswerAty.consumeTime) {
                notesBeforeAnswerAty.duration = notesBeforeAnswerAty.duration - notesBeforeAnswerAty.consumeTime;
            }
            startTimer();
            notesBeforeAnswerAty.timeTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Blocks answer-card writing and counts down from startTime minus currentTime to 0. When it
     * reaches 0 it restores the normal layout and calls startTimer, which uses the duration that
     * dealTimer set earlier.
     */
    public void startTimerBelow5() {
        notesBeforeAnswerAty.canWriteCard = false;
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setCountDown(true);
        // When currentTime equals startTime this total is 0.
        builder.setTotalStartTime((int) (notesBeforeAnswerAty.startTime - notesBeforeAnswerAty.currentTime));
        builder.setStopTime(0);
        notesBeforeAnswerAty.timeTxtBelow5.setImgGone(View.GONE);
        notesBeforeAnswerAty.timeTxtBelow5.setTimerColorAndSize(R.color.cfafafa, 16);

        DynamicConfig config = builder.build();
        notesBeforeAnswerAty.timeTxtBelow5.setConfig(config);
        notesBeforeAnswerAty.timeTxtBelow5.setOnTimeCountDownListener(new TimerView.OnTimeCountDownListener() {
            @Override
            public void timeOver() {
                //倒计时结束
                notesBeforeAnswerAty.canWriteCard = true;
                // The waiting timer is destroyed before its view is hidden, so it stops ticking
                // once the main timer takes over.
                notesBeforeAnswerAty.timeTxtBelow5.destoryTime();
                notesBeforeAnswerAty.timeTxtBelow5.setVisibility(View.GONE);
                notesBeforeAnswerAty.startExamTxt.setText(notesBeforeAnswerAty.getResources().getString(R.string.exam_start));
                // The content is slid up by 45 to fill the space left by the hidden waiting panel.
                AnimationUtils.translationUp(notesBeforeAnswerAty.llContent,45);
                notesBeforeAnswerAty.timeTitle.setImgGone(View.VISIBLE);
                notesBeforeAnswerAty.timeTitle.setVisibility(View.VISIBLE);
                notesBeforeAnswerAty.container.setChildClickable(true);
                //大于5分钟开始倒计时
                startTimer();
            }
        });
        notesBeforeAnswerAty.timeTxtBelow5.start();
    }

    /**
     * For origin 3 this counts down from duration to 0 and re-enables answering. For other origins
     * it counts up from consumeTime, and a toast is shown when the full paper time is reached. For
     * example, duration 3000 and consumeTime 600 give a real paper time of 3600.
     */
    public void startTimer() {
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setShowSecond(true);
        if (notesBeforeAnswerAty.origin == 3) { //真实模考
            notesBeforeAnswerAty.twoHourBegin = true;
            notesBeforeAnswerAty.canWriteCard = true;
            notesBeforeAnswerAty.container.setChildClickable(true);
            builder.setCountDown(true);
            builder.setTotalStartTime(notesBeforeAnswerAty.duration);
            builder.setStopTime(0);
        } else { //模拟
            builder.setCountDown(false);
            builder.setTotalStartTime(notesBeforeAnswerAty.consumeTime);
            // When the elapsed time reaches the full paper time (remaining duration plus consumed
            // time), the listener below shows a toast, but counting continues.
            builder.setRealPaperTime(notesBeforeAnswerAty.duration + notesBeforeAnswerAty.consumeTime);
            builder.setStopTime(notesBeforeAnswerAty.duration * 50);
            notesBeforeAnswerAty.timeTitle.setOnRealPaperArrivedListener(new TimerView.OnRealPaperArrivedListener() {
                @Override
                public void realPaperOver() {
                    ToastUtils.showLovelyToast(UIUtils.getContext(), notesBeforeAnswerAty.getResources().getString(R.string.real_paper_arrived_time));
                }
            });
        }
        DynamicConfig config = builder.build();
        notesBeforeAnswerAty.timeTitle.setConfig(config);
        notesBeforeAnswerAty.timeTitle.setImgGone(View.GONE);
        notesBeforeAnswerAty.timeTitle.setTimerColorAndSize(com.dalrotia.lib_share.R.color.c2a2e3d, 16);
        // The listener is set on every path. However, only origin 3 reacts beyond destroying the
        // timer, and only when this activity is on top, so a timeout while another screen is in
        // front does not open the submit dialog from here.
        notesBeforeAnswerAty.timeTitle.setOnTimeCountDownListener(new TimerView.OnTimeCountDownListener() {
            @Override
            public void timeOver() {
                //倒计时结束
                notesBeforeAnswerAty.timeTitle.destoryTime();
                if (notesBeforeAnswerAty.origin == 3 && ActivityTools.activityIsTop(notesBeforeAnswerAty)) {
                    showTimeOut();
                }
            }
        });
        notesBeforeAnswerAty.timeTitle.start();
    }

    /**
     * Sends the exam-finish broadcast before showing the submit dialog. For any origin other than
     * 3 it does nothing.
     */
    public void showTimeOut() {
        if (notesBeforeAnswerAty.origin == 3) {
            ActionUtil.examFinish();//交卷广播
            notesBeforeAnswerAty.showSubmitDialog();
        }
    }

    /**
     * Groups answers by block name in the order each name first appears, using the LinkedHashMap
     * key order. For example, blocks A, B, A give [[A1, A3], [B2]]. Null input returns without
     * touching the views.
     */
    public void generatePracticeData(List<AnswerAnalysis> data) {
        if (data == null) {
            return;
        }
        List<List<AnswerAnalysis>> allList = new ArrayList<>();
        LinkedHashMap<String, AnswerAnalysis> namePracticeModuleHashMap = new LinkedHashMap<>();
        for (AnswerAnalysis practiceModule : data) {
            namePracticeModuleHashMap.put(practiceModule.getBlockName(), practiceModule);
        }
        Set<String> typeSet = namePracticeModuleHashMap.keySet();
        for (String s : typeSet) {
            List<AnswerAnalysis> practiceList = new ArrayList<>();
            // Each group rescans the whole list, so answers keep their original order within a
            // group.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getBlockName().equals(s)) practiceList.add(data.get(i));
            }
            allList.add(practiceList);
        }
        generateAlreadyWriteData(allList);
    }

    /**
     * Counts the answers with a non-empty user answer in each group. Group i is written to
     * container child i. Children beyond the number of groups keep their current count, and a null
     * or empty list changes nothing.
     */
    public void generateAlreadyWriteData(List<List<AnswerAnalysis>> allData) {
        if (allData == null || allData.size() == 0) {
            return;
        }
        int[] alreadyWrite = new int[allData.size()];
        for (int i = 0; i < allData.size(); i++) {
            for (int j = 0; j < allData.get(i).size(); j++) {
                if (!TextUtils.isEmpty(allData.get(i).get(j).getUserAnswer())) {
                    alreadyWrite[i] = alreadyWrite[i] + 1;
                }
            }
        }
        int childCount = notesBeforeAnswerAty.container.getChildCount();
        for (int k = 0; k < childCount; k++) {
            // Every child is cast to QuestionType, so the container must hold only views built by
            // dealModuleList.
            QuestionType cardQuestionType = (QuestionType) notesBeforeAnswerAty.container.getChildAt(k);
            if (alreadyWrite.length > k) {
                cardQuestionType.setDoneCount(alreadyWrite[k] + "");
            }
        }
    }

    public void setContentVisible() {
        notesBeforeAnswerAty.allView.setVisibility(View.VISIBLE);
        notesBeforeAnswerAty.llContent.setVisibility(View.VISIBLE);
        notesBeforeAnswerAty.emptyView.setVisibility(View.GONE);
    }

    /**
     * A null or empty body returns before the container is made visible. Without needRemove the
     * existing cards are kept and only made visible. The total count is shown as "/N", and both
     * counts show 0 when they are zero.
     */
    public void dealModuleList(final String paperTitle, List<PagerModuleResponseBean.ListBean> body, boolean needRemove) {
        if (body == null || body.size() == 0) {
            return;
        }
        notesBeforeAnswerAty.container.setVisibility(View.VISIBLE);
        notesBeforeAnswerAty.tipBlock.setVisibility(View.VISIBLE);
        if (needRemove) {
            notesBeforeAnswerAty.container.removeAllViews();
            for (int i = 0; i < body.size(); i++) {
                final QuestionType questionType = new QuestionType(notesBeforeAnswerAty);
                questionType.setTitle(body.get(i).getName());
                questionType.setTotalCount(body.get(i).getTotalCount() == 0 ? "/0" : "/" + body.get(i).getTotalCount());
                questionType.setDoneCount(body.get(i).getDoneCount() == 0 ? "0" : body.get(i).getDoneCount() + "");
                questionType.setBlockId(body.get(i).getBlockId());
                questionType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Origin 3 passes the timer's current count as the start and 0 as the end.
                        // Other origins pass the remaining duration as the end and ignore clicks
                        // once the duration is 0 or less.
                        if (notesBeforeAnswerAty.origin == 3) { //真实模考 两小时
                            DoPaperArgument doPaperArgument = createDoPaperArgument
                                    (notesBeforeAnswerAty.timeTitle.getTotalCount(), 0, questionType.getBlockId(), paperTitle);
                            ActionUtil.doPracticeFromNotesBeforeAty(notesBeforeAnswerAty, doPaperArgument);
                        } else { //模拟
                            if (notesBeforeAnswerAty.duration > 0) {
                                DoPaperArgument doPaperArgument = createDoPaperArgument
                                        (notesBeforeAnswerAty.timeTitle.getTotalCount(), notesBeforeAnswerAty.duration, questionType.getBlockId(), paperTitle);

                                ActionUtil.doPracticeFromNotesBeforeAty(notesBeforeAnswerAty, doPaperArgument);
                            }
                        }
                    }
                });
                notesBeforeAnswerAty.container.addView(questionType);
            }
        }
    }

    /**
     * The mock, paper and subject identifiers come from the activity's launching intent, not from
     * its fields. The paper id is read as an int that defaults to 0.
     */
    public DoPaperArgument createDoPaperArgument(int startTime, int endTime, String blockId, String paperTitle) {
        DoPaperArgument doPaperArgument = new DoPaperArgument();
        doPaperArgument.setStartTime(startTime);
        doPaperArgument.setEndTime(endTime);
        doPaperArgument.setPaperTitle(paperTitle);
        doPaperArgument.setMockId(notesBeforeAnswerAty.getIntent().getStringExtra("mock_id"));
        doPaperArgument.setPaperId(notesBeforeAnswerAty.getIntent().getIntExtra("paper_id", 0) );
        doPaperArgument.setBlockId(blockId);
        doPaperArgument.setMockSubjectId(notesBeforeAnswerAty.getIntent().getStringExtra("mock_subject_id"));
        return doPaperArgument;
    }

    /**
     * Here the paper id is put as a String taken from pagerId, and from_mock_index is always true
     * for this screen.
     */
    public void toWriteSheet() {
        Bundle bundle = new Bundle();
        bundle.putString("paper_id", notesBeforeAnswerAty.pagerId);
        bundle.putInt("origin", notesBeforeAnswerAty.origin);
        bundle.putString("mock_subject_id", notesBeforeAnswerAty.mockSubjectId);
        bundle.putString("mock_id", notesBeforeAnswerAty.mockId);
        bundle.putBoolean("from_mock_index", true);
        notesBeforeAnswerAty.toNextActivity(notesBeforeAnswerAty, WriteAnswerSheetActivity.class, bundle);
    }

}
