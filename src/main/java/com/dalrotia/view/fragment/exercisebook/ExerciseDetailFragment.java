/*
 * Shows a practice's three-level catalogue as an expandable list, filled from a
 * ReceiveBookDetialEvent on the EventBus instead of by a request of its own. onReceiveDetial takes
 * the record id and done flag from the detail head and passes the catalogue to handDataList, which
 * copies the record id, done state and parent names down the tree and numbers third-level items.
 * rebuildDatas then flattens the tree into adapterData, expanding only branches flagged as last
 * studied and recording a target row in mPosition. When the practice is not done, the list scrolls
 * to that row. Missing data or a failure shows an empty view whose retry posts
 * RequestExerciseBookDetail for another subscriber to answer.
 */
package com.dalrotia.view.fragment.exercisebook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.adapters.exercisebook.ExerciseBookExpandableAdapter;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.exercisebook.ExerciseDetailBean;
import com.dalrotia.beans.exercisebook.ExerciseDetailHead;
import com.dalrotia.beans.exercisebook.detail.ExerciseDetailLevelFirst;
import com.dalrotia.beans.exercisebook.detail.ExerciseDetailLevelSecond;
import com.dalrotia.beans.exercisebook.detail.ExerciseDetialLevelThird;
import com.dalrotia.events.ReceiveBookDetialEvent;
import com.dalrotia.events.RequestExerciseBookDetail;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseDetailFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ExerciseBookExpandableAdapter expandableAdapter;
    /**
     * Backing list shared with the adapter; rebuildDatas clears and refills it and returns this
     * same object.
     */
    ArrayList<MultiItemEntity> adapterData = new ArrayList<>();
    /**
     * Holds the last received done flag; an event whose head is null reuses the earlier value,
     * which starts at 0.
     */
    private int isDone;
    /**
     * 当前的上次学习的位置
     */
    private int mPosition;


    @Override
    protected void initListener() {

    }


    @Override
    protected int getLayout() {
        return R.layout.layout_common_recycleview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        expandableAdapter = new ExerciseBookExpandableAdapter(adapterData);
        recyclerView.setAdapter(expandableAdapter);

    }


    /**
     * Mutates the catalogue beans in place before flattening; the isDone parameter shadows the
     * field of the same name.
     */
    private void handDataList(List<ExerciseDetailLevelFirst> catalog, String recordId, int isDone) {

        for (int i = 0; i < catalog.size(); i++) {
            ExerciseDetailLevelFirst exerciseDetialLevelFirst = catalog.get(i);
            String name = exerciseDetialLevelFirst.getName();
            exerciseDetialLevelFirst.setRecordId(recordId);
            exerciseDetialLevelFirst.setIsDone(isDone);

            boolean hasFirst = exerciseDetialLevelFirst.hasSubItem();
            if (hasFirst) {
                List<ExerciseDetailLevelSecond> secondList = exerciseDetialLevelFirst.getSubItems();

                int secondSize = secondList.size();

                for (int j = 0; j < secondSize; j++) {
                    ExerciseDetailLevelSecond levelSecond = secondList.get(j);
                    String secondName = levelSecond.getName();
                    levelSecond.setFirstName(name);
                    levelSecond.setRecordId(recordId);
                    levelSecond.setIsDone(isDone);

                    boolean hasSecond = levelSecond.hasSubItem();
                    if (hasSecond) {
                        List<ExerciseDetialLevelThird> levelThirds = levelSecond.getSubItems();
                        // A null or empty third level only skips this second-level item; the loop
                        // continues with the next one.
                        if (levelThirds == null || levelThirds.size() <= 0) {
                            continue;
                        }

                        int size = levelThirds.size();

                        for (int thirdPosition = 0; thirdPosition < size; thirdPosition++) {
                            ExerciseDetialLevelThird levelThird = levelThirds.get(thirdPosition);
                            levelThird.setRecordId(recordId);
                            levelThird.setFirstName(name);
                            levelThird.setSecondName(secondName);
                            // Index within the parent list, with only the final entry flagged:
                            // three items get positions 0, 1 and 2, and only 2 is marked last.
                            levelThird.setItemPosition(thirdPosition);
                            if (thirdPosition == size - 1) {
                                levelThird.setLastPosition(true);
                            }
                        }

                    }
                }


            }
        }

        List<MultiItemEntity> rebuildData = rebuildDatas(catalog);
        //线找到是否有是上次学习到的
        LogUtils.d("当前位置mPosition--->" + mPosition);
        if (rebuildData != null) {
            expandableAdapter.setNewData(rebuildData);

            // Scrolling happens only when the practice is not done; targets in rows 0 to 4 scroll
            // to the top instead.
            if (isDone == 0) {
                if (mPosition < 5) {

                    recyclerView.smoothScrollToPosition(0);

                } else {
                    recyclerView.smoothScrollToPosition(mPosition);
                }
            }
        }
    }


    private List<MultiItemEntity> rebuildDatas(List<ExerciseDetailLevelFirst> rebuildData) {
        // Cleared so that each received event replaces the list rather than extending it.
        adapterData.clear();
        mPosition = 0;
        int dataSize = rebuildData.size();
        for (int i = 0; i < dataSize; i++) {
            ExerciseDetailLevelFirst levelFirst = rebuildData.get(i);
            adapterData.add(levelFirst);

            if (levelFirst.hasSubItem()) {
                List<ExerciseDetailLevelSecond> levelBList = levelFirst.getSubItems();
                int levelBSize = levelBList.size();

                //上次学习在的这里
                if (levelBSize > 0 && levelFirst.getIs_last_study() == 1) { //找到是last
                    levelFirst.setExpanded(true);
                    // The first-level item was just appended, so its row is the last index of
                    // adapterData.
                    mPosition = adapterData.size() - 1;
                    for (int j = 0; j < levelBSize; j++) {
                        ExerciseDetailLevelSecond levelSecond = levelBList.get(j);
                        adapterData.add(levelSecond);
                        boolean hasSecond = levelSecond.hasSubItem();
                        if (hasSecond) {
                            List<ExerciseDetialLevelThird> levelThirds = levelSecond.getSubItems();
                            int thirdSize = levelThirds.size();

                            // Third-level rows are inserted only under a flagged second-level
                            // item, right after that item's own row.
                            if (levelSecond.getIs_last_study() == 1) {
                                levelSecond.setExpanded(true);

                                // mPosition starts at the expanded first level's row and adds offsets.
                                // Example: first at row 0, second at j=2 and third at k=1, all
                                // flagged, give 0+3+2=5.
                                mPosition = mPosition + j + 1;
                                adapterData.addAll(levelThirds);
                            }

                            // Runs for every second-level item with children, so lastStudy can be
                            // set on third-level items that were not inserted.
                            for (int k = 0; k < thirdSize; k++) {
                                ExerciseDetialLevelThird levelThird = levelThirds.get(k);

                                if (levelThird.getIs_last_study() == 1) {
                                    levelThird.setLastStudy(true);
                                    mPosition = mPosition + k + 1;
                                }
                            }

                        } else {
                            if (levelSecond.getIs_last_study() == 1) {
                                mPosition = mPosition + j + 1;
                                levelSecond.setLastStudy(true);
                            }

                        }

                    }
                }

            } else {
                if (levelFirst.getIs_last_study() == 1) {
                    mPosition = mPosition + i + 1;
                    levelFirst.setLastStudy(true);
                }
            }
        }

        // Always the shared adapterData list, never a new one.
        return adapterData;
    }


    private void showError(int errorCode) {
        ViewErrorView errorView = new ViewErrorView(mContext);


        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.icon_empty_booklist)
                .setEmptyString(R.string.main_page_exercise_list_empty)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //刷新详情页面
                        RequestExerciseBookDetail event = new RequestExerciseBookDetail();
                        // No request is made here; the retry depends on another subscriber
                        // fetching the detail and posting a new ReceiveBookDetialEvent.
                        EventBus.getDefault().post(event);
                    }
                });

        errorView.setConfig(emptyViewConfig.build());
        expandableAdapter.setEmptyView(errorView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment only between
        // the two calls.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDetial(ReceiveBookDetialEvent event) {
        //获取练习详情
        boolean isSuccess = event.isSusccess();
        if (isSuccess) {
            ExerciseDetailBean detailBean = event.getDetialBean();

            if (detailBean != null) {
                // Stays empty when the detail has no head, and is then copied into every catalogue
                // level by handDataList.
                String recordId = "";
                ExerciseDetailHead exerciseDetialHead = detailBean.getPracticeMsg();
                if (exerciseDetialHead != null) {
                    recordId = exerciseDetialHead.getRecord_id();

                    isDone = exerciseDetialHead.getIs_done();

                }
                List<ExerciseDetailLevelFirst> catalog = detailBean.getCatalog();
                // A null or empty catalogue shows the same code 3 as a missing detail bean.
                if (catalog != null && catalog.size() > 0) {
                    handDataList(catalog, recordId, isDone);
                } else {
                    //没有数据
                    showError(3);
                }
            } else {
                //没有数据
                showError(3);
            }
        } else { //网络错误
            // On failure the event's own error code is passed to the empty view.
            int errorCode = event.getErorCode();
            showError(errorCode);
        }

    }
}
