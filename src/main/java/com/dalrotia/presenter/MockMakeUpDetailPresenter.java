/*
 * Drives the detail screen for making up a mock exam: it loads a past mock by the id passed to the
 * activity, picks one sub-mock from its list, and fills the header card, tabs and subject area
 * from it. fetchData hands the parsed response to parseMakeUpData, which sets the shared fields
 * currentTime, mockList and makeUpMockBean. refreshCardAndSubject then runs initData, refreshCard
 * and refreshSubject in that order. Seat booking starts in applyMockExamSeat, which reads the
 * sign-up flag MockUtil derives from mockList and then requests a seat, asks the user through a
 * dialog, or does nothing. A successful request rewrites the statuses in mockList, so later flag
 * checks see the new booking, and picking another province in the popup swaps makeUpMockBean and
 * reruns the refresh.
 */
package com.dalrotia.presenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.beans.mockExam.MainSinUpFlag;
import com.dalrotia.beans.mockExam.MockResponseBean;
import com.dalrotia.beans.mockExam.MockSignUpReponseBean;
import com.dalrotia.beans.mockExam.MocklistBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MockUtil;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;
import com.dalrotia.view.widget.CustomDialog;
import com.dalrotia.view.widget.droptablayout.TitleListBean;
import com.dalrotia.view.widget.mockExam.MockExamDetailPopup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 补做模考的详情界面
 */

public class MockMakeUpDetailPresenter extends BaseMockDetailPresenter {

    /**
     * Reads the "mock_id" intent extra that fetchData sends to the server; initData later
     * overwrites mockId with the id of the chosen sub-mock.
     */
    public MockMakeUpDetailPresenter(MockExamDetailActivity mockExamDetailActivity) {
        super(mockExamDetailActivity);
        mockId = mockExamDetailActivity.getIntent().getStringExtra("mock_id");
    }

