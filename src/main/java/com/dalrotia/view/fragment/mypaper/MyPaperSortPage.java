/*
 * Shows the user's saved notebook questions for one subject, grouped by category into a
 * three-level expandable list. Nothing loads until a SelectProjectEvent supplies a subject id;
 * that event also triggers a reload straight away. A DeleteMyPaperEvent only sets a flag, and the
 * reload runs the next time the page resumes or becomes visible. Each response is parsed, walked
 * by handListData to mark positions and last children, and handed to the adapter. The server's
 * total is then broadcast as a MypaperTotalNum.
 */
package com.dalrotia.view.fragment.mypaper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.adapters.mypaperlist.MyPaperTypeSortAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.mypaper.MyPaperInnerListBean;
import com.dalrotia.beans.mypaper.MyPaperLevelA;
import com.dalrotia.beans.mypaper.MyPaperLevelB;
import com.dalrotia.beans.mypaper.MyPaperLevelC;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.DeleteMyPaperEvent;
import com.dalrotia.events.MypaperTotalNum;
import com.dalrotia.events.SelectProjectEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyPaperSortPage extends BaseFragment {
    @BindView(R.id.rcv_mypaper_view)
    RecyclerView rcvMyPaperView;
    protected MyPaperTypeSortAdapter myPaperAdapter;
    /**
     * Empty until a SelectProjectEvent arrives, and initData uses that emptiness to skip the
     * request entirely.
     */
    private String subjectId = "";
    /**
     * Set by DeleteMyPaperEvent and consumed by whichever of onResume or setUserVisibleHint runs
     * first; both clear it, so one delete causes one reload.
     */
    private boolean reload = false;

    @Override
    protected void initView() {
        // The adapter starts with no rows; each response replaces them through setNewData.
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        myPaperAdapter = new MyPaperTypeSortAdapter(list);
        rcvMyPaperView.setAdapter(myPaperAdapter);
        rcvMyPaperView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // With no subject chosen it shows the same error code 3 that the empty and unparseable
        // response paths use.
        if (TextUtils.isEmpty(subjectId)) {
            showError(3);
        } else {
            getCurrentCitySortQuestion();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mypager_sort_list;
    }

    private void getCurrentCitySortQuestion() {
        // The dialog is dismissed in both onSuccess and onFailed, so every request closes it.
        showLoadingDialog();
        String userId = LoginUtils.getLoginUserId();
        callEnqueue(getPelvavexApi().getNoteBookByCate(userId, subjectId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                // A non-zero responseCode or an empty body is treated the same as an empty result.
                if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                    MyPaperInnerListBean myPaperListBean = JsonTool.Gson2Bean(resposeData, MyPaperInnerListBean.class);
                    if (myPaperListBean != null) {
                        List<MyPaperLevelA> data = myPaperListBean.getData();
                        // An empty category list clears the saved SUBJECT_ID preference, but
                        // handListData still runs so the old rows are replaced and the empty view
                        // is shown.
                        if (ListUtils.isEmpty(data)) {
                            Sputils.saveString(SpConstants.SUBJECT_ID, "");
                        }
                        handListData(myPaperListBean);
                        // The second argument 1 tags the count as coming from this page; the time
                        // page posts 2.
                        EventBus.getDefault().post(new MypaperTotalNum(myPaperListBean.getTotal(), 1));
                    } else {
                        showError(3);
                    }
                } else {
                    showError(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                showError(errorCode);
            }
        });
    }

    /**
     * Sets each item's index within its parent list at all three levels and flags the last child
     * at levels B and C. For example, an A with three Bs gives the Bs positions 0, 1 and 2, and
     * only the B at index 2 gets setLevelLast(true). Only level A items go into dataList; their
     * children stay attached through getSubItems.
     */
    private void handListData(MyPaperInnerListBean myPaperListBean) {
        List<MyPaperLevelA> levelAS = myPaperListBean.getData();
        List<MultiItemEntity> dataList = new ArrayList<>();
        if (levelAS != null && levelAS.size() > 0) {
            int dataSize = levelAS.size();
            for (int i = 0; i < dataSize; i++) {
                MyPaperLevelA myPaperLevelA = levelAS.get(i);
                myPaperLevelA.setItemPosition(i);
                // getSubItems is read only when hasSubItem is true, and the loops below rely on
                // that list being non-null.
                if (myPaperLevelA.hasSubItem()) {
                    List<MyPaperLevelB> myPaperLevelBList = myPaperLevelA.getSubItems();
                    int levelbSize = myPaperLevelBList.size();
                    for (int j = 0; j < levelbSize; j++) {
                        MyPaperLevelB myPaperLevelB = myPaperLevelBList.get(j);
                        myPaperLevelB.setItemPosition(j);
                        if (j == levelbSize - 1) {
                            myPaperLevelB.setLevelLast(true);
                        }
                        if (myPaperLevelB.hasSubItem()) {
                            List<MyPaperLevelC> myPaperLevelCList = myPaperLevelB.getSubItems();
                            int levelCSize = myPaperLevelCList.size();
                            for (int k = 0; k < levelCSize; k++) {
                                MyPaperLevelC myPaperLevelC = myPaperLevelCList.get(k);
                                myPaperLevelC.setItemPosition(k);
                                if (k == levelCSize - 1) {
                                    myPaperLevelC.setLastItem(true);
                                }
                            }
                        }
                    }
                }
                dataList.add(myPaperLevelA);
            }
        } else {
            // dataList is already empty here; setNewData below then removes the old rows, so the
            // adapter shows the empty view installed by showError.
            dataList.clear();
            showError(3);
        }
        myPaperAdapter.setNewData(dataList);
    }

    /**
     * Builds a fresh error view on each call and installs it as the adapter's empty view, which
     * the adapter shows in place of rows when it has no data. Retry reruns the category request
     * with the current subjectId.
     */
    private void showError(int errorCode) {
        ViewErrorView errorView = new ViewErrorView(mContext);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder().setErrorCode(errorCode).
                setRetryClickListener(v -> {
                    getCurrentCitySortQuestion();
                });
        errorView.setConfig(emptyViewConfig.build());
        myPaperAdapter.setEmptyView(errorView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers in onCreate and unregisters in onDestroy, so it receives events
        // for its whole lifetime, not only while visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFormDetial(DeleteMyPaperEvent deleteMyPaperEvent) {
        reload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectProject(SelectProjectEvent event) {
        // Changing subject reloads at once, whether or not this page is visible.
        subjectId = event.getSubjectId();
        getCurrentCitySortQuestion();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Catches a page becoming visible inside a pager without a resume, so a pending reload
        // still runs.
        if (isVisibleToUser && reload) {
            getCurrentCitySortQuestion();
            reload = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reload) {
            getCurrentCitySortQuestion();
            reload = false;
        }
    }
}
