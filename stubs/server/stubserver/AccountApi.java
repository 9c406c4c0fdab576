package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.log;
import static stubserver.StubServer.ok;
import static stubserver.Store.str;

/**
 * Account: base dictionary, registration with image captcha and SMS code, password recovery and
 * change, teaching period and subject, sign-in bindings, phone and email rebinding, notification settings,
 * feedback, about page, and scan-to-log-in on the web. Codes go only to the log (and __stub routes).
 */
class AccountApi {

    /** An SMS or email code is good for this long after it is issued. */
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    /** A web login QR code is good for this long after it is issued. */
    static final long QR_LIFETIME_MS = 2 * 60 * 1000;

    /** phone or email -> when its last code was issued */
    private static final Map<String, Long> codeIssued = new HashMap<>();

    static void register(StubServer s) {
        Store store = s.store;

        // Fragment_Regist_Phone: the captcha picture for a phone; issuing it replaces the phone's image code.
        s.route("user/v1/wduseraccount/getPhoneCodeCaptcha", req -> captcha(store.newImageCode(req.get("phone"))));

        // AF.GetVerifyCode {shouJiHaoMa, leiXing, captchaCode}: -5 registered already, -6 wrong picture code.
        s.route("shouJiZhuCeHuoQuYanZhengMa", req -> {
            String phone = req.get("shouJiHaoMa");
            if (store.user("phone", phone) != null) {
                return fail(-5, "该手机号已注册");
            }
            String image = store.imageCodes.get(phone);
            if (image == null || !image.equalsIgnoreCase(String.valueOf(req.get("captchaCode")))) {
                return fail(-6, "图形验证码错误");
            }
            store.imageCodes.remove(phone);
            issueCode(store, phone);
            return ok(null);
        });

        // AF.Regist {shouJiHaoMa, yanZhengMa, miMa, leiXing[, yingSheId, touXiang, xingBie, niCheng, diSanFangLeiXing]}.
        s.route("shouJiZhuCe", req -> {
            String phone = req.get("shouJiHaoMa");
            if (store.user("phone", phone) != null) {
                return fail(-5, "该手机号已注册");
            }
            String error = checkCode(store, phone, req.get("yanZhengMa"));
            if (error != null) {
                return fail(0, error);
            }
            if (req.get("miMa") == null || req.get("miMa").isEmpty()) {
                return fail(0, "请输入密码");
            }
            store.smsCodes.remove(phone);
            JsonObject user = newUser(store, phone, req.get("miMa"), req.get("niCheng"));
            if (req.get("yingSheId") != null) {
                if (req.get("touXiang") != null) {
                    user.addProperty("avatar", req.get("touXiang"));
                }
                bind(store, str(user, "ruankoUserId"), bindType(req.get("diSanFangLeiXing")), req.get("yingSheId"));
            }
            return ok(null);
        });

        // API.disanfangdengluwd {loginFrom, appCode (the platform's user id), appNameType (1 WeChat, 2 QQ,
        // 4 Weibo), nickName, userImg}: a bound account signs in; -4 asks the app to bind a phone first.
        s.route("user/v1/wduseraccount/v2/thirdUser", req -> {
            String type = bindType(req.get("appNameType"));
            for (JsonElement e : store.section("signInBindings")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "type").equals(type) && str(b, "code").equals(req.get("appCode"))) {
                    JsonObject user = store.user("ruankoUserId", str(b, "yongHuId"));
                    return user == null ? fail(0, "用户不存在") : ok(LoginApi.loginBean(user, store.issueToken(user)));
                }
            }
            return fail(-4, "请绑定手机号");
        });

        // AF.TALRETIX_CENTER_REGISTER {phone, pwd}: the account centre shares the user list, so a phone the
        // market registered is known already; another phone is registered here.
        s.route("user/v1/wduseraccount/register", req -> {
            JsonObject user = store.user("phone", req.get("phone"));
            if (user != null) {
                return str(user, "password").equals(req.get("pwd")) ? ok(null) : fail(0, "该手机号已注册");
            }
            newUser(store, req.get("phone"), req.get("pwd"), null);
            return ok(null);
        });

        // Forgot password: a code to the phone (API.getPhonePassWordCode, AF.phoneForgetPassWord) or email.
        s.route("zhaoHuiMiMaHuoQuShouJiYanZhengMa", req -> recoveryCode(store, req.get("shouJiHaoMa")));
        s.route("zhaoHuiMiMaHuoQuYouXiangYanZhengMa", req -> recoveryCode(store, req.get("youXiang")));
        s.route("wangJiMiMaShouJiYanZhengYanZhengMa", req -> codeValid(store, req.get("shouJiHaoMa"), req.get("yanZhengMa")));
        s.route("wangJiMiMaYouXiangYanZhengYanZhengMa", req -> codeValid(store, req.get("youXiang"), req.get("yanZhengMa")));
        s.route("shouJiZhaoHuiMiMaChongZhiMiMa", req -> resetPassword(store, req.get("shouJiHaoMa"), req.get("yanZhengMa"), req.get("xinMiMa")));
        s.route("youXiangZhaoHuiMiMaChongZhiMiMa", req -> resetPassword(store, req.get("youXiang"), req.get("yanZhengMa"), req.get("xinMiMa")));

        // API.changePassWord {yongHuId, jiuMiMa, xinMiMa}.
        s.route("yongHuXiuGaiMiMa", req -> {
            JsonObject user = store.user("ruankoUserId", req.get("yongHuId"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            if (!str(user, "password").equals(req.get("jiuMiMa"))) {
                return fail(0, "原密码错误");
            }
            if (req.get("xinMiMa") == null || req.get("xinMiMa").isEmpty()) {
                return fail(0, "请输入新密码");
            }
            user.addProperty("password", req.get("xinMiMa"));
            return ok(null);
        });

        // API.searchteacherpersonalcenter and API.modifyTeacherPersonalCenter (wdteacher/v1/teacher/{userName},
        // .../xinxi) are served by WalletApi, with the period and subject of teacher() below.

        // Which sign-in ways a user has bound: phone and email from the user, qq/wechat/sina from signInBindings.
        s.route("huoQuYongHuBindXingXiById", req -> {
            JsonObject user = store.user("ruankoUserId", req.get("yongHuId"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonArray info = new JsonArray();
            info.add(bindInfo("phone", str(user, "phone")));
            info.add(bindInfo("email", str(user, "email")));
            String[] types = {"wechat", "qq", "sina"};
            for (int type = 1; type <= 3; type++) {
                JsonObject b = binding(store, req.get("yongHuId"), String.valueOf(type));
                info.add(bindInfo(types[type - 1], b == null ? null : str(b, "code")));
            }
            JsonObject reply = ok(null);
            reply.add("bindinfo", info);
            return reply;
        });

        // AF.BINDSANFANGBYID_URL {yongHuId, appLeiXing (1 WeChat, 2 QQ, 3 Weibo), code[, unionId]}.
        s.route("bindSanFangById", req -> {
            if (store.user("ruankoUserId", req.get("yongHuId")) == null) {
                return fail(0, "用户不存在");
            }
            for (JsonElement e : store.section("signInBindings")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "type").equals(req.get("appLeiXing")) && str(b, "code").equals(req.get("code"))) {
                    return fail(0, "该账号已绑定其他用户");
                }
            }
            if (binding(store, req.get("yongHuId"), req.get("appLeiXing")) != null) {
                return fail(0, "已绑定");
            }
            bind(store, req.get("yongHuId"), req.get("appLeiXing"), req.get("code"));
            return ok(null);
        });

        // AF.JIECHUZHANGHAOBIND_URL {yongHuId, leiXing}.
        s.route("jieChuZhangHaoBind", req -> {
            JsonObject b = binding(store, req.get("yongHuId"), req.get("leiXing"));
            if (b == null) {
                return fail(0, "未绑定该账号");
            }
            store.section("signInBindings").remove(b);
            return ok(null);
        });

        // Rebinding the phone (Activity_Change_Phone sends shouJiHaoMa and yongHuMing, PreparationModel2
        // xinShouJiHaoMa and yongHuId) and the email (PreparationModel2: xinYouXiang, yongHuId).
        s.route("chongXinBangDingShouJiHuoQuYanZhengMa", req -> rebindCode(store, "phone", first(req, "shouJiHaoMa", "xinShouJiHaoMa")));
        s.route("chongXinBangDingYouXiangHuoQuYanZhengMa", req -> rebindCode(store, "email", req.get("xinYouXiang")));
        s.route("chongXinBangDingShouJi", req -> rebind(store, req, "phone", first(req, "shouJiHaoMa", "xinShouJiHaoMa")));
        s.route("chongXinBangDingYouXiang", req -> rebind(store, req, "email", req.get("xinYouXiang")));

        // AF.getMySet {yongHuId}: the user's three notification settings (defaultNotifySettings until changed).
        s.route("huoQuTongZhiSheZhi", req -> {
            JsonObject user = store.user("ruankoUserId", req.get("yongHuId"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonArray list = new JsonArray();
            list.add(notify(store, user));
            JsonObject reply = ok(null);
            reply.add("list", list);
            return reply;
        });

        // AF.mySet {yongHuId, sheZhiDuiXiang (1 resources, 2 bounties, 3 bids), sheZhiZhi}.
        s.route("tongZhiSheZhi", req -> {
            JsonObject user = store.user("ruankoUserId", req.get("yongHuId"));
            String[] fields = {null, "ziYuanTongShiSheZhi", "xuanShangTongZhiSheZhi", "jingBiaoTongZhiSheZhi"};
            int which;
            int value;
            try {
                which = Integer.parseInt(req.get("sheZhiDuiXiang"));
                value = Integer.parseInt(req.get("sheZhiZhi"));
            } catch (NumberFormatException e) {
                return fail(0, "参数错误");
            }
            if (user == null || which < 1 || which > 3) {
                return fail(0, user == null ? "用户不存在" : "参数错误");
            }
            notify(store, user).addProperty(fields[which], value);
            return ok(null);
        });

        // AF.addFeedBack {yongHuId, fanKuiNeiRong, fanKuiLaiYuan}: kept in feedbackSent.
        s.route("yiJianFanKui", req -> {
            if (store.user("ruankoUserId", req.get("yongHuId")) == null) {
                return fail(0, "用户不存在");
            }
            if (req.get("fanKuiNeiRong") == null || req.get("fanKuiNeiRong").trim().isEmpty()) {
                return fail(0, "反馈内容不能为空");
            }
            JsonObject f = new JsonObject();
            f.addProperty("yongHuId", req.get("yongHuId"));
            f.addProperty("fanKuiNeiRong", req.get("fanKuiNeiRong"));
            f.addProperty("fanKuiLaiYuan", req.get("fanKuiLaiYuan"));
            f.addProperty("time", System.currentTimeMillis());
            store.section("feedbackSent").add(f);
            return ok(null);
        });

        // API.guanyuwomen: the about page, in "list".
        s.route("guanYuWoMen", req -> {
            JsonObject reply = ok(null);
            reply.add("list", store.section("aboutPages"));
            return reply;
        });

        // Scan to log in. The web page (or TV) asks for a code to show; _QRLogin_Activity reports the scan
        // (shouJiSaoMiaoErWeiMa, dianShiId = the code) and then the user's answer (shouJiTongYiDengLuHuoQuXiao,
        // shiFouTongYi 1 agree, 2 refuse); the web page reads the state and, once agreed, the user's token.
        s.route("__stub/account/qrlogin/new", req -> {
            JsonObject qr = new JsonObject();
            qr.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
            qr.addProperty("issued", System.currentTimeMillis());
            qr.addProperty("state", "waiting");
            store.data.getAsJsonObject("qrLogins").add(str(qr, "uuid"), qr);
            return ok(qr);
        });
        s.route("__stub/account/qrlogin/{uuid}", req -> ok(store.data.getAsJsonObject("qrLogins").get(req.get("uuid"))));
        s.route("shouJiSaoMiaoErWeiMa", req -> {
            JsonObject qr = qrLogin(store, req.get("dianShiId"));
            if (qr == null) {
                return fail(-1, "二维码无效");
            }
            if (!"waiting".equals(str(qr, "state")) || System.currentTimeMillis() - qr.get("issued").getAsLong() > QR_LIFETIME_MS) {
                return fail(-7, "二维码已过期");
            }
            JsonObject user = store.user("userName", req.get("yongHuMing"));
            if (user == null) {
                return fail(-5, "请先登录");
            }
            qr.addProperty("state", "scanned");
            qr.addProperty("userName", str(user, "userName"));
            qr.addProperty("shouJiId", req.get("shouJiId"));
            return ok(null);
        });
        s.route("shouJiTongYiDengLuHuoQuXiao", req -> {
            JsonObject qr = qrLogin(store, req.get("dianShiId"));
            if (qr == null || !"scanned".equals(str(qr, "state")) || !String.valueOf(req.get("shouJiId")).equals(str(qr, "shouJiId"))) {
                return fail(-1, "二维码无效");
            }
            if ("1".equals(req.get("shiFouTongYi"))) {
                qr.addProperty("state", "confirmed");
                qr.addProperty("tokenId", store.issueToken(store.user("userName", str(qr, "userName"))));
            } else {
                qr.addProperty("state", "refused");
            }
            return ok(null);
        });

        // For runs and tests: the image code last drawn for a phone, the feedback kept; age a code past its lifetime.
        s.route("__stub/account/imagecode/{phone}", req -> ok(store.imageCodes.get(req.get("phone"))));
        s.route("__stub/account/feedback", req -> ok(store.section("feedbackSent")));
        s.route("__stub/account/expire/{key}", req -> {
            codeIssued.put(req.get("key"), 0L);
            return ok(null);
        });
    }

    // ---- codes ----

    static void issueCode(Store store, String key) {
        String code = store.newSmsCode(key);
        codeIssued.put(key, System.currentTimeMillis());
        log("验证码 " + key + " code=" + code);
    }

    /** Null when the code is the one last issued for key and still fresh, else the message to show. */
    static String checkCode(Store store, String key, String code) {
        String issued = store.smsCodes.get(key);
        if (issued == null) {
            return "请先获取验证码";
        }
        if (System.currentTimeMillis() - codeIssued.getOrDefault(key, 0L) > CODE_LIFETIME_MS) {
            return "验证码已过期，请重新获取";
        }
        return issued.equals(code) ? null : "验证码错误";
    }

    static JsonObject recoveryCode(Store store, String phoneOrEmail) {
        if (userByPhoneOrEmail(store, phoneOrEmail) == null) {
            return fail(-2, "此账号未注册");
        }
        issueCode(store, phoneOrEmail);
        return ok(null);
    }

    static JsonObject codeValid(Store store, String phoneOrEmail, String code) {
        String error = checkCode(store, phoneOrEmail, code);
        return error == null ? ok(null) : fail(0, error);
    }

    static JsonObject resetPassword(Store store, String phoneOrEmail, String code, String password) {
        JsonObject user = userByPhoneOrEmail(store, phoneOrEmail);
        String error = user == null ? "此账号未注册" : checkCode(store, phoneOrEmail, code);
        if (error == null && (password == null || password.isEmpty())) {
            error = "请输入密码";
        }
        if (error != null) {
            return fail(0, error);
        }
        store.smsCodes.remove(phoneOrEmail);
        user.addProperty("password", password);
        return ok(null);
    }

    static JsonObject rebindCode(Store store, String field, String value) {
        if (value == null || value.isEmpty()) {
            return fail(0, "phone".equals(field) ? "请输入手机号" : "请输入邮箱");
        }
        if (store.user(field, value) != null) {
            return fail(-4, "phone".equals(field) ? "该手机号已被绑定" : "该邮箱已被绑定");
        }
        issueCode(store, value);
        return StubServer.reply(1, "验证码已发送", null);
    }

    static JsonObject rebind(Store store, StubServer.Req req, String field, String value) {
        JsonObject user = req.get("yongHuId") != null ? store.user("ruankoUserId", req.get("yongHuId"))
                : store.user("userName", req.get("yongHuMing"));
        if (user == null) {
            return fail(0, "用户不存在");
        }
        if (value != null && store.user(field, value) != null) {
            return fail(-4, "phone".equals(field) ? "该手机号已被绑定" : "该邮箱已被绑定");
        }
        String error = checkCode(store, value, req.get("yanZhengMa"));
        if (error != null) {
            return fail(0, error);
        }
        store.smsCodes.remove(value);
        user.addProperty(field, value);
        return StubServer.reply(1, "绑定成功", null);
    }

    // ---- users ----

    static JsonObject userByPhoneOrEmail(Store store, String phoneOrEmail) {
        JsonObject user = store.user("phone", phoneOrEmail);
        return user != null ? user : store.user("email", phoneOrEmail);
    }

    /** A teacher with the next free ids; the phone is the user name; no period or subject yet. */
    static JsonObject newUser(Store store, String phone, String password, String niCheng) {
        int next = 100001;
        for (JsonElement e : store.users()) {
            next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "ruankoUserId")) + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("userName", phone);
        user.addProperty("ruankoUserId", String.valueOf(next));
        user.addProperty("niCheng", niCheng != null ? niCheng : phone);
        user.addProperty("avatar", "");
        user.addProperty("leiXing", 2);
        user.add("xueDuan", JsonNull.INSTANCE);
        user.add("xueKe", JsonNull.INSTANCE);
        user.addProperty("beiKeXiaoErId", String.valueOf(next + 100000));
        user.addProperty("onehourUserId", String.valueOf(next + 200000));
        user.addProperty("weidianPId", String.valueOf(next + 300000));
        user.addProperty("ziYuanCount", 0);
        user.addProperty("integral", 0);
        store.users().add(user);
        log("注册 " + phone + " ruankoUserId=" + next);
        return user;
    }

    /** entity.TeacherInformationEntity: id is the user's ruankoUserId; period and subject by name. */
    static JsonObject teacher(Store store, JsonObject user) {
        JsonObject t = new JsonObject();
        t.add("id", user.get("ruankoUserId"));
        t.add("teacherName", user.get("niCheng"));
        t.add("avatar", user.get("avatar"));
        t.addProperty("sectionStr", dictName(store, "xueDuanLeiXingListV2", "xueDuanLeiXing", user.get("xueDuan")));
        t.addProperty("subjectStr", dictName(store, "xueKeLeiXingListV2", "xueKeLeiXing", user.get("xueKe")));
        return t;
    }

    static Integer dictValue(Store store, String list, String prefix, String name) {
        for (JsonElement e : MarketApi.dictionary(store).getAsJsonArray(list)) {
            if (name.equals(str(e.getAsJsonObject(), prefix + "MingCheng"))) {
                return e.getAsJsonObject().get(prefix + "Value").getAsInt();
            }
        }
        return null;
    }

    static String dictName(Store store, String list, String prefix, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        for (JsonElement e : MarketApi.dictionary(store).getAsJsonArray(list)) {
            if (value.getAsInt() == e.getAsJsonObject().get(prefix + "Value").getAsInt()) {
                return str(e.getAsJsonObject(), prefix + "MingCheng");
            }
        }
        return null;
    }

    static JsonObject notify(Store store, JsonObject user) {
        if (!user.has("notifySettings")) {
            user.add("notifySettings", store.data.getAsJsonObject("defaultNotifySettings").deepCopy());
        }
        return user.getAsJsonObject("notifySettings");
    }

    // ---- sign-in bindings ----

    static JsonObject binding(Store store, String yongHuId, String type) {
        for (JsonElement e : store.section("signInBindings")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "yongHuId").equals(yongHuId) && str(b, "type").equals(type)) {
                return b;
            }
        }
        return null;
    }

    /** Sign-in and registration number Weibo 4; bindings (Activity_Third_Bind) number it 3. */
    static String bindType(String loginType) {
        return "4".equals(loginType) ? "3" : loginType;
    }

    static void bind(Store store, String yongHuId, String type, String code) {
        JsonObject b = new JsonObject();
        b.addProperty("yongHuId", yongHuId);
        b.addProperty("type", type);
        b.addProperty("code", code);
        store.section("signInBindings").add(b);
    }

    /** entity.BindThridEntity.BindinfoEntity: result "0" unbound, "1" bound (data shows phone or email). */
    static JsonObject bindInfo(String type, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("result", data == null || data.isEmpty() ? "0" : "1");
        o.addProperty("data", data);
        return o;
    }

    static JsonObject qrLogin(Store store, String uuid) {
        JsonElement qr = uuid == null ? null : store.data.getAsJsonObject("qrLogins").get(uuid);
        return qr == null ? null : qr.getAsJsonObject();
    }

    static String first(StubServer.Req req, String a, String b) {
        return req.get(a) != null ? req.get(a) : req.get(b);
    }

    /** The image code drawn as a PNG. */
    static byte[] captcha(String code) throws Exception {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x36C96B));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(code, 16, 34);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
