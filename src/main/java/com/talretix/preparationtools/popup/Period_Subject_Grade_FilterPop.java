/*
 * Drives a drop-down filter with three linked columns: the xueDuan list on the left, the xueKe
 * list in the middle and the nianJi list on the right. The constructor inflates the popup, seeds
 * all three lists from Dictionary, binds adapters and then click handlers. A left click rebuilds
 * the middle and right lists for that entry, a middle click may rebuild the right list, and a
 * right click records the choice and closes the popup. Each click reports the three select fields
 * through SelectInfoCallBack when a listener is set. Those fields are the shared state read by
 * every handler and reset by clearFilter and resetForSingleFilter.
 */
package com.talretix.preparationtools.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyLeftShaiXuanAdapter;
import com.talretix.preparationtools.adapter.MyMiddleShaiXuanAdapter;
import com.talretix.preparationtools.adapter.MyRightShaiXuanAdapter;
import com.talretix.preparationtools.utils.Dictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Period_Subject_Grade_FilterPop {
    public SupportPopupWindow popupWindow;
    public Context mContext;
    private View view;
    private View drownView;
    private SelectInfoCallBack mSelectCallBackLisenner;
    //左边 中边 右边 的ListView
    private ListView lv_left;
    private ListView lv_middle;
    private ListView listview_right;
    /**
     * These lists are edited in place and never reassigned, so the List objects handed to the
     * adapters in initAdapter stay the ones being changed.
     */
    List<String> xueDuanList = new ArrayList<>();
    List<String> xueKeList = new ArrayList<>();
    List<String> newNianJiList = new ArrayList<>();
    MyLeftShaiXuanAdapter leftShaiXuanAdapter;
    MyMiddleShaiXuanAdapter middleShaiXuanAdapter;
    MyRightShaiXuanAdapter rightShaiXuanAdapter;
    /**
     * Current selections passed to the callback; "全部" is the starting value, and null is set when
     * a column is dropped from the filter.
     */
    String selectXueDuan = "全部";
    String selectXueKe = "全部";
    String selectNianJi = "全部";
    private Animation myAnimation;

    public Period_Subject_Grade_FilterPop(Context context, View drownView) {
        this.mContext = context;
        this.drownView = drownView;
        init();
    }

    LinearLayout ll_shaixuan;

    private void initPopupWown() {
        view = LayoutInflater.from(mContext).inflate(R.layout.period_subject_grade_filter_layout_, null, false);
        // Fills the parent in both directions; a tap on view_mask_bg dismisses it.
        popupWindow = new SupportPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);

        popupWindow.getContentView().findViewById(R.id.view_mask_bg).setOnClickListener(view1 -> {
            Period_Subject_Grade_FilterPop.this.popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {

        });
        popupWindow.setFocusable(true);
        // 设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Zero turns off the window's own animation; showOrDisPop slides lv_left in instead.
        popupWindow.setAnimationStyle(0);

        findViews(view);
    }


    private void findViews(View view) {
        lv_left = (ListView) view.findViewById(R.id.lv_left);
        lv_middle = (ListView) view.findViewById(R.id.lv_middle);
        listview_right = (ListView) view.findViewById(R.id.listview_right);
        ll_shaixuan = (LinearLayout) this.view.findViewById(R.id.ll_shaixuan);
        ll_shaixuan.setVisibility(View.VISIBLE);
    }


    private void init() {
        // Order matters: initAdapter needs the ListViews found during inflation, and initCrol
        // attaches listeners to them.
        initPopupWown();
        initData();
        initAdapter();
        initCrol();
    }

    private void initData() {
        xueDuanList.addAll(Arrays.asList(Dictionary.XUE_DUAN));
        xueKeList.addAll(Arrays.asList(Dictionary.XUE_KE));
        newNianJiList.addAll(Arrays.asList(Dictionary.NIAN_JI));
    }

    private void initAdapter() {
        leftShaiXuanAdapter = new MyLeftShaiXuanAdapter(mContext, xueDuanList);
        middleShaiXuanAdapter = new MyMiddleShaiXuanAdapter(mContext, xueKeList);
        rightShaiXuanAdapter = new MyRightShaiXuanAdapter(mContext, newNianJiList);
        lv_left.setAdapter(leftShaiXuanAdapter);
        lv_middle.setAdapter(middleShaiXuanAdapter);
        listview_right.setAdapter(rightShaiXuanAdapter);
    }

    private void initCrol() {
        lv_left.setOnItemClickListener((parent, view, position, id) -> {
            updateByXueDuan(position);
        });
        lv_middle.setOnItemClickListener((parent, view, position, id) -> {
            updateByXueKe(position);
        });
        listview_right.setOnItemClickListener((parent, view, position, id) -> {
            souSuoByNianJi(position);
        });
    }

    //根据学段更新其他两项数据
    private void updateByXueDuan(int position) {
        leftShaiXuanAdapter.updateTvColor(position);
        // Choosing "全部" empties both other columns and sets their selections to null, so the
        // callback gets only the xueDuan value.
        if (xueDuanList.get(position).equals("全部")) {
            selectXueDuan = "全部";
            xueKeList.clear();
            newNianJiList.clear();
            selectXueKe = null;
            selectNianJi = null;
        } else {
            xueKeList.clear();
            newNianJiList.clear();
            selectXueDuan = xueDuanList.get(position);

            // Dictionary returns numeric codes as strings, which are parsed and mapped to names; a
            // code that isn't an integer throws NumberFormatException. Example: codes {"3","5"}
            // give a middle list of "全部" followed by the two names, because "全部" is inserted at
            // index 0 after the loop.
            String[] tempXueKe = Dictionary.getTempXueKeVelueByXueDuan(xueDuanList.get(position));
            for (String s : tempXueKe) {
                xueKeList.add(Dictionary.getXueKeName(Integer.parseInt(s)));
            }

            String[] tempNianji = Dictionary.getTempNianJiVelueByXueDuan(xueDuanList.get(position));
            for (String s : tempNianji) {
                newNianJiList.add(Dictionary.getNianjiName(Integer.parseInt(s)));
            }

            xueKeList.add(0, "全部");
            newNianJiList.add(0, "全部");

            // Both dependent columns restart at their "全部" row, highlighted to match.
            selectXueKe = xueKeList.get(0);
            selectNianJi = newNianJiList.get(0);

            middleShaiXuanAdapter.updateTvColor(0);
            rightShaiXuanAdapter.updateTvColor(0);
        }

        if (mSelectCallBackLisenner != null) {
            mSelectCallBackLisenner.selectData(selectXueDuan, selectXueKe, selectNianJi);
        }

        middleShaiXuanAdapter.notifyDataSetChanged();
        rightShaiXuanAdapter.notifyDataSetChanged();

        lv_middle.setVisibility(View.VISIBLE);

    }


    //根据学科更新年级以及搜索
    private void updateByXueKe(int position) {
        middleShaiXuanAdapter.updateTvColor(position);
        // Picking "全部" restores the full NIAN_JI list but leaves selectNianJi as it was.
        if (xueKeList.get(position).equals("全部")) {
            selectXueKe = "全部";
            newNianJiList.clear();
            newNianJiList.addAll(Arrays.asList(Dictionary.NIAN_JI));
        } else {

            selectXueKe = xueKeList.get(position);
            //已选学段时按学段重建年级列表
            if (!selectXueDuan.equals("全部")) {

                newNianJiList.clear();
                String[] tempNianjiVelueByXueDuan = Dictionary.getTempNianJiVelueByXueDuan(selectXueDuan);
                for (String s : tempNianjiVelueByXueDuan) {
                    newNianJiList.add(Dictionary.getNianjiName(Integer.parseInt(s)));
                }
                selectNianJi = "全部";
                newNianJiList.add(0, "全部");
                rightShaiXuanAdapter.updateTvColor(0);
            } else {//未选学段时不按年级筛选
                selectNianJi = null;
            }
        }

        listview_right.setVisibility(View.VISIBLE);
        rightShaiXuanAdapter.notifyDataSetChanged();

        if (mSelectCallBackLisenner != null) {
            mSelectCallBackLisenner.selectData(selectXueDuan, selectXueKe, selectNianJi);
        }
    }

    //根据年级进行筛选
    private void souSuoByNianJi(int position) {
        rightShaiXuanAdapter.updateTvColor(position);
        // Row 0 is stored as the literal "全部" rather than read from the list.
        if (position == 0) {
            selectNianJi = "全部";
        } else {
            selectNianJi = newNianJiList.get(position);
        }

        if (mSelectCallBackLisenner != null) {
            mSelectCallBackLisenner.selectData(selectXueDuan, selectXueKe, selectNianJi);
        }

        // The popup is open when a row is clicked, so this toggle dismisses it.
        showOrDisPop();
    }

    public void setmSelectCallBackLisenner(SelectInfoCallBack mSelectCallBackLisenner) {
        this.mSelectCallBackLisenner = mSelectCallBackLisenner;
    }

    /**
     * Toggles: dismisses when showing, otherwise shows below drownView and replays the slide-in on
     * lv_left. A null drownView makes the show branch a no-op, and the animation is loaded once
     * and reused.
     */
    public void showOrDisPop() {
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                if (drownView == null) {
                    return;
                }
                popupWindow.showAsDropDown(drownView);
                popupWindow.update();
                if (myAnimation == null) {
                    myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
                }
                lv_left.startAnimation(myAnimation);
            }
        }
    }

    //选择学段 科目 年级得到信息 年级name 要和筛选了年级才返回 否则返回空
    public interface SelectInfoCallBack {
        void selectData(String xueduanString, String xueKeString, String nianJiString);
    }

    //重置数据
    public void clearFilter() {
        xueDuanList.clear();
        xueKeList.clear();
        newNianJiList.clear();
        xueDuanList.addAll(Arrays.asList(Dictionary.XUE_DUAN));
        xueKeList.addAll(Arrays.asList(Dictionary.XUE_KE));
        newNianJiList.addAll(Arrays.asList(Dictionary.NIAN_JI));
        selectXueDuan = "全部";
        selectXueKe = "全部";
        selectNianJi = "全部";
        leftShaiXuanAdapter.notifyDataSetChanged();
        leftShaiXuanAdapter.updateTvColor(0);
        middleShaiXuanAdapter.notifyDataSetChanged();
        middleShaiXuanAdapter.updateTvColor(0);
        rightShaiXuanAdapter.notifyDataSetChanged();
        rightShaiXuanAdapter.updateTvColor(0);
    }

    /**
     * Resets only the chosen columns' highlight and selection to "全部"; the lists and the callback
     * are untouched. The argument order is xueDuan, nianJi, xueKe.
     */
    public void resetForSingleFilter(boolean resetXueDuan, boolean resetNianJi, boolean resetXueKe) {
        if (resetXueDuan) {
            leftShaiXuanAdapter.updateTvColor(0);
            selectXueDuan = "全部";
        }
        if (resetNianJi) {
            rightShaiXuanAdapter.updateTvColor(0);
            selectNianJi = "全部";
            if (selectNianJi.equals("全部")) {
            }

        }

        if (resetXueKe) {
            middleShaiXuanAdapter.updateTvColor(0);
            selectXueKe = "全部";
        }

    }
}
