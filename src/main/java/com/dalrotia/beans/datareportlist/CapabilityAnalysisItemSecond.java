/*
 * Middle row of the three-level expandable list: it expands into CapabilityAnalysisItemThrred
 * children through MyAbstractExpandableItem, and reports item type 1 and level 1 to the adapter.
 * Callers fill in its title, name, position and float figures (total count, user correct count,
 * user count and a separate value); nothing here derives one figure from another. A float
 * specificValue is stored directly, so no ratio is computed here.
 */
package com.dalrotia.beans.datareportlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.beans.MyAbstractExpandableItem;

public class CapabilityAnalysisItemSecond extends MyAbstractExpandableItem<CapabilityAnalysisItemThrred> implements MultiItemEntity
{
    private String title;

    // 当前节点位置
    private int itemPoistion;

    private float totalNum;
    private float userCorrectNum;
    private float userNum;
    /**
     * Set only through its setter; no value is computed from the count fields here.
     */
    private float specificValue;
    private String name;

    public int getItemPosition() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Type 1 picks the second-level layout, between the first level's 0 and the third level's 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Returns the same field as getTitle.
     */
    public String getItemTitle() {
        return getTitle();
    }

    /**
     * Level 1 places this row one step inside a first-level row.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public float getSpecificValue()
    {
        return specificValue;
    }

    public void setSpecificValue(float specificValue)
    {
        this.specificValue = specificValue;
    }

    public int getItemPoistion() {
        return itemPoistion;
    }

    public void setItemPoistion(int itemPoistion) {
        this.itemPoistion = itemPoistion;
    }

    public float getTotalNum()
    {
        return totalNum;
    }

    public void setTotalNum(float totalNum)
    {
        this.totalNum = totalNum;
    }

    public float getUserCorrectNum()
    {
        return userCorrectNum;
    }

    public void setUserCorrectNum(float userCorrectNum)
    {
        this.userCorrectNum = userCorrectNum;
    }

    public float getUserNum()
    {
        return userNum;
    }

    public void setUserNum(float userNum)
    {
        this.userNum = userNum;
    }
}
