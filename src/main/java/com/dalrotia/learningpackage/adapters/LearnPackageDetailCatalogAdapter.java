/*
 * Binds a learning package's catalog into a sectioned list: header rows show their text, and each
 * item row picks its icon, type label and click action from the catalog's module type. Type 1
 * opens a PDF screen, type 2 a video player, type 4 a paper and type 5 an exercise book, and other
 * types run the app-update utility. A click on a type 4 or 5 row first stores that row's catalog
 * and holder in fields. If a judge listener is set, the click only reports the menu id, and a
 * later jump() call picks up from the stored fields. jumpTest and jumpPaper both read those
 * fields, so they only work after such a click.
 */
package com.dalrotia.learningpackage.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.LearnExerciseBookActivity;
import com.dalrotia.learningpackage.activitys.LearnPdfShowActivity;
import com.dalrotia.learningpackage.activitys.VideoPlayActivity;
import com.dalrotia.learningpackage.beans.LearnDoPaperArgment;
import com.dalrotia.learningpackage.beans.LearnExerciseRequestArgment;
import com.dalrotia.learningpackage.beans.LearnOldScoreReportArgument;
import com.dalrotia.learningpackage.beans.LearnPackageDetailCatalog;
import com.dalrotia.learningpackage.beans.LearnPackageDetailCatalogHeader;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.utils.NwnActionUtil;
import com.dalrotia.learningpackage.utils.NwnUpdateAppUtils;

import java.util.List;

public class LearnPackageDetailCatalogAdapter extends BaseSectionQuickAdapter<LearnPackageDetailCatalogHeader, BaseViewHolder> {

    /**
     * Package id given at construction; jumpTest sends it to the exercise book as a string.
     */
    private int learnPackageId;
    /**
     * When non-null, this listener takes over type 4 and 5 clicks, so navigation waits until
     * jump() is called.
     */
    private OnJudgePackageListener onJudgePackageListener;
    /**
     * Holder of the last clicked type 4 or 5 row; null until such a click, and jumpTest starts its
     * activity from this holder's context.
     */
    private BaseViewHolder mHelper;
    /**
     * Catalog of the last clicked type 4 or 5 row, set together with mHelper; jump() does nothing
     * while it is null.
     */
    private LearnPackageDetailCatalog mCatalog;

