/*
 * Shows a learning package's introduction, a cover image and text, loading first from a cached row
 * and then from the network. initView binds the views, registers for LearnRefreshPackageDetailList
 * and calls readCache; initData and the event both call getLearnPackageDetailIntroduce. A
 * successful reply is saved under the user and package ids and then parsed into the views.
 * hasCache decides whether a failed request replaces the content with the error frame; flView and
 * scrollView are toggled so that only one of them is visible.
 */
package com.dalrotia.learningpackage.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseFragment;
import com.dalrotia.learningpackage.beans.LearnPackageListBean;
import com.dalrotia.learningpackage.beans.NwnPackageDetailIntroduce;
import com.dalrotia.learningpackage.beans.NwnPackageDetailIntroduce_;
import com.dalrotia.learningpackage.event.LearnRefreshPackageDetailList;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.NwnBoxStoreManager;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnPackageDetailIntroduceFragment extends NwnBaseFragment {


    ScrollView scrollView;
    LinearLayout llContent;
    ImageView ivSynopsis;
    TextView tvSynopsis;
    FrameLayout flView;

    /**
     * Stays 0 when no arguments are set, and that 0 is then used as the cache key and the request
     * id.
     */
    private int learnPackageId;

    /**
     * readCache and a successful request set this. It becomes true once a cached row exists, even if that row's
     * stored string is empty.
     */
    private boolean hasCache = false;

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_learnpackage_detail_introduce;
    }


    @Override
    protected void initView() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        ivSynopsis = (ImageView) findViewById(R.id.iv_synopsis);
        tvSynopsis = (TextView) findViewById(R.id.tv_synopsis);
        flView = (FrameLayout) findViewById(R.id.fl_view);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle argBundle = getArguments();
        // A null arguments bundle is tolerated here, unlike in the catalog fragment.
        if (argBundle != null) {
            learnPackageId = argBundle.getInt("learn_package_id");
        }

        // The cache is read as soon as the views exist, so stored content can show before the
        // request started from initData answers.
        readCache();
    }


    @Override
    protected void initData() {
        getInfo();
    }

    private void getInfo() {
        getLearnPackageDetailIntroduce(learnPackageId);
    }


    @Override
    protected void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LearnRefreshPackageDetailList event) {
        // Views are bound in initView; when it has not run yet, the event is ignored.
        if (flView == null){
            return;
        }
        getLearnPackageDetailIntroduce(learnPackageId);
    }

    /**
     * 请求学习包详情-介绍接口
     */
    private void getLearnPackageDetailIntroduce(final int learnPackageId) {
        callEnqueue(getLearnPackageInfoApi().getLearnPackageDetailIntroduceInfo(learnPackageId, NwnConfig.getChanel()),
                new NwnStringCallBack() {
                    @Override
                    public void onSuccess(int responseCode, String message, String resposeData) {
                        // Only code 0 with a non-empty body is stored and shown; the flags switch
                        // back from the error frame to the content.
                        if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                            flView.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            NwnPackageDetailIntroduce learnPackageDetailIntroduceJsonBean = new NwnPackageDetailIntroduce();
                            learnPackageDetailIntroduceJsonBean.setUserId(NwnConfig.getLoginUserId());
                            learnPackageDetailIntroduceJsonBean.setLearnPackageId(learnPackageId);
                            learnPackageDetailIntroduceJsonBean.setLearnPackageDetailIntroduceStr(resposeData);
                            // Insert-or-update on user id and package id keeps one cached
                            // introduction per user and package, which readCache looks up with the
                            // same keys.
                            NwnBoxStoreManager.getInstance().insertOrUpdate(learnPackageDetailIntroduceJsonBean, NwnPackageDetailIntroduce.class,
                                    NwnPackageDetailIntroduce_.userId, NwnConfig.getLoginUserId(),
                                    NwnPackageDetailIntroduce_.learnPackageId, learnPackageId);
                            hasCache = true;
                            parseLearnPackageDetailIntroduceInfo(resposeData);
                        } else {
                            // A non-zero code or empty body shows the error frame even when cached
                            // content was showing.
                            showErrorView(3);
                        }
                    }


                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        // A transport failure keeps cached content on screen; only without a cache
                        // does the error frame appear, with the callback's errorCode.
                        if (!hasCache) {
                            showErrorView(errorCode);
                        }
                    }
                });
    }


    private void readCache() {
        List<NwnPackageDetailIntroduce> learnPackageDetailIntroduceJsonBeans = NwnBoxStoreManager
                .getInstance().selectAllForEq(NwnPackageDetailIntroduce.class,
                        NwnPackageDetailIntroduce_.userId, NwnConfig.getLoginUserId(),
                        NwnPackageDetailIntroduce_.learnPackageId, learnPackageId);
        // No cached row, a null first row, or an empty stored string each show error code 3 until
        // the network answers.
        if (!ListUtils.isEmpty(learnPackageDetailIntroduceJsonBeans)) {

            NwnPackageDetailIntroduce learnPackageDetailIntroduceJsonBean = learnPackageDetailIntroduceJsonBeans.get(0);
            if (learnPackageDetailIntroduceJsonBean != null) {
                hasCache = true;
                String learnPackageDetailIntroduceStr = learnPackageDetailIntroduceJsonBean.getLearnPackageDetailIntroduceStr();
                if (!TextUtils.isEmpty(learnPackageDetailIntroduceStr)) {
                    parseLearnPackageDetailIntroduceInfo(learnPackageDetailIntroduceStr);
                } else {
                    showErrorView(3);
                }
            } else {
                hasCache = false;
                showErrorView(3);
            }
        } else {
            showErrorView(3);
        }
    }


    /**
     * 解析学习包详情-介绍数据
     */

    private void parseLearnPackageDetailIntroduceInfo(String resposeData) {
        // Parses the same JSON shape as package list items; only cover and intro are used.
        LearnPackageListBean learnPackageListBean = JsonTool.Gson2Bean(resposeData, LearnPackageListBean.class);
        if (learnPackageListBean != null) {
            String cover = learnPackageListBean.getCover();
            String intro = learnPackageListBean.getIntro();

            tvSynopsis.setText(intro);
            // Glide loads the cover URL into ivSynopsis using the fragment's mContext.
            Glide.with(mContext)
                    .load(cover)
                    .into(ivSynopsis);
        } else {
            // Unparseable data shows error code 1, and the content view is hidden.
            showErrorView(1);
        }
    }

    /**
     * 请求出错的ErrorView
     */
    private void showErrorView(int errorCode) {
        ViewErrorView viewErrorView = new ViewErrorView(getActivity());
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setEmptyString(R.string.learn_package_empty)
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the network request but does not re-read the cache.
                        getInfo();
                    }
                });
        viewErrorView.setConfig(builder.build());

        // The content is hidden and a new error view is added to flView on every call.
        scrollView.setVisibility(View.GONE);
        flView.addView(viewErrorView);
        flView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
