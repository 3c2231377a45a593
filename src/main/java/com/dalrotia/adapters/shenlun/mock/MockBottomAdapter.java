/*
 * Lays out one exercise as a fixed four-row RecyclerView: a numbered title, the stem as rich text,
 * the user's own answer with an edit button, and a zero-height placeholder. getItemViewType maps
 * each position to a row type, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder then sends the holder to a bind method chosen by the same type. Text sizes come
 * from the stored "font" preference halved, with FontSizeDialog's middle size as the default. The
 * edit button posts a ShenLunPracticeEvent on the default EventBus, while taps elsewhere call
 * ActionUtil.onNotOptionAreaClick.
 */
package com.dalrotia.adapters.shenlun.mock;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.events.ShenLunPracticeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.fragment.practice.SingleOptionFragment;

import org.greenrobot.eventbus.EventBus;

public class MockBottomAdapter extends RecyclerView.Adapter {

    /**
     * The single exercise that every row reads from; it is set once in the constructor.
     */
    private ShenlunResult.ShenLunExercise shenLunExercise;

    /**
     * Row type codes; getItemViewType returns them and the switches in onCreateViewHolder and
     * onBindViewHolder match on the same values, so all three must stay in step.
     */
    private static final int ITEM_VIEW_TYPE_TITLE = 0;
    private static final int ITEM_VIEW_TYPE_CONTENT = 1;
    private static final int ITEM_VIEW_TYPE_MY_INPUT = 2;
    private static final int ITEM_VIEW_TYPE_PLACE_HOLDER = 4;

    public MockBottomAdapter(ShenlunResult.ShenLunExercise shenLunExercise) {
        this.shenLunExercise = shenLunExercise;
        // Stable ids are on, and getItemId returns the position, which stays tied to one row
        // because the four rows never change.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Always four rows, matching positions 0 to 3 in getItemViewType.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the title, 1 the stem, 2 the user's answer; 3 and any higher position fall
        // to the placeholder.
        if (position == 0)
            return ITEM_VIEW_TYPE_TITLE;
        else if (position == 1) {
            return ITEM_VIEW_TYPE_CONTENT;
        } else if (position == 2) {
            return ITEM_VIEW_TYPE_MY_INPUT;
        } else {
            return ITEM_VIEW_TYPE_PLACE_HOLDER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type not listed below, which getItemViewType does not return.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_TITLE:
                // The title, stem and placeholder rows reuse holders declared in
                // SingleOptionFragment; only the answer row uses MyInputVH from this adapter.
                vh = new SingleOptionFragment.TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_title, parent, false));
                break;
            case ITEM_VIEW_TYPE_CONTENT:
                vh = new SingleOptionFragment.ContentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_content, parent, false));
                break;
            case ITEM_VIEW_TYPE_MY_INPUT:
                vh = new MyInputVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_shenlun_exercise_my_input, parent, false));
                break;
            case ITEM_VIEW_TYPE_PLACE_HOLDER:
                vh = new SingleOptionFragment.PlaceHolderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_place_holder, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Marks every bound holder as not recyclable, so RecyclerView will not hand it to another
        // position.
        holder.setIsRecyclable(false);
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_TITLE:
                bindTitle(holder);
                break;
            case ITEM_VIEW_TYPE_CONTENT:
                bindContent(holder);
                break;
            case ITEM_VIEW_TYPE_MY_INPUT:
                bindMyInput(holder);
                break;
            case ITEM_VIEW_TYPE_PLACE_HOLDER:
                // Only this case casts before the call; the other bind methods cast inside.
                bindPlaceHolder((SingleOptionFragment.PlaceHolderVH) holder);
                break;
        }

    }

    /**
     * Builds the title from a format string with the question number and title, and sizes it from
     * the font preference: a stored value of 32, for example, gives a text size of 16.
     */
    private void bindTitle(RecyclerView.ViewHolder holder) {

        ((SingleOptionFragment.TitleVH) holder).title.setText(holder.itemView.getContext().getString(R.string.shenlun_practice_title, shenLunExercise.getQuestion_number(), shenLunExercise.getTitle()));
        ((SingleOptionFragment.TitleVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        // A tap on the title row counts as a tap outside the option area.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    private void bindContent(RecyclerView.ViewHolder holder) {

        // Loads the stem only while the view shows no text after trimming, so binding again a view
        // that already holds the stem does not load it a second time.
        if (TextUtils.isEmpty(((SingleOptionFragment.ContentVH) holder).content.getText().toString().trim())) {
            RichTextUtil.load(holder.itemView.getContext(), shenLunExercise.getStem(), ((SingleOptionFragment.ContentVH) holder).content, getQuestionNumber());
        }

        ((SingleOptionFragment.ContentVH) holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ((SingleOptionFragment.ContentVH) holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    private void bindMyInput(RecyclerView.ViewHolder holder) {

        ((MyInputVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);

        ((MyInputVH) holder).edit.setText(TextUtils.isEmpty(shenLunExercise.getMyInput()) ? holder.itemView.getContext().getResources().getString(R.string.input_answer) :
                holder.itemView.getContext().getResources().getString(R.string.modify_answer));
        ((MyInputVH) holder).edit.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ((MyInputVH) holder).inputContent.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);

        // With no saved answer (null or empty), the answer view gets height 0 and takes no space;
        // otherwise it wraps its content and shows the saved text. Both branches set the height,
        // so a rebind after the answer changes moves the view between the two states.
        if (TextUtils.isEmpty(shenLunExercise.getMyInput())) {
            ViewGroup.LayoutParams layoutParams = ((MyInputVH) holder).inputContent.getLayoutParams();
            layoutParams.height = 0;
            ((MyInputVH) holder).inputContent.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = ((MyInputVH) holder).inputContent.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((MyInputVH) holder).inputContent.setLayoutParams(layoutParams);
            ((MyInputVH) holder).inputContent.setText(shenLunExercise.getMyInput());
        }

        ((MyInputVH) holder).edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a ShenLunPracticeEvent with code 0 on the default EventBus; the adapter
                // does no editing itself.
                EventBus.getDefault().post(new ShenLunPracticeEvent(0));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionUtil.onNotOptionAreaClick();
            }
        });


    }

    /**
     * The placeholder row is set to height 0 on every bind, so it fills position 3 without showing
     * anything.
     */
    private void bindPlaceHolder(SingleOptionFragment.PlaceHolderVH holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = 0;
        holder.itemView.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionUtil.onNotOptionAreaClick();
            }
        });

    }

    /**
     * Gives the held exercise's question number, which bindContent passes to RichTextUtil.load.
     */
    public int getQuestionNumber() {
        return shenLunExercise.getQuestion_number();
    }

    /**
     * Holder for the answer row: its heading, the edit button text and the saved answer.
     */
    public static class MyInputVH extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView edit;
        public TextView inputContent;

        public MyInputVH(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            edit = (TextView) itemView.findViewById(R.id.edit);
            inputContent = (TextView) itemView.findViewById(R.id.input_content);
        }
    }
}
