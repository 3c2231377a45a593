/*
 * Serializable option from a photo-search result. The id, text and correctness fields sit beside
 * two local fields for the user's pick and the option letter.
 */
package com.dalrotia.beans.searchresult;

import java.io.Serializable;

/**
 * 拍照搜题结果中的一个选项
 */
public class ChoicesBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String choice_id; // 选项 id，与 user_answer 中的 id 对应
    private String choice; // 选项内容
    /**
     * Any value other than 1, including the default 0, reads as not correct.
     */
    private int is_correct; // 1 为正确选项
    /**
     * These local fields are not transient, so Java serialization keeps the user's pick and letter
     * in any serialized copy.
     */
    private boolean choiced; // 用户是否选了该项（本地）
    private String choiceName; // 选项字母 A、B……（本地）

    public String getChoice_id() {
        return choice_id;
    }

    public void setChoice_id(String choice_id) {
        this.choice_id = choice_id;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public boolean isChoiced() {
        return choiced;
    }

    public void setChoiced(boolean choiced) {
        this.choiced = choiced;
    }

    public String getChoiceName() {
        return choiceName;
    }

    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }
}
