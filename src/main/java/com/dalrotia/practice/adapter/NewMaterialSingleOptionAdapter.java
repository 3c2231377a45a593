/*
 * Single-choice option list for a question inside a material. After a selection it waits
 * JUMP_NEXT_INTERVAL (300 ms) and then posts a MaterialEvent typed "material" on the default
 * EventBus, instead of running the base page action.
 */
package com.dalrotia.practice.adapter;

import com.dalrotia.events.MaterialEvent;
import com.dalrotia.manager.GlobalHandler;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.Option;

import org.greenrobot.eventbus.EventBus;

public class NewMaterialSingleOptionAdapter extends SingleOptionAdapter {
    public NewMaterialSingleOptionAdapter(Exercise exercise) {
        super(exercise);
    }

    @Override
    protected void nextPage(Option item) {
        // Returns early when the tapped option is not selected, so no event is posted.
        if (item.is_selected == 0) {
            return;
        }
        GlobalHandler.getInstance().postAfter(new Runnable() {
            @Override
            public void run() {
                MaterialEvent materialEvent = new MaterialEvent();
                materialEvent.setExerciseType("material");
                EventBus.getDefault().post(materialEvent);
            }
        }, JUMP_NEXT_INTERVAL);

    }
}
