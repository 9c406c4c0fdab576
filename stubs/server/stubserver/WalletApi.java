/*
 * Imitates the app's profile and wallet endpoints on in-memory JSON: each route looks up the user
 * through Store, then teacher() or wallet() creates that user's profile or wallet object inside
 * store.data on first use, and the route changes it in place and replies with an ok/fail envelope
 * or the gateway envelope. Every payment, transfer, withdrawal and ERP transfer parses its amount
 * with fen() and checks it against the balance, and most first pass checkPassword, which counts
 * wrong tries on the wallet and locks after MAX_WRONG_TRIES. move() then changes the balance and
 * appends the transaction record that jiaoYiJiLu pages through. A pay-password reset must run
 * three routes in order: send the SMS code, check it (which stores resetToken), then reset (which
 * consumes the token).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.Store.str;

/**
 * The me page, the teacher's profile, experience, features and album, and the wallet
 * (balance, pay password, cards, withdrawal, transfer, ERP accounts, scan payment, records).
 * Sections of data-wallet.json: teacherProfiles (profile by userName), levels (level names by points),
 * wallets (by userName: balance, payPassword, wrongTries, cards, records), erpStudents (by userName),
 * banks, provinces / cities / areas. Money is kept in fen (integers).
 */
class WalletApi {

    static final int MAX_WRONG_TRIES = 3;

