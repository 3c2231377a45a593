/*
 * Lists the practice books of one shelf, grouped under section titles, in a pull-to-refresh list.
 * newInstance stores the shelf and a divider flag as arguments. initData reads them, installs the
 * refresh listener and calls autoRefresh, which reaches fetchData through onRefresh. fetchData
 * asks the server for the shelf's packages for the logged-in user and exam, and handBookList
 * flattens the returned categories into sectionEntities, the same list the adapter was built over.
 * Empty or failed results replace the adapter's empty view through showError, whose retry button
 * calls fetchData again; EventBus refresh events reload only while the page is visible, and
 * tapping a book opens one of two detail screens.
 */
package com.dalrotia.view.fragment.exercisebook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrotia.adapters.exercisebook.ExerciseBookListAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.beans.exercisebook.ExerciseSubCategory;
import com.dalrotia.beans.exercisebook.MyExerciseSection;
import com.dalrotia.beans.exercisebook.TeacherRecommendBean;
import com.dalrotia.beans.mainpagelist.ExerciseToDetail;
import com.dalrotia.beans.mainpagelist.PracticeShelfLevel;
import com.dalrotia.events.RefreshAllExercise;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.exercisebook.ExerciseBookDetailActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseBookDetailWithUrl;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ExerciseBookShelfFragment extends BaseListFragment implements OnRefreshListener {
    @BindView(R.id.recycle_noloadmore)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    private ExerciseBookListAdapter exerciseBookAdapter;

    /**
     * Updated only by setUserVisibleHint; onRefreshMainList checks it so that pages the user
     * cannot see ignore refresh events.
     */
    private boolean isCurrentPageShow = false;

    private PracticeShelfLevel practiceShelfLevel;

    /**
     * Shared backing list: the adapter is constructed with it, handBookList clears and refills it,
     * and item clicks index into it by adapter position.
     */
    private List<MyExerciseSection> sectionEntities = new ArrayList<>();

    /**
     * The boolean is stored as "exercise_shelf_divider"; true means no divider header is added,
     * and initData also treats a missing value as true.
     */
    public static ExerciseBookShelfFragment newInstance(PracticeShelfLevel practice, boolean noDivider) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("exercise_shelf", practice);
        arguments.putBoolean("exercise_shelf_divider", noDivider);
        ExerciseBookShelfFragment exerciseCategoryFragment = new ExerciseBookShelfFragment();
        exerciseCategoryFragment.setArguments(arguments);
        return exerciseCategoryFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_common_noloadmore_recycleview;
    }

    @Override
    protected void initView() {
        // The adapter receives sectionEntities itself, not a copy made here, so the rows it shows
        // are whatever that list holds.
        exerciseBookAdapter = new ExerciseBookListAdapter(R.layout.activity_recently_study_item, R.layout.itemview_exercise_book_list_level0, sectionEntities);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(exerciseBookAdapter);
        // Installs an empty view with code 3 before any data arrives, the same code used later
        // when the server returns no books.
        showError(3);
    }

    @Override
    public void refreshDataList(PracticeShelfLevel practice) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the pair keeps the bus from delivering
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCurrentPageShow = isVisibleToUser;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both a manual pull and the autoRefresh call in initData arrive here.
        fetchData();
    }

    @Override
    protected void initData() {
        practiceShelfLevel = (PracticeShelfLevel) getArguments().getSerializable("exercise_shelf");
        boolean noDivider = getArguments().getBoolean("exercise_shelf_divider", true);
        // The listener must be installed before autoRefresh, or the automatic refresh would not
        // call fetchData.
        initRefreshView();
        refreshLayout.autoRefresh();
        // Checking the header count keeps a repeated initData on the same adapter from stacking a
        // second divider.
        if (!noDivider && exerciseBookAdapter.getHeaderLayoutCount() < 1) {
            View view = getLayoutInflater().inflate(R.layout.layout_common_divier_10, (ViewGroup) recyclerView.getParent(), false);
            exerciseBookAdapter.addHeaderView(view);
        }


    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainList(RefreshAllExercise event) {
        if (!isCurrentPageShow) {
            return;
        }
        switch (event.getRefreshType()) {
            // Case 2 has no break and falls into case 3, so both refresh types reload the list;
            // every other type is ignored.
            case 2:

            case 3:
                fetchData();
                break;
            default:
                break;
        }

    }

    private void initRefreshView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.c6494fe)));
    }

    private void fetchData() {
        String userId = LoginUtils.getLoginUserId();
        String examId = LoginUtils.getUserExamId();
        // Depends on initData having already read practiceShelfLevel from the arguments.
        final String shelfId = practiceShelfLevel.getShelf_id();
        callEnqueue(getPelvavexApi().getPackageListByShelf(shelfId, examId, userId, 1), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errCode, String message, String datas) {
                // refreshLayout is nulled when the view bindings are cleared, so a response that
                // arrives after that is dropped without touching views.
                if (refreshLayout == null)
                    return;
                refreshLayout.finishRefresh();
                // Only errCode 0 with a non-empty body is parsed; anything else shows error code
                // 1.
                if (errCode == 0 && !TextUtils.isEmpty(datas)) {
                    List<ExerciseSubCategory> exerciseSubCategories = JsonTool.Gson2List(datas, ExerciseSubCategory.class);
                    // A successful reply that parses to an empty list is shown with code 3.
                    if (exerciseSubCategories.size() > 0) {
                        handBookList(exerciseSubCategories);
                    } else {
                        showError(3);
                    }
                } else {//请求失败
                    showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String data) {
                super.onFailed(errorCode, data);
                if (refreshLayout == null)
                    return;
                refreshLayout.finishRefresh();
                // A transport failure passes the callback's own error code to the empty view.
                showError(errorCode);

            }
        });
    }

    private void handBookList(List<ExerciseSubCategory> exerciseSubCategories) {

        // Cleared first so that a refresh replaces the previous rows instead of appending to them.
        sectionEntities.clear();
        int exerciseListSize = exerciseSubCategories.size();

        for (int i = 0; i < exerciseListSize; i++) {
            ExerciseSubCategory subCategory = exerciseSubCategories.get(i);
            ArrayList<TeacherRecommendBean> bookBeanArrayList = subCategory.getChildren();
            // A category with no books is skipped completely, title included.
            if (bookBeanArrayList == null || bookBeanArrayList.size() <= 0) {
                continue;
            }
            int bookBeanSize = bookBeanArrayList.size();
            String title = subCategory.getName();
            // A category with books but a blank name adds its books without a title row. Example:
            // A with two books, B with none, and a nameless C with one book give [title A, book,
            // book, book].
            if (!TextUtils.isEmpty(title)) {
                MyExerciseSection sectionEntity = new MyExerciseSection(true, title);
                sectionEntity.setTitle_desc(subCategory.getDesc());
                sectionEntity.setTitle(title);
                sectionEntities.add(sectionEntity);
            }
            for (int k = 0; k < bookBeanSize; k++) {
                TeacherRecommendBean exerciseBookBean = bookBeanArrayList.get(k);
                MyExerciseSection sectionEntityA = new MyExerciseSection(exerciseBookBean);
                sectionEntities.add(sectionEntityA);
            }
        }


        if (sectionEntities.size() > 0) {
            // Marks whichever row comes first, whether it is a title or a book.
            sectionEntities.get(0).setFirstItem(true);
            exerciseBookAdapter.setNewData(sectionEntities);
        } else {
            // Reached when every category was skipped.
            showError(3);
        }
    }

    private void showError(int errorCode) {
        // Each call builds a new error view that replaces the adapter's previous empty view.
        ViewErrorView errorView = new ViewErrorView(mContext);

        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setEmptyString(R.string.main_page_exercise_list_empty)
                .setErrorCode(errorCode)
                .setMyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry runs the same request as a pull-to-refresh.
                        fetchData();
                    }
                }).setShowImageId(R.mipmap.icon_empty_booklist);

        errorView.setConfig(emptyViewConfig.build());
        exerciseBookAdapter.setEmptyView(errorView);
    }

    @Override
    protected void initListener() {
        exerciseBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyExerciseSection myExerciseSection = sectionEntities.get(position);
                // Rows without a book in t are skipped by the null check that follows.
                TeacherRecommendBean exerciseBookBean = myExerciseSection.t;
                if (exerciseBookBean != null) {
                    String practiceId = exerciseBookBean.getPractice_id();
                    ExerciseToDetail exerciseToDetail= new ExerciseToDetail(practiceId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("exercise_item_detial",exerciseToDetail);
                    // has_detail equal to 1 opens the URL-based detail screen; any other value
                    // opens the native one, and both receive the practice id under
                    // "exercise_item_detial".
                    if (exerciseBookBean.getHas_detail()==1){//有详情

                        toNextActivity(mContext, ExerciseBookDetailWithUrl.class,bundle);

                    }else{
                        toNextActivity(mContext, ExerciseBookDetailActivity.class,bundle);
                    }



                }

            }
        });
    }
}
