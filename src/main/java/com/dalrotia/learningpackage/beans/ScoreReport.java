/*
 * Serializable report holding a title, a subtitle, a correct rate and a cost time as text, plus
 * its list of answer analyses.
 */
package com.dalrotia.learningpackage.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreReport implements Serializable{

    public String title;
    public String subTitle;

    public String correctRate;
    public String costTime;

    /**
     * Java serialization of a report succeeds only if every element of this list is itself
     * serializable.
     */
    public ArrayList<NwnAnswerAnalysis> answerAnalyses ;

}
