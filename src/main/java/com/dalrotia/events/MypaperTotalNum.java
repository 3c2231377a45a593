/*
 * Holds a count and a level-one type, both set by the constructor. Afterward, only the count can
 * change, through setNum.
 */
package com.dalrotia.events;

public class MypaperTotalNum {
    private int num ;
    private int levelOneType ;

    public MypaperTotalNum(int num, int levelOneType) {
        this.levelOneType = levelOneType;
        this.num = num;
    }

    public int getLevelOneType() {
        return levelOneType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
