/*
 * Base activity that runs a fixed onCreate sequence: set the layout, register with AppManager,
 * apply window and status-bar flags, optionally register with EventBus, then call
 * initViewsAndEvents, build the optional empty-state layout and call loadData. Subclasses change
 * its behaviour by overriding the boolean and View hooks rather than onCreate. It also hides the
 * soft keyboard when a touch lands outside the focused EditText, and lets fragments handle the
 * back key first through HandleBackUtil. It wraps a reusable progress dialog and an EmptyLayout
 * for loading, empty, error and no-network pages. Every status method does nothing when
 * isNeedEmpty returned null.
 */
package com.quanoto.base.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quanoto.base.R;
import com.quanoto.base.permission.PermissionManager;
import com.quanoto.base.util.AppManager;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.HandleBackUtil;
import com.quanoto.base.util.KeyboardUtils;
import com.quanoto.base.view.CustomProgressDialog;
import com.quanoto.base.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;

/******************************************
 * @class 基类的activity
 ******************************************/
public abstract class BaseActivity extends AppCompatActivity {
    private CustomProgressDialog mProgressDialog;
    private float oldX = 0;
    private float oldY = 0;
    private EmptyLayout emptyLayout;//状态页
    /**
     * Set to this in onCreate. BaseFragment copies this field as its context in onAttach.
     */
    protected Activity mContext;//当前的context

    /**
     * Returning 0 skips setContentView, so the subclass must set its own content.
     */
    protected abstract int getContentViewLayoutId();//布局id

    /**布局初始化事件 包括 view,绑定事件
     * 在setContentView之后调用一次，负责绑定view、事件绑定*/
    protected abstract void initViewsAndEvents();

    /********************************************************
     * 加载数据
     ********************************************************/
    protected abstract void loadData();//调用initViewsAndEvents之后