    @Override
    public void fetchData() {
        mockExamDetailActivity.showLoadingDialog();
        // Requests the history detail of this mock for the logged-in user; the loading dialog
        // shown just before is dismissed at the start of both callbacks.
        Call<String> call = mockExamDetailActivity.getPelvavexApi().getHistoryMockDetail(mockId, LoginUtils.getLoginUserId());
        mockExamDetailActivity.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                mockExamDetailActivity.dismissLoadingDialog();
                // Each missing level ends in showError(3): an empty body, JSON that does not
                // parse, no mock object, or an empty mock list. Only a non-empty list reaches
                // parseMakeUpData.
                if (!TextUtils.isEmpty(data)) {
                    MockResponseBean mockResponseBean = JsonTool.Gson2Bean(data, MockResponseBean.class);
                    if (mockResponseBean != null) {
                        MockResponseBean.MockBean mockBean = mockResponseBean.getMock();
                        if (mockBean != null) {
                            List<MocklistBean> mocklists = mockBean.getMocklist();
                            if (!ListUtils.isEmpty(mocklists)) {
                                parseMakeUpData(mockBean);
                                mockExamDetailActivity.mockDetailHead.tv_mock_name.setText(mockBean.getTitle());
                            }else{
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
                // On failure the callback's own code goes to showError, unlike the fixed 3 used
                // for bad data.
                mockExamDetailActivity.showError(code);
                mockExamDetailActivity.dismissLoadingDialog();
            }
        });
    }


    public void parseMakeUpData(MockResponseBean.MockBean mockBean) {
        // Stores the server's current time and the whole list before picking a sub-mock, since the
        // refresh methods read these shared fields.
        currentTime = mockBean.getNowtime();
        mockList = mockBean.getMocklist();
        if (!ListUtils.isEmpty(mockList)) {
            // MockUtil.getMakeUpMockBean chooses the sub-mock from the full list, and every later
            // refresh renders this choice.
            makeUpMockBean = MockUtil.getMakeUpMockBean(mockList);
            refreshCardAndSubject();
        }else{
            mockExamDetailActivity.showError(3);
        }
    }

    public void refreshCardAndSubject() {
        // initData must run first, because refreshCard and refreshSubject read the makeUpMockBean,
        // statusBean, mockId and mockSubId it sets.
        initData();
        mockExamDetailActivity.setTabView();
        refreshCard();
        refreshSubject();
    }

    private void initData() {
        mockExamDetailActivity.llContent.setVisibility(View.VISIBLE);
        mockSubId = makeUpMockBean.getMock_sub_id();
        statusBean = makeUpMockBean.getStatus();
        mockId = makeUpMockBean.getMock_id();
        mockSubId = makeUpMockBean.getMock_sub_id();
        // Copies mockId into the PracticeManager singleton each time the selected sub-mock
        // changes.
        PracticeManager.getInstance().setMockId(mockId);
    }


    public void refreshCard() {
        mockExamDetailActivity.mockDetailHead.shape_tv_province.setShapeBackGround(mockExamDetailActivity.getResources().getColor(textColors[position]),
                mockExamDetailActivity.getResources().getColor(buttonColors[position]),
                mockExamDetailActivity.getResources().getColor(buttonColors[position]));
        mockExamDetailActivity.mockDetailHead.llHeadCard.setBackground(images.get(position));
        mockExamDetailActivity.mockDetailHead.tv_mock_time.setText(DateUtil.getTimebetween(true, makeUpMockBean.getMock_sub_begin(), makeUpMockBean.getMock_sub_end()));
        // The join button has three states. If the user has done the exercise in a different
        // sub-mock, it shows mock_exam_join_other. If the user has joined or done this one, it
        // shows mock_sign_up. Otherwise it shows mock_exam_join_now on a white background.
        MainSinUpFlag mainSinUpFlag = MockUtil.getMockSignStatus(mockList);
        if (!mainSinUpFlag.getMock_sub_id().equals(makeUpMockBean.getMock_sub_id()) && mainSinUpFlag.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue()) {
            mockExamDetailActivity.mockDetailHead.shape_btn_join.setText(mockExamDetailActivity.getString(R.string.mock_exam_join_other));
            mockExamDetailActivity.mockDetailHead.shape_btn_join.setShapeBackGround(mockExamDetailActivity.getResources().getColor(textColors[position]),
                    mockExamDetailActivity.getResources().getColor(buttonColors[position]),
                    mockExamDetailActivity.getResources().getColor(buttonColors[position]));
        } else if ((mainSinUpFlag.getMock_sub_id().equals(makeUpMockBean.getMock_sub_id()) && mainSinUpFlag.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_JOIN.getValue())
                || (mainSinUpFlag.getMock_sub_id().equals(makeUpMockBean.getMock_sub_id()) && mainSinUpFlag.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue())) {
            mockExamDetailActivity.mockDetailHead.shape_btn_join.setText(mockExamDetailActivity.getString(R.string.mock_sign_up));
            mockExamDetailActivity.mockDetailHead.shape_btn_join.setShapeBackGround(mockExamDetailActivity.getResources().getColor(textColors[position]),
                    mockExamDetailActivity.getResources().getColor(buttonColors[position]),
                    mockExamDetailActivity.getResources().getColor(buttonColors[position]));
        } else {
            mockExamDetailActivity.mockDetailHead.shape_btn_join.setText(mockExamDetailActivity.getString(R.string.mock_exam_join_now));
            mockExamDetailActivity.mockDetailHead.shape_btn_join.setShapeBackGround(mockExamDetailActivity.getResources().getColor(textColors[position]),
                    mockExamDetailActivity.getResources().getColor(R.color.white),
                    mockExamDetailActivity.getResources().getColor(R.color.white));
        }
        // Shows the sign-up count as the sum of apply_num and makeup_num; for example, 120 and 30
        // give "已有150人报名".
        mockExamDetailActivity.mockDetailHead.tv_mock_join_number.setText("已有" + (makeUpMockBean.getApply_num() + makeUpMockBean.getMakeup_num()) + "人报名");
        if (TextUtils.isEmpty(makeUpMockBean.getTitle())) {
            mockExamDetailActivity.mockDetailHead.shape_tv_province.setVisibility(View.GONE);
        } else {
            // setCompoundDrawables draws nothing without bounds, so the arrow gets bounds from its
            // minimum size first.
            images_arrow.get(position).setBounds(0, 0, images_arrow.get(position).getMinimumWidth(), images_arrow.get(position).getMinimumHeight());
            mockExamDetailActivity.mockDetailHead.shape_tv_province.setCompoundDrawables(null, null, images_arrow.get(position), null);
            mockExamDetailActivity.mockDetailHead.shape_tv_province.setText(makeUpMockBean.getTitle());
            mockExamDetailActivity.mockDetailHead.shape_tv_province.setVisibility(View.VISIBLE);
        }
        // A total report is fetched only if has_report is 1 and the user has finished every item,
        // with total above zero. For example, num 5 of total 5 fetches it, while a total of 0
        // takes the else branch.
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
        MainSinUpFlag mainSinUpFlag = MockUtil.getMockSignStatus(mockList);
        // Does nothing at all when the user has done the exercise in a different sub-mock.
        if (mainSinUpFlag.getMock_sub_id().equals(makeUpMockBean.getMock_sub_id()) || mainSinUpFlag.getFlag() != MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue()) {
            // Calls the seat request only if the user has not joined a different sub-mock. A join
            // on another sub-mock leads to the confirmation dialog instead.
            if (!(!mainSinUpFlag.getMock_sub_id().equals(makeUpMockBean.getMock_sub_id()) && mainSinUpFlag.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_JOIN.getValue())) {
                //已经报名过了的不请求接口了
                if (!userAlreadySeat()) {
                    applyMockSeatRequest();
                }
            } else {
                //此用户报名了其他模考，需要弹框提示
                showJoinMockDialog(mainSinUpFlag);
            }
        }
    }

    /**
     * 判断用户是否已经有座位了
     */
    public boolean userAlreadySeat() {
        // Returns true only when the flag refers to this same sub-mock and its state is either
        // joined or exercise done.
        MainSinUpFlag mainSinUpFlag = MockUtil.getMockSignStatus(mockList);
        if ((mainSinUpFlag.getMock_sub_id().equals(makeUpMockBean.getMock_sub_id()) && mainSinUpFlag.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_JOIN.getValue())
                || (mainSinUpFlag.getMock_sub_id().equals(makeUpMockBean.getMock_sub_id()) && mainSinUpFlag.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue())) {
            return true;
        } else {
            return false;
        }

    }

    public void applyMockSeatRequest() {
        mockExamDetailActivity.showLoadingDialog();
        Call<String> call = mockExamDetailActivity.getPelvavexApi().applyMockExamSeat(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), mockSubId, mockId);
        mockExamDetailActivity.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                mockExamDetailActivity.dismissLoadingDialog();
                // Needs both code 0 and a non-empty body. Otherwise the dialog just closes and the
                // button keeps its old look.
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    mockExamDetailActivity.mockDetailHead.shape_btn_join.setText(mockExamDetailActivity.getResources().getString(R.string.mock_sign_up));
                    mockExamDetailActivity.mockDetailHead.shape_btn_join.setShapeBackGround(mockExamDetailActivity.getResources().getColor(textColors[position]),
                            mockExamDetailActivity.getResources().getColor(buttonColors[position]),
                            mockExamDetailActivity.getResources().getColor(buttonColors[position]));
                    if (!TextUtils.isEmpty(data)) {
                        MockSignUpReponseBean mockSignUpReponseBean = JsonTool.Gson2Bean(data, MockSignUpReponseBean.class);
                        if (mockSignUpReponseBean != null) {
                            String record_id = mockSignUpReponseBean.getRecord_id();
                            // Builds a fresh status holding the returned record id and status 2,
                            // which replaces whatever statusBean held.
                            statusBean = new MocklistBean.StatusBean();
                            statusBean.setRecord_id(record_id);
                            statusBean.setStatus(2);
                            // Gives the new status to the entry matching the current sub-mock and
                            // clears the status on all others. Later getMockSignStatus calls then
                            // see only this booking.
                            if (!ListUtils.isEmpty(mockList)) {
                                for (int i = 0; i < mockList.size(); i++) {
                                    if (mockList.get(i).getMock_sub_id().equals(makeUpMockBean.getMock_sub_id())) {
                                        mockList.get(i).setStatus(statusBean);
                                    } else {
                                        mockList.get(i).setStatus(null);
                                    }
                                }
                            }
                            // Keeps the record id in mockRecordId before loading the subject
                            // status for it.
                            mockRecordId=record_id;
                            getSubjectStatus(record_id);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                mockExamDetailActivity.dismissLoadingDialog();
            }
        });
    }

    /**
     * 选择了用户已经报名另一个模考的弹框提示
     */
    public void showJoinMockDialog(MainSinUpFlag mainSinUpFlag) {
        final CustomDialog joinDialog = new CustomDialog(mockExamDetailActivity);
        joinDialog.mMsgView.setVisibility(View.GONE);
        joinDialog.setTitle(UIUtils.getString(R.string.mock_sign_up_other));
        joinDialog.setMessage("报名此模考将取消" + mainSinUpFlag.getMockName() + "的报名");
        // The positive button is labelled cancel and only closes the dialog.
        joinDialog.setPositiveButton(UIUtils.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinDialog.dismiss();
            }
        });
        joinDialog.setNegativeButton(UIUtils.getString(R.string.continue_sign_up), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinDialog.dismiss();
                // Confirming books the seat directly, without going through userAlreadySeat.
                applyMockSeatRequest();
            }
        });
        joinDialog.show();
    }

    /**
     * 显示选择报名的省份
     */
    @Override
    public void showChoiceCityPopWindow() {
        List<TitleListBean> provinceListBeans = new ArrayList<>();
        mockExamDetailActivity.detailPopup = new MockExamDetailPopup(mockExamDetailActivity);
        // Adds one title per mockList entry in list order, so a popup position is also an index
        // into mockList.
        for (int i = 0; i < mockList.size(); i++) {
            TitleListBean titleListBean = new TitleListBean();
            titleListBean.setTitle(mockList.get(i).getTitle());
            titleListBean.setMock_subject_id(mockList.get(i).getMock_sub_id());
            provinceListBeans.add(titleListBean);
        }
        mockExamDetailActivity.detailPopup.setDataList(provinceListBeans);
        // Always highlights the first entry, whichever sub-mock is shown.
        mockExamDetailActivity.detailPopup.setCurrentPosition(0);
        mockExamDetailActivity.detailPopup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mockExamDetailActivity.detailPopup.setOnSecondLevelSelect(new MockExamDetailPopup.OnSecondLevelSelect() {
            @Override
            public void onSelect(TitleListBean selectedTitleListBean, int level, int position) {
                mockExamDetailActivity.mockDetailHead.shape_tv_province.setText(selectedTitleListBean.getTitle());
                // Uses the popup position as a mockList index, which works because the titles were
                // built in the same order.
                makeUpMockBean = mockList.get(position);
                refreshCardAndSubject();
                // Calls setTabView again after the full refresh, then refreshtoNextViewNow, after
                // the new sub-mock's fields are in place.
                mockExamDetailActivity.setTabView();
                refreshtoNextViewNow();
            }

            @Override
            public void onDismiss(int level) {

            }
        });
        mockExamDetailActivity.detailPopup.showPopupWindow(mockExamDetailActivity.mockDetailHead.shape_tv_province);
    }

}
