/*
 * Drives teacher login for a view through three entry points: password, SMS code, and third-party
 * account. Each one sends a LoginModle request and reports back through LoginContract.View
 * callbacks such as showLoad, loginSuccess or loginFail, and dismissLoading. Successful responses
 * go to one of the two setLoingInfo overloads, which persist the session through saveLoginState
 * and MMKV keys, set the application user and role, post a user-changed event and finish with
 * addJifen. Failed password and code attempts feed setLoginError, whose counter and timestamp in
 * the default MMKV instance block new attempts for 40 seconds. Every subscription is handed to
 * addSubscription from the base presenter.
 */
package com.talretix.preparationtools.mvp.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.TalretixEntity;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.mvp.contract.LoginContract;
import com.talretix.preparationtools.mvp.model.AddJiFenModle;
import com.talretix.preparationtools.mvp.model.LoginModle;
import com.talretix.preparationtools.mvp.model.bean.AddJiFenBean;
import com.talretix.preparationtools.mvp.model.bean.GetPhoneCodeImageBean;
import com.talretix.preparationtools.mvp.model.bean.LoginBean;
import com.talretix.preparationtools.mvp.model.bean.PhoneCodeLoginResultBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.AESEncryptor;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The presenter keeps no login data of its own between calls. Everything it learns goes to MMKV,
 * MyApplication, Constants or events, so results survive only through those stores.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Source of every login, code and history request except the point award, which goes through
     * the separate lazily created modle field.
     */
    private LoginModle model = new LoginModle();
    /**
     * Default MMKV instance: it holds the failure counter "loginErrorString" and the lock start
     * time "logineErrorTime". The "loginstate" instance opened in saveLoginState is a different
     * store.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    // 密码登陆
    @Override
    public void login(final String mUserInfo, final String pwd, final double longitude, final double latitude) {
        //判断是否锁定
        if (mmkv.decodeLong("logineErrorTime", 0) >= new Date().getTime() - 1000 * 40) {
            // Reached when the stored lock time is no more than 40 seconds old. Example: a lock
            // set at 100000 ms still blocks at 130000 (threshold 90000) and stops blocking at
            // 141000 (threshold 101000). The default of 0 never blocks.
            getMRootView().loginLock();
            return;
        }
        if (getMRootView() != null) {
            getMRootView().showLoad();
        }
        // Password login has only this one server route; loginBeiKe does the request and the
        // session saving.
        loginBeiKe(mUserInfo, pwd);
    }


    // 验证码登录
    @Override
    public void phoneCodeLogin(final String phone, String code) {
        //判断是否锁定
        if (mmkv.decodeLong("logineErrorTime", 0) >= new Date().getTime() - 1000 * 40) {
            getMRootView().loginLock();
            return;
        }
        if (getMRootView() != null) {
            getMRootView().showLoad();
            model.phoneCodeLogin(phone, code).subscribe(new BaseObserver<LoginBean>() {
                @Override
                public void success(BaseResponseModel<LoginBean> model) {
                    if (model.code == 1) {
                        // Code login passes no password and no third-party type (-1), so the
                        // stored "pwd" is the encryption of null.
                        setLoingInfo(model.data, null, phone, -1);
                        if (getMRootView() != null) {
                            getMRootView().loginSuccess();
                            getMRootView().dismissLoading();
                        }
                    } else {
                        // A server rejection always counts toward the lock, even though the user
                        // has already been shown the message.
                        getMRootView().phoneCodeLogingFail(model.msg);
                        getMRootView().dismissLoading();
                        setLoginError();
                    }
                }

                @Override
                public void onFail(String msg) {
                    boolean isLock = false;
                    // Failures whose message is the network-error text do not count as wrong
                    // attempts. When this failure triggers the lock, the fail message is not
                    // shown, because loginErrorLock already informed the view.
                    if (!msg.equals("网络异常")) {
                        isLock = setLoginError();
                    }
                    if (!isLock) {
                        getMRootView().phoneCodeLogingFail(msg);
                    }
                    getMRootView().dismissLoading();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }
            });
        }
    }

    private void LoginFree(final PhoneCodeLoginResultBean data) {
        // Looks up teacher records by the name returned from code login, then continues with the
        // first record into loginOne. An empty list on code 1 is not checked.
        model.loginFree(data.ruankoUserName).subscribe(new BaseObserver<List<LaoShiInfo>>() {
            @Override
            public void success(BaseResponseModel<List<LaoShiInfo>> model) {
                if (model.code == 1) {
                    loginOne(model.list.get(0), null, data.tokenId, data.ruankoUserName, data.ruankoUserId);
                } else {
                    getMRootView().phoneCodeLogingFail(model.msg);
                    getMRootView().dismissLoading();
                    setLoginError();
                }
            }

            @Override
            public void onFail(String msg) {
                getMRootView().phoneCodeLogingFail(msg);
                getMRootView().dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }
        });
    }

    // 获取手机验证码
    @Override
    public void getPhoneCode(final String phone, String imageCode) {
        //判断是否锁定
        if (mmkv.decodeLong("logineErrorTime", 0) >= new Date().getTime() - 1000 * 40) {
            // The lock also blocks requesting new SMS codes, not only logging in.
            getMRootView().loginLock();
            return;
        }
        if (getMRootView() != null) {
            getMRootView().showLoad();

            model.getPhoneCode(phone, imageCode).subscribe(new BaseObserver<GetPhoneCodeImageBean>() {
                @Override
                public void success(BaseResponseModel<GetPhoneCodeImageBean> model) {
                    // Code 1 hands the response data (GetPhoneCodeImageBean) straight to the view.
                    if (model.code == 1) {
                        GetPhoneCodeImageBean data = model.data;
                        getMRootView().getaPhoneCodeSuccess(data);
                    } else if (model.code == -2) {
                        // Writes islogin false with null user fields, keeping loginway 4. Because
                        // isLogin is false, the failure counter is left as it is.
                        saveLoginState(false, null, null, null, null, null, 4, -1, null, null);
                        getMRootView().loginFail(model.msg, 1795);
                    } else {
                        saveLoginState(false, null, null, null, null, null, 4, -1, null, null);
                        getMRootView().geatPhoneCodeFail(model.msg);
                        getMRootView().loginFail(model.msg, model.code);
                    }
                    getMRootView().dismissLoading();
                }

                @Override
                public void onFail(String msg) {
                    // Transport failures here do not touch the lock counter, unlike the login
                    // paths.
                    getMRootView().geatPhoneCodeFail(msg);
                    getMRootView().loginFail(msg, -1);
                    getMRootView().dismissLoading();

                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }
            });
        }
    }


    @Override
    public void loginForThird(Map<String, String> userInfo, int thirdType, double longitude, double latitude) {
        // The map must carry "id", "screen_name" and "userImg". The whole map is also kept so the
        // bind-phone screen can reuse it.
        if (getMRootView() != null) {
            getMRootView().showLoad();
            loginFreeWd(null, userInfo.get("id"), thirdType, userInfo.get("screen_name"), userInfo.get("userImg"), userInfo);
        }
    }

    private void loginFreeWd(LaoShiInfo info, final String openId, final int sanfangleixing, final String nickName, final String avatarUrl, final Map<String, String> hashMap) {

        // The third-party type is sent to the server as a string, while it is stored locally as an
        // int index.
        model.disanfangLoginWd(openId,String.valueOf(sanfangleixing),nickName,avatarUrl).subscribe(new BaseObserver<LoginBean>() {

            @Override
            public void onNext(BaseResponseModel<LoginBean> model) {
                // Results are handled directly in onNext; the success override below stays empty.
                // Code -4 means the account still needs a phone number, and the view is sent to
                // bind one with the original map.
                if (model.code == 1) {
                    //保存登陆信息
                    setLoingInfo(model.data, null, null, sanfangleixing);
                    if (getMRootView() != null) {
                        getMRootView().loginSuccess();
                        getMRootView().dismissLoading();
                    }
                }else if (model.code==-4){
                    //跳转绑定手机号界面
                    getMRootView().bindPhone(hashMap, sanfangleixing);
                    getMRootView().dismissLoading();
                } else {
                    getMRootView().loginFail(model.msg, model.code);
                    getMRootView().dismissLoading();
                }
            }

            // Left empty because onNext above already handles every response code.
            @Override
            public void success(BaseResponseModel<LoginBean> model) {

            }

            @Override
            public void onFail(String msg) {
                // Third-party failures never call setLoginError, so they do not lead to the
                // 40-second lock.
                getMRootView().loginFail(msg, -1);
                getMRootView().dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }
        });

    }

    /**
     * 北科登陆
     *
     * @param mUserInfo
     * @param pwd
     */
    private void loginBeiKe(final String mUserInfo, final String pwd) {

        model.loginTalretix(mUserInfo, pwd).subscribe(new BaseObserver<LoginBean>() {
            @Override
            public void success(BaseResponseModel<LoginBean> model) {
                // On success both the password and the typed account are kept: the password is
                // encrypted in saveLoginState and the account joins the "account" history.
                if (model.code == 1) {
                    //保存信息
                    setLoingInfo(model.data, pwd, mUserInfo, -1);
                    if (getMRootView() != null) {
                        getMRootView().loginSuccess();
                        getMRootView().dismissLoading();
                    }
                } else {
                    if (getMRootView() != null) {
                        getMRootView().loginFail(model.msg, model.code);
                        getMRootView().dismissLoading();
                    }
                    // Counted after the view is updated, so loginErrorLock from a fourth failure
                    // follows the plain fail message.
                    setLoginError();
                }
            }

            @Override
            public void onFail(String msg) {
                if (!msg.equals("网络异常")) {
                    setLoginError();
                }
                if (getMRootView() != null) {
                    getMRootView().loginFail(msg, -1);
                    getMRootView().dismissLoading();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }
        });
    }

    private void loginTalretixWd(final LaoShiInfo mLaoShiInfo, final String pwd, final TalretixEntity talretixEntity) {

        // Unpacks the token, name and id from TalretixEntity and passes them on with the password
        // to loginOne.
        loginOne(mLaoShiInfo, pwd, talretixEntity.getTokenId(), talretixEntity.getRuankoUserName(), talretixEntity.getRuankoUserId());
    }

    private void loginOne(final LaoShiInfo mLaoShiInfo, final String pwd, final String tokenId, final String ruankoUserName, final String ruankoUserId) {

        // Uses a plain Observer instead of BaseObserver, so the response code arrives as a string,
        // and errors come as Throwable instead of an onFail message.
        model.loginOneHour(mLaoShiInfo.getUserName()).subscribe(new Observer<com.talretix.preparationtools.entity.LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(com.talretix.preparationtools.entity.LoginBean LoginBeans) {
                // Only the string "1" counts as success. Any other code is parsed back to an int
                // for loginFail, so a non-numeric code would throw here.
                if (LoginBeans.getCode().equals("1")) {
                    setLoingInfo(LoginBeans, mLaoShiInfo, pwd, tokenId, ruankoUserName, ruankoUserId);
                    if (getMRootView() != null) {
                        getMRootView().loginSuccess();
                        getMRootView().dismissLoading();
                    }
                } else {
                    if (getMRootView() != null) {
                        getMRootView().loginFail(LoginBeans.getMessage(), Integer.parseInt(LoginBeans.getCode()));
                        getMRootView().dismissLoading();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                String msg = e.getMessage();
                // Falls back to a fixed failure text when the exception has no message.
                if (TextUtils.isEmpty(msg) || TextUtils.equals("", msg)) {
                    getMRootView().loginFail("登录失败", -1);
                    getMRootView().dismissLoading();
                } else {
                    if (getMRootView() != null) {
                        getMRootView().loginFail(msg, -1);
                        getMRootView().dismissLoading();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Created on the first addJifen call and reused afterwards.
     */
    private AddJiFenModle modle;

    /**
     * Builds a LaoShiInfo from the combined response: the name and id from the root, the nickname
     * from onehour or else center, and the stage, subject and xiao-er id from center. bean, center
     * and onehour must be non-null. phone is the typed account or code-login phone; the index is
     * -1 unless the login is third-party.
     */
    private void setLoingInfo(LoginBean bean, String pwd, String phone, int sanFangFangShiLeiXingSuoYin) {
        String ruankoUserId = bean.getRuankoUserId();
        String ruankoUserName = bean.getRuankoUserName();
        // A missing center object would fail here, before any state has been saved.
        String tokenId = bean.getCenter().getTokenId();

        // 记录用户信息
        LaoShiInfo info = new LaoShiInfo();
        info.setUserId(ruankoUserId);
        LoginBean.OnehourBean onehour = bean.getOnehour();
        LoginBean.CenterBean center = bean.getCenter();
        // Sets the global used elsewhere before anything is persisted, so it changes even if a
        // later step throws.
        Constants.XIAO_ER_ID = center.getBeiKeXiaoErId();
        //获取到用户信息
        info.setTouXiang(onehour.getAvatar());
        info.setTouXiangUrl(onehour.getAvatar());
        info.setXueDuan(center.getXueDuan());
        info.setXueKe(center.getXueKe());
        // The onehour nickname wins. The center one is used only when onehour's is empty.
        if (!TextUtil.isEmpty(onehour.getNiCheng())) {
            info.setNi_cheng(onehour.getNiCheng());
            info.setNiCheng(onehour.getNiCheng());
        } else {
            info.setNi_cheng(center.getNiCheng());
            info.setNiCheng(center.getNiCheng());
        }
        info.setYongHuMing(ruankoUserName);
        info.setYong_hu_ming(ruankoUserName);
        info.setUserName(ruankoUserName);
        // For third-party login phone is null, which leaves the phone unset and skips the account
        // history below.
        info.setShouJiHaoMa(phone);
        info.setYongHuId(ruankoUserId);

        // 保存登录状态
        saveLoginState(true, info.getYongHuId(), pwd, info.getTouXiang(), info.getNiCheng(), null, 4, sanFangFangShiLeiXingSuoYin, ruankoUserName, info.getShouJiHaoMa());
        // 保存用户信息
        MyApplication.getInstance().setUser(info);

        MMKV defaultMMKV = MMKV.defaultMMKV();
        // "account" is a comma-separated history of phones, each followed by a space. Example:
        // empty, then "111" gives "111 "; a later "222" gives "111 ,222 ". A repeated "111" is
        // skipped by the contains check, which also matches it as a substring of a longer number.
        String localAccount = defaultMMKV.getString("account", "");
        //移动端保存的本地手机号码一般为用户登陆的真实手机号
        if (TextUtil.isEmpty(localAccount) && !TextUtil.isEmpty(info.getShouJiHaoMa()))
            defaultMMKV.encode("account", info.getShouJiHaoMa() + " ");
        else if (!TextUtil.isEmpty(info.getShouJiHaoMa()) && !localAccount.contains(info.getShouJiHaoMa()))
            defaultMMKV.encode("account",
                    ((localAccount != null && localAccount.length() > 0) ? localAccount + ","
                            : "") + info.getShouJiHaoMa() + " ");
        MyApplication.getInstance();
        // This overload always sets the teacher role; the other overload takes the role from the
        // record.
        MyApplication.CUSTOM_ROLE = Constants.ROLE_LAOSHI;
        if (getMRootView() != null)
            getMRootView().loginHuanXin();
        // Posted after the user and role are set, so listeners read the new user.
        PrepatationEvent event = new PrepatationEvent();
        event.userInfoChanged = true;
        EventCenter.getInstance().post(event);
        //保存token和ruankuid
        if (!TextUtil.isEmpty(tokenId))
            defaultMMKV.encode("talretix_login_tokenId", tokenId);

        // The teacher id is saved only together with a non-empty name, but "yiJiaJiaoYongHuID"
        // below is always overwritten, even with null.
        if (!TextUtil.isEmpty(ruankoUserName)) {
            defaultMMKV.encode("talretix_ruanko_user_name", ruankoUserName);
            defaultMMKV.encode("talretix_teacher_id", ruankoUserId);
        }
        //竖版教育的用户ID
        defaultMMKV.encode("yiJiaJiaoYongHuID", ruankoUserId);

        addJifen(info.getUserName());
    }

    private void addJifen(String userName) {

        // Event 153 is posted once before the request and again on its success, so listeners
        // refresh even when the award fails.
        EventBusBean bean = new EventBusBean(153, "");
        EventCenter.getInstance().post(bean);
        if (modle == null)
            modle = new AddJiFenModle();
        // The user name plus the fixed value "5"; the remaining fields are null.
        AddJiFenBean data = new AddJiFenBean(userName, "5", null, null, null);
        modle.addJifen(data).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel model) {
                EventBusBean bean = new EventBusBean(153, "");
                EventCenter.getInstance().post(bean);
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }
        });
    }

    //登录失败次数过多时锁定登录
    public boolean setLoginError() {
        // The counter counts wrong attempts: the first three raise it to 3 and return false. The
        // fourth finds 3, starts the 40-second lock, resets the counter and returns true. A
        // successful login through saveLoginState resets it as well.
        if (mmkv.decodeInt("loginErrorString", 0) >= 3) {
            getMRootView().loginErrorLock();
            mmkv.encode("logineErrorTime", new Date().getTime());
            mmkv.encode("loginErrorString", 0);
            return true;
        } else {
            mmkv.encode("loginErrorString", mmkv.decodeInt("loginErrorString", 0) + 1);
            return false;
        }
    }

    /**
     * Writes the session to the "loginstate" MMKV instance. Every call shown passes a null weixin
     * map, so the third-party block is skipped and "isAutoLogin" is always set to true.
     */
    private void saveLoginState(boolean isLogin, String userId, String pwd, String photo,
                                String called, Map<String, String> weixin, int shifouzhizheyouhu, int sanFangFangShiLeiXingSuoYin,
                                String yongHuMing, String shouJiHaoMa) {
        // This goes to the default-instance field before the local variable below shadows the name
        // with the "loginstate" store.
        if (isLogin) {
            mmkv.encode("loginErrorString", 0);
        }
        MMKV mmkv = MMKV.mmkvWithID("loginstate");
        mmkv.encode("islogin", isLogin);
        mmkv.encode("userId", userId);
        mmkv.encode("yongHuMing", yongHuMing);
        mmkv.encode("myPhoto", photo);
        mmkv.encode("called", called);
        mmkv.encode("phone", shouJiHaoMa);
        mmkv.encode("isAutoLogin", true);
        if (weixin != null) {
            mmkv.encode("id", weixin.get("id"));
            mmkv.encode("diSanFangLeiXing", sanFangFangShiLeiXingSuoYin);
            mmkv.encode("niCheng", weixin.get("screen_name"));
            mmkv.encode("xingBie", weixin.get("gender").equals("M") ? 1 : 0);
            mmkv.encode("touXiang", weixin.get("userImg"));
            mmkv.encode("unionId", weixin.get("unionId"));
            mmkv.encode("access_token", weixin.get("access_token"));
        }

        mmkv.encode("loginway", shifouzhizheyouhu);
        // The password is encrypted with MyApplication.seed. If encryption throws, the error is
        // only printed and the earlier "pwd" value stays.
        try {
            mmkv.encode("pwd", AESEncryptor.encrypt(MyApplication.seed,
                    pwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes an existing teacher record instead of building one, and the role comes from its type.
     * It also stores the one-hour LoginBean as JSON and in MyApplication. Both info and loginBean
     * must be non-null.
     */
    private void setLoingInfo(com.talretix.preparationtools.entity.LoginBean loginBean, LaoShiInfo info, String pwd, String tokenId, String ruankoUserName, String ruankoUserId) {

        Constants.XIAO_ER_ID = info.getBeiKeXiaoErId();
        String yongHuMing = info.getYongHuMing();
        // Copies yongHuId into userId when the record has no userId, so later readers of userId
        // still find an id.
        if (TextUtil.isEmpty(info.getUserId())) {
            info.setUserId(info.getYongHuId());
        }
        // 保存登录状态
        saveLoginState(true, info.getYongHuId(), pwd, info.getTouXiang(), info.getNiCheng(), null, 4, -1, yongHuMing, info.getShouJiHaoMa());
        // 保存用户信息
        MyApplication.getInstance().setUser(info);

        MMKV defaultMMKV = MMKV.defaultMMKV();
        // Unlike the other overload, this replaces the whole account history with the one phone
        // instead of appending to it.
        if (!"".contains(info.getShouJiHaoMa())) {
            defaultMMKV.encode("account", info.getShouJiHaoMa() + " ");
        }
        MyApplication.getInstance();
        MyApplication.CUSTOM_ROLE = info.getLeiXing();
        if (getMRootView() != null)
            getMRootView().loginHuanXin();
        PrepatationEvent event = new PrepatationEvent();
        event.userInfoChanged = true;
        EventCenter.getInstance().post(event);
        if (!TextUtil.isEmpty(tokenId))
            defaultMMKV.encode("talretix_login_tokenId", tokenId);

        if (!TextUtil.isEmpty(ruankoUserName)) {
            defaultMMKV.encode("talretix_ruanko_user_name", ruankoUserName);
            defaultMMKV.encode("talretix_teacher_id", ruankoUserId);
        }
        // The JSON goes to MMKV, while MyApplication gets both the object and its toString form.
        defaultMMKV.encode("loginBeanStr", JSON.toJSONString(loginBean));
        MyApplication.getInstance().setLoginBean(loginBean);
        MyApplication.getInstance().setLoginBeanStr(loginBean.toString());

        if (!TextUtil.isEmpty(loginBean.getYonghuId()))
            defaultMMKV.encode("yiJiaJiaoYongHuID", loginBean.getYonghuId());

        // Awards points under the record's user name, the same way as the other overload.
        addJifen(info.getUserName());
    }


}
