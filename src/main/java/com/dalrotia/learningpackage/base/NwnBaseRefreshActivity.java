/*
 * Base activity that wraps a subclass layout in a SmartRefreshLayout and drives page-based
 * loading. onRefresh resets to page 1; onLoadMore moves to the next page, but only when a data
 * connection exists. Both then call the subclass's requestData. After loading, the subclass calls
 * finishRefreshA with the size of the fetched page so the footer knows whether more pages remain.
 * An automatic refresh on first creation sends the first request. It also has the plain base
 * activity's service accessors, navigation and loading-dialog helpers, but launches without the
 * new-task flag.
 */
package com.dalrotia.learningpackage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrotia.architecture.bases.HttpCompatActivity;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.widget.LoadingDialog;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.net.NwnServiceFactory;
import com.dalrotia.learningpackage.net.NwnServices;
import com.dalrotia.learningpackage.net.TikuServices;
import com.dalrotia.learningpackage.widget.NwnTitleBar;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * description: 没有自定义头部的activity,集成 下拉刷新/加载更多
 */
public abstract class NwnBaseRefreshActivity extends HttpCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    private LoadingDialog mProgressDialog;
    public Activity mActivity;
    /**
     * A returned page with fewer items than this is treated as the last page by finishRefreshA.
     */
    protected int defaultPageCount = 10;    // 每页默认条数
    /**
     * Counts from 1; reset on refresh and incremented before each load-more request, so
     * requestData reads the page it should fetch.
     */
    protected int currentPage = 1;      // 当前页数

    protected ImmersionBar mImmersionBar;
    protected NwnTitleBar commonTitleBar;
    private FrameLayout flContent;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        //1.设置布局
        setContentView(R.layout.learn_activity_base_refresh);
        //2.添加集合
        ActivityTools.addActivity(mActivity);
        //3.初始化刷新控件
        initRefresh();
        //4.初始化沉浸式
        initImmersionBar();
        //5.初始化标题栏
        commonTitleBar = (NwnTitleBar) findViewById(R.id.nwn_common_title);
        //6.初始化控件
        initView();
        //7.初始化数据
        firstInit();
        //8.初始化监听
        initListener();
    }

    /**
     * Ensures the automatic refresh is started only once for this instance.
     */
    private boolean isFirstEnter = true;

    private void firstInit() {
        if (isFirstEnter) {
            isFirstEnter = false;
            // autoRefresh shows the header and fires onRefresh, which issues the first
            // requestData(true).
            refreshLayout.autoRefresh();
        }
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void requestData(boolean isRefresh);

    protected abstract int getLayout();

    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    private void initRefresh() {
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        // -1 means no content layout; any other id is inflated straight into the frame inside the
        // refresh layout.
        if (getLayout() != -1) {
            View.inflate(mActivity, getLayout(), flContent);
        }
        // The listeners are set here, before firstInit's autoRefresh, so that the first refresh
        // reaches requestData.
        refreshLayout.setOnRefreshListener(this);                   //设置刷新监听
        refreshLayout.setOnLoadMoreListener(this);                  //设置加载更多监听
        initHeaderAndFooter();                              //初始化刷新样式等
    }

    protected void initHeaderAndFooter() {
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(getResources().getColor(R.color.c6494fe)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllCall();
        if (mImmersionBar != null){
            mImmersionBar.destroy();
        }
        ActivityTools.finishActivity(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without a connection the page counter stays the same and the footer spinner is stopped,
        // so a later attempt asks for the same page.
        if (NetUtils.hasDataConnection(mActivity)) {
            // The counter advances before the request is made, so a failed load leaves it on the
            // new page unless the subclass changes it.
            currentPage++;
            requestData(false);
        } else {
            //无网络时结束加载更多
            if (refreshLayout.isEnableLoadMore()) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears any no-more-data state left by earlier pages, so load-more works again after a
        // refresh.
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        requestData(true);
    }

    /**
     * 刷新完毕  消失
     * @param dataSize
     */
    protected void finishRefreshA(int dataSize) {
        refreshLayout.finishRefresh();
        // With the default of 10, a page of 10 items keeps load-more available, while a page of 7
        // ends it and marks no more data; an empty result also counts as the last page.
        if (dataSize < defaultPageCount) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 学习包接口
     *
     * @return
     */
    @NonNull
    public final NwnServices getLearnPackageInfoApi() {
        return NwnServiceFactory.getLearnPackageApi();
    }

    /**
     * 题库接口
     *
     * @return
     */
    @NonNull
    public final TikuServices getTiKuApi() {
        return NwnServiceFactory.getTiKuApi();
    }

    /**
     * 题库v2接口
     *
     * @return
     */
    @NonNull
    public final TikuServices getTiKuApiV2() {
        return NwnServiceFactory.getTiKuApiV2();
    }

    /******************* 共用方法  start *******************/
    /**
     * 跳转页面
     *
     * @param mContext
     * @param cls
     */
    public void toNextActivity(Context mContext, Class<?> cls) {
        if (mContext != null && cls != null) {
            toNextActivity(mContext, cls, null);
        }
    }

    /**
     * 跳转页面
     *
     * @param mContext
     * @param cls
     */
    public void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {
        if (mContext != null && cls != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // No new-task flag here, so the started activity joins the current task.
            startActivity(intent);
        }
    }

    /**
     * 弹出圆形加载Dialog
     *
     * @param notice 提示文字
     */
    public void showLoadingDialog(@Nullable String notice) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(mActivity);
            }
            // Nothing is shown while the activity is finishing, and an already showing dialog is
            // not shown again; exceptions are swallowed.
            if (!isFinishing() && !mProgressDialog.isShowing()) {
                mProgressDialog.start();
                mProgressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 弹出圆形加载Dialog
     */
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    /**
     * 关闭加载dialog
     */
    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null) {
                // Uses close and ignores exceptions, so this is safe to call whether or not the
                // dialog was ever created.
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }
    }
    /******************* 共用方法  end *******************/
}
