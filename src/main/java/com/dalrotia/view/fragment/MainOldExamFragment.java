/*
 * Shows past exam papers as pager tabs with a drop-down filter menu. initData first resumes
 * pending downloads. It then loads this user's cached filter choices from the object store and
 * requests the tab list. On success the list feeds both the pager adapter and the menu; an empty
 * list or a failure shows the error view instead. Each choice made in the menu updates selectList
 * and is written back to the store as JSON under the user's id. The hidden flag lets status-bar
 * styling change only while the fragment is visible.
 */
package com.dalrotia.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.DropMenuAdapter;
import com.dalrotia.adapters.ExamTabAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.base.BaseImmersionBarFragment;
import com.dalrotia.beans.OldPaperLevelBean;
import com.dalrotia.beans.OldPaperLevelBean_;
import com.dalrotia.beans.oldexambean.ExamPaperBean;
import com.dalrotia.beans.oldexambean.PaperTabEvent;
import com.dalrotia.beans.oldexambean.PaperTabSelectBean;
import com.dalrotia.filter_lib.DropDownMenu;
import com.dalrotia.filter_lib.interfaces.OnFilterDoneListener;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MainOldExamFragment extends BaseImmersionBarFragment implements OnFilterDoneListener {

    @BindView(R.id.empty_view)
    ViewErrorView errorView;
    @BindView(R.id.mFilterContentView)
    NoScrollViewPager mPager;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    /**
     * Replaced wholesale by each successful response; menu indicator positions index into it.
     */
    private List<ExamPaperBean> list = new ArrayList<ExamPaperBean>();
    private ExamTabAdapter examTabAdapter;
    /**
     * One entry per tab in list, holding the chosen first- and second-level ids. It stays null
     * when nothing is cached, and is rebuilt whenever its size differs from list.
     */
    private List<PaperTabSelectBean> selectList;
    /**
     * Mirrors onHiddenChanged; guards status-bar changes made from callbacks.
     */
    private boolean hidden;

    /**
     * Creates the fragment with the given arguments already attached.
     */
    public static Fragment getInstance(Bundle bundle) {
        MainOldExamFragment oldExamFrament = new MainOldExamFragment();
        oldExamFrament.setArguments(bundle);
        return oldExamFrament;
    }

    @Override
    protected void initTitleBar() {
        //do nothing
    }

    @Override
    protected void initView() {
        examTabAdapter = new ExamTabAdapter(getChildFragmentManager(), list);
        mPager.setAdapter(examTabAdapter);
        // The error view is shown until data arrives; getData hides it on success.
        showError(3);
    }

    @Override
    protected void initImmersionBar() {
        //下拉菜单没有数据的时候要设置为白色
        if (ListUtils.isEmpty(list)) {
            mImmersionBar.keyboardEnable(true)
                    .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                    .navigationBarWithKitkatEnable(false)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .init();
        } else {
            mImmersionBar.statusBarColor(R.color.cf5f5f5).statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    protected void initData() {
        startAllTask();
        // Only the first stored row for the current user is read; insertOrUpdate in onFilterDone
        // keeps rows keyed by user id.
        List<OldPaperLevelBean> oldPaperLevelBean = BoxStoreManager.getInstance().selectAllForEq(OldPaperLevelBean.class, OldPaperLevelBean_.userId, LoginUtils.getLoginUserId());
        if (oldPaperLevelBean != null && oldPaperLevelBean.size() > 0) {
            OldPaperLevelBean oldPaperLevelBean1 = oldPaperLevelBean.get(0);
            selectList = JsonTool.Gson2List(oldPaperLevelBean1.getLevelData(), PaperTabSelectBean.class);
        }
        getData();
    }

    private void getData() {
        callEnqueue(getPelvavexApi().postExamPaperTab(LoginUtils.getUserExamId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int ret, String msg, String data) {
                // Only ret 0 with a non-empty list counts as data; every other success outcome
                // falls through to error code 3.
                if (ret == 0) {
                    list = JsonTool.Gson2List(data, ExamPaperBean.class);
                    if (!ListUtils.isEmpty(list)) {
                        setSuccessData();
                        dropDownMenu.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        //只有在可见的情况下，才可以设置不同的沉浸式状态栏样式
                        if (mImmersionBar != null && !hidden) {
                            mImmersionBar.statusBarColor(R.color.cf5f5f5).init();
                        }
                    } else {
                        showError(3);
                    }
                } else {
                    showError(3);
                }
            }

            @Override
            public void onFailed(int ret, String errorMsg) {
                super.onFailed(ret, errorMsg);
                // Network or request failures use error code 1, unlike the empty case.
                showError(1);
            }
        });
    }

    private void setSuccessData() {
        // Resets all choices when none are cached or their count no longer matches the tabs. For
        // example, if 4 choices are cached and 5 tabs arrive, all 5 become -1/-1.
        if (ListUtils.isEmpty(selectList) || (!ListUtils.isEmpty(selectList) && selectList.size() != list.size())) {
            selectList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PaperTabSelectBean paperTabSelectBean = new PaperTabSelectBean();
                // -1 marks no selection, the same value onFilterDone writes for a tab without
                // children.
                paperTabSelectBean.setFirstLevel(-1);
                paperTabSelectBean.setSecondLevel(-1);
                selectList.add(paperTabSelectBean);
            }
        }
        // The pager returns to the first tab before it receives the new data.
        mPager.setCurrentItem(0);
        examTabAdapter.setData(list, selectList);
        // This fragment is passed as the filter listener, so menu choices come back through
        // onFilterDone.
        dropDownMenu.setMenuAdapter(new DropMenuAdapter(getContext(), list, this, selectList), this);
    }

    private void showError(int errorCode) {
        // Skips restyling while hidden or before the bar helper exists.
        if (mImmersionBar != null && !hidden) {
            mImmersionBar.keyboardEnable(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
        dropDownMenu.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setEmptyString(R.string.have_no_exam)
                .setShowImageId(R.mipmap.old_exam_empty)
                .setRetryClickListener(view -> {
                    refreshData();
                }).setErrorCode(errorCode);
        errorView.setConfig(emptyViewConfig.build());
    }

    /**
     * 恢复并开始未完成的下载任务
     */
    private void startAllTask() {
        // Pending downloads are restored into the download server and restarted only when the
        // download table lists some.
        OkDownload okDownLoad = OkDownload.getInstance();
        List<Progress> list = DownloadManager.getInstance().getDownloading();
        if (list != null && list.size() > 0) {
            OkDownload.restore(list);
            okDownLoad.startAll();
        }
    }

    @Override
    public void refreshData() {
        getData();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_old_pager_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the download listener registered through OkGoDownLoadUtils.
        OkGoDownLoadUtils.unRegisterDownloadListener();
    }

    /**
     * Uses the menu's current indicator position as the tab index. From there it updates that
     * tab's saved choice, switches the pager and persists selectList. An unchanged pick with from
     * equal to 1 returns early without saving.
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue, int from) {
        int firstLevelPosition = dropDownMenu.getCurrentIndicatorPostion();
        // Indicator positions follow list order because the menu adapter was built from list.
        ExamPaperBean examPaperBean = list.get(firstLevelPosition);
        if (dropDownMenu.getVisibility() == View.GONE) {
            dropDownMenu.setVisibility(View.VISIBLE);
        }
        dropDownMenu.close();
        // The menu is closed before this check, so a repeated pick still closes it while changing
        // nothing else.
        if (from == 1 && dropDownMenu.getCurrentIndicatorText().equals(positionTitle)) {
            return;
        }
        dropDownMenu.setCurrentIndicatorText(positionTitle);
        List<ExamPaperBean> children = examPaperBean.getChildren();
        // A position of -1 skips all choice updates, but the pager switch and the save below still
        // run.
        if (position != -1) {
            //再区分到底是几级菜单
            if (examPaperBean.getNext() == 1) {
                if (!ListUtils.isEmpty(children)) {
                    if (from == 1) {
                        PaperTabEvent paperTabEvent = new PaperTabEvent();
                        paperTabEvent.setFirstLevelId(examPaperBean.getId());
                        paperTabEvent.setPosition(position);
                        // The child at the picked position supplies the second-level id; this runs
                        // only when children exist and the pick came with from equal to 1.
                        paperTabEvent.setSecondLevelId(examPaperBean.getChildren().get(position).getId());
                        EventBus.getDefault().post(paperTabEvent);
                    }
                }
                //只可能是二级菜单选择完毕
                PaperTabSelectBean paperTabSelectBean = selectList.get(firstLevelPosition);
                // selectList is non-null here because setSuccessData builds it before the menu
                // exists.
                paperTabSelectBean.setFirstLevel(examPaperBean.getId());
                if (ListUtils.isEmpty(children)) {
                    paperTabSelectBean.setSecondLevel(-1);
                } else {
                    paperTabSelectBean.setSecondLevel(children.get(position).getId());
                }
                selectList.set(firstLevelPosition, paperTabSelectBean);
            } else if (examPaperBean.getNext() == 2) {
                // For the other menu kind, an empty child list only hides the error view.
                if(ListUtils.isEmpty(children)){
                    errorView.setVisibility(View.GONE);
                }
            }
        }
        // The pager follows the menu's indicator, keeping the tab shown in step with the filter.
        mPager.setCurrentItem(dropDownMenu.getCurrentIndicatorPostion());
        //缓存当前由用户刚刚选择后的等级信息
        String userOldSelectLevel = JsonTool.Json2String(selectList);
        // Stored with the user id so that initData restores these choices for the same user next
        // time.
        OldPaperLevelBean oldPaper = new OldPaperLevelBean();
        oldPaper.setLevelData(userOldSelectLevel);
        oldPaper.setUserId(LoginUtils.getLoginUserId());
        BoxStoreManager.getInstance().insertOrUpdate(oldPaper, OldPaperLevelBean.class, OldPaperLevelBean_.userId, LoginUtils.getLoginUserId());
    }
}
