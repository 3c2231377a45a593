/*
 * Shows the practice history as two swipeable tabs, general records and wrong-answer records,
 * under a collapsing app bar. initView builds the pager with tab titles from a string array, links
 * the indicator to it and sets up the title bar. initListener finishes the activity from the title
 * bar's left control and changes the title text as the app bar collapses.
 */
package com.dalrotia.view.activity.exerciserecord;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.TabPagerAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.fragment.exerciserecord.ErrorExerciseRecordFragment;
import com.dalrotia.view.fragment.exerciserecord.ExerciseRecordFragment;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习记录
 */
public class ExerciseRecordActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tv_exercise_record)
    TextView tvExerciseRecord;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_layout)
    DalrotiaMagicIndicator tabLayout;
    @BindView(R.id.vp_excise_record)
    ViewPager vpExciseRecord;

    @Override
    protected void initView() {
        // Titles are matched to fragments by index, so the array order must match the order in
        // which fragments are added: position 0 is records and position 1 is wrong-answer records.
        String[] recordProjectNames = UIUtils.getStringArray(R.array.exerciseRecord);
        List<Fragment> recordFragments = new ArrayList<>();
        recordFragments.add(new ExerciseRecordFragment());
        recordFragments.add(new ErrorExerciseRecordFragment());
        vpExciseRecord.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), recordProjectNames, recordFragments));

        tabLayout.bindViewPager(vpExciseRecord);
        vpExciseRecord.setCurrentItem(0);

        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setMiddleColor(com.dalrotia.lib_share.R.color.c2a2e3d);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftText(R.string.main_me);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExerciseRecordActivity.this.finish();
            }
        });
        //自定义toobar
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // Fully expanded shows an empty middle title, and fully collapsed shows the record
                // title at full opacity. Any in-between state only dims the current text to 0.2
                // and keeps whatever text was last set; for example, starting from expanded, the
                // title stays empty while scrolling until the bar fully collapses.
                if (state == State.EXPANDED) {
                    commonTitleBar.setMiddleText("");
                } else if (state == State.COLLAPSED) {
                    commonTitleBar.setMiddleText(getString(R.string.main_exercise_record));
                    commonTitleBar.getMiddleTextView().setAlpha(1f);
                } else {
                    commonTitleBar.getMiddleTextView().setAlpha((float) 0.2);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exercise_record;
    }
}
