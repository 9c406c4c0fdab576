/*
 * Declares the contract for a screen that fetches, uploads, saves and deletes question-explanation
 * videos. The presenter side has four operations, and the nested view interface receives progress,
 * completion and a success or failure callback for each operation.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;

import java.io.File;

/**
 * <div>
 * -- 试题解析视频 上传界面 相关接口接口类  包含model获取视频列表，上传，删除，保存四个接口
 * </div>
 */
public interface ShiTiExplainingVideoUploadActivityPrsenter {

    /**
     *
     * 获取试题视频列表
     * @param userId
     * @param shiTiId
     */
    void getShiTiDetilis(String userId, String shiTiId);

    ////上传视频
    void uplodaVideo(String inPutFilePath, String biaoti);

//保存视频
    void preserveVideo(String exerciseId, String videoName, String videoUrl);


    /**
     * Takes the same three arguments as preserveVideo; deleteVieoSuccess or deleteVieoFail reports
     * the outcome.
     */
    void deleteVieo(String exerciseId, String videoName, String videoUrl);

    /**
     * Callbacks the presenter drives. onProgressUpdate takes an int, and upload success carries
     * the file key, persistent id, file and resource details.
     */
    interface ShiTiExplainingVideoUploadView {

        void onProgressUpdate(int progress);

        void onFinish();

        void onError();

        void uplodaVideoSuccess(String fileKey, String persistentId, File uploadFile, String ziYuanId, String huiDiaoFangFa, String ziYuanLuJing);//上传成功回调

        void uplodaVideoFail();//上传失败回调

        void getShiTiDetilisSuccess(ShiJuanTiMuInfo shiJuanTiMuInfo);//获取试题视频列表成功回调

        void getShiTiDetilisFail(String message);//获取试题视频列表失败回调

        void preserveVideoSuccess();//保存视频成功

        void preserveVideoFail();//保存视频失败


        void deleteVieoSuccess();//删除视频成功


        void deleteVieoFail();//删除视频失败

    }
}
