/*
 * An action sheet with a download entry, a write-sheet entry, a divider between them and a cancel
 * entry. onCreateContentView inflates the layout and caches these views in fields, and the setters
 * below act on those fields. show does nothing when its context is an Activity that is finishing.
 * For any other context, show discards exceptions, and dismiss always discards them.
 */
package com.dalrotia.view.widget.mockExam;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ActionSheetDialog;

public class DownloadDialog extends ActionSheetDialog {

    private TextView downloadTxt;
    private View lineView;
    private TextView writeSheetBtn;


    public DownloadDialog(@NonNull Context context) {
        super(context);
    }

    public DownloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    public View onCreateContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.contentview_download_dialog, null);
        downloadTxt = contentView.findViewById(R.id.download);
        writeSheetBtn = contentView.findViewById(R.id.write_sheet_btn);
        lineView = contentView.findViewById(R.id.line_view);
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing Activity can fail, so that case is skipped without any
        // error.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (!activity.isFinishing()) {
                super.show();
            }
        } else {
            try {
                super.show();
            } catch (Exception e) {
            }
        }
    }

    public void setDownloadTxt(String text) {
        downloadTxt.setText(text);
    }

    public void setDownloadTxtColor(int color) {
        downloadTxt.setTextColor(getContext().getResources().getColor(color));
    }

    public void setDownloadTxtVisibleOrGone(int visibleOrGone) {
        downloadTxt.setVisibility(visibleOrGone);
    }

    /**
     * A null or empty text keeps the label already set in the layout.
     */
    public void setWriteSheetTxt(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            writeSheetBtn.setText(txt);
        }
    }

    /**
     * Hiding either entry also hides the shared divider line.
     */
    public void setWriteSheetBtnGone() {
        writeSheetBtn.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    public void setDownLoadBtnGone() {
        downloadTxt.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    public void setDownloadButton(View.OnClickListener listener) {
        downloadTxt.setOnClickListener(listener);
        dismiss();
    }

    public void writeSheet(View.OnClickListener listener) {
        findViewById(R.id.write_sheet_btn).setOnClickListener(listener);
        dismiss();
    }

    @Override
    public void dismiss() {
        // Exceptions from the base dismiss are discarded, and this also covers the calls from the
        // cancel entry and from the two listener setters.
        try {
            super.dismiss();
        } catch (Exception e) {
        }

    }

}
