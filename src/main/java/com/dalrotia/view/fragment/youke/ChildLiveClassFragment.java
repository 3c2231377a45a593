/*
 * Shows a paged list of live classes for one subject id and one sub id, both taken from a
 * SubjectIndicatorBean argument. initData reads the ids and first shows any cached JSON stored in
 * the object box under the subject id. requestData then asks for page currentPage with 20 items,
 * caches each successful response, and appends to the list or replaces it depending on isRefresh.
 * A LiveClassEvent with the same parent id switches the sub id and reloads from page 1, and a
 * RefreshOrderFragmentEvent starts a pull refresh. Tapping an item opens LiveClassDetailsActivity
 * with its goods id.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.youke.LiveClassShopAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.base.BaseLazyRefreshFragment;
import com.dalrotia.beans.youke.ClassShopBean;
import com.dalrotia.beans.youke.SaveLiveClassShopBean;
import com.dalrotia.beans.youke.SaveLiveClassShopBean_;
import com.dalrotia.beans.youke.SubBean;
import com.dalrotia.beans.youke.SubjectIndicatorBean;
import com.dalrotia.events.youke.LiveClassEvent;
import com.dalrotia.events.youke.RefreshOrderFragmentEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.youke.LiveClassDetailsActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/*
 * 直播课详细
 */
public class ChildLiveClassFragment extends BaseLazyRefreshFragment {
    @BindView(R.id.rv_child_live_class)
    RecyclerView rvChildLiveClass;
    @BindView(R.id.error_view)
    ViewErrorView errorView;

    /**
     * Created in initView; paseClassShopData checks it for null, so that method can run before the
     * adapter exists.
     */
    private LiveClassShopAdapter liveClassShopAdapter;
    /**
     * Backs the adapter; item taps index straight into it, so it must hold exactly what the
     * adapter shows.
     */
    private List<ClassShopBean> mClassShopList = new ArrayList<>();
    /**
     * Key for both the server request and the cached row; it stays null when no argument bean was
     * given.
     */
    private String parentId;
    /**
     * Sub id at the bean's selectPosition; it stays null when the bean has no sub list, and a
     * matching LiveClassEvent replaces it.
     */
    private String subId;


