/*
 * Holds one package entry's id, name, cover and intro as plain get/set pairs, with no checks on
 * any value.
 */
package com.dalrotia.learningpackage.beans;

/**
 * 学习包列表的一项, 也用于学习包介绍.
 */
public class LearnPackageListBean {

    /**
     * id is a primitive int, so an entry whose id was never set reads as 0 and cannot be told
     * apart from a real id 0.
     */
    private int id;
    private String pack_name;
    private String cover;
    private String intro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

}
