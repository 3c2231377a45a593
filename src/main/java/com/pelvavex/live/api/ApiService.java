/*
 * Declares the HTTP endpoints the app calls, which Retrofit turns into an implementation in
 * ApiClient. Relative paths resolve against ApiClient's base URL. Most methods return
 * Observable<Response<...>>. Each such call emits the raw Retrofit Response instead of erroring on
 * a non-2xx status, so callers check the status code and unwrap ResponseBean themselves.
 */
package com.pelvavex.live.api;

import com.pelvavex.live.api.network.ResponseBean;
import com.pelvavex.live.bean.ZGLAnnounceBean;
import com.pelvavex.live.bean.ZGLAnswerBean;
import com.pelvavex.live.bean.ZGLBannedTimeBean;
import com.pelvavex.live.bean.ZGLChatHistoryBean;
import com.pelvavex.live.bean.ZGLEvaluateOrNot;
import com.pelvavex.live.bean.ZGLHttpDNS;
import com.pelvavex.live.bean.ZGLLiveFileBean;
import com.pelvavex.live.bean.ZGLLiveQABean;
import com.pelvavex.live.bean.ZGLLotteryBean;
import com.pelvavex.live.bean.ZGLOperationBean;
import com.pelvavex.live.bean.ZGLPageBean;
import com.pelvavex.live.bean.ZGLPlaybackBean;
import com.pelvavex.live.bean.ZGLRoomInfoBean;
import com.pelvavex.live.bean.ZGLRoomStateBean;
import com.pelvavex.live.bean.ZGLRoomStreamBean;
import com.pelvavex.live.bean.ZGLSignInBean;
import com.pelvavex.live.bean.ZGLSuggestTypeBean;
import com.pelvavex.live.bean.ZGLTeacherBean;
import com.pelvavex.live.bean.ZGLUserBean;
import com.pelvavex.live.bean.ZGLUserLiveBean;
import com.pelvavex.live.bean.ZGLVideoUrlBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * <pre>
 * 项目中所有api接口，在此统一管理
 * </pre>
 */
public interface ApiService {

    @GET("v1/pull")
    Observable<Response<ResponseBean<ZGLVideoUrlBean>>> getPullUrl();

    @GET("v1/suggest_type")
    Observable<Response<ResponseBean<List<ZGLSuggestTypeBean>>>> getSuggestTypes(@Query("platform") int platform);

    /**
     * The fixed title=te query in the path is sent on every call, with page, page_size and order
     * appended after it.
     */
    @GET("v1/announce?title=te")
    Observable<Response<ResponseBean<ZGLPageBean<ZGLAnnounceBean>>>> getAnnouncements(@Query("page") int page,
                                                                                      @Query("page_size") int pageSize, @Query("order") String order);

    @FormUrlEncoded
    @POST("v1/appraise_add")
    Observable<Response<ResponseBean>> submitAppraise(@Field("satisfaction") int satisfaction,
                                                      @Field("appraise") String appraise, @Field("is_active") int isActive);

    /**
     * An absolute URL here overrides the base URL, and the result is ZGLHttpDNS itself rather than
     * a ZGLHttpDNS wrapped in ResponseBean.
     */
    @GET("http://203.107.1.33/YOUR_ACCOUNT_ID/d")
    Observable<Response<ZGLHttpDNS>> getHttpDns(@Query("host") String host);

    @GET("user/getChats")
    Observable<Response<ResponseBean<List<ZGLChatHistoryBean>>>> getChatHistory(@Query("last_id") String lastId, @Query("size") int size, @Query("sort") String sort, @Query("type") int type, @Query("code") String code);

    @FormUrlEncoded
    @POST("v1/suggest")
    Observable<Response<ResponseBean>> submitSuggest(@Field("content") String content, @Field("suggest_type") String suggestType);

    @FormUrlEncoded
    @POST("v1/users")
    Observable<Response<ResponseBean<ZGLUserBean>>> createUser(@FieldMap Map<String, String> hashMap);

    /**
     * The caller builds the RequestBody and, with it, the body's content type.
     */
    @POST("v1/questions")
    Observable<Response<ResponseBean>> postQuestion(@Body RequestBody body);

    @GET("v1/room_info")
    Observable<Response<ResponseBean<ZGLRoomInfoBean>>> getRoomInfo();

    @FormUrlEncoded
    @POST("v1/room_stream")
    Observable<Response<ResponseBean<ZGLRoomStreamBean>>> getRoomStream(@Field("room_num") String room_num);

    @FormUrlEncoded
    @POST("user/on_demand")
    Observable<Response<ResponseBean<ZGLPlaybackBean>>> getPlayback(@FieldMap Map<String, String> hashMap);

    @GET("v1/room_status")
    Observable<Response<ResponseBean<ZGLRoomStateBean>>> getRoomState();

    @GET("v1/users/{uuid}")
    Observable<Response<ResponseBean<ZGLUserLiveBean>>> getLiveUser(@Path("uuid") String uuid);

    @GET("v1/room_files")
    Observable<Response<ResponseBean<List<ZGLLiveFileBean>>>> getLiveFiles();

    @GET("v1/get_teacher_info")
    Observable<Response<ResponseBean<ZGLTeacherBean>>> getTeacherInfo(@Query("room_num") String room_num);

    @GET("v1/banned_time")
    Observable<Response<ResponseBean<ZGLBannedTimeBean>>> getBannedTime();

    /**
     * page is a String here, unlike the int page of getAnnouncements, so the caller formats it.
     */
    @GET("v1/questions")
    Observable<Response<ResponseBean<ZGLPageBean<ZGLLiveQABean>>>> getQuestions(@Query("page") String page);

    @GET("v1/operation_info")
    Observable<Response<ResponseBean<ZGLOperationBean>>> getOperationInfo();

    @GET("v1/answer/{qNo}")
    Observable<Response<ResponseBean<ZGLAnswerBean>>> getAnswer(@Path("qNo") String qNo);

    @GET("v1/topic")
    Observable<Response<ResponseBean<ZGLAnswerBean>>> getTopic();

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    @GET("v1/appraise_check")
    Observable<Response<ResponseBean<ZGLEvaluateOrNot>>> checkAppraise();

    @GET("v1/record_check/{account}")
    Observable<Response<ResponseBean<ZGLSignInBean>>> checkRecord(@Path("account") String account);

    /**
     * Takes no parameters, so the request carries nothing beyond the common headers from
     * ApiHeaders.
     */
    @GET("v1/sign")
    Observable<Response<ResponseBean>> submitSign();

    @GET("v1/sign_check")
    Observable<Response<ResponseBean<ZGLSignInBean>>> checkSignIn();

    @GET("v1/sign_in")
    Observable<Response<ResponseBean<ZGLSignInBean>>> getSignIn();

    @GET("v1/lottery")
    Observable<Response<ResponseBean<ZGLLotteryBean>>> getLottery();
}
