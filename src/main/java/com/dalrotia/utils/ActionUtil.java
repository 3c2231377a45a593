/*
 * Static helpers that open the app's screens and send its events. Most methods build an Intent,
 * put string-keyed extras that the target screen reads, and start it, sometimes for a result under
 * a fixed request code. Others post EventBus events that subscribers act on. The camera, crop and
 * gallery entry points share private builders for their Intents. Shared state is used in two
 * places: showSearchResult fills the static SearchResult.searchResultList before it opens the
 * result screen, and examFinish reads the current values from the PracticeManager singleton.
 */
package com.dalrotia.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.SystemUtils;
import com.dalrotia.beans.DoBookArgument;
import com.dalrotia.beans.DoPaperArgument;
import com.dalrotia.beans.DoShenLunArgument;
import com.dalrotia.beans.PicInfo;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.beans.searchresult.SearchResult;
import com.dalrotia.beans.searchresult.SearchResultBean;
import com.dalrotia.beans.shenlun.ShenLunArgument;
import com.dalrotia.beans.shenlun.ShenLunNotesBeforeArgument;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.events.ExamFinishUpEvent;
import com.dalrotia.events.MockJoinedExamEvent;
import com.dalrotia.learningpackage.event.LearnRefreshPackageDetailList;
import com.dalrotia.lib_share.fragment.ShareSelectDialogFragment;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.BookScoreReportArgument;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.DataContrastActivity;
import com.dalrotia.view.activity.DocumentShowActivity;
import com.dalrotia.view.activity.ErrorAnalysisPage;
import com.dalrotia.view.activity.ImagePagerActivity;
import com.dalrotia.view.activity.chooseexam.ChooseExamActivity;
import com.dalrotia.view.activity.evaluate.MixedEvaluateNotesBeforeActivity;
import com.dalrotia.view.activity.evaluate.XingceEvaluateNotesBeforeActivity;
import com.dalrotia.view.activity.exercisebook.AiExerciseScoreReportActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseScoreReportActivity;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;
import com.dalrotia.view.activity.mockExam.MockExamScoreReportActivity;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;
import com.dalrotia.view.activity.search.SearchResultActivity;
import com.dalrotia.view.activity.shenlun.ShenLunAnalysisActivity;
import com.dalrotia.view.activity.shenlun.ShenLunNotesBeforeActivity;
import com.dalrotia.view.activity.shenlun.ShenLunPracticeActivity;
import com.dalrotia.view.activity.shenlun.ShenLunReportActivity;
import com.dalrotia.view.activity.shenlun.mock.MockShenLunAnalysisActivity;
import com.dalrotia.view.activity.shenlun.mock.MockShenLunCameraInputTipsActivity;
import com.dalrotia.view.activity.shenlun.mock.MockShenLunHFJGActivity;
import com.dalrotia.view.activity.shenlun.mock.MockShenLunNotesBeforeActivity;
import com.dalrotia.view.activity.shenlun.mock.MockShenLunPracticeActivity;
import com.dalrotia.view.activity.shenlun.mock.MockShenLunReportActivity;
import com.dalrotia.view.activity.youke.LocalDownLoadActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.sentry.Sentry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description 需要公共跳转或调用的类和方法记录处
 */

public class ActionUtil {

    /**
     * Every member is static and there are no fields, so an instance holds no state.
     */
    public ActionUtil() {
    }

    ////////////////////////////////////真题//////////////////////////////////////////////////

    /**
     * 选择对比目标
     */
    public static void mockDetailChangeCompareTarget(MockExamDetailActivity activity) {
        // DataContrastActivity gets the caller's name in data_report_flag. Its result returns to
        // this activity's onActivityResult under request code 1000, which changeCompareTarget also
        // uses from a different activity.
        Intent intent = new Intent(activity, DataContrastActivity.class);
        intent.putExtra("data_report_flag", "MockExamDetailActivity");
        activity.startActivityForResult(intent, 1000);
    }

    ////////////////////////////////////练题本//////////////////////////////////////////////////

