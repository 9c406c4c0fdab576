/*
 * A drop-down popup with a single list for choosing one name, filled either from grade beans
 * (setData) or from plain strings (subjectData). Each fill records a caller-chosen type and
 * rebuilds xueDuanList, marking the rows equal to itemData. The inner adapter shares that same
 * list. Tapping a row makes it the only marked one and reports the type and name through
 * SelectInfoCallBack, without closing the window. showOrDisPop toggles the window below drownView.
 */
package com.talretix.preparationtools.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class Select_XueKe_NianJi_Pop {
    private int correctModel1;

    private MySelectAdapter leftShaiXuanAdapter;

    private ListView lv_left;

    public SupportPopupWindow popupWindow;
    private View view;

    public Context mContext;

    private View drownView;

    private SelectInfoCallBack mSelectCallBackLisenner;   //选择回调接口
    /**
     * Stored by the latest setData or subjectData call and returned unchanged in every selection
     * callback.
     */
    private int type;
    LinearLayout ll_shaixuan;    //筛选标志
    /**
     * The same instance is held by MySelectAdapter, so refills are seen after
     * notifyDataSetChanged.
     */
    List<SelectBean> xueDuanList = new ArrayList<>();//列表数据
    private Animation myAnimation;


    public interface SelectInfoCallBack {//选择回调
        /**
         * @param type 调用setData或subjectData时传入的类型
         * @param data 选中项的名称
         */
        void selectData(int type, String data);//选择回调
    }

    public Select_XueKe_NianJi_Pop(final Context context, View drownView) {
        this.mContext = context;
        this.drownView = drownView;
        init();
    }

    private void initPopupWown() {

        view = LayoutInflater.from(mContext).inflate(R.layout.pop_xueke_new, null, false);

        // Full width, with height wrapping the list.
        popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //遮罩
        popupWindow.getContentView().findViewById(R.id.view_mask_bg).setOnClickListener((v) -> {
            popupWindow.dismiss();
                }
        );

        popupWindow.setOnDismissListener(() -> {
        });

        popupWindow.setFocusable(true);//使popupwindow获得焦点
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(0);

        findViews(view);

    }

    private void findViews(View view) {
        lv_left = (ListView) view.findViewById(R.id.listview_right);
    }

    private void init() {
        initPopupWown();
        initData();
        initAdapter();
        initCrol();
    }

    private void initData() {

    }

    private void initAdapter() {
        leftShaiXuanAdapter = new MySelectAdapter(mContext, xueDuanList);
        lv_left.setAdapter(leftShaiXuanAdapter);
        // This only records selectPosition; the marks drawn by getView come from each SelectBean's
        // isSelect.
        leftShaiXuanAdapter.updateTvColor(0);
    }

    private void initCrol() {

    }

    public void setmSelectCallBackLisenner(SelectInfoCallBack mSelectCallBackLisenner) {
        this.mSelectCallBackLisenner = mSelectCallBackLisenner;

    }

    /**
     * @param itemData 当前选择中的数据
     */
    public void setData(List<GradeListBean> data, int type, String itemData) {
        // Example: names [A, B, C] with itemData B mark only B. An empty itemData marks none, and
        // repeated names equal to itemData are all marked.
        this.type = type;
        xueDuanList.clear();
        if (data != null && data.size() > 0) {
            for (GradeListBean gradeListBean : data) {
                if (!TextUtil.isEmpty(itemData)) {
                    if (gradeListBean.getTextValue().equals(itemData)) {
                        xueDuanList.add(new SelectBean(gradeListBean.getTextValue(), true));
                    } else {
                        xueDuanList.add(new SelectBean(gradeListBean.getTextValue(), false));
                    }
                } else {
                    xueDuanList.add(new SelectBean(gradeListBean.getTextValue(), false));
                }
            }
        }
        leftShaiXuanAdapter.notifyDataSetChanged();
    }

    /**
     * Same rules as setData, applied directly to strings.
     */
    public void subjectData(List<String> data, int type, String itemData) {
        this.type = type;
        xueDuanList.clear();
        if (data != null && data.size() > 0) {
            for (String itemtemp : data) {
                if (!TextUtil.isEmpty(itemData)) {
                    if (itemtemp.equals(itemData)) {
                        xueDuanList.add(new SelectBean(itemtemp, true));
                    } else {
                        xueDuanList.add(new SelectBean(itemtemp, false));
                    }
                } else {
                    xueDuanList.add(new SelectBean(itemtemp, false));
                }
            }
        }
        leftShaiXuanAdapter.notifyDataSetChanged();
    }

    /**
     * 显示或者隐藏筛选框
     */
    public void showOrDisPop() {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (drownView != null) {
                // 弹出位置在按钮下面
                popupWindow.showAsDropDown(drownView);
                popupWindow.update();
                if (myAnimation == null) {
                    myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
                }
                lv_left.startAnimation(myAnimation);
            }
        }
    }

    /**
     * Reads the outer list instance, so a notify is enough after the outer code refills it.
     */
    private class MySelectAdapter extends BaseAdapter {
        Context context;
        List<Select_XueKe_NianJi_Pop.SelectBean> xueDuanList;

        public MySelectAdapter(Context contexts, List<Select_XueKe_NianJi_Pop.SelectBean> xueDuanLists) {
            this.context = contexts;
            this.xueDuanList = xueDuanLists;
        }

        @Override
        public int getCount() {
            return xueDuanList.size();
        }

        @Override
        public Object getItem(int i) {
            return xueDuanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Written by updateTvColor but not read when rows are drawn.
         */
        int selectPosition = 0;

        /**
         * 更新数据
         *
         * @param selectPosition 改变的位置
         */
        public void updateTvColor(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Select_XueKe_NianJi_Pop.MySelectAdapter.ViewHolder holder;
            // Rows are recycled with a ViewHolder stored in the tag, so only new views are
            // inflated.
            if (view == null) {
                view = View.inflate(context, R.layout.new_select_item, null);
                holder = new Select_XueKe_NianJi_Pop.MySelectAdapter.ViewHolder();
                holder.tv_name = view.findViewById(R.id.tv_name);
                holder.iv_select = view.findViewById(R.id.iv_select);
                holder.rl_list_bg_item = view.findViewById(R.id.rl_list_bg_item);
                view.setTag(holder);
            } else {
                holder = (Select_XueKe_NianJi_Pop.MySelectAdapter.ViewHolder) view.getTag();
            }

            holder.tv_name.setText(xueDuanList.get(position).itemName);


            if (xueDuanList.get(position).isSelect) {
                holder.iv_select.setVisibility(View.VISIBLE);
            } else {
                holder.iv_select.setVisibility(View.GONE);
            }

            // The listener is rebound on every bind and captures this position. It clears all
            // marks, marks this row, reports it, then redraws, so only one row is ever marked
            // after a tap.
            holder.rl_list_bg_item.setOnClickListener(view1 -> {
                for (int i = 0; i < xueDuanList.size(); i++) {
                    xueDuanList.get(i).isSelect = false;
                }
                xueDuanList.get(position).isSelect = true;
                if (getOuter().mSelectCallBackLisenner != null) {
                    getOuter().mSelectCallBackLisenner.selectData(getOuter().type, xueDuanList.get(position).itemName);
                }
                notifyDataSetChanged();
            });

            return view;
        }


        class ViewHolder {
            TextView tv_name;
            ImageView iv_select;
            RelativeLayout rl_list_bg_item;
        }

        /**
         * Gives the lambda explicit access to the popup's listener and type fields.
         */
        private Select_XueKe_NianJi_Pop getOuter() {
            return Select_XueKe_NianJi_Pop.this;
        }

    }

    /**
     * One list row: the shown name and whether the selection mark is visible.
     */
    private class SelectBean {
        public String itemName;
        public boolean isSelect;

        public SelectBean(String itemName, boolean isSelect) {
            this.itemName = itemName;
            this.isSelect = isSelect;
        }
    }
}
