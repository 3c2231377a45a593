/*
 * Supplies the rows for one exercise's scrolling page: a numbered title, the question stem, a
 * read-only block, an optional step-explanation hint, and a trailing placeholder. Whether the hint
 * row exists depends only on whether the exercise's step explanation text is empty, so
 * getItemCount and getItemViewType must keep agreeing on that test. Each text row takes its size
 * from the "font" value stored through Sputils, halved. Taps on any row go to
 * ActionUtil.onNotOptionAreaClick. The hint button flips the exercise's expand flag and redraws
 * every row.
 */
package com.dalrotia.adapters.shenlun;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.fragment.practice.SingleOptionFragment;

import io.sentry.Sentry;

public class BottomAdapter extends RecyclerView.Adapter {

    private static final int ITEM_VIEW_TYPE_TITLE = 0;
    private static final int ITEM_VIEW_TYPE_CONTENT = 1;
    private static final int ITEM_VIEW_TYPE_READ_ONLY = 2;
    private static final int ITEM_VIEW_TYPE_HINT = 3;
    private static final int ITEM_VIEW_TYPE_PLACE_HOLDER = 4;
    /**
     * This is the one exercise every row reads from. The hint button also writes the
     * step-explanation expand flag back into it, so the expanded state survives rebinds.
     */
    private ShenlunResult.ShenLunExercise shenLunExercise;