    /**
     * Stores the bean as a Serializable under subject_bean, the key initData reads back.
     */
    public static Fragment newInstance(SubjectIndicatorBean dataBean) {
        Bundle bundle = new Bundle();
        ChildLiveClassFragment childLiveClassFragment = new ChildLiveClassFragment();
        bundle.putSerializable("subject_bean", dataBean);
        childLiveClassFragment.setArguments(bundle);
        return childLiveClassFragment;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            SubjectIndicatorBean subjectBean = (SubjectIndicatorBean) arguments.getSerializable("subject_bean");
            if (subjectBean != null) {
                parentId = subjectBean.getId();
                int selectPosition = subjectBean.getSelectPosition();
                List<SubBean> sub = subjectBean.getSub();
                if (!ListUtils.isEmpty(sub)) {
                    // selectPosition indexes the sub list; for example, position 1 with two subs
                    // takes the second sub's id.
                    SubBean subBean = sub.get(selectPosition);
                    subId = subBean.getSub_id();
                }
                // Cached items are added with isRefresh false, so they fill the empty list; a
                // later load with isRefresh true clears them before adding server data.
                readLiveClassShopCache(parentId);
            }
        }
    }

    @Override
    protected void requestData(boolean isRefresh) {
        getLiveClassShopList(parentId, isRefresh);
    }

    @Override
    protected void initListener() {
        // Checked first because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        liveClassShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped position indexes mClassShopList directly.
            ClassShopBean classShopBean = mClassShopList.get(position);
            String goods_id = classShopBean.getGoods_id();
            Bundle bundle = new Bundle();
            // The two extras are class_type, fixed to live_type, and the tapped item's goods_id.
            bundle.putString("class_type", "live_type");
            bundle.putString("goods_id", goods_id);
            toNextActivity(mContext, LiveClassDetailsActivity.class, bundle);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_child_live_class;
    }

    @Override
    protected void initView() {
        // The error view is shown before the list is set up and stays visible until a successful
        // response hides it; a cache read alone does not hide it.
        showErrorView(3);
        rvChildLiveClass.setLayoutManager(new LinearLayoutManager(mContext));
        liveClassShopAdapter = new LiveClassShopAdapter(R.layout.layout_live_list_item, mClassShopList);
        rvChildLiveClass.setAdapter(liveClassShopAdapter);
    }

    private void getLiveClassShopList(String parentId, boolean isRefresh) {
        // The page number comes from the base class's currentPage with a fixed page size of 20,
        // and subId may be null.
        Call<String> liveClassShopListCall = getYouKeApi().getLiveClassShopList(currentPage, 20, parentId, subId);
        callEnqueue(liveClassShopListCall, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // Same unbound-view guard as in onFailed, checked before any view or
                // refresh-layout call.
                if (rvChildLiveClass == null) return;
                if (responseCode == 0) {
                    rvChildLiveClass.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    //缓存当前页面的数据
                    writeLiveClassShopCache(responseData);

                    // The refresh indicator stops before parsing; paseClassShopData then settles
                    // load-more through finishRefreshA with the page's item count.
                    refreshLayout.finishRefresh();
                    paseClassShopData(responseData, isRefresh);

                } else {
                    refreshLayout.finishRefresh();
                    // A non-zero response code shows the error view with code 3.
                    showErrorView(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                // The failure can arrive after the views are unbound, so it is dropped then.
                if (rvChildLiveClass == null) return;
                refreshLayout.finishRefresh();
                showErrorView(errorCode);
            }
        });
    }

    private void writeLiveClassShopCache(String responseData) {
        SaveLiveClassShopBean saveLiveClassShopBean = new SaveLiveClassShopBean();
        // The row is keyed by the current parentId, which readLiveClassShopCache uses to find it
        // on a later start.
        saveLiveClassShopBean.setParentId(parentId);
        saveLiveClassShopBean.setClassShop(responseData);
        BoxStoreManager.getInstance().saveOrUpdate(SaveLiveClassShopBean.class, saveLiveClassShopBean);
    }

    private void readLiveClassShopCache(String parentId) {
        // Looks up the cached row whose parentId equals the given id; with no row the list stays
        // empty until the server answers.
        SaveLiveClassShopBean saveLiveClassShopBean = BoxStoreManager.getInstance().queryIfObject(SaveLiveClassShopBean.class, SaveLiveClassShopBean_.parentId, parentId);
        if (saveLiveClassShopBean != null) {
            String classShop = saveLiveClassShopBean.getClassShop();
            paseClassShopData(classShop, false);
        }
    }

    private void paseClassShopData(String responseData, boolean isRefresh) {
        // For example, a refresh returning 20 items clears the list and passes 20 to
        // finishRefreshA, while page 3 returning none keeps pages 1 and 2, passes 0, and shows no
        // error view.
        List<ClassShopBean> classShopBeans = JsonTool.Gson2List(responseData, ClassShopBean.class);
        if (!ListUtils.isEmpty(classShopBeans)) {
            // Only a refresh clears the list; other loads append the new page after the existing
            // items.
            if (isRefresh) mClassShopList.clear();
            mClassShopList.addAll(classShopBeans);
            if (liveClassShopAdapter != null) liveClassShopAdapter.notifyDataSetChanged();
            finishRefreshA(classShopBeans.size());
        } else {
            finishRefreshA(0);
            if (isRefresh) showErrorView(3);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListData(LiveClassEvent event) {
        // Only events for this fragment's own parentId are handled, so fragments for other
        // subjects ignore them.
        if (event != null && !TextUtils.isEmpty(event.parentId) && event.parentId.equals(parentId)) {
            parentId = event.parentId;
            subId = event.subId;
            // The page is reset to 1 and the request is a refresh, so the new sub's first page
            // replaces the old list.
            currentPage = 1;
            getLiveClassShopList(parentId, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinishRefresh(RefreshOrderFragmentEvent event) {
        // A null list view means the views are unbound, so no refresh is started.
        if (event != null && rvChildLiveClass != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than when the views go, so events can arrive while
        // views are unbound; payFinishRefresh checks rvChildLiveClass for that case.
        EventBus.getDefault().unregister(this);
    }

    private void showErrorView(int errorCode) {
        // Passing 0 to finishRefreshA settles load-more each time the error view appears; the
        // retry goes through the refresh layout's autoRefresh, not a direct request.
        finishRefreshA(0);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.icon_error_no_course)
                .setEmptyString(R.string.no_live_class)
                .setRetryClickListener(v -> refreshLayout.autoRefresh());
        errorView.setConfig(builder.build());
        // The list view is not hidden here; only a successful response hides the error view again.
        errorView.setVisibility(View.VISIBLE);
    }
}
