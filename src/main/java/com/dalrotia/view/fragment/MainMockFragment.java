/*
 * Shows a pull-to-refresh list of mock exams. initView builds the presenter and adapter, and the
 * automatic refresh started in initData asks the presenter for recent exams. The public methods
 * parseData, addFooter and showError then replace the rows, the footer or the empty view. Between
 * onCreate and onDestroy the fragment is subscribed to EventBus. A MockJoinedExamEvent makes it
 * fetch again and clear the first-join flags on the presenter's list. Sign-up taps in the adapter
 * reach the presenter's applySeat through the signUpMock callback.
 */
package com.dalrotia.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.MainMockAdapter;
import com.dalrotia.base.BaseImmersionBarFragment;
import com.dalrotia.beans.mockExam.MocklistBean;
import com.dalrotia.events.MockJoinedExamEvent;
import com.dalrotia.presenter.MainMockPresenter;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.view.activity.mockExam.MockExamListActivity;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMockFragment extends BaseImmersionBarFragment implements OnRefreshListener {


    /**
     * These three fields are assigned by the generated binding class from the inflated layout, so
     * they are null until binding has run.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mockExamList;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    /**
     * Handed to the adapter at construction; after the first setNewData call the adapter holds
     * another list and this one is no longer read here.
     */
    private List<MocklistBean> mainMockListItemBeans = new ArrayList<>();
    /**
     * Reassigned each time a footer is inflated, so it always points at the most recent footer;
     * null before the first addFooter call.
     */
    private TextView tvMockDescribe;
    public MainMockAdapter mainMockAdapter;
    public MainMockPresenter mainMockPresenter;



    @Override
    protected void initView() {
        // The presenter gets this fragment, which lets it reach the public result methods below.
        mainMockPresenter = new MainMockPresenter(this);
        refreshLayout.setOnRefreshListener(this); // 下拉刷新
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.c6494fe))); // 设置刷新控件的主题色彩
        mainMockAdapter = new MainMockAdapter(R.layout.itemview_main_mock, mainMockListItemBeans);
        // signUpMock is a field initializer, so it is already set when initView runs and the
        // adapter never receives null here.
        mainMockAdapter.setSignUpMock(signUpMock);
        mockExamList.setLayoutManager(new LinearLayoutManager(mContext));
        mockExamList.setAdapter(mainMockAdapter);
    }

    @Override
    protected void initImmersionBar() {
        //状态栏相关配置  顶部view占位
        mImmersionBar.keyboardEnable(true)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();

    }

    /**
     * 页脚
     */
    private View initFootView() {
        // Inflated against the list's parent only for layout params; attachToRoot is false because
        // the adapter adds the view itself as a footer.
        View footerView = getLayoutInflater().inflate(R.layout.layout_main_mock_footer, (ViewGroup) mockExamList.getParent(), false);
        tvMockDescribe = footerView.findViewById(R.id.tv_mock_describe);
        return footerView;
    }


    /**
     * autoRefresh shows the header and fires onRefresh, so the first load takes the same path as a
     * manual pull.
     */
    @Override
    protected void initData() {
        // 开始自动刷新
        refreshLayout.autoRefresh();
    }

    @Override
    public void refreshData() {
        // Also the retry action of the error view built in showError.
        mainMockPresenter.fetchRecentMockExam();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Fired by the pull gesture and by autoRefresh in initData.
        mainMockPresenter.fetchRecentMockExam();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard skips a second register call, which EventBus would reject for a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initListener() {
        commonTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand title text opens the list of earlier mock exams.
                toNextActivity(mContext, MockExamListActivity.class);
            }
        });
    }

    /*自定义头*/
    @Override
    protected void initTitleBar() {
        // The centre title is left empty; only the left and right texts are shown.
        commonTitleBar.initTitleBar(
                CommonTitleBar.LeftType.TEXT,
                "",
                CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.main_competition));
        commonTitleBar.setmLeftTextStyle();
        commonTitleBar.setRightText(getString(R.string.previous_mock_exam));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_mock;
    }

    /**
     * Delivered on the main thread, so the adapter calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MockJoinedExamEvent mockJoinEvent) {
        // 用此字符串来代表该事件.有可能后期有其它的事件从这里走
        if ("refresh_mock_index".equals(mockJoinEvent.getMockRefreshType())){
            // The adapter is created only in initView, so an event arriving before that is
            // ignored.
            if (mainMockAdapter != null) {
                mainMockPresenter.fetchRecentMockExam();
                refreshMockResetMockList();
            }
        }
    }


    public void parseData(List<MocklistBean> mocklist) {
        // Replaces the adapter's rows with the presenter's result.
        mainMockAdapter.setNewData(mocklist);
    }

    /**
     * 添加一个底部提示
     */
    public void addFooter(String mockDesc) {
        mainMockAdapter.removeAllFooterView();  // 防止重复刷新,footView多次被加回来
        // A fresh footer is inflated on every call, so tvMockDescribe is rebound to the new
        // footer's text view before the text is set.
        mainMockAdapter.addFooterView(initFootView());
        tvMockDescribe.setText(mockDesc);
    }

    /**
     * Builds an error or empty view for the given code, with a retry that goes through
     * refreshData.
     */
    public void showError(int errorCode) {
        ViewErrorView errorView = new ViewErrorView(mContext);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.mold_test_empty) // 显示图片资源ID
                .setEmptyString(R.string.no_mock_competeion) // 显示字符串ID
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshData();
                    }
                });
        errorView.setConfig(emptyViewConfig.build());
        // Clears the rows so that the list shows the empty view set next rather than stale items.
        mainMockAdapter.setNewData(null);
        mainMockAdapter.setEmptyView(errorView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from running on an instance that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Clears every first-join flag in the presenter's list and rebinds only if at least one flag
     * changed. For example, with three items of which one has the flag set, count ends at 1 and
     * the adapter is given the list again; with none set, nothing is redrawn.
     */
    public void refreshMockResetMockList() {
        // 如果当前页面存在我们参加过的考试,将考试的第一次参加的状态修改
        if (!ListUtils.isEmpty(mainMockPresenter.mocklist)) {
            int count = 0;
            for (int i = 0; i < mainMockPresenter.mocklist.size(); i++) {
                MocklistBean mocklistBean = mainMockPresenter.mocklist.get(i);
                if (mocklistBean.isFirstJoin()) {
                    count++;
                    mocklistBean.setFirstJoin(false);
                }
            }
            if (count > 0){
                // 存在需要改变的
                mainMockAdapter.setNewData(mainMockPresenter.mocklist);
            }
        }
    }


    /**
     * 报名参加考试回调
     */
    private MainMockAdapter.SignUpMock signUpMock = new MainMockAdapter.SignUpMock() {
        @Override
        public void signUp(MocklistBean item) {
            // Null only before initView has run; taps before then are dropped.
            if (mainMockPresenter != null) {
                mainMockPresenter.applySeat(item);
            }
        }
    };


}
