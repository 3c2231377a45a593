/*
 * A paged banner that shows up to five announcements or Q&A chat messages, with a collapsed mode
 * and an expanded mode. When collapsed, it shows one ellipsized line, keeps the close button,
 * blocks swiping and hides the indicator. When expanded, it shows full text and announcement
 * times, allows swiping, and shows the line indicator when there is more than one item. The item
 * list is shared with the inner adapter, and each change to it is followed by notifyDataSetChanged
 * and refreshIndicator. Because the adapter returns POSITION_NONE, every page is rebuilt with the
 * current state after each change. Tapping a page passes a Q&A item to its listener and removes
 * it, then reports an expand request.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.base.util.CommonUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLAnnounceBean;
import com.pelvavex.live.bean.ZGLContentParentBean;
import com.pelvavex.live.bean.ZGLEnumAnnounceType;
import com.pelvavex.live.bean.ZGLEnumMqttType;
import com.pelvavex.live.bean.ZGLMqttAnnounceBean;
import com.pelvavex.live.bean.ZGLMqttQAChatBean;
import com.pelvavex.live.util.ChatSpanBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The casts to T in addQaChat and addAnnounce are unchecked, so the list holds whatever bean type
 * those two methods insert, alongside the T items given to setContent.
 */
public class ZGLAnnounceView<T extends ZGLContentParentBean> extends LinearLayout implements View.OnClickListener {

    ZGLAutoHeightViewPager viewPager;
    ZGLLoopPageIndicator pageIndicator;
    ImageView closeButton;

    /**
     * Shared with the adapter: it controls line count, time display, the swipe lock, close-button
     * visibility and indicator visibility.
     */
    private boolean expanded;
    private List<T> items = new ArrayList<>();
    private AnnounceAdapter adapter;
    private OnNewQaClickListener newQaClickListener;
    private OnExpandListener expandListener;
    private OnCloseListener closeListener;
    /**
     * Decides whether the adapter reports looping pages and which span type each page is built
     * with; it defaults to ANNOUNCE.
     */
    private ZGLEnumAnnounceType type = ZGLEnumAnnounceType.ANNOUNCE;

    public void setType(ZGLEnumAnnounceType type) {
        this.type = type;
    }

    public ZGLAnnounceView(Context context) {
        super(context);
        init(context);
    }

