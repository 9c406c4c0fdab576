/*
 * Shows a popup holding a grid of numbered question buttons, colours each button by its answer
 * state, and lets the user jump to a question. The constructor stores the caller's question data
 * and mode values and builds the adapter, then inflates the popup and binds the grid to that
 * adapter. showPopupWindow refreshes the grid and opens the popup below the anchor view. Tapping a
 * number passes its zero-based position to the hosting Activity, if it implements
 * TiHaoOnclickListener, and then closes the popup; tapping the outer layout only closes it.
 */
package com.talretix.preparationtools.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.DatiXiangqingInfo;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;

import java.util.List;

public class TiMuPopup {
    private Activity context;
    private View view;
    private SupportPopupWindow popupWindow;
    private   View contentView;
    GridView  gridView;
    LinearLayout ll_all_popview;
    List<DatiXiangqingInfo> datiList;
    TiHaoOnclickListener tiHaoOnclickListener;
    public MyTiHaoAdapter myTiHaoAdapter;
    ShiJuanTiMuInfo shiJuanTiMuInfo;
    /**
     * Selects the data source: 4 takes cells from datiList, 3 shows a single cell from
     * shiJuanTiMuInfo, and any other value leaves the grid empty.
     */
    int  ziYuanLeiXing =-1;
    /**
     * Colouring mode, used only when ziYuanLeiXing is 4: 0 colours by answered or checked state, 1
     * applies the per-type rules, and any other value paints every cell with circle_tihao_pop.
     */
    private final int mInt;

