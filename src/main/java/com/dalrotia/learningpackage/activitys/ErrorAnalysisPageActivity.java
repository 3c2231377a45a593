/*
 * Shows the analysis of wrong-answered questions in a ViewPager, one page per entry of the
 * "question_ids" intent extra. initData fills mDataSet with placeholder beans holding only a
 * question id, and the adapter shares that same list. Full question data is then fetched from the
 * server in windows of up to 23 indices around the starting page and written over the
 * placeholders. Swiping toward unloaded pages makes nextPager or upPager request the next window.
 * The collect button mirrors each bean's note_exist flag, and a GetQuestionEvent reloads the
 * window around beginPosition.
 */
package com.dalrotia.learningpackage.activitys;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.SystemUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.adapters.nwnanalysis.NwnAnalysisAdapter;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.NwnScoreReportWrongItem;
import com.dalrotia.learningpackage.beans.analysis.AnalysisListBean;
import com.dalrotia.learningpackage.event.ChangeFontSizeEvent;
import com.dalrotia.learningpackage.event.analysis.GetQuestionEvent;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ErrorAnalysisPageActivity extends NwnBaseActivity {

    public int beginPosition;
    public String channel;
    public int mCurrentPosition = 0;
    private int origin;
    private TextView currentPosition;
    private ImageView collect;
    private ViewPager viewPager;
    private ImageView ivFeedback;
    private ImageView ivFontSize, back;
    private NwnAnalysisAdapter analysisAdapter;
    /**
     * The same list instance is given to the adapter, so replacing entries here and calling
     * notifyDataSetChanged updates the pages.
     */
    private List<AnalysisListBean> mDataSet = new ArrayList<>();
    /**
     * Start index of the most recently requested window; each callback keeps its own copy of this
     * value as a parameter.
     */
    private int index;
    /**
     * The page shown when a drag began, compared in onPageSelected to tell a forward swipe from a
     * backward one.
     */
    private int mViewPagerIndex;
    private FrameLayout flEmpty;
    private String userId;
    /**
     * When true, the next parsed response calls notifyDataSetChanged once; it starts true and is
     * set again by GetQuestionEvent.
     */
    private boolean isRefresh = true;
    private ArrayList<NwnScoreReportWrongItem> wrongItems;
    private String recordId;

    /**
     * Sent to the server: "1" for the tiku channel and "2" for the nwn channel.
     */
    private String requestChannel = "1";
    public static final String TIKU_CHANNEL = "1";
    public static final String NWN_CHANNEL = "2";
    @Override
    protected int getLayout() {
        return R.layout.learn_activity_error_analysis_page;
    }

    @Override
    protected void initView() {
        currentPosition = findViewById(R.id.currentPosition);
        collect = findViewById(R.id.collect);
        viewPager = findViewById(R.id.error_analysis_viewPager);
        ivFeedback = findViewById(R.id.feed_back);
        ivFontSize = findViewById(R.id.font_size);
        back = findViewById(R.id.back);
        flEmpty = findViewById(R.id.fl_empty);
        analysisAdapter = new NwnAnalysisAdapter(getSupportFragmentManager(), mDataSet);
        viewPager.setAdapter(analysisAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userId = NwnConfig.getLoginUserId();
        // origin defaults to -1 and is passed unchanged to the analysis request.
        origin = getIntent().getIntExtra("origin", -1);
        beginPosition = getIntent().getIntExtra("begin_position", 0);
        mCurrentPosition = beginPosition;
        channel = getIntent().getStringExtra("channel_key");
        boolean isQuWeiMock = intent.getBooleanExtra("is_quwei_mock",false);
        boolean isEvaluate = intent.getBooleanExtra("is_evaluate",false);

        wrongItems = (ArrayList) getIntent().getSerializableExtra("question_ids");

        // No channel extra means the tiku channel; collect is hidden for quwei mock and evaluate
        // sessions.
        if (TextUtils.isEmpty(channel)){
            requestChannel = TIKU_CHANNEL;
            collect.setVisibility(View.VISIBLE);
            ivFeedback.setVisibility(View.VISIBLE);
            collect.setVisibility(isQuWeiMock || isEvaluate?View.GONE:View.VISIBLE);
        }else {
            // A channel value other than these two keeps requestChannel at "1" and leaves both
            // buttons as the layout defines them.
            if (channel.equals("nwn_channel")){
                requestChannel = NWN_CHANNEL;
                collect.setVisibility(View.GONE);
                ivFeedback.setVisibility(View.GONE);
            }else if (channel.equals("tiku_channel")){
                requestChannel = TIKU_CHANNEL;
                collect.setVisibility(View.VISIBLE);
                ivFeedback.setVisibility(View.VISIBLE);
                collect.setVisibility(isQuWeiMock || isEvaluate?View.GONE:View.VISIBLE);
            }
        }

        // With no questions there is nothing to page through, so the screen closes.
        if (ListUtils.isEmpty(wrongItems)){
            finish();
        }else {
            for (NwnScoreReportWrongItem scoreReportWrongItem:wrongItems){
                String questionId = scoreReportWrongItem.getQuestion_id();
                AnalysisListBean analysisListBean = new AnalysisListBean();
                // Long.valueOf throws NumberFormatException if a question id is not numeric.
                analysisListBean.setQuestion_id(Long.valueOf(questionId));
                mDataSet.add(analysisListBean);
            }
            analysisAdapter.notifyDataSetChanged();
            // The empty overlay stays visible until the first request succeeds or fails.
            flEmpty.setVisibility(View.VISIBLE);
            checkRequestData(beginPosition);
            currentPosition.setText(getString(R.string.practice_current_position,beginPosition+1,wrongItems.size()));
        }
    }

    @Override
    protected void initListener() {
        // Checking first avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if(!EventBus.getDefault().isRegistered(mActivity)){
            EventBus.getDefault().register(mActivity);
        }

        // 富文本库 初始化缓存文件夹
        RichText.initCacheDir(getApplicationContext());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A higher position than at drag start means a forward swipe, which loads ahead;
                // otherwise it loads behind.
                if (mViewPagerIndex < position) {
                    nextPager(position);
                } else {
                    upPager(position);
                }
                mCurrentPosition = position;
                currentPosition.setText(getString(R.string.practice_current_position,position+1,wrongItems.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mViewPagerIndex = viewPager.getCurrentItem();
                }
                // Runs on every scroll state change, so beginPosition follows the visible page for
                // later GetQuestionEvent reloads and the collect icon matches it.
                beginPosition = viewPager.getCurrentItem();
                refreshAddExerciseBook(mDataSet.get(mCurrentPosition));
            }
        });
        back.setOnClickListener(v -> onBackPressedSupport());
        collect.setOnClickListener(v -> doCollect());
        ivFontSize.setOnClickListener(v -> showFontSizeDialog());

        ivFeedback.setOnClickListener(v -> questionFeedBack());
    }

    /**
     * 请求起始位置前后各11道题的数据
     *
     * @param beginPosition
     */
    private void checkRequestData(int beginPosition) {
        // Requests indices beginPosition-11 to beginPosition+11, clamped to the list bounds; for
        // example, beginPosition 5 in 30 items gives 0..16, and 20 in 25 gives 9..24.
        int startSetCount, endSetCount;
        int tempEndPosition = beginPosition + 11;
        if (beginPosition <= 10) {
            startSetCount = 0;
            if (tempEndPosition > mDataSet.size() - 1) {
                endSetCount = mDataSet.size() - 1;
            } else {
                endSetCount = tempEndPosition;
            }
        } else {
            startSetCount = beginPosition - 11;
            if (tempEndPosition > mDataSet.size() - 1) {
                endSetCount = mDataSet.size() - 1;
            } else {
                endSetCount = tempEndPosition;
            }
        }
        checkData(startSetCount, endSetCount);
    }

    /**
     * Position 15 checks item 13; if it is not loaded, items 4..13 are requested, and any start at
     * or below 0 becomes 0.
     */
    private void upPager(int position) {
        int userMoveToPosition = position - 2;
        int beginRequestPosition = userMoveToPosition > 0 ? userMoveToPosition : 0;
        boolean isUserCurrentPositionLoaded = userMoveToPosition <= 0 ? mDataSet.get(0).isLoaded() : mDataSet.get(userMoveToPosition).isLoaded();
        if (!isUserCurrentPositionLoaded) {
            if (position - 11 <= 0) {
                checkData(0, beginRequestPosition);
            } else {
                checkData(position - 11, beginRequestPosition);
            }
        }
    }

    private void nextPager(int position) {
        int userMoveToPosition = position + 2;
        // Position 5 in 30 items checks item 7 and, if it is not loaded, requests 7..16; looking
        // past the end counts as loaded, so nothing is requested.
        boolean isUserCurrentPositionLoaded = userMoveToPosition > mDataSet.size() - 1 ? true : mDataSet.get(userMoveToPosition).isLoaded();
        if (!isUserCurrentPositionLoaded) {
            if (position + 11 > mDataSet.size() - 1) {
                checkData(position + 2, mDataSet.size() - 1);
            } else {
                checkData(position + 2, position + 11);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
        EventBus.getDefault().unregister(mActivity);
    }

    /**
     * Joins the ids of wrongItems[start..end] inclusive with commas, for example "11,12"; if start
     * is greater than end the loop adds nothing and no request is sent.
     */
    private void checkData(int startPosition, int endPosition) {
        StringBuilder stringBuilder = new StringBuilder();
        index = startPosition;
        // The record id is always taken from the first wrong item, whatever window is requested.
        recordId = wrongItems.get(0).getRecord_id();
        for (int i = index; i <= endPosition; i++) {
            NwnScoreReportWrongItem scoreReportWrongItem = wrongItems.get(i);
            String question_id = scoreReportWrongItem.getQuestion_id();
            stringBuilder.append(question_id + ",");
        }
        if (stringBuilder.length() > 0) {
            // Drops the trailing comma left by the loop.
            String questionString = stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "").toString();
            getWrongQuestionList(userId, origin, recordId, questionString,requestChannel,index);
        }
        // Uses the beginPosition field, not the window bounds, to hold the pager on the page it
        // was on when the request was made.
        viewPager.setCurrentItem(beginPosition);
    }

    /**
     * 根据日志从服务器获取相应的试题
     *
     * @param userId
     * @param origin
     * @param recordId
     * @param questionIds
     */
    private void getWrongQuestionList(String userId, int origin, String recordId, String questionIds,String channel,int index) {
        // The loading dialog is dismissed in both callbacks, and the empty overlay is hidden in
        // both as well.
        showLoadingDialog();
        callEnqueue(getTiKuApiV2().getAnalysisQuestions(userId, recordId, origin, questionIds, "",channel), new NwnStringCallBack() {
            @Override
            public void onSuccess(int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                flEmpty.setVisibility(View.GONE);
                // Only code 0 with a non-empty body is parsed; any other response leaves the
                // placeholders unloaded, so a later swipe retries.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    parseWrongQuestionData(responseData, index);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                flEmpty.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 从服务器获取的数据返回给本地，解析出网络请求获得的JSON数据
     *
     * @param responseData
     */
    private void parseWrongQuestionData(String responseData, int index) {
        // Beans are written back by position from index, so the response must list questions in
        // request order and hold no more entries than the requested window.
        List<AnalysisListBean> analysisListBeans = JsonTool.Gson2List(responseData, AnalysisListBean.class);
        for (int j = 0; j < analysisListBeans.size(); j++) {
            final AnalysisListBean analysisListBeansHelper = analysisListBeans.get(j);
            analysisListBeansHelper.setLoaded(true);
            // Marking the bean as loaded stops upPager and nextPager from requesting it again.
            mDataSet.set(index + j, analysisListBeansHelper);
        }
        // Keeps mCurrentPosition inside the list before it is used as an index.
        if (mCurrentPosition >= mDataSet.size()) {
            mCurrentPosition = mDataSet.size() - 1;
        }
        AnalysisListBean analysisListBean = mDataSet.get(mCurrentPosition);
        refreshAddExerciseBook(analysisListBean);
        // Only the first response after a refresh request rebuilds the adapter pages; later
        // windows just replace beans in the shared list.
        if (isRefresh) {
            isRefresh = false;
            analysisAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 反馈
     */
    private void questionFeedBack() {
        // The user id doubles as the feedback nickname, and the current question's id goes into
        // the extra info.
        String userId = NwnConfig.getLoginUserId();
        FeedbackAPI.setUserNick(userId);

        String appVersion = SystemUtils.getAppVersion();
        String phone = NwnConfig.getLoginPhone();
        AnalysisListBean analysisListBean = mDataSet.get(mCurrentPosition);
        Long questionId = analysisListBean.getQuestion_id();

        JSONObject jsonObject = new JSONObject();
        //这里面可以填写客户的id或者其他设备信息
        try {
            jsonObject.put("iphone", phone);
            jsonObject.put("appVersion", appVersion);
            jsonObject.put("question_id", questionId);
            jsonObject.put("origin","nwn习题解析");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JSONObject.put throws a checked JSONException, so any keys added before a failure are
        // still sent.
        FeedbackAPI.setAppExtInfo(jsonObject);
        FeedbackAPI.openFeedbackActivity();
    }

    /**
     * 收藏试题
     */
    private void doCollect() {
        // The button's activated state decides the action: not activated adds the question to the
        // notebook, activated removes it.
        AnalysisListBean analysisListBean = mDataSet.get(mCurrentPosition);
        Long questionId = analysisListBean.getQuestion_id();
        String userId = NwnConfig.getLoginUserId();
        if (!collect.isActivated()) {
            addExerciseBook(userId, questionId, analysisListBean);
        } else {
            cancelAddExerciseBook(userId, questionId, analysisListBean);
        }
    }

    private void addExerciseBook(String userId, Long questionId, AnalysisListBean analysisListBean) {
        // Adding uses the v2 API, while removing uses the older getTiKuApi.
        callEnqueue(getTiKuApiV2().setMyNoteBook(questionId, userId, 0), new NwnStringCallBack() {
            @Override
            public void onSuccess(int responseCode, String message, String response) {
                if (responseCode == 0) {
                    // Updating the bean as well as the button keeps the icon correct when the user
                    // swipes back to this page.
                    collect.setActivated(true);
                    analysisListBean.setNote_exist(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    private void cancelAddExerciseBook(String userId, Long questionId, AnalysisListBean analysisListBean) {
        callEnqueue(getTiKuApi().deleteNoteFromQuestion(questionId, userId), new NwnStringCallBack() {
            @Override
            public void onSuccess(int responseCode, String message, String response) {
                if (responseCode == 0) {
                    collect.setActivated(false);
                    analysisListBean.setNote_exist(0);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    private void refreshAddExerciseBook(AnalysisListBean analysisListBean) {
        int noteExist = analysisListBean.getNote_exist();
        // Any nonzero note_exist counts as collected.
        if (noteExist == 0) {
            collect.setActivated(false);
        } else {
            collect.setActivated(true);
        }
    }

    private void showFontSizeDialog() {
        NwnFontSizeDialog dialog = new NwnFontSizeDialog(this);
        // The callback ignores its argument and reads the size from the dialog itself.
        dialog.setOnSizeSelectedListener(size -> fontZoom(dialog.getCurrentSize()));
        dialog.show();
    }

    /**
     * Broadcasts the chosen size over EventBus to any subscriber that resizes question text.
     */
    private void fontZoom(NwnFontSizeDialog.Size size) {
        ChangeFontSizeEvent changeFontSizeEvent = new ChangeFontSizeEvent();
        changeFontSizeEvent.setSize(size);
        EventBus.getDefault().post(changeFontSizeEvent);
    }

    /**
     * Runs on the main thread; setting isRefresh makes the reloaded window rebuild the adapter
     * pages once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQuestion(GetQuestionEvent getQuestionEvent) {
        isRefresh = true;
        checkRequestData(beginPosition);
    }
}
