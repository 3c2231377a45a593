/*
 * Base activity that sets a shared layout holding a SmartRefreshLayout, adds the subclass layout
 * from getLayout to its content frame and sends pull-to-refresh and load-more to the subclass's
 * requestData. onCreate fixes the call order: content view, registration with ActivityTools,
 * refresh setup, view binding, status bar, subclass views, the automatic first refresh and then
 * listeners. Paging uses currentPage with a page size of 10. The subclass reports each result's
 * item count to finishRefreshA or finishRefreshNoMore, which decide whether the footer still
 * allows loading. onDestroy cancels calls and undoes the registration and the status-bar setup.
 */
package com.dalrotia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.widget.LoadingDialog;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.apis.PelvavexServices;
import com.dalrotia.http.apis.PelvavexYoukeService;
import com.dalrotia.interfaces.ProgressDialogInterface;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseRefreshActivity extends UmengActivity implements OnRefreshListener, OnLoadMoreListener , ProgressDialogInterface{

    /**
     * A result with fewer items than this counts as the last page; subclasses may change it.
     */
    protected int defaultPageCount = 10;
    protected int currentPage = 1;
    /**
     * Filled by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.common_title)
    protected CommonTitleBar commonTitleBar;
    public Activity mActivity;
    protected ImmersionBar mImmersionBar;
    public SmartRefreshLayout refreshLayout;
    private boolean             isFirstEnter = true;
    /**
     * Kept so setFooterGone can hide it; in this class only initHeaderAndFooter assigns it.
     */
    protected ClassicsFooter    classicsFooter;
    private LoadingDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState) ;
        // Assigned before initRefresh, which inflates the subclass layout with it.
        mActivity = this;
        // The base layout must be set before initRefresh looks up fl_content and srl_refresh.
        setContentView(R.layout.activity_base_refresh);
        ActivityTools.addActivity(mActivity);
        initRefresh();
        // Runs after the subclass layout has been inflated, so its views can be bound too.
        ButterKnife.bind(this);
        initImmersionBar();
        initView();
        // autoRefresh fires onRefresh, so the first load requests page 1 with isRefresh true,
        // after initView has run.
        firstInit();
        initListener();
    }

    /**
     * 自动刷新
     */
    private void firstInit() {
        if(isFirstEnter){
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * StatusBar与titleBar
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Gives the status bar a white background with dark icons and makes the window fit the
        // system windows.
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
    }

    private void initRefresh() {
        FrameLayout flContent = (FrameLayout) findViewById(R.id.fl_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        if (getLayout() != -1) {
            View.inflate(mActivity, getLayout(), flContent);
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initHeaderAndFooter();
    }

    /**
     * 初始化上下拉
     */
    protected   void initHeaderAndFooter() {
        //下拉头部
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(getResources().getColor(R.color.c6494fe)));
        //底部
        classicsFooter = new ClassicsFooter(mActivity).setSpinnerStyle(SpinnerStyle.Translate);
        // The footer uses the Translate style here, unlike the Scale style in the fragment bases.
        refreshLayout.setRefreshFooter(classicsFooter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy() ;
        // After the system teardown, this cancels pending calls, releases the status-bar setup and
        // removes the activity from ActivityTools.
        cancelAllCall();
        if (mImmersionBar != null)
        mImmersionBar.destroy();
        ActivityTools.finishActivity(this);
    }

    //获取具体content里面的信息传递
    protected abstract int getLayout();

    //初始化控件
    protected abstract void initView();

    //绑定监听事件
    protected abstract void initListener();

    //请求数据
    protected abstract void requestData(boolean isRefresh);

    // 加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without a connection the page number is not advanced, so the next attempt asks for the
        // same page; only the footer's loading state is ended.
        if(NetUtils.hasDataConnection(mActivity)){
            currentPage++;
            requestData(false);
        }else{
            if (refreshLayout.isEnableLoadMore()){
                refreshLayout.finishLoadMore();
            }

        }
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        // Resets no-more-data so load-more works again after a refresh.
        refreshLayout.setNoMoreData(false);
        requestData(true);
    }

    // 结束加载 （查询请求结束之后调用该方法表示加载完成）
    protected void finishRefreshA(int dataCount) {
        refreshLayout.finishRefresh();
        // Example: with defaultPageCount 10, a result of 4 items ends paging, while 10 items
        // leaves load-more on.
        if(dataCount < defaultPageCount) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(false);
        }
    }
    // 结束加载 （用于不需要上拉刷新的下拉刷新，不需要上拉刷新的footer隐藏）
    protected void finishRefreshNoMore(int dataCount) {
        refreshLayout.finishRefresh();
        if(dataCount < defaultPageCount) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
            // This is the only difference from finishRefreshA: a short page also hides the footer,
            // and nothing in this class makes it visible again.
            setFooterGone();
        } else {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
    }

    private void setFooterGone() {
        // The field is null when a subclass overrides initHeaderAndFooter without assigning
        // classicsFooter.
        if(classicsFooter!=null){
            classicsFooter.setVisibility(View.GONE);
        }
    }

    //重新封装控件  不带加载更多的控件处理
    protected void finishWithNoLoadMore() {
        // For screens without paging: ends the refresh and blocks any further load-more.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
    @NonNull
    public final PelvavexServices getPelvavexApi() {
        return RetrofitServiceFactory.getNormalApi();
    }

    @NonNull
    public final PelvavexYoukeService getYoukeApi(){
        return RetrofitServiceFactory.getYoukeApi();
    }
    /**
     * 页面初始化传递跳转
     *
     * @param mContext 上下文
     * @param cls      跳转的Activty
     */
    public void toNextActivity(Context mContext, Class<?> cls) {
        if(mContext == null || cls == null){
            return;
        }
        // A null bundle means the intent carries no extras.
        this.toNextActivity(mContext,cls,null);

    }
    /**
     * 直接跳转带数据返回的页面
     *
     */
    public void  toNextActivity(Context mContext,Class<?>  cls, Bundle bundle){
        if(mContext==null || cls==null){
            return;
        }
        //直接跳转Activity传递参数
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        //如果bundle传递数据有效
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starts from this activity; the context argument only sets the target component.
        startActivity(intent);
    }
    @Override
    public void showLoadingDialog(@Nullable String notice) {
        try {
            // Created on first use and reused afterwards.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(mActivity);
            }
            // Does not show while the activity is finishing or while the dialog is already up.
            // Exceptions are caught and ignored.
            if (!isFinishing()&&!mProgressDialog.isShowing()) {
                mProgressDialog.start();
                mProgressDialog.show();
            }
        } catch (Exception e) {

        }

    }

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null) {
                // Nothing to close if the dialog was never created.
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }

    }
}
