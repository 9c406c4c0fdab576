/*
 * Lists a review's sub-tasks, and each row shows up to three answer photos from
 * getAnswerPhotoUrlList in a strip of AdjustImageViews loaded through Picasso. onBindViewHolder
 * hides the whole strip when there are no URLs and otherwise hands the list to setImages.
 * setImages shows one view per URL for one to three URLs, and only the first three when there are
 * more. The adapter also implements ExaminationShortAnswerListener and can hold another such
 * listener, which a caller supplies through setShortAnswerTopicListener.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.interface_.ExaminationShortAnswerListener;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfo;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.AdjustImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExaminationCorrectAdapter extends RecyclerView.Adapter implements ExaminationShortAnswerListener {

    private Context mContext;
    ExaminationShortAnswerListener shortAnswerTopicListener;

    public ExaminationCorrectAdapter(Context mContext, List<ReviewInfo.ReviewInfoBean.SubTaskListBean> subTaskList, boolean isTiKuiAnswerBack) {
        this.mContext = mContext;
        // Keeps the caller's list reference. getItemCount reads its size on each call, so the
        // caller must notify the adapter after changing that list.
        mData = subTaskList;
    }

    List<ReviewInfo.ReviewInfoBean.SubTaskListBean> mData;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_blockanswer, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        List<String> answerPhotoUrlList = mData.get(position).getAnswerPhotoUrlList();
        // getAnswerPhotoUrlList must not return null here, because its size is read directly.
        if (answerPhotoUrlList.size() > 0) {
            viewHolder.ll_imgs.setVisibility(View.VISIBLE);
            setImages(answerPhotoUrlList, viewHolder.iv_img1, viewHolder.iv_img2, viewHolder.iv_img3);
        } else {
            // All three image views are hidden as well as the strip, so a recycled row does not
            // keep the previous row's visibility.
            viewHolder.ll_imgs.setVisibility(View.GONE);
            viewHolder.iv_img1.setVisibility(View.GONE);
            viewHolder.iv_img2.setVisibility(View.GONE);
            viewHolder.iv_img3.setVisibility(View.GONE);
        }

    }

    /**
     * Slot n shows URL index n, and each URL is passed through URLHelper.encodedURL before
     * loading. default_image serves as both the placeholder and the error image. For example, two
     * URLs fill iv1 and iv2 and hide iv3, while five URLs fill all three slots and ignore the last
     * two.
     */
    public void setImages(List<String> picUrlList, AdjustImageView iv1, AdjustImageView iv2, AdjustImageView iv3) {

        if (picUrlList.size() == 1) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            Picasso.get().load(URLHelper.encodedURL(picUrlList.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv1);
        } else if (picUrlList.size() == 2) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            Picasso.get().load(URLHelper.encodedURL(picUrlList.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv1);
            Picasso.get().load(URLHelper.encodedURL(picUrlList.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv2);
        } else if (picUrlList.size() == 3) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            Picasso.get().load(URLHelper.encodedURL(picUrlList.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv1);
            Picasso.get().load(URLHelper.encodedURL(picUrlList.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv2);
            Picasso.get().load(URLHelper.encodedURL(picUrlList.get(2))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv3);
        } else if (picUrlList.size() == 0) {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
        } else {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            Picasso.get().load(URLHelper.encodedURL(picUrlList.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv1);
            Picasso.get().load(URLHelper.encodedURL(picUrlList.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv2);
            Picasso.get().load(URLHelper.encodedURL(picUrlList.get(2))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv3);

        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void correctionScrore(Float score, int position, int mOldScore) {

    }

    public void setShortAnswerTopicListener(ExaminationShortAnswerListener shortAnswerTopicListener) {
        this.shortAnswerTopicListener = shortAnswerTopicListener;
    }

    /**
     * Finds the image strip and its three image views by id once, in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_imgs;
        public AdjustImageView iv_img1;
        public AdjustImageView iv_img2;
        public AdjustImageView iv_img3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_imgs = itemView.findViewById(R.id.ll_imgs);
            iv_img1 = itemView.findViewById(R.id.iv_img1);
            iv_img2 = itemView.findViewById(R.id.iv_img2);
            iv_img3 = itemView.findViewById(R.id.iv_img3);
        }
    }

    public void setIsTiKuaiPiYue(boolean isTiKuaiPiYue) {

    }

    public void setGoTiGan(boolean isGoTiQiPiGan) {

    }
}
