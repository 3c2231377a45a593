/*
 * Shows the exercise-book shelf for the user's current exam as tabbed pages. On start it fetches
 * the shelf levels from the server and builds one fragment per level in a pager. A tab strip over
 * the pager can open a drop-down of a level's children. Choosing a child renames the tab, makes
 * that tab's fragment reload for the child, and stores the choice per first-level id in the local
 * box store; handSavedDrop reapplies stored choices before the pages are built on the next load.
 * The drop-down item handler reads the fields showDropMenu sets, so a tab must be opened before an
 * item click is handled.
 */
package com.dalrotia.view.activity.exercisebook;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrotia.adapters.CommonStatusPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.exercisebook.ExerciseBookShelfDB;
import com.dalrotia.beans.exercisebook.ExerciseBookShelfDB_;
import com.dalrotia.beans.mainpagelist.PracticeShelfLevel;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.TextZeroUtils;
import com.dalrotia.view.fragment.exercisebook.BaseListFragment;
import com.dalrotia.view.fragment.exercisebook.ExerciseBookListFragment;
import com.dalrotia.view.fragment.exercisebook.ExerciseBookShelfFragment;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.dalrotia.view.widget.droptablayout.SlidingTabLayoutWithDrop;
import com.dalrotia.view.widget.exercise.ExerciseDropMenuAdapter;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 练习册书架
 */

public class ExerciseBookshelfActivity extends BaseActivity {

