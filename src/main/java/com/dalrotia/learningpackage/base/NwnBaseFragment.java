/*
 * Base fragment that inflates getLayout into mRootView in onCreateView, then runs initView,
 * initData and initListener in onActivityCreated, once the root exists and findViewById can use
 * it. mContext is taken in onAttach. onDestroyView cancels pending calls through
 * HttpCompatFragment before the view goes. It also hands out the API services from
 * NwnServiceFactory, starts activities, and shows a LoadingDialog that is created on first use.
 */
package com.dalrotia.learningpackage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrotia.architecture.bases.HttpCompatFragment;
import com.dalrotia.architecture.widget.LoadingDialog;
import com.dalrotia.learningpackage.net.NwnServiceFactory;
import com.dalrotia.learningpackage.net.NwnServices;
import com.dalrotia.learningpackage.net.TikuServices;

/**
 * 学习包模块的普通Fragment基类: 子类给出布局, 在onActivityCreated里依次initView, initData,
 * initListener; 提供学习包/题库接口和加载框.
 */
public abstract class NwnBaseFragment extends HttpCompatFragment {

    protected Activity mContext;
    protected View mRootView;

    private LoadingDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity from getActivity is stored, not the context argument.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be found before data binds to them, and listeners come last so they do not
        // fire while data is first set.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        // 页面销毁时取消还在进行的请求
        cancelAllCall();
        super.onDestroyView();
    }

    /**
     * 在根布局里找View, 根布局还没创建时返回null.
     */
    public View findViewById(int viewId) {
        // Before onCreateView, or if the layout could not be inflated, there is no root to search.
        if (mRootView == null) {
            return null;
        }
        return mRootView.findViewById(viewId);
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public final TikuServices getTiKuApi() {
        return NwnServiceFactory.getTiKuApi();
    }

    public final TikuServices getTiKuApiV2() {
        return NwnServiceFactory.getTiKuApiV2();
    }

    public final NwnServices getLearnPackageInfoApi() {
        return NwnServiceFactory.getLearnPackageApi();
    }

    public void toNextActivity(Context mContext, Class<?> cls) {
        toNextActivity(mContext, cls, null);
    }

    public void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {
        // A null context or class starts nothing.
        if (mContext == null || cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    public void showLoadingDialog() {
        try {
            // The dialog is built once, on the first show, and reused after that.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(mContext);
            }
            // Nothing is shown when the activity is finishing or the dialog is already up; any
            // exception, such as getActivity returning null after detach, is swallowed.
            if (!getActivity().isFinishing() && !mProgressDialog.isShowing()) {
                mProgressDialog.start();
                mProgressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    public void dismissLoadingDialog() {
        try {
            // If the dialog was never shown there is nothing to close; exceptions from closing are
            // ignored.
            if (mProgressDialog != null) {
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }
    }
}
