/*
 * Holds the two base URLs of the network layer, one for the question bank service and one for the
 * learning-package service. It also holds the relative endpoint paths that the Retrofit interfaces
 * join to them. Release builds always use the production hosts. Debug builds pick test or
 * production hosts from a persisted flag when the class loads, and can switch at runtime through
 * changeServer.
 */
package com.dalrotia.learningpackage.net;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.NwnConfig;

public class NwnHttpConstants {
    /**
     * Left non-final so changeServer can reassign them. NwnServiceFactory reads them on every
     * lookup, so services fetched after a switch use the new URL, while clients already built for
     * the old URL stay cached.
     */
    public static String APP_BASE_URL; // 题库的
    public static String APP_LEARN_BASE_URL; // 学习包的
    private static final String BASE_NWN_DEBUG = "http://nwn.t.exam-app.example"; // 学习包测试
    private static final String BASE_NWN = "https://nwn.exam-app.example/"; // 学习包正式
    private static final String BASE_URL_DEBUG = "http://tiku.t.exam-app.example/apiv3/"; // debug环境
    private static final String BASE_URL = "https://tiku.exam-app.example/apiv3/"; // release 环境

    static {
        if (NwnConfig.isIsDebug()) {
            // The flag defaults to false, so a debug build that never called changeServer starts
            // on the test hosts.
            boolean isServer = Sputils.getBoolean("save_is_server", false);
            if (isServer) {
                APP_BASE_URL = BASE_URL;
                APP_LEARN_BASE_URL = BASE_NWN;
            } else {
                APP_BASE_URL = BASE_URL_DEBUG;
                APP_LEARN_BASE_URL = BASE_NWN_DEBUG;
            }
        } else {
            APP_LEARN_BASE_URL = BASE_NWN;
            APP_BASE_URL = BASE_URL;
        }
    }

    /**
     * Persists the choice and reassigns both URLs together, so the two services always switch
     * environment at the same time. The saved flag is read back only at class load in debug
     * builds; a release build ignores it on the next start.
     */
    public static void changeServer(boolean server) {
        Sputils.saveBoolean("save_is_server", server);
        if (server){//线上
            APP_BASE_URL = BASE_URL;
            APP_LEARN_BASE_URL = BASE_NWN;
        }else {//线下
            APP_BASE_URL = BASE_URL_DEBUG;
            APP_LEARN_BASE_URL = BASE_NWN_DEBUG;
        }
    }


    /************公共模块**************/

    /***检查更新接口***/
    public static final String APP_UPDATE = "info/info/getAppInfo";


    /***********学习包模块接口**********/
    /**
     * 学习包列表
     **/
    public static final String GET_LEARN_PACKAGE = "package/manage/getUserPackage";
    /**
     * 学习包详情，介绍
     **/
    public static final String GET_LEARN_PACKAGE_DETAIL_INTRODUCE = "package/manage/getPackageInfo";
    /**
     * 学习包详情课程目录
     **/
    public static final String GET_LEARN_PACKAGE_DETAIL_CATALOG = "package/manage/getPackageCatelog";
    /**
     * 二维码扫描
     **/
    public static final String GET_SCAN_CODE = "qrcode/qrcode/checkUrl";
    /**
     * 获取练习信息 和试卷信息
     **/
    public static final String GET_LEARN_CODE_INFO = "/package/manage/judgePackCode";
    /**
     * 获取用户是否有学习包
     **/
    public static final String HAS_LEARN_PACKAGE = "package/manage/ifUpdatePackage";
    /**
     * 判断该学习包是否在有效期内。
     **/
    public static final String JUDGE_LEARN_PACKAGE_IS_VALID = "/package/manage/isValid";
    /**
     * 判断该学习包详情级别是否有效。
     **/
    public static final String JUDGE_LEARN_PACKAGE_LEVEL_IS_VALID = "/package/manage/isValidLevel";


    /******************题库模块接口********/
    public static final String SAVE_PRACTICE_RECORD = "user/exercise/doExercise";
    /**
     * These paths have no leading slash, so Retrofit resolves each one under the path part of
     * APP_BASE_URL rather than from the host root.
     */
    public static final String SUBMIT_PRACTICE = "user/exercise/submitPractice";
    public static final String CHECK_SUBMIT = "user/exercise/checkSubmit";
    public static final String CANCEL_FLAG = "user/exercise/cancelSign";
    public static final String SET_MY_NOTE_BOOK = "notebook/mynotebook/setMyNotebook";
    public static final String DELETE_NOTE_FROM_QUESTION = "notebook/mynotebook/deleteNoteFromQuestion";
    public static final String GET_ANALYSIS_QUESTION = "exampaper/wrongquestion/getWrongQuestion";
    public static final String GET_PAPER_EXERCISES_JSON = "exampaper/paperblocks/getPaperQuestionsJson";
    public static final String UPDATE_CONSUME_TIME = "exampaper/mockpaper/updateConsumeTime";
    // 二维码扫描
    public static final String ZXING_QR = "qrcode/qrcode/checkUrl";

    /***********习题册****************/
    public static final String GET_PRACTICE_DETAIL = "workbook/practicedetail/getPracticeDetail";
    public static final String GET_BOOK_EXERCISES = "workbook/practicequestion/getPracticequestion";
    public static final String GET_EXERCISE_BOOK_REPORT = "workbook/practiceReport/getPracticeReport";

    /**
     * 模考相关
     **/
    // 获取历史记录recordIDs
    public static final String NWN_GET_OLD_EXAM_RECORDIDS = "user/exercise/getNormalPaperRecordid";
    // 提交试卷
    public static final String NWN_SUBMIT_PAPER = "user/exercise/submitPaper";
    // 获取试卷报告(答案解析)
    public static final String NWN_GET_NORMAL_PAPER_REPORT = "user/exercise/getNormalPaperReport";
    // 批量提交试卷
    public static final String NWN_SUBMIT_PAPER_RECORD = "user/exercise/submitPaperRecord";
    //真题模块的目录地址
    public static final String NWN_GET_REAL_PAPER_BLOCKS = "exampaper/paperblocks/getpaperBlocks";
}
