/*
 * Shows one resource's web page in a WebView and lets that page call back into Java through an
 * object registered as "androidlistner". The page is loaded from APPFINAL.getShiti with the user
 * id and the fragment argument as query parameters. After each load, an injected script wires
 * every img and the readRecord element to that object. The object then opens an image viewer, a
 * browse-record screen or a document. A document already under Constants.filePath is opened at
 * once. Otherwise DownloadTask fetches it while mHandler messages drive a horizontal progress
 * dialog.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.loopj.android.http.RequestParams;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityShiTi_Fragment3 extends BaseFragment {
    /**
     * Bundle key that newInstance writes and onCreate reads back for the resource id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Message codes for mHandler: show the dialog, set its percent from arg1, or dismiss it and
     * reset it.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;

    @BindView(R.id.wv_Show_Document)
    WebView wv_Show_Document;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    /**
     * Resource id from the arguments; sent as woDeZiYuanId and passed on as the ResId extra.
     */
    private String mParam1;
    private View view;
    private String url;
    private String mUrl;
    /**
     * Local path of the document being opened; both download callbacks open this field rather than
     * their own path, so broswer sets it before a download starts.
     */
    private String mFilepath;

    /**
     * Set when a page finishes loading; openImage ignores taps until then, and nothing here sets
     * it back to false.
     */
    private boolean loadFinished;
    DialogHelper downloadProgress;
    JavaScriptInterface javaScriptInterface;

    /**
     * Download callbacks send messages here instead of touching the dialog directly, so every
     * dialog change runs on the looper of the thread that built the fragment.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_SHOW)
                downloadProgress.showProgress();
            else if (msg.what == PROGRESS_HIDE) {
                downloadProgress.dismiss();
                // Resetting after dismiss keeps the next download's dialog from starting at the
                // old percentage.
                downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                downloadProgress.setProgress(msg.arg1);
            }
        }
    };

    public static ActivityShiTi_Fragment3 newInstance(String param1) {
        ActivityShiTi_Fragment3 fragment = new ActivityShiTi_Fragment3();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must follow inflation, because ButterKnife looks the views up inside this view.
        view = View.inflate(getActivity(), R.layout.fragment_activity_shiti_fragment3, null);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, mHandler is null; both download callbacks check for that, so a download
        // ending after destruction just returns.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        downloadProgress = null;
        javaScriptInterface = null;
    }

    private void initView() {
        wv_Show_Document = view.findViewById(R.id.wv_Show_Document);
        progressBar2 = view.findViewById(R.id.progressBar2);

        downloadProgress = new DialogHelper(getActivity());
        downloadProgress.intiProgressHorizontal(false);


        WebSettings webSettings = wv_Show_Document.getSettings();
        // A fixed 100 text zoom keeps page text size independent of the system font scale; the
        // wide viewport and overview mode fit the page to the screen width.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 8)
            webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        wv_Show_Document.setVerticalScrollBarEnabled(false);
        wv_Show_Document.setHorizontalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true);

        // The name given below must match window.androidlistner in the injected script, or its
        // calls find nothing.
        javaScriptInterface = new JavaScriptInterface();
        /**
         * 将java对象注入到网页javascript对象中，javascript可以直接调用对象方法，
         * 完成js调用android类方法；
         * 在网页中就可以通过该对象名称直接调用java类的方法
         */
        wv_Show_Document.addJavascriptInterface(javaScriptInterface, "androidlistner");
        wv_Show_Document.setWebViewClient(new MyWebViewClient());
        wv_Show_Document.setWebChromeClient(new WebChromeClient());
        wv_Show_Document.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);


        url = APPFINAL.getShiti;
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", mParam1);
        // RequestParams.toString gives an encoded query such as yongHuId=7&woDeZiYuanId=42,
        // appended after "?".
        CLog.i("test",url+"?"+params.toString());
        wv_Show_Document.loadUrl(url + "?" + params.toString());

        wv_Show_Document.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Steps back through the WebView history while there is any; otherwise the host activity
        // is finished.
        if (wv_Show_Document.canGoBack()) {
            wv_Show_Document.goBack();
        } else {
            getActivity().finish();
        }
    }


    /**
     * Methods page script may call by name; each one reads or writes fields of the enclosing
     * fragment.
     */
    class JavaScriptInterface {
        @JavascriptInterface
        public void openBrowseRecord() {

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(getActivity(), ActivityBrowseRecord.class).putExtra("ResId", mParam1));
                }
            });
        }

        @JavascriptInterface
        public void openImage(String imageUrl, int position, String allUrls) {
            // allUrls is the comma-joined list built by the injected script, and it ends in a
            // comma. split drops the trailing empty entry, so "a.png,b.png," yields [a.png, b.png]
            // and position indexes into that list.
            if (!loadFinished) return;
            String[] urls = allUrls.split(",");
            ArrayList<String> list = new ArrayList<>();
            for (String url : urls) {
                list.add(url);
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ImageUrl", list);
            intent.putExtra("CurrentPosition", position);
            intent.setClass(getActivity(), Activity_ImageReview.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        }

        @JavascriptInterface
        public void openDocument(final String documentUrl) {
            // The local file name is taken from the URL through FileUtil.getFileName.
            ActivityShiTi_Fragment3.this.mUrl = documentUrl;
            broswer(mUrl);

        }

        @JavascriptInterface
        public void openD(String documentUrl, String fileName) {
            // The page-supplied fileName is used as is, and broswer rejects it if it resolves
            // outside the download folder.
            ActivityShiTi_Fragment3.this.mUrl = documentUrl;
            broswer(mUrl, fileName);
        }
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            CLog.i(TAG,"url="+url);

            // Returning false lets the WebView load every link itself.
            return false;
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Form data is resent without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar2.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Handlers are injected after every load, because each new document has fresh elements
            // without them.
            addImageClickListner();
            progressBar2.setVisibility(View.GONE);
            loadFinished = true;
        }

    }

    // 注入js函数监听
    private void addImageClickListner() {


        // The script concatenates each img src plus a comma into imgurl and gives each image a
        // closure over its own src and index. imgurl is read only at click time, when it is
        // complete: with three images, tapping the second calls openImage(s1, 1, "s0,s1,s2,"). The
        // readRecord element calls openBrowseRecord, and returning false cancels the default click
        // action.
        wv_Show_Document.loadUrl("javascript:(function(){   var objs = document.getElementsByTagName(\"img\");   var imgurl='';    for(var i=0;i<objs.length;i++)   {       imgurl+=objs[i].src+',';       objs[i].onclick = function(url,position,allurls)                           {                                 return function()                                      {                                            window.androidlistner.openImage(url,position,imgurl);                                            return false;                                      };                               }(objs[i].src,i);    }   var obj = document.getElementById(\"readRecord\");    obj.onclick= function (text)                    {                        return function()                                {                                     window.androidlistner.openBrowseRecord();                                     return false;                                };                    }(objs.innerHTML);})()");


    }



    /**
     * Saves to Constants.filePath/fileName. When done, it hides the dialog, shows a toast for the
     * FAILED, URL_ERROR and NO_SPACE codes, and opens mFilepath for any other code.
     */
    private void download(String fileUrl, String fileName) {
        String filePath = Constants.filePath + "/" + fileName;
        new Handler().post(new DownloadTask(new DownLoadListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDone(boolean state, int excepitonCode) {
                if (mHandler == null) return;
                mHandler.sendEmptyMessage(PROGRESS_HIDE);
                if (excepitonCode == DownloadTask.FAILED)
                    ToastUtil.showShortToast("下载失败");
                else if (excepitonCode == DownloadTask.URL_ERROR)
                    ToastUtil.showShortToast("下载链接错误");
                else if (excepitonCode == DownloadTask.NO_SPACE)
                    ToastUtil.showShortToast("存储空间不足");
                else open(mFilepath);
            }

            @Override
            public void onPercentUpdate(int progress) {
                CLog.i(TAG, "下载进度" + progress);
                if (mHandler == null) return;
                // The percent travels in arg1 and arg2 is unused.
                mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, progress, 0));
            }
        }, fileUrl, filePath));
    }

    private void download(String fileUrl) {
        // Same flow as the named overload, but the file name comes from the URL.
        String filePath = Constants.filePath + "/" + FileUtil.getFileName(fileUrl);
        new Handler().post(new DownloadTask(new DownLoadListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDone(boolean state, int excepitonCode) {
                if (mHandler == null) return;
                mHandler.sendEmptyMessage(PROGRESS_HIDE);
                if (excepitonCode == DownloadTask.FAILED)
                    ToastUtil.showShortToast("下载失败");
                else if (excepitonCode == DownloadTask.URL_ERROR)
                    ToastUtil.showShortToast("下载链接错误");
                else if (excepitonCode == DownloadTask.NO_SPACE)
                    ToastUtil.showShortToast("存储空间不足");
                else open(mFilepath);
            }

            @Override
            public void onPercentUpdate(int progress) {
                CLog.i(TAG, "下载进度" + progress);
                if (mHandler == null) return;
                mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, progress, 0));
            }
        }, fileUrl, filePath));
    }

    private void broswer(String fileUrl, String fileName) {
        String filePath = Constants.filePath + "/" + fileName;
        // Paths that resolve outside the download folder stop here with the link-error toast,
        // before anything is written.
        if (!isInsideFileFolder(filePath)) {
            ToastUtil.showShortToast("下载链接错误");
            return;
        }
        mFilepath = filePath;
        File file = new File(mFilepath);
        // Any file already at that path is opened without downloading again.
        if (file.exists()) open(mFilepath);
        else {
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(fileUrl, fileName);
        }
    }

    private void broswer(String fileUrl) {
        String filePath = Constants.filePath + "/" + FileUtil.getFileName(fileUrl);
        if (!isInsideFileFolder(filePath)) {
            ToastUtil.showShortToast("下载链接错误");
            return;
        }
        mFilepath = filePath;
        File file = new File(mFilepath);
        if (file.exists()) open(mFilepath);
        else {
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(fileUrl);
        }
    }

    private void open(String path) {
        // IntentHelper picks how the file is opened from the activity.
        IntentHelper.openFile(getActivity(), new File(path));
    }

    private boolean isInsideFileFolder(String path) {
        try {
            // Canonical paths resolve "..". If the folder were /data/docs, "../x.pdf" becomes
            // /data/x.pdf and fails. The added separator also stops /data/docs2/x.pdf from
            // matching /data/docs.
            String base = new File(Constants.filePath + "/").getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }
}
