/*
 * Shows teacher advertisement entries in a RecyclerView, one fixed-size card per entry with a
 * title, an introduction, a teacher line and a cover image. onBindViewHolder builds a
 * stage-plus-subject label from the entry's period and subject and shows it after the teacher's
 * name. It also binds a click on the card's player area that starts TeacherGuangGaoPalyerActivity
 * with the entry's fields as extras.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.TeacherGuangGaoPalyerActivity;
import com.talretix.preparationtools.entity.TeacherGuangGaoBean;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.DisplayUtil;
import com.talretix.preparationtools.utils.StringUtils;

import java.util.List;

public class TeacherLaoshiGuangGaoAdapterRv extends RecyclerView.Adapter {



    private List<TeacherGuangGaoBean.DataBean>mlsit ;
   private  Context mContext;


    public TeacherLaoshiGuangGaoAdapterRv(Context context, List<TeacherGuangGaoBean.DataBean> list){
        this.mlsit = list;
        this.mContext=context;

    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teacherhorizontallistview_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Holder viewHolder=(Holder) holder;
        viewHolder.tv_teacher_guanggao_titile.setText(mlsit.get(position).getTitile());
        viewHolder.tv_teacher_miaoshu.setText(mlsit.get(position).getTeacherIntroduction());
        String period =mlsit.get(position).getPeriod();
        String  xueduan ="";
        String xueke="";
        // Counts the commas in period. Any comma gives the label K12, e.g. "1,2"; no comma means
        // period is parsed as an int and looked up, e.g. "2"; any other count leaves the stage
        // empty. A non-numeric period with no comma throws NumberFormatException.
        int geshu = StringUtils.countInnerStr(period,",");
        if(geshu>0){
            xueduan="K12";
        }else if(geshu ==0){
            xueduan= Dictionary.getXueDuanName(Integer.parseInt(period));
        }
        xueke = Dictionary.getXueKeName(mlsit.get(position).getSubject());

        // Stage and subject are joined with no separator. This combined value goes into the intent
        // as xueke, while the displayed line puts the teacher name and a space in front.
        String  xuekeall=xueduan+xueke;
        viewHolder.tv_teacher_info.setText(mlsit.get(position).getTeacherName()+" "+xueduan+xueke);

        // The lambda captures the bound position, so the extras come from the entry at that index
        // at bind time. The listener is replaced on every bind.
        viewHolder.rv_click_player.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, TeacherGuangGaoPalyerActivity.class);
            intent.putExtra("titile",mlsit.get(position).getTitile());
            intent.putExtra("xueke",xuekeall);
            intent.putExtra("name",mlsit.get(position).getTeacherName());
            intent.putExtra("miaoshu",mlsit.get(position).getTeacherIntroduction());
            intent.putExtra("shipinUrl",mlsit.get(position).getAdvertisingAddress());
            mContext.startActivity(intent);
        });

        // default_image shows while the cover loads and also if loading fails.
        Glide.with(mContext).load(mlsit.get(position).getAdvertisingCover())
                .placeholder(R.drawable.default_image).error(R.drawable.default_image)
                .into(viewHolder.iv_fengmian);


        // Forces each card to 300 by 302 dp, converted to pixels for the current display, and
        // writes this into the item's existing layout params.
        ViewGroup.LayoutParams layoutParams =viewHolder.ll_item_layout.getLayoutParams();
        layoutParams.width=DisplayUtil.dip2px(mContext,300);
        layoutParams.height=DisplayUtil.dip2px(mContext,302);
        viewHolder.ll_item_layout.setLayoutParams(layoutParams);





    }

    @Override
    public int getItemCount() {
        return mlsit.size();
    }


    private static class  Holder  extends  RecyclerView.ViewHolder{
        public TextView tv_teacher_miaoshu;
        public TextView tv_teacher_guanggao_titile;
        public ImageView iv_fengmian;
        public TextView tv_teacher_info;
        public RelativeLayout rv_click_player;
        public LinearLayout ll_item_layout;
        public Holder(View view) {
            super(view);
            tv_teacher_miaoshu = (TextView) view.findViewById(R.id.tv_teacher_miaoshu);
            tv_teacher_guanggao_titile = (TextView) view.findViewById(R.id.tv_teacher_guanggao_titile);
            iv_fengmian = (ImageView) view.findViewById(R.id.iv_fengmian);
            tv_teacher_info = (TextView) view.findViewById(R.id.tv_teacher_info);
            rv_click_player = (RelativeLayout ) view.findViewById(R.id.rv_click_player);
            ll_item_layout =(LinearLayout) view.findViewById(R.id.ll_item_layout);

        }
    }
}
