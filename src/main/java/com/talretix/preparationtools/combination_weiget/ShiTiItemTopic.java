/*
 * Shows one answer item: a title text and a web view that ButterKnife binds from the inflated
 * layout, both filled by setSubTopicEntity. The caller passes the display number separately from
 * the entity. The answer HTML is built with the same exam header the answering screen uses.
 */
package com.talretix.preparationtools.combination_weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.view.BrowserView;

public class ShiTiItemTopic extends LinearLayout {
    @BindView(R.id.tv_topic_titile)
    TextView mTvTopicTitile;
    @BindView(R.id.webViewRightAnswer)
    BrowserView mWebViewRightAnswer;


    public ShiTiItemTopic(Context context) {
        this(context, null);
    }

    public ShiTiItemTopic(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.shitiitem_topic, this, true);
        // inflate with attachToRoot true returns this view, so binding searches this row's own
        // children.
        ButterKnife.bind(this, view);
    }


    public void setSubTopicEntity(SubTopicListEntity dataEntity,int i) {
        // i is shown exactly as given, so 3 becomes "3"; any numbering offset is up to the caller.
        mTvTopicTitile.setText(String.valueOf(i));
        String htmlStr = ShijuanDatiActivity.getExamWebHeader(dataEntity.getAnswer());
        mWebViewRightAnswer.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
    }

}
