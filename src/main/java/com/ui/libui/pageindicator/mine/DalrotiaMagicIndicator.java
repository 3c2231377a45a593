/*
 * A tab strip inside a FrameLayout, built from a ViewPager's adapter. init reads the colors, the
 * underline flag and the divider flag from XML attributes. bindViewPager builds a CommonNavigator
 * whose title views and line indicator use those values, installs it through setNavigator, and
 * forwards the pager's page events to whichever navigator is current. setSelect has to be called
 * before bindViewPager, because tab is read only there.
 */
package com.ui.libui.pageindicator.mine;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrotia.learningpackage.R;
import com.ui.libui.pageindicator.PageindicatorUIUtil;
import com.ui.libui.pageindicator.abs.IPagerNavigator;
import com.ui.libui.pageindicator.commonnavigator.CommonNavigator;
import com.ui.libui.pageindicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.ui.libui.pageindicator.commonnavigator.abs.IPagerIndicator;
import com.ui.libui.pageindicator.commonnavigator.abs.IPagerTitleView;
import com.ui.libui.pageindicator.commonnavigator.indicators.LinePagerIndicator;
import com.ui.libui.pageindicator.commonnavigator.titles.MyTitleView;

public class DalrotiaMagicIndicator extends FrameLayout {

    /**
     * The currently hosted navigator; every page-change callback forwards to this field, so the
     * callbacks reach whichever navigator was installed last.
     */
    private IPagerNavigator mNavigator;
    private Context mContext;
    /**
     * Index of the tab to preselect; the default 0 skips the preselection step entirely.
     */
    private int tab;
    /**
     * When true, the spacer between titles is 0 px wide; otherwise it is 15dp.
     */
    private boolean indicatorMatchParent = false;
    private boolean hasUnderline;
    private int selectColor, normalColor, indicatorColor;


    public DalrotiaMagicIndicator(Context context) {
        this(context, null);
    }

    public DalrotiaMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Defaults are underline on, divider flag off, and colors from app resources. If reading
     * throws, every field not yet assigned keeps its Java default, so hasUnderline stays false and
     * the colors stay 0.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DalrotiaMagicIndicator);

            hasUnderline = typedArray.getBoolean(R.styleable.DalrotiaMagicIndicator_select_underline, true);
            selectColor = typedArray.getColor(R.styleable.DalrotiaMagicIndicator_select_color, getResources().getColor(R.color.select_tab));
            normalColor = typedArray.getColor(R.styleable.DalrotiaMagicIndicator_normal_color, getResources().getColor(R.color.normal_tab));
            indicatorColor = typedArray.getColor(R.styleable.DalrotiaMagicIndicator_indicator_color, getResources().getColor(R.color.indicator_color));
            indicatorColor = typedArray.getColor(R.styleable.DalrotiaMagicIndicator_indicator_color, getResources().getColor(R.color.indicator_color));
            indicatorMatchParent = typedArray.getBoolean(R.styleable.DalrotiaMagicIndicator_indicator_match, false);
            typedArray.recycle();
        } catch (Exception e) {
        }

    }

    /**
     * Passing the same instance does nothing. Otherwise the old navigator is told to detach, all
     * children are removed, and the new one is added full size and told to attach. A navigator
     * that is not a View is stored but neither added nor attached.
     */
    private void setNavigator(IPagerNavigator navigator) {
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView((View) mNavigator, lp);
            mNavigator.onAttachToMagicIndicator();
        }
    }

    /**
     * itemSize 0 leaves the title size untouched, because reSetSize runs only for positive values.
     */
    public void bindViewPager(final ViewPager viewPager) {
        bindViewPager(viewPager, 0);
    }

    /**
     * 重新设置底部滚动条宽度
     *
     * @param viewPager topbar对应的viewpager
     * @param itemSize  底部滚动条宽度 dpi
     */
    public void bindViewPager(final ViewPager viewPager, final int itemSize) {

        // Each call builds a new navigator and registers one more page listener on the pager.
        // Earlier listeners still forward through mNavigator, so they drive the newest navigator.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                // The count is read from the pager's adapter each time it is asked for, so the
                // pager needs an adapter before the navigator queries it.
                return viewPager.getAdapter().getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTitleView simplePagerTitleView = new MyTitleView(context);
                simplePagerTitleView.setText(viewPager.getAdapter().getPageTitle(index));
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectColor);
                if (itemSize > 0) {
                    simplePagerTitleView.reSetSize(itemSize);
                }
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps without smooth scrolling; the page listener below then passes the
                        // selection on to the navigator.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                if (hasUnderline) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(1);
                    linePagerIndicator.setColors(indicatorColor);
                    return linePagerIndicator;
                } else {
                    // With the underline flag off, this adapter gives the navigator no indicator.
                    return null;
                }
            }
        });
        setNavigator(commonNavigator);
        //设置默认选中
        if (tab != 0) {
            commonNavigator.onPageSelected(tab);
            viewPager.setCurrentItem(tab, false);
        }
        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        // Dividers appear only between titles, not at the ends. The ColorDrawable acts as a spacer
        // whose width comes from getIntrinsicWidth.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        titleContainer.setDividerDrawable(new ColorDrawable() {

            @Override

            public int getIntrinsicWidth() {

                return indicatorMatchParent ? 0 : PageindicatorUIUtil.dip2px(mContext, 15);

            }

        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mNavigator != null) {
                    mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mNavigator != null) {
                    mNavigator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mNavigator != null) {
                    mNavigator.onPageScrollStateChanged(state);
                }
            }
        });

    }

    public void setSelect(int tab) {
        this.tab = tab;
    }

}
