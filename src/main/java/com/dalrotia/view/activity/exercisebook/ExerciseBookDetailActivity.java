/*
 * Shows one exercise book as a three-level expandable list under a collapsing header, loaded with
 * the practice id passed in the launching intent. requestData fetches the detail, and
 * parseDetailData fills the header and title. handDataList then copies the record id, done flag
 * and parent names onto the child rows, and rebuildDatas flattens the tree into adapterData while
 * finding the last studied row to scroll to. A confirmed restudy resets the header and reloads,
 * and any RefreshAllExercise event also reloads. Failures and empty results put an error view with
 * a retry action into the adapter.
 */
package com.dalrotia.view.activity.exercisebook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.adapters.exercisebook.ExerciseBookExpandableAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.exercisebook.ExerciseDetailBean;
import com.dalrotia.beans.exercisebook.ExerciseDetailHead;
import com.dalrotia.beans.exercisebook.ExerciseDoBean;
import com.dalrotia.beans.exercisebook.detail.ExerciseDetailLevelFirst;
import com.dalrotia.beans.exercisebook.detail.ExerciseDetailLevelSecond;
import com.dalrotia.beans.exercisebook.detail.ExerciseDetialLevelThird;
import com.dalrotia.beans.mainpagelist.ExerciseToDetail;
import com.dalrotia.events.RefreshAllExercise;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ExerciseBookHeader;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ExerciseBookDetailActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_book_header)
    ExerciseBookHeader exerciseBookHeader;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Created in initView; showError and handDataList both use it, so they rely on initView having
     * run before any response arrives.
     */
    private ExerciseBookExpandableAdapter expandableAdapter;
    /**
     * Set once from the intent in initData and sent with both the detail and the restudy requests.
     */
    private String practiceId;
    private final String TAG = ExerciseBookDetailActivity.class.getSimpleName();
    /**
     * Flattened adapter index of the last studied row, reset to 0 and recomputed by each
     * rebuildDatas call, then read by handDataList to pick the scroll target.
     */
    private int mPosition;
    /**
     * Shared list: the adapter is built on it in initView, and rebuildDatas clears and refills it
     * on every load before it is handed to setNewData.
     */
    ArrayList<MultiItemEntity> adapterData = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_exercise_book_detail_new;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_BACK, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        expandableAdapter = new ExerciseBookExpandableAdapter(adapterData);
        recyclerView.setAdapter(expandableAdapter);
    }

    @Override
    protected void initData() {
        // Missing extras or a missing ExerciseToDetail under the "exercise_item_detial" key close
        // the screen before any request, so practiceId is set whenever requestData runs from here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ExerciseToDetail exerciseToDetail = (ExerciseToDetail) bundle.getSerializable("exercise_item_detial");
            if (exerciseToDetail == null) {
                finish();
                return;
            }
            practiceId = exerciseToDetail.getPractice_id();
            requestData();
        } else {
            finish();
        }
    }

    @Override
    protected void initListener() {
        exerciseBookHeader.setOnChangeClickListener(new ExerciseBookHeader.HeaderChangeListener() {
            @Override
            public void onBtnChanged() {
                showEnsureDialog();

            }
        });

        // The middle title is hidden while the header is fully open and shown at full opacity once
        // collapsed; in between only its alpha drops to 0.2, and its visibility stays as the last
        // full state left it.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    commonTitleBar.getMiddleTextView().setVisibility(View.GONE);


                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
                    commonTitleBar.getMiddleTextView().setAlpha(1);

                } else {
                    //中间状态
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });
    }

    private void showEnsureDialog() {
        // Only the right button starts the restudy; the left one just dismisses the dialog.
        showCustomDialog(getString(R.string.learn_again_will_reset_familiarty), "", "取消", "重新学习", new CustomDialogInterface() {
            @Override
            public void leftClick() {
                dismissCustomDialog();
            }

            @Override
            public void rightClick() {
                umengEvent(getString(R.string.exercise_detial_restury_click));
                reStudyBtnClick();
            }
        }
        );
    }

    /**
     * 重新学习
     */
    private void reStudyBtnClick() {
        showLoadingDialog();
        String userId = LoginUtils.getLoginUserId();
        Call<String> call = getPelvavexApi().reStudyPractice(userId, practiceId);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                // A response code of 0 counts as success; any other code leaves the screen
                // unchanged and shows the server message.
                if (responseCode == 0) {
                    // This activity is itself registered for RefreshAllExercise, so this post also
                    // reaches onRefreshMainList and starts another requestData besides the direct
                    // call below.
                    EventBus.getDefault().post(new RefreshAllExercise(2));
                    // The header is reset to not done before reloading, so its button changes at
                    // once instead of waiting for the new detail.
                    exerciseBookHeader.setIsStudyDone(0);
                    exerciseBookHeader.changeBtn();
                    requestData();
                } else {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
            }
        });
    }

    private void requestData() {
        showLoadingDialog();
        // The detail request takes the user id, practiceId, the user's exam id and a fixed 1.
        Call<String> call = getPelvavexApi().getPracticeDetail(LoginUtils.getLoginUserId(), practiceId, LoginUtils.getUserExamId(), 1);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                // An empty body with code 0 is handled like a server error: the error view with
                // code 3 plus the server message.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    parseDetailData(responseData);
                } else {
                    showError(3);
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                // The transport error code goes straight to the error view, unlike the server-side
                // failure above, which always passes 3.
                showError(errorCode);
                ToastUtils.showLovelyToast(mActivity, message);
            }
        });
    }

    private void parseDetailData(String responseData) {
        // A null bean, an empty catalog or a null catalog all fall back to the error view with
        // code 3; the header and title are updated only when a bean is parsed.
        ExerciseDetailBean detailBean = JsonTool.Gson2Bean(responseData, ExerciseDetailBean.class);
        if (detailBean != null) {
            ExerciseDetailHead exerciseDetailHead = detailBean.getPracticeMsg();
            ExerciseDoBean cataMsg = detailBean.getCataMsg();
            int isFirstStudy = cataMsg.getIs_first_study();

            int isDone = exerciseDetailHead.getIs_done();
            int done_count = exerciseDetailHead.getDone_count();

            // The header collapses only when the practice is not done, it is not a first study,
            // and some questions are done: isDone 0, isFirstStudy 0 and done_count 4 collapse it,
            // while done_count 0 keeps it open.
            if (isDone == 0 &&isFirstStudy==0&&done_count!=0) {
                appBarLayout.setExpanded(false);
            }

            String recordId = exerciseDetailHead.getRecord_id();
            exerciseBookHeader.updateHeadHeader(exerciseDetailHead);
            // The title is the big and small titles joined with no separator.
            commonTitleBar.setMiddleText(exerciseDetailHead.getBig_title() + exerciseDetailHead.getSmall_title());
            //处理数据
            List<ExerciseDetailLevelFirst>  firstList = detailBean.getCatalog();
            if (firstList != null && firstList.size() > 0) {
                handDataList(firstList, recordId, isDone);
            } else {
                showError(3);
            }
        } else {
            showError(3);
        }
    }

    private void showError(int errorCode) {
        // Each call builds a new error view that replaces the adapter's empty view; its retry
        // button reruns requestData with the same practiceId.
        ViewErrorView errorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.icon_empty_booklist)
                .setEmptyString(R.string.main_page_exercise_list_empty)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestData();
                    }
                });
        errorView.setConfig(emptyViewConfig.build());
        expandableAdapter.setEmptyView(errorView);


    }

    private void handDataList(List<ExerciseDetailLevelFirst> firstList, String recordId, int isDone) {
        // The parsed beans are changed in place so every row carries the record id and its
        // ancestors' names; first- and second-level rows also get the done flag, while third-level
        // rows get their sibling index and a last-row marker instead.
        for (int i = 0; i < firstList.size(); i++) {
            ExerciseDetailLevelFirst exerciseDetialLevelFirst = firstList.get(i);
            String name = exerciseDetialLevelFirst.getName();
            //设置第一层 recordId 和 done
            exerciseDetialLevelFirst.setRecordId(recordId);
            exerciseDetialLevelFirst.setIsDone(isDone);
            boolean hasSecond = exerciseDetialLevelFirst.hasSubItem();
            if (hasSecond) {
                List<ExerciseDetailLevelSecond> secondList = exerciseDetialLevelFirst.getSubItems();
                int secondSize = secondList.size();
                for (int j = 0; j < secondSize; j++) {
                    ExerciseDetailLevelSecond levelSecond = secondList.get(j);
                    String secondName = levelSecond.getName();
                    // 每个item都设置上
                    levelSecond.setFirstName(name);
                    levelSecond.setRecordId(recordId);
                    levelSecond.setIsDone(isDone);
                    boolean hasThird = levelSecond.hasSubItem();

                    if (hasThird) {
                        List<ExerciseDetialLevelThird> levelThirds = levelSecond.getSubItems();
                        if (levelThirds != null && levelThirds.size() > 0) {
                            int size = levelThirds.size();
                            for (int k = 0; k < size; k++) {
                                ExerciseDetialLevelThird levelThird = levelThirds.get(k);
                                levelThird.setRecordId(recordId);
                                levelThird.setFirstName(name);
                                levelThird.setSecondName(secondName);
                                //记录position，并标记最后一个
                                levelThird.setItemPosition(k);
                                if (k == size - 1) {
                                    levelThird.setLastPosition(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        // rebuildDatas returns the shared adapterData field, the same list the adapter was created
        // with.
        List<MultiItemEntity> datas = rebuildDatas(firstList);
        if (datas != null) {
            expandableAdapter.setNewData(datas);
            // Scrolling happens only for an unfinished practice, and a target below 5 scrolls to
            // the top: mPosition 4 scrolls to 0, while 12 scrolls to 12.
            if (isDone == 0) {
                if (mPosition < 5) {
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    recyclerView.smoothScrollToPosition(mPosition);
                }
            }
        }
    }

    /**
     * 添加上次学习到的位置
     */
    private List<MultiItemEntity> rebuildDatas(List<ExerciseDetailLevelFirst> rebuildData) {
        // Rows are appended in display order, so adapterData.size() - 1 is always the index of the
        // row just added.
        adapterData.clear();
        mPosition = 0;
        int dataSize = rebuildData.size();
        // Each flagged row met overwrites mPosition, so when several rows are flagged the last one
        // in walk order decides the scroll target.
        for (int i = 0; i < dataSize; i++) {
            ExerciseDetailLevelFirst levelFirst = rebuildData.get(i);
            adapterData.add(levelFirst);
            // Only a first-level item flagged as last studied is expanded and gets its children
            // added; every other first-level item stays a single collapsed row, and its
            // descendants are not checked for flags.
            if (levelFirst.hasSubItem()) {
                List<ExerciseDetailLevelSecond> levelBList = levelFirst.getSubItems();
                int levelBSize = levelBList.size();

                if (levelBSize > 0) {
                    if (levelFirst.getIs_last_study() == 1) {
                        levelFirst.setExpanded(true);
                        for (int j = 0; j < levelBSize; j++) {
                            ExerciseDetailLevelSecond levelSecond = levelBList.get(j);
                            adapterData.add(levelSecond);
                            boolean hasSecond = levelSecond.hasSubItem();
                            if (hasSecond) {
                                List<ExerciseDetialLevelThird> levelThirds =
                                        levelSecond.getSubItems();
                                int thirdSize = levelThirds.size();

                                if (levelSecond.getIs_last_study() == 1) {
                                    levelSecond.setExpanded(true);
                                    // mPosition holds the flattened adapter index of the last
                                    // studied row, here the flagged second item just added.
                                    mPosition = adapterData.size() - 1;
                                    adapterData.addAll(levelThirds);
                                }
                                // This runs for every second-level item that has children,
                                // expanded or not. A flagged third item under an unflagged parent
                                // points mPosition at that parent row.
                                for (int k = 0; k < thirdSize; k++) {
                                    ExerciseDetialLevelThird levelThird = levelThirds.get(k);
                                    if (levelThird.getIs_last_study() == 1) {
                                        levelThird.setLastStudy(true);
                                        // Example: the first item sits at 0 and second items at 1
                                        // and 2, the one at 2 flagged with three children.
                                        // mPosition becomes 2 and the children take 3 to 5, giving
                                        // size 6. A flagged child with k=1 then gives 6 - 3 + 1 =
                                        // 4.
                                        mPosition = levelSecond.getIs_last_study() == 1
                                                ? adapterData.size() - thirdSize + k
                                                : adapterData.size() - 1;
                                    }

                                }
                            } else {
                                // A flagged second-level leaf is itself the target and is marked
                                // as last studied for the adapter.
                                if (levelSecond.getIs_last_study()==1) {
                                    mPosition = adapterData.size() - 1;
                                    levelSecond.setLastStudy(true);
                                }
                            }
                        }
                    }
                }
            } else {
                if (levelFirst.getIs_last_study()==1) {
                    // mPosition is set to the first-level row only when the flagged
                    // first-level item has no children.
                    mPosition = adapterData.size() - 1;
                    levelFirst.setLastStudy(true);
                }
            }
        }
        return adapterData;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is undone in onDestroy, so the subscribers below
        // run on the main thread only while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainList(RefreshAllExercise refreshAllExercise) {
        // Reloads with the same practiceId whatever value the event carries.
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoScrool(int poistion) {
        // Jumps without animation, unlike the smooth scroll done after a load.
        recyclerView.scrollToPosition(poistion);

    }
}
