/*
 * Runs a paper library screen with two fragment pages (by category and by time) in a pager that a
 * header control switches, and a drop-down list of subjects fetched from the server. The subject
 * response fills mSelectProjectList, restores the saved subject from preferences or falls back to
 * the first one, and posts a SelectProjectEvent over EventBus whenever the chosen subject changes.
 * The pages report their totals back through MypaperTotalNum events, which update the count shown
 * for the visible page. A delete event only marks the subject list stale. The list is then
 * refetched on the next selector click, or when a page reports a total of zero.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrotia.adapters.CommmonFragmentPagerAdapter;
import com.dalrotia.adapters.SelectProjectAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.SelectProjectBean;
import com.dalrotia.beans.mypaper.MyPaperDoExercise;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.DeleteMyPaperEvent;
import com.dalrotia.events.MypaperTotalNum;
import com.dalrotia.events.SelectProjectEvent;
import com.dalrotia.filter_lib.util.SimpleAnimationListener;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.fragment.mypaper.MyPaperSortPage;
import com.dalrotia.view.fragment.mypaper.MyPaperTimePage;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.HeadSwitchTitle;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 我的卷库
 */
public class MyPagersActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.vp_mypager)
    NoScrollViewPager myPaperViewPager;
    @BindView(R.id.head_mypaper_swithtitle)
    HeadSwitchTitle headSwitchTitle;
    @BindView(R.id.tv_currentcity_question_num)
    TextView tvCurrentCityNum;
    @BindView(R.id.tv_select_project)
    TextView tvSelectProject;
    @BindView(R.id.rl_project_view)
    RelativeLayout rlProjectView;
    @BindView(R.id.rv_project_list)
    RecyclerView rvProjectList;
    @BindView(R.id.rl_select_project)
    RelativeLayout rlSelectProject;
    @BindView(R.id.iv_select_arrow)
    ImageView ivSelectArrow;
    @BindView(R.id.error_view)
    ViewErrorView errorView;

    protected ArrayList<Fragment> listFragment;
    protected ArrayList<String> list_Title;

    /**
     * Index of the visible page: 0 shows totalSortNum, and any other value shows totalTimeNum.
     */
    private int currentPagePosition = 0;  //ViewPager当前页面编号
    /**
     * True while the subject list is hidden; the selector click opens or closes the list based on
     * it.
     */
    private boolean isDown = true;
    private SelectProjectAdapter selectProjectAdapter;
    /**
     * The same list object is handed to selectProjectAdapter, so it is cleared and refilled in
     * place and never replaced.
     */
    private List<SelectProjectBean> mSelectProjectList = new ArrayList<>();
    /**
     * Starts empty, so the first load that picks a non-empty subject id always posts a
     * SelectProjectEvent.
     */
    private String mCurrentSubjectId = "";
    /**
     * Set by a delete event and reset to false by whichever reload trigger runs first.
     */
    private boolean needReload = false; //是否需要重新加载数据
    /**
     * Filled from MypaperTotalNum events with level-one type 1; totalTimeNum takes type 2.
     */
    private int totalSortNum = 0;  //按分类总数
    private int totalTimeNum = 0;  //按时间总数

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the two @Subscribe handlers below
        // receive no events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mypaper_base_inner_outer;
    }

    @Override
    protected void initData() {
        listFragment = new ArrayList<>();
        list_Title = new ArrayList<>();

        // Shows the last saved subject name at once, before the network list arrives; it is empty
        // on first use.
        String subjectName = Sputils.getString(SpConstants.MY_PAPER_SUBJECT_NAME, "");
        tvSelectProject.setText(subjectName);
        // 自定义的滑动切换视图包含左右两个textview，可以根据业务相应设置两侧文案
        headSwitchTitle.setGreen_left_text(R.string.mypaper_sort_by_type);
        headSwitchTitle.setGreen_right_text(R.string.mypaper_sort_by_time);
        // Each page change records the new position and refreshes the count label with that page's
        // total.
        headSwitchTitle.setViewPager(myPaperViewPager, new HeadSwitchTitle.onPageChangeListener() {
            @Override
            public void onPageChange(int position) {
                currentPagePosition = position;
                showCurrentNum();
                // 友盟添加切换一级目录的事件
                umengEvent(getString(R.string.mypaper_change_current));
            }
        });

        // 将分类页面和时间页面添加到fragment列表中
        listFragment.clear();
        MyPaperSortPage myPaperSortPage = new MyPaperSortPage();  // 题目分类页面
        MyPaperTimePage myPaperTimePage = new MyPaperTimePage();  // 时间倒序页面

        listFragment.add(myPaperSortPage);
        listFragment.add(myPaperTimePage);

        // The order of listFragment matters: index 0 is the category page and index 1 the time
        // page, which is what showCurrentNum assumes.
        CommmonFragmentPagerAdapter tabPagerAdapter = new CommmonFragmentPagerAdapter(getSupportFragmentManager(), listFragment);
        myPaperViewPager.setAdapter(tabPagerAdapter);
        getNoteSubject();
    }

    private void getNoteSubject() {
        // Requests the subject list for the logged-in user. Only a response code of 0 with a
        // non-empty body shows the selector and pager; any other outcome goes to showError.
        callEnqueue(getPelvavexApi().getNoteBookSubject(LoginUtils.getLoginUserId()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                        if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                            errorView.setVisibility(View.GONE);
                            rlSelectProject.setVisibility(View.VISIBLE);
                            myPaperViewPager.setVisibility(View.VISIBLE);
                            parseData(responseData);
                        }else{
                            // A non-zero response code or an empty body is shown with error code
                            // 3, whatever code the server sent.
                            showError(3);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        showError(errorCode);
                    }
                });
    }

    private void parseData(String responseData) {
        // Cleared in place so that selectProjectAdapter, which holds this same list, sees the new
        // contents.
        if (!ListUtils.isEmpty(mSelectProjectList)) mSelectProjectList.clear();
        List<SelectProjectBean> selectProjectBeans = JsonTool.Gson2List(responseData, SelectProjectBean.class);
        int size = selectProjectBeans.size();
        // With exactly one subject there is nothing to choose, so the arrow is hidden and the
        // selector is disabled. Zero or several subjects leave it enabled.
        if (1 == size) {
            ivSelectArrow.setVisibility(View.GONE);
            tvSelectProject.setEnabled(false);
        } else {
            ivSelectArrow.setVisibility(View.VISIBLE);
            tvSelectProject.setEnabled(true);
        }
        if (!ListUtils.isEmpty(selectProjectBeans)) {
            rlSelectProject.setVisibility(View.VISIBLE);
            String spSubjectId = Sputils.getString(SpConstants.SUBJECT_ID, "");
            String subjectId = "";
            String subjectName = "";
            boolean hasSavedId = false;
            // Searches for the saved subject id. If the id appears more than once, the last match
            // wins.
            for (SelectProjectBean selectPro : selectProjectBeans) {
                if (selectPro.getSubject_id().equals(spSubjectId)) {
                    hasSavedId = true;
                    subjectId = selectPro.getSubject_id();
                    subjectName = selectPro.getSubject_name();
                }
            }
            // If the saved id is absent, the first subject is used. Example: the saved id is "7"
            // and the server returns ids "3" and "5", so subject "3" is shown and saved.
            if (!hasSavedId) {
                SelectProjectBean selectProjectBean = selectProjectBeans.get(0);
                subjectName = selectProjectBean.getSubject_name();
                subjectId = selectProjectBean.getSubject_id();
            }
            tvSelectProject.setText(subjectName);
            // Both keys are rewritten so that a later load restores the same subject.
            Sputils.saveString(SpConstants.SUBJECT_ID, subjectId);
            Sputils.saveString(SpConstants.MY_PAPER_SUBJECT_NAME, subjectName);
            mSelectProjectList.addAll(selectProjectBeans);
            // The adapter is created in initDropDownMenu; until then this step is skipped, and the
            // adapter later takes its id from mCurrentSubjectId.
            if (null != selectProjectAdapter) {
                selectProjectAdapter.setmCurrentSubjectId(subjectId);
                selectProjectAdapter.notifyDataSetChanged();
            }
            // Posting only on change keeps the pages from reloading when a refresh returns the
            // subject that is already selected.
            if (!mCurrentSubjectId.equals(subjectId)) {
                EventBus.getDefault().post(new SelectProjectEvent(subjectId));
                mCurrentSubjectId = subjectId;
            }
        } else {
            rlSelectProject.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setMiddleText(LoginUtils.getUserExamArea());
        commonTitleBar.setMiddleColor(com.dalrotia.lib_share.R.color.c2a2e3d);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftText(R.string.main_me);
        initAnimation();
        initDropDownMenu();
    }

    @Override
    protected void initListener() {
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSelectProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload left pending by a delete starts here. The list still opens or closes at
                // once with its current contents while the request runs.
                if (needReload) {
                    needReload = false;
                    getNoteSubject();
                }
                if (isDown) {
                    showProjectList();
                } else {
                    dismissProjectList();
                }
            }
        });

        rlProjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissProjectList();
            }
        });
    }

    private void showProjectList() {
        isDown = false;
        rlProjectView.setVisibility(View.VISIBLE);
        // The first child of the overlay slides in while the whole overlay fades in.
        View childAt = rlProjectView.getChildAt(0);
        childAt.startAnimation(occurAnimation);
        rlProjectView.startAnimation(alphaOccurAnimation);
        ivSelectArrow.setImageResource(R.mipmap.ic_arrow_up);
    }

    /**
     * The overlay stays visible here. The listener set in initAnimation sets it to GONE when the
     * dismiss animations end.
     */
    private void dismissProjectList() {
        isDown = true;
        ivSelectArrow.setImageResource(R.mipmap.ic_arrow_down);
        View childAt = rlProjectView.getChildAt(0);
        childAt.startAnimation(dismissAnimation);
        rlProjectView.startAnimation(alphaDismissAnimation);
    }

    private void initDropDownMenu() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvProjectList.setLayoutManager(linearLayoutManager);
        selectProjectAdapter = new SelectProjectAdapter(R.layout.layout_select_project_item, mSelectProjectList);
        selectProjectAdapter.setmCurrentSubjectId(mCurrentSubjectId);
        rvProjectList.setAdapter(selectProjectAdapter);
        selectProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The menu closes on any item click, including a click on the current subject. The
                // text is always set, but preferences, the adapter highlight and the event change
                // only for a different subject.
                dismissProjectList();
                SelectProjectBean selectProjectBean = mSelectProjectList.get(position);
                String projectName = selectProjectBean.getSubject_name();
                String subjectId = selectProjectBean.getSubject_id();
                tvSelectProject.setText(projectName);
                if (!mCurrentSubjectId.equals(subjectId)) {
                    Sputils.saveString(SpConstants.MY_PAPER_SUBJECT_NAME, projectName);
                    Sputils.saveString(SpConstants.SUBJECT_ID, subjectId);
                    selectProjectAdapter.setmCurrentSubjectId(subjectId);
                    selectProjectAdapter.notifyDataSetChanged();
                    SelectProjectEvent selectProjectEvent = new SelectProjectEvent(subjectId);
                    EventBus.getDefault().post(selectProjectEvent);
                    mCurrentSubjectId = subjectId;
                }
            }
        });
    }

    private Animation alphaOccurAnimation;
    private Animation alphaDismissAnimation;
    private Animation occurAnimation;
    private Animation dismissAnimation;

    private void initAnimation() {
        //入场动画
        occurAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.top_in);
        // Shared by the slide-out and the fade-out, so the overlay is set to GONE when each of
        // them finishes.
        SimpleAnimationListener simpleAnimationListener = new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rlProjectView.setVisibility(View.GONE);
            }
        };
        //退场动画
        dismissAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.top_out);
        dismissAnimation.setAnimationListener(simpleAnimationListener);
        alphaDismissAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_to_zero);
        // Both fades are fixed at 300 ms, which overrides any duration set in the animation
        // resource.
        alphaDismissAnimation.setDuration(300);
        alphaDismissAnimation.setAnimationListener(simpleAnimationListener);
        alphaOccurAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_to_one);
        alphaOccurAnimation.setDuration(300);
    }

    /**
     * 删除后标记需要重新加载科目列表
     *
     * @param deleteMyPaperEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFormDetial(DeleteMyPaperEvent deleteMyPaperEvent) {
        needReload = true;
    }

    /**
     * 题目总数
     *
     * @param mypaperTotalNum
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalNumEvent(MypaperTotalNum mypaperTotalNum) {
        // Type 1 updates the category total and type 2 the time total. Other values change neither
        // total but still reach the reload check below.
        int levelOneType = mypaperTotalNum.getLevelOneType();
        int num = mypaperTotalNum.getNum();
        switch (levelOneType) {
            case 1:
                totalSortNum = num;
                showCurrentNum();
                break;
            case 2:
                totalTimeNum = num;
                showCurrentNum();
                break;

        }
        // After a delete, a zero total from either page refetches the subject list once;
        // needReload is cleared first, so later zero totals do not repeat the request.
        if (num == 0 && needReload) {
            needReload = false;
            getNoteSubject();
        }

    }

    private void showCurrentNum() {
        if (currentPagePosition == 0) {
            // Concatenating with "" turns the int into the string used as the format argument.
            tvCurrentCityNum.setText(getString(R.string.subject_count, "" + totalSortNum));
        } else {
            tvCurrentCityNum.setText(getString(R.string.subject_count, "" + totalTimeNum));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // MyPaperDoExercise.mypaperDoExercise is static, so clearing it here empties it for any
        // other code that reads it after this screen closes.
        if (MyPaperDoExercise.mypaperDoExercise != null && MyPaperDoExercise.mypaperDoExercise.size() > 0) {
            MyPaperDoExercise.mypaperDoExercise.clear();
        }
    }

    /**
     * 错误界面
     * @param errorCode
     */
    private void showError(int errorCode) {
        // Hides the selector and the pager while the error view is shown. A successful retry
        // through getNoteSubject makes them visible again.
        errorView.setVisibility(View.VISIBLE);
        rlSelectProject.setVisibility( View.GONE);
        myPaperViewPager.setVisibility(View.GONE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getNoteSubject();
                    }
                });
        errorView.setConfig(emptyViewConfig.build());
    }
}
