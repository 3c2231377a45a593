/*
 * Builds a shared base for list fragments that set themselves up lazily. onCreateView inflates a
 * base layout holding a SmartRefreshLayout, adds the subclass layout from getLayout to its content
 * frame and registers this fragment for refresh and load-more. When the lazy-init callback fires,
 * the subclass hooks run and one automatic refresh starts, which reaches onRefresh and then the
 * subclass's requestData(true). currentPage is reset to 1 on refresh and raised on load-more.
 * After each request the subclass passes the item count to finishRefreshA, so the layout learns
 * whether more pages exist.
 */
package com.dalrotia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrotia.architecture.widget.LoadingDialog;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.apis.PelvavexServices;
import com.dalrotia.http.apis.PelvavexYoukeService;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.interfaces.ProgressDialogInterface;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CustomDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Description:   页面懒加载和刷新控件
 */
public abstract class BaseLazyRefreshFragment extends UmengFragment implements OnRefreshListener, OnLoadMoreListener , ProgressDialogInterface {
    /**
     * Set in onAttach, which runs before onCreateView, so initRefresh can inflate the subclass
     * layout with it.
     */
    public Activity mContext;
    private Unbinder unbinder;
    private FrameLayout flContent;
    public SmartRefreshLayout refreshLayout;
    /**
     * Page-size threshold: a result with fewer items than this is taken as the last page.
     */
    protected final  int defaultPageCount = 20;
    protected int  currentPage = 1;
    /**
     * Guards firstInit so the automatic refresh starts at most once per fragment instance.
     */
    private boolean  isFirstEnter =true;
    /**
     * Set by finishRefreshA; stays true only while the latest page came back with at least 20
     * items.
     */
    protected boolean  hasMoreData =true;
    public CustomDialog customDialog = null;
    private LoadingDialog mProgressDialog;
    public BaseLazyRefreshFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_refresh, container, false);
        initRefresh(view);
        // Binding runs after initRefresh has put the subclass layout into fl_content, so
        // ButterKnife can find views that come from getLayout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }


    /**
     *  这个方法第一次加载的时候之后执行一次   切换页面之类的不会执行（切换ToolBar的时候不会执行，fragment的生命周期的那个属性）
     * @param savedInstanceState
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Order matters: views and data are set up before firstInit triggers the first request,
        // and listeners are attached last.
        initView();
        initData();
        firstInit();
        initListener();
    }
    // 自动执行刷新
    private void firstInit() {
        if(isFirstEnter){
            isFirstEnter = false;
            // autoRefresh animates the header and fires onRefresh, so the first load takes the
            // same path as a pull-down: page 1, requestData(true).
            refreshLayout.autoRefresh();
        }
    }

    //获取具体页面并且绑定刷新页面
    private void initRefresh(View view) {
        flContent = (FrameLayout) view.findViewById(R.id.fl_content);
        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.srl_refresh);
        // -1 means the subclass supplies no content layout, and the frame stays empty.
        if (getLayout() != -1) {
            //获取具体页面id并且放入到flContent里面
            View.inflate(mContext, getLayout(), flContent);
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
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.c6494fe)));
        //底部
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
    }

    // 加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request is made. onRefresh resets it to 1.
        currentPage++;
        // false tells the subclass to append; since currentPage starts at 1, the first load-more
        // asks for page 2.
        requestData(false);
    }


    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        // Clears an earlier no-more-data state so load-more works again after a refresh.
        refreshLayout.setNoMoreData(false);
        requestData(true);
    }

    // 结束加载 （查询请求结束之后调用该方法表示加载完成）
    protected void finishRefreshA(int dataCount) {
        refreshLayout.finishRefresh();
        // Example: with defaultPageCount 20, a response of 7 items ends paging and the footer
        // shows no more data, while 20 items keeps load-more enabled for the next page.
        if(dataCount < defaultPageCount) {
            hasMoreData = false;
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            hasMoreData = true;
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
    }

    //重新封装控件  不带加载更多的控件处理
    protected void finishWithNoLoadMore() {
        // For screens without paging: ends the refresh and marks no more data, so pulling up loads
        // nothing further.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
    @NonNull
    public final PelvavexServices getPelvavexApi() {
        // Final, so every subclass gets its service from RetrofitServiceFactory.
        return RetrofitServiceFactory.getNormalApi();
    }

    protected final PelvavexYoukeService getYouKeApi() {
        return RetrofitServiceFactory.getYoukeApi();
    }

    /**
     * 页面初始化传递跳转
     * @param mContext  上下文
     * @param cls  跳转的Activty
     */
    public void toNextActivity(Context mContext, Class<?> cls) {
        if(mContext == null || cls == null){
            return;
        }
        // Passes a null bundle, which the three-argument form treats as no extras.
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
        // Launches through the given context rather than through this fragment.
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        //取消数据请求
        cancelAllCall();
        // Pending calls are cancelled before the view is torn down. unbind runs last and relies on
        // the unbinder that onCreateView stored.
        super.onDestroyView();
        unbinder.unbind();
    }

    //获取具体content里面的信息传递
    protected abstract int getLayout();

    //初始化控件
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    //绑定监听事件
    protected abstract void initListener();

    //请求数据
    protected abstract void requestData(boolean isRefresh);

    /**
     * 展示加载的Dialog框框
     * @param notice
     */
    @Override
    public void showLoadingDialog(@Nullable String notice) {
        try {
            // The dialog is created once and then reused by later calls.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(mContext);
            }
            // Does not show while the host activity is finishing or while the dialog is already
            // visible. Exceptions from creating or showing it are caught and ignored.
            if (!getActivity().isFinishing()&&!mProgressDialog.isShowing()) {
                mProgressDialog.start();
                mProgressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    public void showLoadingDialog() {
        // Calls the one-argument form with an empty notice.
        showLoadingDialog("");
    }

    /**
     * 关闭加载的提醒框
     */
    @Override
    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null) {
                // Does nothing if no dialog has been created yet.
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }

    }
    /**
     * 提示 对话框
     */
    public CustomDialog showCustomDialog(String title,
                                         String msg,
                                         String leftBtn,
                                         String rightBtn,
                                         final CustomDialogInterface customDialogInterface) {
        try {
            // Each call replaces the field with a new dialog, so the field refers to the latest
            // one.
            customDialog = new CustomDialog(mContext);
            customDialog.setTitle(title);
            customDialog.setMessage(msg);
            // Null or empty labels fall back to the default texts. Each button dismisses the
            // dialog before it calls its callback.
            customDialog.setPositiveButton(!TextUtils.isEmpty(leftBtn)? leftBtn : "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    customDialogInterface.leftClick();
                }
            });
            customDialog.setNegativeButton(!TextUtils.isEmpty(rightBtn)? rightBtn : "取消", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    customDialogInterface.rightClick();
                }
            });
            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure a fresh, unconfigured dialog is stored and returned, so callers never
            // receive null.
            customDialog = new CustomDialog(mContext);
        }
        return customDialog;
    }
}
