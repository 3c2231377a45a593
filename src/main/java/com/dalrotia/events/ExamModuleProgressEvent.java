/*
 * Mutable holder for an OkGo Progress object; the field stays null until setProgress is called.
 */
package com.dalrotia.events;

import com.lzy.okgo.model.Progress;

public class ExamModuleProgressEvent {
   private Progress progress;

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }
}
