/*
 * Lists video items in rows built from a layout id, each with a 1-based number, a name, a play
 * icon and a delete icon. convert fills each row and sends icon taps to the callback set by
 * setmyOnItemClcik. Taps are ignored when no callback is set.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ShiTiVideoBean;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.List;

public class ShiTiVideoAdapter extends CommonRyAdapter<ShiTiVideoBean> {

    private OnItemClcik myOnItemClcik;

    public ShiTiVideoAdapter(Context context, int layoutId, List<ShiTiVideoBean> paramsList) {
        super(context, paramsList, layoutId);

    }

    @Override
    public void convert(CommonRyViewHolder holder, final ShiTiVideoBean bean, int position) {

        TextView tv_number = (TextView) holder.getView(R.id.tv_number);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
        ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);

        // Numbers start at 1. Example: position 0 shows "1".
        tv_number.setText(String.valueOf(position + 1));
        tvName.setText(bean.getName());
        ivPlay.setOnClickListener(v -> {
            if (myOnItemClcik != null) {
                myOnItemClcik.onmyOnItemClcik(bean);
            }
        });

        ivDelete.setOnClickListener(v -> {
            if (myOnItemClcik != null) {
                // Sends the position captured when this row was bound, not one looked up at tap
                // time.
                myOnItemClcik.deleteVideo(position);
            }
        });


    }

    /**
     * Play gets the whole bean, while delete gets only the row position.
     */
    public interface OnItemClcik {
        void onmyOnItemClcik(ShiTiVideoBean videoItemBean);
        void deleteVideo(int position);
    }

    public void setmyOnItemClcik(OnItemClcik myOnItemClcik) {
        this.myOnItemClcik = myOnItemClcik;
    }
}
