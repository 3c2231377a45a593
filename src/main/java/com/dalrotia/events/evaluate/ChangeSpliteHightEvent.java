/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.dalrotia.events.evaluate;

public class ChangeSpliteHightEvent {
}
