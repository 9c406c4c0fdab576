/*
 * Shows one resource inside a frame container and picks the fragment from the numeric resource
 * type in the launching intent. Papers (type 4) are loaded through IShiJuanPresenterImpl:
 * getShijuanDada starts the request, and huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult chooses an
 * answering, correcting or corrected fragment from the returned state and keeps it as
 * switchModeForPaper. The NotifySwitchPaperListener callbacks move a paper between states 0, 1 and
 * 2, update myResc, reload, and post a ClearPaper event on EventBus. All menu dialogs share one
 * MyResourceDetailsOnClickListener that reads and writes this activity's fields. initparams must
 * run before initView, because showType depends on the resourceType and resourceId that initparams
 * sets.
 */
package com.talretix.preparationtools.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.ResourceDetailListInfo;
import com.talretix.preparationtools.entity.ResourceDetailResult;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.event.ClearPaper;
import com.talretix.preparationtools.event.DelSuccessEvent;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.interface_.NotifySwitchPaperListener;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.mvp.presenters.IShiJuanPresenterImpl;
import com.talretix.preparationtools.mvp.view.IShiJuanView;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.ShareUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.uncompress.extractarchive.ExtractFileListener;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源详情 加载一个帧布局 根据 资源类型 加载对应的 碎片
 */

public class MyResourceDetails_New extends BaseActivity implements   NotifySwitchPaperListener, ExtractFileListener, IShiJuanView, PlatformActionListener {

    @BindView(R.id.tv_retitle1111)
    TextView tv_retitle1111;
    /**
     * Looked up by hand in initView rather than bound; fragments are placed by the container's ID,
     * not through this field.
     */
    private FrameLayout fl_container;
    @BindView(R.id.rl_back_mydb)
    RelativeLayout rl_back_mydb;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;

     //我的资源的bean封装
    public MyResc myResc;
    /**
     * Public so other code can block the menu; showDialog returns immediately while this is true.
     */
    public boolean error;

    /**
     * Static, so it is shared by every instance of this activity and outlives each one;
     * onExtraFileSucceed clears it before every scan.
     */
    private static ArrayList filelist = new ArrayList();

    /**
     * Both labels are taken from the clicked menu view, not bound at layout time. They stay null
     * until the matching menu entry is first clicked, which is why the switch callbacks null-check
     * them.
     */
    TextView weizuodatextView;
    TextView defaulpigaitextView;

    private ActivityJiaoAn_Fragment1_New activityJiaoAn_fragment1;
    private ActivityShiPin_Fragment2_New activityShiPin_fragment2;
    private int correctModel;//批阅模式
    private boolean answerQuestion;//答题模式
    private String orgId;
    private int classType;//批阅模式时新增参数
    private String paperId;//试卷ID
    private int shijuanState;//试卷状态
    private String nianji;//年级
    private String classId;//班级ID
    private int viewModel;//查看模式

    /**
     * Chooses the menu from the paper state and resource type. For type 4, states 1, 2 and 0 each
     * have their own helper; every other case uses helper3, with a different menu when the from
     * extra is 1. Example: a type 4 paper in state 2 shows helper5, given isShowCePingId and
     * shiJuanType.
     */
    @OnClick(R.id.iv_menu)
    public void showDialog() {
        if (error)
            return;

        if (shiJuanHuoShiTiZhuangTai == 1 && resourceType == 4) {
            helper4.myFloder3(MyApplication.CUSTOM_ROLE, shiJuanType);
        } else if (shiJuanHuoShiTiZhuangTai == 2 && resourceType == 4) {
            //已批改试卷的选择器
            helper5.myFloder4(isShowCePingId, shiJuanType);
        } else if (shiJuanHuoShiTiZhuangTai == 0 && resourceType == 4) {
            //未作答试卷的选择器
            helper6.myFloder5();
        } else if (getIntent().getIntExtra("from", 0) == 1) {
            helper3.myFloder2();
        } else {
            helper3.myFloder();
        }

    }

    /**
     * The back icon and the system back key both go through showCorrectDialog, so unsaved grading
     * gets the same save prompt either way.
     */
    @OnClick(R.id.iv_back)
    public void onBack() {

        showCorrectDialog();
    }

    /**
     * Taken from the opne_five_department_res extra. When true, initparams reads the ID and title
     * directly and leaves myResc null, and initView hides the menu.
     */
    public boolean isFive_deparment_reousrce = false;//是否是五个部门的资源

    private DialogHelper helper3;
    /**
     * Answer ID sent with every paper load. It starts as the paperAnswerId extra and is replaced
     * by APPUtil IDs during chapter navigation in switchPaper2.
     */
    private String id;//已答试卷返回的题目绑定的Id
    private DialogHelper helper4;
    private DialogHelper helper5;
    private String paperAnswerId;
    private DialogHelper helper6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must be called before any content is set, so it comes ahead of
        // super.onCreate; the mode extras are also read before the base class runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //注册注解
        EventBus.getDefault().register(this);
        shiJuanType = getIntent().getBooleanExtra("shiJuanType", false);
        answerQuestion = getIntent().getBooleanExtra("AnswerQuestion", false);
        correctModel = getIntent().getIntExtra("correctModel", 0);
        orgId = getIntent().getStringExtra("orgId");
        classType = getIntent().getIntExtra("classType", 0);
        shijuanState = getIntent().getIntExtra("shijuanState", 0);
        nianji = getIntent().getStringExtra("nianji");
        paperId = getIntent().getStringExtra("paperId");
        classId = getIntent().getStringExtra("classId");
        viewModel = getIntent().getIntExtra("ViewModel", 0);
        APPUtil.isFirst = true;

