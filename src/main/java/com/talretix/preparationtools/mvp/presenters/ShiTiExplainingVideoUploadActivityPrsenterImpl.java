/*
 * Presenter for an exercise's explanation-video screen: it loads the exercise's details, uploads a
 * local video to Qiniu storage and then registers it as a resource, and saves or clears the
 * exercise's video record. An upload runs as a chain: uplodaVideo fetches an upload token, upload
 * sends the file and reports throttled progress, and shangChuanZiyuan registers the stored file
 * before the view is told it succeeded. absolutePath and biaoti are set by uplodaVideo and read
 * later in that chain, so a second upload started before the first finishes overwrites them.
 * Results go back to the view through its callbacks.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.ShangChuanZiYuanResult;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.UpdateShiTiVideoBean;
import com.talretix.preparationtools.entity.UploadTokenBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiTiExplainingVideoUploadActivityPrsenterImpl implements ShiTiExplainingVideoUploadActivityPrsenter {
    private ShiTiExplainingVideoUploadView mShiTiExplainingVideoUploadView;

    /**
     * Local path of the video being uploaded; set in uplodaVideo and read when upload builds the
     * File.
     */
    private String absolutePath;
    /**
     * Size in bytes of the current upload, used by updateStatus to turn a progress fraction into
     * bytes.
     */
    private long uploadFileLength;
    private long uploadLastOffset;
    /**
     * Time in milliseconds of the last progress report; updateStatus compares against it to
     * throttle updates.
     */
    private long uploadLastTimePoint;
    /**
     * Resource title sent when registering the upload: the caller's title with a fixed suffix
     * appended.
     */
    private String biaoti;
    /**
     * Created on the first upload and reused for later ones.
     */
    private UploadManager uploadManager;

    public ShiTiExplainingVideoUploadActivityPrsenterImpl(ShiTiExplainingVideoUploadView mShiTiExplainingVideoUploadView) {
        this.mShiTiExplainingVideoUploadView = mShiTiExplainingVideoUploadView;
    }

    @Override
    public void getShiTiDetilis(String kaoShiId, String shiTiId) {
        RetrofitManager.beikeService()
                .getExerciseById(shiTiId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<ShiJuanTiMuInfo>() {

                    @Override
                    public void success(BaseResponseModel<ShiJuanTiMuInfo> data) {
                        mShiTiExplainingVideoUploadView.getShiTiDetilisSuccess(data.data);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mShiTiExplainingVideoUploadView.getShiTiDetilisFail(errMsg);
                    }

                });
    }

    @Override
    public void uplodaVideo(String absolutePath, String biaoti) {
        // Resets the view's progress to zero before the token request, so a previous upload's
        // value is not shown while waiting.
        mShiTiExplainingVideoUploadView.onProgressUpdate(0);
        this.absolutePath = absolutePath;
        this.biaoti = biaoti + "的视频";
        RetrofitManager.talretixService()
                .getUpLoadToken()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<UploadTokenBean>() {
                    @Override
                    public void success(BaseResponseModel<UploadTokenBean> data) {
                        // An empty or missing token ends the flow with a failure without touching
                        // the file.
                        if (!TextUtil.isEmpty(data.data.upToken)) {
                            upload(data.data.upToken);
                        } else {
                            mShiTiExplainingVideoUploadView.uplodaVideoFail();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mShiTiExplainingVideoUploadView.uplodaVideoFail();
                    }
                });
    }

    private void upload(String token) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        final File uploadFile = new File(absolutePath);
        // The only option set is the progress handler that forwards each percent to updateStatus;
        // the CRC check is off and the other options are null.
        UploadOptions uploadOptions = new UploadOptions(null, null, false,
                (key, percent) -> updateStatus(percent), null);
        // Resetting the baseline time and offset here makes the first progress report wait at
        // least 100 ms after the upload starts.
        uploadLastTimePoint = System.currentTimeMillis();
        // Held in a final local so the completion callback registers the size of this upload, even
        // if the field changes later.
        final long fileLength = uploadFile.length();
        uploadFileLength = fileLength;
        uploadLastOffset = 0;
        // The storage key is unique per upload by time, for example "thvideo123.mp4" when the
        // clock reads 123 ms.
        uploadManager.put(uploadFile, "thvideo" + System.currentTimeMillis() + ".mp4", token,
                (String key, ResponseInfo info, JSONObject response) -> {
                    // A response missing key, persistentId or hash throws JSONException, which is
                    // reported as an upload failure just like a non-OK response.
                    if (info.isOK()) {
                        try {
                            String file_key = response.getString("key");
                            String persistentId = response.getString("persistentId");
                            String hash = response.getString("hash");

                            shangChuanZiyuan(persistentId, file_key, fileLength, uploadFile, hash);

                        } catch (JSONException e) {
                            mShiTiExplainingVideoUploadView.uplodaVideoFail();
                        }
                    } else {
                        mShiTiExplainingVideoUploadView.uplodaVideoFail();
                    }
                }, uploadOptions);
    }

    private void shangChuanZiyuan(String persistentId, String file_key, long uploadFileLength, File uploadFile, String hash) {

        // The resource is registered under the id of the user currently held by the application.
        String user_id = MyApplication.getInstance().getUser_2().getYongHuId();

        // The file size is sent as a decimal string, and biaoti supplies the resource title.
        RetrofitManager.beikeService()
                .getShangChuanZiyuan(file_key, user_id, String.valueOf(uploadFileLength), 2, biaoti, 0, hash, persistentId, 0, 0)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<ShangChuanZiYuanResult>>() {
                    @Override
                    public void success(BaseResponseModel<List<ShangChuanZiYuanResult>> data) {
                        // Only the first registered resource is read; its path, persistent id,
                        // resource id and callback method are passed to the view along with the
                        // key and file.
                        ShangChuanZiYuanResult shangChuanZiYuanResult = data.list.get(0);
                        String ziyuan_luJing = shangChuanZiYuanResult.getZiYuanLuJing();
                        String qiNiuPersistentId = shangChuanZiYuanResult.getQiNiuPersistentId();
                        String woDeZiYuanId = shangChuanZiYuanResult.getWoDeZiYuanId();
                        String huiDiaoFangFa = shangChuanZiYuanResult.getHuiDiaoFangFa();
                        mShiTiExplainingVideoUploadView.uplodaVideoSuccess(file_key, qiNiuPersistentId, uploadFile, woDeZiYuanId, huiDiaoFangFa, ziyuan_luJing);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mShiTiExplainingVideoUploadView.uplodaVideoFail();
                    }
                });
    }

    private void updateStatus(double percent) {
        long tempPoint = System.currentTimeMillis();
        // Milliseconds since the last report that was passed on to the view.
        long offset = tempPoint - uploadLastTimePoint;
        // report progress at most once every 100 ms
        if (offset <= 100) {
            return;
        }
        // percent is a fraction from 0 to 1, so 0.25 of an 8,000,000-byte file gives 2,000,000
        // bytes.
        long tempSize = (long) (uploadFileLength * percent);
        uploadLastTimePoint = tempPoint;
        uploadLastOffset = tempSize;
        // Qiniu may call the progress handler off the main thread, so the update is posted to the
        // main thread; 0.257 becomes 25 after the int cast.
        AsyncRun.runInMain(() -> mShiTiExplainingVideoUploadView.onProgressUpdate((int) (percent * 100)));
    }

    @Override
    public void preserveVideo(String exerciseId, String videoName, String videoUrl) {
        UpdateShiTiVideoBean bean = new UpdateShiTiVideoBean(exerciseId, videoName, videoUrl);
        RetrofitManager.talretixService()
                .updateExerciseVideo(bean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseResponseModel>() {
                    @Override
                    public void success(BaseResponseModel data) {
                        mShiTiExplainingVideoUploadView.preserveVideoSuccess();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mShiTiExplainingVideoUploadView.preserveVideoFail();
                    }
                });
    }

    @Override
    public void deleteVieo(String exerciseId, String videoName, String videoUrl) {
        UpdateShiTiVideoBean bean = new UpdateShiTiVideoBean(exerciseId, videoName, videoUrl);
        RetrofitManager.talretixService()
                .updateExerciseVideo(bean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseResponseModel>() {
                    @Override
                    public void success(BaseResponseModel data) {
                        mShiTiExplainingVideoUploadView.deleteVieoSuccess();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mShiTiExplainingVideoUploadView.deleteVieoFail();
                    }
                });
    }


}
