/*
 * Multiple-choice variant of SingleOptionAdapter: it uses the style-2 index backgrounds, and each
 * tap flips only the tapped option between selected and unselected.
 */
package com.dalrotia.practice.adapter;

import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.Option;
import com.dalrotia.questions.R;

public class MultiOptionAdapter extends SingleOptionAdapter {

    public MultiOptionAdapter(Exercise exercise) {
        super(exercise);
    }

    @Override
    protected int getExcludedIndexBackground() {
        return R.drawable.shape_exercise_option_excluded_style2;
    }

    @Override
    protected int getNormalIndexBackground() {
        return R.drawable.selector_exercise_option_activated_style2;
    }

    @Override
    protected void refreshOptionSelected(Option item) {
        // Only the option whose index string matches flips between 1 and 0. Every other option
        // keeps its state, unlike the single-choice rule in the base class.
        for (Option option : exercise.choices) {
            if (option.index.equals(item.index)) {
                if (option.is_selected == 1) {
                    option.is_selected = 0;
                } else {
                    option.is_selected = 1;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The body is empty, so a tap in this adapter never schedules a page change.
     */
    @Override
    protected void nextPage(Option item) {

    }
}
