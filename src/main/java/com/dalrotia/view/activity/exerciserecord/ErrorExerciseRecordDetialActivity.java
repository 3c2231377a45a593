/*
 * Shows a user's wrong-answer questions one per page in a ViewPager, starting from a list,
 * position and paging state handed over through static fields of ErrorExerciseRecord. Swiping
 * updates the page counter and the notebook toggle. Reaching the last loaded question requests the
 * next server page of 20, and parseResponseData appends the results. The notebook icon's activated
 * state mirrors the current question's note_exist flag and changes only after the server answers
 * with code 0. Other icons open a font-size dialog that posts an EventBus event, and a feedback
 * screen tagged with the current question id.
 */
package com.dalrotia.view.activity.exerciserecord;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dalrotia.adapters.exerciserecord.ErrorExerciseRecordDetialPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.exerciserecord.ErrorExerciseRecord;
import com.dalrotia.beans.exerciserecord.ErrorExerciseRecordBean;
import com.dalrotia.beans.exerciserecord.ErrorExerciseRecordListBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 错题详情
 */
public class ErrorExerciseRecordDetialActivity extends BaseActivity {
    @BindView(R.id.vp_error_exercise_record_detial_pager)
    ViewPager vpErrorExerciseRecordDetialPager;
    @BindView(R.id.iv_error_exercise_record_deital_back)
    ImageView ivErrorExerciseRecordDeitalBack;
    @BindView(R.id.tv_error_exercise_record_detial_title)
    TextView tvErrorExerciseRecordDetialTitle;
    @BindView(R.id.tv_error_exercise_record_detial_current_num)
    TextView tvErrorExerciseRecordDetialCurrentNum;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.iv_error_exercise_record_font_size)
    ImageView ivErrorExerciseRecordFontSize;
    @BindView(R.id.iv_add_exercise_book)
    public ImageView ivAddExerciseBook;
    //试题集合
    private ErrorExerciseRecordDetialPagerAdapter errorExerciseRecordDetialPagerAdapter;
    /**
     * Backing list for the pager and every click handler; pager positions index into it directly.
     */
    List<ErrorExerciseRecordListBean> wrongRecordList = new ArrayList<>();
    /**
     * Last server page already merged into wrongRecordList. Load-more increments it before
     * requesting, and the callback decrements it on error so the same page is asked for again.
     */
    private int currentReqeustPage = 1;//当前页面
    private int totalPageSize = 0;//总页数
    /**
     * Size of wrongRecordList after the last merge; selecting index currentPageTotalSize - 1
     * triggers the next load.
     */
    private int currentPageTotalSize;//当前卷子的总数
    /**
     * Index of the question on screen, kept in step by onPageSelected and read by the notebook and
     * feedback actions.
     */
    private int mCurrentShowPosition = 0;
    private int defaultPageCount=20;//一次请求20条数据
    /**
     * Set once a page returns fewer than defaultPageCount items, returns none, or cannot be
     * parsed; after that getLoadMoreData returns at once.
     */
    private boolean noMoreData=false;//是否还有更多数据,true表示没有更多数据

    @Override
    protected void initView() {
        tvErrorExerciseRecordDetialTitle.setText(getString(R.string.error_exercise_record));
        //初始化适配器
        ErrorExerciseRecordDetialPagerAdapter errorExerciseRecordDetialPagerAdapter = new ErrorExerciseRecordDetialPagerAdapter(getSupportFragmentManager(), wrongRecordList);
        vpErrorExerciseRecordDetialPager.setAdapter(errorExerciseRecordDetialPagerAdapter);
    }

    @Override
    protected void initData() {
        // The static list is a one-shot handoff: it is copied and then emptied, so a later opening
        // does not see stale questions.
        wrongRecordList.addAll(ErrorExerciseRecord.mypaperDoExercise);
        ErrorExerciseRecord.mypaperDoExercise.clear();
        // With an empty handoff, the counter, position and notebook state keep their defaults and
        // the adapter field stays unset.
        if (!ListUtils.isEmpty(wrongRecordList)) {
            //更新界面
            mCurrentShowPosition = ErrorExerciseRecord.toPaperPosition;
            currentReqeustPage = ErrorExerciseRecord.toPaperRequestPosition;
            totalPageSize = ErrorExerciseRecord.totalPage;
            currentPageTotalSize = wrongRecordList.size();
            //显示至第几页
            tvErrorExerciseRecordDetialCurrentNum.setText(getString(R.string.mypaper_page_count, (mCurrentShowPosition + 1), totalPageSize));
            errorExerciseRecordDetialPagerAdapter = new ErrorExerciseRecordDetialPagerAdapter(getSupportFragmentManager(), wrongRecordList);
            vpErrorExerciseRecordDetialPager.setAdapter(errorExerciseRecordDetialPagerAdapter);
            // setCurrentItem follows setAdapter so the pager has items to move to; the notebook
            // icon then reflects the question actually shown.
            vpErrorExerciseRecordDetialPager.setCurrentItem(mCurrentShowPosition);
            refreshAddExerciseBook(wrongRecordList.get(vpErrorExerciseRecordDetialPager.getCurrentItem()));
        }
    }

    @Override
    protected void initListener() {
        // The RichText cache directory set up here is released by RichText.recycle in onDestroy.
        RichText.initCacheDir(this);
        ivErrorExerciseRecordDeitalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        //添加至笔记本的点击事件
        ivAddExerciseBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no questions there is no current item to add or remove.
                if (ListUtils.isEmpty(wrongRecordList)) {
                    return;
                }
                ErrorExerciseRecordListBean errorExerciseRecordListBean = wrongRecordList.get(mCurrentShowPosition);
                String questionId = errorExerciseRecordListBean.getQuestion_id();
                String userId = LoginUtils.getLoginUserId();
                // The activated state stands for "already in the notebook", so a click adds when
                // the icon is inactive and removes when it is active.
                if (!ivAddExerciseBook.isActivated()) {
                    addExerciseBook(userId, questionId, errorExerciseRecordListBean);
                } else {
                    cancelAddExerciseBook(userId, questionId, errorExerciseRecordListBean);
                }
            }
        });
        ivErrorExerciseRecordFontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改变字体大小
                showFontSizeDialog();
            }
        });
        //意见反馈
        ivFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFeedBack();
            }
        });
        vpErrorExerciseRecordDetialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Storing the position here keeps the notebook and feedback actions pointed at the
                // visible question.
                mCurrentShowPosition = position;
                ErrorExerciseRecordListBean errorExerciseRecordListBean = wrongRecordList.get(position);
                refreshAddExerciseBook(errorExerciseRecordListBean);
                //显示到第几页
                tvErrorExerciseRecordDetialCurrentNum.setText(getString(R.string.mypaper_page_count, position + 1, totalPageSize));
                // Example: with 20 questions loaded, landing on index 19 requests the next page;
                // after 20 more arrive, the trigger moves to index 39.
                if (position == currentPageTotalSize - 1) {
                    getLoadMoreData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_error_exercise_record_detial;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }

    /**
     * 改变字体大小
     */
    private void showFontSizeDialog() {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(ErrorExerciseRecordDetialActivity.this);
        fontSizeDialog.setOnSizeSelectedListener(new FontSizeDialog.OnSizeSelectedListener() {
            @Override
            public void onSizeSelected(FontSizeDialog.Size size) {
                // The chosen size is posted on the default EventBus, so any registered
                // FontSizeChangeEvent subscriber receives it.
                FontSizeChangeEvent event = new FontSizeChangeEvent();
                event.setSize(size);
                EventBus.getDefault().post(event);
            }
        });
        fontSizeDialog.show();
    }

    /**
     * 意见反馈
     */
    private void goToFeedBack() {
        // 设置用户昵称
        FeedbackAPI.setUserNick(LoginUtils.getLoginNickName());
        // All puts share one try block. If one throws, for example get on an empty list, the later
        // keys are skipped and the partly filled object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("iphone", LoginUtils.getLoginPhone());
            jsonObject.put("appVersion", AppUtils.getAppVersion());
            jsonObject.put("origin", getString(R.string.error_exercise_record));
            jsonObject.put("questionId", wrongRecordList.get(mCurrentShowPosition).getQuestion_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        FeedbackAPI.setAppExtInfo(jsonObject);
        // 打开反馈页面
        FeedbackAPI.openFeedbackActivity();
    }

    /**
     * 添加到笔记本
     *
     * @param userId
     * @param questionId
     * @param errorExerciseRecordListBean
     */
    private void addExerciseBook(String userId, String questionId, final ErrorExerciseRecordListBean errorExerciseRecordListBean) {
        // Only responseCode 0 turns the icon on and sets note_exist to 1 on the bean, so
        // revisiting this page still shows it as saved; other codes and failures leave both
        // unchanged.
        callEnqueue(getPelvavexApi().setMyNoteBook(questionId, userId, 0), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                switch (responseCode) {
                    case 0:
                        ivAddExerciseBook.setActivated(true);
                        errorExerciseRecordListBean.setNote_exist(1);
                        break;
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param userId
     * @param questionId
     * @param errorExerciseRecordListBean
     */
    private void cancelAddExerciseBook(String userId, String questionId, final ErrorExerciseRecordListBean errorExerciseRecordListBean) {
        // Mirrors addExerciseBook: on code 0 the icon is deactivated and note_exist is reset to 0,
        // so refreshAddExerciseBook agrees when the page is revisited.
        callEnqueue(getPelvavexApi().deleteNoteFromQuestion(questionId, userId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                switch (responseCode) {
                    case 0:
                        ivAddExerciseBook.setActivated(false);
                        errorExerciseRecordListBean.setNote_exist(0);
                        break;
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    /**
     * 更新收藏按钮状态
     *
     * @param errorExerciseRecordListBean
     */
    private void refreshAddExerciseBook(ErrorExerciseRecordListBean errorExerciseRecordListBean) {
        int noteExist = errorExerciseRecordListBean.getNote_exist();
        // Only 0 means not saved; any other note_exist value shows the icon as activated.
        if (noteExist == 0) {
            //未收藏
            ivAddExerciseBook.setActivated(false);
        } else {
            ivAddExerciseBook.setActivated(true);
        }
    }
    /**
     * 加载更多的数据
     */
    private void getLoadMoreData() {
        // Once the end is reached, later swipes to the last item send no requests.
        if (noMoreData) {
            return;
        }
        // The page number is advanced before the call so the request asks for the next page;
        // callBackA undoes this on any failure.
        currentReqeustPage++;
        String userId = LoginUtils.getLoginUserId();
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getWrongRecordList(userId, currentReqeustPage, defaultPageCount), callBackA);
    }
    /**
     * Shared callback for load-more requests; it closes the loading dialog on both the success and
     * the failure path.
     */
    private SimpleCallBackA callBackA = new SimpleCallBackA() {
        @Override
        public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
            dismissLoadingDialog();
            if (responseCode == 0) {
                parseResponseData(resposeData);
            } else {
                // Rolling the page back keeps the next attempt on the same page instead of
                // skipping it.
                currentReqeustPage--;
                ToastUtils.showLovelyToast(mActivity, message);
            }
        }

        @Override
        public void onFailed(int errorCode, String message) {
            super.onFailed(errorCode, message);
            currentReqeustPage--;
            dismissLoadingDialog();
        }
    };
    /**
     * 解析错题记录
     *
     * @param resposeData
     */
    private void parseResponseData(String resposeData) {
        ErrorExerciseRecordBean myPaperNoLevelListData = JsonTool.Gson2Bean(resposeData, ErrorExerciseRecordBean.class);
        if (myPaperNoLevelListData != null) {
            List<ErrorExerciseRecordListBean> listDataDetialsA = myPaperNoLevelListData.getData();
            if (listDataDetialsA!=null&&listDataDetialsA.size()>0) {
                //加载更多数据
                if(listDataDetialsA.size()<defaultPageCount){
                    noMoreData=true;
                }
                wrongRecordList.addAll(listDataDetialsA);
                // The adapter is notified so the pager shows the new pages, and the size is
                // refreshed so the load trigger moves to the new last index.
                errorExerciseRecordDetialPagerAdapter.notifyDataSetChanged();
                currentPageTotalSize = wrongRecordList.size();
            }else {
                //没有数据
                noMoreData=true;
            }
        }else {
            //请求不到数据
            noMoreData=true;
        }
    }
}
