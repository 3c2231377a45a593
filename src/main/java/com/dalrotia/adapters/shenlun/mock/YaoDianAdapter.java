/*
 * Binds key-point analysis rows. Each row shows the user's answer with its score as rich text, an
 * optional block of matching material that can be expanded and collapsed, and an optional
 * explanation. The list is copied once at construction. onBindViewHolder resets every row to its
 * collapsed state and installs click handlers on that holder's own expand and collapse views, so a
 * toggle changes only that row, and the expanded state is lost whenever the row is bound again.
 */
package com.dalrotia.adapters.shenlun.mock;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.beans.shenlun.YaoDian;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;

import java.util.ArrayList;

public class YaoDianAdapter extends RecyclerView.Adapter {
    private ArrayList<YaoDian> yaoDians = new ArrayList<>();

    /**
     * Copies the given entries into the adapter's own list; the caller's list is not kept.
     */
    public YaoDianAdapter(ArrayList<YaoDian> yaoDians) {
        this.yaoDians.clear();
        this.yaoDians.addAll(yaoDians);
    }

    @Override
    public int getItemCount() {
        return yaoDians.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new YaoDianVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_yao_dian, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The answer line is hidden when the answer is empty. Its formatted text, with the answer
        // and score filled into a string resource, is still loaded into it in that case.
        YaoDian yaoDian = yaoDians.get(i);
        ((YaoDianVH) holder).niDeDaAn.setVisibility(TextUtils.isEmpty(yaoDian.getNiDeDaAn()) ? View.GONE : View.VISIBLE);
        RichTextUtil.load(holder.itemView.getContext(), holder.itemView.getContext().getResources().getString(R.string.shenlun_analysis_yaodian_score, yaoDian.getNiDeDaAn(), yaoDian.getScore()), ((YaoDianVH) holder).niDeDaAn);
        ((YaoDianVH) holder).duiYingCaiLiaoLl.setVisibility(yaoDian.isDuiYingCaiLiaoShow() ? View.VISIBLE : View.GONE);
        // Material text is loaded only when it is non-empty; whether its container shows at all is
        // decided separately by the entry's flag on the line before.
        if (!TextUtils.isEmpty(yaoDian.getDuiYingCaiLiao()))
            RichTextUtil.load(holder.itemView.getContext(), yaoDian.getDuiYingCaiLiao(), ((YaoDianVH) holder).duiYingCaiLiao);
        ((YaoDianVH) holder).yaoDianJiangJieLl.setVisibility(yaoDian.isYaoDianJiangJieShow() ? View.VISIBLE : View.GONE);
        ((YaoDianVH) holder).yaoDianJiangJie.setText(yaoDian.getYaoDianJiangJie());
        ((YaoDianVH) holder).duiYingCaiLiao.setVisibility(View.GONE);
        ((YaoDianVH) holder).shouQi.setVisibility(View.GONE);
        ((YaoDianVH) holder).devideLine.setVisibility(View.GONE);
        ((YaoDianVH) holder).zhanKai.setVisibility(View.VISIBLE);
        ((YaoDianVH) holder).zhanKai.setOnClickListener(new View.OnClickListener() {
            // Expanding shows the material, the collapse control and the divider, and hides the
            // expand control; the collapse handler below reverses exactly these four views.
            @Override
            public void onClick(View view) {
                ((YaoDianVH) holder).duiYingCaiLiao.setVisibility(View.VISIBLE);
                ((YaoDianVH) holder).shouQi.setVisibility(View.VISIBLE);
                ((YaoDianVH) holder).devideLine.setVisibility(View.VISIBLE);
                ((YaoDianVH) holder).zhanKai.setVisibility(View.GONE);
            }
        });
        ((YaoDianVH) holder).shouQi.setOnClickListener(new View.OnClickListener() {
            // Restores the collapsed state that every bind starts from.
            @Override
            public void onClick(View view) {
                ((YaoDianVH) holder).duiYingCaiLiao.setVisibility(View.GONE);
                ((YaoDianVH) holder).shouQi.setVisibility(View.GONE);
                ((YaoDianVH) holder).devideLine.setVisibility(View.GONE);
                ((YaoDianVH) holder).zhanKai.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Holds the row views, looked up once per inflated layout, so that binding does no view
     * lookups.
     */
    public static class YaoDianVH extends RecyclerView.ViewHolder {
        public TextView niDeDaAn;
        public LinearLayout duiYingCaiLiaoLl;
        public TextView zhanKai;
        public TextView duiYingCaiLiao;
        public TextView shouQi;
        public ImageView devideLine;
        public LinearLayout yaoDianJiangJieLl;
        public TextView yaoDianJiangJie;

        public YaoDianVH(@NonNull View itemView) {
            super(itemView);
            niDeDaAn = (TextView) itemView.findViewById(R.id.ni_de_da_an);
            duiYingCaiLiaoLl = (LinearLayout) itemView.findViewById(R.id.dui_ying_cai_liao_ll);
            zhanKai = (TextView) itemView.findViewById(R.id.yao_dian_expand);
            duiYingCaiLiao = (TextView) itemView.findViewById(R.id.dui_ying_cai_liao);
            shouQi = (TextView) itemView.findViewById(R.id.yao_dian_shrink);
            devideLine = (ImageView) itemView.findViewById(R.id.devide_line);
            yaoDianJiangJieLl = (LinearLayout) itemView.findViewById(R.id.yao_dian_jiang_jie_ll);
            yaoDianJiangJie = (TextView) itemView.findViewById(R.id.yao_dian_jiang_jie);
        }
    }
}
