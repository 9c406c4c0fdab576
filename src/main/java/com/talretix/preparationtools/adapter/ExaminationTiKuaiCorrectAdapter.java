/*
 * Shows a list of image URLs as thumbnails loaded through Picasso, and opens Activity_ImageReview
 * on the full list at the tapped index.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ImageReview;
import com.talretix.preparationtools.interface_.ExaminationShortAnswerListener;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.AdjustImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ExaminationTiKuaiCorrectAdapter  extends RecyclerView.Adapter implements ExaminationShortAnswerListener {
    List<String> mData;
    private Context mContext;

    public ExaminationTiKuaiCorrectAdapter(Context context, List<String> mData) {
        mContext = context;
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_blocktikuaianswer; the ViewHolder looks up iv_img once so binds don't
        // repeat the search.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_blocktikuaianswer, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        String s = mData.get(position);
        // Each URL is passed through URLHelper.encodedURL before loading, and default_image is
        // shown both while loading and when the load fails.
        Picasso.get()
                .load(URLHelper.encodedURL(s))
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(vh.iv_img);
        vh.iv_img.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The cast requires mData to be an actual ArrayList, since putStringArrayListExtra
            // only accepts that type; position is the index captured at bind time.
            intent.putStringArrayListExtra("ImageUrl", (ArrayList<String>) mData);
            intent.putExtra("CurrentPosition", position);
            intent.setClass(mContext, Activity_ImageReview.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity,
            // such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
    }

    @Override
    public void correctionScrore(Float pointScores, int childPosition, int viewType) {

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        AdjustImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}
