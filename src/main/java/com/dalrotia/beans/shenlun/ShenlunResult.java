/*
 * Holds a paper's materials and questions as two lists, Material and ShenLunExercise, both created
 * empty by the constructor. ShenLunExercise keeps the question text, answer and step explanation
 * lines, form and type codes, and per-question user state such as flag, typed input, duration and
 * score. getAnswerStr and getStep_explanation_str join those lines with newlines, getTitle passes
 * form to StringUtils, and isDone reads the typed input. Score sections, HFJG items and answer
 * explanations reuse the mock and HFJG bean types.
 */
package com.dalrotia.beans.shenlun;

import android.text.TextUtils;

import com.dalrotia.beans.shenlun.mock.MockShenLunAnalysisResponseBean;
import com.dalrotia.beans.shenlun.mock.MockShenLunPaperResponse;
import com.dalrotia.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShenlunResult {
    private ArrayList<Material> material;
    private ArrayList<ShenLunExercise> question;

    /**
     * Both lists start empty, so getMaterial and getQuestion do not return null on a fresh
     * instance; the setters can still store null.
     */
    public ShenlunResult() {
        material=new ArrayList<>();
        question=new ArrayList<>();
    }

    public ArrayList<Material> getMaterial() {
        return material;
    }

    public void setMaterial(ArrayList<Material> material) {
        this.material = material;
    }

    public ArrayList<ShenLunExercise> getQuestion() {
        return question;
    }

    public void setQuestion(ArrayList<ShenLunExercise> question) {
        this.question = question;
    }

    /**
     * Plain holder of an index, content and note, all Strings; unlike ShenLunExercise it is not
     * Serializable.
     */
    public static class Material{
        private String index;
        private String content;
        private String note;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    /**
     * Serializable question entry; besides its stored fields it derives display strings and the
     * done state from them.
     */
    public static class ShenLunExercise implements Serializable{
        private String question_id;
        private String stem;
        private String stem_source;
        private String explain_a;
        private int question_number;
        /**
         * answer and step_explanation start as empty lists, so the two join methods return an
         * empty String on a fresh entry; both need a non-null list, since they call size() on it.
         */
        private ArrayList<String> answer=new ArrayList<>();
        private ArrayList<String> step_explanation=new ArrayList<>( );
        private int form;
        private int type;
        private boolean flagged;
        private boolean done;
        private String myInput;
        private boolean step_explanation_expand;
        /**
         * Only stored and returned here; nothing in this class compares the length of myInput with
         * it.
         */
        private int maxAllowInputCharCount;
        /**
         * score_section and hfjgItems are not initialized, so their getters return null until set.
         */
        private ArrayList<MockShenLunPaperResponse.ScoreSection> score_section;
        private ArrayList<ShenLunHFJGItem> hfjgItems;
        /**
         * answer_explain, duration, userScore and score are public fields with no accessors; they
         * start null, or 0 for duration.
         */
        public List<MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean> answer_explain;

        public long duration;
        public String userScore;
        public String score;


        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getStem() {
            return stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public String getStem_source() {
            return stem_source;
        }

        public void setStem_source(String stem_source) {
            this.stem_source = stem_source;
        }

        public String getExplain_a() {
            return explain_a;
        }

        public void setExplain_a(String explain_a) {
            this.explain_a = explain_a;
        }

        public int getQuestion_number() {
            return question_number;
        }

        public void setQuestion_number(int question_number) {
            this.question_number = question_number;
        }

        public ArrayList<String> getAnswer() {
            return answer;
        }

        public void setAnswer(ArrayList<String> answer) {
            this.answer = answer;
        }

        /**
         * Joins the answer lines with a newline between each pair and none after the last: "a",
         * "b", "c" give a, newline, b, newline, c; a single line comes back unchanged and an empty
         * list gives "". A null line is written as the text "null".
         */
        public String getAnswerStr(){
            StringBuilder stringBuilder=new StringBuilder();
            for (int i=0;i<answer.size();i++){
                if(i!=answer.size()-1){
                    stringBuilder.append(answer.get(i));
                    stringBuilder.append("\n");
                }else{
                    stringBuilder.append(answer.get(i));
                }
            }
            return stringBuilder.toString();
        }

        public ArrayList<String> getStep_explanation() {
            return step_explanation;
        }

        public void setStep_explanation(ArrayList<String> step_explanation) {
            this.step_explanation = step_explanation;
        }

        /**
         * Same join as getAnswerStr over step_explanation: the two lines "x" and "y" give x, a
         * newline, then y, with no trailing newline.
         */
        public String getStep_explanation_str(){
            StringBuilder stringBuilder=new StringBuilder();
            for (int i=0;i<step_explanation.size();i++){
                if(i!=step_explanation.size()-1){
                    stringBuilder.append(step_explanation.get(i));
                    stringBuilder.append("\n");
                }else{
                    stringBuilder.append(step_explanation.get(i));
                }
            }
            return stringBuilder.toString();
        }



        public boolean isStep_explanation_expand() {
            return step_explanation_expand;
        }

        public void setStep_explanation_expand(boolean step_explanation_expand) {
            this.step_explanation_expand = step_explanation_expand;
        }

        public int getForm() {
            return form;
        }

        public void setForm(int form) {
            this.form = form;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Derives the title only from form through StringUtils.getTextByForm, so changing form
         * changes the title; no title field is stored.
         */
        public String getTitle(){
            return StringUtils.getTextByForm(form);
        }

        public boolean isFlagged() {
            return flagged;
        }

        public void setFlagged(boolean flagged) {
            this.flagged = flagged;
        }

        /**
         * Computed from myInput rather than stored: true when myInput is non-null and has at least
         * one character, so null or "" gives false while " " gives true.
         */
        public boolean isDone() {
            return !TextUtils.isEmpty(myInput);
        }

        public void setDone(boolean done) {
            this.done = done;
        }

        public String getMyInput() {
            return myInput;
        }

        public void setMyInput(String myInput) {
            this.myInput = myInput;
        }

        public int getMaxAllowInputCharCount() {
            return maxAllowInputCharCount;
        }

        public void setMaxAllowInputCharCount(int maxAllowInputCharCount) {
            this.maxAllowInputCharCount = maxAllowInputCharCount;
        }

        public ArrayList<MockShenLunPaperResponse.ScoreSection> getScore_section() {
            return score_section;
        }

        public void setScore_section(ArrayList<MockShenLunPaperResponse.ScoreSection> score_section) {
            this.score_section = score_section;
        }

        public ArrayList<ShenLunHFJGItem> getHfjgItems() {
            return hfjgItems;
        }

        public void setHfjgItems(ArrayList<ShenLunHFJGItem> hfjgItems) {
            this.hfjgItems = hfjgItems;
        }
    }
}
