/*
 * Retrofit GET endpoints of the learning-package service. Each returns the raw response body as a
 * String, and every argument travels as a query parameter.
 */
package com.dalrotia.learningpackage.net;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NwnServices {

    @GET(NwnHttpConstants.GET_LEARN_PACKAGE)
    Call<String> getLearnPackageInfo(@Query("page") int page, @Query("size") int size, @Query("phone") String phone);

    @GET(NwnHttpConstants.GET_LEARN_PACKAGE_DETAIL_INTRODUCE)
    Call<String> getLearnPackageDetailIntroduceInfo(@Query("package_id") int packageId, @Query("product") int product);

    /**
     * Signature, app id, authorization and version all go in the query string here, not in
     * headers.
     */
    @GET(NwnHttpConstants.GET_LEARN_PACKAGE_DETAIL_CATALOG)
    Call<String> getLearnPackageCatalog(@Query("package_id") int packageId, @Query("user_id") String userId,
                                        @Query("sign") String sign, @Query("appid") String appid,
                                        @Query("Authorization") String Authorization, @Query("version") String version,
                                        @Query("product") int product,@Query("module_type") String packageType);

    /**
     * Same path as TikuServices.zxingScan, but sent as a GET to the learning-package base URL
     * instead of as a form POST to the question bank URL.
     */
    @GET(NwnHttpConstants.GET_SCAN_CODE)
    Call<String> getLearnPackageScanCodeInfo(@Query("card_no") String qrCodeInfo, @Query("phone") String phone);

    /**
     * This path and the two validity checks below begin with a slash, so Retrofit resolves them
     * from the host root and drops any path in the base URL.
     */
    @GET(NwnHttpConstants.GET_LEARN_CODE_INFO)
    Call<String> getLearnCode(@Query("getcode") String getcode, @Query("phone") String phone);


    @GET(NwnHttpConstants.HAS_LEARN_PACKAGE)
    Call<String> getHasLearnPackage(@Query("phone") String phone);


    @GET(NwnHttpConstants.JUDGE_LEARN_PACKAGE_IS_VALID)
    Call<String> judgeLearnPackageIsValid(@Query("package_id") int packageId);


    @GET(NwnHttpConstants.JUDGE_LEARN_PACKAGE_LEVEL_IS_VALID)
    Call<String> judgeLearnPackageLevelIsValid(@Query("package_id") int packageId, @Query("id") String levelId);
}
