/*
 * Pages through the wrong answers of a score report, one question per page, and loads question
 * details lazily in windows. initData turns the intent's wrong-item list into placeholder entries
 * that hold only question ids. checkRequestData then fetches up to eleven entries on either side
 * of the start page. Swipes call nextPager or upPager, which fetch the next window ahead or behind
 * when the entry two pages away is still a placeholder. Each response overwrites placeholders in
 * mDataSet from the window start and refreshes the collect icon, which in turn drives adding the
 * question to the note book or removing it.
 */
package com.dalrotia.view.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dalrotia.adapters.analysis.AnalysisAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.exercisebook.ScoreReportWrongItem;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.events.analysis.GetQuestionEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class ErrorAnalysisPage extends BaseActivity {

    @BindView(R.id.error_analysis_viewPager)
    ViewPager viewPager;
    @BindView(R.id.currentPosition)
    TextView currentPosition;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.feed_back)
    ImageView ivFeedback;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;
    @BindView(R.id.font_size)
    ImageView ivFontSize;


    private int origin;//关联的科目id
    private String examId;//试卷类型的id,考试身份id

    /**
     * Also reset to the pager's item on every scroll state change. A GetQuestionEvent reloads
     * around this page, and checkData moves the pager back to it after each request.
     */
    private int beginPosition;   //跳转进来的位置
    /**
     * Pager item captured when a drag starts; onPageSelected compares the new page with it to tell
     * forward moves from backward ones.
     */
    private int mViewPagerIndex; //下一步还是上一步
    /**
     * Index into mDataSet used by collect, feedback and the icon refresh; it is clamped to the
     * last entry after each load.
     */
    private int mCurrentPosition = 0;  //当前位置

    private String channel; //题库的标识

    private AnalysisAdapter analysisAdapter;
    /**
     * One entry per wrong item, in intent order. It is only grown in initData; loads replace
     * placeholders in place with set.
     */
    private List<MyPaperNoLevelListDataDetail> mDataSet = new ArrayList<>();

    /**
     * When true, the next successful load calls notifyDataSetChanged once. It starts true for the
     * first load and is set again by GetQuestionEvent.
     */
    private boolean isRefresh = true;

    /**
     * Values sent as the channel argument of the analysis request.
     */
    public static final String TIKU_CHANNEL = "1";
    public static final String NWN_CHANNEL = "2";

    private String requestChannel = TIKU_CHANNEL;
    private String userId;//用户id
    /**
     * Start index of the last requested window, passed along so the response is written back from
     * there.
     */
    private int index;
    /**
     * Record id of the last item in the last requested window, sent with the request.
     */
    private String recordId;
    private ArrayList<ScoreReportWrongItem> wrongItems;

    /**
     * Submit time from the intent, 0 when absent, sent as a string with each analysis request.
     */
    private long submitTime = 0L;


    @Override
    protected int getLayout() {
        return R.layout.activity_error_analysis_page;
    }


    @Override
    protected void initView() {
        analysisAdapter = new AnalysisAdapter(getSupportFragmentManager(), mDataSet);
        viewPager.setAdapter(analysisAdapter);
    }

    @Override
    protected void initData() {
        examId = LoginUtils.getUserExamId();
        userId = LoginUtils.getLoginUserId();
        channel = getIntent().getStringExtra("channel_key");
        origin = getIntent().getIntExtra("origin", -1);
        beginPosition = getIntent().getIntExtra("begin_position", 0);
        submitTime = getIntent().getLongExtra("submit_time", 0L);
        boolean isEvaluate = getIntent().getBooleanExtra("is_evaluate", false);
        boolean isQuweiMock = getIntent().getBooleanExtra("is_quwei_mock", false);
        wrongItems = (ArrayList<ScoreReportWrongItem>) getIntent().getSerializableExtra("question_ids");
        mCurrentPosition = beginPosition;


        // An empty channel or "tiku_channel" uses the question-bank channel and shows feedback;
        // collect is also shown unless this is an evaluation or isQuweiMock. "nwn_channel" hides
        // both buttons, and any other value keeps the default channel and the layout's visibility.
        if (TextUtils.isEmpty(channel)) {
            requestChannel = TIKU_CHANNEL;
            collect.setVisibility(View.VISIBLE);
            ivFeedback.setVisibility(View.VISIBLE);
            collect.setVisibility(isQuweiMock || isEvaluate ? View.GONE : View.VISIBLE);

        } else if (channel.equals("nwn_channel")) {
            requestChannel = NWN_CHANNEL;
            collect.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
        } else if (channel.equals("tiku_channel")) {
            requestChannel = TIKU_CHANNEL;
            collect.setVisibility(View.VISIBLE);
            ivFeedback.setVisibility(View.VISIBLE);
            collect.setVisibility(isQuweiMock || isEvaluate ? View.GONE : View.VISIBLE);
        }

        // Placeholders carry only the question id, so the pager knows the full page count before
        // any details load.
        if (!ListUtils.isEmpty(wrongItems)) {
            for (ScoreReportWrongItem scoreReportWrongItem : wrongItems) {
                String questionId = scoreReportWrongItem.getQuestion_id();

                MyPaperNoLevelListDataDetail beans = new MyPaperNoLevelListDataDetail();
                beans.setQuestion_id(questionId);
                mDataSet.add(beans);
            }
            analysisAdapter.notifyDataSetChanged();
            // The empty frame covers the pager until the first request returns; both callbacks
            // hide it.
            flEmpty.setVisibility(View.VISIBLE);

            // Example: starting at index 15 of 30 requests entries 4 through 26.
            checkRequestData(beginPosition);

            // Shown 1-based, so index 0 reads as question 1 of the total.
            currentPosition.setText(getString(R.string.practice_current_position, beginPosition + 1, wrongItems.size()));
        } else {
            // With no wrong items there is nothing to page, so the activity closes.
            finish();
        }

    }

    @Override
    protected void initListener() {
        // The guard avoids registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
        RichText.initCacheDir(getApplicationContext());

        //滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mViewPagerIndex holds the page where the last drag began. A larger position is
                // handled as a forward swipe, and anything else as backward.
                if (mViewPagerIndex < position) {
                    nextPager(position);
                } else {
                    upPager(position);
                }
                mCurrentPosition = position;
                currentPosition.setText(getString(R.string.practice_current_position, position + 1, wrongItems.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the start page is recorded only
                // when a drag begins.
                if (state == 1) {
                    mViewPagerIndex = viewPager.getCurrentItem();
                }
                // Runs on every state change, which keeps beginPosition on the shown page for
                // GetQuestionEvent reloads.
                beginPosition = viewPager.getCurrentItem();

                // Keeps the collect icon in step with the current question's note_exist after a
                // swipe.
                MyPaperNoLevelListDataDetail bean = mDataSet.get(mCurrentPosition);
                refreshAddExerciseBook(bean);
            }
        });

    }

    @OnClick({R.id.back, R.id.collect, R.id.feed_back,R.id.font_size})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.collect:       //收藏
                doCollect();
                break;
            case R.id.feed_back:     //反馈
                questionFeedBack();
                break;
            case R.id.font_size:     //字体大小
                showFontSizeDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();

        // Pairs with the registration in initListener.
        EventBus.getDefault().unregister(mActivity);
    }

    /**
     * 上一页
     * @param position
     */
    private void upPager(int position) {
        // Checks the entry two pages back, or entry 0 near the start. If it is still a
        // placeholder, it loads up to eleven entries ending just before the current page. Example:
        // position 15 checks 13 and loads 4 through 14; position 8 checks 6 and loads 0 through 7.
        boolean isload;
        if (position - 2 <= 0) {
            isload = mDataSet.get(0).isLoaded();
        } else {
            isload = mDataSet.get(position - 2).isLoaded();
        }

        if (!isload) {
            if (position - 11 <= 0) {
                checkData(0, position - 1);
            } else {
                checkData(position - 11, position - 1);
            }
        }
    }

    /**
     * 下一页
     * @param position
     */
    private void nextPager(int position) {
        // Checks the entry two pages ahead; a position past the end counts as loaded, so nothing
        // is fetched near the last page. Example with 30 entries: position 5 checks 7 and loads 7
        // through 16; position 20 checks 22 and loads 22 through 29.
        boolean isload;

        if ((position + 2) > mDataSet.size() - 1) {
            isload = true;
        } else {
            isload = mDataSet.get(position + 2).isLoaded();
        }

        if (!isload) {
            if (position + 11 > mDataSet.size() - 1) {
                checkData(position + 2, mDataSet.size() - 1);
            } else {
                checkData(position + 2, position + 11);
            }
        }
    }

    /**
     * 校验数据，用来信息获取展示
     *
     * @param beginPosition 开始位置
     */
    private void checkRequestData(int beginPosition) {
        int startPosition = 0;
        int endPosition = 0;
        // At 10 or below, beginPosition - 11 would be negative, so the window starts at 0. Example
        // with 30 entries: start 5 gives 0 to 16, and start 20 gives 9 to 29.
        if (beginPosition <= 10) {
            startPosition = 0;
            endPosition = ((beginPosition + 11) > mDataSet.size() - 1) ? mDataSet.size() - 1 : (beginPosition + 11);
        } else {
            startPosition = beginPosition - 11;
            endPosition = (beginPosition + 11) > mDataSet.size() - 1 ? mDataSet.size() - 1 : (beginPosition + 11);
        }

        checkData(startPosition, endPosition);
    }

    /**
     *
     * @param beforePosition  开始位置
     * @param endPosition  结束位置
     */
    private void checkData(int beforePosition, int endPosition) {
        // Joins the question ids of entries beforePosition through endPosition, inclusive, with
        // commas. If the range is empty, no request is sent. Example: range 4 to 6 with ids q4,
        // q5, q6 sends "q4,q5,q6".
        StringBuilder builders = new StringBuilder();
        index = beforePosition;
        for (int i = index; i <= endPosition; i++) {
            // Overwritten each pass, so recordId ends as the record id of the range's last item.
            recordId = wrongItems.get(i).getRecord_id();
            ScoreReportWrongItem scoreReportWrongItem = wrongItems.get(i);
            String questionId = scoreReportWrongItem.getQuestion_id();
            builders.append(questionId);
            builders.append(",");
        }

        if (!TextUtils.isEmpty(builders)) {
            // Drops the trailing comma left by the loop.
            String question_id = builders.replace(builders.length() - 1, builders.length(), "").toString();
            getWrongQuestionList(userId, examId, origin, recordId, question_id, requestChannel, index);
            // Moves to the field beginPosition rather than the window start. That field holds the
            // start page at first and later the page where scrolling last settled.
            viewPager.setCurrentItem(beginPosition);
        }
    }

    // 获取题数据
    private void getWrongQuestionList(String memberId, String examId, int sectionid, String recordId,
                                      String questionIds, String isZxzj, int position) {
        // requestChannel is passed as isZxzj and submitTime as a string. position is captured by
        // the callback so the response lands at the window start.
        showLoadingDialog();
        Call<String> wrongQuestionNoCall = getPelvavexApi().
            getAnalysisQuestions(memberId, recordId, sectionid, questionIds, examId, isZxzj, String.valueOf(submitTime));
        callEnqueue(wrongQuestionNoCall, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String message, String data) {
                dismissLoadingDialog();
                // The loading cover is hidden whether or not data came back.
                flEmpty.setVisibility(View.GONE);

                // Only a zero error code with non-empty data updates the list. Otherwise the
                // placeholders stay unloaded, and a later swipe can request them again.
                if (errorCode == 0 && !TextUtils.isEmpty(data)) {
                    parseWrongQuestionData(data,position);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                dismissLoadingDialog();
                flEmpty.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 数据解析
     *
     * @param data 数据解析
     */
    private void parseWrongQuestionData(String data, int position) {
        // Results are placed by order: the i-th detail replaces the entry at position + i and is
        // flagged loaded. For example, a window starting at 4 with three results fills entries 4,
        // 5 and 6.
        List<MyPaperNoLevelListDataDetail> detailBeans = JsonTool.Gson2List(data, MyPaperNoLevelListDataDetail.class);
        int size = detailBeans.size();
        for (int i = 0; i < size; i++) {
            MyPaperNoLevelListDataDetail dataDetail = detailBeans.get(i);
            dataDetail.setLoaded(true);
            mDataSet.set(position + i, dataDetail);
        }
        // Keeps mCurrentPosition inside the list before the current entry is read.
        if (mCurrentPosition >= mDataSet.size()) {
            mCurrentPosition = mDataSet.size() - 1;
        }
        MyPaperNoLevelListDataDetail bean = mDataSet.get(mCurrentPosition);
        refreshAddExerciseBook(bean);

        // Only the first load after a reset notifies the adapter; later window loads just replace
        // entries.
        if (isRefresh) {
            isRefresh = false;
            analysisAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 问题反馈
     */
    private void questionFeedBack() {
        // Sets the user id as the nickname and adds extra JSON with the phone, app version,
        // current question id and a fixed origin label. The question id is present even on
        // placeholders, so this works before details load.
        String memberName = LoginUtils.getLoginUserId();

        String appVersion = AppUtils.getAppVersion();
        String iphone = LoginUtils.getLoginPhone();

        MyPaperNoLevelListDataDetail bean = mDataSet.get(mCurrentPosition);
        String questionId = bean.getQuestion_id();


        FeedbackAPI.setUserNick(memberName);
        //额外信息
        JSONObject extInfo = new JSONObject();
        // Any exception from building the JSON is caught and logged, and the feedback screen still
        // opens with whatever was put.
        try {
            extInfo.put("iphone", iphone);
            extInfo.put("appVersion", appVersion);
            extInfo.put("question_id", questionId);
            extInfo.put("origin", "习题解析H5改原生");
        } catch (Exception e) {
            e.printStackTrace();
        }
        FeedbackAPI.setAppExtInfo(extInfo);
        FeedbackAPI.openFeedbackActivity();
    }

    /**
     * 收藏
     */
    private void doCollect() {
        MyPaperNoLevelListDataDetail bean = mDataSet.get(mCurrentPosition);
        String questionId = bean.getQuestion_id();
        String userId = LoginUtils.getLoginUserId();

        // The icon's activated state comes from note_exist or from an earlier add or remove, and
        // it decides whether this click adds or removes the question.
        if (!collect.isActivated()) {
            addExerciseBook(userId, questionId, bean);
        } else {
            cancelAddExerciseBook(userId, questionId, bean);
        }
    }

    /**
     * 添加到练习本
     *
     * @param userId   用户id
     * @param question 题id
     * @param bean     item bean
     */
    private void addExerciseBook(String userId, String question, MyPaperNoLevelListDataDetail bean) {
        showLoadingDialog();
        Call<String> statePatternCode = getPelvavexApi().setMyNoteBook(question, userId, 0);
        callEnqueue(statePatternCode, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String message, String data) {
                dismissLoadingDialog();
                // Updating both the icon and the entry's note_exist means refreshAddExerciseBook
                // keeps the icon on when the user returns to this page.
                if (errorCode == 0){
                    collect.setActivated(true);
                    bean.setNote_exist(1);
                }else {
                    ToastUtils.showToast(message);
                }

            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                dismissLoadingDialog();
                ToastUtils.showToast(getString(R.string.collect_failed));
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param userId   用户id
     * @param question 题id
     * @param bean     item bean
     */
    private void cancelAddExerciseBook(String userId, String question, MyPaperNoLevelListDataDetail bean) {
        showLoadingDialog();
        Call<String> deleteCall = getPelvavexApi().deleteNoteFromQuestion(question, userId);
        callEnqueue(deleteCall, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String message, String data) {
                dismissLoadingDialog();
                // Mirrors the add: the icon turns off and note_exist becomes 0.
                if(errorCode == 0){
                    collect.setActivated(false);
                    bean.setNote_exist(0);
                }else {
                    ToastUtils.showToast(message);
                }

            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                dismissLoadingDialog();
                ToastUtils.showToast(getString(R.string.cancel_collect_failed));
            }
        });
    }

    /**
     * 刷新收藏数据
     *
     * @param bean item bean
     */
    private void refreshAddExerciseBook(MyPaperNoLevelListDataDetail bean) {
        int isFavorite = bean.getNote_exist();
        // Any note_exist other than 0 counts as collected.
        if (isFavorite == 0) {
            collect.setActivated(false);
        } else {
            collect.setActivated(true);
        }
    }

    /**
     * 字体大小对话框弹出
     */
    private void showFontSizeDialog() {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(this);
        // The size is read back from the dialog's current size rather than taken from the lambda
        // argument.
        fontSizeDialog.setOnSizeSelectedListener(size -> {
            fontZoom(fontSizeDialog.getCurrentSize());
        });
        fontSizeDialog.show();
    }
    /**
     * 字体变化操作
     */
    private void fontZoom(FontSizeDialog.Size size) {
        FontSizeChangeEvent event = new FontSizeChangeEvent();
        event.setSize(size);
        // Posted on the default EventBus for FontSizeChangeEvent subscribers; this activity's only
        // subscriber method handles GetQuestionEvent instead.
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQuestion(GetQuestionEvent event) {
        // Makes the next successful load notify the adapter again, then re-requests the window
        // around beginPosition.
        isRefresh = true;
        checkRequestData(beginPosition);
    }



}
