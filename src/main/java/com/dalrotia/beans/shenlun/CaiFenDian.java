/*
 * Holds a text and a list of InnerBean entries, each marking a span by start and end ints with
 * pizhu, score and keyText fields.
 */
package com.dalrotia.beans.shenlun;

import java.util.ArrayList;

public class CaiFenDian {
    public static final String PIZHU_PLACE_HOLDER=" ";
    public String textContent;
    public ArrayList<InnerBean> innerBeans=new ArrayList<>();
    public static class InnerBean{
        public int start;
        public int end;
        public String pizhu;
        public boolean showScore;
        public String score;
        public String keyText;
    }
}