    /**
     * The raw data list is expected to hold LearnPackageDetailCatalogHeader entries, both section
     * headers and wrapped catalog items.
     */
    public LearnPackageDetailCatalogAdapter(int layoutResId, int sectionHeadResId, List data, int learnPackageId) {
        super(layoutResId, sectionHeadResId, data);
        this.learnPackageId = learnPackageId;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LearnPackageDetailCatalogHeader item) {
        // Section header rows only show the header's text.
        helper.setText(R.id.catalog_header_desc,item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, LearnPackageDetailCatalogHeader item) {

        // For non-header rows the catalog entry is carried in the section wrapper's t field.
        final LearnPackageDetailCatalog catalog = item.t;

        // The module type picks the icon, label and click action; types 1, 2, 4 and 5 have their
        // own branches, and every other value goes to default.
        switch (catalog.getModule_type()) {
            case 1: // PDF
                helper.setImageResource(R.id.catalog_type_icon_desc, R.mipmap.ic_catalog_type_pdf);
                helper.setText(R.id.catalog_type_text_desc, helper.itemView.getContext().getString(R.string.catalog_type_pdf));
                helper.setText(R.id.catalog_name, catalog.getName());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The catalog URL goes in under both "shareUrl" and "url", and the name is
                        // also used as the share title. share_enable is passed on unchanged.
                        Intent intent = new Intent(mContext, LearnPdfShowActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putString("shareUrl", catalog.getUrl());
                        bundle.putString("url", catalog.getUrl());
                        bundle.putString("shareTitle", catalog.getName());
                        bundle.putInt("share_enable", catalog.getShare_enable());
                        intent.putExtras(bundle);
                        helper.itemView.getContext().startActivity(intent);
                    }
                });
                break;
            case 2: // 视频
                helper.setImageResource(R.id.catalog_type_icon_desc, R.mipmap.ic_catalog_type_video);
                helper.setText(R.id.catalog_type_text_desc, helper.itemView.getContext().getString(R.string.catalog_type_video));
                helper.setText(R.id.catalog_name, catalog.getName());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the PDF branch, this intent gets no NEW_TASK flag and is started
                        // from the adapter's mContext.
                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("video_name",catalog.getName());
                        bundle.putString("video_url",catalog.getUrl());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 4: // 试卷
                helper.setImageResource(R.id.catalog_type_icon_desc, R.mipmap.ic_catalog_type_lianxi);
                helper.setText(R.id.catalog_type_text_desc, mContext.getString(R.string.catalog_type_lianxi));
                helper.setText(R.id.catalog_name, catalog.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is stored before anything else so that a deferred jump() can
                        // replay this same paper.
                        mCatalog = catalog;
                        mHelper = helper;

                        if (onJudgePackageListener != null){
                            onJudgePackageListener.onJudge(catalog.getMenu_id());
                        } else {
                            // Only paper_pattern 1 opens the paper; any other value runs the app
                            // update instead.
                            if(catalog.getPaper_pattern()==1){
                                jumpPaper();
                            } else {
                                new NwnUpdateAppUtils(mContext).appUpdate();
                            }
                        }
                    }
                });
                break;
            case 5: // 习题
                helper.setImageResource(R.id.catalog_type_icon_desc, R.mipmap.ic_catalog_type_lianxi);
                helper.setText(R.id.catalog_type_text_desc, mContext.getString(R.string.catalog_type_lianxi));
                helper.setText(R.id.catalog_name, catalog.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Stored for the same reason as in the paper branch: jump() reads these
                        // fields later.
                        mCatalog = catalog;
                        mHelper = helper;

                        if (onJudgePackageListener != null){
                            onJudgePackageListener.onJudge(catalog.getMenu_id());
                        } else {
                            jumpTest();
                        }
                    }
                });
                break;
            // Any other module type, including 3, gets the generic icon and label, and its click
            // only runs the app update.
            default:
                helper.setText(R.id.catalog_type_text_desc, mContext.getString(R.string.catalog_type_xinzeng));
                helper.setText(R.id.catalog_name, catalog.getName());
                helper.setImageResource(R.id.catalog_type_icon_desc, R.mipmap.ic_catalog_type_xinzeng);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NwnUpdateAppUtils(mContext).appUpdate();
                    }
                });
                break;

        }
    }

    /**
     * Wraps only a duration; jumpPaper passes answer_time multiplied by 60.
     */
    private LearnOldScoreReportArgument createLearnOldScoreReportArgument(int duration) {
        LearnOldScoreReportArgument learnOldScoreReportArgument = new LearnOldScoreReportArgument();
        learnOldScoreReportArgument.setDuration(duration);
        return learnOldScoreReportArgument;
    }

    /**
     * Maps the paper fields onto the request: redo becomes answer_enable and answer_time becomes
     * duration.
     */
    private LearnDoPaperArgment createLearnDoPaperArgument(String exam_id, int redo, int origin, int answer_time) {
        LearnDoPaperArgment doPaperArgument = new LearnDoPaperArgment();
        doPaperArgument.setExam_paper_id(exam_id);
        doPaperArgument.setAnswer_enable(redo);
        doPaperArgument.setOrigin(origin);
        doPaperArgument.setDuration(answer_time);
        return doPaperArgument;
    }

    /**
     * Setting a non-null listener defers type 4 and 5 navigation to jump(); passing null goes back
     * to navigating right on click.
     */
    public void setOnJudgePackageListener(OnJudgePackageListener listener){

        onJudgePackageListener = listener;

    }

    /**
     * Replays the action of the last stored type 4 or 5 click; it is meant to be called after the
     * listener's onJudge. It does nothing if no such click happened, and it also does nothing for
     * other module types.
     */
    public void jump(){

        if(mCatalog != null){

            switch (mCatalog.getModule_type()){

                case 4:// 跳转试卷

                    if(mCatalog.getPaper_pattern()==1){
                        jumpPaper();
                    } else {
                        new NwnUpdateAppUtils(mContext).appUpdate();
                    }
                    break;
                case 5:// 跳转习题

                    jumpTest();
                    break;
            }

        }

    }

    /**
     * Opens the exercise book for the stored catalog with channel 2, this adapter's package id,
     * the catalog's practice id and an empty subtype id. It needs both mCatalog and mHelper to be
     * set.
     */
    private void jumpTest(){

        Intent intent = new Intent(mContext, LearnExerciseBookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        LearnExerciseRequestArgment learnExerciseRequestArgment = new LearnExerciseRequestArgment();
        learnExerciseRequestArgment.setChannel(2);
        learnExerciseRequestArgment.setPackage_id(String.valueOf(learnPackageId));
        learnExerciseRequestArgment.setPractice_id(mCatalog.getPractice_id());
        learnExerciseRequestArgment.setSubtype_id("");
        learnExerciseRequestArgment.setPracticeTitle(mCatalog.getName());

        intent.putExtra("book_practice_arguments", learnExerciseRequestArgment);
        mHelper.itemView.getContext().startActivity(intent);


    }

    /**
     * Writes the paper's origin, redo permission, id and title into the NwnPracticeManager
     * singleton, then either shows the previous report or starts a new attempt.
     */
    private void jumpPaper() {
        // 跳转试卷
        NwnPracticeManager.getInstance().setOrigin(1);
        NwnPracticeManager.getInstance().setNwn_redo_paper_enable(mCatalog.getAnswer_enable());
        NwnPracticeManager.getInstance().setPaperId(mCatalog.getExam_id());
        NwnPracticeManager.getInstance().setNwn_paper_title(mCatalog.getName());

        // A show_status of 1 opens the previous score report; any other value starts a new
        // attempt.
        if (mCatalog.getShow_status() == 1) {// 展示上次的答题报告
            LearnOldScoreReportArgument learnOldScoreReportArgument =
                    createLearnOldScoreReportArgument(mCatalog.getAnswer_time()*60);
            NwnActionUtil.nwnToOldScoreReport(mContext, learnOldScoreReportArgument);
        } else { // 开始新的答题流程
            LearnDoPaperArgment learnDoPaperArgment = createLearnDoPaperArgument(
                    mCatalog.getExam_id(),mCatalog.getAnswer_enable(),1,mCatalog.getAnswer_time()*60);
            NwnActionUtil.nwnDoPracticeFromRealPaper(mContext, learnDoPaperArgment);
        }
    }

    /**
     * Callback that receives a catalog's menu id when a type 4 or 5 row is clicked; the host calls
     * jump() when it wants to continue.
     */
    public interface OnJudgePackageListener{
        void onJudge(String id);
    }

}
