/*
 * Lists the resources attached to a lesson session. Each row shows the resource's name, the time
 * it was added and a type label, and shows an edit icon only for voice records. The delete and
 * edit icons report the row's resource ids to OnPalayerLisenner, and delete also passes the
 * teacher id read from MMKV in the constructor. The data list is held by reference, and a null
 * list shows zero rows.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ChaKanKeciResourceBean;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class KeciDetailsResourceAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChaKanKeciResourceBean.KeBiaoZiYuanBean> mDataList;
    private OnPalayerLisenner mOnPalayerLisenner;
    /**
     * Read once from the default MMKV store when the adapter is built, so a teacher id saved later
     * is not seen.
     */
    private String LaoshiRuankoid;


    public KeciDetailsResourceAdapter(Context mContext, List<ChaKanKeciResourceBean.KeBiaoZiYuanBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        LaoshiRuankoid = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * getView reads rows straight from mDataList rather than through getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_kecidetails_layoutv2, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ChaKanKeciResourceBean.KeBiaoZiYuanBean keBiaoZiYuanBean = mDataList.get(position);
        // An empty name is shown as a single space so that every bind overwrites text left by a
        // recycled row; the time field below works the same way.
        if (!TextUtil.isEmpty(keBiaoZiYuanBean.getZiYuanMingCheng())) {
            viewHolder.tvResourceName.setText(keBiaoZiYuanBean.getZiYuanMingCheng());
        }else{
            viewHolder.tvResourceName.setText(" ");
        }
        if (!TextUtil.isEmpty(keBiaoZiYuanBean.getTianJiaShiJian())) {
            viewHolder.tvResourceDay.setText(keBiaoZiYuanBean.getTianJiaShiJian());
        }else{
            viewHolder.tvResourceDay.setText(" ");
        }
        //是否可以编辑
        if (keBiaoZiYuanBean.getIsVoiceRecord().equals("1")) {
            // The edit icon appears only when the voice-record flag is "1", so the flag must be
            // non-null. INVISIBLE keeps the icon's space in the layout so the row does not shift.
            viewHolder.iv_resouce_edit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_resouce_edit.setVisibility(ViewGroup.INVISIBLE);
        }
        //资源类型
        String type_title = "";

        // Codes 1 to 5 and 7 have labels; any other code, such as 6, leaves the type label empty.
        int ziYuanLeiXing = keBiaoZiYuanBean.getZiYuanLeiXing();
        if (ziYuanLeiXing == 1) {
            type_title = "文档";
        } else if (ziYuanLeiXing == 2) {
            type_title = "音视频";
        } else if (ziYuanLeiXing == 3) {
            type_title = "试题";
        } else if (ziYuanLeiXing == 4) {
            type_title = "试卷";
        } else if (ziYuanLeiXing == 5) {
            type_title = "学习单";
        } else if (ziYuanLeiXing == 7) {
            type_title = "课件";
        }

        viewHolder.tvResourceType.setText(type_title);
        // The listeners are set again on every bind and capture the final bean, so a recycled row
        // acts on the item it now shows. With no listener set, clicks do nothing.
        viewHolder.ivResourceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除资源
                if (mOnPalayerLisenner != null) {
                    // Passes the resource id, the session UUID and the teacher id read in the
                    // constructor.
                    mOnPalayerLisenner.onDeleteRefish(keBiaoZiYuanBean.getWoDeZiYuanId(), keBiaoZiYuanBean.getErpDaKeBiaoKeCiUuid(), LaoshiRuankoid);
                }
            }
        });

        viewHolder.iv_resouce_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPalayerLisenner != null) {
                    mOnPalayerLisenner.onTapeNameEditLisenner(keBiaoZiYuanBean.getWoDeZiYuanId(), keBiaoZiYuanBean.getZiYuanMingCheng());
                }

            }
        });

        return convertView;
    }

    /**
     * Its fields are filled by the generated ViewHolder_ViewBinding through ButterKnife.bind in
     * the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.tv_resource_name)
        TextView tvResourceName;
        @BindView(R.id.tv_resource_day)
        TextView tvResourceDay;
        @BindView(R.id.iv_resource_delete)
        ImageView ivResourceDelete;
        @BindView(R.id.tv_resource_type)
        TextView tvResourceType;
        @BindView(R.id.iv_resouce_edit)
        ImageView iv_resouce_edit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only onDeleteRefish and onTapeNameEditLisenner are called from this adapter's rows.
     */
    public interface OnPalayerLisenner {
        void onTapeNameEditLisenner(String tape_id, String name);

        void onDeleteRefish(String WoDeZiYuanId, String kebiao_id, String laoshiRuankoid);

        void onPalayer(String tap_id,String name);
    }

    public void setmOnPalayerLisenner(OnPalayerLisenner mOnPalayerLisenner) {
        this.mOnPalayerLisenner = mOnPalayerLisenner;
    }
}
