/*
 * Connects each @BindView field of MockExamDetailActivity to its view and releases those
 * references again, implementing ButterKnife's Unbinder. A constructor looks up every view by id
 * under a root view, checks its type and stores it in the matching field. unbind later nulls the
 * same fields and detaches from the activity. The fields are assigned directly, so the activity's
 * package-private ones, such as tvTitle and mockExamViewPager, must stay reachable from this
 * package.
 */
package com.dalrotia.view.activity.mockExam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ImpactTextView;
import com.dalrotia.view.widget.MockExamDetailHead;
import com.dalrotia.view.widget.ShapeBackGroundView;
import com.dalrotia.view.widget.ViewPagerForScrollView;
import com.dalrotia.view.widget.droptablayout.SlidingTabLayoutWithDrop;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MockExamDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    private MockExamDetailActivity target;

    /**
     * Uses the window's decor view as the root, so the lookups cover the whole activity layout;
     * the content view must already be set when this runs.
     */
    @UiThread
    public MockExamDetailActivity_ViewBinding(MockExamDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, which limits the lookups to that view's subtree.
     */
    @UiThread
    public MockExamDetailActivity_ViewBinding(MockExamDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view has a
        // different class, and the quoted field name appears in that error. Every field is
        // assigned here, so a layout lacking any of these ids fails at binding time rather than at
        // first use.
        target.tvMockExamDescribe = Utils.findRequiredViewAsType(source, R.id.tv_mock_exam_describe, "field 'tvMockExamDescribe'", TextView.class);
        target.tvVideoDescribe = Utils.findRequiredViewAsType(source, R.id.tv_video_describe, "field 'tvVideoDescribe'", TextView.class);
        target.tvMockExamPieceTime = Utils.findRequiredViewAsType(source, R.id.tv_mock_exam_piece_time, "field 'tvMockExamPieceTime'", TextView.class);
        target.llSubjectTime = Utils.findRequiredViewAsType(source, R.id.ll_subject_time, "field 'llSubjectTime'", LinearLayout.class);
        target.shapeTextReport = Utils.findRequiredViewAsType(source, R.id.shape_text_report, "field 'shapeTextReport'", ShapeBackGroundView.class);
        target.scoreReportMyScore = Utils.findRequiredViewAsType(source, R.id.tv_score_report_my_score, "field 'scoreReportMyScore'", ImpactTextView.class);
        target.scoreReportTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_score_report_total, "field 'scoreReportTotalScore'", ImpactTextView.class);
        target.tvScoreReport = Utils.findRequiredViewAsType(source, R.id.tv_scan_report, "field 'tvScoreReport'", TextView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'tvVideo'", TextView.class);
        target.mockExamStatus = Utils.findRequiredViewAsType(source, R.id.tv_mock_exam_status, "field 'mockExamStatus'", TextView.class);
        target.rlReport = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
        target.llLookCourse = Utils.findRequiredViewAsType(source, R.id.ll_look_course, "field 'llLookCourse'", LinearLayout.class);
        target.tvLookCourse = Utils.findRequiredViewAsType(source, R.id.tv_look_course, "field 'tvLookCourse'", TextView.class);
        target.llSubMockDesc = Utils.findRequiredViewAsType(source, R.id.ll_sub_mock_desc, "field 'llSubMockDesc'", LinearLayout.class);
        // Custom widgets are checked against their own classes, so changing a widget's type in the
        // layout without changing the field's type fails here.
        target.mockDetailHead = Utils.findRequiredViewAsType(source, R.id.mock_detail_head, "field 'mockDetailHead'", MockExamDetailHead.class);
        target.mockExamViewPager = Utils.findRequiredViewAsType(source, R.id.mock_exam_viewpager, "field 'mockExamViewPager'", ViewPagerForScrollView.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mock_exam_detail_exercise_tabs, "field 'slidingTabLayout'", SlidingTabLayoutWithDrop.class);
        target.llTotalReport = Utils.findRequiredViewAsType(source, R.id.ll_total_report, "field 'llTotalReport'", LinearLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'errorView'", ViewErrorView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ScrollView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.bottomEmptyView = Utils.findRequiredViewAsType(source, R.id.bottom_empty_view, "field 'bottomEmptyView'", RelativeLayout.class);
        target.llDetailPiece = Utils.findRequiredViewAsType(source, R.id.ll_detail_piece, "field 'llDetailPiece'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
        target.titleIvBack = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'titleIvBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MockExamDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked released before the views are dropped.
        this.target = null;

        // After unbinding, the activity holds no references to these views, and any code that
        // touches these fields sees null.
        target.tvMockExamDescribe = null;
        target.tvVideoDescribe = null;
        target.tvMockExamPieceTime = null;
        target.llSubjectTime = null;
        target.shapeTextReport = null;
        target.scoreReportMyScore = null;
        target.scoreReportTotalScore = null;
        target.tvScoreReport = null;
        target.tvVideo = null;
        target.mockExamStatus = null;
        target.rlReport = null;
        target.llLookCourse = null;
        target.tvLookCourse = null;
        target.llSubMockDesc = null;
        target.mockDetailHead = null;
        target.mockExamViewPager = null;
        target.slidingTabLayout = null;
        target.llTotalReport = null;
        target.errorView = null;
        target.llContent = null;
        target.bottomLayout = null;
        target.bottomEmptyView = null;
        target.llDetailPiece = null;
        target.tvTitle = null;
        target.refreshLayout = null;
        target.tvLeftTitle = null;
        target.titleIvBack = null;
    }
}
