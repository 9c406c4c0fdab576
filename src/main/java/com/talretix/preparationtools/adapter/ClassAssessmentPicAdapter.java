/*
 * Shows a grid of photo thumbnails, three per row, with a delete button on each cell. The adapter
 * edits the caller's list directly rather than a copy, so a deletion here also shrinks that list.
 * Binding loads each row's url through GlideImgManager. Tapping a photo opens
 * Ex1ImageViewSampleActivity with every url joined into one string plus the tapped index. Tapping
 * delete removes that row and rebinds the grid.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.PictureLocalAndNetBean;
import com.talretix.preparationtools.utils.BitmapLinUtils;
import com.talretix.preparationtools.utils.GlideImgManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.gestureview.Ex1ImageViewSampleActivity;

import java.util.ArrayList;

public class ClassAssessmentPicAdapter extends RecyclerView.Adapter<ClassAssessmentPicAdapter.Holder> {

    /**
     * The count, binding and both click handlers read this list at the moment they run, so changes
     * the caller makes appear only after a notify call.
     */
    private ArrayList<PictureLocalAndNetBean> imgAllFileList;//数据源
    private Context mContext;

    public ClassAssessmentPicAdapter(Context mContext, ArrayList<PictureLocalAndNetBean> imgFileList) {
        this.mContext = mContext;
        this.imgAllFileList = imgFileList;
    }

    /**
     * 创建内部类
     */
    class Holder extends RecyclerView.ViewHolder {

        public ImageView mImageview;
        public ImageView item_delete_img;
        public RelativeLayout item_photo_layout;
        //初始化控件
        public Holder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and then reused for every position the holder is
            // later bound to.
            mImageview = (ImageView) itemView.findViewById(R.id.item_photo_image);
            item_delete_img = (ImageView) itemView.findViewById(R.id.item_delete_img);
            item_photo_layout = (RelativeLayout) itemView.findViewById(R.id.item_photo_layout);

            //设置控件的高度，因为一行只显示3个数据，所以高度为 屏幕宽度-间距再除3
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (MyApplication.getInstance().getScreenW() - BitmapLinUtils.dip2px(mContext, 22)) / 3);
            // Every cell gets the same fixed height taken from the screen width, whatever the
            // image size. For example, a width of 1080 and a spacing converted to 66 give (1080 −
            // 66) / 3 = 338, and integer division drops any remainder. Holder is an inner class,
            // so it can use the adapter's mContext for that conversion.
            item_photo_layout.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return imgAllFileList.size();
    }//要加载的条数


    @Override//viewholder里面放的是加载子项的布局
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies layout params during inflation.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.classassessmentpicadapter, parent, false);
        Holder holder = new Holder(inflate);
        return holder;
    }

    //绑定holder，赋值
    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        //加载图片显示
        if (!TextUtil.isEmpty(imgAllFileList.get(position).getPhoto_url())) {
            // Rows with an empty url skip loading and show the default image.
            GlideImgManager.glideLoader(mContext, imgAllFileList.get(position).getPhoto_url(), R.drawable.default_error, R.drawable.default_image, holder.mImageview);
        } else {
            // This reset is needed because holders are recycled; without it, a reused cell could
            // keep the previous row's picture.
            holder.mImageview.setImageResource(R.drawable.default_image);
        }

        //图片放大点击事件
        holder.mImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Urls are joined in list order, each followed by a comma, so segment n of
                // "ImageAddress" is item n and "currentImage" points at the tapped one. For urls a
                // and b the extra is "a,b,". An empty url still leaves an empty segment, which
                // keeps the indices aligned.
                StringBuffer imgstr = new StringBuffer();
                for (PictureLocalAndNetBean filex : imgAllFileList) {
                    imgstr.append(filex.getPhoto_url());
                    imgstr.append(",");
                }
                mContext.startActivity(new Intent(mContext, Ex1ImageViewSampleActivity.class).putExtra("ImageAddress", imgstr.toString()).putExtra("currentImage", position).putExtra("title", ""));
            }
        });

        //删除点击事件
        holder.item_delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. notifyDataSetChanged then rebinds
                // every visible row, which gives each listener its new position after the shift.
                imgAllFileList.remove(position);
                notifyDataSetChanged();
            }
        });

    }
}
