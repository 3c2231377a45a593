/*
 * Builds the practice presenter for an activity from an int type code. The result is cast to
 * whatever presenter subtype the caller's assignment asks for.
 */
package com.dalrotia.learningpackage.factory;

import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.delegate.BasePracticePresenter;
import com.dalrotia.learningpackage.delegate.LearnBookPracticePresenter;
import com.dalrotia.learningpackage.delegate.LearnRealPracticePresenter;

/**
 * 习题页面代理创建工厂
 */

public class NwnConcretePracticePresenterFactory extends NwnBasePracticeFactory {

    /**
     * Keeps the last presenter built. A type other than 0 or 1 skips the switch, so that call
     * returns the previous presenter, or null if none was made yet.
     */
    private BasePracticePresenter basePracticePresenter = null;

    @Override
    public <T extends BasePracticePresenter> T createPracticePresenter(int practiceType, NwnPracticeActivity practiceActivity) {
        switch (practiceType) {
            case 0:
                basePracticePresenter = new LearnBookPracticePresenter(practiceActivity);
                break;
            case 1:
                basePracticePresenter = new LearnRealPracticePresenter(practiceActivity);
                break;
        }
        // The cast is unchecked, so assigning the result to the wrong subtype fails with
        // ClassCastException at the caller.
        return (T) basePracticePresenter;
    }
}
