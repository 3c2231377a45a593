/*
 * Carries a parentId and subId pair, both null until a sender assigns them.
 */
package com.dalrotia.events.youke;

//直播页事件
public class LiveClassEvent {

    public String parentId;
    public String subId;
}
