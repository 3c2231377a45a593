/*
 * Maps an integer practice type to a new presenter bound to the given activity and returns it cast
 * to the type the caller expects.
 */
package com.dalrotia.practice.factory;

import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.presenter.AIBookPracticePresenter;
import com.dalrotia.practice.presenter.BasePracticePresenter;
import com.dalrotia.practice.presenter.BookPracticePresenter;
import com.dalrotia.practice.presenter.MixedEvaluatePresenter;
import com.dalrotia.practice.presenter.MockPracticePresenter;
import com.dalrotia.practice.presenter.RealPracticePresenter;
import com.dalrotia.practice.presenter.XingCeEvaluateDelegatePresenter;

public class ConcretePracticePresenterFactory extends BasePracticeFactory {
    /**
     * Holds the last presenter created; a practice type with no matching case leaves it unchanged,
     * so the call returns the previous presenter, or null before any match.
     */
    private BasePracticePresenter basePracticePresenter = null;

    @Override
    public <T extends BasePracticePresenter> T createPracticePresenter(int practiceType, PracticeActivity practiceActivity) {
        switch (practiceType) {
            case 0:
                basePracticePresenter = new BookPracticePresenter(practiceActivity);
                break;
            case 1:
                basePracticePresenter = new RealPracticePresenter(practiceActivity);
                break;
            case 3:
                basePracticePresenter = new MockPracticePresenter(practiceActivity);
                break;
            case 4://行测模块
                basePracticePresenter = new XingCeEvaluateDelegatePresenter(practiceActivity);
                break;
            case 5://混合评测模块
                basePracticePresenter = new MixedEvaluatePresenter(practiceActivity);
                break;
            case 6://AI智能学
                basePracticePresenter = new AIBookPracticePresenter(practiceActivity);
                break;
        }
        // Unchecked cast: T is inferred at the call site, so assigning the result to an
        // incompatible presenter subclass fails there with ClassCastException.
        return (T) basePracticePresenter;
    }
}