    public TiMuPopup(Activity context, View view,List<DatiXiangqingInfo> datiList,
                     ShiJuanTiMuInfo shiJuanTiMuInfo,int ziYuanLeiXing,int mInt) {
        this.context = context;
        this.view = view;
        this.datiList=datiList;
        // The listener comes only from the Activity; if the Activity does not implement the
        // interface, tapping a number neither reports a position nor closes the popup.
        if(context instanceof TiHaoOnclickListener){
            this.tiHaoOnclickListener=((TiHaoOnclickListener)context);
        }
        // The adapter must exist before initPopWind runs, because findViews hands it to the grid;
        // in the reverse order the grid would get a null adapter.
        this.myTiHaoAdapter=new MyTiHaoAdapter();
        this.shiJuanTiMuInfo=shiJuanTiMuInfo;
        this.ziYuanLeiXing=ziYuanLeiXing;
        this.mInt = mInt;
        initPopWind();

    }
    public interface TiHaoOnclickListener{
        public void onClickPosition(int tihao);
    }
    private void initPopWind() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_shiti_window, null);
        // Width and height of -1 equal ViewGroup.LayoutParams.MATCH_PARENT, so the popup asks to
        // fill the available space.
        popupWindow=new SupportPopupWindow(contentView,  -1,-1, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // 设置动画
        popupWindow.setAnimationStyle(0);
        findViews();
    }

    public void showPopupWindow() {
        // Refreshing first makes the buttons show changes the caller has made to the shared
        // datiList since the last show; the isShowing check keeps an open window from being shown
        // twice.
        myTiHaoAdapter.notifyDataSetChanged();
        if (popupWindow!=null&&!popupWindow.isShowing()){
            popupWindow.showAsDropDown(view);
        }
    }
    private void findViews() {
        gridView=(GridView)contentView.findViewById(R.id.gv_tihao);
        ll_all_popview=(LinearLayout)contentView.findViewById(R.id.ll_all_popview);

        gridView.setAdapter(myTiHaoAdapter);
        initCtrol();

    }
    private void initCtrol() {
        // Tapping this layout closes the popup without reporting any position.
        ll_all_popview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });


    }

    class MyTiHaoAdapter extends  BaseAdapter{
        @Override
        public int getCount() {
            // Example: with ziYuanLeiXing 4 and five entries the grid shows buttons 1 to 5; a null
            // list gives no buttons.
            int num = 0;
            if (ziYuanLeiXing == 4){
                num =datiList!=null ? datiList.size():0;
            }else if (ziYuanLeiXing ==3){
                num = 1;
            }
            return num;
        }

        @Override
        public DatiXiangqingInfo getItem(int position) {
            if (ziYuanLeiXing == 4){


                return datiList.get(position);
            }else if (ziYuanLeiXing ==3){
                // Mode 3 has a single cell, so the position is ignored and the extra entry of
                // shiJuanTiMuInfo is returned, which may be null.
                return shiJuanTiMuInfo.getExtra()!=null ? shiJuanTiMuInfo.getExtra():null;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder =null;
            // A recycled cell takes its ViewHolder back from the tag, so findViewById runs only
            // when a cell is first inflated.
            if (convertView==null){
                viewHolder=new ViewHolder();
                convertView = View.inflate(context, R.layout.item_tihao, null);
                viewHolder.btn_tihao=(Button) convertView.findViewById(R.id.btn_tihao);

                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder) convertView.getTag();
            }
            if (ziYuanLeiXing ==4){ //试卷
                if(mInt !=0){
                    if (mInt ==1){
                        if (getItem(position).getType() !=3){
                            viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_pop));
                        }else {
                            // Type 3 entries are judged by their sub-questions: the button starts
                            // as circle_tihao_pop and changes only when the list has entries.
                            List<RemMultTopicEntity>  multlist = getItem(position).getMultList();
                            viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_pop));
                            if (multlist !=null&&!multlist.isEmpty()){
                                boolean isShield =true; //是否屏蔽
                                boolean isMark = true ;//是否批改
                                // Only sub-questions with subType 3 are checked. isShield stays
                                // true only if there are none; isMark stays true only if each has
                                // a score above zero. Example: scores 2.0 then 0.0 clear both
                                // flags at the 0.0 entry and stop the loop; scores 2.0 and 1.5
                                // leave isMark true and isShield false.
                                for (RemMultTopicEntity topic: multlist){
                                    if (topic.getSubType() != 3){
                                        continue;
                                    }
                                    if(topic.getZiTiDeFen() == null ){
                                        isShield= false;
                                        isMark= false;
                                        break;
                                    }else {
                                        if (topic.getZiTiDeFen() <= 0.0f){
                                            isShield= false;
                                            isMark= false;
                                            break;
                                        }else {
                                            isShield= false;

                                        }

                                    }

                                }
                                if (isShield){
                                    //屏蔽灰色
                                    viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_pop));
                                }else {
                                    if (isMark){
                                        //已批改，灰色
                                        viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_pop));
                                    }else {
                                        //未批改：已做橙色  未做白色
                                        if(getItem(position).getShiFouZuoDa() == 1){
                                            viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_orange));
                                        }else {
                                            viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao));
                                        }
                                    }
                                }
                            }

                        }

                    }else {
                        viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_pop));
                    }
                }else{
                    // The button is orange when the item is non-null and answered
                    // (getShiFouZuoDa() is 1) or when it is checked; every other item gets
                    // circle_tihao.
                    if(getItem(position) != null && getItem(position).getShiFouZuoDa()==1
                            || getItem(position).isChecked()){
                        viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_orange));
                    }else{
                        viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao));
                    }
                }
                // Labels are one-based while positions stay zero-based, so position 0 reads 1.
                viewHolder.btn_tihao.setText(""+(position+1));
            }else if (ziYuanLeiXing == 3){
                if(getItem(position) != null && getItem(position).isChecked()){
                    viewHolder.btn_tihao.setText(""+(position+1));
                    viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_orange));
                }else{
                    viewHolder.btn_tihao.setText(""+(position+1));
                    viewHolder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao));
                }
            }
            // The click listener is set on every bind, so a recycled button reports the position
            // it now shows rather than the one it was first created for.
            viewHolder.btn_tihao.setOnClickListener(v -> {
                if (getTiMuPopup().tiHaoOnclickListener !=null){
                    // Reports the zero-based position and then closes the popup; with no listener
                    // the tap does nothing.
                    getTiMuPopup().tiHaoOnclickListener.onClickPosition(position);
                    if (getTiMuPopup().popupWindow.isShowing()){
                        getTiMuPopup().popupWindow.dismiss();
                    }
                }
            });
            return convertView;
        }
        /**
         * Gives the click lambda the enclosing popup, through which it reaches the listener and
         * the window.
         */
        private TiMuPopup getTiMuPopup() {
            return TiMuPopup.this;
        }
    }
    private static class ViewHolder{
        Button btn_tihao;
    }

}
