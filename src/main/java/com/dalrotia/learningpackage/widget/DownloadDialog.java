/*
 * Subclass of the shared dialog with the same name, adding only a constructor that passes the
 * context through.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 成绩报告页底部的操作弹窗 (重做本卷), 与主应用的下载弹窗相同.
 */
public class DownloadDialog extends com.dalrotia.view.widget.mockExam.DownloadDialog {

    public DownloadDialog(@NonNull Context context) {
        super(context);
    }
}
