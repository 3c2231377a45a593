/*
 * Abstract lazy-loading fragment base: its subclasses rebuild their content for a given shelf
 * level through refreshDataList.
 */
package com.dalrotia.view.fragment.exercisebook;

import com.dalrotia.base.BaseLazyFragment;
import com.dalrotia.beans.mainpagelist.PracticeShelfLevel;

public abstract class BaseListFragment extends BaseLazyFragment {

    public abstract void refreshDataList(PracticeShelfLevel tabLevelDrop);
}