    public ZGLAnnounceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZGLAnnounceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZGLAnnounceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.zgl_view_announce, null);
        // The layout is inflated without a parent and added with full width and wrapped height, so
        // this view sizes to the pager.
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        viewPager = (ZGLAutoHeightViewPager) findViewById(R.id.view_pager);
        pageIndicator = (ZGLLoopPageIndicator) findViewById(R.id.line_page_indicator);
        closeButton = (ImageView) findViewById(R.id.iv_announce_close);
        closeButton.setOnClickListener(this);

        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter = new AnnounceAdapter());
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setCentered(true);
        pageIndicator.setStrokeWidth(CommonUtils.dp2px(getContext(), 3));
        pageIndicator.setLineWidth(CommonUtils.dp2px(getContext(), 10));
        pageIndicator.setSelectedColor(getResources().getColor(R.color.color_FF895F));
        pageIndicator.setUnselectedColor(getResources().getColor(R.color.color_lightGray));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_announce_close) {
            setVisibility(GONE);
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }


    /**
     * Keeps the caller's list rather than a copy and trims it to a subList view of its first five
     * entries; for example, 7 items leave indices 0 to 4.
     */
    public void setContent(List<T> items) {
        setVisibility(VISIBLE);
        this.items = items;
        // 最多显示5条
        if (this.items.size() > 5) {
            this.items = this.items.subList(0, 5);
        }
        adapter.notifyDataSetChanged();
        refreshIndicator();
        invalidate();
    }

    /**
     * Puts the chat at the front with no five-item cap and without moving the current page.
     */
    public void addQaChat(ZGLMqttQAChatBean bean) {
        setVisibility(VISIBLE);
        this.items.add(0, (T) bean);
        adapter.notifyDataSetChanged();
        refreshIndicator();
        invalidate();
    }

    /**
     * Removal goes by equals. When the last item goes, the view hides and notifies the close
     * listener just as the close button does, and no rebuild is needed.
     */
    public void removeQaChat(ZGLMqttQAChatBean bean) {
        items.remove(bean);
        if (items.isEmpty()) {
            setVisibility(GONE);
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else {
            adapter.notifyDataSetChanged();
            refreshIndicator();
            invalidate();
        }
    }

    /**
     * Wraps the MQTT bean and puts it first. With five items already present, the oldest sixth
     * entry is dropped. The pager then animates to page 0 so the newest announcement shows.
     */
    public void addAnnounce(ZGLMqttAnnounceBean bean) {
        items.add(0, (T) new ZGLAnnounceBean(bean));

        // 最多显示5条
        if (items.size() > 5) {
            items = items.subList(0, 5);
        }

        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, true);
        refreshIndicator();
        // 重新应用当前的展开状态
        setExpanded(expanded);
        setVisibility(VISIBLE);
        invalidate();
    }

    public void removeAnnounce(ZGLMqttAnnounceBean bean) {
        // A fresh wrapper is built, so a stored entry is removed only if ZGLAnnounceBean.equals
        // matches it.
        items.remove(new ZGLAnnounceBean(bean));
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        refreshIndicator();

        if (items.isEmpty()) setVisibility(GONE);
        invalidate();
    }

    /**
     * Also the point where an empty list hides the whole view; callers can use it to refresh
     * visibility after changes.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        if (items.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // Collapsed mode locks the pager, so it ignores both swipes and intercepted touches.
            viewPager.setNoScroll(!this.expanded);

            closeButton.setVisibility(this.expanded ? GONE : VISIBLE);

            adapter.notifyDataSetChanged();

            refreshIndicator();

            // Collapsing jumps to page 0 without animation, so the single visible line is always
            // the first item.
            if (!this.expanded) {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    /**
     * The indicator shows only in expanded mode with two or more items.
     */
    private void refreshIndicator() {
        if (expanded) {
            pageIndicator.setVisibility(items.size() == 1 ? GONE : VISIBLE);
            pageIndicator.notifyDataSetChanged();
        } else {
            pageIndicator.setVisibility(GONE);
        }
    }


    public class AnnounceAdapter extends PagerAdapter {

        public AnnounceAdapter() {

        }

        /**
         * Returns the real item count, and 0 when the list is null or empty, unlike getCount,
         * which may report virtual pages.
         */
        public int getDataCount() {
            if (items == null || items.size() == 0) return 0;
            return items.size();
        }

        @Override
        public int getCount() {
            if (type == ZGLEnumAnnounceType.ANNOUNCE) {
                // In ANNOUNCE mode with two or more items, 50 virtual pages let swiping wrap
                // round; with 3 items, pages 0 to 49 show items 0,1,2,0,1,... With zero or one
                // item, the real count is used.
                return items.size() <= 1 ? items.size() : 50;
            }
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every page on
            // notifyDataSetChanged, so new items and a changed expanded state reach pages already
            // built.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).toString();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            if (type == ZGLEnumAnnounceType.ANNOUNCE) {
                // Maps a virtual page to a real item; page 7 with 3 items gives 7 % 3 = 1.
                position = position % items.size();
            }
            View root = LayoutInflater.from(getContext()).inflate(R.layout.zgl_item_announce_view, null);
            TextView textView = (TextView) root.findViewById(R.id.tv_announce);

            // This local shadows the view's type field, which is read through
            // ZGLAnnounceView.this. Any view type other than NEWA keeps ANNOUNCE.
            ZGLEnumMqttType type = ZGLEnumMqttType.ANNOUNCE;

            if (ZGLAnnounceView.this.type == ZGLEnumAnnounceType.ANNOUNCE) {
                type = ZGLEnumMqttType.ANNOUNCE;
            } else if (ZGLAnnounceView.this.type == ZGLEnumAnnounceType.NEWA) {
                type = ZGLEnumMqttType.NEWA;
            }


            // 用户名
            String userName = null;
            // Only Q&A chat items carry a sender name; announcements get a null name.
            if (items.get(position) instanceof ZGLMqttQAChatBean) {
                userName = ((ZGLMqttQAChatBean) items.get(position)).nickname;
            }
            // 时间
            String time = null;
            // The time is shown only in expanded mode for announcements. create_time is parsed as
            // yyyy-MM-dd HH:mm:ss and reduced to hour and minute. A parse failure prints the stack
            // trace and leaves time null.
            if (expanded)
                if (items.get(position) instanceof ZGLAnnounceBean) {
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = simpleDateFormatNew.parse(((ZGLAnnounceBean) items.get(position)).create_time);
                        time = dateFormat.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            textView.setText(ChatSpanBuilder
                    .create(getContext())
                    .setName(userName)
                    .setType(type)
                    .setTextColor(getResources().getColor(R.color.color_FF8F68))
                    .setMessages(items.get(position).content)
                    .setAnnouncement(time)
                    .setAnnounceColor(getResources().getColor(R.color.color_FFBB77))
                    .build());
            // Collapsed pages are cut to one line ending in an ellipsis; expanded pages have no
            // line limit.
            if (expanded) {
                textView.setMaxLines(Integer.MAX_VALUE);
            } else {
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            // Captures the already wrapped real index for the click handler.
            final int finalPosition = position;
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A Q&A item is handed to its listener before removal. Removal then rebuilds
                    // the pages, or hides the view if it was the last item.
                    if (items.get(finalPosition) instanceof ZGLMqttQAChatBean) {
                        if (newQaClickListener != null) {
                            newQaClickListener.onNewQaClick((ZGLMqttQAChatBean) items.get(finalPosition));
                        }
                        removeQaChat((ZGLMqttQAChatBean) items.get(finalPosition));
                    }

                    // Any tap, whether on an announcement or a chat, asks the listener to expand,
                    // after any removal.
                    if (expandListener != null) {
                        expandListener.onExpand();
                    }
                }
            });
            container.addView(root);
            return root;
        }
    }

    public interface OnNewQaClickListener {

        void onNewQaClick(ZGLMqttQAChatBean chatBean);
    }

    public void setOnNewQaClickListener(OnNewQaClickListener newQaClickListener) {
        this.newQaClickListener = newQaClickListener;
    }

    public interface OnCloseListener {

        void onClose();
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public interface OnExpandListener {

        void onExpand();
    }
}
