/*
 * Adds the record id of the answering attempt to the paper-module fields it inherits.
 */
package com.dalrotia.beans.evaluate;

import com.dalrotia.beans.PagerModuleResponseBean;

/**
 * 测评试卷须知接口的返回 : 同 {@link PagerModuleResponseBean} (标题 , 答题须知 content , 各部分 list) ,
 * 另有测评作答记录id
 */
public class PaperBlocksResponse extends PagerModuleResponseBean {

    private String record_id;

    public String getRecord_id() {
        return record_id;
    }
}
