/*
 * Describes one exam module in the home navigation bar and is stored as an ObjectBox entity, with
 * Gson mapping JSON keys such as id, title_id, name and exam_id onto differently named fields.
 * main_title_id is the local database key and is separate from the JSON id, which goes into
 * userAreaId. equals compares only examId, so two beans for the same exam count as equal whatever
 * their other fields hold.
 */
package com.dalrotia.beans.indexbean;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 首页导航栏 多个模块 对应多个考试
 *  cityPopupWindow选择城市时，返回首页，把选择的考试参数放到当前模块（这样），
 *  这样cityPopupWindow才能继续正常工作。这个类 相当于主模块考试信息类
 */
@Entity
public class MainTitleBean {

    /**
     * Package-private rather than private so that the cursor and the id getter in this package can
     * read and assign it directly; it is 0 until the first put.
     */
    @Id
    long main_title_id;
    @SerializedName("id")
    private String userAreaId;  //考试Id(不一定一样，区分地区) （适用于此类的）做题Id

    public String getUserAreaId() {
        return userAreaId;
    }

    public void setUserAreaId(String userAreaId) {
        this.userAreaId = userAreaId;
    }


    @SerializedName("title_id")
    private String titleId;//做题id 用于获取模块的 每日一练、估分报告、名师讲解、模拟考试大厅等
    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    @SerializedName("name")
    private String examName;//考试名称（用于首页tab）
    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }



    @SerializedName("exam_id")
    private String examId;//考试id
    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    @SerializedName("exam_type")
    private String exam_Type;//考试类型 ：0，国考；1，省考；2，军转军官；3，军转士兵（用于区分首页选择城市等逻辑）
    public String getExam_Type() {
        return exam_Type;
    }

    public void setExam_Type(String exam_Type) {
        this.exam_Type = exam_Type;
    }


    @SerializedName("province_id")
    private String province_ID;//省份id 每个cell点击城市选择时，获取传给后台，后获取相应ID的数据。以及点击模块时，http需要
    public String getProvince_ID() {
        return province_ID;
    }

    public void setProvince_ID(String province_ID) {
        this.province_ID = province_ID;
    }


    /**
     * Has no SerializedName, so Gson maps it from a JSON key of the same name, if_default.
     */
    private int if_default;//默认首次加载或者以前用户选择主模块，默认是1，下次不用再加载；
    public int getIf_default() {
        return if_default;
    }

    public void setIf_default(int if_default) {
        this.if_default = if_default;
    }



    /**
     * 检索数据库有无数据的重写方法
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==null){
            return false;
        }else{
            MainTitleBean titleBean = (MainTitleBean) obj;

            // Only examId decides equality. For example, two beans with examId "12" but different
            // province_ID values are equal, which lets list lookups such as contains find a module
            // by its exam.
            return  titleBean.getExamId().equals(this.examId);
        }
    }
}
