/*
 * Shows the detail page of one resource inside a host screen: it fetches the record over HTTP,
 * fills a header with the title, tags and read counts, and builds one view row per catalogue entry
 * and attachment. The call order is onAttach (inflater and context), onCreate (resource id),
 * onCreateView (views and progress dialog), then onActivityCreated, which issues getDate; its
 * response handler calls generateView, which calls addTitleView and generateHtml. Tapping a row
 * runs onClick, which picks a viewer by extension and type or goes through broswer and download to
 * fetch a file on a worker thread. Progress reaches the dialog only through mHandler.
 * isH5ZipH5BiaoZhi and mFilepath carry state from a click to the download callback.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.lujun.androidtagview.TagContainerLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGradViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BiaoQianInfo;
import com.talretix.preparationtools.entity.FuJianInfo;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.entity.HuoQuXueXiDanXiangQingResult;
import com.talretix.preparationtools.entity.MuLuInfo;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.XueXiDanXiangQing;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.model.asyinterface.UpdateResListener;
import com.talretix.preparationtools.model.asymodel.AsyModel;
import com.talretix.preparationtools.utils.BaseDataUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.DisplayUtil;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.NativeAdapterUtil;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.TypeHelper;
import com.talretix.preparationtools.utils.data.Data;
import com.talretix.preparationtools.utils.diskcache2.ImageCacheManager;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.html.HtmlHelper;
import com.talretix.preparationtools.utils.treeadapter.bean.FileBean;
import com.talretix.preparationtools.utils.uncompress.extractarchive.ExtractFile;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as the click listener both for the fixed header buttons and for every attachment row built
 * in generateHtml, and as the UpdateResListener that receives the outcome of the update request.
 */
public class ActivityXueXiDan_Fragment5_Native_UI_ extends BaseFragment implements View.OnClickListener, UpdateResListener {

    /**
     * Key under which newInstance stores the resource id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Absolute path of the file most recently chosen in broswer; the download callback reads this
     * field again when it finishes, rather than its own local file name.
     */
    private String mFilepath;
    /**
     * Resource id from the fragment arguments; sent as woDeZiYuanId in getDate and handed on to
     * the update call and the browse-record screen.
     */
    private String mZiyuanId;
    /**
     * Taken from the first record in generateView; upDateResource sends an update request only
     * when this is non-empty.
     */
    private String shiChangZiYuanId;
    /**
     * Created lazily on the first upDateResource call and reused afterwards.
     */
    private AsyModel asyModel;
    /**
     * Created in initView and set to null in onDestroyView; it is only touched from mHandler's
     * handleMessage, so it never runs on the download thread.
     */
    DialogHelper downloadProgress;
    boolean error;
    MyGradViewAdapter haoYouYiDuJiLuAdapter;
    /**
     * Flattened catalogue tree filled by initDatas and findChileMulu; each FileBean id is its
     * 1-based position in this list at insertion time.
     */
    private List<FileBean> mDatas2 = new ArrayList<FileBean>();
    private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList = new ArrayList<HaoYouYiDuJiLuList>();;
    /**
     * Every DownloadTask started by download, kept so onDestroyView can cancel them.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();
    int width_tupian_percent = 86;
    /**
     * One Data entry per image attachment; cleared at the start of each generateView so a reload
     * does not duplicate entries.
     */
    private ArrayList<Data> mImageBrowser = new ArrayList<Data>();
    private LinearLayout ll_head, ll_content,ll_xuexidan_head;
    private TextView tv_more, tv_scanmore;
    private ImageView image_fengmian;
    private TextView tv_biaoti;
    private TextView tv_xd_nj_xk_lx;
    private TextView tv_laiyuan;
    private TextView tv_time;
    private TextView tv_miaoshu;
    private RelativeLayout rl_yuedu,rl_res_update;
    private TextView tv_yuedu;
    private TagContainerLayout tag_group_;
    /**
     * A single handler instance is reused for every getDate request, including the reload after a
     * successful update.
     */
    HuoQuXueXiDanXiangQingJsonHttpResponseHandler huoQuXueXiDanXiangQing = new HuoQuXueXiDanXiangQingJsonHttpResponseHandler();
    ProgressBar progressbar;
    private int icon_wid_hei = 60;
    private LayoutInflater mInflater;
    /**
     * Set in onClick for an attachment flagged as a zip package and cleared by broswer or by the
     * download callback; it decides between extracting the file and opening it.
     */
    private boolean isH5ZipH5BiaoZhi;

    /**
     * 下载进度对话框的消息类型
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;


    /**
     * Bound to the looper of the thread that creates the fragment or its view. DownloadTask runs on its own
     * thread, so every dialog change is routed through here instead of touching the dialog
     * directly.
     */
    Handler mHandler = newProgressHandler();

