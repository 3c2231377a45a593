/*
 * Shows the detail screen for one practice set. It reads a practice id from the launching intent,
 * builds two tabs (a description fragment and a detail fragment that is given the id), and fetches
 * the practice detail from the server. The response fills the collapsible header, the title text
 * and the description tab, picks which tab to open, and is reposted on EventBus as a
 * ReceiveBookDetialEvent for other subscribers. The header's change button opens a confirm dialog
 * whose confirm action resets study progress on the server and then reloads.
 * RequestExerciseBookDetail or RefreshAllExercise events also trigger a reload while the activity
 * is registered between onCreate and onDestroy.
 */
package com.dalrotia.view.activity.exercisebook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.CommmonFragmentPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.exercisebook.ExerciseDetailBean;
import com.dalrotia.beans.exercisebook.ExerciseDetailHead;
import com.dalrotia.beans.exercisebook.ExerciseDoBean;
import com.dalrotia.beans.mainpagelist.ExerciseToDetail;
import com.dalrotia.events.ReceiveBookDetialEvent;
import com.dalrotia.events.RefreshAllExercise;
import com.dalrotia.events.RequestExerciseBookDetail;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.fragment.exercisebook.ExerciseBookDescribeText;
import com.dalrotia.view.fragment.exercisebook.ExerciseDetailFragment;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ExerciseBookHeader;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.ui.libui.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Description : 做题详情
 **/
