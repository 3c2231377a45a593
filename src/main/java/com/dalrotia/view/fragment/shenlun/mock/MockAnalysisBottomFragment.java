/*
 * Shows the analysis view for one essay exercise: a title and rich-text stem above a RecyclerView
 * fed by MockAnalysisBottomAdapter, with three tab labels that both jump the list and follow it.
 * initData builds the adapter from the exercise in the arguments, fills the header and wires the
 * list. initListener registers for font-size events and attaches the scroll listener. Tab clicks
 * restyle the labels and scroll to a fixed row, while scrolling maps the first visible row back to
 * a tab without scrolling again. onDestroy unregisters from EventBus and clears rich text kept
 * under the adapter's question number.
 */
package com.dalrotia.view.fragment.shenlun.mock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.adapters.shenlun.mock.MockAnalysisBottomAdapter;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MockAnalysisBottomFragment extends BaseFragment{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.zuo_da_fen_xi)
    TextView zuoDaFenXi;
    @BindView(R.id.can_kao_da_an)
    TextView canKaoDaAn;
    @BindView(R.id.da_an_jie_xi)
    TextView daAnJieXi;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Kept as a field because the tab handlers scroll through it and the scroll listener reads the
     * first visible row from it; it stays null until initData runs.
     */
    private LinearLayoutManager linearLayoutManager;
    private MockAnalysisBottomAdapter adapter;

    /**
     * initData casts the serializable stored under this key without a check, so the fragment must
     * be created here or given the same argument.
     */
    public static MockAnalysisBottomFragment newInstance(ShenlunResult.ShenLunExercise shenLunExercise){
        MockAnalysisBottomFragment fragment = new MockAnalysisBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shenlun_exercise", shenLunExercise);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mock_analysis_bottom;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ShenlunResult.ShenLunExercise shenLunExercise = (ShenlunResult.ShenLunExercise) getArguments().getSerializable("shenlun_exercise");
        // The adapter is built before the header text because RichTextUtil.load below needs its
        // question number.
        adapter = new MockAnalysisBottomAdapter(shenLunExercise);
        title.setText(getString(R.string.shenlun_practice_title, shenLunExercise.getQuestion_number(), shenLunExercise.getTitle()));

        //字体大小
        title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);

        // Passes the adapter's question number, the same value onDestroy hands to RichText.clear,
        // so both refer to this exercise's rich text.
        RichTextUtil.load(this.getContext(), shenLunExercise.getStem(), content, adapter.getQuestionNumber());
        // The stored font value is halved with integer division, so a stored 35 gives 17; the same
        // expression is used wherever text size is set here.
        content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // No item animator, so rows rebound by notifyDataSetChanged after a font change redraw
        // without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // The listener dereferences linearLayoutManager on its first callback, so initData must
        // have set it by then.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        // Clearing is skipped when there is no adapter or its question number is 0; an exception
        // from RichText.clear is swallowed so onDestroy still completes.
        if(adapter!=null && adapter.getQuestionNumber()!=0){
            try {
                RichText.clear(adapter.getQuestionNumber());
                LogUtils.i("-----clear rich text: "+adapter.getQuestionNumber());
            }catch (Exception e){
            }
        }
    }

    /**
     * Runs on the main thread, so views are resized directly; the three tab labels are resized
     * here as well, and the list rows pick up the change through a full rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event){
        //设置字体大小
        title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);

        content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        zuoDaFenXi.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        canKaoDaAn.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        daAnJieXi.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each tab click passes true so the list jumps to that tab's section; the scroll listener
     * passes false so it never scrolls back.
     */
    @OnClick({ R.id.zuo_da_fen_xi, R.id.can_kao_da_an, R.id.da_an_jie_xi})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.zuo_da_fen_xi:
                onZuoDaFenXiSelected(true);
                break;
            case R.id.can_kao_da_an:
                onCanKaoDaAnSelected(true);
                break;
            case R.id.da_an_jie_xi:
                onDaAnJieXiSelected(true);
                break;
            default:break;
        }
    }

    /** 显示分栏1 */
    private void onZuoDaFenXiSelected(boolean scrollToTargetPosition){
        // Activates this label, gives it color resource c2a2e3d and the blue underline drawable
        // below it, and gives the other two labels c7d829a and no drawable; the other two handlers
        // mirror this for their own label.
        zuoDaFenXi.setActivated(true);
        canKaoDaAn.setActivated(false);
        daAnJieXi.setActivated(false);

        zuoDaFenXi.setTextColor(getContext().getResources().getColor(R.color.c2a2e3d));
        canKaoDaAn.setTextColor(getContext().getResources().getColor(R.color.c7d829a));
        daAnJieXi.setTextColor(getContext().getResources().getColor(R.color.c7d829a));

        zuoDaFenXi.setCompoundDrawablesWithIntrinsicBounds(null, null,null, getContext().getResources().getDrawable(R.drawable.shape_blue_underline));
        canKaoDaAn.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
        daAnJieXi.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

        // Row 0 starts the first section; offset 0 puts its top edge at the top of the list.
        if (scrollToTargetPosition && recyclerView != null){
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /** 显示分栏2 */
    private void onCanKaoDaAnSelected(boolean scrollToTargetPosition){
        zuoDaFenXi.setActivated(false);
        canKaoDaAn.setActivated(true);
        daAnJieXi.setActivated(false);

        zuoDaFenXi.setTextColor(getContext().getResources().getColor(R.color.c7d829a));
        canKaoDaAn.setTextColor(getContext().getResources().getColor(R.color.c2a2e3d));
        daAnJieXi.setTextColor(getContext().getResources().getColor(R.color.c7d829a));

        zuoDaFenXi.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
        canKaoDaAn.setCompoundDrawablesWithIntrinsicBounds(null, null,null, getContext().getResources().getDrawable(R.drawable.shape_blue_underline));;
        daAnJieXi.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

        if (scrollToTargetPosition && recyclerView != null){
            // Rows 0 and 1 both map to the first tab in the scroll listener, so this section
            // starts at row 2, which this click brings to the top.
            linearLayoutManager.scrollToPositionWithOffset(2, 0);
        }
    }

    /** 显示分栏3 */
    private void onDaAnJieXiSelected(boolean scrollToTargetPosition){
        zuoDaFenXi.setActivated(false);
        canKaoDaAn.setActivated(false);
        daAnJieXi.setActivated(true);

        zuoDaFenXi.setTextColor(getContext().getResources().getColor(R.color.c7d829a));
        canKaoDaAn.setTextColor(getContext().getResources().getColor(R.color.c7d829a));
        daAnJieXi.setTextColor(getContext().getResources().getColor(R.color.c2a2e3d));

        zuoDaFenXi.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
        canKaoDaAn.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
        daAnJieXi.setCompoundDrawablesWithIntrinsicBounds(null, null,null,  getContext().getResources().getDrawable(R.drawable.shape_blue_underline));;

        if (scrollToTargetPosition && recyclerView != null){
            linearLayoutManager.scrollToPositionWithOffset(3, 0);
        }
    }

    /**
     * Keeps the tab highlight in step with scrolling by checking the first visible row on each
     * onScrolled callback.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // Example: once row 2 is first visible, the second tab is restyled once and later
            // callbacks at row 2 do nothing because it is already activated. Rows past 3, and
            // NO_POSITION (-1) when nothing is shown, leave the tabs unchanged.
            switch (firstVisibleItemPosition){
                case 0:
                case 1:
                    if (!zuoDaFenXi.isActivated())
                        onZuoDaFenXiSelected(false);
                    break;
                case 2:
                    if (!canKaoDaAn.isActivated())
                        onCanKaoDaAnSelected(false);
                    break;
                case 3:
                    if (!daAnJieXi.isActivated())
                        onDaAnJieXiSelected(false);
                    break;
                default:
                    break;
            }
        }
    };

}
