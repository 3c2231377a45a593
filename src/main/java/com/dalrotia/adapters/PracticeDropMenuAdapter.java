/*
 * Supplies a filter drop-down menu with one tab per PracticeLevel, each opening a single-choice
 * list of that level's child titles. Tab titles and the checked row both come from the saved
 * PracticeLevelSelect. When a tab's exam_subtype_id equals the selected first-level id, the child
 * whose id equals the selected second-level id provides the tab title and the checked index.
 * Picking a row sends its index and text to the OnFilterDoneListener. A tab whose next is not 1
 * shows an empty list under its own title.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrotia.beans.mainpagelist.PracticeLevel;
import com.dalrotia.beans.mainpagelist.PracticeLevelSelect;
import com.dalrotia.filter_lib.adapter.MenuAdapter;
import com.dalrotia.filter_lib.adapter.SimpleTextAdapter;
import com.dalrotia.filter_lib.interfaces.OnFilterDoneListener;
import com.dalrotia.filter_lib.interfaces.OnFilterItemClickListener;
import com.dalrotia.filter_lib.type.SingleListView;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.filter_lib.view.LinePagerIndicator;
import com.dalrotia.questions.R;

import java.util.ArrayList;
import java.util.List;

public class PracticeDropMenuAdapter implements MenuAdapter {

	private final Context mContext;
	/**
	 * Holds the selected first- and second-level ids. It is read again each time a title or list
	 * is built, so a changed selection shows up the next time one is requested.
	 */
	private PracticeLevelSelect levelSelect;
	private OnFilterDoneListener onFilterDoneListener;
	/**
	 * One entry per menu tab; its size is the menu count.
	 */
	private List<PracticeLevel> data;

	public PracticeDropMenuAdapter(Context context, List<PracticeLevel> data, PracticeLevelSelect levelSelect, OnFilterDoneListener onFilterDoneListener) {
		mContext = context;
		this.data = data;
		this.onFilterDoneListener = onFilterDoneListener;
		this.levelSelect = levelSelect;
	}

	@Override
	public int getMenuCount() {
		return data.size();
	}

	@Override
	public String getMenuTitle(int position) {
		PracticeLevel practiceLevel = data.get(position);
		if (practiceLevel.getNext() == 1) { // 有下级菜单
			String examSubtypeId = practiceLevel.getExam_subtype_id();
			String levelFistId = levelSelect.getFirstLevelId();
			// A null or empty selected first-level id never matches, so the tab keeps its own
			// title.
			if (!TextUtils.isEmpty(levelFistId) && levelFistId.equals(examSubtypeId)) { // 当前点击的一级菜单和选择的一级菜单 id 相同
				List<PracticeLevel> secondList = practiceLevel.getChild_level(); // 取出二级菜单
				// 遍历二级菜单，取出当前选择
				for (PracticeLevel levelSecond : secondList) {
					// For example, with the selected second-level id equal to the id of the child
					// at index 2, the tab shows that child's tiny title. If no child matches, the
					// loop ends and the tab's own title is used.
					if (levelSecond.getExam_subtype_id().equals(levelSelect.getSecondLevelId())) {
						return levelSecond.getTiny_title();
					}
				}
				return practiceLevel.getTiny_title();
			} else {
				return practiceLevel.getTiny_title();
			}
		} else {
			return practiceLevel.getTiny_title();
		}
	}

	@Override
	public int getBottomMargin(int position) {
		// Fixed at 150 dp for every tab.
		return DensityUtil.dp2px(150);
	}

	@Override
	public View getView(int position, FrameLayout parentContainer) {
		return createSingleListView(position);
	}

	@Override
	public List getData(int position) {
		return getPositionData(position);
	}

	@Override
	public LinePagerIndicator getIndicator(Context context) {
		LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
		linePagerIndicator.setMode(1);
		// The colour is read through the constructor's context, not through the context argument.
		linePagerIndicator.setColors(mContext.getResources().getColor(R.color.c6494fe));
		return linePagerIndicator;
	}

	@Override
	public int getHeight(int position) {
		// Fixed at 350 dp for every tab.
		return DensityUtil.dp2px(350);
	}

	/**
	 * 列表类型
	 */
	private View createSingleListView(int position) {

		// The text adapter starts with a null list; the real rows are supplied by setList below.
		SingleListView<String> singleListView = new SingleListView<String>(mContext)
				.adapter(new SimpleTextAdapter<String>(null, mContext) {
					@Override
					public String provideText(String string) {
						return string;
					}
				}).onItemClick(new OnFilterItemClickListener<String>() {
					@Override
					public void onItemClick(int position, String item) {
						onFilterDone(position, item);
					}
				});

		// The checked position is -1 when the saved selection matches no row of this tab.
		singleListView.setList(getPositionData(position), getCheckedPosition(position));
		return singleListView;
	}

	/**
	 * Returns the child titles in getChild_level order. That order matches the index returned by
	 * getCheckedPosition, because both walk the same list from the start.
	 */
	private List<String> getPositionData (int position){
		PracticeLevel practiceLevel = data.get(position);
		List<String> dataList = new ArrayList<>();
		if (practiceLevel.getNext() == 1) { // 有下级菜单
			List<PracticeLevel> secondList = practiceLevel.getChild_level();
			for (PracticeLevel level : secondList) {
				dataList.add(level.getTiny_title());
			}
		}
		return dataList;
	}

	/**
	 * Uses the same matching as getMenuTitle but returns the child's index instead of its title.
	 * For example, children with ids x, y, z and a selected second-level id y give 1.
	 */
	private int getCheckedPosition (int position){
		PracticeLevel practiceLevel = data.get(position);
		if (practiceLevel.getNext() == 1) { // 有下级菜单
			String examSubtypeId = practiceLevel.getExam_subtype_id();
			String levelFistId = levelSelect.getFirstLevelId();
			if (!TextUtils.isEmpty(levelFistId) && levelFistId.equals(examSubtypeId)) { // 当前点击的一级菜单和选择的一级菜单 id 相同
				List<PracticeLevel> secondList = practiceLevel.getChild_level(); // 取出二级菜单
				int secondSize = secondList.size();
				// 遍历二级菜单，取出当前选择
				for (int i = 0; i < secondSize; i++) {
					PracticeLevel levelSecond = secondList.get(i);
					if (levelSecond.getExam_subtype_id().equals(levelSelect.getSecondLevelId())) {
						return i;
					}
				}
				return -1;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * The listener is optional; when it is null, a pick is dropped. The position is the row index
	 * within the list, not the tab index, and the last two arguments are always an empty string
	 * and 1.
	 */
	private void onFilterDone (int position, String item){
		if (onFilterDoneListener != null) {
			onFilterDoneListener.onFilterDone(position, item, "", 1);
		}
	}
}
