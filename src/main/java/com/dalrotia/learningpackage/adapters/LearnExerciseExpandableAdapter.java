/*
 * Binds a three-level expandable exercise list: first-level rows can expand into second-level
 * rows, and those into third-level rows, each showing done/total progress and a correct rate.
 * Clicking a row that has children expands or collapses it in place. Clicking a row without
 * children builds a NwnDoBookArgument from the row's ids and names, then opens either the score
 * report (when the row counts as finished) or practice. The adapter keeps two pieces of state,
 * subtypeId set from outside and the first-level item last expanded. Both are read or written
 * inside click listeners rather than at bind time.
 */
package com.dalrotia.learningpackage.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.BookScoreReportArgument;
import com.dalrotia.learningpackage.beans.NwnDoBookArgument;
import com.dalrotia.learningpackage.beans.exercise.NwnExerciseLevelFirst;
import com.dalrotia.learningpackage.beans.exercise.NwnExerciseLevelSecond;
import com.dalrotia.learningpackage.beans.exercise.NwnExerciseLevelThird;
import com.dalrotia.learningpackage.utils.NwnActionUtil;

import java.util.List;

public class LearnExerciseExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type keys registered in the constructor; each entity's item type must be one of these
     * so convert can cast it to the matching bean, 0 to NwnExerciseLevelFirst, 1 to
     * NwnExerciseLevelSecond, 2 to NwnExerciseLevelThird.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    /**
     * Holds the first-level item most recently expanded by a click and is set to null when a
     * first-level item is collapsed by a click; expanding another first-level item simply replaces
     * it.
     */
    private NwnExerciseLevelFirst detialLevelFirst;

    /**
     * Copied into every NwnDoBookArgument when a leaf row is clicked, so it must be set through
     * setSubtypeId before the user taps such a row or the argument carries null.
     */
    private String subtypeId;



    /**
     * Maps each view type to its row layout, so only these three types can be inflated.
     */
    public LearnExerciseExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.learn_layout_item_exercise_firstfloor);
        addItemType(TYPE_LEVEL_1, R.layout.learn_layout_item_exercise_secondfloor);
        addItemType(TYPE_LEVEL_2, R.layout.learn_layout_item_exercise_thirdfloor);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        // Dispatches on the view type taken from the entity's item type, so the casts below hold
        // only if each entity reports the type matching its class.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final NwnExerciseLevelFirst levelFirst = (NwnExerciseLevelFirst) multiItemEntity;
                int correctA = levelFirst.getCorrect_count();
                int totalCountA = levelFirst.getTotal_count();
                int doneCountA = levelFirst.getDone_count();
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows with children toggle expansion; rows without children launch a page
                        // directly.
                        if (levelFirst.hasSubItem()) {
                            // The position is read at click time rather than captured at bind
                            // time, because expanding or collapsing other rows shifts positions
                            // after this row was bound.
                            int pos = holder.getAdapterPosition();
                            if (levelFirst.isExpanded()) {
                                //折叠，清空详情对象
                                collapse(pos, false);
                                LearnExerciseExpandableAdapter.this.setDetialLevelFirst(null);
                            } else {
                                expand(pos, false);
                                //展开，存储详情对象
                                LearnExerciseExpandableAdapter.this.setDetialLevelFirst(levelFirst);
                            }
                        }else {
                            //无下一层试题,直接传参跳转详情页
                            NwnDoBookArgument doBookArgument = new NwnDoBookArgument();
                            // A first-level row fills only the first category name, leaving the
                            // deeper names empty.
                            doBookArgument.setBookId(levelFirst.getPractice_id());
                            doBookArgument.setBookCateId(levelFirst.getId());
                            doBookArgument.setBookCateLevel(levelFirst.getType());
                            doBookArgument.setBookCate1Name(levelFirst.getName());
                            doBookArgument.setBookCate2Name("");
                            doBookArgument.setBookCate3Name("");
                            doBookArgument.setFromWhere(mContext.getString(R.string.exercise_list_detial));
                            doBookArgument.setSubtype_id(subtypeId);
                            // Done reaching or passing total opens the score report for the row's
                            // record id instead of practice; for example 10 done of 10 goes to the
                            // report, 9 of 10 goes to practice.
                            if (levelFirst.getDone_count() >= levelFirst.getTotal_count()) {
                                //查看报告显示
                                BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                                bookScoreReportArgument.setDoBookArgument(doBookArgument);
                                bookScoreReportArgument.setRecordId(levelFirst.getRecordId());
                                bookScoreReportArgument.setQuestionIds(null);
                                bookScoreReportArgument.setStage(1);
                                NwnActionUtil.nwnExerciseBookScoreReport(mContext, bookScoreReportArgument);
                            } else {
                                NwnActionUtil.nwnDoPracticeFromBook(mContext, doBookArgument);
                            }
                        }
                    }
                });
                

                // Progress fills done and total into the main_current_total string, and the arrow
                // icon is chosen from the row's current expanded state.
                holder.setText(R.id.tv_main_item_second_progress, mContext.getString(R.string.main_current_total,doneCountA, totalCountA))
                        .setText(R.id.tv_second_floor_title, levelFirst.getItemTitle())
                        .setImageResource(R.id.iv_second_floor_down, levelFirst.isExpanded() ? R.mipmap.icon_level_close : R.mipmap.icon_level_open);
                // The rate is computed only when something has been done, which avoids dividing by
                // zero; with nothing done the no-rate string is shown.
                if (doneCountA > 0) {
                    // The multiply and divide run in integer arithmetic and truncate before
                    // conversion to float, so 2 correct of 3 done gives 200 / 3 = 66, Math.round
                    // keeps 66, and the text shows 66%.
                    float correctRateA = (correctA*100) / doneCountA;
                    int correctInt = Math.round(correctRateA);
                    holder.setText(R.id.dctv_second_floor_subjects,mContext.getString(R.string.main_correct_rate,correctInt + "%"));
                }else {
                    holder.setText(R.id.dctv_second_floor_subjects,mContext.getString(R.string.main_correct_no_rate));
                }
                // The expand control is hidden for childless rows, since clicking them opens a
                // page instead of expanding.
                if (!levelFirst.hasSubItem()) {
                    holder.getView(R.id.rl_second_click_expend).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.rl_second_click_expend).setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_LEVEL_1:
                final NwnExerciseLevelSecond levelSecond = (NwnExerciseLevelSecond) multiItemEntity;
                holder.setText(R.id.tv_three_floor_title, levelSecond.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as the first level, but the expanded second-level item is
                        // not recorded in detialLevelFirst.
                        if (levelSecond.hasSubItem()) {
                            int pos = holder.getAdapterPosition();
                            if (levelSecond.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        }else {
                            //无下一层试题
                            NwnDoBookArgument doBookArgument = new NwnDoBookArgument();
                            doBookArgument.setBookId(levelSecond.getPractice_id());
                            doBookArgument.setBookCateId(levelSecond.getId());
                            doBookArgument.setBookCateLevel(levelSecond.getType());
                            // A second-level row passes its parent's name from getFirstName as
                            // category 1 and its own name as category 2.
                            doBookArgument.setBookCate1Name(levelSecond.getFirstName());
                            doBookArgument.setBookCate2Name(levelSecond.getName());
                            doBookArgument.setBookCate3Name("");
                            doBookArgument.setFromWhere(mContext.getString(R.string.exercise_list_detial));
                            doBookArgument.setSubtype_id(subtypeId);
                            // Same finished rule as the first level: done greater than or equal to
                            // total opens the report.
                            if (levelSecond.getDone_count() >= levelSecond.getTotal_count()) {
                                //查看报告显示
                                BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                                bookScoreReportArgument.setDoBookArgument(doBookArgument);
                                bookScoreReportArgument.setRecordId(levelSecond.getRecordId());
                                bookScoreReportArgument.setQuestionIds(null);
                                bookScoreReportArgument.setStage(1);
                                NwnActionUtil.nwnExerciseBookScoreReport(mContext, bookScoreReportArgument);
                            } else {
                                NwnActionUtil.nwnDoPracticeFromBook(mContext, doBookArgument);
                            }
                        }
                    }
                });
                // For a row flagged by isLastLast, the third-floor line shows only while expanded;
                // for other rows this view's visibility is not touched here.
                boolean isLastLast = levelSecond.isLastLast();
                if (isLastLast){
                    //是最后一项
                    if (levelSecond.isExpanded()){
                        holder.getView(R.id.view_line_mainpage_thirdfloor).setVisibility(View.VISIBLE);
                    }else {
                        holder.getView(R.id.view_line_mainpage_thirdfloor).setVisibility(View.GONE);
                    }
                }

                int totalNumB = levelSecond.getTotal_count();
                int doneCountB = levelSecond.getDone_count();
                int correctNumB = levelSecond.getCorrect_count();
                holder.setText(R.id.tv_three_floor_title, levelSecond.getName())
                        .setImageResource(R.id.iv_main_item_down, levelSecond.isExpanded() ? R.mipmap.icon_level_close : R.mipmap.icon_level_open)
                        .setText(R.id.tv_main_item_third_progress, mContext.getString(R.string.main_current_total,doneCountB, totalNumB));
                if (doneCountB > 0) {
                    // Same truncating integer division as the first level, for example 7 correct
                    // of 9 done gives 700 / 9 = 77, shown as 77%.
                    float correctRateB = correctNumB*100 / doneCountB;
                    int correctInt = Math.round(correctRateB);
                    holder.setText(R.id.dctv_subjects_three, mContext.getString(R.string.main_correct_rate,correctInt + "%"));
                }else {
                    holder.setText(R.id.dctv_subjects_three, mContext.getString(R.string.main_correct_no_rate));
                }
                // For childless second-level rows only the arrow image is hidden, not the whole
                // click area.
                if (!levelSecond.hasSubItem()) {
                    holder.getView(R.id.iv_thrid_floor_down).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_thrid_floor_down).setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_LEVEL_2:
                final NwnExerciseLevelThird levelThird = (NwnExerciseLevelThird) multiItemEntity;
                int correntCount = levelThird.getCorrect_count();
                int toutalCountC = levelThird.getTotal_count();
                int doneCountC = levelThird.getDone_count();
                holder.setText(R.id.tv_fourth_floor_title, levelThird.getName())
                .setText(R.id.tv_main_item_fourth_progress,mContext.getString(R.string.main_current_total,doneCountC,toutalCountC));
                if (doneCountC > 0) {
                    float correctRateC = (correntCount*100) / doneCountC;
                    int correctInt = Math.round(correctRateC);
                    holder.setText(R.id.dctv_subjects_forth, mContext.getString(R.string.main_correct_rate,correctInt + "%"));
                }else {
                    holder.setText(R.id.dctv_subjects_forth, mContext.getString(R.string.main_correct_no_rate));
                }
                // Position within its group and the last-position flag pick one of four connector
                // layouts, and all four views are set in every case, so a recycled row keeps no
                // leftover connector state.
                int itemPosition = levelThird.getItemPosition();
                boolean lastPosition = levelThird.isLastPosition();
                // Index 0 alone in its group gets the single full-height line with no circles;
                // index 0 with followers shows the connecting line and only the lower circle.
                if (itemPosition == 0) {
                    //是第0项，第一级
                    if (lastPosition) {
                        //并且是集合里唯一一项
                        //则显示单独集合长条
                        holder.setVisible(R.id.view_line_mathparent,true);
                        holder.setVisible(R.id.view_line_fourthfloor,false);
                        holder.setVisible(R.id.view_level_forth_circle_up,false);
                        holder.setVisible(R.id.view_level_forth_circle_down,false);
                    }else {
                        //是上边出头，下边连着下一项的一级项
                        holder.setVisible(R.id.view_line_mathparent,false);
                        holder.setVisible(R.id.view_line_fourthfloor,true);
                        holder.setVisible(R.id.view_level_forth_circle_up,false);
                        holder.setVisible(R.id.view_level_forth_circle_down,true);
                    }
                }else {
                    // A last item after others shows the full line with only the upper circle; a
                    // middle item shows the connecting line with both circles.
                    if (lastPosition) {
                        //是最后的一级项，上边连着有数据，下边出头
                        holder.setVisible(R.id.view_line_mathparent,true);
                        holder.setVisible(R.id.view_line_fourthfloor,false);
                        holder.setVisible(R.id.view_level_forth_circle_up,true);
                        holder.setVisible(R.id.view_level_forth_circle_down,false);
                    }else {
                        //是中间的二级项，上边下边都连着有数据
                        holder.setVisible(R.id.view_line_mathparent,false);
                        holder.setVisible(R.id.view_line_fourthfloor,true);
                        holder.setVisible(R.id.view_level_forth_circle_up,true);
                        holder.setVisible(R.id.view_level_forth_circle_down,true);
                    }
                }
                // Third-level rows never expand, so a click always opens a page, passing all three
                // category names taken from the row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NwnDoBookArgument doBookArgument = new NwnDoBookArgument();
                        doBookArgument.setBookId(levelThird.getPractice_id());
                        doBookArgument.setBookCateId(levelThird.getId());
                        doBookArgument.setBookCateLevel(levelThird.getType());
                        doBookArgument.setBookCate1Name(levelThird.getFirstName());
                        doBookArgument.setBookCate2Name(levelThird.getSecondName());
                        doBookArgument.setBookCate3Name(levelThird.getName());
                        doBookArgument.setFromWhere(mContext.getString(R.string.exercise_list_detial));
                        doBookArgument.setSubtype_id(subtypeId);
                        // Unlike the upper levels, the report opens only when done equals total
                        // exactly; any other count, including more done than total, goes to
                        // practice.
                        if (levelThird.getDone_count() == levelThird.getTotal_count()) {
                            //查看报告显示
                            BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                            bookScoreReportArgument.setDoBookArgument(doBookArgument);
                            bookScoreReportArgument.setRecordId(levelThird.getRecordId());
                            bookScoreReportArgument.setQuestionIds(null);
                            bookScoreReportArgument.setStage(1);
                            NwnActionUtil.nwnExerciseBookScoreReport(mContext, bookScoreReportArgument);
                        } else {
                            NwnActionUtil.nwnDoPracticeFromBook(mContext, doBookArgument);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Returns the first-level item recorded by the last expanding click, or null before any expand
     * or after a first-level collapse.
     */
    public NwnExerciseLevelFirst getDetialLevelFirst() {
        return detialLevelFirst;
    }

    public void setDetialLevelFirst(NwnExerciseLevelFirst detialLevelFirst) {
        this.detialLevelFirst = detialLevelFirst;
    }

    public void setSubtypeId(String subtypeId) {
        this.subtypeId = subtypeId;
    }
}
