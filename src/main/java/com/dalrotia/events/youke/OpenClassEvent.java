/*
 * Carries a parentId and subId pair, both public and null until assigned.
 */
package com.dalrotia.events.youke;

/**
 * 公开课事件
 *
 * @deprecated 已废弃
 */
@Deprecated
public class OpenClassEvent {

    public String parentId;
    public String subId;
}
