/*
 * Shows the resources attached to one timetable lesson, whose uuid arrives in the launching
 * Intent, and opens whichever one the user taps. getDataForNet fills mList, which the adapter
 * shares. A tap in onItemClick routes by the voice-record flag and resource type. Recordings go
 * onPalayer → getTypeUrl, which resolves and caches the server URL in taypeMap, then
 * downLoadFileOrchachFile reuses or downloads a file named by the id, and initMediaplayer prepares
 * it; the panel's play button then cycles palyerTaype 0/1/2. Lesson plans and videos fetch details
 * through the shared async client; files may be downloaded on a DownloadTask thread that reports
 * through mHandler. onDestroy cancels downloads, the timer and the player.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.KeciDetailsResourceAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.ChaKanKeciResourceBean;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.ResourceDetailListInfo;
import com.talretix.preparationtools.entity.ResourceDetailResult;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.uncompress.extractarchive.ExtractFile;
import com.talretix.preparationtools.view.CircleProgressBar;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.apache.http.Header;

/**
 * 课表课次里面的资源
 */
public class KeciDetailsResourceActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener, KeciDetailsResourceAdapter.OnPalayerLisenner, AdapterView.OnItemClickListener {
    public static final int CHOOSE_SOURCE_REQUEST = 101;
    public static final int CHOOSE_SOURCE_RESULT = 102;
    /**
     * Message codes handled by mHandler to show the horizontal download dialog (0), update its
     * percent (1) or dismiss and reset it (2).
     */
    private static final int PROGRESS_HIDE = 2;
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    /**
     * Horizontal download-progress dialog, created in initView and driven only through mHandler.
     */
    DialogHelper downloadProgress;
    /**
     * First entry of the latest lesson-plan detail response; set by JiaoAnJsonHttpResponseHandler
     * and read by openFileDetail, broswer and the download completion callback.
     */
    public ResourceDetailfoJiaoAnInfo listFileInfo;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty_msg)
    TextView tvEmptyMsg;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_play_name)
    TextView tvPlayName;
    @BindView(R.id.iv_resource_player)
    ImageView ivResourcePlayer;
    @BindView(R.id.custom_progress4)
    CircleProgressBar customProgress4;
    @BindView(R.id.iv_player_layout_dissmiss)
    RelativeLayout ivPlayerLayoutDissmiss;
    @BindView(R.id.lv_list)
    ListView listView;
    @BindView(R.id.rl_palyer_layout)
    RelativeLayout rlPalyerLayout;
    private KeciDetailsResourceAdapter myAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so it is cleared and refilled
     * in place rather than replaced, followed by notifyDataSetChanged.
     */
    private List<ChaKanKeciResourceBean.KeBiaoZiYuanBean> mList = new ArrayList<ChaKanKeciResourceBean.KeBiaoZiYuanBean>();
    private DialogHelper mDialogHeleper;
    /**
     * Guards onRefresh against overlapping reloads; both request callbacks reset it to false. The
     * first load from onCreate does not set it.
     */
    private boolean isLoding = false;
    private String erpDaKeBiaoKeCiUuid;
    private View footerLayout;
    private MediaPlayer mediaPlayer;
    /**
     * Local path of the recording last handed to initMediaplayer; the play button re-prepares from
     * it when starting from state 0.
     */
    private String mFileTapeUrl;
    /**
     * Server URL of the recording currently selected, passed to the download when no local copy
     * exists.
     */
    private String tapeUrl;
    /**
     * Every DownloadTask started by download, kept so onDestroy can cancel each one.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();
    private ResourceDetailListInfo listinfo;
    private boolean isTaype = false;
    private MyTimerTask mTimerTask, mTimerTask1;
    private Timer timer;
    /**
     * Cache from resource id to server URL, so a second tap on the same recording skips the detail
     * request.
     */
    private HashMap<String, String> taypeMap = new HashMap<>();

    /**
     * Player state: 0 idle or finished, 1 playing, 2 paused. onViewClicked, onPalayer and
     * initTaPeZhuangTai read and change it.
     */
    int palyerTaype = 0;//默认没有播放
    /**
     * Receives the once-per-second tick from MyTimerTask and converts the playback position to a
     * percent for the circular bar. It is built during activity construction, so it runs on the
     * main thread where the view can be touched.
     */
    Handler handleProgress = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();

                // The 100.0 forces floating arithmetic before truncation: 45000 ms of 180000 ms
                // gives 25.0, stored as 25. A result of 0 is not applied, so the bar keeps its
                // last value.
                int i = (int) (position * 100.0 / duration);
                if (i > 0) {
                    customProgress4.setProgress(i);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView uses listView, the uuid must be
        // read before the request, and the adapter must exist before the response callback calls
        // notifyDataSetChanged.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keci_details_activity);
        ButterKnife.bind(this);
        initParms();
        initView();
        getDataForNet();
        initLisenner();
    }


    private void initParms() {
        erpDaKeBiaoKeCiUuid = getIntent().getStringExtra("erpDaKeBiaoKeCiUuid");
    }

    private void initLisenner() {
        listView.setOnItemClickListener(this);
    }

    /**
     * Replaces any existing player with a new one prepared synchronously from url, then shows the
     * duration as mm:ss. For example, 125000 ms gives m=2 and s=5, shown as "02:05". On
     * IOException the new player is released and the play button disabled, so a broken file cannot
     * be started.
     */
    private void initMediaplayer(String url) {
        mFileTapeUrl = url;//初始化对应音频的路径

        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            int m = duration / 1000 / 60;//分
            int s = duration / 1000 % 60;//秒

            String mTime = m + "";
            String mTime2 = s + "";

            // Pads single digits only; 100 minutes or more shows three digits.
            if (mTime.length() == 1) {
                mTime = "0" + m;
            }
            if (mTime2.length() == 1) {
                mTime2 = "0" + s;
            }
            tvPlayTime.setText(mTime + ":" + mTime2);

        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            ivResourcePlayer.setEnabled(false);
        }
    }

    /**
     * Stops and releases the player, then nulls it, so the null checks elsewhere skip a released
     * instance.
     */
    private void destoryMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops only an actively playing player and keeps the instance, unlike destoryMusic.
     */
    private void stopMucic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    /**
     * 右上角加号
     */
    @Override
    protected void onRightButtonIconClick(View v) {
        super.onRightButtonIconClick(v);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
        intent.putExtra("yongHuId", Constants.KECI_MESSAGE_TUANKU_ID);
        intent.putExtra("userId", "tbckvhsoig");
        intent.putExtra("keCiId", erpDaKeBiaoKeCiUuid);
        String keCiName = getIntent().getStringExtra("keCiName");
        if (!TextUtil.isEmpty(keCiName)) {
            intent.putExtra("keCiName", keCiName);
        } else {
            intent.putExtra("keCiName", "");
        }
        startActivity(intent);

    }

    //获取个人老师课表的数据
    private void getDataForNet() {
        showProgressDialog("数据加载中");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        params.put("exerciseBookVersion", "1");

        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.CHA_KAN_KE_CI_ZIYUAN, 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                dismissProgressDialog();
                isLoding = false;
                ChaKanKeciResourceBean mChaKanKeciResourceBean = JSONObject.parseObject(result, ChaKanKeciResourceBean.class);
                mList.clear();
                if (mChaKanKeciResourceBean.getCode().equals("1")) {
                    //请求数据成功
                    if (mChaKanKeciResourceBean.getKeBiaoZiYuanList() != null && mChaKanKeciResourceBean.getKeBiaoZiYuanList().size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        mList.addAll(mChaKanKeciResourceBean.getKeBiaoZiYuanList());
                        myAdapter.notifyDataSetChanged();
                    } else {
                        listView.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }


                } else {
                    listView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                isLoding = false;
                listView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                dismissProgressDialog();
            }
        });
    }

    private void initView() {
        // The footer is added before setAdapter. It adds one extra row, so a click position can
        // equal mList.size(), which onItemClick filters out.
        downloadProgress = new DialogHelper(this);
        downloadProgress.intiProgressHorizontal(false);
        footerLayout = View.inflate(this, R.layout.listview_footer, null);
        listView.addFooterView(footerLayout);
        myAdapter = new KeciDetailsResourceAdapter(this, mList);
        myAdapter.setmOnPalayerLisenner(this);
        listView.setAdapter(myAdapter);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRefresh() {
        if (!isLoding) {
            isLoding = true;
            getDataForNet();
        }
    }

    @Override
    public void onPalayer(final String name, final String id) {

        //先停止当前播放的
        isTaype = true;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                destoryMusic();
                initTaPeZhuangTai();
            } else {
                if (palyerTaype == 1) {
                    destoryMusic();
                    initTaPeZhuangTai();
                }
                if (palyerTaype == 2) {
                    destoryMusic();
                    initTaPeZhuangTai();
                }
            }
        }

        //获取点击的音频地址并播放
        getTypeUrl(name, id);
    }


    @Override
    public void onDeleteRefish(final String id, final String erpDaKeBiaoKeCiUuid, final String laoShiRuanKoId) {
        if (mDialogHeleper == null) {
            mDialogHeleper = new DialogHelper(this);
        }
        mDialogHeleper.createDeleteZiyuanDialogi(this, new ICallBack() {
            @Override
            public void confirm() {
                //id :我的资源id
                //erpDaKeBiaoKeCiUuid : 课次id

                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("woDeZiYuanId", id);
                params.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
                params.put("laoShiRuankoId", laoShiRuanKoId);

                OkhttpRequestManager.getInstance(KeciDetailsResourceActivity.this).requestAsyn(APPFINAL.DELETE_KECI_RESOURCE, 2, params, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {

                        //刷新数据
                        onRefresh();

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Toast.makeText(KeciDetailsResourceActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onTapeNameEditLisenner(String id, String name) {
        if (mDialogHeleper == null) {
            mDialogHeleper = new DialogHelper(this);
        }
        mDialogHeleper.createTapeNameDialog(this, title -> postUpdateResourceName(title, id), false, "");
    }

    /**
     * Sends the new title with mode 1. Here the response code is compared as an int, unlike the
     * string checks elsewhere. Success shows a confirmation dialog that closes itself after 3000
     * ms and reloads the list.
     */
    private void postUpdateResourceName(String title, String id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("biaoTi", title);
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.UPDATE_MY_RESOURCE_INFO, 1, params, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                BaseDataEntity baseDataEntity = JSONObject.parseObject(result, BaseDataEntity.class);
                if (baseDataEntity.getCode() == 1) {
                    Dialog mTapeNameSuccessDialog = mDialogHeleper.createTapeNameSuccessDialog(KeciDetailsResourceActivity.this);
                    new Handler().postDelayed(() -> mTapeNameSuccessDialog.dismiss(), 3000);
                    getDataForNet();
                } else {
                    showToast("修改失败");
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showToast("修改失败");
            }
        });
    }

    //获取到音频的播放地址
    private void getTypeUrl(final String titile, final String id) {
        ivResourcePlayer.setEnabled(false);
        if (taypeMap.size() > 0) {
            if (taypeMap.get(id) != null) {
                tapeUrl = taypeMap.get(id);//已缓存的服务器地址
                tvPlayName.setText(titile);
                downLoadFileOrchachFile(id);
            } else {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                params.put("woDeZiYuanId", id);
                OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App, 2, params, new ReqCallBack<String>() {

                    @Override
                    public void onReqSuccess(String result) {
                        JSONObject jso = JSONObject.parseObject(result);
                        if (jso.getString("code").equals("1")) {
                            ResourceDetailfoJiaoAnResult resourceDetailfoJiaoAnResult = JSON.parseObject(result, ResourceDetailfoJiaoAnResult.class);
                            tapeUrl = resourceDetailfoJiaoAnResult.getList().get(0).getUrl();//地址服务器地址
                            if (!TextUtil.isEmpty(tapeUrl)) {
                                tvPlayName.setText(titile);
                                taypeMap.put(id, tapeUrl);
                                downLoadFileOrchachFile(id);
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                });
            }
        } else {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
            params.put("woDeZiYuanId", id);
            OkhttpRequestManager.getInstance(KeciDetailsResourceActivity.this).requestAsyn(APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App, 2, params, new ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    JSONObject jso = JSONObject.parseObject(result);
                    if (jso.getString("code").equals("1")) {
                        ResourceDetailfoJiaoAnResult resourceDetailfoJiaoAnResult = JSON.parseObject(result, ResourceDetailfoJiaoAnResult.class);
                        tapeUrl = resourceDetailfoJiaoAnResult.getList().get(0).getUrl();//地址服务器地址
                        if (!TextUtil.isEmpty(tapeUrl)) {
                            tvPlayName.setText(titile);
                            taypeMap.put(id, tapeUrl);
                            downLoadFileOrchachFile(id);
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {

                }
            });
        }
    }

    /**
     * Recordings are stored directly under the external storage root, named exactly by the
     * resource id with no extension. isInsideDir rejects an id such as "../x" that would resolve
     * outside that root. The panel is then shown, and the player prepares the existing copy or
     * waits for a download.
     */
    private void downLoadFileOrchachFile(String id) {
        if (!isInsideDir(Environment.getExternalStorageDirectory().getAbsolutePath(), id)) {
            ToastUtil.showShortToast("失败");
            return;
        }
        rlPalyerLayout.setVisibility(View.VISIBLE);
        if (findFile(id)) {
            ivResourcePlayer.setEnabled(true);
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String fPath = filePath + "/";
            initMediaplayer(fPath + id);
        } else {
            downloadaVoiceRecordFile(tapeUrl, id);
        }
    }

    /**
     * Flat scan of the storage root's direct entries for a name equal to id; subfolders are not
     * searched. listFiles returns null when the path is unreadable or not a directory, which
     * counts as not found.
     */
    private boolean findFile(String id) {
        boolean isFind = false;
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File mFile = new File(filePath);
        File[] mFiles = mFile.listFiles();
        if (mFiles == null) {
            return false;
        }
        for (File file : mFiles) {
            if (file.getName().equals(id)) {
                isFind = true;
                break;
            } else {
                isFind = false;
            }
        }

        return isFind;
    }

    /**
     * Shared click handler for the player panel. The play button cycles the states: 0 re-prepares
     * mFileTapeUrl and starts playback, 1 pauses to 2, and 2 resumes to 1. The dismiss button
     * always releases the player and hides the panel; from state 1 or 2 it also resets the bar,
     * stops the progress task and returns to state 0.
     */
    @OnClick({R.id.iv_player_layout_dissmiss, R.id.iv_resource_player, 2131297842})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_resource_player:
                if (palyerTaype == 0) {
                    if (!TextUtil.isEmpty(mFileTapeUrl)) {
                        try {
                            // reset is required first because initMediaplayer already gave this
                            // player a data source; setDataSource is only valid from the idle
                            // state.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(mFileTapeUrl);
                            mediaPlayer.prepare();
                            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                                showToast("播放地址错误");
                                return true;
                            });
                            mediaPlayer.setOnPreparedListener(mp -> {
                                customProgress4.setVisibility(View.VISIBLE);
                                customProgress4.setMax(100);
                                customProgress4.setProgress(0);

                                palyerTaype = 1;//播放状态
                                mediaPlayer.start();

                                // Any previous Timer is cancelled so only one progress ticker
                                // runs. The new daemon timer fires first after 1 s and then every
                                // second.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                timer = new Timer(true);
                                mTimerTask1 = new KeciDetailsResourceActivity.MyTimerTask();//这个是记录时间
                                timer.schedule(mTimerTask1, 1000, 1000);//这个是记录时间
                                ivResourcePlayer.setImageResource(R.drawable.icon_stop_sound_recording);//正在播放状态
                            });
                            // When playback ends the panel returns to state 0 with the bar at 100
                            // and hidden; the player itself is kept so play can re-prepare it.
                            mediaPlayer.setOnCompletionListener(mp -> {
                                initTaPeZhuangTai();
                            });
                            mediaPlayer.setLooping(false);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (palyerTaype == 1) {
                    mediaPlayer.pause();
                    palyerTaype = 2;//暂停状态
                    ivResourcePlayer.setImageResource(R.drawable.icon_play_sound_recording);//播放状态

                } else if (palyerTaype == 2) {
                    mediaPlayer.start();//继续
                    palyerTaype = 1;
                    ivResourcePlayer.setImageResource(R.drawable.icon_stop_sound_recording);//正在播放状态

                }

                break;
            case R.id.iv_player_layout_dissmiss:
                if (palyerTaype == 0) {
                    rlPalyerLayout.setVisibility(View.GONE);
                    destoryMusic();
                } else {
                    destoryMusic();
                    rlPalyerLayout.setVisibility(View.GONE);
                    customProgress4.setProgress(0);

                    if (timer != null) {
                        if (mTimerTask1 != null) {
                            mTimerTask1.cancel();
                        }
                    }
                    ivResourcePlayer.setImageResource(R.drawable.icon_play_sound_recording);//播放状态
                    palyerTaype = 0;
                }

                break;
        }
    }


    /**
     * Resets only the play UI and the state flag; it does not stop or release the player, which
     * callers do separately when needed.
     */
    private void initTaPeZhuangTai() {
        customProgress4.setProgress(100);//设置进度为100
        palyerTaype = 0;
        ivResourcePlayer.setImageResource(R.drawable.icon_play_sound_recording);//播放状态
        customProgress4.setVisibility(View.GONE);

    }

    //下载音频并且进行播放
    private void downloadaVoiceRecordFile(String url, final String id) {

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), id)
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("失败");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress runs from 0.0 to 1.0, so 0.374 shows "正在下载37%".
                        tvPlayTime.setText("正在下载" + ((int) (progress * 100)) + "%");//progress   这个就是进度呢   0.0-1.0
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        ivResourcePlayer.setEnabled(true);
                        initMediaplayer(file.getAbsolutePath());
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position >= mList.size()) {
            return;
        }
        if (mList.get(position).getIsVoiceRecord().equals("1") && mList.get(position).getZiYuanLeiXing() == 2) {//音频可以播放
            onPalayer(mList.get(position).getZiYuanMingCheng(), mList.get(position).getWoDeZiYuanId());

        } else if (mList.get(position).getIsVoiceRecord().equals("1")) {
            onPalayer(mList.get(position).getZiYuanMingCheng(), mList.get(position).getWoDeZiYuanId());

        } else if (mList.get(position).getZiYuanLeiXing() == 1 || (mList.get(position).getZiYuanLeiXing() == 7 && !mList.get(position).getIsVoiceRecord().equals("1"))) {//教案打开直接打开不播放就行
            openFile(mList.get(position).getWoDeZiYuanId());

        } else if (mList.get(position).getZiYuanLeiXing() == 2) {//视频直接点开
            openVideo(mList.get(position).getWoDeZiYuanId());

        } else {
            Intent intent = new Intent(this, MyResourceDetails_New.class);
            intent.putExtra("title", mList.get(position).getZiYuanMingCheng());
            intent.putExtra("type", mList.get(position).getZiYuanLeiXing() + "");
            intent.putExtra("resourceId", mList.get(position).getWoDeZiYuanId() + "");
            MyResc myResc = new MyResc();
            myResc.setWoDeZiYuanId(mList.get(position).getWoDeZiYuanId() + "");
            myResc.setZiYuanBiaoTi(mList.get(position).getZiYuanMingCheng());
            intent.putExtra("myResces", myResc);
            startActivity(intent);

        }

    }

    /**
     * Response handlers are created once and reused for every request; onDestroy drops them.
     */
    ShiPinJsonHttpResponseHandler shipinHandler = new ShiPinJsonHttpResponseHandler(this);
    JiaoAnJsonHttpResponseHandler jiaoAnJsonHttpResponseHandler = new JiaoAnJsonHttpResponseHandler(this);

    /**
     * Form-posts the user and resource ids through the application's shared async client; the
     * response is handled by shipinHandler.
     */
    private void openVideo(String id) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", id);

        String url = APPFINAL.getMyVideo;
        Log.v("url", "getMyPaper url = " + url + "?" + params.toString());
        MyApplication.ahc.post(url, params, shipinHandler);
    }

    /**
     * The constructor ignores its argument; as an inner class it reaches the activity through the
     * enclosing instance. On code "1" with a non-empty list it opens the video screen for the
     * first entry. On any other code it toasts the server message through the application context.
     */
    private class ShiPinJsonHttpResponseHandler extends JsonHttpResponseHandler {
        public ShiPinJsonHttpResponseHandler(KeciDetailsResourceActivity activity) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            ResourceDetailResult result = JSON.parseObject(response.toString(), ResourceDetailResult.class);
            if (result.getCode().equals("1")) {
                if (ListUtil.isEmpty(result.getList())) {
                    //没有数据
                    return;
                }
                listinfo = result.getList().get(0);
                Intent intent = new Intent(KeciDetailsResourceActivity.this, Activity_ShowVideo.class);
                intent.putExtra("woDeZiYuanId", listinfo.getWoDeZiYuanId());
                intent.putExtra("biaoti", listinfo.getBiaoTi());
                KeciDetailsResourceActivity.this.startActivity(intent);
            } else {
                result.getCode().equals("-2");
                try {
                    Toast.makeText(MyApplication.getInstance(), result.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject response) {
            super.onFailure(statusCode, headers, throwable, response);
        }
    }

    /**
     * Asks the lesson-plan detail endpoint, the same one used for recording URLs.
     * jiaoAnJsonHttpResponseHandler handles the response.
     */
    private void openFile(String id) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", id);
        String url = APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App;
        CLog.i("", url + "?" + params.toString());
        MyApplication.ahc.post(url, params, jiaoAnJsonHttpResponseHandler);
    }

    /**
     * On code "1" with a non-empty list it stores the first entry in listFileInfo and continues
     * with openFileDetail. An exception thrown while parsing or opening is caught and only
     * printed.
     */
    private final class JiaoAnJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private KeciDetailsResourceActivity main;

        public JiaoAnJsonHttpResponseHandler(KeciDetailsResourceActivity main) {
            super();
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {
                if (main != null) {
                    ResourceDetailfoJiaoAnResult result = JSON.parseObject(response.toString(), ResourceDetailfoJiaoAnResult.class);
                    if (result.getCode().equals("1")) {
                        if (ListUtil.isEmpty(result.getList())) {
                            //没有数据
                            return;
                        }
                        main.listFileInfo = result.getList().get(0);//单个
                        openFileDetail();
                    } else {
                        result.getCode().equals("-2");
                        ToastUtil.showShortToast(result.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The checks run in a fixed order: a zipped H5 package (flag 1) goes to broswer in zip mode,
     * an entry with a cloud document id opens the document viewer, an image URL opens the image
     * viewer with that single URL at position 0, and anything else goes to broswer. The local name
     * is built as title + "." + extension.
     */
    private void openFileDetail() {
        if (listFileInfo == null) {
            return;
        } else {
            if (TextUtil.isEmpty(listFileInfo.getUrl())) {
                Toast.makeText(KeciDetailsResourceActivity.this, getString(R.string.invalid_load_url), Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (listFileInfo.getShiFouZipH5BiaoZhi() == 1) {
                    isH5ZipH5BiaoZhi = true;
                    broswer(listFileInfo.getUrl(), listFileInfo.getBiaoTi() + "." + listFileInfo.getTuoZhanMing());
                } else if (!TextUtil.isEmpty(listFileInfo.getBaiDuYunDocId())) {
                    SysooLin.i("pagecount = " + listFileInfo.getBaiDuYunDocPageCount());
                    Intent intent = new Intent(this, BaiDuDocShowActivity.class);
                    intent.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO, listFileInfo);
                    startActivity(intent);
                } else {
                    if (FileUtil.isImage(listFileInfo.getUrl())) {
                        if (TextUtil.isEmpty(listFileInfo.getUrl())) {
                            return;
                        }
                        ArrayList<String> imgUrls = new ArrayList<String>();
                        imgUrls.add(listFileInfo.getUrl());
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("ImageUrl", imgUrls);
                        intent.putExtra("CurrentPosition", 0);
                        intent.setClass(this, Activity_ImageReview.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        broswer(listFileInfo.getUrl(), listFileInfo.getBiaoTi() + "." + listFileInfo.getTuoZhanMing());
                    }
                }
            }
        }
    }

    /**
     * Full local path of the file being opened or downloaded, set in broswer and read when the
     * download completes.
     */
    public String mFilepath;
    /**
     * Static, so it is shared by every instance of this activity and keeps growing with each scan.
     */
    private static ArrayList filelist = new ArrayList();
    /**
     * When true, broswer and the download callback treat the file as an archive to extract and
     * scan instead of a file to open.
     */
    private boolean isH5ZipH5BiaoZhi = false;

    /**
     * 打开文件
     */
    private void broswer(String url, String filename) {

        //名字末端为"null"时的处理
        if (filename.endsWith("null")) {
            // A missing extension concatenates as "null". For example, "Lesson.null" with a URL
            // ending in ".pdf" becomes "Lesson.pdf".
            filename = filename.substring(0, filename.length() - "null".length()) + MimeTypeMap.getFileExtensionFromUrl(url);
        }
        // The title is checked on its own as well, because in zip mode it names the extraction
        // folder under Constants.filePath.
        if (!isInsideDir(Constants.filePath, filename) || !isInsideDir(Constants.filePath, listFileInfo.getBiaoTi())) {
            Toast.makeText(KeciDetailsResourceActivity.this, getString(R.string.invalid_load_url), Toast.LENGTH_SHORT).show();
            return;
        }
        Boolean isexit = IntentHelper.isIntentAvailable(this, Intent.ACTION_VIEW, listFileInfo.getTuoZhanMing());
        if (isexit) {
            mFilepath = Constants.filePath + "/" + filename;
            if (new File(mFilepath).exists()) {
                if (isH5ZipH5BiaoZhi) {
                    openZipOrRarPath = Constants.filePath + "/" + listFileInfo.getBiaoTi();
                    refreshFileList(openZipOrRarPath);
                } else {
                    open(mFilepath);
                }
            } else {
                mHandler.sendEmptyMessage(PROGRESS_SHOW);
                download(url, filename);
            }

        } else {
            DialogHelper.showComfirm(this, "", "没有可以打开该类型资源的应用！", "取消", "确定", null);
        }
    }

    /**
     * Resolves both paths canonically, which collapses ".." and symlinks. The target must then
     * start with the base plus a separator: with base "/sdcard", "a" gives "/sdcard/a" and passes,
     * "../etc" gives "/etc" and fails. The added separator also stops "/sdcard2/x" from matching.
     * A null name or an IOException returns false.
     */
    private static boolean isInsideDir(String baseDir, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir + "/" + name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Folder named by the resource title under Constants.filePath, where zipped H5 packages are
     * extracted and then scanned.
     */
    public String openZipOrRarPath = "";

    /**
     * Depth-first walk that opens the first index.html it meets and then stops scanning at every
     * level. Every file path visited is appended to the static filelist.
     */
    public void refreshFileList(String strPath) {
        scanForIndex(strPath);
    }

    /**
     * Returns true as soon as it opens a file, and each enclosing loop returns at once on that
     * result. listFiles gives no guaranteed order, so which match counts as first depends on the
     * filesystem. A null listing (not a directory, or unreadable) yields false.
     */
    private boolean scanForIndex(String strPath) {
        File dir = new File(strPath);
        File[] files = dir.listFiles();

        if (files == null)
            return false;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                if (scanForIndex(files[i].getAbsolutePath())) {
                    return true;
                }
            } else {
                String strFileName = files[i].getAbsolutePath().toLowerCase();
                File singleFile = files[i];
                filelist.add(files[i].getAbsolutePath());
                // The name match is exact and case-sensitive.
                if (singleFile.getName().equals("index.html")) {
                    IntentHelper.openFile(KeciDetailsResourceActivity.this, new File(files[i].getAbsolutePath()));
                    return true;
                }
            }
        }
        return false;
    }

    private void open(String mFilepath) {
    }

    /**
     * Runs a DownloadTask writing to Constants.filePath. Its progress and completion reach the
     * dialog only through mHandler. A FAILED result or a cancel deletes the partial file. A
     * success in zip mode extracts the archive into the title folder; otherwise the file is passed
     * to open.
     */
    private void download(String url, String filename) {
        final String savePath = Constants.filePath + "/" + filename;

        //线程创建
        final DownloadTask task = new DownloadTask(new DownLoadListener() {
            @Override
            public void onPercentUpdate(int percent) {
                if (mHandler != null) {
                    // obtainMessage puts the percent in arg1, which mHandler reads for
                    // PROGRESS_UPDATE_PROGRESS.
                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
                }
            }

            @Override
            public void onDone(boolean isSuc, int error) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    if (error == DownloadTask.FAILED) {
                        ToastUtil.showShortToast("下载失败");
                        FileUtils.deleteFile(savePath);
                    } else if (error == DownloadTask.URL_ERROR) {
                        ToastUtil.showShortToast("下载链接错误");
                    } else if (error == DownloadTask.NO_SPACE) {
                        ToastUtil.showShortToast("存储空间不足");
                    } else {
                        if (!isH5ZipH5BiaoZhi) {
                            open(mFilepath);
                        } else {
                            try {
                                openZipOrRarPath = Constants.filePath + "/" + listFileInfo.getBiaoTi();
                                ExtractFile extractFile = new ExtractFile(KeciDetailsResourceActivity.this, mFilepath, Constants.filePath + "/" + listFileInfo.getBiaoTi());
                                extractFile.exec();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
                FileUtils.deleteFile(savePath);
            }
        }, url, savePath);
        //加入下载任务列表
        mDownloadTask.add(task);
        // Each download gets its own thread; the task was added to mDownloadTask first, so
        // onDestroy can cancel it.
        new Thread(task).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        destoryMusic();
        mDownloadTask.clear();
        mHandler.removeCallbacksAndMessages(null);
        downloadProgress = null;
        shipinHandler = null;
        jiaoAnJsonHttpResponseHandler = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getDataForNet();
    }

    /**
     * 下载进度控制
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_SHOW) {
                downloadProgress.showProgress();
            } else if (msg.what == PROGRESS_HIDE) {
                downloadProgress.dismiss();
                downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                downloadProgress.setProgress(msg.arg1);
            }

        }
    };

    /**
     * Runs on the Timer's background thread, so it does not update the bar itself; it posts to
     * handleProgress. Ticks are skipped while the bar is pressed.
     */
    public class MyTimerTask extends TimerTask {//音频播放进度刷新
        @Override
        public void run() {

            if (!customProgress4.isPressed()) {
                handleProgress.sendEmptyMessage(0);
            }
        }
    }

    /**
     * The toolbar shows a back icon, no left text (0), and the plus icon whose click is handled by
     * onRightButtonIconClick, under the lesson-resource title.
     */
    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return R.drawable.add_moments;
    }

    @Override
    protected int getTitleText() {
        return R.string.kebiao_keci_resource_title;
    }
}
