/*
 * Shows one practice's exercise catalog as a three-level expandable list, using the ids carried in
 * the launching intent. The header and title bar get the practice title, and the title bar text is
 * faded or hidden as the app bar collapses or expands. requestData fetches the catalog.
 * handDataList tags every node with the record id and its parent names, then rebuildDatas tries to
 * keep the expansion state of the first-level node the adapter reports from the earlier list.
 * Empty or failed loads install an error view whose retry reloads. A LearnRefreshExerciseEvent on
 * the EventBus reloads without the loading dialog.
 */
package com.dalrotia.learningpackage.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.adapters.LearnExerciseExpandableAdapter;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.LearnExerciseRequestArgment;
import com.dalrotia.learningpackage.beans.exercise.NwnExerciseDetailHead;
import com.dalrotia.learningpackage.beans.exercise.NwnExerciseDetialBean;
import com.dalrotia.learningpackage.beans.exercise.NwnExerciseLevelFirst;
import com.dalrotia.learningpackage.beans.exercise.NwnExerciseLevelSecond;
import com.dalrotia.learningpackage.beans.exercise.NwnExerciseLevelThird;
import com.dalrotia.learningpackage.event.LearnRefreshExerciseEvent;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.widget.LearnExerciseDetailHeadView;
import com.dalrotia.learningpackage.widget.NwnTitleBar;
import com.ui.libui.appbarlistener.AppBarStateChangeListener;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class LearnExerciseBookActivity extends NwnBaseActivity {
    private AppBarLayout appBarLayout;
    private LearnExerciseDetailHeadView headView;
    private NwnTitleBar commonTitleBar;
    private RecyclerView recyclerView;
    /**
     * Shared list backing the adapter; it is cleared and refilled in place on each successful
     * load.
     */
    ArrayList<MultiItemEntity> data = new ArrayList<>();
    private LearnExerciseExpandableAdapter exerciseDetailExpandableAdapter;
    private String subtypeId;
    private String learnPackageId;
    private String practiceId;

    @Override
    protected int getLayout() {
        return R.layout.learn_layout_exercise_detial;
    }

    @Override
    protected void initView() {
        headView = (LearnExerciseDetailHeadView) findViewById(R.id.view_learn_book_header);
        commonTitleBar = (NwnTitleBar) findViewById(R.id.nwn_common_title);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        commonTitleBar.initTitleBar(NwnTitleBar.LeftType.ICON_BACK, NwnTitleBar.MiddleType.TEXT, NwnTitleBar.RightType.NONE);
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LearnExerciseBookActivity.this.onBackPressedSupport();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        exerciseDetailExpandableAdapter = new LearnExerciseExpandableAdapter(data);
        recyclerView.setAdapter(exerciseDetailExpandableAdapter);


    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            ToastUtils.showLovelyToast(mActivity, getString(R.string.no_message));
            finish();
            return;
        }
        // The three ids read here are the arguments of every later request, including retries and
        // event-driven refreshes.
        LearnExerciseRequestArgment arguments = (LearnExerciseRequestArgment) intent.getSerializableExtra("book_practice_arguments");
        subtypeId = arguments.getSubtype_id();
        learnPackageId = arguments.getPackage_id();
        practiceId = arguments.getPractice_id();
        headView.setHeadTitle(arguments.getPracticeTitle());
        commonTitleBar.setMiddleText(arguments.getPracticeTitle());
        // The title bar text starts hidden, which matches what the app bar listener does for the
        // expanded state.
        commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
        requestData(true);
    }

    @Override
    protected void initListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded hides the title bar text, collapsed shows it at full opacity, and any
                // in-between state only sets alpha 0.2 without touching visibility.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态
                    commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
                    commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
                    commonTitleBar.getMiddleTextView().setAlpha(1.0f);
                } else {
                    //中间状态
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }

            }
        });
    }

    /**
     * Called with true on first load and on retry, and with false on a refresh event, so a
     * background refresh shows no dialog.
     */
    private void requestData(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }
        Call<String> call = getTiKuApiV2().getLearnExerciseDetail(NwnConfig.getLoginUserId(), "", practiceId, subtypeId, 2, learnPackageId);
        callEnqueue(call, new NwnStringCallBack() {
            @Override
            public void onSuccess(int errorCode, String message, String resposeData) {
                dismissLoadingDialog();
                // A missing practice header is tolerated, with recordId left as the empty string.
                // A null bean, an empty catalog or a nonzero code all show the empty view with
                // code 3; only the last case also toasts the message.
                if (errorCode == 0 && !TextUtils.isEmpty(resposeData)) {
                    NwnExerciseDetialBean detailBean = JsonTool.Gson2Bean(resposeData, NwnExerciseDetialBean.class);
                    if (detailBean != null) {
                        String recordId = "";
                        NwnExerciseDetailHead exerciseDetailHead = detailBean.getPracticeMsg();
                        if (exerciseDetailHead != null) {
                            recordId = exerciseDetailHead.getRecord_id();
                            headView.setHeadData(exerciseDetailHead);
                        }
                        List<NwnExerciseLevelFirst> catalog = detailBean.getCatalog();
                        if (catalog != null && catalog.size() > 0) {
                            handDataList(catalog, recordId);
                        } else {
                            showError(3);
                        }
                    } else {
                        showError(3);
                    }
                } else {
                    showError(3);
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                // Network failures pass the callback's real error code to the error view instead
                // of 3.
                showError(errorCode);
                ToastUtils.showLovelyToast(mActivity, message);
            }
        });

    }

    /**
     * 父数据
     * 实体类
     * 根据当前的类型所属的子节点数据处理
     *
     * @param catalog  当前的数据
     * @param recordId 当前请求的recordId
     */
    private void handDataList(List<NwnExerciseLevelFirst> catalog, String recordId) {
        // Two passes over the catalog. The first stamps recordId on every node, gives second-level
        // nodes their parent's name, and gives third-level nodes both parent names, their index
        // and a last-item flag. It puts only first-level nodes in the list. The second pass may
        // then replace that list with one that keeps the earlier expansion.
        data.clear();
        List<MultiItemEntity> copyList = new ArrayList<>();
        for (NwnExerciseLevelFirst detailLevelFirst : catalog) {
            String firstName = detailLevelFirst.getName();
            detailLevelFirst.setRecordId(recordId);
            boolean hasSecond = detailLevelFirst.hasSubItem();
            if (hasSecond) {
                List<NwnExerciseLevelSecond> levelSeconds = detailLevelFirst.getSubItems();
                for (NwnExerciseLevelSecond levelSecond : levelSeconds) {
                    String secondName = levelSecond.getName();
                    levelSecond.setFirstName(firstName);
                    levelSecond.setRecordId(recordId);
                    boolean hasThrid = levelSecond.hasSubItem();
                    if (hasThrid) {
                        List<NwnExerciseLevelThird> levelThirds = levelSecond.getSubItems();
                        if (levelThirds != null && levelThirds.size() > 0) {
                            int size = levelThirds.size();
                            // For three children the indices are 0, 1 and 2, and only index 2 gets
                            // setLastPosition(true).
                            for (int thirdPosition = 0; thirdPosition < size; thirdPosition++) {
                                NwnExerciseLevelThird detailLevelThird = levelThirds.get(thirdPosition);
                                detailLevelThird.setRecordId(recordId);
                                detailLevelThird.setFirstName(firstName);
                                detailLevelThird.setSecondName(secondName);
                                detailLevelThird.setItemPosition(thirdPosition);
                                if (thirdPosition == size - 1) {
                                    detailLevelThird.setLastPosition(true);
                                }
                            }
                        }
                    }
                }
            }
            data.add(detailLevelFirst);
            copyList.add(detailLevelFirst);
        }
        // A null result means the earlier expansion could not be carried over, so the collapsed
        // list of first-level nodes built above is kept.
        List<MultiItemEntity> rebuildData = rebuildDatas(copyList);
        if (rebuildData != null) {
            data.clear();
            data.addAll(rebuildData);
        }
        exerciseDetailExpandableAdapter.setNewData(data);
    }

    /**
     * Rebuilds a flat list that reopens the first-level node the adapter reports, matched by id.
     * It lists the fresh second-level nodes under it, copies each one's expanded flag, and adds
     * the third-level children of the expanded ones. It returns null if no such node is reported,
     * or if the matching node's second-level list differs in size or in id order. Example:
     * reported node 7 has children 11 (expanded) and 12. New first-level ids are 5, 7, 9, with 11
     * holding children a and b. The result is 5, 7, 11, a, b, 12, 9.
     */
    private List<MultiItemEntity> rebuildDatas(List<MultiItemEntity> rebuidData) {
        NwnExerciseLevelFirst expandA = exerciseDetailExpandableAdapter.getDetialLevelFirst();
        if (expandA == null) {
            return null;
        }
        List<MultiItemEntity> rebuildList = new ArrayList<>();
        for (MultiItemEntity multiItemEntity : rebuidData) {
            if (multiItemEntity instanceof NwnExerciseLevelFirst) {
                NwnExerciseLevelFirst levelA = (NwnExerciseLevelFirst) multiItemEntity;
                rebuildList.add(levelA);
                // Only this one first-level node gets its children inserted; every other
                // first-level node is added alone and stays collapsed.
                if (expandA.getId() == levelA.getId()) {
                    //展开状态赋值
                    levelA.setExpanded(true);
                    List<NwnExerciseLevelSecond> levelBlist = levelA.getSubItems();
                    List<NwnExerciseLevelSecond> expandBList = expandA.getSubItems();
                    int listBsize = levelBlist.size();
                    int expandBsize = expandBList.size();
                    //如果合并大小 顺序不一致是不可改变
                    if (listBsize != expandBsize) {
                        return null;
                    }
                    //开始遍历B合并
                    if (listBsize == expandBsize) {
                        for (int b = 0; b < listBsize; b++) {
                            NwnExerciseLevelSecond levelB = levelBlist.get(b);
                            NwnExerciseLevelSecond expandB = expandBList.get(b);
                            if (levelB.getId() == expandB.getId()) {
                                //id相同 合并
                                rebuildList.add(levelB);
                                // The nodes placed in the list come from the new response; only
                                // their expanded flags are taken from the earlier nodes.
                                levelB.setExpanded(expandB.isExpanded());
                                if (expandB.isExpanded()) {
                                    //C同样处理
                                    List<NwnExerciseLevelThird> levelClist = levelB.getSubItems();
                                    rebuildList.addAll(levelClist);
                                }
                            } else {
                                //二级顺序不一致是不可改变
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return rebuildList;
    }

    /**
     * Builds a fresh error view on each call and sets it as the adapter's empty view; its retry
     * button reloads with the loading dialog.
     */
    private void showError(int errorCode) {
        ViewErrorView errorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.icon_empty_booklist)
                .setEmptyString(R.string.mian_page_exercise_list_empty)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestData(true);
                    }
                });
        errorView.setConfig(emptyViewConfig.build());
        exerciseDetailExpandableAdapter.setEmptyView(errorView);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes onRefreshMainList receive events. It is paired with the unregister in
        // onDestroy so a destroyed screen stops getting them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainList(LearnRefreshExerciseEvent event) {
        // Runs on the main thread because of the subscription's thread mode, and reloads with the
        // ids already read from the intent.
        requestData(false);
    }
}
