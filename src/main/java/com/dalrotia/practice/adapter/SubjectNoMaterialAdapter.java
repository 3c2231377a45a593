/*
 * Renders one exercise as a short RecyclerView list: a numbered title, the rich-text stem, a
 * read-only row, an analysis row when the exercise has one, and a closing placeholder. The adapter
 * stores no row data of its own; the row count and types both follow from whether
 * exercise.analysis is empty, and every bind reads straight from the Exercise. Text sizes come
 * from the saved "font" preference halved, and taps away from the options go to
 * ActionUtil.onNotOptionAreaClick. The analysis button toggles analysisVisible on the Exercise and
 * rebinds everything, which shows or hides the analysis.
 */
package com.dalrotia.practice.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.fragment.practice.SingleOptionFragment;

import io.sentry.Sentry;

public class SubjectNoMaterialAdapter extends RecyclerView.Adapter {

    /**
     * The exercise passed in by the caller, held by reference. The hint button's flag changes are
     * therefore made on the caller's object.
     */
    private Exercise exercise;

    /**
     * Row kinds produced by getItemViewType and switched on by both onCreateViewHolder and
     * onBindViewHolder, so they must remain unique.
     */
    private static final int ITEM_VIEW_TYPE_TITLE = 0;
    private static final int ITEM_VIEW_TYPE_CONTENT = 1;
    private static final int ITEM_VIEW_TYPE_READ_ONLY = 2;
    private static final int ITEM_VIEW_TYPE_HINT = 3;
    private static final int ITEM_VIEW_TYPE_PLACE_HOLDER = 4;

    public SubjectNoMaterialAdapter(Exercise exercise) {
        this.exercise = exercise;
        // Needed because positions double as ids. It is set in the constructor because stable-id
        // mode cannot change once observers are registered.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // A position works as an id because it always holds the same kind of row while the
        // analysis stays the same.
        return position;
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty analysis gives 4 rows, and any other text gives 5.
        return TextUtils.isEmpty(exercise.analysis) ? 4 : 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are the same in both layouts. The analysis row exists only at position
        // 3 when the analysis is non-empty, and the last position is always the placeholder.
        if (TextUtils.isEmpty(exercise.analysis)) {
            if (0 == position)
                return ITEM_VIEW_TYPE_TITLE;
            else if (1 == position)
                return ITEM_VIEW_TYPE_CONTENT;
            else if (2 == position)
                return ITEM_VIEW_TYPE_READ_ONLY;
            else
                return ITEM_VIEW_TYPE_PLACE_HOLDER;
        } else {
            if (0 == position)
                return ITEM_VIEW_TYPE_TITLE;
            else if (1 == position)
                return ITEM_VIEW_TYPE_CONTENT;
            else if (2 == position)
                return ITEM_VIEW_TYPE_READ_ONLY;
            else if (3 == position)
                return ITEM_VIEW_TYPE_HINT;
            else
                return ITEM_VIEW_TYPE_PLACE_HOLDER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout and holder class chosen for each type must match the casts made in the bind
        // methods.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_TITLE:
                holder = new SingleOptionFragment.TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_title, parent, false));
                break;
            case ITEM_VIEW_TYPE_CONTENT:
                holder = new SingleOptionFragment.ContentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_content, parent, false));
                break;
            case ITEM_VIEW_TYPE_READ_ONLY:
                holder = new ReadOnlyVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_shenlun_exercise_read_only, parent, false));
                break;
            case ITEM_VIEW_TYPE_HINT:
                holder = new SingleOptionFragment.HintVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_hint, parent, false));
                break;
            case ITEM_VIEW_TYPE_PLACE_HOLDER:
                holder = new SingleOptionFragment.PlaceHolderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_place_holder, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Holders stay out of the recycle pool, so a content row is never handed to another
        // position with its earlier stem still set.
        holder.setIsRecyclable(false);
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_TITLE:
                bindTitle(holder);
                break;
            case ITEM_VIEW_TYPE_CONTENT:
                bindContent(holder);
                break;
            case ITEM_VIEW_TYPE_READ_ONLY:
                bindReadOnly(holder);
                break;
            case ITEM_VIEW_TYPE_HINT:
                bindHint((SingleOptionFragment.HintVH) holder);
                break;
            case ITEM_VIEW_TYPE_PLACE_HOLDER:
                bindPlaceHolder((SingleOptionFragment.PlaceHolderVH) holder);
                break;
        }
    }

    /**
     * Sets only the text size and tap handling; no text is assigned to the read-only view here.
     */
    private void bindReadOnly(RecyclerView.ViewHolder holder) {
        ((ReadOnlyVH) holder).textView.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    private void bindHint(final SingleOptionFragment.HintVH holder) {
        // The button and the analysis block swap places: a hidden analysis shows the button, and a
        // shown analysis hides it.
        holder.hintBtn.setVisibility(exercise.analysisVisible ? View.GONE : View.VISIBLE);
        holder.hintContentLl.setVisibility(exercise.analysisVisible ? View.VISIBLE : View.GONE);
        RichTextUtil.load(holder.itemView.getContext(), exercise.analysis, holder.hintContent, getQuestionNumber());
        // The saved "font" integer is divided by 2 with truncation, using MIDDLE.size_px if
        // nothing is saved. For example, 30 gives 15, and 31 also gives 15.
        holder.hintContent.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.hintTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.hintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then rebinds. The new state is stored on the Exercise, not in
                // the holder.
                exercise.analysisVisible = !exercise.analysisVisible;
                // Exceptions from the rebind go to Sentry, so the tap handler does not throw.
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Sentry.capture(e);
                }
            }
        });

        // Taps on the row or on the analysis text are reported as clicks outside the options.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
        holder.hintContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * For example, question_number 7 and title "Reading" give "7. Reading".
     */
    private void bindTitle(RecyclerView.ViewHolder holder) {
        ((SingleOptionFragment.TitleVH) holder).title.setText(exercise.question_number + ". " + exercise.title);
        ((SingleOptionFragment.TitleVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    private void bindContent(RecyclerView.ViewHolder holder) {
        // Because holders are never recycled, a non-empty content view means this holder already
        // rendered the stem, so the stem is not loaded again on rebind.
        if (TextUtils.isEmpty(((SingleOptionFragment.ContentVH) holder).content.getText().toString().trim()))
            RichTextUtil.load(holder.itemView.getContext(), exercise.stem, ((SingleOptionFragment.ContentVH) holder).content, getQuestionNumber());
        ((SingleOptionFragment.ContentVH) holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ((SingleOptionFragment.ContentVH) holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * The placeholder has nothing to show; only tap forwarding is attached.
     */
    private void bindPlaceHolder(SingleOptionFragment.PlaceHolderVH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * Looks up the read-only TextView once, when the holder is created.
     */
    public static class ReadOnlyVH extends RecyclerView.ViewHolder {
        private TextView textView;

        public ReadOnlyVH(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.read_only);
        }
    }

    /**
     * The question number passed to RichTextUtil.load together with the stem and analysis text.
     */
    public int getQuestionNumber() {
        return this.exercise.question_number;
    }
}
