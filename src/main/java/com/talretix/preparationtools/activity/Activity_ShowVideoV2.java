/*
 * Plays a video whose address comes straight from the intent extras, with no server request. If
 * the boolean extra bendi is true, the address is treated as a file path and turned into an
 * absolute path via File.toURI().getPath(); otherwise it goes to the player unchanged. The back
 * icon and the back press let the player handle the press first, and onDestroy releases all player
 * videos.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.TextUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.net.URI;

/**
 * 视频播放
 */
public class Activity_ShowVideoV2 extends BaseActivity {
    private JCVideoPlayerStandard player_list_video;
    private ImageView iv_back;

    private String url;
    private String biaoti;
    /**
     * Defaults to false when the extra is absent, so the address is then used as given.
     */
    private boolean bendi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initParams();
        player_list_video = (JCVideoPlayerStandard) findViewById(R.id.player_list_video);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> {
            if (JCVideoPlayer.backPress()) {
                return;
            }
            finish();
        });
        // Playback is set up directly from the extra; getDate below does nothing.
        playMeida(url);
        getDate();

    }

    private void initParams() {
        url = getIntent().getStringExtra("url");
        biaoti = getIntent().getStringExtra("biaoti");
        bendi = getIntent().getBooleanExtra("bendi", false);
    }

    @Override
    protected int statusBackgroundColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_activity_show_video);
    }

    @Override
    public void Control() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_mydb:
                finish();
                break;
            default:
                break;
        }
    }

    private void getDate() {

    }

    /**
     * 播放视频音频
     */
    public void playMeida(String url) {
        if (TextUtil.isEmpty(url)) {
            return;
        }
        if (bendi) {
            // toURI makes the path absolute and getPath decodes it back to a plain path, so an
            // absolute path such as /sdcard/v.mp4 comes back unchanged.
            URI uri = new File(url).toURI();
            url = uri.getPath();
            player_list_video.setUp(url, 0, biaoti);
        } else {
            player_list_video.setUp(url, 0, biaoti);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so no player resources outlive the screen.
        JCVideoPlayer.releaseAllVideos();//回收所有的视频资源，避免内存泄漏
    }

    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
