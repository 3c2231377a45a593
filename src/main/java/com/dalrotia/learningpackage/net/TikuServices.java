/*
 * Retrofit endpoints of the question bank service, reached through NwnServiceFactory with
 * APP_BASE_URL as the base. All except getExerciseList are form-encoded POSTs returning the raw
 * body as a String. Java parameter names do not always match the field names sent, so the string
 * inside each @Field is what reaches the server. getExerciseList takes its URL per call through
 * @Url: an absolute URL replaces the base entirely, and a relative one is resolved against it.
 */
package com.dalrotia.learningpackage.net;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TikuServices {


    /**
     * app版本升级
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.APP_UPDATE)
    Call<String> appUpdate(@Field("platform") String toUpperCase,
                           @Field("user_id") String userId,
                           @Field("version") String channelName,
                           @Field("store") String store);


    /**
     * The whole batch of answers goes in one data field, whose content the caller builds.
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.SAVE_PRACTICE_RECORD)
    Call<String> nwnSavePracticeRecord(@Field("data") String submitData);

    @FormUrlEncoded
    @POST(NwnHttpConstants.SUBMIT_PRACTICE)
    Call<String> nwnSubmitPractice(@Field("record_id") String recordId, @Field("channel") int channel);

    /**
     * The key is spelled orgin, as in several endpoints here, while getAnalysisQuestions and
     * updateConsumeTime send origin. Each key is sent verbatim, so its spelling decides the
     * request.
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.CHECK_SUBMIT)
    Call<String> checkSubmit(@Field("record_id") String recordId, @Field("orgin") int orgin);


    /**
     * question_id is a long, so ids beyond int range pass through unchanged.
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.CANCEL_FLAG)
    Call<String> cancelFlag(@Field("user_id") String userId, @Field("question_id") long questionId, @Field("record_id") String recordId,
                            @Field("orgin") int orgin);

    @FormUrlEncoded
    @POST(NwnHttpConstants.SET_MY_NOTE_BOOK)
    Call<String> setMyNoteBook(@Field("question_id") long questionId, @Field("user_id") String userId,
                               @Field("orgin") int orgin);

    /**
     * Unlike setMyNoteBook, this endpoint sends no origin field.
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.DELETE_NOTE_FROM_QUESTION)
    Call<String> deleteNoteFromQuestion(@Field("question_id") long questionId, @Field("user_id") String userId);

    /**
     * Field names here are camelCase (userId, recordId, questionIds), while most endpoints use
     * snake_case. questionIds is a single string, so several ids travel as one value that the
     * caller builds.
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.GET_ANALYSIS_QUESTION)
    Call<String> getAnalysisQuestions(@Field("userId") String userId, @Field("recordId") String recordId, @Field("origin") int origin,
                                      @Field("questionIds") String questionIds, @Field("examId") String examId, @Field("channel") String channel);


    /**
     * @param userId    user_id
     * @param paperId   paper_id
     * @param recordId  record_id
     * @param getOrigin 来源
     * @return
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.GET_PAPER_EXERCISES_JSON)
    Call<String> getPaperExercisesJson(@Field("user_id") String userId, @Field("paper_id") int paperId, @Field("record_id") String recordId,
                                       @Field("orgin") int getOrigin);


    /**
     * consumetime is sent as a long, whereas nwnSubmitPager sends its duration as a String.
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.UPDATE_CONSUME_TIME)
    Call<String> updateConsumeTime(@Field("recordId") String recordId, @Field("consumetime") long consumetime,
                                   @Field("origin") int origin);

    @FormUrlEncoded
    @POST(NwnHttpConstants.GET_PRACTICE_DETAIL)
    Call<String> getLearnExerciseDetail(@Field("user_id") String userId, @Field("exam_id") String examId,
                                        @Field("practice_id") String practiceId, @Field("exam_subtype_id") String examSubtypeId,
                                        @Field("channel") int channel, @Field("package_id") String packageId);

    /**
     * practice_id is an int here but a String in getLearnExerciseDetail and
     * getNwnExerciseBookReport; cate_id is a long.
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.GET_BOOK_EXERCISES)
    Call<String> getNwnBookExercises(@Field("user_id") String userId, @Field("practice_id") int practiceId, @Field("cate_id") long cateId,
                                     @Field("type") String type, @Field("exam_subtype_id") String examSubtypeId,
                                     @Field("exam_id") String examId, @Field("is_return") int isReturn, @Field("channel") int channel);

    /**
     * cate_id, question_id and practice_id go as Strings on this endpoint, while stage and channel
     * are ints.
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.GET_EXERCISE_BOOK_REPORT)
    Call<String> getNwnExerciseBookReport(@Field("user_id") String userId, @Field("record_id") String recordId,
                                          @Field("practice_id") String practiceId, @Field("question_id") String questionId,
                                          @Field("cate_id") String cateId, @Field("type") String type, @Field("stage") int stage,
                                          @Field("channel") int channel);


    /**
     * 模考: 获取paper题目列表
     *
     * @param paperId
     * @param userId
     * @param examId
     * @param channel
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.NWN_GET_REAL_PAPER_BLOCKS)
    Call<String> getNWNRealPagerBolcks(@Field("paper_id") String paperId, @Field("user_id") String userId, @Field("exam_id") String examId, @Field("channel") int channel);

    /**
     * 模考: 获取历史做答recordIds
     *
     * @param userId
     * @param orginId
     * @param channel
     * @return
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.NWN_GET_OLD_EXAM_RECORDIDS)
    Call<String> nwnGetOldExamRecords(@Field("user_id") String userId, @Field("orgin_id") String orginId, @Field("channel") int channel);

    /**
     * 模拟考试:提交试卷
     *
     * @param examType
     * @param paperId
     * @param reportId
     * @param userId
     * @param consumetime
     * @param channel
     * @return
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.NWN_SUBMIT_PAPER)
    Call<String> nwnSubmitPager(@Field("type") int examType, @Field("paper_id") String paperId, @Field("record_id") String reportId, @Field("user_id") String userId, @Field("duration") String consumetime, @Field("channel") int channel);

    /**
     * 获取答案解析
     *
     * @param orgin
     * @param orginId
     * @param reportId
     * @param channel
     * @return
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.NWN_GET_NORMAL_PAPER_REPORT)
    Call<String> nwnGetNormalPaperReport(@Field("orgin") int orgin, @Field("orgin_id") String orginId, @Field("record_id") String reportId, @Field("channel") int channel);


    /**
     * Batch counterpart to nwnSubmitPager: the whole set of paper records is carried in one data
     * field.
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.NWN_SUBMIT_PAPER_RECORD)
    Call<String> nwnSubmitPaperRecord(@Field("data") String data);


    /**
     * 二维码扫描
     *
     * @param toString
     * @param url
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST(NwnHttpConstants.ZXING_QR)
    Call<String> zxingScan(@Field("userId") String toString, @Field("url") String url, @Field("phone") String phone);

    /**
     * 统一的练习模块接口
     * @param ajaxUri ajax链接，需要全路径
     * @return
     */
    @GET
    Call<String> getExerciseList(@Url String ajaxUri);

}
