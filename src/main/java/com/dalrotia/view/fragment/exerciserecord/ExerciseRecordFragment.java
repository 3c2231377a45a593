/*
 * Lists the user's practice records page by page, grouped under their titles. Each response is
 * parsed into ResponseItems, turned into flat GroupItems, then merged into the shared groups list,
 * which already holds all earlier pages. merge tags first and last groups and each group's last
 * item, then hands the flattened result to the adapter. A server error, a failed call or an empty
 * first page shows errorView, but only while groups is still empty, so records that are already
 * loaded stay on screen.
 */
package com.dalrotia.view.fragment.exerciserecord;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.practicerecord.PracticeRecordAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseRefreshFragment;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.bean.Group;
import com.dalrotia.practice.bean.GroupHeader;
import com.dalrotia.practice.bean.GroupItem;
import com.dalrotia.practice.bean.ResponseItem;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.practicerecord.NoMoreDataFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ExerciseRecordFragment extends BaseRefreshFragment {

    /**
     * Both this adapter and merge work with the same groups list, which grows across pages and is
     * cleared only by a refresh that returns data.
     */
    private PracticeRecordAdapter adapter;
    private ArrayList<Group> groups = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    ViewErrorView errorView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_exercise_record;
    }

    @Override
    protected void initView() {
        // A refresh layout and page fields are expected from BaseRefreshFragment, and initView
        // must run before any fetch because the callbacks use adapter and recyclerView.
        refreshLayout.setRefreshFooter(new NoMoreDataFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new PracticeRecordAdapter(groups,mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void requestData(boolean isRefresh) {
        fetchData(isRefresh);
    }


    private void fetchData(boolean isRefresh){
        // currentPage and defaultPageCount come from the base class; the "1" and "" arguments are
        // passed to the API unchanged.
        Call<String> practiceForRecord = getPelvavexApi().getPracticeExerRecord(LoginUtils.getLoginUserId(), "1", "", currentPage, defaultPageCount);
        callEnqueue(practiceForRecord, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // The refresh or load-more spinner is stopped first, so it ends whether the
                // response is used or rejected.
                dismissLoading(isRefresh);
                // Only a zero code with a non-empty body is parsed; any other result shows the
                // server's message and error code 1.
                if (responseCode ==0 && !TextUtils.isEmpty(responseData)){
                    parseAndShow(isRefresh, responseData);
                }else {
                    ToastUtils.showLovelyToast(getContext().getApplicationContext(),message);
                    showErrorView(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoading(isRefresh);
                showErrorView(errorCode);
            }
        });
    }

    private void parseAndShow(boolean isRefresh, String responseData) {
        // Each parsed item becomes one GroupItem, keeping its order from the response.
        List<ResponseItem> responseItems = JsonTool.Gson2List(responseData, ResponseItem.class);
        ArrayList<GroupItem> groupItems = refactor(responseItems);
        if (groupItems!=null && groupItems.size() > 0){
            // A refresh replaces earlier pages only when new data arrived, so an empty refresh
            // keeps the old groups.
            if (isRefresh){
                groups.clear();
            }
            recyclerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            merge(groups,groupItems);
            adapter.notifyDataSetChanged();
            // The count of items in this page, not the total, is passed on, so the base class can
            // judge whether another page may exist.
            finishRefreshA(groupItems.size());
        }else {
            // An empty page shows the empty view with code 3 only if nothing has been loaded yet;
            // it always reports 0 new items.
            showErrorView(3);
            finishRefreshA(0);
        }
    }

    /**
     * Copies each response field into a GroupItem and formats create_time with
     * DateUtil.secondsToHHmm, which suggests the value is in seconds.
     */
    private ArrayList<GroupItem> refactor(List<ResponseItem> responseItems) {
        ArrayList<GroupItem> groupItems = new ArrayList<>();
        for (ResponseItem responseItem:responseItems){
            GroupItem groupItem = new GroupItem();
            groupItem.setGroupName(responseItem.getTitle());
            groupItem.setTimeMills(responseItem.getCreate_time());
            groupItem.setTime(DateUtil.secondsToHHmm(responseItem.getCreate_time()));
            groupItem.setTitle1(responseItem.getLevel1());
            groupItem.setTitle2(responseItem.getLevel2());
            groupItem.setRight(responseItem.getCorrect());
            groupItem.setTotal(responseItem.getTotal());
            groupItem.setRecord_id(responseItem.getRecord_id());
            groupItem.setPractice_id(responseItem.getPractice_id());
            groupItem.setCate_id(responseItem.getCate_id());
            groupItem.setQuestion_id(responseItem.getQuestion_id());
            groupItem.setDifficulty(responseItem.getDifficulty());
            groupItem.setOrgin(responseItem.getOrgin());
            groupItems.add(groupItem);
        }
        return groupItems;
    }

    /**
     * Appends each item to the group whose name equals its title, creating a group with a header
     * on first sight, so groups stay in order of first appearance.
     */
    private void merge(ArrayList<Group> groups,ArrayList<GroupItem> groupItems){

        for (GroupItem groupItem:groupItems){
            String itemGroupName = groupItem.getGroupName();
            boolean isExit = false;
            for (Group group:groups){
                String headerGroupName = group.getGroupName();
                // There is no break, so an item is added to every group with a matching name;
                // since new groups are created only when none matches, each name maps to one
                // group.
                if (itemGroupName.equals(headerGroupName)){
                    isExit = true;
                    group.getGroupItems().add(groupItem);
                }
            }
            if (!isExit){
                Group group = new Group();
                group.setGroupName(itemGroupName);
                GroupHeader groupHeader = new GroupHeader();
                groupHeader.setGroupName(itemGroupName);
                group.setGroupHeader(groupHeader);
                ArrayList<GroupItem> items = new ArrayList<>();
                items.add(groupItem);
                group.setGroupItems(items);
                groups.add(group);
            }
        }
        // Flags are recomputed over all groups after each merge, because a new page can change
        // which group is last or which item ends a group.
        for (int i=0;i<groups.size();i++) {
            Group group = groups.get(i);
            //标记每个部分组
            boolean inFirstGroup = (groups.size()>=2 && i==0) || groups.size() == 1;
            group.getGroupHeader().setInFirstGroup(inFirstGroup);
            boolean inLastGroup = (groups.size()>=2 && i==groups.size()-1) || groups.size() == 1;
            group.getGroupHeader().setInLastGroup(inLastGroup);
            for (int j=0;j<group.getGroupItems().size();j++){
                GroupItem groupItem = group.getGroupItems().get(j);
                //标记组的最后一项
                boolean isLastItemInGroup = (group.getGroupItems().size()>=2 && j==group.getGroupItems().size()-1) || group.getGroupItems().size()==1;
                groupItem.setLastItemInGroup(isLastItemInGroup);
                groupItem.setInLastGroup(inLastGroup);
            }
        }
        // The adapter gets its own flattened form of the groups, which is built again from the
        // full list each time.
        adapter.setData(adapter.refactor(groups));
    }


    private void showErrorView(int errorCode) {
        // The error view replaces the list only when nothing is loaded; later failures leave the
        // current list visible.
        if (groups != null && groups.size() == 0){
            errorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                    .setEmptyString(R.string.no_practice_record)
                    .setShowImageId(R.mipmap.ic_no_practice_record)
                    .setErrorCode(errorCode)
                    .setRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry starts a pull-to-refresh, which reaches requestData(true)
                            // again through the refresh layout.
                            refreshLayout.autoRefresh();
                        }
                    });
            errorView.setConfig(builder.build());
        }
    }

    /**
     * Refresh and load-more have separate spinners, so isRefresh chooses which one finishes.
     */
    private void dismissLoading(boolean isRefresh){
        if( isRefresh){
            if( refreshLayout != null){
                refreshLayout.finishRefresh();
            }
        }else{
            if( refreshLayout != null){
                refreshLayout.finishLoadMore();
            }
        }
    }
}
