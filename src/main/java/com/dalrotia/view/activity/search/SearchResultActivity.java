/*
 * Shows image-search results one per page in a ViewPager, with a page counter, a toggle that adds
 * the current question to the note book or removes it, a font-size dialog and a feedback entry.
 * Results arrive through the static SearchResult.searchResultList. initData copies that list into
 * the adapter's list and clears it when it is non-empty, so it must be filled before this screen
 * loads its data. Each bean's note_exist is the source of the toggle's state, and the icon's
 * activated flag is set from it on page changes and after a successful server call. The activity
 * registers with EventBus to hide or show its title bar on request.
 */
package com.dalrotia.view.activity.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dalrotia.adapters.searchresult.SearchResultPagerAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.searchresult.SearchResult;
import com.dalrotia.beans.searchresult.SearchResultBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AnimationUtils;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 搜索结果界面
 */
public class SearchResultActivity extends BaseActivity {


    @BindView(R.id.iv_no_search_back)
    ImageView ivNoSearchBack;
    @BindView(R.id.rl_no_search)
    RelativeLayout rlNoSearch;
    @BindView(R.id.iv_error_exercise_record_deital_back)
    ImageView ivErrorExerciseRecordDeitalBack;
    @BindView(R.id.vp_search_result_pager)
    ViewPager vpSearchResultPager;
    @BindView(R.id.iv_error_exercise_record_font_size)
    ImageView ivErrorExerciseRecordFontSize;
    @BindView(R.id.iv_add_exercise_book)
    ImageView ivAddExerciseBook;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_error_exercise_record_detial_current_num)
    TextView tvErrorExerciseRecordDetialCurrentNum;
    @BindView(R.id.tv_error_exercise_record_detial_title)
    TextView tvErrorExerciseRecordDetialTitle;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    @BindView(R.id.rl_search_result_title)
    RelativeLayout rlSearchResultTitle;
    private SearchResultPagerAdapter searchResultPagerAdapter;
    /**
     * Starts false and is flipped on each DoExerciseEvent of type 0. After each flip it chooses
     * the status-bar colour.
     */
    private boolean titleIsShow;
    /**
     * The adapter is given this same list instance in initView, so initData fills it in place and
     * notifies the adapter. initData therefore needs initView to have run first, or the notify
     * call meets a null adapter.
     */
    private List<SearchResultBean> mSearchResultList = new ArrayList<>();


    /**
     * Size of the results taken once in initData, and used as the second number in the page
     * counter.
     */
    private int totalPageSize = 0;
    /**
     * Zero-based index of the page now shown, updated in onPageSelected. It is displayed plus one,
     * so the first of five results gets the arguments 1 and 5.
     */
    private int mCurrentShowPosition = 0;

    @Override
    protected void initView() {
        tvErrorExerciseRecordDetialTitle.setText(getString(R.string.search_result));
        searchResultPagerAdapter = new SearchResultPagerAdapter(getSupportFragmentManager(), mSearchResultList);
        vpSearchResultPager.setAdapter(searchResultPagerAdapter);
    }

    @Override
    protected void initData() {
        // Elements are copied before the static list is cleared. If the screen later opens with no
        // new results, it finds the static list empty and shows the no-result layout.
        mSearchResultList.addAll(SearchResult.searchResultList);
        totalPageSize = SearchResult.searchResultList.size();
        if (!ListUtils.isEmpty(mSearchResultList)) {
            vpSearchResultPager.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            SearchResult.searchResultList.clear();
            tvErrorExerciseRecordDetialCurrentNum.setText(getString(R.string.mypaper_page_count, mCurrentShowPosition + 1, totalPageSize));
            // getCurrentItem is 0 at this point, so the icon starts out matching the first
            // result's note_exist.
            refreshAddExerciseBook(mSearchResultList.get(vpSearchResultPager.getCurrentItem()));
            searchResultPagerAdapter.notifyDataSetChanged();
        } else {
            // When there are no results, the no-search layout with its own back button replaces
            // the title bar, and the error view takes the pager's place.
            rlNoSearch.setVisibility(View.VISIBLE);
            rlSearchResultTitle.setVisibility(View.GONE);
            showErrorView(3);
        }
    }


    @Override
    protected void initListener() {
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only when not already registered. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
        // The RichText cache directory is set up here, and onDestroy recycles RichText.
        RichText.initCacheDir(UIUtils.getContext());
        ivNoSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        ivErrorExerciseRecordDeitalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        ivAddExerciseBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the page recorded by onPageSelected. The title bar holding this icon is
                // hidden when there are no results.
                SearchResultBean searchResultBean = mSearchResultList.get(mCurrentShowPosition);
                String questionId = searchResultBean.getQuestion_id();
                String userId = LoginUtils.getLoginUserId();
                // The activated flag picks between add and remove. It changes only after a server
                // success, so a failed call leaves the toggle as it was.
                if (!ivAddExerciseBook.isActivated()) {
                    addExerciseBook(userId, questionId, searchResultBean);
                } else {
                    cancelAddExerciseBook(userId, questionId, searchResultBean);
                }

            }
        });
        ivErrorExerciseRecordFontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSizeDialog();
            }
        });
        ivFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFeedBack();
            }
        });

        vpSearchResultPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the counter is updated on selection. The note-book icon is refreshed in
                // onPageScrollStateChanged instead.
                mCurrentShowPosition = position;
                tvErrorExerciseRecordDetialCurrentNum.setText(getString(R.string.mypaper_page_count, mCurrentShowPosition + 1, totalPageSize));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs on every scroll state change, such as dragging, settling or idle. It reads
                // getCurrentItem rather than a passed position, so the icon follows whichever page
                // the pager currently holds.
                refreshAddExerciseBook(mSearchResultList.get(vpSearchResultPager.getCurrentItem()));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in initListener and releases RichText resources.
        EventBus.getDefault().unregister(mActivity);
        RichText.recycle();

    }

    /**
     * The chosen size is posted as a FontSizeChangeEvent. This class has no subscriber for that
     * event, so only other registered subscribers receive it.
     */
    private void showFontSizeDialog() {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(this);
        fontSizeDialog.setOnSizeSelectedListener(new FontSizeDialog.OnSizeSelectedListener() {
            @Override
            public void onSizeSelected(FontSizeDialog.Size size) {
                FontSizeChangeEvent fontSizeChangeEvent = new FontSizeChangeEvent();
                fontSizeChangeEvent.setSize(size);
                EventBus.getDefault().post(fontSizeChangeEvent);
            }
        });
        fontSizeDialog.show();
    }

    /**
     * Sets the feedback nickname and extra JSON info, then opens the feedback screen. Any
     * exception while building the JSON is caught, so an empty result list only leaves out
     * questionId, and feedback still opens with the fields added before that point.
     */
    private void goToFeedBack() {
        FeedbackAPI.setUserNick(LoginUtils.getLoginNickName());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("iphone", LoginUtils.getLoginPhone());
            jsonObject.put("appVersion", AppUtils.getAppVersion());
            jsonObject.put("origin", getString(R.string.search_result));
            jsonObject.put("questionId", mSearchResultList.get(mCurrentShowPosition).getQuestion_id());

        } catch (Exception e) {
            e.printStackTrace();
        }
        FeedbackAPI.setAppExtInfo(jsonObject);
        FeedbackAPI.openFeedbackActivity();
    }

    private void addExerciseBook(String userId, String questionId, final SearchResultBean searchResultBean) {
        // Only code 0 counts as success. On success the icon is activated and the bean is marked,
        // so returning to this page later shows the saved state.
        Call<String> call = getPelvavexApi().setMyNoteBook(questionId, userId, 0);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String result) {
                if (code == 0) {
                    ivAddExerciseBook.setActivated(true);
                    searchResultBean.setNote_exist(1);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        });
    }

    private void cancelAddExerciseBook(String userId, String questionId, final SearchResultBean searchResultBean) {
        // This mirrors addExerciseBook: after a code 0 reply the icon is deactivated and the
        // bean's note_exist is reset to 0.
        Call<String> call = getPelvavexApi().deleteNoteFromQuestion(questionId, userId);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String result) {
                if (code == 0) {
                    ivAddExerciseBook.setActivated(false);
                    searchResultBean.setNote_exist(0);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        });
    }

    private void refreshAddExerciseBook(SearchResultBean mMySimulationExamDetailBean) {
        // Only 0 means not added. Any other value activates the icon.
        int noteExist = mMySimulationExamDetailBean.getNote_exist();
        if (noteExist == 0) {//未加入错题本则为false
            ivAddExerciseBook.setActivated(false);
        } else {
            ivAddExerciseBook.setActivated(true);
        }
    }

    private void showErrorView(int type) {
        // Swaps the pager for the error view and configures it with the given error code, the
        // empty-result text and an empty-list image.
        vpSearchResultPager.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder();
        emptyViewConfig.setErrorCode(type).setEmptyString(R.string.search_result_empty).setShowImageId(R.mipmap.icon_empty_booklist);
        errorView.setConfig(emptyViewConfig.build());
    }

    /*****************************EventBus**********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoexerciseEvent(DoExerciseEvent doExerciseEvent) {
        // Only type 0 toggles the title. enterFullScreenTitle receives the flag's value before the
        // flip, and the status-bar colour is then chosen from the new value: the shown title gets
        // cf8f8fa and the hidden one gets white.
        if (doExerciseEvent.type == 0) {
            AnimationUtils.enterFullScreenTitle(rlSearchResultTitle, titleIsShow);
            titleIsShow = !titleIsShow;
            if (titleIsShow) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true, 0.2f)
                        .statusBarColor(R.color.cf8f8fa)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true, 0.2f)
                        .statusBarColor(R.color.white)
                        .init();
            }

        }
    }
    /*****************************EventBus**********************************/

}
