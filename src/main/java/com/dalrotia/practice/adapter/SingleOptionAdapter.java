/*
 * Renders one choice question as a RecyclerView list and handles answering it. Rows are laid out
 * by position: title, choose-question flag, stem, one row per entry in exercise.choices, an
 * analysis hint row only when exercise.analysis is non-empty, and a trailing placeholder. Taps and
 * long presses change the is_selected and is_excluded flags on the Exercise's Option objects, then
 * redraw the whole list. A normal tap also records the question id in PracticeManager's countPool
 * and calls nextPage. Subclasses override refreshOptionSelected, nextPage and the two
 * index-background hooks.
 */
package com.dalrotia.practice.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.adapters.evaluate.MixedPaperZhuGuanHaveMaterialBottomAdapter;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.manager.GlobalHandler;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.Option;
import com.dalrotia.practice.event.SaveRecordEvent;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.RichTextUtil;

import io.sentry.Sentry;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SingleOptionAdapter extends RecyclerView.Adapter {

    /**
     * Delay in milliseconds between a selection and the scheduled page change. The material
     * subclass reuses it.
     */
    public static final long JUMP_NEXT_INTERVAL = 300;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM_VIEW_TYPE_TITLE = 0;
    private static final int ITEM_VIEW_TYPE_CONTENT = 1;
    private static final int ITEM_VIEW_TYPE_OPTION = 2;
    private static final int ITEM_VIEW_TYPE_HINT = 3;
    private static final int ITEM_VIEW_TYPE_PLACE_HOLDER = 4;
    private static final int ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG = 5;
    /**
     * This exercise's choices are changed in place. Selection and exclusion state lives on its
     * Option objects, not in the adapter.
     */
    protected Exercise exercise;

    public SingleOptionAdapter(Exercise exercise) {
        this.exercise = exercise;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the stable id. An id keeps meaning the same row only while the
        // choice count and the presence of analysis stay unchanged.
        return position;
    }

    @Override
    public int getItemCount() {
        // There are four fixed rows (title, flag, stem and placeholder), one hint row when
        // analysis is non-empty, and one row per choice. With 4 choices and an analysis, that
        // gives 5 + 4 = 9 rows.
        return (TextUtils.isEmpty(exercise.analysis) ? 4 : 5) + exercise.choices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without analysis and with 4 choices, the count is 8. Positions 3 to 6 are options and 7
        // is the placeholder.
        if (TextUtils.isEmpty(exercise.analysis)) {
            return position == 0 ? ITEM_VIEW_TYPE_TITLE :
                    position == 1 ? ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG :
                            position == 2 ? ITEM_VIEW_TYPE_CONTENT :
                                    position != getItemCount() - 1 ? ITEM_VIEW_TYPE_OPTION : ITEM_VIEW_TYPE_PLACE_HOLDER;
        }
        // With analysis, the second-to-last row becomes the hint. With 4 choices the count is 9:
        // positions 3 to 6 are options, 7 is the hint and 8 is the placeholder.
        return position == 0 ? ITEM_VIEW_TYPE_TITLE :
                position == 1 ? ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG :
                        position == 2 ? ITEM_VIEW_TYPE_CONTENT :
                                position != getItemCount() - 1 ?
                                        position == getItemCount() - 2 ? ITEM_VIEW_TYPE_HINT : ITEM_VIEW_TYPE_OPTION :
                                        ITEM_VIEW_TYPE_PLACE_HOLDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown view type. getItemViewType only returns the six codes handled
        // here.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_TITLE:
                viewHolder = new TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_title, parent, false));
                break;
            case ITEM_VIEW_TYPE_CONTENT:
                viewHolder = new ContentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_content, parent, false));
                break;
            case ITEM_VIEW_TYPE_OPTION:
                viewHolder = new OptionVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_option, parent, false));
                break;
            case ITEM_VIEW_TYPE_HINT:
                viewHolder = new HintVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_hint, parent, false));
                break;
            case ITEM_VIEW_TYPE_PLACE_HOLDER:
                viewHolder = new PlaceHolderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_place_holder, parent, false));
                break;
            case ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG:
                // The flag row reuses the holder class defined in
                // MixedPaperZhuGuanHaveMaterialBottomAdapter, and bindChooseAbleVH casts to that
                // same type.
                viewHolder = new MixedPaperZhuGuanHaveMaterialBottomAdapter.ChooseAbleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_choose_able_flag, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is marked non-recyclable, so a rebound holder still shows the text it
        // already loaded. The empty-text checks in bindContent and bindOption use this to skip
        // reloading.
        holder.setIsRecyclable(false);
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_TITLE:
                bindTitle(holder);
                break;
            case ITEM_VIEW_TYPE_CONTENT:
                bindContent(holder);
                break;
            case ITEM_VIEW_TYPE_OPTION:
                bindOption(holder, position);
                break;
            case ITEM_VIEW_TYPE_HINT:
                bindHint((HintVH) holder);
                break;
            case ITEM_VIEW_TYPE_PLACE_HOLDER:
                bindPlaceHolder((PlaceHolderVH) holder);
                break;
            case ITEM_VIEW_TYPE_CHOOSE_ABLE_FLAG:
                bindChooseAbleVH(holder);
                break;
            default:
                break;
        }
    }

    private void bindChooseAbleVH(RecyclerView.ViewHolder holder) {
        // For a choose question, the row shows choose_question_tip and forwards taps like the
        // other non-option rows. Otherwise its height is set to 0, so the row takes no space while
        // option positions still start at 3.
        if (exercise.is_choose_question) {
            ((MixedPaperZhuGuanHaveMaterialBottomAdapter.ChooseAbleVH) holder).chooseAbleFlag.setText(exercise.choose_question_tip);
            ((MixedPaperZhuGuanHaveMaterialBottomAdapter.ChooseAbleVH) holder).chooseAbleFlag.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtil.onNotOptionAreaClick();
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    private void bindPlaceHolder(PlaceHolderVH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    private void bindHint(final HintVH holder) {
        // The button and the content are never shown together. The button shows while
        // analysisVisible is false, and the content shows once it is true.
        holder.hintBtn.setVisibility(exercise.analysisVisible ? View.GONE : View.VISIBLE);
        holder.hintContentLl.setVisibility(!exercise.analysisVisible ? View.GONE : View.VISIBLE);
        RichTextUtil.load(holder.itemView.getContext(), exercise.analysis, holder.hintContent, getQuestionNumber());
        // The font setting is read from Sputils under "font", with the MIDDLE size as default, and
        // halved before setTextSize. Every row type applies this same rule.
        holder.hintContent.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.hintTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.hintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the Exercise and the whole list is redrawn, so the next
                // bind swaps which of the two views is shown.
                exercise.analysisVisible = !exercise.analysisVisible;
                // notifyDataSetChanged throws IllegalStateException if called while RecyclerView
                // is computing a layout or scrolling. Any exception is reported to Sentry instead
                // of crashing the app.
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Sentry.capture(e);
                }
            }
        });
        // Taps on the row and on the analysis text outside the button go to
        // ActionUtil.onNotOptionAreaClick, as with the title, stem and placeholder rows.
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

    @SuppressLint("ResourceType")
    private void bindOption(RecyclerView.ViewHolder holder, int position) {
        // Options start at position 3, after the title, flag and stem rows, so position 3 maps to
        // choice 0.
        final Option item = exercise.choices.get(position - 3);
        ((OptionVH) holder).index.setText(item.index);
        ((OptionVH) holder).index.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        // Rich text is loaded only while the content view is blank, so rebinds after
        // notifyDataSetChanged do not reload it. Font size and colours are still reapplied on
        // every bind.
        if (TextUtils.isEmpty(((OptionVH) holder).content.getText().toString().trim())) {
            RichTextUtil.loadWithoutImageClick(item.choice, ((OptionVH) holder).content, getQuestionNumber());
        }
        ((OptionVH) holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        // An excluded option shows the exclude icon, greys out its index and text, and is never
        // drawn as activated. Otherwise activation follows is_selected == 1, and the colours come
        // from the normal selectors.
        if (item.is_excluded) {
            ((OptionVH) holder).exclude.setVisibility(View.VISIBLE);
            ((OptionVH) holder).index.setBackgroundResource(getExcludedIndexBackground());
            ((OptionVH) holder).index.setActivated(false);
            ((OptionVH) holder).index.setTextColor(((OptionVH) holder).index.getResources().getColor(R.color.cb3b3b3));
            ((OptionVH) holder).content.setTextColor(((OptionVH) holder).content.getResources().getColor(R.color.cb3b3b3));
        } else {
            ((OptionVH) holder).exclude.setVisibility(View.GONE);
            ((OptionVH) holder).index.setBackgroundResource(getNormalIndexBackground());
            ((OptionVH) holder).index.setActivated(item.is_selected == 1);
            ((OptionVH) holder).index.setTextColor(((OptionVH) holder).index.getResources().getColorStateList(R.drawable.selector_exercise_option_txt_color));
            ((OptionVH) holder).content.setTextColor(((OptionVH) holder).content.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
        }
        ((OptionVH) holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
        ((OptionVH) holder).content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(item);
                // Returning true consumes the long press, so it does not also trigger a click.
                return true;
            }
        });
        // The same click and long-press handlers are set on the content text and on the whole row.
        // A press anywhere on the option reaches onItemClick or onItemLongClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(item);
                return true;
            }
        });
    }


    private void bindContent(RecyclerView.ViewHolder holder) {
        // The stem loads only into a blank view, for the same reason as the option text.
        if (TextUtils.isEmpty(((ContentVH) holder).content.getText().toString().trim())) {
            RichTextUtil.load(holder.itemView.getContext(), exercise.stem, ((ContentVH) holder).content, getQuestionNumber());
        }
        ((ContentVH) holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ((ContentVH) holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * The title row reads the question number, a period and a space, then the title. For example,
     * number 3 gives "3. " followed by the title. Taps on it are forwarded to
     * onNotOptionAreaClick.
     */
    private void bindTitle(RecyclerView.ViewHolder holder) {
        ((TitleVH) holder).title.setText(exercise.question_number + ". " + exercise.title);
        ((TitleVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    /**
     * A long press toggles exclusion, and excluding also clears the selection. Un-excluding leaves
     * the option unselected, because exclusion already set it to 0 and a tap on an excluded option
     * never selects it.
     */
    private void onItemLongClick(Option item) {
        item.is_excluded = !item.is_excluded;
        if (item.is_excluded) {
            item.is_selected = 0;
        }
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            Sentry.capture(e);
        }
    }

    /**
     * A tap on an excluded option only restores it, unselected. It does not record the question or
     * change the page.
     */
    private void onItemClick(Option item) {
        if (item.is_excluded) {
            item.is_excluded = false;
            item.is_selected = 0;
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                Sentry.capture(e);
            }
        } else {
            // Order matters: nextPage checks is_selected, so the selection must be updated first.
            // The record pool is updated on every non-excluded tap, including a tap that deselects
            // in the multiple-choice subclass.
            refreshOptionSelected(item);
            operateRecordPool();
            nextPage(item);
        }
    }

    /**
     * Single-choice rule: the option whose index string equals the tapped one gets 1, and all
     * others get 0. Tapping the selected option again keeps it selected.
     */
    protected void refreshOptionSelected(Option item) {
        if (!ListUtils.isEmpty(exercise.choices)) {
            for (Option option : exercise.choices) {
                if (option.index.equals(item.index)) {
                    option.is_selected = 1;
                } else {
                    option.is_selected = 0;
                }
            }
        }
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            Sentry.capture(e);
        }
    }

    private void operateRecordPool() {
        // countPool lives on the PracticeManager singleton and is shared across exercises. Each
        // question id is stored once, as a string.
        ArrayList<String> recordPool = PracticeManager.getInstance().countPool;
        boolean contain = false;
        for (String questionId : recordPool) {
            if (questionId.equals(String.valueOf(exercise.question_id))) {
                contain = true;
            }
        }
        if (!contain)
            PracticeManager.getInstance().countPool.add(String.valueOf(exercise.question_id));
        // Once the pool holds 10 or more ids, a SaveRecordEvent is posted. It is posted again on
        // every later tap while the pool stays that size, since nothing here clears it.
        if (PracticeManager.getInstance().countPool.size() >= 10) {
            EventBus.getDefault().post(new SaveRecordEvent());
        }
    }

    /**
     * Default page turn: when the tapped option is selected, ActionUtil.onSingleOptionItemClick
     * runs after JUMP_NEXT_INTERVAL through GlobalHandler, not at once. The check matters for
     * subclasses whose refreshOptionSelected can leave the tapped option unselected.
     */
    protected void nextPage(Option item) {
        if (item.is_selected == 0) {
            return;
        }
        GlobalHandler.getInstance().postAfter(new Runnable() {
            @Override
            public void run() {
                ActionUtil.onSingleOptionItemClick();
            }
        }, JUMP_NEXT_INTERVAL);
    }

    /**
     * Background hooks used by bindOption. MultiOptionAdapter returns the style-2 drawables
     * instead.
     */
    protected int getExcludedIndexBackground() {
        return R.drawable.shape_exercise_option_excluded;
    }

    protected int getNormalIndexBackground() {
        return R.drawable.selector_exercise_option_activated;
    }

    public class TitleVH extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleVH(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public class ContentVH extends RecyclerView.ViewHolder {

        public TextView content;

        public ContentVH(View itemView) {
            super(itemView);
            this.content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    /**
     * Holder for one option row, with the index label, the exclude icon and the rich-text choice.
     */
    public class OptionVH extends RecyclerView.ViewHolder {

        public TextView index, content;
        public ImageView exclude;

        public OptionVH(View itemView) {
            super(itemView);
            this.index = (TextView) itemView.findViewById(R.id.index);
            this.exclude = (ImageView) itemView.findViewById(R.id.iv_exclude);
            this.content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    /**
     * Holder for the hint row. hintBtn is the collapsed toggle, and hintContentLl wraps hintTitle
     * and hintContent, which show when the analysis is visible.
     */
    public class HintVH extends RecyclerView.ViewHolder {

        public RelativeLayout hintBtn;
        public LinearLayout hintContentLl;
        public TextView hintTitle, hintContent;

        public HintVH(View itemView) {
            super(itemView);
            this.hintBtn = (RelativeLayout) itemView.findViewById(R.id.hint_btn);
            this.hintContentLl = (LinearLayout) itemView.findViewById(R.id.ll_hint_content);
            this.hintTitle = (TextView) itemView.findViewById(R.id.hint_title);
            this.hintContent = (TextView) itemView.findViewById(R.id.hint_content);
        }
    }

    /**
     * Trailing row with no views of its own. Its only behaviour is the tap routed to
     * onNotOptionAreaClick.
     */
    public class PlaceHolderVH extends RecyclerView.ViewHolder {

        public PlaceHolderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * The question number passed to every RichTextUtil load in this adapter.
     */
    public int getQuestionNumber() {
        return exercise.question_number;
    }
}
