/*
 * Converts, downloads and opens a document in a separate FileViewer activity rather than an
 * embedded view, once both storage permissions are granted. The URL is sent to the server for PDF
 * conversion, and the answer picks the download URL, the file extension and the share MIME type.
 * setPdforXls starts downLoadFile, which saves into TbsReaderTemp, and showOffice then launches
 * FileViewer with the stored file. No progress dialog is shown on this path. The QbSdk and value
 * callbacks only log.
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.FileVo;
import com.talretix.preparationtools.mvp.model.OnlineMarkingeModel;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.task.FileProviderFor7;
import com.talretix.preparationtools.utils.DownloadUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.fileviewer.library.fileviewer.FileViewer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class TbsReaderActivityV2 extends BaseActivity implements TbsReaderView.ReaderCallback, QbSdk.PreInitCallback, ValueCallback<String> {


    private View rl_share;

    @Override
    public void Control() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both parameters are ignored; the file field supplies the Uri and the absolute path, so file
     * must be assigned first, as showOffice does.
     */
    public void openFileReader(Context context, String path) {
        FileViewer.startMuPDFActivityByUri(this, Uri.fromFile(file), file.getAbsolutePath());
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tbs_readerv2);

    }

    @Override
    public void initView() {

        officeUrl = getIntent().getStringExtra("URL");
        officeSaveName = getIntent().getStringExtra("fileName");


        rl_back_changepd = findViewById(R.id.rl_back_changepd);
        rl_share = findViewById(R.id.rl_share);
        rl_back_changepd.setOnClickListener(view -> {
            finish();
        });

        // Only acts after a download has set file; isReaderType picks PDF for a converted file and
        // Excel for the fallback.
        rl_share.setOnClickListener(view -> {
            if (file != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProviderFor7.getFileUri(getApplicationContext(), file));
                if (isReaderType) {
                    shareIntent.setType("application/pdf");
                } else {
                    shareIntent.setType("application/vnd.ms-excel");
                }
                startActivity(shareIntent);
            }

        });

        RxPermissions rxPermission = new RxPermissions(this);

        // On denial nothing further happens: no conversion and no download.
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                OnlineMarkingeModel onlineMarkingeModel = new OnlineMarkingeModel();
             onlineMarkingeModel.excel2pdf(officeUrl).subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(BaseResponseModel<String> result) {
                        // Non-empty data is used as the converted file's URL; otherwise the
                        // original URL is downloaded. Example: "report" becomes "report.pdf" here,
                        // "report.xls" in the other branches.
                        String data = result.data;
                        if (!TextUtil.isEmpty(data)) {
                            officeUrl = data;
                            officeSaveName = officeSaveName + ".pdf";//转换成功
                            setPdforXls();
                            isReaderType = true;
                        } else {//转换失败
                            officeSaveName = officeSaveName + ".xls";
                            setPdforXls();
                            isReaderType = false;
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        officeSaveName = officeSaveName + ".xls";
                        setPdforXls();
                        isReaderType = false;
                    }
                });
            }
        });

    }

    /**
     * The reader view built here is not attached to any layout in this class; it is only stopped
     * in onDestroy.
     */
    final void setPdforXls() {

        tbsReaderView = new TbsReaderView(this, this);

        downloadUtil = DownloadUtil.get();
        downLoadFile();
    }


    DownloadUtil downloadUtil;


    @Override
    public void onClick(View view) {

    }

    TbsReaderView tbsReaderView;
    File file;

    boolean isReaderType;


    private void downLoadFile() {
        // Adapts the listener-based download into an Observable so that showOffice runs after
        // RxUtil's scheduler transformer; the file lands in tbsReaderTemp as officeSaveName.
        Observable.<FileVo>create(emitter -> {
            FileVo fileVo = new FileVo();
            downloadUtil.download(officeUrl, tbsReaderTemp, officeSaveName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    fileVo.setFile(file);
                    emitter.onNext(fileVo);
                    emitter.onComplete();
                }

                @Override
                public void onDownloading(int progress) {
                    Log.d("当前下载的进度", progress + "");
                    showProgress(progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    emitter.onError(e);
                }
            });
        }).compose(RxUtil.<FileVo>rxSchedulerHelper()).subscribe(fileVo -> {
            showOffice(fileVo);
        }, throwable -> {
            // Failures only log and toast, since no dialog was opened.
            Log.d("print", "下载失败", throwable);
            showToast("下载失败");
        });
    }

    private void showOffice(FileVo fileVo) {
        // Must be set before openFileReader, which reads this field rather than its path argument.
        file = fileVo.getFile();

        // mkdir makes only the final segment; a failure is logged and opening continues.
        File fileTempDirs = new File(tbsReaderTemp);
        if (!fileTempDirs.exists()) {
            final boolean mkdir = fileTempDirs.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }

        openFileReader(this, file.getAbsolutePath());
    }

    /**
     * Download directory for every file this activity fetches.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";

    final void showProgress(int progress) {
        Observable.just(progress).compose(RxUtil.<Integer>rxSchedulerHelper()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer progress) throws Exception {
            }
        });
    }

    private TbsReaderView getTbsView() {
        return new TbsReaderView(TbsReaderActivityV2.this, TbsReaderActivityV2.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when permission was denied or conversion never answered.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    String officeUrl = "";
    String officeSaveName = "";


    @Override
    public void onCallBackAction(Integer actionType, Object param1, Object param2) {

    }

    private RelativeLayout rl_back_changepd;
    private TextView tv_title;

    /**
     * Callbacks from QbSdk.PreInitCallback and ValueCallback; each only writes a log line under
     * the tag test.
     */
    @Override
    public void onCoreInitFinished() {
        Log.d("test", "onCoreInitFinished");
    }

    /**
     * Whether use X5 or Not
     */
    @Override
    public void onViewInitFinished(boolean isX5Core) {
        Log.d("test", "onViewInitFinished,isX5Core =" + isX5Core);
    }

    @Override
    public void onReceiveValue(String s) {
        Log.d("test", "onReceiveValue,val =" + s);
    }
}
