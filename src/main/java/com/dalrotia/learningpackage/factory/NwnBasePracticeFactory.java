package com.dalrotia.learningpackage.factory;

import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.delegate.BasePracticePresenter;

/**
 * 习题页面Factory
 */

public abstract class NwnBasePracticeFactory {

    /**
     * 初始化习题页面
     *
     * @param practiceType     页面类型
     * @param practiceActivity 习题主页面
     * @param <T>              页面Delegate
     */
    public abstract <T extends BasePracticePresenter> T createPracticePresenter(int practiceType,
                                                                                NwnPracticeActivity practiceActivity);

}
