/*
 * Lets the user drill down through a tree of exams fetched from the server and pick one. Each
 * fragment loads the children of the node whose id arrived in its arguments, or uses an empty id
 * at the root. It lists them in one column, or in two columns above eight entries. A click either
 * opens a fragment one level deeper or sends a selectable exam to the server. A successful choice
 * is either broadcast on EventBus or saved locally before MainActivity opens, and the host
 * activity is finished in every successful case.
 */
package com.dalrotia.view.fragment.chooseexam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.chooseexam.SingleColumnAdapter;
import com.dalrotia.adapters.chooseexam.TwoColumnAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.chooseexam.ExamItem;
import com.dalrotia.beans.indexbean.MainTitleBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.FragmentUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.MainActivity;
import com.dalrotia.view.activity.chooseexam.ChooseExamActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 选择考试 . 如果考试列表大于8个 , 展示成2列, 否则展示成单列
 */
public class ChooseExamFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    /**
     * Starts empty, so the root list is requested when no arguments are supplied. Retries reuse
     * whatever value initData left here.
     */
    private String examItemId = "";

    /**
     * Both adapters share this listener. Items whose is_exam equals 1 are final choices, and any
     * other value means the item has children to list.
     */
    private TwoColumnAdapter.OnExamItemClickListener onExamItemClickListener = (ExamItem item) -> {
        if (item.getIs_exam() == 1) {//可以选择考试 , 去选择
            chooseExam(item);
        } else {//继续展开列表
            nextFragment(item);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_choose_exam;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If arguments exist but lack this key, the field becomes null rather than keeping the
            // empty default.
            examItemId = getArguments().getString("exam_item_id");
        }
        fetchData(examItemId);
    }

    @Override
    protected void initListener() {
    }

    private void chooseExam(ExamItem item) {
        // The dialog is closed here only on the error paths. After a successful choice, every
        // branch of afterChooseExamSuccess finishes the activity.
        showLoadingDialog();
        Call<String> call = getPelvavexApi().setUserExam(LoginUtils.getLoginUserId(), item.getId());
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0) {//选择考试成功
                    MainTitleBean mainTitleBean = JsonTool.Gson2Bean(responseData, MainTitleBean.class);
                    afterChooseExamSuccess(mainTitleBean);
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showLovelyToast(getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(getContext(), message);
            }
        });
    }

    private void afterChooseExamSuccess(MainTitleBean mainTitleBean) {
        // The host must be ChooseExamActivity, or these casts throw ClassCastException.
        boolean haveSetDefaultExam = ((ChooseExamActivity) getActivity()).haveSetDefaultExam;
        boolean mainActivityCreated = ((ChooseExamActivity) getActivity()).mainActivityCreated;
        // The first two branches do the same thing: the new selection goes out on EventBus to
        // existing listeners, and this screen closes.
        if (haveSetDefaultExam) {//已设置过默认考试
            EventBus.getDefault().post(mainTitleBean);
            getActivity().finish();
        } else if (mainActivityCreated) {//MainActivity已创建
            EventBus.getDefault().post(mainTitleBean);
            getActivity().finish();
        }else {//首次选择考试
            // Only a first-time choice saves the exam id, the type and the exam name locally
            // before MainActivity opens.
            LoginUtils.saveUserExamId(String.valueOf(mainTitleBean.getExamId()));
            LoginUtils.saveUserExamType(mainTitleBean.getExam_Type());
            LoginUtils.saveUserExamArea(mainTitleBean.getExamName());

            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    private void nextFragment(ExamItem item) {
        // A click that arrives after the views were unbound is ignored, so no fragment is added
        // over a destroyed screen.
        if (recyclerView == null) {//控件被销毁了 , 啥都不做
            return;
        }
        ChooseExamFragment fragment = new ChooseExamFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("exam_item_id", item.getId());
        fragment.setArguments(arg);

        // The deeper level is a fresh ChooseExamFragment carrying the clicked item's id, placed in
        // the container from the base module's resources.
        int containerId = com.quanoto.base.R.id.container;
        FragmentUtil.addFragment(getFragmentManager(), containerId, fragment, true, false);
    }

    private void fetchData(String examItemId) {
        showLoadingDialog();
        Call<String> call = getPelvavexApi().getExamList(examItemId);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                // A non-zero code or an empty body only shows the server message as a toast. The
                // list and the error view stay as they were.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    parseAndShow(responseData);
                } else {
                    ToastUtils.showLovelyToast(getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                // A request failure shows the error page with the failing code, and the user can
                // retry from there.
                showError(errorCode);
            }
        });
    }

    private void parseAndShow(String responseData) {
        List<ExamItem> examItems = JsonTool.Gson2List(responseData, ExamItem.class);
        if (examItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            // Nine or more items use the two-column grid. For example, 9 items fill five rows two
            // wide, while 8 items stay in a single column.
            if (examItems.size() > 8) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                TwoColumnAdapter adapter = new TwoColumnAdapter(examItems);
                adapter.setOnExamItemClickListener(onExamItemClickListener);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                SingleColumnAdapter adapter = new SingleColumnAdapter(examItems);
                adapter.setOnExamItemClickListener(onExamItemClickListener);
                recyclerView.setAdapter(adapter);
            }
        } else {
            // An empty list shows the error page with code 3, and its empty text is the
            // user_no_exam string set in showError.
            showError(3);
        }
    }

    private void showError(int errorCode) {
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setEmptyString(R.string.user_no_exam)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry requests the same level again using the current examItemId.
                        fetchData(examItemId);
                    }
                });
        errorView.setConfig(emptyViewConfig.build());
    }
}
