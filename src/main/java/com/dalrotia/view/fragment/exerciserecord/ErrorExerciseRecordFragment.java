/*
 * Paged list of the user's wrong-exercise records. requestData asks the server for page
 * currentPage, and the reply is either appended to listDataDetials or turned into an empty or
 * error view. The refresh layout, currentPage and defaultPageCount come from BaseRefreshFragment.
 * Tapping a row hands the loaded list and paging state to ErrorExerciseRecordDetialActivity
 * through static fields on ErrorExerciseRecord before starting it.
 */
package com.dalrotia.view.fragment.exerciserecord;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrotia.adapters.exerciserecord.ErrorExerciseRecordAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseRefreshFragment;
import com.dalrotia.beans.exerciserecord.ErrorExerciseRecord;
import com.dalrotia.beans.exerciserecord.ErrorExerciseRecordBean;
import com.dalrotia.beans.exerciserecord.ErrorExerciseRecordListBean;
import com.dalrotia.events.MypaperTotalNum;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.exerciserecord.ErrorExerciseRecordDetialActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.practicerecord.NoMoreDataFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ErrorExerciseRecordFragment extends BaseRefreshFragment {

    @BindView(R.id.rv_error_exercise_record)
    RecyclerView rvErrorExerciseRecord;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    private ErrorExerciseRecordAdapter errorExerciseRecordAdapter;
    /**
     * 数据源
     */
    protected ArrayList<ErrorExerciseRecordListBean> listDataDetials = new ArrayList<>();
    /**
     * The total from the most recent successful response. It is reported through EventBus and
     * passed on as ErrorExerciseRecord.totalPage.
     */
    private int totalDataSize;

    @Override
    protected void initView() {
        LinearLayoutManager errorExerciseRecordLayoutManager = new LinearLayoutManager(_mActivity);
        rvErrorExerciseRecord.setLayoutManager(errorExerciseRecordLayoutManager);
        errorExerciseRecordAdapter = new ErrorExerciseRecordAdapter(R.layout.layout_error_exercise_record_list_item, listDataDetials);
        rvErrorExerciseRecord.setAdapter(errorExerciseRecordAdapter);
    }

    @Override
    protected void requestData(boolean isRefresh) {
        getErrorExerciseRecordList(LoginUtils.getLoginUserId(), isRefresh);
    }

    @Override
    protected void initListener() {
        refreshLayout.setRefreshFooter(new NoMoreDataFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));

        errorExerciseRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole loaded list is appended to the shared static list, and the tapped
                // position, current page and total are stored next to it. All of this must happen
                // before the activity starts so that it can read them.
                ErrorExerciseRecord.mypaperDoExercise.addAll(listDataDetials);
                ErrorExerciseRecord.toPaperPosition = position;
                ErrorExerciseRecord.toPaperRequestPosition = currentPage;
                ErrorExerciseRecord.totalPage = totalDataSize;
                toNextActivity(mContext, ErrorExerciseRecordDetialActivity.class);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_error_exercise_record;
    }

    /**
     * 获取错题练习记录列表
     */
    private void getErrorExerciseRecordList(String userId, final boolean isRefresh) {
        // Runs asynchronously; the list is only updated inside the callbacks.
        callEnqueue(getPelvavexApi().getWrongRecordList(userId, currentPage, defaultPageCount), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                LogUtils.d(responseData);
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    ErrorExerciseRecordBean myPaperNoLevelbean = JsonTool.Gson2Bean(responseData, ErrorExerciseRecordBean.class);
                    if (myPaperNoLevelbean != null) {
                        totalDataSize = myPaperNoLevelbean.getTotal();
                        // A positive total is posted as MypaperTotalNum with kind 2, even if this
                        // page itself comes back empty.
                        if (totalDataSize > 0) {
                            EventBus.getDefault().post(new MypaperTotalNum(totalDataSize, 2));
                            List<ErrorExerciseRecordListBean> myPaperOuterDataChoices = myPaperNoLevelbean.getData();
                            if (myPaperOuterDataChoices != null && myPaperOuterDataChoices.size() > 0) {
                                if (isRefresh) {
                                    // Old rows are only dropped on a refresh that brought data, so
                                    // a load-more keeps them and appends.
                                    listDataDetials.clear();
                                }
                                handDataList(myPaperOuterDataChoices);
                            } else {
                                // An empty page with a positive total does not clear the list.
                                // showError only swaps to the empty view when no rows remain, so
                                // earlier pages stay visible.
                                showError(3);
                            }
                        } else {
                            // A total of zero clears the list first, so showError always shows the
                            // empty view in this case.
                            listDataDetials.clear();
                            showError(3);
                        }
                    } else {
                        showError(3);
                    }
                } else {
                    // A non-zero response code or an empty body is reported as error code 1.
                    showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                showError(errorCode);
            }
        });
    }

    private void handDataList(List<ErrorExerciseRecordListBean> myPaperOuterDataChoices) {
        errorView.setVisibility(View.GONE);
        rvErrorExerciseRecord.setVisibility(View.VISIBLE);
        int dataSize = myPaperOuterDataChoices.size();
        listDataDetials.addAll(myPaperOuterDataChoices);
        errorExerciseRecordAdapter.notifyDataSetChanged();
        // The size of the page just added is passed on; showError passes 0 in the same place.
        finishRefreshA(dataSize);
    }

    private void showError(int errorCode) {
        // The refresh is ended even when the list stays visible. The error view only replaces the
        // list when listDataDetials is empty.
        finishRefreshA(0);
        if (ListUtils.isEmpty(listDataDetials)) {
            errorView.setVisibility(View.VISIBLE);
            rvErrorExerciseRecord.setVisibility(View.GONE);
            EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                    .setErrorCode(errorCode)
                    .setEmptyString(R.string.error_exercise_record_is_empty)
                    .setShowImageId(R.mipmap.error_record_empty)
                    .setRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry starts the refresh layout's refresh.
                            refreshLayout.autoRefresh();
                        }
                    });
            errorView.setConfig(emptyViewConfig.build());
        }
    }

}
