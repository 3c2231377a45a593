package com.dalrotia.http.apis;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 是否更新学习包
 */

public interface PelvavexLearnPackageServices {


    /**
     * 获取更新学习包信息
     *
     * @param phone 手机号
     * @return
     */
    @GET("package/manage/ifUpdatePackage")
    Call<String> getHasLearnPackage(@Query("phone") String phone);
}
