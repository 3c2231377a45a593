/*
 * Shows the question-and-answer list of a live session and the input box used to ask questions.
 * The presenter loads the list in pages through the QaView callbacks, while event-bus messages
 * delivered on the main thread append live answers, toggle the ask ban, edit the input text and
 * submit new questions. A "more" button appears when new items arrive while the reader is not at
 * the bottom, and the scroll listener hides it again once the list reaches its end. When someone
 * answers the user's own question, a lazily built announce view is placed over the list and links
 * back to that question.
 */
package com.pelvavex.live.biz.qa.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.base.base.BaseFragment;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.adapter.QaAdapter;
import com.pelvavex.live.bean.ZGLEnumAnnounceType;
import com.pelvavex.live.bean.ZGLEnumBannedType;
import com.pelvavex.live.bean.ZGLEnumInputType;
import com.pelvavex.live.bean.ZGLLiveQABean;
import com.pelvavex.live.bean.ZGLMqttBanAskBean;
import com.pelvavex.live.bean.ZGLMqttContentDataBean;
import com.pelvavex.live.bean.ZGLMqttQAChatBean;
import com.pelvavex.live.biz.qa.QaContract;
import com.pelvavex.live.biz.qa.QaListPresenter;
import com.pelvavex.live.util.AppHelper;
import com.pelvavex.live.util.GsonUtils;
import com.pelvavex.live.util.MqttClientManager;
import com.pelvavex.live.view.ZGLAnnounceView;
import com.pelvavex.live.view.ZGLInputView;
import com.pelvavex.live.view.ZGLLinearLayoutManagerWrapper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ZGLLive直播-提问
 *
 */
public class ZGLLiveQaFragment extends BaseFragment implements View.OnClickListener, QaContract.QaView {

    /**
     * These four views are bound in init and stay null until then, which is why the later
     * callbacks check inputView and recyclerView for null.
     */
    RecyclerView recyclerView;
    ZGLInputView inputView;
    TextView moreButton;
    RelativeLayout listContainer;

    //提问公告
    private ZGLAnnounceView announceView;
    private QaListPresenter presenter;
    private QaAdapter adapter;

    public static ZGLLiveQaFragment newInstance() {
        return createWithArguments(null);
    }

    /**
     * A null bundle leaves the fragment's arguments unset instead of storing an empty bundle.
     */
    public static ZGLLiveQaFragment createWithArguments(Bundle args) {
        ZGLLiveQaFragment fragment = new ZGLLiveQaFragment();
        if(args != null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected View isNeedEmpty() {
        return recyclerView;
    }

    @Override
    protected void initEmptyResource() {
        setEmptyRes(getString(R.string.zgl_qa_list_empty), 0);
        // Retrying from the error view reloads the first page and posts event 41, which onEventBus
        // answers by hiding the input panel.
        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshQaList();
                EventBusUtil.sendEvent(new EventBusCenter<>(41));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.zgl_fragment_live_ask;
    }

    @Override
    protected void init(View view) {
        // The views must be found before initRecyclerView uses them. The presenter is attached
        // last, before lazyLoad can call refreshQaList.
        recyclerView = view.findViewById(R.id.recycler_view);
        inputView = view.findViewById(R.id.input_view_ask);
        moreButton = view.findViewById(R.id.tv_more);
        listContainer = view.findViewById(R.id.rl_rv);
        listContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏其他更多
                EventBusUtil.sendEvent(new EventBusCenter<>(41));
            }
        });
        moreButton.setOnClickListener(this);
        initRecyclerView();
        //输入框用于提问
        inputView.setSendType(ZGLEnumInputType.QA);
        presenter = new QaListPresenter(getActivity());
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter so that late responses do not reach a destroyed view, then
        // releases the input view and stops any playback the adapter started.
        super.onDestroyView();
        if(presenter != null){
            presenter.detachView();
        }
        if(inputView != null){
            inputView.release();
        }
        if(adapter != null){
            adapter.stopPlayback();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The back press counts as consumed only when the input view reports that it handled it,
        // for example by closing its panel.
        return inputView.handleBackPressed();
    }

    @Override
    protected void onInvisible() {
        // Hides the input panel when the tab stops being visible so that it does not stay open
        // behind another tab.
        if(inputView != null){
            inputView.hidePanel();
        }
    }

    @Override
    protected boolean setLoadAlways() {
        return false;
    }

