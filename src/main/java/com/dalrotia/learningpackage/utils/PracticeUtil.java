/*
 * Converts between the flat list of exercises and the grouped list the pager shows, and builds
 * answer-card and save-record data from them. zip wraps each run of consecutive exercises that
 * share a nonzero material_id in one MaterialExercise. unzip flattens the list back and stamps
 * every exercise with its pager index. Answer-card clicks are turned into EventBus posts.
 * nwnMergeFailedAndCountPool combines the failed-upload pool with a new record built from
 * NwnPracticeManager's countPool and the given exercises.
 */
package com.dalrotia.learningpackage.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.beans.NwnPaperReportAnswer;
import com.dalrotia.learningpackage.beans.practice.BaseExercise;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.MaterialExercise;
import com.dalrotia.learningpackage.beans.practice.NwnSaveRecordBean;
import com.dalrotia.learningpackage.beans.practice.NwnSaveRecordQuestionBean;
import com.dalrotia.learningpackage.beans.practice.Option;
import com.dalrotia.learningpackage.event.MaterialAnalysisVpScrollEvent;
import com.dalrotia.learningpackage.event.NwnDoExerciseEvent;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PracticeUtil {


    /**
     * 转为邦定的数据 便于ui处理
     */
    public static List<BaseExercise> zip(List<Exercise> exercises) {
        List<BaseExercise> baseExercises = new ArrayList<>();
        MaterialExercise materialExercise = null;
        for (Exercise exercise : exercises) {
            if (exercise.material_id == 0) {
                // Clearing the current group makes a later material exercise start a new group
                // instead of joining one that came before this standalone exercise.
                materialExercise = null;
                baseExercises.add(exercise);
            } else {
                if (null == materialExercise) {
                    materialExercise = createMaterialExerciseBy(exercise);
                    materialExercise.exercises.add(exercise);
                    baseExercises.add(materialExercise);
                } else {
                    if (exercise.material_id == materialExercise.materialId) {
                        materialExercise.exercises.add(exercise);
                    } else {
                        materialExercise = createMaterialExerciseBy(exercise);
                        materialExercise.exercises.add(exercise);
                        baseExercises.add(materialExercise);
                    }
                }
            }
        }
        return baseExercises;
    }

    @NonNull
    private static MaterialExercise createMaterialExerciseBy(Exercise exercise) {
        MaterialExercise materialExercise = new MaterialExercise();
        materialExercise.materialAnalysis = true;
        materialExercise.materialId = exercise.material_id;
        materialExercise.materialContent = exercise.material_content;
        materialExercise.exercises = new ArrayList<>();
        return materialExercise;
    }

    /**
     * Maps each report answer, in order, to a status code for the answer card.
     */
    public static ArrayList<NwnAnswerAnalysis> getAnswerAnalysesFrom(ArrayList<NwnPaperReportAnswer> paperReportAnswers) {
        ArrayList<NwnAnswerAnalysis> answerAnalyses = new ArrayList<>();
        for (int i = 0; i < paperReportAnswers.size(); i++) {
            NwnAnswerAnalysis answerAnalysis = new NwnAnswerAnalysis();
            answerAnalysis.setQuestionNumber(paperReportAnswers.get(i).getQuestion_number());
            String userAnswer = paperReportAnswers.get(i).getUser_answer();
            int isCorrect = paperReportAnswers.get(i).getIs_correct();
            int isSigned = paperReportAnswers.get(i).getIs_signed();
            int status;
            // The empty-answer checks come first, so an empty answer gets 0 or 1 whatever
            // is_correct says. For example, answer "A" with is_correct 1 and is_signed 1 gives 5.
            // Flag values other than 0 and 1 fall through to 0.
            if (TextUtils.isEmpty(userAnswer) && isSigned == 0) {
                status = 0;                                                 // not answered
            } else if (TextUtils.isEmpty(userAnswer) && isSigned == 1) {
                status = 1;                                                 // sign
            } else if (isCorrect == 1 && isSigned == 1) {
                status = 5;                                                 // sign correct
            } else if (isCorrect == 1 && isSigned == 0) {
                status = 4;                                                 // correct
            } else if (isCorrect == 0 && isSigned == 1) {
                status = 7;                                                 // sign wrong
            } else if (isCorrect == 0 && isSigned == 0) {
                status = 6;                                                 // wrong
            } else {
                status = 0;
            }
            answerAnalysis.setStatus(status);
            answerAnalyses.add(answerAnalysis);
        }
        return answerAnalyses;
    }

    /**
     * Always posts a type-2 NwnDoExerciseEvent to move the outer pager. For a material question it
     * also posts the question number, so the material's own pager can scroll to that question.
     */
    public static void onAnswerCardItemClick(NwnAnswerAnalysis answerAnalysis) {
        NwnDoExerciseEvent doExerciseEvent = new NwnDoExerciseEvent();
        doExerciseEvent.type = 2;
        doExerciseEvent.positionInViewPager = answerAnalysis.getPositionInViewPager();
        EventBus.getDefault().post(doExerciseEvent);
        if (answerAnalysis.getMaterialId() != 0) {                              //材料
            MaterialAnalysisVpScrollEvent event = new MaterialAnalysisVpScrollEvent();
            event.setPositionInViewPager(answerAnalysis.getPositionInViewPager());
            event.setTargetQuestionNumber(answerAnalysis.getQuestionNumber());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Being synchronized on the PracticeUtil class serialises callers. The result is every bean
     * from the failed pool, in HashMap order, followed by one new bean for the current practice.
     */
    public static synchronized ArrayList<NwnSaveRecordBean> nwnMergeFailedAndCountPool(
            HashMap<Long, NwnSaveRecordBean> submitFailedPool,
            int practice_mode, String exercise_range_id, String practice_id, ArrayList<Exercise> exercises
    ) {
        ArrayList<NwnSaveRecordBean> saveRecordBeans = new ArrayList<>();
        // 避免并发修改
        HashMap<Long, NwnSaveRecordBean> temp = new HashMap<>(submitFailedPool);
        for (Map.Entry<Long, NwnSaveRecordBean> entry : temp.entrySet()) {
            saveRecordBeans.add(entry.getValue());
        }
        NwnSaveRecordBean saveRecordBean = new NwnSaveRecordBean();
        saveRecordBean.setExam_id("");
        saveRecordBean.setUser_id(NwnConfig.getLoginUserId());
        saveRecordBean.setOrgin(practice_mode);
        saveRecordBean.setChannel(2);
        saveRecordBean.setOrgin_id(exercise_range_id);
        saveRecordBean.setRecord_id(practice_id);
        // Upload time is in whole seconds since the epoch.
        saveRecordBean.setUpload_time(System.currentTimeMillis() / 1000);
        saveRecordBean.setQuestions(createSaveRecordQuestions(NwnPracticeManager
                .getInstance().countPool, exercises));
        saveRecordBeans.add(saveRecordBean);
        return saveRecordBeans;
    }

    /**
     * Joins the choice_id of every selected option with commas and drops the trailing comma. For
     * example, selected ids 12 and 15 give "12,15". Null choices or no selection give "".
     */
    private static String getUserAnswerFrom(Exercise exercise) {
        StringBuffer stringBuffer = new StringBuffer();
        if (exercise.choices != null) {
            for (Option option : exercise.choices) {
                if (option.is_selected == 1) {
                    stringBuffer.append(option.choice_id + ",");
                }
            }
        }
        String answer = stringBuffer.toString();
        if (!TextUtils.isEmpty(answer)) {
            if (answer.endsWith(",")) {
                answer = answer.substring(0, answer.length() - 1);
            }
        }
        return answer;
    }

    /**
     * Keeps the exercises whose question_id, as text, equals an id in countPool, in countPool
     * order. Ids with no match are skipped, and a duplicate id yields a duplicate bean. countPool
     * is copied before the loop, like the pool in the merge above.
     */
    public static ArrayList<NwnSaveRecordQuestionBean> createSaveRecordQuestions(ArrayList<String> countPool, ArrayList<Exercise> exercises) {
        ArrayList<Exercise> exercisesToSave = new ArrayList<>();
        // 避免并发修改
        ArrayList<String> temp = new ArrayList<>(countPool);
        for (String id : temp) {
            for (Exercise exercise : exercises) {
                if (id.equals(String.valueOf(exercise.question_id))) {
                    exercisesToSave.add(exercise);
                }
            }
        }
        ArrayList<NwnSaveRecordQuestionBean> beans = new ArrayList<>();
        for (Exercise question : exercisesToSave) {
            NwnSaveRecordQuestionBean recordQuestionBean = new NwnSaveRecordQuestionBean();
            recordQuestionBean.setDuration(question.duration);
            recordQuestionBean.setIs_signed(question.is_signed);
            recordQuestionBean.setQuestion_id(String.valueOf(question.question_id));
            recordQuestionBean.setQuestion_number(String.valueOf(question.question_number));
            recordQuestionBean.setType(question.type);
            recordQuestionBean.setUser_answer(getUserAnswerFrom(question));
            beans.add(recordQuestionBean);
        }
        return beans;
    }

    /**
     * Mutates the input: each top-level item gets its index as positionInViewPager, and each
     * exercise inside a group gets the group's index. For example, [E, M with 3, E] yields 5
     * exercises with positions 0,1,1,1,2.
     */
    public static ArrayList<Exercise> unzip(ArrayList<BaseExercise> baseExercises) {
        ArrayList<Exercise> exercises = new ArrayList<>();
        for (int i = 0; i < baseExercises.size(); i++) {
            BaseExercise baseExercise = baseExercises.get(i);
            baseExercise.positionInViewPager = i;
            if (baseExercise instanceof Exercise) {
                exercises.add((Exercise) baseExercise);
            } else if (baseExercise instanceof MaterialExercise) {
                for (Exercise exercise :
                        ((MaterialExercise) baseExercise).exercises) {
                    exercise.positionInViewPager = ((MaterialExercise) baseExercise).positionInViewPager;
                    exercises.add(exercise);
                }
            }
        }
        return exercises;
    }
}
