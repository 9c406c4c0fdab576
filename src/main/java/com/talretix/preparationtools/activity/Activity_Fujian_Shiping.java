/*
 * Plays one video attachment of a study list entry, given the attachment id, a preview flag and a
 * title from the intent. initView reads the extras, shows a progress dialog and posts a request to
 * one of two endpoints, chosen by the preview flag. The response handler walks down to the first
 * video URL and passes it to playMeida, which dismisses the progress dialog and sets up the
 * player. A bad code, an empty list, a parse error or a network failure shows a toast and closes
 * the screen. onDestroy releases the player's videos.
 */
package com.talretix.preparationtools.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.FujianShiPinInfo;
import com.talretix.preparationtools.entity.FujianShiPinResultInfo;
import com.talretix.preparationtools.entity.MyVideo;
import com.talretix.preparationtools.entity.VideoUrl;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import in.srain.cube.util.CLog;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Fujian_Shiping extends BaseActivity {
    private ImageView iv_back;

    private JCVideoPlayerStandard player_list_video;

    /**
     * Non-static, so its callbacks can call finish and playMeida on this activity.
     */
    VideoJsonHttpResponseHandler videoJsonHttpResponseHandler = new VideoJsonHttpResponseHandler();
    private String xueXiDanMuLuFuJianId;
    MediaPlayer mMediaPlayer;
    private String biaoti;
    /**
     * False when the extra is absent, which selects the regular endpoint.
     */
    boolean isPreview;
    private DialogHelper dialogherlper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_fujian_shiping);

    }

    @Override
    public void initView() {
        // Must run before getData, which reads the attachment id set here.
        initParams();
        player_list_video = (JCVideoPlayerStandard) findViewById(R.id.player_list_video);
        dialogherlper = new DialogHelper(this);
        dialogherlper.initProgressDialog("", false);
        //点击事件
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the player uses up the back press, e.g. leaving full screen, the screen
                // stays open.
                if (JCVideoPlayer.backPress()) {
                    return;
                }
                finish();
            }
        });
        getData();

    }

    /**
     * 初始化参数
     */
    private void initParams() {

        xueXiDanMuLuFuJianId = getIntent().getStringExtra("xueXiDanMuLuFuJianId");

        isPreview = getIntent().getBooleanExtra("isPreview", false);
        biaoti = getIntent().getStringExtra("biaoti");


    }

    @Override
    protected int statusBackgroundColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's videos so playback does not outlive the screen.
        JCVideoPlayer.releaseAllVideos();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_mydb:
                this.finish();
                break;
        }
    }

    /**
     * 获取视频
     */
    private void getData() {
        // The dialog is closed in playMeida on success; on every error path the screen is finished
        // instead.
        showProgress("", false);
        RequestParams params = new RequestParams();
        String url;
        // Both branches send the same id, but under a different parameter name and to a different
        // endpoint.
        if (isPreview) {
            params.put("shiChangXueXiDanMuLuFuJianId", xueXiDanMuLuFuJianId);
            url = APPFINAL.appHuoQuShiChangXueXiDanMuLuFuJianXiangQing;
        } else {
            params.put("xueXiDanMuLuFuJianId", xueXiDanMuLuFuJianId);
            url = APPFINAL.huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App;
        }

        // Logs the full request as a URL with query string for tracing.
        CLog.i(TAG, url + "?" + params.toString());
        MyApplication.ahc.post(url, params, videoJsonHttpResponseHandler);

    }

    /**
     * 获取视频结果
     */
    private final class VideoJsonHttpResponseHandler extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            CLog.i("Activity_Fujian_Shiping", response.toString());
            try {
                // getString throws JSONException when "code" is missing, which the catch below
                // turns into a toast and finish.
                String code = response.getString("code");
                if (code.equals("1")) {
                    //获取全部信息
                    FujianShiPinResultInfo fujianShiPinResultInfo = JSON.parseObject(response.toString(), FujianShiPinResultInfo.class);
                    List<FujianShiPinInfo> fujianShiPinInfosList = fujianShiPinResultInfo.getList();

                    if (fujianShiPinInfosList.isEmpty()) {
                        ToastUtil.showShortToast("获取资源失败");
                        finish();
                        return;
                    }


                    // Only the first item is taken at each level: info, then url list, then
                    // segment list. An empty list at any level closes the screen.
                    FujianShiPinInfo fujianShiPinInfo = fujianShiPinInfosList.get(0);

                    List<MyVideo> segment = fujianShiPinInfo.getUrl();
                    if (segment.isEmpty()) {
                        ToastUtil.showShortToast("获取资源失败");
                        finish();
                        return;
                    }
                    MyVideo myVideo = segment.get(0);
                    List<VideoUrl> items = myVideo.getSegment();
                    if (items.isEmpty()) {
                        ToastUtil.showShortToast("获取资源失败");
                        finish();
                        return;
                    }
                    VideoUrl videoUrl = items.get(0);


                    String videoUrlString = videoUrl.getUrl();
                    CLog.i(TAG, "视频url-->" + videoUrlString);
                    playMeida(videoUrlString);

                } else {
                    // Any code other than "1" shows the server's message and closes the screen.
                    ToastUtil.showShortToast(response.getString("message"));
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShortToast("解析出错");
                finish();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // Network or HTTP failure: toast and close, with no retry.
            ToastUtil.showShortToast("网络异常");
            finish();

        }
    }


    public void playMeida(String path) {
        dismissProgress();
        // An empty URL returns with the dialog already dismissed, leaving the screen open with
        // nothing set up.
        if (TextUtil.isEmpty(path)) {
            return;
        }
        // Passes the URL, screen mode 0 and the title; this method only prepares the player and
        // does not call start itself.
        player_list_video.setUp(path
                , 0
                , biaoti);

    }


}