    @Override
    protected void lazyLoad() {
        refreshQaList();
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void showNoMoreData() {
        // Scrolls to the last adapter position (itemCount - 1) once the presenter reports that
        // there are no further pages.
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onRequestNetOff() {
        showNoNetView();
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void showQaList(List<ZGLLiveQABean> qaList) {
        // Each page is appended and the next page is requested at once, so pages keep loading
        // until the presenter calls showNoMoreData or an error callback instead of showQaList.
        showNormalContent();
        adapter.addAll(qaList);
        presenter.getMoreData();
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void onRequestError(int code, String msg) {
        setErrorRes(getString(R.string.server_error), 0);
        showErrorView();
    }

    /**
     *  刷新提问列表
     */
    private void refreshQaList(){
        presenter.getRefreshData();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusCenter eventBusCenter){
        // String.valueOf turns a null payload into the text "null", so every case below receives a
        // non-null string.
        String result = String.valueOf(eventBusCenter.getData());
        switch (eventBusCenter.getEvenCode()) {
            case 100:
                // Input edits apply only while this tab is visible, so an event posted on the
                // shared bus changes only the input box that is on screen.
                if(getUserVisibleHint() && inputView != null){
                    inputView.appendEmotion(result);//追加表情
                }
                break;
            case 101:
                if(getUserVisibleHint() && inputView != null){
                    inputView.deleteLast();//删除
                }
                break;
            case 34:
                // An empty payload bans asking outright. Otherwise the ban flag comes from the
                // parsed JSON, and a payload that fails to parse leaves the state unchanged.
                if(ValidateUtils.isEmpty(result)){
                    inputView.setBannedType(ZGLEnumBannedType.ASK, true);//老师禁言解禁刷新
                    return;
                }
                ZGLMqttBanAskBean askBean = GsonUtils.fromJson2(result, ZGLMqttBanAskBean.class);
                if(askBean != null){
                    inputView.setBannedType(ZGLEnumBannedType.ASK, askBean.isBannedAsk());
                }
                break;
            case 18:
            case 19://显示公告
                // The list may not exist yet if the view was never created, so the message is
                // dropped in that case.
                if(recyclerView == null) return;
                showNormalContent();
                //回答
                ZGLMqttQAChatBean qaChatBean = GsonUtils.fromJson2(result, ZGLMqttQAChatBean.class);
                if(qaChatBean == null) return;
                // The content is split into groups, and each group becomes its own list row. For
                // example, three groups produce three beans that share the nickname, time, ids and
                // status.
                List<List<ZGLMqttContentDataBean>> splits = AppHelper.groupMessages(qaChatBean.content);
                if(splits == null || splits.size() == 0){//避免空指针
                    return;
                }
                //逐条添加
                for(int i = 0 ; i < splits.size(); i++){
                    ZGLMqttQAChatBean tempQaChatBean = new ZGLMqttQAChatBean(qaChatBean.nickname, qaChatBean.time, qaChatBean.user_type,
                            splits.get(i), qaChatBean.question_id, qaChatBean.status,qaChatBean.id,qaChatBean.uuid);
                    adapter.addQaMessage(tempQaChatBean);
                }
                // The user's own messages always scroll to the newest row, and no announce or
                // "more" handling follows.
                if(qaChatBean.isQuestionMine(getActivity())){//我的提问才滚动
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                    return;
                }
                if(!qaChatBean.isAnswer()){//没回答则处理刷新
                    //判断是否滚动到最下面
                    boolean isCanScrollVertically = recyclerView.canScrollVertically(1);
                    if(isCanScrollVertically){
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                                .getLayoutManager();
                        int lastVisibleItemPosition = layoutManager
                                .findLastCompletelyVisibleItemPosition();
                        if (lastVisibleItemPosition < adapter.getItemCount() - 1) {
                            moreButton.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                }
                //回答 判断是否是我的提问
                if(qaChatBean.isOwn(getActivity()) && qaChatBean.isAnswer()) {
                    //跳转处理
                    if(announceView == null){
                        announceView = new ZGLAnnounceView(getActivity());
                        announceView.setType(ZGLEnumAnnounceType.NEWA);
                        announceView.setOnNewQaClickListener(new ZGLAnnounceView.OnNewQaClickListener() {
                            @Override
                            public void onNewQaClick(ZGLMqttQAChatBean chatBean) {
                                if(inputView != null){
                                    inputView.hidePanel();
                                }
                                if(chatBean != null){
                                    // If no loaded question matches question_id, the list scrolls
                                    // to position 0.
                                    int position = 0;
                                    for(int i = 0 ; i < adapter.getItemCount(); i++){
                                        // Every adapter item is assumed to be a ZGLLiveQABean, and
                                        // each id is compared with the answer's question_id.
                                        ZGLLiveQABean bean = (ZGLLiveQABean) adapter.getItem(i);
                                        if(chatBean.question_id.equals(bean.id)){
                                            position = i;
                                            break;
                                        }
                                    }
                                    recyclerView.smoothScrollToPosition(position);
                                }
                                EventBusUtil.sendEvent(new EventBusCenter<>(39));
                            }
                        });
                        announceView.setOnCloseListener(new ZGLAnnounceView.OnCloseListener() {
                            @Override
                            public void onClose() {
                                EventBusUtil.sendEvent(new EventBusCenter<>(38));
                            }
                        });
                    }
                    announceView.addQaChat(qaChatBean);
                    // A view can have only one parent, and addView throws IllegalStateException
                    // otherwise, so the announce view is detached before it is re-added on top of
                    // the list.
                    if (announceView.getParent() != null) {
                        ((ViewGroup) announceView.getParent()).removeView(announceView);
                    }
                    listContainer.addView(announceView);
                    EventBusUtil.sendEvent(new EventBusCenter<>(37));
                }
                break;
            case 17:
                //提交提问
                presenter.submitQuestion(MqttClientManager.getInstance(getActivity()).encodeMessageData((List) eventBusCenter.getData()));
                break;
            case 41:
                if(inputView != null){
                    inputView.hidePanel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping "more" closes the input panel, hides the button and scrolls to the newest row.
        if(view.getId() == R.id.tv_more){
            //隐藏键盘
            if(inputView != null){
                inputView.hidePanel();
            }
            moreButton.setVisibility(View.GONE);
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void initRecyclerView(){
        // The layout manager must be a LinearLayoutManager, because the scroll listener and
        // onEventBus cast it to one to find the last fully visible row.
        LinearLayoutManager layoutManager = new ZGLLinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QaAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The check runs only when scrolling stops. The button hides once the last fully
                // visible row is at or past itemCount - 1, that is, once the newest item is fully
                // on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                            .getLayoutManager();
                    int lastVisibleItemPosition = layoutManager
                            .findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItemPosition >= adapter.getItemCount() - 1) {
                        moreButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Action 0 is MotionEvent.ACTION_DOWN. Touching the list closes the input panel,
                // and returning false still lets the RecyclerView scroll.
                if(motionEvent.getAction() == 0){
                    if(inputView != null){
                        inputView.hidePanel();
                    }
                }
                return false;
            }
        });
    }
}
