/*
 * Declares shared string keys, plus four int codes, as implicit public static final fields of an
 * interface, so every class that passes or reads a value can use one spelling for its key. Key
 * lookups are case-sensitive, so each value must match exactly on the writing and the reading
 * side. Several values mix camelCase and snake_case, and a few differ from their constant's name.
 * Because these are compile-time constants, changing a value changes it at every use at once.
 */
package com.dalrotia.learningpackage.constant;

/**
 * 存放很多参数key，是常量
 */

public interface NwnArgumentsKey {
  /**
   * The value is spelled with a capital I ("practice_Id"), so any hand-written key string must
   * match that case.
   */
  String PRACTICE_ID = "practice_Id";
  String PRACTICE_TYPE = "practice_type";
  String PAPER_ID = "paper_id";
  String RECORD_ID = "record_id";
  String BEGIN_POSITION = "begin_position";
  String MY_PAPER_SKIP = "my_paper_skip";
  String EXERCISE_ID = "exercise_id";
  String MY_BOOLEAN = "my_boolean";
  String FROM = "from";
  String MATERIAL_EXERCISE="material_exercise";
  String NOTIFICAGTION = "notification";
  String POSITION_ID = "position_id";
  String ORIGIN_ID = "origin_id";
  String MOCK_ID = "mock_id";
  String MOCK_PAPER_ID = "mock_paper_id";
  String EXAMINE_PAPER_ID = "examine_paper_id";
  String EXAMINE_ID = "examine_id";
  String ID = "id";
  String URL = "url";
  String CHANNEL_KEY = "channel_key";
  //习题手机号,标题
  String PHONENUMBER = "phone_number";
  //习题身份证，手机标识
  String VCTIVATION_PHONE_TAG = "vctivation_phone_tag";
  /**
   * Mixed-case value; it must be copied exactly, not lower-cased.
   */
  String CHECK_PHONENUMBER_SEND_VERIFYCODE_TAG="check_phoneNumber_send_verifyCode_tag";
  //忘记密码标识
  String FORGET_PASSWORD_TAG = "忘记密码";
  String SETTING_NEW_PHONE_TAG ="setting_new_phone_tag";
  //是否选择省份
  String IS_POSITION = "isPosition";
  /**
   * NwnConstants.POSITION holds the same string "position", so the two constants are
   * interchangeable as keys.
   */
  String POSITION="position";
  String FROM_CITY_PICKER_ACTIVITY = "city_picker";
  String FROM_CITY_OUT = "city_out";
  String FROM_ACTIVITY = "from_activity";
  String FROM_HOME = "home_page";
  String FROM_BEFORE_MAIN_PAGE = "before_main_page";
  String FROM_ME = "me";
  String REGISTER = "register";
  /**
   * These three keys use camelCase values, unlike most keys here.
   */
  String OFFICE_NAME = "officeName";
  String OFFICE_ID = "officeId";
  String USER_POSITION_ID = "userPositionId";
  /**
   * These three are not keys but a three-state code (0, 1, 2) for job info; keep the values
   * distinct.
   */
  int NO_JOB_INFO = 0;
  int NO_SELECT_JOB_INFO = 1;
  int HAS_JOB_INFO = 2;
  String JOB_CODE="jobCode";
  String FROM_WHICH_TAB = "exam_type";
  String TIKU_CHANNEL = "tiku_channel";
  String PAGER_TITLE = "pager_title";
  String DEPARTMENT_NAME = "departmentName";
  String EXAM_ID = "exam_id";
  String EXERCISE_ITEM_DETIAL = "exercise_item_detial";
  String MYPAPER_EXERCISE_DETIAL = "mypaper_exercise_detial";
  String MYPAPER_EXERCISE_VIEWPAPER_DETIAL = "mypaper_exercise_viewpaper_detial";
  String MOCK_NORMAL_OR_AFTER = "mock_noraml_or_after";
  String IS_QUWEI_MOCK = "is_quwei_mock";
  String EXER_RECODE_QUESTION = "exer_recode_question";
  String ERROR_RECORD = "error_record";
  String DATA_REPORT_FLAG = "data_report_flag";
  String DATA_REPORT_ACTIVITY = "data_report_activity";
  String VIDEO_URL="video_url";
  String VIDEO_NAME="video_name";
  String PAPER_PRACTICE_ARGUMENTS = "paper_practice_arguments";
  String BOOK_PRACTICE_ARGUMENTS = "book_practice_arguments";
  /**
   * The stored value is "mIndex", not "index", so readers must go through this constant.
   */
  String INDEX ="mIndex";
  String REDO_PAPER_ENABLE="redo_paper_enable";
  String SHARE_ENABLE ="share_enable";
  String IS_SAME_POSITION="is_same_position";
  String REMAIN_TIME="remain_time";
  String DURATION="duration";

