/*
 * Base fragment with lazy loading. onCreateView inflates the layout, registers with EventBus if
 * asked, marks the view as created, reads setLoadAlways, calls init and optionally builds an
 * EmptyLayout. The private loadData runs from onActivityCreated when the fragment is visible, or
 * from setUserVisibleHint when it becomes visible after its view exists. Unless loadAlways is set,
 * lazyLoad runs only the first time. onInvisible fires when the fragment is hidden or scrolled out
 * of view. Loading dialogs go through the host BaseActivity captured in onAttach.
 */
package com.quanoto.base.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoto.base.R;
import com.quanoto.base.util.HandleBackInterface;
import com.quanoto.base.util.HandleBackUtil;
import com.quanoto.base.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;

/******************************************************************
 * @desc    基类Fragment
 ******************************************************************/
public abstract class BaseFragment extends Fragment implements  HandleBackInterface {
    /**
     * When loadAlways is true, isLoadDataCompleted never becomes true, so lazyLoad runs every time
     * the fragment becomes visible.
     */
    private boolean isLoadDataCompleted, loadAlways;//是否加载完成,永远加载
    private EmptyLayout emptyLayout;
    /**
     * Guards setUserVisibleHint, which a pager can call before onCreateView. Those early calls
     * load nothing, and onActivityCreated picks up the load instead.
     */
    private boolean isViewCreated;
    protected Context mContext;
    protected boolean isFirstIn = true;
    protected boolean isRefresh;
    protected int pageNow = 1;
    protected int pageTotal;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity host is stored. With any other host mHolder stays null and getHolder
        // throws.
        if (context instanceof  BaseActivity) {//寻找容器
            mHolder =(BaseActivity) context;
            // Takes the host's mContext field rather than the context passed in.
            mContext = mHolder.mContext;
        }
    }
    // 获取当前activity的引用
    private BaseActivity mHolder;
    protected  BaseActivity getHolder() {
        if (mHolder ==null) {
            // Throws rather than returning null, so the null checks in the loading helpers never
            // see null. In a host that is not a BaseActivity, those helpers throw instead of
            // skipping.
            throw new IllegalArgumentException("the acticity must be extends BaseActivity");
        }
        return  mHolder;
    }
    protected void showLoading() {
        if (getHolder() != null && !getHolder().isFinishing()) {
            getHolder().showLoading();
        }
    }
    protected void showLoadingMsg(String msg) {
        if (getHolder() != null && !getHolder().isFinishing()) {
            getHolder().showLoading(msg);
        }
    }
    protected void dismissLoading() {
        if (getHolder() != null && !getHolder().isFinishing()) {
            getHolder().dismissLoading();
        }
    }

   /***********************************************************
    * 返回true假如这个 fragment 已经消费了这个返回键事件。(这时候需要fragment自己处理该事件)
    * 返回false 把这个事件传递给Activity，Activity会自动调用finish()回到上个界面
    ************************************************************/
    @Override
    public boolean onBackPressed() {
        // Lets HandleBackUtil decide for this fragment. Subclasses override this to consume the
        // key themselves by returning true.
        return HandleBackUtil.handleBackPress(this);//子类重写
    }
    /*********************
     * 实现页面类都必须实现 ，必须先于loadData() 方法之前调用 (禁止耗时操作,父类)
     ********************/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View localView = inflater.inflate(getContentViewId(), container, false);//获取布局
        // The view can be created again while the fragment lives on, but unregistering happens
        // only in onDestroy. The isRegistered check stops a second registration.
        if (isRegisterEventBus()&&!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册事件总线
        }
        // Set before init, so any visibility callback after this point is allowed to load.
        isViewCreated = true;
        loadAlways = setLoadAlways();//加载永远
        init(localView);
        if (isNeedEmpty()!=null){
            initEmptyLayout();
            initEmptyResource();
        }
        return localView;
    }
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//此处为懒加载 当界面切换时的回调
        super.setUserVisibleHint(isVisibleToUser);
        // Example with lazy loading and loadAlways false: the first swipe to the page runs
        // lazyLoad and sets the completed flag. Swiping away calls onInvisible, and swiping back
        // loads nothing more.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {//可见、已创建且未加载，所以开始加载
            loadData();
        }
        if(!isVisibleToUser&&isViewCreated){//不可见并且创建
            onInvisible();//进入不可见状态
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the switch to hidden is reported. Becoming shown again does not trigger loading.
        if (hidden){//隐藏的情况
            onInvisible();
        }
    }
    private void loadData() {//加载数据
        if (!loadAlways) {
            isLoadDataCompleted = true;
        }
        lazyLoad();//懒加载 供继承Fragment复写
    }

    protected void lazyLoad(){}

    protected void onInvisible(){}
    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {//可见时加载数据
        super.onActivityCreated(savedInstanceState);
        // Fragments outside a pager keep the default hint of true, so they load here once after
        // the activity is created.
        if (getUserVisibleHint()) {
            loadData();
        }
    }
    @Override public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()){
            EventBus.getDefault().unregister(this);
        }
    }
    @Override public void onDestroyView() {
        super.onDestroyView();
    }


    //Abstact
    protected abstract int getContentViewId();
    protected abstract void init(View view);
    protected abstract boolean setLoadAlways();

    /*************************************************************
     * 空数据、加载中、异常页面设置初始化
     ************************************************************/
    private void initEmptyLayout() {
        if (emptyLayout==null){
            // Uses getActivity, which is non-null here because this runs from onCreateView.
            emptyLayout=new EmptyLayout(getActivity());
            emptyLayout.setView(isNeedEmpty());
        }
    }
    protected void initEmptyResource(){}
    /**
     * Called twice during onCreateView, so it should return the same view each time.
     */
    protected View isNeedEmpty() {//使用空接口，由子类进行数据的刷新，或者初始化emptyresource方法进行属性的配置
        return null;
    }
    /*************************************************************
     * 空数据、加载中、异常页面显示
     ************************************************************/
    public void showLoadingView() {
        if (emptyLayout!=null){
            emptyLayout.showLoading();
        }
    }
    protected void showNormalContent() {
        if (emptyLayout!=null){
            emptyLayout.hideAll();
        }
    }
    public void showErrorView() {
        if (emptyLayout!=null){
            emptyLayout.showError();
        }
    }
    protected void showEmptyView() {
        if (emptyLayout!=null){
            emptyLayout.showEmpty();
        }
    }
    public void setEmptyBtnRes(String btnMsg) {
        if (emptyLayout!=null) {
            emptyLayout.setEmptyBtnMsg(btnMsg);
        }
    }
    protected void showNoNetView() {
        if (emptyLayout!=null){
            // Overwrites the error text and icon, so a later showErrorView keeps the no-network
            // content.
            setErrorRes("当前无网络",R.mipmap.ic_nonet);
            emptyLayout.showError();
        }
    }
    public void setLoadingRes(String msg, int iconId) {
        if (emptyLayout!=null) {
            emptyLayout.setLoadingMessage(msg);
            emptyLayout.setLoadingIcon(iconId);
        }
    }
    protected void setEmptyRes(String msg, int iconId) {
        if (emptyLayout!=null) {
            emptyLayout.setEmptyMessage(msg);
            emptyLayout.setEmptyIcon(iconId);
        }
    }
    protected void setEmptyRes(int msg , int iconId) {
        // Resolves the string resource id and delegates to the String overload.
        setEmptyRes(getResources().getString(msg), iconId);
    }
    public void setErrorRes(String msg, int iconId) {
        if (emptyLayout!=null) {
            emptyLayout.setErrorMessage(msg);
            emptyLayout.setErrorIcon(iconId);
        }
    }
    public void setEmtyClickListner(View.OnClickListener clickListner) {
        if (emptyLayout!=null){
            emptyLayout.setEmptyClickListener(clickListner);
        }
    }
    public void setErrorClickListner(View.OnClickListener clickListner) {
        if (emptyLayout!=null){
            emptyLayout.setErrorClickListener(clickListner);
        }
    }


}
