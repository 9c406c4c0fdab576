package com.talretix.preparationtools.net.api;

import com.talretix.easemob.url.APPFINAL;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiService instances, one per backend. The ApiService paths are relative to these bases:
 * talretix = APPFINAL.TALRETIX_URL (wdteacher/, user/v1/, integral/ ...),
 * beike = APPFINAL.BaseUrl (the market gateway: dengLu, diSanFangDengLuNew ...),
 * wd = APPFINAL.WEISHI_URL (user2_1_0/, public2_1_0/),
 * one = APPFINAL.URL (/onehour_gateway/...),
 * cxC = APPFINAL.XCXURL (the mini program backend: teacher/getTeacherStatusByPhone).
 */
public class RetrofitManager {

    private static final Map<String, ApiService> SERVICES = new HashMap<>();
    private static OkHttpClient sClient;

    public static ApiService talretixService() {
        return getService(APPFINAL.TALRETIX_URL);
    }

    public static ApiService beikeService() {
        return getService(APPFINAL.BaseUrl);
    }

    public static ApiService wdService() {
        return getService(APPFINAL.WEISHI_URL);
    }

    public static ApiService oneService() {
        return getService(APPFINAL.URL);
    }

    public static ApiService cxCService() {
        return getService(APPFINAL.XCXURL);
    }

    private static synchronized ApiService getService(String baseUrl) {
        ApiService service = SERVICES.get(baseUrl);
        if (service == null) {
            if (sClient == null) {
                sClient = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        // The signed-in user's token, which the server reads to know who asks (as OkhttpRequestManager sends it).
                        .addInterceptor(chain -> {
                            String tokenId = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("talretix_login_tokenId");
                            return chain.proceed(tokenId == null ? chain.request() : chain.request().newBuilder().header("tokenId", tokenId).build());
                        })
                        .build();
            }
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(sClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(baseUrl, service);
        }
        return service;
    }

    /**
     * Files for a @PartMap: each key becomes the part name and the file's name its filename.
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, File> files) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            parts.put(entry.getKey() + "\"; filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        return parts;
    }

    /**
     * One file part named after type ("images" for pictures), sent as fileName.
     */
    public static MultipartBody.Part generateRequestBody(byte[] bytes, String type, String fileName) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        return MultipartBody.Part.createFormData(type, fileName, body);
    }

    /**
     * Text fields for a @PartMap, each value as its own JSON-typed part.
     */
    public static Map<String, RequestBody> generateRequestBodyJson(Map<String, String> fields) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            parts.put(entry.getKey(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    entry.getValue() == null ? "" : entry.getValue()));
        }
        return parts;
    }
}