    public BottomAdapter(ShenlunResult.ShenLunExercise shenLunExercise) {
        this.shenLunExercise = shenLunExercise;
        // The id is simply the position. Within one layout, a given position always holds the same
        // kind of row, so ids stay fixed while the explanation stays empty or non-empty. Stable
        // ids let notifyDataSetChanged match existing holders to their rows.
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Without a step explanation there are four rows: title, stem, read-only and placeholder.
        // With one there are five, because the hint is inserted at position 3.
        if (TextUtils.isEmpty(shenLunExercise.getStep_explanation_str())) {
            return 4;
        } else {
            return 5;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This must mirror getItemCount. With an empty explanation, position 3 is the placeholder.
        // Otherwise position 3 is the hint and position 4 is the placeholder.
        if (TextUtils.isEmpty(shenLunExercise.getStep_explanation_str())) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_TITLE;
            } else if (position == 1) {
                return ITEM_VIEW_TYPE_CONTENT;
            } else if (position == 2) {
                return ITEM_VIEW_TYPE_READ_ONLY;
            } else {
                //占位item
                return ITEM_VIEW_TYPE_PLACE_HOLDER;
            }

        } else {
            if (position == 0) {
                return ITEM_VIEW_TYPE_TITLE;
            } else if (position == 1) {
                return ITEM_VIEW_TYPE_CONTENT;
            } else if (position == 2) {
                return ITEM_VIEW_TYPE_READ_ONLY;
            } else if (position == 3) {
                return ITEM_VIEW_TYPE_HINT;
            } else {
                //占位item
                return ITEM_VIEW_TYPE_PLACE_HOLDER;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // getItemViewType produces only these five types and each has a case, so the null left by
        // default is not returned for them.
        RecyclerView.ViewHolder vh = null;
        switch (type) {
            case ITEM_VIEW_TYPE_TITLE: {
                // The title, content, hint and placeholder holders are the ones declared in
                // SingleOptionFragment. Only the read-only row uses this class's own holder.
                vh = new SingleOptionFragment.TitleVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_single_option_title, viewGroup, false));
                break;
            }
            case ITEM_VIEW_TYPE_CONTENT: {
                vh = new SingleOptionFragment.ContentVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_single_option_content, viewGroup, false));
                break;
            }
            case ITEM_VIEW_TYPE_READ_ONLY: {
                vh = new ReadOnlyVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_shenlun_exercise_read_only, viewGroup, false));
                break;
            }
            case ITEM_VIEW_TYPE_HINT: {
                vh = new SingleOptionFragment.HintVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_single_option_hint, viewGroup, false));
                break;
            }
            case ITEM_VIEW_TYPE_PLACE_HOLDER: {
                vh = new SingleOptionFragment.PlaceHolderVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_single_option_place_holder, viewGroup, false));
                break;
            }
            default:
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        //防止item复用
        vh.setIsRecyclable(false);
        // Binding switches on the type recomputed from the position. The bind methods then cast
        // the holder, which relies on onCreateViewHolder having built the matching holder class
        // for that type.
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_TITLE: {
                bindTitle(vh);
                break;
            }
            case ITEM_VIEW_TYPE_CONTENT: {
                bindContent(vh);
                break;
            }
            case ITEM_VIEW_TYPE_READ_ONLY: {
                bindReadOnly(vh);
                break;
            }
            case ITEM_VIEW_TYPE_HINT: {
                SingleOptionFragment.HintVH hintVH = (SingleOptionFragment.HintVH) vh;
                bindHint(hintVH);
                break;
            }
            case ITEM_VIEW_TYPE_PLACE_HOLDER: {
                bindPlaceHolder((SingleOptionFragment.PlaceHolderVH) vh);
                break;
            }
            default:
                break;
        }

    }

    /**
     * No text is set here, only the size and the tap handler. The size is the stored "font" value
     * halved with integer division, so a stored 33 gives 16.
     */
    private void bindReadOnly(RecyclerView.ViewHolder vh) {
        ((ReadOnlyVH) vh).textView.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * Holder for the read-only row. It looks up its TextView once, when it is created.
     */
    public static class ReadOnlyVH extends RecyclerView.ViewHolder {
        private TextView textView;

        public ReadOnlyVH(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.read_only);
        }
    }

    /**
     * The title text comes from the shenlun_practice_title format string, with the question number
     * and the title as arguments. The same halved font size as the other rows is then applied.
     */
    private void bindTitle(RecyclerView.ViewHolder vh) {
        ((SingleOptionFragment.TitleVH) vh).title.setText(vh.itemView.getContext().getString(R.string.shenlun_practice_title,
                shenLunExercise.getQuestion_number(), shenLunExercise.getTitle()));
        ((SingleOptionFragment.TitleVH) vh).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * The stem is loaded only while the content view's trimmed text is empty. A rebind of an
     * already filled holder, such as the one after the hint toggle's notifyDataSetChanged, keeps
     * the rendered stem instead of loading it again. The size and the listener are still reset on
     * every bind.
     */
    private void bindContent(RecyclerView.ViewHolder vh) {
        if (TextUtils.isEmpty(((SingleOptionFragment.ContentVH) vh).content.getText().toString().trim())) {
            RichTextUtil.load(vh.itemView.getContext(), shenLunExercise.getStem(), ((SingleOptionFragment.ContentVH) vh).content, getQuestionNumber());
        }
        ((SingleOptionFragment.ContentVH) vh).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ((SingleOptionFragment.ContentVH) vh).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * Exactly one of the button and the expanded content is visible, chosen by the exercise's
     * expand flag: collapsed shows the button, expanded shows the content. Unlike the stem, the
     * explanation is reloaded on every bind, and both hint texts get the halved font size.
     */
    private void bindHint(SingleOptionFragment.HintVH hintViewHolder) {
        hintViewHolder.hintBtn.setVisibility(shenLunExercise.isStep_explanation_expand() ? View.GONE : View.VISIBLE);
        hintViewHolder.hintContentLl.setVisibility(shenLunExercise.isStep_explanation_expand() ? View.VISIBLE : View.GONE);
        RichTextUtil.load(hintViewHolder.itemView.getContext(), shenLunExercise.getStep_explanation_str(), hintViewHolder.hintContent, getQuestionNumber());
        hintViewHolder.hintContent.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        hintViewHolder.hintTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        hintViewHolder.hintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the model first, then all rows are redrawn so that
                // bindHint reads the new value. Any exception from the refresh is sent to Sentry
                // instead of leaving the click handler.
                shenLunExercise.setStep_explanation_expand(!shenLunExercise.isStep_explanation_expand());
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Sentry.capture(e);
                }
            }
        });
        hintViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
        // The hint text has its own handler, so a tap on it reports like a tap anywhere else on
        // the row.
        hintViewHolder.hintContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * The placeholder row holds no content and carries only the tap handler.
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
     * This is passed to RichTextUtil.load together with both the stem and the explanation.
     */
    public int getQuestionNumber() {
        return shenLunExercise.getQuestion_number();
    }
}
