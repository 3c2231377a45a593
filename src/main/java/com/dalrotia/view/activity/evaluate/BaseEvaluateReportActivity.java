/*
 * Provides the shared base for evaluation-report screens: it loads the report layout, starts the
 * title bar in a white-on-transparent state and makes the status bar transparent. As the app bar
 * collapses, the offset listener fades the status bar and the background view from transparent to
 * white over the first 48dp. Past a point it also switches the title bar to dark icons with a
 * visible middle title. The listener draws on mImmersionBar, which initImmersionBar creates, so
 * that setup must come before the first offset change reaches the listener.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.design.animation.ArgbEvaluatorCompat;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.base.BaseActivity;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.EvaluateCompositeReportCard;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseEvaluateReportActivity extends BaseActivity {
    @BindView(R.id.rcy_evaluate_report)
    RecyclerView rcyEvaluateReport;
    @BindView(R.id.evaluate_report_card)
    EvaluateCompositeReportCard evaluateReportCard;
    @BindView(R.id.report_appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapse_title)
    CollapsingToolbarLayout collapseTitle;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.tv_error_analysis)
    TextView tvErrorAnalysis;
    @BindView(R.id.empty_view)
    ViewErrorView emptyView;
    private ImmersionBar mImmersionBar;

    /**
     * verticalOffset is 0 when the bar is fully open and grows negative as it collapses; it is
     * clamped at -48dp. If 48dp is 144px, an offset of -72 gives alpha 0.5, and -300 is clamped to
     * -144, giving alpha 1.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = (appBarLayout, verticalOffset) -> {
        //verticalOffset取值 0到负数
        int changedValue = verticalOffset <= -DensityUtil.dp2px(48) ? -DensityUtil.dp2px(48) : verticalOffset;
        float alpha = Math.abs(-changedValue / (float) DensityUtil.dp2px(48));
        //背景渐变色
        Integer evaluate = ArgbEvaluatorCompat.getInstance().evaluate(alpha, 0x00000000, 0xffffffff);
        mImmersionBar.statusBarColorInt(evaluate).init();
        viewBackground.setBackgroundColor(evaluate);
        //toolbar标题的数值
        if (alpha >= 0.7) {
            commonTitleBar.setIvLeftArrow(R.mipmap.back);
            commonTitleBar.setMiddleColor(R.color.black);
            commonTitleBar.setmLeftTvColor(R.color.black);
            commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
        } else if (alpha == 0) {
            commonTitleBar.setIvLeftArrow(R.mipmap.ic_white_arrow);
            commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
            commonTitleBar.setMiddleColor(R.color.white);
            commonTitleBar.setmLeftTvColor(R.color.white);
        } else {
            commonTitleBar.setMiddleColor(R.color.white);
            commonTitleBar.setmLeftTvColor(R.color.white);
            commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
            commonTitleBar.setIvLeftArrow(R.mipmap.ic_white_arrow);
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate_report;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT,
                CommonTitleBar.RightType.NONE);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setmLeftTvColor(R.color.white);
        // The left label shows where the user came from, as held by the PracticeManager singleton.
        commonTitleBar.setLeftText(PracticeManager.getInstance().getFromWhere());
        commonTitleBar.setMiddleText(getString(R.string.evaluate_paper_report));
        commonTitleBar.setMiddleColor(R.color.white);
        commonTitleBar.setIvLeftArrow(R.mipmap.ic_white_arrow);
        viewBackground.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Lets ImmersionBar pick dark status bar icons by itself, with 0.2f as its threshold, on
        // top of a transparent status bar.
        mImmersionBar.autoDarkModeEnable(true, 0.2f).transparentStatusBar().init();
    }

    @Override
    protected void initListener() {
        // Registering here means colour changes start only after initListener runs; before that
        // the colours set in initView stay in place.
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        commonTitleBar.setLeftClick(v -> onBackPressedSupport());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initImmersionBar never ran, so destroy is only
        // called on a bar that was actually created.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
