/*
 * ObjectBox entity for the ability-analysis response: predicted score, rank and the top-level
 * abilities. Only id and preScore are stored. rank and ability are transient and come back null
 * from the box, and the complete response is cached separately as text in AbilityTableBean.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.util.List;

/**
 * 能力分析接口返回的数据：预测分、排名和能力列表
 */
@Entity
public class AbilityInfoBean {
    @Id
    private Long id;
    /**
     * The predicted score is kept as a string, so parse it before comparing or computing.
     */
    private String preScore;
    /** 排名信息，不入库 */
    @Transient
    private RankBean rank;
    /** 一级能力列表，不入库 */
    @Transient
    private List<AbilityBean> ability;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPreScore() {
        return preScore;
    }

    public void setPreScore(String preScore) {
        this.preScore = preScore;
    }

    public RankBean getRank() {
        return rank;
    }

    public void setRank(RankBean rank) {
        this.rank = rank;
    }

    public List<AbilityBean> getAbility() {
        return ability;
    }

    public void setAbility(List<AbilityBean> ability) {
        this.ability = ability;
    }
}
