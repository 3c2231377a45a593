/*
 * Plain holder for a catalog entry with the same fields as LearnPackageDetailCatalog except
 * paper_pattern. Nothing is defaulted, so unset ints read as 0 and unset strings as null.
 */
package com.dalrotia.learningpackage.beans;

public class CatalogResponseLevelB {
    private int answer_time;
    private int show_status;

    private int answer_enable;
    /**
     * Ids are strings here, unlike practice_id in LearnExerciseBookScoreReport, which is an int.
     */
    private String exam_id;
    private String practice_id;
    private String menu_id;
    private int share_enable;
    private String name;
    private String url;
    /**
     * A raw int; nothing here limits it to the TYPE_ constants in LearnPackageDetailCatalog.
     */
    private int module_type;

    public int getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(int answer_time) {
        this.answer_time = answer_time;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public int getAnswer_enable() {
        return answer_enable;
    }

    public void setAnswer_enable(int answer_enable) {
        this.answer_enable = answer_enable;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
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
}
