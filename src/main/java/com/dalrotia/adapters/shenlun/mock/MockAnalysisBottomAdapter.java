/*
 * Fills a fixed four-row RecyclerView with the analysis of one ShenLunExercise. The rows are a
 * time-and-score row, a ZuoDaFenXi row of six collapsible sections, and two rich-text rows that
 * collapse to zero height when their text is empty. getItemViewType maps a position to one of four
 * view types, onCreateViewHolder inflates the matching layout into one of the nested ViewHolder
 * classes, and onBindViewHolder dispatches to one bind method per type. Every bind method reads
 * the single exercise passed to the constructor, and the ZuoDaFenXi binders take their data from
 * answer_explain by fixed index 0 to 5.
 */
package com.dalrotia.adapters.shenlun.mock;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.shenlun.CaiFenDian;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.beans.shenlun.WenTi;
import com.dalrotia.beans.shenlun.YaoDian;
import com.dalrotia.beans.shenlun.YouDian;
import com.dalrotia.beans.shenlun.mock.MockShenLunAnalysisResponseBean;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.ImpactTextView;
import com.dalrotia.view.widget.span.PiZhuMovementMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw RecyclerView.Adapter with exactly four rows whose order is fixed by position. The rows are
 * not backed by a list, so each bind method casts the holder to the class that onCreateViewHolder
 * created for that view type.
 */
