/*
 * Sets up a tabbed pager for the PracticeLevel passed in the arguments. The page and title lists
 * start empty, a CommonStatusPagerAdapter is built from them, and the sliding tab layout is
 * attached to the pager. Without arguments a toast is shown and the views are left untouched.
 */
package com.dalrotia.view.fragment.exercisebook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dalrotia.adapters.CommonStatusPagerAdapter;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseLazyFragment;
import com.dalrotia.beans.mainpagelist.PracticeLevel;
import com.dalrotia.questions.R;
import com.ui.libui.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExerciseBookListFragmentNew extends BaseLazyFragment {

    @BindView(R.id.stl_exercise_book_tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager bookPager;


    public static ExerciseBookListFragmentNew newInstance(PracticeLevel practiceLevel,int imagePosition) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("exercise_subtype_data", practiceLevel);
        arguments.putInt("exercise_image_position", imagePosition);
        ExerciseBookListFragmentNew exerciseCategoryFragment = new ExerciseBookListFragmentNew();
        exerciseCategoryFragment.setArguments(arguments);
        return exerciseCategoryFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_list_new;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Without arguments, only a toast is shown and the pager keeps no adapter.
        Bundle arguments = getArguments();
        if (arguments==null){
            ToastUtils.showLovelyToast("数据有误");
        }else {
            PracticeLevel practice = (PracticeLevel) arguments.getSerializable("exercise_subtype_data");
            getArguments().getInt("exercise_image_position");
            ArrayList<Fragment> mFragments = new ArrayList<>();
            ArrayList<String> pageTitles = new ArrayList<>();
            List<PracticeLevel> practiceLevels = practice.getChild_level();

            int size = practiceLevels.size();
            for (int i = 0; i < size; i++) {
                PracticeLevel level = practiceLevels.get(i);
            }
            // The pager and tab layout are configured from whatever the two lists hold at this
            // point. The offscreen limit equals the page count, so no page is torn down while
            // swiping.
            CommonStatusPagerAdapter adapter = new CommonStatusPagerAdapter(getChildFragmentManager(), mFragments, pageTitles);
            bookPager.setAdapter(adapter);
            bookPager.setOffscreenPageLimit(mFragments.size());
            slidingTabLayout.setViewPager(bookPager);
        }


    }

    @Override
    protected void initListener() {

    }
}
