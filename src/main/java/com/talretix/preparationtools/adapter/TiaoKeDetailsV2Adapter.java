/*
 * Shows a list of students for a lesson session, each row with a name, a status label picked from
 * an integer code, and an avatar loaded through Picasso. Tapping a row whose entry has a non-empty
 * user id sends the entry's name field to the server through getYongHuId. Every such request uses
 * the one response handler created with the adapter. When the first user in a reply has a
 * non-empty id, the handler opens Activity_AddFriendDetail with that id as the "haoyouId" extra.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.KeciTingKeMingDanBean;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.CircleImageView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.ref.SoftReference;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class TiaoKeDetailsV2Adapter extends RecyclerView.Adapter<TiaoKeDetailsV2Adapter.ViewHolder> {
    Context context;
    /**
     * Created once in the constructor and passed to every post in getYongHuId, so every lookup
     * this adapter sends is answered through this single instance.
     */
    GetYongHuIDHandler yongHuIdHandler;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so it
     * must not be null and later edits show only after the caller notifies the adapter.
     */
    List<KeciTingKeMingDanBean.DataBean> mList;
    boolean isShowBtn;
    int selectedNUm = 0;

    public TiaoKeDetailsV2Adapter(Context context, List<KeciTingKeMingDanBean.DataBean> mList, boolean isShowBtn) {
        this.context = context;
        this.mList = mList;
        this.isShowBtn = isShowBtn;
        yongHuIdHandler = new GetYongHuIDHandler(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without attaching it, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tiaoke_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final KeciTingKeMingDanBean.DataBean dataBean = mList.get(position);
        holder.item_keci_details_student_name.setText(dataBean.getName());

        // Codes 0 to 9 each map to one fixed label; any other code clears the text, so a recycled
        // row never keeps the label of the entry it showed before.
        if (dataBean.getKeCiZhuangTai() == 0) {//待老师确认
            holder.item_keci_details_state.setText("待老师确认");
        }else if (dataBean.getKeCiZhuangTai() == 1) {//已出勤
            holder.item_keci_details_state.setText("已出勤");
        } else if (dataBean.getKeCiZhuangTai() == 2) {//已请假
            holder.item_keci_details_state.setText("已请假");
        } else if (dataBean.getKeCiZhuangTai() == 3) {//旷课
            holder.item_keci_details_state.setText("已旷课");
        } else if (dataBean.getKeCiZhuangTai() == 4) {//家长点出勤
            holder.item_keci_details_state.setText("家长点出勤");
        } else if (dataBean.getKeCiZhuangTai() == 5) {//课次调课中
            holder.item_keci_details_state.setText("调课中");
        } else if (dataBean.getKeCiZhuangTai() == 6) {//课次已调课
            holder.item_keci_details_state.setText("已调课");
        } else if (dataBean.getKeCiZhuangTai() == 7) {//消耗
            holder.item_keci_details_state.setText("已消耗");
        } else if (dataBean.getKeCiZhuangTai() == 8) {//主任确认旷课
            holder.item_keci_details_state.setText("主任确认旷课");
        } else if (dataBean.getKeCiZhuangTai() == 9) {//主任同意请假
            holder.item_keci_details_state.setText("主任同意请假");
        }else {//未知
            holder.item_keci_details_state.setText("");
        }

        // An empty avatar URL is turned into null so Picasso makes no request and the placeholder
        // stays; the same drawable is shown when a load fails.
        Picasso.get().load(TextUtil.isEmpty(dataBean.getTouXiangUrl()) ? null : dataBean.getTouXiangUrl())
                .placeholder(R.drawable.icon_demo2)
                .error(R.drawable.icon_demo2)
                .into(holder.circleImageView);

        // A new listener is set on every bind and captures this position's entry, so a recycled
        // row never acts on the entry it held earlier.
        holder.item_keci_details_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only entries with a non-empty user id react, but the lookup itself is keyed by
                // the name field, and getYongHuId sends nothing when that name is empty.
                if (!TextUtil.isEmpty(dataBean.getUserId())) {
                    getYongHuId(dataBean.getRuankoUserName());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_keci_details_onclick, item_keci_details_yuanyin_img_layout;
        CircleImageView circleImageView;
        TextView item_keci_details_student_name, item_keci_details_yuanyin, item_keci_details_state;
        ImageView item_keci_details_check, item_keci_details_yuanyin_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_keci_details_onclick = itemView.findViewById(R.id.item_keci_details_onclick);
            circleImageView = itemView.findViewById(R.id.item_keci_details_touxiang);
            item_keci_details_student_name = itemView.findViewById(R.id.item_keci_details_student_name);
            item_keci_details_state = itemView.findViewById(R.id.item_keci_details_state);
            item_keci_details_yuanyin = itemView.findViewById(R.id.item_keci_details_yuanyin);
            item_keci_details_check = itemView.findViewById(R.id.item_keci_details_check);
            item_keci_details_yuanyin_img = itemView.findViewById(R.id.item_keci_details_yuanyin_img);
            item_keci_details_yuanyin_img_layout = itemView.findViewById(R.id.item_keci_details_yuanyin_img_layout);
        }

    }

    public void setSelectedNUm(int nUm) {
        selectedNUm = nUm;
        notifyDataSetChanged();
    }

    public void setIsShowBtn(boolean showBtn) {
        isShowBtn = showBtn;
    }


    /**
     * Posts the current user's id from MyApplication together with the given names to the
     * huoQuYiZuYongHuXinXiByYongHuMings endpoint, with the reply going to yongHuIdHandler; empty
     * names send no request.
     */
    public void getYongHuId(String yongHuMings) {
        if (!TextUtil.isEmpty(yongHuMings)) {
            RequestParams params = new RequestParams();
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
            params.put("yongHuMings", yongHuMings);
            // Logs the endpoint with the parameters appended as a query string; the request itself
            // is a POST carrying the same params.
            SysooLin.i(APPFINAL.huoQuYiZuYongHuXinXiByYongHuMings + "?" + params.toString());
            MyApplication.ahc.post(APPFINAL.huoQuYiZuYongHuXinXiByYongHuMings, params, yongHuIdHandler);
        }
    }

    /**
     * Turns the reply to a name lookup into navigation to the friend detail screen.
     */
    private class GetYongHuIDHandler extends JsonHttpResponseHandler {

        SoftReference<Context> main;

        public GetYongHuIDHandler(Context mainInstance) {
            main = new SoftReference<>(mainInstance);
        }


        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // The raw JSON reply is parsed again with fastjson into HuoQuYongHuXiangQingResult
            // before its user list is read.
            HuoQuYongHuXiangQingResult result = JSON.parseObject(response.toString(),HuoQuYongHuXiangQingResult.class);
            List<UserInfo> userInfo = result.getList();
            // Each check guards the next, so a null list, an empty list, a null first entry or an
            // empty id all end without opening a screen; users after the first are ignored.
            if (userInfo != null && !userInfo.isEmpty() && userInfo.get(0) != null && !TextUtil.isEmpty(userInfo.get(0).getYongHuId()))
                context.startActivity(new Intent(context, Activity_AddFriendDetail.class).putExtra("haoyouId", userInfo.get(0).getYongHuId()));

        }

        /**
         * Failures only reach the base class; no message is shown and no screen opens.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }
}
