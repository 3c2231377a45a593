/*
 * Adds an active flag to the fields inherited from ZGLPlaybackBean.
 */
package com.pelvavex.live.bean;

/**
 * 签到、抽奖、回放检查共用的状态
 * active : 是否有效（已签到 / 正在签到 / 有回放）
 * 回放检查时带回 vod、vodName、room_name
 */
public class ZGLSignInBean extends ZGLPlaybackBean {
    public boolean active;
}
