/*
 * Shows the live-class tab: a banner carousel, a pager with one page per subject, and drop-down
 * filters for choosing a subject and one of its sub-items. initData first draws cached banner and
 * subject JSON from BoxStoreManager, then requests fresh copies. A successful response overwrites
 * the cache; a failed one falls back to the cache. Parsed subjects fill mNewIndicatorList, the one
 * list shared by the pager adapter, the single-column filter adapter and both double-list
 * adapters. A filter choice is saved per subject id, restored on the next parse, and broadcast as
 * a LiveClassEvent on EventBus.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrotia.adapters.youke.DoubleLeftViewAdapter;
import com.dalrotia.adapters.youke.DoubleRightViewAdapter;
import com.dalrotia.adapters.youke.LiveClassPagerAdapter;
import com.dalrotia.adapters.youke.LiveClassProjectAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.beans.youke.LiveBannerBean;
import com.dalrotia.beans.youke.LiveClassSubjectJsonBean;
import com.dalrotia.beans.youke.SaveClassSubjectBean;
import com.dalrotia.beans.youke.SaveClassSubjectBean_;
import com.dalrotia.beans.youke.SubBean;
import com.dalrotia.beans.youke.SubjectIndicatorBean;
import com.dalrotia.beans.youke.YouKeBannerBean;
import com.dalrotia.events.youke.LiveClassEvent;
import com.dalrotia.events.youke.RefreshYouKeDataEvent;
import com.dalrotia.filter_lib.util.DensityUtil;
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

/**
 * 直播
 */
public class LiveFragment extends BaseClassFragment {

    /**
     * The four adapters built in initView hold this same list, so it is cleared and refilled in
     * place; assigning a new list to the field would leave them showing the old one.
     */
    private List<SubjectIndicatorBean> mNewIndicatorList = new ArrayList<>();
    private LiveClassPagerAdapter liveClassPagerAdapter;
    private LiveClassProjectAdapter liveClassProjectAdapter;
    private DoubleLeftViewAdapter doubleLeftViewAdapter;
    private DoubleRightViewAdapter doubleRightViewAdapter;
    /**
     * Subject id and sub id from the latest filter choice, sent in LiveClassEvent and saved per
     * subject; empty until a filter item is clicked.
     */
    private String eventSubjectId = "";
    private String eventSubId = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        super.initView();

