/*
 * Declares the Retrofit endpoints for courses, live and public classes, orders, addresses, study
 * records and file download, each resolved against the Retrofit base URL. Nearly all return
 * Call<String> holding the raw body, which fits the BaseCallBack<String> subclasses below:
 * SimpleCallBackA reads the retcode, message and data envelope, while SimpleCallBackB passes the
 * text through. The two JSON POSTs carry a prebuilt RequestBody and set their Content-Type header
 * explicitly. Address create, edit and delete send form fields. The rest are GETs with query
 * parameters, including createOrder. Nothing is sent until execute or enqueue is called on the
 * returned Call.
 */
package com.dalrotia.http.apis;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @description 优课拥有相关
 */

public interface PelvavexYoukeService {

    /**
     * 批量获取下载授权参数
     *
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("api/course/downloadauth")
    Call<String> batchGetLiveParameter(@Body RequestBody body);

    /**
     * 获取直播播放参数
     *
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("api/course/liveauth")
    Call<String> liveAuth(@Body RequestBody body);


    /**
     * 登录获取code
     */
    @GET("api/common/auth")
    Call<String> getYoukeAuthCode(@Query("code") String code);

    /**
     * 获取“我的课程”列表数据分类
     */
    @GET("api/course/list")
    Call<String> getYouKeMyCourse(@Query("type") int type);

    /**
     * The three int parameters are always added to the query, because a primitive cannot be null.
     * Retrofit only leaves out null query values. For example, getOrderList(1, 2, 10) requests
     * api/order/list?order_type=1&page=2&page_size=10 relative to the base URL. Paging is driven
     * entirely by the caller, who passes the page number and size on each request.
     */
    @GET("api/order/list")
    Call<String> getOrderList(@Query("order_type") int order_type, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 我的课程详情
     *
     * @param pri_productid
     *
     * @return
     */
    @GET("api/course/leaf")
    Call<String> getYouKeCourseChild(@Query("cid") String pri_productid);

    /**
     * 课程列表
     *
     * @param cid 课程id
     */
    @GET("api/course/courselist")
    Call<String> getCourseList(@Query("cid") String cid);

    /**
     * 获取订单信息
     *
     */
    @GET("api/order/alipay")
    Call<String> getOrderString(@Query("order_sn") String order_sn, @Query("address_id") String address_id);

    /**
     * 获取轮播图列表
     */
    @GET("api/live/bannerlist")
    Call<String> getBannerList(@Query("type") String type);

    /**
     * 获取首页广告
     */
    @GET("api/popwindow/index")
    Call<String> getAdvertisement();

    /**
     * 获取公开课
     */
    @GET("api/public/category")
    Call<String> getOpenClassSubject();

    /**
     * 获取公开课目录列表
     */
    @GET("api/public/courseList")
    Call<String> getOpenClassShopList(@Query("parent_category_id") String parent_category_id);

    /**
     * 获取公开课详情
     *
     * @param good_id
     *
     * @return
     */
    @GET("api/public/courseDetail")
    Call<String> getPublicClassDetail(@Query("goods_id") String good_id);

    /**
     * 获取公开课简介
     *
     */
    @GET("api/public/courseIntro")
    Call<String> getPublicClassIntro(@Query("goods_id") String good_id);

    /**
     * 获取公开课目录
     */
    @GET("api/public/menu")
    Call<String> getPublicClassCategoryMenu(@Query("goods_id") String good_id);


    /**
     * 获取直播类
     */
    @GET("api/live/category")
    Call<String> getLiveClassSubject();

    /**
     * 获取直播类目录列表
     */
    @GET("api/live/list")
    Call<String> getLiveClassShopList(@Query("page") int page, @Query("page_size") int page_size,
                                      @Query("parent_category_id") String parent_category_id,
                                      @Query("category_id") String category_id);

    /**
     * 获取直播类详情
     *
     * @param good_id
     *
     * @return
     */
    @GET("api/live/detail")
    Call<String> getClassDetail(@Query("goods_id") String good_id);

    /**
     * 获取直播简介
     *
     */
    @GET("api/live/intro")
    Call<String> getClassIntro(@Query("goods_id") String good_id);

    /**
     * 获取直播目录
     */
    @GET("api/live/menu")
    Call<String> getClassCategoryMenu(@Query("goods_id") String good_id);

    /**
     * 创建订单
     *
     */
    @GET("api/order/create")
    Call<String> createOrder(@Query("goods_id") String goods_id, @Query("address_id") String address_id,
                             @Query("order_source") String order_source, @Query("order_terminal") String order_terminal);

    /**
     * 创建地址
     */
    @FormUrlEncoded
    @POST("api/address/create")
    Call<String> createAddress(@Field("receiver") String receiver, @Field("phone") String phone,
                               @Field("country") String country, @Field("province") String province,
                               @Field("city") String city, @Field("area") String area,
                               @Field("detail_address") String detail_address, @Field("is_default") int is_default);

    /**
     * 编辑地址
     */
    @FormUrlEncoded
    @POST("api/address/edit")
    Call<String> editAddress(@Field("address_id") String address_id, @Field("receiver") String receiver,
                             @Field("phone") String phone, @Field("country") String country,
                             @Field("province") String province, @Field("city") String city, @Field("area") String area,
                             @Field("detail_address") String detail_address, @Field("is_default") int is_default);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("api/address/del")
    Call<String> deleteAddress(@Field("address_id") String address_id);

    /**
     * 获取地址列表
     */
    @GET("api/address/list")
    Call<String> getAddressList();

    /**
     * 获取默认地址
     */
    @GET("api/address/default")
    Call<String> getDefaultAddress();

    /**
     * 获取订单确认信息
     */
    @GET("api/order/confirm")
    Call<String> getOrderConfirm(@Query("goods_id") String goods_id, @Query("order_sn") String order_sn);

    /**
     * Looks up the payment result by goods_id, whereas getOrderString keys on order_sn and
     * getOrderConfirm takes both. A null goods_id is dropped from the query rather than sent as an
     * empty value.
     */
    @GET("api/order/payresult")
    Call<String> getPayResult(@Query("goods_id") String goods_id);

    /**
     * 获取优课订单详情
     *
     * @return
     */
    @GET("api/order/detail")
    Call<String> getYouKeOrderDetail(@Query("order_id") String order_id);

    /**
     * 获取分类列表
     *
     * @param category_id 分类id
     * @param page        页码
     * @param page_size   个数
     *
     * @return
     */
    @GET("api/public/categoryList")
    Call<String> getCategoryList(@Query("category_id") String category_id, @Query("page") int page,
                                 @Query("page_size") int page_size);

    /**
     * 保存学习记录
     *
     * @param params
     *
     * @return
     */
    @GET("api/study/saveRecord")
    Call<String> saveRecord(@QueryMap Map<String, String> params);

    /**
     * 学习列表
     *
     * @param get_all
     * @param expiry_date
     *
     * @return
     */
    @GET("api/study/list")
    Call<String> getCourseList(@Query("get_all") int get_all, @Query("expiry_date") String expiry_date);

    /**
     * 下载文件
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
