/*
 * Builds the login requests for several backend services reached through RetrofitManager, and
 * returns each one as an Observable with RxUtil.rxSchedulerHelper applied, so callers only
 * subscribe. The class keeps no state, and its methods can be called in any order. Only
 * loginTalretix and phoneCodeLogin transform their input: each parses a public key from an
 * embedded key string through SignUtils and encrypts the phone (and, for password login, the
 * password) before sending. The other methods pass their arguments on as given, adding fixed
 * constants such as "beiApp" or "1".
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.alipayutlis.SignUtils;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.mvp.model.bean.PostLoginTalretixBean;
import com.talretix.preparationtools.mvp.model.bean.PostPhoneCodeLoginInfo;
import com.talretix.preparationtools.mvp.model.bean.PostThirdPartyLoginInfo;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

import java.security.PublicKey;
import java.util.Map;

public class LoginModle {

    /**
     * The Observable is returned untyped, so subscribers get whatever the beike login call emits,
     * on the schedulers set by rxSchedulerHelper.
     */
    public Observable login(String phone, String password, double longitude, double latitude) {
        return RetrofitManager.beikeService().login(phone, password, latitude, longitude)
                .compose(RxUtil.rxSchedulerHelper());

    }

    public Observable loginTalretix(String phone, String password) {

        // The key is parsed again on every call. Both values are then encrypted from
        // String.getBytes(), which uses the platform default charset.
        PublicKey publicKey = SignUtils.keyStrToPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUKBY0k2nzQ85cAlYcutpg37UuJ4YYW43r+BZ7vshIHQWVuTQ6JMYa+vKp0vOGZru/BjQCRcwYH+7HiworB0Ckfo7WXo7Du7j5LCi+ZmLaBARNRT5UpvIxZQYwgaUrdIP0SAzk13L2v63ucn1St7Ya5mpoAQGS3hFhb6gFjC2UGQIDAQAB");
        String pwd = SignUtils.encryptDataByPublicKey(password.getBytes(), publicKey);
        String userName = SignUtils.encryptDataByPublicKey(phone.getBytes(), publicKey);
        // The trailing "1", "beiApp" and "Android" are constants sent with every password login,
        // not caller input.
        PostLoginTalretixBean postLoginTalretixBean = new PostLoginTalretixBean(userName, pwd, "1", "beiApp", "Android");

        return RetrofitManager.talretixService().loginTalretix(postLoginTalretixBean)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable loginTalretixWd(String code, String ruankuUserUuid) {

        return RetrofitManager.wdService().loginTalretixWd(code, ruankuUserUuid, "1")
                .compose(RxUtil.rxSchedulerHelper());

    }

    public Observable loginOneHour(String phone) {

        return RetrofitManager.oneService().loginOneHour(phone)
                .compose(RxUtil.rxSchedulerHelper());

    }

    public Observable getPhoneCode(String phone, String type) {

        // The phone goes out in plain form here, unlike in phoneCodeLogin; type is forwarded
        // unchanged.
        return RetrofitManager.talretixService().getPhoneCode(phone,"beiApp",type)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable phoneCodeLogin(String phone, String code) {

        // Only the phone is encrypted; the verification code is sent as typed, between the fixed
        // "beiApp" and "1".
        PublicKey publicKey = SignUtils.keyStrToPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUKBY0k2nzQ85cAlYcutpg37UuJ4YYW43r+BZ7vshIHQWVuTQ6JMYa+vKp0vOGZru/BjQCRcwYH+7HiworB0Ckfo7WXo7Du7j5LCi+ZmLaBARNRT5UpvIxZQYwgaUrdIP0SAzk13L2v63ucn1St7Ya5mpoAQGS3hFhb6gFjC2UGQIDAQAB");
        String phoneEn = SignUtils.encryptDataByPublicKey(phone.getBytes(), publicKey);
        PostPhoneCodeLoginInfo phoneCodeLoginInfo = new PostPhoneCodeLoginInfo(phoneEn,"beiApp", code,"1");

        return RetrofitManager.talretixService().phoneCodeLogin(phoneCodeLoginInfo)
                .compose(RxUtil.rxSchedulerHelper());

    }

    public Observable loginFree(String phone) {

        return RetrofitManager.beikeService().loginFree(phone)
                .compose(RxUtil.rxSchedulerHelper());

    }

    /**
     * Values are read from the map by key. A missing id, screen_name or userImg is sent as null,
     * but gender must be present, or the equals call throws NullPointerException.
     */
    public Observable loginForThird(Map<String, String> requestParams, int loginFlag,
                                    double longitude, double latitude) {

            String id = requestParams.get("id");
            String screenName = requestParams.get("screen_name");
            // For example, "M" becomes "1", while "F", "" or any other value becomes "0".
            String gender = requestParams.get("gender").equals("M") ? "1" : "0";
            String userImg = requestParams.get("userImg");
            // Coordinates are sent as text, so 116.4 becomes "116.4".
            String lon = String.valueOf(longitude);
            String lat = String.valueOf(latitude);

            return RetrofitManager.beikeService().diSanFangDengLuNew(id, String.valueOf(loginFlag), Constants.ROLE_LAOSHI + "", screenName,
                    gender, userImg, lon, lat, null, null)
                    .compose(RxUtil.rxSchedulerHelper());

    }

    public Observable disanfangLoginWd(String unionID, String wechatUid, String name, String gender) {

        // The WeChat ids and profile are wrapped with fixed "bkan", "1" and "beiApp" values.
        // gender goes out as given, whereas loginForThird maps it to "1" or "0".
        PostThirdPartyLoginInfo thirdPartyLoginInfo = new PostThirdPartyLoginInfo("bkan", unionID,
                wechatUid, name, gender, "1", "beiApp");

        return RetrofitManager.talretixService().disanfangdengluwd(thirdPartyLoginInfo)
                .compose(RxUtil.rxSchedulerHelper());

    }

}