        super.onCreate(savedInstanceState);
    }

    private DialogHelper dialogHelper7;
    DialogHelper dialogHelper8;
    private DialogHelper dialogHelper9;
    private DialogHelper dialogHelper10;
    private DialogHelper textReportCreateDalol;
    private int position;
    private String title = "";
    /**
     * Stays -1 until initparams parses the type extra. Integer.parseInt throws if that extra is
     * missing or not numeric, so callers must pass it as a numeric string.
     */
    int resourceType = -1;//资源类型
    private String resourceId = "";//资源ID
    /**
     * 试卷状态：未作答 --- 0
     * 待批改 --- 1
     * 已批改 --- 2
     */
    int shiJuanHuoShiTiZhuangTai = -1;
    /**
     * isPigaiMode's initial true is replaced in initparams by the isChangeMode extra (default
     * false) on the normal path, and daiPiGaiMode later sets it from the user role.
     */
    boolean isDaTiMode = false;//切换答题模式和批阅模式，默认为false
    boolean isPigaiMode = true;//切换答题模式和批阅模式，默认为true

    /**
     * When true, or when correctModel is 1, initView hides the menu; it is also passed to the
     * correcting fragment.
     */
    public boolean isScanYuejuan = false;//是否为扫码阅卷
    String xuanShangId = null;//发起校内悬赏的ID

    /**
     * Set only when the intent carries the extra; the delete prompt treats null like any value
     * other than "1".
     */
    String mIsKeBiaoResource;
    DialogHelper downloadProgress;
    /**
     * Created in initView and registered with this activity as its platform listener; the share
     * callbacks at the end of the class are empty.
     */
    ShareUtils mMMSharUtils;

    public String studentID;
    /**
     * Passed to the helper5 menu for corrected papers.
     */
    public boolean isShowCePingId = false;//决定是否去显示报告
    /**
     * Filled from the first list entry when a state 2 paper loads, then sent to the report screen
     * by the listener.
     */
    String cePingId;
    public String windows_flag;
    private boolean shiJuanType = false;
    private String zuoDaRenName;

    /**
     * ButterKnife binds the views right after inflation, and initparams runs next so that the
     * type, ID and title are ready before initView calls showType.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_resource_details_new);

        ButterKnife.bind(this);
        initparams();
    }

    /**
     * Has two paths. The normal path reads a serialized MyResc from the myResces extra and takes
     * the ID, title and paper state from it. The five-department path reads resourceId and title
     * extras and leaves myResc null.
     */
    private void initparams() {
        userid = MMKV.mmkvWithID("loginstate").decodeString("userId", "");
        isFive_deparment_reousrce = getIntent().getBooleanExtra("opne_five_department_res", false);

        if (getIntent().hasExtra("isKebiaoResorce")) {
            mIsKeBiaoResource = getIntent().getStringExtra("isKebiaoResorce");
        }

        if (!isFive_deparment_reousrce) {
            String extra_yongHuId = getIntent().getStringExtra("yongHuId");
            // A paper owned by another user ends here: the dialog's action finishes the activity.
            // The early return leaves myResc null and resourceType at -1, so showType attaches
            // nothing.
            if (extra_yongHuId != null && !extra_yongHuId.equals(MyApplication.getInstance().getUser_2().getYongHuId())) {
                DialogHelper.showComfirm(this, "", "您不能作答他人的试卷!", "取消", "确定", false, view -> MyResourceDetails_New.this.finish());
                return;
            }

            paperAnswerId = getIntent().getStringExtra("paperAnswerId");
            id = paperAnswerId;

            position = getIntent().getIntExtra("position", 0);
            resourceType = Integer.parseInt(getIntent().getStringExtra("type"));//资源类型
            myResc = (MyResc) getIntent().getSerializableExtra("myResces");
            isScanYuejuan = getIntent().getBooleanExtra("isScanYuejuan", false);
            isPigaiMode = getIntent().getBooleanExtra("isChangeMode", false);
            xuanShangId = getIntent().getStringExtra("xuanShangId");
            isCodeResource = getIntent().getBooleanExtra(Activity_ResourceDetail_New_Two.ISCODE_RESOURCE, false);
            // On this path myResc must be present; its ID, title and paper state seed the fields
            // that showType and showDialog read.
            resourceId = myResc.getWoDeZiYuanId();//资源ID
            title = myResc.getZiYuanBiaoTi();
            shiJuanHuoShiTiZhuangTai = myResc.getShiJuanDaTiZhuangTai();//试卷 or 试题 状态

            windows_flag = getIntent().getStringExtra("flag");
            studentID = getIntent().getStringExtra("studentID");
            // Opening time in milliseconds; it is attached to a state 1 result through setTime.
            time = new Date().getTime();

        } else {
            // No MyResc exists on this path, so getShijuanDada falls back to resourceId for the
            // paper ID.
            resourceType = Integer.parseInt(getIntent().getStringExtra("type"));//资源类型
            resourceId = getIntent().getStringExtra("resourceId");//资源ID
            title = getIntent().getStringExtra("title");
            isCodeResource = getIntent().getBooleanExtra(Activity_ResourceDetail_New_Two.ISCODE_RESOURCE, false);

            windows_flag = getIntent().getStringExtra("flag");
            studentID = getIntent().getStringExtra("studentID");
        }

    }


    /**
     * 根据 当前 类型 绑定对应的fragment
     */
    private BaseFragment mCurrentFragment;
    int mCurrent;

    /**
     * Types 1 and 7 both open the lesson-plan fragment. Type 4 only starts a request, and its
     * fragment arrives in the load callback. Types 3 and 5 read the ID from resourceId. Unknown
     * types, including -1, leave the container empty.
     */
    private void showType(int type) {
        this.mCurrent = type;
        Log.e(TAG, "showType: " + type);
        switch (type) {
            case 1://教案
                activityJiaoAn_fragment1 = ActivityJiaoAn_Fragment1_New.newInstance(resourceId, isFive_deparment_reousrce);//传入需要的参数 创建fragment
                mCurrentFragment = activityJiaoAn_fragment1;
                // replace removes whatever the container held, so a later call swaps the content
                // instead of stacking it.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, activityJiaoAn_fragment1).commit();
                break;
            case 2://视频
                activityShiPin_fragment2 = ActivityShiPin_Fragment2_New.newInstance(resourceId, isFive_deparment_reousrce);
                mCurrentFragment = activityShiPin_fragment2;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, activityShiPin_fragment2).commit();
                break;
            case 3://试题
                mCurrentFragment = ActivityShiTi_Fragment3.newInstance(resourceId);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();
                break;
            case 4://试卷
                getShijuanDada();
                break;
            case 7://教案
                activityJiaoAn_fragment1 = ActivityJiaoAn_Fragment1_New.newInstance(resourceId, isFive_deparment_reousrce);
                mCurrentFragment = activityJiaoAn_fragment1;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, activityJiaoAn_fragment1).commit();
                break;
            //学习单
            case 5:
                mCurrentFragment = ActivityXueXiDan_Fragment5_Native_UI_.newInstance(resourceId);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        if (resourceType == 4) {
            tv_retitle1111.setText(getResources().getString(R.string.detail));
        } else {
            tv_retitle1111.setText(getResources().getString(R.string.detail));
        }
        // The menu is hidden if any one of these holds: the hideRightButton extra, a
        // five-department resource, scan grading, or correctModel 1.
        boolean aBoolean = getIntent().getBooleanExtra("hideRightButton", false);
        if (aBoolean) {
            iv_menu.setVisibility(View.GONE);
        } else {
            iv_menu.setVisibility(View.VISIBLE);
        }

        //五个部门的资源隐藏菜单
        if (isFive_deparment_reousrce) {
            iv_menu.setVisibility(View.GONE);
        }

        if (this.isScanYuejuan || correctModel == 1) {
            iv_menu.setVisibility(View.GONE);
        }

        // Dialogs are wired before showType so the shared listener is in place before any menu can
        // open.
        initDialog();
        showType(resourceType);

        //第三方分享的
        mMMSharUtils = new ShareUtils();
        mMMSharUtils.setPlatformActionListener(this);
    }


    /**
     * 私有对话框
     */
    public void initDialog() {
        // All eight helpers send clicks to the one shared listener, so a menu entry behaves the
        // same whichever dialog shows it.
        helper3 = new DialogHelper(this);
        helper3.setOnClickListener(onClickListener);

        helper4 = new DialogHelper(this);
        helper4.setOnClickListener(onClickListener);

        helper5 = new DialogHelper(this);
        helper5.setOnClickListener(onClickListener);

        helper6 = new DialogHelper(this);
        helper6.setOnClickListener(onClickListener);

        dialogHelper7 = new DialogHelper(this);

        dialogHelper8 = new DialogHelper(this);
        dialogHelper9 = new DialogHelper(this);
        dialogHelper10 = new DialogHelper(this);

        dialogHelper7.setOnClickListener(onClickListener);
        dialogHelper8.setOnClickListener(onClickListener);
        dialogHelper9.setOnClickListener(onClickListener);
        dialogHelper10.setOnClickListener(onClickListener);
    }

    /**
     * Built in a field initializer, so it exists before initDialog hands it out; it keeps a
     * reference back to this activity.
     */
    private DialogHelper.OnClickListener onClickListener = new MyResourceDetailsOnClickListener(this);

    /**
     * 当前登录用户ID
     */
    public static String userid;

    /**
     * Called by the listener for the answer-mode entry, and the label text holds the mode. If it
     * reads enter_answers_mode, it becomes for_the_answer and switcherMode(false) is sent;
     * otherwise the reverse happens. isDaTiMode changes only when a paper fragment is attached.
     */
    final void switchWeiZuoDa(View view) {
        //当试卷当前状态是 未作答 时，这个控件 就是 “进入答题模式”
        weizuodatextView = (TextView) view.findViewById(R.id.tv_read_mode);
        SysooLin.i("-------->>"+ weizuodatextView.getText());
        //判断加载的 是在 未 批阅 模式还是 答题模式
        if (weizuodatextView.getText().equals(getResources().getString(R.string.enter_answers_mode))) {
            weizuodatextView.setText(getResources().getString(R.string.for_the_answer));
            if (switchModeForPaper != null) {
                isDaTiMode = true;
                switchModeForPaper.switcherMode(false);
            }
        } else {
            weizuodatextView.setText(getResources().getString(R.string.enter_answers_mode));
            if (switchModeForPaper != null) {
                isDaTiMode = false;
                switchModeForPaper.switcherMode(true);
            }
        }
    }

    @Override
    protected boolean holdReferenceOnfSystemBarTintManager() {
        return true;
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * 删除事件
     */
    public void deletRes(String id, final int resourceType2) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userid);
        // One pair per request, with the user ID alongside. Example: resource ID abc of type 4 is
        // sent as abc/4.
        String ids = id+ "/" + resourceType2;
        params.put("woDeZiYuanIdHeLeiXings",ids);
        Log.i("test", "-------->> " + APPFINAL.deleteMyResc + "?" + params.toString());

        MyApplication.ahc.post(APPFINAL.deleteMyResc, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    JSONObject jsonObject = response;
                    // Code "1" returns DEL_SUCCESS with the list position to the caller, posts
                    // DelSuccessEvent and finishes. Any other code only shows a toast, and the
                    // failure callback shows nothing.
                    if (jsonObject.getString("code").equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        setResult(DEL_SUCCESS, intent);
                        EventBus.getDefault().post(new DelSuccessEvent(position));
                        finish();
                        showToast("删除成功");
                    } else {
                        showToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    /**
     * Handles a video detail response. It hides the progress bar; on code "1" it takes the first
     * list entry into shipinListinfo and opens the player, stopping silently on an empty list.
     * Other codes show the server message as a toast.
     */
    private class ShiPinJsonHttpResponseHandler extends JsonHttpResponseHandler {

        public ShiPinJsonHttpResponseHandler(MyResourceDetails_New SetActivity) {
        }

        @Override
        public void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            String json2 = response.toString();
            ResourceDetailResult result = JSON.parseObject(json2, ResourceDetailResult.class);
            progressbar.setVisibility(View.GONE);
            if (result.getCode().equals("1")) {
                if (ListUtil.isEmpty(result.getList()))
                    return;
                shipinListinfo = result.getList().get(0);
                playVideo();

            } else {
                try {
                    // The toast goes through the application context, so it can still show after
                    // this activity has finished.
                    Toast.makeText(MyApplication.getInstance(), result.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progressbar.setVisibility(View.GONE);
        }
    }

    ShiPinJsonHttpResponseHandler shipinHandler;

    //视频的实体类
    private ResourceDetailListInfo shipinListinfo;
    /**
     * Built during activity construction, so it uses the main looper. PROGRESS_HIDE also resets
     * the bar to 0 so the next show starts empty.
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
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    /**
     * The attached paper fragment, seen through SwitchModeForPaper. It is null while no paper
     * fragment is known, and callers check for null before switching modes.
     */
    SwitchModeForPaper switchModeForPaper;


    /**
     * 播放视频
     */
    public void playVideo() {
        // Opens the player only after a video response has filled shipinListinfo.
        if (shipinListinfo == null) {
            return;
        }

        Intent intent = new Intent(MyResourceDetails_New.this, Activity_ShowVideo.class);
        intent.putExtra("woDeZiYuanId", shipinListinfo.getWoDeZiYuanId());
        intent.putExtra("biaoti", shipinListinfo.getBiaoTi());
        startActivity(intent);
    }

    /**
     * 打开文件
     *
     * @param path
     */
    private void open(String path) {
        // IntentHelper decides how the file is opened; here it receives the index.html found by
        // refreshFileList.
        IntentHelper.openFile(this, new File(path));
    }

    Animator.AnimatorListener listener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

    };

    /**
     * 获取试卷
     */
    public void getShijuanDada() {

        // Only starts an asynchronous load. The fragment is attached later in the result callback,
        // or the error callback hides the bar. The progress bar stays hidden for in-place reloads
        // flagged by switchPaper2. Uses myResc's ID, or resourceId when myResc is unset, and the
        // current answer ID, which navigation may have replaced.
        if (isDaiPiGaiForYiPiGai) {
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.VISIBLE);
        }


        mIShiJuanPresenter = new IShiJuanPresenterImpl(MyResourceDetails_New.this);
        mIShiJuanPresenter.huoQuShiTiHuoShiJuanQuZuoDa(myResc != null ? myResc.getWoDeZiYuanId() : resourceId, id, correctModel);

    }

    /**
     * Set once in initparams on the normal path and reused by every later state 1 result.
     */
    private long time;

    /**
     * 根据用户角色设置批阅模式
     */
    private void daiPiGaiMode() {
        // Parents get correction off, teachers and role value 3 get it on, and any other role
        // leaves isPigaiMode unchanged.
        if (MyApplication.CUSTOM_ROLE == Constants.ROLE_JIAZHANG) {
            isPigaiMode = false;
        } else if (MyApplication.CUSTOM_ROLE == Constants.ROLE_LAOSHI || MyApplication.CUSTOM_ROLE == 3) {
            isPigaiMode = true;
        }

    }

    /**
     * 视频播放设置全屏
     * @param fullScreen
     */

    public void onFullVideoPlayToggle(boolean fullScreen) {

        // Slides the title bar from 0 to -300 px translationY over 500 ms when entering full
        // screen, and from -300 back to 0 when leaving.
        if(fullScreen) {
            requestFullScreen(true);
            PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("translationY", 0f, -300f);
            ObjectAnimator alertAnimOut = ObjectAnimator.ofPropertyValuesHolder(titlebar, pvh1);
            alertAnimOut.setDuration(500);
            alertAnimOut.start();

        }else{
            requestFullScreen(false);
            PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("translationY", -300f, 0f);
            ObjectAnimator alertAnimOut = ObjectAnimator.ofPropertyValuesHolder(titlebar, pvh1);
            alertAnimOut.setDuration(500);
            alertAnimOut.start();
        }


    }

    /**
     * Result code returned to the caller after a successful delete, together with the list
     * position in the position extra.
     */
    public static final int DEL_SUCCESS = 113;

    /**
     * Every task listed here is cancelled and the list cleared in onDestroy.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<>();


    @Override
    public void onBackPressed() {
        showCorrectDialog();
    }

    //切换到待批改状态
    @Override
    public void switchPaper(final String woDeZiYuanId) {
        // Moves the paper to state 1 and marks myResc as changed, then resets the correction label
        // and, for type 4, applies the role-based mode and reloads. The cast right after
        // getShijuanDada takes whichever fragment is current because the load is asynchronous; the
        // result callback replaces both. The ClearPaper event carries the type and the new state.
        shiJuanHuoShiTiZhuangTai = 1;
        myResc.setShiJuanDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
        myResc.setChangeDaTiZhuangTai(true);//记录是否修改过答题批阅模式
        switchModeForPaper = null;

        if (defaulpigaitextView != null) {
            defaulpigaitextView.setText(getResources().getString(R.string.enter_read_mode));
        }

        if (resourceType == 4) {
            daiPiGaiMode();
            getShijuanDada();
            switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
        }
        ClearPaper clearPaper = new ClearPaper();
        clearPaper.setZiYuanLeixing(resourceType);
        clearPaper.setDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
        EventBus.getDefault().post(clearPaper);
    }

    private boolean isDaiPiGaiForYiPiGai = false;

    //答题批阅模式的切换
    @Override
    public void switchPaper2(String resourceId, int code, int answerState, String onclickFromTag) {
        // While the paper is in state 1, this handles navigation. answerState 307 reloads in
        // place, 304 with a next ID reloads or finishes depending on onclickFromTag, and any other
        // value finishes. Each of these branches posts event 295. In any other state the paper
        // moves to state 2 and reloads.
        isDaiPiGaiForYiPiGai = false;
        if (shiJuanHuoShiTiZhuangTai == 1) {

            if (answerState == 307) {
                //还是当前页面  但是更换试卷答题绑定Id

                //每跳转上一章节的时候   都会刷新答卷状态
                if (code == 1) {
                    // With code 1 the answer ID becomes APPUtil.topAnswerId, and only the
                    // SHIJUANFANGHUI tag keeps the progress bar visible during the reload. Any
                    // other code puts the ID on myResc instead.
                    if (onclickFromTag.equals("SHIJUANFANGHUI")) {
                        id = APPUtil.topAnswerId;
                        isDaiPiGaiForYiPiGai = false;
                    } else {
                        id = APPUtil.topAnswerId;
                        isDaiPiGaiForYiPiGai = true;
                    }
                } else {
                    myResc.setWoDeZiYuanId(APPUtil.topAnswerId);
                    isDaiPiGaiForYiPiGai = true;
                }

                // Marks the load as navigation, so a failure posts event 308; the success and
                // error callbacks both clear the flag.
                isShangYiZhangXiaYiZhang = true;

                getShijuanDada();

                EventBus.getDefault().post(new EventBusBean(295, ""));

            } else if (answerState == 304 && !TextUtil.isEmpty(APPUtil.nextAnserId)) {

                // The tag decides what happens. lastAnserId finishes, rengonglastAnserIdString
                // puts the next ID on myResc, lastShouye reloads unchanged, and anything else,
                // including null, uses the next ID as the answer ID.
                isDaiPiGaiForYiPiGai = true;
                if (onclickFromTag != null && onclickFromTag.equals("lastAnserId")) {

                    finish();
                } else if (onclickFromTag != null && onclickFromTag.equals("rengonglastAnserIdString")) {
                    myResc.setWoDeZiYuanId(APPUtil.nextAnserId);
                    isShangYiZhangXiaYiZhang = true;
                    getShijuanDada();
                } else if (answerState == 304 && onclickFromTag != null && onclickFromTag.equals("lastShouye")) {

                    getShijuanDada();

                } else {
                    id = APPUtil.nextAnserId;
                    isShangYiZhangXiaYiZhang = true;
                    getShijuanDada();
                }

                EventBus.getDefault().post(new EventBusBean(295, ""));
            } else if (answerState == 304 && onclickFromTag != null && onclickFromTag.equals("lastShouye")) {
                isDaiPiGaiForYiPiGai = true;
                getShijuanDada();
                EventBus.getDefault().post(new EventBusBean(295, ""));
            } else {
                EventBus.getDefault().post(new EventBusBean(295, ""));
                finish();
            }


        } else {
            // Leaving state 1 always lands in state 2, and both type 4 and type 3 reload through
            // the paper loader.
            shiJuanHuoShiTiZhuangTai = 2;
            myResc.setShiJuanDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
            myResc.setChangeDaTiZhuangTai(true);//记录是否修改过答题批阅模式
            isDaiPiGaiForYiPiGai = true;

            switchModeForPaper = null;
            if (resourceType == 4) {
                getShijuanDada();
                switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
            } else if (resourceType == 3) {
                getShijuanDada();
                switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
            }
            ClearPaper clearPaper = new ClearPaper();
            clearPaper.setZiYuanLeixing(resourceType);
            clearPaper.setDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
            EventBus.getDefault().post(clearPaper);
        }


    }

    @Override
    public void switchPaper3(String resourceId) {
        // Returns the paper to state 0 with answering turned off and the answer label reset; only
        // type 4 reloads.
        shiJuanHuoShiTiZhuangTai = 0;
        myResc.setShiJuanDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
        myResc.setChangeDaTiZhuangTai(true);//记录是否修改过答题批阅模式

        isDaTiMode = false;
        switchModeForPaper = null;
        if (weizuodatextView != null) {
            weizuodatextView.setText(getResources().getString(R.string.enter_answers_mode));
        }
        if (resourceType == 4) {
            getShijuanDada();
            switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
        }
        ClearPaper clearPaper = new ClearPaper();
        clearPaper.setZiYuanLeixing(resourceType);
        clearPaper.setDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
        EventBus.getDefault().post(clearPaper);
    }

    @Override
    public void commonSwitcher(String resourceId, int daTiModel, String daTiModelText) {
        // Applies whatever state the caller gives. For 0, 1 and 2 it resets the matching label and
        // reloads type 4; states 1 and 2 also set shiJuanType true, and state 1 applies the
        // role-based mode. Any other value only updates myResc and posts ClearPaper.
        shiJuanHuoShiTiZhuangTai = daTiModel;
        myResc.setShiJuanDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
        myResc.setChangeDaTiZhuangTai(true);//记录是否修改过答题批阅模式

        if (shiJuanHuoShiTiZhuangTai == 0) {
            //切换到 答题模式
            switchModeForPaper = null;
            if (weizuodatextView != null) {
                weizuodatextView.setText(getResources().getString(R.string.enter_answers_mode));
            }
            if (resourceType == 4) {

                getShijuanDada();
                switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;

            }


        } else if (shiJuanHuoShiTiZhuangTai == 1) {
            //切换到 批阅模式
            switchModeForPaper = null;
            if (defaulpigaitextView != null) {
                defaulpigaitextView.setText(getResources().getString(R.string.enter_read_mode));
            }
            if (resourceType == 4) {

                daiPiGaiMode();
                shiJuanType = true;
                getShijuanDada();
                switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;

            }
        } else if (shiJuanHuoShiTiZhuangTai == 2) {
            //已批改
            switchModeForPaper = null;
            if (resourceType == 4) {
                shiJuanType = true;
                getShijuanDada();
                switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
            }

        }
        ClearPaper clearPaper = new ClearPaper();
        clearPaper.setZiYuanLeixing(resourceType);
        clearPaper.setDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
        EventBus.getDefault().post(clearPaper);
    }

    @Override
    public void daSanZhuangTai(String resourceId) {
        // Replaces the container with a lesson-plan fragment built from the given ID through the
        // one-argument factory.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ActivityJiaoAn_Fragment1_New.newInstance(resourceId)).commit();
    }

    private boolean isH5ZipH5BiaoZhi = false;


    /**
     * Read from the ISCODE_RESOURCE extra on both initparams paths.
     */
    public boolean isCodeResource;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onExtraFileSucceed() {
        //开始加载解压完成后的文件列表 过滤出 index.html
        SysooLin.i("---------------->>----");
        //打开index.html

        filelist.clear();
        // Scans from openZipOrRarPath, which has to hold the extraction root by the time
        // extraction reports success.
        refreshFileList(openZipOrRarPath);
    }

    @Override
    public void onExtraFileFailed() {
    }

    public String mFilepath;

    private boolean indexOpened;

    /**
     * 递归查找目录中的 index.html 并打开
     **/
    public void refreshFileList(String strPath) {

        // A depth-first walk in the order listFiles returns entries. Each file path met before a
        // match goes into filelist. Example: the root holds a/ with b.css then index.html; b.css
        // is added, index.html is added and opened, and every level returns.
        indexOpened = false;
        File dir = new File(strPath);

        File[] files = dir.listFiles();

        // listFiles returns null for a path that is not a readable directory, so such a path ends
        // the scan quietly.
        if (files == null) {
            return;
        }


        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) { // 判断是文件还是文件夹
                refreshFileList(files[i]
                        .getAbsolutePath()); // 获取文件绝对路径
                if (indexOpened) {
                    return;
                }
            } else {


                File file = files[i];

                String filename = files[i].getAbsolutePath().toLowerCase();
                // filelist is static and is cleared before each extracted archive is scanned.
                filelist.add(files[i].getAbsolutePath());
                // The name match is exact and case-sensitive. Once it is opened, every enclosing
                // level stops scanning too, so only the first index.html found is opened.
                if (file.getName().equals("index.html")) {
                    indexOpened = true;
                    this.open(files[i].getAbsolutePath());
                    return;
                }

            }



        }

    }

    public String openZipOrRarPath = "";

    /**
     * EventBus delivery for a posted MyResc on the posting thread; only the source field is copied
     * into the current resource.
     */
    public void onEvent(MyResc myResc) {
        this.myResc.setZiYuanLaiYuan(myResc.getZiYuanLaiYuan());
    }

    /**
     * 优化内存
     */
    private void clearShiJuanInfo() {
        // Clears the static answer lists only when the first one is non-empty, resets the
        // score-changed flag and drops the question list. It runs after every successful paper
        // load and in onDestroy, so nothing from the previous paper carries over.
        if (APPUtil.mDaans != null && !APPUtil.mDaans.isEmpty()) {
            APPUtil.mDaans.clear();
            APPUtil.mDaansTwo.clear();
        }

        APPUtil.ShijuanDafenisChange = false;



        if (APPUtil.mShiJuanTiMuList != null){
            APPUtil.mShiJuanTiMuList = null;

        }
    }

    @Override
    public void Control() {

    }

    @Override
    protected void onDestroy() {
        // The static APPUtil fields outlive the activity, so they are cleared here. Pending
        // handler messages are removed before the handler is dropped, so no progress message runs
        // after destruction.
        clearShiJuanInfo();
        //注销事件总线
        EventBus.getDefault().unregister(this);
        for (DownloadTask downloadTask : mDownloadTask) {
            downloadTask.cancel();
        }
        mDownloadTask.clear();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        downloadProgress = null;

        if (APPUtil.compoundProblemAnswerVoList != null) {//内存优化
            APPUtil.compoundProblemAnswerVoList = null;
        }
        if (APPUtil.getMultList != null) {
            APPUtil.getMultList = null;
        }

        APPUtil.exerciseId = null;
        if (APPUtil.mShiJuanTiMuInfo != null) {
            APPUtil.mShiJuanTiMuInfo = null;
        }


        super.onDestroy();
    }

    @Override
    public void notifyPrade(String zujuanzhushijuanId, String geRenWeiZuoDaShiJuanZhuangTaiId, String shiJuanZhuangTai, String wanChengDegreeJiAnalysis) {

    }

    @Override
    public void baoCunShiJuanZuoDaResult(String studentId) {
    }

    @Override
    public void baoCunShiJuanTiZuoDaError(String message) {
    }

    @Override
    public void baoCunShiJuanTiZuoDaError(int status_code, Header[] header, Throwable throwable, JSONObject jsonobject) {
    }

    @Override
    public void baoCunShiJuanTiZuoDaError(FailData failData) {
    }

    @Override
    public void baoCunShiJuanZuoDaResult() {
    }

    @Override
    public void shiTiHuoShiJuanPiGaiResutl(PiGaiSuccessBean successBean, int code, int status, boolean first) {

    }

    @Override
    public void shiTiHuoShiJuanPiGaiError(String message) {
    }

    @Override
    public void baoCunShiTiZuoDaResult(String result) {


    }

    @Override
    public void baoCunShiTiZuoDaError(FailData failmsg) {
    }


    /**
     * 页面返回事件
     */
    private void showCorrectDialog() {

        // The save dialog appears only in state 1 with unsaved score changes. Confirm only posts
        // event 296 and does not finish here, while cancel finishes. In every other case the
        // activity finishes at once.
        if (shiJuanHuoShiTiZhuangTai == 1 && APPUtil.ShijuanDafenisChange) {
            DialogHelper.createPigaiBaoCunDialog(MyResourceDetails_New.this, null, new ICallBack() {
                @Override
                public void confirm() {
                    EventBus.getDefault().post(new EventBusBean(296, null));
                }

                @Override
                public void cancel() {
                    finish();
                }
            });


        } else {
            finish();
        }

    }


    /**
     * 是否扫码答题
     */
    private boolean mIsSaoMa;
    IShiJuanPresenterImpl mIShiJuanPresenter;

    public ResourceDetailfoJiaoAnInfo listinfo;
    /**
     * 当前试卷(已批阅)请求网络时是否是上一章节和下一章节
     */
    private boolean isShangYiZhangXiaYiZhang = false;

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(ResourceDetailfoJiaoAnResult result) {

        // Clears the navigation flag first. A result that arrives after the activity started
        // finishing is dropped, so no fragment is committed to it.
        isShangYiZhangXiaYiZhang = false;
        if (!isFinishing() && !isDestroyed()) {
            progressbar.setVisibility(View.GONE);
        }else{
            return;
        }
        // Only code "1" builds a new fragment. For any other code mCurrentFragment keeps the
        // previous one, and the replace at the end commits it again.
        if (result.getCode().equals("1")) {

            if (!TextUtils.isEmpty(zuoDaRenName)) {
                if (result.getList() != null && !result.getList().isEmpty()) {
                    result.getList().get(0).setShiJuanZuoDaRenName(zuoDaRenName);
                }
            }

            // When the server's state is not null, it replaces the local one and decides the
            // fragment below.
            if (result.getList().get(0).getShiJuanDaTiZhuangTai() != null) {
                shiJuanHuoShiTiZhuangTai = result.getList().get(0).getShiJuanDaTiZhuangTai();
            }
            clearShiJuanInfo();
            paperAnswerId = result.getPaperAnswerId();


            // A studentID from the intent wins; otherwise the one from the first list entry is
            // used and kept for later reloads. A non-empty ID turns scan-answer mode on both
            // globally and locally.
            if (!TextUtil.isEmpty(studentID)) {
                result.setStudentId(studentID);
            } else {
                String studentId = result.getList().get(0).getStudentId();
                result.setStudentId(studentId);
                studentID = studentId;
            }

            if (!TextUtil.isEmpty(studentID)) {
                MyApplication.isSaoMaDati = true;
                mIsSaoMa = true;
            } else {
                MyApplication.isSaoMaDati = false;
                mIsSaoMa = false;
            }


            // State 0 opens the answering fragment. State 1 opens the correcting one with the
            // class and paper extras and the opening time. State 2 opens the corrected one and
            // records its cePingId, and -1 or any other value also gets the corrected fragment.
            if (shiJuanHuoShiTiZhuangTai != -1 && shiJuanHuoShiTiZhuangTai == 0) {
                result.setIsSaomA(mIsSaoMa);
                mCurrentFragment = ActivityShiJuan_Fragment4_Dati.newInstance(result,studentID);

                // Only the answering fragment's type is checked before the cast; the other
                // branches cast directly.
                if (mCurrentFragment instanceof SwitchModeForPaper) {
                    switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
                }


            } else if (shiJuanHuoShiTiZhuangTai != -1 && shiJuanHuoShiTiZhuangTai == 1) {
                daiPiGaiMode();

                result.setId(id);
                result.setOrgId(orgId);
                result.setClassType(classType);
                result.setShijuanState(shijuanState);
                result.setNianji(nianji);
                result.setPaperId(paperId);
                result.setClassId(classId);
                result.setTime(time);
                result.setViewModel(viewModel);

                mCurrentFragment = ActivityShiJuan_Fragment4_DaiPiGai.newInstance(result,myResc,isScanYuejuan,xuanShangId,isPigaiMode,shiJuanType,correctModel);

                switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;

            } else if (shiJuanHuoShiTiZhuangTai != -1 && shiJuanHuoShiTiZhuangTai == 2) {

                cePingId = result.getList().get(0).getCePingId();
                result.setAnswerQuestion(answerQuestion);
                mCurrentFragment = ActivityShiJuan_Fragment4_YiPiGai.newInstance(result);
                switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;

            } else {
                mCurrentFragment = ActivityShiJuan_Fragment4_YiPiGai.newInstance(result);
                switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
            }


        }

        if (mCurrentFragment != null) {
            // commitAllowingStateLoss lets a late network result commit after onSaveInstanceState,
            // where a plain commit would throw IllegalStateException.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commitAllowingStateLoss();
        }

    }


    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData failData) {
        // Event 308 is posted only for navigation requests, then the flag is reset. The success
        // path resets the flag as well.
        if (isShangYiZhangXiaYiZhang) {
            EventBus.getDefault().post(new EventBusBean(308, ""));
            isShangYiZhangXiaYiZhang = false;
        }

        // The report dialog, if it is showing, is dismissed so a failed load does not leave it on
        // screen.
        if (textReportCreateDalol != null && textReportCreateDalol.isShowing()) {
            textReportCreateDalol.dismiss();
        }
        progressbar.setVisibility(View.GONE);
    }


    /**
     * 第三方分享的回调
     *
     * @param platform
     * @param i
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }


    @Override
    public void onClick(View view) {

    }
}
