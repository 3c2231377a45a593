package com.dalrotia.beans.youke;

import java.io.Serializable;
import java.util.List;

/**
 * A subject entry for a selector, with an id, a name and an optional list of second-level SubBean
 * entries. Further fields track UI state: whether the second level is shown, the selected sub id
 * and selection positions. It is Serializable, so a Java serialization of it includes the sub
 * list.
 */
public class SubjectIndicatorBean implements Serializable {
    /**
     * id : 9
     * name : 哈哈哈哈
     * sub : [{"id":"90","name":"ttt"},{"id":"91","name":"缺陷"}]
     */

    private String id;
    private String name;
    private List<SubBean> sub;
    private String indicatorName;
    /**
     * Written by setHasMore, but isHasMore never reads it.
     */
    private boolean hasMore;
    private boolean showSecond;
    private int type;
    private String selectSubId;
    private int secondLevelId;
    private int selectPosition;
    private int selectedId; // 选中的位置

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * The accessor names say SecondLeveId, while the field is secondLevelId.
     */
    public int getSecondLeveId() {
        return secondLevelId;
    }

    public void setSecondLeveId(int secondLeveId) {
        this.secondLevelId = secondLeveId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public void setSub(List<SubBean> sub) {
        this.sub = sub;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public boolean isHasMore() {
        // && binds tighter than ||. With two entries in sub the result is true. With sub null and
        // type 1 it is true. With an empty sub and type 0 it is false.
        return sub != null && sub.size() > 0 || type == 1;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isShowSecond() {
        return showSecond;
    }

    public void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSelectSubId() {
        return selectSubId;
    }

    public void setSelectSubId(String selectSubId) {
        this.selectSubId = selectSubId;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
