/*
 * Fetches one teaching resource's detail record over HTTP and previews it in an embedded BDocView,
 * or opens it in a separate viewer or downloads it. The path runs from newInstance, which packs
 * the arguments, to onCreate, which unpacks them, then onActivityCreated fills the header and
 * calls getData. JiaoAnJsonHttpResponseHandler stores the first record in listinfo and calls
 * openResource, which derives the page limit and calls toShowBaiDuDoc. openFileDetail is called
 * from outside and picks one route: a document viewer, an image viewer, or a cached or downloaded
 * file under Constants.filePath; zipped H5 packages are extracted and searched for index.html.
 * Download progress reaches the dialog only through messages to mHandlerwo.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.BDocView;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.activity.Activity_ImageReview;
import com.talretix.preparationtools.activity.BaiDuDocShowActivity;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.uncompress.extractarchive.ExtractFile;
import com.talretix.preparationtools.view.FolderTextView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back by onCreate, one for each of its seven
     * parameters in order.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private static final String ARG_PARAM7 = "param7";

    /**
     * mParam1 is the resource id sent as ziYuanId, mParam2 the uploader name, mParam3 the type
     * that picks the endpoint, mParam4 and mParam7 together decide whether the preview is cut
     * short, mParam5 the title, and mParam6 the id passed to Activity_AddFriendDetail.
     */
    private String mParam1;
    private String mParam2;
    private Integer mParam3;
    private float mParam4;
    private String mParam5;
    private String mParam6;
    private boolean mParam7;

    private View view;
    /**
     * Local target path set in broswer; download's onDone reads it to open or extract the finished
     * file.
     */
    public String mFilepath;
    @BindView(R.id.dv_doc)
    BDocView dv_doc;
    @BindView(R.id.rl_baidu)
    RelativeLayout rl_baidu;
    @BindView(R.id.ll_not_support)
    LinearLayout ll_not_support;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rl_upload_people)
    RelativeLayout rl_upload_people;
    @BindView(R.id.tv_transtor_name)
    TextView tv_transtor_name;
    @BindView(R.id.tv_transtime)
    TextView tv_transtime;
    @BindView(R.id.tv_title)
    FolderTextView tv_title;
    @BindView(R.id.tv_resource_preview_end)
    TextView tv_resource_preview_end;
    @BindView(R.id.click_skip)
    View click_skip;
    /**
     * Created in openFileDetail and dismissed and nulled in onDestroyView; mHandlerwo checks for
     * null, so late messages do nothing.
     */
    DialogHelper downloadProgress;
    /**
     * First record of the detail response; it stays null until a successful reply, and
     * openResource and openFileDetail return early while it is null.
     */
    public ResourceDetailfoJiaoAnInfo listinfo;

    String outputPath, thisDocDir;
    /**
     * These defaults are overwritten from listinfo in openResource before toShowBaiDuDoc reads
     * them.
     */
    String host = "BCEDOC";
    String docId = "doc-ghwqy8jayw4trpc";
    String docType = "pdf";
    String token = "TOKEN";
    int totalPage = 1;
    /**
     * Number of pages the viewer may show; it equals totalPage unless openResource limits the
     * preview or updateState lifts the limit.
     */
    int showPage = 1;
    /**
     * Static, so it is shared by every instance; nothing in this class changes it, so documents
     * start at page 1.
     */
    private static int startPage = 1;
    String docTitle = null;
    private Handler mHandler;
    boolean isBuy = false;
    /**
     * Set in openFileDetail for zipped H5 resources; broswer and onDone then extract and scan a
     * folder instead of opening the file directly.
     */
    private boolean isH5ZipH5BiaoZhi = false;
    public String openZipOrRarPath = "";
    /**
     * Every task started by download is kept here so onDestroyView can cancel it.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<>();
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    /**
     * Static list that collects the path of every file refreshFileList visits, shared by all
     * instances.
     */
    private static ArrayList filelist = new ArrayList();
    private JiaoAnJsonHttpResponseHandler jiaoAnJsonHttpResponseHandler;
    /**
     * Bound to the looper of the thread that constructs the fragment; the download thread posts
     * here so the dialog changes on that looper. For example, onPercentUpdate(42) becomes arg1 =
     * 42 and then setProgress(42); PROGRESS_HIDE also resets the bar to 0 so the next download
     * starts empty.
     */
    Handler mHandlerwo = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_SHOW) {
                if (downloadProgress != null) {
                    downloadProgress.showProgress();
                }
            } else if (msg.what == PROGRESS_HIDE) {
                if (downloadProgress != null) {
                    downloadProgress.dismiss();
                    downloadProgress.setProgress(0);
                }
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                if (downloadProgress != null) {
                    downloadProgress.setProgress(msg.arg1);
                }
            }
        }
    };
    /**
     * Set when the server answers code "-2"; openResource does nothing once it is true.
     */
    boolean error;

    @OnClick(R.id.click_skip)
    public void skipAddFriendDetail() {
        // With no friend id the click is ignored.
        if(!TextUtil.isEmpty(mParam6)) {
            startActivity(new Intent(getActivity(),
                    Activity_AddFriendDetail.class).putExtra("haoyouId", mParam6));
        }
    }

    @OnClick(R.id.dv_doc)
    public void skipBDocView(){
        // Builds a fresh info object rather than passing listinfo, so the viewer gets showPage as
        // its page count. A limited preview therefore stays limited in the full-screen viewer too,
        // and the ISPREVIEW flag marks it as such.
        Intent intent = new Intent(getActivity(), BaiDuDocShowActivity.class);
        ResourceDetailfoJiaoAnInfo info = new ResourceDetailfoJiaoAnInfo();
        info.setBaiDuYunDocId(listinfo.getBaiDuYunDocId());
        info.setBaiDuYunDocPageCount(showPage);
        info.setTuoZhanMing(listinfo.getTuoZhanMing());
        info.setBiaoTi(listinfo.getBiaoTi());
        intent.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO,info);
        intent.putExtra(BaiDuDocShowActivity.ISPREVIEW,true);
        startActivity(intent);
    }

    public static Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview newInstance(String ziYuanId,
                                                                                 String transtorName, Integer type,
                                                                                 float ratio, String title, String haoyouId, boolean doctypes) {
        Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview fragment = new Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, ziYuanId);
        args.putString(ARG_PARAM2, transtorName);
        // putInt unboxes type, so a null Integer throws NullPointerException here.
        args.putInt(ARG_PARAM3, type);
        args.putFloat(ARG_PARAM4, ratio);
        args.putString(ARG_PARAM5, title);
        args.putString(ARG_PARAM6, haoyouId);
        args.putBoolean(ARG_PARAM7, doctypes);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default; mParam3 stays null and getData sends no
        // request.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // getInt yields 0 for a missing key, so mParam3 is non-null whenever arguments exist.
            mParam3 = getArguments().getInt(ARG_PARAM3);
            mParam4 = getArguments().getFloat(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
            mParam6 = getArguments().getString(ARG_PARAM6);
            mParam7 = getArguments().getBoolean(ARG_PARAM7);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(),
                R.layout.fragment_market_resource_kejianandjiaoan_preview, null);
        // Fills the @BindView fields and wires the @OnClick methods; it must run before any view
        // field is touched.
        ButterKnife.bind(this, view);
        jiaoAnJsonHttpResponseHandler = new JiaoAnJsonHttpResponseHandler(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
          /*设置资源拥有者姓名*/
        if (!TextUtil.isEmpty(mParam2)) {
            tv_transtor_name.setText(mParam2);
        }
          /*设置资源title*/
        if (!TextUtil.isEmpty(mParam5)) {
            tv_title.setText(mParam5);
            tv_title.setVisibility(View.VISIBLE);
        }
        // Kept disabled so skipBDocView cannot fire before the document has loaded;
        // onDocLoadComplete enables it.
        dv_doc.setEnabled(false);
        getData();
    }

    /**
     * Receives the detail reply for getData and holds a reference to the fragment so it can write
     * listinfo, error and the views.
     */
    private final class JiaoAnJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview main;

        public JiaoAnJsonHttpResponseHandler(Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview main) {
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {
                if (main != null) {
                    main.progressbar.setVisibility(View.GONE);
                    // fastjson maps the raw JSON onto the result class; a null code or a failed
                    // parse throws and lands in the catch below.
                    ResourceDetailfoJiaoAnResult jiaoanResult = JSON.parseObject(
                            response.toString(), ResourceDetailfoJiaoAnResult.class);
                    if (jiaoanResult.getCode().equals("1")) {
                        // An empty list ends the work here; the spinner is already hidden and no
                        // document is shown.
                        if (ListUtil.isEmpty(jiaoanResult.getList())) {
                            return;
                        }
                        main.listinfo = jiaoanResult.getList().get(0);
                        SysooLin.i("pagecount = " + main.listinfo.getBaiDuYunDocPageCount());
                        // Keeps only the text before the first space, e.g. "A B" becomes "A"; that
                        // is the date part when the value holds a date and a time.
                        main.tv_transtime.setText(main.listinfo.getChuangJianShiJian().split(" ")[0]);
                        main.openResource();
                    } else if(jiaoanResult.getCode().equals("-2")){
                        // The cast assumes the host is MyResourceDetails_New; any other host
                        // throws ClassCastException, which the catch swallows after error is
                        // already set.
                        main.error = true;
                        ((MyResourceDetails_New) main.getActivity()).error = main.error;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // Failures only hide the spinner; no message is shown and listinfo stays null.
            main.progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            main.progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Type 1 posts to the lesson-plan detail endpoint and type 7 to the courseware endpoint, both
     * with ziYuanId; any other type sends nothing.
     */
    private void getData() {
        progressbar.setVisibility(View.VISIBLE);
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        if (mParam3 != null) {
            // 获取教案资源详情
            if (mParam3 == 1) {
                params.put("ziYuanId", mParam1);
                CLog.i(TAG, APPFINAL.appHuoQuJiaoAnZiYuanXiangQing + "?" + params.toString());
                MyApplication.ahc.post(APPFINAL.appHuoQuJiaoAnZiYuanXiangQing,
                        params, jiaoAnJsonHttpResponseHandler);
            } else if (mParam3 == 7) {
                // 课件
                params.put("ziYuanId", mParam1);
                CLog.i(TAG, APPFINAL.appHuoQuKeJianZiYuanXiangQing + "?" + params.toString());
                MyApplication.ahc.post(APPFINAL.appHuoQuKeJianZiYuanXiangQing, params,
                        jiaoAnJsonHttpResponseHandler);
            }
        }
    }

    /**
     * Lifts the preview limit, for example after a purchase, by setting showPage to totalPage. It
     * affects later toShowBaiDuDoc and skipBDocView calls and does not reload the view already
     * shown.
     */
    public void updateState(boolean isBuy){
        this.isBuy = isBuy;
        showPage = totalPage;
    }

    public void openResource() {
        // Skips work before data arrives or after the server answered "-2".
        if(listinfo == null || error)return;

        if(TextUtil.isEmpty(listinfo.getUrl())){
            Toast.makeText(getActivity(),getString(R.string.invalid_load_url),Toast.LENGTH_SHORT).show();
            return ;
        }
        // A document id selects the embedded viewer; without one the not-supported panel replaces
        // it.
        if(!TextUtil.isEmpty(listinfo.getBaiDuYunDocId())){
            rl_baidu.setVisibility(View.VISIBLE);
            // Created here on the calling thread so the load callbacks in toShowBaiDuDoc can post
            // view changes back to it.
            mHandler = new Handler();
            outputPath = getActivity().getExternalFilesDir(null).getAbsolutePath() ;
            try {
                host = listinfo.getHost() ;
                docId = listinfo.getBaiDuYunDocId() ;
                token = listinfo.getToken() ;
                totalPage = listinfo.getBaiDuYunDocPageCount() ;
                docType = listinfo.getTuoZhanMing();
                docTitle = listinfo.getBiaoTi();
                // Each document id gets its own cache folder under the app's external files
                // directory.
                thisDocDir = outputPath + "/" + docId;
                // A positive mParam4 with mParam7 false limits the preview to one fifth of the
                // pages, rounded up. For example, 12 pages gives ceil(2.4) = 3 and a 1-page
                // document still gives 1; the end-of-preview notice is then shown.
                if(mParam4>0&&!mParam7){
                    showPage = (int)Math.ceil(totalPage*1.0/5);
                    tv_resource_preview_end.setVisibility(View.VISIBLE);
                }else {
                    showPage = totalPage;
                }
                toShowBaiDuDoc();
            } catch (Exception e) {
                // Any exception while reading fields or starting the load only hides the spinner,
                // so nothing is loaded.
                e.printStackTrace();
                progressbar.setVisibility(View.GONE);
            }
        }else{
            ll_not_support.setVisibility(View.VISIBLE);
            dv_doc.setVisibility(View.GONE);
        }
    }

    private void toShowBaiDuDoc(){
        // Builds the viewer request from the fields openResource just set;
        // enablePagePreview(showPage) below caps how many pages the viewer renders.
        BDocInfo docInfo = new BDocInfo(host, docId, docType, token)
                .setLocalFileDir(thisDocDir) // 设置docId对应的本地数据存放路径
                .setTotalPage(totalPage) // 设置文档总页数
                .setDocTitle(docTitle).setStartPage(startPage); // 设置文档标题和起始页
        docInfo.enablePagePreview(showPage);
        dv_doc.setOnDocLoadStateListener(new BDocView.OnDocLoadStateListener() {
            @Override
            public void onDocLoadComplete() {
                Log.d("test", "onDocLoadComplete");
                // View changes go through mHandler, so they run on the looper it was created on in
                // openResource.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                        dv_doc.setVisibility(View.VISIBLE);
                        // Enabling the view is what allows the click to reach skipBDocView.
                        dv_doc.setEnabled(true);
                    }
                }) ;
            }

            @Override
            public void onDocLoadFailed(String msg) {
                Log.d("test", "onDocLoadFailed");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                    }
                }) ;
            }

            @Override
            public void onCurrentPageChanged(int currentPage) {
                Log.i("test", "currentPage = " + currentPage) ;
            }
        }) ;
        dv_doc.loadDoc(docInfo) ;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels running downloads so none of them reports back after the view is gone; clearing
        // the list drops the references.
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        mDownloadTask.clear();
        if (downloadProgress != null) {
            downloadProgress.dismiss();
        }
        // Nulling the dialog turns any later progress message into a no-op.
        downloadProgress = null;
    }

    public void openFileDetail() {
        // The dialog is created before the listinfo checks, so it exists when broswer sends
        // PROGRESS_SHOW.
        downloadProgress = new DialogHelper(getActivity());
        downloadProgress.intiProgressHorizontal(false);
        if(listinfo == null)return;
        if(TextUtil.isEmpty(listinfo.getUrl())){
            Toast.makeText(getActivity(),getString(R.string.invalid_load_url),Toast.LENGTH_SHORT).show();
            return ;
        }
        // The routes are checked in order: zipped H5 first, then a document id, then an image URL,
        // and anything else goes through broswer.
        if (listinfo.getShiFouZipH5BiaoZhi() == 1) {
            isH5ZipH5BiaoZhi = true;
            // When the extension is null the name becomes "title.null"; broswer repairs that
            // suffix.
            broswer(listinfo.getUrl(), listinfo.getBiaoTi() + "." + listinfo.getTuoZhanMing());
        } else if(!TextUtil.isEmpty(listinfo.getBaiDuYunDocId())){
            // 有百度云文档id时用百度云文档打开
            SysooLin.i("pagecount = "+ listinfo.getBaiDuYunDocPageCount());
            Intent intent = new Intent(getActivity(), BaiDuDocShowActivity.class);
            intent.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO,listinfo);
            startActivity(intent);
        }else if (FileUtil.isImage(listinfo.getUrl())) {
            if(TextUtil.isEmpty(listinfo.getUrl()))return;
            ArrayList<String> mImageUrl = new ArrayList<String>();
            mImageUrl.add(listinfo.getUrl());
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ImageUrl", mImageUrl);
            intent.putExtra("CurrentPosition", 0);
            intent.setClass(getActivity(), Activity_ImageReview.class);
            // NEW_TASK makes this launch independent of the caller's task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } else {
            broswer(listinfo.getUrl(), listinfo.getBiaoTi() + "." + listinfo.getTuoZhanMing());
        }

    }


    /**
     * Checks that an app can view the extension, checks the paths, and then either reuses a cached
     * file or starts a download. A name ending in "null" gets its suffix replaced by the extension
     * MimeTypeMap reads from the URL; for example, "Plan.null" with a URL ending "a.pdf" becomes
     * "Plan.pdf".
     */
    private void broswer(String filepath, String fileName) {
        if (fileName.endsWith("null")) {
            fileName = fileName.substring(0, fileName.length() - "null".length()) + MimeTypeMap.getFileExtensionFromUrl(filepath);
        }

        /**
         * 先判断该类型文件是否有可以打开它的应用
         */
        if (IntentHelper.isIntentAvailable(getActivity(), "android.intent.action.VIEW", listinfo.getTuoZhanMing())) {

            /**
             * 有可以打开它的应用,在判断本地是否已有缓存
             */
            mFilepath = Constants.filePath + "/" + fileName;
            // Both the file path and, for H5 zips, the extraction folder must resolve inside
            // Constants.filePath. A title such as "../x" resolves outside it and is refused with a
            // toast.
            if (!isInsideDir(Constants.filePath, mFilepath)
                    || (isH5ZipH5BiaoZhi
                    && !isInsideDir(Constants.filePath, Constants.filePath + "/" + listinfo.getBiaoTi()))) {
                Toast.makeText(getActivity(), getString(R.string.invalid_load_url), Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(mFilepath);
            // A file that already exists is reused; for an H5 zip the folder already extracted is
            // scanned for index.html instead of extracting again.
            if (file.exists()) {
                if (isH5ZipH5BiaoZhi) {
                    openZipOrRarPath = Constants.filePath + "/" + listinfo.getBiaoTi();
                    refreshFileList(openZipOrRarPath);
                } else {
                    open(mFilepath);
                }
            } else {
                // The dialog is shown before the worker thread starts so the first percent update
                // has somewhere to go.
                mHandlerwo.sendEmptyMessage(PROGRESS_SHOW);
                download(filepath, fileName);
            }
        } else {
            DialogHelper.showComfirm(getActivity(), "", "没有可以打开该类型资源的应用！", "取消", "确定", null);
        }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. The separator
     * is appended so that base "/d/files" does not accept "/d/files2/x", while "/d/files/x"
     * passes. An IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shared across the recursive calls: the call that opens index.html sets it, and its parent
     * checks it right after the child returns so the walk stops.
     */
    private boolean indexOpened;

    /**
     * Walks the folder depth first, in whatever order listFiles gives, and opens the first file
     * named exactly "index.html" (case matters). A path that is not a readable directory gives
     * null from listFiles and returns at once.
     */
    public void refreshFileList(String strPath) {

        indexOpened = false;
        File dir = new File(strPath);
        File[] files = dir.listFiles();

        if (files == null)
            return;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {

                refreshFileList(files[i].getAbsolutePath());
                if (indexOpened)
                    return;

            } else {

                File f = files[i];
                String filePath = files[i].getAbsolutePath().toLowerCase();
                filelist.add(files[i].getAbsolutePath());

                if (f.getName().equals("index.html")) {
                    IntentHelper.openFile(getActivity(),
                            new File(files[i].getAbsolutePath()));
                    // Stops scanning at every level.
                    indexOpened = true;
                    break;
                }

            }
        }

    }

    private void download(String filepath, String fileName) {
        // Same location broswer stored in mFilepath, so onDone opens the file that was just
        // written.
        final String filename = Constants.filePath + "/" + fileName;
        DownloadTask dt = new DownloadTask(new DownLoadListener() {
            @Override
            public void onPercentUpdate(int percent) {
                if (mHandlerwo != null) {
                    // The percent travels as arg1; arg2 is unused.
                    mHandlerwo.sendMessage(mHandlerwo.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
                }
            }

            @Override
            public void onCancel() {
                // A cancelled download removes its partial file.
                FileUtils.deleteFile(filename);
            }

            @Override
            public void onDone(boolean success, int errorKind) {
                if (mHandlerwo != null) {
                    mHandlerwo.sendEmptyMessage(PROGRESS_HIDE);
                    // FAILED also deletes the partial file; URL_ERROR and NO_SPACE only show a
                    // toast; any other errorKind is treated as success.
                    if (errorKind == DownloadTask.FAILED) {
                        ToastUtil.showShortToast("下载失败");
                        FileUtils.deleteFile(filename);
                    } else if (errorKind == DownloadTask.URL_ERROR) {
                        ToastUtil.showShortToast("下载链接错误");
                    } else if (errorKind == DownloadTask.NO_SPACE) {
                        ToastUtil.showShortToast("存储空间不足");
                    } else {
                        if(isH5ZipH5BiaoZhi){
                            try {
                                // H5 packages are extracted into a folder named after the title,
                                // the same folder broswer checks with isInsideDir.
                                openZipOrRarPath = Constants.filePath + "/" + listinfo.getBiaoTi();
                                new ExtractFile(getActivity(),
                                        mFilepath, Constants.filePath
                                        + "/" + listinfo.getBiaoTi()).exec();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else{
                            open(mFilepath);
                        }
                    }
                }
            }

        }
                , filepath, filename);
        // Registered before the thread starts so onDestroyView can cancel it at any point.
        mDownloadTask.add(dt);
        new Thread(dt).start();

    }

    /**
     * Hands the file to IntentHelper.openFile, which launches an external viewer for it.
     */
    private void open(String filename) {
        // 打开
        IntentHelper.openFile(getActivity(), new File(filename));
    }
}
