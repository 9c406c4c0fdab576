/*
 * Shows a three-column grid of a moment's photos, where local and network pictures share one list
 * of PictureLocalAndNetBean. A bean whose photo id is "first_phone_id" is the add-picture tile: it
 * has no delete button and shows the add drawable. Taps on an image go to OnItemClickListener with
 * the holder's current layout position. Delete taps change the caller's list directly and then
 * rebind every row.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.PictureLocalAndNetBean;
import com.talretix.preparationtools.utils.BitmapLinUtils;
import com.talretix.preparationtools.utils.GlideImgManager;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;

public class EditorMomentsPicDetailAdapter extends RecyclerView.Adapter<EditorMomentsPicDetailAdapter.Holder> {
    private Context mContext;
    /**
     * This is the caller's own list reference, so the adds and removes made by the delete handler
     * show up on the caller's side too.
     */
    private ArrayList<PictureLocalAndNetBean> imgAllFileList;//本地和网上加一起的
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EditorMomentsPicDetailAdapter(Context context, ArrayList<PictureLocalAndNetBean> imgAllFileList) {
        mContext = context;
        this.imgAllFileList = imgAllFileList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.editormomentspicdetailadapter, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Only a non-empty URL is loaded. The add tile created below has "" as its URL, and its
        // image is set from a drawable instead.
        if (!TextUtil.isEmpty(imgAllFileList.get(position).getPhoto_url())) {
            GlideImgManager.glideLoader(mContext, imgAllFileList.get(position).getPhoto_url(), R.drawable.default_error, R.drawable.default_image, holder.mImageview);
        }
        if ("first_phone_id".equals(imgAllFileList.get(position).getPhotoId())) {
            holder.iv_moment_delete.setVisibility(View.GONE);
            holder.mImageview.setImageDrawable(mContext.getResources().getDrawable(R.drawable.add_moments_pic));
        } else {
            holder.iv_moment_delete.setVisibility(View.VISIBLE);
        }
        // The click listener is attached only if it was set before this row was bound.
        if (onItemClickListener != null) {
            holder.mImageview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
            });
        }
        holder.iv_moment_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A list of two or fewer is never shrunk, and a toast is shown instead. If the add
                // tile is in the list, two entries means one real photo is left.
                if (imgAllFileList.size() > 2) {
                    // When there are nine or more entries and index 8 is not the add tile, a new
                    // tile is appended before the removal. For example, nine photos become ten
                    // entries, and after the delete there are eight photos plus the tile.
                    if (imgAllFileList.size() >= 9) {
                        String photoId = imgAllFileList.get(8).getPhotoId();
                        if (!photoId.equals("first_phone_id")) {
                            imgAllFileList.add(new PictureLocalAndNetBean("", "first_phone_id", false, false, false));
                        }
                    }
                    // This removes the position captured at bind time. notifyDataSetChanged then
                    // rebinds every row, so each delete listener captures its new position.
                    imgAllFileList.remove(position);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, "至少要有一张照片", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return imgAllFileList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        public ImageView mImageview;
        public ImageView iv_moment_delete;
        public RelativeLayout item_photo_layout;

        public Holder(View itemView) {
            super(itemView);
            mImageview = itemView.findViewById(R.id.item_photo_image);
            iv_moment_delete = itemView.findViewById(R.id.iv_moment_delete);
            item_photo_layout = (RelativeLayout) itemView.findViewById(R.id.item_photo_layout);

            // Each cell is one third of the screen width after subtracting 22dp. For example, a
            // 1080px screen where 22dp is 66px gives cells of (1080 - 66) / 3 = 338px.
            RelativeLayout.LayoutParams lpt3 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (MyApplication.getInstance().getScreenW() - (BitmapLinUtils.dip2px(mContext, 11 * 2))) / 3);
            item_photo_layout.setLayoutParams(lpt3);
        }
    }

    /**
     * Implemented by the host to react to image taps; it receives the tapped view and its layout
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