    @BindView(R.id.no_scroll_view_pager)
    NoScrollViewPager noScrollViewPager;
    @BindView(R.id.exercise_drop_menu)
    SlidingTabLayoutWithDrop dropDownMenu;
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.ll_exercise_drop)
    View ll_exercise_drop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created on the first showDropMenu call and then reused; its item listener reads tabLevel,
     * dropList and tabClickPosition at click time, so it follows whichever tab was opened last.
     */
    private ExerciseDropMenuAdapter simpleRecycleAdapter;

    /**
     * Levels from the last successful load; an index here is also a tab position and an index into
     * mFragments.
     */
    private List<PracticeShelfLevel> levels = new ArrayList<>();
    /**
     * One fragment per tab, in the same order as levels, so updateFragment can pick a page by tab
     * position.
     */
    ArrayList<BaseListFragment> mFragments = new ArrayList<>();
    /**
     * Stays -1 until a tab's drop-down is first opened.
     */
    private int tabClickPosition = -1;
    private PracticeShelfLevel tabLevel;
    /**
     * Children of the tab last opened; positions from the drop-down adapter index into this list.
     */
    private List<PracticeShelfLevel> dropList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_exercise_book_shelf;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(v -> finish());
        commonTitleBar.setLeftText(R.string.main_page_title);
        commonTitleBar.setMiddleText(getResources().getString(R.string.fine_editor_exercise_book));
    }

    @Override
    protected void initData() {
        getBookshelfLevel();
    }

    @Override
    protected void initListener() {

    }


    /**
     * Shows the loading dialog and requests the levels for the current exam id. Only code 0 with
     * non-empty data reaches the parser: a non-empty list builds the tabs, and an empty one falls
     * back to showEmptyLevel. Any other success response just closes the dialog and leaves the
     * screen as it was.
     */
    private void getBookshelfLevel() {
        showLoadingDialog();
        String examId = LoginUtils.getUserExamId();
        callEnqueue(getPelvavexApi().getPracticeShelfInfo(examId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                dismissLoadingDialog();
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    List<PracticeShelfLevel> levelList = JsonTool.Gson2List(data, PracticeShelfLevel.class);
                    if (!ListUtils.isEmpty(levelList)) {
                        setPagerData(levelList);
                    } else {
                        showEmptyLevel();
                    }
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The base callback handles the error first; the dialog is then closed so it does
                // not stay up after a failed request.
                super.onFailed(errorCode, errorMsg);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * 没有类目时，隐藏tab，只显示一个 shelf_id 为 0 的页面
     */
    private void showEmptyLevel() {
        dropDownMenu.setVisibility(View.GONE);
        mFragments.clear();
        ArrayList<String> levelNames = new ArrayList<>();
        // A single blank title keeps the title list the same length as the fragment list given to
        // the adapter.
        levelNames.add("");
        PracticeShelfLevel practiceShelfLevel = new PracticeShelfLevel();
        practiceShelfLevel.setShelf_id("0");
        mFragments.add(ExerciseBookShelfFragment.newInstance(practiceShelfLevel, true));
        CommonStatusPagerAdapter mPagerAdapter = new CommonStatusPagerAdapter(getSupportFragmentManager(), (ArrayList) mFragments, levelNames);
        noScrollViewPager.setAdapter(mPagerAdapter);
    }

    private void setPagerData(List<PracticeShelfLevel> levelList) {
        dropDownMenu.setVisibility(View.VISIBLE);
        mFragments.clear();
        // Runs before the list reaches the fragments and the tab strip, so restored titles and
        // selection positions are already on the level objects when the tabs are first drawn.
        handSavedDrop(levelList);
        levels = levelList;
        ArrayList<String> levelNames = new ArrayList<>();
        int levelListSize = levelList.size();
        for (int i = 0; i < levelListSize; i++) {
            PracticeShelfLevel practiceShelfLevel = levelList.get(i);
            // next 为 0 或 3 时直接显示该层级内容，否则显示子层级列表
            if (practiceShelfLevel.getNext() == 0 || practiceShelfLevel.getNext() == 3) {
                mFragments.add(ExerciseBookShelfFragment.newInstance(practiceShelfLevel, true));
            } else {
                mFragments.add(ExerciseBookListFragment.newInstance(practiceShelfLevel));
            }
            levelNames.add(practiceShelfLevel.getName());
        }
        CommonStatusPagerAdapter mPagerAdapter = new CommonStatusPagerAdapter(getSupportFragmentManager(), (ArrayList) mFragments, levelNames);
        noScrollViewPager.setAdapter(mPagerAdapter);
        // The tab strip receives the same level objects whose title and selection fields
        // handSavedDrop and the drop-down handler change.
        dropDownMenu.setViewPager(noScrollViewPager, levelList);
        dropDownMenu.setOnItemClickListener(new SlidingTabLayoutWithDrop.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, boolean isTab) {
                        if (isTab) {
                            //下拉数据
                            showDropMenu(position);
                        } else {
                            //  收起下拉
                            showRecycleStatus(false);
                            // An empty name is passed whenever the panel closes without a new
                            // choice; only the drop-down item handler passes a child's name.
                            dropDownMenu.resetCurrentPosition("", position);
                        }
                    }
                }
        );
    }


    // 处理本地保存的类目
    //  循环遍历 当前的数据，如果一级类目的id在本地的存储中，则设置其对应的二级类目标记
    private void handSavedDrop(List<PracticeShelfLevel> levelList) {
        // Any exception while restoring is sent to Sentry and the levels are used as received, so
        // a bad stored row only loses the saved choices.
        try {
            //  存储的数据均为当前选中的考试类型
            String currentExamId = LoginUtils.getUserExamId();
            List<ExerciseBookShelfDB> bookShelfDBS = BoxStoreManager.getInstance().selectAllForEq(ExerciseBookShelfDB.class, ExerciseBookShelfDB_.examId, currentExamId);
            Map<String, String> shelfMap;
            if (!ListUtils.isEmpty(bookShelfDBS)) {
                // key-levelOneId ; val-levelSecondId
                shelfMap = new HashMap<>();
                for (ExerciseBookShelfDB shelfDB : bookShelfDBS) {
                    // If two rows share a first-level id, the later row in the query result
                    // overwrites the earlier one in the map.
                    shelfMap.put(shelfDB.getLevelOneId(), shelfDB.getLevelSecondId());
                }
                for (PracticeShelfLevel bookShelf : levelList) {
                    String shelfId = bookShelf.getShelf_id();
                    //  无此shelfId，此tab显示一级类目
                    //  存在shelfId,此时设置二级id对应的类目显示
                    String secondId = shelfMap.get(shelfId);
                    int shelfNext = bookShelf.getNext();
                    List<PracticeShelfLevel> dropList = bookShelf.getChildren();
                    // Only levels with next == 1 and non-empty children can get a restored child.
                    // For example, if the saved second id equals the id of the child at index 2,
                    // the level's title becomes that child's name and its selection position
                    // becomes 2.
                    if (!ListUtils.isEmpty(dropList) && (shelfNext == 1)) {
                        int dropSize = dropList.size();
                        for (int i = 0; i < dropSize; i++) {
                            PracticeShelfLevel dropShelf = dropList.get(i);
                            // With no saved row, secondId is null and nothing matches, so the tab
                            // keeps its first-level title; if several children share the saved id,
                            // the last match wins.
                            if (dropShelf != null && !TextUtils.isEmpty(secondId) && secondId.equals(dropShelf.getShelf_id())) {
                                bookShelf.setShowSecond(true);
                                bookShelf.setTitle(dropShelf.getName());
                                bookShelf.setSecondSelectPosition(i);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            Sentry.capture("ExerciseBookshelfActivity211" + TextZeroUtils.judgeIsNull(e.getMessage()));
        }


    }

    /**
     * Records the tab, shows the panel and loads that tab's children into the adapter, with the
     * tab's saved selection highlighted.
     */
    private void showDropMenu(int tabPosition) {
        tabClickPosition = tabPosition;
        showRecycleStatus(true);
        tabLevel = levels.get(tabClickPosition);
        dropList = tabLevel.getChildren();
        // The adapter and both listeners are set up once; later calls only swap in the new
        // selection and data.
        if (simpleRecycleAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            simpleRecycleAdapter = new ExerciseDropMenuAdapter(R.layout.layout_simple_text, dropList);
            recyclerView.setAdapter(simpleRecycleAdapter);
            simpleRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PracticeShelfLevel shelfLevelSecond = dropList.get(position);
                    // Tapping the child that is already selected just closes the panel, with no
                    // reload and no store write.
                    if (position != tabLevel.getSecondSelectPosition()) {
                        String name = shelfLevelSecond.getName();
                        tabLevel.setTitle(name);
                        tabLevel.setShowSecond(true);
                        tabLevel.setSecondSelectPosition(position);
                        dropDownMenu.resetCurrentPosition(name, tabClickPosition);
                        // The tab's new selection is set above before the fragment reloads for the
                        // chosen child.
                        updateFragment(tabClickPosition, tabLevel, position);
                        //存储对应一级类目选中的二级类目
                        String levelOneId = tabLevel.getShelf_id();
                        ExerciseBookShelfDB shelfDB = new ExerciseBookShelfDB();
                        shelfDB.setExamId(LoginUtils.getUserExamId());
                        shelfDB.setLevelOneId(levelOneId);
                        shelfDB.setLevelSecondId(shelfLevelSecond.getShelf_id());
                        // The match field and value given here are the first-level id alone; the
                        // exam id is stored in the row but is not part of the match.
                        BoxStoreManager.getInstance().insertOrUpdate(shelfDB, ExerciseBookShelfDB.class, ExerciseBookShelfDB_.levelOneId, levelOneId);
                    }
                    showRecycleStatus(false);
                }
            });
            // A tap on the panel container closes it and resets the open tab with an empty name,
            // as a tab-strip close does.
            ll_exercise_drop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRecycleStatus(false);
                    dropDownMenu.resetCurrentPosition("", tabClickPosition);
                }
            });
        }
        // The selection is set before the new data so the highlight is in place when the list
        // redraws.
        simpleRecycleAdapter.setSelectPosition(tabLevel.getSecondSelectPosition());
        simpleRecycleAdapter.setNewData(dropList);
    }

    /**
     * Looks up the chosen child in the tab's own children and tells the fragment at the same tab
     * position to reload for it; this depends on mFragments and levels sharing order.
     */
    private void updateFragment(int tabClickPosition, PracticeShelfLevel tabLevel, int selectPosition) {
        List<PracticeShelfLevel> dropList = tabLevel.getChildren();
        PracticeShelfLevel practiceShelfLevel = dropList.get(selectPosition);
        mFragments.get(tabClickPosition).refreshDataList(practiceShelfLevel);
    }

    /**
     * GONE, not INVISIBLE, so the hidden panel takes no layout space.
     */
    private void showRecycleStatus(boolean show) {
        if (show) {
            ll_exercise_drop.setVisibility(View.VISIBLE);
        } else {
            ll_exercise_drop.setVisibility(View.GONE);
        }
    }


}
