/*
 * Declares the HTTP contract the app uses to reach its backend through Retrofit, where each
 * abstract method maps to one endpoint and a Retrofit instance turns the interface into a proxy
 * that builds requests from the annotations. Most methods post form-encoded fields to a path
 * resolved against that instance's base URL. A few use an absolute URL, a caller-supplied URL or a
 * multipart body instead. Every method returns Call<String>, so the response body comes back as
 * raw text and no parsing happens here. The interface holds no state, and a request is sent only
 * when execute or enqueue is invoked on the returned Call.
 */
package com.dalrotia.http.apis;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PelvavexServices {
    @FormUrlEncoded
    @POST("user/register/login")
    Call<String> login(@Field("phone") String phone, @Field("passwd") String passwd, @Field("system") String system, @Field("platform") String platform, @Field("version") String version, @Field("device_id") String device_id, @Field("passcode") String passcode);

    /**
     * Same keys in the same order as login; only the path differs, so calling the wrong one of the
     * two still compiles and only the server's answer reveals the mix-up.
     */
    @FormUrlEncoded
    @POST("user/register/register")
    Call<String> register(@Field("phone") String phone, @Field("passwd") String passwd, @Field("system") String system, @Field("platform") String platform, @Field("version") String version, @Field("device_id") String device_id, @Field("passcode") String passcode);

    @FormUrlEncoded
    @POST("user/register/resetPasswd")
    Call<String> resetPasswd(@Field("phone") String phone, @Field("passwd") String passwd, @Field("system") String system, @Field("platform") String platform, @Field("version") String version, @Field("device_id") String device_id, @Field("passcode") String passcode);

    /**
     * Takes exactly the same fields as resetPasswd but posts under the profile group instead of
     * the register group, so the two are told apart by method, not by arguments.
     */
    @FormUrlEncoded
    @POST("user/profile/resetPasswd")
    Call<String> resetCheckPasswd(@Field("phone") String phone, @Field("passwd") String passwd, @Field("system") String system, @Field("platform") String platform, @Field("version") String version, @Field("device_id") String device_id, @Field("passcode") String passcode);

    /**
     * Same fields as login without passcode; the key is absent altogether rather than sent empty.
     */
    @FormUrlEncoded
    @POST("user/profile/checkPwd")
    Call<String> checkPwd(@Field("phone") String phone, @Field("passwd") String passwd, @Field("system") String system, @Field("platform") String platform, @Field("version") String version, @Field("device_id") String device_id);

    /**
     * The verification value goes under the key code here, while the login-style methods carry it
     * as passcode; login_type is sent as a String.
     */
    @FormUrlEncoded
    @POST("user/register/bindUserByPhone")
    Call<String> activationPhone(@Field("user_id") String user_id, @Field("phone") String phone, @Field("code") String code, @Field("login_type") String login_type);

    //个人中心我的信息
    @FormUrlEncoded
    @POST("user/register/getMyInfo")
    Call<String> getMeInfo(@Field("user_id") String user_id);

    /**
     * Sends no user_id, so nothing from a signed-in session is needed to build this request.
     */
    @FormUrlEncoded
    @POST("user/register/checkCode")
    Call<String> checkVerifyCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * user_id comes first and nickname second; both are String, so swapping them compiles.
     */
    @FormUrlEncoded
    @POST("user/register/editUserName")
    Call<String> updateNickname(@Field("user_id") String user_id, @Field("nickname") String nickname);

    /**
     * Argument order is the reverse of updateNickname: phone first, user_id second. Both are
     * String, so a caller copying the neighbouring call's order would compile and send the values
     * under the wrong keys.
     */
    @FormUrlEncoded
    @POST("user/register/addOrEditPhone")
    Call<String> updatePhoneNumber(@Field("phone") String phone, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("user/register/checkUserPhoneIfExist")
    Call<String> checkPhoneIsRegister(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/register/getItemInfo")
    Call<String> getCityStates(@Field("user_id") String user_id, @Field("exam_id") String exam_id);

    /**
     * type is an Integer rather than an int, so passing null leaves the key out of the form
     * instead of sending 0.
     */
    @FormUrlEncoded
    @POST("user/register/getCode")
    Call<String> getVerifyCode(@Field("phone") String phone, @Field("area") String area, @Field("type") Integer type);

    @Multipart
    @POST("user/register/uploadUserAvator")
    Call<String> uploadFile(@Part List<MultipartBody.Part> parts);

    /**
     * The whole record travels as one field named data, so the caller has to serialise it to a
     * single string first; the form encoder then percent-escapes it, which can noticeably enlarge
     * a long payload.
     */
    @FormUrlEncoded
    @POST("user/exercise/doExercise")
    Call<String> savePracticeRecord(@Field("data") String data);

    //练习题
    @POST("question/test/getQuestion")
    Call<String> getExerciseData();

    @FormUrlEncoded
    @POST("user/exercise/submitPracticeV3")
    Call<String> submitPractice(@Field("record_id") String record_id);

    /**
     * The key is spelled orgin here and in many other methods, while updateConsumeTime and
     * getAnalysisQuestions use origin; they are different keys on the wire, so each spelling must
     * be kept exactly when copying a call between groups.
     */
    @FormUrlEncoded
    @POST("user/exercise/checkSubmit")
    Call<String> checkSubmit(@Field("record_id") String record_id, @Field("orgin") int orgin);

    /**
     * No password is sent; open_id and union_id from the other sign-in provider are what identify
     * the account. A null union_id or avatar is dropped from the form rather than sent as an empty
     * value.
     */
    @FormUrlEncoded
    @POST("user/register/thirdLogin")
    Call<String> thirdLogin(@Field("platform") String platform, @Field("version") String version, @Field("open_id") String open_id, @Field("nickname") String nickname, @Field("avatar") String avatar, @Field("union_id") String union_id, @Field("login_type") String login_type, @Field("device_id") String device_id);

    /**
     * Carries the same provider fields as thirdLogin but in a different parameter order, with
     * user_id appended to attach the identity to an existing account. All nine parameters are
     * String, so passing them in thirdLogin's order compiles and silently misplaces values.
     */
    @FormUrlEncoded
    @POST("user/register/bindThirdLoginByUserId")
    Call<String> thridBanding(@Field("platform") String platform, @Field("version") String version, @Field("device_id") String device_id, @Field("open_id") String open_id, @Field("nickname") String nickname, @Field("avatar") String avatar, @Field("union_id") String union_id, @Field("login_type") String login_type, @Field("user_id") String user_id);

    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Call<String> wxGetToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    //获取账户信息
    @FormUrlEncoded
    @POST("user/info/getRecordInfo")
    Call<String> getNumber(@Field("user_id") String user_id);

    /**
     * Switches the user's exam selection; both ids travel as Strings, so an empty string is sent
     * as an empty value while null omits the key.
     */
    @FormUrlEncoded
    @POST("position/userposition/changeObj")
    Call<String> changeObj(@Field("user_id") String user_id, @Field("exam_id") String exam_id);

    @FormUrlEncoded
    @POST("position/userposition/userInfo")
    Call<String> getUserJobInfo(@Field("user_id") String user_id, @Field("exam_id") String exam_id);

    /**
     * Office, department and position form a chain of lookups: this one is keyed by exam_id,
     * getDepartment takes an office_id and getPosition takes a department_id, and submitJobInfo
     * sends all three ids back. Those ids are ints, so an unselected one goes out as 0 instead of
     * being omitted.
     */
    @FormUrlEncoded
    @POST("position/office/office")
    Call<String> getOffice(@Field("exam_id") String exam_id);

    @FormUrlEncoded
    @POST("position/office/department")
    Call<String> getDepartment(@Field("office_id") int office_id);

    @FormUrlEncoded
    @POST("position/office/position")
    Call<String> getPosition(@Field("department_id") int department_id);

    @FormUrlEncoded
    @POST("position/userposition/positioninfo")
    Call<String> submitJobInfo(@Field("user_id") String user_id, @Field("exam_id") String exam_id, @Field("office_id") int office_id, @Field("department_id") int department_id, @Field("position_id") int position_id);

    @FormUrlEncoded
    @POST("exam/province/getUserArea")
    Call<String> getUserArea(@Field("user_id") String user_id);

    /**
     * addCity, deleteChoiceCity, choiceCityList and updateCity all post to exam/province/area with
     * different field sets, so the server has to tell the operations apart from the form contents
     * alone. The Java parameter provice_id is sent under the key province_id.
     */
    @FormUrlEncoded
    @POST("exam/province/area")
    Call<String> addCity(@Field("user_id") String user_id, @Field("type") String type, @Field("province_id") String provice_id);

    /**
     * Unlike almost every other method, user_id is an int here, so it is always sent as a number
     * and a caller holding it as a String must parse it first.
     */
    @FormUrlEncoded
    @POST("exam/province/addArea")
    Call<String> choiceCity(@Field("province_id") int province_id, @Field("name") String name, @Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("exam/province/getProvince")
    Call<String> getCityList(@Field("version") String version);

    /**
     * id is a long, so values beyond the int range used by updateCity and choiceCityList fit here;
     * types is sent under the key type.
     */
    @FormUrlEncoded
    @POST("exam/province/area")
    Call<String> deleteChoiceCity(@Field("user_id") String userId, @Field("type") String types, @Field("id") long id);

    @FormUrlEncoded
    @POST("exam/province/setDefaultArea")
    Call<String> setDefaultAre(@Field("user_id") String userId, @Field("area_id") long area_id);

    /**
     * The image goes as a single form field, so it must already be text-encoded by the caller;
     * form encoding then escapes characters such as plus and slash, making the body larger than
     * the encoded image.
     */
    @FormUrlEncoded
    @POST("search/question/searchQuestionDetailByImage")
    Call<String> searchQuestionByImage(@Field("image") String image, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("workbook/practicequestion/getAiPracticeList")
    Call<String> getAiPractice(@Field("user_id") String userId, @Field("exam_id") String exam_id);

    @FormUrlEncoded
    @POST("workbook/practicequestion/getAiPracticeReport")
    Call<String> getAiPracticeReport(@Field("record_id") String record_id, @Field("user_id") String user_id, @Field("submit_time") String submit_time);

    /**
     * submit_time is a long here but a String in getAiPracticeReport and submitAIPractice, so its
     * wire format depends on how each caller produces it. stage and is_check are ints and
     * therefore always present.
     */
    @FormUrlEncoded
    @POST("workbook/practiceReport/getPracticeReport")
    Call<String> getExerciseBookReport(@Field("user_id") String userId, @Field("record_id") String record_id, @Field("practice_id") String practice_id, @Field("question_id") String question_id, @Field("cate_id") String cate_id, @Field("type") String type, @Field("stage") int stage, @Field("submit_time") long submitTime, @Field("is_check") int is_check);

    @FormUrlEncoded
    @POST("mock/mock/getPastMockDetail")
    Call<String> getHistoryMockDetail(@Field("mock_id") String mock_id, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("exam/exam/getExamList")
    Call<String> getExamList(@Field("parent_id") String parent_id);

    /**
     * setUserExam, setDefaultExam and deleteUserExam share the same two keys, user_id and a
     * generic id; only the path separates adding, defaulting and removing an exam.
     */
    @FormUrlEncoded
    @POST("exam/province/setUserExam")
    Call<String> setUserExam(@Field("user_id") String user_id, @Field("id") String id);

    @FormUrlEncoded
    @POST("exam/province/setDefaultExam")
    Call<String> setDefaultExam(@Field("user_id") String user_id, @Field("id") String id);

    @FormUrlEncoded
    @POST("exam/province/deleteUserExam")
    Call<String> deleteUserExam(@Field("user_id") String user_id, @Field("id") String id);

    @FormUrlEncoded
    @POST("exam/user/getUserExam")
    Call<String> getUserScoreInfo(@Field("user_id") String user_id, @Field("exam_id") String exam_id);

    @FormUrlEncoded
    @POST("exam/province/area")
    Call<String> choiceCityList(@Field("user_id") String user_id, @Field("name") String name, @Field("type") String type, @Field("province_id") int province_id, @Field("id") int id);

    /**
     * Sends the same five keys to the same path as choiceCityList but takes id before province_id;
     * both are int, so calling it in choiceCityList's order compiles and swaps the two values.
     */
    @FormUrlEncoded
    @POST("exam/province/area")
    Call<String> updateCity(@Field("user_id") String user_id, @Field("name") String name, @Field("type") String type, @Field("id") int id, @Field("province_id") int province_id);

    @FormUrlEncoded
    @POST("workbook/practicequestion/getAiPracticeQuestion")
    Call<String> getAiBookExercises(@Field("user_id") String user_id, @Field("practice_id") String practice_id, @Field("exam_id") String exam_id);

    @FormUrlEncoded
    @POST("workbook/practicequestion/submitAiPractice")
    Call<String> submitAIPractice(@Field("record_id") String record_id, @Field("user_id") String user_id, @Field("submit_time") String submit_time);

    /**
     * cate_id is a long and is_return an int, so both are always sent even when zero, while
     * practice_id and type disappear if null.
     */
    @FormUrlEncoded
    @POST("workbook/practicequestion/getPracticequestion")
    Call<String> getBookExercises(@Field("user_id") String user_id, @Field("practice_id") String practice_id, @Field("cate_id") long cate_id, @Field("type") String type, @Field("exam_id") String exam_id, @Field("is_return") int is_return);

    @FormUrlEncoded
    @POST("mock/index/getMockList")
    Call<String> getMockList(@Field("exam_id") String exam_id, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("mock/index/getSubject")
    Call<String> getMockListExplain(@Field("mock_subject_id") String mock_subject_id);

    @FormUrlEncoded
    @POST("mock/submit/getMockPaperBlocks")
    Call<String> getMockPagerBolcks(@Field("mock_subject_id") String mock_subject_id, @Field("user_id") String userId);

    /**
     * Pairs orgin with orgin_id and adds a numeric channel; mockGetExpoundingStepExplain pairs
     * orgin with origin_id instead, and the server sees those as different keys.
     */
    @FormUrlEncoded
    @POST("user/exercise/getSubjectivePaperReport")
    Call<String> getShenLunResponseBean(@Field("record_id") String record_id, @Field("orgin") int orgin, @Field("orgin_id") String orgin_id, @Field("channel") int channel);

    /**
     * mock_sub_id and mock_subject_id are separate keys carried side by side; mixing them up
     * compiles because both are Strings.
     */
    @FormUrlEncoded
    @POST("mock/index/joinMock")
    Call<String> getJoinMock(@Field("user_id") String user_id, @Field("mock_sub_id") String mock_sub_id,
                             @Field("mock_subject_id") String mock_subject_id, @Field("mock_id") String mock_id, @Field("parent_id") String parent_id);

    @FormUrlEncoded
    @POST("mock/Mockaicheck/finishResponse")
    Call<String> finishResponse(@Field("record_id") String record_id, @Field("user_id") String user_id, @Field("mock_subject_id") String mock_subject_id);

    /**
     * page and pagesize are ints, so paging values are always sent; the caller decides where
     * numbering starts.
     */
    @FormUrlEncoded
    @POST("notebook/mynotebook/getMyNotebookByCateId")
    Call<String> getNoteBookByCateId(@Field("exam_id") String exam_id, @Field("user_id") String user_id, @Field("cate_id") String cate_id, @Field("level") int level, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("notebook/mynotebook/getMyNotebookByCate")
    Call<String> getNoteBookByCate(@Field("user_id") String user_id, @Field("subject_id") String subject_id);

    @FormUrlEncoded
    @POST("notebook/mynotebook/getMyNotebookByTime")
    Call<String> getNoteBookByTime(@Field("user_id") String user_id, @Field("subject_id") String subject_id, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Path segments are sent exactly as written; this one capitalises Mynotebook while its
     * neighbours use mynotebook, and whether the server treats them alike is up to the server, so
     * the casing is part of the contract. The same holds for Aicheck, MockAiCheck and Mockaicheck
     * elsewhere.
     */
    @FormUrlEncoded
    @POST("notebook/Mynotebook/getNotebookSubject")
    Call<String> getNoteBookSubject(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("notebook/mynotebook/deleteNote")
    Call<String> deleteMyPaperNote(@Field("id") String id);

    @FormUrlEncoded
    @POST("notebook/mynotebook/setMyNotebook")
    Call<String> setMyNoteBook(@Field("question_id") String question_id, @Field("user_id") String user_id, @Field("orgin") int orgin);

    @FormUrlEncoded
    @POST("notebook/mynotebook/deleteNoteFromQuestion")
    Call<String> deleteNoteFromQuestion(@Field("question_id") String question_id, @Field("user_id") String user_id);

    /**
     * channel is an int and always sent; the three id fields are Strings and vanish from the form
     * if null.
     */
    @FormUrlEncoded
    @POST("mock/exercise/getMockPaperReport")
    Call<String> getMockPaperReport(@Field("record_sub_id") String record_sub_id,@Field("mock_subject_id") String mock_subject_id,@Field("position_id") String position_id,@Field("channel") int channel);

    /**
     * Shares its path with mockShenLunGetPaperQuestions, but here paper_id is an int and comes
     * second, after user_id.
     */
    @FormUrlEncoded
    @POST("mock/submit/getPaperQuestionsJson")
    Call<String> getMockPaperExercisesJson(@Field("user_id") String user_id, @Field("paper_id") int paper_id, @Field("record_sub_id") String record_sub_id, @Field("orgin") int orgin);

    /**
     * Uses origin_id next to orgin in the same form, so both spellings appear in one request.
     */
    @FormUrlEncoded
    @POST("mock/Aicheck/getExpoundingStepExplain")
    Call<String> mockGetExpoundingStepExplain(@Field("record_id") String record_id, @Field("user_id") String user_id, @Field("orgin") int orgin, @Field("exam_id") String exam_id, @Field("channel") int channel, @Field("origin_id") String origin_id);

    @FormUrlEncoded
    @POST("mock/mock/isJoin")
    Call<String> getIsDone(@Field("mock_subject_id") String mock_subject_id, @Field("user_id") String user_id, @Field("paper_id") String paper_id);

    @FormUrlEncoded
    @POST("mock/mock/getUserMock")
    Call<String> getHistoryPartMockExams(@Field("exam_id") String exam_id, @Field("user_id") String user_id, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Both overloads post to the same path; this one sends type while the other leaves the key out
     * entirely, which is not the same as sending type=0. Callers pick the overload by whether type
     * should be present at all.
     */
    @FormUrlEncoded
    @POST("mock/mock/getMockPastList")
    Call<String> getHistoryMockExams(@Field("exam_id") String exam_id, @Field("user_id") String user_id, @Field("type") int type, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("mock/mock/getMockPastList")
    Call<String> getHistoryMockExams(@Field("exam_id") String exam_id, @Field("user_id") String user_id, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("mock/Aicheck/getImageInfo")
    Call<String> getImageInfo(@Field("user_id") String user_id, @Field("image") String image);

    //appinfo
    @FormUrlEncoded
    @POST("info/info/getAppInfo")
    Call<String> appUpdate(@Field("platform") String platform, @Field("user_id") String user_id, @Field("version") String version, @Field("store") String store);

    //消息中心消息请求
    @FormUrlEncoded
    @POST("push/push/getMsg")
    Call<String> getMessage(@Field("platform") String platform, @Field("page") int page, @Field("pagesize") int pagesize, @Field("user_id") String user_id);

    /**
     * Same single key as getMockListExplain but a different path, so the two cannot be swapped by
     * changing only the argument.
     */
    @FormUrlEncoded
    @POST("mock/index/getMockExplain")
    Call<String> getMockExplain(@Field("mock_subject_id") String mock_subject_id);

    /**
     * The keys are userId in camel case and phone, while the third Java parameter is named
     * baseinfo; only the key phone reaches the server.
     */
    @FormUrlEncoded
    @POST("qrcode/qrcode/checkUrl")
    Call<String> zxingScan(@Field("userId") String userId, @Field("url") String url, @Field("phone") String baseinfo);

    @FormUrlEncoded
    @POST("mock/mock/getSubjectStatus")
    Call<String> getSubjectStatus(@Field("record_id") String record_id);

    //收藏
    @FormUrlEncoded
    @POST("user/collect/getLfUserCollect")
    Call<String> getLfUserCollect(@Field("type") int type, @Field("user_id") String user_id, @Field("page") int page, @Field("pagesize") int pagesize);

    //收藏
    @FormUrlEncoded
    @POST("user/collect/getHfUserCollect")
    Call<String> getHfUserCollect(@Field("type") int type, @Field("user_id") String user_id);

    /**
     * The whole URL comes from the caller: a full URL replaces the base URL, while a relative one
     * is resolved against it. Any query must already be inside the string, since no other
     * parameters are added.
     */
    @GET
    Call<String> getExerciseList(@Url String url);

    /**
     * Same dynamic-URL shape as getExerciseList; the two differ only in method name, so the string
     * the caller passes alone decides what is fetched.
     */
    @GET
    Call<String> getEstimateQuestionContent(@Url String url);

    //删除错题本中错题
    @FormUrlEncoded
    @POST("user/collect/deleteWrongQuestion")
    Call<String> deleteWrongQuestion(@Field("user_id") String user_id, @Field("question_id") String question_id);

    //取消收藏
    @FormUrlEncoded
    @POST("user/exercise/cancelSign")
    Call<String> cancelFlag(@Field("user_id") String user_id, @Field("question_id") String question_id, @Field("record_id") String record_id, @Field("orgin") int origin);

    @FormUrlEncoded
    @POST("mock/index/signUpMock")
    Call<String> applyMockExamSeat(@Field("user_id") String user_id, @Field("exam_id") String exam_id, @Field("mock_sub_id") String mock_sub_id, @Field("mock_id") String mock_id);

    /**
     * A path starting with a slash is resolved from the host root, so any path segments in the
     * base URL are discarded for this call and the prefix written here is what reaches the server.
     * Removing the slash would append the path to the base path instead; the next two methods work
     * the same way.
     */
    @FormUrlEncoded
    @POST("/apiv3/push/Apppush/getHistoryExam")
    Call<String> getAppendedExam(@Field("user_id") String user_id);

    /**
     * The key is exam_ids although the parameter is named exam_id; only the key is sent.
     */
    @FormUrlEncoded
    @POST("/apiv3/push/Apppush/checkPushExam")
    Call<String> checkPushExam(@Field("exam_ids") String exam_id, @Field("practice_id") String practice_id);

    @FormUrlEncoded
    @POST("/apiv3/push/push/recordPushToken")
    Call<String> sendPushToken(@Field("user_id") String user_id, @Field("device_id") String device_id, @Field("platform") String platform, @Field("pushtoken") String pushtoken, @Field("version") String version);

    //申论模块
    @FormUrlEncoded
    @POST("examine/expounding/getExpoundingPaperBlocks")
    Call<String> getExpoundingPaperBlocks(@Field("user_id") String user_id, @Field("paper_id") int paper_id, @Field("exam_id") String exam_id);

    /**
     * duration is a long and channel an int, so both are always present; paper_id travels as a
     * String here, unlike the int paper_id of getExpoundingPaperBlocks.
     */
    @FormUrlEncoded
    @POST("examine/expounding/expoundingSubmitPaper")
    Call<String> shenLunSubmitPaper(@Field("paper_id") String paper_id, @Field("record_id") String record_id, @Field("user_id") String user_id, @Field("duration") long duration, @Field("channel") int channel);

    @FormUrlEncoded
    @POST("examine/expounding/submitExpoundingExercise")
    Call<String> shenLunSubmitPaperRecord(@Field("data") String data);

    /**
     * Keys here are recordId in camel case and origin spelled in full, unlike the record_id and
     * orgin keys used by most submit calls.
     */
    @FormUrlEncoded
    @POST("exampaper/mockpaper/updateConsumeTime")
    Call<String> updateConsumeTime(@Field("recordId") String record_id, @Field("consumetime") long consumetime, @Field("origin") int origin);

    //快速搜题
    @FormUrlEncoded
    @POST("search/question/userFeedback")
    Call<String> postSearchResult(@Field("user_id") String user_id, @Field("image_id") String image_id, @Field("question_id") String question_id, @Field("feedback") Integer feedback);

    //练习本首页接口
    @FormUrlEncoded
    @POST("workbook/Indexpractice/getIndexPracticeInfo")
    Call<String> getPracticeInfo(@Field("exam_id") String exam_id, @Field("user_id") String user_id, @Field("channel") int channel);

    //最近练习
    @FormUrlEncoded
    @POST("workbook/indexpractice/getRecentPracticeList")
    Call<String> getRecentlyPractice(@Field("user_id") String user_id, @Field("exam_id") String exam_id, @Field("channel") int channel, @Field("page") int page);

    //书架
    @FormUrlEncoded
    @POST("workbook/indexpractice/getBookshelfInfo")
    Call<String> getPracticeShelfInfo(@Field("exam_id") String exam_id);

    //书架下题库列表
    @FormUrlEncoded
    @POST("workbook/indexpractice/getPracticeListByShelf")
    Call<String> getPackageListByShelf(@Field("shelf_id") String shelf_id,
                                       @Field("exam_id") String exam_id, @Field("user_id") String user_id,
                                       @Field("channel") int channel);

    //题库列表
    @FormUrlEncoded
    @POST("workbook/indexpractice/getIndexPracticeDetail")
    Call<String> getPracticeList(@Field("exam_id") String exam_id, @Field("user_id") String user_id);

    //题库基础信息
    @FormUrlEncoded
    @POST("workbook/practicedetail/getPracticeDetail")
    Call<String> getPracticeDetail(@Field("user_id") String user_id, @Field("practice_id") String practice_id, @Field("exam_id") String exam_id, @Field("channel") int channel);

    //再次学习接口
    @FormUrlEncoded
    @POST("workbook/Handle/reStudyPracticeV3")
    Call<String> reStudyPractice(@Field("user_id") String user_id, @Field("practice_id") String practice_id);

    @POST("workbook/handle/getPracticeCategory")
    Call<String> getPracticeCategory();

    //获取练习记录信息接口
    @FormUrlEncoded
    @POST("record/ExerciseRecord/getPracticeExerRecord")
    Call<String> getPracticeExerRecord(@Field("user_id") String user_id, @Field("channel") String channel, @Field("orgin") String orgin, @Field("page") int page, @Field("pagesize") int pagesize);

    /*真题--------------------*/

    @FormUrlEncoded
    @POST("exampaper/handle/getExamNavPaperList")
    Call<String> getPagerNewList(@Field("exam_id") String exam_id, @Field("user_id") String user_id, @Field("tab_id") int tabId, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * paper_id is an int here but a String in submitPager and getRealPagerBolcks, so callers
     * convert between the two forms depending on the endpoint.
     */
    @FormUrlEncoded
    @POST("exampaper/paperblocks/getPaperQuestions")
    Call<String> getPaperExercises(@Field("user_id") String userId, @Field("paper_id") int paperId, @Field("record_id") String recordId, @Field("is_return") int isReturn, @Field("orgin") int origin);

    @FormUrlEncoded
    @POST("exam/recommend/getRecommend")
    Call<String> getHomeRecommend(@Field("exam_id") String examId);

    @FormUrlEncoded
    @POST("user/exercise/submitPaperRecord")
    Call<String> submitPaperRecord(@Field("data") String json);

    @FormUrlEncoded
    @POST("user/exercise/submitPaper")
    Call<String> submitPager(@Field("type") int type, @Field("paper_id") String paper_id, @Field("record_id") String record_id, @Field("user_id") String user_id);

    /**
     * Both overloads post to user/exercise/submitPaper; this one adds duration as a String.
     * Passing null for duration drops the key and yields exactly the same form as the shorter
     * overload.
     */
    @FormUrlEncoded
    @POST("user/exercise/submitPaper")
    Call<String> submitPager(@Field("type") int type, @Field("paper_id") String paper_id, @Field("record_id") String record_id, @Field("user_id") String user_id, @Field("duration") String duration);

    @FormUrlEncoded
    @POST("mock/submit/submitPaper")
    Call<String> submitMockPager(@Field("user_id") String user_id, @Field("mock_subject_id") String mock_subject_id, @Field("mock_id") String mock_id);


    @FormUrlEncoded
    @POST("exampaper/paperblocks/getPaperQuestionsJson")
    Call<String> getPaperExercisesJson(@Field("user_id") String userId, @Field("paper_id") int paperId, @Field("record_id") String recordId, @Field("orgin") int origin);

    /**
     * The keys mix camel case (userId, recordId, questionIds, examId) with snake case submit_time,
     * and questionIds is one String, so several ids must be joined by the caller before the call.
     */
    @FormUrlEncoded
    @POST("exampaper/wrongquestion/getWrongQuestion")
    Call<String> getAnalysisQuestions(@Field("userId") String userId, @Field("recordId") String recordId, @Field("origin") int origin, @Field("questionIds") String questionIds, @Field("examId") String examId, @Field("channel") String channel, @Field("submit_time") String submit_time);

    @FormUrlEncoded
    @POST("user/exercise/getNormalPaperReport")
    Call<String> getNormalPaperReport(@Field("orgin") int origin, @Field("orgin_id") String originId, @Field("record_id") String recordId);

    /**
     * Sends user_id with orgin_id; no record id is supplied, since finding one is what this
     * endpoint is asked for.
     */
    @FormUrlEncoded
    @POST("user/exercise/getNormalPaperRecordid")
    Call<String> getOldExamRecords(@Field("user_id") String userId, @Field("orgin_id") String originId);

    @FormUrlEncoded
    @POST("exampaper/handle/getExamPaperNav")
    Call<String> postExamPaperTab(@Field("exam_id") String examId);

    /**
     * channel is an int and always sent; the other three ids are Strings.
     */
    @FormUrlEncoded
    @POST("exampaper/paperblocks/getpaperBlocks")
    Call<String> getRealPagerBolcks(@Field("paper_id") String paperId, @Field("user_id") String userId, @Field("exam_id") String examId, @Field("channel") int channel);


    @FormUrlEncoded
    @POST("mock/MockAiCheck/getMockPaperCover")
    Call<String> getMockPaperCover(@Field("record_id") String record_id, @Field("user_id") String user_id, @Field("mock_subject_id") String mock_subject_id, @Field("version") String version);

    @FormUrlEncoded
    @POST("mock/index/getMockResult")
    Call<String> getMockTotalReport(@Field("mock_sub_id") String mock_sub_id, @Field("user_id") String user_id, @Field("position_id") String position_id, @Field("mock_id") String mock_id);

    /**
     * page and pagesize are Integer rather than int, so null omits them from the form instead of
     * sending 0.
     */
    @FormUrlEncoded
    @POST("record/ExerciseRecord/getWrongRecordList")
    Call<String> getWrongRecordList(@Field("user_id") String userId, @Field("page") Integer page, @Field("pagesize") Integer pagesize);

    @FormUrlEncoded
    @POST("mock/submit/getPaperQuestionsByQR")
    Call<String> getSheetInfo(@Field("paper_id") String paper_id, @Field("mock_subject_id") String mock_subject_id, @Field("user_id") String user_id, @Field("is_return") int is_return);

    /**
     * Same path as getMockPaperExercisesJson, but paper_id is a String and the argument order
     * differs; both produce the same four keys on the wire.
     */
    @FormUrlEncoded
    @POST("mock/submit/getPaperQuestionsJson")
    Call<String> mockShenLunGetPaperQuestions(@Field("paper_id") String paperId, @Field("user_id") String userId, @Field("record_sub_id") String recordSubId, @Field("orgin") int origin);

    /**
     * mock_paper_id is an int while paper_id is a String in the same form.
     */
    @FormUrlEncoded
    @POST("exampaper/paperblocks/getPaperQuestionsByQR")
    Call<String> getSheetOldPaperInfo(@Field("paper_id") String paper_id, @Field("user_id") String user_id, @Field("mock_paper_id") int mock_paper_id);

    //在线模考

    @FormUrlEncoded
    @POST("mock/handle/getMockExam")
    Call<String> getRecentMockExamAndList(@Field("exam_id") String exam_id, @Field("user_id") String user_id, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("mock/index/getSubjectScore")
    Call<String> getMockSubjectScore(@Field("mock_sub_id") String mock_sub_id, @Field("user_id") String user_id, @Field("mock_id") String mock_id);

    /**
     * Shares mock/submit/submitPaper with submitMockPager but takes mock_id before mock_subject_id
     * and adds an int channel, so it always sends one more key.
     */
    @FormUrlEncoded
    @POST("mock/submit/submitPaper")
    Call<String> mockShenLunSubmitPaper(@Field("user_id") String user_id, @Field("mock_id") String mock_id, @Field("mock_subject_id") String mock_subject_id, @Field("channel") int channel);

    //申论
    @FormUrlEncoded
    @POST("examine/estimate/getSubjectiveAnalysis")
    Call<String> getEstimateParse(@Field("user_id") String userId, @Field("record_id") String recordId, @Field("paper_id") String paperId);

    //Mock
    @FormUrlEncoded
    @POST("mock/Aicheck/submitMockExpounding")
    Call<String> submitMockExpounding(@Field("data") String data);

    //测评
    @FormUrlEncoded
    @POST("examine/index/getEstimate")
    Call<String> getEstimateTotalReportByPositionId(@Field("user_id") String user_id, @Field("examine_id") String examine_id, @Field("position_id") String position_id);

    @FormUrlEncoded
    @POST("examine/index/getEstimateCount")
    Call<String> getEvaluateCount(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("examine/index/getUserEstimate")
    Call<String> getUserEstimate(@Field("user_id") String user_id, @Field("page") int page);

    /**
     * exam_type travels as a String alongside int paging fields, so only the String fields can be
     * left out by passing null.
     */
    @FormUrlEncoded
    @POST("examine/index/getEstimateInfo")
    Call<String> getEstimateInfo(@Field("user_id") String user_id, @Field("exam_id") String exam_id, @Field("exam_type") String exam_type, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("examine/index/addExaminePosition")
    Call<String> addExaminePosition(@Field("user_id") String user_id, @Field("examine_id") String examine_id, @Field("department_id") String department_id, @Field("position_id") String position_id);

    @FormUrlEncoded
    @POST("examine/index/getExamineOrder")
    Call<String> getExamineOrder(@Field("user_id") String user_id, @Field("examine_id") String examine_id, @Field("position_id") String position_id);

    @FormUrlEncoded
    @POST("examine/index/getItemOrder")
    Call<String> getItemOrder(@Field("user_id") String user_id, @Field("examine_id") String examine_id, @Field("examine_paper_id") String examine_paper_id, @Field("position_id") String position_id);

    @FormUrlEncoded
    @POST("examine/index/getUserPositon")
    Call<String> getUserPosition(@Field("user_id") String user_id, @Field("examine_id") String examine_id, @Field("exam_id") String exam_id);

    /**
     * is_position is an int and always sent; the same key appears in the data-report methods.
     */
    @FormUrlEncoded
    @POST("examine/estimate/getEstimatePaperReport")
    Call<String> getEstimatePaperReport(@Field("user_id") String user_id, @Field("record_id") String record_id, @Field("examine_paper_id") String examine_paper_id, @Field("is_position") int is_position);

    @FormUrlEncoded
    @POST("examine/estimate/getEstimatePaperBlocks")
    Call<String> getEstimatePaperBlocks(@Field("user_id") String userId, @Field("examine_id") String examineId, @Field("examine_paper_id") String examinePaperId);

    @FormUrlEncoded
    @POST("examine/estimate/getEstimatePaperJson")
    Call<String> getEstimatePaperJson(@Field("user_id") String userId, @Field("paper_id") String paperId, @Field("record_id") String recordId, @Field("examine_paper_id") String examinePaperId);

    /**
     * question_id is a single String, so more than one id has to be combined by the caller before
     * sending.
     */
    @FormUrlEncoded
    @POST("examine/estimate/submitEstimatePaper")
    Call<String> submitEstimatePaper(@Field("user_id") String user_id, @Field("record_id") String record_id, @Field("examine_paper_id") String examine_paper_id, @Field("question_id") String question_id);

    /**
     * Like the other record submissions, the whole payload goes in one data field that the caller
     * serialises beforehand.
     */
    @FormUrlEncoded
    @POST("examine/estimate/submitEstimateRecord")
    Call<String> submitEstimateRecord(@Field("data") String data);

    /**
     * The parameter mExamId goes under exam_id and type goes under all_type; only those keys are
     * seen by the server.
     */
    @FormUrlEncoded
    @POST("exampaper/handle/getAllRealPaperList")
    Call<String> getAllOldExamPaperList(@Field("exam_id") String mExamId, @Field("all_type") int type);

    //测评报告接口

    //判断是不是国考类型用户
    @FormUrlEncoded
    @POST("datareport/growth/checkIfCivil")
    Call<String> checkIfCivil(@Field("exam_id") String exam_id);

    //学习报告
    @FormUrlEncoded
    @POST("datareport/growth/getGrowths")
    Call<String> getLearningPathInfo(@Field("user_id") String user_id, @Field("type") String type, @Field("exam_id") String exam_id, @Field("is_position") int is_position, @Field("user_position_id") String user_position_id);

    //能力图谱
    @FormUrlEncoded
    @POST("datareport/Abilityatlas/getAbilitys")
    Call<String> getCapabilityAnalysisInfo(@Field("user_id") String user_id, @Field("exam_id") String exam_id, @Field("is_position") int is_position, @Field("user_position_id") String user_position_id);

    //模考维度分析
    @FormUrlEncoded
    @POST("datareport/mockdata/getmockinfo")
    Call<String> getMoldTestResultInfo(@Field("user_id") String user_id, @Field("exam_id") String exam_id, @Field("is_position") int is_position, @Field("user_position_id") String user_position_id);
}
