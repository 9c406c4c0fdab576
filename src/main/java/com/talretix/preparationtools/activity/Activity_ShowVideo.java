/*
 * Fetches one resource record from the server for the id passed in the intent and plays its first
 * video segment in a JCVideoPlayerStandard. initView reads the intent extras, binds the views and
 * starts the request. The response handler parses the JSON into ShowResource, then parses the
 * first item's url field again as a JSON array of MyVideo, takes the first segment's address and
 * hands it to playMeida. A non-success code, a parse error, an empty result or a network failure
 * each show a toast and close the screen. The back icon and the system back press both give the
 * player the first chance to handle the press, and onDestroy releases all player videos.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyVideo;
import com.talretix.preparationtools.entity.ShowResource;
import com.talretix.preparationtools.utils.SysooLin;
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

/**
 * 视频播放
 */
public class Activity_ShowVideo extends BaseActivity {
    /**
     * Bound in initView before getDate runs, because the response path ends in playMeida, which
     * calls setUp on it.
     */
    private JCVideoPlayerStandard player_list_video;
    /**
     * Sent as the woDeZiYuanId request parameter; biaoti is only used as the title passed to the
     * player.
     */
    private String woDeZiYuanId;
    private String biaoti;


    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initParams();
        player_list_video = (JCVideoPlayerStandard) findViewById(R.id.player_list_video);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the player handles the press, the activity stays open; otherwise the screen
                // closes.
                if (JCVideoPlayer.backPress()) {
                    return;
                }
                finish();
            }
        });

        // Runs after the player view is bound, so a quick response can already call setUp.
        getDate();

    }

    private void initParams() {
        woDeZiYuanId = getIntent().getStringExtra("woDeZiYuanId");
        biaoti = getIntent().getStringExtra("biaoti");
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
        // The spinner is dismissed in playMeida; the error branches below call finish() directly.
        showProgress("", false);

        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", this.woDeZiYuanId);
        Log.v("url", "getMyPaper url = " + APPFINAL.getMyVideo + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.getMyVideo, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("kanakn = " + response.toString());
                Log.i("test", "teset ------ "+response.toString());

                try {
                    // Only the string "1" counts as success; any other code shows the server's
                    // message field and closes the screen.
                    if (response.getString("code").equals("1")) {

                        ShowResource showResourceList = JSON.parseObject(response.toString(), ShowResource.class);
                        // An empty list means there is nothing to play, so the screen closes
                        // before get(0) is reached.
                        if (showResourceList.getList().isEmpty()) {
                            ToastUtil.showShortToast("获取资源失败");
                            finish();
                            return;
                        }
                        // The first item's url field holds a JSON-encoded array of MyVideo, not a
                        // playable address, so it is parsed a second time.
                        List<MyVideo> myVideos = JSON.parseArray(showResourceList.getList().get(0).getUrl(), MyVideo.class);
                        // This initial value never reaches playMeida: it is either replaced below
                        // or the else branch returns.
                        String playUrl = "http://abc";

                        // All four checks must hold; only the first segment of the first video is
                        // played and any others are ignored.
                        if (showResourceList.getList().get(0).getUrl() != null &&
                                myVideos != null && !myVideos.isEmpty() &&
                                !myVideos.get(0).getSegment().isEmpty() &&
                                myVideos.get(0).getSegment().get(0).getUrl() != null) {
                            playUrl = myVideos.get(0).getSegment().get(0).getUrl();

                        } else {
                            ToastUtil.showShortToast("获取资源失败");
                            finish();
                            return;
                        }

                        SysooLin.i("playUrl = " + playUrl);
                        playMeida(playUrl);
                    } else {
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
                CLog.i(TAG, "获取失败");
                ToastUtil.showShortToast("网络异常");
                finish();
            }
        });
    }

    /**
     * 播放视频音频
     */
    public void playMeida(String url) {
        // The spinner is hidden before the empty check, so it also goes away when there is no
        // address.
        dismissProgress();
        if (TextUtil.isEmpty(url)) {
            return;
        }
        // Only configures the player with the address and the title biaoti taken from the intent.
        player_list_video.setUp(url, 0, biaoti);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();//回收所有的视频资源，避免内存泄漏
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: the player may consume the press before the activity handles
        // it.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
