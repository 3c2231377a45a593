/*
 * Describes one catalog item with its type, ids, url, name and flags, and gives paper_pattern a
 * fallback of 1. The TYPE_ constants name int codes for module_type, but the field itself accepts
 * any int.
 */
package com.dalrotia.learningpackage.beans;

public class LearnPackageDetailCatalog {
    /**
     * 1 PDF
     * 2 视频
     * 3 测试
     */
    public static final int TYPE_PDF = 1;
    /**
     * The codes run 1 through 5: TYPE_PAPER is 4 and TYPE_LIANXI is 5.
     */
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_KAOSHI = 3;
    public static final int TYPE_PAPER = 4;
    public static final int TYPE_LIANXI = 5;

    private int answer_time;

    private int show_status;

    private int answer_enable;
    private String exam_id;   //卷子模块对应的试卷Id
    private String practice_id;
    private String menu_id;
    private int share_enable;
    private String name;
    private String url;
    private int module_type;

    /**
     * Stored raw by the setter; only the getter applies the fallback.
     */
    private int paper_pattern;

    public int getPaper_pattern() {
        // 未设置时默认为 1
        if (paper_pattern <= 0) {
            // Zero and negatives both map to 1, so an unset field (0) or -2 reads as 1, while 3
            // reads as 3.
            return 1;
        } else {
            return paper_pattern;
        }
    }

    public void setPaper_pattern(int paper_pattern) {
        this.paper_pattern = paper_pattern;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public int getAnswer_enable() {
        return answer_enable;
    }

    public void setAnswer_enable(int answer_enable) {
        this.answer_enable = answer_enable;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public int getShare_enable() {
        return share_enable;
    }

    public void setShare_enable(int share_enable) {
        this.share_enable = share_enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }

    public int getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(int answer_time) {
        this.answer_time = answer_time;
    }
}
