/*
 * Reshapes practice data between the form the exercise screens use and the form the record-saving
 * requests use. zip and bookZip fold a flat question list so that consecutive questions sharing
 * material become one MaterialExercise page. unzip flattens those pages back out and stamps each
 * question with its page index. getAnswerAnalysesFrom turns report answers into answer-card status
 * codes, and onAnswerCardItemClick posts EventBus events to jump to a question. The remaining
 * helpers build SaveRecordBean lists from the failed-submit pool plus PracticeManager's countPool,
 * split a ShenLun typed answer into per-line items, and serialize a mock ShenLun record to JSON.
 */
package com.dalrotia.practice.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.beans.DoShenLunArgument;
import com.dalrotia.beans.shenlun.ShenLunHFJGItem;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.beans.shenlun.mock.MockShenLunRecord;
import com.dalrotia.beans.shenlun.mock.MockShenLunRecordQuestion;
import com.dalrotia.events.MaterialAnalysisVpScrollEvent;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.MaterialExercise;
import com.dalrotia.practice.bean.Option;
import com.dalrotia.practice.bean.PaperReportAnswer;
import com.dalrotia.practice.bean.SaveRecordBean;
import com.dalrotia.practice.bean.SaveRecordQuestionBean;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.utils.LoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PracticeUtil {


    /**
     * Copies the material fields from the first question of a group and marks the page as material
     * analysis. It starts the page with an empty exercises list, so every caller adds that first
     * question itself.
     */
    @NonNull
    private static MaterialExercise createMaterialExerciseBy(Exercise exercise) {
        MaterialExercise materialExercise = new MaterialExercise();
        materialExercise.materialAnalysis = true;
        materialExercise.materialId = exercise.material_id;
        materialExercise.materialContent = exercise.material_content;
        materialExercise.materialNumType = exercise.material_num_type;
        materialExercise.multiMaterialContent = exercise.multi_material_content;
        materialExercise.multiMaterialId = exercise.multi_material_id;
        materialExercise.exercises = new ArrayList<>();
        return materialExercise;
    }

    /**
     * Builds one AnswerAnalysis per report answer, in input order, so an empty input gives an
     * empty list. The status first comes from the chosen answer and then, for scored questions,
     * from the user score.
     */
    public static ArrayList<AnswerAnalysis> getAnswerAnalysesFrom(ArrayList<PaperReportAnswer> paperReportAnswers) {
        ArrayList<AnswerAnalysis> answerAnalyses = new ArrayList<>();
        for (int i = 0; i < paperReportAnswers.size(); i++) {
            AnswerAnalysis answerAnalysis = new AnswerAnalysis();
            answerAnalysis.setQuestionNumber(paperReportAnswers.get(i).getQuestion_number());
            String answer = paperReportAnswers.get(i).getUser_answer();
            String userScore = paperReportAnswers.get(i).getUser_score();
            int is_correct = paperReportAnswers.get(i).getIs_correct();
            int is_signed = paperReportAnswers.get(i).getIs_signed();
            // Status stays 0 when the answer is empty and the question is unmarked. Otherwise:
            // empty answer and marked gives 1; correct and marked gives 5; correct and unmarked
            // gives 4; wrong and marked gives 7; wrong and unmarked gives 6. Any is_correct or
            // is_signed value other than 0 or 1 also leaves 0.
            int status = 0;
            if (!(TextUtils.isEmpty(answer) && is_signed == 0)) {
                if ((TextUtils.isEmpty(answer) && is_signed == 1)) {
                    status = 1;
                } else if (is_correct == 1 && is_signed == 1) {
                    status = 5;
                } else if (is_correct == 1 && is_signed == 0) {
                    status = 4;
                } else if (is_correct == 0 && is_signed == 1) {
                    status = 7;
                } else if (is_correct == 0 && is_signed == 0) {
                    status = 6;
                }
            }
            answerAnalysis.setStatus(status);

            // A non-empty score replaces the status set above. Inside this branch the score is
            // never empty, so only 2 (unmarked) or 3 (marked) can result, and any other is_signed
            // value gives 0. Example: score "8" with is_signed 1 gives 3.
            if (!TextUtils.isEmpty(userScore)) {
                status = 0;
                if (!(TextUtils.isEmpty(userScore) && is_signed == 0)) {
                    if ((TextUtils.isEmpty(userScore) && is_signed == 1)) {
                        status = 1;
                    } else if (!TextUtils.isEmpty(userScore) && is_signed == 0) {
                        status = 2;
                    } else if (!TextUtils.isEmpty(userScore) && is_signed == 1) {
                        status = 3;
                    }
                }
                answerAnalysis.setStatus(status);
            }

            answerAnalyses.add(answerAnalysis);
        }
        return answerAnalyses;
    }

    /**
     * First posts a type-2 DoExerciseEvent to move the outer pager to the item's page. For
     * material questions it then posts a second event carrying the question number, so the pager
     * inside that material page can move to the right question.
     */
    public static void onAnswerCardItemClick(AnswerAnalysis item) {
        DoExerciseEvent event = new DoExerciseEvent();
        event.type = 2;
        event.positionInViewPager = item.getPositionInViewPager();
        EventBus.getDefault().post(event);
        if (item.isMaterialAnalysis()) {
            MaterialAnalysisVpScrollEvent materialAnalysisVpScrollEvent = new MaterialAnalysisVpScrollEvent();
            materialAnalysisVpScrollEvent.setPositionInViewPager(item.getPositionInViewPager());
            materialAnalysisVpScrollEvent.setTargetQuestionNumber(item.getQuestionNumber());
            EventBus.getDefault().post(materialAnalysisVpScrollEvent);
        }
    }


    /**
     * Synchronized on the class, so two merges never build lists at the same time. The result
     * holds every failed bean, in HashMap iteration order, followed by exactly one new bean built
     * from countPool. That bean is added even when countPool is empty, in which case its question
     * list is empty.
     */
    public static synchronized ArrayList<SaveRecordBean> mergeFailedAndCountPool(HashMap<Long, SaveRecordBean> submitFailedPool,
                                                                                 int orgin, String originId,
                                                                                 String record_id, ArrayList<Exercise> exercises) {
        ArrayList<SaveRecordBean> result = new ArrayList<>();
        //将所有提交失败的item转换成集合
        HashMap<Long, SaveRecordBean> submitFailedPool1 = new HashMap<>(submitFailedPool);
        for (Map.Entry<Long, SaveRecordBean> entry : submitFailedPool1.entrySet()) {
            result.add(entry.getValue());
        }

        //用countPool中的题目创建一个SaveRecordBean
        SaveRecordBean countPoolSubmitItem = new SaveRecordBean();
        countPoolSubmitItem.setExam_id(LoginUtils.getUserExamId());
        countPoolSubmitItem.setUser_id(LoginUtils.getLoginUserId());
        countPoolSubmitItem.setOrgin(orgin);
        countPoolSubmitItem.setChannel(1);
        countPoolSubmitItem.setOrgin_id(originId);
        countPoolSubmitItem.setRecord_id(record_id);
        // The upload time is in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        countPoolSubmitItem.setUpload_time(System.currentTimeMillis() / 1000);
        countPoolSubmitItem.setQuestions(createSaveRecordQuestions(PracticeManager.getInstance().countPool, exercises));
        result.add(countPoolSubmitItem);
        return result;
    }


    /**
     * Joins the choice_id of each selected option with commas, in choice order, then drops the
     * trailing comma. Example: options 3 and 5 selected gives "3,5". Null choices or no selection
     * gives "".
     */
    private static String getUserAnswerFrom(Exercise question) {
        StringBuffer stringBuffer = new StringBuffer();
        if (question.choices != null) {
            for (Option option : question.choices) {
                if (option.is_selected == 1) {
                    stringBuffer.append(option.choice_id + ",");
                }
            }
        }
        String s = stringBuffer.toString();
        if (!TextUtils.isEmpty(s) && s.endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }


    /**
     * The output follows the order of the id list, not the exercise list. An id with no matching
     * question is skipped. A repeated id, or two questions with the same question_id, produces
     * repeated entries. Every id is checked against every question.
     */
    public static ArrayList<SaveRecordQuestionBean> createSaveRecordQuestions(ArrayList<String> strings, ArrayList<Exercise> exercises) {
        //按题目id筛选出要保存的题目
        ArrayList<Exercise> selected = new ArrayList<>();
        // Iterates a copy of the id list rather than the list passed in, which may be
        // PracticeManager's countPool.
        ArrayList<String> strings1 = new ArrayList<>(strings);
        for (String s : strings1) {
            for (Exercise exercise : exercises) {
                if (s.equals(String.valueOf(exercise.question_id))) {
                    selected.add(exercise);
                }
            }
        }


        ArrayList<SaveRecordQuestionBean> saveRecordQuestionBeans = new ArrayList<>();
        for (Exercise exercise : selected) {
            SaveRecordQuestionBean item = new SaveRecordQuestionBean();
            item.setDuration(exercise.duration);
            item.setIs_signed(exercise.is_signed);
            item.setQuestion_id(String.valueOf(exercise.question_id));
            item.setQuestion_number(String.valueOf(exercise.question_number));
            item.setType(exercise.type);
            item.setUser_answer(getUserAnswerFrom(exercise));

            saveRecordQuestionBeans.add(item);
        }
        return saveRecordQuestionBeans;
    }


    /**
     * Groups only neighbouring questions. For material_num_type "1", a question joins the open
     * page when material_id matches; for "2", it joins when multi_material_id matches. Any other
     * value closes the page and adds the question on its own. Example: [type 1 id 7, type 1 id 7,
     * type 0, type 1 id 7] gives [page of two, single question, page of one].
     */
    public static List<BaseExercise> zip(List<Exercise> response) {
        List<BaseExercise> baseExercises = new ArrayList<>();
        MaterialExercise materialExercise = null;
        for (Exercise questionListResponseItem : response) {
            if ("1".equals(questionListResponseItem.material_num_type)) {
                if (materialExercise == null) {
                    materialExercise = createMaterialExerciseBy(questionListResponseItem);
                    materialExercise.exercises.add(questionListResponseItem);
                    baseExercises.add(materialExercise);
                } else {
                    if (questionListResponseItem.material_id == (materialExercise.materialId)) {
                        materialExercise.exercises.add(questionListResponseItem);
                    } else {
                        materialExercise = createMaterialExerciseBy(questionListResponseItem);
                        materialExercise.exercises.add(questionListResponseItem);
                        baseExercises.add(materialExercise);
                    }
                }
            } else if ("2".equals(questionListResponseItem.material_num_type)) {
                if (materialExercise == null) {
                    materialExercise = createMaterialExerciseBy(questionListResponseItem);
                    materialExercise.exercises.add(questionListResponseItem);
                    baseExercises.add(materialExercise);
                } else {
                    // The comparison uses whichever page is open, even one started by a type "1"
                    // question. equals is called on this question's multi_material_id, so it must
                    // be non-null whenever a page is open.
                    if (questionListResponseItem.multi_material_id.equals(materialExercise.multiMaterialId)) {
                        materialExercise.exercises.add(questionListResponseItem);
                    } else {
                        materialExercise = createMaterialExerciseBy(questionListResponseItem);
                        materialExercise.exercises.add(questionListResponseItem);
                        baseExercises.add(materialExercise);
                    }
                }
            } else {
                materialExercise = null;
                baseExercises.add(questionListResponseItem);
            }
        }
        return baseExercises;
    }

    /**
     * 书籍模考调用的数据解析
     */
    public static List<BaseExercise> bookZip(List<Exercise> questionListResponseItemList) {
        // Handles book mock exams, grouping by material_id alone. A material_id of 0 means no
        // material: the question stands alone and closes any open page. Example: ids [4, 4, 0, 5]
        // give [page of two, single question, page of one].
        List<BaseExercise> baseExercises = new ArrayList<>();
        MaterialExercise materialExercise = null;
        for (Exercise questionListResponseItem : questionListResponseItemList) {
            if (questionListResponseItem.material_id == 0) {
                materialExercise = null;
                baseExercises.add(questionListResponseItem);
                continue;
            }
            if (materialExercise == null) {
                materialExercise = createMaterialExerciseBy(questionListResponseItem);
                materialExercise.exercises.add(questionListResponseItem);
                baseExercises.add(materialExercise);
            } else {
                if (questionListResponseItem.material_id == (materialExercise.materialId)) {
                    materialExercise.exercises.add(questionListResponseItem);
                } else {
                    materialExercise = createMaterialExerciseBy(questionListResponseItem);
                    materialExercise.exercises.add(questionListResponseItem);
                    baseExercises.add(materialExercise);
                }
            }
        }
        return baseExercises;
    }

    /**
     * Rewrites positionInViewPager on the passed objects to each item's index in the grouped list.
     * Every question in a page gets the page's index and is flagged as material analysis. Example:
     * [question, page of two, question] gives four questions with positions 0, 1, 1, 2.
     */
    public static ArrayList<Exercise> unzip(ArrayList<BaseExercise> exercises) {
        ArrayList<Exercise> result = new ArrayList<>();
        for (int i = 0; i < exercises.size(); i++) {
            BaseExercise baseExercise = exercises.get(i);
            baseExercise.positionInViewPager = (i);
            if (baseExercise instanceof Exercise) {
                Exercise baseExercise1 = (Exercise) baseExercise;
                result.add(baseExercise1);
            } else if (baseExercise instanceof MaterialExercise) {
                for (Exercise exercise : ((MaterialExercise) baseExercise).exercises) {
                    exercise.positionInViewPager = ((MaterialExercise) baseExercise).positionInViewPager;
                    exercise.materialAnalysis = true;
                    result.add(exercise);
                }
            }
        }
        return result;
    }

    /**
     * A question for which isZhuGuan is true counts as done once userScore is non-empty. Any other
     * question is done when at least one choice is selected. Its choices must be non-null, because
     * the loop reads them without a check.
     */
    public static boolean evaluateDone(Exercise exercise) {
        if (exercise.isZhuGuan()) return !TextUtils.isEmpty(exercise.userScore);
        for (Option choice : exercise.choices) {
            if (choice.is_selected == 1) return true;
        }
        return false;
    }


    /**
     * Holds the same string values that zip compares material_num_type against.
     */
    public static final String PROJECTIVE_QUESTION_NO_MATERIAL = "0";
    public static final String PROJECTIVE_QUESTION_SINGLE_MATERIAL = "1";
    public static final String PROJECTIVE_QUESTION_MULTI_MATERIAL = "2";

    public static final int SINGLE_SELECT_QUESTION = 1;//单选题
    public static final int INDEFINITE_SELECTION_QUESTION = 2;//不定项选择题
    public static final int TRUE_OR_FALSE_QUESTION = 3;//判断题
    public static final int PROJECTIVE_QUESTION = 4;//主观题
    public static final int MULTI_SELECT_QUESTION = 5;//多选题
    public static final int FILL_BLANKS_QUESTION = 7;//填空题
    public static final int CONNECTION_QUESTION = 8;

    /**
     * Always replaces the exercise's item list. An empty input gives an empty list. Each line
     * becomes one unselected item with section ids "0" and an empty score name. Empty lines in the
     * middle are kept, e.g. "a\n\nb" gives items "a", "" and "b".
     */
    public static void createHFJGItems(ShenlunResult.ShenLunExercise shenLunExercise) {

        ArrayList<ShenLunHFJGItem> shenLunHFJGItems = new ArrayList<>();
        String myInput = shenLunExercise.getMyInput();
        if (TextUtils.isEmpty(myInput)) {
            shenLunExercise.setHfjgItems(shenLunHFJGItems);
            return;
        }
        String[] split = myInput.split("\n");
        for (int i = 0; i < split.length; i++) {
            // Skips an empty final piece. String.split already drops trailing empty strings, so
            // this check rarely fires.
            if (i == split.length - 1 && TextUtils.isEmpty(split[i])) {
                continue;
            }
            ShenLunHFJGItem shenLunHFJGItem = new ShenLunHFJGItem();
            shenLunHFJGItem.content = split[i];
            shenLunHFJGItem.content_section_id = "0";
            shenLunHFJGItem.score_section_id = "0";
            shenLunHFJGItem.score_section_name = "";
            shenLunHFJGItem.selected = false;
            shenLunHFJGItems.add(shenLunHFJGItem);
        }
        shenLunExercise.setHfjgItems(shenLunHFJGItems);
    }


    /**
     * Builds a mock ShenLun record from the login ids and the argument's paper and record ids,
     * then returns it as JSON.
     */
    public static String createMockShenLunRecordStr(boolean isFinal, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises,
                                                    DoShenLunArgument doShenLunArgument) {
        MockShenLunRecord mockShenLunRecord = new MockShenLunRecord();
        mockShenLunRecord.setUser_id(LoginUtils.getLoginUserId());
        mockShenLunRecord.setExam_id(LoginUtils.getUserExamId());
        mockShenLunRecord.setOrgin(doShenLunArgument.getOrgin());
        mockShenLunRecord.setOrgin_id(doShenLunArgument.getPaper_id());
        mockShenLunRecord.setRecord_id(doShenLunArgument.getRecord_sub_id());
        // The final-submit flag goes out as 1 or 0.
        mockShenLunRecord.setIs_final(isFinal ? 1 : 0);
        mockShenLunRecord.setMock_subject_id(doShenLunArgument.getMock_subject_id());
        ArrayList<MockShenLunRecordQuestion> mockShenLunRecordQuestions = new ArrayList<>();
        // A null or empty exercise list still produces a record, with an empty questions array.
        if (shenLunExercises != null && shenLunExercises.size() > 0) {

            for (ShenlunResult.ShenLunExercise shenLunExercise : shenLunExercises) {
                MockShenLunRecordQuestion mockShenLunRecordQuestion = new MockShenLunRecordQuestion();
                mockShenLunRecordQuestion.setQuestion_id(String.valueOf(shenLunExercise.getQuestion_id()));
                mockShenLunRecordQuestion.setQuestion_number(shenLunExercise.getQuestion_number());
                mockShenLunRecordQuestion.setIs_hf(0);
                // The answer sent is the exercise's item list, so createHFJGItems must already
                // have run for the current input, or stale or absent items are sent. is_hf is
                // always 0 here.
                mockShenLunRecordQuestion.setUser_answer(shenLunExercise.getHfjgItems());
                mockShenLunRecordQuestion.setDuration(shenLunExercise.duration);
                mockShenLunRecordQuestion.setIs_signed(shenLunExercise.isFlagged() ? 1 : 0);
                mockShenLunRecordQuestion.setType(shenLunExercise.getType());
                mockShenLunRecordQuestions.add(mockShenLunRecordQuestion);
            }
        }
        mockShenLunRecord.setQuestions(mockShenLunRecordQuestions);
        String s = JsonTool.Json2String(mockShenLunRecord);
        return s;
    }
}
