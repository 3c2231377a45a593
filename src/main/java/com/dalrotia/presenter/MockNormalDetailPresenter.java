/*
 * Drives the detail screen for a regular mock exam: it fetches the user's mock list for their
 * exam, selects the sub-mock whose id came in the "mock_sub_id" intent extra, and fills the header
 * card, tabs and subject area from it. fetchData hands the parsed response to parseMakeUpData.
 * refreshCardAndSubject then runs initData before refreshCard and refreshSubject, so
 * makeUpMockBean, statusBean, mockId and mockSubId are set first. Unlike the make-up presenter,
 * the join button always shows the sign-up text, and the seat and province methods have empty
 * bodies.
 */
package com.dalrotia.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.beans.mockExam.MockResponseBean;
import com.dalrotia.beans.mockExam.MocklistBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MockUtil;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;

import java.util.List;

import retrofit2.Call;

public class MockNormalDetailPresenter extends BaseMockDetailPresenter {

    public MockNormalDetailPresenter(MockExamDetailActivity mockExamDetailActivity) {
        super(mockExamDetailActivity);
        // mockSubId starts as the intent extra, and initData uses it to find the matching entry in
        // the fetched list.
        mockSubId = mockExamDetailActivity.getIntent().getStringExtra("mock_sub_id");
    }


    @Override
    public void fetchData() {
        String examId = LoginUtils.getUserExamId();
        String loginUserId = LoginUtils.getLoginUserId();
        mockExamDetailActivity.showLoadingDialog();
        // Loads the mock list for the user's exam id and user id rather than a single mock's
        // detail.
        Call<String> call = mockExamDetailActivity.getPelvavexApi().getMockList(examId, loginUserId);
        mockExamDetailActivity.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                mockExamDetailActivity.dismissLoadingDialog();
                // Any empty body, unparsable JSON, missing mock or empty list shows error 3; only
                // a non-empty list reaches parseMakeUpData.
                if (!TextUtils.isEmpty(data)) {
                    MockResponseBean mockResponseBean = JsonTool.Gson2Bean(data, MockResponseBean.class);
                    if (mockResponseBean != null) {
                        MockResponseBean.MockBean mockBean = mockResponseBean.getMock();
                        if (mockBean != null) {
                            List<MocklistBean> mocklists = mockBean.getMocklist();
                            if (!ListUtils.isEmpty(mocklists)) {
                                parseMakeUpData(mockBean);
                                mockExamDetailActivity.mockDetailHead.tv_mock_name.setText(mockBean.getTitle());
                            } else {
                                mockExamDetailActivity.showError(3);
                            }
                        } else {
                            mockExamDetailActivity.showError(3);
                        }
                    } else {
                        mockExamDetailActivity.showError(3);
                    }
                } else {
                    mockExamDetailActivity.showError(3);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Network-level failures pass their own code to showError and then close the
                // loading dialog.
                mockExamDetailActivity.showError(code);
                mockExamDetailActivity.dismissLoadingDialog();
            }
        });
    }

    /**
     * Has an empty body, so no province popup is offered by this presenter.
     */
    @Override
    public void showChoiceCityPopWindow() {

    }


    public void parseMakeUpData(MockResponseBean.MockBean mockBean) {
        // Stores the list in the shared mockList field that initData searches.
        mockList = mockBean.getMocklist();
        if (!ListUtils.isEmpty(mockList)) {
            refreshCardAndSubject(mockBean);
        } else {
            mockExamDetailActivity.showError(3);
        }
    }

    public void refreshCardAndSubject(MockResponseBean.MockBean mockBean) {
        initData(mockBean);
        mockExamDetailActivity.setTabView();
        refreshCard();
        refreshSubject();
    }

    private void initData(MockResponseBean.MockBean mockBean) {
        mockExamDetailActivity.llContent.setVisibility(View.VISIBLE);
        // Here currentTime is taken from the response inside initData rather than in
        // parseMakeUpData.
        currentTime = mockBean.getNowtime();
        // getNormalMockBean picks the entry using the mockSubId from the intent. The next lines
        // then replace mockId and mockSubId with that entry's own values.
        makeUpMockBean = MockUtil.getNormalMockBean(mockList, mockSubId);
        statusBean = makeUpMockBean.getStatus();
        mockId = makeUpMockBean.getMock_id();
        mockSubId = makeUpMockBean.getMock_sub_id();
        PracticeManager.getInstance().setMockId(mockId);
    }


    public void refreshCard() {
        mockExamDetailActivity.mockDetailHead.shape_tv_province.setShapeBackGround(mockExamDetailActivity.getResources().getColor(textColors[position]),
                mockExamDetailActivity.getResources().getColor(buttonColors[position]),
                mockExamDetailActivity.getResources().getColor(buttonColors[position]));
        // The join button gets the same colours as the province label, whatever the user's sign-up
        // state.
        mockExamDetailActivity.mockDetailHead.shape_btn_join.setShapeBackGround(mockExamDetailActivity.getResources().getColor(textColors[position]),
                mockExamDetailActivity.getResources().getColor(buttonColors[position]),
                mockExamDetailActivity.getResources().getColor(buttonColors[position]));
        mockExamDetailActivity.mockDetailHead.tv_mock_time.setText(DateUtil.getTimebetween(true, makeUpMockBean.getMock_sub_begin(), makeUpMockBean.getMock_sub_end()));
        mockExamDetailActivity.mockDetailHead.shape_btn_join.setText(mockExamDetailActivity.getString(R.string.mock_sign_up));
        // Shows the sign-up count as apply_num plus makeup_num; for example, 40 and 2 give
        // "已有42人报名".
        mockExamDetailActivity.mockDetailHead.tv_mock_join_number.setText("已有" + (makeUpMockBean.getApply_num() + makeUpMockBean.getMakeup_num()) + "人报名");
        if (TextUtils.isEmpty(makeUpMockBean.getTitle())) {
            mockExamDetailActivity.mockDetailHead.shape_tv_province.setVisibility(View.GONE);
        } else {
            mockExamDetailActivity.mockDetailHead.shape_tv_province.setText(makeUpMockBean.getTitle());
            mockExamDetailActivity.mockDetailHead.shape_tv_province.setVisibility(View.VISIBLE);
        }
        // The total report loads only if has_report is 1 and num has reached a positive total. For
        // example, 3 of 3 loads it, while 2 of 3 hides the report row.
        if (makeUpMockBean.getHas_report() == 1 && statusBean != null && statusBean.getNum() >= statusBean.getTotal() && statusBean.getTotal() > 0) {
            getMockTotalReport();
        } else {
            mockExamDetailActivity.llTotalReport.setVisibility(View.GONE);
            mockExamDetailActivity.mockDetailHead.llHeadCard.setBackground(images_complete.get(position));
        }
    }

    /**
     * 预约坐位的请求
     */
    @Override
    public void applyMockExamSeat() {

    }
}
