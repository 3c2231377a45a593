/*
 * Holds one category's progress: its subtype id plus a done count and a total count, all as
 * strings, so nothing here parses them or checks that the done count stays within the total.
 */
package com.dalrotia.beans.mainpagelist;

public class CataMsgBean {
    private String subtype_id;
    //='做题数',
    private String practice_number ;
    //='总题数'
    private String questions_number;

    public void setSubtype_id(String subtype_id) {
        this.subtype_id = subtype_id;
    }
    public String getSubtype_id() {
        return subtype_id;
    }

    public String getPractice_number() {
        return practice_number;
    }

    public void setPractice_number(String practice_number) {
        this.practice_number = practice_number;
    }

    public String getQuestions_number() {
        return questions_number;
    }

    public void setQuestions_number(String questions_number) {
        this.questions_number = questions_number;
    }
}
