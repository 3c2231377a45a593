/*
 * Shows the chat history of a played-back room in a paged list, with a title bar and an empty
 * placeholder. A ChatPresenter built in initView fetches history and answers through the
 * ChatContract.ChatHistoryView callbacks below. Pull-down is disabled, so paging runs through
 * load-more: loadMore asks for messages after the last one shown, and refresh reloads from "0" in
 * ascending order. The room code must be set before either request, because each one passes it
 * as-is. Complete, error and net-off callbacks all close both the refresh and the load-more
 * indicators, so no spinner is left running.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.CommonUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.adapter.ChatAdapter;
import com.pelvavex.live.bean.ZGLChatHistoryBean;
import com.pelvavex.live.bean.ZGLMqttChatBean;
import com.pelvavex.live.bean.ZGLMqttChatMulTypeBean;
import com.pelvavex.live.biz.chat.ChatContract;
import com.pelvavex.live.biz.chat.ChatPresenter;
import com.pelvavex.live.util.AppHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ZGLPlayerBackChatView extends LinearLayout implements ChatContract.ChatHistoryView {

    private static final String TAG = ZGLPlayerBackChatView.class.getSimpleName();
    private TextView titleText;
    private RecyclerView chatList;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyContainer;
    private ChatAdapter chatAdapter;
    private ChatPresenter presenter;
    /**
     * Null until setRoomCode is called; every presenter request takes it unchanged.
     */
    private String roomCode;


    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    /**
     * Forwards to the presenter's cache switch. The presenter is created during construction, so
     * this works at any point after the view exists.
     */
    public void setIsLocal(boolean isLocal, String cacheKey) {
        presenter.openCache(isLocal,cacheKey);
    }

    public ZGLPlayerBackChatView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZGLPlayerBackChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZGLPlayerBackChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZGLPlayerBackChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflating with a null root drops the layout's own params, so the child is added with
     * explicit MATCH_PARENT params. The view is attached to the presenter before any load can
     * start.
     */
    private void initView() {
        View chatView = LayoutInflater.from(getContext()).inflate(R.layout.zgl_view_player_back_chat, null);
        addView(chatView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleText = (TextView) chatView.findViewById(R.id.tv_name);
        chatList = (RecyclerView) chatView.findViewById(R.id.rv_chat_history);
        refreshLayout = (SmartRefreshLayout) chatView.findViewById(R.id.smart_refresh);
        emptyContainer = (LinearLayout) chatView.findViewById(R.id.container_empty);
        presenter = new ChatPresenter(getContext());
        presenter.attachView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter = new ChatAdapter(getContext()));
        chatAdapter.setReversed(false);

        // Turns off the pull-down gesture, so onRefresh is not reached by dragging and refresh()
        // runs only when called directly.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ZGLPlayerBackChatView.this.refresh();
            }
        });
    }

    public void setRoomTitle(String roomTitle) {
        titleText.setText(roomTitle);
    }

    private void showEmptyView() {
        emptyContainer.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the id of the last adapter item as the lower bound, or "0" when the adapter holds
     * nothing. For example, with three messages whose last id is "57", "57" is sent. Any
     * exception, such as a failed cast of the item object, is logged, and both indicators are
     * closed so the footer does not keep spinning.
     */
    public void loadMore() {
        try {

            String lastId = "0";

            if (chatAdapter.getMessages() != null && chatAdapter.getMessages().size() != 0) {
                lastId = ((ZGLMqttChatBean) chatAdapter.getMessages().get(chatAdapter.getItemCount() - 1).object).id;
            }

            presenter.loadNewerHistory(lastId, roomCode);
        }catch (Exception ex){
            LogUtils.e(TAG, ex.toString());
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
    }

    public void refresh() {
        try {

            // Clears the no-more flag set by showNoMore, so load-more fires again after a reload.
            refreshLayout.setLoadmoreFinished(false);
            presenter.loadHistory("0", "asc", roomCode);

        }catch (Exception ex){
            LogUtils.e(TAG, ex.toString());
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showHistory(List<ZGLChatHistoryBean> historyBeans) {
        // Replaces the whole list. The placeholder is hidden only when data arrived; on null or
        // empty input the visibility is left unchanged, and showEmpty handles that case.
        chatAdapter.clearMessages();
        chatAdapter.addMessages(AppHelper.toChatBeans(historyBeans, false));
        if (historyBeans != null && !historyBeans.isEmpty()) {
            emptyContainer.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNewerHistory(List<ZGLChatHistoryBean> historyBeans) {
        // Appends to the current list without clearing it, which keeps the paging order that
        // loadMore relies on.
        chatAdapter.addMessages(AppHelper.toChatBeans(historyBeans, false));
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void showNoMore() {
        // Once marked finished, load-more stops firing until refresh() resets it.
        refreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void onRequestNetOff() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRequestError(int msgId, String msg) {
        // The same toast is shown whatever msgId and msg hold; the indicators are then closed as
        // in onRequestComplete.
        CommonUtils.showToast(getContext(), R.string.zgl_chat_history_load_fail);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
