/*
 * onAttach saves the host activity as mContext, and onCreateView inflates getLayout and binds
 * ButterKnife. onActivityCreated runs the three init hooks, and onLazyInitView from the superclass
 * chain then calls loadData. onDestroyView cancels this fragment's tracked calls before unbinding
 * the views.
 */
package com.dalrotia.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the pages of a ViewPager. Views, data and listeners are set up once the host is
 * created; loadData runs the first time the page is shown to the user.
 */
public abstract class BaseViewPagerFragment extends UmengFragment {

    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is used rather than the context argument, so mContext is the host activity.
        // It is not cleared on detach.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views, data and listeners first, so the lazy load dispatched by super finds them ready.
        initView();
        initData();
        initListener();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super and before unbinding, while the bound views are still set.
        cancelAllCall();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 封装activity跳转
     */
    protected void toNextActivity(Context mContext, Class<?> cls) {
        if (mContext == null || cls == null) {
            return;
        }
        // Unlike BaseActivity.toNextActivity, this takes no bundle, adds no flags and starts from
        // mContext itself.
        mContext.startActivity(new android.content.Intent(mContext, cls));
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 第一次对用户可见时加载
     */
    protected abstract void loadData();
}
