/*
 * Loads the user's courses of one type, chosen by the subclass through getCourseType, into one
 * RecyclerView, and hands the live part of each response to the subclass's initHeadData. Every
 * refresh calls getCourseData, which refills dataList and passes it to courseAdapter. While that
 * list is still empty, an error view becomes the adapter's empty view, and its retry reloads the
 * data. Tapping a course calls requestCidLeaf: a non-empty child list is stored in the
 * CourseSkipUtils singleton and a ChildCourseDialogFragment is shown; otherwise CourseListActivity
 * opens with the course id and name.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.dalrotia.adapters.youke.MyCourseAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseRefreshFragment;
import com.dalrotia.beans.youke.CourseBean;
import com.dalrotia.beans.youke.CourseLeafBean;
import com.dalrotia.beans.youke.LiveBean;
import com.dalrotia.beans.youke.MyCourseBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ToastUtils;
import com.dalrotia.utils.youke.CourseSkipUtils;
import com.dalrotia.view.activity.youke.CourseListActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.youke.ChildCourseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 公开课或者直播课父类的基本数据加载
 */

public abstract class BaseMyCourseFragment extends BaseRefreshFragment {
    /**
     * Bound from the shared layout returned by getLayout; initView sets its layout manager and
     * adapter, so binding must happen before initView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView over dataList, so initListener needs initView to have run first.
     */
    protected MyCourseAdapter courseAdapter;

    /**
     * 获取课程的类型
     */
    protected final int LIVE = 1;
    /**
     * COURSE is 2, the public-course type id; showError compares getCourseType with LIVE to pick
     * the empty-list text.
     */
    protected final int COURSE = 2;
    /**
     * True from onSaveInstanceState until the next onResume; while it is true, showChildDialog
     * does not show the dialog.
     */
    private boolean isSave;

    /**
     * 获取类型  直播还是公开课
     */
    protected abstract int getCourseType();

    @Override
    protected int getLayout() {
        return R.layout.layout_common_recycleview;
    }

    /**
     * The list behind courseAdapter; getCourseData clears and refills it in place, and showError
     * installs an error view only while it is empty.
     */
    private List<CourseBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        // Each row uses layout_my_open_course_item, and the adapter is built over dataList before
        // any data has arrived.
        courseAdapter = new MyCourseAdapter(R.layout.layout_my_open_course_item, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(courseAdapter);

        // Installs the error view as the adapter's empty view before the first load, so it shows
        // until dataList gets items.
        showError(3);
    }

    /**
     * 直播课程的头部数据
     */
    protected abstract void initHeadData(List<LiveBean> liveList);//初始化头部数据

    @Override
    protected void requestData(boolean isRefresh) {
        // isRefresh is not used here: each request reloads the whole list in one call.
        getCourseData();
    }

    @Override
    protected void initListener() {
        courseAdapter.setItemClickListener(new MyCourseAdapter.OnItemClickListener() {
            @Override
            public void onCourseClick(String cid, String courseName) {
                requestCidLeaf(cid, courseName);
            }
        });
    }

