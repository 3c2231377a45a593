/*
 * Shows numbered questions, each with its asker and time and, when answered, a nested vertical
 * list of answers driven by LiveQaAdapter. Each answer's content is split by
 * AppHelper.groupMessages, and every group becomes its own AnswerBean row keeping the original
 * private flag, time and teacher. addQaMessage merges live Q&A messages: answers attach to the
 * question with a matching id, new questions go to the end, and equal entries are skipped. The
 * image view and answer adapter from the latest bind are kept so stopPlayback can cancel their
 * pending retries, and taps on a title or touches on an answer list post event 41.
 */
package com.pelvavex.live.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanoto.base.adapter.BaseRecyclerViewAdapter;
import com.quanoto.base.adapter.RecyclerViewHolderUtil;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLEnumMqttType;
import com.pelvavex.live.bean.ZGLLiveQABean;
import com.pelvavex.live.bean.ZGLMqttContentDataBean;
import com.pelvavex.live.bean.ZGLMqttQAChatBean;
import com.pelvavex.live.util.AppHelper;
import com.pelvavex.live.util.ChatSpanBuilder;
import com.pelvavex.live.util.ZGLSpanUtils;
import com.pelvavex.live.view.ZGLChatImageViewWrapper;
import com.pelvavex.live.view.ZGLLinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

public class QaAdapter extends BaseRecyclerViewAdapter<ZGLLiveQABean> {

    /**
     * Overwritten on every bind, so it points to the image view of the row bound last, not to
     * every visible row.
     */
    private ZGLChatImageViewWrapper chatImageView;
    /**
     * Replaced whenever an answered question is bound; only the latest one is reachable from
     * stopPlayback.
     */
    private LiveQaAdapter answerAdapter;
    public QaAdapter(Context context) {
        super(context);
    }

    /**
     * Cancels pending retries only for the latest row's image and answer list; the null checks
     * allow a call before any bind.
     */
    public void stopPlayback() {
        if (chatImageView != null) {
            chatImageView.cancelPendingRetry();
        }
        if (answerAdapter != null) {
            if (answerAdapter.getImageWrapper() != null) {
                answerAdapter.getImageWrapper().cancelPendingRetry();
            }
        }
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.zgl_item_mqtt_ask;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolderUtil holder, int position) {
        TextView tv_title = holder.getTextView(R.id.tv_title);
        TextView tv_text = holder.getTextView(R.id.tv_text);
        RecyclerView recycler_view = (RecyclerView) holder.get(R.id.recycler_view);
        FrameLayout container_rv = (FrameLayout) holder.get(R.id.container_rv);
        View view_item_q_a_line = holder.get(R.id.view_item_q_a_line);
        chatImageView = (ZGLChatImageViewWrapper) holder.get(R.id.iv_content);

        ZGLLiveQABean item = getItem(position);
        // The separator line is always hidden by this adapter.
        view_item_q_a_line.setVisibility(View.GONE);
        // Link movement lets clickable spans built into the question text react to taps.
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.sendEvent(new EventBusCenter<>(41));
            }
        });
        ZGLSpanUtils utils = new ZGLSpanUtils(mContext);
        // The title reads as "<1-based number>.<question>"; for example, the first item starts
        // with "1.".
        utils
                .append(String.valueOf(position + 1))
                .append(".")
                .append(ChatSpanBuilder.create(mContext)
                        .setMessages(item.question)
                        .setType(ZGLEnumMqttType.QA)
                        .build());
        tv_title.setText(utils.create());

        // An empty questioner becomes "", which leaves a leading space before the question time.
        tv_text.setText(String.format("%s %s", ValidateUtils.isEmpty(item.questioner) ? "" : item.questioner, item.question_time));
        if (item.answer == null || item.answer.size() == 0) {
            // Clearing the adapter keeps a recycled inner list from still showing a previous row's
            // answers.
            recycler_view.setAdapter(null);
            container_rv.setVisibility(View.GONE);
        } else {
            // A new layout manager and a new LiveQaAdapter are created on every bind of an
            // answered question.
            ZGLLinearLayoutManagerWrapper layoutManager = new ZGLLinearLayoutManagerWrapper(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(layoutManager);

            List<ZGLLiveQABean.AnswerBean> answerBeans = new ArrayList<>();
            for (ZGLLiveQABean.AnswerBean answerBean : item.answer) {
                // Example: an answer whose content groupMessages splits into three groups becomes
                // three rows that share one private flag, time and teacher.
                List<List<ZGLMqttContentDataBean>> answers = AppHelper.groupMessages(answerBean.answer);
                for (int i = 0; i < answers.size(); i++) {
                    answerBeans.add(new ZGLLiveQABean.AnswerBean(answers.get(i), answerBean.privateX, answerBean.answer_created, answerBean.teacher));
                }
            }

            answerAdapter = new LiveQaAdapter(mContext, answerBeans);
            recycler_view.setAdapter(answerAdapter);
            recycler_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        EventBusUtil.sendEvent(new EventBusCenter<>(41));
                    }
                    // Returning false leaves the event to the RecyclerView, so scrolling the
                    // answers still works.
                    return false;
                }
            });
            container_rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For an answer, the first question with a matching id gets it unless an equal answer is
     * already attached, and only that row is refreshed; an answer whose question is not listed is
     * dropped. Any other message becomes a new question with no answers, appended unless an equal
     * bean is already listed. Equality here follows the beans' equals.
     */
    public void addQaMessage(ZGLMqttQAChatBean chat) {
        if (chat.isAnswer()) {
            if (!getList().isEmpty()) {
                for (int i = 0; i < getList().size(); i++) {
                    ZGLLiveQABean questionBean = getList().get(i);
                    // chat.question_id must be non-null or equals throws NullPointerException.
                    if (chat.question_id.equals(questionBean.id)) {
                        if (questionBean.answer == null)
                            questionBean.answer = new ArrayList<>();
                        ZGLLiveQABean.AnswerBean answerBean = new ZGLLiveQABean.AnswerBean(chat.content, chat.status, chat.time, chat.nickname);
                        if (!questionBean.answer.contains(answerBean)) {
                            questionBean.answer.add(answerBean);
                            notifyItemChanged(i);
                        }
                        // Stops at the first id match, so with duplicate ids only the first
                        // question gets the answer.
                        break;
                    }
                }
            }
        } else {
            ZGLLiveQABean bean = new ZGLLiveQABean(chat.id, chat.nickname, chat.content, chat.time, null);
            if (!getList().contains(bean)) {
                getList().add(bean);
                notifyItemInserted(getList().size() - 1);
            }
        }
    }
}
