/*
 * Shows practice records in a RecyclerView, laid out as a timeline of group headers, each followed
 * by that group's entries. The constructor flattens the Group list into one mixed list, and
 * getItemViewType picks header or child by the runtime class of each entry. onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder casts the entry back. Binding draws the
 * timeline lines, titles, right rate and practice origin. Tapping a child builds a
 * BookScoreReportArgument from that record and opens either the normal or the smart score report,
 * depending on origin.
 */
package com.dalrotia.adapters.practicerecord;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.beans.DoBookArgument;
import com.dalrotia.practice.bean.BookScoreReportArgument;
import com.dalrotia.practice.bean.Group;
import com.dalrotia.practice.bean.GroupHeader;
import com.dalrotia.practice.bean.GroupItem;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.StringUtils;
import com.dalrotia.view.widget.ShapeTextView;

import java.util.ArrayList;

public class PracticeRecordAdapter extends RecyclerView.Adapter {

    /**
     * Separator used by strToList to split a comma-joined question id string.
     */
    public static final String CHAR_DOUHAO=",";

    public static final int ITEM_TYPE_CHILD = 100;

    public static final int ITEM_TYPE_HEADER = 101;

    /**
     * Raw list mixing GroupHeader and GroupItem objects in display order. Positions index straight
     * into it, so its order is the on-screen order.
     */
    private ArrayList data = new ArrayList();

    private Context mContext;

    /**
     * The list is flattened before the context is stored. A null list throws in refactor, because
     * it iterates the list directly.
     */
    public PracticeRecordAdapter(ArrayList<Group> list, Context context) {
        this.data = refactor(list);

        mContext = context;
    }

        /**
         * Each header is followed by all of its items. For example, groups H1[a, b] and H2[c]
         * become [H1, a, b, H2, c], so getItemCount counts headers plus items.
         */
        public ArrayList  refactor(ArrayList<Group> list) {
        ArrayList result = new ArrayList();
        for (Group group : list) {
            result.add(group.getGroupHeader());
            result.addAll(group.getGroupItems());
        }
        return result;
    }

    /**
     * The list is stored as given: it is not flattened and the RecyclerView is not notified.
     * Callers must pass a list already shaped like refactor's output.
     */
    public void setData(ArrayList data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry that is neither a GroupItem nor a GroupHeader falls back to the base type.
        // onCreateViewHolder does not handle that type and returns null.
        Object item = data.get(position);
        if (item instanceof GroupItem) {
            return ITEM_TYPE_CHILD;
        } else if (item instanceof GroupHeader) {
            return ITEM_TYPE_HEADER;
        }

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_CHILD:

                return createChildHolder(parent.getContext());

            case ITEM_TYPE_HEADER:

                return createHeadHolder(parent.getContext());
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        // Dispatching on holder class is consistent with the data because the holder type came
        // from getItemViewType for this same position.
        if (holder instanceof HeadHolder) {
            GroupHeader groupHeader = (GroupHeader) data.get(pos);
            HeadHolder headHolder = (HeadHolder) holder;
            bindHeadHolder(headHolder, groupHeader);
        } else if (holder instanceof ChildHolder) {
            GroupItem groupItem = (GroupItem) data.get(pos);
            ChildHolder childHolder = (ChildHolder) holder;
            bindChildHolder(childHolder, groupItem);
        }
    }

    private void bindHeadHolder(HeadHolder headHolder, GroupHeader groupHeader) {
        // The lines above the header are hidden for the first group and the line below for the
        // last group, so the timeline neither starts above the first header nor runs past the last
        // one. INVISIBLE keeps their space, so the layout does not shift.
        headHolder.line1.setVisibility(groupHeader.isInFirstGroup() ? View.INVISIBLE : View.VISIBLE);
        headHolder.line2.setVisibility(groupHeader.isInFirstGroup() ? View.INVISIBLE : View.VISIBLE);
        headHolder.line3.setVisibility(groupHeader.isInLastGroup() ? View.INVISIBLE : View.VISIBLE);

        String groupName = groupHeader.getGroupName();
        headHolder.groupName.setText(groupName);
    }

