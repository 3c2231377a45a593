/*
 * Serializable holder that pairs a string with a list of QuestionBean entries, set and read only
 * through plain accessors.
 */
package com.dalrotia.beans.evaluate;

import java.io.Serializable;
import java.util.List;

public class EstimateQuestionBean  implements Serializable {

    private static final long serialVersionUID = 671434652276002699L;

    private String json_url;

    /**
     * Serializing the bean writes this list too, so its runtime object must be Serializable.
     */
    private List<QuestionBean> exer_recode;




    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    public List<QuestionBean> getExer_recode() {
        return exer_recode;
    }

    public void setExer_recode(List<QuestionBean> exer_recode) {
        this.exer_recode = exer_recode;
    }
}
