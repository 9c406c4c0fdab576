package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.log;
import static stubserver.StubServer.ok;
import static stubserver.Store.matchesEncrypted;
import static stubserver.Store.str;

/** Sign-in, SMS code and points endpoints (LoginModle, LoginPresenter, LoginService, IndexActivity). */
class LoginApi {

    static void register(StubServer s) {
        Store store = s.store;

        // ApiService.loginTalretix: {phone, pwd} are RSA-encrypted phone-or-user-name and password.
        s.route("user/v1/wduseraccount/V2/login", req -> {
            JsonObject user = store.userByEncrypted(req.get("phone"));
            if (user == null || req.get("pwd") == null || !matchesEncrypted(req.get("pwd"), str(user, "password"))) {
                return fail(0, "用户名或密码错误");
            }
            return ok(loginBean(user, store.issueToken(user)));
        });

        // ApiService.talretix_center_londing: {userName}, encrypted (IndexActivity) or plain (LoginService).
        s.route("user/v1/wduseraccount/V2/secretLanding", req -> {
            JsonObject user = store.user("userName", req.get("userName"));
            if (user == null) {
                user = store.userByEncrypted(req.get("userName"));
            }
            if (user == null) {
                return fail(0, "用户不存在");
            }
            return ok(loginBean(user, store.issueToken(user)));
        });

        // ApiService.getPhoneCode: imageCode "null" asks for an image code (the app draws it itself);
        // the image code it was given sends the SMS code, which only goes to the log.
        s.route("code/v1/phoneCode/{phone}/{product}/imageCode/{imageCode}", req -> {
            String phone = req.get("phone");
            if (store.user("phone", phone) == null) {
                return fail(-2, "该手机号未注册，请先注册");
            }
            JsonObject data = new JsonObject();
            data.addProperty("phoneCode", phone);
            if ("null".equals(req.get("imageCode"))) {
                data.addProperty("imageCode", store.newImageCode(phone));
                return ok(data);
            }
            if (!req.get("imageCode").equals(store.imageCodes.get(phone))) {
                return fail(0, "图形验证码错误");
            }
            log("短信验证码 phone=" + phone + " code=" + store.newSmsCode(phone));
            return ok(data);
        });

        // ApiService.phoneCodeLogin: {phone (encrypted), phoneCode, product, from}.
        s.route("user/v1/wduseraccount/login/v2/phoneCode", req -> {
            JsonObject user = store.userByEncrypted(req.get("phone"));
            if (user == null) {
                return fail(0, "该手机号未注册");
            }
            String phone = str(user, "phone");
            String code = store.smsCodes.get(phone);
            if (code == null || !code.equals(req.get("phoneCode"))) {
                return fail(0, "验证码错误");
            }
            store.smsCodes.remove(phone);
            return ok(loginBean(user, store.issueToken(user)));
        });

        // ApiService.addJiFen and APPFINAL.ADD_INTEGRAL: {userName, integralType, ...}; points per type in data.json.
        s.route("integral/v2/integral/add", req -> {
            JsonObject user = store.user("userName", req.get("userName"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonElement points = store.data.getAsJsonObject("integralTypes").get(String.valueOf(req.get("integralType")));
            if (points == null) {
                return fail(0, "积分类型错误");
            }
            int total = user.get("integral").getAsInt() + points.getAsInt();
            user.addProperty("integral", total);
            WalletApi.integralAdded(store, user, req.get("integralType"), points.getAsInt(), total);
            JsonObject data = new JsonObject();
            data.addProperty("integral", total);
            return StubServer.reply(1, "积分+" + points.getAsInt(), data);
        });

        // ApiService.loginFree / dengLuFree: ?yongHuMing -> the teacher in "list".
        s.route("dengLuFree", req -> {
            JsonObject user = store.user("userName", req.get("yongHuMing"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonArray list = new JsonArray();
            list.add(laoShiInfo(user));
            JsonObject reply = ok(list);
            reply.add("list", list);
            return reply;
        });

        // ApiService.loginOneHour (GET) and APPFINAL.URL_THIRD_LOGIN (form POST): runkuUsername ->
        // entity.LoginBean {code (a string), message, yonghuId}.
        s.route("onehour_gateway/centerTalretix/huoQuYonhuId", req -> {
            JsonObject user = store.user("userName", req.get("runkuUsername"));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", user == null ? "0" : "1");
            reply.addProperty("message", user == null ? "用户不存在" : "成功");
            reply.addProperty("msg", user == null ? "用户不存在" : "成功");
            if (user != null) {
                reply.add("yonghuId", user.get("onehourUserId"));
            }
            return reply;
        });
    }

    /** mvp.model.bean.LoginBean, plus tokenId at the top for entity.TalretixEntity. */
    static JsonObject loginBean(JsonObject user, String tokenId) {
        JsonObject center = new JsonObject();
        center.add("beiKeXiaoErId", user.get("beiKeXiaoErId"));
        center.add("niCheng", user.get("niCheng"));
        center.addProperty("tokenId", tokenId);
        center.add("xueDuan", user.get("xueDuan"));
        center.add("xueKe", user.get("xueKe"));
        center.add("yongHuId", user.get("ruankoUserId"));
        center.add("ziYuanCount", user.get("ziYuanCount"));
        JsonObject onehour = new JsonObject();
        onehour.add("yongHuId", user.get("onehourUserId"));
        onehour.add("niCheng", user.get("niCheng"));
        onehour.add("avatar", user.get("avatar"));
        JsonObject weidian = new JsonObject();
        weidian.add("pId", user.get("weidianPId"));
        JsonObject bean = new JsonObject();
        bean.add("ruankoUserId", user.get("ruankoUserId"));
        bean.add("ruankoUserName", user.get("userName"));
        bean.add("phone", user.get("phone"));
        bean.addProperty("tokenId", tokenId);
        bean.add("center", center);
        bean.add("onehour", onehour);
        bean.add("weidian", weidian);
        return bean;
    }

    /** entity.LaoShiInfo: the fields its callers read. */
    static JsonObject laoShiInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.add("yongHuId", user.get("ruankoUserId"));
        info.add("userId", user.get("ruankoUserId"));
        info.add("yongHuMing", user.get("userName"));
        info.add("yong_hu_ming", user.get("userName"));
        info.add("userName", user.get("userName"));
        info.add("niCheng", user.get("niCheng"));
        info.add("ni_cheng", user.get("niCheng"));
        info.add("touXiang", user.get("avatar"));
        info.add("touXiangUrl", user.get("avatar"));
        info.add("shouJiHaoMa", user.get("phone"));
        info.add("beiKeXiaoErId", user.get("beiKeXiaoErId"));
        info.add("leiXing", user.get("leiXing"));
        info.add("xueDuan", user.get("xueDuan"));
        info.add("xueKe", user.get("xueKe"));
        return info;
    }
}