    /************************************************************************
     * 设置是否沉浸状态栏
     ************************************************************************/
    protected boolean isNeedTranslucentStatus() {
        return true;
    }
    /************************************************************************
     * 设置是否设置状态栏深色
     ************************************************************************/
    protected boolean isNeedStatusBarBlack() {
        return true;
    }

/************************************************************************
 * 设置是否自动隐藏虚拟键盘
 ************************************************************************/
protected boolean isAutoHideSoftEnable() {
    return true;
}
/******************************************************************************************
 * 使用空接口，由子类进行数据的刷新，或者初始化emptyresource方法进行属性的配置
 ******************************************************************************************/
protected View isNeedEmpty() {
    // A non-null return makes onCreate build an EmptyLayout around that view. The method is called
    // twice, once in the check and once in initEmptyLayout, so it should return the same view each
    // time.
    return null;
}
protected void initEmptyResource() {

}

public boolean isRegisterEventBus() {
    // The value is read in both onCreate and onDestroy, so it must not change during the
    // activity's life, or register and unregister fall out of step.
    return false;
}
    /********************************************************
     * 所有的Acitvity都调用的办法,可定义自己的基类进行处理
     ********************************************************/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook is called twice, so it should return a constant id.
        if (getContentViewLayoutId() != 0){
            setContentView(getContentViewLayoutId());//设置当前的布局文件
        }
        mContext=this;
        // Paired with the AppManager.finishActivity call in onDestroy.
        AppManager.getAppManager().addActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//输入法弹出时平移界面，避免输入框被挡住
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it even when the
        // hook returns true.
        if (isNeedTranslucentStatus() && Build.VERSION.SDK_INT >= 19) {//调整顶层窗口的系统UI可见性
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置窗口标志值,该窗口标志只对添加到顶层窗口的视图有用
        }
        if (isNeedStatusBarBlack()) {//设置状态栏深色模式
            CommonUtils.setStatusDark(this, true);
        }
        if (isRegisterEventBus()){
            // Registration happens before initViewsAndEvents. greenrobot EventBus expects the
            // registered class to declare at least one @Subscribe method.
            EventBus.getDefault().register(this);//事件总线注册
        }
        //负责绑定view、事件绑定,这里直接执行
        initViewsAndEvents();
        // The empty layout is built only after initViewsAndEvents has run, so status calls made
        // inside initViewsAndEvents find emptyLayout still null and do nothing. loadData runs
        // after it and can use them.
        if (isNeedEmpty()!=null){
            initEmptyLayout();
            initEmptyResource();
        }
        loadData();
    }
    @Override
    protected void onResume() {//一般重新获取数据或刷新界面
        super.onResume();
    }
    @Override
    protected void onPause() {//Activity不可见,用户焦点丢失,保存状态信息，不能做一些大量的耗时操作
        super.onPause();
    }
    @Override
    protected void onStop() {//Activity不可见，启动新的Activity或新的窗口
        super.onStop();
    }
    @Override
    protected void onDestroy() { //界面销毁，也正是在此方法调用回收资源，
        super.onDestroy();
        if (isRegisterEventBus()){
            // Mirrors the registration in onCreate. It depends on isRegisterEventBus returning the
            // same value both times.
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().finishActivity(this);//清除当前的activity
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework callback runs first, then PermissionManager matches the request code to
        // its pending request.
        PermissionManager.handleCallback(this, requestCode, permissions, grantResults);//请求权限的回调处理
    }
    /**************************************************
     * 方法执行顺序： 点击屏幕 ->dispatchTouchEvent ->onTouchEvent
     * 点击EditText之外 -> dispatchTouchEvent ->onTouchEvent
     **************************************************/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With the hook off, touches pass straight through with no keyboard handling.
        if (!isAutoHideSoftEnable()) {
            return super.dispatchTouchEvent(ev);
        }
        // Checked only on ACTION_DOWN, so each gesture is tested once and not on every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                oldX = ev.getX();
                oldY = ev.getY();
                View view = getCurrentFocus();//获取当前Activity上的焦点
                if (isHideInput(view, ev)) {//判断是否点击了输入框之外
                    KeyboardUtils.hideSoftInput(mContext, view);//隐藏输入框
                }
            } catch (Exception e) {
                // Any failure while hiding the keyboard is logged and swallowed, so the touch is
                // still dispatched below.
                e.printStackTrace();
            }
        }
        // Always delegates, so the tap still reaches the views whether or not the keyboard was
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**************************************************
     * 焦点在输入框且点击位置在输入框之外时返回true，需隐藏软键盘
     **************************************************/
    private boolean isHideInput(View v, MotionEvent ev) {
        // When nothing has focus or the focused view is not an EditText, the keyboard is left
        // alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);//获取 View 相对于自己所在窗口左上角的位置
            // Builds the field's rectangle from its window position and size. Example: an EditText
            // at (20,100) sized 200x50 gives right 220 and bottom 150. A tap at (50,300) is
            // outside and returns true. The comparisons are strict, so a tap exactly on an edge
            // also counts as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);//判断点击位置是否在输入框之外
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        // HandleBackUtil returns true when a fragment consumed the key. Only otherwise does the
        // activity handle it.
        if (!HandleBackUtil.handleBackPress(this)) {//fragment未处理返回键时由activity处理
            super.onBackPressed();
            if (isNeedAnimation()){//动画
                // Runs right after super finishes or pops, so it sets the exit transition.
                // Subclasses turn it off through isNeedAnimation.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        }
    }
    /*******************************************************************************************
     * 加载进度
     *******************************************************************************************/
    public void showLoading() {
        // The dialog is created once and reused. The message is reset to empty on every call, so
        // text left by showLoading(String) is cleared.
        if (mProgressDialog == null) {
            mProgressDialog = CustomProgressDialog.getInstance(this);
        }
        mProgressDialog.setMessage("");
        // Showing a dialog on a finishing activity is skipped.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }
    public void showLoading(String message) {
        if (TextUtils.isEmpty(message)) {
            showLoading();
        } else {
            // A new dialog is fetched when none exists or when the message differs. With the same
            // message the existing dialog is shown again. getMessage is expected to be non-null
            // here, which the empty-message path ensures by setting it to an empty string.
            if (mProgressDialog == null || !mProgressDialog.getMessage().equals(message)) {
                mProgressDialog = CustomProgressDialog.getInstance(this, message);
            }
            if (!isFinishing()) {
                mProgressDialog.show();
            }
        }
    }
    public void dismissLoading() {
        // Skipped while finishing. A dialog that was never created is ignored.
        if (mProgressDialog != null && !isFinishing()) {
            mProgressDialog.dismiss();
        }
    }

    /*************************************************************
     * 界面跳转动画设置，默认true，需要其它动画，重写该方法即可
     ************************************************************/
    protected boolean isNeedAnimation() {
        return true;
    }

    /*************************************************************
     * 空数据、加载中、异常页面设置初始化
     ************************************************************/
    private void initEmptyLayout() {
        // Built at most once, so later calls keep the first wrapped view.
        if (emptyLayout==null){
            emptyLayout=new EmptyLayout(this);
            emptyLayout.setView(isNeedEmpty());
        }
    }
    /*************************************************************
     * 空数据、加载中、异常页面显示
     ************************************************************/
    public void showLoadingView() {
        if (emptyLayout!=null){
            emptyLayout.showLoading();//加载中
        }
    }
    public void showNormalContent() {
        if (emptyLayout!=null){
            emptyLayout.hideAll();//数据全部隐藏
        }
    }
    public void showErrorView() {
        if (emptyLayout!=null){
            emptyLayout.showError();//异常
        }
    }
    public void showEmptyView() {
        if (emptyLayout!=null){
            emptyLayout.showEmpty();//无数据
        }
    }
    public void setEmptyBtnRes(String btnMsg) {
        if (emptyLayout!=null) {
            emptyLayout.setEmptyBtnMsg(btnMsg);//设置无数据按钮文字
        }
    }
    public void showNoNetView() {
        if (emptyLayout!=null){
            // Overwrites the error text and icon, so a later showErrorView keeps showing the
            // no-network content until setErrorRes is called again.
            setErrorRes("当前无网络",R.mipmap.ic_nonet);
            emptyLayout.showError();//无网显示
        }
    }
    public void setLoadingRes(String msg, int iconId) {
        if (emptyLayout!=null) {
            emptyLayout.setLoadingMessage(msg);//设置加载中文字
            emptyLayout.setLoadingIcon(iconId);//设置加载中图标
        }
    }
    public void setEmptyRes(String msg, int iconId) {
        if (emptyLayout!=null) {
            emptyLayout.setEmptyMessage(msg);//设置空数据文本
            emptyLayout.setEmptyIcon(iconId);//设置空数据图标
        }
    }

    public void setErrorRes(String msg, int iconId) {
        if (emptyLayout!=null) {
            emptyLayout.setErrorMessage(msg);//设置异常文本
            emptyLayout.setErrorIcon(iconId);//设置异常图标
        }
    }

    public void setEmtyClickListner(View.OnClickListener clickListner) {
        if (emptyLayout!=null){
            emptyLayout.setEmptyClickListener(clickListner);//状态监听
        }
    }

    public void setErrorClickListner(View.OnClickListener clickListner) {
        if (emptyLayout!=null){
            emptyLayout.setErrorClickListener(clickListner);//异常点击
        }
    }

}