    private  void bindChildHolder(final ChildHolder childHolder, final GroupItem groupItem) {
        // Each child's side line is hidden only in the last group, ending the timeline there.
        childHolder.line.setVisibility(groupItem.isInLastGroup() ? View.INVISIBLE : View.VISIBLE);

        //在每一组的最后一个item，隐藏分割线
        childHolder.bottomLine.setVisibility(groupItem.isLastItemInGroup() ? View.GONE : View.VISIBLE);

        //在最后一组的最后一个item，显示分割线但颜色为透明
        if(groupItem.isInLastGroup() && groupItem.isLastItemInGroup()){
            // This overrides the GONE set just above, only for the final item of the final group.
            childHolder.bottomLine.setVisibility(View.VISIBLE);
            childHolder.bottomLine.setBackgroundColor(childHolder.bottomLine.getResources().getColor(R.color.transparent));
        }

        childHolder.time.setText(groupItem.getTime());

        String title1 = groupItem.getTitle1();
        // A null or empty title hides the view rather than showing a blank line.
        if (TextUtils.isEmpty(title1)) {
            childHolder.title1.setVisibility(View.GONE);
        } else {
            childHolder.title1.setVisibility(View.VISIBLE);
            String htmlText = createHtmlTextForTitle1(childHolder.title1.getContext(), title1);
            childHolder.title1.setText(Html.fromHtml(htmlText));

        }

        String title2 = groupItem.getTitle2();
        if (TextUtils.isEmpty(title2)) {
            childHolder.title2.setVisibility(View.GONE);
        } else {
            childHolder.title2.setVisibility(View.VISIBLE);
            childHolder.title2.setText(title2);
        }

        // The right count and the total fill the two arguments of the string resource, which is
        // rendered as HTML.
        String htmlTextForRightRate = childHolder.rightRate.getContext().getResources()
                .getString(R.string.practice_record_item_right_rate,
                        groupItem.getRight(),
                        groupItem.getTotal());
        childHolder.rightRate.setText(Html.fromHtml(htmlTextForRightRate));

        //对应科目刷的类型 0-刷题 1-智能刷
        final int origin = groupItem.getOrgin();
        childHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toExerciseBookScoreReport(childHolder.itemView.getContext(),groupItem,origin);
            }
        });

        // Only origin 0 is treated as normal practice; any other value shows the difficulty and
        // the smart label.
        if (origin == 0) {
            childHolder.tvDifficulty.setVisibility(View.GONE);
            childHolder.tvOrigin.setText(mContext.getString(R.string.do_exercise));
        } else {
            childHolder.tvDifficulty.setVisibility(View.VISIBLE);
            // The float difficulty is formatted by StringUtils.floatTrans before it is inserted
            // into the difficulty string.
            String difficult = StringUtils.floatTrans(groupItem.getDifficulty());
            childHolder.tvDifficulty.setText(mContext.getResources().getString(R.string.difficulty, difficult));
            childHolder.tvOrigin.setText(mContext.getString(R.string.smart_exercise));
        }
    }

    /**
     * The argument always has stage 0, is_check 0 and the continue-practice button hidden. The
     * submit time is the record's timeMills written as a decimal string.
     */
    private void toExerciseBookScoreReport(Context context, GroupItem groupItem, int origin){
        BookScoreReportArgument scoreReportArgument = new BookScoreReportArgument();
        scoreReportArgument.setStage(0);
        scoreReportArgument.setQuestionIds(strToList(groupItem.getQuestion_id()));
        scoreReportArgument.setRecordId(groupItem.getRecord_id());
        DoBookArgument doBookArgument = new DoBookArgument();
        doBookArgument.setPractice_id(groupItem.getPractice_id());
        doBookArgument.setBookCateId(groupItem.getCate_id());
        doBookArgument.setFromWhere(context.getString(R.string.practice_record));
        scoreReportArgument.setDoBookArgument(doBookArgument);
        scoreReportArgument.setTimeMills(groupItem.getTimeMills());
        scoreReportArgument.setSubmit_time(String.valueOf(groupItem.getTimeMills()));
        scoreReportArgument.setIs_check(0);
        scoreReportArgument.setHideContinuePracticeBtn(true);

        // The same origin rule as binding: 0 opens the normal report, and anything else opens the
        // AI report.
        if(origin==0){
            ActionUtil.exerciseBookScoreReport(context,scoreReportArgument);
        }else {
            ActionUtil.exerciseAIBookScoreReport(context,scoreReportArgument);
        }
    }

   /**
    * Turns a comma-joined id string into a list and drops empty pieces. For example, "12" gives
    * [12], "12,,34" gives [12, 34], and null or empty gives an empty list.
    */
   private ArrayList<String> strToList(String question_id){
       ArrayList<String> questionIdList = new ArrayList<>();
       if(!TextUtils.isEmpty(question_id)&&!question_id.contains(CHAR_DOUHAO)){
           questionIdList.add(question_id);
       }else if(!TextUtils.isEmpty(question_id)&&question_id.contains(CHAR_DOUHAO)){
           String[] split = question_id.split(CHAR_DOUHAO);
           for (String s : split) {
                if(!TextUtils.isEmpty(s)){
                    questionIdList.add(s);
                }
           }

       }
       return questionIdList;
   }

    @NonNull
    private String createHtmlTextForTitle1(Context context, String title1) {
        String string;
        String title1Prefix;
        String title1Suffix = "";
        // The title is split at the first slash, and the slash stays in the suffix. For example,
        // "Math/Algebra" gives the prefix "Math" and the suffix "/Algebra". Without a slash, the
        // suffix stays empty and the whole title is the prefix.
        if (title1.contains("/")) {
            title1Prefix = title1.substring(0, title1.indexOf("/"));
            title1Suffix = title1.substring(title1.indexOf("/"));
        } else {
            title1Prefix = title1;
        }

        string = context.getResources().getString(R.string.practice_record_item_title1,
                title1Prefix, title1Suffix);
        return string;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private HeadHolder createHeadHolder(Context context) {
        // Inflated without a parent, so the holder's root view is not attached here; RecyclerView
        // attaches it when the row is laid out.
        View header = LayoutInflater.from(context).inflate(R.layout.itemview_practice_record_header, null);
        HeadHolder holder = new HeadHolder(header);
        return holder;
    }

    private ChildHolder createChildHolder(Context context) {
        View child = LayoutInflater.from(context).inflate(R.layout.itemview_practice_record_child, null);

        ChildHolder holder = new ChildHolder(child);
        return holder;
    }

    /**
     * Caches the child row's views once at creation, so binding does not search the view tree on
     * every scroll.
     */
    public static class ChildHolder extends RecyclerView.ViewHolder {
        private TextView line;
        private TextView time;
        private TextView title1;
        private TextView title2;
        private TextView rightRate;
        private TextView bottomLine;

        private TextView tvDifficulty;

        private ShapeTextView tvOrigin;

        public ChildHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            time = itemView.findViewById(R.id.time);
            title1 = itemView.findViewById(R.id.title1);
            title2 = itemView.findViewById(R.id.title2);
            rightRate = itemView.findViewById(R.id.rightRate);
            bottomLine = itemView.findViewById(R.id.bottom_line);

            tvDifficulty = itemView.findViewById(R.id.tv_difficulty);

            tvOrigin = itemView.findViewById(R.id.tv_origin);
        }
    }

    /**
     * Caches the header row's timeline lines and group name for bindHeadHolder.
     */
    public static class HeadHolder extends RecyclerView.ViewHolder {
        private TextView line1;
        private TextView line2;
        private TextView blueCirclePoint;
        private TextView line3;
        private TextView groupName;

        public HeadHolder(View itemView) {
            super(itemView);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
            blueCirclePoint = itemView.findViewById(R.id.circle_point);
            line3 = itemView.findViewById(R.id.line3);
            groupName = itemView.findViewById(R.id.group_name);
        }
    }
}
