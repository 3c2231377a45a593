/*
 * Holds the fields of one list item as an ObjectBox entity that can also be serialized with Java
 * serialization. It has twelve int fields, ten String fields and a Long id, each behind a plain
 * getter and setter that does no checking. OldExamBeanBox extends it without adding anything, so
 * both entities store the same 23 properties. The id is null until a put stores the object; the
 * cursor then writes the assigned value back through setId.
 */
package com.dalrotia.beans.oldexambean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.io.Serializable;

@Entity
public class OldExamListItemBean implements Serializable {

    /**
     * A fixed serialVersionUID means that adding a field does not by itself make earlier
     * serialized copies unreadable; the new field takes its default value.
     */
    private static final long serialVersionUID = -7535146985848479038L;

    /**
     * The int fields start at 0 and the cursor always writes them. The String fields start as
     * null, and a null String is left out of the write.
     */
    private int progress;
    private int viewType;

    private int examType;

    private int deleteOrAdd;

    private String score;

    private int paper_id;

    private String name;

    /**
     * Lookups that filter on download_url use an index instead of scanning every object.
     */
    @Index
    private String download_url;

    private String pdf_size;

    private String record_id;

    private String mockSubjectId;

    private int viewTypeLocal;

    private String difficulty;

    private String content;
    private int show_status;
    private String app_name;
    private int last_question_id;

    private int mockId;
    private int position;
    private int mock_type;

    /**
     * Id作为本地唯一id
     */
    @Id
    private Long id;

    private int paper_pattern;

    /**
     * The record_sub_id field is declared below its accessors; field order in the source does not
     * affect Java or the property ids.
     */
    public String getRecord_sub_id() {
        return record_sub_id;
    }

    public void setRecord_sub_id(String record_sub_id) {
        this.record_sub_id = record_sub_id;
    }

    /**
     * Stored under property id 25 in the third collect call of the cursor's put.
     */
    private String record_sub_id;




    public int getMock_type() {
        return mock_type;
    }

    public void setMock_type(int mock_type) {
        this.mock_type = mock_type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getMockSubjectId() {
        return mockSubjectId;
    }

    public void setMockSubjectId(String mockSubjectId) {
        this.mockSubjectId = mockSubjectId;
    }

    public int getViewTypeLocal() {
        return viewTypeLocal;
    }

    public void setViewTypeLocal(int viewTypeLocal) {
        this.viewTypeLocal = viewTypeLocal;
    }


    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public int getLast_question_id() {
        return last_question_id;
    }

    public void setLast_question_id(int last_question_id) {
        this.last_question_id = last_question_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getPdf_size() {
        return pdf_size;
    }

    public void setPdf_size(String pdf_size) {
        this.pdf_size = pdf_size;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getDeleteOrAdd() {
        return deleteOrAdd;
    }

    public void setDeleteOrAdd(int deleteOrAdd) {
        this.deleteOrAdd = deleteOrAdd;
    }

    /**
     * Returns null for an object that has never been put; the id getters turn that null into 0.
     */
    public Long getId() {
        return id;
    }

    /**
     * The cursor calls this after every put with the stored id. Setting an existing id makes the
     * next put overwrite that object, and setting null makes the next put insert a new one.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Any int is accepted, including negative values, because there is no range check.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * This value is written with the other int fields in the final collect call, which is the same
     * call that carries the id.
     */
    public int getPaper_pattern() {
        return paper_pattern;
    }

    public void setPaper_pattern(int paper_pattern) {
        this.paper_pattern = paper_pattern;
    }
}
