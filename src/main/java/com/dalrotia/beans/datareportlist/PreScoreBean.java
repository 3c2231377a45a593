/*
 * Predicted scores for the learning path, one list per subject (overall, verbal, quantity,
 * judgement, data, general knowledge), with each entry a score at one time point. The lists are
 * independent: their lengths need not match, and index i in one list is not tied to index i in
 * another by this class.
 */
package com.dalrotia.beans.datareportlist;

import com.dalrotia.beans.GeneralBean;
import com.dalrotia.beans.LogicBean;
import com.dalrotia.beans.MeansBean;
import com.dalrotia.beans.NumBean;
import com.dalrotia.beans.SpeaksBean;
import com.dalrotia.beans.TotalBean;

import java.util.List;

/**
 * 学习路径的预测分：综合及各科目（言语、数量、判断、资料、常识）每个时间点的分数
 */
public class PreScoreBean {
    /**
     * Setters keep the list references as given; nothing here copies, sorts or null-checks them,
     * so any list may be null when absent.
     */
    private List<TotalBean> total; // 综合
    private List<SpeaksBean> speaks; // 言语
    private List<NumBean> num; // 数量
    private List<LogicBean> logic; // 判断
    private List<MeansBean> means; // 资料
    private List<GeneralBean> general; // 常识

    public List<TotalBean> getTotal() {
        return total;
    }

    public void setTotal(List<TotalBean> total) {
        this.total = total;
    }

    public List<SpeaksBean> getSpeaks() {
        return speaks;
    }

    public void setSpeaks(List<SpeaksBean> speaks) {
        this.speaks = speaks;
    }

    public List<NumBean> getNum() {
        return num;
    }

    public void setNum(List<NumBean> num) {
        this.num = num;
    }

    public List<LogicBean> getLogic() {
        return logic;
    }

    public void setLogic(List<LogicBean> logic) {
        this.logic = logic;
    }

    public List<MeansBean> getMeans() {
        return means;
    }

    public void setMeans(List<MeansBean> means) {
        this.means = means;
    }

    public List<GeneralBean> getGeneral() {
        return general;
    }

    public void setGeneral(List<GeneralBean> general) {
        this.general = general;
    }
}
