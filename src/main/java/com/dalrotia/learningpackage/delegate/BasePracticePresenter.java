/*
 * Drives the lower half of the practice screen: it loads a paper in two requests, merges saved
 * answers into the exercises, fills the list shown by the activity's adapter, runs the total and
 * per-question timers, and flags questions. Data flows from baseFetchData to handleData, which
 * maps saved records by question id, then to getExerciseList, which parses the exercise JSON
 * through jsonToList, applies those records, zips the exercises into baseExercises and jumps to
 * the requested block. State is shared with the NwnPracticeManager singleton (record id, origin,
 * total count, countPool) and with the activity's views. Subclasses must set doPaperArgument
 * before calling baseFetchData or startTimerTask.
 */
package com.dalrotia.learningpackage.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.beans.NwnDoPaperArgument;
import com.dalrotia.learningpackage.beans.practice.BaseExercise;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.NwnExerciseRecord;
import com.dalrotia.learningpackage.beans.practice.Option;
import com.dalrotia.learningpackage.beans.practice.PaperQuestionResponse;
import com.dalrotia.learningpackage.beans.practice.PracticePaperResponseBean;
import com.dalrotia.learningpackage.constant.NwnConstants;
import com.dalrotia.learningpackage.event.SaveRecordEvent;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.net.NwnStringCallBackB;
import com.dalrotia.learningpackage.utils.PracticeUtil;
import com.ui.libui.CountUpTextView;
import com.ui.libui.timerview.DynamicConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 练习页下半部分UI逻辑以及数据处理的View抽象
 */
public abstract class BasePracticePresenter {
  protected NwnPracticeActivity practiceActivity;
  /**
   * Never assigned in this class; baseFetchData, showBlockById and totalExerciseTimerTask
   * dereference it.
   */
  protected NwnDoPaperArgument doPaperArgument;
  protected String recordId;
  /**
   * Saved answer records keyed by question id as a String; filled in handleData and read in
   * getExerciseList.
   */
  private HashMap<String, NwnExerciseRecord> exercise_recode = new HashMap<>();
  /**
   * Zipped exercises backing the activity's adapter; this class only appends to it.
   */
  public ArrayList<BaseExercise> baseExercises = new ArrayList<>();

  protected BasePracticePresenter(NwnPracticeActivity practiceActivity) {
    this.practiceActivity = practiceActivity;
    // Runs in the base constructor, so the subclass's getOrigin executes before the subclass's own
    // fields are initialised and must not depend on them.
    recordId = NwnPracticeManager.getInstance().getRecordId();
    NwnPracticeManager.getInstance().setPracticeType(practiceActivity.practiceType);
    NwnPracticeManager.getInstance().setOrigin(getOrigin());
    if (doPaperArgument != null) {
      NwnPracticeManager.getInstance().setPaperId(getOriginId());
    }
  }

  protected void baseFetchData() {
    // The loading dialog opened here stays up through the second request and is dismissed on each
    // failure path or in getExerciseList's success path.
    practiceActivity.showLoadingDialog();
    practiceActivity.callEnqueue(practiceActivity.getTiKuApi().getPaperExercisesJson(NwnConfig.getLoginUserId(), doPaperArgument.getPaperId(),recordId, NwnPracticeManager.getInstance().getOrigin()), new NwnStringCallBack() {
      @Override
      public void onSuccess(int code, String msg, String body) {
        practiceActivity.errorView.setVisibility(View.GONE);
        // Success needs both code 0 and a non-empty body; anything else is shown as ERROR_DATA.
        if (code == 0 && !TextUtils.isEmpty(body)) {
              handleData(body);
        } else {
          practiceActivity.dismissLoadingDialog();
          practiceActivity.showError(NwnConstants.ERROR_DATA);
        }
      }

      @Override
      public void onFailed(int code, String errorPart) {
        super.onFailed(code, errorPart);
        practiceActivity.dismissLoadingDialog();
        // The failure code is passed to showError unchanged.
        practiceActivity.showError(code);
      }
    });
  }

  private void handleData(String body) {
    PaperQuestionResponse paperQuestionResponse = JsonTool.Gson2Bean(body, PaperQuestionResponse.class);
    // A later record with the same question id overwrites an earlier one in the map.
    if (paperQuestionResponse != null && paperQuestionResponse.getExer_recode() != null) {
          exercise_recode.clear();
          for (NwnExerciseRecord exerciseRecord : paperQuestionResponse.getExer_recode()) {
              exercise_recode.put(exerciseRecord.getQuestion_id(), exerciseRecord);
          }
        }
    // Without a json_url the exercises cannot be loaded, so this is treated as a data error.
    if (paperQuestionResponse != null && !TextUtils.isEmpty(paperQuestionResponse.getJson_url())) {
          getExerciseList(paperQuestionResponse.getJson_url());
        } else {
          practiceActivity.dismissLoadingDialog();
          practiceActivity.showError(NwnConstants.ERROR_DATA);
        }
  }

