/*
 * Lists KeciTingKeMingDanBean.DataBean entries as rows with avatar, "name(phone)", a status label
 * and a check icon. The constructor fixes three flags: when isShangKe is set, the label and check
 * are hidden. Otherwise setKeciZhuangTai turns KeCiZhuangTai into a label, and setCheck decides
 * whether the check shows from that code, isShangKeTime and isTiaoKeQuanXian. Check taps store the
 * choice on the bean, adjust selectedNUm and report the new count through
 * OnKeBiaoDetailsOnclick.selected. getYongHuId posts a lookup by user name, and GetYongHuIDHandler
 * opens Activity_AddFriendDetail for the first user found.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.KeciTingKeMingDanBean;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.interface_.OnKeBiaoDetailsOnclick;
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

public class NewsTingKelisennerAdapter extends RecyclerView.Adapter<NewsTingKelisennerAdapter.ViewHolder> {

    private List<KeciTingKeMingDanBean.DataBean>mList;
    Context context;
    GetYongHuIDHandler yongHuIdHandler;
    /**
     * A running count of checked rows that only taps and setSelectedNUm change. It is never
     * recounted from the beans, so replacing the list leaves it unchanged unless the caller resets
     * it.
     */
    int selectedNUm=0;
    OnKeBiaoDetailsOnclick onKeBiaoDetailsOnclick;
