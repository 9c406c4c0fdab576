/*
 * Lets the user attach, remove and save explanation videos for one exercise, while showing the
 * exercise's text, audio, explanation and sub-topics. initView reads the "exerciseId" and
 * "woDeZiYuanId" extras and builds the list, its adapter and the upload-progress dialog. Control
 * creates the presenter and requests the exercise details, which getShiTiDetilisSuccess renders.
 * Picking a video via ImageGridActivity starts an upload through the presenter, and the upload
 * callbacks update the progress dialog and append a row. Deletions and uploads change only the
 * local list and clear isSave. The save button sends all rows as comma-joined name and URL
 * strings, and leaving with unsaved changes asks for confirmation first.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.PathUtil;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ShiTiVideoAdapter;
import com.talretix.preparationtools.combination_weiget.ShiTiItemTopic;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiTiVideoBean;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.mvp.presenters.ShiTiExplainingVideoUploadActivityPrsenter;
import com.talretix.preparationtools.mvp.presenters.ShiTiExplainingVideoUploadActivityPrsenterImpl;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.AudioController;
import com.talretix.preparationtools.view.AudioPlayerView;
import com.talretix.preparationtools.view.BrowserView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShiTiExplainingVideoUploadActivity extends BaseActivity implements ShiTiExplainingVideoUploadActivityPrsenter.ShiTiExplainingVideoUploadView, AudioController.OnAudioControllerListener {


    @BindView(R.id.webView)
    BrowserView mWebView;
    @BindView(R.id.audio_player_view)
    AudioPlayerView mPlayerView;
    @BindView(R.id.ll_short_anser)
    LinearLayout mLlShortAnser;
    @BindView(R.id.webViewRightAnswerExplain)
    BrowserView mWebViewRightAnswerExplain;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_upload_)
    TextView mTvUpload;
    @BindView(R.id.rv_player_list)
    RecyclerView rv_player_list;

    @BindView(R.id.tv_upload_btn)
    TextView mTvUploadBtn;
    /**
     * Passed to startActivityForResult for the video picker, and checked again in onActivityResult
     * so that only that picker's result starts an upload.
     */
    public static final int REQUEST_CODE_SELECT_VIDEO = 23;
    @BindView(R.id.rl_com_changepd)
    RelativeLayout mRlComChangepd;
    @BindView(R.id.rl_back_changepd)
    RelativeLayout mRlBackChangepd;
    /**
     * textReportCreateDalol is the upload-progress dialog, built once in initView; tv_progress is
     * its text view. dialogHelperProgress is the save-progress dialog, created only when the user
     * first confirms a save.
     */
    DialogHelper textReportCreateDalol, dialogHelperProgress;
    TextView tv_progress;
    /**
     * Set once the player has been given a source, so later calls to setUpAudioPlayerView with a
     * path do not load it again.
     */
    private boolean isAudioPathEnable;
    private ShiTiExplainingVideoUploadActivityPrsenterImpl mShiTiExplainingVideoUploadActivityPrsenterImpl;
     ShiTiVideoAdapter mShiTiVideoAdapter;
    EmptyWrapper mAlbumEmptyAdapter;

    private String mExerciseId,mWoDeZiYuanId;
    /**
     * True while nothing is unsaved. Uploads and deletions set it to false, and
     * preserveVideoSuccess sets it back to true. onback reads it to decide whether leaving needs
     * confirmation.
     */
    private boolean isSave = true;

    @Override
    public void initView() {
        Intent intent = getIntent();
        mExerciseId = intent.getStringExtra("exerciseId");
        mWoDeZiYuanId = intent.getStringExtra("woDeZiYuanId");
        // The null check keeps a single dialog instance if initView runs again.
        if (textReportCreateDalol == null) {
            textReportCreateDalol = new DialogHelper(this);
            View inflate = textReportCreateDalol.initTextReportCreateDialog("", false);
            tv_progress = inflate.findViewById(R.id.tv_progrss);

        }
        mShiTiVideoAdapter = new ShiTiVideoAdapter(this,R.layout.item_shiti_video,shiTiVideoList);
        mAlbumEmptyAdapter = new EmptyWrapper(mShiTiVideoAdapter);
        // A blank View serves as the empty view, so an empty list simply shows nothing.
        mAlbumEmptyAdapter.setEmptyView(new View(ShiTiExplainingVideoUploadActivity.this));
        rv_player_list.setAdapter(mAlbumEmptyAdapter);
        rv_player_list.setLayoutManager(new LinearLayoutManager(ShiTiExplainingVideoUploadActivity.this,LinearLayoutManager.VERTICAL,false));
        mShiTiVideoAdapter.setmyOnItemClcik(new ShiTiVideoAdapter.OnItemClcik() {
            @Override
            public void onmyOnItemClcik(ShiTiVideoBean shiTiVideoBean) {
                Intent intent1 = new Intent(ShiTiExplainingVideoUploadActivity.this, Activity_ShowVideoV2.class);
                intent1.putExtra("url",shiTiVideoBean.getUrl());
                intent1.putExtra("biaoti",shiTiVideoBean.getName());
                startActivity(intent1);
            }
            @Override
            public void deleteVideo(final int position) {
                final Activity mAAtivity = ShiTiExplainingVideoUploadActivity.this;
                DialogHelper.showComfirm(mAAtivity, "提示", "是否确认删除？", getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
                        dialogView -> {
                    if(dialogView.getId() == R.id.btn_2){
                        // Removal is local only; the server copy changes only when the user later
                        // saves. That is why isSave is cleared and the save button is shown.
                        if (shiTiVideoList.size() > 0 ) {
                            shiTiVideoList.remove(position);
                            mShiTiVideoAdapter.setDatasWithEmpty(shiTiVideoList,mAlbumEmptyAdapter);
                            isSave = false;
                            if (mRlComChangepd.getVisibility() == View.GONE) {
                                mRlComChangepd.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

            }

        });
    }
    /**
     * The list shared with mShiTiVideoAdapter. It is filled from the server details, grows with
     * each successful upload, and shrinks with each confirmed delete.
     */
    List<ShiTiVideoBean> shiTiVideoList = new ArrayList();
    @Override
    public void Control() {
        // The progress dialog shown here is dismissed by either getShiTiDetilisSuccess or
        // getShiTiDetilisFail.
        showProgressDialog("");
        mShiTiExplainingVideoUploadActivityPrsenterImpl = new ShiTiExplainingVideoUploadActivityPrsenterImpl(this);
        // The presenter exists only after this line, so uploads and saves depend on Control having
        // run.
        mShiTiExplainingVideoUploadActivityPrsenterImpl.getShiTiDetilis(mWoDeZiYuanId, mExerciseId);
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.shitiexplainingvideoupload);
        ButterKnife.bind(this);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.rl_back_changepd, R.id.rl_com_changepd,R.id.tv_upload_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_changepd:
                onback();
                break;
            case R.id.tv_upload_btn:
                // 进入相册
                Intent intent = new Intent(ShiTiExplainingVideoUploadActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
                break;
            case R.id.rl_com_changepd:
                final Activity mAAtivity = this;
                DialogHelper.showComfirm(mAAtivity, "提示", "确定保存到试题？", getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
                        dialogView -> {
                                if (dialogView.getId() == R.id.btn_2) {
                                    if (dialogHelperProgress == null) {
                                        dialogHelperProgress = new DialogHelper(mAAtivity);
                                        dialogHelperProgress.initProgressDialog("", false);
                                    }
                                    dialogHelperProgress.showProgress();
                                    // Names and URLs are joined in the same order, with no comma
                                    // after the last item. For example, rows (a,u1) and (b,u2)
                                    // give the strings "a,b" and "u1,u2". An empty list sends two
                                    // empty strings instead.
                                    if (shiTiVideoList!=null&&shiTiVideoList.size()>0){
                                        String mVideoUrlS="";
                                        String mVideoNameS="";
                                        for (int x=0;x<shiTiVideoList.size();x++){
                                            if (x == shiTiVideoList.size()-1){
                                                mVideoNameS = mVideoNameS + shiTiVideoList.get(x).getName();
                                                mVideoUrlS = mVideoUrlS + shiTiVideoList.get(x).getUrl();
                                            }else {
                                                mVideoNameS = mVideoNameS + shiTiVideoList.get(x).getName()+",";
                                                mVideoUrlS = mVideoUrlS + shiTiVideoList.get(x).getUrl() + ",";
                                            }

                                        }
                                        mShiTiExplainingVideoUploadActivityPrsenterImpl.preserveVideo(mExerciseId, mVideoNameS, mVideoUrlS);
                                    }else {
                                        mShiTiExplainingVideoUploadActivityPrsenterImpl.preserveVideo(mExerciseId, "", "");
                                    }

                                }
                        });
                break;
        }
    }


    @Override
    public void getShiTiDetilisSuccess(ShiJuanTiMuInfo shiJuanTiMuInfo) {
        dismissProgressDialog();

        //控件赋值
        String contentHtml = shiJuanTiMuInfo.getContentHtml();
        shiJuanTiMuInfo.getVideoUrl();

        // Kept for later uploads: uploadVideo passes it to the presenter along with the file path.
        mKnowseriesnames = shiJuanTiMuInfo.getKnowseriesnames();
        // The list is replaced by the server's videos, so its rows match what the server currently
        // holds for this exercise.
        shiTiVideoList.clear();
        if (!TextUtils.isEmpty(shiJuanTiMuInfo.getTypeName())) {
            tv_title.setText(shiJuanTiMuInfo.getTypeName());
        } else {
            tv_title.setText("题目");

        }
        List<ShiTiVideoBean> videos = shiJuanTiMuInfo.getVideos();
        if (videos!=null&&videos.size()>0){
            shiTiVideoList.addAll(videos);
        }
        mShiTiVideoAdapter.setDatasWithEmpty(shiTiVideoList, mAlbumEmptyAdapter);
        // The listener is attached before the audio is set, so onPrepared can make the player
        // visible once the source is ready.
        mPlayerView.setOnAudioControllerListener(this);
        if (!TextUtils.isEmpty(shiJuanTiMuInfo.getAudioUrl())) {
            setUpAudioPlayerView(shiJuanTiMuInfo.getAudioUrl());

        } else {
            mPlayerView.setVisibility(View.GONE);
            mPlayerView.pause();
        }
        // The HTML form of the content is preferred. If it is empty, the plain content is wrapped
        // in the same exam header instead.
        if (!TextUtil.isEmpty(contentHtml)) {
            String examWebHeader = ShijuanDatiActivity.getExamWebHeader(contentHtml);
            mWebView.loadDataWithBaseURL(null, examWebHeader, "text/html", "UTF-8", null);
        } else {
            String examWebHeader = ShijuanDatiActivity.getExamWebHeader(shiJuanTiMuInfo.getContent());
            mWebView.loadDataWithBaseURL(null, examWebHeader, "text/html", "UTF-8", null);

        }
        if (!TextUtils.isEmpty(shiJuanTiMuInfo.getExplain())) {
            String examWebHeader = ShijuanDatiActivity.getExamWebHeader(shiJuanTiMuInfo.getExplain());
            mWebViewRightAnswerExplain.loadDataWithBaseURL(null, examWebHeader, "text/html", "UTF-8", null);
        } else {
            // When there is no explanation, the placeholder text "略" is shown in place of an
            // explanation page.
            mWebViewRightAnswerExplain.loadData("略", "text/html; charset=UTF-8", null);
        }

        List<SubTopicListEntity> compoundProblemAnswerVoList = shiJuanTiMuInfo.getCompoundProblemAnswerVoList();
        if (compoundProblemAnswerVoList!=null&& compoundProblemAnswerVoList.size()>0){

            // Each sub-topic becomes its own ShiTiItemTopic view, numbered from 1, and is appended
            // to mLlShortAnser in list order.
            for (int x=0;x<compoundProblemAnswerVoList.size();x++){
                ShiTiItemTopic shiTiItemTopic = new ShiTiItemTopic(ShiTiExplainingVideoUploadActivity.this);
                shiTiItemTopic.setSubTopicEntity(compoundProblemAnswerVoList.get(x),x+1);
                mLlShortAnser.addView(shiTiItemTopic);
            }

        }
    }

    @Override
    public void onProgressUpdate(int percent) {
        // The dialog is shown on the first progress report and then only its text changes; for
        // example, 42 shows "上传中42%".
        if (!textReportCreateDalol.isShowing()) {
            textReportCreateDalol.showProgress();
        }
        tv_progress.setText("上传中" + percent + "%");
    }

    @Override
    public void uplodaVideoSuccess(String fileKey, String persistentId, File file, String ziYuanId, final String huiDiaoFangFa, final String ziYuanLuJing) {
            // A row is added only when ziYuanLuJing is non-empty. The save button and dialog are
            // handled either way.
            if (!TextUtil.isEmpty(ziYuanLuJing)){
                shiTiVideoList.add(new ShiTiVideoBean(fileKey,ziYuanLuJing));
                mShiTiVideoAdapter.setDatasWithEmpty(shiTiVideoList,mAlbumEmptyAdapter);
            }
            if (mRlComChangepd.getVisibility() == View.GONE) {
                mRlComChangepd.setVisibility(View.VISIBLE);
            }
            if (textReportCreateDalol.isShowing()) {
                textReportCreateDalol.dismissProgressDialog();
            }
            isSave = false;

    }

    @Override
    public void getShiTiDetilisFail(String message) {
        ToastUtil.show(message);
        dismissProgressDialog();
    }


    @Override
    public void uplodaVideoFail() {
        if (textReportCreateDalol.isShowing()) {
            textReportCreateDalol.dismissProgressDialog();
        }
        showToast("上传失败");
    }

    @Override
    public void preserveVideoSuccess() {
        // The null check is needed because this dialog exists only once a save has been confirmed.
        if (dialogHelperProgress != null) {
            dialogHelperProgress.dismissProgressDialog();
        }
        // After a successful save, there is nothing left to save: onback will close without
        // asking, and the save button is hidden until the next change.
        isSave = true;
        mRlComChangepd.setVisibility(View.GONE);
        showToast("保存成功");
    }

    @Override
    public void preserveVideoFail() {
        if (dialogHelperProgress != null) {
            dialogHelperProgress.dismissProgressDialog();
        }
        showToast("保存失败");
    }

    @Override
    public void deleteVieoSuccess() {
        // Shows the save button so that the deletion can be saved.
        mRlComChangepd.setVisibility(View.VISIBLE);
        if (dialogHelperProgress != null) {
            dialogHelperProgress.dismissProgressDialog();
        }
        showToast("删除成功");
    }

    @Override
    public void deleteVieoFail() {
        if (dialogHelperProgress != null) {
            dialogHelperProgress.dismissProgressDialog();
        }
        showToast("删除失败");
    }


    private void setUpAudioPlayerView(String audioPath) {
        // The first non-empty path loads the audio. Later non-empty paths are ignored once
        // isAudioPathEnable is set, and an empty path hides and pauses the player.
        if (!TextUtils.isEmpty(audioPath) && !isAudioPathEnable) {
            isAudioPathEnable = true;
            mPlayerView.setAudio(audioPath);
        } else if (TextUtils.isEmpty(audioPath)) {
            mPlayerView.setVisibility(View.GONE);
            mPlayerView.pause();
        }
    }

    @Override
    public void onPrepared() {
        if (mPlayerView != null) {
            // Called once the audio source is ready, so the player is revealed only when it can
            // play.
            mPlayerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        showToast("音频初始化失败");
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases any JCVideoPlayer playback when the activity is destroyed.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and results for other request codes, are ignored, so no upload starts.
        if (resultCode == RESULT_OK) { // 如果返回数据
            if (requestCode == REQUEST_CODE_SELECT_VIDEO) { // 选择视频返回的标志
                videoInfo(data);
            }
        }
    }

    private void videoInfo(Intent data) {
        if (data != null) {
            // The picker returns the chosen file's path in the "path" extra, and that path is what
            // gets uploaded.
            String mediaPath = data.getStringExtra("path");
            Log.e(TAG, "videoInfo:" + mediaPath);
            File videoFileNh = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
            uploadVideo(mediaPath);
        }

    }
    private String mKnowseriesnames;

    private void uploadVideo(String mUrlFile) {

        // mKnowseriesnames is set only in getShiTiDetilisSuccess, so it is null here if the
        // details have not loaded yet.
        mShiTiExplainingVideoUploadActivityPrsenterImpl.uplodaVideo(mUrlFile, mKnowseriesnames);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to onback, so unsaved changes get the same
        // confirmation as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onback() {
        // With no unsaved changes the activity closes immediately. Otherwise it closes only if the
        // user confirms with btn_2.
        if (isSave) {
            finish();
        } else {
            final Activity mAAtivity = this;
            DialogHelper.showComfirm(this, "提示", "操作还未保存，确认退出？", getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
                    dialogView -> {
                            if (dialogView.getId() == R.id.btn_2)
                                mAAtivity.finish();
                    });
        }
    }
}
