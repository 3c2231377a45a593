/*
 * Shows one subject's saved papers as a paged list with swipe-to-delete. requestData fetches a
 * page for the category and level carried in the launching Intent; the parsed rows replace the
 * list on refresh or are appended to it otherwise, and are fed to the adapter. An empty or failed
 * load switches to the error view with a retry. A delete first calls the server, then removes the
 * row locally, lowers the total and posts a type-2 delete event, which this activity also
 * receives, so it reloads in onResume. Tapping a row copies the list and paging state into static
 * fields of MyPaperDoExercise before opening MyPaperListDetail.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrotia.adapters.mypaperlist.MyPaperOtherAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.beans.mypaper.MyPaperDoExercise;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListData;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.beans.mypaper.SkipMyPaper;
import com.dalrotia.events.DeleteMyPaperEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.WrapContentLinearLayoutManager;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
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

/**
 * 其余科目
 */
public class MyPaperListActivity extends BaseRefreshActivity {

    /**
     * Category id, level and name read from the Intent extras; every page request and the detail
     * hand-off read it.
     */
    private SkipMyPaper skipMyPaper;
    /**
     * Total reported by the server, not the number of rows loaded; shown in the header, lowered by
     * one per local delete, and passed on to the detail screen.
     */
    private int totalDataSize = 0;
    @BindView(R.id.tv_category_num)
    TextView categoryNum;
    @BindView(R.id.tv_type_category)
    TextView typeCategory;
    @BindView(R.id.rcv_mypaper_list)
    SwipeMenuRecyclerView rcvMyPaperView;
    @BindView(R.id.view_error_view)
    ViewErrorView viewErrorView;

    /**
     * Rows of every page loaded so far; the adapter is built on this same list, and swipe
     * positions index into it.
     */
    private ArrayList<MyPaperNoLevelListDataDetail> list = new ArrayList<>();
    protected MyPaperOtherAdapter myPaperAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_mypaper_errorlist;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftImage(R.mipmap.icon_back);

        // The adapter is given this activity's list, so later clear and addAll calls on list
        // change what it shows.
        myPaperAdapter = new MyPaperOtherAdapter(R.layout.fragment_mypager_outter_item, list);
        /**
         * 侧滑效果依赖库
         * */
        rcvMyPaperView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The creator and the click listener are field initializers, so both already exist when
        // initView runs.
        rcvMyPaperView.setSwipeMenuCreator(swipeMenuCreator);
        rcvMyPaperView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rcvMyPaperView.setAdapter(myPaperAdapter);