//判断调课权限
    private boolean isTiaoKeQuanXian;
    //是否为上课时间
    private boolean isShangKeTime=false;

    /**
     * When true, onBindViewHolder hides both the status label and the check, and no check listener
     * is set.
     */
    private boolean isShangKe=false;


    public NewsTingKelisennerAdapter(Context context, List<KeciTingKeMingDanBean.DataBean>mList, OnKeBiaoDetailsOnclick listener, boolean isTiaoKeQuanXian, boolean isShangKeTime, boolean isShangKe) {
        this.context = context;
        this.mList = mList;
        this.isTiaoKeQuanXian=isTiaoKeQuanXian;
        this.isShangKeTime=isShangKeTime;
        this.onKeBiaoDetailsOnclick=listener;
        this.isShangKe=isShangKe;


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_keci_details,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        KeciTingKeMingDanBean.DataBean dataBean = mList.get(position);
        // For example, name "Li" and phone "138" show as "Li(138)".
        holder.item_keci_details_student_name.setText(dataBean.getName()+"("+dataBean.getUserPhone()+")");

        if (isShangKe){
            holder.item_keci_details_state.setVisibility(View.GONE);
            holder.item_keci_details_check.setVisibility(View.GONE);
        }else {
            setKeciZhuangTai( holder, dataBean);

            setCheck(holder,dataBean);
        }
        // An empty URL becomes null because Picasso makes no request for a null path and just
        // shows the placeholder. The same drawable covers load errors.
        Picasso.get().load(TextUtil.isEmpty(dataBean.getTouXiangUrl()) ? null : dataBean.getTouXiangUrl())
                .placeholder(R.drawable.icon_demo2)
                .error(R.drawable.icon_demo2)
                .into(holder.circleImageView);
    }

    //复选框的背景
    private void setCheck(ViewHolder holder, KeciTingKeMingDanBean.DataBean dataBean)
    {
        // Only codes 0, 2 and 9 can get a tappable check. During class time, code 0 is always
        // visible, while codes 2 and 9 need isTiaoKeQuanXian. Outside class time, isTiaoKeQuanXian
        // alone decides for all three. For example, code 9 during class time without permission is
        // hidden.
        if (dataBean.getKeCiZhuangTai()==0||dataBean.getKeCiZhuangTai()==9||dataBean.getKeCiZhuangTai()==2)
        {
            if (isShangKeTime){
                if (dataBean.getKeCiZhuangTai()==9||dataBean.getKeCiZhuangTai()==2){
                    if (isTiaoKeQuanXian)
                    {
                        holder.item_keci_details_check.setVisibility(View.VISIBLE);
                    }else {
                        holder.item_keci_details_check.setVisibility(View.GONE);
                    }
                }else {
                    holder.item_keci_details_check.setVisibility(View.VISIBLE);
                }

            }else {
                if (isTiaoKeQuanXian)
                {
                    holder.item_keci_details_check.setVisibility(View.VISIBLE);
                }else {
                    holder.item_keci_details_check.setVisibility(View.GONE);
                }

            }



            // The choice lives on the bean so it survives view recycling. onKeBiaoDetailsOnclick
            // must be non-null or a tap throws.
            holder.item_keci_details_check.setOnClickListener(view -> {
                ImageView imageView = (ImageView) view;
                if (imageView.isSelected())
                {
                    imageView.setSelected(false);
                    dataBean.setChecked(false);
                    // Each tap changes the count by exactly one, so toggling a row twice returns
                    // it to its earlier value.
                    selectedNUm--;
                    onKeBiaoDetailsOnclick.selected(selectedNUm);
                    // Rebinding every row keeps each check's selected state in step with its bean.
                    notifyDataSetChanged();
                }else {
                    imageView.setSelected(true);
                    dataBean.setChecked(true);
                    selectedNUm++;
                    onKeBiaoDetailsOnclick.selected(selectedNUm);
                    notifyDataSetChanged();
                }
            });

        }else {
            holder.item_keci_details_check.setVisibility(View.GONE);
            // Clears any listener left by a reused holder, so a row that cannot be checked does
            // not toggle.
            holder.item_keci_details_check.setOnClickListener(null);
        }
        // The selected state is restored from the bean on every bind, because holders are reused
        // across positions.
        if (dataBean.isChecked())
        {
            holder.item_keci_details_check.setSelected(true);
        }else {
            holder.item_keci_details_check.setSelected(false);
        }


    }

    /**
     * Looks up each row's child views once when the holder is created, so binding does not search
     * the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout item_keci_details_onclick;
        TextView item_keci_details_student_name;
        TextView item_keci_details_state;
        TextView item_keci_details_yuanyin;
        ImageView item_keci_details_check;
        ImageView item_keci_details_yuanyin_img;
        CircleImageView circleImageView;
        LinearLayout item_keci_details_yuanyin_img_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            item_keci_details_onclick = itemView.findViewById(R.id.item_keci_details_onclick);
            circleImageView = itemView.findViewById(R.id.item_keci_details_touxiang);
            item_keci_details_student_name = itemView.findViewById(R.id.item_keci_details_student_name);
            item_keci_details_state = itemView.findViewById(R.id.item_keci_details_state);
            item_keci_details_yuanyin = itemView.findViewById(R.id.item_keci_details_yuanyin);
            item_keci_details_check=itemView.findViewById(R.id.item_keci_details_check);
            item_keci_details_yuanyin_img=itemView.findViewById(R.id.item_keci_details_yuanyin_img);
            item_keci_details_yuanyin_img_layout=itemView.findViewById(R.id.item_keci_details_yuanyin_img_layout);
        }
    }

    private void setKeciZhuangTai(ViewHolder holder, KeciTingKeMingDanBean.DataBean dataBean)
    {

        // Codes 0 to 9 each map to a fixed label. Any other code clears the text so a reused
        // holder does not show an old status.
        if (dataBean.getKeCiZhuangTai() == 0) {
            holder.item_keci_details_state.setText("待确认");
        } else if (dataBean.getKeCiZhuangTai() == 1) {
            holder.item_keci_details_state.setText("待家长确认 ");
        } else if (dataBean.getKeCiZhuangTai() == 2) {
            holder.item_keci_details_state.setText("确认请假");
        } else if (dataBean.getKeCiZhuangTai() == 3) {
            holder.item_keci_details_state.setText("确认旷课");
        } else if (dataBean.getKeCiZhuangTai() == 4) {
            holder.item_keci_details_state.setText("出勤，待复核");
        } else if (dataBean.getKeCiZhuangTai() == 5) {
            holder.item_keci_details_state.setText("调课，待主任复核");
        } else if (dataBean.getKeCiZhuangTai() == 6) {
            holder.item_keci_details_state.setText("确认调课");
        } else if (dataBean.getKeCiZhuangTai() == 7) {
            holder.item_keci_details_state.setText("确认出勤");
        } else if (dataBean.getKeCiZhuangTai() == 8) {
            holder.item_keci_details_state.setText("旷课，待主任复核");
        } else if (dataBean.getKeCiZhuangTai() == 9) {
            holder.item_keci_details_state.setText("请假，待主任复核");
        }else {
            holder.item_keci_details_state.setText("");
        }

    }


    @Override
    public int getItemCount() {
        // mList must not be null here, since size() is called on it directly.
        return mList.size();
    }

    public void setDatalist(List<KeciTingKeMingDanBean.DataBean>mList)
    {

        // Replaces the list reference without touching selectedNUm or the beans' checked flags.
        this.mList=mList;
        notifyDataSetChanged();
    }


    private void getYongHuId(KeciTingKeMingDanBean.DataBean dataBean) {
        // No request is sent when the name is empty. Otherwise a new response handler is created
        // for each lookup.
        if (!TextUtil.isEmpty(dataBean.getRuankoUserName())) {
            yongHuIdHandler = new GetYongHuIDHandler(context);
            RequestParams params = new RequestParams();
            // The request carries the signed-in user's id from MyApplication and the name to look
            // up, and the full URL with parameters is logged first.
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
            params.put("yongHuMings", dataBean.getRuankoUserName());
            SysooLin.i(APPFINAL.huoQuYiZuYongHuXinXiByYongHuMings + "?" + params.toString());
            MyApplication.ahc.post(APPFINAL.huoQuYiZuYongHuXinXiByYongHuMings, params, yongHuIdHandler);

        }


    }

    //根据用户名获取用户ID，然后打开好友详情
    private class GetYongHuIDHandler extends JsonHttpResponseHandler {

        SoftReference<Context> main;

        public GetYongHuIDHandler(Context main) {
            this.main = new SoftReference<>(main);

        }


        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // The whole response is parsed with fastjson. A screen opens only if the code is "1",
            // the list is non-empty and the first user has a non-empty id, and it is launched from
            // the adapter's context with the haoyouId and isGoneDelete extras.
            HuoQuYongHuXiangQingResult huoQuYongHuXiangQingResult = JSON.parseObject(response.toString(), HuoQuYongHuXiangQingResult.class);
            if (huoQuYongHuXiangQingResult != null) {
                if (huoQuYongHuXiangQingResult.getCode().equals("1")) {
                    List<UserInfo> list = huoQuYongHuXiangQingResult.getList();
                    if (!list.isEmpty()) {
                        UserInfo userInfo = list.get(0);
                        if (userInfo != null && !TextUtil.isEmpty(userInfo.getYongHuId())) {
                            context.startActivity(new Intent(context, Activity_AddFriendDetail.class).putExtra("haoyouId", userInfo.getYongHuId()).putExtra("isGoneDelete","aa"));
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // Failures go only to the superclass, so the user sees no screen change or message.
            super.onFailure(statusCode, headers, throwable, errorResponse);

        }
    }

    public void setSelectedNUm(int selectedNUm)
    {
        // Overwrites the counter and refreshes the rows, but leaves each bean's checked flag as it
        // is.
        this.selectedNUm=selectedNUm;
        notifyDataSetChanged();
    }
}
