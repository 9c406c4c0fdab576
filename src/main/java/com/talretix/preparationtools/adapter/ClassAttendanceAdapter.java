/*
 * Binds a list of class-record entries to RecyclerView rows and appends one footer row after them
 * when the list is not empty. Each row shows a date, a name line, optional content, a
 * period/grade/subject line and up to three pictures. getItemCount and getItemViewType together
 * make the last position the footer, and onCreateViewHolder and onBindViewHolder branch on that
 * type. The list is held by reference, so callers change it in place and then call refresh.
 * hideFooter sets a flag that the footer reads on its next bind.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ClassAttendanceBean;
import com.talretix.preparationtools.entity.KeTangPinLunListBean;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.GlideImgManager;
import com.talretix.preparationtools.utils.StringUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.SquareImageView;

import java.util.List;

public class ClassAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor; refresh never replaces it, so every data change must
     * be made to this same list.
     */
    private List<KeTangPinLunListBean.DataBean> list;
    private Context mContext;
    /**
     * Read only when the footer row is bound; changing it does not by itself rebind the footer.
     */
    private boolean isHide = false;

    private OnItemClickListener onItemClickListener;

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    public ClassAttendanceAdapter(Context mContext, List<KeTangPinLunListBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only triggers a full rebind; the argument is not stored, so the new rows must already be in
     * the list passed to the constructor.
     */
    public void refresh(List<ClassAttendanceBean> list) {
        notifyDataSetChanged();
    }

    /**
     * There is no notify call here, so the new visibility appears the next time the footer is
     * bound, for example after refresh.
     */
    public void hideFooter(boolean b) {
        isHide = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Inflated without a parent, so the item layout's root layout parameters are not
            // applied; the footer below is inflated against the parent instead.
            View view = LayoutInflater.from(mContext).inflate(R.layout.classattendanceitem, null);
            return new MyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            //进行判断显示类型，来创建返回不同的View
            View view = LayoutInflater.from(mContext).inflate(R.layout.market_comment_item_layout, parent, false);
            return new FootViewHolder(view);
        }
        // Not reached with the current getItemViewType, which only returns the two types above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            // The listener is attached only when one is already set at bind time; a listener set
            // later reaches rows only after they are bound again.
            if (this.onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time rather than captured at bind time, so it
                        // stays correct after items shift without a rebind.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            KeTangPinLunListBean.DataBean dataBean = list.get(position);
            //显示时间
            ((MyViewHolder) holder).tv_time.setText("");
            if (!TextUtil.isEmpty(dataBean.getGengXinShiJian())) {
                String date =DateTimeFormatUtil.dateToString(dataBean.getGengXinShiJian());
                // A two-character result is shown as is. Otherwise a dash-separated string with
                // three parts shows its second and third parts as month and day, so parts a, b, c
                // give b月c日. Any other shape leaves the field empty.
                if (date.length() == 2) {
                    ((MyViewHolder) holder).tv_time.setText(date);
                } else {
                    String[] split = date.split("-");
                    if (split.length == 3) {
                        ((MyViewHolder) holder).tv_time.setText(StringUtils.strToString(split[1]) + "月" + StringUtils.strToString(split[2]) + "日");
                    }
                }
            }
            //显示姓名
            if (list.get(position).getStudentList() != null && list.get(position).getStudentList().size() > 0) {
                // With students, the first student's name leads, followed by a space and the title
                // when a title exists; without students, the title alone or the fixed fallback
                // text is shown.
                if (!TextUtil.isEmpty(list.get(position).getBiaoTi())) {
                    ((MyViewHolder) holder).tv_student_name.setText(list.get(position).getStudentList().get(0).getHaiZiXingMing()+" "+list.get(position).getBiaoTi());
                }else{
                    ((MyViewHolder) holder).tv_student_name.setText(list.get(position).getStudentList().get(0).getHaiZiXingMing());
                }
            } else {
                if (!TextUtil.isEmpty(list.get(position).getBiaoTi())) {
                    ((MyViewHolder) holder).tv_student_name.setText(list.get(position).getBiaoTi());
                }else{
                    ((MyViewHolder) holder).tv_student_name.setText("上课内容及表现");
                }
            }
            //显示内容
            if (TextUtil.isEmpty(dataBean.getNeiRong())) {
                ((MyViewHolder) holder).tv_class_attendance_content.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).tv_class_attendance_content.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).tv_class_attendance_content.setText(dataBean.getNeiRong());
            }
            //显示学段年级学科
            String xiaoduan = TextUtil.isEmpty(dataBean.getXueDuan()) ? "" : dataBean.getXueDuan() + "";
            String nianji = TextUtil.isEmpty(dataBean.getNianJi()) ? "" : dataBean.getNianJi() + "";
            String xueke = TextUtil.isEmpty(dataBean.getXueKe()) ? "" : dataBean.getXueKe() + "";
            // Missing parts become empty strings while both separating spaces remain, so an entry
            // with only a grade yields a space, the grade and a space.
            String str = xiaoduan + " " + nianji + " " + xueke;
            if (!TextUtil.isEmpty(str)) {
                ((MyViewHolder) holder).tv_period_grade.setText(str);
            }
            //显示图片，1，2，3张
            if (dataBean.getFuJianList() == null || (dataBean.getFuJianList() != null && dataBean.getFuJianList().size() == 0)) {
                ((MyViewHolder) holder).ll_class_pics.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).ll_class_pics.setVisibility(View.VISIBLE);
                // One picture shows only the first slot, two show the first two, and three or more
                // show all three; attachments beyond the third are never displayed.
                if (dataBean.getFuJianList().size() == 1) {
                    ((MyViewHolder) holder).sq_iv1.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).sq_iv2.setVisibility(View.GONE);
                    ((MyViewHolder) holder).sq_iv3.setVisibility(View.GONE);
                } else if (dataBean.getFuJianList().size() == 2) {
                    ((MyViewHolder) holder).sq_iv1.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).sq_iv2.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).sq_iv3.setVisibility(View.GONE);
                } else if (dataBean.getFuJianList().size() >= 3) {
                    ((MyViewHolder) holder).sq_iv1.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).sq_iv2.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).sq_iv3.setVisibility(View.VISIBLE);
                }
                // Loads one slot for each attachment index 0 to 2 through Glide, with a
                // placeholder and an error drawable; higher indexes fall through every branch.
                for (int i = 0; i < dataBean.getFuJianList().size(); i++) {
                    if (i==0){
                        GlideImgManager.glideLoader(mContext, dataBean.getFuJianList().get(0).getUrl(), R.drawable.default_image,
                                R.drawable.default_error, ((MyViewHolder) holder).sq_iv1);
                    }else if (i==1){
                        GlideImgManager.glideLoader(mContext, dataBean.getFuJianList().get(1).getUrl(), R.drawable.default_image,
                                R.drawable.default_error, ((MyViewHolder) holder).sq_iv2);
                    }else if (i==2){
                        GlideImgManager.glideLoader(mContext, dataBean.getFuJianList().get(2).getUrl(), R.drawable.default_image,
                                R.drawable.default_error, ((MyViewHolder) holder).sq_iv3);
                    }
                }

            }


        } else if (holder instanceof FootViewHolder) {
            // The footer is hidden with GONE rather than removed, so it still counts as a position
            // in getItemCount.
            if (isHide) {
                ((FootViewHolder) holder).ll_footer_item.setVisibility(View.GONE);
            } else {
                ((FootViewHolder) holder).ll_footer_item.setVisibility(View.VISIBLE);
            }
        }
    }

    // 设置type类型
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 entries getItemCount is 4, so position 3 is the
        // footer and positions 0 to 2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, so the footer appears only once there is at least
        // one entry.
        return list.size() == 0 ? 0 : list.size() + 1;
    }

    /**
     * pos is the layout position of the clicked row; it indexes list directly because the footer
     * is always last.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Looks up the item row's views once per inflated view so that binding avoids repeated
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_time, tv_student_name, tv_class_attendance_content, tv_period_grade;
        public SquareImageView sq_iv1, sq_iv2, sq_iv3;
        public LinearLayout ll_class_pics;

        public MyViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_student_name = view.findViewById(R.id.tv_student_name);
            tv_class_attendance_content = view.findViewById(R.id.tv_class_attendance_content);
            tv_period_grade = view.findViewById(R.id.tv_period_grade);
            sq_iv1 = view.findViewById(R.id.sq_iv1);
            sq_iv2 = view.findViewById(R.id.sq_iv2);
            sq_iv3 = view.findViewById(R.id.sq_iv3);
            ll_class_pics = view.findViewById(R.id.ll_class_pics);
        }
    }

    /**
     * Holds only the footer container whose visibility follows isHide.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_footer_item;

        public FootViewHolder(View itemView) {
            super(itemView);
            ll_footer_item = itemView.findViewById(R.id.ll_footer_item);
        }
    }
}
