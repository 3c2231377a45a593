/*
 * Drives the live room chat panel: it shows history loaded by ChatPresenter, inserts live messages
 * that arrive on the event bus, and applies mute states and send intervals to the input view. The
 * list uses a reversed layout, so position 0 is the bottom row, and live messages are inserted at
 * index 0. A scroll listener tracks whether that bottom row is on screen. Incoming messages from
 * other users then either auto-scroll or raise an unread counter shown in a tip. Pull-to-refresh
 * reloads history.
 */
package com.pelvavex.live.biz.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.base.base.BaseFragment;
import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.adapter.ChatAdapter;
import com.pelvavex.live.bean.ZGLChatHistoryBean;
import com.pelvavex.live.bean.ZGLEnumBannedType;
import com.pelvavex.live.bean.ZGLEnumInputType;
import com.pelvavex.live.bean.ZGLMqttBanAllBean;
import com.pelvavex.live.bean.ZGLMqttBanIntervalBean;
import com.pelvavex.live.bean.ZGLMqttBanOneBean;
import com.pelvavex.live.bean.ZGLMqttChatBean;
import com.pelvavex.live.bean.ZGLMqttChatMulTypeBean;
import com.pelvavex.live.bean.ZGLMqttContentDataBean;
import com.pelvavex.live.biz.chat.ChatContract;
import com.pelvavex.live.biz.chat.ChatPresenter;
import com.pelvavex.live.biz.live.LivePresenter;
import com.pelvavex.live.util.AccountManager;
import com.pelvavex.live.util.AppHelper;
import com.pelvavex.live.util.GsonUtils;
import com.pelvavex.live.util.MqttClientManager;
import com.pelvavex.live.util.UserSession;
import com.pelvavex.live.util.LiveUiConfig.ColorScheme;
import com.pelvavex.live.view.ZGLInputView;
import com.pelvavex.live.view.ZGLLinearLayoutManagerWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间聊天窗口
 */
public class ZGLLiveChatFragment extends BaseFragment implements ChatContract.ChatHistoryView {

    private static final String TAG = ZGLLiveChatFragment.class.getSimpleName();

    RecyclerView recyclerView;
    ZGLInputView inputView;
    RelativeLayout recyclerContainer;
    TextView moreTipView;
    RelativeLayout listContainer;
    SmartRefreshLayout refreshLayout;

    private ChatPresenter chatPresenter;
    private LivePresenter liveInfoPresenter;
    private ChatAdapter chatAdapter;

    /**
     * 最新消息提示
     */
    private int newMessageCount;
    /**
     * 标识是否在顶端
     */
    private boolean isAtLatest = true;

    public static ZGLLiveChatFragment newInstance() {
        return newInstance(null);
    }

