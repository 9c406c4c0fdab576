/*
 * Shows a downloaded document inside an embedded Tencent TBS reader view once both storage
 * permissions are granted. The incoming URL is first sent to the server for PDF conversion. The
 * answer decides the download URL, the saved file's extension and the MIME type later used for
 * sharing. setPdforXls adds a reader view to the layout and starts downLoadFile, which saves the
 * file into TbsReaderTemp before showOffice hands the local path to the reader. The fields file
 * and isReaderType, filled along this path, are what the share button reads.
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.TbsReaderView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class TbsReaderActivity extends BaseActivity implements TbsReaderView.ReaderCallback {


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

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tbs_reader);

    }

    @Override
    public void initView() {

        // Both extras are read once here. officeUrl may be replaced by the conversion result, and
        // officeSaveName gets an extension appended before the download uses them.
        officeUrl = getIntent().getStringExtra("URL");
        officeSaveName = getIntent().getStringExtra("fileName");


        rl_back_changepd = findViewById(R.id.rl_back_changepd);
        rl_share = findViewById(R.id.rl_share);
        rl_back_changepd.setOnClickListener(view -> {
            finish();
        });

        // Taps do nothing until a download has finished and set file. The MIME type follows
        // isReaderType, so a converted file is shared as PDF and a fallback one as Excel.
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

        // If either permission is denied, aBoolean is false and nothing further runs: no dialog,
        // no conversion and no download.
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                showProgressDialog("");
                OnlineMarkingeModel onlineMarkingeModel = new OnlineMarkingeModel();
             onlineMarkingeModel.excel2pdf(officeUrl).subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(BaseResponseModel<String> result) {
                        // A non-empty data string is taken as the converted file's URL. Empty data
                        // or a failed request downloads the original URL instead. Example:
                        // fileName "report" becomes "report.pdf" here and "report.xls" in the
                        // other branches, while a missing extra gives "null.pdf" through Java
                        // string concatenation.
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
     * Each call builds a new reader view, adds it to the li_roots frame and then starts the
     * download, so showOffice normally finds tbsReaderView already set.
     */
    final void setPdforXls() {

        tbsReaderView = new TbsReaderView(this, this);
        li_root = (FrameLayout) findViewById(R.id.li_roots);
        li_root.addView(tbsReaderView);

        downloadUtil = DownloadUtil.get();
        downLoadFile();
    }


    DownloadUtil downloadUtil;
    FrameLayout li_root;

    @Override
    public void onClick(View view) {

    }

    TbsReaderView tbsReaderView;
    File file;

    boolean isReaderType;


    private void downLoadFile() {
        // Wraps the listener-based DownloadUtil call in an Observable so that the result passes
        // through RxUtil's scheduler transformer before showOffice touches views; the file is
        // saved under tbsReaderTemp as officeSaveName.
        Observable.<FileVo>create(emitter -> {
            FileVo fileVo = new FileVo();
            downloadUtil.download(officeUrl, tbsReaderTemp, officeSaveName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    fileVo.setFile(file);
                    emitter.onNext(fileVo);
                    emitter.onComplete();
                    // The progress dialog opened before conversion is dismissed here on success,
                    // and by the error handler below on failure.
                    dismissProgressDialog();
                }

                @Override
                public void onDownloading(int progress) {
                    Log.d("当前下载的进度", progress + "");
                    showProgress(progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // The failure becomes an Observable error, handled by the second subscriber
                    // lambda, which dismisses the dialog and shows a toast.
                    emitter.onError(e);
                }
            });
        }).compose(RxUtil.<FileVo>rxSchedulerHelper()).subscribe(fileVo -> {
            showOffice(fileVo);
        }, throwable -> {
            dismissProgressDialog();
            Log.e("TbsReaderActivity", "download failed", throwable);
            showToast("下载失败");
        });
    }

    private void showOffice(FileVo fileVo) {
        // Assigning file here is what enables the share button.
        file = fileVo.getFile();

        // mkdir creates only the last path segment; if it fails, the failure is logged and opening
        // still goes ahead.
        File fileTempDirs = new File(tbsReaderTemp);
        if (!fileTempDirs.exists()) {
            final boolean mkdir = fileTempDirs.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle readerArgs = new Bundle();
        readerArgs.putString("filePath", file.toString());
        readerArgs.putString("tempPath", tbsReaderTemp);
        // The fallback view is not added to li_root.
        if (tbsReaderView == null) {
            tbsReaderView = getTbsView();
        }

        // preOpen receives the type FileUtil derives from the path; when it returns false the file
        // is not opened and no message is shown.
        boolean canOpen = tbsReaderView.preOpen(FileUtil.getFileType(file.toString()), false);
        if (canOpen)
            tbsReaderView.openFile(readerArgs);

    }

    /**
     * Used both as the download directory and as the reader's tempPath.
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
        return new TbsReaderView(TbsReaderActivity.this, TbsReaderActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view stays null if permission was denied or conversion never answered.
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

}
