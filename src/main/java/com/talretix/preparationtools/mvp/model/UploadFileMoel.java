/*
 * Uploads either a map of files, or a single file read fully into memory. The single-file path
 * picks the picture or file endpoint by type. A read failure comes back as an error Observable
 * instead of a thrown exception.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads images and single files to the talretix service.
 */
public class UploadFileMoel {

    /**
     * Holds the bytes of the file last read by uploadImages(String, File, String); each call
     * overwrites it before building the part.
     */
    private byte[] bytes;

    public Observable uploadImages(Map<String, File> map){
        // RetrofitManager.generateRequestBody converts the whole file map; no reading happens in
        // this class on this path.
        Map<String, RequestBody> requestBodies = RetrofitManager.generateRequestBody(map);
        return RetrofitManager.talretixService().uploadFilesImages(requestBodies)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable uploadImages(String ruanKuUserId, File file, String type){
        try {
            bytes = readStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unreadable file ends the call here. The exception is printed and
            // delivered to the subscriber through onError, and no request is made.
            return Observable.error(e);
        }
        MultipartBody.Part body = RetrofitManager.generateRequestBody(bytes, type, file.getName());
        // type must be non-null. Exactly "images" goes to uploadnamepic; any other string goes to
        // uploadNameFile.
        if (type.equals("images")) {
          return RetrofitManager.talretixService().uploadnamepic(ruanKuUserId,body)
                  .compose(RxUtil.rxSchedulerHelper());
        } else {
            return RetrofitManager.talretixService().uploadNameFile(ruanKuUserId,body)
                    .compose(RxUtil.rxSchedulerHelper());
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks, writing only the len bytes each read returns,
     * until read reports -1. For example, a 2500-byte file takes reads of 1024, 1024 and 452
     * bytes. Exceptions from opening or reading propagate to the caller.
     */
    public static byte[] readStream(File file) throws Exception {
        FileInputStream inputStream = new FileInputStream(file);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.close();
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

}