    public static ZGLLiveChatFragment newInstance(Bundle args) {
        ZGLLiveChatFragment fragment = new ZGLLiveChatFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected View isNeedEmpty() {
        return listContainer;
    }

    @Override
    protected void initEmptyResource() {
        // The empty view is shown up front and is replaced through showNormalContent once history
        // or a live message arrives.
        setEmptyRes(R.string.zgl_chat_list_empty, 0);
        showEmptyView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.zgl_fragment_live_chat;
    }

    @Override
    protected void init(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        inputView = (ZGLInputView) view.findViewById(R.id.input_view_chat);
        recyclerContainer = (RelativeLayout) view.findViewById(R.id.rl_rv);
        moreTipView = (TextView) view.findViewById(R.id.tv_more);
        listContainer = (RelativeLayout) view.findViewById(R.id.container_list);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
        // 提示语点击事件
        moreTipView.setOnClickListener(v -> {
            // Tapping the tip clears the unread count and scrolls to position 0, which is the
            // newest row.
            hideNewMessageTip();
            recyclerView.smoothScrollToPosition(0);
        });
        recyclerContainer.setBackgroundColor(ColorScheme.chatBgColor);
        // A tap on the list background posts event 41, which onEventBus here handles by hiding the
        // input panel.
        recyclerContainer.setOnClickListener(v -> {
            // 通知隐藏输入面板
            EventBusUtil.sendEvent(new EventBusCenter<>(41));
        });

        // The adapter must exist before refreshHistory runs below, because refreshHistory reads
        // its message list.
        setupRecyclerView();
        inputView.setSendType(ZGLEnumInputType.CHAT);

        chatPresenter = new ChatPresenter(getActivity());
        chatPresenter.attachView(this);

        liveInfoPresenter = new LivePresenter(getActivity());
        // Without a stored user the host activity is finished; otherwise that user's uuid drives
        // the live info load.
        if (AccountManager.getInstance(getActivity()).getUser() == null) {
            CommonUtils.showToast(getActivity(), "用户信息失效，请重试");
            Objects.requireNonNull(getActivity()).finish();
        } else {
            liveInfoPresenter.loadUserLive(AccountManager.getInstance(getActivity()).getUser().uuid);
        }
        // Only a positive banned time produces event 32, which comes back to onEventBus and starts
        // the input countdown.
        chatPresenter.loadBannedTime();

        refreshHistory();

        // Pull-up loading is disabled, so only pull-to-refresh reaches this listener in practice,
        // and it reloads history.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ZGLLiveChatFragment.this.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ZGLLiveChatFragment.this.refreshHistory();
            }
        });
    }

    @Override
    protected boolean setLoadAlways() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching makes isViewActive false, so network history callbacks stop reaching this
        // fragment once its views are gone.
        if (chatPresenter != null) {
            chatPresenter.detachView();
        }
        if (inputView != null) {
            inputView.release();
        }
        // The adapter's current image view may have a retry scheduled; cancelling it keeps the
        // retry from firing after the view is destroyed.
        if (chatAdapter != null && chatAdapter.getCurrentImageView() != null) {
            chatAdapter.getCurrentImageView().cancelPendingRetry();
        }
    }

    @Override
    public boolean onBackPressed() {
        return inputView.handleBackPressed();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusCenter eventBusCenter) {
        String json = String.valueOf(eventBusCenter.getData());
        switch (eventBusCenter.getEvenCode()) {
            case 41:
                if (inputView != null) {
                    inputView.hidePanel();
                }
                break;
            // 接收到消息
            case 16:
                if (recyclerView == null) {
                    return;
                }
                showNormalContent();
                // A ready-made row is inserted as is. Anything else is parsed as chat JSON and
                // split into groups.
                if (eventBusCenter.getData() instanceof ZGLMqttChatMulTypeBean) {
                    chatAdapter.getMessages().add(0, (ZGLMqttChatMulTypeBean) eventBusCenter.getData());
                    chatAdapter.notifyItemInserted(0);
                    recyclerView.scrollToPosition(0);
                } else {
                    ZGLMqttChatBean chatBean = GsonUtils.fromJson2(json, ZGLMqttChatBean.class);
                    if (chatBean == null) {
                        return;
                    }
                    // Each group from AppHelper.groupMessages becomes its own row of type 1 with
                    // empty trailing fields. Every row shares the sender's nickname, time and user
                    // type.
                    List<List<ZGLMqttContentDataBean>> content = AppHelper.groupMessages(chatBean.content);
                    if (content == null || content.size() == 0) {
                        return;
                    }

                    // Inserting each group at index 0 in order reverses them in the list: groups
                    // [A, B] end up as [B, A], and the reversed layout then draws A above B, which
                    // keeps the original reading order.
                    for (int i = 0; i < content.size(); i++) {
                        ZGLMqttChatBean newChatBean = new ZGLMqttChatBean(
                                chatBean.nickname, chatBean.time, chatBean.user_type,
                                content.get(i), "", ""
                        );
                        ZGLMqttChatMulTypeBean chatMulTypeBean = new ZGLMqttChatMulTypeBean(1, newChatBean);
                        chatAdapter.getMessages().add(0, chatMulTypeBean);
                        chatAdapter.notifyItemInserted(0);
                    }
                    if (recyclerView != null) {
                        // Own messages are detected by comparing the sender uuid with the session
                        // user's uuid. They always scroll to the newest row and clear the tip.
                        if (!ValidateUtils.isEmpty(chatBean.uuid)
                                && chatBean.uuid.equals(UserSession.getInstance().getUser(getContext()).uuid)) {
                            // 自己发送的消息
                            recyclerView.smoothScrollToPosition(0);
                            hideNewMessageTip();
                        } else {
                            // Messages from other users auto-scroll only when the user was already
                            // viewing the newest row. Otherwise the unread count grows by one per
                            // event, not per group.
                            if (isAtLatest) {
                                // 如果处于顶部，自动滚到底部并且不提示最新消息
                                recyclerView.scrollToPosition(0);
                            } else {
                                // 显示最新消息提示
                                showNewMessageTip();
                            }
                        }
                    }

                }

                break;
            // 禁言禁聊（全体）
            case 27:
                // An empty payload is taken as a ban on everyone. Otherwise the parsed bean
                // decides, and a payload that does not parse changes nothing.
                if (ValidateUtils.isEmpty(json)) {
                    inputView.setBannedType(ZGLEnumBannedType.CHAT_ALL, true);
                    return;
                }
                ZGLMqttBanAllBean allBean = GsonUtils.fromJson2(json, ZGLMqttBanAllBean.class);
                if (allBean == null) {
                    return;
                }
                inputView.setBannedType(ZGLEnumBannedType.CHAT_ALL, allBean.isBanned());
                break;
            // 禁言禁聊（某人）
            case 26:
                // Uses the same empty-payload rule as the group ban. A message naming another user
                // sets CHAT_ONE to false for this user, and a blank uuid is ignored.
                if (ValidateUtils.isEmpty(json)) {
                    inputView.setBannedType(ZGLEnumBannedType.CHAT_ONE, true);
                    return;
                }
                ZGLMqttBanOneBean oneBean = GsonUtils.fromJson2(json, ZGLMqttBanOneBean.class);
                if (oneBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(oneBean.uuid)) {
                    return;
                }
                inputView.setBannedType(
                        ZGLEnumBannedType.CHAT_ONE,
                        oneBean.uuid.equals(AccountManager.getInstance(getActivity()).getUser().uuid) && oneBean.isBanned()
                );
                break;
            // 聊天历史记录
            case 15:
                // The payload must be a List. MqttClientManager builds a student message from it,
                // and the presenter publishes the result.
                chatPresenter.saveMessage(MqttClientManager.getInstance(
                        Objects.requireNonNull(getActivity())
                ).buildStudentMessage((List) eventBusCenter.getData()));
                break;
            // 聊天间隔
            case 32:
                // 发送间隔(禁言倒计时)
                ZGLMqttBanIntervalBean intervalBean = GsonUtils.fromJson2(json, ZGLMqttBanIntervalBean.class);
                // The JSON here is what ChatPresenter.loadBannedTime produces, or whatever any
                // other sender of event 32 posts.
                if (intervalBean == null) {
                    return;
                }
                inputView.setInterval(intervalBean.banned_time);
                break;
            // 添加表情
            case 100:
                // Emotion edits apply only while this fragment is visible to the user, so hidden
                // instances ignore them.
                if (getUserVisibleHint() && inputView != null) {
                    inputView.appendEmotion(json);
                }
                break;
            // 删除表情
            case 101:
                if (getUserVisibleHint() && inputView != null) {
                    inputView.deleteLast();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInvisible() {
        if (inputView != null) {
            inputView.hidePanel();
        }
    }

    private void setupRecyclerView() {
        // Reverse layout plus stack-from-end puts position 0 at the bottom and anchors the list
        // there. The adapter is also flagged as reversed.
        LinearLayoutManager layoutManager = new ZGLLinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(getActivity());
        recyclerView.setAdapter(chatAdapter);
        chatAdapter.setReversed(true);

        // Any touch-down or drag on the list hides the input panel. Returning false lets the list
        // still scroll and handle the touch itself.
        recyclerView.setOnTouchListener((v, event) -> {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (inputView != null) {
                        inputView.hidePanel();
                    }
                    break;
                default:
                    break;
            }
            return false;
        });

        // 最新消息提示
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 只在滚动停止的时候进行处理
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // With newMessageCount at 3, the tip hides once the first fully visible
                    // position is 2 or less, meaning at least one of the three newest rows is
                    // fully shown.
                    if (manager.findFirstCompletelyVisibleItemPosition() <= newMessageCount - 1) {
                        hideNewMessageTip();
                    }
                    // isAtLatest becomes true when any part of row 0 is on screen, including when
                    // the list is empty. It starts true and changes only when scrolling stops, so
                    // the first live messages auto-scroll before any scroll has happened.
                    isAtLatest = manager.findFirstVisibleItemPosition() <= 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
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
    public void onRequestError(int code, String message) {
        CommonUtils.showToast(getContext(), R.string.zgl_chat_history_load_fail);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void hideNewMessageTip() {
        moreTipView.setVisibility(View.GONE);
        newMessageCount = 0;
    }

    private void showNewMessageTip() {
        moreTipView.setVisibility(View.VISIBLE);
        // The count is incremented before formatting, so the first unread message shows 1 and each
        // further one adds one; hideNewMessageTip resets it to 0.
        moreTipView.setText(String.format("%d条新消息", ++newMessageCount));
    }

    @Override
    public void showHistory(List<ZGLChatHistoryBean> data) {
        showNormalContent();
        List<ZGLMqttChatMulTypeBean> messages = AppHelper.toChatBeans(data, true);
        chatAdapter.addMessages(messages);
    }

    @Override
    public void showNewerHistory(List<ZGLChatHistoryBean> data) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoMore() {
        refreshLayout.setLoadmoreFinished(true);
    }

    private void loadMore() {

    }

    /**
     * Starts from id "0" when the list is empty, otherwise from the id of the last row. It always
     * asks for descending order, with the session user's stored password field as the key.
     */
    private void refreshHistory() {
        try {
            String id = "0";
            if (!(chatAdapter.getMessages() == null || chatAdapter.getMessages().size() == 0)) {
                // The id comes from the last item of the adapter list. The cast assumes that item
                // is a chat message row.
                ZGLMqttChatMulTypeBean newestMessage =
                        chatAdapter.getMessages().get(chatAdapter.getMessages().size() - 1);
                ZGLMqttChatBean chatBean = (ZGLMqttChatBean) newestMessage.object;
                id = chatBean.id;
            }
            String key = UserSession.getInstance().getUser(getActivity()).userPassword;
            chatPresenter.loadHistory(id, "desc", key);
        } catch (Exception e) {
            // Any failure, such as a last row that is not a chat message or a missing session
            // user, is logged, and both indicators are stopped so the spinner does not hang.
            LogUtils.e(TAG, e.toString());
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
    }
}
