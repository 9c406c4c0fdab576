/*
 * Shows a drop-down with three fixed paper-status labels and maps the tapped label to a status
 * code for a registered callback. The constructor runs init, which builds the window from a shared
 * filter layout, fills the three labels, attaches the adapter and installs the tap handler.
 * showOrDisPop opens the window under the anchor or closes it when it is showing. Each tap reports
 * the choice first and then calls showOrDisPop to close the window.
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

public class SelectShiJuanStatePop {
    private ListView lv_left;
    private View view;
    public Context mContext;
    List<String> xueDuanList = new ArrayList<>();
    public SupportPopupWindow popupWindow;
    MyLeftShaiXuanAdapter leftShaiXuanAdapter;
    private SelectInfoCallBack mSelectCallBackLisenner;
    LinearLayout ll_shaixuan;
    String selectXueDuan = "全部";
    private View drownView;
    private Animation myAnimation;

    public SelectShiJuanStatePop(Context context, View drownView) {
        this.mContext = context;
        this.drownView = drownView;
        init();
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWown() {
        view = LayoutInflater.from(mContext).inflate(R.layout.period_subject_grade_filter_layout_, null, false);
        popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        // The window matches its parent in both directions, so this mask tap is the way to close
        // it without choosing.
        popupWindow.getContentView().findViewById(R.id.view_mask_bg).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(() -> {

        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 0 disables the window's own animation, so only the list's slide-in from showOrDisPop
        // plays.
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
        // Of the shared layout's sections only the left list column stays visible; the right list
        // and middle parts are hidden.
        ll_shaixuan.setVisibility(View.VISIBLE);
        ((LinearLayout) this.view.findViewById(R.id.ll_listview_right)).setVisibility(View.GONE);
        ((LinearLayout) this.view.findViewById(R.id.ll_middle)).setVisibility(View.GONE);
    }

    /**
     * 初始化
     */
    private void init() {
        // Order is required: findViews inside initPopupWown sets lv_left, and initData fills the
        // labels before initAdapter binds them.
        initPopupWown();
        initData();
        initAdapter();
        initCrol();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        xueDuanList.add("全部");
        xueDuanList.add("待批改");
        xueDuanList.add("已完成");

    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        leftShaiXuanAdapter = new MyLeftShaiXuanAdapter(mContext,xueDuanList);
        lv_left.setAdapter(leftShaiXuanAdapter);
    }

    private void initCrol() {
        // Worked through: row 0 reports 0 with a null name, row 1 reports 1 and row 2 reports 2,
        // each with its label. Matching is by label text, so changing a label in initData also
        // changes which branch it reaches.
        lv_left.setOnItemClickListener((parent, view, position, id) -> {
            if(mSelectCallBackLisenner != null){
                if (xueDuanList.get(position).equals("待批改")) {
                    mSelectCallBackLisenner.selectData(1,"待批改");
                } else if (xueDuanList.get(position).equals("已完成")) {
                    mSelectCallBackLisenner.selectData(2,"已完成");
                } else {
                    mSelectCallBackLisenner.selectData(0,null);
                }
            }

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
     * Closes an open window. Otherwise it shows the window under drownView, calls update, and
     * slides the list in with an animation loaded on the first opening. Opening is skipped when
     * drownView is null.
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