public class ExerciseBookDetailWithUrl extends BaseActivity {
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.view_book_header)
    ExerciseBookHeader exerciseBookHeader;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.emi_detail_exercise_tabs)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Fragments and titles are paired by index: index 0 is the description tab ("详情") and index 1
     * the detail fragment ("目录"). The setCurrentItem calls in requestData depend on this order.
     */
    protected ArrayList<Fragment> listFragment = new ArrayList<>();
    protected ArrayList<String> list_Title = new ArrayList<>();
    private CommmonFragmentPagerAdapter tabPagerAdapter;
    /**
     * Set in initData before any request is made, and sent with both the detail request and the
     * restudy request.
     */
    private String practiceId;
    /**
     * Kept as a field so the request callbacks can put text or the empty page into the first tab.
     */
    private ExerciseBookDescribeText bookDescribeText;

    @Override
    protected int getLayout() {
        return R.layout.activity_exercise_detail;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_BACK, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing serialized item finish the activity at once, so no fragments
        // are built and no request is sent.
        if (extras != null) {
            ExerciseToDetail exerciseToDetail = (ExerciseToDetail) extras.getSerializable("exercise_item_detial");
            if (exerciseToDetail == null) {
                finish();
                return;
            }
            practiceId = exerciseToDetail.getPractice_id();
            bookDescribeText = new ExerciseBookDescribeText();
            listFragment.add(bookDescribeText);
            ExerciseDetailFragment bookDetail = new ExerciseDetailFragment();

            // The detail fragment receives the id through its arguments under the key
            // "practice_Id", not through a setter.
            Bundle bundle = new Bundle();
            bundle.putString("practice_Id", practiceId);

            bookDetail.setArguments(bundle);

            listFragment.add(bookDetail);
            list_Title.add("详情");
            list_Title.add("目录");

            tabPagerAdapter = new CommmonFragmentPagerAdapter(getSupportFragmentManager(), listFragment);
            tabPagerAdapter.setPageTitle(list_Title);
            viewPager.setAdapter(tabPagerAdapter);

            // The tab strip is attached after the pager has its adapter, so there are pages to
            // build tabs from.
            slidingTabLayout.setViewPager(viewPager);
            // The first load starts only after the fragments exist, because the callbacks write
            // into bookDescribeText.
            requestData();
        } else {
            finish();
        }
    }

    @Override
    protected void initListener() {
        exerciseBookHeader.setOnChangeClickListener(new ExerciseBookHeader.HeaderChangeListener() {
            @Override
            public void onBtnChanged() {
                showEnsureDialog();
            }
        });

        // Expanded hides the title text, collapsed shows it at full alpha, and any in-between
        // state only sets alpha to 0.2 without touching visibility. So after a full expand the
        // text stays GONE until the bar fully collapses, and after a collapse a partial scroll
        // leaves it visible but dimmed.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
                    commonTitleBar.getMiddleTextView().setAlpha(1f);
                } else {
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });

    }

    /**
     * 底部具体的 弹出框的点击 确定按钮
     */
    private void showEnsureDialog() {
        // The left button only closes the dialog. The right button logs an analytics event and
        // starts the restudy request.
        showCustomDialog(getString(R.string.learn_again_will_reset_familiarty), "", "取消", "重新学习", new CustomDialogInterface() {
            @Override
            public void leftClick() {
                dismissCustomDialog();
            }

            @Override
            public void rightClick() {
                umengEvent(getString(R.string.exercise_detial_restury_click));
                reStudyBtnClick();
            }
        });
    }

    /**
     * 点击了 重新学习 按钮 的事件监听
     */
    private void reStudyBtnClick() {
        // Each outcome of the request dismisses this loading dialog.
        showLoadingDialog();
        String userId = LoginUtils.getLoginUserId();
        Call<String> call = getPelvavexApi().reStudyPractice(userId, practiceId);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                // On code 0 the header is reset to not-done and the detail is reloaded. Because
                // this activity also subscribes to RefreshAllExercise, the post also runs
                // requestData through onRefreshMainList, in addition to the direct call below.
                if (responseCode == 0) {
                    EventBus.getDefault().post(new RefreshAllExercise(2));
                    exerciseBookHeader.setIsStudyDone(0);
                    exerciseBookHeader.changeBtn();
                    requestData();
                } else {
                    // On any non-zero code the header is left unchanged and only the server
                    // message is shown.
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Both handlers share a name; EventBus picks one by the event's parameter type and delivers it
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainList(RequestExerciseBookDetail event) {
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainList(RefreshAllExercise event) {
        requestData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every call shows the loading dialog, and each success or failure path dismisses it.
     */
    private void requestData() {
        showLoadingDialog();
        Call<String> call = getPelvavexApi().getPracticeDetail(LoginUtils.getLoginUserId(), practiceId, LoginUtils.getUserExamId(), 1);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                // Needs code 0 and a non-empty body. Otherwise the description tab shows its empty
                // page, a failure event with a null bean is posted, and the message is shown.
                if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                    ExerciseDetailBean detailBean = JsonTool.Gson2Bean(resposeData, ExerciseDetailBean.class);
                    ExerciseDetailHead exerciseDetialHead = detailBean.getPracticeMsg();
                    ExerciseDoBean cataMsg = detailBean.getCataMsg();
                    // A value of 0 opens tab 1 (detail) and 1 opens tab 0 (description). Any other
                    // value leaves the current tab unchanged.
                    int isFirstStudy = cataMsg.getIs_first_study();
                    if (isFirstStudy == 0) {
                        viewPager.setCurrentItem(1);
                    } else if (1 == isFirstStudy) {
                        viewPager.setCurrentItem(0);
                    }
                    if (exerciseDetialHead != null) {
                        int doneCount = exerciseDetialHead.getDone_count();
                        int isDone = exerciseDetialHead.getIs_done();
                        // The app bar collapses only when all three conditions hold. For example,
                        // is_done 0, is_first_study 0 and done_count 5 collapse it; a done_count
                        // of 0 leaves it as it is.
                        if (isDone == 0 && isFirstStudy == 0 && doneCount != 0) {
                            appBarLayout.setExpanded(false);
                        }
                        exerciseBookHeader.updateHeadHeader(exerciseDetialHead);
                        // Big and small titles are joined directly, with no separator.
                        commonTitleBar.setMiddleText(exerciseDetialHead.getBig_title() + exerciseDetialHead.getSmall_title());
                        bookDescribeText.setViewData(exerciseDetialHead.getPractice_detail());
                    } else {
                        bookDescribeText.setEmptyPage();
                    }
                    // The success event carries -1 as its code and the parsed bean. It is posted
                    // even when the header part is null.
                    EventBus.getDefault().post(new ReceiveBookDetialEvent(-1, detailBean, true));
                } else {
                    bookDescribeText.setEmptyPage();
                    EventBus.getDefault().post(new ReceiveBookDetialEvent(-1, null, false));
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                bookDescribeText.setEmptyPage();
                // Unlike the success path, the failure event carries the transport error code.
                EventBus.getDefault().post(new ReceiveBookDetialEvent(errorCode, null, false));
                ToastUtils.showLovelyToast(mActivity, message);
            }
        });
    }
}
