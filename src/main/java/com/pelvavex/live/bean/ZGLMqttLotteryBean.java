/*
 * Lottery message holding two lists of users, the participants and the winners.
 */
package com.pelvavex.live.bean;

import java.util.List;

/**
 * 抽奖消息
 * people : 参与抽奖的人
 * winners : 中奖名单
 */
public class ZGLMqttLotteryBean {
    public List<ZGLLotteryUserBean> people;
    public List<ZGLLotteryUserBean> winners;
}