    /**
     * 获取课程
     */
    private void getCourseData() {
        // The subclass's type id decides which list the server returns.
        Call<String> call = getYouKeApi().getYouKeMyCourse(getCourseType());//1是直播课程 2是公开课

        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // Refresh and load-more are settled before the result is checked, since this list
                // always arrives in one request.
                finishwithNoLoadMore();
                if (responseCode == 0) {
                    MyCourseBean classBean = JsonTool.Gson2Bean(responseData, MyCourseBean.class);
                    if (classBean != null) {
                        // Cleared only after the body parsed to a bean; if parsing gives null, the
                        // old list stays and showError does nothing because dataList is not empty.
                        dataList.clear();

                        // Only the live part goes to the subclass's head area; only the course
                        // part fills the list.
                        initHeadData(classBean.getLive());
                        dataList.addAll(classBean.getCourse());
                        // The adapter gets the same dataList it was built over, now holding the
                        // new courses.
                        courseAdapter.setNewData(dataList);
                    }else {
                        showError(3);
                    }
                } else {
                    showError(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                finishwithNoLoadMore();
                ToastUtils.showToast(message);
                // The failure code reaches the error view only if no course has been loaded yet;
                // otherwise just the toast appears.
                showError(errorCode);
            }
        });
    }

    private void showError(int errorCode) {
        // With items already shown, a failed reload keeps them on screen instead of replacing them
        // with the error view.
        if (dataList.size() > 0) return;

        ViewErrorView errorView = new ViewErrorView(mContext);
        // The retry calls getCourseData directly rather than going through the refresh layout; the
        // empty text is the live one only when getCourseType equals LIVE.
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setShowImageId(R.mipmap.icon_error_no_course)
                .setErrorCode(errorCode)
                .setEmptyString(getCourseType() == LIVE ? R.string.my_course_no_live : R.string.my_course_no_course)
                .setRetryClickListener(v -> getCourseData());
        errorView.setConfig(builder.build());
        courseAdapter.setEmptyView(errorView);
    }

    /**
     * 获取是否有章的课程
     *
     * @param cid        cid
     * @param courseName 名称
     */
    private void requestCidLeaf(final String cid, final String courseName) {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        showLoadingDialog();
        Call<String> call = getYouKeApi().getYouKeCourseChild(cid);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                // A non-zero code or an empty body still navigates: the course then opens directly
                // in CourseListActivity, the same as a course with no child items.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    parseData(responseData, cid, courseName);
                } else {
                    jumpToDetail(cid, courseName);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                ToastUtils.showToast(message);
                // On failure nothing opens; the user only sees the message, and the dialog closes.
                dismissLoadingDialog();
            }
        });
    }

    private void parseData(String responseData, String cid, String courseName) {
        // An empty parsed list, for example from a body of [], also opens the course directly.
        List<CourseLeafBean> beanOnes = JsonTool.Gson2List(responseData, CourseLeafBean.class);
        if (beanOnes.size() > 0) {
            // The dialog below is created with no arguments, so the child items and the course
            // name reach it only through these shared singleton fields.
            CourseSkipUtils.getInstance().courseLeafBeans = beanOnes;
            CourseSkipUtils.getInstance().courseLeafName = courseName;
            showChildDialog(cid, courseName);
        } else {
            jumpToDetail(cid, courseName);
        }
    }

    /**
     * 跳转到课程详情页面，显示课程详情数据
     *
     * @param cid        课程id
     * @param courseName 课程名称
     */
    private void jumpToDetail(String cid, String courseName) {
        // The only two extras passed are cid and course_name.
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("course_name", courseName);
        toNextActivity(mContext, CourseListActivity.class, bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after super has saved state; from here until onResume, showChildDialog skips showing
        // the dialog.
        isSave = true;
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume, so the flag is already false while the resume work runs.
        isSave = false;
        super.onResume();
    }

    /**
     * Shows at most one dialog, checked by its tag. With no fragment manager, or if showing
     * throws, it opens the course detail instead. After state is saved it returns without showing
     * or navigating.
     */
    private void showChildDialog(String cid, String courseName) {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                if (fragmentManager.findFragmentByTag("ChildCourseDialogFragment") == null) {
                    ChildCourseDialogFragment dialogFragment = new ChildCourseDialogFragment();
                    // Returning here drops the tap: no dialog and no detail page.
                    if (isSave) return;
                    //否则直接show将实例加入队列中 保存到Activity中
                    dialogFragment.show(getFragmentManager(), "ChildCourseDialogFragment");
                }
            } else {
                jumpToDetail(cid, courseName);
            }
        }catch (Exception e){
            // Any exception while showing falls back to opening CourseListActivity for the same
            // course.
            jumpToDetail(cid, courseName);
        }


    }
}
