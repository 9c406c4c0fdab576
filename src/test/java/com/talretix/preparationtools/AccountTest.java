/*
 * Drives the account screens under Robolectric against StubServer on the loopback address: each
 * test builds activities, types into fields, clicks views, then checks toasts, dialogs, started
 * intents and what the server recorded. reply and stub fetch JSON over HTTP; the __stub routes
 * hand out the issued SMS and image codes, expire a code, list requests and feedback, and track QR
 * login states, while the gateway routes show the stored teacher, bindings and notice settings.
 * Screens are chained by building each next activity from the intent the previous one started, and
 * results are handed back with receiveResult. waitFor, tap and nextStarted are inherited.
 */
package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talretix.preparationtools.activity.ActivityLearningPeriod;
import com.talretix.preparationtools.activity.ActivityPeriod;
import com.talretix.preparationtools.activity.Activity_AboutUs;
import com.talretix.preparationtools.activity.Activity_Advice;
import com.talretix.preparationtools.activity.Activity_ChangePassWord;
import com.talretix.preparationtools.activity.Activity_Change_Email;
import com.talretix.preparationtools.activity.Activity_Change_Phone;
import com.talretix.preparationtools.activity.Activity_FVericode;
import com.talretix.preparationtools.activity.Activity_ForgetPD;
import com.talretix.preparationtools.activity.Activity_NotiSetting;
import com.talretix.preparationtools.activity.Activity_PhoneFind;
import com.talretix.preparationtools.activity.Activity_PhoneFindV2;
import com.talretix.preparationtools.activity.Activity_Regist;
import com.talretix.preparationtools.activity.Activity_Res;
import com.talretix.preparationtools.activity.Activity_SetPd;
import com.talretix.preparationtools.activity.Activity_Setting;
import com.talretix.preparationtools.activity.Activity_Subject_New;
import com.talretix.preparationtools.activity.Activity_Third_Bind;
import com.talretix.preparationtools.activity.IndexActivity;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity._QRLogin_Activity;
import com.talretix.preparationtools.activity.Activity_isChangeMailOrPhone;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.service.LoadBaseDataService;
import com.talretix.preparationtools.utils.Dictionary;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

/** Code login, registration, recovery, period and subject, settings, bindings, QR login, notices. */
public class AccountTest extends AppTestBase {

    // ---- helpers ----

    /** A stand-in server route's data (the __stub routes a run reads codes and states from). */
    static JsonElement stub(String path) {
        // JsonObject.get returns null when the reply has no data member, so a caller that chains
        // getAsString would then fail with a NullPointerException.
        return reply(path).get("data");
    }

