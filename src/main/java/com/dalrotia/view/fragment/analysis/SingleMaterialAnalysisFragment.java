/*
 * Shows the material of a data-analysis question in a split view, or an error page with a retry
 * action when the question carries no material. initData runs the base class setup first, then
 * picks which of the two views is visible and loads the material as rich text. Text sizes come
 * from the stored font setting and are applied again whenever a font-size event arrives. Retrying
 * posts a GetQuestionEvent on the default EventBus rather than reloading here.
 */
package com.dalrotia.view.fragment.analysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.events.analysis.GetQuestionEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;
import com.dalrotia.view.widget.SplitView;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;

import org.greenrobot.eventbus.EventBus;

/**
 * 资料分析题目: 有材料内容时显示材料, 否则显示错误页
 */
public class SingleMaterialAnalysisFragment extends BaseSubjectiveFragment {
    @BindView(R.id.split_view)
    SplitView splitView;
    @BindView(R.id.tv_material_des)
    TextView tvMaterialDes;
    @BindView(R.id.tv_material_content)
    TextView tvMaterialContent;
    @BindView(R.id.error_view)
    ViewErrorView errorView;

    /**
     * Stores the question and its position in the arguments under the keys "subjective" and
     * "position". Arguments kept in a Bundle survive the system recreating the fragment.
     */
    public static Fragment newInstance(MyPaperNoLevelListDataDetail subjective, int position) {
        Bundle args = new Bundle();
        args.putSerializable("subjective", subjective);
        args.putInt("position", position);
        SingleMaterialAnalysisFragment fragment = new SingleMaterialAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SingleMaterialAnalysisFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_single_material_analysis;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The base setup must run first, because subjectiveData is read only after it.
        super.initData();
        String material_content = subjectiveData.getMaterial_content();
        // TextUtils.isEmpty treats null and empty alike, so a missing material and an empty one
        // both show the error page.
        if (!TextUtils.isEmpty(material_content)) {
            errorView.setVisibility(View.GONE);
            splitView.setVisibility(View.VISIBLE);
            RichTextUtil.load(mContext, StringLabelFixUtils.getStem(material_content), tvMaterialContent);
        }else {
            showErrorView(0);
        }
        // Font sizes are applied on both branches, even while the error page is showing.
        setTextSize();
    }

    @Override
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        super.onFontSizeChangeEvent(event);
        setTextSize();
    }

    @Override
    protected void setTextSize() {
        super.setTextSize();
        // The stored value is halved with integer division and applied in sp. For example, a
        // stored 35 gives 17, so the description is 17 sp and the content is 15 sp.
        int textSize = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2;
        tvMaterialContent.setTextSize(textSize - 2);
        tvMaterialDes.setTextSize(textSize);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    private void showErrorView(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        splitView.setVisibility(View.GONE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(v -> {
                    GetQuestionEvent getQuestionEvent = new GetQuestionEvent();
                    EventBus.getDefault().post(getQuestionEvent);
                });
        errorView.setConfig(emptyViewConfig.build());
    }
}
