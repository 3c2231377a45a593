/*
 * Shows one exercise as a fixed vertical list of rows in a RecyclerView: a numbered title, the
 * rich-text stem, a read-only row, an optional analysis (hint) row and a trailing placeholder. The
 * row count and each row's type depend only on whether exercise.analysis is empty, so getItemCount
 * and getItemViewType must stay in step. Every bind method sizes its text from the stored "font"
 * setting halved and sends taps outside the answer options to ActionUtil.onNotOptionAreaClick.
 * Tapping the hint button flips analysisVisible on the Exercise and rebinds all rows, which swaps
 * the button for the analysis text.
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

public class SubjectMaterialBottomAdapter extends RecyclerView.Adapter {

    /**
     * Public and shared with whoever built the adapter. Its analysis, analysisVisible, stem, title
     * and question_number fields are read on every bind, so changes made to it elsewhere show on
     * the next rebind.
     */
    public Exercise exercise;

    /**
     * View-type codes produced by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the values must stay distinct.
     */
    public static final int ITEM_VIEW_TYPE_TITLE = 0;
    public static final int ITEM_VIEW_TYPE_CONTENT = 1;
    public static final int ITEM_VIEW_TYPE_READ_ONLY = 2;
    public static final int ITEM_VIEW_TYPE_HINT = 3;
    public static final int ITEM_VIEW_TYPE_PLACE_HOLDER = 4;

    public SubjectMaterialBottomAdapter(Exercise exercise) {
        this.exercise = exercise;
        // Called in the constructor because RecyclerView does not allow stable-id mode to change
        // once the adapter has registered observers. Stable ids let rows be matched across the
        // notifyDataSetChanged call made by the hint toggle.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, because each position always carries the same kind
        // of row for a given analysis state.
        return position;
    }

    @Override
    public int getItemCount() {
        // With no analysis there are four rows: title, content, read-only and placeholder. With an
        // analysis there are five, and the hint row is inserted at position 3.
        return TextUtils.isEmpty(exercise.analysis) ? 4 : 5;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty analysis, positions 0 to 3 map to types 0, 1, 2 and 4. With a non-empty
        // analysis, positions 0 to 4 map to 0, 1, 2, 3 and 4. Any position past the fixed ones
        // falls through to the placeholder.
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
        // Each layout is paired with the holder class that the matching bind method casts to. Only
        // the five codes from getItemViewType reach this switch, so every case in use sets holder.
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
        // Keeping the holder out of the recycle pool means a row's views, including rich text
        // already loaded into the content row, are never reused for another position.
        holder.setIsRecyclable(false);
        // Dispatches on the type recomputed from the position. The casts inside the bind methods
        // rely on the holder having been created for that same type.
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

    private void bindHint(final SingleOptionFragment.HintVH holder) {
        // Exactly one of the button and the analysis block is visible: analysisVisible false shows
        // the button, and true shows the analysis.
        holder.hintBtn.setVisibility(exercise.analysisVisible ? View.GONE : View.VISIBLE);
        holder.hintContentLl.setVisibility(exercise.analysisVisible ? View.VISIBLE : View.GONE);
        // The analysis is loaded on every bind, including each rebind after the toggle.
        RichTextUtil.load(holder.itemView.getContext(), exercise.analysis, holder.hintContent, getQuestionNumber());
        // Text size is the stored "font" value halved with integer division, falling back to
        // FontSizeDialog.Size.MIDDLE.size_px when nothing is stored. For example, a stored 33
        // gives 16.
        holder.hintContent.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.hintTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.hintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the Exercise, so the choice survives rebinds and is seen by
                // anything else that holds that object.
                exercise.analysisVisible = !exercise.analysisVisible;
                // Rebinding all rows applies the new visibility. Any exception here is reported to
                // Sentry instead of escaping the click handler.
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Sentry.capture(e);
                }
            }
        });

        // Taps on the row or on the analysis text count as taps outside the answer options.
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
     * Sets only the text size and the tap handler. No text is assigned here, so the row shows
     * whatever its layout supplies.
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

    /**
     * The title reads "<question_number>. <title>"; for example, 3 and "Reading" give "3.
     * Reading".
     */
    protected void bindTitle(RecyclerView.ViewHolder holder) {
        ((SingleOptionFragment.TitleVH) holder).title.setText(exercise.question_number + ". " + exercise.title);
        ((SingleOptionFragment.TitleVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    protected void bindContent(RecyclerView.ViewHolder holder) {
        // The stem is loaded only while the content view is still blank. Rebinding the same
        // holder, such as after the hint toggle, keeps the rendered text instead of loading it
        // again.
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
     * The placeholder shows no data and only forwards taps as non-option clicks.
     */
    protected void bindPlaceHolder(SingleOptionFragment.PlaceHolderVH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * Holder for the read-only row; its TextView is looked up once by R.id.read_only when the
     * holder is created.
     */
    public static class ReadOnlyVH extends RecyclerView.ViewHolder {
        private TextView textView;

        public ReadOnlyVH(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.read_only);
        }
    }

    /**
     * Returns question_number of the current exercise. bindHint and bindContent pass it to
     * RichTextUtil.load along with the text they render.
     */
    public int getQuestionNumber() {
        return this.exercise.question_number;
    }
}
