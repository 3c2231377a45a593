package com.dalrotia.practice.bean;

import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * e网接口实体类
 */

public class Exercise extends BaseExercise {
    /**
     * Only codes 1 and 2 of the type field have constants. Judgment (3) and subjective (4) are
     * compared as raw numbers.
     */
    public static final int TYPE_SINGLE_OPTION = 1;
    public static final int TYPE_MULTI_OPTION = 2;

    /*
		题目所属的科目 ID
	*/
    public String block_id;

    /*
        问答题评分标准
    */
    public String rubric;

    /**
     * Held as an int here, while AnswerAnalysis and PaperReportAnswer hold the question number as
     * a String.
     */
    public int question_number;
    /*
		题目序列
	*/
    public String question_id;

    /*
    所属科目名称
    */
    public String block_name;

    /*
        试题名称
    */
    public String title;

    /*
        是否已经做过，1 错误 2 做对了 3 未做 number类型
    */
    public int is_correct;
    /*
        题干 string 类型
   */
    public String stem;

    /*
        题目类型 number 1单选、2多选、3判断、4主观
    */
    public int type;

    public String score;
    /*
        使用料理题号
    */
    public String material_num_type;

    public String choose_question_tip;
    /*
        料理id
    */
    public int material_id;
    /*
        料理内容
    */
    public String material_content;

    /*
          是否是选做题
    */
    public boolean is_choose_question;
    /*
        是否标记为高频 1是 0否
    */
    public int is_hf;
    /*
        是否做了标记 1是 0否
    */
    public int is_signed;
    /*
        是否有笔记 0否 1收藏 2笔记 3收藏有笔记 number
    */
    public int is_note;
    /*
        选项列表
    */
    public ArrayList<Option> choices;

    /*
        题解
    */
    public String analysis;

    public String explain_a;

    public long duration;
    /**
     * 新标准化试卷
     */
    public int form;
    /**
     * 料理id集合
     */
    public String multi_material_id;

    /**
     * 新标准化试卷料理集合
     */
    public List<MaterialContentBean> multi_material_content;

    /**
     * z主观题用户得分
     */
    public String userScore;

    /**
     * 查看主观题答案的权限
     */
    public String canKaoDaAn;
    /**
     * 主观题，实体类（用户笔迹）
     */
    public transient ArrayList<Pair<Path,Paint>> paths = new ArrayList<>();
    /**
     * Transient, so strokes are not serialized. After deserialization both lists are null, not
     * empty, because the field initializers do not run again.
     */
    public transient ArrayList<Pair<Path,Paint>> undoPaths = new ArrayList<>();
    //题解是否可见
    public boolean analysisVisible;

    /**
     * 是否是主观题
     */
    public boolean isZhuGuan(){
        // The subjective check reads form, not type, although type also has a subjective code 4.
        return form == 4;
    }
}
