/*
 * Holds the app's server addresses and the request paths sent to them. Four mutable base URLs are
 * chosen during class initialisation from the persisted "save_is_server" flag, and changeServer
 * can switch them later and persist the choice. Every other member is a final path string, and two
 * of them also carry a query. RetrofitServiceFactory and RetrofitUtils read the base URLs and
 * cache clients and services keyed by whatever URL string is current at lookup time, so a switch
 * affects only lookups made after it.
 */
package com.dalrotia.http;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.utils.AppUtils;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class HttpConstants {


    /**
     * Public and non-final so changeServer can repoint it at runtime. The empty initialiser is
     * replaced by the static block during class initialisation, before any other class can read
     * the field.
     */
    public static String APP_BASE_URL = "";
    public static String APP_BASE_WEB = "";
    /**
     * RetrofitServiceFactory.getLearnPackageApi uses this as the base URL and the cache key for
     * the PelvavexLearnPackageServices instance.
     */
    public static String APP_LEARN_BASE_URL = "";
    /**
     * RetrofitUtils.getInstance also compares against this value when it builds a client. Only a
     * base URL equal to this exact string gets the youke interceptor.
     */
    public static String APP_YOUKE_BASE_URL = "";

    static {
        // A missing flag reads as false, so a fresh install starts on the plain-http hosts of the
        // else branch until changeServer(true) has been called once.
        boolean isServer = Sputils.getBoolean("save_is_server", false);
        if (isServer) {
            // These four values are repeated in changeServer. The two copies must be edited
            // together, because this one sets the startup hosts and that one sets the hosts after
            // a switch.
            APP_BASE_WEB = "https://tiku.quizapp.example/";
            APP_BASE_URL = "https://tiku.quizapp.example/apiv3/";
            APP_LEARN_BASE_URL = "https://nwn.quizapp.example/";
            APP_YOUKE_BASE_URL = "https://youke.quizapp.example/";
        } else {
            // Taken when the flag is false or was never saved. These hosts are reached over plain
            // http rather than https.
            APP_BASE_WEB = "http://tiku.t.quizapp.example/";
            APP_BASE_URL = "http://tiku.t.quizapp.example/apiv3/";
            APP_LEARN_BASE_URL = "http://nwn.t.quizapp.example/";
            APP_YOUKE_BASE_URL = "http://youke-test.quizapp.example/";
        }
    }


    // 切换服务器
    public static void changeServer(boolean isServer) {

        // The flag is saved before the fields are reassigned, so the next process start picks the
        // same hosts in the static block. Only the static strings change here. Clients and
        // services already cached under the old URLs stay in the maps of RetrofitUtils and
        // RetrofitServiceFactory, and later lookups build new ones under the new keys.
        Sputils.saveBoolean("save_is_server", isServer);
        if (isServer) {
            // Must match the https values in the static block, otherwise a switch and a restart
            // would land on different hosts.
            APP_BASE_WEB = "https://tiku.quizapp.example/";
            APP_BASE_URL = "https://tiku.quizapp.example/apiv3/";
            APP_LEARN_BASE_URL = "https://nwn.quizapp.example/";
            APP_YOUKE_BASE_URL = "https://youke.quizapp.example/";
        } else {
            // Must match the http values in the static block's else branch for the same reason.
            APP_BASE_WEB = "http://tiku.t.quizapp.example/";
            APP_BASE_URL = "http://tiku.t.quizapp.example/apiv3/";
            APP_LEARN_BASE_URL = "http://nwn.t.quizapp.example/";
            APP_YOUKE_BASE_URL = "http://youke-test.quizapp.example/";
        }

    }

    /**
     * Unlike most paths here, this one starts with a slash. Under standard relative-URL resolution
     * a leading slash resolves from the host root, not from the base URL's path, so the apiv3
     * segment is written out here instead of coming from APP_BASE_URL.
     */
    public static final String SEND_PUSH_TOKEN = "/apiv3/push/push/recordPushToken";

    /**
     * Like most constants below, this path has no leading slash. It is therefore resolved under
     * the base URL's own path, for example under the apiv3 segment of APP_BASE_URL.
     */
    public static final String GET_USER_ESTIMATE = "examine/index/getUserEstimate";

    public static final String GET_ESTIMATE_INFO = "examine/index/getEstimateInfo";

    public static final String GET_USER_POSITION = "examine/index/getUserPositon";

    public static final String GET_ITEM_ORDER = "examine/index/getItemOrder";

    public static final String GET_EXAMINE_ORDER = "examine/index/getExamineOrder";

    public static final String GET_EVALUATE_COUNT = "examine/index/getEstimateCount";


    public static final String COMMIT_JOBINFI_2NET = "position/userposition/positioninfo";

    public static final String GET_All_EXAM_PAPER_LIST = "exampaper/handle/getAllRealPaperList";


    /**
     * Slash-rooted like SEND_PUSH_TOKEN, so it carries its own apiv3 prefix and resolves from the
     * host root.
     */
    public static final String CHECK_PUSH_EXAM = "/apiv3/push/Apppush/checkPushExam";


    public static final String GET_EXAM_PAPER_TAB = "exampaper/handle/getExamPaperNav";


    public static final String GET_PAGER_NEW_LIST = "exampaper/handle/getExamNavPaperList";

    public static final String GET_USER_JOBINFO = "position/userposition/userInfo";


    public static final String GET_NORMAL_PAPER_REPORT = "user/exercise/getNormalPaperReport";


    /**
     * Not a compile-time constant. The version comes from AppUtils once, during class
     * initialisation after the static block, and stays fixed for the rest of the process. The
     * version and platform=android are appended as query parameters.
     */
    public static final String ABOUT_ME = "web/app/introduce.html" + "?version=" + AppUtils.getAppVersion() + "&platform=android";


    /**
     * Built the same way as ABOUT_ME, so it carries the same version value read once at class
     * initialisation.
     */
    public static final String HELP = "web/app/help.html" + "?version=" + AppUtils.getAppVersion() + "&platform=android";


    public static final String GET_ESTIMATE_PAPER_BLOCKS = "examine/estimate/getEstimatePaperBlocks";

    public static final String GET_SHENLUN_PAPER_REPORT = "user/exercise/getSubjectivePaperReport";


    /**
     * Also starts with a slash, so like CHECK_PUSH_EXAM it keeps the full apiv3 prefix.
     */
    public static final String GET_APPENDED_EXAM = "/apiv3/push/Apppush/getHistoryExam";


    public static final String GET_ESTIMATE_PAPER_JSON = "examine/estimate/getEstimatePaperJson";


    public static final String DELETE_WRONG_QUESTION = "user/collect/deleteWrongQuestion";


    public static final String GET_MESSAGE = "push/push/getMsg";


    /**
     * The same path string as YOU_KE_GET_PUBLIC_CLASS_CATEGORY_MENU further down, so the two names
     * reach one endpoint.
     */
    public static final String GONG_KAI_KE = "api/public/menu";


    /**
     * The capital H in "Handle" differs from the lowercase "workbook/handle" used by
     * GET_PRACTICE_CATEGORY. Paths are sent exactly as written, so keep the casing when editing in
     * case the server treats the two spellings differently.
     */
    public static final String RE_STUDY_PRACTICE = "workbook/Handle/reStudyPracticeV3";
    public static final String SAVE_PRACTICE_RECORD = "user/exercise/doExercise";
    public static final String SUBMIT_PRACTICE = "user/exercise/submitPracticeV3";


    public static final String CHECK_SUBMIT = "user/exercise/checkSubmit";

    public static final String GET_PAGER_DONE = "mock/mock/isJoin";

    public static final String GET_MAIN_PAGE_SCORE_INFO = "exam/user/getUserExam";


    public static final String GET_HISTORY_PART_MOCK_EXAMS = "mock/mock/getUserMock";

    public static final String GET_MOCK_INFO = "datareport/mockdata/getmockinfo";


    public static final String GET_RECENT_PRACTICE_LIST = "workbook/indexpractice/getRecentPracticeList";


    public static final String GET_PRACTICE_LIST_SHELF = "workbook/indexpractice/getPracticeListByShelf";


    public static final String GET_PRACTICE_SHELF_INFO = "workbook/indexpractice/getBookshelfInfo";

    public static final String GET_MAIN_PAGE_PRACTICE_INFO = "workbook/Indexpractice/getIndexPracticeInfo";


    // 查看试卷结构
    public static final String GET_REAL_PAGER_BOLCKS = "exampaper/paperblocks/getpaperBlocks";


    // 真题
    @Deprecated
    public static final String GET_PAGER_LIST = "exampaper/handle/getExamPaperList";


    public static final String APP_UPDATE = "info/info/getAppInfo";
    public static final String HOME_RECOMMEND = "exam/recommend/getRecommend";//获取首页轮播图
    public static final String GET_MOCK_TOTAL_REPORT = "mock/index/getMockResult";//获取整体报告数据
    public static final String GET_MOCK_SUBJECT_SCORE = "mock/index/getSubjectScore";//获取模考科目分析数据
    public static final String GET_MOCK_PAPER_REPORT = "mock/exercise/getMockPaperReport";//获取试卷讲解报告数据
    public static final String GET_MOCK_PAPER_BOLCKS = "mock/submit/getMockPaperBlocks";//获取试卷组块信息
    public static final String GET_PAPER_EXERCISES = "exampaper/paperblocks/getPaperQuestions";//获取模考试卷全部题目
    public static final String GET_PAPER_EXERCISES_JSON = "exampaper/paperblocks/getPaperQuestionsJson";//模考试卷题目json
    public static final String GET_ANALYSIS_QUESTION = "exampaper/wrongquestion/getWrongQuestion";//获取答错题目
    /**
     * Shares its path with GET_MOCK_PAPER_EXERCISES_JSON below, and MOCK_SHENLUN_SUBMIT_PAPER
     * shares its path with SUBMIT_MOCK_PAPER. Each pair reaches one endpoint under two names.
     */
    public static final String MOCK_SHENLUN_GET_PAPER_QUESTIONS_JSON = "mock/submit/getPaperQuestionsJson";//申论模考题目json
    public static final String MOCK_SHENLUN_SUBMIT_PAPER = "mock/submit/submitPaper";//申论模考提交
    public static final String GET_SUBJECT_JOINED_MOCK = "mock/index/joinMock";//获取科目参与模考数据
    public static final String CHECK_VERIFY_CODE = "user/register/checkCode";
    public static final String LOGIN = "user/register/login";//登录
    public static final String REGIST = "user/register/register";//注册
    public static final String ACTIVATION_PHONE = "user/register/bindUserByPhone";//手机号绑定用户
    public static final String GET_VERIFY_CODE = "user/register/getCode";//获取验证码
    public static final String GET_CITY_LIST = "exam/province/getProvince";//获取当前考试所有省市列表
    public static final String GET_PRACTICE_CATEGORY = "workbook/handle/getPracticeCategory";//获取专项训练列表
    public static final String GET_PRACTICE_DETAIL = "workbook/practicedetail/getPracticeDetail";//获取"专项训练"id
    public static final String GET_BOOK_EXERCISES = "workbook/practicequestion/getPracticequestion";//获取专项训练题目
    public static final String GET_PRACTICE_EXER_RECORD = "record/ExerciseRecord/getPracticeExerRecord";//获取专项训练题目做题记录
    public static final String SUBMIT_PAPER = "user/exercise/submitPaper";//提交试卷
    public static final String SUBMIT_PAPER_RECORD = "user/exercise/submitPaperRecord";//提交试卷记录
    public static final String SUBMIT_MOCK_PAPER = "mock/submit/submitPaper";//模考试卷提交
    /**
     * Both QR lookups use the same getPaperQuestionsByQR action, one under the
     * exampaper/paperblocks prefix and one under mock/submit.
     */
    public static final String GET_SHEET_OLD_PAPER__INFO = "exampaper/paperblocks/getPaperQuestionsByQR";//真题-二维码解析结果
    public static final String GET_SHEET_INFO = "mock/submit/getPaperQuestionsByQR";//模考-二维码解析结果
    public static final String SUBMIT_AI_PRACTICE = "workbook/practicequestion/submitAiPractice";//提交智能练习
    public static final String GET_WRONG_RECORD_LIST = "record/ExerciseRecord/getWrongRecordList";//做题记录-该题目历史最高正确率做题记录
    public static final String GET_CITY_STATE = "user/register/getItemInfo";  //获取省份区域
    public static final String GET_OLD_EXAM_RECORDIDS = "user/exercise/getNormalPaperRecordid";  //获取往年试卷考试记录 id
    public static final String GET_ESTIMATE_PAPER_REPORT = "examine/estimate/getEstimatePaperReport";
    public static final String GET_ESTIMATE_PARSE = "examine/estimate/getSubjectiveAnalysis";
    public static final String GET_EXPOUNDING_PAPER_BLOCKS = "examine/expounding/getExpoundingPaperBlocks";
    public static final String SUBMIT_ESTIMATE_PAPER = "examine/estimate/submitEstimatePaper";

    //模考大赛
    public static final String GET_MAIN_MOCK_EXAM_AND_LIST = "mock/handle/getMockExam";
    /**
     * These use the mock/mock prefix, while GET_MAIN_MOCK_EXAM_AND_LIST above uses mock/handle.
     */
    public static final String GET_SUBJECT_STATUS = "mock/mock/getSubjectStatus";
    public static final String GET_HISTORY_MOCK_EXAMS = "mock/mock/getMockPastList";
    public static final String GET_HISTORY_DETAIL_MOCK = "mock/mock/getPastMockDetail";
    public static final String GET_MOCK_PAPER_EXERCISES_JSON = "mock/submit/getPaperQuestionsJson";

    public static final String GET_ESTIMATE_TOTAL_REPORT_BY_POSITION_ID = "examine/index/getEstimate";

    /**
     * Three casings of the AI-check segment appear in this class: "Aicheck" here, "Mockaicheck" in
     * FINISH_RESPONSE and "MockAiCheck" in GET_MOCK_PAPER_COVER. Each must be kept exactly as
     * written.
     */
    public static final String GET_EXPOUNDING_STEP_EXPLAIN = "mock/Aicheck/getExpoundingStepExplain";//申论讲解分步

    public static final String GET_IMAGE_INFO = "mock/Aicheck/getImageInfo";
    public static final String FINISH_RESPONSE = "mock/Mockaicheck/finishResponse";

    public static final String SUBMIT_MOCK_EXPOUNDING = "mock/Aicheck/submitMockExpounding";

    public static final String GET_ME_INFO = "user/register/getMyInfo";//用户信息

    public static final String SEARCH_QUESTION_BY_IMAGE = "search/question/searchQuestionDetailByImage";//查题
    public static final String SEARCH_RESULT_FEEDBACK = "search/question/userFeedback";//查题结果反馈
    public static final String GET_EXAM_LIST = "exam/exam/getExamList";//考试列表
    public static final String GET_USER_AREA = "exam/province/getUserArea";//获取省份级别
    public static final String CHOICE_CITY_LIST = "exam/province/area";//获城市列表

    public static final String CHOICE_CITY = "exam/province/addArea";//设置默认城市
    public static final String SET_USER_EXAM = "exam/province/setUserExam";//设置默认考试
    public static final String EXPOUNDING_SUBMIT_PAPER = "examine/expounding/expoundingSubmitPaper";

    public static final String ADD_EXAMINE_POSITION = "examine/index/addExaminePosition";

    public static final String DELETE_USER_EXAM = "exam/province/deleteUserExam";//删除考试

    public static final String THIRD_LOGIN = "user/register/thirdLogin";//微信，QQ，等第三方登录
    public static final String THIRD_BANDING = "user/register/bindThirdLoginByUserId";//微信，QQ，等第三方绑定手机
    public static final String ZXING_QR = "qrcode/qrcode/checkUrl";//检测二维码结果
    public static final String GET_MOCK_EXPLAIN = "mock/index/getMockExplain";//获取模考预约须知
    public static final String GET_MOCK_LIST = "mock/index/getMockList";//获取模考列表
    public static final String GET_MOCK_LIST_EXPLAIN = "mock/index/getSubject";//获取模考列表详情
    public static final String UPLOAD_USER_HEAD = "user/register/uploadUserAvator";//上传用户头像
    public static final String UPDATE_NICKNAME = "user/register/editUserName";//修改用户昵称
    public static final String UPDATE_PHONE_NUMBER = "user/register/addOrEditPhone";//修改绑定手机
    public static final String APPLY_MOCK_EXAM_SEAT = "mock/index/signUpMock";//模考报名
    /**
     * Carries the same label as SET_USER_EXAM, but the action name differs (setDefaultExam versus
     * setUserExam), so these are separate endpoints.
     */
    public static final String SET_DEFAULT_EXAM = "exam/province/setDefaultExam";//设置默认考试
    public static final String UPDATE_CONSUME_TIME = "exampaper/mockpaper/updateConsumeTime";//更新做题消耗时间

    /**
     * Shares the exam/province prefix with the other area and exam settings above, such as
     * CHOICE_CITY and SET_USER_EXAM.
     */
    public static final String SET_DEFAULT_ARE = "exam/province/setDefaultArea";//设置默认地区


    public static final String GET_DEPARTMENT = "position/office/department";
    public static final String GET_OFFICE = "position/office/office";
    public static final String GET_POSITION = "position/office/position";
    public static final String CHANGE_OBJ = "position/userposition/changeObj";


    //练习册使用
    public static final String GET_MYNOTEBOOK_BY_CATE = "notebook/mynotebook/getMyNotebookByCate";
    public static final String DELETE_NOTE_FROM_QUESTION = "notebook/mynotebook/deleteNoteFromQuestion";
    public static final String MYPAPER_DELETE_NOTE = "notebook/mynotebook/deleteNote";
    public static final String GET_NUMBER = "user/info/getRecordInfo"; //获取积分和天数

    /**
     * GET_ALIPAY_RESULT further down uses the same api/order prefix, so a payment string and its
     * status check go to one route group.
     */
    public static final String GET_ALIPAY_STRING = "api/order/alipay";//获取支付宝支付字符串

    //能力图谱
    public static final String GET_ABILITY = "datareport/Abilityatlas/getAbilitys";

    public static final String GET_GROWTH = "datareport/growth/getGrowths";

    public static final String CHECK_IF_CIVIL = "datareport/growth/checkIfCivil";

    /**
     * Capital M in "Mynotebook", while the other notebook constants use "mynotebook". Keep the
     * casing as written.
     */
    public static final String GET_NOTE_BOOK_SUBJECT = "notebook/Mynotebook/getNotebookSubject";


    //我的题集
    public static final String GET_NETEBOOK_BY_TIME = "notebook/mynotebook/getMyNotebookByTime";
    public static final String SET_MY_NOTE_BOOK = "notebook/mynotebook/setMyNotebook";
    public static final String GET_ALIPAY_RESULT = "api/order/payresult";//检测支付宝支付状态

    public static final String GET_MOCK_PAPER_COVER = "mock/MockAiCheck/getMockPaperCover";

    public static final String CHECK_PHONE_IS_REGISTER = "user/register/checkUserPhoneIfExist";

    public static final String SHENLUN_SUBMIT_PAPER_RECORD = "examine/expounding/submitExpoundingExercise";

    //有课


    public static final String YOU_KE_GET_CATEGORY_LIST = "api/public/categoryList";

    //有课banner列表
    public static final String YOUKE_BANNER_LIST = "api/live/bannerlist";
    //有课广告
    public static final String YOU_KE_ADVERTISEMENT = "api/popwindow/index";

    //直播课程一级分类列表
    public static final String YOU_KE_GET_LIVE_CLASS_SUBJECT = "api/live/category";
    //直播课二级分类列表
    public static final String YOU_KE_GET_CLASS_CATEGORY_MENU = "api/live/menu";
    // 直播课程列表
    public static final String YOU_KE_GET_LIVE_CLASS_SHOP_LIST = "api/live/list";
    //直播课程详情
    public static final String YOU_KE_GET_CLASS_DETAIL = "api/live/detail";
    //公开课一级分类列表
    public static final String YOU_KE_GET_OPEN_CLASS_SUBJECT = "api/public/category";
    //公开课二级分类列表
    public static final String YOU_KE_GET_PUBLIC_CLASS_CATEGORY_MENU = "api/public/menu";
    //公开课课程列表
    public static final String YOU_KE_GET_OPEN_CLASS_SHOP_LIST = "api/public/courseList";
    //课程分类列表
    public static final String YOU_KE_GET_COURSE_CHILD = "api/course/leaf";
    //公开课详情
    public static final String YOU_KE_GET_PUBLIC_CLASS_DETAIL = "api/public/courseDetail";

    // 支付下单（创建订单）
    public static final String CREATE_ORDER = "api/order/create";

    // 确认订单
    public static final String YOU_KE_ENSURE_ORDER = "api/order/confirm";
    //我的课程
    public static final String YOU_KE_GET_MY_COURSE = "api/course/list";
    //课程列表
    public static final String YOU_KE_COURSE_LIST = "api/course/courselist";
    //订单详情
    public static final String YOU_KE_GET_ORDER_DETAIL = "api/order/detail";
    //订单列表
    public static final String YOU_KE_GET_ORDER_LIST = "api/order/list";
    //获取live授权
    public static final String YOU_KE_GET_AUTH = "api/common/auth";
    //直播详情课程介绍
    public static final String YOU_KE_CLASS_DETAIL_CLASS_INTRO = "api/live/intro";
    //公开课详情课程介绍
    public static final String YOU_KE_PUBLIC_CLASS_DETAIL_CLASS_INTRO = "api/public/courseIntro";

    //手机创建地址
    public static final String CREATE_ADDRESS = "api/address/create";
    /**
     * Together with CREATE_ADDRESS and GET_DEFAULT_ADDRESS, these make up the five address
     * operations under the api/address prefix.
     */
    public static final String YOU_KE_EDIT_ADDRESS = "api/address/edit";
    public static final String YOU_KE_GET_ADDRESS_LIST = "api/address/list";
    public static final String YOU_KE_DELETE_ADDRESS = "api/address/del";
    //默认地址
    public static final String GET_DEFAULT_ADDRESS = "api/address/default";

    //批量获取课程直播权限
    public static final String YOU_KE_BATCH_GET_LIVE_AUTH = "api/course/downloadauth";

    //学习记录列表
    public static final String YOU_KE_STUDY_LIST = "api/study/list";

    //刷新最近学习
    public static final String YOU_KE_SAVE_RECORD = "api/study/saveRecord";

    /**
     * A single-course counterpart sits under the same api/course prefix as
     * YOU_KE_BATCH_GET_LIVE_AUTH, which uses the downloadauth action instead.
     */
    public static final String YOU_KE_LIVE_AUTH = "api/course/liveauth";
    public static final String GET_HFUSER_COLLECT = "user/collect/getHfUserCollect"; //获取题目收藏信息
    public static final String GET_LFUSER_COLLECT = "user/collect/getLfUserCollect"; //获取考点收藏信息
    /**
     * Unlike the two collect lookups above, which use user/collect, this one uses the
     * notebook/mynotebook prefix.
     */
    public static final String GET_USER_COLLECTLIST = "notebook/mynotebook/getMyNotebookByCateId"; //获取考点收藏信息,新收藏夹系统
    public static final String SMART_EXERCISE_LIST = "workbook/practicequestion/getAiPracticeList";//智能练习列表
    public static final String GET_AI_BOOK_EXERCISES = "workbook/practicequestion/getAiPracticeQuestion";//智能练习
    public static final String AI_PRACTICE_REPORT = "workbook/practicequestion/getAiPracticeReport";//智能练习报告
    public static final String GET_EXERCISE_BOOK_REPORT = "workbook/practiceReport/getPracticeReport";//练习册报告
    public static final String COLLECT_EXERCISE = "user/collect/setUserCollect";//收藏
    public static final String CANCEL_COLLECT_EXERCISE = "user/collect/cancelUserCollect";//取消收藏
    public static final String CANCEL_FLAG = "user/exercise/cancelSign";//取消标记
    public static final String CHECkPWD = "user/profile/checkPwd";//检测旧密码是否正确
    public static final String RESET_CHECK_PASSWD = "user/profile/resetPasswd";//修改密码使用
    public static final String RESET_PASSWD = "user/register/resetPasswd";//注册-忘记密码
    /**
     * Carries the same label as GET_PRACTICE_CATEGORY, but the path is different and sits under
     * workbook/indexpractice, so the two are separate endpoints.
     */
    public static final String GET_MAINPAGE_PRACTICE_LIST = "workbook/indexpractice/getIndexPracticeDetail";//获取专项训练列表
    public static final String DOEXERCISE_PAGE = "question/test/getQuestion";//获取题目

    public static final String SUBMIT_ESTIMATE_RECORD = "examine/estimate/submitEstimateRecord";


    //下载套餐数据
    public static final String HAS_LEARN_PACKAGE = "package/manage/ifUpdatePackage";


}
