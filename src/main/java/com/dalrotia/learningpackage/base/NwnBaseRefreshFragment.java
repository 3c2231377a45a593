/*
 * Provides an abstract fragment base that puts a subclass layout inside a pull-to-refresh
 * container and drives paged loading. The root view is inflated once in onCreate, where
 * initRefresh places the subclass layout in fl_content and registers this class as the refresh and
 * load-more listener. onCreateView then returns that same view every time. onActivityCreated runs
 * initView, a one-time auto refresh and initListener in that order. Refresh and load-more both end
 * in requestData, and finishRefreshA or finishwithNoLoadMore stop the animations and record
 * whether more pages remain.
 */
package com.dalrotia.learningpackage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalrotia.architecture.bases.HttpCompatFragment;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.architecture.widget.LoadingDialog;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.net.NwnServiceFactory;
import com.dalrotia.learningpackage.net.NwnServices;
import com.dalrotia.learningpackage.net.TikuServices;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ui.libui.CustomDialog;

public abstract class NwnBaseRefreshFragment extends HttpCompatFragment implements OnRefreshListener, OnLoadMoreListener {

    public SmartRefreshLayout refreshLayout;
    /**
     * Page size used by finishRefreshA; a reply shorter than this is treated as the last page.
     */
    protected final int defaultPageCount = 20;
    /**
     * 1-based page number: onRefresh resets it to 1 and onLoadMore raises it before each request,
     * so after a refresh and two load-mores it is 3.
     */
    protected int currentPage = 1;
    /**
     * Cleared by firstInit, so the automatic refresh happens once per fragment instance even when
     * its view is rebuilt.
     */
    private boolean isFirstEnter = true;
    /**
     * Set by finishRefreshA and finishwithNoLoadMore; onRefresh clears the layout's no-more-data
     * state but leaves this flag until the next finish call.
     */
    protected boolean hasMoreData = true;

    /**
     * Built once in onCreate and reused by every onCreateView, so views found through findViewById
     * stay the same across view recreations.
     */
    private View mRootView;
    private FrameLayout flContent;

    /**
     * Captured in onAttach, which runs before onCreate, so initRefresh and the header and footer
     * can use it.
     */
    public Activity mContext;

    private LoadingDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so onCreateView can attach it later; initRefresh must run here
        // because firstInit in onActivityCreated needs refreshLayout.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.learn_fragment_base_refresh, null);
        initRefresh(mRootView);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The reused root view may still belong to an earlier container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {            //如果parent已经存在，把mRootView从parent中移除，
            parent.removeView(mRootView);
        }
        return mRootView;

    }

    /**
     * Searches only this fragment's own root, returning null before onCreate has inflated it or
     * when the id is absent.
     */
    public View findViewById(int viewId) {
        if (null == mRootView) {
            return null;
        }
        View view = mRootView.findViewById(viewId);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs before firstInit, so subclass views are set up before the first refresh is
        // started.
        initView();

        firstInit();

        initListener();


    }

    /**
     * Calls autoRefresh only on the first onActivityCreated, which shows the header and leads to
     * onRefresh and so to requestData(true).
     */
    private void firstInit() {
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();

        }
    }

    private void initRefresh(View view) {
        flContent = (FrameLayout) view.findViewById(R.id.fl_content);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);

        // -1 means no content layout; any other id is inflated and attached into fl_content.
        if (getLayout() != -1) {
            View.inflate(mContext, getLayout(), flContent);
        }

        // Both listeners are this fragment, so pulls land in onRefresh and onLoadMore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initHeaderAndFooter();

    }

    /**
     * Overridable; the default uses a Material header tinted with c6494fe and a classic footer
     * with the Scale spinner style.
     */
    protected void initHeaderAndFooter() {
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(UIUtils.getColor(R.color.c6494fe)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so requestData reads the page to fetch from
        // currentPage; false marks it as a load-more.
        currentPage++;
        requestData(false);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 and clearing no-more-data lets load-more work again after an
        // earlier last page.
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        requestData(true);
    }

    /**
     * 模式A: 当返回数据小于一页时,不支持上拉加载
     * @param count
     */
    protected void finishRefreshA(int count) {
        // With 20 per page, a count of 15 marks the end (hasMoreData false, footer shows no more
        // data), while 20 keeps load-more open and finishes any running load-more.
        refreshLayout.finishRefresh();
        if (count < defaultPageCount) { //不足一页,则不去加载新数据
            hasMoreData = false;
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            hasMoreData = true;
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Ends the refresh and closes paging however many items arrived.
     */
    protected void finishwithNoLoadMore() {
        refreshLayout.finishRefresh();
        hasMoreData = false;
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMoreWithNoMoreData();
    }


    /**
     * These getters delegate to NwnServiceFactory and are final, so subclasses cannot replace
     * them.
     */
    public final TikuServices getTiKuApi() {
        return NwnServiceFactory.getTiKuApi();
    }

    public final TikuServices getTiKuApiV2() {
        return NwnServiceFactory.getTiKuApiV2();
    }

    public final NwnServices getLearnPackageInfoApi() {
        return NwnServiceFactory.getLearnPackageApi();
    }


    protected abstract void initListener();

    protected abstract void initView();


    /**
     * Return -1 when there is no content layout to place in the refresh container.
     */
    protected abstract int getLayout();

    /**
     * Receives true from onRefresh with currentPage already 1, and false from onLoadMore with
     * currentPage already advanced.
     */
    protected abstract void requestData(boolean b);

    public void toNextActivity(Context mContext, Class<?> targetActivity) {
        if (null == mContext || null == targetActivity) {
            return;
        }
        this.toNextActivity(mContext, targetActivity, null);
    }

    /**
     * Starts the activity through the given context, whose parameter shadows the mContext field;
     * extras are added only when the bundle is non-null.
     */
    public void toNextActivity(Context mContext, Class<?> targetActivity, Bundle bundle) {
        if (null == mContext || null == targetActivity) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroyView() {

        // cancelAllCall from HttpCompatFragment runs before super tears the view down.
        cancelAllCall();
        super.onDestroyView();

    }

    /**
     * Creates the dialog lazily and shows it only while the activity is not finishing and the
     * dialog is not already up; any exception, including a null activity after detach, is
     * swallowed.
     */
    public void showLoadingDialog(@Nullable String notice) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(mContext);
            }
            if (!getActivity().isFinishing() && !mProgressDialog.isShowing()) {
                mProgressDialog.start();
                mProgressDialog.show();
            }
        } catch (Exception e) {

        }
    }
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Holds the dialog built by the latest showCustomDialog call; each call replaces it.
     */
    public CustomDialog customDialog = null;

    /**
     * Both buttons only dismiss the dialog, and null or empty labels fall back to built-in texts;
     * if building or showing throws, a new unconfigured CustomDialog is stored and returned
     * instead.
     */
    public CustomDialog showCustomDialog(String title, String message, String leftBtn, String rightBtn) {
        try {
            customDialog = new CustomDialog(mContext);
            customDialog.setTitle(title);
            customDialog.setMessage(message);

            customDialog.setPositiveButton(TextUtils.isEmpty(leftBtn) ? "删除" : leftBtn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                }
            });
            customDialog.setNegativeButton(TextUtils.isEmpty(rightBtn) ? "取消" : rightBtn, true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                }
            });


            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            customDialog = new CustomDialog(mContext);
        }


        return customDialog;
    }

}
