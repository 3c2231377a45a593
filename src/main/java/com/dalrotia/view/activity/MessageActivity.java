/*
 * Lists the user's messages page by page from the server in a RecyclerView and opens
 * MessageDetailsActivity when one is tapped. initView reads the locally stored push records into
 * pushMessageIds and messageMap. initListener builds the adapter over msgList and messageMap, and
 * requestData fetches a page and appends it. After each successful page, the ids received so far
 * are compared with the stored push ids, and if they differ every stored push record is deleted.
 * Tapping an item removes its id from messageMap and from the store, then redraws that row.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.dalrotia.adapters.MessageAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseRefreshActivity;
import com.dalrotia.beans.PushMessageBean;
import com.dalrotia.beans.message.MessageBean;
import com.dalrotia.beans.message.MessageItemBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.WrapContentLinearLayoutManager;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MessageActivity extends BaseRefreshActivity {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;

    private MessageAdapter messageAdapter;
    /**
     * Handed to the adapter when it is built and afterwards only changed in place, each change
     * followed by a notify call, so the adapter and the click handler index the same rows.
     */
    private List<MessageItemBean> msgList = new ArrayList<>();
    //本地数据库保存的推送ID及其位置
    private HashMap<Integer, String> messageMap = new HashMap<>();

    /**
     * Ids of every message received since the last refresh, in arrival order. It is cleared only
     * on refresh, so during load-more it grows page by page before each comparison with
     * pushMessageIds.
     */
    private ArrayList<Integer> messageIds = new ArrayList<>();
    /**
     * Ids of the stored push records as read once in initView; later deletions from the store do
     * not change it.
     */
    private ArrayList<Integer> pushMessageIds;

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftText(getString(R.string.main_me));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(v -> finish());

        // Example: stored records with ids 12, 7 and 30 give pushMessageIds [12, 7, 30] and
        // messageMap {12:"0", 7:"1", 30:"2"}, where each value is the record's position in the
        // query result, as text.
        List<PushMessageBean> pushMessageBeans = BoxStoreManager.getInstance().selectAll(PushMessageBean.class);
        pushMessageIds = new ArrayList<>();
        for (int i = 0; i < pushMessageBeans.size(); i++) {
            int pushMessageId = pushMessageBeans.get(i).getId();
            pushMessageIds.add(pushMessageId);
            messageMap.put(pushMessageId, i + "");
        }
    }

    @Override
    protected void requestData(boolean isRefresh) {
        getMessageInfo(isRefresh, currentPage, defaultPageCount);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    private void getMessageInfo(boolean isRefresh, int page, int pageSize) {
        callEnqueue(getPelvavexApi().getMessage("Android", page, pageSize, LoginUtils.getLoginUserId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                // Only code 0 with a non-empty body is parsed; anything else goes to the error
                // view.
                if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                    // A refresh empties both lists before the new page is appended, so pages are
                    // not duplicated; a load-more keeps what is already there.
                    if (isRefresh) {
                        msgList.clear();
                        messageIds.clear();
                    }
                    MessageBean messageBean = JsonTool.Gson2Bean(resposeData, MessageBean.class);
                    if (messageBean != null) {
                        List<MessageItemBean> msg = messageBean.getMsg();
                        msgList.addAll(msg);

                        for (MessageItemBean messageItemBean : msg) {
                            messageIds.add(messageItemBean.getId());
                        }

                        // When the received ids and the stored push ids do not match, the whole
                        // PushMessageBean store is cleared, while the in-memory pushMessageIds and
                        // messageMap keep their old contents.
                        if (!isEqualsList(messageIds, pushMessageIds)) {
                            BoxStoreManager.getInstance().deleteAll(PushMessageBean.class);
                        }

                        messageAdapter.notifyDataSetChanged();
                        finishRefreshA(msg.size());
                    } else {
                        // The body did not parse into a MessageBean; this is shown with the same
                        // code 3 as a non-zero response.
                        showErrorView(3);
                    }
                } else {
                    showErrorView(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                // The callback's error code goes to the error view, and its message is shown as a
                // toast.
                showErrorView(errorCode);
                ToastUtils.showLovelyToast(mActivity, message);
            }
        });
    }

    /**
     * Returns true only when both lists have the same non-zero size and each element of dbData is
     * present in compareA. Example: [3, 5] against [5, 3] gives true, while [3, 5] against [3, 7]
     * returns false at 7. Two empty lists give false because of the emptiness check, so the caller
     * then clears the store.
     */
    private boolean isEqualsList(ArrayList<Integer> compareA, ArrayList<Integer> dbData) {
        boolean isEmptyCompareA = ListUtils.isEmpty(compareA);
        boolean isEmptyCompareB = ListUtils.isEmpty(dbData);

        int sizeA = compareA.size();
        int sizeB = dbData.size();

        // The size check comes first, so unequal sizes return false before emptiness is
        // considered.
        if (sizeA != sizeB) {
            return false;
        }

        if (isEmptyCompareA || isEmptyCompareB) {
            return false;
        }

        //将数据放到AMap中
        HashMap<Integer, Integer> compareAMap = new HashMap<>();
        // Each value is mapped to itself, so the lookup below is only a membership test;
        // duplicates in compareA collapse into one key.
        for (Integer comA : compareA) {
            compareAMap.put(comA, comA);
        }
        //遍历数组B,从AMap中获取是否存在,不存在就return false
        for (Integer comA : dbData) {
            Integer matched = compareAMap.get(comA);
            if (matched == null) {
                return false;
            }
        }

        return true;

    }

    @Override
    protected void initListener() {
        rvMessage.setLayoutManager(new WrapContentLinearLayoutManager(this, OrientationHelper.
                VERTICAL, false));
        // messageAdapter is created here, and the network callbacks and showErrorView use it, so
        // they depend on this method having already run.
        messageAdapter = new MessageAdapter(this, msgList, messageMap);
        rvMessage.setAdapter(messageAdapter);
        // position indexes msgList directly, matching the adapter's rows.
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ListUtils.isEmpty(msgList)) {
                return;
            }
            MessageItemBean messageItemBean = msgList.get(position);
            if (messageItemBean != null) {
                int messageId = messageItemBean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("message_id", messageId + "");

                List<PushMessageBean> pushMessageBeans = BoxStoreManager.getInstance().selectAll(PushMessageBean.class);
                // The id is removed from messageMap and the matching stored record is deleted
                // before notifyItemChanged, so the redrawn row sees the updated map.
                messageMap.remove(messageId);
                if (!ListUtils.isEmpty(pushMessageBeans)) {
                    // Every stored record with this id is deleted, not just the first one found.
                    for (PushMessageBean pushMessageBean : pushMessageBeans) {
                        if (messageId == pushMessageBean.getId()) {
                            BoxStoreManager.getInstance().delete(pushMessageBean, PushMessageBean.class);
                        }
                    }
                }

                messageAdapter.notifyItemChanged(position);
                // The id travels as a string under "message_id", which MessageDetailsActivity
                // reads back.
                toNextActivity(mActivity, MessageDetailsActivity.class, bundle);
            }
        });
    }

    private void showErrorView(int errorCode) {
        // Ends any refresh in progress with a count of 0 before replacing the adapter's empty
        // view.
        finishRefreshA(0);
        ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setEmptyString(R.string.no_message_info)
                .setShowImageId(R.mipmap.message_is_empty)
                .setRetryClickListener(v -> {
                    // Retry reloads as a refresh with the current page values, so on success
                    // msgList and messageIds are cleared before the new data is added.
                    getMessageInfo(true, currentPage, defaultPageCount);
                });
        viewErrorView.setConfig(builder.build());
        messageAdapter.setEmptyView(viewErrorView);
    }
}
