/*
 * Mutable holder for one YaoDian: niDeDaAn, score, standardAnswer, standardScore, duiYingCaiLiao
 * and yaoDianJiangJie as Strings, plus two show flags. Accessors only read or write fields, with
 * no checks.
 */
package com.dalrotia.beans.shenlun;

public class YaoDian{
    private String niDeDaAn;
    /**
     * score and standardScore are Strings, so comparing or summing them needs parsing, and the
     * caller must handle null and non-numeric text.
     */
    private String score;
    private String standardAnswer;
    private String standardScore;
    private String duiYingCaiLiao;
    private String yaoDianJiangJie;
    /**
     * Both show flags start false and change only through their setters; each matches one text
     * field by name, but nothing here hides or shows that text or links the two.
     */
    private boolean duiYingCaiLiaoShow;
    private boolean yaoDianJiangJieShow;

    public String getNiDeDaAn() {
        return niDeDaAn;
    }

    public void setNiDeDaAn(String niDeDaAn) {
        this.niDeDaAn = niDeDaAn;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStandardAnswer() {
        return standardAnswer;
    }

    public void setStandardAnswer(String standardAnswer) {
        this.standardAnswer = standardAnswer;
    }

    public String getStandardScore() {
        return standardScore;
    }

    public void setStandardScore(String standardScore) {
        this.standardScore = standardScore;
    }

    public String getDuiYingCaiLiao() {
        return duiYingCaiLiao;
    }

    public void setDuiYingCaiLiao(String duiYingCaiLiao) {
        this.duiYingCaiLiao = duiYingCaiLiao;
    }

    public String getYaoDianJiangJie() {
        return yaoDianJiangJie;
    }

    public void setYaoDianJiangJie(String yaoDianJiangJie) {
        this.yaoDianJiangJie = yaoDianJiangJie;
    }

    public boolean isDuiYingCaiLiaoShow() {
        return duiYingCaiLiaoShow;
    }

    public void setDuiYingCaiLiaoShow(boolean duiYingCaiLiaoShow) {
        this.duiYingCaiLiaoShow = duiYingCaiLiaoShow;
    }

    public boolean isYaoDianJiangJieShow() {
        return yaoDianJiangJieShow;
    }

    public void setYaoDianJiangJieShow(boolean yaoDianJiangJieShow) {
        this.yaoDianJiangJieShow = yaoDianJiangJieShow;
    }
}
