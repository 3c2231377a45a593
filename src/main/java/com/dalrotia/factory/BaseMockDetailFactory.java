/*
 * Declares the factory step that picks a mock-exam detail presenter from an exam type code and the
 * activity.
 */
package com.dalrotia.factory;

import com.dalrotia.presenter.BaseMockDetailPresenter;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;

public abstract class BaseMockDetailFactory {

    public abstract <T extends BaseMockDetailPresenter>T createMockDetailPresenter(int examType, MockExamDetailActivity aty);

}
