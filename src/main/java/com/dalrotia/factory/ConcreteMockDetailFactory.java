/*
 * Picks the presenter for the mock-exam detail screen: the normal one for the NORMAL_MOCK value
 * and the make-up one for any other code. Each call builds a new presenter and also keeps it in a
 * field.
 */
package com.dalrotia.factory;

import com.dalrotia.enums.MockOrigin;
import com.dalrotia.presenter.BaseMockDetailPresenter;
import com.dalrotia.presenter.MockMakeUpDetailPresenter;
import com.dalrotia.presenter.MockNormalDetailPresenter;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;

public class ConcreteMockDetailFactory extends BaseMockDetailFactory {

    private BaseMockDetailPresenter baseMockDetailPresenter;

    @Override
    public <T extends BaseMockDetailPresenter> T createMockDetailPresenter(int examType, MockExamDetailActivity aty) {
        if(examType == MockOrigin.NORMAL_MOCK.getValue()){
            //普通模考进入的详情
            baseMockDetailPresenter = new MockNormalDetailPresenter(aty);
        } else {
            //补考进入的详情
            baseMockDetailPresenter = new MockMakeUpDetailPresenter(aty);
        }
        // The caller's assignment does the real type check, so asking for the wrong subtype fails
        // there with ClassCastException.
        return (T)baseMockDetailPresenter;
    }
}
