/*
 * Uploads a cropped photo as a Base64 image search with the logged-in user's id and passes the
 * parsed result list on to ActionUtil.showSearchResult. An upload dialog is shown while the
 * request runs and is dismissed when the request either succeeds or fails.
 */
package com.dalrotia.view.activity.search;

import android.text.TextUtils;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseApplication;
import com.dalrotia.beans.searchresult.SearchResultBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.BaseCropImageActivity;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * 搜索页拍照、查看照片的Activity
 */

public class SearchCropImageActivity extends BaseCropImageActivity {
    @Override
    protected void upload(File file) {
        //弹出dialog
        if (uploadImageDialog != null && !uploadImageDialog.isShowing()) {
            // The dialog is shown only if it exists and is not already visible, so a repeated
            // upload does not call show twice.
            uploadImageDialog.show();
        }
        //将裁剪后的图片转换成Base64字符串
        String imageStr = FileTool.fileToBase64(file.getPath());
        // The whole file is read into one Base64 string and sent in the request together with the
        // logged-in user id.
        Call<String> item = getPelvavexApi().searchQuestionByImage(imageStr, LoginUtils.getLoginUserId());
        callEnqueue(item, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String result) {
                //请求返回，立即隐藏上传图片的Dialog
                uploadImageDialog.dismiss();
                //根据返回码及返回数据是否为空来判断搜索是否成功
                if (code == 0 && !TextUtils.isEmpty(result)) {
                    //根据JsonTool的API解析出搜索结果的集合
                    parseData(result);
                } else {
                    // A non-zero code or an empty body both give the same retry-later toast, and
                    // the server's message is not shown in this case.
                    ToastUtils.showLovelyToast(getApplicationContext(), getString(R.string.upload_fail_retry_later));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Base callback handling runs first. The server message is then toasted only if it
                // is non-empty, using the application context.
                super.onFailed(code, msg);
                //上传失败，立即隐藏上传图片的Dialog
                uploadImageDialog.dismiss();
                //如果有错误信息则提示
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showLovelyToast(BaseApplication.getApplication(), msg);
                }

            }
        });
    }

    /**
     * Parses the response body as a JSON array of SearchResultBean and hands the list to
     * ActionUtil.showSearchResult, with this activity as the caller.
     */
    private void parseData(String result) {
        List<SearchResultBean> jsonArray = JsonTool.Gson2List(result, SearchResultBean.class);
        ActionUtil.showSearchResult(this, jsonArray);
    }
}
