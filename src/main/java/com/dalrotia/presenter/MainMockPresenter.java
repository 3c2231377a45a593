/*
 * Loads the recent mock exam list for the main mock fragment and handles a tap on one of its
 * entries. fetchRecentMockExam stores the parsed list in mocklist, and applySeat later reads it to
 * compute the user's sign-up status. Depending on that status, a tap shows a toast, asks to switch
 * sign-up, applies for a seat or opens the detail screen. applyMockExamSeat updates entries of the
 * same list in place and refreshes the fragment's adapter, so a successful fetch must come first.
 */
package com.dalrotia.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.mockExam.MainSinUpFlag;
import com.dalrotia.beans.mockExam.MockResponseBean;
import com.dalrotia.beans.mockExam.MocklistBean;
import com.dalrotia.enums.MockOrigin;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MockUtil;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;
import com.dalrotia.view.fragment.MainMockFragment;
import com.dalrotia.view.widget.CustomDialog;

import java.util.List;

import retrofit2.Call;

public class MainMockPresenter {

    private MainMockFragment mainMockFragment;
    /**
     * Replaced on each successful fetch. Entries are changed in place after a seat is applied for.
     */
    public List<MocklistBean> mocklist;

    /**
     * Cached from LoginUtils when the list is fetched; applyMockExamSeat reads LoginUtils again
     * instead of using these.
     */
    String examId;
    String userId;


    public MainMockPresenter(MainMockFragment mainMockFragment) {
        this.mainMockFragment = mainMockFragment;
    }

