/*
 * Full-screen popup with a grid of numbered buttons, one per ShiJuanTiMuInfo in the given list,
 * letting the user jump to a question by number. The constructor stores the list and adopts the
 * Activity as TiHaoOnclickListener when it implements it. It then builds the adapter and inflates
 * and wires the window. showPopupWindow refreshes the grid from the same list and shows it below
 * the anchor view. Tapping a number reports its zero-based position and closes the popup, and
 * tapping ll_all_popview closes it too.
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
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;

import java.util.List;

public class AnswerQuestionTiMuPopup {
    private View contentView;
    private View view;//用来定位popupwindow
    private SupportPopupWindow popupWindow;
    GridView gridView;
    /**
     * Held by reference, not copied here, so later changes by the caller reach the grid when
     * showPopupWindow calls notifyDataSetChanged.
     */
    List<ShiJuanTiMuInfo> datiList;
    public MyTiHaoAdapter myTiHaoAdapter;
    private Activity context;
    LinearLayout ll_all_popview;
    TiHaoOnclickListener tiHaoOnclickListener;

    public AnswerQuestionTiMuPopup(Activity context, View view, List<ShiJuanTiMuInfo> shijuanTiMuInfos) {
        this.context = context;
        this.view = view;
        this.datiList = shijuanTiMuInfos;
        // If the Activity does not implement the interface, the listener stays null, and number
        // taps then neither report nor close the popup.
        if (context instanceof TiHaoOnclickListener) {
            tiHaoOnclickListener = (TiHaoOnclickListener) context;
        }
        // Must be created before initPopWind, because findViews attaches it to the grid.
        myTiHaoAdapter = new MyTiHaoAdapter();
        initPopWind();//初始化弹框

    }

    private void initPopWind() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_shiti_window, null);
        //创建一个PopupWindow,并把pop_shiti_window布局文件加载进来
        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        //设置PopupWindow可获取焦点
        popupWindow.setFocusable(true);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setAnimationStyle(0);
        findViews();
    }

    /**
     * 在view下方展示
     */
    public void showPopupWindow() {
        myTiHaoAdapter.notifyDataSetChanged();
        // The grid is refreshed even when already showing, but the window is only shown when not
        // yet visible, avoiding a second showAsDropDown.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);

        }
    }

    private void findViews() {
        gridView = contentView.findViewById(R.id.gv_tihao);
        ll_all_popview = contentView.findViewById(R.id.ll_all_popview);
        gridView.setAdapter(myTiHaoAdapter);
        initCtrol();
    }

    private void initCtrol() {
        ll_all_popview.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
    }

    class MyTiHaoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of failing.
            return datiList == null ? 0 : datiList.size();
        }

        @Override
        public ShiJuanTiMuInfo getItem(int position) {
            return datiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_tihao, null);
                holder.btn_tihao = convertView.findViewById(R.id.btn_tihao);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_pop));
            // Labels are one-based: position 0 shows "1".
            holder.btn_tihao.setText((position + 1) + "");
            // The click handler is set on every bind, so a recycled button reports the position it
            // currently shows rather than the one it was created for.
            holder.btn_tihao.setOnClickListener(v -> {
                if (tiHaoOnclickListener != null) {
                    tiHaoOnclickListener.onClickPosition(position);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            return convertView;
        }

    }

    public interface TiHaoOnclickListener {
        void onClickPosition(int position);
    }

    private static class ViewHolder {
        Button btn_tihao;
    }
}