  //课程id
  String LEARN_PACKAGE_ID = "learn_package_id";
  String HISTORY_MOCK_EXAM_TYPE = "history_mock_exam_type";

  String PARSE_QUESTION_LIST = "parse_question_list";
  String FROM_MOCK_TEST = "mock_test";

  String IS_EVALUATE = "is_evaluate";
  String EVALUATE_HISTORY = "evaluate_history";
  String EVALUATE_LIST = "evaluate_list";
  String PAPER_REPRORT_RESPONSE = "paper_report_response";
  String ORIGIN = "origin";
  String FROM_TAG = "from_tag";
  String FROM_WHERE = "from_where";
  /**
   * Shares the value "parse_question_list" with PARSE_QUESTION_LIST, so both constants address the
   * same entry in any map or bundle.
   */
  String PARSE_QUESTION_LIST_CHILD = "parse_question_list";
  String HISTORY_MOCK_EXAM = "history_mock_exam";
  String BUNDLE = "bundle";
  /**
   * 分享模块需要传递的参数begin
   */
  String SHARE_TITLE="shareTitle";
  String SHARE_CONTENT="shareContent";
  String SHARE_LOGO="shareLogo";
  String SHARE_URL="shareUrl";
  String SHARE_DOWNLOAD_PATH="shareDownloadPath";
  /**
   * 分享模块需要传递的参数end
   */
  String EXAM_NAME ="examName";
  /**
   * 评论图片实体类
   */
  String PIC_INFOS="pic_infos";
  String SHOW_IMAGEID="show_imageid";

  /**
   * An int code of -1, not a string key.
   */
  int CODE_1 = -1;

  /**
   * 报告页面参数
   */
  String SUBJECT_NAME = "subject_name";
  String EXAMIN_NAME = "examin_name";
  String ATTRIBUTE = "attribute";
  String EXERCISE_SUBTYPE_ID = "exercise_subtype_id";
  String SUBTYPE_ID = "subtype_id";
  String SCORE_REPORT = "score_report";

  String SEARCH_RESULTS = "search_results";
  /**
   * 估分相关参数
   */
  String ESTIMATE_QUESTION = "estimate_question";
  String ESTIMATE_TITLE = "estimate_title";

  /**
   * 试卷答题页参数
   */
  String QUESTION_IDS = "question_ids";
  String QUESTION_ANALYSIS = "question_analysis";

  /**
   * 考试卡成绩页，整体预估成绩页面分享传递参数
   */
  String EVALUATE_EXAM_CARD_TOTAL_REPORT = "evaluate_exam_card_total_report";
  String QUESTIONS = "questions";
  String TO_WEB_RUL = "to_web_rul";
  String ANSWER_CARD_TITLE = "answer_card_title";

  /**
   * 听课页传递参数
   */
  String NUMBER = "number";

  String NWN_CHANNEL = "nwn_channel";
  String VISIBLE_ITEM = "visible_item";
  //开始时间
  String START_TIME = "start_time";
  //结束时间
  String END_TIME = "end_time";
  //总计时间
  String TOTAL_TIME = "total_time";
  //消耗时间
  String CONSUME_TIME = "consume_time";

  String LEARN_PACKAGE_HAS_DETAIL = "learn_package_has_detail";

  String LEARN_PACKAGE_NAME = "learn_package_name";

  String SAVE_RECORD_REQ_STR = "save_record_req_str";
  String GET_PUSHTOKEN = "getPushToken";

  /**
   * 练习宝页面列表筛选效果的参数
   */
  String EXERCISE_BOOK_SCORE_REPORT_ARGUMENT = "exercise_score_report_arg";

  /**
   * Paired keys for a crop operation's source and destination.
   */
  String CROP_SOURCE = "crop_source";//源
  String CROP_DESTINATION = "crop_destination";//目的

}
