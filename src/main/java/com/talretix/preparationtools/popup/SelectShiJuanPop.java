/*
 * Shows a drop-down list of paper names and hands the tapped name string to a registered callback.
 * The constructor runs init, which builds the window from a shared filter layout, attaches the
 * adapter to xueDuanList and installs the tap handler. The list starts empty, or with the names
 * given to the constructor. setShiJuanList later replaces the rows with an all-papers label
 * followed by the given names and tells the adapter to redraw. showOrDisPop opens the window under
 * the anchor or closes it when it is showing, and every tap calls it to close the window.
 */
package com.talretix.preparationtools.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyLeftShaiXuanAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectShiJuanPop {
    private ListView lv_left;
    private View view;
    public Context mContext;
    /**
     * Backs the adapter; setShiJuanList changes it in place and then notifies the adapter, so this
     * list object is never replaced.
     */
    List<String> xueDuanList = new ArrayList<>();
    public SupportPopupWindow popupWindow;
    MyLeftShaiXuanAdapter leftShaiXuanAdapter;
    private SelectInfoCallBack mSelectCallBackLisenner;
    LinearLayout ll_shaixuan;
    private View drownView;
    private Animation myAnimation;

    public SelectShiJuanPop(Context context, View drownView) {
        this.mContext = context;
        this.drownView = drownView;
        init();
    }

    public SelectShiJuanPop(Context context, View drownView, List<String> list) {
        this.mContext = context;
        this.drownView = drownView;
        xueDuanList.addAll(list);
        init();
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWown() {
        view = LayoutInflater.from(mContext).inflate(R.layout.period_subject_grade_filter_layout_, null, false);
        // The window fills its parent in both directions, so tapping the mask around the list is
        // the way to close it without choosing.
        popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        popupWindow.getContentView().findViewById(R.id.view_mask_bg).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(() -> {

        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(0);
        findViews(view);
    }




    /**
     * 初始化控件
     *
     * @param view
     */
    private void findViews(View view) {
        lv_left = (ListView) view.findViewById(R.id.lv_left);
        ll_shaixuan = ((LinearLayout) this.view.findViewById(R.id.ll_shaixuan));
        ll_shaixuan.setVisibility(View.VISIBLE);
        ((LinearLayout) this.view.findViewById(R.id.ll_listview_right)).setVisibility(View.GONE);
        ((LinearLayout) this.view.findViewById(R.id.ll_middle)).setVisibility(View.GONE);
    }

    /**
     * 初始化
     */
    private void init() {
        // initPopupWown must run first because findViews sets lv_left, which initAdapter and
        // initCrol both use.
        initPopupWown();
        initAdapter();
        initCrol();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        leftShaiXuanAdapter = new MyLeftShaiXuanAdapter(mContext,xueDuanList);
        lv_left.setAdapter(leftShaiXuanAdapter);
    }

    private void initCrol() {
        lv_left.setOnItemClickListener((parent, view, position, id) -> {
            if(mSelectCallBackLisenner != null){
                // The callback gets only the label text, so the all-papers row is reported as that
                // label string rather than as a code.
                mSelectCallBackLisenner.selectData(xueDuanList.get(position));
            }
            showOrDisPop();
        });
    }

    public void setmSelectCallBackLisenner(SelectInfoCallBack mSelectCallBackLisenner) {
        this.mSelectCallBackLisenner = mSelectCallBackLisenner;
    }

    public interface SelectInfoCallBack {
        void selectData(String info);
    }


    /**
     * Row 0 is always the all-papers label, and a null or empty list leaves it as the only row.
     * Example: passing two names gives three rows, with the first name at position 1.
     */
    public void setShiJuanList(List<String> shiJuanList) {
        xueDuanList.clear();
        xueDuanList.add(0,"全部试卷");
        if(shiJuanList != null && shiJuanList.size()>0){
            xueDuanList.addAll(shiJuanList);
        }
        leftShaiXuanAdapter.notifyDataSetChanged();
    }

    public void showOrDisPop() {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (drownView == null) {
                return;
            } else {
                popupWindow.showAsDropDown(drownView);
                popupWindow.update();
                if (myAnimation == null) {
                    // Loaded on the first opening and reused on every later one.
                    myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
                }

                lv_left.startAnimation(myAnimation);
            }
        }
    }
}
