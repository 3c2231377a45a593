/*
 * Shows a banner carousel and a set of subject tabs for open classes. Both are filled from network
 * responses, and each falls back to JSON cached through BoxStoreManager when a request fails or
 * returns nothing usable. The subject list lives in the single `indictors` list, which the pager
 * adapter, the grid adapter and the drop menu all share, so it is changed in place and all three
 * are refreshed together. Tapping a subject, in the tab strip or in the drop-down grid, stores
 * that selection. A `RefreshYouKeDataEvent` refetches the data only while no subjects are loaded.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalrotia.adapters.youke.LiveClassPagerAdapter;
import com.dalrotia.adapters.youke.OpenClassGridAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.beans.youke.OpenBannerBean;
import com.dalrotia.beans.youke.OpenClassSubjectJsonBean;
import com.dalrotia.beans.youke.SaveOpenClassSubjectBean;
import com.dalrotia.beans.youke.SubjectIndicatorBean;
import com.dalrotia.beans.youke.YouKeBannerBean;
import com.dalrotia.events.youke.RefreshYouKeDataEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.NormalWebActivity;
import com.dalrotia.view.activity.youke.LiveClassDetailsActivity;
import com.dalrotia.view.widget.banner.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class OpenClassFragment extends BaseClassFragment {

    /**
     * True while the drop-down subject grid is hidden; the more-data button opens the grid when
     * this is true and closes it otherwise.
     */
    private boolean isDown = true;

    private OpenClassGridAdapter openClassGridAdapter;
    private LiveClassPagerAdapter liveClassPagerAdapter;
    /**
     * The same instance is handed to both adapters and to the drop menu, so it must be cleared and
     * refilled rather than reassigned, or those views would keep showing the old list.
     */
    private List<SubjectIndicatorBean> indictors = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        super.initView();
        // Gives the grid full width and lets its height follow its rows.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvProject.setLayoutParams(linearParams);
        // Lays subjects out three per row.
        rvProject.setLayoutManager(new GridLayoutManager(mContext, 3));
        liveClassPagerAdapter = new LiveClassPagerAdapter(getChildFragmentManager(), indictors, 101);
        openClassGridAdapter = new OpenClassGridAdapter(R.layout.layout_open_class_grid_item, indictors, liveDropMenu);
        vpLivePager.setAdapter(liveClassPagerAdapter);
        rvProject.setAdapter(openClassGridAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the banner on every resume, in addition to the request made in initData.
        getBannerList();
    }

    //初始化数据
    @Override
    protected void initData() {
        // The cached banner and subjects are shown first so the screen has content before the
        // network answers; later responses replace them.
        readBannerCache();
        readSubjectCache();
        getBannerList();
        getOpenClassSubject();
    }

    private void readBannerCache() {
        OpenBannerBean openBanner = BoxStoreManager.getInstance().queryObject(OpenBannerBean.class);
        if (openBanner != null) {
            String bannerCache = openBanner.getBanner();
            parseBabberData(bannerCache);
        }
    }

    private void writeSunjectCache(String subject) {
        OpenClassSubjectJsonBean openClassSubjectJson = new OpenClassSubjectJsonBean();
        openClassSubjectJson.setSubjectBean(subject);
        BoxStoreManager.getInstance().saveOrUpdate(OpenClassSubjectJsonBean.class, openClassSubjectJson);
    }

    private void getOpenClassSubject() {
        // A non-zero code or empty data counts as a miss and reloads the cached subjects instead.
        callEnqueue(getYouKeApi().getOpenClassSubject(), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    parseSubjectData(data);
                } else {
                    readSubjectCache();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                readSubjectCache();
            }
        });
    }

    private void readSubjectCache() {
        OpenClassSubjectJsonBean openClassSubject = BoxStoreManager.getInstance().queryObject(OpenClassSubjectJsonBean.class);
        if (openClassSubject != null) {
            String subjectCache = openClassSubject.getSubjectBean();
            parseSubjectData(subjectCache);
        }
    }

    private void parseSubjectData(String data) {
        // Only a non-empty parsed list is written back to the cache, so the cache always keeps the
        // last response that produced subjects.
        List<SubjectIndicatorBean> tempList = JsonTool.Gson2List(data, SubjectIndicatorBean.class);
        if (!ListUtils.isEmpty(tempList)) {
            writeSunjectCache(data);
            // Clears before adding, so a second response replaces the tabs instead of appending to
            // them.
            if (!ListUtils.isEmpty(indictors)) {
                indictors.clear();
            }
            for (int i = 0; i < tempList.size(); i++) {
                SubjectIndicatorBean subjectIndicatorBean = tempList.get(i);
                String subjectName = subjectIndicatorBean.getName();
                String subjectId = subjectIndicatorBean.getId();
                // Copies each subject's name into its indicator name; the id is written back
                // unchanged.
                subjectIndicatorBean.setIndicatorName(subjectName);
                subjectIndicatorBean.setId(subjectId);
                indictors.add(subjectIndicatorBean);
            }
        } else {
            readSubjectCache();
        }
        // The notifications run even when nothing new was parsed, so all three views match
        // whatever `indictors` holds now.
        liveClassPagerAdapter.notifyDataSetChanged();
        if (!ListUtils.isEmpty(indictors)) {
            // Keeps every subject page alive; with 5 subjects the limit is 5, and switching tabs
            // does not rebuild pages.
            vpLivePager.setOffscreenPageLimit(indictors.size());
        }
        liveDropMenu.setViewPager(vpLivePager, indictors);
        openClassGridAdapter.notifyDataSetChanged();
    }

    private void getBannerList() {
        // Only a successful, non-empty response is cached and shown; a non-zero code keeps the
        // current banner, and a failed request reloads the cached one.
        callEnqueue(getYouKeApi().getBannerList("public"), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    writeBannerCache(data);
                    parseBabberData(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                readBannerCache();
            }
        });
    }

    private void writeBannerCache(String banber) {
        OpenBannerBean openBanner = new OpenBannerBean();
        openBanner.setBanner(banber);
        BoxStoreManager.getInstance().saveOrUpdate(OpenBannerBean.class, openBanner);
    }

    private void parseBabberData(String data) {
        final List<YouKeBannerBean> bannerList = JsonTool.Gson2List(data, YouKeBannerBean.class);
        showBanner(bannerList);
    }

    private void showBanner(final List<YouKeBannerBean> bannerList) {
        ArrayList<String> imagePaths = new ArrayList<>();
        // The image paths are built in the same order as `bannerList`, so the click position below
        // indexes straight back into `bannerList`.
        for (YouKeBannerBean bannelBean : bannerList) {
            String bannerImgUrl = bannelBean.getBanner_img();
            UIUtils.dp2px(mContext, 140.0F);
            // Appends a fixed image-processing query string to every banner URL.
            bannerImgUrl += "?x-oss-process=image/quality,q_80";
            imagePaths.add(bannerImgUrl);
        }
        liveBanner.setImages(imagePaths).setIndicatorGravity(7)
                .setImageLoader(new GlideImageLoader()).start();
        liveBanner.setOnBannerListener(position -> {
            YouKeBannerBean bannerBean = bannerList.get(position);
            if (bannerBean != null) {
                String jump_url = bannerBean.getJump_url();
                String goods_id = bannerBean.getGoods_id();
                int course_type = bannerBean.getCourse_type();
                // A non-empty goods_id wins over jump_url. course_type 1 sends "live_type", 2
                // sends "public_type", and any other value sends no class_type.
                if (!TextUtils.isEmpty(goods_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goods_id);
                    if (1 == course_type) {
                        bundle.putString("class_type", "live_type");
                    } else if (2 == course_type) {
                        bundle.putString("class_type", "public_type");
                    }
                    toNextActivity(mContext, LiveClassDetailsActivity.class, bundle);
                }else if(!TextUtils.isEmpty(jump_url) && jump_url.startsWith("http")){
                    Bundle bundle = new Bundle();
                    bundle.putString("to_web_rul", jump_url);
                    toNextActivity(mContext, NormalWebActivity.class, bundle);
                }
            }

        });
    }

    //初始化监听事件
    @Override
    protected void initListener() {
        super.initListener();
        // EventBus rejects registering the same subscriber twice, so registration is skipped if it
        // has already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rlProjectView.setOnClickListener(view -> dismissProjectList());
        // Selecting a tab in the drop menu stores that subject as the current choice.
        liveDropMenu.setOnItemClickListener((view, position, open, isClick) -> {
            SubjectIndicatorBean bean = indictors.get(position);
            String selectId = bean.getId();
            String selectName = bean.getName();
            saveOpenClassSelectedData(selectId, selectName);
        });
        rlMoreData.setOnClickListener(view -> {
            if (isDown) {
                showProjectList();
            } else {
                dismissProjectList();
            }
        });
        // Relies on openClassGridAdapter having been created in initView. Grid positions match tab
        // positions because both read `indictors`, so the tab is synced to the same index before
        // the grid closes.
        openClassGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubjectIndicatorBean bean = indictors.get(position);
            String selectId = bean.getId();
            String selectName = bean.getName();
            saveOpenClassSelectedData(selectId, selectName);
            liveDropMenu.setCurrentTab(position);
            dismissProjectList();
        });
    }

    /**
     * Records the chosen subject's id and name through BoxStoreManager.
     */
    private void saveOpenClassSelectedData(String selectId, String selectName) {
        SaveOpenClassSubjectBean openClassSubjectBean = new SaveOpenClassSubjectBean();
        openClassSubjectBean.setSaveSubjectId(selectId);
        openClassSubjectBean.setSaveSubjectName(selectName);
        BoxStoreManager.getInstance().saveOrUpdate(SaveOpenClassSubjectBean.class, openClassSubjectBean);
    }

    /**
     * Marks the grid as hidden and plays the hide animations on the panel's first child and on the
     * panel itself.
     */
    private void dismissProjectList() {
        isDown = true;
        ivMoreData.setImageResource(R.mipmap.more_data);
        View view = rlProjectView.getChildAt(0);
        view.startAnimation(dismissAnimation);
        rlProjectView.startAnimation(alphaDismissAnimation);
    }

    private void showProjectList() {
        // Collapses the app bar, then makes the panel visible before starting its animations.
        appBarLayout.setExpanded(false);
        isDown = false;
        rlProjectView.setVisibility(View.VISIBLE);
        View view = rlProjectView.getChildAt(0);
        view.startAnimation(occurAnimation);
        rlProjectView.startAnimation(alphaOccurAnimation);
        ivMoreData.setImageResource(R.mipmap.more_data_select);
        // Rebinds the grid so it shows the current subject list.
        openClassGridAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initListener.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPagerData(RefreshYouKeDataEvent event) {
        // Refetches only while no subjects are loaded; once tabs exist, the event is ignored.
        if (ListUtils.isEmpty(indictors)) {
            getBannerList();
            getOpenClassSubject();
        }
    }
}
