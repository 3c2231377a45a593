/*
 * Connects the views in the BaseSubjectiveFragment layout to that fragment's fields, and later
 * releases them. The constructor looks up each id in the given root view and assigns it to the
 * matching field. unbind sets every field back to null and clears the stored target, so the views
 * can be released once the fragment's view is gone.
 */
package com.dalrotia.view.fragment.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class BaseSubjectiveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its value is what tells the binding whether
   * it has already been cleared.
   */
  private BaseSubjectiveFragment target;

  @UiThread
  public BaseSubjectiveFragment_ViewBinding(BaseSubjectiveFragment target, View source) {
    this.target = target;

    target.tvMaterialExerciseTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_exercise_title, "field 'tvMaterialExerciseTitle'", TextView.class);
    target.tvAnswerPrompt = Utils.findRequiredViewAsType(source, R.id.tv_answer_prompt, "field 'tvAnswerPrompt'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.tvReferenceAnswer = Utils.findRequiredViewAsType(source, R.id.tv_reference_answer, "field 'tvReferenceAnswer'", TextView.class);
    target.rvReferenceAnswerDes = Utils.findRequiredViewAsType(source, R.id.rv_reference_answer_des, "field 'rvReferenceAnswerDes'", RecyclerView.class);
    target.tvTrainOfThought = Utils.findRequiredViewAsType(source, R.id.tv_train_of_thought, "field 'tvTrainOfThought'", TextView.class);
    target.rvTrainOfThought = Utils.findRequiredViewAsType(source, R.id.rv_train_of_thought, "field 'rvTrainOfThought'", RecyclerView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.tvAnalysisDes = Utils.findRequiredViewAsType(source, R.id.tv_analysis_des, "field 'tvAnalysisDes'", TextView.class);
    target.tvKnowledgePoints = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_points, "field 'tvKnowledgePoints'", TextView.class);
    target.rvKnowledgePoints = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_points, "field 'rvKnowledgePoints'", RecyclerView.class);
    target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvAbstract'", TextView.class);
    target.tvAbstractDes = Utils.findRequiredViewAsType(source, R.id.tv_abstract_des, "field 'tvAbstractDes'", TextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    target.tvFillScoreDes = Utils.findRequiredViewAsType(source, R.id.tv_fill_score_des, "field 'tvFillScoreDes'", TextView.class);
    target.tvFillScore = Utils.findRequiredViewAsType(source, R.id.tv_fill_score, "field 'tvFillScore'", TextView.class);
    target.tvYourScoreDes = Utils.findRequiredViewAsType(source, R.id.tv_your_score_des, "field 'tvYourScoreDes'", TextView.class);
    target.tvYourScore = Utils.findRequiredViewAsType(source, R.id.tv_your_score, "field 'tvYourScore'", TextView.class);
  }

  /**
   * CallSuper requires subclasses that override unbind to call this method, so the parent's fields
   * are cleared as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseSubjectiveFragment target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to the views that were bound in
    // the constructor.
    target.tvMaterialExerciseTitle = null;
    target.tvAnswerPrompt = null;
    target.tvMaterial = null;
    target.tvReferenceAnswer = null;
    target.rvReferenceAnswerDes = null;
    target.tvTrainOfThought = null;
    target.rvTrainOfThought = null;
    target.tvAnalysis = null;
    target.tvAnalysisDes = null;
    target.tvKnowledgePoints = null;
    target.rvKnowledgePoints = null;
    target.tvAbstract = null;
    target.tvAbstractDes = null;
    target.rlScore = null;
    target.tvFillScoreDes = null;
    target.tvFillScore = null;
    target.tvYourScoreDes = null;
    target.tvYourScore = null;
  }
}
