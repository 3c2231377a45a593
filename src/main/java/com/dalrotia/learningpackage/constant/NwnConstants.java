/*
 * Holds fixed int and String values as interface constants: request codes, history-range codes,
 * load-result codes, product type codes, refresh modes and the option letters.
 * BasePracticePresenter uses ERROR_DATA and the option letters.
 */
package com.dalrotia.learningpackage.constant;

/**
 * 存放一些固定不变的int,String
 */

public interface NwnConstants {
    int NWN_REDO_PAPER_UNENABLE=0;
    int NWN_REDO_PAPER_ENABLE=1;
    String ANDROID="Android";
    int REQ_TAKE_PHOTO = 10001;
    /**
     * History range codes run WEEK "0", MONTH "1", THREE_MONTH "2", HISTORY "3", although they are
     * declared out of that order.
     */
    String MONTH_HISTORY="1";
    String HISTORY="3";
    String THREE_MONTH_HISTORY="2";
    String WEEK_HISTORY="0";
    String POSITION="position";

    String NWN_PDF_DWONLOAD_TAG="nwn_pdf_download_tag";
    int SUCCESS_DATA =0;//返回正确的数据
    int ERROR_NET=0;//出错，没网络显示
    int ERROR_DATA=1;//出错，拿到数据有误
    int ERROR_SERVER=2;//加载数据失败，服务器出错
    int ERROR_DATA_EMPTY =3;//数据为空


    //get Pic_path
    int REQ_PICK_FROM_GALLERY = 10003;
    //练习中题目来自于那个页面； 0 其他，1，在做卷
    int FROM_DO_EXERCISE=1;

    /**
     * Option letters are assigned by choice position, so index 0 gets "A"; an exercise can label
     * at most 14 choices.
     */
    String[] options = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};

    /**
     * 一个商品类型 比如  :1 题库
     * 2.网校
     * 3.精品课
     */
    int TIKU_PRODUCT=1;
    int NWN_PRODUCT=2;
    int CLASS_ONLINE_PRODUCT =3;
    int EXERCISE_REFRESH_MAIN=1;
    int EXERCISE_REFRESH_MAIN_LIST=2;
    int EXERCISE_REFRESH_ALL=3;

    int NWN_CHANEL = 2;  //网校频道
}
