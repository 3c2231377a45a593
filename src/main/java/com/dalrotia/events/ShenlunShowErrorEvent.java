/*
 * One public int error code field, zero until a caller sets it.
 */
package com.dalrotia.events;

public class ShenlunShowErrorEvent {
    public int errorCode;//错误码
}
