/*
 * Drives the detail screen for one mock exam. It loads per-subject status and join times from the
 * server, then recomputes a local status code once per second from a counter that a Timer advances
 * and a Handler forwards to the UI thread. That code sets the bottom action button. goExercise
 * then routes a tap to a confirmation dialog, a join request and an answering screen, or to a
 * score report. Most methods share the current subject bean, the status bean, the timing fields
 * and the two status fields. getHasStatus has to run before getType so the type sees fresh server
 * data.
 */
package com.dalrotia.presenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.MockAnalysisBean;
import com.dalrotia.beans.mockExam.MockExplainResponseBean;
import com.dalrotia.beans.mockExam.MockJoinResponseBean;
import com.dalrotia.beans.mockExam.MockStatusResponseBean;
import com.dalrotia.beans.mockExam.MockSubjectBean;
import com.dalrotia.beans.mockExam.MockSubjectReponseBean;
import com.dalrotia.beans.mockExam.MockTotalReportResponseBean;
import com.dalrotia.beans.mockExam.MocklistBean;
import com.dalrotia.beans.shenlun.ShenLunArgument;
import com.dalrotia.beans.shenlun.ShenLunNotesBeforeArgument;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.presenter.BasePracticePresenter;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.NormalWebActivity;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;
import com.dalrotia.view.activity.mockExam.MockExamScoreReportActivity;
import com.dalrotia.view.widget.CustomDialog;
import com.dalrotia.view.widget.MockAnalysisDialog;
import com.dalrotia.view.widget.droptablayout.TitleListBean;
import com.dalrotia.view.widget.mockExam.MockExamDetailPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * Subclasses supply data loading, seat application and the city picker. This base class holds the
 * shared state, the status logic and the screens reached from the detail activity.
 */
public abstract class BaseMockDetailPresenter {

    //试题批改
    private static int SCORE_AFTER_RESULT = 1;
    //考试成绩统计中
    protected static int SCORE_CALCULATEING = 2;
    //考试成绩已经出来了，状态就算完了
    private static int SCORE_REPORT_RESULT = 3;
    //考试还没开始
    private static int EXAM_NOT_START = 4;
    //进入考试
    private static int TO_EXAM = 5;
    //正在考试
    private static int EXAM_ING = 6;
    //开始补考
    private static int START_MAKE_UP = 7;
    //作答补考
    private static int MAKE_UP_ING = 8;
    //未报名补考
    private static int MAKE_UP_UN_SIGN = 9;

    /**
     * The hosting activity. Every view update, API call and navigation in this class goes through
     * it, and the constructor reads its intent, so it must already carry its extras.
     */
    protected MockExamDetailActivity mockExamDetailActivity;

    /**
     * Read from the intent extra "origin"; it stays -1 when the extra is absent.
     */
    public int mockType;

    //点击进入那个模考
    public int position;

    //加入补考后变为所报名的模考
    public MocklistBean makeUpMockBean;

    public String position_id;

    //模考Id
    protected String mockId;

    //子模考Id
    public String mockSubId;

    /**
     * Record id kept after a join or a subject refresh. getType uses it to fetch statuses again
     * shortly after the answer window closes.
     */
    public String mockRecordId;

    /**
     * Registration status of the current mock. A null bean, or one with an empty record id, makes
     * joinMock return early and makes getType report the not-registered state.
     */
    public MocklistBean.StatusBean statusBean;

    //整个模考的mmockList
    protected List<MocklistBean> mockList;

    /**
     * Per-subject statuses from the last getSubjectStatus response. getHasStatus scans it for the
     * entry that matches the current subject.
     */
    public List<MockStatusResponseBean.StatusBean> statusBeans;

    /**
     * The subject currently shown. Tab and popup selection replace it, and most methods here read
     * its ids, times and paper pattern.
     */
    public MockSubjectBean mockSubjectBean = new MockSubjectBean();

    //专业课参加过的
    public List<MockSubjectBean> subjectSelectBeans = new ArrayList<>();

    //专业课选择中的
    public List<MockSubjectBean> popSelectMockSubjectList = new ArrayList<>();

    /**
     * Last status drawn by refreshToNextBtnView. It starts at -1, which matches none of the codes
     * 1 to 9, so the first call always draws the button.
     */
    private int oldStatus = -1;

    /**
     * True once the current subject has a server status entry or a local join. getType uses it to
     * choose between the registered and unregistered branches.
     */
    boolean hasStatus;

    /**
     * Join moment for the current subject, in the same units as currentTime. It is either the
     * server join time or the value currentTime had when the user joined.
     */
    private long joinTime;

    private long subjectBeginTime;

    private long subjectEndTime;

    /**
     * Clock counter that the timer task raises by 1 on every 1000 ms tick. Every window comparison
     * in getType measures against it.
     */
    public long currentTime;

    /**
     * Answer duration of the subject. It is multiplied by 60 before being added to times, so a
     * duration of 120 gives a window of 7200 counter units.
     */
    private long duration;

    /**
     * Moment the user's answer window closes. It is derived from the join time, the subject window
     * and the duration, in both setJoinTime and getHasStatus.
     */
    private long trueEndTime;

    /**
     * Start of the whole mock, copied from makeUpMockBean. Only the paired end time is read, by
     * getType.
     */
    private long mockStartTime;

    private long mockEndTime;

    /**
     * 1 means the server reports the subject as answered. getType then picks a report or scoring
     * state without looking at the time left.
     */
    private int is_response;

    /**
     * Message id that the timer task posts and the Handler checks before refreshing the status.
     */
    public final int UPDATE_TOTAL = 921;

    /**
     * Value written to status1 when the subject has no server status. None of the switch cases in
     * getType match it, so status keeps its earlier value in those branches.
     */
    public final int INIT_MOCK_STATUS = -1001;

    /**
     * The timer and its task are created together in startTimerTask and are both cancelled and
     * nulled in destoryTimeTask.
     */
    public Timer totalTimer;

    public TimerTask totalTimerTask;

    /**
     * Three-entry lists of drawables. getMockTotalReport indexes images and images_complete with
     * position, so position must be 0, 1 or 2 for those calls to succeed.
     */
    public List<Drawable> images_arrow;

    public List<Drawable> images;

    public List<Drawable> images_complete;

    /**
     * Three color entries each, in the same blue, orange and purple order as the drawable lists.
     */
    public int[] buttonColors = {R.color.cb6cdf5, R.color.cffcbb2, R.color.cd2c4ff};

    public int[] textColors = {R.color.c4982e4, R.color.ceb5f48, R.color.c795fff};


    //专业课列表
    public List<List<MockSubjectBean>> professionalCourses = new ArrayList<>();

    /**
     * Created lazily and reused, so repeated analysis requests update one dialog instead of
     * stacking new ones.
     */
    private MockAnalysisDialog mockAnalysisDialog;

    /**
     * Local status code from 1 to 9 computed by getType. It picks the button look in
     * refreshToNextBtnView, the answering path in toNotesActivity and the branch in goExercise.
     */
    private int status = -1;

    /**
     * Raw server status for the current subject: 0 to 4 when an entry exists, otherwise
     * INIT_MOCK_STATUS.
     */
    private int status1 = -1001;

