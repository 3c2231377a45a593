package com.dalrotia.beans.mypaper;

import java.io.Serializable;

/**
 * 试题的一个选项:选项内容、是否正确答案、选项名(A、B、C...)和用户是否选中
 */
public class MyPaperDataChoices implements Serializable {
    private String choice_id;
    private String choice;
    private int is_correct;
    private String choiceName;
    private boolean choosed;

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

    public String getChoiceName() {
        return choiceName;
    }

    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
