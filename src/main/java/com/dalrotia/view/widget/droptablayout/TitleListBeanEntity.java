/*
 * Abstract base for title entries. It stores first- and second-level selection positions and
 * leaves the title, has-more and show-second answers to subclasses.
 */
package com.dalrotia.view.widget.droptablayout;

public abstract class TitleListBeanEntity {
    /**
     * Both positions start at -1 until a setter is called; the setters accept any int.
     */
    private int secondSelectPosition = -1;
    private int firstSelectPosition = -1;

    public int getFirstSelectPosition() {
        return firstSelectPosition;
    }

    public void setFirstSelectPosition(int firstSelectPosition) {
        this.firstSelectPosition = firstSelectPosition;
    }

    public int getSecondSelectPosition() {
        return secondSelectPosition;
    }

    public void setSecondSelectPosition(int secondSelectPosition) {
        this.secondSelectPosition = secondSelectPosition;
    }

    public abstract String getTitle();

    public abstract boolean isHasMore();

    public abstract boolean isShowSecond();
}
