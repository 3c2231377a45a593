/*
 * Static helpers that either post EventBus events to subscribers or build Intents with keyed
 * extras and start the matching activity. The receiving screens read back the same extra keys, so
 * keys and values here must match theirs. Camera and gallery launches go through a Fragment with
 * request codes 10001 and 10003, and results come back to that fragment's onActivityResult.
 * Real-paper practice is two hops: nwnDoPracticeFromRealPaper opens the notes screen with
 * practice_type 1, and nwnDoPracticeFromNotesBeforeAty forwards that type to the practice screen.
 */
package com.dalrotia.learningpackage.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.dalrotia.learningpackage.activitys.ErrorAnalysisPageActivity;
import com.dalrotia.learningpackage.activitys.ImagePagerActivity;
import com.dalrotia.learningpackage.activitys.LearnExerciseScoreReportActivity;
import com.dalrotia.learningpackage.activitys.LearnOldPaperScoreReportActivity;
import com.dalrotia.learningpackage.activitys.NwnNotesBeforeAnswerAty;
import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.beans.BookScoreReportArgument;
import com.dalrotia.learningpackage.beans.LearnBookScoreReportArgument;
import com.dalrotia.learningpackage.beans.LearnDoPaperArgment;
import com.dalrotia.learningpackage.beans.LearnOldScoreReportArgument;
import com.dalrotia.learningpackage.beans.NwnDoBookArgument;
import com.dalrotia.learningpackage.beans.NwnDoPaperArgument;
import com.dalrotia.learningpackage.beans.NwnPicInfo;
import com.dalrotia.learningpackage.beans.NwnQuestionAnalysisArgument;
import com.dalrotia.learningpackage.event.LearnRefreshPackageDetailList;
import com.dalrotia.learningpackage.event.NwnDoExerciseEvent;

