/*
 * Shows a drop-down filter listing three marking-status labels, picked by the mode given to the
 * constructor, and turns each tapped label into a numeric code plus label for a registered
 * callback. The constructor runs init once, which builds the window and list from a shared filter
 * layout, fills the labels, attaches the adapter and installs the tap handler. showOrDisPop opens
 * the window under the anchor view, or closes it when it is already showing. A tap reports the
 * choice first and then calls showOrDisPop to close the window.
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

public class SelectOnlineMarkingeShijuanStatusPop {
    private ListView lv_left;
    private View view;
    public Context mContext;
    List<String> xueDuanList = new ArrayList<>();
    public SupportPopupWindow popupWindow;
    MyLeftShaiXuanAdapter leftShaiXuanAdapter;
    private SelectInfoCallBack mSelectCallBackLisenner;
    LinearLayout ll_shaixuan;
    private View drownView;
    private Animation myAnimation;
    /**
     * 1 selects the first label set and any other value the second. The mode is checked again at
     * tap time because both sets end with the same label.
     */
    private int correctModel1;

    public SelectOnlineMarkingeShijuanStatusPop(Context context, View drownView, int correctModel) {
        this.mContext = context;
        this.drownView = drownView;
        this.correctModel1 = correctModel;
        init();
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWown() {
        view = LayoutInflater.from(mContext).inflate(R.layout.period_subject_grade_filter_layout_, null, false);
        popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        // The window matches its parent in both directions, so tapping the mask view around the
        // list is the way to close it without choosing a row.
        popupWindow.getContentView().findViewById(R.id.view_mask_bg).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(() -> {

        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 0 switches off the window's own animation; the list's slide-in is started by hand in
        // showOrDisPop instead.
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
        // The order is required: initPopupWown sets lv_left, initData fills the labels the adapter
        // is built on, and initCrol uses both the list view and the adapter.
        initPopupWown();
        initData();
        initAdapter();
        initCrol();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if(correctModel1 == 1){
            xueDuanList.add("分题批阅");
            xueDuanList.add("所有待批阅");
            xueDuanList.add("已完成");
        }else{
            xueDuanList.add("全部");
            xueDuanList.add("待批改");
            xueDuanList.add("已完成");
        }

    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        leftShaiXuanAdapter = new MyLeftShaiXuanAdapter(mContext,xueDuanList);
        lv_left.setAdapter(leftShaiXuanAdapter);
        // Row 0 is given to updateTvColor up front, the same call a tap on it makes, so the list
        // opens with the first row in the state a tap would leave.
        leftShaiXuanAdapter.updateTvColor(0);
    }

    private void initCrol() {
        // Worked through: in mode 1, rows 0, 1 and 2 report 4, 0 and 1. In mode 0 they report -2,
        // 1 and 2, with row 0 reaching the last branch. The shared last label therefore gives 1 or
        // 2 depending on the mode.
        lv_left.setOnItemClickListener((parent, view, position, id) -> {
            leftShaiXuanAdapter.updateTvColor(position);
            if(mSelectCallBackLisenner != null){
                if(xueDuanList.get(position).equals("分题批阅")){
                    mSelectCallBackLisenner.selectData(4,"分题批阅");
                }else if(correctModel1 == 1 && xueDuanList.get(position).equals("已完成")){
                    mSelectCallBackLisenner.selectData(1,"已完成");
                }else if (xueDuanList.get(position).equals("所有待批阅")) {
                    mSelectCallBackLisenner.selectData(0,"所有待批阅");
                } else if (xueDuanList.get(position).equals("待批改")) {
                    mSelectCallBackLisenner.selectData(1,"待批改");
                } else {
                    Boolean isChecked = (correctModel1 == 0);
                    if(isChecked & xueDuanList.get(position).equals("已完成")) {
                        mSelectCallBackLisenner.selectData(2,"已完成");
                    }else{
                        mSelectCallBackLisenner.selectData(-2,"全部");
                    }
                }
            }

            // Runs after every tap, even with no callback set; the window is open at that point,
            // so this closes it.
            showOrDisPop();
        });
    }

    public void setmSelectCallBackLisenner(SelectInfoCallBack mSelectCallBackLisenner) {
        this.mSelectCallBackLisenner = mSelectCallBackLisenner;
    }

    public interface SelectInfoCallBack {
        void selectData(int info, String name);
    }

    /**
     * Dismisses an open window. Otherwise it shows the window under drownView, refreshes it with
     * update and slides the list in, loading the animation only on the first opening. Nothing
     * opens when drownView is null.
     */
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
                    myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
                }

                lv_left.startAnimation(myAnimation);
            }
        }
    }
}
