/*
 * Shows a preview of one video resource and limits playback for resources that are neither free
 * nor bought. newInstance packs the resource id, uploader name, a float, title, uploader id and
 * free flag into the arguments, onCreate copies them into the mParam fields, and onActivityCreated
 * fills the header views and calls getData. getData posts the resource id, and
 * ShiPinJsonHttpResponseHandler parses the reply, stores the first entry in listinfo, fills the
 * time and description and calls playMeida. playMeida sets up the player and a progress listener
 * that resets and stops playback once progress reaches 20 for a paid, unbought resource.
 * onCreateView must run before onActivityCreated, because it binds the views and creates the
 * handler that getData uses.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.ResourceDetailListInfo;
import com.talretix.preparationtools.entity.ResourceDetailResult;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.FolderTextView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 一个包含资源视频播放的Fragment
 */
public class Fragment_Market_Rescorce_ShiPin_Preview extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate, one per mParam field.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private String mParam1;//资源id
    private String mParam2;//上传资源的人姓名
    /**
     * Only the sign of this value is read: above zero selects the 20% hint in playMeida and turns
     * on the cut-off in the progress listener; zero or below means the whole video can be played.
     */
    private float mParam3;
    private String mParam4;//视图的题目
    private String mParam5;//上传资源的人id
    private boolean mParam6;//(是否免费) true 是  false 否
    private int currentDuration;

    private View view;
    /**
     * Created in onCreateView and reused for every getData call; its callbacks write into this
     * fragment's listinfo and error fields.
     */
    private ShiPinJsonHttpResponseHandler shiPinJsonHttpResponseHandler;

    public Fragment_Market_Rescorce_ShiPin_Preview() {
        // Required empty public constructor
    }

 
    /**
     * The values travel in the arguments bundle rather than constructor fields, so the framework
     * hands them back when it recreates the fragment.
     */
    public static Fragment_Market_Rescorce_ShiPin_Preview newInstance(String param1, String param2, float param3, String param4, String param5, boolean param6) {
        Fragment_Market_Rescorce_ShiPin_Preview fragment = new Fragment_Market_Rescorce_ShiPin_Preview();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putFloat(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        args.putBoolean(ARG_PARAM6, param6);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null strings, 0 for mParam3 and false
        // for mParam6, which gives the full-preview hint and no cut-off.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getFloat(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
            mParam6 = getArguments().getBoolean(ARG_PARAM6);
        }
    }

    /**
     * 跳转到个人主页
     */
    @OnClick(R.id.rl_upload_people)
    public void skipAddFriendDetail() {
        // The profile screen opens only when an uploader id is known, and the id is passed under
        // the extra key "haoyouId".
        if(!TextUtil.isEmpty(mParam5)) {
            startActivity(new Intent(getActivity(), Activity_AddFriendDetail.class).putExtra("haoyouId", mParam5));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and ButterKnife.bind fills the @BindView fields
        // and the click binding for rl_upload_people.
        View view = View.inflate(getActivity(), R.layout.fragment_market_resource_shipin_preview, null);
        ButterKnife.bind(this, view);
        this.view = view;
        shiPinJsonHttpResponseHandler = new ShiPinJsonHttpResponseHandler(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty name or title leaves the layout's own text; the title view is made visible only
        // when a title was passed.
        if(TextUtil.isEmpty(mParam2)) {
            
        }else {
            tv_transtor_name.setText(mParam2);
        }
        if(TextUtil.isEmpty(mParam4)) {
            
        }else {
            tv_title.setText(mParam4);
            tv_title.setVisibility(View.VISIBLE);
        }
        // Views are bound by now, so the request can be sent and its reply can safely write into
        // them.
        getData();
    }

    /**
     * 获取资源详情数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // The request carries one parameter, the resource id under "ziYuanId", and the full URL
        // with its query is logged before posting.
        params.put("ziYuanId", mParam1);
        CLog.i(TAG, APPFINAL.appHuoQuShiPinZiYuanXiangQing + "?"  + params.toString());
        MyApplication.ahc.post(APPFINAL.appHuoQuShiPinZiYuanXiangQing, params, shiPinJsonHttpResponseHandler);
    }

    @BindView(R.id.player_list_video)
    JCVideoPlayerStandard player_list_video;         //视频播放视图
    @BindView(R.id.progressbar)
    ProgressBar progressbar;                         //加载视频需要加载的圆圈

    @BindView(R.id.tv_title)
    FolderTextView tv_title;                         //视频名称
    @BindView(R.id.tv_resource_preview_end)
    TextView tv_resource_preview_end;                //视频播放完要显示的视图
    @BindView(R.id.tv_transtor_name)
    TextView tv_transtor_name;                       //上传者名字
    @BindView(R.id.tv_transtime)
    TextView tv_transtime;                           //上传时间
    @BindView(R.id.tv_video_preview_content)
    TextView tv_video_preview_content;               //显示预览提示
    @BindView(R.id.rl_upload_people)
    RelativeLayout rl_upload_people;                 //上传资源者界面布局

    /**
     * Stays null until a success reply with a non-empty list arrives; playMeida, playVideo and
     * stopVideo each check it first.
     */
    private ResourceDetailListInfo listinfo;           //存储视频详情的info，用于播放视频

    /**
     * 设置视频播放
     */
    public void playMeida() {
        if (listinfo != null) {
            // Playback needs a non-empty URL list whose first entry has a non-empty URL; only that
            // first entry is played.
            if (listinfo.getUrl() != null && !listinfo.getUrl().isEmpty() && !TextUtil.isEmpty(listinfo.getUrl().get(0).getUrl())) {
                //普通视频播放
                if (mParam6 || isBuy){
                    tv_video_preview_content.setText("可免费预览全部资源~");
                }else {
                    if (mParam3 > 0) {
                        tv_video_preview_content.setText("可免费预览视频时长的20%~");
                    }else {
                        tv_video_preview_content.setText("可免费预览全部资源~");
                    }
                }
                // The spinner is hidden before the player is set up with the first URL and the
                // resource title.
                progressbar.setVisibility(View.GONE);
                player_list_video.setUp(listinfo.getUrl().get(0).getUrl(), 0, listinfo.getBiaoTi());
                // A cover image is shown in the player's thumbnail only when the resource has an
                // image address.
                if (!TextUtil.isEmpty(listinfo.getZiYuanTuPian())) {
                    Uri.decode(listinfo.getZiYuanTuPian());
                    player_list_video.thumbImageView.setImageURI(Uri.parse(listinfo.getZiYuanTuPian()));
                }
                //进度条监听
                player_list_video.setOnProgressListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // mParam6 and isBuy are read on every callback, so a later
                        // updateState(true) lifts the limit without registering the listener
                        // again; e.g. unbought, mParam3 2, progress 25 moves the bar and the
                        // player back to 0 and stops the video.
                        if (!mParam6 && !isBuy) {
                            if (mParam3 != 0 && progress >= 20 && mParam3 > 0) {
                                //一旦检测到滑动到 大于20的时候  自动跳到0
                                seekBar.setProgress(0);
                                player_list_video.seekToInAdvance(0);
                                player_list_video.stopVideo();
                            }
                        }
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                //持续时间监听
                player_list_video.setOnDurationListener(new JCVideoPlayer.OnDurationListener() {
                    // Duration changes are ignored; this listener does nothing.
                    @Override
                    public void onDurationChanged(SeekBar seekBar, int progress, int secProgress) {
                    }
                });
            }
        }
    }

    /**
     * 购买及加载状态
     */
    boolean error, isFree, isBuy;

    /**
     * The hint text is set to the full-preview message whatever value is passed in.
     */
    public void updateState(boolean isBuy) {
        this.isBuy = isBuy;
        tv_video_preview_content.setText("可免费预览全部资源~");
    }

    /**
     * 全屏加载播放视频
     */
    public void playVideo() {
        // Starts the loaded video and switches the player to full screen; nothing happens before
        // listinfo is set.
        if (listinfo != null) {
            if (listinfo.getUrl() != null && !TextUtil.isEmpty(listinfo.getUrl().get(0).getUrl())) {
                player_list_video.startVideo();
                player_list_video.startWindowFullscreen();
            }
        }
    }

    /**
     * 关闭播放视频
     */
    public void stopVideo() {
        // The player is stopped only when its currentState equals 2, and any exception raised
        // while checking is caught and printed, so callers never see it.
        try {
            if (listinfo != null) {
                if (listinfo.getUrl() != null && !TextUtil.isEmpty(listinfo.getUrl().get(0).getUrl())) {

                    //关闭视频流
                    int currentState = player_list_video.currentState;
                    if (currentState == 2) {
                        player_list_video.stopVideo();
                    }

                }
            }

        } catch (Exception e) {
            System.out.println("出现异常：" + e);
        }
    }


    /**
     * An inner class, so the bare listinfo, error and playMeida references reach the same fragment
     * that main holds.
     */
    class ShiPinJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private Fragment_Market_Rescorce_ShiPin_Preview main;

        public ShiPinJsonHttpResponseHandler(Fragment_Market_Rescorce_ShiPin_Preview main) {
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // The spinner is hidden on every reply that reaches onSuccess, whatever code the
            // server returns.
            main.progressbar.setVisibility(View.GONE);
            ResourceDetailResult result = JSON.parseObject(response.toString(), ResourceDetailResult.class);
            // Code "1" means success; an empty list returns early and leaves listinfo as it was.
            if (result.getCode().equals("1")) {
                if (ListUtil.isEmpty(result.getList())) {
                    return;
                }
                listinfo = result.getList().get(0);

                // Only the part of the creation time before the first space is shown, e.g. "X Y"
                // becomes "X".
                main.tv_transtime.setText(listinfo.getChuangJianShiJian().split(" ")[0]);
                // The description replaces the title text set in onActivityCreated from mParam4.
                main.tv_title.setText(listinfo.getMiaoShu());

                playMeida();
            } else {
                // Any other code shows the server's message as a toast through the application
                // context, and code "-2" also sets error.
                if (result.getCode().equals("-2")) {
                    error = true;
                }
                try {
                    Toast.makeText(MyApplication.getInstance(), result.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Both failure overloads only hide the spinner; no retry is made, and listinfo stays null,
         * so the play and stop methods do nothing.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            main.progressbar.setVisibility(View.GONE);

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            main.progressbar.setVisibility(View.GONE);
        }
    }

}
