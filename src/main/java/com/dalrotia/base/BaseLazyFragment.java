/*
 * Abstract base for lazily loaded fragments that keeps its inflated root view after the view is
 * destroyed and hands the same view back when the fragment's view is created again. initView runs
 * in onActivityCreated, while initData and initListener wait for onLazyInitView. Pending calls are
 * cancelled and bindings cleared in onDestroyView; the loading dialog and the reusable two-button
 * confirm dialog are dismissed in onDestroy. It also supplies activity launching and two Retrofit
 * service interfaces.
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

public abstract class BaseLazyFragment extends UmengFragment implements ProgressDialogInterface{

    /**
     * Host activity from getActivity() in onAttach; it is used to build both dialogs and to read
     * the confirm dialog's default labels.
     */
    protected Activity mContext;
    private Unbinder unbinder;
    /**
     * Inflated only the first time onCreateView runs and then kept for the life of the fragment.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent, so the cached root is detached from its previous
            // container before it is returned; adding it again while still attached throws
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unbound the fields, so the cached view is bound again.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // initView runs on each onActivityCreated, so with a reused root it can run against views
        // it has already set up; data and listeners are left to the lazy callback.
        initView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        // Calls are cancelled before teardown, so callbacks do not reach views that are about to
        // be unbound; the cached rootView itself is kept.
        cancelAllCall();
        super.onDestroyView();
        unbinder.unbind();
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
        // A null context or class is ignored silently; a non-null bundle becomes the intent's
        // extras.
        if (mContext == null || cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // NEW_TASK lets the launch work from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 封装接口获取
     */
    @NonNull
    protected final PelvavexServices getPelvavexApi() {
        return RetrofitServiceFactory.getNormalApi();
    }

    protected final PelvavexYoukeService getYouKeApi() {
        return RetrofitServiceFactory.getYoukeApi();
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
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    private LoadingDialog mProgressDialog;

    @Override
    public void showLoadingDialog(@Nullable String notice) {
        // Built once with mContext and reused. It is shown only while the activity is not
        // finishing and not already visible. Exceptions, such as a null getActivity() after
        // detach, are swallowed.
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(mContext);
            }
            if (!getActivity().isFinishing()) {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.start();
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
        // Does nothing if the dialog was never created; errors from close are swallowed.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Visible dialogs are dismissed here so neither outlives the fragment; the bindings were
        // already released in onDestroyView.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        dismissCustomDialog();
    }

    /**
     * Closes the confirm dialog only if it exists and is showing, so calling it at any other time
     * is a no-op.
     */
    protected void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * Shared by every showCustomDialog call; each call resets its title, message, labels and
     * listeners.
     */
    CustomDialog customDialog = null;
    public CustomDialog showCustomDialog(String titleStr, String msgStr, String leftStr, String rightStr, final CustomDialogInterface customDialogInterface) {
        try {
            if (customDialog == null) {
                customDialog = new CustomDialog(mContext);
            }
            customDialog.setTitle(titleStr);
            customDialog.setMessage(msgStr);
            // leftStr picks the label source for both buttons. When leftStr is empty, the labels
            // are str_delete and str_cancel and rightStr is ignored; otherwise the labels are
            // leftStr and rightStr. For example, leftStr "" with rightStr "Keep" still shows the
            // cancel string.
            customDialog.setPositiveButton(!TextUtils.isEmpty(leftStr) ? leftStr : mContext.getString(R.string.str_delete), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then calls back through the listener passed in; a null
                    // customDialogInterface makes the click throw.
                    customDialog.dismiss();
                    customDialogInterface.leftClick();
                }
            });
            customDialog.setNegativeButton(!TextUtils.isEmpty(leftStr) ? rightStr : mContext.getString(R.string.str_cancel), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                    customDialogInterface.rightClick();
                }
            });
            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure prints the stack trace and swaps in a new, unconfigured dialog, which is
            // returned without being shown.
            customDialog = new CustomDialog(mContext);
        }
        return customDialog;
    }
}
