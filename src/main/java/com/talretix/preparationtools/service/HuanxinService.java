/*
 * Runs a one-shot login of the current user to the Hyphenate chat server and reports the outcome
 * in three ways: the static LoginState, an EasemobEvent posted on EventBus, and a result code sent
 * to an optional ResultReceiver taken from the start intent. onStartCommand stores that receiver,
 * marks the state as logging in and calls loginHuanxin. The SDK callbacks, or the no-user path,
 * then set the final state, report it and stop the service. On Android 8.0 and later it runs in
 * the foreground, and bound clients reach the instance through HuanxinServiceBinder.
 */
package com.talretix.preparationtools.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult2;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.event.EasemobEvent;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.TextUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HuanxinService extends Service {

    private static final String TAG = HuanxinService.class.getSimpleName();
    private HuanxinServiceBinder mBinder = new HuanxinServiceBinder();
    /**
     * Shared by the whole process. It starts as LoginFailed, becomes Logining on each start
     * command, and becomes LoginSucceed or LoginFailed when the login path finishes.
     */
    public static RESULT LoginState = RESULT.LoginFailed;
    public static final String LOGIN_RESULT = "LOGIN_RESULT";
    public static final String MESSAGE = "MESSAGE";
    /**
     * Result codes sent to the receiver. With FAILED the bundle carries error text under MESSAGE.
     */
    public static final int FAILED = 101;
    public static final int SUCCEED = 100;
    /**
     * Replaced on every start command and may be null, in which case no result is sent.
     */
    private ResultReceiver receiver;
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8.0 a started service must enter the foreground. It uses channel
        // "service_01" with notification id 5, while LoadIndexPicService uses the same channel
        // with id 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0适配
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("service_01", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
            startForeground(5, new Notification.Builder(getApplicationContext(), "service_01").build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action=intent.getAction();
        CLog.i(TAG,"onStartCommand");
        receiver = intent.getParcelableExtra("OnActionListener");
        LoginState = RESULT.Logining;
        loginHuanxin();
        // Not sticky, so if the process is killed the login is not retried until someone starts
        // the service again.
        return START_NOT_STICKY;
    }

    /**
     * 登陆环信
     */
    private void loginHuanxin() {
        CLog.i(TAG,"*****************登陆环信*****************");
        // With no cached user, or an empty user name, the service reports FAILED with "no user"
        // and stops without calling the SDK.
        if (MyApplication.getInstance().getUser_2() == null) {
            onNoUserToLogin();
            return;
        }
        final String userid = MyApplication.getInstance().getUser_2().getYongHuMing();
        if (!TextUtil.isEmpty(userid)) {
            // 调用sdk登陆方法登陆聊天服务器
            EMClient.getInstance().login(userid, "123456", new EMCallBack() {
                @Override
                public void onSuccess() {
                    // The state is set before the post-login steps. If any of those steps throws,
                    // the catch below sets it back to LoginFailed.
                    LoginState=RESULT.LoginSucceed;
                    MyApplication.getInstance();
                    MyApplication.getInstance().setUserName(userid);
                    try {
                        // A false return is only logged and does not fail the login. A null
                        // currentUserNick would throw and take the failure path.
                        boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                                MyApplication.currentUserNick.trim());
                        if (!updatenick) {
                            Log.e("LoginActivity", "update current user nick fail");
                        }
                        MyApplication.HuanXinLoginOk = true;
                        // Groups and conversations are loaded before success is announced, so
                        // event subscribers and the receiver see them already loaded.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        LaoShiInfo laoShiInfo = MyApplication.getInstance().getUser_2();
                        // getUser_2 is read again here. If it has become null, the resulting
                        // exception turns this login into a failure.
                        EaseUserUtils.setUser(EMClient.getInstance().getCurrentUser(), laoShiInfo.getNiCheng(), laoShiInfo.getTouXiang());
                        EventBus.getDefault().post(new EasemobEvent(true));
                        if (receiver != null) {
                            Bundle bundle = new Bundle();
                            receiver.send(SUCCEED, bundle);
                        }
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CLog.i(TAG,"*****************登陆环信Exception*****************");
                        LoginState = RESULT.LoginFailed;
                        EventBus.getDefault().post(new EasemobEvent(false));
                        if (receiver != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(MESSAGE, e.toString());
                            receiver.send(FAILED, bundle);
                        }
                        stopSelf();
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                    CLog.i(TAG,"*****************登陆环信onProgress*****************");
                }

                // Only the message text reaches the receiver. The numeric error code is logged but
                // not sent.
                @Override
                public void onError(int code, String message) {
                    CLog.i(TAG,"*****************登陆环信onError*****************");
                    EventBus.getDefault().post(new EasemobEvent(false));
                    LoginState = RESULT.LoginFailed;
                    Log.e(TAG, "onError: " + code);
                    Log.e(TAG, "onError: " + message);
                    if (receiver != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(MESSAGE, message);
                        receiver.send(FAILED, bundle);
                    }
                    stopSelf();
                }
            });
        } else {
            onNoUserToLogin();
        }
    }

    /**
     * Fails the login without contacting the server and ends the service, the same way the error
     * callback does.
     */
    private void onNoUserToLogin() {
        LoginState = RESULT.LoginFailed;
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(MESSAGE, "no user");
            receiver.send(FAILED, bundle);
        }
        stopSelf();
    }

    /**
     * Requests the group list through EasemobModel and parses the JSON into
     * HuoQuQunLieBiaoResult2. When the code is "1", each group's QunId is copied into its username
     * and group id, and MingCheng into its group name. Each group is also marked non-public, no
     * invites and not members-only. A null code would throw at the equals call.
     */
    private void huoQuQunLieBiao() {
        EasemobModel easemobModel = new EasemobModel(1);
        final List<GroupInfo> grouplist = new ArrayList<>();
        easemobModel.huoQuQunLieBiao(new MCacheRequest<BaseInfo>() {
            @Override
            public BaseInfo processOriginDataFromServer(JsonData data) {
                return JSON.parseObject(data.toString(), HuoQuQunLieBiaoResult2.class);
            }

            @Override
            public void onRequestSuccess(BaseInfo result) {
                if (result.getCode().equals("1")) {
                    HuoQuQunLieBiaoResult2 baseInfo = (HuoQuQunLieBiaoResult2) result;
                    List<GroupInfo> list = baseInfo.getList();
                    for (int i = 0; i < list.size(); i++) {
                        GroupInfo groupInfo = list.get(i);
                        groupInfo.setUsername(groupInfo.getQunId());
                        groupInfo.setPublic(false);
                        groupInfo.setAllowInvites(false);
                        groupInfo.setGroupId(groupInfo.getQunId());
                        groupInfo.setGroupName(groupInfo.getMingCheng());
                        groupInfo.setMembersOnly(false);
                        groupInfo.setTouXiang(groupInfo.getTouXiang());
                    }
                    grouplist.addAll(baseInfo.getList());

                }


            }

            // Request failures are ignored.
            @Override
            public void onRequestFail(FailData failData) {

            }
        });
    }

    public String getStringById(int id) {
        return this.getResources().getString(id);
    }

    /**
     * Orders users by the first character of their header, upper-cased in the default locale. Null
     * or blank headers sort first. For example, headers "b", "A" and "" sort as "", "A", "b". Only
     * one character is compared, so "Ab" and "Aa" count as equal.
     */
    @SuppressLint("DefaultLocale")
    public class PinyinComparator implements Comparator<User> {
        @SuppressLint("DefaultLocale")
        @Override
        public int compare(User o1, User o2) {
            String id = o1.getHeader();
            String id2 = o2.getHeader();
            if (isEmpty(id) && isEmpty(id2)) {
                return 0;
            }
            if (isEmpty(id)) {
                return -1;
            }

            if (isEmpty(id2)) {
                return 1;
            }

            String initial1 = "";
            String initial2 = "";
            try {
                // A header with a leading space, such as " b", passes the blank check but yields "
                // ", which sorts before letters.
                initial1 = o1.getHeader().toUpperCase().substring(0, 1);
                initial2 = o2.getHeader().toUpperCase().substring(0, 1);
            } catch (Exception e) {

                System.out.println("某个str为" + "\" \"" + " 空");
            }
            return initial1.compareTo(initial2);
        }

        private boolean isEmpty(String str) {
            return str == null || "".equals(str.trim());
        }
    }


    /**
     * Lets a bound client call methods on the running service instance directly.
     */
    public class HuanxinServiceBinder extends Binder {
        public HuanxinService getService() {
            return HuanxinService.this;
        }
    }

    public enum RESULT {
        LoginSucceed, Logining, LoginFailed
    }
}
