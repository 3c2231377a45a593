package com.dalrotia.practice.factory;

import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.presenter.BasePracticePresenter;

/**
 * 习题页面Factory
 */
public abstract class BasePracticeFactory {

    /**
     * 初始化习题页面
     *
     * @param practiceType     页面类型
     * @param practiceActivity 习题主页面
     */
    public abstract <T extends BasePracticePresenter> T createPracticePresenter(int practiceType,
                                                                                PracticeActivity practiceActivity);
}
