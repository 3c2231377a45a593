/*
 * Leaf row of the three-level expandable list: it has no children, and reports item type 2 so the
 * adapter can pick a third-level layout. It stores a title, a category id, a name, float figures,
 * its position among its siblings and a flag telling whether it is the last child. All of these
 * come from setters with no checks, and nothing here keeps lastPoistion consistent with
 * thirdItemPoistion, so callers must set both.
 */
package com.dalrotia.beans.datareportlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Implements only MultiItemEntity and not MyAbstractExpandableItem, so this row has no children
 * and no level value.
 */
public class CapabilityAnalysisItemThrred implements MultiItemEntity {
    private String title;
    private String cateId;
    private String name;
    private float specificValue;

    /**
     * Position among the children of one second-level row, set by the caller.
     */
    private int thirdItemPoistion;

    // 用于判断对应的子项是否为最后的子项
    private boolean lastPoistion;

    private float totalNum;
    private float userCorrectNum;
    private float userNum;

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
     * Type 2 is the highest of the three levels' types, which are 0, 1 and 2.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Reads the title field directly, the same value getTitle returns.
     */
    public String getItemTitle() {
        return title;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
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

    public int getThirdItemPoistion() {
        return thirdItemPoistion;
    }

    public void setThirdItemPoistion(int thirdItemPoistion) {
        this.thirdItemPoistion = thirdItemPoistion;
    }

    public boolean isLastPoistion() {
        return lastPoistion;
    }

    public void setLastPoistion(boolean lastPoistion) {
        this.lastPoistion = lastPoistion;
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
