/*
 * Displays a cloud-hosted document in a BDocView, with a progress bar shown until loading ends.
 * onCreate picks one of two sources: with no fuJianId extra it reads document fields from a
 * serialized info object in the intent, otherwise it asks a presenter to fetch them, by a preview
 * or a normal request, and receives them in IXueXiDanMuLuFuJianXiangQingSuccess. Both paths fill
 * the shared host, docId, docType, token and totalPage fields and then call toShowBaiDuDoc, which
 * builds the load request and reacts to its callbacks on the main thread.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.BDocView;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.XueXiDanBaiDuXiangQin;
import com.talretix.preparationtools.mvp.presenters.IXueXiDanMuLuFuJianXiangQingPresenterImpl;
import com.talretix.preparationtools.mvp.view.IXueXiDanMuLuFuJianXiangQingView;
import com.talretix.preparationtools.utils.TextUtil;

import java.io.File;

import org.json.JSONObject;

public class BaiDuDocShowActivity extends BaseToolBarActivity implements IXueXiDanMuLuFuJianXiangQingView {
    private BDocView mDocView;
    private Handler mHandler;
    private ProgressBar mProgress;
    String outputPath;
    /**
     * Starting values; the intent-info path overwrites docId and docType but keeps host and token
     * as written here.
     */
    String host = "BCEDOC", docId = "doc-ghwqy8jayw4trpc", docType = "pdf", token = "TOKEN";
    String thisDocDir;
    /**
     * Page count handed to the viewer; each source replaces it before loading.
     */
    int totalPage = 4;
    /**
     * Every document opens at page 1; being static, the value is shared by all instances.
     */
    private static int startPage = 1;
    String docTitle = null;

    /**
     * Intent extra keys read in onCreate; a non-empty FUJIANID extra selects the presenter path.
     */
    public static String FUJIANID = "fuJianId";
    public static String TOTALPAGE = "totalPage";
    public static String DOCID = "docId";    //文档id
    public static String TUOZHANMING = "tuoZhanMing";   //文档拓展名
    public static String TOKEN = "token";    //访问token
    public static String TITLE = "title";    //文档标题
    public static String HOST = "host";
    public static String ISPREVIEW = "isPreview";    //是否预览
    public static String RESOURCEDETAILFOJIAOANINFO = "resourceDetailfoJiaoAnInfo";

    private IXueXiDanMuLuFuJianXiangQingPresenterImpl IXueXiDanMuLuFuJianXiangQingPresenterImpl;
    private String getFUJIANID;
    private String getBiaoti;
    private boolean isPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_baodudocshow);
        mHandler = new Handler();
        mDocView = (BDocView) findViewById(R.id.dv_doc);
        mProgress = (ProgressBar) findViewById(R.id.progressBar);
        // App-specific external storage directory; thisDocDir is built under it from docId.
        File file = getExternalFilesDir(null);
        outputPath = file.getAbsolutePath();
        getFUJIANID = this.getIntent().getStringExtra(FUJIANID);
        getBiaoti = this.getIntent().getStringExtra(TITLE);
        isPreview = this.getIntent().getBooleanExtra(ISPREVIEW,false);
        if(TextUtil.isEmpty(getFUJIANID)){
            ResourceDetailfoJiaoAnInfo resourceDetailfoJiaoAnInfo= (ResourceDetailfoJiaoAnInfo)this.getIntent().getSerializableExtra(RESOURCEDETAILFOJIAOANINFO);
            // Any exception while reading the info, such as a missing extra, only hides the
            // progress bar and nothing is loaded.
            try{
                docId = resourceDetailfoJiaoAnInfo.getBaiDuYunDocId();
                // A missing page count falls back to 1 page.
                if(resourceDetailfoJiaoAnInfo.getBaiDuYunDocPageCount()==null){
                    totalPage = 1;
                }else{
                    totalPage = resourceDetailfoJiaoAnInfo.getBaiDuYunDocPageCount();
                }

                docTitle = resourceDetailfoJiaoAnInfo.getBiaoTi();
                docType = resourceDetailfoJiaoAnInfo.getTuoZhanMing();
                thisDocDir = outputPath + "/" + docId;
                changeTitleText(resourceDetailfoJiaoAnInfo.getBiaoTi());
                toShowBaiDuDoc();
            }catch (Exception e){
                e.printStackTrace();
                mProgress.setVisibility(View.GONE);
            }

        }else{
            IXueXiDanMuLuFuJianXiangQingPresenterImpl = new IXueXiDanMuLuFuJianXiangQingPresenterImpl(this);
            if (!TextUtil.isEmpty(getFUJIANID)) {
                // isPreview chooses between the preview and normal presenter requests; the same
                // flag later turns on page preview in toShowBaiDuDoc.
                if(isPreview){
                    IXueXiDanMuLuFuJianXiangQingPresenterImpl.huoQuPreviewXueXiDanMuLuFuJianXiangQingChuLiH5App(getFUJIANID);
                }else{
                    IXueXiDanMuLuFuJianXiangQingPresenterImpl.huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(getFUJIANID);
                }
            }
        }

    }

    @Override
    public void IXueXiDanMuLuFuJianXiangQingSuccess(JSONObject response) {
        // Parses the raw response with fastjson; code "1" means success and only the first list
        // entry is used, while any other code shows the server's message as a toast.
        XueXiDanBaiDuXiangQin xueXiDanWeiChuLiXiangQin = JSON.parseObject(response.toString(), XueXiDanBaiDuXiangQin.class);
        if (xueXiDanWeiChuLiXiangQin.getCode().equals("1")) {
            XueXiDanBaiDuXiangQin.ListBean listBean = xueXiDanWeiChuLiXiangQin.getList().get(0);
            host = listBean.getHost();
            docId = listBean.getBaiDuYunDocId();
            token = listBean.getToken();
            totalPage = listBean.getBaiDuYunDocPageCount();
            docType = listBean.getTuoZhanMing();
            thisDocDir = outputPath + "/" + docId;
            changeTitleText(listBean.getBiaoTi());
            toShowBaiDuDoc();
        }else{
            Toast.makeText(this,xueXiDanWeiChuLiXiangQin.getMessage() ,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void IXueXiDanMuLuFuJianXiangQingFail(JSONObject response) {

    }

    /**
     * docTitle is set only on the intent-info path, so on the presenter path the viewer receives
     * null as the title.
     */
    private void toShowBaiDuDoc(){
        BDocInfo info = new BDocInfo(host, docId, docType, token).setLocalFileDir("").setTotalPage
                (totalPage).setDocTitle(docTitle).setStartPage(startPage);

        // In preview mode page preview is enabled with totalPage as its argument.
        if(isPreview){
            info.enablePagePreview(totalPage);
        }
        mDocView.setOnDocLoadStateListener(new BDocView.OnDocLoadStateListener() {
            @Override
            public void onDocLoadComplete() {
                Log.d("test", "onDocLoadComplete");
                // Loader callbacks are posted through mHandler, created in onCreate on the main
                // thread, so the view changes run there whatever thread reports them.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.setVisibility(View.GONE);
                        mDocView.setVisibility(View.VISIBLE);

                    }
                });
            }

            @Override
            public void onDocLoadFailed(String errorMsg) {
                Log.d("test", "onDocLoadFailed");
                // On failure the progress bar is hidden but the document view is not made visible.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onCurrentPageChanged(int currentPage) {
                // Page changes are only logged.
                Log.i("test", "currentPage = " + currentPage);
            }
        });
        // The listener is attached before loading starts, so completion and failure reach it.
        mDocView.loadDoc(info);
    }
}
