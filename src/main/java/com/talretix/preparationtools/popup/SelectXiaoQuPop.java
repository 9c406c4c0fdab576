/*
 * Shows a drop-down of campus names and reports the tapped name, together with its matching
 * ShiJuanTeacherOrgList entry, to a registered callback. The constructor runs init, which builds
 * the window from a shared filter layout, attaches the adapter to xueDuanList and installs the tap
 * handler. setShiJuanList fills xueDuanList with the entries' names and keeps list1 as the entry
 * list, so a row's position indexes both lists. When nothing is given, it instead shows a single
 * placeholder row and clears list1. showOrDisPop opens the window under the anchor or closes it,
 * and each tap calls it.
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
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;

import java.util.ArrayList;
import java.util.List;

public class SelectXiaoQuPop {
    private ListView lv_left;
    private View view;
    public Context mContext;
    List<String> xueDuanList = new ArrayList<>();
    public SupportPopupWindow popupWindow;
    MyLeftShaiXuanAdapter leftShaiXuanAdapter;
    private SelectInfoCallBack mSelectCallBackLisenner;
    LinearLayout ll_shaixuan;
    /**
     * Entries for the shown rows, in the same order as xueDuanList; null while there are none, in
     * which case taps report nothing.
     */
    private List<ShiJuanTeacherOrgList> list1;
    private View drownView;
    private Animation myAnimation;

    public SelectXiaoQuPop(Context context, View drownView) {
        this.mContext = context;
        this.drownView = drownView;
        init();
    }

    /**
     * The given names are shown but list1 stays null, so those rows report no selection until
     * setShiJuanList is called.
     */
    public SelectXiaoQuPop(Context context, View drownView, List<String> list) {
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
            // only rows backed by a campus entry are selectable
            if(mSelectCallBackLisenner != null && list1 != null && position < list1.size()){
                leftShaiXuanAdapter.updateTvColor(position);
                mSelectCallBackLisenner.selectData(xueDuanList.get(position),list1.get(position));
            }
            // Runs after every tap, including taps on the placeholder row or ones that report
            // nothing, and closes the open window.
            showOrDisPop();
        });
    }

    public void setmSelectCallBackLisenner(SelectInfoCallBack mSelectCallBackLisenner) {
        this.mSelectCallBackLisenner = mSelectCallBackLisenner;
    }

    public interface SelectInfoCallBack {
        void selectData(String name, ShiJuanTeacherOrgList orgList);
    }


    /**
     * Example: two entries give two rows named by getName, and tapping row 1 reports the second
     * name with the second entry. A null or empty list gives the placeholder row alone, and list1
     * is set to null, so tapping that row only closes the window.
     */
    public void setShiJuanList(List<ShiJuanTeacherOrgList> shiJuanList) {
        xueDuanList.clear();
        if(shiJuanList != null && shiJuanList.size()>0){
            // The caller's list is kept by reference, not copied, so later changes to it shift
            // which entry a row reports while the shown names stay as they were.
            list1 = shiJuanList;
            for(ShiJuanTeacherOrgList list:shiJuanList){
                xueDuanList.add(list.getName());
            }
        }else{
            list1 = null;
            xueDuanList.add("暂无校区");
        }
        leftShaiXuanAdapter.notifyDataSetChanged();
    }

    /**
     * Closes an open window. Otherwise it shows the window under drownView, calls update and
     * slides the list in, loading the animation once. Opening is skipped when drownView is null.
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