  private void getExerciseList(String url) {
    // The second request fetches the exercise JSON from the URL returned by the first.
    practiceActivity.callEnqueue(practiceActivity.getTiKuApi().getExerciseList(url), new NwnStringCallBackB() {
      @Override
      public void onSuccess(String body) {
        practiceActivity.dismissLoadingDialog();
        practiceActivity.errorView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(body)) {
          List<Exercise> exercises = jsonToList(practiceActivity.getApplicationContext(), body);
          for (Exercise exercise : exercises) {
                // Map keys are Strings, so a numeric question_id such as 42 is looked up as "42".
                // Exercises with no saved record keep their parsed state.
                NwnExerciseRecord record = exercise_recode.get(String.valueOf(exercise.question_id));
                if (record != null) {
                  exercise.is_signed = record.getIs_signed();
                  if (exercise.choices != null)
                  for (Option option : exercise.choices) {
                    // user_answer is a comma-separated list of choice ids; for example "3,5"
                    // selects the options with choice_id 3 and 5 and clears all others.
                    if (!TextUtils.isEmpty(record.getUser_answer()) && Arrays.asList(record.getUser_answer().split(",")).contains(String.valueOf(option.choice_id))) {
                          option.is_selected = 1;
                        } else {
                          option.is_selected = 0;
                        }
                  }
                  exercise.is_note = record.getIs_note();
                }
              }
          // The adapter is refreshed after the zip, so the block jump below sees pages that
          // already exist.
          baseExercises.addAll(PracticeUtil.zip(exercises));
          practiceActivity.doExerciseAdapter.notifyDataSetChanged();
          showBlockById(doPaperArgument.getBlockId());
        } else {
          practiceActivity.showError(NwnConstants.ERROR_DATA);
        }

      }

      @Override
      public void onFailed(int code, String errorPart) {
        super.onFailed(code, errorPart);
        practiceActivity.dismissLoadingDialog();
        practiceActivity.showError(code);
      }
    });
  }

  /**
   * Jumps without animation to the first exercise whose block_id matches, then refreshes the title
   * and bottom bar for whatever page is current. With no match, the current page stays; the size
   * check guards the index.
   */
  private void showBlockById(String blockId) {
    if (TextUtils.isEmpty(blockId)) {
      return;
    }
    ArrayList<Exercise> exercises = PracticeUtil.unzip(baseExercises);
    for (Exercise exercise : exercises) {
          if (blockId.equals(exercise.block_id)) {
            practiceActivity.viewPager.setCurrentItem(exercise.positionInViewPager, false);
            break;
          }
        }
    int currentItem = practiceActivity.viewPager.getCurrentItem();
    if (baseExercises.size() > currentItem) {
      practiceActivity.refreshTitleAndBottomBar(baseExercises.get(currentItem));
    }
  }

  protected List<Exercise> jsonToList(Context context, String body) {
    List<Exercise> exerciseList = new ArrayList<>();
    PracticePaperResponseBean responseBean = JsonTool.Gson2Bean(body, PracticePaperResponseBean.class);
    // A parse failure or an empty list yields an empty list, and then the manager's total count is
    // left untouched.
    if (responseBean == null || responseBean.getList() == null || responseBean.getList().size() == 0) {
      return exerciseList;
    } else {
      exerciseList = responseBean.getList();
      NwnPracticeManager.getInstance().setTotalCount(responseBean.getTotalCount());
      for (Exercise exercise : exerciseList) {
            // Any form other than 1 (for example 0 or 3) is coerced to 2 and titled as multiple
            // choice.
            if (exercise.form == 1) {
              exercise.title = context.getString(R.string.single_option_exercise);
            } else {
              exercise.form = 2;
              exercise.title = context.getString(R.string.multi_option_exercise);
            }

            // Practice types 0, 1 and 3 get an empty analysis.
            if (practiceActivity.practiceType == 3 || practiceActivity.practiceType == 1 || practiceActivity.practiceType == 0) {
              exercise.analysis = "";//这些练习类型不展示解析
            }

            ArrayList<Option> options = exercise.choices;
            if (options != null && options.size() > 0) {
                  for (int i = 0; i < options.size(); i++) {
                    Option option = options.get(i);
                    option.index = NwnConstants.options[i];
                    // String.replace removes every <p> and </p> occurrence, not just the first.
                    option.choice = option.choice.replace("<p>", "").replace("</p>", "");
                  }
                }
          }

      return exerciseList;
    }
  }

  public void startTimerTask() {
    //做题计时
    totalExerciseTimerTask();
    //每道题计时
    singleExerciseTimerTask();
  }
  protected void totalExerciseTimerTask() {
    int totalStartTime = doPaperArgument.getStartTime();
    int totalEndTime = doPaperArgument.getEndTime();
    DynamicConfig.Builder builder = new DynamicConfig.Builder();
    // Counts up from the paper's start time, shows seconds and stops at the end time.
    builder.setCountDown(false).setShowSecond(true).setTotalStartTime(totalStartTime).setStopTime(totalEndTime);
    practiceActivity.timerControlView.setConfig(builder.build());
    practiceActivity.timerControlView.start();

      }

      /**
       * 每道习题的时间
       */
  protected void singleExerciseTimerTask() {
    practiceActivity.countUpTextView.setOnTickListener(new CountUpTextView.OnTickListener() {
      @Override
      public void onTick(long t) {
            Exercise exercise = getTargetExercise();
            if (exercise == null) {
              return;
            }
            // Adds 1 to the current question's duration on each tick. Above 999 the text shows the
            // max-value string, and above 60 it turns red; for example, 61 is red and shows the
            // value 61.
            exercise.duration += 1;
            if (exercise.duration > 999) {
              practiceActivity.countUpTextView.setText(practiceActivity.getString(R.string.per_question_consume_time_max_value));
            } else {
              practiceActivity.countUpTextView.setText(practiceActivity.getString(R.string.per_question_consume_time_value, exercise.duration));
            }
            if (exercise.duration <= 60) {
              practiceActivity.countUpTextView.setTextColor(practiceActivity.getResources().getColor(R.color.c7d829b));
            } else {
              practiceActivity.countUpTextView.setTextColor(practiceActivity.getResources().getColor(R.color.colorRed));
            }
          }
    });
    practiceActivity.countUpTextView.start();
  }

  public Exercise getTargetExercise() {
    Exercise targetExercise = null;
    int currentNumber;
    // The position text is split at "/", so "3/20" gives 3; text that is not numeric makes this
    // return null.
    String number = practiceActivity.currentPosition.getText().toString().split("/")[0];
    try {
      currentNumber = Integer.parseInt(number);
    } catch (NumberFormatException e) {
      return null;
    }
    ArrayList<Exercise> exercises = PracticeUtil.unzip(baseExercises);
    for (Exercise exercise : exercises) {
      // No break here, so if several exercises share a number the last one wins; with no match the
      // result is null.
      if (exercise.question_number == currentNumber) {
            targetExercise = exercise;
          }
    }
    return targetExercise;
  }
  /**
   * Counts exercises that have at least one selected option, because only those produce a
   * non-empty user answer.
   */
  public int getHaveDoneCount(ArrayList<Exercise> exercises) {
    int count = 0;
    ArrayList<NwnAnswerAnalysis> answerAnalyses = getAnswerAnalysesFrom(exercises);
    for (NwnAnswerAnalysis answerAnalysis : answerAnalyses) {
          String userAnswer = answerAnalysis.getUserAnswer();
          if (!TextUtils.isEmpty(userAnswer)) {
            count++;
          }
        }
    return count;
  }
  /**
   * Builds one summary per exercise in list order, carrying ids, timing, flag state, the joined
   * answer and a status.
   */
  public ArrayList<NwnAnswerAnalysis> getAnswerAnalysesFrom
      (ArrayList<Exercise> list) {
    ArrayList<NwnAnswerAnalysis> answerAnalyses = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      Exercise exercise = list.get(i);
      NwnAnswerAnalysis answerAnalysis = new NwnAnswerAnalysis();
      answerAnalysis.setQuestionId(exercise.question_id);
      answerAnalysis.setQuestionNumber(String.valueOf(exercise.question_number));
      answerAnalysis.setBlockName(exercise.block_name);
      answerAnalysis.setIsHf(exercise.is_hf);
      answerAnalysis.setDuration(exercise.duration);
      answerAnalysis.setIsSigned(exercise.is_signed);
      answerAnalysis.setType(exercise.type);
      StringBuffer sb = new StringBuffer();
      boolean have_done = false;
      if (exercise.choices != null) {
        for (Option option : exercise.choices) {
              if (option.is_selected == 1) {
                have_done = true;
                sb.append(option.choice_id + ",");
              }
            }
      }
      String userAnswer = sb.toString();
      // Drops the trailing comma, so selected ids 3 and 5 give "3,5" instead of "3,5,".
      if (!TextUtils.isEmpty(userAnswer) && userAnswer.endsWith(",")) {
        userAnswer = userAnswer.substring(0, userAnswer.length() - 1);
      }

      answerAnalysis.setUserAnswer(userAnswer);
      boolean isFlag = exercise.is_signed == 1;
      int status = 0;
      // The status code encodes done and flagged: 3 means both, 2 done only, 1 flagged only, 0
      // neither.
      if (have_done && isFlag) {//做完并且标记
        status = 3;
      } else if (have_done && !isFlag) {//做完并且没有标记
        status = 2;
      } else if (!have_done && isFlag) {//没有做完但是标记
        status = 1;
      } else if (!have_done && !isFlag) {//没有做完也没有标记
        status = 0;
      }
      answerAnalysis.setStatus(status);
      answerAnalysis.setMaterialId(exercise.material_id);
      answerAnalysis.setPositionInViewPager(exercise.positionInViewPager);
      answerAnalyses.add(answerAnalysis);
    }
    return answerAnalyses;
  }
  /**
   * Subclasses supply ids, origin, loading, submission and record saving for their practice type.
   */
  public abstract String getOriginId();
  public abstract void fetchData();// 联网加载数据
  public abstract int getOrigin();
  public abstract void submitPaperRecord();
  public abstract String getRecordId();

  public abstract void sendNotesBeforeEvent();
  public abstract void savePracticeRecord(ArrayList<NwnAnswerAnalysis> answerAnalyses);
  public abstract void refreshTitleAndBottomBar(BaseExercise baseExercise);
  public void doFlag() {
    Exercise exercise = getTargetExercise();
    if (exercise == null) {
      return;
    }
    // Toggles on the flag view's activated state, not on exercise.is_signed.
    if (practiceActivity.flag.isActivated()) {
      cancelFlag(exercise);
    } else {
      flag(exercise);
    }
  }
  public void flag(Exercise exercise) {
    // Flagging is local only; cancelling goes through the server first.
    exercise.is_signed = 1;
    practiceActivity.flag.setActivated(true);
    operateRecordPool(exercise);
  }

  public void cancelFlag(final Exercise exercise) {
    practiceActivity.showLoadingDialog();
    practiceActivity.callEnqueue(practiceActivity.getTiKuApi().cancelFlag(NwnConfig.getLoginUserId(), exercise.question_id,recordId, NwnPracticeManager.getInstance().getOrigin()), new NwnStringCallBack() {
      @Override
      public void onSuccess(int code, String msg, String body) {
            practiceActivity.dismissLoadingDialog();
            // The local flag is cleared only when the server returns code 0; otherwise a toast is
            // shown and the state is left unchanged.
            if (code == 0) {
              exercise.is_signed = 0;
              practiceActivity.flag.setActivated(false);
              operateRecordPool(exercise);
            } else {
              ToastUtils.showLovelyToast(practiceActivity, practiceActivity.getString(R.string.cancel_flag_failed));
            }
          }

      @Override
      public void onFailed(Call<String> call, Throwable t) {
        super.onFailed(call, t);
        practiceActivity.dismissLoadingDialog();
        ToastUtils.showLovelyToast(practiceActivity, practiceActivity.getString(R.string.cancel_flag_failed));
      }
    });
  }
  /**
   * 对countPool进行判断操作，若不包含该题则添加
   */
  private void operateRecordPool(Exercise exercise) {
    ArrayList<String> countPool = NwnPracticeManager.getInstance().countPool;
    boolean containIt = false;
    // Linear scan by string question id, so each id is added to the pool at most once.
    for (String qId : countPool) {
      if (qId.equals(String.valueOf(exercise.question_id))) {
        containIt = true;
      }
    }
    if (!containIt) {
      NwnPracticeManager.getInstance().countPool.add(String.valueOf(exercise.question_id));
    }
    //满10存储做题记录
    if (NwnPracticeManager.getInstance().countPool.size() >= 10) {
      EventBus.getDefault().post(new SaveRecordEvent());
    }
  }
  /**
   * Navigation to the guide and answer card screens is left to subclasses.
   */
  public abstract void firstToGuideActivity();
  public abstract void showAnswerCard();
}
