/*
 * Abstract base for fragments that style the status bar with the ImmersionBar library and load
 * their data lazily. onCreateView inflates and binds the layout. onActivityCreated runs initView,
 * creates the ImmersionBar, and then runs initImmersionBar and initTitleBar. onLazyInitView then
 * marks isInitData and runs initData and initListener. When a hidden fragment is shown again its
 * status bar style is re-applied, pending calls are cancelled when the view is destroyed, and the
 * bar is destroyed with the fragment. It also supplies activity launching, logging, three Retrofit
 * service interfaces and a loading dialog.
 */
package com.dalrotia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.widget.LoadingDialog;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.apis.PelvavexLearnPackageServices;
import com.dalrotia.http.apis.PelvavexServices;
import com.dalrotia.http.apis.PelvavexYoukeService;
import com.dalrotia.interfaces.ProgressDialogInterface;
import com.dalrotia.questions.R;
import com.dalrotia.view.fragment.MainOldExamFragment;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseImmersionBarFragment extends UmengFragment implements ProgressDialogInterface{
    /**
     * Created in onActivityCreated just before initImmersionBar. Before that it is null, and
     * onHiddenChanged and onDestroy skip it.
     */
    protected ImmersionBar mImmersionBar;
    protected Context mContext;
    /**
     * This class only ever sets it, in onLazyInitView, just before initData runs.
     */
    public boolean isInitData = false;  // 作为判断是否加载过数据的标志，如果true那么不用再次加载数据

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        // Calls are cancelled before the view goes away and the bindings are cleared; onCreateView
        // binds them again for any new view.
        cancelAllCall();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            // Releases the ImmersionBar made in onActivityCreated; the null check covers a
            // fragment destroyed before that point.
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible, and only once the bar exists. MainOldExamFragment re-runs its
        // own initImmersionBar; every other subclass gets a white status bar with dark font.
        if (!hidden && mImmersionBar != null) {
            if (this instanceof MainOldExamFragment) {
                initImmersionBar();
            } else {
                mImmersionBar
                        .statusBarColor(R.color.white)//状态栏颜色
                        .statusBarDarkFont(true, 0.2f)//亮色状态栏暗色字体
                        .init();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        initView();
        // The bar has to exist before initImmersionBar, which subclasses use to style it, and
        // initTitleBar runs last as its Javadoc requires.
        mImmersionBar = ImmersionBar.with(this);
        initImmersionBar();
        initTitleBar();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Data and listeners wait for the lazy callback instead of onActivityCreated, so they
        // start only after the views, status bar and title bar are set up.
        isInitData = true;
        initData();
        initListener();
    }

    /**
     * 封装activity跳转
     */
    protected void toNextActivity(Context mContext, Class<?> cls) {
        if (mContext == null || cls == null) {
            return;
        }
        this.toNextActivity(mContext, cls, null);
    }

    protected void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {
        if (mContext == null || cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // NEW_TASK allows the launch from a non-Activity context; a null context or class was
        // already ignored above.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 打印log
     */
    public void log(String tag, Object log) {
        // Logs under the concrete class name joined to the tag by "------>"; a null log throws
        // from toString.
        LogUtils.d(this.getClass().getName() + "------>" + tag, log.toString());
    }

    /**
     * 封装接口获取
     */
    @NonNull
    public final PelvavexServices getPelvavexApi() {
        return RetrofitServiceFactory.getNormalApi();
    }

    protected final PelvavexYoukeService getYouKeApi() {
        return RetrofitServiceFactory.getYoukeApi();
    }

    @NonNull
    public final PelvavexLearnPackageServices getLearnPackageInfoApi() {
        return RetrofitServiceFactory.getLearnPackageApi();
    }


    /**
     * 初始化Fragment的View
     *
     * @return 布局resId
     */
    protected abstract int getLayout();


    /**
     * 初始化控件
     */
    protected abstract void initView();


    /**
     * 初始化标题栏
     *
     * 注意：这个方法执行在initView和initImmersionBar之后
     */
    protected abstract void initTitleBar();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * 初始化沉浸式
     * 在BaseImmersionBarFragment里调用该初始化方法
     */
    protected abstract void initImmersionBar();

    private LoadingDialog mProgressDialog;

    @Override
    public void showLoadingDialog(@Nullable String notice) {
        try {
            // Built once with mContext. Unlike the other bases in this package, it checks
            // getActivity() for null explicitly and calls only show, not start. Any other
            // exception is swallowed.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(mContext);
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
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
            // Skips a dialog that was never created and swallows errors from close.
            if (mProgressDialog != null) {
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Every subclass must implement it; nothing in this class calls it.
     */
    public abstract void refreshData();
}