    static void register(StubServer s) {
        Store store = s.store;

        // NewFragmentMe (GET_TEACHER_INFO, TeacherInfoBean) and ApiService.searchteacherpersonalcenter
        // (TeacherInformationEntity) share this path: one reply carries both.
        s.route("wdteacher/v1/teacher/{userName}", req -> {
            JsonObject user = store.user("userName", req.get("userName"));
            if (user == null) {
                return fail(0, "老师不存在");
            }
            JsonObject t = teacher(store, user);
            JsonObject data = AccountApi.teacher(store, user);
            for (String f : new String[]{"avatar", "sex", "birthday", "address", "signature", "introduction", "education",
                    "graduateSchool", "major", "teachingYear", "isSchoolDirector"}) {
                data.add(f, t.get(f));
            }
            data.addProperty("photoSize", t.getAsJsonArray("photos").size());
            int integral = user.get("integral").getAsInt();
            data.addProperty("integral", String.valueOf(integral));
            data.addProperty("integralAll", String.valueOf(integralAll(t, integral)));
            data.addProperty("integralLevelName", levelName(store, integralAll(t, integral)));
            return ok(data);
        });

        // NewFragmentMe.laoShiAndJiaZhangXiangQin: {yongHuId} -> LaoShiJiaZhangXiangQinEntity {code "1", list}.
        s.route("huoQuWoDeXiangQing", req -> {
            JsonObject user = store.user("ruankoUserId", req.get("yongHuId"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonObject info = LoginApi.laoShiInfo(user);
            info.add("touXiangUrl", teacher(store, user).get("avatar"));
            info.add("touXiang", teacher(store, user).get("avatar"));
            JsonObject reply = ok(null);
            reply.addProperty("code", "1");
            reply.add("list", info);
            return reply;
        });

        // MyIntegralActivity: MY_INTEGRAL_INFO + userName -> points and their changes, newest first.
        s.route("integral/v2/integral/details/{userName}", req -> {
            JsonObject user = store.user("userName", req.get("userName"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonArray rows = new JsonArray();
            JsonArray details = teacher(store, user).getAsJsonArray("integralDetails");
            for (int i = details.size() - 1; i >= 0; i--) {
                rows.add(details.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("integral", user.get("integral").getAsString());
            data.add("integralDetailsList", rows);
            return ok(data);
        });

        // MyAccountActivity, Activity_Subject_New: a JSON PostModifyTeacherPersonalCenter {id, name, education,
        // graduateSchool, major, teachingYear, sectionStr, subjectStr, ...}; sectionStr and subjectStr are names
        // from the dictionary and set the user's period (xueDuan) and subject (xueKe).
        s.route("wdteacher/v1/teacher/xinxi", req -> {
            JsonObject user = store.user("ruankoUserId", req.get("id"));
            if (user == null) {
                return fail(0, "老师不存在");
            }
            Integer xueDuan = null;
            Integer xueKe = null;
            if (req.get("sectionStr") != null && (xueDuan = AccountApi.dictValue(store, "xueDuanLeiXingListV2", "xueDuanLeiXing", req.get("sectionStr"))) == null
                    || req.get("subjectStr") != null && (xueKe = AccountApi.dictValue(store, "xueKeLeiXingListV2", "xueKeLeiXing", req.get("subjectStr"))) == null) {
                return fail(0, "学段或学科不存在");
            }
            if (xueDuan != null) {
                user.addProperty("xueDuan", xueDuan);
            }
            if (xueKe != null) {
                user.addProperty("xueKe", xueKe);
            }
            JsonObject t = teacher(store, user);
            for (String f : new String[]{"sex", "birthday", "address", "signature", "introduction", "education",
                    "graduateSchool", "major", "teachingYear"}) {
                if (req.get(f) != null) {
                    t.addProperty(f, req.get(f));
                }
            }
            if (req.get("name") != null) {
                user.addProperty("niCheng", req.get("name"));
            }
            return ok(null);
        });

        // MyAccountActivity.updateAvatar: {teacherId, avatar}.
        s.route("wdteacher/v1/teacher/avatar", req -> {
            JsonObject user = store.user("ruankoUserId", req.get("teacherId"));
            if (user == null) {
                return fail(0, "老师不存在");
            }
            teacher(store, user).addProperty("avatar", req.get("avatar"));
            user.addProperty("avatar", req.get("avatar"));
            return ok(null);
        });

        // publicUploadPic (multipart images[i]): data = the stored names, comma-joined.
        s.route("public/v1/picture", req -> {
            // Unlike a real upload endpoint, this stub never reads or stores the image bytes: it
            // only counts the images[i] fields and makes up a random name for each one.
            StringBuilder names = new StringBuilder();
            for (int i = 0; req.get("images[" + i + "]") != null; i++) {
                names.append(names.length() == 0 ? "" : ",").append("upload/").append(UUID.randomUUID().toString().replace("-", "")).append(".jpg");
            }
            if (names.length() == 0) {
                return fail(0, "没有图片");
            }
            return ok(names.toString());
        });

        // Experience (ComeUndergoActivity, Activity_EditPassE), features (Activity_teaching_characteristic,
        // TeachingCharacteristicAdapter) and album (MyPhotoActivity, PicViewPagerActivity).
        s.route("wdteacher/v1/teacher/{id}/experience", req -> {
            JsonObject t = teacherById(store, req.get("id"));
            if (t == null) {
                return fail(0, "老师不存在");
            }
            JsonObject data = new JsonObject();
            data.add("teachingExperienceList", t.get("experiences"));
            return ok(data);
        });
        s.route("wdteacher/v1/teacher/experience", req -> {
            JsonObject t = teacherById(store, req.get("teacherId"));
            if (t == null) {
                return fail(0, "老师不存在");
            }
            JsonObject row = req.get("id") == null ? null : find(t.getAsJsonArray("experiences"), "id", req.get("id"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", newId());
                t.getAsJsonArray("experiences").add(row);
            }
            row.addProperty("startTime", req.get("startTime"));
            row.addProperty("endTime", req.get("endTime"));
            row.addProperty("experience", req.get("experience"));
            return ok(null);
        });
        s.route("wdteacher/v1/teacher/experience/abrogate", req -> removeFromTeachers(store, "experiences", "id", req.get("id")));
        s.route("wdteacher/v1/teacher/{id}/features", req -> {
            JsonObject t = teacherById(store, req.get("id"));
            if (t == null) {
                return fail(0, "老师不存在");
            }
            JsonObject data = new JsonObject();
            data.add("teachFeatureList", t.get("features"));
            return ok(data);
        });
        s.route("wdteacher/v1/teacher/feature", req -> {
            JsonObject t = teacherById(store, req.get("teacherId"));
            if (t == null) {
                return fail(0, "老师不存在");
            }
            if (req.get("featureTitle") == null || req.get("featureTitle").trim().isEmpty()) {
                return fail(0, "教学特色不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("featureId", newId());
            row.addProperty("feature_title", req.get("featureTitle"));
            t.getAsJsonArray("features").add(row);
            return ok(null);
        });
        s.route("wdteacher/v1/teacher/feature/abrogate", req -> removeFromTeachers(store, "features", "featureId", req.get("id")));
        s.route("wdteacher/v1/teacher/{id}/photos", req -> {
            JsonObject t = teacherById(store, req.get("id"));
            if (t == null) {
                return fail(0, "老师不存在");
            }
            JsonObject data = new JsonObject();
            data.add("teachPhotoList", t.get("photos"));
            data.add("backgroundPicture", t.get("backgroundPicture"));
            return ok(data);
        });
        s.route("wdteacher/v1/teacher/photos", req -> {
            JsonObject t = teacherById(store, req.get("tId"));
            if (t == null) {
                return fail(0, "老师不存在");
            }
            for (String url : req.get("photoStr").split(",")) {
                JsonObject row = new JsonObject();
                row.addProperty("photoId", newId());
                row.addProperty("photo_url", url);
                t.getAsJsonArray("photos").add(row);
            }
            return ok(null);
        });
        s.route("wdteacher/v1/teacher/photos/abrogate", req -> {
            for (String id : req.get("photoIds").split(",")) {
                JsonObject reply = removeFromTeachers(store, "photos", "photoId", id);
                if (reply.get("code").getAsInt() != 1) {
                    return reply;
                }
            }
            return ok(null);
        });
        s.route("wdteacher/v1/teacher/backgroundPicture", req -> {
            JsonObject t = teacherById(store, req.get("id"));
            if (t == null) {
                return fail(0, "老师不存在");
            }
            t.addProperty("backgroundPicture", req.get("image"));
            return ok(null);
        });

        // images.example (ImageUtil / URLHelper's image host): a picture for each name the teachers' avatars, album
        // photos and covers hold (the upload route keeps names, not bytes); other names are not found.
        s.route("images.example", "upload/{name}", req -> {
            String name = "upload/" + req.get("name");
            for (java.util.Map.Entry<String, JsonElement> e : store.data.getAsJsonObject("teacherProfiles").entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                boolean held = name.equals(str(t, "avatar")) || name.equals(str(t, "backgroundPicture"))
                        || find(t.getAsJsonArray("photos"), "photo_url", name) != null;
                if (held) {
                    // Every known name gets the same blank 160x120 PNG, not the picture that was
                    // uploaded under that name.
                    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    javax.imageio.ImageIO.write(image, "png", out);
                    return out.toByteArray();
                }
            }
            return null;
        });

        // Residence pickers (Activity_Province -> Activity_City_New -> Activity_District).
        s.route("huoQuSheng", req -> listReply(store.section("provinces"), null, null));
        s.route("tongGuoProviceIDHuoQuShi", req -> listReply(store.section("cities"), "provinceID", req.get("provinceID")));
        s.route("tongGuoCityIDHuoQuQu", req -> listReply(store.section("areas"), "cityID", req.get("cityID")));

        // ---- wallet ----

        s.route("woDeYuE", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            JsonObject reply = gateway(1, "成功");
            reply.addProperty("keYongJinE", yuan(w.get("balance").getAsLong()));
            reply.addProperty("zongJinE", yuan(w.get("balance").getAsLong()));
            reply.addProperty("shouCiSheZhiZhiFuMiMaBiaoZhi", w.get("payPassword").isJsonNull() ? "0" : "1");
            return reply;
        });
        s.route("sheZhiZhiFuMiMa", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            if (!w.get("payPassword").isJsonNull()) {
                return gateway(0, "支付密码已设置");
            }
            if (!validPayPassword(req.get("zhiFuMiMa"))) {
                return gateway(0, "支付密码为6位数字");
            }
            w.addProperty("payPassword", req.get("zhiFuMiMa"));
            return gateway(1, "设置成功");
        });
        s.route("heDuiZhiFuMiMa", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            JsonObject refused = checkPassword(w, req.get("zhiFuMiMa"));
            return refused != null ? refused : gateway(1, "支付密码正确");
        });
        s.route("xiuGaiZhiFuMiMa", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            JsonObject refused = checkPassword(w, req.get("jiuZhiFuMiMa"));
            if (refused != null) {
                return refused;
            }
            if (!validPayPassword(req.get("xinZhiFuMiMa"))) {
                return gateway(0, "支付密码为6位数字");
            }
            w.addProperty("payPassword", req.get("xinZhiFuMiMa"));
            return gateway(1, "修改成功");
        });
        // TestPhoneActivity: an SMS code to the account's phone (printed to the log), checked for a token.
        s.route("shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa", req -> {
            JsonObject user = store.user("userName", req.get("yongHuMing"));
            if (user == null) {
                return gateway(0, "用户不存在");
            }
            StubServer.log("支付密码找回验证码 phone=" + str(user, "phone") + " code=" + store.newSmsCode(str(user, "phone")));
            return gateway(1, "验证码已发送");
        });
        s.route("yanZhengShouJiZhaoHuiZhiFuMiMaYanZhengMa", req -> {
            JsonObject user = store.user("userName", req.get("yongHuMing"));
            if (user == null) {
                return gateway(0, "用户不存在");
            }
            String code = store.smsCodes.get(str(user, "phone"));
            if (code == null || !code.equals(req.get("yanZhengMa"))) {
                return gateway(0, "验证码错误");
            }
            store.smsCodes.remove(str(user, "phone"));
            String token = UUID.randomUUID().toString().replace("-", "");
            wallet(store, str(user, "userName")).addProperty("resetToken", token);
            JsonObject reply = gateway(1, "验证成功");
            reply.addProperty("token", token);
            return reply;
        });
        s.route("shouJiZhaoHuiZhiFuMiMa", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            if (w == null || req.get("token") == null || !req.get("token").equals(str(w, "resetToken"))) {
                return gateway(0, "验证已失效，请重新验证");
            }
            if (!validPayPassword(req.get("xinZhiFuMiMa"))) {
                return gateway(0, "支付密码为6位数字");
            }
            w.remove("resetToken");
            w.addProperty("payPassword", req.get("xinZhiFuMiMa"));
            w.addProperty("wrongTries", 0);
            return gateway(1, "支付密码已重置");
        });

        // Cards (SelectChuXuKaActivity, BangDingYinHangActivity, MeTiXianActivity, SelectBlankActivity).
        s.route("huoQuYinHanMingTuBiaoList", req -> {
            JsonObject reply = gateway(1, "成功");
            reply.add("list", store.section("banks"));
            return reply;
        });
        s.route("getBankList", req -> {
            JsonObject w = walletById(store, req.get("yongHuId"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            JsonObject reply = gateway(1, "成功");
            reply.add("list", w.get("cards"));
            return reply;
        });
        s.route("addBank", req -> {
            JsonObject w = walletById(store, req.get("yongHuId"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            String number = req.get("yinHangKaHao");
            if (number == null || !number.matches("\\d{12,19}")) {
                return gateway(0, "银行卡号错误");
            }
            if (find(w.getAsJsonArray("cards"), "yinHangKaHao", number) != null) {
                return gateway(0, "该银行卡已绑定");
            }
            JsonObject card = new JsonObject();
            card.addProperty("yongHuYinHangKaId", newId());
            for (String f : new String[]{"yinHangKaLeiXing", "yinHangKaHuMing", "yinHangKaHao", "kaiHuZhiHangMingCheng", "shenFenZhengHaoMa"}) {
                card.addProperty(f, req.get(f));
            }
            JsonObject bank = find(store.section("banks"), "bankName", req.get("yinHangKaLeiXing"));
            card.add("yinHangKaTuBiaoUrl", bank == null ? null : bank.get("imgUrl"));
            w.getAsJsonArray("cards").add(card);
            return gateway(1, "绑定成功");
        });
        s.route("deleteBank", req -> {
            for (JsonElement e : store.data.getAsJsonObject("wallets").entrySet().stream().map(x -> x.getValue()).toArray(JsonElement[]::new)) {
                JsonObject card = find(e.getAsJsonObject().getAsJsonArray("cards"), "yongHuYinHangKaId", req.get("yinHangKaId"));
                if (card != null) {
                    e.getAsJsonObject().getAsJsonArray("cards").remove(card);
                    return gateway(1, "删除成功");
                }
            }
            return gateway(0, "银行卡不存在");
        });
        // MeTiXianActivity.getNetData: the card a withdrawal goes to (the first bound one).
        s.route("getCard", req -> {
            JsonObject w = walletById(store, req.get("yongHuId"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            JsonObject reply = gateway(1, "成功");
            if (w.getAsJsonArray("cards").size() > 0) {
                w.getAsJsonArray("cards").get(0).getAsJsonObject().entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
            }
            return reply;
        });
        s.route("withDraw", req -> {
            JsonObject user = store.user("ruankoUserId", req.get("yongHuId"));
            if (user == null) {
                return gateway(0, "用户不存在");
            }
            JsonObject w = wallet(store, str(user, "userName"));
            JsonObject card = find(w.getAsJsonArray("cards"), "yongHuYinHangKaId", req.get("yongHuYinHangKaId"));
            if (card == null) {
                return gateway(0, "请选择储蓄卡");
            }
            long fen = fen(req.get("jinQian"));
            if (fen <= 0) {
                return gateway(0, "金额错误");
            }
            if (fen > w.get("balance").getAsLong()) {
                return gateway(0, "提现金额不能超过可提现金额");
            }
            String number = str(card, "yinHangKaHao");
            move(w, -fen, "提现", str(card, "yinHangKaLeiXing") + "(" + number.substring(number.length() - 4) + ")");
            return gateway(1, "提现申请已提交");
        });

        // TransferActivity / TransferDetailsActivity.
        s.route("huoQuQianBaoZhuanZhangYongHuLieBiao", req -> {
            JsonObject me = store.user("ruankoUserId", req.get("yongHuId"));
            if (me == null) {
                return gateway(0, "用户不存在");
            }
            JsonArray recent = new JsonArray();
            JsonArray friends = new JsonArray();
            JsonArray recentNames = wallet(store, str(me, "userName")).getAsJsonArray("recentTransfers");
            for (JsonElement e : store.users()) {
                JsonObject u = e.getAsJsonObject();
                if (u == me) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("yongHuId", u.get("ruankoUserId"));
                row.add("userName", u.get("userName"));
                row.add("xianShiMing", u.get("niCheng"));
                row.add("touXiangUrl", u.get("avatar"));
                boolean isRecent = recentNames.contains(u.get("userName"));
                row.addProperty("sortLetters", isRecent ? "最近" : str(u, "userName").substring(0, 1).toUpperCase());
                (isRecent ? recent : friends).add(row);
            }
            JsonObject reply = gateway(1, "成功");
            reply.add("zuiJinZhuanZhangRenList", recent);
            reply.add("haoYouList", friends);
            return reply;
        });
        s.route("appZhuanZhang", req -> {
            JsonObject w = wallet(store, req.get("fromYongHuMing"));
            JsonObject to = store.user("userName", req.get("toYongHuMing"));
            if (w == null || to == null) {
                return gateway(0, "用户不存在");
            }
            if (to == store.user("userName", req.get("fromYongHuMing"))) {
                return gateway(0, "不能转账给自己");
            }
            JsonObject refused = checkPassword(w, req.get("zhiFuMiMa"));
            if (refused != null) {
                return refused;
            }
            long fen = fen(req.get("jinQian"));
            if (fen <= 0) {
                return gateway(0, "金额错误");
            }
            if (fen > w.get("balance").getAsLong()) {
                return gateway(0, "余额不足");
            }
            JsonObject from = store.user("userName", req.get("fromYongHuMing"));
            move(w, -fen, "转账", "转给" + str(to, "niCheng") + note(req.get("beiZhu")));
            move(wallet(store, str(to, "userName")), fen, "收款", "来自" + str(from, "niCheng") + note(req.get("beiZhu")));
            if (!w.getAsJsonArray("recentTransfers").contains(to.get("userName"))) {
                w.getAsJsonArray("recentTransfers").add(to.get("userName"));
            }
            return gateway(1, "转账成功");
        });

        // ERP accounts of the teacher's students (TalreTixWalletActivity, MoneyIntoActivity, MoneyToErpActivity).
        s.route("huoQuErpXueShengXinXiLieBiao", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            JsonArray students = erpStudents(store, req.get("yongHuMing"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            if (students == null || students.size() == 0) {
                return gateway(-4, "您还没有在ERP中登记的学生");
            }
            JsonObject reply = gateway(1, "成功");
            reply.addProperty("keYongJinE", yuan(w.get("balance").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonElement e : students) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("balance", yuan(row.get("balance").getAsLong()));
                list.add(row);
            }
            reply.add("list", list);
            return reply;
        });
        // Out of a student's ERP account into the wallet.
        s.route("shenQingErpZhuanChu", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            JsonObject student = find(erpStudents(store, req.get("yongHuMing")), "studentId", req.get("studentId"));
            if (w == null || student == null) {
                return gateway(0, "学生不存在");
            }
            JsonObject refused = checkPassword(w, req.get("zhiFuMiMa"));
            if (refused != null) {
                return refused;
            }
            long fen = fen(req.get("money"));
            if (fen <= 0 || fen > student.get("balance").getAsLong()) {
                return gateway(0, fen <= 0 ? "金额错误" : "ERP余额不足");
            }
            student.addProperty("balance", student.get("balance").getAsLong() - fen);
            JsonObject row = move(w, fen, "ERP转出", str(student, "studentName") + "(" + str(student, "schoolName") + ")" + note(req.get("remark")));
            JsonObject reply = gateway(1, "转出成功");
            JsonObject msg = new JsonObject();
            msg.add("jiaoYiLiuShuiId", row.get("jiaoYiHao"));
            reply.addProperty("msg", msg.toString());
            reply.add("shenQingShiJian", row.get("caoZuoRiQiStr"));
            reply.add("yuJiWanChengShiJian", row.get("caoZuoRiQiStr"));
            return reply;
        });
        // From the wallet into a student's ERP account.
        s.route("zhuanRuErp", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            JsonObject student = find(erpStudents(store, req.get("yongHuMing")), "studentId", req.get("studentId"));
            if (w == null || student == null) {
                return gateway(0, "学生不存在");
            }
            JsonObject refused = checkPassword(w, req.get("zhiFuMiMa"));
            if (refused != null) {
                return refused;
            }
            long fen = fen(req.get("money"));
            if (fen <= 0 || fen > w.get("balance").getAsLong()) {
                return gateway(0, fen <= 0 ? "金额错误" : "余额不足");
            }
            student.addProperty("balance", student.get("balance").getAsLong() + fen);
            move(w, -fen, "转入ERP", str(student, "studentName") + "(" + str(student, "schoolName") + ")" + note(req.get("remark")));
            return gateway(1, "转入成功");
        });
        // MoneyToErpDeTail: the SMS notice of the wallet's latest transfer into ERP (jinE yuan); printed, not sent.
        s.route("shenQingErpZhuanRuMsg", req -> {
            JsonObject w = walletById(store, req.get("yongHuId"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            JsonObject last = null;
            for (JsonElement e : w.getAsJsonArray("records")) {
                if ("转入ERP".equals(str(e.getAsJsonObject(), "caoZuoLeiXingStr"))) {
                    last = e.getAsJsonObject();
                }
            }
            long fen = fen(req.get("jinE"));
            if (last == null || fen <= 0 || !("-" + yuan(fen)).equals(str(last, "jinQian"))) {
                return gateway(0, "没有对应的转入记录");
            }
            StubServer.log("短信 ERP转入 " + yuan(fen) + "元 " + str(last, "shuoMing"));
            return gateway(1, "短信已发送");
        });
        // SurePayActivity: a scanned school charge paid from the wallet.
        s.route("zhiFuSaoYiSaoErp", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            JsonObject refused = checkPassword(w, req.get("zhiFuMiMa"));
            if (refused != null) {
                return refused;
            }
            long fen = fen(req.get("money"));
            if (fen <= 0 || fen > w.get("balance").getAsLong()) {
                return gateway(0, fen <= 0 ? "金额错误" : "余额不足");
            }
            move(w, -fen, "扫码支付", req.get("subject"));
            return gateway(1, "支付成功");
        });
        // TransactionRecordActivity: {dangQianYeMa, meiYeShuLiang}, newest first.
        s.route("jiaoYiJiLu", req -> {
            JsonObject w = wallet(store, req.get("yongHuMing"));
            if (w == null) {
                return gateway(0, "用户不存在");
            }
            JsonArray records = w.getAsJsonArray("records");
            int page = Integer.parseInt(req.get("dangQianYeMa"));
            int size = Integer.parseInt(req.get("meiYeShuLiang"));
            JsonArray list = new JsonArray();
            for (int i = records.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
                list.add(records.get(i));
            }
            JsonObject reply = gateway(1, "成功");
            reply.add("list", list);
            return reply;
        });
    }

    /** Called by the points route (LoginApi) after points were added: a row for MyIntegralActivity. */
    static void integralAdded(Store store, JsonObject user, String type, int points, int total) {
        JsonObject t = teacher(store, user);
        JsonObject row = new JsonObject();
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.addProperty("integral", points + ".0");
        JsonElement name = store.data.getAsJsonObject("integralTypeNames").get(type);
        row.addProperty("integralTypeName", name == null ? "积分奖励" : name.getAsString());
        row.addProperty("totalIntegral", String.valueOf(total));
        t.getAsJsonArray("integralDetails").add(row);
    }

    // ---- store helpers ----

    /** The profile of a user, made on first use. */
    static JsonObject teacher(Store store, JsonObject user) {
        JsonObject all = store.data.getAsJsonObject("teacherProfiles");
        String name = str(user, "userName");
        if (!all.has(name)) {
            all.add(name, new JsonObject());
        }
        JsonObject t = all.getAsJsonObject(name);
        for (String f : new String[]{"experiences", "features", "photos", "integralDetails"}) {
            if (!t.has(f)) {
                t.add(f, new JsonArray());
            }
        }
        if (!t.has("integralSpent")) {
            t.addProperty("integralSpent", 0);
        }
        if (!t.has("avatar")) {
            t.add("avatar", user.get("avatar"));
        }
        if (!t.has("isSchoolDirector")) {
            t.addProperty("isSchoolDirector", false);
        }
        return t;
    }

    static JsonObject teacherById(Store store, String ruankoUserId) {
        JsonObject user = store.user("ruankoUserId", ruankoUserId);
        return user == null ? null : teacher(store, user);
    }

    /** All points ever earned: the points held plus those spent (nothing in the app spends them). */
    static int integralAll(JsonObject teacher, int integral) {
        return integral + teacher.get("integralSpent").getAsInt();
    }

    /** The name of the highest level whose threshold the points reach. */
    static String levelName(Store store, int points) {
        String name = null;
        for (JsonElement e : store.section("levels")) {
            if (points >= e.getAsJsonObject().get("from").getAsInt()) {
                name = str(e.getAsJsonObject(), "name");
            }
        }
        return name;
    }

    static JsonObject removeFromTeachers(Store store, String list, String idField, String id) {
        for (java.util.Map.Entry<String, JsonElement> e : store.data.getAsJsonObject("teacherProfiles").entrySet()) {
            JsonArray rows = e.getValue().getAsJsonObject().getAsJsonArray(list);
            JsonObject row = rows == null ? null : find(rows, idField, id);
            if (row != null) {
                rows.remove(row);
                return ok(null);
            }
        }
        return fail(0, "记录不存在");
    }

    static JsonObject wallet(Store store, String userName) {
        JsonObject user = store.user("userName", userName);
        if (user == null) {
            return null;
        }
        JsonObject all = store.data.getAsJsonObject("wallets");
        if (!all.has(userName)) {
            all.add(userName, new JsonObject());
        }
        JsonObject w = all.getAsJsonObject(userName);
        if (!w.has("balance")) {
            w.addProperty("balance", 0);
        }
        if (!w.has("payPassword")) {
            w.add("payPassword", com.google.gson.JsonNull.INSTANCE);
        }
        if (!w.has("wrongTries")) {
            w.addProperty("wrongTries", 0);
        }
        for (String f : new String[]{"cards", "records", "recentTransfers"}) {
            if (!w.has(f)) {
                w.add(f, new JsonArray());
            }
        }
        return w;
    }

    static JsonObject walletById(Store store, String ruankoUserId) {
        JsonObject user = store.user("ruankoUserId", ruankoUserId);
        return user == null ? null : wallet(store, str(user, "userName"));
    }

    static JsonArray erpStudents(Store store, String userName) {
        JsonElement e = store.data.getAsJsonObject("erpStudents").get(userName == null ? "" : userName);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /**
     * Null when the pay password is right (wrong tries start over); else the refusal: -60 wrong,
     * -50 locked once MAX_WRONG_TRIES wrong ones are reached, 0 when no password is set.
     */
    static JsonObject checkPassword(JsonObject w, String given) {
        if (w.get("payPassword").isJsonNull()) {
            return gateway(0, "请先设置支付密码");
        }
        int tries = w.get("wrongTries").getAsInt();
        if (tries >= MAX_WRONG_TRIES) {
            return gateway(-50, "支付密码错误次数过多，已锁定支付");
        }
        if (!w.get("payPassword").getAsString().equals(given)) {
            w.addProperty("wrongTries", tries + 1);
            return tries + 1 >= MAX_WRONG_TRIES ? gateway(-50, "支付密码错误次数过多，已锁定支付")
                    : gateway(-60, "支付密码错误，还可以输入" + (MAX_WRONG_TRIES - tries - 1) + "次");
        }
        w.addProperty("wrongTries", 0);
        return null;
    }

    /** Changes the balance by fen and writes the record (JiaoYiJiLuBean.JiaoYiItem) it returns. */
    static JsonObject move(JsonObject w, long fen, String type, String note) {
        w.addProperty("balance", w.get("balance").getAsLong() + fen);
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty("jiaoYiHao", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (100000 + (int) (Math.random() * 900000)));
        row.addProperty("caoZuoLeiXingStr", type);
        row.addProperty("caoZuoRiQiStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        row.addProperty("year_month", new SimpleDateFormat("yyyy-MM").format(now));
        row.addProperty("jinQian", (fen < 0 ? "-" : "+") + yuan(Math.abs(fen)));
        row.addProperty("shuoMing", note);
        w.getAsJsonArray("records").add(row);
        return row;
    }

    static boolean validPayPassword(String p) {
        return p != null && p.matches("\\d{6}");
    }

    static String note(String remark) {
        return remark == null || remark.trim().isEmpty() ? "" : " " + remark.trim();
    }

    static long fen(String yuan) {
        try {
            return new java.math.BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (Exception e) {
            return -1;
        }
    }

    static String yuan(long fen) {
        return java.math.BigDecimal.valueOf(fen, 2).toPlainString();
    }

    static JsonObject find(JsonArray rows, String field, String value) {
        if (rows == null || value == null) {
            return null;
        }
        for (JsonElement e : rows) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject listReply(JsonArray rows, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows) {
            if (field == null || String.valueOf(value).equals(str(e.getAsJsonObject(), field))) {
                list.add(e);
            }
        }
        JsonObject reply = ok(null);
        reply.addProperty("code", "1");
        reply.add("list", list);
        return reply;
    }

    /** The gateway's envelope: code as a string, message, and fields at the top. */
    static JsonObject gateway(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(code));
        o.addProperty("message", message);
        return o;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