        // The filter panel height is screenHeight / 6 passed through dp2px, using integer
        // division: a 1920-pixel screen gives dp2px(320).
        int screenHeight = UIUtils.getScreenHeight(mContext);
        RelativeLayout.LayoutParams projectParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(screenHeight / 6));

        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Weights 2 and 1 set how llDoubleListView shares its space between the left subject list
        // and the right sub-item list.
        leftParams.weight = 2;

        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.weight = 1;

        // The single list and the double-list container share one LayoutParams object, so both get
        // the same height.
        rvProject.setLayoutParams(projectParams);
        llDoubleListView.setLayoutParams(projectParams);
        rvLeftView.setLayoutParams(leftParams);
        rvRightView.setLayoutParams(rightParams);
        liveClassPagerAdapter = new LiveClassPagerAdapter(getChildFragmentManager(), mNewIndicatorList, 100);
        vpLivePager.setAdapter(liveClassPagerAdapter);

        // 创建直播筛选
        liveClassProjectAdapter = new LiveClassProjectAdapter(R.layout.layout_you_ke_popup_item, mNewIndicatorList
                , liveDropMenu);

        // 创建双列表左侧
        doubleLeftViewAdapter = new DoubleLeftViewAdapter(R.layout.layout_you_ke_popup_item, mNewIndicatorList
                , liveDropMenu);

        // 创建双列表右侧
        doubleRightViewAdapter = new DoubleRightViewAdapter(R.layout.layout_you_ke_right_popup_item, mNewIndicatorList
                , liveDropMenu);

        rvProject.setLayoutManager(new LinearLayoutManager(mContext));
        rvLeftView.setLayoutManager(new LinearLayoutManager(mContext));
        rvRightView.setLayoutManager(new LinearLayoutManager(mContext));
        rvProject.setAdapter(liveClassProjectAdapter);
        rvLeftView.setAdapter(doubleLeftViewAdapter);
        rvRightView.setAdapter(doubleRightViewAdapter);
    }

    /**
     * 返回到此界面时，update一下广告位
     */
    @Override
    public void onResume() {
        super.onResume();
        getBannerList();
    }

    @Override
    protected void initData() {
        // Cached data is drawn first so the screen is filled before the network answers; the
        // network results then go through the same parse methods and replace it.
        readBannerCache();
        readSubjectCache();
        getBannerList();
        getLiveClassSubject();
    }

    /**
     * 获取科目列表
     */
    private void getLiveClassSubject() {
        Call<String> call = getYouKeApi().getLiveClassSubject();
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // A response counts only with code 0 and non-empty data; anything else leaves both
                // the display and the cache as they were.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    // 写入缓存
                    writeSubjectCache(responseData);
                    // 解析数据
                    parseSubjectData(responseData);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                // On failure the cached subjects are parsed again, so the screen keeps the last
                // successful list.
                readSubjectCache();
            }
        });
    }

    /**
     * 读取科目列表数据
     */
    private void readSubjectCache() {
        // Returns without change when nothing is cached, for example on first launch, so the list
        // stays empty until the network answers.
        LiveClassSubjectJsonBean liveClassSubjectJsonBean = BoxStoreManager.getInstance().queryObject(LiveClassSubjectJsonBean.class);
        if (liveClassSubjectJsonBean != null) {
            String subjectCacheData = liveClassSubjectJsonBean.getSubjectBean();
            parseSubjectData(subjectCacheData);
        }
    }

    /**
     * 写入科目列表缓存
     */
    private void writeSubjectCache(String responseData) {
        LiveClassSubjectJsonBean liveClassSubjectJsonBean = new LiveClassSubjectJsonBean();
        liveClassSubjectJsonBean.setSubjectBean(responseData);
        // The raw JSON string is stored rather than parsed beans, so cached and fresh data both
        // pass through parseSubjectData.
        BoxStoreManager.getInstance().saveOrUpdate(LiveClassSubjectJsonBean.class, liveClassSubjectJsonBean);
    }

    /**
     * 解析科目列表数据
     */
    private void parseSubjectData(String subjectData) {
        List<SubjectIndicatorBean> subjectIndicatorBeans = JsonTool.Gson2List(subjectData, SubjectIndicatorBean.class);
        // Declared outside the loop, so when a later subject has no saved record this still holds
        // the value found for an earlier subject.
        String saveSubId = "";
        // When the parsed list is empty, nothing below runs, so the subjects already shown stay on
        // screen.
        if (!ListUtils.isEmpty(subjectIndicatorBeans)) {
            if (!ListUtils.isEmpty(mNewIndicatorList)) {
                mNewIndicatorList.clear();
            }
            // 这里其实拿到了所有的数据，包含列表数据
            for (int i = 0; i < subjectIndicatorBeans.size(); i++) {

                // 肯定有的数据
                SubjectIndicatorBean subjectBean = subjectIndicatorBeans.get(i);
                String id = subjectBean.getId();
                String name = subjectBean.getName();
                ArrayList<SubBean> beans = new ArrayList<>();

                // The label defaults to the plain subject name and is replaced below only if a
                // sub-item matches the saved sub id.
                subjectBean.setIndicatorName(name);

                // 取出保存了的subId
                SaveClassSubjectBean saveClassSubjectBean = BoxStoreManager.getInstance().
                        queryIfObject(SaveClassSubjectBean.class, SaveClassSubjectBean_.id, id);

                // Reads the filter choice stored for this subject id by saveSelectInDB.
                if (saveClassSubjectBean != null) {
                    saveSubId = saveClassSubjectBean.getSubId();
                }


                List<SubBean> subBeanList = subjectBean.getSub();
                if (!ListUtils.isEmpty(subBeanList)) {
                    // A synthetic "全部" entry with sub id "0" goes first, so each position in beans
                    // is one more than in subBeanList. A saved match at j = 2 therefore gives
                    // selectPosition 3.
                    SubBean bean_all = new SubBean();
                    bean_all.setSub_id("0");
                    bean_all.setSub_name("全部");
                    beans.add(bean_all);

                    for (int j = 0; j < subBeanList.size(); j++) {


                        SubBean subBean = subBeanList.get(j);
                        String sub_id = subBean.getSub_id();

                        if (sub_id.equals(saveSubId)) {

                            // 当前item
                            String sub_name = subBean.getSub_name();
                            // The label joins the subject and sub-item names with a single
                            // backslash, for example "A\B".
                            subjectBean.setIndicatorName(name + "\\" + sub_name);
                            // 双列头数据
                            subjectBean.setSelectSubId(sub_id);
                            subjectBean.setSelectPosition(j + 1);
                        }

                        // Each sub-item keeps its parent's id and name; the right-hand list click
                        // builds its label from getParentName.
                        subBean.setParentId(id);
                        subBean.setParentName(name);
                        beans.add(subBean);
                    }
                }

                // The sub list is replaced even when the server sent none, leaving it empty. The
                // left double-list click uses that emptiness to apply the subject directly.
                subjectBean.setSub(beans);


                mNewIndicatorList.add(subjectBean);
            }

            // The list was changed in place, so the pager adapter is told to reload it.
            liveClassPagerAdapter.notifyDataSetChanged();
            // 设置viewpager的页面数量
            if (!ListUtils.isEmpty(mNewIndicatorList)) {
                // The offscreen limit equals the number of subjects, so every subject page stays
                // alive once created.
                vpLivePager.setOffscreenPageLimit(mNewIndicatorList.size());
            }
            // 设置viewpager对应的tab
            liveDropMenu.setViewPager(vpLivePager, mNewIndicatorList);
        }
    }

    /**
     * 获取bannerList
     */
    private void getBannerList() {
        // The "live" argument picks this tab's banner set; success and failure follow the same
        // cache rules as the subject list.
        Call<String> call = getYouKeApi().getBannerList("live");
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    // 写入缓存
                    writeBannerCache(responseData);
                    // 解析数据
                    parseBabberData(responseData);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                readBannerCache();
            }
        });
    }

    /**
     * 读取BannerList数据
     */
    private void readBannerCache() {
        LiveBannerBean liveBannerBean = BoxStoreManager.getInstance().queryObject(LiveBannerBean.class);
        if (liveBannerBean != null) {
            String bannerCacheData = liveBannerBean.getBanner();
            parseBabberData(bannerCacheData);
        }
    }

    /**
     * 写入BannerList缓存
     */
    private void writeBannerCache(String responseData) {
        LiveBannerBean liveBannerBean = new LiveBannerBean();
        liveBannerBean.setBanner(responseData);
        BoxStoreManager.getInstance().saveOrUpdate(LiveBannerBean.class, liveBannerBean);
    }

    /**
     * 解析BannerList数据
     */
    private void parseBabberData(String babnerData) {
        // The banner JSON is parsed from either the network or the cache and then passed straight
        // to showBanner.
        List<YouKeBannerBean> youKeBannerBeans = JsonTool.Gson2List(babnerData, YouKeBannerBean.class);
        // 显示到Banner上
        showBanner(youKeBannerBeans);
    }

    /**
     * 显示到Banner上
     */
    private void showBanner(List<YouKeBannerBean> youKeBannerBeans) {
        ArrayList<String> listBanners = new ArrayList<>();
        for (YouKeBannerBean youKeBannerBean : youKeBannerBeans) {
            String banner_img = youKeBannerBean.getBanner_img();
            int bannerHeight = UIUtils.dp2px(mContext, 140);
            // 设置品质
            String newBanner = banner_img + "?x-oss-process=image/quality,q_" + 80;

            // Each image URL gets "?x-oss-process=image/quality,q_80" appended as its query
            // string.
            listBanners.add(newBanner);
        }
        liveBanner.setImages(listBanners)
                .setIndicatorGravity(7)
                .setImageLoader(new GlideImageLoader())
                .start();

        // The listener keeps this call's list, so a banner position maps to the same bean that
        // produced that image.
        liveBanner.setOnBannerListener(position -> {
            YouKeBannerBean youKeBannerBean = youKeBannerBeans.get(position);
            if (youKeBannerBean != null) {
                String goods_id = youKeBannerBean.getGoods_id();
                String jump_url = youKeBannerBean.getJump_url();
                int course_type = youKeBannerBean.getCourse_type();
                // goods_id takes priority and opens the course details. course_type 1 sets
                // class_type "live_type", 2 sets "public_type", and other values leave it unset.
                // jump_url is used only without goods_id and only when it starts with "http",
                // which also matches "https"; otherwise the click does nothing.
                if (!TextUtils.isEmpty(goods_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goods_id);
                    if (1 == course_type) {
                        bundle.putString("class_type", "live_type");
                    } else if (2 == course_type) {
                        bundle.putString("class_type", "public_type");
                    }

                    toNextActivity(mContext, LiveClassDetailsActivity.class, bundle);

                } else if (!TextUtils.isEmpty(jump_url) && jump_url.startsWith("http")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("to_web_rul", jump_url);
                    toNextActivity(mContext, NormalWebActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // greenrobot EventBus throws if the same subscriber registers twice, so registration
        // happens only once.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // 展开动画
        rlMoreData.setOnClickListener(view -> {

            // isDown true means the double-list panel is closed; it opens only after subjects have
            // loaded, because showDoubleListProjectView indexes the list.
            if (isDown) {
                if (!ListUtils.isEmpty(mNewIndicatorList)) {
                    // 设置折叠
                    appBarLayout.setExpanded(false);
                    isDown = false;
                    showDoubleListProjectView();
                }
            } else {
                dismissProjectView();
            }
        });

        liveDropMenu.setOnItemClickListener((view, position, open, hasMore) -> {
            int lastIndicator = liveDropMenu.getLastIndicator();
            int currentTab = liveDropMenu.getCurrentTab();
            // Moving to a different tab closes the open panel before the new tab's panel is shown.
            if (lastIndicator != currentTab) {
                dismissProjectView();
            }
            // open reports whether the drop menu wants this tab's panel shown or hidden.
            if (open) {
                // 设置折叠
                appBarLayout.setExpanded(false);
                showSingleProjectView(position);
            } else {
                // 是展开状态dismiss
                dismissProjectView();
            }


        });

        // A tap on the panel's container closes the panel.
        rlProjectView.setOnClickListener(v -> dismissProjectView());

        // 点击popup事件
        liveClassProjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // currentTab indexes mNewIndicatorList, and position indexes the shown sub list, where
            // 0 is the "全部" entry.
            int currentTab = liveDropMenu.getCurrentTab();
            SubjectIndicatorBean subjectIndicatorBean = mNewIndicatorList.get(currentTab);
            String name = subjectIndicatorBean.getName();
            eventSubjectId = subjectIndicatorBean.getId();
            List<SubBean> sub = subjectIndicatorBean.getSub();
            SubBean subBean = sub.get(position);
            eventSubId = subBean.getSub_id();
            subjectIndicatorBean.setSelectSubId(eventSubId);
            subjectIndicatorBean.setSelectPosition(position);
            String sub_name = subBean.getSub_name();

            // Position 0 is "全部", so the label goes back to the plain subject name and eventSubId
            // becomes "0".
            if (position != 0) {
                liveDropMenu.resetCurrentPosition(name + "\\" + sub_name, currentTab);
            } else {
                liveDropMenu.resetCurrentPosition(name, currentTab);
            }

            // The choice is saved before the event is sent so the next parse restores it; the
            // panel is then closed.
            saveSelectInDB(eventSubjectId, eventSubId);
            sendEventRefreshData(eventSubjectId, eventSubId);
            dismissProjectView();
        });

        // 双列表左侧列表
        doubleLeftViewAdapter.setOnItemClickListener((adapter, view, position) -> {

                // 改变右侧值
                SubjectIndicatorBean subjectIndicatorBean = mNewIndicatorList.get(position);
                // A subject with sub-items only loads them into the right list and keeps the panel
                // open. A subject without any is applied at once with an empty sub id. In both
                // cases the drop menu's tab moves to this position.
                String name = subjectIndicatorBean.getName();
                eventSubjectId = subjectIndicatorBean.getId();
                List<SubBean> sub = subjectIndicatorBean.getSub();
                if (!ListUtils.isEmpty(sub)) {
                    doubleRightViewAdapter.setNewData(sub);
                    // The left rows are redrawn after the right list gets new data.
                    doubleLeftViewAdapter.notifyDataSetChanged();
                } else {
                    liveDropMenu.resetCurrentPosition(name, position);
                    saveSelectInDB(eventSubjectId, "");
                    sendEventRefreshData(eventSubjectId, "");
                    dismissProjectView();
                }
                liveDropMenu.setCurrentTab(position);

        });

        // 双列表右侧列表
        doubleRightViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tab was set by the left-list click, so it matches the sub list currently shown
            // on the right.
            int currentTab = liveDropMenu.getCurrentTab();
            SubjectIndicatorBean subjectIndicatorBean = mNewIndicatorList.get(currentTab);
            String subjectName = subjectIndicatorBean.getName();
            List<SubBean> sub = subjectIndicatorBean.getSub();
            SubBean subBean = sub.get(position);
            String parentName = subBean.getParentName();
            String sub_name = subBean.getSub_name();
            eventSubjectId = subjectIndicatorBean.getId();
            eventSubId = subBean.getSub_id();
            subjectIndicatorBean.setSelectSubId(eventSubId);
            subjectIndicatorBean.setSelectPosition(position);
            doubleRightViewAdapter.setCurrentPosition(position);

            // Position 0 is "全部", so the label reverts to the subject name alone.
            if (position == 0) {
                liveDropMenu.resetCurrentPosition(subjectName, currentTab);
            } else {
                // The label uses the parent name stored during parsing, plus the sub-item name.
                liveDropMenu.resetCurrentPosition(parentName + "\\" + sub_name, currentTab);
            }
            liveDropMenu.setCurrentTab(currentTab);

            saveSelectInDB(eventSubjectId, eventSubId);
            sendEventRefreshData(eventSubjectId, eventSubId);
            dismissProjectView();
        });
    }

    /**
     * 告知筛选被点击
     */
    private void sendEventRefreshData(String parent_id, String sub_id) {
        // sub_id is "0" for "全部" and empty for a subject that has no sub-items.
        LiveClassEvent liveClassEvent = new LiveClassEvent();
        liveClassEvent.parentId = parent_id;
        liveClassEvent.subId = sub_id;
        org.greenrobot.eventbus.EventBus.getDefault().post(liveClassEvent);
    }

    /**
     * 展示双列表的List
     */
    private void showDoubleListProjectView() {
        // Only the double list is shown inside the shared panel; the single list is hidden.
        rlProjectView.setVisibility(View.VISIBLE);
        llDoubleListView.setVisibility(View.VISIBLE);
        rvProject.setVisibility(View.GONE);
        View childAt = rlProjectView.getChildAt(0);
        llDoubleListView.startAnimation(occurAnimation);
        rlProjectView.startAnimation(alphaOccurAnimation);
        ivMoreData.setImageResource(R.mipmap.more_data_select);
        // The current tab indexes mNewIndicatorList; the rlMoreData click checks that the list is
        // non-empty before calling this.
        int currentTab = liveDropMenu.getCurrentTab();
        doubleLeftViewAdapter.notifyDataSetChanged();

        SubjectIndicatorBean subjectIndicatorBean = mNewIndicatorList.get(currentTab);
        List<SubBean> listSubs = subjectIndicatorBean.getSub();
        int selectPosition = subjectIndicatorBean.getSelectPosition();
        // The left list scrolls to the current subject and the right list to its saved choice;
        // selectPosition counts the "全部" entry.
        rvLeftView.scrollToPosition(currentTab);
        rvRightView.scrollToPosition(selectPosition);
        doubleRightViewAdapter.setNewData(listSubs);
    }

    /**
     * true while the double-list panel is closed; set to false when it opens and back to true by
     * dismissProjectView.
     */
    private boolean isDown = true;

    /**
     * 展示menu数据
     */
    private void showSingleProjectView(int position) {
        // Shows the single-column list in the shared panel and hides the double list.
        rlProjectView.setVisibility(View.VISIBLE);
        rvProject.setVisibility(View.VISIBLE);
        llDoubleListView.setVisibility(View.GONE);
        View childAt = rlProjectView.getChildAt(0);
        childAt.startAnimation(occurAnimation);
        rlProjectView.startAnimation(alphaOccurAnimation);
        // The position comes from the drop menu's tab and indexes mNewIndicatorList.
        SubjectIndicatorBean subjectIndicatorBean = mNewIndicatorList.get(position);
        List<SubBean> listSubs = subjectIndicatorBean.getSub();
        int selectPosition = subjectIndicatorBean.getSelectPosition();
        rvProject.scrollToPosition(selectPosition);
        liveClassProjectAdapter.setNewData(listSubs);
    }

    /**
     * isDown is reset and the tab arrow refreshed on every call. The more-data icon is reset only
     * if the double list was open. The closing animations run only when the panel is not GONE.
     */
    private void dismissProjectView() {
        int visibility = rlProjectView.getVisibility();
        if (!isDown) {
            ivMoreData.setImageResource(R.mipmap.more_data);
        }
        isDown = true;
        liveDropMenu.refreshCurrentArrow(liveDropMenu.getCurrentTab());
        if (visibility != View.GONE) {
            View childAt = rlProjectView.getChildAt(0);
            childAt.startAnimation(dismissAnimation);
            llDoubleListView.startAnimation(dismissAnimation);
            rlProjectView.startAnimation(alphaDismissAnimation);
        }
    }

    /**
     * insertOrUpdate matches on SaveClassSubjectBean_.id, so each subject id keeps one record and
     * a later choice replaces the earlier one.
     */
    private void saveSelectInDB(String subjectId, String subId) {
        SaveClassSubjectBean saveClassSubjectBean = new SaveClassSubjectBean();
        saveClassSubjectBean.setId(subjectId);
        saveClassSubjectBean.setSubId(subId);
        BoxStoreManager.getInstance().insertOrUpdate(saveClassSubjectBean
                , SaveClassSubjectBean.class, SaveClassSubjectBean_.id, subjectId);
    }

    /**
     * Refetches only when no subjects have loaded, so a refresh event after a successful load does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPagerData(RefreshYouKeDataEvent refreshYouKeDataEvent) {
        // 初始化失败的时候
        if (ListUtils.isEmpty(mNewIndicatorList)) {
            getBannerList();
            getLiveClassSubject();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initListener.
        EventBus.getDefault().unregister(this);
    }
}
