/*
 * Binds a mixed list of live chat items to a RecyclerView, choosing one of four row layouts from
 * each item's type code and filling it from the bean held in the item's object field. Live and
 * playback chat rows are rendered through ChatSpanBuilder, which may report an inline image; the
 * row then shows and loads that image and records it as the current image view. A row's HH:mm
 * label appears only for the first message in reading order or when its timestamp is at least five
 * minutes from its neighbour's, with the neighbour direction set by the reversed flag. Adding or
 * clearing messages triggers a full refresh, and a tap on any row posts event 41 on the event bus.
 */
package com.pelvavex.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLChatTypeLogoutBean;
import com.pelvavex.live.bean.ZGLChatTypeLotteryBean;
import com.pelvavex.live.bean.ZGLEnumMqttType;
import com.pelvavex.live.bean.ZGLMqttChatBean;
import com.pelvavex.live.bean.ZGLMqttChatMulTypeBean;
import com.pelvavex.live.util.ChatSpanBuilder;
import com.pelvavex.live.view.ZGLChatImageViewWrapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * This is the only backing list; getItemCount, getItemViewType and shouldShowTime all index
     * into it. getMessages returns this same list, so changes made through it are not followed by
     * any notify call.
     */
    private List<ZGLMqttChatMulTypeBean> messages;
    private Context context;
    /**
     * Image view of the row whose span callback fired most recently; exposed through
     * getCurrentImageView and overwritten by each later callback from any row.
     */
    private ZGLChatImageViewWrapper currentImageView;
    /**
     * When true, a row's time is compared with the message at position + 1 and the last index
     * always shows its time; when false it is compared with position - 1 and index 0 always shows
     * it.
     */
    private boolean reversed;

    public ChatAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The code comes from the bean's type field via getItemViewType: 3 uses the logout layout,
        // 4 the lottery layout, 2 the chat_back layout, and any other value, unknown ones
        // included, falls through to the plain chat layout.
        if (type == 3) {
            // Inflating with a null parent means the item root's layout params from XML are not
            // applied.
            View view = View.inflate(viewGroup.getContext(), R.layout.zgl_item_chat_type_logout, null);
            return new LogoutHolder(view);
        } else if (type == 4) {
            View view = View.inflate(viewGroup.getContext(), R.layout.zgl_item_chat_type_lottery, null);
            return new LotteryHolder(view);
        } else if (type == 2) {
            View view = View.inflate(viewGroup.getContext(), R.layout.zgl_item_chat_type_chat_back, null);
            return new ChatBackHolder(view);
        } else {
            View view = View.inflate(viewGroup.getContext(), R.layout.zgl_item_chat_type_chat, null);
            return new ChatHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The holder class decides how typeBean.object is cast, so a bean's class must match its
        // type code or the cast throws ClassCastException.
        ZGLMqttChatMulTypeBean typeBean = messages.get(position);
        String time = null;
        if (holder instanceof LogoutHolder) {
            ZGLChatTypeLogoutBean object = (ZGLChatTypeLogoutBean) messages.get(position).object;
            ((LogoutHolder) holder).content.setText(object.desc);
            time = ((ZGLChatTypeLogoutBean) typeBean.object).time;
        } else if (holder instanceof LotteryHolder) {
            ZGLChatTypeLotteryBean object = (ZGLChatTypeLotteryBean) messages.get(position).object;
            ((LotteryHolder) holder).content.setText(object.desc);
            time = ((ZGLChatTypeLotteryBean) typeBean.object).time;
        } else if (holder instanceof ChatBackHolder) {
            ZGLMqttChatBean object = (ZGLMqttChatBean) messages.get(position).object;
            ((ChatBackHolder) holder).imageView.setVisibility(View.GONE);
            // The shared time variable is never assigned in this branch, so the time label further
            // down is always hidden for playback rows; the seconds-level time goes into the span
            // as t instead.
            String t = null;
            try {
                // Reformats the full "yyyy-MM-dd HH:mm:ss" timestamp to "HH:mm:ss"; if parsing
                // fails, t stays null and is still passed to setAnnouncement.
                t = new SimpleDateFormat("HH:mm:ss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(object.time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ((ChatBackHolder) holder).content.setText(ChatSpanBuilder.create(context)
                    .setMessages(object.content)
                    .setAnnouncement(t)
                    .setName(object.nickname)
                    .setRole(object.user_type)
                    .setType(ZGLEnumMqttType.CHAT_BACK)
                    .setSizeListener(new ChatSpanBuilder.ImageSizeListener() {
                        @Override
                        public void onImageSize(String url, int width, int height) {
                            ((ChatBackHolder) holder).imageView.setVisibility(View.VISIBLE);
                            ((ChatBackHolder) holder).imageView.loadImage(url);
                            // Stores this holder's image view for getCurrentImageView; whichever
                            // row reports an image last wins.
                            currentImageView = ((ChatBackHolder) holder).imageView;
                        }
                    }).build());
        } else {
            ZGLMqttChatBean object = (ZGLMqttChatBean) messages.get(position).object;
            ((ChatHolder) holder).imageView.setVisibility(View.GONE);
            ((ChatHolder) holder).content.setText(ChatSpanBuilder.create(context)
                    .setMessages(object.content)
                    .setName(object.nickname)
                    .setRole(object.user_type)
                    .setType(ZGLEnumMqttType.CHAT_LIVE)
                    .setSizeListener(new ChatSpanBuilder.ImageSizeListener() {
                        @Override
                        public void onImageSize(String url, int width, int height) {
                            ((ChatHolder) holder).imageView.setVisibility(View.VISIBLE);
                            ((ChatHolder) holder).imageView.loadImage(url);
                            currentImageView = ((ChatHolder) holder).imageView;
                        }
                    }).build());
            // Live chat rows, like the two notice rows, feed their own time into the shared label
            // logic below.
            time = ((ZGLMqttChatBean) typeBean.object).time;
        }

        // Built on every bind; the full pattern must match the one shouldShowTime uses, because
        // both parse the same time strings.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        if (!ValidateUtils.isEmpty(time)) {
            // Shows the label only when time is non-empty and the gap rule passes. Example:
            // neighbour at 10:00:00 and this message at 10:04:59 give a 299000 ms gap, under
            // 300000, so the label is hidden; at 10:05:00 the label shows "10:05". A parse failure
            // hides the label rather than showing raw text.
            if (shouldShowTime(position, format)) {
                ((BaseChatHolder) holder).time.setVisibility(View.VISIBLE);
                try {
                    Date date = format.parse(time);
                    ((BaseChatHolder) holder).time.setText(timeFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                    ((BaseChatHolder) holder).time.setVisibility(View.GONE);
                }
            } else {
                ((BaseChatHolder) holder).time.setVisibility(View.GONE);
            }
        } else {
            ((BaseChatHolder) holder).time.setVisibility(View.GONE);
        }

        // Replaces the listener on every bind; event code 41 is posted whatever the row type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.sendEvent(new EventBusCenter<>(41));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This value is passed straight to onCreateViewHolder as the layout selector.
        return messages.get(position).type;
    }

    /**
     * A full refresh is needed because time visibility depends on neighbours, so rows other than
     * the changed ones can change too.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Always appends at the end, whatever the reversed flag; the full refresh re-evaluates the
     * time labels of the rows next to the new boundary.
     */
    public void addMessages(List<ZGLMqttChatMulTypeBean> list) {
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public List<ZGLMqttChatMulTypeBean> getMessages() {
        return messages;
    }

    /**
     * Only stores the flag and does not refresh; rows already bound keep their labels until the
     * next rebind.
     */
    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    class ChatHolder extends BaseChatHolder {
        public TextView content;
        public ZGLChatImageViewWrapper imageView;

        public ChatHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
            imageView = itemView.findViewById(R.id.iv_content);
        }
    }

    class LotteryHolder extends BaseChatHolder {
        public TextView content;

        public LotteryHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
        }
    }

    class ChatBackHolder extends BaseChatHolder {
        public TextView content;
        public ZGLChatImageViewWrapper imageView;

        public ChatBackHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
            imageView = itemView.findViewById(R.id.iv_content);
        }
    }

    class LogoutHolder extends BaseChatHolder {
        public TextView content;

        public LogoutHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Common base so onBindViewHolder can handle the time label of all four row kinds with one
     * cast.
     */
    class BaseChatHolder extends RecyclerView.ViewHolder {
        public TextView time;

        public BaseChatHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Returns true at the reading-order start; otherwise it returns true when this message's time
     * and its neighbour's differ by 5 * 60 * 1000 = 300000 ms or more in either direction. Any
     * exception while reading or parsing is logged and gives false, which hides the label.
     */
    private boolean shouldShowTime(int position, DateFormat format) {
        ZGLMqttChatMulTypeBean currentMessage = messages.get(position);
        ZGLMqttChatMulTypeBean lastMessage;
        if (reversed) {
            if (position == getMessages().size() - 1) {
                return true;
            }
            // In reversed mode the neighbour is the following index; the size check above keeps
            // position + 1 in range.
            lastMessage = messages.get(position + 1);
        } else {
            if (position == 0) {
                return true;
            }
            // The position == 0 check above keeps position - 1 in range.
            lastMessage = messages.get(position - 1);
        }
        try {
            String st11;
            String st12;
            // Each time is read from its own message's bean class.
            st11 = timeOf(lastMessage.object);
            st12 = timeOf(currentMessage.object);
            Date date1 = format.parse(st11);
            long time1 = date1.getTime();
            Date date2 = format.parse(st12);
            long time2 = date2.getTime();
            // Absolute value makes the check independent of which of the two messages is later.
            long cha = Math.abs(time2 - time1);
            if (cha >= 5 * 60 * 1000) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(ChatAdapter.class.getSimpleName(), e.toString());
        }
        return false;
    }

    /**
     * Reads time by runtime class; anything that is not a logout or lottery bean is cast to
     * ZGLMqttChatBean, so any other class throws ClassCastException, which shouldShowTime catches.
     */
    private String timeOf(Object object) {
        if (object instanceof ZGLChatTypeLogoutBean) {
            return ((ZGLChatTypeLogoutBean) object).time;
        } else if (object instanceof ZGLChatTypeLotteryBean) {
            return ((ZGLChatTypeLotteryBean) object).time;
        }
        return ((ZGLMqttChatBean) object).time;
    }

    /**
     * Null until some row's span reports an image.
     */
    public ZGLChatImageViewWrapper getCurrentImageView() {
        return currentImageView;
    }
}
