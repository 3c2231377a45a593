/*
 * Base for class-list screens with a banner, a tab strip with a drop menu, a pager, and project
 * and double-list overlays. Subclasses get these views bound plus four prepared animations.
 * initView loads the animations, so a subclass that overrides initView must call super before
 * using them. onDestroy releases the banner.
 */
package com.dalrotia.view.fragment.youke;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dalrotia.base.BaseLazyFragment;
import com.dalrotia.filter_lib.util.SimpleAnimationListener;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.banner.Banner;
import com.dalrotia.view.widget.droptablayout.NewSlidingTabLayoutWithDrop;

public abstract class BaseClassFragment extends BaseLazyFragment {

    @BindView(R.id.live_banner)
    Banner liveBanner;
    @BindView(R.id.live_drop_menu)
    NewSlidingTabLayoutWithDrop liveDropMenu;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.n_vp_pager)
    ViewPager vpLivePager;
    @BindView(R.id.rl_more_data)
    RelativeLayout rlMoreData;
    @BindView(R.id.iv_more_data)
    ImageView ivMoreData;
    @BindView(R.id.rl_project_view)
    RelativeLayout rlProjectView;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.ll_double_list_view)
    LinearLayout llDoubleListView;
    @BindView(R.id.rv_left_view)
    RecyclerView rvLeftView;
    @BindView(R.id.rv_right_view)
    RecyclerView rvRightView;

    /**
     * Slides the project overlay in. It keeps the resource's own timing because neither the
     * duration nor a listener is overridden.
     */
    protected Animation occurAnimation;
    protected Animation dismissAnimation;
    protected Animation alphaOccurAnimation;
    protected Animation alphaDismissAnimation;

    @Override
    protected void initView() {
        initAnimation();
    }

    @Override
    protected void initListener() {

    }

    private void initAnimation() {
        occurAnimation = AnimationUtils.loadAnimation(mContext, R.anim.top_in);
        // Shared by both dismiss animations, so whichever one ends hides rlProjectView.
        SimpleAnimationListener animationListener = new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rlProjectView.setVisibility(View.GONE);
            }
        };
        dismissAnimation = AnimationUtils.loadAnimation(mContext, R.anim.top_out);
        // A zero duration makes the slide-out end at once, so the listener hides the overlay
        // immediately instead of after a visible animation.
        dismissAnimation.setDuration(0L);
        dismissAnimation.setAnimationListener(animationListener);

        alphaDismissAnimation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_to_zero);
        alphaDismissAnimation.setDuration(0L);
        alphaDismissAnimation.setAnimationListener(animationListener);

        alphaOccurAnimation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_to_one);
        // Only the fade-in actually animates, over 300 ms.
        alphaOccurAnimation.setDuration(300L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // liveBanner is null if the views were never bound or were already unbound, and the check
        // avoids calling into a missing banner.
        if (liveBanner != null) {
            liveBanner.releaseBanner();
        }
    }
}