public class MockAnalysisBottomAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes for positions 0 to 3 in that order. getItemViewType sends any larger
     * position to ITEM_VIEW_TYPE_DA_AN_JIE_XI, and onCreateViewHolder returns null for any code it
     * does not handle.
     */
    private static final int ITEM_VIEW_TYPE_COST_TIME = 1;
    private static final int ITEM_VIEW_TYPE_ZUO_DA_FEN_XI = 2;
    private static final int ITEM_VIEW_TYPE_CAN_KAO_DA_AN = 3;
    private static final int ITEM_VIEW_TYPE_DA_AN_JIE_XI = 4;

    /**
     * Styling for the paragraph TextViews built in addCaiFenDianItem. The text size is in sp,
     * because setTextSize(float) uses sp. The bottom padding is in raw pixels, and the extra line
     * spacing is in pixels added on top of the view's current multiplier.
     */
    private static final float WO_DE_ZUO_DA_TEXT_SIZE = 13;
    private static final int WO_DE_ZUO_DA_BOTTOM_PADDING = 30;
    private static final float WO_DE_ZUO_DA_LINE_SPACING_EXTRA = 25;

    /**
     * Sole data source for every row. It is set once in the constructor and read on each bind, so
     * changes to the object show up only after the affected rows are rebound.
     */
    private ShenlunResult.ShenLunExercise shenLunExercise;

    public MockAnalysisBottomAdapter(ShenlunResult.ShenLunExercise shenLunExercise) {
        this.shenLunExercise = shenLunExercise;
        // RecyclerView rejects setHasStableIds once observers are registered, so it runs here
        // before the adapter can be attached. The ids themselves come from getItemId.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. There are four fixed rows that are never reordered, so
        // each id from 0 to 3 always names the same row.
        return position;
    }

    @Override
    public int getItemCount() {
        // Always four rows. The last two stay in the list even when their text is empty; their
        // bind methods hide them by setting a zero height instead.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The initial value is overwritten on every path, and position 3 or any larger position
        // falls to the else branch.
        int viewType = ITEM_VIEW_TYPE_DA_AN_JIE_XI;
        if (position == 0) {
            viewType = ITEM_VIEW_TYPE_COST_TIME;
        } else if (position == 1) {
            viewType = ITEM_VIEW_TYPE_ZUO_DA_FEN_XI;
        } else if (position == 2) {
            viewType = ITEM_VIEW_TYPE_CAN_KAO_DA_AN;
        } else {
            viewType = ITEM_VIEW_TYPE_DA_AN_JIE_XI;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a view type outside the four codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_COST_TIME:
                // Each layout is inflated with attachToRoot false because RecyclerView attaches
                // the view itself. The parent is still passed so that the layout params of the XML
                // root are kept.
                viewHolder = new CostTimeVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_cost_time, parent, false));
                break;
            case ITEM_VIEW_TYPE_ZUO_DA_FEN_XI:
                viewHolder = new ZuoDaFenXiVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_zuo_da_fen_xi, parent, false));
                break;
            case ITEM_VIEW_TYPE_CAN_KAO_DA_AN:
                viewHolder = new CanKaoDaAnVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_can_kao_da_an, parent, false));
                break;
            case ITEM_VIEW_TYPE_DA_AN_JIE_XI:
                viewHolder = new DaAnJieXiVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_da_an_jie_xi, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder; both agree
        // because the type depends only on the position.
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_COST_TIME:
                bindCostTime(holder);
                break;
            case ITEM_VIEW_TYPE_ZUO_DA_FEN_XI:
                bindZuoDaFenXi(holder);
                break;
            case ITEM_VIEW_TYPE_CAN_KAO_DA_AN:
                bindCanKaoDaAn(holder);
                break;
            case ITEM_VIEW_TYPE_DA_AN_JIE_XI:
                bindDaAnJieXi(holder);
                break;
        }
    }

    /**
     * Fills the time-and-score row with the duration formatted by DateUtil.secondsTommDuration,
     * the user's score, and the total-score string resource built from shenLunExercise.score.
     * Every setTextSize in this adapter outside addCaiFenDianItem uses the stored "font" int
     * halved by integer division, defaulting to FontSizeDialog.Size.MIDDLE.size_px. For example, a
     * stored 31 gives 15, which is applied as sp.
     */
    private void bindCostTime(RecyclerView.ViewHolder holder) {
        ((CostTimeVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ((CostTimeVH) holder).costTime.setText(DateUtil.secondsTommDuration(shenLunExercise.duration));
        ((CostTimeVH) holder).costTime.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ((CostTimeVH) holder).userScore.setText(shenLunExercise.userScore);
        ((CostTimeVH) holder).userScore.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ((CostTimeVH) holder).score.setText(holder.itemView.getContext().getString(R.string.shenlun_analysis_total_score, shenLunExercise.score));
        ((CostTimeVH) holder).score.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
    }

    /**
     * Binds the six sections held by one holder. Each section binder reads answer_explain at a
     * fixed index, 0 to 5 in call order, so the list must hold at least six entries or the get
     * call fails.
     */
    private void bindZuoDaFenXi(RecyclerView.ViewHolder holder) {
        bindWoDeZuoDa(((ZuoDaFenXiVH) holder));
        bindZongTiPingJia((ZuoDaFenXiVH) holder);
        bindYouDian((ZuoDaFenXiVH) holder);
        bindWenTi((ZuoDaFenXiVH) holder);
        bindWenTiZhenDuan((ZuoDaFenXiVH) holder);
        bindJianYi((ZuoDaFenXiVH) holder);
    }

    /**
     * Shows or hides the whole section based on is_show, where only the value 1 shows it. It then
     * sets the title from part_name and rebuilds the paragraphs.
     */
    private void bindWoDeZuoDa(ZuoDaFenXiVH holder) {
        holder.woDeZuoDaRootLl.setVisibility(shenLunExercise.answer_explain.get(0).getIs_show() == 1 ? View.VISIBLE : View.GONE);
        holder.woDeZuoDaTitle.setText(shenLunExercise.answer_explain.get(0).getPart_name());
        holder.woDeZuoDaTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        addCaiFenDianItem(holder);
        // Unlike the other five sections, this one is forced back to expanded on each bind, so a
        // recycled holder never keeps a collapsed state here.
        holder.woDeZuoDaExpandArrow.setImageResource(R.mipmap.ic_arrow_topward);
        holder.woDeZuoDaContentLl.setVisibility(View.VISIBLE);
        // Toggle rule: content that is GONE becomes VISIBLE with the up arrow, and any other
        // visibility becomes GONE with the down arrow. setOnClickListener replaces the listener
        // left by a previous bind, so listeners never stack.
        holder.woDeZuoDaTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.woDeZuoDaContentLl.getVisibility() == View.GONE) {
                    holder.woDeZuoDaExpandArrow.setImageResource(R.mipmap.ic_arrow_topward);
                    holder.woDeZuoDaContentLl.setVisibility(View.VISIBLE);
                } else {
                    holder.woDeZuoDaExpandArrow.setImageResource(R.mipmap.ic_arrow_downward);
                    holder.woDeZuoDaContentLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rebuilds woDeZuoDaContentLl from scratch. It adds a divider, then one styled TextView per
     * user_answer_content entry, each carrying the span text built from that entry's scoring
     * points.
     */
    private void addCaiFenDianItem(ZuoDaFenXiVH holder) {
        // Clearing first keeps a rebind from stacking duplicate paragraphs under the old ones.
        holder.woDeZuoDaContentLl.removeAllViews();

        // The divider is a full-width TextView that is UIUtils.dip2px(1) high with dip2px(20) of
        // space below it. It is added even when there are no paragraphs.
        LinearLayout.LayoutParams devideLineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(1));
        devideLineLayoutParams.bottomMargin = UIUtils.dip2px(20);
        TextView devideLine = new TextView(holder.itemView.getContext());
        devideLine.setLayoutParams(devideLineLayoutParams);
        devideLine.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ce6e6e6));
        holder.woDeZuoDaContentLl.addView(devideLine);

        // A null or empty list leaves only the divider in the container.
        List<MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.UserAnswerContentBean> user_answer_content = shenLunExercise.answer_explain.get(0).getUser_answer_content();
        if (user_answer_content != null && user_answer_content.size() > 0) {
            for (MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.UserAnswerContentBean userAnswerContentBean : user_answer_content) {
                CaiFenDian caiFenDian = new CaiFenDian();
                caiFenDian.textContent = userAnswerContentBean.getParagraph_content();

                // Each correct entry becomes one InnerBean. A null or empty list yields a
                // CaiFenDian holding only the paragraph text.
                List<MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.UserAnswerContentBean.Bean> correct = userAnswerContentBean.getCorrect();
                if (correct != null && correct.size() > 0) {
                    for (MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.UserAnswerContentBean.Bean caiFenDianBean : correct) {
                        CaiFenDian.InnerBean innerBean = new CaiFenDian.InnerBean();
                        // position must be "start,end" with two integer parts; for example, "3,10"
                        // gives start 3 and end 10. A value with no comma makes indexs[1] throw
                        // ArrayIndexOutOfBoundsException, and non-numeric parts make parseInt
                        // throw NumberFormatException.
                        String[] indexs = caiFenDianBean.getPosition().split(",");
                        innerBean.keyText = caiFenDianBean.getText();
                        innerBean.start = Integer.parseInt(indexs[0]);
                        innerBean.end = Integer.parseInt(indexs[1]);
                        innerBean.pizhu = caiFenDianBean.getPostil();
                        innerBean.score = caiFenDianBean.getScore();
                        // A show_score of exactly 1 sets showScore; any other value, including 0,
                        // clears it.
                        innerBean.showScore = caiFenDianBean.getShow_score() == 1 ? true : false;
                        caiFenDian.innerBeans.add(innerBean);
                    }
                }

                // Per-paragraph params: full width minus dip2px(15) margins on each side, with the
                // height wrapping the text.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = UIUtils.dip2px(15);
                layoutParams.rightMargin = UIUtils.dip2px(15);
                TextView textView = new TextView(holder.itemView.getContext());
                textView.setLayoutParams(layoutParams);
                textView.setPadding(0, 0, 0, WO_DE_ZUO_DA_BOTTOM_PADDING);
                textView.setTextSize(WO_DE_ZUO_DA_TEXT_SIZE);
                // Keeps the view's current multiplier and adds WO_DE_ZUO_DA_LINE_SPACING_EXTRA
                // pixels between lines.
                textView.setLineSpacing(WO_DE_ZUO_DA_LINE_SPACING_EXTRA, textView.getLineSpacingMultiplier());
                // Each paragraph view gets its own PiZhuMovementMethod instance. Its text is
                // whatever StringUtils.buildCaiFenDianSpan builds from this CaiFenDian.
                textView.setMovementMethod(new PiZhuMovementMethod());
                textView.setText(StringUtils.buildCaiFenDianSpan(holder.itemView.getContext(), caiFenDian));
                holder.woDeZuoDaContentLl.addView(textView);
            }
        }
    }

    /**
     * Section backed by answer_explain index 1. It shows the part name as the title and the text
     * of getAllEvaluate_content(), which must not be null.
     */
    private void bindZongTiPingJia(ZuoDaFenXiVH holder) {
        holder.zongTiPingJiaRootLl.setVisibility(shenLunExercise.answer_explain.get(1).getIs_show() == 1 ? View.VISIBLE : View.GONE);
        holder.zongTiPingJiaTitle.setText(shenLunExercise.answer_explain.get(1).getPart_name());
        holder.zongTiPingJiaTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.zongTiPingJia.setText(shenLunExercise.answer_explain.get(1).getAllEvaluate_content().getText());
        holder.zongTiPingJia.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        // Same toggle as the first section. Here, however, the content visibility and arrow are
        // not reset during bind, so they start from the layout's state or from the holder's last
        // state.
        holder.zongTiPingJiaTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.zongTiPingJiaContentLl.getVisibility() == View.GONE) {
                    holder.zongTiPingJiaExpandArrow.setImageResource(R.mipmap.ic_arrow_topward);
                    holder.zongTiPingJiaContentLl.setVisibility(View.VISIBLE);
                } else {
                    holder.zongTiPingJiaExpandArrow.setImageResource(R.mipmap.ic_arrow_downward);
                    holder.zongTiPingJiaContentLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Section backed by answer_explain index 2. Each merit_content entry becomes a YouDian with
     * its part name as the title and its list as the content.
     */
    private void bindYouDian(ZuoDaFenXiVH holder) {
        holder.youDianRootLl.setVisibility(shenLunExercise.answer_explain.get(2).getIs_show() == 1 ? View.VISIBLE : View.GONE);
        holder.youDianTitle.setText(shenLunExercise.answer_explain.get(2).getPart_name());
        holder.youDianTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ArrayList<YouDian> youDians = new ArrayList<>();
        List<MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.MeritContentBean> merit_content = shenLunExercise.answer_explain.get(2).getMerit_content();
        if (merit_content != null && merit_content.size() > 0) {
            for (MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.MeritContentBean meritContentBean : merit_content) {
                YouDian youDian = new YouDian();
                youDian.setTitle(meritContentBean.getPart_name());
                youDian.setContent(meritContentBean.getList());
                youDians.add(youDian);
            }
        }
        // A new adapter and a new LinearLayoutManager are installed on every bind. With a null or
        // empty merit_content, the nested list gets an adapter over an empty list.
        YouDianAdapter youDianAdapter = new YouDianAdapter(youDians);
        holder.youDian.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.youDian.setAdapter(youDianAdapter);
        holder.youDianTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.youDianContentLl.getVisibility() == View.GONE) {
                    holder.youDianExpandArrow.setImageResource(R.mipmap.ic_arrow_topward);
                    holder.youDianContentLl.setVisibility(View.VISIBLE);
                } else {
                    holder.youDianExpandArrow.setImageResource(R.mipmap.ic_arrow_downward);
                    holder.youDianContentLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Mirrors bindYouDian for answer_explain index 3, turning defect_content entries into WenTi
     * items for a new nested WenTiAdapter.
     */
    private void bindWenTi(ZuoDaFenXiVH holder) {
        holder.wenTiRootLl.setVisibility(shenLunExercise.answer_explain.get(3).getIs_show() == 1 ? View.VISIBLE : View.GONE);
        holder.wenTiTitle.setText(shenLunExercise.answer_explain.get(3).getPart_name());
        holder.wenTiTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        ArrayList<WenTi> wenTis = new ArrayList<>();
        List<MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.DefectContentBean> defect_content = shenLunExercise.answer_explain.get(3).getDefect_content();
        if (defect_content != null && defect_content.size() > 0) {
            for (MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.DefectContentBean defectContentBean : defect_content) {
                WenTi wenTi = new WenTi();
                wenTi.setTitle(defectContentBean.getPart_name());
                wenTi.setContent(defectContentBean.getList());
                wenTis.add(wenTi);
            }
        }
        WenTiAdapter wenTiAdapter = new WenTiAdapter(wenTis);
        holder.wenTi.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.wenTi.setAdapter(wenTiAdapter);
        holder.wenTiTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.wenTiContentLl.getVisibility() == View.GONE) {
                    holder.wenTiExpandArrow.setImageResource(R.mipmap.ic_arrow_topward);
                    holder.wenTiContentLl.setVisibility(View.VISIBLE);
                } else {
                    holder.wenTiExpandArrow.setImageResource(R.mipmap.ic_arrow_downward);
                    holder.wenTiContentLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Section backed by answer_explain index 4. bindWenTiZhenDuanContentLl fills the body before
     * the toggle listener is set.
     */
    private void bindWenTiZhenDuan(ZuoDaFenXiVH holder) {
        holder.wenTiZhenDuanRootLl.setVisibility(shenLunExercise.answer_explain.get(4).getIs_show() == 1 ? View.VISIBLE : View.GONE);
        holder.wenTiZhenDuanTitle.setText(shenLunExercise.answer_explain.get(4).getPart_name());
        holder.wenTiZhenDuanTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        bindWenTiZhenDuanContentLl(holder);
        holder.wenTiZhenDuanTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.wenTiZhenDuanContentLl.getVisibility() == View.GONE) {
                    holder.wenTiZhenDuanExpandArrow.setImageResource(R.mipmap.ic_arrow_topward);
                    holder.wenTiZhenDuanContentLl.setVisibility(View.VISIBLE);
                } else {
                    holder.wenTiZhenDuanExpandArrow.setImageResource(R.mipmap.ic_arrow_downward);
                    holder.wenTiZhenDuanContentLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the header text and two nested YaoDian lists from diagnose_content. When
     * diagnose_content is null, nothing in the body is touched, so the views keep whatever they
     * held before.
     */
    private void bindWenTiZhenDuanContentLl(ZuoDaFenXiVH holder) {
        MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.DiagnoseContentBean diagnose_content = shenLunExercise.answer_explain.get(4).getDiagnose_content();
        if (diagnose_content != null) {
            String header_text = diagnose_content.getHeader_text();
            // An empty or null header leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(header_text)) {
                holder.wenTiZhenDuanHeaderText.setText(header_text);
            }
            List<MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.DiagnoseContentBean.MissPointBean> missPoint = diagnose_content.getMiss_point();
            // Missing points: the block is shown with a new layout manager and a freshly built
            // YaoDianAdapter only when the list has entries. Otherwise the whole block is GONE.
            if (missPoint != null && missPoint.size() > 0) {
                holder.wenTiZhenDuanMissingYaoDianLl.setVisibility(View.VISIBLE);
                holder.wenTiZhenDuanMissingYaoDianRcv.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                ArrayList<YaoDian> yaoDians = new ArrayList<>();
                inflateYaoDians(yaoDians, missPoint);
                YaoDianAdapter yaoDianAdapter = new YaoDianAdapter(yaoDians);
                holder.wenTiZhenDuanMissingYaoDianRcv.setAdapter(yaoDianAdapter);
            } else {
                holder.wenTiZhenDuanMissingYaoDianLl.setVisibility(View.GONE);
            }
            // Inaccurate points use the same MissPointBean type, so the same inflateYaoDians
            // conversion and the same show-or-hide rule apply to this second list.
            List<MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.DiagnoseContentBean.MissPointBean> inaccurate_point = diagnose_content.getInaccurate_point();
            if (inaccurate_point != null && inaccurate_point.size() > 0) {
                holder.wenTiZhenDuanInAccurateYaoDianLl.setVisibility(View.VISIBLE);
                holder.wenTiZhenDuanInAccurateYaoDianRcv.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                ArrayList<YaoDian> yaoDians = new ArrayList<>();
                inflateYaoDians(yaoDians, inaccurate_point);
                YaoDianAdapter yaoDianAdapter = new YaoDianAdapter(yaoDians);
                holder.wenTiZhenDuanInAccurateYaoDianRcv.setAdapter(yaoDianAdapter);
            } else {
                holder.wenTiZhenDuanInAccurateYaoDianLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends one YaoDian per bean to the caller's list, so each caller passes a fresh list. Null
     * or empty input adds nothing.
     */
    private void inflateYaoDians(ArrayList<YaoDian> yaoDians, List<MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.DiagnoseContentBean.MissPointBean> missPoint) {
        if (missPoint != null && missPoint.size() > 0) {
            for (MockShenLunAnalysisResponseBean.ExplainListBean.AnswerExplainBean.DiagnoseContentBean.MissPointBean missPointBean : missPoint) {
                YaoDian yaoDian = new YaoDian();
                yaoDian.setNiDeDaAn(missPointBean.getUser_answer());
                yaoDian.setScore(missPointBean.getUser_score());
                yaoDian.setStandardAnswer(missPointBean.getStandard_answer());
                yaoDian.setStandardScore(missPointBean.getStandard_score());
                yaoDian.setDuiYingCaiLiao(missPointBean.getMaterial_content());
                // Each show flag is true only for non-empty text. TextUtils.isEmpty treats null
                // and "" alike, so missing material gives false.
                yaoDian.setDuiYingCaiLiaoShow(!TextUtils.isEmpty(missPointBean.getMaterial_content()));
                yaoDian.setYaoDianJiangJie(missPointBean.getMaterial_analysis());
                yaoDian.setYaoDianJiangJieShow(!TextUtils.isEmpty(missPointBean.getMaterial_analysis()));
                yaoDians.add(yaoDian);
            }
        }
    }

    /**
     * Section backed by answer_explain index 5. It shows the advice text from
     * getCquestionAdvice_ontent(), which must not be null, with the same toggle as the other
     * sections.
     */
    private void bindJianYi(ZuoDaFenXiVH holder) {
        holder.jianYiRootLl.setVisibility(shenLunExercise.answer_explain.get(5).getIs_show() == 1 ? View.VISIBLE : View.GONE);
        holder.jianYiTitle.setText(shenLunExercise.answer_explain.get(5).getPart_name());
        holder.jianYiTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.jianYi.setText(shenLunExercise.answer_explain.get(5).getCquestionAdvice_ontent().getText());
        holder.jianYi.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        holder.jianYiTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.jianYiContentLl.getVisibility() == View.GONE) {
                    holder.jianYiExpandArrow.setImageResource(R.mipmap.ic_arrow_topward);
                    holder.jianYiContentLl.setVisibility(View.VISIBLE);
                } else {
                    holder.jianYiExpandArrow.setImageResource(R.mipmap.ic_arrow_downward);
                    holder.jianYiContentLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reference answer row. A non-empty getAnswerStr() shows the title and the rich content;
     * otherwise the row is collapsed to zero height while staying in the adapter.
     */
    private void bindCanKaoDaAn(RecyclerView.ViewHolder holder) {
        if (!TextUtils.isEmpty(shenLunExercise.getAnswerStr())) {
            // The height goes back to WRAP_CONTENT because an earlier bind of this view may have
            // set it to 0; without this the row would stay invisible once the text arrives.
            // getLayoutParams() relies on the params set when the view was inflated with a parent.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
            ((CanKaoDaAnVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
            ((CanKaoDaAnVH) holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
            RichTextUtil.load(holder.itemView.getContext(), shenLunExercise.getAnswerStr(), ((CanKaoDaAnVH) holder).content, getQuestionNumber());
        } else {
            // Both null and empty text take this branch, since TextUtils.isEmpty covers both
            // cases.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same collapse rule as bindCanKaoDaAn, driven by getExplain_a() and the DaAnJieXiVH views,
     * and using the same question number for RichTextUtil.load.
     */
    private void bindDaAnJieXi(RecyclerView.ViewHolder holder) {
        if (!TextUtils.isEmpty(shenLunExercise.getExplain_a())) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
            ((DaAnJieXiVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
            ((DaAnJieXiVH) holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
            RichTextUtil.load(holder.itemView.getContext(), shenLunExercise.getExplain_a(), ((DaAnJieXiVH) holder).content, getQuestionNumber());
        } else {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Public accessor for the exercise's question number, which both rich-text rows pass to
     * RichTextUtil.load.
     */
    public int getQuestionNumber() {
        return shenLunExercise.getQuestion_number();
    }

    /**
     * Caches the four views of itemview_cost_time. The three value views are cast to
     * ImpactTextView, so the layout must declare them with that class or the cast throws
     * ClassCastException.
     */
    public static class CostTimeVH extends RecyclerView.ViewHolder {

        public TextView title;
        public ImpactTextView costTime;
        public ImpactTextView userScore;
        public ImpactTextView score;

        public CostTimeVH(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            costTime = (ImpactTextView) itemView.findViewById(R.id.cost_time);
            userScore = (ImpactTextView) itemView.findViewById(R.id.user_score);
            score = (ImpactTextView) itemView.findViewById(R.id.score);
        }

    }

    /**
     * Caches the views of itemview_zuo_da_fen_xi. For each of the six sections it holds a
     * clickable title row, a content container that the toggle hides, a title, an arrow, a root
     * layout controlled by is_show, and the section's body view.
     */
    public static class ZuoDaFenXiVH extends RecyclerView.ViewHolder {

        public RelativeLayout woDeZuoDaTitleRl;
        public LinearLayout woDeZuoDaContentLl;
        public TextView woDeZuoDaTitle;
        public ImageView woDeZuoDaExpandArrow;

        public RelativeLayout zongTiPingJiaTitleRl;
        public LinearLayout zongTiPingJiaContentLl;
        public TextView zongTiPingJiaTitle;
        public ImageView zongTiPingJiaExpandArrow;
        public TextView zongTiPingJia;

        public RelativeLayout youDianTitleRl;
        public LinearLayout youDianContentLl;
        public TextView youDianTitle;
        public ImageView youDianExpandArrow;
        public RecyclerView youDian;

        public RelativeLayout wenTiTitleRl;
        public LinearLayout wenTiContentLl;
        public TextView wenTiTitle;
        public ImageView wenTiExpandArrow;
        public RecyclerView wenTi;

        public RelativeLayout wenTiZhenDuanTitleRl;
        public LinearLayout wenTiZhenDuanContentLl;
        public TextView wenTiZhenDuanTitle;
        public ImageView wenTiZhenDuanExpandArrow;
        public TextView wenTiZhenDuanHeaderText;
        public LinearLayout wenTiZhenDuanMissingYaoDianLl;
        public RecyclerView wenTiZhenDuanMissingYaoDianRcv;
        public LinearLayout wenTiZhenDuanInAccurateYaoDianLl;
        public RecyclerView wenTiZhenDuanInAccurateYaoDianRcv;

        public RelativeLayout jianYiTitleRl;
        public LinearLayout jianYiContentLl;
        public TextView jianYiTitle;
        public ImageView jianYiExpandArrow;
        public TextView jianYi;

        public LinearLayout woDeZuoDaRootLl;
        public LinearLayout zongTiPingJiaRootLl;
        public LinearLayout youDianRootLl;
        public LinearLayout wenTiRootLl;
        public LinearLayout wenTiZhenDuanRootLl;
        public LinearLayout jianYiRootLl;

        public ZuoDaFenXiVH(@NonNull View itemView) {
            super(itemView);
            woDeZuoDaTitleRl = (RelativeLayout) itemView.findViewById(R.id.wo_de_zuo_da_title_rl);
            woDeZuoDaContentLl = (LinearLayout) itemView.findViewById(R.id.wo_de_zuo_da_content_ll);
            woDeZuoDaTitle = (TextView) itemView.findViewById(R.id.wo_de_zuo_da_title);
            // The first section's arrow is looked up by the generic id expand_arrow rather than by
            // a section-prefixed id like the others.
            woDeZuoDaExpandArrow = (ImageView) itemView.findViewById(R.id.expand_arrow);
            zongTiPingJiaTitleRl = (RelativeLayout) itemView.findViewById(R.id.zong_ti_ping_jia_title_rl);
            zongTiPingJiaContentLl = (LinearLayout) itemView.findViewById(R.id.zong_ti_ping_jia_content_ll);
            zongTiPingJiaTitle = (TextView) itemView.findViewById(R.id.zong_ti_ping_jia_title);
            zongTiPingJiaExpandArrow = (ImageView) itemView.findViewById(R.id.zong_ti_ping_jia_expand_arrow);
            zongTiPingJia = (TextView) itemView.findViewById(R.id.zong_ti_ping_jia);
            youDianTitleRl = (RelativeLayout) itemView.findViewById(R.id.you_dian_title_rl);
            youDianContentLl = (LinearLayout) itemView.findViewById(R.id.you_dian_content_ll);
            youDianTitle = (TextView) itemView.findViewById(R.id.you_dian_title);
            youDianExpandArrow = (ImageView) itemView.findViewById(R.id.you_dian_expand_arrow);
            youDian = (RecyclerView) itemView.findViewById(R.id.you_dian);
            wenTiTitleRl = (RelativeLayout) itemView.findViewById(R.id.wen_ti_title_rl);
            wenTiContentLl = (LinearLayout) itemView.findViewById(R.id.wen_ti_content_ll);
            wenTiTitle = (TextView) itemView.findViewById(R.id.wen_ti_title);
            wenTiExpandArrow = (ImageView) itemView.findViewById(R.id.went_ti_expand_arrow);
            wenTi = (RecyclerView) itemView.findViewById(R.id.went_ti);
            wenTiZhenDuanTitleRl = (RelativeLayout) itemView.findViewById(R.id.wen_ti_zhen_duan_title_rl);
            wenTiZhenDuanContentLl = (LinearLayout) itemView.findViewById(R.id.went_ti_zhen_duan_content_ll);
            wenTiZhenDuanTitle = (TextView) itemView.findViewById(R.id.wen_ti_zhen_duan_title);
            wenTiZhenDuanExpandArrow = (ImageView) itemView.findViewById(R.id.wen_ti_zhen_duan_expand_arrow);
            wenTiZhenDuanHeaderText = (TextView) itemView.findViewById(R.id.wen_ti_zhen_duan_header_text);
            wenTiZhenDuanMissingYaoDianLl = (LinearLayout) itemView.findViewById(R.id.missing_yao_dian_ll);
            wenTiZhenDuanMissingYaoDianRcv = (RecyclerView) itemView.findViewById(R.id.missing_yao_dian_rcv);
            wenTiZhenDuanInAccurateYaoDianLl = (LinearLayout) itemView.findViewById(R.id.inaccurate_yao_dian_ll);
            wenTiZhenDuanInAccurateYaoDianRcv = (RecyclerView) itemView.findViewById(R.id.inaccurate_yao_dian_rcv);
            jianYiTitleRl = (RelativeLayout) itemView.findViewById(R.id.jian_yi_title_rl);
            jianYiContentLl = (LinearLayout) itemView.findViewById(R.id.jian_yi_content_ll);
            jianYiTitle = (TextView) itemView.findViewById(R.id.jian_yi_title);
            jianYiExpandArrow = (ImageView) itemView.findViewById(R.id.jian_yi_expand_arrow);
            jianYi = (TextView) itemView.findViewById(R.id.jian_yi);

            // is_show hides these root layouts, while the title clicks toggle only the content
            // containers inside them.
            woDeZuoDaRootLl = (LinearLayout) itemView.findViewById(R.id.wo_de_zuo_da_root_ll);
            zongTiPingJiaRootLl = (LinearLayout) itemView.findViewById(R.id.zong_ti_ping_jia_root_ll);
            youDianRootLl = (LinearLayout) itemView.findViewById(R.id.you_dian_root_ll);
            wenTiRootLl = (LinearLayout) itemView.findViewById(R.id.wen_ti_root_ll);
            wenTiZhenDuanRootLl = (LinearLayout) itemView.findViewById(R.id.went_ti_zhen_duan_root_ll);
            jianYiRootLl = (LinearLayout) itemView.findViewById(R.id.jian_yi_root_ll);
        }
    }

    /**
     * Holds the title and content views of itemview_can_kao_da_an, looked up by the plain ids
     * title and content.
     */
    public static class CanKaoDaAnVH extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView content;

        public CanKaoDaAnVH(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    /**
     * Holder for itemview_da_an_jie_xi, resolved by the same title and content ids as CanKaoDaAnVH
     * but within its own layout.
     */
    public static class DaAnJieXiVH extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView content;

        public DaAnJieXiVH(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