        // With no extras, skipMyPaper stays null and the title and category label are not set.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        skipMyPaper = (SkipMyPaper) bundle.getSerializable("my_paper_skip");
        commonTitleBar.setLeftText(R.string.main_my_pager);
        typeCategory.setText(skipMyPaper.getName());

    }

    @Override
    protected void requestData(boolean isReLoad) {
        // Refresh and load-more both use the same page request; isReLoad only decides whether the
        // existing rows are replaced.
        getMyPaperByCateId(isReLoad);
    }

    /**
     * 根据考试Id和cate_id获取每科目的考试试卷列表
     */
    private void getMyPaperByCateId(final boolean isRefresh) {
        // The page number and page size come from currentPage and defaultPageCount in the base
        // refresh class.
        String userId = LoginUtils.getLoginUserId();
        String examId = LoginUtils.getUserExamId();
        String cateId = skipMyPaper.getCate_id();
        int level = skipMyPaper.getLevel();
        callEnqueue(
                getPelvavexApi().getNoteBookByCateId(examId, userId, cateId, level, currentPage, defaultPageCount),
                new SimpleCallBackA() {

                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                        // Code 0 means success; any other code shows error type 1, and a null
                        // parse or an empty page shows type 3. For example, a refresh that returns
                        // total 0 and no rows clears the list and then shows the empty view; a
                        // load-more with no rows keeps the old rows and only ends the refresh.
                        if (responseCode == 0) {
                            MyPaperNoLevelListData myPaperNoLevelbean = JsonTool.Gson2Bean(resposeData, MyPaperNoLevelListData.class);
                            if (myPaperNoLevelbean != null) {
                                totalDataSize = myPaperNoLevelbean.getTotal();
                                // The header uses the server total, not list.size(), so it counts
                                // pages that have not been loaded yet.
                                categoryNum.setText(getString(R.string.subject_count, "" + totalDataSize));

                                List<MyPaperNoLevelListDataDetail> listDataDetials = myPaperNoLevelbean.getData();
                                if (listDataDetials != null && listDataDetials.size() > 0) {
                                    handListDatas(listDataDetials, isRefresh);
                                } else {
                                    if (isRefresh) {
                                        list.clear();
                                        myPaperAdapter.notifyDataSetChanged();
                                    }
                                    showError(3);
                                }
                            } else {
                                showError(3);
                            }
                        } else {
                            showError(1);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        // The failure code is passed straight to the error view as its type.
                        showError(errorCode);
                    }
                }
        );
    }

    /**
     * Hides the error view, adds the page to list, and reports the page size to finishRefreshA.
     */
    private void handListDatas(List<MyPaperNoLevelListDataDetail> listDataDetials, boolean isRefresh) {
        if (isRefresh) {
            list.clear();
        }
        viewErrorView.setVisibility(View.GONE);
        rcvMyPaperView.setVisibility(View.VISIBLE);
        list.addAll(listDataDetials);
        // setNewData receives the same list object the adapter already holds.
        myPaperAdapter.setNewData(list);
        finishRefreshA(listDataDetials.size());
    }

    /**
     * Always ends the refresh, but swaps to the error view only when no rows are loaded, so a
     * failed load-more keeps the rows on screen; retry asks for a full reload.
     */
    private void showError(int errorCode) {
        finishRefreshA(0);
        if (list.size() == 0) {
            rcvMyPaperView.setVisibility(View.GONE);
            viewErrorView.setVisibility(View.VISIBLE);
            EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                    .setErrorCode(errorCode)
                    .setRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestData(true);
                        }
                    });
            viewErrorView.setConfig(emptyViewConfig.build());
        }
    }

    @Override
    protected void initListener() {
        myPaperAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handListToJump(position);
            }
        });
    }

    /**
     * Hands state to the detail screen through static fields rather than the Intent: it appends
     * the loaded rows and stores the tapped position, current page, page size, total, category and
     * level, with requestDataPageType 2 marking this list type.
     */
    private void handListToJump(int position) {
        MyPaperDoExercise.mypaperDoExercise.addAll(list);
        MyPaperDoExercise.toPaperPosition = position;
        //当前页第多少页
        MyPaperDoExercise.toPaperRequestPosition = currentPage;
        //默认的count数目
        MyPaperDoExercise.mDefaultPageCount = defaultPageCount;
        //标识type是2
        MyPaperDoExercise.requestDataPageType = 2;
        //总数
        MyPaperDoExercise.totalPage = totalDataSize;
        //存储cate_id
        MyPaperDoExercise.cateId = skipMyPaper.getCate_id();
        //存储level
        MyPaperDoExercise.level = skipMyPaper.getLevel();
        toNextActivity(mActivity, MyPaperListDetail.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps events arriving while the
        // activity is paused behind the detail screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到删除事件后，在onResume时重新加载
     */
    private boolean reload = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFormDetial(DeleteMyPaperEvent deleteMyPaperEvent) {
        // Only type-2 events mark the list for reload; the event this activity posts after a swipe
        // delete is also type 2, so it sets the flag too.
        if (deleteMyPaperEvent.getPagerType() == 2) {
            reload = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs as a refresh, replacing the rows with a freshly fetched page.
        if (reload) {
            requestData(true);
        }
    }

    private SwipeMenuItemClickListener mMenuItemClickListener=new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the request; the adapter position is then used both to
            // read the note id and to remove the row locally.
            menuBridge.closeMenu();
            //想要删除哪个点击列表
            int adapterPosition = menuBridge.getAdapterPosition();
            netToDelete(adapterPosition);
        }
    };
//---------------------------------------------------------------------------删除---------------------------------------------------------------------------
    /**
     * 单个卷子删除成功后，更新本地列表
     */
    private void deleViewListItem(int adapterPosition) {
        if (list == null || list.size() == 0) {
            return;
        } else {
            // A position at or beyond list.size() is ignored.
            if (adapterPosition < list.size()) {
                //点删除按钮，移除当前position的对象
                list.remove(adapterPosition);
                //通知删除操作
                EventBus.getDefault().post(new DeleteMyPaperEvent(2));

                // The whole list is redrawn rather than only the removed item.
                myPaperAdapter.notifyDataSetChanged();
                // For example, deleting the only paper turns a total of 1 into 0 and empties the
                // list, so showError(3) swaps to the empty view and the 'none left' toast shows;
                // from a total of 5 the header shows 4 and the removal hint shows.
                totalDataSize--;
                categoryNum.setText(getString(R.string.subject_count, "" + totalDataSize));
                if (totalDataSize == 0) {
                    //直接加载空图
                    showError(3);
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.mypaper_page_delete_none));
                } else {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.mypaper_page_remove_hint));
                }
            }
        }
    }

    /**
     * 调用接口删除
     */
    private void netToDelete(int adapterPosition) {
        //想要删除哪个点击列表
        String noteId = list.get(adapterPosition).getNotebook_id();
        // On code 0 the row is removed locally; for any other code the server's message is shown
        // as a toast.
        callEnqueue(getPelvavexApi().deleteMyPaperNote(noteId), new SimpleCallBackA(){

            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    deleViewListItem(adapterPosition);
                } else {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                // An errorCode of 0 selects the network-error toast; any other code shows the
                // generic delete-failure toast.
                if (errorCode == 0) {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.delete_paper_error_net));
                } else {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.delete_pager_error));
                }
            }
        });
    }

    /**
     * 侧滑效果
     * */
    private SwipeMenuCreator swipeMenuCreator=new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // Every row gets one right-side delete item whose width comes from the dpsize_90
            // dimension, at full row height with opaque white text; viewType is not consulted.
            int width = getResources().getDimensionPixelSize(R.dimen.dpsize_90);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                    .setBackgroundColor(getResources().getColor(R.color.ceb4e3d))
                    .setImage(R.mipmap.local_delete_item)
                    .setText("删除").setTextColor(0xFFFFFFFF)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
}
