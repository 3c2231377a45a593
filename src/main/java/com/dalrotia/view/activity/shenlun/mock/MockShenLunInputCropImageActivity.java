/*
 * Fills in three hooks of the base crop activity: the two hint texts, and upload, which receives
 * an image file. upload encodes that file as Base64, sends it with the id from
 * LoginUtils.getLoginUserId to getImageInfo, and returns the text in the reply to the calling
 * activity. Recognized text and a recognition error both finish the screen with the text under one
 * extra key, told apart by result code. A failed request only shows a toast and leaves the screen
 * open.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseApplication;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.BaseCropImageActivity;

import java.io.File;

import retrofit2.Call;

public class MockShenLunInputCropImageActivity extends BaseCropImageActivity {
    /**
     * Result code for a failed recognition; it differs from RESULT_OK (-1) and RESULT_CANCELED
     * (0), so the caller can branch on it before reading the extra.
     */
    public static final int RESULT_ERROR = 1024;

    @Override
    protected void tipsSetHintText() {
        tips.setText(R.string.rotate_pic_make_content_vertial_show);
    }

    @Override
    protected void uploadImageDialogSetHintText() {
        uploadImageDialog.setHintText(getString(R.string.shenlun_input_photo_recognizing));
    }

    @Override
    protected void upload(File file) {
        if (uploadImageDialog != null && !uploadImageDialog.isShowing()) {
            uploadImageDialog.show();
        }
        String imageStr = FileTool.fileToBase64(file.getPath());
        callEnqueue(getPelvavexApi().getImageInfo(LoginUtils.getLoginUserId(), imageStr), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String message, String data) {
                uploadImageDialog.dismiss();
                // Both checks must pass: a code of 0 with empty data still counts as a recognition
                // error.
                if(code == 0 && !TextUtils.isEmpty(data)) {
                    setResultOk(data);
                } else {
                    setResultError(getString(R.string.shenlun_practice_photo_to_text_error));
                }
            }
            @Override
            public void onFailed(int throwable, String message) {
                super.onFailed(throwable, message);
                uploadImageDialog.dismiss();
                if(!TextUtils.isEmpty(message)) {
                    ToastUtils.showLovelyToast(BaseApplication.getApplication(),message);
                }
            }
        });
    }

    private void setResultOk(String text) {
        Intent intent = new Intent();
        intent.putExtra("photo_to_text_result", text);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setResultError(String error) {
        Intent intent = new Intent();
        intent.putExtra("photo_to_text_result", error);
        setResult(RESULT_ERROR, intent);
        finish();
    }

}
