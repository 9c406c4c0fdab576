/*
 * Lists schedule entries that clash, one message per entry, built from each entry's roomConflict
 * and timeConflict flags. isOne_chong_tu is fixed in the constructor and switches between two
 * wordings. When it is true, a double clash is split across the name line and a second line, and
 * room messages leave out the date. When it is false, everything goes into the name line, with
 * month and day in front where the branch adds them. Holder finds both text views once, and
 * onBindViewHolder sets the second line's visibility in every branch because holders are recycled.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.PaiKeCommitBean.DataBean.ClassScheduleListBean;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.List;

public class PaiKeKeCiChongTuAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ClassScheduleListBean> mChongTuclassScheduleListw;
    private boolean isOne_chong_tu;


    public PaiKeKeCiChongTuAdapter(Context mContext, List<ClassScheduleListBean> mChongTuclassScheduleListw, boolean isOne_chong_tu) {
        this.mContext = mContext;
        this.mChongTuclassScheduleListw = mChongTuclassScheduleListw;
        this.isOne_chong_tu = isOne_chong_tu;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_paike_chongtu_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassScheduleListBean clikKeCi = mChongTuclassScheduleListw.get(position);
        Holder holder1 = (Holder) holder;
        // A row with an empty date gets an empty message and no second line.
        if (!TextUtil.isEmpty(clikKeCi.getDateTime())) {
            // The date splits on '-' into year, month and day; fewer than three parts throws, and
            // leading zeros are stripped, so 03 becomes 3.
            String[] split = clikKeCi.getDateTime().split("-");
            String month = split[1].replaceFirst("^0*", "");
            String day = split[2].replaceFirst("^0*", "");
            // The conflict flags are compared as the strings "1" and "0". A null flag throws. Any
            // other value falls to the last branch, which clears the text and hides the second line.
            if (clikKeCi.getRoomConflict().equals("1") && clikKeCi.getTimeConflict().equals("1")) {
                // For a double clash, true mode puts the room message on the first line and the
                // time message on the second. False mode puts both in one string joined by a
                // newline, with the time message and its date first.
                if (isOne_chong_tu) {
                    holder1.tv_pop_name_v2.setVisibility(View.VISIBLE);
                    holder1.name.setText(clikKeCi.getRoomName() + "教室已被占用,请调整");
                    holder1.tv_pop_name_v2.setText("上课时间有冲突,请调整");
                } else {
                    holder1.tv_pop_name_v2.setVisibility(View.GONE);
                    holder1.name.setText(month + "月" + day + "日上课时间有冲突,请修改\n" + clikKeCi.getRoomName() + "教室已被占用,请调整");
                }

            } else if (clikKeCi.getRoomConflict().equals("1") && clikKeCi.getTimeConflict().equals("0")) {
                holder1.tv_pop_name_v2.setVisibility(View.GONE);
                holder1.name.setText(clikKeCi.getRoomName() + "教室已被占用,请调整");
                // Only the multi-entry wording names the date for a room-only clash.
                if (isOne_chong_tu) {
                    holder1.name.setText(clikKeCi.getRoomName() + "教室已被占用,请调整");
                } else {
                    holder1.name.setText(month + "月" + day + "日" + clikKeCi.getRoomName() + "教室已被占用,请调整");
                }
            } else if (clikKeCi.getRoomConflict().equals("0") && clikKeCi.getTimeConflict().equals("1")) {
                // A time-only clash names the date in both modes.
                holder1.tv_pop_name_v2.setVisibility(View.GONE);
                holder1.name.setText(month + "月" + day + "日上课时间有冲突,请修改");
            } else {
                holder1.tv_pop_name_v2.setVisibility(View.GONE);
                holder1.name.setText("");
            }
        } else {
            holder1.tv_pop_name_v2.setVisibility(View.GONE);
            holder1.name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size either way, so an empty list gives 0; a null list throws.
        return mChongTuclassScheduleListw.isEmpty() ? 0 : mChongTuclassScheduleListw.size();
    }


    class Holder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView tv_pop_name_v2;
        private RelativeLayout mRl_clicl;


        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_pop_name);
            tv_pop_name_v2 = view.findViewById(R.id.tv_pop_name_v2);
        }
    }
}
