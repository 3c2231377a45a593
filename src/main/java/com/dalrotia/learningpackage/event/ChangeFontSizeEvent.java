/*
 * Event that carries a font size choice from NwnFontSizeDialog to subscribers such as the material
 * exercise fragments.
 */
package com.dalrotia.learningpackage.event;

import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;

public class ChangeFontSizeEvent {

    private NwnFontSizeDialog.Size size;

    public NwnFontSizeDialog.Size getSize() {
        return size;
    }

    public void setSize(NwnFontSizeDialog.Size size) {
        this.size = size;
    }
}
