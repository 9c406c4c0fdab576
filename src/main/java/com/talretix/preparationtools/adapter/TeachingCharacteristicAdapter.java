/*
 * Lists TeachingExperienceList entries in a BaseAdapter, each row showing the entry's feature
 * title and a delete icon. Tapping the icon on an entry that has a feature id opens a confirm
 * dialog. Confirming sends an asynchronous delete request; on a success code the entry is removed
 * from the list and the rows refresh, and an UpdateAlbumEvent is posted once the list is empty.
 * Entries without a feature id ignore the delete tap.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.TeachingExperienceList;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.UpdateAlbumEvent;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.HashMap;
import java.util.List;

public class TeachingCharacteristicAdapter extends BaseAdapter {
    private List<TeachingExperienceList> mList;
    private Context mContext;
    /**
     * Keeps the caller's list reference rather than a new list, so removals made after a delete
     * show up in the caller's list object too.
     */
    public TeachingCharacteristicAdapter(Context context,List<TeachingExperienceList> list){
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // Inflates and caches the child views in a holder only when no recycled view is given;
        // otherwise reuses the holder stored as the view's tag.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.teaching_characteristic_item, null);
            holder.tv_characteristic = convertView.findViewById(R.id.tv_characteristic);
            holder.iv_delete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The else branch clears the text so a recycled row does not keep the previous entry's
        // title.
        if (!TextUtil.isEmpty(mList.get(position).getFeature_title())){
            //显示
            holder.tv_characteristic.setText(mList.get(position).getFeature_title());
        } else {
            holder.tv_characteristic.setText("");
        }
        //点击监听
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有id时才请求接口删除
                if (!TextUtil.isEmpty(mList.get(position).getFeatureId())){
                    //删除
                    DialogHelper.showComfirm(mContext,"提示","您确定要删除吗？", "取消","确定",new DialogHelper.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            // A click on the view with id btn_1 does nothing here; any other
                            // button id starts the delete.
                            switch (view.getId()) {
                                case R.id.btn_1:
                                    break;
                                default:
                                    deleteCharacteristic(mList.get(position).getFeatureId(),position);
                            }
                        }
                    });
                }
            }
        });
        return convertView;
    }

    //删除教学特色
    private void deleteCharacteristic(String featureId, final int position) {
        HashMap<String,Object> map = new HashMap<>();
        // The server receives the feature id under the key "id"; the outcome arrives in the
        // callback below, not on return.
        map.put("id",featureId);
        OkhttpRequestManager.getInstance(mContext).requestAsyn(APPFINAL.deleteTeacherCharacteristic, 1, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                BaseDataEntity baseDataEntity = JSON.parseObject(result, BaseDataEntity.class);
                // A code of 1 counts as success; any other code only shows the server's message
                // and leaves the list unchanged.
                if (baseDataEntity.getCode() == 1){
                    // Removes by the position captured when the row was bound, then notifies so
                    // the remaining rows shift up.
                    mList.remove(position);
                    //列表没数据了通知同页更新数据
                    if (mList.size() == 0){
                        UpdateAlbumEvent event = new UpdateAlbumEvent();
                        event.setUpdate(true);
                        EventCenter.getInstance().post(event);
                    }
                    notifyDataSetChanged();
                    Toast.makeText(mContext, baseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, baseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReqFailed(String e) {
                // Shows the failure text as given; the list is left as it was.
                Toast.makeText(mContext, e, Toast.LENGTH_SHORT).show();
            }
        });
    }

    class MyViewHolder{
        TextView tv_characteristic;
        ImageView iv_delete;
    }
}
