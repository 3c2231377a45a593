/*
 * Shows one single-choice exercise as a RecyclerView list: a title row, a stem row, one row per
 * option, an optional hint row and a trailing placeholder row. The fragment looks up the exercise
 * by the id in its arguments through the hosting practice activity and hands it to
 * LearnSingleOptionAdapter. The adapter keeps selection and exclusion state directly on the Option
 * objects and redraws the whole list after each change. Tapping an option selects it, records the
 * question in the practice manager's shared count pool and, after a short delay, asks
 * NwnActionUtil to move on; long-pressing toggles the option as excluded. The fragment also
 * listens on EventBus for font size changes and rebinds the rows so text sizes follow the stored
 * setting.
 */
package com.dalrotia.learningpackage.fragments;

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

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.base.NwnBaseFragment;
import com.dalrotia.learningpackage.beans.practice.BaseExercise;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.Option;
import com.dalrotia.learningpackage.event.ChangeFontSizeEvent;
import com.dalrotia.learningpackage.event.SaveRecordEvent;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.utils.GlobalHandler;
import com.dalrotia.learningpackage.utils.NwnActionUtil;
import com.dalrotia.learningpackage.utils.NwnRichTextUtil;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;
import com.zzhoujay.richtext.RichText;

import io.sentry.Sentry;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnPackageSingleOptionFragment extends NwnBaseFragment {

    /**
     * Null until initData finds an Exercise; onDestroy and the font event handler both check for
     * that.
     */
    private LearnSingleOptionAdapter adapter;

    RecyclerView    options;
    LinearLayout    root;

    /**
     * Only the id travels in the arguments; initData fetches the exercise again from the hosting
     * activity, so the fragment has to live inside an NwnPracticeActivity.
     */
    public static Fragment newInstance(long questionId) {
        Bundle bundle = new Bundle();
        bundle.putLong("exercise_id", questionId);
        LearnPackageSingleOptionFragment fragment = new LearnPackageSingleOptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_single_option;
    }

    @Override
    protected void initView() {
        root = (LinearLayout) findViewById(R.id.root);
        options = (RecyclerView)findViewById(R.id.options);
    }

    @Override
    protected void initData() {
        Exercise exercise = null;
        long exerciseId = getArguments().getLong("exercise_id");
        // The cast throws ClassCastException if any other activity hosts this fragment.
        NwnPracticeActivity activity = (NwnPracticeActivity) getActivity();
        BaseExercise baseExercise = activity.getExerciseById(exerciseId);
        // Any other BaseExercise subtype leaves the list without an adapter, so no rows are shown.
        if (baseExercise instanceof Exercise) {
            exercise = (Exercise) baseExercise;
            setAdapterToRcv(exercise);
        }
    }

    @Override
    protected void initListener() {
        // Taps on the background outside any row count as non-option clicks, the same as taps on
        // the title, stem, hint and placeholder rows.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NwnActionUtil.onNotOptionAreaClick();
            }
        });
        // The check keeps a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Every rich text load in the adapter is tagged with the question number, so clearing that
        // tag releases what this page loaded. A number of zero is skipped, and any failure while
        // clearing is swallowed so destruction still completes.
        if (adapter != null && adapter.getQuestionNumber() != 0) {
            try {
                RichText.clear(adapter.getQuestionNumber());
                LogUtils.i("-----clear rich text: " + adapter.getQuestionNumber());
            } catch (Exception ignored) {

            }

        }
    }

    /**
     * Rebinding every row makes each bind method read the stored "font" value again; the event
     * payload itself is not used here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(ChangeFontSizeEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With the item animator removed, the frequent notifyDataSetChanged calls redraw rows without
     * change animations.
     */
    public void setAdapterToRcv(Exercise exercise) {
        adapter = new LearnSingleOptionAdapter(exercise);
        options.setLayoutManager(new LinearLayoutManager(getContext()));
        options.setItemAnimator(null);
        options.setAdapter(adapter);
    }

    /**
     * Bare row at the end of the list; its only job is to treat taps on it as non-option clicks.
     */
    public static class PlaceHolderVH extends RecyclerView.ViewHolder {

        public PlaceHolderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holding the hint button and the expandable hint text, only one of which is visible at a
     * time.
     */
    public static class HintVH extends RecyclerView.ViewHolder{

        public RelativeLayout   hintBtn;
        public LinearLayout     hintContentLl;
        public TextView         hintContent;
        public TextView         hintTitle;

        public HintVH(View itemView) {
            super(itemView);
            hintBtn = (RelativeLayout)itemView.findViewById(R.id.hint_btn);
            hintContentLl = (LinearLayout)itemView.findViewById(R.id.ll_hint_content);
            hintTitle = (TextView)itemView.findViewById(R.id.hint_title);
            hintContent = (TextView)itemView.findViewById(R.id.hint_content);
        }

    }

    /**
     * Option row: index label, exclusion mark and rich text body.
     */
    public static class OptionVH extends RecyclerView.ViewHolder{

        public TextView     index;
        public ImageView    exclude;
        public TextView     content;

        public OptionVH(View itemView) {
            super(itemView);
            index = (TextView)itemView.findViewById(R.id.index);
            exclude = (ImageView)itemView.findViewById(R.id.iv_exclude);
            content = (TextView)itemView.findViewById(R.id.content);
        }

    }

    public static class ContentVH extends RecyclerView.ViewHolder{

        public TextView content;

        public ContentVH(View itemView) {
            super(itemView);
            content = (TextView)itemView.findViewById(R.id.content);
        }
    }

    public static class TitleVH extends RecyclerView.ViewHolder {

        public TextView title;

        public TitleVH(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.title);
        }
    }

    /**
     * Maps list positions to five row types, and the layout depends on whether exercise.analysis
     * is empty. Selection, exclusion and hint visibility are written straight onto the exercise
     * and its Option objects, then the whole list is redrawn.
     */
    public static class LearnSingleOptionAdapter extends RecyclerView.Adapter {

        private static final int ITEM_VIEW_TYPE_TITLE = 0;

        private static final int ITEM_VIEW_TYPE_CONTENT = 1;

        private static final int ITEM_VIEW_TYPE_OPTION = 2;

        private static final int ITEM_VIEW_TYPE_HINT = 3;

        private static final int ITEM_VIEW_TYPE_PLACE_HOLDER = 4;

        protected Exercise  exercise;

        public LearnSingleOptionAdapter(Exercise exercise) {
            this.exercise = exercise;
            // The analysis is emptied when the adapter is built, so the list starts without the
            // hint row.
            if(this.exercise != null)
                this.exercise.analysis = "";
            // Stable ids let RecyclerView match rows across notifyDataSetChanged calls; getItemId
            // supplies the position as the id.
            setHasStableIds(true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case ITEM_VIEW_TYPE_TITLE: {
                    holder = new TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_itemview_single_option_title, parent, false));
                    break;
                }
                case ITEM_VIEW_TYPE_CONTENT: {
                    holder = new ContentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_itemview_single_option_content, parent, false));
                    break;
                }
                case ITEM_VIEW_TYPE_OPTION: {
                    holder = new OptionVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_itemview_single_option_option, parent, false));
                    break;
                }
                case ITEM_VIEW_TYPE_HINT: {
                    holder = new HintVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_itemview_single_option_hint, parent, false));
                    break;
                }
                case ITEM_VIEW_TYPE_PLACE_HOLDER: {
                    holder = new PlaceHolderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_itemview_single_option_place_holder, parent, false));
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.setIsRecyclable(false);// 禁止RecyclerView item 复用

            // The row type comes from the same position logic that chose the holder in
            // onCreateViewHolder, which keeps the casts in the bind methods consistent.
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

            }


        }

        private void bindPlaceHolder(PlaceHolderVH holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NwnActionUtil.onNotOptionAreaClick();
                }
            });
        }

        /**
         * While analysisVisible is false only the button shows; after a tap, only the hint text
         * shows.
         */
        private void bindHint(HintVH holder) {
            holder.hintBtn.setVisibility(exercise.analysisVisible ? View.GONE : View.VISIBLE);
            holder.hintContentLl.setVisibility(exercise.analysisVisible ? View.VISIBLE : View.GONE);
            NwnRichTextUtil.load(holder.itemView.getContext(), exercise.analysis, holder.hintContent, getQuestionNumber());
            // The stored "font" value is halved by integer division before it is used as a text
            // size; for example, a stored 33 gives 16. MIDDLE's size_px is the default when
            // nothing is stored, and every bind method uses the same rule.
            holder.hintContent.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px )/2);
            holder.hintTitle.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px )/2);
            holder.hintBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged throws IllegalStateException if it is called while
                    // RecyclerView is computing layout or scrolling; that exception is reported to
                    // Sentry instead of crashing the page.
                    exercise.analysisVisible = !exercise.analysisVisible;
                    try {
                        notifyDataSetChanged();
                    }catch (Exception e){
                        Sentry.capture(e);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NwnActionUtil.onNotOptionAreaClick();
                }
            });
            holder.hintContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NwnActionUtil.onNotOptionAreaClick();
                }
            });
        }

        @SuppressLint("ResourceType")
        private void bindOption(RecyclerView.ViewHolder holder, int position) {
            // Options start after the title and stem, so position 2 maps to choice 0.
            final Option item  =  exercise.choices.get(position - 2);
            ((OptionVH)holder).index.setText(item.index);
            ((OptionVH)holder).index.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px )/2);
            // Rich text is loaded only into an empty TextView, so a holder that already shows the
            // option keeps its rendered text when it is rebound instead of loading it again.
            if(TextUtils.isEmpty(((OptionVH)holder).content.getText().toString().trim())){
                NwnRichTextUtil.loadWithoutImageClick(item.choice, ((OptionVH)holder).content, getQuestionNumber());
            }
            ((OptionVH)holder).content.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px )/2);
            // Excluded options are greyed and never look selected. Otherwise the index is
            // activated exactly when is_selected is 1, and the selector background and text colour
            // follow that state.
            if (item.is_excluded) {
                ((OptionVH)holder).exclude.setVisibility(View.VISIBLE);
                ((OptionVH)holder).index.setBackgroundResource(getExcludedIndexBackground());
                ((OptionVH)holder).index.setActivated(false);
                ((OptionVH)holder).index.setTextColor(((OptionVH)holder).index.getResources().getColor(R.color.cb3b3b3));
                ((OptionVH)holder).content.setTextColor(((OptionVH)holder).content.getResources().getColor(R.color.cb3b3b3));
            } else {
                ((OptionVH)holder).exclude.setVisibility(View.GONE);
                ((OptionVH)holder).index.setBackgroundResource(getNormalIndexBackground());
                ((OptionVH)holder).index.setActivated(item.is_selected == 1);
                ((OptionVH)holder).index.setTextColor(((OptionVH)holder).index.getResources().getColorStateList(R.drawable.selector_exercise_option_txt_color));
                ((OptionVH)holder).content.setTextColor(((OptionVH)holder).content.getResources().getColor(R.color.c2a2e3d));
            }
            ((OptionVH)holder).content.setOnClickListener(new View.OnClickListener() {
                // Setting a listener makes the body text clickable, so it takes taps on itself;
                // the row listeners below handle the same actions for the rest of the row.
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
            ((OptionVH)holder).content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(item);
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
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

        /**
         * Like the option text, the stem is loaded only once per holder and tagged with the
         * question number.
         */
        private void bindContent(RecyclerView.ViewHolder holder) {
            if(TextUtils.isEmpty(((ContentVH) holder).content.getText().toString().trim())){
                NwnRichTextUtil.load(holder.itemView.getContext(), exercise.stem, ((ContentVH)holder).content, getQuestionNumber());
            }
            ((ContentVH)holder).content.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px )/2);
            ((ContentVH)holder).content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NwnActionUtil.onNotOptionAreaClick();
                }
            });
        }

        /**
         * The title reads number, dot, title: question 3 titled T shows as "3. T".
         */
        private void bindTitle(RecyclerView.ViewHolder holder) {
            ((TitleVH)holder).title.setText(exercise.question_number + ". " +exercise.title);
            ((TitleVH)holder).title.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px )/2);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NwnActionUtil.onNotOptionAreaClick();
                }
            });
        }

        /**
         * Ids are tied to row slots, so when the hint row appears or disappears, the placeholder's
         * id shifts with it.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // The title, stem and placeholder add 3 rows, plus 1 for the hint when analysis is
            // non-empty. With 4 choices that gives 7 rows, or 8 with a hint.
            return exercise.choices.size() + (TextUtils.isEmpty(exercise.analysis)? 3 : 4);
        }

        @Override
        public int getItemViewType(int position) {
            // With 4 choices and no analysis: 0 is the title, 1 the stem, 2–5 options and 6 the
            // placeholder. With an analysis, 6 becomes the hint and 7 the placeholder. With zero
            // choices the count is 3 and position 2 is the placeholder.
            if (TextUtils.isEmpty(exercise.analysis)) {
                if (position == 0) {
                    return ITEM_VIEW_TYPE_TITLE;
                } else if (position == 1){
                    return ITEM_VIEW_TYPE_CONTENT;
                } else if (position == getItemCount() - 1){
                    return ITEM_VIEW_TYPE_PLACE_HOLDER;
                } else {
                    return ITEM_VIEW_TYPE_OPTION;
                }
            } else {
                if (position == 0) {
                    return ITEM_VIEW_TYPE_TITLE;
                } else if (position == 1){
                    return ITEM_VIEW_TYPE_CONTENT;
                } else if (position == getItemCount() - 1){
                    return ITEM_VIEW_TYPE_PLACE_HOLDER;
                } else if (position == getItemCount() - 2){
                    return ITEM_VIEW_TYPE_HINT;
                } else {
                    return ITEM_VIEW_TYPE_OPTION;
                }
            }
        }

        /**
         * Excluding an option also clears its selection, so an option is never both excluded and
         * selected. Un-excluding leaves it unselected. A long press neither records the question
         * nor advances.
         */
        private void onItemLongClick(Option item) {
            item.is_excluded = !item.is_excluded;
            if (item.is_excluded) {
                item.is_selected = 0;
            }
            try {
                notifyDataSetChanged();
            }catch (Exception e){
                Sentry.capture(e);
            }
        }

        /**
         * Tapping an excluded option only restores it, unselected, and returns there: nothing is
         * selected, recorded or advanced.
         */
        private void onItemClick(Option item) {
            if (item.is_excluded) {
                item.is_excluded = false;
                item.is_selected = 0;
                try {
                    notifyDataSetChanged();
                }catch (Exception e){
                    Sentry.capture(e);
                }
                return;
            }
            // Selection is written before nextPage reads is_selected, so this order has to stay.
            refreshOptionSelected(item);
            operateRecordPool();
            nextPage(item);
        }

        /**
         * Options are matched by index string rather than by object, so every option whose index
         * equals the tapped one gets 1 and all others get 0.
         */
        protected void refreshOptionSelected(Option item) {
            for (Option option : exercise.choices) {
                if (option.index.equals(item.index)) {
                    option.is_selected = 1;
                } else {
                    option.is_selected = 0;
                }
            }
            try {
                notifyDataSetChanged();
            }catch (Exception e){
                Sentry.capture(e);
            }
        }

        /**
         * The pool lives on the NwnPracticeManager singleton, and this method adds each question
         * id as a string at most once. Once the pool holds 10 or more entries, every later answer
         * posts a SaveRecordEvent, because nothing here empties the pool.
         */
        private void operateRecordPool() {
            ArrayList<String> countPool = NwnPracticeManager.getInstance().countPool;
            boolean exist = false;
            for (String s : countPool) {
                if (s.equals(String.valueOf(exercise.question_id))) {
                    exist = true;
                }
            }
            if (!exist) {
                NwnPracticeManager.getInstance().countPool.add(String.valueOf(exercise.question_id));
            }
            if (NwnPracticeManager.getInstance().countPool.size() >= 10) {
                // 发出存档消息
                EventBus.getDefault().post(new SaveRecordEvent());
            }
        }

        /**
         * Delay, in milliseconds, between a selection and the request to advance.
         */
        public static final long JUMP_NEXT_INTERVAL = 300;

        /**
         * An unselected item stops here. Otherwise the advance is posted through GlobalHandler to
         * run after the delay, and each tap posts its own runnable.
         */
        protected void nextPage(Option item) {
            if (item.is_selected == 0) {
                return;
            }
            GlobalHandler.getInstance()
                    .postAfter(new Runnable() {
                        @Override
                        public void run() {
                            NwnActionUtil.onSingleOptionItemClick();
                        }
                    }, JUMP_NEXT_INTERVAL);
        }

        /**
         * Overridable hooks that supply the index background for excluded and normal options.
         */
        protected int getExcludedIndexBackground() {
            return R.drawable.shape_exercise_option_excluded;
        }

        protected int getNormalIndexBackground() {
            return R.drawable.selector_exercise_option_activated;
        }

        /**
         * Used as the rich text tag for every load and for the clearing done in the fragment's
         * onDestroy.
         */
        public int getQuestionNumber() {
            return  exercise.question_number;
        }

    }

}
