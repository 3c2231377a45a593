/*
 * Binds question-and-answer rows. Each AnswerBean's answer is built into a span-styled title, and
 * its teacher and answer time fill a second line. If ChatSpanBuilder reports an image size while
 * building the title, the row's image wrapper is shown and loads that image; otherwise the wrapper
 * stays hidden. The adapter keeps the wrapper from the latest bind so getImageWrapper can hand it
 * out.
 */
package com.pelvavex.live.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quanoto.base.adapter.BaseRecyclerViewAdapter;
import com.quanoto.base.adapter.RecyclerViewHolderUtil;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLLiveQABean;
import com.pelvavex.live.util.ChatSpanBuilder;
import com.pelvavex.live.view.ZGLChatImageViewWrapper;

import java.util.List;

public class LiveQaAdapter extends BaseRecyclerViewAdapter<ZGLLiveQABean.AnswerBean>{

    /**
     * Overwritten on every bind, so it refers to the wrapper of the row bound most recently, not
     * to the wrapper of any particular item.
     */
    private ZGLChatImageViewWrapper imageWrapper;

    public LiveQaAdapter(Context context, List<ZGLLiveQABean.AnswerBean> list) {
        super(context, list);
    }

    public ZGLChatImageViewWrapper getImageWrapper() {
        return imageWrapper;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.zgl_item_q_a;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolderUtil holder, int position) {
        TextView tvTitle = holder.getTextView(R.id.tv_title);
        TextView tvTeacher = holder.getTextView(R.id.tv_text);
        imageWrapper = (ZGLChatImageViewWrapper) holder.get(R.id.iv_content);
        // Hidden first because row views are reused; only the size callback below makes it visible
        // again.
        imageWrapper.setVisibility(View.GONE);
        ZGLLiveQABean.AnswerBean answerBean = getItem(position);

        // Lets clickable spans in the built answer text respond to taps.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new EventBusCenter(41));
            }
        });

        tvTitle.setText(ChatSpanBuilder.create(mContext)
                .setMessages(answerBean.answer)
                .setSizeListener(new ChatSpanBuilder.ImageSizeListener() {
                    @Override
                    public void onImageSize(String s, int w, int h) {
                        imageWrapper.setVisibility(View.VISIBLE);
                        imageWrapper.loadImage(s);
                    }
                })
                .build()
        );

        // Teacher name and answer time joined by a single space.
        tvTeacher.setText(String.format("%s %s", answerBean.teacher, answerBean.answer_created));
    }
}