    /**
     * Builds the handler that maps the three PROGRESS_* codes to dialog calls. It is called when
     * the field is initialised and again in onCreateView after onDestroyView has set the field to
     * null.
     */
    private Handler newProgressHandler() {
        return new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case PROGRESS_SHOW:
                    downloadProgress.showProgress();
                    break;
                // Hiding also resets the bar to 0, so the next download starts from an empty bar
                // instead of the last percentage.
                case PROGRESS_HIDE:
                    downloadProgress.dismiss();
                    downloadProgress.setProgress(0);
                    break;
                case PROGRESS_UPDATE_PROGRESS:
                    // arg1 carries the percentage passed to onPercentUpdate by the download
                    // listener.
                    downloadProgress.setProgress(msg.arg1);
                    break;
                default:
                    break;
            }
        }
        };
    }
    /**
     * Button inside rl_res_update; its click starts upDateResource.
     */
    TextView tv_to_Update;

    /**
     * @param paramId 资源ID
     * @return A new instance of this fragment.
     */
    public static ActivityXueXiDan_Fragment5_Native_UI_ newInstance(String paramId) {

        ActivityXueXiDan_Fragment5_Native_UI_ fragment = new ActivityXueXiDan_Fragment5_Native_UI_();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, paramId);
        fragment.setArguments(args);
        return fragment;
    }

    public ActivityXueXiDan_Fragment5_Native_UI_() {
    }

    /**
     * Falls back to the parent fragment's activity when this fragment has no activity of its own;
     * used wherever a Context is needed before or outside attachment.
     */
    private Activity getActivity_() {
        Activity a = getActivity();
        if (a == null) {
            a = getParentFragment().getActivity();
        }
        return a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mZiyuanId stays null, and getDate then sends that null id.
        if (getArguments() != null) {
            mZiyuanId = getArguments().getString(ARG_PARAM1);
        }
    }

    Context context;
    String fengMian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mHeader holds the whole inflated layout, not just a header; findViews looks up every
        // child from it, so it must be assigned first.
        mHeader = android.view.View.inflate(getActivity_(),
                R.layout.fragment_activity_xuexidan_fragment5_native_ui_, null);


        // onDestroyView sets mHandler to null, but the fragment instance can get a new view later;
        // re-creating it here keeps progress messages working for that view.
        if (mHandler == null) {
            mHandler = newProgressHandler();
        }
        findViews();

        initView();

        return mHeader;

    }

    View mHeader;
    int imageHeight;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // imageHeight is the 16:9 height for the screen width, using integer division: a width of
        // 1080 gives 1080*9/16 = 607.
        int screenWidth = DisplayUtil.getScreenMetrics(getActivity_()).x;
        imageHeight = (screenWidth * 9) / 16;
        SysooLin.i("imageHeight = " + imageHeight + "screenWidth = " + screenWidth);
        // The request is issued here rather than in onCreateView so that the activity is created
        // before the response arrives and needs it.
        getDate();
    }

    /**
     * Binds the header views and registers this fragment on the three fixed buttons; attachment
     * rows are registered later, when generateHtml builds them.
     */
    private void findViews() {

        ll_content = (LinearLayout) mHeader.findViewById(R.id.ll_content);
        ll_xuexidan_head = (LinearLayout) mHeader.findViewById(R.id.ll_xuexidan_head);
        rl_res_update=(RelativeLayout) mHeader.findViewById(R.id.rl_res_update);

        image_fengmian = (ImageView) mHeader.findViewById(R.id.image_fengmian);
        tv_biaoti = (TextView) mHeader.findViewById(R.id.tv_biaoti);
        tv_xd_nj_xk_lx = (TextView) mHeader.findViewById(R.id.tv_xd_nj_xk_lx);
        tv_more = (TextView) mHeader.findViewById(R.id.tv_more);
        tag_group_ = (TagContainerLayout) mHeader.findViewById(R.id.tag_group_);
        tv_laiyuan = (TextView) mHeader.findViewById(R.id.tv_laiyuan);
        tv_time = (TextView) mHeader.findViewById(R.id.tv_time);
        tv_miaoshu = (TextView) mHeader.findViewById(R.id.tv_miaoshu);
        tv_yuedu = (TextView) mHeader.findViewById(R.id.tv_yuedu);
        tv_scanmore = (TextView) mHeader.findViewById(R.id.tv_scanmore);
        ll_head = (LinearLayout) mHeader.findViewById(R.id.ll_head);
        rl_yuedu=(RelativeLayout) mHeader.findViewById(R.id.rl_yuedu);
        tv_to_Update = (TextView) mHeader.findViewById(R.id.tv_to_Update);
        tv_to_Update.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_scanmore.setOnClickListener(this);
        progressbar = (ProgressBar) mHeader.findViewById(R.id.progressbar);
    }

    /**
     * The fixed ids are matched first; any other view is treated as an attachment row whose tag
     * holds the ResrouceTagObj set in generateHtml, and a view with no tag is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // Toggles between GONE and VISIBLE; a head that is INVISIBLE counts as not GONE,
                // so a tap sets it to GONE.
                if(ll_head.getVisibility()==View.GONE) {
                    ll_head.setVisibility(View.VISIBLE);
                }else{
                    ll_head.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_to_Update:
                upDateResource();
                break;
            case R.id.tv_scanmore: {

                // The browse-record screen receives the resource id under the extra "ResId".
                startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class).putExtra("ResId", mZiyuanId));
                break;
            }
            default:


                final ResrouceTagObj tagObj = (ResrouceTagObj) v.getTag();

                if (tagObj != null) {
                    // Despite its name, url holds the file extension from getTuoZhanMing; the zip
                    // branch uses it to build the local file name.
                    final String url = tagObj.fuJianInfo.getTuoZhanMing();
                    final String urls = tagObj.url;
                    final String name = tagObj.name;
                    final int type = tagObj.type;
                    final String id = tagObj.id;

                    SysooLin.e("url=" + urls + ", name =" + name + ", type =" + type + ", id =" + id);
                    // The viewer choice runs as a posted Runnable on mHandler's thread rather than
                    // inside the click callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // The branches are tested in order and the first match wins: image
                            // extension, document id, mp3 extension, zip flag, type 6, video type,
                            // then test or paper type. An image that also has a document id still
                            // opens the image viewer, and an attachment that matches no branch
                            // does nothing.
                            if (FileUtil.isPostfixImage(tagObj.fuJianInfo.getTuoZhanMing())) {

                                ArrayList<String> url = new ArrayList<String>();
                                url.add(tagObj.fuJianInfo.getZiYuanLuJing());
                                Intent intent = new Intent();
                                intent.putStringArrayListExtra("ImageUrl", url);
                                intent.setClass(getActivity(), Activity_ImageReview.class);
                                // NEW_TASK is set because the start goes through getActivity()
                                // from the posted Runnable.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent);

                            } else if (!TextUtil.isEmpty(tagObj.fuJianInfo.getBaiDuYunDocId())) {
                                Intent intent=new Intent(getActivity(), BaiDuDocShowActivity.class);
                                intent.putExtra(BaiDuDocShowActivity.FUJIANID,tagObj.fuJianInfo.getFuJianId());
                                startActivity(intent);
                            } else if (FileUtil.isPostfixMp3(tagObj.fuJianInfo.getTuoZhanMing())) {
                                // The mp3 name is the current time in milliseconds plus the
                                // extension, so each tap normally gets a fresh name that is not
                                // yet on disk, and broswer starts a new download.
                                broswer(urls, System.currentTimeMillis() + "." + tagObj.fuJianInfo.getTuoZhanMing());
                            } else if (tagObj.fuJianInfo.getShiFouZipH5BiaoZhi() == 1) {
                                // Set before broswer so that broswer and the download callback
                                // treat the file as an archive; for a name "lesson" with extension
                                // "zip", broswer gets "lesson.zip" and the contents go into the
                                // directory "lesson".
                                isH5ZipH5BiaoZhi=true;
                                broswer(urls, name+"."+url);
                            } else if (type == 6) {

                                String urls = tagObj.url;
                                if (!urls.startsWith("http://") && !urls.startsWith("https://")) {
                                    urls = "http://" + tagObj.url;
                                }
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(urls);
                                intent.setData(content_url);
                                startActivity(intent);
                            } else if (BaseDataUtil.isShiPin(type)) {
                                // Video attachments open their own screen with the row id and
                                // title; which id that is depends on the branch in generateHtml
                                // that built the row.
                                startActivity(new Intent(getActivity_(), Activity_Fujian_Shiping.class).putExtra("xueXiDanMuLuFuJianId", id).putExtra("biaoti", name));
                            } else if (BaseDataUtil.isShiTi(type) || BaseDataUtil.isShiJuan(type)) {
                                // Test and paper attachments are wrapped in a MyResc carrying id,
                                // title and answer state; the type goes as a string extra.
                                MyResc myres = new MyResc();
                                myres.setWoDeZiYuanId(id);
                                myres.setZiYuanBiaoTi(name);
                                myres.setShiJuanDaTiZhuangTai(tagObj.fuJianInfo.getShiJuanDaTiZhuangTai());

                                Intent intent = new Intent(getActivity(),MyResourceDetails_New.class);
                                intent.putExtra("title",name);
                                intent.putExtra("myResces",myres);
                                intent.putExtra("type",type+"");
                                startActivity(intent);
                            }


                        }
                    });
                }

                break;
        }
    }

    /**
     * Checks that the target name stays inside Constants.filePath, then either uses the local copy
     * or starts a download. If the file exists, a zip package points the host activity at its
     * extracted directory and refreshes that list, and any other file is opened. Otherwise the
     * progress dialog is shown and download runs.
     */
    private void broswer(String urls, String nameid) {
        boolean inFileDir = isInFileDir(nameid);
        // For a package both the archive and its extraction directory must pass the check, e.g.
        // "lesson.zip" and then "lesson".
        if (inFileDir && isH5ZipH5BiaoZhi && nameid.lastIndexOf(".") >= 0) {
            inFileDir = isInFileDir(nameid.substring(0, nameid.lastIndexOf(".")));
        }
        if (!inFileDir) {
            // Clearing the flag on rejection keeps it from leaking into the next, unrelated click.
            isH5ZipH5BiaoZhi = false;
            ToastUtil.showShortToast("下载失败");
            return;
        }
        mFilepath = Constants.filePath+"/" + nameid;
        final File file = new File(mFilepath);
        SysooLin.i("-mFilepathmFilepath---------");
        if (file.exists()) {
            if (isH5ZipH5BiaoZhi){
                isH5ZipH5BiaoZhi=false;
                SysooLin.i("-mFilepathmFilepath---------");
                ((MyResourceDetails_New) getActivity()).openZipOrRarPath=Constants.filePath+ "/" + nameid.substring(0,nameid.lastIndexOf("."));
                SysooLin.i("-mFilepathmFilepath---------"+((MyResourceDetails_New) getActivity()).openZipOrRarPath);
                ((MyResourceDetails_New) getActivity()).refreshFileList(((MyResourceDetails_New) getActivity()).openZipOrRarPath);
            }else{
                open(mFilepath);
            }
        } else {
            // The dialog is shown before the task starts so the first percentage updates land on a
            // visible dialog.
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(urls, nameid);
        }
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links, and requires the target to
     * lie strictly below the base plus a separator. For example, a name of "../x" resolves outside
     * the base and fails. A sibling directory whose name merely starts with the base name also
     * fails, as does the base itself. Any IOException also returns false.
     */
    private static boolean isInFileDir(String relativePath) {
        try {
            String base = new File(Constants.filePath).getCanonicalPath();
            String target = new File(Constants.filePath + "/" + relativePath).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows the progress bar, then sends the update request only when generateView has stored a
     * non-empty shiChangZiYuanId; the result comes back through updateSuccess or updateFail.
     */
    private void upDateResource() {
        if(asyModel==null){
            asyModel=new AsyModel();
        }
        progressbar.setVisibility(View.VISIBLE);
        if(!TextUtil.isEmpty(shiChangZiYuanId)) {
            asyModel.gengXinWoDeZiYuan(mZiyuanId, shiChangZiYuanId, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancels and forgets every download, then, under the same lock that onDone in download uses,
     * drops all pending messages and sets mHandler to null. A background onDone therefore either
     * sees a live handler and queues PROGRESS_HIDE before the handler is cleared, or sees null and
     * skips all completion work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        for (DownloadTask dt : mDownloadTask) {
            dt.cancel();
        }
        mDownloadTask.clear();
        synchronized (this) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The dialog reference is dropped only after the handler has been cleared, so no queued
        // message can reach a null dialog.
        downloadProgress = null;
        clearMemery();
        System.gc();
    }

    /**
     * Besides the base class cleanup, removes the cache entry keyed by fengMian.
     */
    @Override
    public void clearMemery() {
        super.clearMemery();
        // 清除 图片缓存
        ImageCacheManager.clearCaches(fengMian);
    }

    /**
     * Creates the download dialog in horizontal-progress mode; it must exist before any PROGRESS_*
     * message is handled.
     */
    private void initView() {

        downloadProgress = new DialogHelper(getActivity_());
        downloadProgress.intiProgressHorizontal(false);

        haoYouYiDuJiLuList = new ArrayList<HaoYouYiDuJiLuList>();


    }

    /**
     * Sends the detail request with the user id and woDeZiYuanId; the response goes to
     * huoQuXueXiDanXiangQing and from there to generateView.
     */
    private void getDate() {

        RequestParams params = new RequestParams();

        // With no logged-in user no request is sent, and the progress bar is left as it was.
        if (MyApplication.getInstance().getUser_2() == null) {
            return;
        } else {
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        }
        params.put("woDeZiYuanId", mZiyuanId);
        String url = APPFINAL.huoQuXueXiDanXiangQingChuLiH5App;

        CLog.i(TAG, url + "?" + params.toString());

        MyApplication.ahc.post(url, params, huoQuXueXiDanXiangQing);

    }

    /**
     * Parses the detail response and hides the progress bar on every outcome, including the reload
     * after an update.
     */
    private final class HuoQuXueXiDanXiangQingJsonHttpResponseHandler extends JsonHttpResponseHandler {
        public HuoQuXueXiDanXiangQingJsonHttpResponseHandler() {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            CLog.i(TAG, response.toString());
            // The org.json object is turned back into text so fastjson can map it onto the result
            // class.
            HuoQuXueXiDanXiangQingResult huoQuXueXiDanXiangQingResult = JSON.parseObject(response.toString(), HuoQuXueXiDanXiangQingResult.class);
            // Code "1" means success; any other code shows the server's message as a toast.
            if (huoQuXueXiDanXiangQingResult.getCode().equals("1")) {

                // The view is rebuilt only when the list is present and non-empty; otherwise the
                // current content stays on screen.
                if (huoQuXueXiDanXiangQingResult.getList() != null) {

                    if (!ListUtil.isEmpty(huoQuXueXiDanXiangQingResult.getList())) {
                        generateView(huoQuXueXiDanXiangQingResult);
                    }

                }

            } else {
                ToastUtil.showShortToast(huoQuXueXiDanXiangQingResult.getMessage());
            }
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // A failed request only hides the progress bar and shows no message.
            progressbar.setVisibility(View.GONE);

        }
    }

    /**
     * Hides the update banner and reloads the detail; the reload's response handler hides the
     * progress bar.
     */
    @Override
    public void updateSuccess(JSONObject o) {
        rl_res_update.setVisibility(View.GONE);
        getDate();
    }

    @Override
    public void updateFail(JSONObject o) {
        // On failure the bar is hidden and the update_error string is shown; the banner stays
        // visible so the user can try again.
        progressbar.setVisibility(View.GONE);
        Toast.makeText(getActivity(),R.string.update_error,Toast.LENGTH_SHORT).show();
    }

    /**
     * Immutable record attached as the tag of each attachment row, so onClick can recover the
     * attachment without a lookup; what url and id hold depends on the generateHtml branch that
     * built the row.
     */
    private static final class ResrouceTagObj {
        final String url;
        final String name;
        final int type;
        final String id;
        final FuJianInfo fuJianInfo;

        ResrouceTagObj(String url, String name, int type, String id, FuJianInfo fuJianInfo2) {
            this.url = url;
            this.name = name;
            this.type = type;
            this.id = id;
            this.fuJianInfo = fuJianInfo2;
        }
    }

    /**
     * Uses only the first record of the list. It clears the previous content and image list, reads
     * the update flag and shiChangZiYuanId, and hides the head and stops when there is no
     * catalogue. Otherwise it sorts the catalogue, fills the header, builds the rows, posts the
     * source flag on EventBus and writes the returned buffer to a file.
     */
    private void generateView(HuoQuXueXiDanXiangQingResult huoQuXueXiDanXiangQingResult) {

        if (!ListUtil.isEmpty(huoQuXueXiDanXiangQingResult.getList())) {
            ll_content.removeAllViews();
            mImageBrowser.clear();
            // The banner is only made visible here; hiding it is left to updateSuccess.
            if (huoQuXueXiDanXiangQingResult.getList().get(0).getShiFouXuYaoGengXin()==1){
                rl_res_update.setVisibility(View.VISIBLE);
            }
            shiChangZiYuanId=huoQuXueXiDanXiangQingResult.getList().get(0).getShiChangZiYuanId();

            if (huoQuXueXiDanXiangQingResult.getList().get(0).getMuLu() == null||(huoQuXueXiDanXiangQingResult.getList().get(0).getMuLu() != null&&huoQuXueXiDanXiangQingResult.getList().get(0).getMuLu().isEmpty())) {
                ll_xuexidan_head.setVisibility(View.GONE);
                return;
            }

            List<MuLuInfo> muLu = huoQuXueXiDanXiangQingResult.getList().get(0).getMuLu();
            // Sorts ascending by getShunXu, e.g. 3, 1, 2 becomes 1, 2, 3; Collections.sort is
            // stable, so entries with equal values keep their server order.
            Collections.sort(muLu, new Comparator<MuLuInfo>() {
                @Override
                public int compare(MuLuInfo lhs, MuLuInfo rhs) {
                    if (lhs.getShunXu() > rhs.getShunXu()) {
                        return 1;
                    } else if (lhs.getShunXu() < rhs.getShunXu()) {
                        return -1;
                    }
                    return lhs.getShunXu() - rhs.getShunXu();
                }
            });
            XueXiDanXiangQing xueXiDanXiangQing = huoQuXueXiDanXiangQingResult.getList().get(0);
            addTitleView(xueXiDanXiangQing);
            StringBuffer html = generateHtml(xueXiDanXiangQing, muLu);
            MyResc myResces=new MyResc();
            // The source flag is 0 when getLaiYuan equals "原创" and 1 for any other non-empty
            // value; an empty or null value leaves the MyResc default.
            if(!TextUtil.isEmpty(xueXiDanXiangQing.getLaiYuan())){
                if (xueXiDanXiangQing.getLaiYuan().equals("原创")){
                    myResces.setZiYuanLaiYuan(0);
                }else{
                    myResces.setZiYuanLaiYuan(1);
                }
            }
            // Published on the default EventBus for any subscriber that needs the resource's
            // source flag.
            EventBus.getDefault().post(myResces);
            // Written as xuexidan.html under Constants.filePath, overwriting the file from any
            // earlier load.
            FileUtils.writeFile(Constants.filePath + "/" + "xuexidan.html", html.toString());
            html.toString();
        }

    }

    /**
     * Fills the fixed header from the record; it uses the context stored in onAttach to load the
     * cover.
     */
    private void addTitleView(XueXiDanXiangQing xueXiDanXiangQing) {


        loadLargeImageWithGlide(context, xueXiDanXiangQing.getFengMian(), image_fengmian);
        tv_biaoti.setText(xueXiDanXiangQing.getBiaoTi());
        // Four dictionary lookups are joined with single spaces and each empty lookup becomes "",
        // so a missing part leaves two spaces: stage A, empty grade, subject C and type D give "A
        // C D".
        tv_xd_nj_xk_lx.setText((TextUtil.isEmpty(Dictionary.XueDuan(xueXiDanXiangQing.getXueDuan()))?"":Dictionary.XueDuan(xueXiDanXiangQing.getXueDuan()))+" "
        +(TextUtil.isEmpty(Dictionary.NianJi(xueXiDanXiangQing.getNianJi()))?"":Dictionary.NianJi(xueXiDanXiangQing.getNianJi()))+" "
        +(TextUtil.isEmpty(Dictionary.getXueKeName(xueXiDanXiangQing.getXueKe()))?"":Dictionary.getXueKeName(xueXiDanXiangQing.getXueKe()))+" "
        +(TextUtil.isEmpty(Dictionary.getZiyuanLeixingName(xueXiDanXiangQing.getLeiXing()))?"":Dictionary.getZiyuanLeixingName(xueXiDanXiangQing.getLeiXing())));
        tv_laiyuan.setText("来源："+xueXiDanXiangQing.getLaiYuan());
        tv_time.setText(xueXiDanXiangQing.getChuangJianShiJian());
        tv_miaoshu.setText(xueXiDanXiangQing.getMiaoShu());
        // With a send count of 0 the reading row is hidden, though its text is still set below.
        if(xueXiDanXiangQing.getFaSongRenShu()==0){
            rl_yuedu.setVisibility(View.GONE);
        }
        // For example 3 readers out of 10 recipients gives "阅读：3/10".
        tv_yuedu.setText("阅读："+xueXiDanXiangQing.getYueDuRenShu()+"/"+xueXiDanXiangQing.getFaSongRenShu());
        List<BiaoQianInfo> biaoQian = xueXiDanXiangQing.getBiaoQian();
        List<String> taglist=new ArrayList<>();
        // The tag list from the record must be non-null, since the for-each reads it directly.
        for (BiaoQianInfo biaoQianInfo:biaoQian){
            taglist.add(biaoQianInfo.getMingCheng());
        }
        tag_group_.setTags(taglist);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mInflater = LayoutInflater.from(context);
        this.context = context;// 初始化Context对象
    }

    /**
     * Renders at most two catalogue levels below the root into ll_content. It adds the root title,
     * then for each top-level entry its title and remark, then each child's subtitle, remark and
     * attachments, and last the entry's own attachments. When there is no root, every entry in the
     * list is treated as top level. Each attachment becomes an image row, a type 2 link with the
     * video icon, a type 6 external link or a generic link with an icon chosen by type and
     * extension, and each row gets a ResrouceTagObj tag and this fragment as its click listener.
     */
    private StringBuffer generateHtml(XueXiDanXiangQing xueXiDanXiangQing, List<MuLuInfo> muLu) {
        StringBuffer html = new StringBuffer();


        MuLuInfo root = NativeAdapterUtil.getRootMulu(muLu);
        List<MuLuInfo> ll;
        if (root == null) {
            ll = new ArrayList<>();
            if (muLu.size() > 0) {
                ll.addAll(muLu);
            }
        } else {
            ll = NativeAdapterUtil.getMuLuInfo(muLu, root.getXueXiDanMuLuId());
        }

        // The root title row appears only when the name is non-empty.
        if (root != null && root.getMingCheng() != null&&!TextUtil.isEmpty(root.getMingCheng())) {
            View view = mInflater.inflate(R.layout.view_xuexidan_title, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            HtmlHelper.fromHtml(getActivity(), root.getMingCheng(), textView, 2.5f);
            ll_content.addView(view);
        }

        for (MuLuInfo l : ll) {
            // Top-level titles are added whenever the name is non-null, while child titles further
            // down also require it to be non-empty.
            if (l.getMingCheng() != null) {
                View view = mInflater.inflate(R.layout.view_xuexidan_title, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                HtmlHelper.fromHtml(getActivity(), l.getMingCheng(), textView, 2.5f);
                ll_content.addView(view);
            }
            if (!TextUtils.isEmpty(l.getBeiZhu())) {
                View view2 = mInflater.inflate(R.layout.view_xuexidan_beizhu, null);
                TextView textView2 = (TextView) view2.findViewById(R.id.tv_beizhu);
                // Remarks are first wrapped by RegularUtil.generateBeiZhuDiv with 480 before HTML
                // rendering.
                HtmlHelper.fromHtml(getActivity(), RegularUtil.generateBeiZhuDiv(l.getBeiZhu(), 480), textView2, 2.5f);
                ll_content.addView(view2);
            }
            final List<MuLuInfo> muLuInfo = NativeAdapterUtil.getMuLuInfo(muLu, l.getXueXiDanMuLuId());
            // Entries without children fall through to their own attachments.
            if (muLuInfo == null || muLuInfo.size() == 0) {
            } else {
                for (MuLuInfo f : muLuInfo) {
                    if (!TextUtils.isEmpty(f.getMingCheng())) {


                        View view = mInflater.inflate(R.layout.view_xuexidan_title_sub, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_title);
                        HtmlHelper.fromHtml(getActivity(), f.getMingCheng(), textView, 2.5f);
                        ll_content.addView(view);
                    }
                    if (!TextUtils.isEmpty(f.getBeiZhu())) {
                        View view2 = mInflater.inflate(R.layout.view_xuexidan_beizhu, null);
                        TextView textView2 = (TextView) view2.findViewById(R.id.tv_beizhu);
                        HtmlHelper.fromHtml(getActivity(), RegularUtil.generateBeiZhuDiv(f.getBeiZhu(), 480), textView2, 2.5f);
                        ll_content.addView(view2);
                    }
                    // Each child's attachment list must be non-null for this loop.
                    for (final FuJianInfo fujian : f.getFuJian()) {
                        if (FileUtil.isPostfixImage(fujian.getTuoZhanMing())) {

                            View view = mInflater.inflate(R.layout.view_xuexidan_image, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
                            loadLargeImageWithGlide(getActivity(), fujian.getZiYuanLuJing(), imageView);
                            ll_content.addView(view);

                            String url = fujian.getZiYuanLuJing();
                            String name = fujian.getBiaoTi();
                            int type = fujian.getLeiXing();
                            String id = fujian.getFuJianId();
                            // Image rows carry the attachment id; a tap opens the image viewer
                            // with getZiYuanLuJing.
                            view.setTag(new ResrouceTagObj(url, name, type, id, fujian));
                            // Each image is also added to mImageBrowser with its path as both
                            // address fields.
                            mImageBrowser.add(new Data(0, name, url, url, null, 20));
                            view.setOnClickListener(this);
                        }
                        else if (fujian.getLeiXing() == 2) {
                            View view = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                            view.setFocusable(true);
                            TextView tv_link = (TextView) view.findViewById(R.id.tv_resource_link);
                            ImageView iv_icon = (ImageView) view.findViewById(R.id.icon_type);
                            HtmlHelper.fromHtml(getActivity(), fujian.getBiaoTi(), tv_link, 2.5f);
                            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_shipin_small);
                            if (drawable!=null){
                                iv_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_shipin_small));
                            }
                            tv_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                            tv_link.getPaint().setAntiAlias(true);//抗锯齿
                            ll_content.addView(view);
                            String url = fujian.getZiYuanLuJing();
                            String name = fujian.getBiaoTi();
                            int type = fujian.getLeiXing();
                            // For this branch the row id is getKaoLaZiYuanId, the value the video
                            // screen receives in onClick.
                            String id = fujian.getKaoLaZiYuanId();
                            view.setTag(new ResrouceTagObj(url, name, type, id, fujian));
                            view.setOnClickListener(this);
                        }
                        else if (fujian.getLeiXing() == 6){
                            View view = mInflater.inflate(R.layout.view_xuexidan_outlink, null);
                            view.setFocusable(true);
                            TextView tv_outline = (TextView) view.findViewById(R.id.tv_outline);
                            HtmlHelper.fromHtml(getActivity(), fujian.getBiaoTi(), tv_outline, 2.5f);
                            ll_content.addView(view);
                            tv_outline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                            tv_outline.getPaint().setAntiAlias(true);//抗锯齿
                            // External links take their address from getWaiBuLianJieUrl rather
                            // than the resource path, and onClick adds a scheme if it is missing.
                            String url = fujian.getWaiBuLianJieUrl();
                            String name = fujian.getBiaoTi();
                            int type = fujian.getLeiXing();
                            String id = fujian.getFuJianId();
                            view.setTag(new ResrouceTagObj(url, name, type, id, fujian));
                            view.setOnClickListener(this);
                        }

                        else {
                            View view = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                            view.setFocusable(true);
                            TextView tv_link = (TextView) view.findViewById(R.id.tv_resource_link);
                            ImageView iv_icon = (ImageView) view.findViewById(R.id.icon_type);
                            HtmlHelper.fromHtml(getActivity(), fujian.getBiaoTi(), tv_link, 2.5f);
                            // The icon comes from TypeHelper, chosen by the attachment type and
                            // extension.
                            iv_icon.setImageResource(TypeHelper.getSmallDefaultHolder(fujian.getLeiXing(),fujian.getTuoZhanMing()));
                            tv_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                            tv_link.getPaint().setAntiAlias(true);//抗锯齿
                            ll_content.addView(view);
                            String url = fujian.getZiYuanLuJing();
                            String name = fujian.getBiaoTi();
                            int type = fujian.getLeiXing();
                            String id = fujian.getKaoLaZiYuanId();
                            view.setTag(new ResrouceTagObj(url, name, type, id, fujian));
                            view.setOnClickListener(this);
                        }
                    }


                }
            }
            // The entry's own attachments are placed after all its children's rows, so on screen
            // they appear below the sub-sections.
            for (final FuJianInfo fujian : l.getFuJian()) {
                if (FileUtil.isPostfixImage(fujian.getTuoZhanMing())) {

                    View view = mInflater.inflate(R.layout.view_xuexidan_image, null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
                    loadLargeImageWithGlide(getActivity(), fujian.getZiYuanLuJing(), imageView);
                    ll_content.addView(view);

                    String url = fujian.getZiYuanLuJing();
                    String name = fujian.getBiaoTi();
                    int type = fujian.getLeiXing();
                    String id = fujian.getFuJianId();
                    view.setTag(new ResrouceTagObj(url, name, type, id, fujian));
                    mImageBrowser.add(new Data(0, name, url, url, null, 20));
                    view.setOnClickListener(this);
                }

                else if (fujian.getLeiXing() == 2) {
                    View view = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                    view.setFocusable(true);
                    TextView tv_link = (TextView) view.findViewById(R.id.tv_resource_link);
                    ImageView iv_icon = (ImageView) view.findViewById(R.id.icon_type);
                    HtmlHelper.fromHtml(getActivity(), fujian.getBiaoTi(), tv_link, 2.5f);
                    iv_icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_shipin_small));
                    tv_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv_link.getPaint().setAntiAlias(true);//抗锯齿
                    ll_content.addView(view);
                    String url = fujian.getZiYuanLuJing();
                    String name = fujian.getBiaoTi();
                    int type = fujian.getLeiXing();
                    // Unlike the child-level type 2 branch, this row's id is getFuJianId.
                    String id = fujian.getFuJianId();
                    view.setTag(new ResrouceTagObj(url, name, type, id, fujian));
                    view.setOnClickListener(this);
                } else if (fujian.getLeiXing() == 6){
                    View view = mInflater.inflate(R.layout.view_xuexidan_outlink, null);
                    view.setFocusable(true);
                    TextView tv_outline = (TextView) view.findViewById(R.id.tv_outline);
                    HtmlHelper.fromHtml(getActivity(), fujian.getBiaoTi(), tv_outline, 2.5f);
                    ll_content.addView(view);
                    tv_outline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv_outline.getPaint().setAntiAlias(true);//抗锯齿
                    String url = fujian.getWaiBuLianJieUrl();
                    String name = fujian.getBiaoTi();
                    int type = fujian.getLeiXing();
                    String id = fujian.getFuJianId();
                    view.setTag(new ResrouceTagObj(url, name, type, id, fujian));
                    view.setOnClickListener(this);
                }
                else {
                    View view = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                    view.setFocusable(true);
                    TextView tv_link = (TextView) view.findViewById(R.id.tv_resource_link);
                    ImageView iv_icon = (ImageView) view.findViewById(R.id.icon_type);
                    iv_icon.setImageResource(TypeHelper.getSmallDefaultHolder(fujian.getLeiXing(),fujian.getTuoZhanMing()));
                    HtmlHelper.fromHtml(getActivity(), fujian.getBiaoTi(), tv_link, 2.5f);
                    tv_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv_link.getPaint().setAntiAlias(true);//抗锯齿
                    ll_content.addView(view);
                    String url = fujian.getZiYuanLuJing();
                    String name = fujian.getBiaoTi();
                    int type = fujian.getLeiXing();
                    String id = fujian.getKaoLaZiYuanId();
                    view.setTag(new ResrouceTagObj(url, name, type, id, fujian));
                    view.setOnClickListener(this);
                }
            }
        }
        return html;
    }

    /**
     * Fragment 加载大图 图片
     */
    public static void loadLargeImageWithGlide(Context context, String imageUrl, ImageView imageView) {
        try {
            Glide.with(context).load(imageUrl).thumbnail(0.1f).placeholder(R.drawable.icon_transparent).crossFade().into(imageView);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // 内存不足时清除 Glide 的内存缓存
            Glide.get(context).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flattens the catalogue under the root into mDatas2 in depth-first pre-order; top-level nodes
     * get parent id 0 and record their position among siblings. With root children A (child A1)
     * and B on an empty list: A gets id 1, A1 id 2 with parent 1, and B id 3. The list is not
     * cleared, so ids continue from its current size; without a root nothing is added.
     */
    private void initDatas(List<MuLuInfo> muLu) {

        MuLuInfo root = NativeAdapterUtil.getRootMulu(muLu);
        if (root == null) {
            return;
        }
        List<MuLuInfo> temp = NativeAdapterUtil.getMuLuInfo(muLu, root.getXueXiDanMuLuId());

        int position = 0;
        for (MuLuInfo l : temp) {
            int id = mDatas2.size() + 1;
            String liName = l.getMingCheng();

            FileBean fileBean = new FileBean(id, 0, liName, l);
            l.setChildPositionInParent(position);
            mDatas2.add(fileBean);
            findChileMulu(muLu, l, id);
            position++;
        }
    }

    /**
     * Recursively appends the children of m, each pointing at pId; the parent links must form a
     * tree, since a cycle would recurse without end.
     */
    private void findChileMulu(List<MuLuInfo> muLu, MuLuInfo m, int pId) {

        List<MuLuInfo> ms = NativeAdapterUtil.getMuLuInfo(muLu, m.getXueXiDanMuLuId());
        for (MuLuInfo t : ms) {
            int id = mDatas2.size() + 1;
            String liName = t.getMingCheng();
            FileBean fileBean = new FileBean(id, pId, liName, t);
            mDatas2.add(fileBean);
            findChileMulu(muLu, t, id);
        }
    }

    /**
     * Linear search of mDatas2 by catalogue id; every stored info must be a MuLuInfo for the cast.
     */
    private boolean contain(String xueXiDanMuLuId) {
        for (FileBean f : mDatas2) {
            MuLuInfo info = (MuLuInfo) f.getInfo();
            if (info.getXueXiDanMuLuId().equals(xueXiDanMuLuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a DownloadTask on a new thread that writes to Constants.filePath/nameid and registers
     * it for cancellation; the listener callbacks run on that thread.
     */
    private void download(String url, final String nameid) {
        final String filename = Constants.filePath+"/" + nameid;
        DownloadTask task = new DownloadTask(new DownLoadListener() {
            @Override
            public void onPercentUpdate(int percent) {
                CLog.i(TAG, "下载进度"+percent);
                // Once onDestroyView has cleared the handler, progress updates are dropped.
                if (mHandler != null){

                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
                }

            }

            @Override
            public void onDone(final boolean succeed, int errorType) {
                boolean alive;
                // Shares the fragment lock with onDestroyView, so the null check and the hide
                // message cannot interleave with the handler being cleared.
                synchronized (ActivityXueXiDan_Fragment5_Native_UI_.this) {
                    alive = mHandler != null;
                    if (alive) {
                        mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    }
                }
                if (alive){

                // The flag is read into a local and cleared at once, so the next click starts
                // clean whatever this download's outcome.
                final boolean zip = isH5ZipH5BiaoZhi;
                isH5ZipH5BiaoZhi = false;
                // Only errorType is tested: FAILED deletes the partial file, URL_ERROR and
                // NO_SPACE only show a toast, and any other value is treated as success.
                if (errorType == DownloadTask.FAILED){

                    ToastUtil.showShortToast("下载失败");
                    FileUtils.deleteFile(filename);
                }else if (errorType == DownloadTask.URL_ERROR){
                    ToastUtil.showShortToast("下载链接错误");
                }else if (errorType == DownloadTask.NO_SPACE){
                    ToastUtil.showShortToast("存储空间不足");
                }
                else {

                    if (zip){
                        try {
                            ((MyResourceDetails_New) getActivity()).openZipOrRarPath=Constants.filePath+ "/" + nameid.substring(0,nameid.lastIndexOf("."));
                            ExtractFile extractFile=new ExtractFile(getActivity(),mFilepath,Constants.filePath+ "/" + nameid.substring(0,nameid.lastIndexOf(".")));
                            extractFile.exec();
                        } catch (IOException e) {
                            e.printStackTrace();
                            FileUtils.deleteFile(filename);
                            ToastUtil.showShortToast("下载失败");
                        }
                    }else{
                        // Opens mFilepath, the path from the most recent broswer call.
                        open(mFilepath);
                    }
                }
                }
            }

            @Override
            public void onCancel() {
                CLog.i(TAG, "下载"+filename+"进度已取消");
               FileUtils. deleteFile(filename);

            }
        }, url, filename);
        mDownloadTask.add(task);
        Thread thread = new Thread(task);
        thread.start();

    }

    /**
     * Hands the file to IntentHelper.openFile with the activity from getActivity_.
     */
    private void open(String path) {
        File file = new File(path);
        IntentHelper.openFile(getActivity_(), file);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * 在当前 WebView 中打开链接的 {@link WebViewClient}。
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * 重写webview 多次刷新 提交表单的方法
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressbar.setVisibility(View.GONE);

        }


    }

}
