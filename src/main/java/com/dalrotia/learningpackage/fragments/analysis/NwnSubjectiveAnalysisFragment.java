/*
 * Binds twelve views from the subjective-analysis layout: ten TextViews and two RecyclerViews.
 * initView only stores the references. initData and initListener have empty bodies, so this class
 * sets no text, adapter or listener, and the views show only what the layout itself defines.
 */
package com.dalrotia.learningpackage.fragments.analysis;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseFragment;

/**
 * Description: 开放解析
 */
public class NwnSubjectiveAnalysisFragment extends NwnBaseFragment {

    private TextView tvMaterialExerciseTitle;
    private TextView tvMaterial;
    private TextView tvReferenceAnswer;
    private TextView tvReferenceAnswerDes;
    private TextView tvTrainOfThought;
    private RecyclerView rvTrainOfThought;
    private TextView tvAnalysis;
    private TextView tvAnalysisDes;
    private TextView tvKnowledgePoints;
    private RecyclerView rvKnowledgePoints;
    private TextView tvAbstract;
    private TextView tvAbstractDes;

    @Override
    protected int getLayout() {
        return R.layout.fragment_subjective_analysis_nwm;
    }

    @Override
    protected void initView() {
        // Each cast must match the view type that the layout declares for that id; a wrong type
        // throws ClassCastException while the fragment builds its views.
        tvMaterialExerciseTitle = (TextView) findViewById(R.id.tv_material_exercise_title);
        tvMaterial = (TextView) findViewById(R.id.tv_material);
        tvReferenceAnswer = (TextView) findViewById(R.id.tv_reference_answer);
        tvReferenceAnswerDes = (TextView) findViewById(R.id.tv_reference_answer_des);
        tvTrainOfThought = (TextView) findViewById(R.id.tv_train_of_thought);
        // Neither RecyclerView gets a layout manager or adapter here, so they show no items until
        // some other code supplies both.
        rvTrainOfThought = (RecyclerView) findViewById(R.id.rv_train_of_thought);
        tvAnalysis = (TextView) findViewById(R.id.tv_analysis);
        tvAnalysisDes = (TextView) findViewById(R.id.tv_analysis_des);
        tvKnowledgePoints = (TextView) findViewById(R.id.tv_knowledge_points);
        rvKnowledgePoints = (RecyclerView) findViewById(R.id.rv_knowledge_points);
        tvAbstract = (TextView) findViewById(R.id.tv_abstract);
        tvAbstractDes = (TextView) findViewById(R.id.tv_abstract_des);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
