/*
 * Shows the subject's saved questions as a paged, time-ordered list with a swipe-to-delete menu on
 * each row. BaseRefreshFragment drives requestData through currentPage and defaultPageCount.
 * getDataByTime appends each page into listDataDetails, the list the adapter displays, and a
 * separate error view replaces the list only when that list is empty. A delete is confirmed by the
 * server, then removes the row locally, broadcasts the new count and a DeleteMyPaperEvent, and may
 * pull the next page if the list no longer fills the screen. Tapping a row copies the list and
 * paging state into MyPaperDoExercise's static fields before opening MyPaperListDetail.
 */
package com.dalrotia.view.fragment.mypaper;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dalrotia.adapters.mypaperlist.MyPaperOtherAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseRefreshFragment;
import com.dalrotia.beans.mypaper.MyPaperDoExercise;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListData;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.events.DeleteMyPaperEvent;
import com.dalrotia.events.MypaperTotalNum;
import com.dalrotia.events.SelectProjectEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.MyPaperListDetail;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyPaperTimePage extends BaseRefreshFragment {
    @BindView(R.id.rcv_mypaper_list)
    SwipeMenuRecyclerView rcvMyPaperView;
    @BindView(R.id.view_error_view)
    ViewErrorView viewErrorView;
    protected MyPaperOtherAdapter myPaperAdapter;
    private String subjectId = "";
    /**
     * The adapter is built on this list, and setNewData passes the same list back, so the adds and
     * removes made here are exactly what the adapter shows.
     */
    protected ArrayList<MyPaperNoLevelListDataDetail> listDataDetails = new ArrayList<>();

    @Override
    protected void initListener() {
        myPaperAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail screen receives its state through these static fields, so they must be
            // set before toNextActivity. The page, page size and total let it keep paging on the
            // same query.
            MyPaperDoExercise.mypaperDoExercise.addAll(listDataDetails);
            MyPaperDoExercise.toPaperPosition = position;
            MyPaperDoExercise.toPaperRequestPosition = currentPage;
            MyPaperDoExercise.mSubjectId = subjectId;
            MyPaperDoExercise.totalPage = totalDataSize;
            MyPaperDoExercise.requestDataPageType = 3;
            MyPaperDoExercise.mDefaultPageCount = defaultPageCount;
            toNextActivity(mContext, MyPaperListDetail.class);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mypager_base_outer;
    }

    /**
     * The server's total from the last response, lowered locally by one for each confirmed delete.
     */
    private int totalDataSize = 0;

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the measured height is the full content height
     * and not clipped by the parent. For example, 800px of content in a 1200px refresh layout
     * returns false, meaning the list is not full.
     */
    protected boolean recyclerViewIsFulled() {
        rcvMyPaperView.measure(0, 0);
        int recyclerViewContentHeight = rcvMyPaperView.getMeasuredHeight();
        int smartRefreshLayoutHeight = refreshLayout.getHeight();
        return recyclerViewContentHeight >= smartRefreshLayoutHeight;
    }

    @Override
    protected void initView() {
        myPaperAdapter = new MyPaperOtherAdapter(R.layout.fragment_mypager_outter_item, listDataDetails);
        rcvMyPaperView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcvMyPaperView.setSwipeMenuCreator(swipeMenuCreator);
        rcvMyPaperView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rcvMyPaperView.setAdapter(myPaperAdapter);
    }

    @Override
    protected void requestData(boolean isRefresh) {
        if (TextUtils.isEmpty(subjectId)) {
            showError(3);
        } else {
            getDataByTime(isRefresh);
        }
    }

    private void getDataByTime(boolean isRefresh) {
        String userId = LoginUtils.getLoginUserId();
        callEnqueue(getPelvavexApi().getNoteBookByTime(userId,
                subjectId, currentPage, defaultPageCount), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                    MyPaperNoLevelListData myPaperNoLevelbean = JsonTool.Gson2Bean(resposeData, MyPaperNoLevelListData.class);
                    if (myPaperNoLevelbean != null) {
                        // The total is broadcast, tagged 2, on every parsed response, including a
                        // total of zero.
                        totalDataSize = myPaperNoLevelbean.getTotal();
                        EventBus.getDefault().post(new MypaperTotalNum(totalDataSize, 2));
                        if (totalDataSize > 0) {
                            List<MyPaperNoLevelListDataDetail> myPaperOuterDataChoices = myPaperNoLevelbean.getData();
                            if (myPaperOuterDataChoices != null && myPaperOuterDataChoices.size() > 0) {
                                // A refresh drops earlier pages before appending; a load-more
                                // keeps them.
                                if (isRefresh) {
                                    listDataDetails.clear();
                                }
                                handDataList(myPaperOuterDataChoices);
                            } else {
                                showError(3);
                            }
                        } else {
                            // Clearing the list makes showError's size check pass, so the error
                            // view replaces rows left over from an earlier subject or page.
                            listDataDetails.clear();
                            showError(3);
                        }
                    } else {
                        showError(3);
                    }
                } else {
                    showError(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                showError(errorCode);
            }
        });
    }

    private void toLoadMore() {
        boolean isRecycleviewFull = recyclerViewIsFulled();
        if (hasMoreData && !isRecycleviewFull) {
            refreshLayout.autoLoadMore();
        }
    }

    /**
     * Makes the list visible again in case an error view was showing, then appends the page. It
     * passes finishRefreshA the number of rows this page contributed.
     */
    private void handDataList(List<MyPaperNoLevelListDataDetail> myPaperOuterDataChoices) {
        rcvMyPaperView.setVisibility(View.VISIBLE);
        viewErrorView.setVisibility(View.GONE);
        int dataSize = myPaperOuterDataChoices.size();
        listDataDetails.addAll(myPaperOuterDataChoices);
        myPaperAdapter.setNewData(listDataDetails);
        finishRefreshA(dataSize);
    }

    /**
     * Always ends the refresh or load-more with a count of 0. The error view replaces the list
     * only when nothing is loaded, so a failed load-more leaves the existing rows on screen. Retry
     * requests with the refresh flag set.
     */
    private void showError(int errorCode) {
        finishRefreshA(0);
        if (listDataDetails.size() == 0) {
            rcvMyPaperView.setVisibility(View.GONE);
            viewErrorView.setVisibility(View.VISIBLE);
            EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder().setErrorCode(errorCode)
                    .setEmptyString(R.string.mypaper_nosave)
                    .setShowImageId(R.mipmap.icon_no_save_data)
                    .setRetryClickListener(v -> {
                        getDataByTime(true);
                    });
            viewErrorView.setConfig(emptyViewConfig.build());
        }
    }

    /**
     * Each row, whatever its viewType, gets one full-height delete item on its right swipe menu,
     * with its width taken from a dimension resource.
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dpsize_90);

        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                .setBackgroundColor(getResources().getColor(R.color.ceb4e3d))
                .setImage(R.mipmap.local_delete_item)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。
    };

    /**
     * The menu is closed before the request starts; the adapter position is read now and used
     * after the server replies.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        netToDelete(adapterPosition);
    };

    /**
     * The same adapterPosition indexes listDataDetails here to get the question id, and again in
     * deleViewListItem once the server confirms.
     */
    private void netToDelete(final int adapterPosition) {
        String questionId = listDataDetails.get(adapterPosition).getQuestion_id();
        callEnqueue(getPelvavexApi().deleteNoteFromQuestion(questionId, LoginUtils.getLoginUserId())
                , new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    deleViewListItem(adapterPosition);
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(mContext, message);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                // An errorCode of 0 shows the network-error message; any other code shows the
                // generic delete-failure message.
                if (errorCode == 0) {
                    ToastUtils.showLovelyToast(mContext, mContext.getString(R.string.delete_paper_error_net));
                } else {
                    ToastUtils.showLovelyToast(mContext, mContext.getString(R.string.delete_pager_error));
                }
            }
        });
    }

    private void deleViewListItem(int position) {
        // Skips positions at or past the current list size.
        if (listDataDetails != null && position < listDataDetails.size()) {
            listDataDetails.remove(position);
            myPaperAdapter.notifyDataSetChanged();
            // Removing the last loaded row shows the empty view; in this branch the total is
            // lowered only while it is non-zero.
            if (listDataDetails.size() == 0) {
                if (totalDataSize != 0) {
                    totalDataSize = totalDataSize - 1;
                }
                ToastUtils.showLovelyToast(mContext, getString(R.string.mypaper_page_delete_none));
                showError(3);
            } else {
                ToastUtils.showLovelyToast(mContext, getString(R.string.mypaper_page_remove_hint));
                totalDataSize = totalDataSize - 1;
            }
            // This fragment is subscribed too, so its own onDeleteFormDetial sets reload, as does
            // the category page's; both reload on their next resume.
            EventBus.getDefault().post(new MypaperTotalNum(totalDataSize, 2));
            EventBus.getDefault().post(new DeleteMyPaperEvent(2));
            // After a delete the shorter list may no longer fill the refresh layout; if more pages
            // remain, the next page is loaded automatically.
            toLoadMore();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean reload = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFormDetial(DeleteMyPaperEvent deleteMyPaperEvent) {
        reload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectProject(SelectProjectEvent event) {
        subjectId = event.getSubjectId();
        // A new subject restarts paging from page 1 and replaces the list.
        currentPage = 1;
        getDataByTime(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goes through requestData, so the empty-subject guard applies to deferred reloads as
        // well.
        if (reload) {
            requestData(true);
            reload = false;
        }
    }
}
