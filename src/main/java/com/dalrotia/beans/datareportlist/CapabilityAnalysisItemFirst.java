/*
 * Top-level row of a three-level expandable list: it can expand into CapabilityAnalysisItemSecond
 * children through MyAbstractExpandableItem, and reports item type 0 and level 0 so a multi-type
 * adapter can tell it apart from the second (1) and third (2) levels. The object only stores what
 * callers set: a title, its own index and six float figures covering total and user counts and two
 * progress values. None of the figures is computed or checked against the others here.
 */
package com.dalrotia.beans.datareportlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.beans.MyAbstractExpandableItem;

public class CapabilityAnalysisItemFirst extends MyAbstractExpandableItem<CapabilityAnalysisItemSecond> implements MultiItemEntity
{
    private String title;
    //当前第一层节点对应的index
    private int itemPoistion;

    /**
     * Counts are kept as float, so a ratio such as 7 / 10 gives 0.7 instead of the 0 that int
     * division would give.
     */
    private float totalCorrectNum;
    private float totalNum;
    private float userCorrectNum;
    private float userNum;
    private float totalProgress;
    private float userProgress;

    public float getUserProgress()
    {
        return userProgress;
    }

    public void setUserProgress(float userProgress)
    {
        this.userProgress = userProgress;
    }

    public float getTotalProgress()
    {
        return totalProgress;
    }

    public void setTotalProgress(float totalProgress)
    {
        this.totalProgress = totalProgress;
    }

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
     * Type 0 selects the layout for first-level rows; the other two levels return 1 and 2.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Reads the same field as getTitle, so the two never differ.
     */
    public String getItemTitle() {
        return getTitle();
    }

    public int getItemPoistion() {
        return itemPoistion;
    }

    public void setItemPoistion(int itemPoistion) {
        this.itemPoistion = itemPoistion;
    }

    /**
     * Level 0 marks this as the outermost nesting level for the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public float getTotalCorrectNum()
    {
        return totalCorrectNum;
    }

    public void setTotalCorrectNum(float totalCorrectNum)
    {
        this.totalCorrectNum = totalCorrectNum;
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
