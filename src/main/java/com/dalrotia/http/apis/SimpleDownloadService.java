/*
 * Retrofit download endpoint whose @Streaming body is read as it arrives rather than buffered.
 */
package com.dalrotia.http.apis;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SimpleDownloadService {

    //下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
