/*
 * Binds one scheduled class session per row of a day's timetable, filling in the class name, time
 * range, student count, teaching-mode label, source label, course-type label and a status badge
 * from a HuoQuKeBiaoBean. CommonRyAdapter supplies the holder and calls convert for each position,
 * and convert looks each view up by id on every bind. Tapping a row opens KeCiDetailsActivityV2
 * with that session's ids and times as intent extras. The status badge depends on
 * getIsAboutNetWork, on whether the start time is still later than
 * DateTimeFormatUtil.currentTimeLong(), and on the confirmation and student counts.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.KeCiDetailsActivityV2;
import com.talretix.preparationtools.entity.HuoQuKeBiaoBean;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.List;

public class DayKebiaoAdapter extends CommonRyAdapter<HuoQuKeBiaoBean> {
    private List<HuoQuKeBiaoBean> mList;
    private String stateStr[] = {"待接单", "待家长支付", "订单已取消", "家长申诉中", "待授课", "待确认", "待家长确认", "已结课", "申诉成功", "确认超时", "申诉失败", "已取消需求", "取消需求", "授课中", "订单已取消"};
    String kcState[] = {"待确认", "待家长确认", "已请假", "旷课", "已出勤", "待调课", "已调课", "已出勤", "旷课", "已请假"};
    /**
     * Kept for starting the detail activity and for reading drawables and strings during binding.
     */
    private Context context;

    public DayKebiaoAdapter(Context context, List<HuoQuKeBiaoBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void convert(CommonRyViewHolder holder, HuoQuKeBiaoBean o, int position) {
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.item_day_kebiao_layout);
        TextView item_order_biaoqian_tv = (TextView) holder.getView(R.id.item_order_biaoqian_tv);
        TextView item_day_kebiao_time = (TextView) holder.getView(R.id.item_day_kebiao_time);
        TextView item_day_kebiao_person = (TextView) holder.getView(R.id.item_day_kebiao_person);
        TextView item_day_kebiao_state = (TextView) holder.getView(R.id.item_day_kebiao_state);
        TextView item_day_kebiao_laiyuan = (TextView) holder.getView(R.id.item_day_kebiao_laiyuan);
        TextView item_tv_class_name = (TextView) holder.getView(R.id.tv_class_name);
        TextView item_tv_kecheng_leixing = (TextView) holder.getView(R.id.tv_kecheng_leixing);

        HuoQuKeBiaoBean bean = o;
        // An empty class name writes "" so a recycled row does not keep the previous session's
        // name.
        if (!TextUtil.isEmpty(bean.getClassName()))
            item_tv_class_name.setText(bean.getClassName());
        else
            item_tv_class_name.setText("");

        // A new listener replaces the old one on each bind, and the lambda captures this bean, so
        // a tap opens the session the row currently shows.
        layout.setOnClickListener(v -> {
            Intent intent = new Intent(context,
                    KeCiDetailsActivityV2.class);
            intent.putExtra("keCiId", bean.getCourseId());
            intent.putExtra("erpDaKeBiaoKeCiUuid", bean.getErpDaKeBiaoKeCiUuid());
            intent.putExtra("dingDanLaiYuan", bean.getClassSource());
            intent.putExtra("yeWuLeiXing", bean.getPinKeLeiXing());
            intent.putExtra("startTime", bean.getStartTime());
            intent.putExtra("classScheduleId", bean.getClassScheduleId());
            intent.putExtra("startTimeString", bean.getStartTimeStr());
            intent.putExtra("xueShengShu", bean.getStudentCount());
            context.startActivity(intent);
        });

        // "0" gives the orange face-to-face label with icon_class_bg; any other value, not just
        // "1", gives the green live label with icon_live_class.
        String teachingType = String.valueOf(bean.getTeachingType());
        if (!TextUtil.isEmpty(teachingType)) {
            if (teachingType.equals("0")) {
                item_tv_kecheng_leixing.setText("面授课");
                item_tv_kecheng_leixing.setTextColor(Color.parseColor("#ff902d"));
                item_tv_kecheng_leixing.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_class_bg));
            } else {
                item_tv_kecheng_leixing.setTextColor(Color.parseColor("#3ac66f"));
                item_tv_kecheng_leixing.setText("直播课");
                item_tv_kecheng_leixing.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_live_class));
            }
        }
        item_day_kebiao_time.setText(bean.getStartTimeStr() + "-" + bean.getEndTimeStr());
        // When getIsAboutNetWork is 1 the badge is always visible. Before the start time it
        // reflects teaching type: "1" shows the green "已报名", while "0" and every other value show
        // the orange "报名中".
        if (bean.getIsAboutNetWork() == 1) {//是
            item_day_kebiao_state.setVisibility(View.VISIBLE);
            if (bean.getStartTime() > DateTimeFormatUtil.currentTimeLong()) {//未上课
                if (!TextUtil.isEmpty(teachingType)) {
                    if (teachingType.equals("0")) {
                        item_day_kebiao_state.setText("报名中");
                        item_day_kebiao_state.setBackgroundResource(R.drawable.icon_enrolment_orange);
                    } else if (teachingType.equals("1")) {
                        item_day_kebiao_state.setText("已报名");
                        item_day_kebiao_state.setBackgroundResource(R.drawable.icon_tobe_confirmed_green);
                    } else {
                        item_day_kebiao_state.setText("报名中");
                        item_day_kebiao_state.setBackgroundResource(R.drawable.icon_enrolment_orange);
                    }
                }
            } else {
                // After the start time a positive statusCount wins regardless of students. For
                // example, statusCount 0 and studentCount 3 gives the orange "待确认", and both 0
                // gives "无报名" on the neutral shape.
                if (bean.getStatusCount() > 0) {
                    item_day_kebiao_state.setText("已确认");
                    item_day_kebiao_state.setBackgroundResource(R.drawable.icon_tobe_confirmed_green);
                } else {
                    if (bean.getStudentCount() > 0) {
                        item_day_kebiao_state.setText("待确认");
                        item_day_kebiao_state.setBackgroundResource(R.drawable.icon_enrolment_orange);
                    } else {
                        item_day_kebiao_state.setText("无报名");
                        item_day_kebiao_state.setBackgroundResource(R.drawable.bg_kebiao_keci_type_shape);
                    }
                }
            }
        } else {     //不是
            // For any other getIsAboutNetWork value the badge is hidden until the session starts,
            // then follows the same count rules as the branch above.
            if (bean.getStartTime() > DateTimeFormatUtil.currentTimeLong()) {//未上课
                item_day_kebiao_state.setVisibility(View.GONE);
            } else {
                item_day_kebiao_state.setVisibility(View.VISIBLE);
                if (bean.getStatusCount() > 0) {
                    item_day_kebiao_state.setText("已确认");
                    item_day_kebiao_state.setBackgroundResource(R.drawable.icon_tobe_confirmed_green);
                } else {
                    if (bean.getStudentCount() > 0) {
                        item_day_kebiao_state.setText("待确认");
                        item_day_kebiao_state.setBackgroundResource(R.drawable.icon_enrolment_orange);
                    } else {
                        item_day_kebiao_state.setText("无报名");
                        item_day_kebiao_state.setBackgroundResource(R.drawable.bg_kebiao_keci_type_shape);
                    }
                }
            }
        }

        item_day_kebiao_laiyuan.setVisibility(View.VISIBLE);
        // Source 0 shows only the text before the first "-" of getJgJixoXueDian, so "A-B" becomes
        // "A". Sources other than 0, 1 and 2 leave the label visible with its earlier text.
        if (bean.getClassSource() == 0) {
            item_day_kebiao_laiyuan.setText("来自ERP:  " + bean.getJgJixoXueDian().split("-")[0]);
        } else if (bean.getClassSource() == 1) {
            item_day_kebiao_laiyuan.setText("来自备课APP");
        } else if (bean.getClassSource() == 2) {
            item_day_kebiao_laiyuan.setText("来自备课windows");
        }

        // Values 0 to 4 each pick their own string resource; any other value falls back to the
        // same label as 1.
        if (bean.getPinKeLeiXing() == 0) {
            item_order_biaoqian_tv.setText(context.getResources().getString(R.string.yiduiyi));
        } else if (bean.getPinKeLeiXing() == 2) {
            item_order_biaoqian_tv.setText(context.getResources().getString(R.string.qianghuaban));
        } else if (bean.getPinKeLeiXing() == 1) {
            item_order_biaoqian_tv.setText(context.getResources().getString(R.string.xiaozuke));
        } else if (bean.getPinKeLeiXing() == 3) {
            item_order_biaoqian_tv.setText(context.getResources().getString(R.string.tuoguan));
        } else if (bean.getPinKeLeiXing() == 4) {
            item_order_biaoqian_tv.setText(context.getResources().getString(R.string.yingke));
        } else {
            item_order_biaoqian_tv.setText(context.getResources().getString(R.string.xiaozuke));
        }

        item_day_kebiao_person.setText(bean.getStudentCount() + "人");
    }

    /**
     * Finds the row views by id once, in its constructor, and keeps direct references to them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_tv_class_name;
        RelativeLayout item_day_kebiao_layout;
        LinearLayout item_day_kebiao_layout_onclick;
        TextView item_order_biaoqian_tv;
        TextView item_day_kebiao_time;
        TextView item_day_kebiao_person;
        TextView item_day_kebiao_state;
        TextView item_day_kebiao_laiyuan;
        TextView item_tv_kecheng_leixing;
        TextView item_day_kebiao_top_name;

        public ViewHolder(View convertView) {
            super(convertView);
            item_day_kebiao_layout = (RelativeLayout) convertView.findViewById(R.id.item_day_kebiao_layout);
            item_day_kebiao_layout_onclick = (LinearLayout) convertView.findViewById(R.id.item_day_kebiao_layout_onclick);
            item_order_biaoqian_tv = (TextView) convertView.findViewById(R.id.item_order_biaoqian_tv);
            item_day_kebiao_time = (TextView) convertView.findViewById(R.id.item_day_kebiao_time);
            item_day_kebiao_person = (TextView) convertView.findViewById(R.id.item_day_kebiao_person);
            item_day_kebiao_state = (TextView) convertView.findViewById(R.id.item_day_kebiao_state);
            item_day_kebiao_laiyuan = (TextView) convertView.findViewById(R.id.item_day_kebiao_laiyuan);
            item_tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            item_tv_kecheng_leixing = (TextView) convertView.findViewById(R.id.tv_kecheng_leixing);

        }
    }

}
