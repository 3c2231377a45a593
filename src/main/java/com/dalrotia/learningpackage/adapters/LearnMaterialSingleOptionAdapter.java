/*
 * Overrides nextPage of the single-option adapter for material exercises so that picking an option
 * posts a MaterialEvent of type "material" on the default EventBus.
 */
package com.dalrotia.learningpackage.adapters;

import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.Option;
import com.dalrotia.learningpackage.event.MaterialEvent;
import com.dalrotia.learningpackage.fragments.LearnPackageSingleOptionFragment;
import com.dalrotia.learningpackage.utils.GlobalHandler;

import org.greenrobot.eventbus.EventBus;

public class LearnMaterialSingleOptionAdapter  extends LearnPackageSingleOptionFragment.LearnSingleOptionAdapter{

    public LearnMaterialSingleOptionAdapter(Exercise data) {
        super(data);
    }

    @Override
    protected void nextPage(Option item) {
        // An option whose is_selected is 0 triggers nothing.
        if (item.is_selected == 0) {
            return;
        }

        // The event is posted from a runnable handed to GlobalHandler.postAfter with 300L rather
        // than posted at once.
        GlobalHandler.getInstance().postAfter(new Runnable() {
            @Override
            public void run() {
                MaterialEvent materialEvent = new MaterialEvent();
                materialEvent.setExerciseType("material");
                EventBus.getDefault().post(materialEvent);
            }
        }, 300L);
    }
}
