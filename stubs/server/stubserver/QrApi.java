package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.Store.str;

/**
 * What scanned codes ask the server (BaseQrcodeFragment / BaseQrcodeActivity, VipQrcodeInteractorImpl,
 * PengYiPengActivity, ActivityParentsAndChildrenDetail): resource codes, membership codes, recharge
 * cards, and the parent/student attendance check-in. Data: the sections of data-qr.json.
 */
class QrApi {

    static void register(StubServer s) {
        Store store = s.store;

        // APPFINAL.saoMaHuoQuZiYuanXiangQing: {saoMaYongHuId, id, publicType, userId, flag, studentID, studentIdWd}.
        // code 1 (+ woDeZiYuanId when the scanner holds a copy) with the resource as the detail screen reads it,
        // -3 "资源已下架", or -3 with the owner's card when the resource is not public.
        s.route("saoMaHuoQuZiYuanXiangQingV2", req -> {
            JsonObject res = find(store.section("qrResources"), "id", req.get("id"));
            if (res == null || "removed".equals(str(res, "status"))) {
                return fail(-3, "资源已下架");
            }
            String scanner = req.get("saoMaYongHuId");
            String ownerId = str(res, "ownerId");
            if ("private".equals(str(res, "status")) && !ownerId.equals(scanner)) {
                JsonObject owner = store.user("ruankoUserId", ownerId);
                JsonObject reply = fail(-3, "该资源未公开，添加好友后可查看");
                reply.addProperty("shiYongRenId", ownerId);
                reply.addProperty("shiYongRenNiCheng", str(owner, "niCheng"));
                reply.addProperty("shiYongRenTouXiang", str(owner, "avatar"));
                reply.addProperty("beiZhuMing", "");
                reply.addProperty("isHaoYou", friends(store, ownerId, scanner) ? 1 : 0);
                return reply;
            }
            JsonElement copy = scanner == null ? null : res.getAsJsonObject("copies").get(scanner);
            JsonObject owner = store.user("ruankoUserId", ownerId);
            JsonObject item = new JsonObject();
            item.add("shiChangZiYuanId", res.get("id"));
            item.add("ziYuanBiaoTi", res.get("title"));
            item.add("ziYuanLeiXing", res.get("ziYuanLeiXing"));
            item.add("ziYuanJiaGe", res.get("price"));
            item.addProperty("yongHuId", ownerId);
            item.addProperty("niCheng", str(owner, "niCheng"));
            item.addProperty("zanShu", 0);
            item.addProperty("pingLunShu", 0);
            item.addProperty("shiFouXiaJia", 0);
            item.addProperty("shiFouHuoQuGuo", copy == null ? "0" : "1");
            item.addProperty("shiFouGouMaiGuo", "0");
            item.addProperty("ziJiZiYuanBiaoZhi", ownerId.equals(scanner) ? 1 : 0);
            item.addProperty("huiYuanBiaoZhi", 0);
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject reply = ok(null);
            reply.addProperty("woDeZiYuanId", copy == null ? "" : copy.getAsString());
            // Activity_ResourceDetail_New_Two reads the resource as MarketResDetailInfo.
            reply.add("list", list);
            reply.addProperty("isZan", 0);
            reply.addProperty("shiYongRenId", ownerId);
            reply.addProperty("shiYongRenNiCheng", str(owner, "niCheng"));
            reply.addProperty("shiYongRenTouXiang", str(owner, "avatar"));
            return reply;
        });

        // ApiService.yongHuSaoMaChengWeiPinDaoHuiYuan / yongHuSaoMaChengWeiHuiYuan: {yongHuId, erWeiMaId}.
        s.route("yongHuSaoMaChengWeiPinDaoHuiYuan", req -> becomeMember(store, req, "pinDao"));
        s.route("yongHuSaoMaChengWeiHuiYuan", req -> becomeMember(store, req, "huiYuan"));

        // FragmentFind (the discover tab's badge): {yongHuId} -> list of one PengyouQuanInfo: xinDongTaiBiaoZhi 1
        // and the poster's avatar when a friend (SocialApi's friends) posted to the friend circle (circlePosts)
        // after the user last opened it (circleSeen, by user name), else 0.
        s.route("huoQuPengYouQunShiFouYouXingDongTai", req -> {
            JsonObject me = SocialApi.user(store, req.get("yongHuId"));
            if (me == null) {
                return fail(0, "用户不存在");
            }
            JsonElement seen = store.data.getAsJsonObject("circleSeen").get(str(me, "userName"));
            JsonObject latest = null;
            for (JsonElement e : store.section("circlePosts")) {
                JsonObject post = e.getAsJsonObject();
                JsonObject poster = SocialApi.user(store, str(post, "yongHuId"));
                if (poster != null && SocialApi.friendRow(store, str(me, "userName"), str(poster, "userName")) != null
                        && (seen == null || str(post, "shiJian").compareTo(seen.getAsString()) > 0)
                        && (latest == null || str(post, "shiJian").compareTo(str(latest, "shiJian")) > 0)) {
                    latest = post;
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("xinDongTaiBiaoZhi", latest == null ? 0 : 1);
            info.add("touXiang", latest == null ? null
                    : SocialApi.userInfo(store, SocialApi.user(store, str(latest, "yongHuId")), me).get("touXiang"));
            JsonArray list = new JsonArray();
            list.add(info);
            JsonObject reply = ok(null);
            reply.add("list", list);
            return reply;
        });

        // APPFINAL.URL_JIHUO_CHONGZHIKA: {yongHuMing, chongZhiKaId}; a card activates once and adds its
        // amount to the user's wallet (WalletApi's wallets, in fen), which answers the balance.
        s.route("onehour_gateway/yongHuSaoMaJiHuoTalretixChongZhiKa", req -> {
            JsonObject wallet = WalletApi.wallet(store, req.get("yongHuMing"));
            if (wallet == null) {
                return fail(0, "用户不存在");
            }
            JsonObject card = find(store.section("rechargeCards"), "id", req.get("chongZhiKaId"));
            if (card == null) {
                return fail(0, "充值卡不存在");
            }
            if (str(card, "activatedBy") != null) {
                return fail(0, "该充值卡已被激活");
            }
            card.addProperty("activatedBy", req.get("yongHuMing"));
            WalletApi.move(wallet, WalletApi.fen(str(card, "amount")), "充值卡充值", str(card, "id"));
            JsonObject reply = ok(null);
            reply.addProperty("orderMoney", str(card, "amount"));
            reply.addProperty("keYongJinE", WalletApi.yuan(wallet.get("balance").getAsLong()));
            return reply;
        });

        // APPFINAL.URL_STUDENTS_INFO: a student's code {ruankuUserName, parentId, studentId}: checks the
        // student in at the scanning teacher's teaching point. Success is code 0 here.
        s.route("public2_1_0/studentSweep2", req -> {
            List<String> orgs = teacherOrgs(store, req.get("ruankuUserName"));
            JsonObject parent = find(store.section("attendanceParents"), "parentId", req.get("parentId"));
            JsonObject student = find(store.section("attendanceStudents"), "studentId", req.get("studentId"));
            if (orgs == null) {
                return attendance(1, "用户不存在", null);
            }
            if (parent == null || student == null || !contains(parent.getAsJsonArray("students"), req.get("studentId"))) {
                return attendance(1, "二维码信息有误", null);
            }
            if (!orgs.contains(str(student, "orgId"))) {
                return attendance(1, "该学生不在您的教学点", null);
            }
            checkIn(store, student, req.get("ruankuUserName"), "3", null);
            List<JsonObject> one = new ArrayList<>();
            one.add(student);
            return attendance(0, "成功", parentsInfo(parent, one));
        });

        // APPFINAL.URL_PARENTS_STUDENTS_INFO: a parent's code or sound {ruankuUserName, parentId, type (3 code,
        // 4 sound), relationship?}: the parent's children at the teacher's teaching points; a single child is
        // checked in at once, several wait for sweep2.
        s.route("public2_1_0/sweepPageV2", req -> {
            List<String> orgs = teacherOrgs(store, req.get("ruankuUserName"));
            if (orgs == null) {
                return attendance(1, "用户不存在", null);
            }
            JsonObject parent = find(store.section("attendanceParents"), "parentId", req.get("parentId"));
            if (parent == null) {
                return attendance(1, "家长信息不存在", null);
            }
            List<JsonObject> children = new ArrayList<>();
            for (JsonElement id : parent.getAsJsonArray("students")) {
                JsonObject student = find(store.section("attendanceStudents"), "studentId", id.getAsString());
                if (student != null && orgs.contains(str(student, "orgId"))) {
                    children.add(student);
                }
            }
            if (children.isEmpty()) {
                return attendance(1, "该家长的孩子不在您的教学点", null);
            }
            if (children.size() == 1) {
                checkIn(store, children.get(0), req.get("ruankuUserName"), req.get("type"), req.get("relationship"));
            }
            return attendance(0, "成功", parentsInfo(parent, children));
        });

        // APPFINAL.URL_XUANZE_XUESHENG_QUEDING_KAOQIN: {studentId "a,b,", orgId "o,o,", type, ruankuUserName}.
        s.route("public2_1_0/sweep2", req -> {
            List<String> orgs = teacherOrgs(store, req.get("ruankuUserName"));
            if (orgs == null) {
                return attendance(1, "用户不存在", null);
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : String.valueOf(req.get("studentId")).split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                JsonObject student = find(store.section("attendanceStudents"), "studentId", id);
                if (student == null || !orgs.contains(str(student, "orgId"))) {
                    return attendance(1, "学生不存在", null);
                }
                chosen.add(student);
            }
            if (chosen.isEmpty()) {
                return attendance(1, "请选择需要确认的孩子", null);
            }
            for (JsonObject student : chosen) {
                checkIn(store, student, req.get("ruankuUserName"), req.get("type"), null);
            }
            return attendance(0, "成功", null);
        });
    }

    /**
     * VipQrcodeInteractorImpl reads every answer it gets as a membership; a refusal reaches VipFailedActivity
     * only as a failed call, so it goes out as an HTTP error.
     */
    private static JsonObject becomeMember(Store store, StubServer.Req req, String kind) {
        JsonObject code = find(store.section("memberCodes"), "erWeiMaId", req.get("erWeiMaId"));
        if (code == null || !kind.equals(str(code, "kind"))) {
            throw new StubServer.Refusal(409, "会员二维码无效");
        }
        if (store.user("ruankoUserId", req.get("yongHuId")) == null) {
            throw new StubServer.Refusal(409, "用户不存在");
        }
        for (JsonElement e : store.section("codeMemberships")) {
            JsonObject m = e.getAsJsonObject();
            if (req.get("yongHuId").equals(str(m, "yongHuId")) && str(code, "pinDaoId").equals(str(m, "pinDaoId"))) {
                throw new StubServer.Refusal(409, "您已是该会员");
            }
        }
        JsonObject member = new JsonObject();
        member.addProperty("yongHuId", req.get("yongHuId"));
        member.addProperty("pinDaoId", str(code, "pinDaoId"));
        member.addProperty("huiYuanMingCheng", str(code, "huiYuanMingCheng"));
        member.addProperty("huiYuanQiXian", LocalDate.now().plusDays(code.get("days").getAsInt()).toString());
        store.section("codeMemberships").add(member);
        JsonObject reply = ok(null);
        reply.addProperty("huiYuanMingCheng", str(code, "huiYuanMingCheng"));
        reply.addProperty("pinDaoMingCheng", str(code, "pinDaoMingCheng"));
        reply.addProperty("huiYuanQiXian", str(member, "huiYuanQiXian"));
        return reply;
    }

    /** The teaching points of the teacher with this user name, or null for no such user. */
    private static List<String> teacherOrgs(Store store, String userName) {
        if (store.user("userName", userName) == null) {
            return null;
        }
        List<String> orgs = new ArrayList<>();
        JsonElement list = store.data.getAsJsonObject("attendanceTeacherOrgs").get(userName);
        if (list != null) {
            list.getAsJsonArray().forEach(o -> orgs.add(o.getAsString()));
        }
        return orgs;
    }

    /** One check-in per student a day. */
    private static void checkIn(Store store, JsonObject student, String teacher, String type, String relationship) {
        String today = LocalDate.now().toString();
        for (JsonElement e : store.section("attendance")) {
            JsonObject a = e.getAsJsonObject();
            if (str(student, "studentId").equals(str(a, "studentId")) && today.equals(str(a, "date"))) {
                return;
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("studentId", str(student, "studentId"));
        a.addProperty("orgId", str(student, "orgId"));
        a.addProperty("teacher", teacher);
        a.addProperty("type", type);
        a.addProperty("relationship", relationship);
        a.addProperty("date", today);
        store.section("attendance").add(a);
    }

    /** entity.ParentAndStudentInfo.ParentsInfo. */
    private static JsonObject parentsInfo(JsonObject parent, List<JsonObject> children) {
        JsonObject info = new JsonObject();
        info.add("parentName", parent.get("parentName"));
        info.add("phone", parent.get("phone"));
        JsonArray list = new JsonArray();
        for (JsonObject child : children) {
            JsonObject c = new JsonObject();
            c.add("studentId", child.get("studentId"));
            c.add("orgId", child.get("orgId"));
            c.add("stuName", child.get("stuName"));
            c.add("keCi", child.get("keCi"));
            list.add(c);
        }
        info.add("student", list);
        return info;
    }

    /** entity.ParentAndStudentInfo / TalretixBaseInfo: {code (0 = success), msg, data}. */
    private static JsonObject attendance(int code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** Friends in SocialApi's friends section, users named by ruankoUserId. */
    private static boolean friends(Store store, String a, String b) {
        JsonObject ua = store.user("ruankoUserId", a);
        JsonObject ub = store.user("ruankoUserId", b);
        return ua != null && ub != null && SocialApi.friendRow(store, str(ua, "userName"), str(ub, "userName")) != null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }
}