import io.sentry.Sentry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NwnActionUtil {


    /**
     * 刷新列表
     */
    public static void refreshPackageDetailList() {
        // A new event object is posted on each call; only subscribers registered on the default
        // EventBus receive it.
        LearnRefreshPackageDetailList refreshPackageDetailList = new LearnRefreshPackageDetailList();
        EventBus.getDefault().post(refreshPackageDetailList);
    }

    /**
     * 跳转到练习成绩报告页面。
     *
     * @param context
     * @param bookScoreReportArgument
     */
    public static void exerciseBookScoreReport(Context context, LearnBookScoreReportArgument bookScoreReportArgument) {
        // The report screen reads this key; nwnExerciseBookScoreReport uses the same key with a
        // different argument type.
        Intent intent = new Intent(context, LearnExerciseScoreReportActivity.class);
        intent.putExtra("exercise_score_report_arg", bookScoreReportArgument);
        context.startActivity(intent);
    }


    /**
     * 通知。点击了非选项区域。
     */
    public static void onNotOptionAreaClick() {
        NwnDoExerciseEvent doExerciseEvent = new NwnDoExerciseEvent();
        // Type 0 marks a click outside the options; onSingleOptionItemClick posts the same event
        // class with type 1, so subscribers tell them apart by this field.
        doExerciseEvent.type = 0;
        EventBus.getDefault().post(doExerciseEvent);
    }

    /**
     * 查看图片大图。
     *
     * @param context
     * @param imgList
     * @param position
     */
    public static void viewImageDetail(Context context, List<String> imgList, int position) {

        // Each string is wrapped in an NwnPicInfo so the list can travel as a parcelable extra;
        // order is kept, so position still indexes the same image.
        ArrayList<NwnPicInfo> imgs = new ArrayList<>();
        for (String s : imgList) {
            NwnPicInfo picInfo = new NwnPicInfo();
            picInfo.setPic(s);
            imgs.add(picInfo);
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putParcelableArrayListExtra("pic_infos", imgs);
        // Index into imgList of the image shown first, e.g. 2 opens the third image.
        intent.putExtra("visible_item", position);
        context.startActivity(intent);
    }

    /**
     * 跳转到练习册做题页面。
     *
     * @param context
     * @param doBookArgument
     */
    public static void nwnDoPracticeFromBook(Context context, NwnDoBookArgument doBookArgument) {
        Intent intent = new Intent(context, NwnPracticeActivity.class);
        // 0 marks book practice; the real-paper path uses 1.
        intent.putExtra("practice_type", 0);
        intent.putExtra("book_practice_arguments", doBookArgument);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到练习成绩报告页面。
     *
     * @param arguments
     */
    public static void nwnExerciseBookScoreReport(Context context, BookScoreReportArgument arguments) {
        Intent intent = new Intent(context, LearnExerciseScoreReportActivity.class);
        intent.putExtra("exercise_score_report_arg", arguments);
        context.startActivity(intent);
    }


    /**
     * 跳转到题目解析页面。
     *
     * @param context
     */
    public static void nwnQuestionAnalysis(Context context, NwnQuestionAnalysisArgument argument) {
        Bundle extras = new Bundle();
        extras.putSerializable("question_ids", argument.getItems());
        extras.putInt("origin", argument.getOrigin());
        extras.putInt("begin_position", argument.getBeginPosition());
        extras.putBoolean("is_quwei_mock", argument.isQuweiMock());
        extras.putBoolean("is_evaluate", argument.isEvaluate());
        // Fixed channel value passed to the analysis page alongside the question ids.
        extras.putString("channel_key", "nwn_channel");
        Intent intent = new Intent(context, ErrorAnalysisPageActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * 调用系统相机拍照，照片保存到 imgPath。
     *
     * @param imgPath
     */
    public static void startSystemCamera(Fragment fragment, String imgPath) {
        File outputImage = new File(imgPath);
        // Missing folders are created first so the camera app has somewhere to write the file.
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(outputImage);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, outputImage.getAbsolutePath());
            // The fragment must be attached, since getActivity supplies the content resolver.
            imageUri = fragment.getActivity().getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 10001 identifies the photo result in the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 10001);
    }

    /**
     * 从系统相册选择图片。
     */

    public static void pickFromGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = {"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        // Request code 10003 identifies the gallery pick in the fragment's onActivityResult.
        fragment.startActivityForResult(
                intent,
                10003);
    }

    /**
     * 通知系统相册更新。
     *
     * @param context
     * @param fileUri
     */
    public static void notifySystemGallery(Context context, Uri fileUri) {
        try {
            // The file is copied into the media store with its file name as title, then a scan
            // broadcast is sent for the same Uri; any exception, such as a missing file, is
            // reported to Sentry and otherwise ignored.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), fileUri.getPath(),
                    new File(fileUri.getPath()).getName(), null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
        } catch (Exception e) {
            Sentry.capture(e);
        }
    }

    /**
     * 从 NwnNotesBeforeAnswerAty 进入做卷页面。
     *
     * @param notesBeforeAnswerAty
     * @param doPaperArgument
     */
    public static void nwnDoPracticeFromNotesBeforeAty(NwnNotesBeforeAnswerAty notesBeforeAnswerAty, NwnDoPaperArgument doPaperArgument) {
        // Forwards the type the notes screen was opened with, 1 when it came from
        // nwnDoPracticeFromRealPaper, falling back to 0 if absent.
        int practice_type = notesBeforeAnswerAty.getIntent().getIntExtra("practice_type", 0);
        Intent intent = new Intent(notesBeforeAnswerAty, NwnPracticeActivity.class);
        intent.putExtra("practice_type", practice_type);
        intent.putExtra("paper_practice_arguments", doPaperArgument);
        notesBeforeAnswerAty.startActivity(intent);
    }

    /**
     * 跳转到答题注意事项页面。
     *
     * @param context
     * @param doPaperArgument
     */
    public static void nwnDoPracticeFromRealPaper(Context context, LearnDoPaperArgment doPaperArgument) {
        Intent intent = new Intent(context, NwnNotesBeforeAnswerAty.class);
        // 真题答题type为1
        intent.putExtra("practice_type", 1);
        // The notes screen receives these values; redo_paper_enable is taken from
        // getAnswer_enable.
        intent.putExtra("paper_id", doPaperArgument.getExam_paper_id());
        intent.putExtra("origin", doPaperArgument.getOrigin());
        intent.putExtra("duration", doPaperArgument.getDuration());
        intent.putExtra("redo_paper_enable", doPaperArgument.getAnswer_enable());
        context.startActivity(intent);
    }

    /**
     * 到成绩报告页面。
     *
     * @param context
     * @param learnOldScoreReportArgument
     */
    public static void nwnToOldScoreReport(Context context, LearnOldScoreReportArgument learnOldScoreReportArgument) {
        Intent intent = new Intent(context, LearnOldPaperScoreReportActivity.class);
        // Only the duration is passed to the report screen.
        intent.putExtra("duration", learnOldScoreReportArgument.getDuration());
        context.startActivity(intent);
    }


    /**
     * 单选选中一个选项。
     */
    public static void onSingleOptionItemClick() {
        NwnDoExerciseEvent doExerciseEvent = new NwnDoExerciseEvent();
        // Type 1 marks a single-choice option selection, versus 0 for a click outside the options.
        doExerciseEvent.type = 1;
        EventBus.getDefault().post(doExerciseEvent);
    }


}
