/*
 * Routes a push message received by the main screen to the page it names, keyed by the push type
 * string. Types 2, 3 and 4 (chapter exam, mock exam, practice) first fetch the user's exams,
 * intersect them with the pushed exam ids and ask the server which exam to use. The result is a
 * direct jump to the target, a dialog asking to switch exams, or a second call to handPushEvent
 * with switchTab set. Type 5 redeems a package and type 6 opens a web page. The fields carry state
 * between these asynchronous callbacks, so the second pass depends on what the first pass stored.
 */
package com.dalrotia.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseApplication;
import com.dalrotia.beans.CheckPushExamBean;
import com.dalrotia.beans.indexbean.MainTitleBean;
import com.dalrotia.beans.mainpagelist.ExerciseToDetail;
import com.dalrotia.beans.zxbean.ZxResponseBean;
import com.dalrotia.events.ChangeFragmentEvent;
import com.dalrotia.events.LearnPackageListEvent;
import com.dalrotia.events.MainPushEvent;
import com.dalrotia.events.UserMainTitleBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.learningpackage.activitys.LearnPackageDetailActivity;
import com.dalrotia.view.activity.MainActivity;
import com.dalrotia.view.activity.MessageHtmlActivity;
import com.dalrotia.view.activity.ModifyExamActivity;
import com.dalrotia.view.activity.evaluate.EvaluateExamActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseBookDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 处理主界面接收到的推送消息
 */

public class PushHandUtil {

    /**
     * Set from is_onsell in the last checkPushExam response. It starts false and
     * jumpExerciseBookDetail does nothing while it is false, so a practice jump needs that
     * response first.
     */
    private boolean mIsJump;
    /**
     * True when the server-chosen exam is in the checked list but none of the pushed exams was
     * already the user's. On the switchTab pass it makes appendExam add the exam instead of
     * jumping.
     */
    private boolean mIsAddExam;
    /**
     * Latest event passed to handPushEvent; updateUserExamEvent consumes it once and onDestroy
     * clears it.
     */
    private MainPushEvent mMainPushEvent;
    /**
     * Exam the push asks to move to; appendExam reads it and needs it non-null.
     */
    private MainTitleBean mModifyMainTitleBean;
    /**
     * First entry of the user's exam list from getUserArea, treated as the current exam.
     */
    private MainTitleBean mCurrentMainTitleBean;
    private MainActivity mActivity;

    public PushHandUtil(MainActivity mainActivity) {
        mActivity = mainActivity;
    }