    /**
     * Built with the no-argument constructor, so the Handler binds to the looper of the thread
     * that creates the presenter. Timer ticks reach the status refresh there, not on the timer
     * thread.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the refresh while no subject bean is set. Otherwise it recomputes the status
            // and redraws the button; the redraw returns early when the status has not changed.
            if (msg.what == UPDATE_TOTAL && mockSubjectBean != null) {
                getType();
                refreshToNextBtnView();
            }
        }

        ;
    };

    /**
     * Lead time in counter units. getType treats a subject as open this much before its begin
     * time.
     */
    private long fiveMinutes = 300l;

    /**
     * Reads the intent extras and loads the arrow and card drawables right away, so the drawable
     * lists are ready before any report callback uses them.
     */
    public BaseMockDetailPresenter(MockExamDetailActivity mockExamDetailActivity) {
        this.mockExamDetailActivity = mockExamDetailActivity;
        // position defaults to 0 when the extra is missing. That matches the first entry of the
        // three-entry drawable lists.
        mockType = mockExamDetailActivity.getIntent().getIntExtra("origin", -1);
        position = mockExamDetailActivity.getIntent().getIntExtra("position", 0);
        initArrowList();
    }


    /**
     * Loads three drawables per state into fixed-size lists built with Arrays.asList. The index
     * order (blue, orange, purple) must stay aligned across images_arrow, images and
     * images_complete.
     */
    private void initArrowList() {

        images_arrow = Arrays.asList(mockExamDetailActivity.getResources().getDrawable(R.mipmap.icon_mock_dropdown_blue),
                mockExamDetailActivity.getResources().getDrawable(R.mipmap.icon_mock_dropdown_orange),
                mockExamDetailActivity.getResources().getDrawable(R.mipmap.icon_mock_dropdown_purple));
        images = Arrays.asList(mockExamDetailActivity.getResources().getDrawable(R.mipmap.icon_mock_bule),
                mockExamDetailActivity.getResources().getDrawable(R.mipmap.icon_mock_orange),
                mockExamDetailActivity.getResources().getDrawable(R.mipmap.icon_mock_purple));
        images_complete = Arrays.asList(mockExamDetailActivity.getResources().getDrawable(R.mipmap.icon_mock_bule_quan),
                mockExamDetailActivity.getResources().getDrawable(R.mipmap.icon_mock_orange_quan),
                mockExamDetailActivity.getResources().getDrawable(R.mipmap.icon_mock_purple_quan));
    }


    public abstract void applyMockExamSeat();

