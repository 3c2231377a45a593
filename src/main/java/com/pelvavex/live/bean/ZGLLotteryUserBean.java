/*
 * A lottery participant identified by uuid. nickname is set separately and is ignored by equals
 * and hashCode.
 */
package com.pelvavex.live.bean;

/**
 * 抽奖参与人 / 中奖人
 * uuid : 用户uuid
 * nickname : 昵称
 */
public class ZGLLotteryUserBean {
    public String uuid;
    public String nickname;

    public ZGLLotteryUserBean(String uuid) {
        this.uuid = uuid;
    }

    /** 同一uuid即同一人 */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ZGLLotteryUserBean)) return false;
        ZGLLotteryUserBean other = (ZGLLotteryUserBean) obj;
        // A null uuid matches nothing but the same reference, so two such users never count as
        // duplicates.
        return uuid != null && uuid.equals(other.uuid);
    }

    @Override
    public int hashCode() {
        return uuid == null ? 0 : uuid.hashCode();
    }
}
