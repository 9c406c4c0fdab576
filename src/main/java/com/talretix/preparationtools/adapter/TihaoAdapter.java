/*
 * Backs a grid of question-number buttons for a test paper and draws each one according to
 * shiJuanZhuangTai. While answering, a button shows its 1-based number and is highlighted when its
 * question is checked. In the marking and result states it shows a score and a background picked
 * by caculateManFenOrZerofen. Each row holder owns a click listener that reports its grid position
 * to the IOnButtonClickListener given to setOnButtonClickListener.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class TihaoAdapter extends BaseAdapter {
    List<ShiJuanTiMuInfo> mDatas;
    Context mContext;
    IOnButtonClickListener onButtonClickListener;

    public int shiJuanZhuangTai = 0;//试卷状态 等于0：未考试，等于1：老师批阅，等于2：可以查看试卷

    /**
     * 是否可以自动批阅
     */
    private boolean isZiDongPiyue = true;

    /**
     * Result codes returned by caculateManFenOrZerofen and switched on in getView: full score,
     * partial score, zero and not scored.
     */
    private final int MANFEN = 3;
    private final int BUMANFEN = 4;
    private final int LINGFEN = 5;
    private final int NODAFENFEN = 6;
    /**
     * Compared with 1 in the marking state; only then can a question reviewed by this teacher get
     * the green background.
     */
    private int correctModle;
    /**
     * Read from the default MMKV store by the first constructor only; the second constructor
     * leaves it null, so no reviewer id can match it.
     */
    String talretix_teacher_id;

    /**
     * Sets the paper state and marking mode but not the list, so refresh must supply the list
     * before the grid calls getCount.
     */
    public TihaoAdapter(Context context, int shiJuanZhuangTai, int correctModle) {
        this.mContext = context;
        this.shiJuanZhuangTai = shiJuanZhuangTai;
        this.correctModle = correctModle;
        talretix_teacher_id = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
    }

    /**
     * Leaves shiJuanZhuangTai and correctModle at 0, so the grid draws the answering state unless
     * shiJuanZhuangTai is changed later.
     */
    public TihaoAdapter(Context context, List<ShiJuanTiMuInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void refresh(List<ShiJuanTiMuInfo> data) {
        this.mDatas = data;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public ShiJuanTiMuInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public View getView(final int positionOnGirdView, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_tihao, null);
            holder.btn_tihao = (Button) convertView
                    .findViewById(R.id.btn_tihao);
            // The text colors from the layout are saved once per inflated row, so a checked button
            // can go back to them after an unchecked bind has turned it gray.
            holder.defaultTextColors = holder.btn_tihao.getTextColors();
            // One listener per holder, reused with the view; its position is rewritten at the end
            // of every bind.
            holder.onButtonClickListener = new OnButtonClickListener();
            holder.btn_tihao.setOnClickListener(holder.onButtonClickListener);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (shiJuanZhuangTai == 0) {//选项卡状态
            //是否可以自动评阅
            if (ActivityShiJuan_Fragment4_Dati.isMeiZidongPiyue) {
                List<SubTopicListEntity> subTiMuLeiBieVos = getItem(positionOnGirdView).getCompoundProblemAnswerVoList();
                if (subTiMuLeiBieVos != null && subTiMuLeiBieVos.size() > 0) {
                    for (SubTopicListEntity subTopicListEntity : subTiMuLeiBieVos) {//复合题中有主观题
                        if (subTopicListEntity.getSubType() == 3) {
                            ActivityShiJuan_Fragment4_Dati.isMeiZidongPiyue = false;
                            break;
                        }
                    }
                }
            }

            if (getItem(positionOnGirdView).isChecked()) {
                holder.btn_tihao.setSelected(true);
                holder.btn_tihao.setTextColor(holder.defaultTextColors);
                // Labels are 1-based: position 0 shows 1, position 9 shows 10.
                holder.btn_tihao.setText((positionOnGirdView + 1) + "");
                holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
            } else {
                holder.btn_tihao.setText((positionOnGirdView + 1) + "");
                holder.btn_tihao.setSelected(false);
                holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                holder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.textColor_gray));
            }
        } else if (shiJuanZhuangTai == 1) {
            ShiJuanTiMuInfo shiJuanTiMuInfo = getItem(positionOnGirdView);
            holder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            // The green background needs correctModle 1 and a reviewer id equal to this teacher's
            // id. The text is the full mark for MANFEN, the stored ZiTiDeFenNew_ for a partial
            // score, 0 for zero and a dash for unscored.
            switch (caculateManFenOrZerofen(shiJuanTiMuInfo)) {
                case MANFEN:
                    if (correctModle == 1 && !TextUtil.isEmpty(shiJuanTiMuInfo.getReviewerId()) && shiJuanTiMuInfo.getReviewerId().equals(talretix_teacher_id)) {//当前老师批阅的题
                        holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_my_piyue_tihao_green));
                    } else {
                        holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                    }
                    holder.btn_tihao.setText(getItem(positionOnGirdView).getScore() + "");
                    break;
                case BUMANFEN://不满分
                    if (correctModle == 1 && !TextUtil.isEmpty(shiJuanTiMuInfo.getReviewerId()) && shiJuanTiMuInfo.getReviewerId().equals(talretix_teacher_id)) {//当前老师批阅的题
                        holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_my_piyue_tihao_green));
                    } else {
                        holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                    }
                    holder.btn_tihao.setText(getItem(positionOnGirdView).getZiTiDeFenNew_() + "");
                    break;
                case LINGFEN:
                    if (correctModle == 1 && !TextUtil.isEmpty(shiJuanTiMuInfo.getReviewerId()) && shiJuanTiMuInfo.getReviewerId().equals(talretix_teacher_id)) {//当前老师批阅的题
                        holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_my_piyue_tihao_green));
                    } else {
                        holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                    }
                    holder.btn_tihao.setText(0 + "");
                    break;
                default:
                    if (correctModle == 1 && !TextUtil.isEmpty(shiJuanTiMuInfo.getReviewerId()) && shiJuanTiMuInfo.getReviewerId().equals(talretix_teacher_id)) {//当前老师批阅的题
                        holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_my_piyue_tihao_green));
                    } else {
                        holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                    }
                    holder.btn_tihao.setText("-");
                    break;
            }

        } else if (shiJuanZhuangTai == 2) {
            // In this state the call also writes the sub-question sum into ZiTiDeFenNew_, so it
            // must run before the text below reads that field; full marks get the green circle,
            // partial and zero scores the plain one.
            switch (caculateManFenOrZerofen(getItem(positionOnGirdView))) {
                case MANFEN:
                    holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao_green));
                    break;
                case BUMANFEN://不满分
                    holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                    holder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    break;
                case LINGFEN:
                    holder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                    break;
            }
            // The shown score is the float's string form passed through
            // RegularUtil.removeAfterZero.
            holder.btn_tihao.setText(RegularUtil.removeAfterZero(getItem(positionOnGirdView).getZiTiDeFenNew_() + ""));
        }
        // Written on every bind, fresh or recycled, so the button reports its current grid
        // position rather than the one it was created for.
        holder.onButtonClickListener.positionOnGridView = positionOnGirdView;
        return convertView;
    }

    class OnButtonClickListener implements View.OnClickListener {
        int positionOnGridView;

        @Override
        public void onClick(View v) {
            // Clicks made before setOnButtonClickListener is called are ignored.
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonClicked(positionOnGridView);
            }

        }
    }

    /**
     * 判断题目是满分、不满分、零分还是不打分
     *
     * @return MANFEN、BUMANFEN、LINGFEN 或 NODAFENFEN
     */
    private int caculateManFenOrZerofen(ShiJuanTiMuInfo shiJuanTiMuInfo) {
        // The full mark comes from getScore. In the marking state isNoDaFen is checked first and
        // the stored ZiTiDeFenNew_ is used; in any other state the non-null sub-question scores
        // are summed and written back. Example: full mark 10 with sub scores 4, null and 6 sums to
        // 10 and gives MANFEN; 4 and 3 give 7 and BUMANFEN; all null gives 0 and LINGFEN.
        double manFen = shiJuanTiMuInfo.getScore();
        float shiJiDeFen = 0;
        if (shiJuanZhuangTai == 1) {
            if (shiJuanTiMuInfo.isNoDaFen()) {//不打分
                return NODAFENFEN;
            }
            shiJiDeFen = shiJuanTiMuInfo.getZiTiDeFenNew_();
        } else {
            // Without a sub-question list the sum stays 0 and ZiTiDeFenNew_ is left as it was, so
            // such a question counts as zero unless its full mark is also 0, which then matches as
            // full.
            if (shiJuanTiMuInfo.getCompoundProblemAnswerVoList() != null) {
                for (SubTopicListEntity compoundLeiBieVo : shiJuanTiMuInfo.getCompoundProblemAnswerVoList()) {
                    if (compoundLeiBieVo.getZiTiDeFen() != null) {
                        shiJiDeFen = shiJiDeFen + compoundLeiBieVo.getZiTiDeFen();
                    }
                }
                shiJuanTiMuInfo.setZiTiDeFenNew_(shiJiDeFen);
            }
        }
        // The float sum is widened to double and compared exactly with the full mark.
        if (manFen == shiJiDeFen) {
            return MANFEN;
        } else if (shiJiDeFen != 0.00) {
            return BUMANFEN;
        } else if (shiJiDeFen == 0.00) {
            return LINGFEN;
        }
        return 0;
    }

    private static class ViewHolder {
        Button btn_tihao;
        ColorStateList defaultTextColors;
        OnButtonClickListener onButtonClickListener;
    }

    public void setOnButtonClickListener(
            IOnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

}