    static JsonObject reply(String path) {
        try {
            // A plain GET with no timeout set; a status of 400 or more makes getInputStream throw,
            // and the catch below turns that into an AssertionError that fails the test.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                // The whole body is read as UTF-8 and must be a JSON object; an array or a
                // primitive at the top level throws IllegalStateException, which is also turned
                // into an AssertionError.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The requests (method, scheme, host, path and query string) the stand-in server has served since the last reset. */
    static String requestLines() {
        // Tests search this text for parameter names such as "miMa=" to prove that passwords never
        // appear in a URL.
        return stub("/__stub/requests").getAsString();
    }

    static JsonObject teacher(String userName) {
        // The teacher record as the server stores it, keyed by user name; tests read teacherName,
        // sectionStr, subjectStr and id from it.
        return stub("/marketGateway/wdteacher/v1/teacher/" + userName).getAsJsonObject();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, postCreate and resume and makes it
        // visible, so its views exist before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        // Checks that the started intent names the expected class before any activity is built
        // from it, so a wrong screen fails here with both class names.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    static void toast(String text) {
        // Any toast shown since the last reset: a later one (a code sent, a countdown) may follow it.
        waitFor(() -> ShadowToast.showedToast(text));
        // Clearing the recorded toasts keeps a later toast() call from matching this same toast
        // again.
        ShadowToast.reset();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static MainActivity loggedIn(String phone, String password) {
        // The home tab's pictures: the loader's provider, which the system installs from the library's manifest.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Unlike startNext, the intent's target is not checked here: MainActivity is built from
        // whatever intent the login screen started.
        return start(MainActivity.class, nextStarted(StartTest.login(phone, password)));
    }

    /** Runs the dictionary loading that the launcher starts (after the first-run consent). */
    static void loadDictionary() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent dialog appears only on a first run, so the click is skipped when no dialog
        // is showing.
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_sure).performClick();
        }
        Intent service = shadowOf(index.getApplication()).getNextStartedService();
        // Fails unless the launcher's next started service is LoadBaseDataService.
        assertEquals(LoadBaseDataService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is created and
        // onStartCommand is called with flags 0 and start id 1.
        Robolectric.buildService(LoadBaseDataService.class, service).create().startCommand(0, 1);
        // A dictionary with more than one period entry is taken as the sign that the loading has
        // finished.
        waitFor(() -> Dictionary.XUE_DUAN.length > 1);
    }

    static void clickItem(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched with equals against the text, so this works only for adapters
            // whose items equal their shown strings.
            if (text.equals(list.getAdapter().getItem(i))) {
                // The row passed in is built fresh by getView with no view to reuse, and position
                // and id are both i; the ListView's item click listener gets them.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Reached only when no adapter item equals the text.
        throw new AssertionError("no item " + text);
    }

    /** The showing dialog that holds the view id (not a progress dialog shown meanwhile). */
    static Dialog latestDialog(int id) {
        // A progress dialog shown in the meantime becomes the latest dialog without the id, so the
        // wait goes on until the dialog holding the id is the latest one and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    // ---- SMS code login with the image captcha ----

    private static LoginActivity askLoginCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the login screen to code login before the phone number is typed.
        tap(login.findViewById(R.id.rl_login_yanzheng_code));
        type(login, R.id.ed_user, phone);
        // Asking for a code first brings up the image captcha dialog that callers fill in.
        tap(login.findViewById(R.id.tv_vresend));
        return login;
    }

    @Test
    public void smsCodeLoginAfterImageCodeReachesMain() {
        LoginActivity login = askLoginCode("13800000001");
        // The captcha dialog is recognised by its input field.
        Dialog captcha = latestDialog(R.id.dialoge_et_tape_name);
        String image = stub("/__stub/account/imagecode/13800000001").getAsString();
        ((EditText) captcha.findViewById(R.id.dialoge_et_tape_name)).setText(image);
        captcha.findViewById(R.id.dialog_del_friend_sure).performClick();
        // The SMS code exists only after the captcha has been accepted, so the test waits until
        // the server has issued one for this number.
        waitFor(() -> StubServer.lastCode("13800000001") != null);

        // Always types a code that differs from the issued one: "111111" if the issued code is
        // "000000", else "000000".
        type(login, R.id.ed_pwd, "000000".equals(StubServer.lastCode("13800000001")) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        toast("验证码错误");
        // The second attempt uses the real code, and login goes on to MainActivity.
        type(login, R.id.ed_pwd, StubServer.lastCode("13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /** A number typed key by key, which the field shows as "138 0000 0001", gets a code and logs in with it. */
    @Test
    public void smsCodeLoginWithTheNumberTypedKeyByKey() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.rl_login_yanzheng_code));
        EditText user = login.findViewById(R.id.ed_user);
        for (char key : "13800000001".toCharArray()) {
            // Appending one character at a time lets the field's text listeners react to each key,
            // as they would to typing.
            user.append(String.valueOf(key));
        }
        assertEquals("138 0000 0001", user.getText().toString());
        // The send button must be enabled while the field holds the spaced text.
        assertTrue(login.findViewById(R.id.tv_vresend).isEnabled());
        tap(login.findViewById(R.id.tv_vresend));
        Dialog captcha = latestDialog(R.id.dialoge_et_tape_name);
        ((EditText) captcha.findViewById(R.id.dialoge_et_tape_name)).setText(stub("/__stub/account/imagecode/13800000001").getAsString());
        captcha.findViewById(R.id.dialog_del_friend_sure).performClick();
        // The code is looked up under the digits alone, so the spaces never reach the server's
        // key.
        waitFor(() -> StubServer.lastCode("13800000001") != null);

        type(login, R.id.ed_pwd, StubServer.lastCode("13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void codeForUnregisteredPhoneShowsServerMessage() {
        askLoginCode("13900000000");
        // The refusal comes from the server as a toast; the request for an image code is not
        // needed to get it.
        toast("该手机号未注册，请先注册");
    }

    // ---- QQ / WeChat / Weibo sign-in (stand-ins: cancelled, not installed) ----

    @Test
    public void thirdPartySignInAnswersCancelledOrNotInstalled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_qq_login).performClick();
        toast("授权取消");
        login.findViewById(R.id.iv_wx_login).performClick();
        // Each of the three sign-in buttons answers with its own toast.
        toast("您还未安装微信");
        login.findViewById(R.id.iv_wb_login).performClick();
        toast("取消授权");
        // None of the three taps opened another screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    /** What the QQ and Weibo callbacks do with the profile they get: LoginActivity.loginForThird(map, type). */
    private static void signInWith(LoginActivity login, String id, String nickName, int type) throws Exception {
        java.util.Map<String, String> profile = new java.util.HashMap<>();
        // The keys match what loginForThird reads from the profile map; the gender "M" later shows
        // up as the sex extra "1".
        profile.put("id", id);
        profile.put("screen_name", nickName);
        profile.put("gender", "M");
        profile.put("userImg", "http://img.example.com/" + id + ".png");
        // loginForThird is private, so it is reached through reflection; any exception it throws
        // comes out wrapped in InvocationTargetException and fails the test.
        java.lang.reflect.Method loginForThird = LoginActivity.class.getDeclaredMethod("loginForThird", java.util.Map.class, int.class);
        loginForThird.setAccessible(true);
        loginForThird.invoke(login, profile, type);
    }

    @Test
    public void thirdPartyAccountSignsInOnceBoundAndUnknownOneBindsAPhoneFirst() throws Exception {
        // zhanglaoshi's QQ account is bound: it signs in as him.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Type 2 is the QQ sign-in; this id is already bound on the server.
        signInWith(login, "QQOPENID100001", "张老师", 2);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The signed-in user is read from the application singleton.
        assertEquals("zhanglaoshi", MyApplication.getInstance().getUser_2().getYongHuMing());

        // An unknown Weibo account (type 4) is sent to registration to bind a phone, its profile passed along.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInWith(login, "WB777", "微博老师", 4);
        Intent bindIntent = nextStarted(login);
        assertEquals(Activity_Regist.class.getName(), bindIntent.getComponent().getClassName());
        // The profile is carried in the intent: the external id, the sex code taken from gender,
        // the nickname and the sign-in type.
        assertEquals("WB777", bindIntent.getStringExtra("yingSheId"));
        assertEquals("1", bindIntent.getStringExtra("sex"));
        assertEquals("微博老师", bindIntent.getStringExtra("niCheng"));
        assertEquals(4, bindIntent.getIntExtra("diSangFangType", 0));
        // The registration screen loads pictures, so the loader's provider must exist before it is
        // built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Activity_Regist regist = start(Activity_Regist.class, bindIntent);
        // The right image code is used, so the server issues an SMS code for the new number.
        askRegistrationCode(regist, "13800000011", true);
        waitFor(() -> StubServer.lastCode("13800000011") != null);
        fillRegistration(regist, StubServer.lastCode("13800000011"), "abc123");
        waitFor(regist::isFinishing);
        // The new teacher's name comes from the Weibo nickname, not from anything typed on the
        // registration screen.
        assertEquals("微博老师", teacher("13800000011").get("teacherName").getAsString());
        // The bindings screen lists it as the Weibo account (its type 3 there).
        JsonObject sina = reply("/marketGateway/huoQuYongHuBindXingXiById?yongHuId=" + teacher("13800000011").get("id").getAsString())
                .getAsJsonArray("bindinfo").get(4).getAsJsonObject();
        // Element 4 of bindinfo is the entry the test expects for Weibo, with type "sina" and the
        // external id as its data.
        assertEquals("sina", sina.get("type").getAsString());
        assertEquals("WB777", sina.get("data").getAsString());

        // Now bound: the same Weibo account signs in as the new user (no period yet, so it picks one),
        // while the same id from QQ is still unknown.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInWith(login, "WB777", "微博老师", 4);
        // The newly bound account has no learning period yet, so sign-in goes on to the period
        // screen instead of MainActivity.
        assertEquals(ActivityPeriod.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("13800000011", MyApplication.getInstance().getUser_2().getYongHuMing());
        // The avatar stored for the user is the userImg value from the sign-in profile.
        assertEquals("http://img.example.com/WB777.png", MyApplication.getInstance().getUser_2().getTouXiang());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInWith(login, "WB777", "微博老师", 2);
        // The binding is kept per sign-in type: the same id under type 2 is unknown, so
        // registration opens again.
        assertEquals(Activity_Regist.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    // ---- register by phone code, then pick period and subject ----

    private static Activity_Regist openRegistration(LoginActivity login) {
        // The picture loader's provider, which the system installs from the library's manifest.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The register button on the login screen opens the registration screen; startNext checks
        // that.
        login.findViewById(R.id.btn_register).performClick();
        return startNext(login, Activity_Regist.class);
    }

    /** Asks for a registration code for phone through the captcha dialog; returns the dialog. */
    private static Dialog askRegistrationCode(Activity_Regist regist, String phone, boolean rightImageCode) {
        type(regist, R.id.ed_phone, phone);
        regist.findViewById(R.id.btn_phone).performClick();
        Dialog captcha = latestDialog(R.id.dialoge_et_tape_name);
        // Waits until the route's data is a JSON primitive, that is, until the server holds an
        // image code for this phone.
        waitFor(() -> stub("/__stub/account/imagecode/" + phone).isJsonPrimitive());
        String image = stub("/__stub/account/imagecode/" + phone).getAsString();
        ((EditText) captcha.findViewById(R.id.dialoge_et_tape_name)).setText(rightImageCode ? image : image + "x");
        captcha.findViewById(R.id.dialog_del_friend_sure).performClick();
        return captcha;
    }

    private static void fillRegistration(Activity_Regist regist, String code, String password) {
        type(regist, R.id.ed_code, code);
        type(regist, R.id.ed_password, password);
        type(regist, R.id.ed_sure_password, password);
        ((CheckBox) regist.findViewById(R.id.checkbox)).setChecked(true);
        regist.findViewById(R.id.tv_reg).performClick();
    }

    @Test
    public void newPhoneRegistersLogsInAndStoresPeriodAndSubject() throws Exception {
        // Loads the dictionary first so that the period list has its entries.
        loadDictionary();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity_Regist regist = openRegistration(login);
        askRegistrationCode(regist, "13800000009", true);
        waitFor(() -> StubServer.lastCode("13800000009") != null);
        fillRegistration(regist, StubServer.lastCode("13800000009"), "abc123");
        waitFor(regist::isFinishing);
        // Each activity is built separately, so the registration result is handed back to the
        // login screen with receiveResult.
        shadowOf(login).receiveResult(new Intent(login, Activity_Regist.class),
                shadowOf(regist).getResultCode(), shadowOf(regist).getResultIntent());

        ActivityPeriod period = startNext(login, ActivityPeriod.class);
        assertEquals("13800000009", MyApplication.getInstance().getUser_2().getYongHuMing());
        // "初中" is picked by its item text; the period screen then starts the subject screen.
        clickItem(period.findViewById(R.id.lv_degree), "初中");
        Intent subjectIntent = nextStarted(period);
        ActivityController<Activity_Subject_New> subjectRun = Robolectric.buildActivity(Activity_Subject_New.class, subjectIntent).setup();
        Activity_Subject_New subject = subjectRun.get();
        // The private field data1 is read through reflection; it stays null until the subject
        // screen's data has arrived, so the test waits before clicking.
        java.lang.reflect.Field teacher = Activity_Subject_New.class.getDeclaredField("data1");
        teacher.setAccessible(true);
        waitFor(() -> {
            try {
                return teacher.get(subject) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        clickItem(subject.findViewById(R.id.lv_sub), "数学");
        subject.findViewById(R.id.tv_save_subject).performClick();
        waitFor(subject::isFinishing);

        // The server stores the chosen period and subject by name on the teacher record.
        assertEquals("初中", teacher("13800000009").get("sectionStr").getAsString());
        assertEquals("数学", teacher("13800000009").get("subjectStr").getAsString());
        // The local user keeps the subject as a number: 2 for "数学".
        assertEquals(Integer.valueOf(2), MyApplication.getInstance().getUser_2().getXueKe());
        // Feeding RESULT_OK back from the subject screen makes the period screen finish, and the
        // same result to the login screen opens MainActivity.
        shadowOf(period).receiveResult(subjectIntent, Activity.RESULT_OK, null);
        assertTrue(period.isFinishing());
        shadowOf(login).receiveResult(new Intent(login, ActivityPeriod.class), Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // The next login finds the period and subject stored and goes straight to the home screen.
        assertEquals(MainActivity.class.getName(), nextStarted(StartTest.login("13800000009", "abc123")).getComponent().getClassName());
    }

    @Test
    public void registrationRefusesWrongImageCodeWrongOrExpiredSmsCodeAndKnownPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A wrong image code is refused with a toast before any SMS code is issued.
        askRegistrationCode(openRegistration(login), "13800000007", false);
        toast("图形验证码错误");
        Activity_Regist regist = openRegistration(login);
        askRegistrationCode(regist, "13800000008", true);
        waitFor(() -> StubServer.lastCode("13800000008") != null);
        String code = StubServer.lastCode("13800000008");
        // Uses a code that differs from the issued one, the same way as in the code login test.
        fillRegistration(regist, code.equals("000000") ? "111111" : "000000", "abc123");
        toast("验证码错误");
        // Expires the issued code on the server; the reply is not used.
        stub("/__stub/account/expire/13800000008");
        // tv_reg is made clickable again before the second submission.
        regist.findViewById(R.id.tv_reg).setClickable(true);
        // The same code that was right before is now refused as expired.
        fillRegistration(regist, code, "abc123");
        toast("验证码已过期，请重新获取");

        // A number that is already registered is refused when the code is asked for.
        askRegistrationCode(openRegistration(login), "13800000001", true);
        toast("该手机号已注册");
    }

    // ---- recover the password ----

    private static Activity_FVericode askRecoveryCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The path goes login, forgotten password, recovery by phone, phone entry and then code
        // check; startNext checks each step's target.
        login.findViewById(R.id.btn_forgetpwd).performClick();
        Activity_ForgetPD forget = startNext(login, Activity_ForgetPD.class);
        forget.findViewById(R.id.rl_findbyphone).performClick();
        Activity_PhoneFind find = startNext(forget, Activity_PhoneFind.class);
        type(find, R.id.ed_findhint, phone);
        find.findViewById(R.id.rl_phone_next).performClick();
        return startNext(find, Activity_FVericode.class);
    }

    @Test
    public void recoveredPasswordReplacesTheOldOne() {
        Activity_FVericode verify = askRecoveryCode("13800000001");
        // Read at once with no wait: by the time the code screen has been built, the server has
        // issued the code.
        String code = StubServer.lastCode("13800000001");
        type(verify, R.id.ed_vercode, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.rl_ver_next).performClick();
        toast("验证码错误");
        type(verify, R.id.ed_vercode, code);
        verify.findViewById(R.id.rl_ver_next).performClick();
        Activity_SetPd setPd = startNext(verify, Activity_SetPd.class);
        type(setPd, R.id.ed_pd1, "newpass1");
        type(setPd, R.id.ed_pd2, "newpass1");
        setPd.findViewById(R.id.rl_pd_com).performClick();
        // Setting the new password returns to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(setPd).getComponent().getClassName());
        // The new password never appears as a URL parameter.
        assertFalse(requestLines().contains("xinMiMa="));

        // The old password is refused once the new one has been set.
        StartTest.login("13800000001", "123456");
        toast("用户名或密码错误");
        assertEquals(MainActivity.class.getName(), nextStarted(StartTest.login("13800000001", "newpass1")).getComponent().getClassName());
    }

    @Test
    public void phoneFindV2SetsTheNewPassword() {
        Activity_PhoneFindV2 find = Robolectric.buildActivity(Activity_PhoneFindV2.class).setup().get();
        // On this screen ed_vercode takes the phone number and ed_yanzhengma the code.
        type(find, R.id.ed_vercode, "13800000001");
        find.findViewById(R.id.tv_getAuthCode).performClick();
        toast("验证获取成功");
        type(find, R.id.ed_yanzhengma, StubServer.lastCode("13800000001"));
        type(find, R.id.ed_news_password, "newpass2");
        find.findViewById(R.id.submit).performClick();
        // A dialog that is no longer showing means the submission has finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted(StartTest.login("13800000001", "newpass2")).getComponent().getClassName());
    }

    @Test
    public void recoveryRefusesExpiredCodeAndUnknownPhone() {
        Activity_FVericode verify = askRecoveryCode("13800000002");
        // Expires the code before it is typed, so even the right code is refused.
        stub("/__stub/account/expire/13800000002");
        type(verify, R.id.ed_vercode, StubServer.lastCode("13800000002"));
        verify.findViewById(R.id.rl_ver_next).performClick();
        toast("验证码已过期，请重新获取");
        // No further screen opens after the refusal.
        assertEquals(null, shadowOf(verify).peekNextStartedActivity());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Built straight from an intent, without going through the forgotten-password screens.
        Activity_PhoneFind find = start(Activity_PhoneFind.class, new Intent(login, Activity_PhoneFind.class));
        type(find, R.id.ed_findhint, "13900000000");
        find.findViewById(R.id.rl_phone_next).performClick();
        // An unknown phone gets a dialog instead of the code screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(find).peekNextStartedActivity());
    }

    // ---- switch the learning period ----

    public static class PeriodEvents {
        /**
         * Stays null until a "xueduanValue" event arrives.
         */
        public Integer value;

        /**
         * The bus calls this by its onEvent name for every EventBusBean it posts; only the period
         * message is recorded.
         */
        public void onEvent(EventBusBean event) {
            if ("xueduanValue".equals(event.getEventMessage())) {
                value = event.getEventCode();
            }
        }
    }

    @Test
    public void learningPeriodTapPublishesTheChosenPeriod() {
        loadDictionary();
        MainActivity main = loggedIn("13800000001", "123456");
        PeriodEvents events = new PeriodEvents();
        EventBus.getDefault().register(events);
        try {
            ActivityLearningPeriod period = start(ActivityLearningPeriod.class, new Intent(main, ActivityLearningPeriod.class)
                    .putExtra("userId", "100001").putExtra("xueduan", 2));
            RecyclerView grid = period.findViewById(R.id.recycler_view_xueduan);
            // The grid shows three periods.
            assertEquals(3, grid.getAdapter().getItemCount());
            // Waits until the third row has been laid out and bound, so it can be tapped.
            waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
            RecyclerView.ViewHolder high = grid.findViewHolderForAdapterPosition(2);
            assertEquals("高中", ((TextView) high.itemView.findViewById(R.id.tv_xueduan_name)).getText().toString());
            tap(high.itemView);
            // Tapping the row at adapter position 2 ("高中") publishes 3, one more than its
            // position, and the screen closes.
            assertEquals(Integer.valueOf(3), events.value);
            assertTrue(period.isFinishing());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the default bus, which later tests also use.
            EventBus.getDefault().unregister(events);
        }
    }

    // ---- settings, log out, change password ----

    @Test
    public void settingsLogOutBackToLogin() {
        MainActivity main = loggedIn("13800000001", "123456");
        Activity_Setting setting = start(Activity_Setting.class, new Intent(main, Activity_Setting.class));
        // Logging out finishes the settings screen, clears the signed-in user, and makes
        // MainActivity start the login screen and finish.
        tap(setting.findViewById(R.id.btn_logout));
        waitFor(setting::isFinishing);
        assertEquals(null, MyApplication.getInstance().getUser_2());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        MainActivity main = loggedIn("13800000002", "654321");
        Activity_Setting setting = start(Activity_Setting.class, new Intent(main, Activity_Setting.class));
        tap(setting.findViewById(R.id.rl_changepd));
        Activity_ChangePassWord change = startNext(setting, Activity_ChangePassWord.class);
        // With the old password wrong, the server's refusal comes back as a toast.
        type(change, R.id.ed_oldpd, "wrong1");
        type(change, R.id.ed_newpd, "abc789");
        type(change, R.id.ed_surepd, "abc789");
        change.findViewById(R.id.rl_com_changepd).performClick();
        toast("原密码错误");
        // Only the confirmation is changed, so the second attempt fails on the mismatch.
        type(change, R.id.ed_surepd, "abc788");
        change.findViewById(R.id.rl_com_changepd).performClick();
        toast("两次密码不一样");
        // Both fields are corrected and the change succeeds.
        type(change, R.id.ed_oldpd, "654321");
        type(change, R.id.ed_surepd, "abc789");
        change.findViewById(R.id.rl_com_changepd).performClick();
        toast("修改成功");
        assertTrue(change.isFinishing());
        // Neither password goes into a URL.
        String lines = requestLines();
        // Neither the old nor the new password parameter name appears in any URL served.
        assertFalse(lines.contains("jiuMiMa=") || lines.contains("xinMiMa="));

        // The old password no longer works.
        StartTest.login("13800000002", "654321");
        toast("用户名或密码错误");
        // lilaoshi has no period yet, so a successful login goes on to pick one.
        assertEquals(ActivityPeriod.class.getName(), nextStarted(StartTest.login("13800000002", "abc789")).getComponent().getClassName());
    }

    // ---- bindings, phone and email ----

    private static void confirm() {
        // Clicks btn_2 in the showing dialog that has it; every binding change on this screen asks
        // for this confirmation first.
        latestDialog(R.id.btn_2).findViewById(R.id.btn_2).performClick();
    }

    @Test
    public void bindingsUnbindQqRefuseWechatAndBindEmail() {
        MainActivity main = loggedIn("13800000001", "123456");
        Activity_Third_Bind bind = start(Activity_Third_Bind.class, new Intent(main, Activity_Third_Bind.class));
        // A hidden QQ unbind label together with the phone shown means the bindings have loaded
        // and QQ is bound.
        waitFor(() -> bind.findViewById(R.id.tv_unbind_qq).getVisibility() == View.GONE
                && "13800000001".equals(((TextView) bind.findViewById(R.id.tv_binding_phone)).getText().toString()));

        tap(bind.findViewById(R.id.ll_qqtype));
        confirm();
        toast("解绑成功");
        // After unbinding, the QQ row shows its unbound label.
        waitFor(() -> bind.findViewById(R.id.tv_unbind_qq).getVisibility() == View.VISIBLE);

        tap(bind.findViewById(R.id.ll_wxtype));
        confirm();
        // The WeChat binding stops at the not-installed toast, and no screen opens.
        toast("您还未安装微信");

        tap(bind.findViewById(R.id.ll_mailtype));
        confirm();
        Activity_Change_Email email = startNext(bind, Activity_Change_Email.class);
        type(email, R.id.ed_email, "zhang@example.com");
        email.findViewById(R.id.tv_getcode).performClick();
        toast("验证码已发送");
        // Uses a code that differs from the one issued to the email address.
        type(email, R.id.ed_vercode, StubServer.lastCode("zhang@example.com").equals("000000") ? "111111" : "000000");
        email.findViewById(R.id.btn_sure).performClick();
        toast("验证码错误");
        type(email, R.id.ed_vercode, StubServer.lastCode("zhang@example.com"));
        email.findViewById(R.id.btn_sure).performClick();
        toast("绑定成功");
        assertTrue(email.isFinishing());
        // The new address is returned to the caller in the "NewEmail" extra.
        assertEquals("zhang@example.com", shadowOf(email).getResultIntent().getStringExtra("NewEmail"));

        Activity_Third_Bind reopened = start(Activity_Third_Bind.class, new Intent(main, Activity_Third_Bind.class));
        // A freshly opened bindings screen shows the new email, so the server kept it.
        waitFor(() -> "zhang@example.com".equals(((TextView) reopened.findViewById(R.id.tv_binding_youxiang)).getText().toString()));
    }

    @Test
    public void changingTheBoundPhoneRefusesATakenNumberAndSignsInWithTheNewOne() {
        MainActivity main = loggedIn("13800000001", "123456");
        Activity_Third_Bind bind = start(Activity_Third_Bind.class, new Intent(main, Activity_Third_Bind.class));
        waitFor(() -> "13800000001".equals(((TextView) bind.findViewById(R.id.tv_binding_phone)).getText().toString()));
        tap(bind.findViewById(R.id.ll_phonetype));
        // After the confirmation, the phone row opens a screen that shows the current number,
        // passed in the "data" extra.
        confirm();
        Intent showIntent = nextStarted(bind);
        assertEquals("13800000001", showIntent.getStringExtra("data"));
        Activity_isChangeMailOrPhone show = start(Activity_isChangeMailOrPhone.class, showIntent);
        assertEquals("13800000001", ((TextView) show.findViewById(R.id.tv_phone_or_mail)).getText().toString());
        // The change button on that screen starts the phone change screen.
        show.findViewById(R.id.btn_change_phoneormail).performClick();
        Intent changeIntent = nextStarted(show);
        Activity_Change_Phone change = start(Activity_Change_Phone.class, changeIntent);

        type(change, R.id.ed_phone, "13800000002");
        change.findViewById(R.id.tv_getcode).performClick();
        // A number bound to another account is refused before any code is sent.
        toast("该手机号已被绑定");
        type(change, R.id.ed_phone, "13800000021");
        change.findViewById(R.id.tv_getcode).performClick();
        toast("验证码已发送");
        // Uses a code that differs from the one issued to the new number.
        type(change, R.id.ed_vercode, StubServer.lastCode("13800000021").equals("000000") ? "111111" : "000000");
        change.findViewById(R.id.btn_sure).performClick();
        toast("验证码错误");
        type(change, R.id.ed_vercode, StubServer.lastCode("13800000021"));
        change.findViewById(R.id.btn_sure).performClick();
        waitFor(change::isFinishing);
        // Handing the result back makes the display screen show the new number.
        shadowOf(show).receiveResult(changeIntent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("13800000021", ((TextView) show.findViewById(R.id.tv_phone_or_mail)).getText().toString());

        // The account now signs in only with the new number; the password is unchanged.
        StartTest.login("13800000001", "123456");
        toast("用户名或密码错误");
        assertEquals(MainActivity.class.getName(), nextStarted(StartTest.login("13800000021", "123456")).getComponent().getClassName());
    }

    // ---- scan a QR code to log in on the web ----

    private static _QRLogin_Activity scan(MainActivity main, String uuid) {
        // The "result" extra carries the scanned text as JSON: the uuid, expire false and
        // qrcode_login true.
        return start(_QRLogin_Activity.class, new Intent(main, _QRLogin_Activity.class)
                .putExtra("result", "{\"uuid\":\"" + uuid + "\",\"expire\":false,\"qrcode_login\":true}"));
    }

    @Test
    public void qrLoginConfirmsTheIssuedCode() {
        MainActivity main = loggedIn("13800000001", "123456");
        // A fresh QR code is issued on the server for each test.
        String uuid = stub("/__stub/account/qrlogin/new").getAsJsonObject().get("uuid").getAsString();
        _QRLogin_Activity qr = scan(main, uuid);
        // Opening the screen alone moves the code to the "scanned" state, recorded under the
        // signed-in user's name.
        waitFor(() -> "scanned".equals(stub("/__stub/account/qrlogin/" + uuid).getAsJsonObject().get("state").getAsString()));
        assertEquals("zhanglaoshi", stub("/__stub/account/qrlogin/" + uuid).getAsJsonObject().get("userName").getAsString());
        // Scanning does not send the password as a URL parameter.
        assertFalse(requestLines().contains("miMa="));
        qr.findViewById(R.id.login).performClick();
        waitFor(qr::isFinishing);
        JsonObject state = stub("/__stub/account/qrlogin/" + uuid).getAsJsonObject();
        assertEquals("confirmed", state.get("state").getAsString());
        // Confirming moves the state to "confirmed" and stores a token for the web side.
        assertTrue(state.has("tokenId"));

        // The same code cannot be used again, and an unknown one shows the server's message.
        _QRLogin_Activity again = scan(main, uuid);
        // A used code turns the login button into the back button.
        waitFor(() -> again.getString(R.string.back).equals(((TextView) again.findViewById(R.id.login)).getText().toString()));
        scan(main, "nosuchcode");
        // An unknown code shows the server's message in an alert dialog.
        assertEquals("二维码无效", ((TextView) latestDialog(R.id.alert_message).findViewById(R.id.alert_message)).getText().toString());
    }

    @Test
    public void qrLoginRefusedLeavesTheWebLoggedOut() {
        MainActivity main = loggedIn("13800000001", "123456");
        String uuid = stub("/__stub/account/qrlogin/new").getAsJsonObject().get("uuid").getAsString();
        _QRLogin_Activity qr = scan(main, uuid);
        waitFor(() -> "scanned".equals(stub("/__stub/account/qrlogin/" + uuid).getAsJsonObject().get("state").getAsString()));
        // The cancel button refuses the login.
        qr.findViewById(R.id.cancle).performClick();
        waitFor(qr::isFinishing);
        JsonObject state = stub("/__stub/account/qrlogin/" + uuid).getAsJsonObject();
        assertEquals("refused", state.get("state").getAsString());
        // A refused code gets no token.
        assertTrue(!state.has("tokenId"));
    }

    // ---- notification settings, feedback, about ----

    private static Activity_NotiSetting notices(MainActivity main) {
        ActivityController<Activity_NotiSetting> run = Robolectric.buildActivity(Activity_NotiSetting.class, new Intent(main, Activity_NotiSetting.class)).setup();
        Activity_NotiSetting n = run.get();
        // Text in tv_no means the settings have been loaded from the server.
        waitFor(() -> ((TextView) n.findViewById(R.id.tv_no)).getText().length() > 0);
        return n;
    }

    @Test
    public void notificationSettingsPersistAcrossRestart() {
        MainActivity main = loggedIn("13800000001", "123456");
        Activity_NotiSetting n = notices(main);
        assertEquals("全部通知", ((TextView) n.findViewById(R.id.tv_no)).getText().toString());
        // The chosen setting is shown on the 资源通知 row it belongs to.
        assertEquals(R.id.rl_resource_notisetting, ((View) n.findViewById(R.id.tv_no).getParent()).getId());
        // Tapping the switch stores 0 for jingBiaoTongZhiSheZhi on the server.
        n.findViewById(R.id.im_comset).performClick();
        waitFor(() -> reply("/marketGateway/huoQuTongZhiSheZhi?yongHuId=100001").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("jingBiaoTongZhiSheZhi").getAsInt() == 0);
        n.findViewById(R.id.rl_resource_notisetting).performClick();
        Activity_Res res = startNext(n, Activity_Res.class);
        ListView list = res.findViewById(R.id.lv_no);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("免费".equals(list.getAdapter().getItem(i))) {
                // Clicks the row view itself rather than going through performItemClick; every row
                // whose item is "免费" is clicked.
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        // Choosing an option closes the option list, and the settings screen then shows the
        // choice.
        assertTrue(res.isFinishing());
        waitFor(() -> "免费".equals(((TextView) n.findViewById(R.id.tv_no)).getText().toString()));
        n.finish();

        // A new login and a new settings screen read everything back from the server.
        Activity_NotiSetting restarted = notices(loggedIn("13800000001", "123456"));
        assertEquals("免费", ((TextView) restarted.findViewById(R.id.tv_no)).getText().toString());
        Object off = shadowOf(((android.widget.ImageView) restarted.findViewById(R.id.im_comset)).getDrawable()).getCreatedFromResId();
        // The switch is drawn from btn_switch11, matching the 0 stored earlier.
        assertEquals(R.drawable.btn_switch11, off);
    }

    /** A switch tapped twice before the server answers shows, once both answers are in, what the server keeps. */
    @Test
    public void switchTappedTwiceBeforeTheAnswerShowsWhatTheServerKeeps() {
        Activity_NotiSetting n = notices(loggedIn("13800000001", "123456"));
        android.widget.ImageView competitive = n.findViewById(R.id.im_comset);
        // Two taps in a row send two requests before either answer arrives.
        tap(competitive);
        tap(competitive);
        waitFor(() -> reply("/marketGateway/huoQuTongZhiSheZhi?yongHuId=100001").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("jingBiaoTongZhiSheZhi").getAsInt() == 0);
        long answered = System.currentTimeMillis() + 2000;
        // Waits a fixed 2000 ms of wall-clock time so that a later answer has time to arrive and
        // redraw the switch before the check.
        waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals(R.drawable.btn_switch11, shadowOf(competitive.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackReachesTheServerAndAboutShowsItsPage() {
        MainActivity main = loggedIn("13800000001", "123456");
        Activity_Advice advice = start(Activity_Advice.class, new Intent(main, Activity_Advice.class));
        advice.findViewById(R.id.rl_upadvice).performClick();
        // An empty feedback is refused on the screen with a toast.
        toast("请输入反馈内容");
        type(advice, R.id.ed_advice, "希望增加夜间模式");
        advice.findViewById(R.id.rl_upadvice).performClick();
        toast("反馈成功");
        assertTrue(advice.isFinishing());
        // The server records each feedback it receives; the first entry holds the user id and the
        // text sent.
        JsonObject sent = stub("/__stub/account/feedback").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("100001", sent.get("yongHuId").getAsString());
        assertEquals("希望增加夜间模式", sent.get("fanKuiNeiRong").getAsString());

        Activity_AboutUs about = start(Activity_AboutUs.class, new Intent(main, Activity_AboutUs.class));
        // The about page's heading is filled in once the page has loaded.
        waitFor(() -> "关于我们".equals(((TextView) about.findViewById(R.id.tv_titleus)).getText().toString()));
        // The page title sits in the top bar, and the logo above the page's own heading.
        assertEquals(R.id.rl_left, ((View) about.findViewById(R.id.tv_center).getParent()).getId());
        // getTop is compared directly, so both views must share a parent for the check to mean the
        // logo is drawn above the heading.
        assertTrue(about.findViewById(R.id.iv_logo).getTop() < about.findViewById(R.id.tv_titleus).getTop());
    }
}
