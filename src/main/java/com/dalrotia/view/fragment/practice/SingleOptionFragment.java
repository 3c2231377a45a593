/*
 * Renders one single-choice exercise as a vertical list: a numbered title, the rich-text stem, one
 * row per choice, an analysis hint row when the exercise has analysis text, and a trailing
 * placeholder row. initData fetches the exercise from the host PracticeActivity using the id
 * stored by newInstance and attaches SingleOptionAdapter. Tapping a choice selects only that
 * choice, records the question in PracticeManager's shared count pool and schedules
 * ActionUtil.onSingleOptionItemClick after 300 ms; long-pressing toggles exclusion. Taps elsewhere
 * go to ActionUtil.onNotOptionAreaClick. The fragment is registered with EventBus from
 * initListener until onDestroy so it can re-render when the font size changes.
 */
package com.dalrotia.view.fragment.practice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.manager.GlobalHandler;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.Option;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.event.SaveRecordEvent;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.RichTextUtil;
import com.zzhoujay.richtext.RichText;

import io.sentry.Sentry;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleOptionFragment extends BaseFragment {
    /**
     * The id is stored under "exercise_id", the key initData reads back to look the exercise up in
     * the host activity.
     */
    public static Fragment newInstance(String exerciseId) {
        Bundle bundle = new Bundle();
        bundle.putString("exercise_id", exerciseId);
        SingleOptionFragment fragment = new SingleOptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.options) RecyclerView options;
    @BindView(R.id.root) LinearLayout root;

    @Override
    protected int getLayout() {
        return R.layout.fragment_single_option;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The host must be PracticeActivity. If the lookup yields anything other than an Exercise,
        // including null, no adapter is set and the list stays empty; the later adapter null
        // checks cover that case.
        BaseExercise baseExercise = ((PracticeActivity) getActivity()).getExerciseById(getArguments().getString("exercise_id"));
        if (baseExercise instanceof Exercise) {
            setAdapterToRcv((Exercise) baseExercise);
        }
    }

    @Override
    protected void initListener() {
        // Taps on empty space around the list are treated like taps outside the choices.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
        // The guard stops a second registration, which EventBus rejects with an exception, if
        // initListener runs again for this instance.
        if (!EventBus.getDefault().isRegistered(SingleOptionFragment.this)) {
            EventBus.getDefault().register(SingleOptionFragment.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initListener.
        EventBus.getDefault().unregister(SingleOptionFragment.this);
        // The question number is the value every RichTextUtil load in the adapter receives, so
        // clearing by it releases this page's rich text. Clearing is skipped when no adapter was
        // set or the number is 0, and any exception is ignored.
        if (adapter != null && adapter.getQuestionNumber() != 0) {
            try {
                RichText.clear(adapter.getQuestionNumber());
                LogUtils.i("-----clear rich text: " + adapter.getQuestionNumber());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Delivered on the main thread, so the rebind can touch views directly; each rebind re-reads
     * the stored font size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static class TitleVH extends RecyclerView.ViewHolder {
        public TextView title;
        public TitleVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public static class ContentVH extends RecyclerView.ViewHolder {
        public TextView content;
        public ContentVH(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public static class OptionVH extends RecyclerView.ViewHolder {
        public TextView index;
        public ImageView exclude;
        public TextView content;
        public OptionVH(View itemView) {
            super(itemView);
            index = (TextView) itemView.findViewById(R.id.index);
            exclude = (ImageView) itemView.findViewById(R.id.iv_exclude);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public static class HintVH extends RecyclerView.ViewHolder {
        public RelativeLayout hintBtn;
        public LinearLayout hintContentLl;
        public TextView hintTitle;
        public TextView hintContent;
        public HintVH(View itemView) {
            super(itemView);
            hintBtn = (RelativeLayout) itemView.findViewById(R.id.hint_btn);
            hintContentLl = (LinearLayout) itemView.findViewById(R.id.ll_hint_content);
            hintTitle = (TextView) itemView.findViewById(R.id.hint_title);
            hintContent = (TextView) itemView.findViewById(R.id.hint_content);
        }
    }

    public static class PlaceHolderVH extends RecyclerView.ViewHolder {
        public PlaceHolderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Removing the item animator means the frequent notifyDataSetChanged calls redraw rows without
     * change animations.
     */
    protected void setAdapterToRcv(Exercise exercise){
        adapter = new SingleOptionAdapter(exercise);
        options.setLayoutManager(new LinearLayoutManager(getContext()));
        options.setItemAnimator(null);
        options.setAdapter(adapter);
    }

    private SingleOptionAdapter adapter;

    /**
     * Rows are laid out as title at 0, stem at 1, choices from 2, then the hint row (only when
     * analysis is non-empty) and a placeholder as the last row. Selection, exclusion and hint
     * visibility are stored on the Exercise and Option objects, so every rebind redraws from them.
     */
    public static class SingleOptionAdapter extends RecyclerView.Adapter{
        protected Exercise exercise;
        private static final int ITEM_VIEW_TYPE_TITLE = 0;
        private static final int ITEM_VIEW_TYPE_CONTENT = 1;
        private static final int ITEM_VIEW_TYPE_OPTION = 2;
        private static final int ITEM_VIEW_TYPE_HINT = 3;
        private static final int ITEM_VIEW_TYPE_PLACE_HOLDER = 4;

        public SingleOptionAdapter(Exercise exercise) {
            this.exercise = exercise;
            // Combined with getItemId returning the position, each row keeps the same id across
            // notifyDataSetChanged calls.
            setHasStableIds(true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            switch (viewType){
                case ITEM_VIEW_TYPE_TITLE:
                    vh = new TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_title, parent, false));
                    break;

                case ITEM_VIEW_TYPE_CONTENT:
                    vh = new ContentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_content, parent, false));
                    break;

                case ITEM_VIEW_TYPE_OPTION:
                    vh = new OptionVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_option, parent, false));
                    break;

                case ITEM_VIEW_TYPE_HINT:
                    vh = new HintVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_hint, parent, false));
                    break;

                case ITEM_VIEW_TYPE_PLACE_HOLDER:
                    vh = new PlaceHolderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_place_holder, parent, false));
                    break;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are never recycled, so each keeps the rich text it already rendered; the
            // empty-text checks in bindOption and bindContent rely on this to skip reloading on
            // rebinds.
            holder.setIsRecyclable(false);
            switch (getItemViewType(position)){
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

        private void bindHint(HintVH holder) {
            // The button shows while analysis is hidden and the analysis block shows once it is
            // revealed; the two are never visible together.
            holder.hintBtn.setVisibility(exercise.analysisVisible ? View.GONE : View.VISIBLE);
            holder.hintContentLl.setVisibility(exercise.analysisVisible ? View.VISIBLE : View.GONE);
            RichTextUtil.load(holder.itemView.getContext(), exercise.analysis, holder.hintContent, getQuestionNumber());

            //设置字体
            holder.hintContent.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
            // The stored font value, defaulting to MIDDLE's size, is halved with integer division
            // before setTextSize, which takes sp; for example, a stored 33 becomes 16.
            holder.hintTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
            holder.hintBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the exercise, so the revealed state survives the full
                    // rebind that follows; notify failures are reported to Sentry instead of
                    // crashing.
                    exercise.analysisVisible = !exercise.analysisVisible;
                    try{
                        notifyDataSetChanged();
                    }catch (Exception e){
                        Sentry.capture(e);
                    }
                }
            });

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
            // Subtracts the title and stem rows: with four choices, positions 2 to 5 map to
            // choices 0 to 3.
            final Option item = exercise.choices.get(position - 2);
            ((OptionVH) holder).index.setText(item.index);
            ((OptionVH) holder).index.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
            // Rich text is loaded only while the view is still blank, so rebinds after a selection
            // or font change leave the rendered choice text in place.
            if(TextUtils.isEmpty(((OptionVH) holder).content.getText().toString().trim())){
                RichTextUtil.loadWithoutImageClick(item.choice, ((OptionVH) holder).content, getQuestionNumber());
            }
            ((OptionVH) holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);

            // An excluded choice is greyed out with the excluded background and never shows as
            // activated; otherwise the index is activated only when is_selected is 1, and its
            // colours come from the selector.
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
                ((OptionVH) holder).content.setTextColor(((OptionVH) holder).content.getResources().getColor(R.color.c2a2e3d));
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
                    // Returning true consumes the long press so the click listener does not fire
                    // as well.
                    return true;
                }
            });

            // The whole row reacts like its text, so tapping anywhere on a choice counts.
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
            // The stem is loaded once per holder, for the same reason as the choice text.
            if(TextUtils.isEmpty(((ContentVH) holder).content.getText().toString().trim())){
                RichTextUtil.load(holder.itemView.getContext(), exercise.stem, ((ContentVH) holder).content, getQuestionNumber());
            }
            ((ContentVH) holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
            ((ContentVH) holder).content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtil.onNotOptionAreaClick();
                }
            });
        }

        /**
         * For example, question_number 5 produces "5. " followed by the title.
         */
        private void bindTitle(RecyclerView.ViewHolder holder) {
            ((TitleVH) holder).title.setText(exercise.question_number + ". " + exercise.title);
            ((TitleVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtil.onNotOptionAreaClick();
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, which is stable because the row layout for an
            // exercise never reorders.
            return position;
        }

        @Override
        public int getItemCount() {
            // Two fixed rows plus the placeholder, and one more when there is analysis: four
            // choices give 7 rows without analysis and 8 with it.
            return exercise.choices.size() + (TextUtils.isEmpty(exercise.analysis) ? 3 : 4);
        }

        @Override
        public int getItemViewType(int position) {
            // With analysis and four choices (8 rows), position 6 is the hint and 7 the
            // placeholder; without analysis (7 rows), 6 is the placeholder.
            if (TextUtils.isEmpty(exercise.analysis)){
                if(position == 0){ // title
                    return ITEM_VIEW_TYPE_TITLE;
                }else if(position == 1){ // content
                    return ITEM_VIEW_TYPE_CONTENT;
                }else if(position == getItemCount() - 1){ // place holder
                    return ITEM_VIEW_TYPE_PLACE_HOLDER;
                }else{ // option
                    return ITEM_VIEW_TYPE_OPTION;
                }
            }else{
                if(position == 0){ // title
                    return ITEM_VIEW_TYPE_TITLE;
                }else if(position == 1){ // content
                    return ITEM_VIEW_TYPE_CONTENT;
                }else if(position == getItemCount() - 1){ // place holder
                    return ITEM_VIEW_TYPE_PLACE_HOLDER;
                }else if(position == getItemCount() - 2){ // hint
                    return ITEM_VIEW_TYPE_HINT;
                }else{ // option
                    return ITEM_VIEW_TYPE_OPTION;
                }
            }
        }

        private void onItemLongClick(Option item) {
            // Excluding also clears any selection; un-excluding leaves the choice unselected.
            item.is_excluded = !item.is_excluded;
            if (item.is_excluded) item.is_selected = 0;
            try{
                notifyDataSetChanged();
            }catch (Exception e){
                Sentry.capture(e);
            }
        }

        private void onItemClick(Option item) {
            // A tap on an excluded choice only lifts the exclusion; it neither selects the choice,
            // records the question nor moves on.
            if (item.is_excluded) {
                item.is_excluded = false;
                item.is_selected = 0;
                try{
                    notifyDataSetChanged();
                }catch (Exception e){
                    Sentry.capture(e);
                }
                return;
            }

            // The selection must be set before nextPage, which checks is_selected.
            refreshOptionSelected(item);
            operateRecordPool();
            nextPage(item);
        }

        protected void refreshOptionSelected(Option item) {
            // Choices are matched by their index string: the matching choice gets 1 and every
            // other gets 0, so at most one index value is selected.
            for (Option opt : exercise.choices) {
                if (opt.index.equals(item.index)) {
                    opt.is_selected = 1;
                }else{
                    opt.is_selected = 0;
                }
            }
            try{
                notifyDataSetChanged();
            }catch (Exception e){
                Sentry.capture(e);
            }
        }

        /**
         * The pool holds question ids as strings and gains this question only if it is not already
         * there. Once it has 10 or more entries, a SaveRecordEvent is posted on every answered
         * click, since the pool is not cleared here. For example, with 9 ids, answering a new
         * question makes 10 and posts.
         */
        private void operateRecordPool() {
            boolean contain = false;
            ArrayList<String> recordPool = PracticeManager.getInstance().countPool;
            for (String questionId : recordPool) {
                if (questionId.equals(String.valueOf(exercise.question_id))) {
                    contain = true;
                }
            }
            if(!contain){
                PracticeManager.getInstance().countPool.add(String.valueOf(exercise.question_id));
            }
            if (PracticeManager.getInstance().countPool.size() >= 10) {
                EventBus.getDefault().post(new SaveRecordEvent());
            }
        }

        protected void nextPage(Option item) {
            // The jump happens only for a selected choice and is delayed by JUMP_NEXT_INTERVAL
            // milliseconds on the global handler, so the selection can be drawn first.
            if(item.is_selected == 0) return;

            GlobalHandler.getInstance().postAfter(new Runnable() {
                @Override
                public void run() {
                    ActionUtil.onSingleOptionItemClick();
                }
            }, SingleOptionAdapter.JUMP_NEXT_INTERVAL);
        }

        public static final long JUMP_NEXT_INTERVAL = 300;

        /**
         * Protected so subclasses can supply other backgrounds for excluded and normal index
         * badges.
         */
        protected int getExcludedIndexBackground() {
            return  R.drawable.shape_exercise_option_excluded;
        }

        protected int getNormalIndexBackground() {
            return R.drawable.selector_exercise_option_activated;
        }

        /**
         * Used both as the title prefix and as the number passed with every rich-text load and to
         * RichText.clear.
         */
        public int getQuestionNumber(){
            return exercise.question_number;
        }
    }
}
