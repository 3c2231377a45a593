/*
 * Mutable event holding a FontSizeDialog.Size; size stays null until setSize is called.
 */
package com.dalrotia.practice.event;

import com.dalrotia.practice.widget.FontSizeDialog;

public class FontSizeChangeEvent {
    private FontSizeDialog.Size size;

    public FontSizeDialog.Size getSize() {
        return size;
    }

    public void setSize(FontSizeDialog.Size size) {
        this.size = size;
    }
}