    /**
     * A null or empty body, an unparseable body, a missing mock or an empty list all end in
     * showError(3). A network failure passes its own code to showError.
     */
    public void fetchRecentMockExam() {

        examId = LoginUtils.getUserExamId();
        userId = LoginUtils.getLoginUserId();
        mainMockFragment.callEnqueue(mainMockFragment.getPelvavexApi().getMockList(examId, userId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String msg, String body) {
                            //销毁之后,关闭刷新的UI动画
                if (mainMockFragment.refreshLayout==null){
                    return;
                }
                mainMockFragment.refreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(body)) {
                    MockResponseBean mockResponseBean = JsonTool.Gson2Bean(body, MockResponseBean.class);
                    if (mockResponseBean != null) {
                        MockResponseBean.MockBean mock = mockResponseBean.getMock();
                        if (mock != null) {
                            mocklist = mock.getMocklist();
                            if (!ListUtils.isEmpty(mocklist)) {
                                //假如有数据,将card_title一起放入进去
                                for (int i = 0; i < mocklist.size(); i++) {
                                    // Each entry gets the mock's title as its card title before
                                    // the list is handed to the fragment.
                                    mocklist.get(i).setCard_title(mock.getTitle());
                                }
                                mainMockFragment.parseData(mocklist);
                                //底部Footer
                                if (!TextUtils.isEmpty(mock.getMock_desc())) {
                                    mainMockFragment.addFooter(mock.getMock_desc());
                                }
                            }else{
                               mainMockFragment.showError(3);
                            }
                        }else{
                            mainMockFragment.showError(3);
                        }
                    }else{
                        mainMockFragment.showError(3);
                    }
                }else{
                    mainMockFragment.showError(3);
                }
            }

            @Override
            public void onFailed(int code, String failMsg) {
                super.onFailed(code, failMsg);
                if (mainMockFragment.refreshLayout==null){
                    return;
                }
                mainMockFragment.refreshLayout.finishRefresh();
               mainMockFragment.showError(code);
            }
        });
    }


    /**
     * The branches are checked in order. A mock already in progress or already joined blocks or
     * prompts only when it is a different sub id from the tapped item. START_JOIN applies for a
     * seat directly, and every other case, including tapping the mock already joined, opens the
     * detail screen.
     */
    public void applySeat(final MocklistBean item) {

        final MainSinUpFlag mockSignStatus = MockUtil.getMockSignStatus(mocklist);
        if (mockSignStatus.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue() && !mockSignStatus.getMock_sub_id().equals(item.getMock_sub_id())) {
            //有模考在考试中,提示已经有考试了,不能参与其他的考试
            ToastUtils.showLovelyToast(mainMockFragment.getActivity().getApplicationContext(),"你已参加了" + mockSignStatus.getMockName() + "的考试");
        } else if (mockSignStatus.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_JOIN.getValue() && !mockSignStatus.getMock_sub_id().equals(item.getMock_sub_id())) {
            //已经参与了其他的模考,提示可以取消已经包名的去参加其他的模考
           showJoinMockDialog(mockSignStatus, item);
        } else if (mockSignStatus.getFlag() == MainSinUpFlag.JoinStatus.START_JOIN.getValue()) {
            //报道的时候
            applyMockExamSeat(mockSignStatus, item);
        } else {
            Intent intent = new Intent();
            intent.putExtra("origin", MockOrigin.NORMAL_MOCK.getValue());// 来源  普通模考
            intent.putExtra("mock_id", item.getMock_id());// 模考id
            intent.putExtra("mock_sub_id", item.getMock_sub_id());// 模考小节id
            intent.putExtra("position", item.getPositionCard());
            intent.putExtra("from", mainMockFragment.getActivity().getString(R.string.main_competition));
            intent.setClass(mainMockFragment.getActivity(), MockExamDetailActivity.class);
            mainMockFragment.getActivity().startActivity(intent);
        }

    }


    /**
     * The request counts as successful only when responseCode is 0 and the body is non-empty;
     * otherwise only the loading dialog is dismissed. On success, the tapped item's apply count
     * goes up by one.
     */
    public void applyMockExamSeat(final MainSinUpFlag mockSignStatus, final MocklistBean item) {
        mainMockFragment.showLoadingDialog();
        Call<String> call = mainMockFragment.getPelvavexApi().applyMockExamSeat(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), item.getMock_sub_id(), item.getMock_id());
        mainMockFragment.callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String msg, String body) {
               mainMockFragment.dismissLoadingDialog();
                if (responseCode == 0 &&!TextUtils.isEmpty(body)) {
                    //已经成功
                    item.setFirstJoin(true);
                    item.setApply_num(item.getApply_num() + 1);
                    // Switching from another joined mock lowers that mock's count, floored at 0: a
                    // count of 5 becomes 4 and a count of 1 becomes 0. Its status is also cleared,
                    // which happens only when the list holds at least two entries.
                    if (mockSignStatus.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_JOIN.getValue() && mocklist.size() >= 2) {
                        //取消已经报名的
                        for (int i = 0; i < mocklist.size(); i++) {
                            MocklistBean mocklistBean = mocklist.get(i);
                            if (mocklistBean.getMock_sub_id().equals(mockSignStatus.getMock_sub_id())) {
                                mocklistBean.setApply_num(mocklistBean.getApply_num() > 1 ? mocklistBean.getApply_num() - 1 : 0);
                                mocklistBean.setStatus(null);
                            }
                        }
                    }
                   // The adapter is refreshed before the activity check, so the list updates even
                   // if navigation is skipped.
                   mainMockFragment.mainMockAdapter.notifyDataSetChanged();
                    if (mainMockFragment.getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("origin", MockOrigin.NORMAL_MOCK.getValue());// 来源  普通模考
                    intent.putExtra("mock_id", item.getMock_id());// 模考id
                    intent.putExtra("mock_sub_id", item.getMock_sub_id());// 模考小节id
                    intent.putExtra("from", mainMockFragment.getActivity().getString(R.string.main_competition));
                    intent.putExtra("position", item.getPositionCard());
                    intent.setClass(mainMockFragment.getActivity(), MockExamDetailActivity.class);
                   mainMockFragment.getActivity().startActivity(intent);

                }
            }

            // Only this failure callback is overridden, so here the loading dialog is closed for a
            // failed call.
            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
               mainMockFragment.dismissLoadingDialog();
            }
        });
    }

    /**
     * The positive button carries the cancel label and only dismisses the dialog. The negative
     * button carries the continue label and applies for the new seat, which leads
     * applyMockExamSeat to cancel the earlier sign-up locally.
     */
    public void showJoinMockDialog(final MainSinUpFlag mockSignStatus, final MocklistBean item) {

        final CustomDialog joinDialog = new CustomDialog(mainMockFragment.getActivity());
        joinDialog.mMsgView.setVisibility(View.GONE);
        joinDialog.setTitle( mainMockFragment.getActivity().getString(R.string.mock_sign_up_other));
        joinDialog.setMessage("报名此模考将取消" + mockSignStatus.getMockName() + "的报名");
        joinDialog.setPositiveButton(mainMockFragment.getActivity().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinDialog.dismiss();

            }
        });
        joinDialog.setNegativeButton(mainMockFragment.getActivity().getString(R.string.continue_sign_up), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinDialog.dismiss();
                applyMockExamSeat(mockSignStatus, item);
            }
        });
        joinDialog.show();
    }
}