    /**
     * Works in two passes. With switchTab false, the push starts the server checks or acts
     * directly. With switchTab true, set by checkoutPushExams or carried in by the caller, the
     * stored exam fields decide the final move. A null event or an empty type does nothing.
     */
    public void handPushEvent(MainPushEvent pushEvent) {
        if (pushEvent == null) {
            return;
        }
        mMainPushEvent = pushEvent;
        String pushType = mMainPushEvent.getType();
        if (!TextUtils.isEmpty(pushType)) {
            if (!mMainPushEvent.isSwitchTab()) {
                String url = mMainPushEvent.getUrl();
                switch (pushType) {
                    case "2": // 做章节考试
                    case "3": // 做模拟考试
                    case "4": // 做练习
                        modifyExamRule(mMainPushEvent);
                        break;
                    case "5": //增加套餐
                        addPackageToUser(url);
                        break;
                    case "6": // 跳转到url中的H5
                        // Brings up MainActivity and tab 0 first, then opens MessageHtmlActivity
                        // with the pushed url under the key "url".
                        exitActivity();
                        EventBus.getDefault().post(new ChangeFragmentEvent(0));
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        mActivity.toNextActivity(mActivity, MessageHtmlActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            } else {
                // Second pass: each of the three types shows tab 0 first. Unless appendExam runs,
                // a target exam that differs from the current one posts a UserMainTitleBean to
                // reload the title. Only when both exams are known and match, or either is
                // unknown, does the type-specific jump run.
                switch (pushType) {
                    case "2": // 做章节考试
                        switchTab(0);
                        if (mIsAddExam) {
                            appendExam();
                        } else {
                            // 要修改的考试与当前考试不同时, 通知更新用户考试
                            if (mModifyMainTitleBean != null && mCurrentMainTitleBean != null && !mModifyMainTitleBean.getExamId().equals(mCurrentMainTitleBean.getExamId())) {
                                // 发送重新加载用户信息的事件, 更新title中上个人专业
                                EventBus.getDefault().post(new UserMainTitleBean(mModifyMainTitleBean));
                            } else {
                                // Same exam, so chapter exams go to tab 1.
                                switchTab(1);
                            }
                        }
                        break;
                    case "3": // 做模拟考试
                        switchTab(0);
                        if (mIsAddExam) {
                            appendExam();
                        } else {
                            // 要修改的考试与当前考试不同时, 通知更新用户考试
                            if (mModifyMainTitleBean != null && mCurrentMainTitleBean != null && !mModifyMainTitleBean.getExamId().equals(mCurrentMainTitleBean.getExamId())) {
                                // 发送重新加载用户信息的事件, 更新title中上个人专业
                                EventBus.getDefault().post(new UserMainTitleBean(mModifyMainTitleBean));
                            } else {
                                exitActivity();
                                mActivity.toNextActivity(mActivity, EvaluateExamActivity.class);
                            }
                        }
                        break;
                    case "4": // 做练习
                        switchTab(0);
                        if (mIsAddExam) {
                            appendExam();
                        } else {
                            if (mModifyMainTitleBean != null && mCurrentMainTitleBean != null && !mModifyMainTitleBean.getExamId().equals(mCurrentMainTitleBean.getExamId())) {
                                // 发送重新加载用户信息的事件, 更新title中上个人专业
                                EventBus.getDefault().post(new UserMainTitleBean(mModifyMainTitleBean));
                            } else {
                                jumpExerciseBookDetail(mMainPushEvent);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * 推送过来之后进入考试修改规则
     *
     * @param event 主界面接受到的推送
     */
    public void modifyExamRule(final MainPushEvent event) {
        // 组装主界面头部考试列表数据
        List<MainTitleBean> pushList = new ArrayList<>();
        // 将推送过来的考试id数组字符串通过，分割
        String[] examIdArray = event.getExam_ids().split(",");
        // split drops trailing empty strings, so "12,,15," gives ["12","","15"] and the empty
        // entry is skipped below; "," alone gives a zero-length array and an empty pushList.
        if (examIdArray.length != 0) {
            // The array is stored on the event, which travels on to the later callbacks and the
            // dialog intent.
            event.setExamArray(examIdArray);
            for (int i = 0; i < event.getExamArray().length; i++) {
                if (!TextUtils.isEmpty(event.getExamArray()[i])) {
                    MainTitleBean mainExam = new MainTitleBean();
                    mainExam.setExamId(event.getExamArray()[i]);
                    pushList.add(mainExam);
                }
            }
        }
        // The rest of the flow runs in the request callback, so this method returns before any
        // jump.
        getUserSelectExamList(pushList, event);
    }

    /**
     * 获取用户选择的考试列表
     *
     * @param pushList 考试id组装成的列表
     * @param event    消息推送事件
     */
    private void getUserSelectExamList(final List<MainTitleBean> pushList, final MainPushEvent event) {
        // The dialog is closed when either the success or the failure callback arrives.
        mActivity.showLoadingDialog();
        mActivity.callEnqueue(mActivity.getPelvavexApi().getUserArea(LoginUtils.getLoginUserId()),
                new SimpleCallBackA("exam") {
                    @Override
                    public void onSuccess(Call<String> call, int status, String message, String responseData) {
                        mActivity.dismissLoadingDialog();
                        if (status == 0) {
                            //NOTE 将获取的data字符串转化成List<MainTitleBean>
                            List<MainTitleBean> list = JsonTool.Gson2List(responseData,MainTitleBean.class);
                            //NOTE 用户当前考试
                            mCurrentMainTitleBean = list.get(0);
                            // Element 0 of the server list is taken as the current exam, so the
                            // list must be non-empty. contains here, like retainAll and indexOf
                            // later, matches exams through MainTitleBean equality.
                            if (!pushList.contains(list.get(0))) { //NOTE 推送列表不包含我的考试
                                //NOTE 拿到我的考试和推送考试的交集
                                list.retainAll(pushList);
                                // list has just been cut to the intersection by retainAll; for
                                // example, user [A,B,C] with push [B,D] leaves [B], and the
                                // current exam A is never in it.
                                switch (event.getType()) {
                                    case "2": // 做章节考试
                                    case "3": // 做模拟考试
                                        // 有交集时提示切换到交集中的考试, 否则检查推送考试
                                        if (!ListUtils.isEmpty(list)) {
                                            // 要做考试在该列表中选
                                            mModifyMainTitleBean = list.get(0);
                                            // The first shared exam becomes the switch target, and
                                            // the user is asked to switch without a server check.
                                            reminderModifyExam(mModifyMainTitleBean, event);
                                        } else {
                                            // No overlap, so list is empty here and
                                            // checkoutPushExams falls back to the pushed ids.
                                            checkoutPushExams(list, pushList, event, false);
                                        }
                                        break;
                                    case "4": // 做练习
                                        // Practice always goes through the server check so that
                                        // mIsJump gets set; intersect records whether any pushed
                                        // exam is already the user's.
                                        checkoutPushExams(list, pushList, event, !ListUtils.isEmpty(list));
                                        break;
                                }
                            } else {
                                // Here list is still the user's full exam list, not an
                                // intersection, so the practice check sends all of the user's exam
                                // ids.
                                if (event.getType().equals("4")) {
                                    checkoutPushExams(list, pushList, event, !ListUtils.isEmpty(list));
                                } else {
                                    // 列表包含我的考试id, 直接跳转 不提示
                                    jumpTarget(event);
                                }
                            }
                        }
                    }

                    // 请求失败
                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        // On failure only the dialog is closed and the push is dropped.
                        super.onFailed(errorCode, errorMessage);
                        mActivity.dismissLoadingDialog();
                    }
                });
    }

    /**
     * 检查推送过来的考试
     *
     * @param list      我的考试与推送考试的交集
     * @param pushList  所有需要推送的考试列表
     * @param event     消息推送事件
     * @param intersect 是否有交集 false则没有
     */
    private void checkoutPushExams(List<MainTitleBean> list, List<MainTitleBean> pushList, final MainPushEvent event, final boolean intersect) {
        StringBuilder examIdBuilder = new StringBuilder();
        // Ids sent for checking are the intersection if it is non-empty, else all pushed ids, else
        // the current exam alone, else an empty string.
        if (ListUtils.isEmpty(list) && ListUtils.isEmpty(pushList)) {
            if (mCurrentMainTitleBean != null) {
                examIdBuilder.append(mCurrentMainTitleBean.getExamId());
            }
        } else {
            if (ListUtils.isEmpty(list) && !ListUtils.isEmpty(pushList)) {
                list = pushList;
            }
            // Joins ids with commas and no trailing comma; exam ids 12 and 15 give "12,15".
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    examIdBuilder.append(list.get(i).getExamId());
                } else {
                    examIdBuilder.append(list.get(i).getExamId()).append(",");
                }
            }
        }
        // Effectively final copy, so the callback can search whichever list was actually sent.
        final List<MainTitleBean> finalList = list;
        mActivity.callEnqueue(mActivity.getPelvavexApi().checkPushExam(examIdBuilder.toString(), event.getTarget_id()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int status, String message, String responseData) {
                mActivity.dismissLoadingDialog();
                if (status == 0) {
                    // 解析responseData并且进行分类处理
                    CheckPushExamBean checkPushExamBean = JsonTool.Gson2Bean(responseData, CheckPushExamBean.class);
                    if (checkPushExamBean != null) {
                        // 在售时才允许跳转到练习本
                        if (1 == checkPushExamBean.getIs_onsell()) {
                            // Assigned before the exam id check below, so the on-sale flag updates
                            // even when the response names no exam.
                            mIsJump = true;
                        } else {
                            mIsJump = false;
                        }

                        // An empty or "0" exam id ends the flow without any jump.
                        if (TextUtils.isEmpty(checkPushExamBean.getExam_id()) || "0".equals(checkPushExamBean.getExam_id())) {
                            return;
                        }

                        if (mModifyMainTitleBean != null) {
                            mModifyMainTitleBean = null;
                        }

                        // A bare bean carrying only the returned id, used as the search key for
                        // indexOf.
                        mModifyMainTitleBean = new MainTitleBean();
                        mModifyMainTitleBean.setExamId(checkPushExamBean.getExam_id());
                        int index = finalList.indexOf(mModifyMainTitleBean);
                        if (index >= 0) {
                            // On a hit the list's own bean replaces the key and takes the server's
                            // exam name for the dialog.
                            mModifyMainTitleBean = finalList.get(index);
                            mModifyMainTitleBean.setExamName(checkPushExamBean.getExam_name());
                            // With no overlap, the chosen exam is one the user lacks, so a later
                            // switchTab pass will add it.
                            mIsAddExam = !intersect;
                            // If it differs from the current exam, the dialog asks the user first;
                            // otherwise the target opens directly.
                            if (!mModifyMainTitleBean.equals(mCurrentMainTitleBean)) {
                                reminderModifyExam(mModifyMainTitleBean, event);
                            } else {
                                jumpTarget(event);
                            }
                        } else {
                            // The exam is not among those sent, so handPushEvent runs again with
                            // switchTab set. There the ids of mModifyMainTitleBean and the current
                            // exam decide between reloading the title and jumping.
                            mIsAddExam = false;
                            event.setSwitchTab(true);
                            handPushEvent(event);
                        }
                    }
                }
            }

            // 请求失败
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                mActivity.dismissLoadingDialog();
            }
        });
    }

    /**
     * 提示修改考试对话框
     *
     * @param mainTitleBean 推送考试名称
     */
    private void reminderModifyExam(MainTitleBean mainTitleBean,MainPushEvent event) {
        // Built with the application context and FLAG_ACTIVITY_NEW_TASK. The exam name goes under
        // "exam" and the whole event under "main_push_event".
        Intent intent = new Intent(BaseApplication.getApplication(), ModifyExamActivity.class);
        intent.putExtra("exam", mainTitleBean.getExamName());
        intent.putExtra("main_push_event", event);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * 获取最新的考试列表事件
     *
     */
    public void updateUserExamEvent() {
        // Acts only on an event already in its switchTab pass: jumps to its target and clears it,
        // so a later call does nothing. An event still in its first pass is kept.
        if (mMainPushEvent != null) {
            if (mMainPushEvent.isSwitchTab()) {
                jumpTarget(mMainPushEvent);
                mMainPushEvent = null;
                return;
            }
        }
    }


    /**
     * 跳转到目标页面
     */
    private void jumpTarget(MainPushEvent event) {

        // Type 2 only switches to tab 1, types 3 and 4 open a new screen, and any other type does
        // nothing.
        switch (event.getType()) {
            case "2": // 做章节考试
                EventBus.getDefault().post(new ChangeFragmentEvent(1));
                break;
            case "3": // 做模拟考试
                exitActivity();
                EventBus.getDefault().post(new ChangeFragmentEvent(0));
                mActivity.toNextActivity(mActivity, EvaluateExamActivity.class);
                break;
            case "4": // 做练习
                jumpExerciseBookDetail(event);
                break;
        }
    }

    /**
     * 跳转到对应的练习本中去
     *
     * @param event 消息推送事件
     */
    private void jumpExerciseBookDetail(MainPushEvent event) {
        // Skipped when the last check reported the exam as not on sale, or when no check has
        // answered yet.
        if (mIsJump) {
            // 切换到首页
            exitActivity();
            switchTab(0);
            Bundle bundle = new Bundle();
            // The exercise book is identified by the push's target_id.
            ExerciseToDetail instence = new ExerciseToDetail(event.getTarget_id());
            bundle.putSerializable("exercise_item_detial", instence);
            mActivity.toNextActivity(mActivity, ExerciseBookDetailActivity.class, bundle);
        }
    }

    /**
     * 增加扫描后增加套餐、页面跳转
     *
     * @param data 推送中的套餐地址
     */
    private void addPackageToUser(String data) {
        // An empty url skips the request and shows no dialog.
        if (!TextUtils.isEmpty(data)) {
            mActivity.showLoadingDialog();
            mActivity.callEnqueue(mActivity.getPelvavexApi().zxingScan(LoginUtils.getLoginUserId(), data, LoginUtils.getLoginPhone()), new SimpleCallBackA() {
                @Override
                public void onSuccess(Call<String> call, int status, String message, String responseData) {
                    mActivity.dismissLoadingDialog();
                    if (status == 0 && !TextUtils.isEmpty(responseData)) {
                        ZxResponseBean zxResponseBean = JsonTool.Gson2Bean(responseData, ZxResponseBean.class);
                        if (zxResponseBean != null) {
                            ZxResponseBean.ParamBean param = zxResponseBean.getParam();
                            // Only a param type of 4 leads anywhere. Other types, an absent param
                            // or an unparsable body end silently once the dialog closes.
                            if (param != null && param.getType() == 4) {
                                exitActivity();
                                //切换到首页
                                EventBus.getDefault().post(new ChangeFragmentEvent(0));
                                int packageId = param.getPackage_id();
                                // 跳转到对应的套餐详情界面
                                Bundle bundle = new Bundle();
                                bundle.putInt("learn_package_id", packageId);
                                //NOTE 学习套餐时通知整个列表数据的更新
                                LearnPackageListEvent learnPackageEvent = new LearnPackageListEvent();
                                // Posted before the detail page opens so subscribers can refresh
                                // the package list.
                                EventBus.getDefault().post(learnPackageEvent);
                                mActivity.toNextActivity(mActivity, LearnPackageDetailActivity.class, bundle);
                            }
                        }
                    }
                }

                // 请求失败
                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    super.onFailed(errorCode, errorMessage);
                    mActivity.dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 增加考试到用户的考试列表中
     */
    private void appendExam() {
        // Reads mModifyMainTitleBean, so it must be set before the switchTab pass reaches here; no
        // loading dialog is shown for this request.
        mActivity.callEnqueue(mActivity.getPelvavexApi().setUserExam(LoginUtils.getLoginUserId(), mModifyMainTitleBean.getExamId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int status, String message, String responseData) {
                if (status == 0) {
                    // 请求成功
                    MainTitleBean mainTitleBean = JsonTool.Gson2Bean(responseData, MainTitleBean.class);
                    // 刷新我的考试列表事件
                    EventBus.getDefault().post(mainTitleBean);
                }
            }

            // 请求失败
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // Failure is left to the base callback, so the exam is not added and nothing else
                // happens.
                super.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 回到主界面
     */
    private void exitActivity() {
        // Starts MainActivity through the activity's own helper; callers use it before posting tab
        // changes and opening targets.
        mActivity.toNextActivity(mActivity, MainActivity.class);
    }

    /**
     * 切换tab
     *
     * @param position 标志
     */
    private void switchTab(int position) {
        // Posts the tab index as a ChangeFragmentEvent on the default EventBus for its
        // subscribers.
        EventBus.getDefault().post(new ChangeFragmentEvent(position));
    }

    /**
     * Clearing the stored event turns any later updateUserExamEvent call into a no-op.
     */
    public void onDestroy() {
        mMainPushEvent = null;
    }
}
