/*
 * Lists one exercise as a title row, a stem row, and then one selectable row per item taken from
 * the exercise, so item i sits at position i + 2. Selecting an item clears every other item's flag
 * and redraws the list. It then posts TitleBottomBarHideEvent(true) and an HFJGFlagSelectedEvent
 * carrying the item's score section id on the default EventBus. Taps on the title or the stem post
 * TitleBottomBarHideEvent(false) instead. Selection is kept in each item's own selected field.
 */
package com.dalrotia.adapters.shenlun;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.beans.shenlun.ShenLunHFJGItem;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.events.HFJGFlagSelectedEvent;
import com.dalrotia.events.TitleBottomBarHideEvent;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HFJGAdapter extends RecyclerView.Adapter {
    private static final int ITEM_VIEW_TYPE_TITLE = 100;
    private static final int ITEM_VIEW_TYPE_CONTENT = 101;
    private static final int ITEM_VIEW_TYPE_NORMAL = 102;
    /**
     * The list holds references to the items handed over by getHfjgItems. Setting selected here
     * therefore changes those same objects.
     */
    private ArrayList<ShenLunHFJGItem> items = new ArrayList<>();
    private ShenlunResult.ShenLunExercise shenLunExercise;

    public HFJGAdapter(ShenlunResult.ShenLunExercise shenLunExercise) {
        this.shenLunExercise = shenLunExercise;
        items.clear();
        items.addAll(shenLunExercise.getHfjgItems());
    }

    @Override
    public int getItemCount() {
        // Two fixed rows come before the items, so an exercise with no items still shows its title
        // and stem.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_VIEW_TYPE_TITLE;
        } else if (position == 1) {
            return ITEM_VIEW_TYPE_CONTENT;
        } else {
            return ITEM_VIEW_TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Unknown types return null, but getItemViewType produces only these three types.
        switch (type) {
            case ITEM_VIEW_TYPE_TITLE:
                return new HFJGAdapter.TitleVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_hfjg_title, viewGroup, false));
            case ITEM_VIEW_TYPE_CONTENT:
                return new HFJGAdapter.ContentVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_hfjg_content, viewGroup, false));
            case ITEM_VIEW_TYPE_NORMAL:
                return new HFJGAdapter.NormalVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_hfjg_normal, viewGroup, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_TITLE:
                bindTitle(vh);
                break;
            case ITEM_VIEW_TYPE_CONTENT:
                bindContent(vh);
                break;
            case ITEM_VIEW_TYPE_NORMAL:
                // The offset of 2 skips the title and stem rows, so position 2 binds items.get(0).
                bingNormal(vh, items.get(position - 2));
                break;
            default:
                break;
        }
    }

    /**
     * The title text comes from the shenlun_exercise_title format string, with the question number
     * and the title as arguments.
     */
    private void bindTitle(RecyclerView.ViewHolder vh) {
        ((HFJGAdapter.TitleVH) vh).title.setText(vh.itemView.getContext().getResources().getString(R.string.shenlun_exercise_title,
                shenLunExercise.getQuestion_number(), shenLunExercise.getTitle()));
        ((HFJGAdapter.TitleVH) vh).title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TitleBottomBarHideEvent(false));
            }
        });
    }

    private void bindContent(RecyclerView.ViewHolder vh) {
        // The stem is rendered again on every bind, using the load overload without a question
        // number.
        RichTextUtil.load(vh.itemView.getContext(), shenLunExercise.getStem(), ((HFJGAdapter.ContentVH) vh).content);
        ((HFJGAdapter.ContentVH) vh).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TitleBottomBarHideEvent(false));
            }
        });
    }

    /**
     * The background shows whether the item is selected. The section label is hidden when
     * score_section_name is empty.
     */
    private void bingNormal(RecyclerView.ViewHolder vh, ShenLunHFJGItem item) {
        NormalVH normalVH = (NormalVH) vh;
        normalVH.root.setBackgroundResource(item.selected ? R.drawable.shape_bg_hfjg_selected : R.drawable.shape_bg_hfjg_unselected);
        normalVH.text.setText(item.content);
        normalVH.flag.setText(item.score_section_name);
        normalVH.flag.setVisibility(TextUtils.isEmpty(item.score_section_name) ? View.GONE : View.VISIBLE);
        normalVH.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    /**
     * Every item is cleared before the clicked one is set, so exactly one is selected afterwards.
     * notifyDataSetChanged redraws all backgrounds before the two events are posted.
     */
    private void onItemClick(ShenLunHFJGItem itemClicked) {
        for (ShenLunHFJGItem item : items) {
            item.selected = false;
        }
        itemClicked.selected = true;
        notifyDataSetChanged();
        EventBus.getDefault().post(new TitleBottomBarHideEvent(true));
        EventBus.getDefault().post(new HFJGFlagSelectedEvent(itemClicked.score_section_id));
    }

    public static class TitleVH extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleVH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    public static class ContentVH extends RecyclerView.ViewHolder {
        public TextView content;

        public ContentVH(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }

    /**
     * The root view carries both the selection background and the click handler, so a tap anywhere
     * on the row selects it.
     */
    public static class NormalVH extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public TextView text;
        public TextView flag;

        public NormalVH(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            text = itemView.findViewById(R.id.text);
            flag = itemView.findViewById(R.id.flag);
        }
    }
}
