/*
 * Shows a user's saved question entries in a ViewPager, seeded from the static MyPaperDoExercise
 * holder, which initData drains into listDataDetails. Swiping updates the "n / total" counter.
 * Reaching the last loaded item makes getLoadMoreData request the next server page, by category or
 * by time, and parseResponseData appends it. Delete first asks the server to remove the entry; on
 * success deletePage drops it locally, posts a DeleteMyPaperEvent and may prefetch. The toolbar
 * also opens a draft pad holding the current entry's strokes, a font-size dialog that broadcasts
 * the choice over EventBus, and a feedback screen.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dalrotia.adapters.mypaperlist.MyPaperDoExerciseAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.mypaper.MyPaperDoExercise;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListData;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.events.DeleteMyPaperEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.DraftPaperView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class MyPaperListDetail extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_mypaper_list)
    ViewPager vpMyPaperList;
    @BindView(R.id.dpv_mypaper_detial)
    DraftPaperView draftPaperView;
    @BindView(R.id.iv_mypaper_deital_back)
    ImageView ivPaperDetail;
    @BindView(R.id.tv_mypaper_detial_page_num)
    TextView detailPaperNum;
    @BindView(R.id.tv_mypaper_detial_font_size)
    ImageView ivPaperFontSize;
    @BindView(R.id.iv_mypaper_draft_paper)
    ImageView ivPaperDraftPaper;
    @BindView(R.id.iv_mypaper_feedback)
    ImageView ivFeedBack;
    @BindView(R.id.iv_mypaper_detial_delete)
    ImageView ivPaperDetailDelete;

    /**
     * The list handed to the adapter; code below changes it and then calls notifyDataSetChanged on
     * the adapter.
     */
    List<MyPaperNoLevelListDataDetail> listDataDetails = new ArrayList<>();
    /**
     * Server page number of the last loaded page; getLoadMoreData raises it before each request
     * and callBackA lowers it again when the request does not succeed.
     */
    private int currentRequestPage = 1;
    /**
     * Total shown in the counter, taken from MyPaperDoExercise.totalPage and lowered by one per
     * deletion, so it can be larger than the number of items loaded so far.
     */
    private int totalPageSize = 0;
    private int mCurrentShowPosition = 0;
    /**
     * Page size sent with each request; a response with fewer items than this sets noMoreData. The
     * default of 20 is replaced in initData.
     */
    private int defaultPageCount = 20;
    private boolean noMoreData = false;
    /**
     * Cached listDataDetails.size(), compared with the selected position to detect that the last
     * loaded item is showing.
     */
    private int currentPageTotalSize;
    private MyPaperDoExerciseAdapter myPaperDoExerciseAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // The static list is emptied right after copying, so the same items are not added a second
        // time from the holder.
        listDataDetails.addAll(MyPaperDoExercise.mypaperDoExercise);
        MyPaperDoExercise.mypaperDoExercise.clear();

        // With nothing to show, the method returns before the adapter is created, so the pager
        // stays empty and the paging fields keep their defaults.
        if (listDataDetails == null || listDataDetails.size() == 0) {
            return;
        }

        mCurrentShowPosition = MyPaperDoExercise.toPaperPosition;
        currentRequestPage = MyPaperDoExercise.toPaperRequestPosition;
        defaultPageCount = MyPaperDoExercise.mDefaultPageCount;
        totalPageSize = MyPaperDoExercise.totalPage;
        currentPageTotalSize = listDataDetails.size();

        // Position is zero-based and the counter one-based: position 0 with totalPage 57 formats
        // as 1 and 57.
        detailPaperNum.setText(getString(R.string.mypaper_page_count, (mCurrentShowPosition + 1), totalPageSize));

        myPaperDoExerciseAdapter = new MyPaperDoExerciseAdapter(getSupportFragmentManager(), listDataDetails);
        vpMyPaperList.setAdapter(myPaperDoExerciseAdapter);
        // Called after setAdapter so the pager opens on the item that was chosen before this
        // screen started.
        vpMyPaperList.setCurrentItem(mCurrentShowPosition);
    }

    @Override
    protected void initListener() {
        ivPaperDetailDelete.setOnClickListener(this);
        ivPaperDraftPaper.setOnClickListener(this);
        ivPaperFontSize.setOnClickListener(this);
        ivFeedBack.setOnClickListener(this);
        ivPaperDetail.setOnClickListener(this);

        vpMyPaperList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored because delete, the draft pad and feedback all act on
                // listDataDetails.get(mCurrentShowPosition).
                mCurrentShowPosition = position;
                detailPaperNum.setText(getString(R.string.mypaper_page_count, (position + 1), totalPageSize));

                // Example: with 20 items loaded, selecting index 19 requests the next page;
                // getLoadMoreData does nothing once noMoreData is set.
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
        return R.layout.activity_mypaper_detial;
    }

    @Override
    public void onClick(View v) {
        // After its action, each branch except back records an analytics event labelled by a
        // string resource.
        switch (v.getId()) {
            case R.id.iv_mypaper_deital_back:
                finish();
                break;
            case R.id.iv_mypaper_detial_delete:
                deleteNote();
                umengEvent(getString(R.string.mypaper_doexercise_delete));
                break;
            case R.id.iv_mypaper_draft_paper:
                showDraftPaper();
                umengEvent(getString(R.string.mypaper_doexercise_palette));
                break;
            case R.id.tv_mypaper_detial_font_size:
                showFontSizeDialog();
                umengEvent(getString(R.string.mypaper_doexercise_change_fontsize));
                break;
            case R.id.iv_mypaper_feedback:
                // Sends the phone, app version, a fixed origin label and the current entry's
                // notebook id as extra JSON; any exception while filling it is only printed, and
                // the partly filled object is still passed on.
                FeedbackAPI.setUserNick(LoginUtils.getLoginNickName());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("iphone", LoginUtils.getLoginPhone());
                    jsonObject.put("appVersion", AppUtils.getAppVersion());
                    jsonObject.put("origin", "我的题本");
                    jsonObject.put("notebook_id", listDataDetails.get(mCurrentShowPosition).getNotebook_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FeedbackAPI.setAppExtInfo(jsonObject);
                FeedbackAPI.openFeedbackActivity();
                umengEvent(getString(R.string.mypaper_doexercise_question_feedback));
                break;
        }
    }

    private void showDraftPaper() {
        // Guards the index lookup below against an empty list.
        if (listDataDetails.size() <= 0) return;
        //草稿板
        MyPaperNoLevelListDataDetail myPaperNoLevelListDataDetial = listDataDetails.get(mCurrentShowPosition);
        if (myPaperNoLevelListDataDetial != null) {
            // Loads the current entry's stroke and undo lists into the pad and redraws it before
            // making it visible.
            draftPaperView.setPaths(myPaperNoLevelListDataDetial.paths);
            draftPaperView.setUndoPaths(myPaperNoLevelListDataDetial.undoPaths);
            draftPaperView.doInvalidate();
            draftPaperView.setVisibility(View.VISIBLE);
            draftPaperView.showGuideTextWhenFirstOpen();//处理第一次打开时候画板位置引导
        }
    }

    private void deletePage() {
        //通知数据列表更新
        EventBus.getDefault().post(new DeleteMyPaperEvent(MyPaperDoExercise.requestDataPageType));
        int positionTodelete = mCurrentShowPosition;
        // Both branches behave the same: if only one item is loaded, a toast is shown and the
        // screen closes instead of leaving an empty pager; otherwise the item is removed and the
        // adapter refreshed.
        if (mCurrentShowPosition == currentPageTotalSize - 1) {//最后一页
            if (currentPageTotalSize == 1) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.mypaper_page_delete_none));
                finish();
                return;
            } else {
                listDataDetails.remove(positionTodelete);
                myPaperDoExerciseAdapter.notifyDataSetChanged();
            }
        } else {
            if (currentPageTotalSize == 1) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.mypaper_page_delete_none));
                finish();
                return;
            } else {
                listDataDetails.remove(positionTodelete);
                myPaperDoExerciseAdapter.notifyDataSetChanged();
            }
        }

        currentPageTotalSize = listDataDetails.size();
        // The server total drops by one per deletion while the position is kept, so "3 / 57"
        // becomes "3 / 56".
        totalPageSize -= 1;
        detailPaperNum.setText(getString(R.string.mypaper_page_count, (mCurrentShowPosition + 1), totalPageSize));

        ToastUtils.showLovelyToast(mActivity, getString(R.string.mypaper_page_remove_hint));

        // When a single loaded item remains, the next page is fetched at once so there is
        // something to swipe to.
        if (currentPageTotalSize == 1) {
            //加载下页
            getLoadMoreData();
        }
    }

    private void deleteNote() {

        if (listDataDetails.size() <= 0) return;
        // Shown before the call; every callback path below dismisses it.
        showLoadingDialog();
        MyPaperNoLevelListDataDetail paperNoLevelListDataDetail = listDataDetails.get(mCurrentShowPosition);
        String noteId = paperNoLevelListDataDetail.getNotebook_id();
        // The request is keyed by the current entry's notebook id; the entry is only removed
        // locally after the server answers with code 0.
        Call<String> call = getPelvavexApi().deleteMyPaperNote(noteId);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                if (responseCode == 0) {//请求成功
                    deletePage();
                } else {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                // An errorCode of 0 selects the network-error message; any other code selects the
                // general delete-failure message.
                if (errorCode == 0) {
                    ToastUtils.showLovelyToast(mActivity, mActivity.getString(R.string.delete_paper_error_net));
                } else {
                    ToastUtils.showLovelyToast(mActivity, mActivity.getString(R.string.delete_pager_error));
                }
            }
        });

    }

    private void showFontSizeDialog() {
        // Nothing changes in this activity; the chosen size is posted as a FontSizeChangeEvent for
        // EventBus subscribers to apply.
        FontSizeDialog fontSizeDialog = new FontSizeDialog(MyPaperListDetail.this);
        fontSizeDialog.setOnSizeSelectedListener(new FontSizeDialog.OnSizeSelectedListener() {
            @Override
            public void onSizeSelected(FontSizeDialog.Size size) {
                FontSizeChangeEvent event = new FontSizeChangeEvent();
                event.setSize(size);
                EventBus.getDefault().post(event);
            }
        });
        fontSizeDialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with RichText.recycle in onDestroy, which releases what RichText holds once the
        // screen goes away.
        RichText.initCacheDir(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }

    /*请求下一页*/
    private void getLoadMoreData() {
        // Does nothing once noMoreData is set. Otherwise currentRequestPage is advanced before
        // sending, and taken back if the request fails, so each call asks for the page after the
        // last loaded one.
        if (noMoreData) return;
        currentRequestPage += 1;
        String userId = LoginUtils.getLoginUserId();
        String userExamId = LoginUtils.getUserExamId();
        // The type decides which endpoint and filters are used; both send currentRequestPage and
        // defaultPageCount and report to callBackA.
        int requestDataPageType = MyPaperDoExercise.requestDataPageType;
        String subjectId = MyPaperDoExercise.mSubjectId;
        showLoadingDialog();

        switch (requestDataPageType) {
            case 2: // by category
                String mCateId = MyPaperDoExercise.cateId;
                int mLevel = MyPaperDoExercise.level;
                callEnqueue(getPelvavexApi().getNoteBookByCateId(userExamId, userId, mCateId, mLevel, currentRequestPage, defaultPageCount), callBackA);
                break;

            case 3: // by time
                callEnqueue(getPelvavexApi().getNoteBookByTime(userId, subjectId, currentRequestPage, defaultPageCount), callBackA);
                break;
        }
    }

    private void parseResponseData(String responseData) {

        // Loading stops when the body is null, when the list is null or empty, or when it is
        // shorter than defaultPageCount. Example: 12 items with a page size of 20 are appended,
        // then noMoreData is set.
        MyPaperNoLevelListData myPaperNoLevelListData = JsonTool.Gson2Bean(responseData, MyPaperNoLevelListData.class);
        if (myPaperNoLevelListData != null) {
            List<MyPaperNoLevelListDataDetail> listDataDetailsA = myPaperNoLevelListData.getData();
            if (listDataDetailsA != null && listDataDetailsA.size() > 0) {
                if (listDataDetailsA.size() < defaultPageCount) {
                    noMoreData = true;
                }
                listDataDetails.addAll(listDataDetailsA);
                myPaperDoExerciseAdapter.notifyDataSetChanged();

                // Refreshing the cached size moves the last-item check in onPageSelected to the
                // new end of the list.
                currentPageTotalSize = listDataDetails.size();
            } else {
                noMoreData = true;
            }
        } else {
            noMoreData = true;
        }
    }

    /**
     * Shared by all load-more requests. A non-zero code or a failed call undoes the increment from
     * getLoadMoreData, so the next trigger asks for the same page again; onFailed shows no toast.
     */
    private SimpleCallBackA callBackA = new SimpleCallBackA() {
        @Override
        public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
            dismissLoadingDialog();
            if (responseCode == 0) {
                parseResponseData(responseData);
            } else {
                currentRequestPage -= 1;
                ToastUtils.showLovelyToast(mActivity, message);
            }
        }

        @Override
        public void onFailed(int errorCode, String message) {
            super.onFailed(errorCode, message);
            currentRequestPage -= 1;
            dismissLoadingDialog();
        }
    };
}
