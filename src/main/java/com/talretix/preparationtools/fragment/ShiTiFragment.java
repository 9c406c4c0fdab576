/*
 * Shows one exam item: its HTML stem, its explanation, an optional video and one ShiTiItemTopic
 * view per sub-question. setShiTiInfo must supply the item before onActivityCreated, since setUi
 * reads from data at that point. Views come from ButterKnife.bind in onCreateView, so they exist
 * by the time setUi runs. As an OnShiJuanDaTiListener it reports the item's audio URL, and when
 * the host asks it to go back it stops or releases the video.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.combination_weiget.ShiTiItemTopic;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.OnShiJuanDaTiListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ShiTiFragment extends BaseFragment implements OnShiJuanDaTiListener {
    @BindView(R.id.webView)
    BrowserView mWebView;

    @BindView(R.id.ll_short_anser)
    LinearLayout mLlShortAnser;

    @BindView(R.id.webViewRightAnswerExplain)
    BrowserView mWebViewRightAnswerExplain;

    @BindView(R.id.ll_annsuer_explain)
    LinearLayout llAnnsuerExplain;

    @BindView(R.id.player_list_video)
    JCVideoPlayerStandard mPlayerListVideo;

    @BindView(R.id.ll_shipin_explanin)
    LinearLayout llShipinExplanin;

    View view;


    /**
     * The item shown; set by setShiTiInfo and read by setUi, getShiTiAudioPath and stopVideo, the
     * last two of which treat null as no item.
     */
    private ShiJuanTiMuInfo data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shiti, container, false);
        // Binding must happen before setUi runs, since every @BindView field stays null until this
        // call fills it from view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist here; data must already have been set.
        setUi();

    }

    private void setUi() {
        String contentHtml = data.getContentHtml();
        // Video visibility is set first, whether or not the stem HTML is empty.
        initVideo(data.getVideoUrl());
        if (!TextUtil.isEmpty(contentHtml)) {
            // The HTML is passed through ShijuanDatiActivity.getExamWebHeader before loading; when
            // TextUtil.isEmpty reports the stem empty, mWebView is left as it is.
            String examWebHeader = ShijuanDatiActivity.getExamWebHeader(contentHtml);
            mWebView.loadDataWithBaseURL(null, examWebHeader, "text/html", "UTF-8", null);
        }
        if (!TextUtils.isEmpty(data.getExplain())) {
            String examWebHeader = ShijuanDatiActivity.getExamWebHeader(data.getExplain());
            // Loaded with a base URL call so the HTML is taken as plain content with UTF-8 encoding.
            mWebViewRightAnswerExplain.loadDataWithBaseURL(null, examWebHeader, "text/html", "UTF-8", null);
        } else {
            // With no explanation, a fixed placeholder string is loaded instead of leaving the
            // view empty.
            mWebViewRightAnswerExplain.loadData("略", "text/html; charset=UTF-8", null);
        }
        // 填充子题

        List<SubTopicListEntity> compoundProblemAnswerVoList = data.getCompoundProblemAnswerVoList();
        // A null or empty list adds no children.
        if (compoundProblemAnswerVoList != null && compoundProblemAnswerVoList.size() > 0) {

            for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {


                ShiTiItemTopic child = new ShiTiItemTopic(getContext());

                SubTopicListEntity subTopicListEntity = compoundProblemAnswerVoList.get(i);
                // Sub-questions are numbered from 1: the entry at index 0 is shown as number 1,
                // and index 2 as number 3.
                child.setSubTopicEntity(subTopicListEntity, i + 1);
                // Children are appended in list order after whatever mLlShortAnser already holds.
                mLlShortAnser.addView(child);

            }
        }

    }


    public void setShiTiInfo(ShiJuanTiMuInfo shiJuanTiMuInfo) {
        data = shiJuanTiMuInfo;


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    private void initVideo(String url) {
        // A non-empty URL shows both the video container and the player and sets the URL up;
        // otherwise both are hidden, so no empty player takes space.
        if (!TextUtil.isEmpty(url)) {
            llShipinExplanin.setVisibility(View.VISIBLE);
            mPlayerListVideo.setVisibility(View.VISIBLE);
            mPlayerListVideo.setUp(url, 0, "");
        } else {
            llShipinExplanin.setVisibility(View.GONE);
            mPlayerListVideo.setVisibility(View.GONE);
        }

        mPlayerListVideo.setOnProgressListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mPlayerListVideo.setOnDurationListener((seekBar, duration, currentPlayPosition) -> {
        });
    }

    @Override
    public ShiJuanTiMuInfo getSubTopicListEntityList() {
        return null;
    }

    @Override
    public String getShiTiAudioPath() {
        // Null when no item has been set; otherwise the item's audio URL.
        if (data != null) {
            return data.getAudioUrl();
        }
        return null;
    }

    @Override
    public boolean onBackFragment() {
        // The video is stopped before false is reported to the host.
        stopVideo();
        return false;
    }
    public void stopVideo() {
        try {
            // Acts only when an item with a video URL is set, the same condition under which
            // initVideo set the player up.
            if (data != null && !TextUtil.isEmpty(data.getVideoUrl())) {
                // 2: playing
                if (mPlayerListVideo.currentState == 2) {
                    // A playing player is stopped; in any other state it is released.
                    mPlayerListVideo.stopVideo();
                } else {
                    mPlayerListVideo.release();
                }
            }
        } catch (Exception e) {
            // Any exception from the player is printed and swallowed, so going back does not fail
            // because of the video.
            System.out.println("出现异常：" + e);
        }
    }
}
