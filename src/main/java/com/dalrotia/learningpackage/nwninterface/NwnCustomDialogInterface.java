/*
 * Declares two callbacks, leftClick and rightClick, for an implementer to handle.
 */
package com.dalrotia.learningpackage.nwninterface;

public interface NwnCustomDialogInterface {
    void leftClick();
    void rightClick();
}