    /**
     * 进入练题界面
     */
    public static void doPracticeFromBook(Context context, DoBookArgument doBookArgument) {
        // The book and AI book paths use the same arguments key and differ only in practice_type,
        // 0 here and 6 below.
        Intent intent = new Intent(context, PracticeActivity.class);
        intent.putExtra("practice_type", 0);
        intent.putExtra("book_practice_arguments", doBookArgument);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity, for example
        // an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 创建练题
     */
    public static void doPracticeFromAiBook(Context context, DoBookArgument doBookArgument) {
        Intent intent = new Intent(context, PracticeActivity.class);
        // Same as doPracticeFromBook except practice_type 6, which PracticeActivity reads to tell
        // the two book flows apart.
        intent.putExtra("practice_type", 6);
        intent.putExtra("book_practice_arguments", doBookArgument);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No NEW_TASK flag is set here, so the context passed in should be an Activity.
     */
    public static void exerciseBookScoreReport(Context context, BookScoreReportArgument bookScoreReportArgument) {
        //跳转报告页
        Intent intent = new Intent(context, ExerciseScoreReportActivity.class);
        // ExerciseScoreReportActivity and AiExerciseScoreReportActivity read the argument under
        // the same key.
        intent.putExtra("exercise_score_report_arg", bookScoreReportArgument);
        context.startActivity(intent);
    }

    /**
     * 练题本报告
     */
    public static void exerciseAIBookScoreReport(Context context, BookScoreReportArgument bookScoreReportArgument) {
        //跳转报告页
        Intent intent = new Intent(context, AiExerciseScoreReportActivity.class);
        intent.putExtra("exercise_score_report_arg", bookScoreReportArgument);
        context.startActivity(intent);
    }

    ////////////////////////////////////历年真题//////////////////////////////////////////////////

    /**
     * 跳转到历年真题
     */
    public static void doPracticeFromRealPaper(Context context, int paperId, int orgin) {
        // Real papers go to the notes-before screen first with practice_type 1.
        // doPracticeFromNotesBeforeAty later copies that type onward to PracticeActivity.
        Intent intent = new Intent(context, NotesBeforeAnswerAty.class);
        intent.putExtra("practice_type", 1);
        intent.putExtra("paper_id", paperId);
        // The parameter orgin is stored under the key "origin", which the other entry points also
        // use.
        intent.putExtra("origin", orgin);
        context.startActivity(intent);

    }

    ////////////////////////////////////模拟考试//////////////////////////////////////////////////

    public static void doPracticeFromMockPaper(Context context, String mockId, int paperId, String mock_subject_id, int origin, int attribute) {
        // Calls the full overload with startTime and endTime both 0, for callers that have no exam
        // window.
        doPracticeFromMockPaper(context, mockId, paperId, mock_subject_id, origin, attribute, 0, 0);
    }

    //从模拟考试入口跳转
    public static void doPracticeFromMockPaper(Context context, String mockId, int paperId, String mockSubjectId, int origin, int attribute, long startTime, long endTime) {
        Intent intent = new Intent(context, NotesBeforeAnswerAty.class);
        // Mock papers use practice_type 3, which reaches PracticeActivity through
        // doPracticeFromNotesBeforeAty just as type 1 does.
        intent.putExtra("practice_type", 3);
        intent.putExtra("paper_id", paperId);
        intent.putExtra("mock_id", mockId);
        intent.putExtra("mock_subject_id", mockSubjectId);
        intent.putExtra("origin", origin);
        intent.putExtra("attribute", attribute);
        // Both times are put as long extras, so the target must read them with getLongExtra.
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        context.startActivity(intent);
    }

    ////////////////////////////////////行测评价&混合评价//////////////////////////////////////////////////

    /**
     * 从答题须知页进入答题页
     */
    public static void doPracticeFromNotesBeforeAty(NotesBeforeAnswerAty activity, DoPaperArgument doPaperArgument) {
        // Reads the type from the Intent that opened the notes screen, with 0 as the default. For
        // example, a launch from doPracticeFromMockPaper carries 3, so PracticeActivity receives
        // practice_type 3.
        int type = activity.getIntent().getIntExtra("practice_type", 0);
        Intent intent = new Intent(activity, PracticeActivity.class);
        intent.putExtra("practice_type", type);
        // The title goes under the key "pager_title", spelled as it stands, and the whole argument
        // is passed as well.
        intent.putExtra("pager_title", doPaperArgument.getPaperTitle());
        intent.putExtra("paper_practice_arguments", doPaperArgument);
        activity.startActivity(intent);
    }

    /**
     * 行测评价去答题
     */
    public static void xingceEvaluateFromNotesBeforeAty(XingceEvaluateNotesBeforeActivity activity, DoPaperArgument doPaperArgument) {
        // The default here is 4, used when the Intent that opened the evaluation notes screen has
        // no practice_type.
        int type = activity.getIntent().getIntExtra("practice_type", 4);
        Intent intent = new Intent(activity, PracticeActivity.class);
        intent.putExtra("practice_type", type);
        intent.putExtra("pager_title", doPaperArgument.getPaperTitle());
        intent.putExtra("paper_practice_arguments", doPaperArgument);
        activity.startActivity(intent);
    }

    /**
     * 混合评价笔记去答题
     */
    public static void mixedEvaluateFromNotesBeforeAty(MixedEvaluateNotesBeforeActivity activity, DoPaperArgument doPaperArgument) {
        Intent intent = new Intent(activity, PracticeActivity.class);
        // Mixed evaluation always uses type 5 and passes no title extra, unlike the two methods
        // above.
        intent.putExtra("practice_type", 5);
        intent.putExtra("paper_practice_arguments", doPaperArgument);
        activity.startActivity(intent);
    }

    ////////////////////////////////////申论//////////////////////////////////////////////////

    /**
     * 去申论答题
     */
    public static void shenlunPracticeFromNotesBefore(ShenLunNotesBeforeActivity activity, DoShenLunArgument doShenLunArgument) {
        // Regular and mock essay practice use the same extra key and differ only in the target
        // activity.
        Intent intent = new Intent(activity, ShenLunPracticeActivity.class);
        intent.putExtra("shenlun_practice_arguments", doShenLunArgument);
        activity.startActivity(intent);
    }

    /**
     * 去申论模考答题
     */
    public static void mockShenlunPracticeFromNotesBefore(MockShenLunNotesBeforeActivity activity, DoShenLunArgument doShenLunArgument) {
        // The argument goes under the same key that shenlunHFJG uses for MockShenLunHFJGActivity.
        Intent intent = new Intent(activity, MockShenLunPracticeActivity.class);
        intent.putExtra("shenlun_practice_arguments", doShenLunArgument);
        activity.startActivity(intent);
    }

    ////////////////////////////////////公共代码段//////////////////////////////////////////////////

    /**
     * 未点到选项事件
     */
    public static void onNotOptionAreaClick() {
        DoExerciseEvent doExerciseEvent = new DoExerciseEvent();
        // type 0 marks a tap outside the options, and onSingleOptionItemClick sends 1.
        // DoExerciseEvent subscribers branch on this value.
        doExerciseEvent.type = 0;
        EventBus.getDefault().post(doExerciseEvent);
    }

    /**
     * 某个选项被点事件
     */
    public static void onSingleOptionItemClick() {
        DoExerciseEvent doExerciseEvent = new DoExerciseEvent();
        doExerciseEvent.type = 1;
        EventBus.getDefault().post(doExerciseEvent);
    }

    /**
     * 题目解析
     */
    public static void questionAnalysis(Context context, QuestionAnalysisArgument analysisArgument) {
        Bundle bundle = new Bundle();
        // The items are stored with putSerializable, so ErrorAnalysisPage must read them with
        // getSerializable under "question_ids".
        bundle.putSerializable("question_ids", analysisArgument.getItems());
        bundle.putInt("origin", analysisArgument.getOrigin());
        bundle.putInt("begin_position", analysisArgument.getBeginPosition());
        bundle.putBoolean("is_quwei_mock", analysisArgument.isQuweiMock());
        bundle.putBoolean("is_evaluate", analysisArgument.isEvaluate());
        // The submit time is stored as a long, so the reader must use getLong.
        bundle.putLong("submit_time", analysisArgument.getSubmit_time());
        Intent intent = new Intent(context, ErrorAnalysisPage.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 申论题目解析
     */
    public static void shenLunQuestionAnalysis(Context context, QuestionAnalysisArgument analysisArgument) {
        Bundle bundle = new Bundle();
        // The essay analysis screen gets only the start position and a JSON url. None of the other
        // argument fields are passed.
        bundle.putInt("begin_position", analysisArgument.getBeginPosition());
        bundle.putString("url", analysisArgument.getJsonUrl());
        Intent intent = new Intent(context, ShenLunAnalysisActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 模拟申论题目解析
     */
    public static void mockShenLunQuestionAnalysis(Context context, QuestionAnalysisArgument analysisArgument) {
        Bundle bundle = new Bundle();
        // Unlike the two analysis methods above, the mock essay analysis passes the whole argument
        // as one Serializable and does not split it into fields.
        bundle.putSerializable("question_analysis_arg", analysisArgument);
        Intent intent = new Intent(context, MockShenLunAnalysisActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 考试行为完结事件
     */
    public static void examFinish() {
        ExamFinishUpEvent examFinishUpEvent = new ExamFinishUpEvent();
        // All three values are read from the PracticeManager singleton at call time, so the event
        // carries whatever exam that singleton currently holds.
        examFinishUpEvent.setMock_subject_id(PracticeManager.getInstance().getMockSubjectId());
        examFinishUpEvent.setOrigin(PracticeManager.getInstance().getOrigin());
        examFinishUpEvent.setExamPaperId(PracticeManager.getInstance().getExamPaperId());
        EventBus.getDefault().post(examFinishUpEvent);
    }

    //刷新课程包详情页数据
    public static void refreshPackageDetailList() {
        // The event has no payload. Posting it is enough to tell subscribers to reload the package
        // detail list.
        LearnRefreshPackageDetailList li = new LearnRefreshPackageDetailList();
        EventBus.getDefault().post(li);
    }

    /**
     * 图片预览
     */
    public static void viewImageDetail(Context context, List<String> imgUrls, int position) {
        // Each URL is wrapped in a PicInfo, keeping the order, so position indexes the same item
        // in both lists. A null list fails in the loop, and an empty list opens the pager with no
        // pictures.
        ArrayList<PicInfo> urls = new ArrayList<>();
        for (String picurl : imgUrls) {
            PicInfo info = new PicInfo();
            info.setPic(picurl);
            urls.add(info);
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // PicInfo must be Parcelable because the list goes through putParcelableArrayListExtra.
        intent.putParcelableArrayListExtra("pic_infos", urls);
        intent.putExtra("visible_item", position);
        context.startActivity(intent);
    }

    /**
     * 行测模拟考试报告 - 选择对比目标
     */
    public static void changeCompareTarget(MockExamScoreReportActivity activity) {
        Intent intent = new Intent(activity, DataContrastActivity.class);
        // Same request code 1000 as mockDetailChangeCompareTarget; this caller uses the flag
        // "mockExamScoreReport" instead.
        intent.putExtra("data_report_flag", "mockExamScoreReport");
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * 申论报告
     */
    public static void shenlunScoreReport(Context activity, ShenLunArgument shenLunArgument) {
        Intent intent = new Intent(activity, ShenLunReportActivity.class);
        // getOrgin and getOrgin_id are stored under the keys "origin" and "origin_id", as the
        // getter names stand.
        intent.putExtra("channel_key", shenLunArgument.getChannel());
        intent.putExtra("origin", shenLunArgument.getOrgin());
        intent.putExtra("origin_id", shenLunArgument.getOrgin_id());
        activity.startActivity(intent);
    }

    /**
     * 申论模考报告
     */
    public static void mockShenLunScoreReport(Context activity, ShenLunArgument shenLunArgument) {
        Intent intent = new Intent(activity, MockShenLunReportActivity.class);
        // The mock report is identified by paper_id and record_sub_id, not by the channel and
        // origin_id used by shenlunScoreReport.
        intent.putExtra("origin", shenLunArgument.getOrgin());
        intent.putExtra("paper_id", shenLunArgument.getPaper_id());
        intent.putExtra("record_sub_id", shenLunArgument.getRecordSubId());
        activity.startActivity(intent);
    }

    /********************************************************************************************************************************/
    /********************************************************************************************************************************/
    ///////////////////////////////////// 系统相册/相机配置
    /**
     * 创建intent 用于启动系统相机
     *
     * @param fragment 发起请求的容器
     * @param imgPath  临时存储路径
     */
    public static void startSystemCamera(final Fragment fragment, String imgPath) {
        // With EXTRA_OUTPUT set, the camera writes the full photo to the given Uri, and the caller
        // reads it from there after result code 10001.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createUriForSystemCamera(fragment.getActivity(), imgPath));
        // Starting from the fragment sends the result to the fragment's onActivityResult, not to
        // its activity's.
        fragment.startActivityForResult(intent, 10001);
    }

    public static void startSystemCamera(final FragmentActivity activity, String imgPath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createUriForSystemCamera(activity, imgPath));
        // Activity version of the same flow, with the result going to the activity under request
        // code 10001.
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * 创建系统相机拍摄照片的路径
     * 小于android7.0 返回本地文件路径
     * 大于等于android7.0 返回共享路径
     */
    private static Uri createUriForSystemCamera(final FragmentActivity activity, String imgPath) {
        Uri imgUri;
        // imgPath must name a file inside a directory, because getParentFile is dereferenced
        // without a null check.
        File file = new File(imgPath);
        if (!file.getParentFile().exists()) {
            // The parent folders are created first so the camera app can write the file at
            // imgPath.
            file.getParentFile().mkdirs();
        }
        //android版本判断
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imgUri = Uri.fromFile(file);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            imgUri = activity.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return imgUri;
    }


    /**
     * 裁切
     *
     * @param uri      待裁切图片
     * @param fragment 发起请求的容器
     * @param clazz    处理裁切的activity
     */
    public static void crop(final Uri uri, final Fragment fragment, Class clazz) {
        // The crop result goes to the fragment's onActivityResult under request code 10002.
        Intent intent = createIntentForCrop(uri, fragment.getContext(), clazz);
        fragment.startActivityForResult(intent, 10002);
    }


    public static void crop(Uri uri, FragmentActivity activity, Class clazz) {
        Intent intent = createIntentForCrop(uri, activity, clazz);
        //crop uri -> use target Activity do crop !
        activity.startActivityForResult(intent, 10002);
    }

    private static Intent createIntentForCrop(Uri uri, Context context, Class clazz) {
        // The output is always cropped.jpg in the cache folder, so each crop overwrites the file
        // from the previous one.
        Uri dest = Uri.fromFile(new File(SystemUtils.getCachePath(context), "cropped.jpg"));
        Intent intent = new Intent(context, clazz);
        // clazz must read "crop_source" and "crop_destination" and write its output to the
        // destination Uri.
        intent.putExtra("crop_source", uri);
        intent.putExtra("crop_destination", dest);
        return intent;
    }


    /********************************************************************************************************************************/
    /********************************************************************************************************************************/


    /**
     * 调用系统相册
     */
    public static void pickFromGallery(final Fragment fragment) {
        // The picked image returns to the fragment under request code 10003.
        fragment.startActivityForResult(createIntentForSystemGallery(), 10003);
    }

    public static void pickFromGallery(final FragmentActivity activity) {
        // Activity version of the gallery pick, which also uses request code 10003.
        activity.startActivityForResult(createIntentForSystemGallery(), 10003);
    }

    private static Intent createIntentForSystemGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= 19) {
            String[] mimeTypes = {"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        return intent;
    }

    /**
     * 刷新系统相册
     */
    public static void notifySystemGallery(Context context, Uri uri) {
        // A null Uri is ignored with no feedback.
        if (uri != null) {
            try {
                // The Uri path is treated as a file-system path. If it is empty or FileTool finds
                // no file there, the method returns without doing anything.
                String pathNew = uri.getPath();
                if (TextUtils.isEmpty(pathNew)) return;
                boolean fileIsExists = com.dalrotia.architecture.utils.FileTool.fileIsExists(pathNew);
                if (!fileIsExists) return;
                // insertImage copies the file into MediaStore, using the file name as the title.
                // The scan broadcast then asks the media scanner to index the original path.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), uri.getPath(), new File(uri.getPath()).getName(), null);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e) {
                // Any exception is reported to Sentry with a message and then swallowed, so the
                // caller gets no signal that it failed.
                Sentry.capture("通知刷新相册异常" + e);
            }
        }
    }

    /********************************************************************************************************************************/

    /**
     * 搜索结果展示
     *
     * @param activity          【请求】的activity
     * @param searchResultBeans 【处理】后的搜索结果结构实体
     */
    public static void showSearchResult(AppCompatActivity activity, List<SearchResultBean> searchResultBeans) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        // The list is filled before the activity starts so SearchResultActivity can read it from
        // static state. This method only appends and does not clear the list.
        SearchResult.searchResultList.addAll(searchResultBeans);
        activity.startActivity(intent);
        // Finishing the requesting activity means the back button from the results skips past it.
        activity.finish();
    }


    /********************************************************************************************************************************/

    public static void shenlunNotesBefore(AppCompatActivity activity, int paper_id, int repeat) {
        Intent intent = new Intent(activity, ShenLunNotesBeforeActivity.class);
        intent.putExtra("paper_id", paper_id);
        // The int repeat is sent under "is_repeat", so the target must read it with getIntExtra
        // and not as a boolean.
        intent.putExtra("is_repeat", repeat);
        activity.startActivity(intent);
    }

    /********************************************************************************************************************************/

    /**
     * 刷新mockIndexPage
     */
    public static void refreshMockIndexPage() {
        MockJoinedExamEvent mockJoinedExamEvent = new MockJoinedExamEvent();
        // The refresh type string "refresh_mock_index" tells MockJoinedExamEvent subscribers which
        // kind of refresh to run.
        mockJoinedExamEvent.setMockRefreshType("refresh_mock_index");
        EventBus.getDefault().post(mockJoinedExamEvent);
    }

    /**
     * 申论模考答题须知
     */
    public static void mockShenlunNotesBefore(AppCompatActivity activity, ShenLunNotesBeforeArgument argument) {
        Intent intent = new Intent(activity, MockShenLunNotesBeforeActivity.class);
        intent.putExtra("shenlun_notesbefore_arg", argument);
        activity.startActivity(intent);
    }

    /**
     * 展示更改字体大小弹框
     */
    public static void changeFontSize(AppCompatActivity activity) {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(activity);
        // The listener turns the chosen size into a FontSizeChangeEvent. The dialog changes
        // nothing itself; subscribers apply the size.
        fontSizeDialog.setOnSizeSelectedListener(new FontSizeDialog.OnSizeSelectedListener() {
            @Override
            public void onSizeSelected(FontSizeDialog.Size size) {
                FontSizeChangeEvent fontSizeChangeEvent = new FontSizeChangeEvent();
                fontSizeChangeEvent.setSize(size);
                EventBus.getDefault().post(fontSizeChangeEvent);
            }
        });
        // The dialog is shown right away. The event is posted only when the user picks a size.
        fontSizeDialog.show();
    }


    //考试添加
    public static void addExam(Context context, AddExamArgument addExamArgument) {
        Intent intent = new Intent(context, ChooseExamActivity.class);
        // AddExamArgument is passed whole under "add_exam_argument" for ChooseExamActivity to
        // read.
        intent.putExtra("add_exam_argument", addExamArgument);
        context.startActivity(intent);
    }

    public static void shenlunHFJG(AppCompatActivity activity, DoShenLunArgument doShenLunArgument, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {
        Intent intent = new Intent(activity, MockShenLunHFJGActivity.class);
        intent.putExtra("shenlun_practice_arguments", doShenLunArgument);
        // The ArrayList goes through putExtra(String, Serializable), so every ShenLunExercise in
        // it must also be serializable for the Intent to be written.
        intent.putExtra("shenlun_exercise", shenLunExercises);
        activity.startActivity(intent);
    }

    public static void cameraInputTips(MockShenLunPracticeActivity activity, int requestCode) {
        Intent intent = new Intent(activity, MockShenLunCameraInputTipsActivity.class);
        // The caller chooses the request code and must use the same value in its onActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    //跳转pdf阅读页
    public static void toPdfView(Activity mContext, CourseListBean courseListBean) {
        // The storage permission group is requested at runtime. The PDF screen opens only in the
        // onGranted callback, and nothing runs until start() is called.
        AndPermission.with(mContext).runtime().permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale()).onGranted(rs -> {
            Intent intent = new Intent(mContext, DocumentShowActivity.class);
            intent.putExtra("pdf_course_list", courseListBean);
            mContext.startActivity(intent);
        })
                .onDenied(rs -> {
                    // A plain denial is ignored. Only a permanent ("always denied") refusal shows
                    // a dialog, since only a settings change can grant the permission then.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, rs)) {
                        List<String> permissionNames = Permission.transformText(mContext, rs);
                        // Names the denied permissions in the rationale string, joining them with
                        // an empty separator.
                        String tip = mContext.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));
                        PermissionSkipUtils.getSingleInstance().showPermissionDialog(tip, mContext);
                    }
                }).start();
    }

    //跳转本地缓存页面
    public static void toLocalDownload(Context context) {
        Intent intent = new Intent(context, LocalDownLoadActivity.class);
        context.startActivity(intent);
    }


    /**
     * 调起分享选择
     */
    public static void jumpShare(String url, FragmentManager fragmentManager) {
        // An empty path or a missing file gives a toast and stops before any dialog is created.
        if (TextUtils.isEmpty(url) || !FileTool.fileIsExists(url)) {
            ToastUtils.showToast(UIUtils.getString(R.string.file_does_not_exist));
            return;
        }
        ShareSelectDialogFragment shareSelectDialogFragment = new ShareSelectDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("file_path", url);
        // The content type is fixed to application/pdf, so whatever file is at url is shared as a
        // PDF.
        arg.putString("content_type", "application/pdf");
        shareSelectDialogFragment.setArguments(arg);
        // The dialog reads file_path and content_type from its arguments and is shown under a
        // fixed tag.
        shareSelectDialogFragment.show(fragmentManager, "shareSelectDialogFragment");
    }
}