    //显示确认的dialog
    public void showEnsureDialog(final int status, final String mock_sub_id, final String mock_subject_id, final String parent_id, final String paper_id, final long beginTime, final long endTime) {
        // Only a fresh exam entry or a fresh make-up entry asks for confirmation and a join
        // request. EXAM_ING and MAKE_UP_ING have already joined, so they go straight to the
        // answering screen.
        if (status == START_MAKE_UP || status == TO_EXAM) {
            final CustomDialog ensureDialog = new CustomDialog(mockExamDetailActivity);
            // The positive button only closes the dialog. The join is wired to the negative
            // button, whose label is replaced below by mRightButton.setText.
            ensureDialog.setPositiveButton(UIUtils.getString(R.string.later_on), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                }
            });
            ensureDialog.setNegativeButton(UIUtils.getString(R.string.start_after_mock_exam), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    joinMock(status, mock_sub_id, mock_subject_id, parent_id, paper_id, beginTime, endTime);
                }
            });
            // Picks the title and right-button text by status. START_MAKE_UP gets the make-up
            // wording; TO_EXAM gets the exam wording.
            if (status == MAKE_UP_ING || status == START_MAKE_UP) {
                ensureDialog.setTitle(UIUtils.getString(R.string.confirm_start_after_mock_exam));
                ensureDialog.mRightButton.setText(R.string.start_after_mock_exam);
            } else if (status == EXAM_ING || status == TO_EXAM) {
                ensureDialog.setTitle(UIUtils.getString(R.string.confirm_start_mock_exam_title));
                ensureDialog.mRightButton.setText(R.string.start_mock_exam);
            }
            ensureDialog.setMessage(UIUtils.getString(R.string.confirm_start_mock));
            ensureDialog.show();
        } else {
            // Already joined: no join request is made, and the answering screen opens for the
            // given subject id.
            toNotesActivity(mock_subject_id);
        }
    }


    //参加考试/补考
    protected void joinMock(int status, final String mock_sub_id, final String mock_subject_id, final String parent_id, final String paper_id, final long beginTime, final long endTime) {

        // Without a registration record id nothing is sent. The join therefore requires the mock
        // to be registered first.
        if (statusBean == null || TextUtils.isEmpty(statusBean.getRecord_id())) {
            return;
        }

        Call<String> call = mockExamDetailActivity.getPelvavexApi().getJoinMock(LoginUtils.getLoginUserId(), mock_sub_id, mock_subject_id, mockId, parent_id);
        mockExamDetailActivity.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // On a success code with a body, this path refreshes statuses, records the joined
                // subject, resets the mock list statuses and finally opens the answering screen.
                // Any other result only shows the server message, if one is present.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    MockJoinResponseBean mockJoinResponseBean = JsonTool.Gson2Bean(responseData, MockJoinResponseBean.class);
                    // Stores the subject id from the join response in PracticeManager, where the
                    // answering screens can read it.
                    PracticeManager.getInstance().setMockSubjectId(mockJoinResponseBean.getMock_subject_id());
                    // Saves the record id so getType can re-query later, and starts an async
                    // status refresh. That refresh also makes sure the second timer is running.
                    if (statusBean != null && !TextUtils.isEmpty(statusBean.getRecord_id())) {
                        mockRecordId = statusBean.getRecord_id();
                        getSubjectStatus(statusBean.getRecord_id());
                    }
                    // Adds the current subject to subjectSelectBeans once for each matching entry
                    // in the popup selection list. getType uses subjectSelectBeans to block other
                    // subjects under the same parent.
                    if (!ListUtils.isEmpty(popSelectMockSubjectList)) {
                        if (!ListUtils.isEmpty(popSelectMockSubjectList)) {
                            for (int i = 0; i < popSelectMockSubjectList.size(); i++) {
                                MockSubjectBean mockSubjectBeanTemp = popSelectMockSubjectList.get(i);
                                if (mockSubjectBeanTemp.getMock_subject_id().equals(mockSubjectBean.getMock_subject_id())) {
                                    subjectSelectBeans.add(mockSubjectBean);
                                }
                            }
                        }
                    }

                    // Marks the joined mock as status 0 and clears the status of every other mock.
                    // This path reads makeUpMockBean, so it must be set whenever mockList has
                    // entries.
                    if (!ListUtils.isEmpty(mockList) && mockList.size() > 0) {
                        for (int i = 0; i < mockList.size(); i++) {
                            MocklistBean mocklistBean = mockList.get(i);
                            if (mocklistBean.getMock_sub_id().equals(makeUpMockBean.getMock_sub_id())) {
                                if (mocklistBean.getStatus() != null) {
                                    MocklistBean.StatusBean statusBean = mocklistBean.getStatus();
                                    statusBean.setStatus(0);
                                }
                            } else {
                                mocklistBean.setStatus(null);
                            }
                        }
                    }
                    // If the server had no status for this subject yet, the join time is taken
                    // from the local counter so the answer window can be computed right away.
                    if (!hasStatus) {
                        setJoinTime();
                    }
                    // Reads the status field (not the status argument) to choose the answering
                    // path. That field comes from the last getType run.
                    toNotesActivity(mock_subject_id);
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showLovelyToast(mockExamDetailActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }


    /**
     * Records a local join at currentTime and computes the answer window with the same three-case
     * rule getHasStatus uses for server join times.
     */
    private void setJoinTime() {
        joinTime = currentTime;
        hasStatus = true;
        subjectBeginTime = mockSubjectBean.getSubject_begin();
        subjectEndTime = mockSubjectBean.getSubject_end();
        // Joined before the subject opened: the window runs from the subject start. Example: begin
        // 1000, duration 120 gives 1000 + 7200 = 8200.
        if (joinTime < subjectBeginTime) {
            trueEndTime = subjectBeginTime + duration * 60l;
        } else if (subjectBeginTime <= joinTime && joinTime < subjectEndTime) {
            trueEndTime = joinTime + duration * 60l;
            if (trueEndTime > subjectEndTime) {
                trueEndTime = subjectEndTime;
            }
        } else {
            // Joined after the subject closed (the make-up case): the window runs the full
            // duration from the join time with no cap.
            trueEndTime = joinTime + duration * 60l;
        }
    }

    //进入作答
    public void toNotesActivity(String mock_subject_id) {
        // Paper pattern 2 opens the essay pre-answer screen and pattern 1 opens the paper
        // practice. Any other pattern does nothing here; goExercise rejects it with a toast before
        // the user can get this far.
        if (mockSubjectBean.getPaper_pattern() == 2) {
            //模考申论的状态
            if (status == MAKE_UP_ING) {
                toShlunNotesBefore(mock_subject_id, -1, -1, 1);
            } else if (status == EXAM_ING) {
                // Exam entries pass the later of the join time and the subject begin as the start,
                // trueEndTime as the end, and attribute 0. Make-up entries pass -1, -1 and
                // attribute 1.
                toShlunNotesBefore(mock_subject_id, joinTime > subjectBeginTime ? joinTime : subjectBeginTime, trueEndTime, 0);
            } else if (status == MAKE_UP_ING) {
                //做过了，只能做补考，这时候使用attribute=1传参
                toShlunNotesBefore(mock_subject_id, -1, -1, 1);
            } else if (status == TO_EXAM) {
                toShlunNotesBefore(mock_subject_id, joinTime > subjectBeginTime ? joinTime : subjectBeginTime, trueEndTime, 0);
            } else if (status == START_MAKE_UP) {
                //补考
                toShlunNotesBefore(mock_subject_id, -1, -1, 1);
            }
        } else if (mockSubjectBean.getPaper_pattern() == 1) {
            //试卷题目进入答题
            if (status == MAKE_UP_ING) {
                // Integer.valueOf throws NumberFormatException if the paper id is not numeric.
                // Make-up calls take the shorter overload without times, and exam calls add the
                // start and end.
                ActionUtil.doPracticeFromMockPaper(mockExamDetailActivity, mockId, Integer.valueOf(mockSubjectBean.getPaper_id()),
                        mockSubjectBean.getMock_subject_id(),
                        3, 1);
            } else if (status == EXAM_ING) {
                // Example start: join 900, begin 1000 gives a start of 1000. Join 5000 gives a
                // start of 5000.
                ActionUtil.doPracticeFromMockPaper(mockExamDetailActivity, mockId,
                        Integer.valueOf(mockSubjectBean.getPaper_id()),
                        mockSubjectBean.getMock_subject_id(),
                        3, 0, joinTime > subjectBeginTime ? joinTime : subjectBeginTime, trueEndTime);
            } else if (status == MAKE_UP_ING) {
                ActionUtil.doPracticeFromMockPaper(mockExamDetailActivity, mockId,
                        Integer.valueOf(mockSubjectBean.getPaper_id()),
                        mockSubjectBean.getMock_subject_id(),
                        3, 1);
            } else if (status == TO_EXAM) {
                ActionUtil.doPracticeFromMockPaper(mockExamDetailActivity, mockId,
                        Integer.valueOf(mockSubjectBean.getPaper_id()),
                        mockSubjectBean.getMock_subject_id(),
                        3, 0, joinTime > subjectBeginTime ? joinTime : subjectBeginTime, trueEndTime);
            } else if (status == START_MAKE_UP) {
                ActionUtil.doPracticeFromMockPaper(mockExamDetailActivity, mockId,
                        Integer.valueOf(mockSubjectBean.getPaper_id()),
                        mockSubjectBean.getMock_subject_id(),
                        3, 1);
            }
        }
    }


    /**
     * Packs the record id, subject id, paper id, time range, mock id and attribute into one
     * argument object for the essay screen. statusBean must be non-null here.
     */
    private void toShlunNotesBefore(String mock_subject_id, long startTime, long endTime, int attribute) {
        ShenLunNotesBeforeArgument shenLunNotesBeforeArgument = new ShenLunNotesBeforeArgument();
        shenLunNotesBeforeArgument.setRecordId(statusBean.getRecord_id());
        shenLunNotesBeforeArgument.setMockSubjectId(mock_subject_id);
        shenLunNotesBeforeArgument.setPaperId(mockSubjectBean.getPaper_id());
        shenLunNotesBeforeArgument.setStartTime(startTime);
        shenLunNotesBeforeArgument.setEndTime(endTime);
        shenLunNotesBeforeArgument.setMockId(mockId);
        shenLunNotesBeforeArgument.setAttribute(attribute);
        ActionUtil.mockShenlunNotesBefore(mockExamDetailActivity, shenLunNotesBeforeArgument);
    }

    /**
     * Requests analysis entries for the current subject and shows them through showAnalysisDialog.
     * Failures and empty lists show nothing.
     */
    public void getMockExplain() {
        Call<String> call = mockExamDetailActivity.getPelvavexApi().getMockExplain(mockSubjectBean.getMock_subject_id());
        mockExamDetailActivity.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    List<MockExplainResponseBean> subject = JsonTool.Gson2List(responseData, MockExplainResponseBean.class);
                    if (ListUtils.isEmpty(subject)) {
                        return;
                    }
                    if (!ListUtils.isEmpty(subject)) {
                        showAnalysisDialog(subject);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    /**
     * Subclasses load the mock data. That data is expected to set mockId, statusBean,
     * makeUpMockBean and mockSubjectBean, which the rest of this class reads.
     */
    public abstract void fetchData();


    //设置tab切换不同
    public void refreshTabContentAll() {
        // A begin time of 0 or less hides the subject time row instead of showing a time range.
        if (mockSubjectBean.getSubject_begin() > 0) {
            mockExamDetailActivity.tvMockExamPieceTime.setText(DateUtil.getTimebetween(true, mockSubjectBean.getSubject_begin(), mockSubjectBean.getSubject_end()));
            mockExamDetailActivity.llSubjectTime.setVisibility(View.VISIBLE);
        } else {
            mockExamDetailActivity.llSubjectTime.setVisibility(View.GONE);
        }
        mockExamDetailActivity.tvVideoDescribe.setText(mockSubjectBean.getExplain_desc());
        // has_link and has_explain are independent flags: one sets the video label and its
        // dimming, the other shows or hides the course section.
        if (mockSubjectBean.getHas_link() == 1) {
            mockExamDetailActivity.tvVideo.setText(UIUtils.getString(R.string.now_look_course));
            mockExamDetailActivity.tvVideo.setAlpha(1.0f);
        } else {
            mockExamDetailActivity.tvVideo.setText(UIUtils.getString(R.string.exam_analysis_not_start));
            mockExamDetailActivity.tvVideo.setAlpha(0.5f);
        }
        if (mockSubjectBean.getHas_explain() == 1) {
            mockExamDetailActivity.tvLookCourse.setVisibility(View.VISIBLE);
            mockExamDetailActivity.llLookCourse.setVisibility(View.VISIBLE);
        } else {
            mockExamDetailActivity.tvLookCourse.setVisibility(View.GONE);
            mockExamDetailActivity.llLookCourse.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mockSubjectBean.getSub_desc())) {
            mockExamDetailActivity.tvMockExamDescribe.setText(mockSubjectBean.getSub_desc());
            mockExamDetailActivity.llSubMockDesc.setVisibility(View.VISIBLE);
        } else {
            mockExamDetailActivity.llSubMockDesc.setVisibility(View.GONE);
        }
    }


    //获取专业课列表数据
    public void getMockListExplain(final int position, final String mock_subject_id, final View view) {
        // Order: resolve the selected subject for this tab, try the cache, then recompute the
        // status from the new selection. The network fetch happens only on a cache miss.
        initPopTabSubjectBean(mock_subject_id, position);
        boolean checkGetExplain = checkGetExplain(position, mock_subject_id, view);
        refreshtoNextViewNow();

        // A cache hit has already handled the popup in checkGetExplain.
        if (checkGetExplain) return;

        Call<String> call = mockExamDetailActivity.getPelvavexApi().getMockListExplain(mock_subject_id);
        mockExamDetailActivity.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    MockSubjectReponseBean mockSubjectReponseBean = JsonTool.Gson2Bean(responseData, MockSubjectReponseBean.class);
                    if (mockSubjectReponseBean == null || ListUtils.isEmpty(mockSubjectReponseBean.getSubject())) {
                        return;
                    }
                    // Caches the sub-subject list so the next tap on this tab is answered from
                    // professionalCourses.
                    professionalCourses.add(mockSubjectReponseBean.getSubject());
                    showPopUpWindow(position, view, mockSubjectReponseBean.getSubject());
                    // Remembering the tab lets the next tap on it reopen the popup from the cache.
                    mockExamDetailActivity.oldTabPosition = position;
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    /**
     * Fetches and caches the sub-subject list the same way as getMockListExplain, but shows no
     * popup and leaves the tab position untouched.
     */
    public void getMockProfessionalSubject(final String mock_subject_id) {
        Call<String> call = mockExamDetailActivity.getPelvavexApi().getMockListExplain(mock_subject_id);
        mockExamDetailActivity.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    MockSubjectReponseBean mockSubjectReponseBean = JsonTool.Gson2Bean(responseData, MockSubjectReponseBean.class);
                    if (mockSubjectReponseBean == null || ListUtils.isEmpty(mockSubjectReponseBean.getSubject())) {
                        return;
                    }
                    professionalCourses.add(mockSubjectReponseBean.getSubject());
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }


    /**
     * Picks the previously chosen sub-subject for the tab, if there is one, and toggles the bottom
     * bar against the empty view.
     */
    public void initPopTabSubjectBean(String mock_subject_id, int position) {
        boolean selectExist = false;
        if (!ListUtils.isEmpty(popSelectMockSubjectList)) {
            for (int i = 0; i < popSelectMockSubjectList.size(); i++) {
                String parent_id = popSelectMockSubjectList.get(i).getParent_id();
                // A match needs both conditions: the entry's parent id equals the tab's subject
                // id, and the entry's title equals the text shown on the tab.
                if (mock_subject_id.equals(parent_id)) {
                    if (mockExamDetailActivity.slidingTabLayout.getTitleView(position) != null && !TextUtils.isEmpty(mockExamDetailActivity.slidingTabLayout.getTitleView(position).getText())) {
                        if (!TextUtils.isEmpty(mockExamDetailActivity.slidingTabLayout.getTitleView(position).getText().toString()) &&
                                mockExamDetailActivity.slidingTabLayout.getTitleView(position).getText().toString().equals(popSelectMockSubjectList.get(i).getTitle())) {
                            mockSubjectBean = popSelectMockSubjectList.get(i);
                            selectExist = true;
                        }
                    }
                }
            }
            // With no match, the bottom bar is hidden and the empty view is shown. mockSubjectBean
            // then keeps its previous value.
            if (selectExist) {
                mockExamDetailActivity.bottomLayout.setVisibility(View.VISIBLE);
                mockExamDetailActivity.bottomEmptyView.setVisibility(View.GONE);
            } else {
                mockExamDetailActivity.bottomLayout.setVisibility(View.GONE);
                mockExamDetailActivity.bottomEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mockExamDetailActivity.bottomEmptyView.setVisibility(View.VISIBLE);
            mockExamDetailActivity.bottomLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Looks in the cache for the list whose first entry has this parent id. Returns true on a hit
     * so the caller skips the network, and false when nothing is cached.
     */
    public boolean checkGetExplain(int position, String mock_subject_id, View view) {
        if (!ListUtils.isEmpty(professionalCourses)) {
            for (int i = 0; i < professionalCourses.size(); i++) {
                List<MockSubjectBean> mockSubjectBeanList = professionalCourses.get(i);
                // Only the first element's parent id is compared, so every cached list is taken to
                // share one parent.
                if (!ListUtils.isEmpty(mockSubjectBeanList) && mockSubjectBeanList.get(0).getParent_id().equals(mock_subject_id)) {
                    if (!ListUtils.isEmpty(mockSubjectBeanList)) {
                        // The popup opens only when the same tab is tapped a second time. The
                        // first tap on a different tab just switches position.
                        if (mockExamDetailActivity.oldTabPosition == position) {
                            showPopUpWindow(position, view, mockSubjectBeanList);
                        }
                        mockExamDetailActivity.oldTabPosition = position;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //显示选择专业课的popWindow
    private void showPopUpWindow(final int position, View view, final List<MockSubjectBean> subject) {
        // Builds a new popup on every call and stores it on the activity. Its rows are made from
        // each sub-subject's title and id.
        final List<TitleListBean> titleListBeans = new ArrayList<>();
        mockExamDetailActivity.detailPopup = new MockExamDetailPopup(mockExamDetailActivity);
        int[] viewLoc = new int[2];
        // Half of the default display height, used to pick the popup side.
        int height = mockExamDetailActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2;
        mockExamDetailActivity.slidingTabLayout.getLocationOnScreen(viewLoc);
        for (int i = 0; i < subject.size(); i++) {
            TitleListBean titleListBean = new TitleListBean();
            titleListBean.setTitle(subject.get(i).getTitle());
            titleListBean.setMock_subject_id(subject.get(i).getMock_subject_id());
            titleListBeans.add(titleListBean);
        }
        mockExamDetailActivity.detailPopup.setDataList(titleListBeans);
        mockExamDetailActivity.detailPopup.setCurrentPosition(position);
        // When the tab strip sits in the lower half of the screen, the popup opens above it with
        // the bottom-arrow background; otherwise it drops below, centered.
        if (viewLoc[1] > height) {
            mockExamDetailActivity.detailPopup.setLlParentBg(mockExamDetailActivity.getResources().getDrawable(R.drawable.icon_mock_arrow_bottom));
            mockExamDetailActivity.detailPopup.setPopupGravity(Gravity.TOP);
        } else {
            mockExamDetailActivity.detailPopup.setLlParentBg(mockExamDetailActivity.getResources().getDrawable(R.drawable.icon_bottom_drop));
            mockExamDetailActivity.detailPopup.setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }
        // Selecting a row writes its title into the tab, makes that sub-subject current, replaces
        // any earlier pick in the selection list, and then redraws the content and the button.
        mockExamDetailActivity.detailPopup.setOnSecondLevelSelect(new MockExamDetailPopup.OnSecondLevelSelect() {
            @Override
            public void onSelect(TitleListBean titleListBean, int tabPosition, int levelPosition) {
                mockExamDetailActivity.slidingTabLayout.resetCurrentPosition(titleListBean.getTitle(), position);
                mockSubjectBean = subject.get(levelPosition);
                // Compares the chosen subject's mock_subject_id with each entry's subject_id, and
                // removes matching entries while iterating by index.
                for (int i = 0; i < popSelectMockSubjectList.size(); i++) {
                    MockSubjectBean mockSubjectBeanTemp = popSelectMockSubjectList.get(i);
                    if (mockSubjectBean.getMock_subject_id().equals(mockSubjectBeanTemp.getSubject_id())) {
                        popSelectMockSubjectList.remove(mockSubjectBeanTemp);
                    }
                }
                // Adds the current pick to the selection list. initPopTabSubjectBean finds it
                // there later by parent id and tab title.
                popSelectMockSubjectList.add(mockSubjectBean);
                mockExamDetailActivity.bottomLayout.setVisibility(View.VISIBLE);
                mockExamDetailActivity.bottomEmptyView.setVisibility(View.GONE);
                refreshTabContentAll();
                refreshtoNextViewNow();
            }

            @Override
            public void onDismiss(int tabPosition) {
                // Dismissing the popup sets an empty title on the tab it was opened from.
                mockExamDetailActivity.slidingTabLayout.resetCurrentPosition("", tabPosition);
            }
        });
        mockExamDetailActivity.detailPopup.showPopupWindow(view);
    }

    /**
     * Fetches the overall score report. With data, the report block is shown on the plain card;
     * without it, the report is hidden and the completed card is used. Both card paths index by
     * position.
     */
    public void getMockTotalReport() {
        Call<String> call = mockExamDetailActivity.getPelvavexApi().getMockTotalReport(mockSubId, LoginUtils.getLoginUserId(), position_id,mockId);
        mockExamDetailActivity.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    MockTotalReportResponseBean mockTotalReportResponseBean = JsonTool.Gson2Bean(responseData, MockTotalReportResponseBean.class);
                    if (mockTotalReportResponseBean == null) {
                        return;
                    }
                    setMockScoreReportData(mockTotalReportResponseBean);
                    changeCompareTarget();
                    mockExamDetailActivity.llTotalReport.setVisibility(View.VISIBLE);
                    // The card background is chosen by position, so position must stay within 0 to
                    // 2.
                    mockExamDetailActivity.mockDetailHead.llHeadCard.setBackground(images.get(position));
                } else {
                    mockExamDetailActivity.llTotalReport.setVisibility(View.GONE);
                    mockExamDetailActivity.mockDetailHead.llHeadCard.setBackground(images_complete.get(position));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                mockExamDetailActivity.llTotalReport.setVisibility(View.GONE);
                mockExamDetailActivity.mockDetailHead.llHeadCard.setBackground(images_complete.get(position));
            }
        });
    }

    /**
     * Fills the header with the average and high scores to one decimal, the user's score, and the
     * total as "/ total". It then shows the share of candidates beaten.
     */
    public void setMockScoreReportData(MockTotalReportResponseBean mockTotalReportResponseBean) {
        mockExamDetailActivity.mockDetailHead.averageScore.setText(NumberUtil.saveOnePostionAfterPoint(mockTotalReportResponseBean.getAvg()));
        mockExamDetailActivity.mockDetailHead.highScore.setText(NumberUtil.saveOnePostionAfterPoint(mockTotalReportResponseBean.getMax()));
        mockExamDetailActivity.mockDetailHead.mock_exam_score.setText(mockTotalReportResponseBean.getScore());
        mockExamDetailActivity.mockDetailHead.tv_total_score.setText("/ " + mockTotalReportResponseBean.getTotal_score());
        // The percentage is (total - greater) / total * 100, truncated to an int. Example: total
        // 200, greater 30 gives 170 / 200 * 100 = 85%. With no candidates, 100% is shown.
        if (mockTotalReportResponseBean.getTotal_num() > 0) {
            int defeatPercent = 0;
            try {
                double greater = mockTotalReportResponseBean.getGreater_num();
                double total = mockTotalReportResponseBean.getTotal_num();
                defeatPercent = (int) ((total - greater) / total * 100);
                mockExamDetailActivity.mockDetailHead.itvBeatRate.setText(defeatPercent + "%");
            } catch (Exception e) {
            }
        } else {
            mockExamDetailActivity.mockDetailHead.itvBeatRate.setText("100%");
        }
    }


    //设置对比对象
    public void changeCompareTarget() {
        // Chooses the comparison label: by job when a position id is saved, otherwise by the
        // user's exam area.
        String isPosition;
        // The key is built from the user id, the exam id and a fixed suffix. A missing value
        // returns -1, which means no position has been chosen.
        int userPositionId = Sputils.getInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId()
                + "_" + "MockExamDetailActivity", -1);
        if (userPositionId == -1) {
            isPosition = "0";
        } else {
            isPosition = "1";
        }
        if (!TextUtils.isEmpty(isPosition) && "1".equals(isPosition)) { //按职位
            mockExamDetailActivity.mockDetailHead.tv_show_compare.setText
                    (mockExamDetailActivity.getString(R.string.as_job_info_student));
            mockExamDetailActivity.mockDetailHead.tv_show_compare.requestLayout();
        } else {//按城市
            String userExamCity = LoginUtils.getUserExamArea();
            if (!TextUtils.isEmpty(userExamCity)) {
                // Replaces the word for exam with the word for examinee, so the area reads as a
                // group of candidates. An empty area leaves the label unchanged.
                if (userExamCity.contains("考试")) {
                    userExamCity = userExamCity.replace("考试", "考生");
                }
                mockExamDetailActivity.mockDetailHead.tv_show_compare.setText(userExamCity);
                mockExamDetailActivity.mockDetailHead.tv_show_compare.requestLayout();
            }
        }
    }

    /**
     * Turns the analysis entries into dialog rows and counts the ones with a URL.
     */
    public void showAnalysisDialog(List<MockExplainResponseBean> subject) {
        int count = 0;
        String url = null;
        List<MockAnalysisBean> mockAnalysisBeanList = new ArrayList<>();
        for (int i = 0; i < subject.size(); i++) {
            MockAnalysisBean mockAnalysisBean = new MockAnalysisBean();
            mockAnalysisBean.setTitle(subject.get(i).getTitle());
            mockAnalysisBean.setUrl(subject.get(i).getUrl());
            mockAnalysisBeanList.add(mockAnalysisBean);
            if (!TextUtils.isEmpty(mockAnalysisBean.getUrl())) {
                count++;
                url = mockAnalysisBean.getUrl();
            }
        }

        // Exactly one URL skips the dialog and opens that page directly; url holds the last URL
        // seen, which is the only one. Zero or several URLs show the dialog list instead.
        if (count == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("to_web_rul", url);
            mockExamDetailActivity.toNextActivity(mockExamDetailActivity, NormalWebActivity.class, bundle);
        } else {
            if (mockAnalysisDialog == null) {
                mockAnalysisDialog = new MockAnalysisDialog(mockExamDetailActivity);
            }
            mockAnalysisDialog.setData(mockAnalysisBeanList);
            if (!mockAnalysisDialog.isShowing()) {
                mockAnalysisDialog.show();
            }
        }

    }


    /**
     * Redraws the bottom action button for the current status. Timer ticks call this every second,
     * so it returns early when the status has not changed.
     */
    public void refreshToNextBtnView() {
        if (oldStatus == status) {
            return;
        }
        oldStatus = status;
        // Each status sets the label, the text color, the background color and whether the score
        // fields show. Only SCORE_REPORT_RESULT shows the user's score and the total, which
        // getHasStatus fills in.
        if (status == MAKE_UP_ING) {
            mockExamDetailActivity.shapeTextReport.setNormalColor(R.color.c6494fe);
            mockExamDetailActivity.tvScoreReport.setText(R.string.previous_mock_exam_ing);
            mockExamDetailActivity.shapeTextReport.setVisibility(View.VISIBLE);
            mockExamDetailActivity.scoreReportMyScore.setVisibility(View.GONE);
            mockExamDetailActivity.scoreReportTotalScore.setVisibility(View.GONE);
            mockExamDetailActivity.tvScoreReport.setTextColor(mockExamDetailActivity.getResources().getColor(R.color.white));
            mockExamDetailActivity.shapeTextReport.setShapeBackGround(
                    mockExamDetailActivity.getResources().getColor(R.color.c6494fe), mockExamDetailActivity.getResources().getColor(R.color.c6494fe));
        } else if (status == SCORE_AFTER_RESULT) {
            mockExamDetailActivity.tvScoreReport.setText(R.string.score_later_publish);
            mockExamDetailActivity.shapeTextReport.setVisibility(View.VISIBLE);
            mockExamDetailActivity.scoreReportMyScore.setVisibility(View.GONE);
            mockExamDetailActivity.scoreReportTotalScore.setVisibility(View.GONE);
            mockExamDetailActivity.tvScoreReport.setTextColor(mockExamDetailActivity.getResources().getColor(R.color.c7d829a));
            mockExamDetailActivity.shapeTextReport.setShapeBackGround(
                    mockExamDetailActivity.getResources().getColor(R.color.cf2f3f7), mockExamDetailActivity.getResources().getColor(R.color.cf2f3f7));
        } else if (status == SCORE_REPORT_RESULT) {
            mockExamDetailActivity.tvScoreReport.setText(R.string.see_report);
            mockExamDetailActivity.shapeTextReport.setVisibility(View.VISIBLE);
            mockExamDetailActivity.shapeTextReport.setShapeBackGround(
                    mockExamDetailActivity.getResources().getColor(R.color.cedeef2), mockExamDetailActivity.getResources().getColor(R.color.cedeef2));
            mockExamDetailActivity.tvScoreReport.setTextColor(mockExamDetailActivity.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            mockExamDetailActivity.scoreReportMyScore.setVisibility(View.VISIBLE);
            mockExamDetailActivity.scoreReportTotalScore.setVisibility(View.VISIBLE);
        } else if (status == EXAM_ING) {
            mockExamDetailActivity.tvScoreReport.setText(R.string.mock_exam_join);
            mockExamDetailActivity.scoreReportMyScore.setVisibility(View.GONE);
            mockExamDetailActivity.scoreReportTotalScore.setVisibility(View.GONE);
            mockExamDetailActivity.tvScoreReport.setTextColor(mockExamDetailActivity.getResources().getColor(R.color.white));
            mockExamDetailActivity.shapeTextReport.setVisibility(View.VISIBLE);
            mockExamDetailActivity.shapeTextReport.setShapeBackGround(
                    mockExamDetailActivity.getResources().getColor(R.color.c6494fe), mockExamDetailActivity.getResources().getColor(R.color.c6494fe));
        } else if (status == EXAM_NOT_START) {
            mockExamDetailActivity.tvScoreReport.setText(R.string.exam_not_allow_start);
            mockExamDetailActivity.scoreReportMyScore.setVisibility(View.GONE);
            mockExamDetailActivity.scoreReportTotalScore.setVisibility(View.GONE);
            mockExamDetailActivity.shapeTextReport.setVisibility(View.VISIBLE);
            mockExamDetailActivity.tvScoreReport.setTextColor(mockExamDetailActivity.getResources().getColor(R.color.c7d829a));
            mockExamDetailActivity.shapeTextReport.setShapeBackGround(
                    mockExamDetailActivity.getResources().getColor(R.color.cf2f3f7), mockExamDetailActivity.getResources().getColor(R.color.cf2f3f7));
        } else if (status == TO_EXAM) {
            mockExamDetailActivity.tvScoreReport.setText(R.string.mock_exam_enter_exam);
            mockExamDetailActivity.scoreReportMyScore.setVisibility(View.GONE);
            mockExamDetailActivity.scoreReportTotalScore.setVisibility(View.GONE);
            mockExamDetailActivity.shapeTextReport.setVisibility(View.VISIBLE);
            mockExamDetailActivity.tvScoreReport.setTextColor(mockExamDetailActivity.getResources().getColor(R.color.white));
            mockExamDetailActivity.shapeTextReport.setShapeBackGround(
                    mockExamDetailActivity.getResources().getColor(R.color.c6494fe), mockExamDetailActivity.getResources().getColor(R.color.c6494fe));
        } else if (status == SCORE_CALCULATEING) {
            mockExamDetailActivity.tvScoreReport.setText(R.string.paper_teacher_corrent);
            mockExamDetailActivity.scoreReportMyScore.setVisibility(View.GONE);
            mockExamDetailActivity.shapeTextReport.setVisibility(View.VISIBLE);
            mockExamDetailActivity.scoreReportTotalScore.setVisibility(View.GONE);
            mockExamDetailActivity.tvScoreReport.setTextColor(mockExamDetailActivity.getResources().getColor(R.color.c7d829a));
            mockExamDetailActivity.shapeTextReport.setShapeBackGround(
                    mockExamDetailActivity.getResources().getColor(R.color.cf2f3f7), mockExamDetailActivity.getResources().getColor(R.color.cf2f3f7));
        } else if (status == MAKE_UP_UN_SIGN) {
            mockExamDetailActivity.tvScoreReport.setText(R.string.paper_teacher_corrent);
            mockExamDetailActivity.scoreReportMyScore.setVisibility(View.GONE);
            mockExamDetailActivity.scoreReportTotalScore.setVisibility(View.GONE);
            mockExamDetailActivity.tvScoreReport.setTextColor(mockExamDetailActivity.getResources().getColor(R.color.c7d829a));
            mockExamDetailActivity.shapeTextReport.setVisibility(View.GONE);
            mockExamDetailActivity.shapeTextReport.setShapeBackGround(
                    mockExamDetailActivity.getResources().getColor(R.color.cf2f3f7), mockExamDetailActivity.getResources().getColor(R.color.cf2f3f7));
        } else {
            // Reached for START_MAKE_UP, which no earlier branch names: a make-up entry styled
            // like the active states.
            mockExamDetailActivity.tvScoreReport.setText(R.string.start_after_mock_exam);
            mockExamDetailActivity.scoreReportMyScore.setVisibility(View.GONE);
            mockExamDetailActivity.scoreReportTotalScore.setVisibility(View.GONE);
            mockExamDetailActivity.tvScoreReport.setTextColor(mockExamDetailActivity.getResources().getColor(R.color.white));
            mockExamDetailActivity.shapeTextReport.setVisibility(View.VISIBLE);
            mockExamDetailActivity.shapeTextReport.setShapeBackGround(
                    mockExamDetailActivity.getResources().getColor(R.color.c6494fe), mockExamDetailActivity.getResources().getColor(R.color.c6494fe));
        }
    }


    /**
     * makeUpMockBean must be non-null here. With a record id, statuses are reloaded and the timer
     * starts in that callback; without one, only the timer starts.
     */
    public void refreshSubject() {
        if (makeUpMockBean.getStatus() != null && !TextUtils.isEmpty(makeUpMockBean.getStatus().getRecord_id())) {
            mockRecordId = makeUpMockBean.getStatus().getRecord_id();
            getSubjectStatus(makeUpMockBean.getStatus().getRecord_id());
        } else {
            startTimerTask();
        }
    }


    /**
     * An empty record id returns without a request and without starting the timer.
     */
    public void getSubjectStatus(String recordId) {
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        Call<String> call = mockExamDetailActivity.getPelvavexApi().getSubjectStatus(recordId);
        mockExamDetailActivity.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // The pull-to-refresh ends on both success and failure, so the spinner never stays
                // up.
                mockExamDetailActivity.refreshLayout.finishRefresh();
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    MockStatusResponseBean mockStatusResponseBean = JsonTool.Gson2Bean(responseData, MockStatusResponseBean.class);
                    // A body that parses to null makes getStatus throw here, before the timer
                    // start below.
                    statusBeans = mockStatusResponseBean.getStatus();
                    getHasStatus();
                }
                // Starts the timer after every response, successful or not. Repeated calls are
                // harmless because startTimerTask only creates what is missing.
                startTimerTask();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                mockExamDetailActivity.refreshLayout.finishRefresh();
                startTimerTask();
            }
        });
    }


    /**
     * Starts one 1-second timer that raises currentTime and posts UPDATE_TOTAL. The task is only
     * created when none exists, so repeated calls do not add timers.
     */
    public void startTimerTask() {
        if (totalTimerTask == null) {
            totalTimerTask = new TimerTask() {
                @Override
                public void run() {
                    currentTime = currentTime + 1;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(UPDATE_TOTAL);
                    }
                }
            };
            // Runs with no initial delay and then every 1000 ms. Cancelled Timers cannot be
            // reused, which is why destoryTimeTask nulls them.
            if (totalTimer == null) {
                totalTimer = new Timer();
                totalTimer.schedule(totalTimerTask, 0, 1000);
            }
        }
    }


    /**
     * Recomputes hasStatus, status1, is_response, joinTime and trueEndTime for the current subject
     * from the last server statuses. It also loads the subject and mock windows that getType
     * compares against.
     */
    public void getHasStatus() {
        //保证每次都从未报名开始
        hasStatus = false;
        // With no current subject id, the detail section is made invisible and all timing fields
        // keep their old values.
        if (mockSubjectBean != null && !TextUtils.isEmpty(mockSubjectBean.getMock_subject_id())) {
            mockExamDetailActivity.llDetailPiece.setVisibility(View.VISIBLE);
            subjectBeginTime = mockSubjectBean.getSubject_begin();
            subjectEndTime = mockSubjectBean.getSubject_end();
            duration = mockSubjectBean.getDuration();
            // makeUpMockBean must already be set when a subject is selected.
            mockStartTime = makeUpMockBean.getMock_sub_begin();
            mockEndTime = makeUpMockBean.getMock_sub_end();
            // Clears the stored record sub id so that a subject without a status entry cannot
            // reuse the previous one.
            PracticeManager.getInstance().setRecordSubId("");
            if (!ListUtils.isEmpty(statusBeans)) {
                for (int i = 0; i < statusBeans.size(); i++) {
                    MockStatusResponseBean.StatusBean statusBean = statusBeans.get(i);
                    // Every matching entry overwrites the fields, so the last match in the list
                    // wins.
                    if (mockSubjectBean.getMock_subject_id().equals(statusBean.getMock_subject_id())) {
                        status1 = statusBean.getStatus();
                        is_response = statusBean.getIs_response();
                        joinTime = statusBean.getJoin_time();
                        PracticeManager.getInstance().setRecordSubId(statusBean.getRecord_sub_id());
                        hasStatus = true;
                        // Same three-case window as setJoinTime, here using the server join time.
                        if (joinTime < subjectBeginTime) {
                            trueEndTime = subjectBeginTime + duration * 60l;
                        } else if (subjectBeginTime <= joinTime && joinTime < subjectEndTime) {
                            trueEndTime = joinTime + duration * 60l;
                            if (trueEndTime > subjectEndTime) {
                                trueEndTime = subjectEndTime;
                            }
                        } else {
                            trueEndTime = joinTime + duration * 60l;
                        }
                        // Server status 4 fills the score and total fields that
                        // SCORE_REPORT_RESULT shows, once the subject info carries a total score.
                        if (statusBean.getStatus() == 4) {
                            if (statusBean.getSubjectinfo() != null && !TextUtils.isEmpty(statusBean.getSubjectinfo().getScore())) {
                                mockExamDetailActivity.scoreReportMyScore.setText(NumberUtil.saveOnePostionAfterPoint(statusBean.getScore()));
                                mockExamDetailActivity.scoreReportTotalScore.setText("/" + statusBean.getSubjectinfo().getScore());
                            }
                        }
                    }
                }
            }
        } else {
            mockExamDetailActivity.llDetailPiece.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Full refresh of the button. getHasStatus must run first because getType reads the fields it
     * sets.
     */
    public void refreshtoNextViewNow() {
        getHasStatus();
        getType();
        refreshToNextBtnView();
    }


    //获取是否能补考和补考状态
    public int getType() {
        //未报名
        if (!hasStatus) {
            // Maps the counter, the subject and mock windows, the registration and the server
            // status onto one of the local codes 1 to 9. It stores the code in status and returns
            // it. Unregistered subjects first drop their join data.
            status1 = INIT_MOCK_STATUS;
            joinTime = 0;
            trueEndTime = 0;
        }

        //考试结束
        if (currentTime > subjectEndTime) {
            // After the subject closes and not joined: no record gives MAKE_UP_UN_SIGN. With a
            // record, the status stays MAKE_UP_UN_SIGN until currentTime reaches mockEndTime, and
            // from then on it is START_MAKE_UP.
            if (!hasStatus) {
                if (statusBean == null || TextUtils.isEmpty(statusBean.getRecord_id())) {
                    status = MAKE_UP_UN_SIGN;
                } else {
                    if (currentTime < mockEndTime) {
                        status = MAKE_UP_UN_SIGN;
                    } else {
                        status = START_MAKE_UP;
                    }
                }
                //已报名
            } else {
                // Answered subjects show the report once the server status is 4, and the scoring
                // state otherwise.
                if (is_response == 1) {
                    if (status1 == 4) {
                        status = SCORE_REPORT_RESULT;
                    } else {
                        status = SCORE_CALCULATEING;
                    }
                    //考试未完成
                } else {
                    // Server statuses 0 and 1 stay in the make-up answering state until the answer
                    // window passes trueEndTime. Statuses 2 and 3 mean scoring, and 4 means the
                    // report is ready.
                    switch (status1) {
                        case 0:
                        case 1:
                            if (currentTime > trueEndTime) {
                                status = SCORE_CALCULATEING;
                            } else {
                                status = MAKE_UP_ING;
                            }
                            break;
                        case 2:
                        case 3:
                            status = SCORE_CALCULATEING;
                            break;
                        case 4:
                            status = SCORE_REPORT_RESULT;
                            break;
                    }
                }
            }
            //考试开始
        } else if (subjectBeginTime - fiveMinutes < currentTime && currentTime <= subjectEndTime) {
            // The open window begins fiveMinutes before the subject begin. Example: begin 1000
            // makes 701 to 10000 count as open, and 700 or less falls to the not-started branch.
            if (!hasStatus) {
                if (statusBean == null || TextUtils.isEmpty(statusBean.getRecord_id())) {
                    status = MAKE_UP_UN_SIGN;
                } else {
                    status = TO_EXAM;
                }
            } else {
                //已报名
                if (is_response == 1) {
                    if (status1 == 4) {
                        status = SCORE_REPORT_RESULT;
                    } else {
                        status = SCORE_AFTER_RESULT;
                    }
                    //考试未完成
                } else {
                    // Same server-status mapping as after the subject closes, but the pending
                    // state here is SCORE_AFTER_RESULT and active answering is EXAM_ING.
                    switch (status1) {
                        case 0:
                        case 1:
                            if (currentTime > trueEndTime) {
                                status = SCORE_AFTER_RESULT;
                            } else {
                                status = EXAM_ING;
                            }
                            break;
                        case 2:
                        case 3:
                            status = SCORE_AFTER_RESULT;
                            break;
                        case 4:
                            status = SCORE_REPORT_RESULT;
                            break;
                    }
                }
            }
        } else {
            //考试还没开始
            if (statusBean == null || TextUtils.isEmpty(statusBean.getRecord_id())) {
                // Before the window opens, registration alone decides between MAKE_UP_UN_SIGN and
                // EXAM_NOT_START.
                status = MAKE_UP_UN_SIGN;
            } else {
                status = EXAM_NOT_START;
            }
        }

        // Only one subject per parent may be joined. Any other joined subject under the same
        // parent overrides the status with MAKE_UP_UN_SIGN.
        if (!ListUtils.isEmpty(subjectSelectBeans)) {
            if (mockSubjectBean != null && !TextUtils.isEmpty(mockSubjectBean.getMock_subject_id())) {
                for (int i = 0; i < subjectSelectBeans.size(); i++) {
                    //只能参加一门专业课
                    if (!mockSubjectBean.getMock_subject_id().equals(subjectSelectBeans.get(i).getMock_subject_id())
                            && mockSubjectBean.getParent_id().equals(subjectSelectBeans.get(i).getParent_id())) {
                        status = MAKE_UP_UN_SIGN;
                    }
                }
            }
        }


        // Exact equality triggers one status reload on the tick 3 units after the answer window
        // closes, provided a record id was saved.
        if (currentTime == trueEndTime + 3 && !TextUtils.isEmpty(mockRecordId)) {
            getSubjectStatus(mockRecordId);
        }

        return status;
    }


    //进入考试或者成绩报告
    public void goExercise() {
        // Only paper patterns 1 and 2 have answering and report screens. Anything else shows a
        // toast and stops.
        if (mockSubjectBean.getPaper_pattern() != 2 && mockSubjectBean.getPaper_pattern() != 1) {
            ToastUtils.showLovelyToast(UIUtils.getContext(),
                    mockExamDetailActivity.getString(R.string.type_unsupported));
            return;
        }


        // Stores the mock, subject and paper ids in PracticeManager before any navigation, for the
        // screens opened next.
        PracticeManager.getInstance().setMockId(mockSubjectBean.getMock_id());
        PracticeManager.getInstance().setMockSubjectId(mockSubjectBean.getMock_subject_id());
        PracticeManager.getInstance().setPaperId(mockSubjectBean.getPaper_id());

        // When the report is ready, pattern 2 opens the essay score report and pattern 1 opens
        // MockExamScoreReportActivity.
        if (status == SCORE_REPORT_RESULT) {
            if (mockSubjectBean.getPaper_pattern() == 2) {
                toShenLunReport();
            } else if (mockSubjectBean.getPaper_pattern() == 1) {
                mockExamDetailActivity.toNextActivity(mockExamDetailActivity, MockExamScoreReportActivity.class);
            }
            return;
        }

        // Active statuses go through showEnsureDialog, which decides between confirm-and-join and
        // direct entry. Every other status ignores the tap.
        if (status == MAKE_UP_ING || status == START_MAKE_UP
                || status == EXAM_ING || status == TO_EXAM) {
            showEnsureDialog(status, mockSubjectBean.getMock_sub_id(),
                    mockSubjectBean.getMock_subject_id(), mockSubjectBean.getParent_id(),
                    mockSubjectBean.getPaper_id(), mockSubjectBean.getSubject_begin(), mockSubjectBean.getSubject_end());
        }


    }


    /**
     * The essay score report is keyed by the mock-exam origin, the paper id and the record sub id
     * that getHasStatus stored.
     */
    private void toShenLunReport() {
        ShenLunArgument shenLunArgument = new ShenLunArgument();
        shenLunArgument.setOrgin(BasePracticePresenter.Origin.MOCK_EXAM.getValue());
        shenLunArgument.setPaper_id(mockSubjectBean.getPaper_id());
        shenLunArgument.setRecordSubId(PracticeManager.getInstance().getRecordSubId());
        ActionUtil.mockShenLunScoreReport(mockExamDetailActivity, shenLunArgument);
    }

    public abstract void showChoiceCityPopWindow();

    /**
     * Stops the second timer and drops any pending UPDATE_TOTAL messages, so no refresh runs after
     * teardown.
     */
    public void destoryTimeTask() {
        //销毁计时器
        if (totalTimerTask != null) {
            totalTimerTask.cancel();
            if (totalTimer != null) {
                totalTimer.cancel();
            }
            // Nulling both lets a later startTimerTask build a fresh Timer and task.
            totalTimerTask = null;
            totalTimer = null;
        }
        if (mHandler != null) {
            // A null token removes every queued callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
