/*
 * Serves friend and group routes for a stub server: register hands StubServer.route one handler
 * per route. Each handler reads request parameters, reads or changes JSON sections of the shared
 * Store (users, friends, friendRequests, groups, marketResources, circlePosts, qrResources,
 * lessons, circleSeen) and answers through StubServer's reply, ok or fail. The helpers look a user
 * up by ruankoUserId first and then by user name, build the user and group views, and find rows by
 * a field. A friendship is two rows, one per direction: accepting a request adds both, and
 * deleting a friend removes the caller's row and the reverse one when it exists. New request ids,
 * group ids and group numbers are one more than the largest numeric value already in their
 * section, and never lower than a fixed base.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.Store.str;

/**
 * Friends (search, requests, accept, remark names, delete) and groups (create, search, members, rename,
 * leave, dissolve, add members) over the store's friends (one row per direction: owner, friend, beiZhuMing),
 * friendRequests (id, from, to, neiRong, haoYouBiaoZhi 0 waiting / 1 accepted) and groups (members in joining
 * order; owner). Users are named by user name or by ruankoUserId, as each caller sends them.
 */
class SocialApi {

    static final String DEFAULT_AVATAR = "http://files.example/marketGateway/default_avatar.png";

    static void register(StubServer s) {
        Store store = s.store;

        // SouSuoYongHuModel: {yongHuId, beiYongHuMing} -> other users whose user name, phone or nickname holds it.
        s.route("souSuoYongHu", req -> {
            JsonObject me = user(store, req.get("yongHuId"));
            String key = req.get("beiYongHuMing") == null ? "" : req.get("beiYongHuMing").trim();
            JsonArray list = new JsonArray();
            for (JsonElement e : store.users()) {
                JsonObject u = e.getAsJsonObject();
                if (u != me && !key.isEmpty() && (contains(u, "userName", key) || contains(u, "phone", key)
                        || contains(u, "niCheng", key))) {
                    list.add(userInfo(store, u, me));
                }
            }
            return listReply(list);
        });

        // Activity_AddFriendDetail: {yongHuId, beiYongHuId (an id or a user name)} -> list [that user].
        s.route("huoQuJiaZhangAndJiaoShiXiangQing", req -> {
            JsonObject other = user(store, req.get("beiYongHuId"));
            if (other == null) {
                return fail(0, "用户不存在");
            }
            JsonArray list = new JsonArray();
            list.add(userInfo(store, other, user(store, req.get("yongHuId"))));
            return listReply(list);
        });

        // {yongHuMing, haoYouYongHuMing} -> data true when they are friends.
        s.route("shiFouWeiHaoYouByZhongXinKuServer", req ->
                StubServer.reply(0, "成功", friendRow(store, req.get("yongHuMing"), req.get("haoYouYongHuMing")) != null));

        // Activity_FriendVerify: {shenQingRenRuankoYongHuMing, beishenQingRenRuankoYongHuMing, neiRong}; code 0.
        s.route("shenQingJiaWeiHaoYouByZhongXinKuServer", req -> {
            JsonObject from = user(store, req.get("shenQingRenRuankoYongHuMing"));
            JsonObject to = user(store, req.get("beishenQingRenRuankoYongHuMing"));
            if (from == null || to == null || from == to) {
                return fail(1, "用户不存在");
            }
            if (friendRow(store, str(from, "userName"), str(to, "userName")) != null) {
                return fail(1, "已经是好友");
            }
            JsonObject request = new JsonObject();
            request.addProperty("id", String.valueOf(nextId(store.section("friendRequests"), "id", 700000)));
            request.addProperty("from", str(from, "userName"));
            request.addProperty("to", str(to, "userName"));
            request.addProperty("neiRong", req.get("neiRong"));
            request.addProperty("haoYouBiaoZhi", 0);
            store.section("friendRequests").add(request);
            return StubServer.reply(0, "发送成功", null);
        });

        // FragmentMessage, Activity_NewFriend: {yongHuMing, dangQianYeMa, meiYeShuLiang} -> requests to the user,
        // newest first, a page of them; code 0.
        s.route("xinDePengYouLieBiaoByZhongXinKuServer", req -> {
            JsonObject me = user(store, req.get("yongHuMing"));
            int page = intParam(req.get("dangQianYeMa"), 1);
            int size = intParam(req.get("meiYeShuLiang"), 10);
            JsonArray all = new JsonArray();
            JsonArray requests = store.section("friendRequests");
            for (int i = requests.size() - 1; i >= 0; i--) {
                JsonObject r = requests.get(i).getAsJsonObject();
                if (me != null && str(me, "userName").equals(str(r, "to"))) {
                    JsonObject info = userInfo(store, user(store, str(r, "from")), me);
                    info.addProperty("liaoTianHaoYouShenQingId", str(r, "id"));
                    info.add("haoYouBiaoZhi", r.get("haoYouBiaoZhi"));
                    JsonObject neiRong = new JsonObject();
                    neiRong.add("neiRong", r.get("neiRong"));
                    JsonArray neiRongList = new JsonArray();
                    neiRongList.add(neiRong);
                    info.add("neiRongList", neiRongList);
                    all.add(info);
                }
            }
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                pageList.add(all.get(i));
            }
            return StubServer.reply(0, "成功", pageList);
        });

        // Activity_FriendVerify_Detail: {liaoTianHaoYouShenQingId} -> both become friends; code 0.
        s.route("jieShouChengWeiHaoYouByZhongXinKuServer", req -> {
            JsonObject r = find(store.section("friendRequests"), "id", req.get("liaoTianHaoYouShenQingId"));
            if (r == null) {
                return fail(1, "申请不存在");
            }
            r.addProperty("haoYouBiaoZhi", 1);
            addFriend(store, str(r, "from"), str(r, "to"));
            addFriend(store, str(r, "to"), str(r, "from"));
            return StubServer.reply(0, "已添加", null);
        });

        // Activity_NewFriend: {yongHuMing, liaoTianHaoYouShenQingId}; only the receiver's own request; code 0.
        s.route("shanChuHaoYouShenQingByZhongXinKuServer", req -> {
            JsonArray requests = store.section("friendRequests");
            JsonObject r = find(requests, "id", req.get("liaoTianHaoYouShenQingId"));
            JsonObject me = user(store, req.get("yongHuMing"));
            if (r == null || me == null || !str(me, "userName").equals(str(r, "to"))) {
                return fail(1, "删除失败");
            }
            requests.remove(r);
            return StubServer.reply(0, "删除成功", null);
        });

        // ContactsActivity and others: {yongHuId} -> list of friends (entity.User).
        s.route("huoQuHaoYouLieBiaoBeiKe", req -> {
            JsonObject me = user(store, req.get("yongHuId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : store.section("friends")) {
                JsonObject f = e.getAsJsonObject();
                if (me != null && str(me, "userName").equals(str(f, "owner"))) {
                    list.add(userInfo(store, user(store, str(f, "friend")), me));
                }
            }
            return listReply(list);
        });

        // Activity_FriendCircle: {yongHuId, dangQianYeMa, meiYeShuLiang} -> a page of the resources friends posted
        // to the circle (QrApi's circlePosts, the section the discover tab's badge reads), newest first, as
        // entity.MarketResours. Opening the circle marks it seen (circleSeen, by user name), which clears the badge.
        s.route("huoQuPengYouQuanLieBiao", req -> {
            JsonObject me = user(store, req.get("yongHuId"));
            if (me == null) {
                return fail(0, "用户不存在");
            }
            java.util.List<JsonObject> posts = new java.util.ArrayList<>();
            for (JsonElement e : store.section("circlePosts")) {
                JsonObject post = e.getAsJsonObject();
                JsonObject poster = user(store, str(post, "yongHuId"));
                JsonObject res = find(store.section("qrResources"), "id", str(post, "ziYuanId"));
                if (poster != null && res != null && !"removed".equals(str(res, "status"))
                        && friendRow(store, str(me, "userName"), str(poster, "userName")) != null) {
                    posts.add(post);
                }
            }
            posts.sort((a, b) -> str(b, "shiJian").compareTo(str(a, "shiJian")));
            int page = intParam(req.get("dangQianYeMa"), 1);
            int size = intParam(req.get("meiYeShuLiang"), 10);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(posts.size(), page * size); i++) {
                JsonObject post = posts.get(i);
                JsonObject poster = user(store, str(post, "yongHuId"));
                JsonObject res = find(store.section("qrResources"), "id", str(post, "ziYuanId"));
                JsonObject info = userInfo(store, poster, me);
                JsonObject row = new JsonObject();
                row.add("yongHuId", poster.get("ruankoUserId"));
                row.add("niCheng", info.get("niCheng"));
                row.add("touXiang", info.get("touXiang"));
                row.add("beiZhuMing", info.get("beiZhuMing"));
                row.add("shiChangZiYuanId", res.get("id"));
                row.add("ziYuanBiaoTi", res.get("title"));
                row.add("ziYuanLeiXing", res.get("ziYuanLeiXing"));
                // 0: the poster published the resource; 1: they shared someone else's.
                row.addProperty("chuangJianBiaoZhi", str(res, "ownerId").equals(str(poster, "ruankoUserId")) ? "0" : "1");
                row.add("chuangJianShiJian", post.get("shiJian"));
                row.addProperty("pingLunShu", 0);
                row.addProperty("zanShu", 0);
                row.addProperty("xiaZaiShu", 0);
                list.add(row);
            }
            store.data.getAsJsonObject("circleSeen").addProperty(str(me, "userName"),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return listReply(list);
        });

        // Activity_PersonalAffairs: {yongHuId, dangQianYeMa, meiYeShuLiang} -> a page of the market resources that
        // user published (MarketApi's marketResources), newest first, as entity.PersonalArrairInfo.
        s.route("huoQuGeRenDongTai", req -> {
            JsonObject u = user(store, req.get("yongHuId"));
            if (u == null) {
                return fail(0, "用户不存在");
            }
            java.util.List<JsonObject> posts = new java.util.ArrayList<>();
            for (JsonElement e : store.section("marketResources")) {
                if (str(u, "ruankoUserId").equals(str(e.getAsJsonObject(), "yongHuId"))) {
                    posts.add(e.getAsJsonObject());
                }
            }
            posts.sort((a, b) -> str(b, "chuangJianShiJian").compareTo(str(a, "chuangJianShiJian")));
            int page = intParam(req.get("dangQianYeMa"), 1);
            int size = intParam(req.get("meiYeShuLiang"), 20);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(posts.size(), page * size); i++) {
                list.add(posts.get(i));
            }
            return listReply(list);
        });

        // Activity_AddFriendDetail: {yongHuMing, haoYouYongHuMing} -> friends no more on both sides; code 0.
        s.route("shanChuHaoYouByZhongXinKuServer", req -> {
            JsonObject a = friendRow(store, req.get("yongHuMing"), req.get("haoYouYongHuMing"));
            if (a == null) {
                return fail(1, "对方不是您的好友");
            }
            store.section("friends").remove(a);
            JsonObject b = friendRow(store, req.get("haoYouYongHuMing"), req.get("yongHuMing"));
            if (b != null) {
                store.section("friends").remove(b);
            }
            return StubServer.reply(0, "删除成功", null);
        });

        // Activity_Remark: {yongHuId, haoYouId (an id or a user name), xinBeiZhuMing}; empty clears it.
        s.route("xiuGaiHaoYouBeiZhuMing", req -> {
            JsonObject me = user(store, req.get("yongHuId"));
            JsonObject friend = user(store, req.get("haoYouId"));
            JsonObject row = me == null || friend == null ? null
                    : friendRow(store, str(me, "userName"), str(friend, "userName"));
            if (row == null) {
                return fail(0, "对方不是您的好友");
            }
            row.addProperty("beiZhuMing", req.get("xinBeiZhuMing") == null ? "" : req.get("xinBeiZhuMing"));
            return ok(null);
        });

        // {yongHuId, yongHuMings: user names joined by commas} -> their details.
        s.route("huoQuYiZuYongHuXinXiByYongHuMings", req -> {
            JsonObject me = user(store, req.get("yongHuId"));
            JsonArray list = new JsonArray();
            if (req.get("yongHuMings") != null) {
                for (String name : req.get("yongHuMings").split(",")) {
                    JsonObject u = user(store, name.trim());
                    if (u != null) {
                        list.add(userInfo(store, u, me));
                    }
                }
            }
            return listReply(list);
        });

        // FragmentMessage, MessageActivity: {yongHuId} -> yongYouBiaoZhi "1" when the user has a friend or a group.
        s.route("shiFouYongYouQunHeHaoYou", req -> {
            JsonObject me = user(store, req.get("yongHuId"));
            boolean has = false;
            if (me != null) {
                for (JsonElement e : store.section("friends")) {
                    has |= str(me, "userName").equals(str(e.getAsJsonObject(), "owner"));
                }
                for (JsonElement e : store.section("groups")) {
                    has |= isMember(e.getAsJsonObject(), str(me, "userName"));
                }
            }
            JsonObject reply = ok(null);
            reply.addProperty("yongYouBiaoZhi", has ? "1" : "0");
            return reply;
        });

        // ---- groups

        // GroupsActivity: {yongHuMing} -> cJianList (owned), jRuList (joined).
        s.route("huoQuWoChuangJianDeHeWoJiaRuDeQunV2", req -> {
            JsonObject me = user(store, req.get("yongHuMing") != null ? req.get("yongHuMing") : req.get("yongHuId"));
            JsonArray owned = new JsonArray();
            JsonArray joined = new JsonArray();
            for (JsonElement e : store.section("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (me != null && isMember(g, str(me, "userName"))) {
                    (str(me, "userName").equals(str(g, "owner")) ? owned : joined).add(groupInfo(g));
                }
            }
            JsonObject reply = ok(null);
            reply.add("cJianList", owned);
            reply.add("jRuList", joined);
            return reply;
        });

        // Activity_FindGroup, PublicGroupsActivity: {yongHuId, qunHao} -> groups whose number or name holds it.
        s.route("souSuoQun", req -> {
            String key = req.get("qunHao") == null ? "" : req.get("qunHao");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.section("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (contains(g, "qunHao", key) || contains(g, "mingCheng", key)) {
                    list.add(groupInfo(g));
                }
            }
            return listReply(list);
        });

        // NewGroupActivity: {yongHuId (the owner), qunMingCheng, qunJianJie, chengYuanIds} -> qunId.
        s.route("chuangJianQun", req -> {
            JsonObject owner = user(store, req.get("yongHuId"));
            if (owner == null || req.get("qunMingCheng") == null || req.get("qunMingCheng").trim().isEmpty()) {
                return fail(0, "群名称不能为空");
            }
            JsonArray groups = store.section("groups");
            JsonObject g = new JsonObject();
            String qunId = String.valueOf(nextId(groups, "qunId", 500000));
            g.addProperty("qunId", qunId);
            g.addProperty("qunHao", String.valueOf(nextId(groups, "qunHao", 8000000)));
            g.addProperty("mingCheng", req.get("qunMingCheng").trim());
            g.addProperty("jianJie", req.get("qunJianJie"));
            g.addProperty("owner", str(owner, "userName"));
            JsonArray members = new JsonArray();
            members.add(str(owner, "userName"));
            if (req.get("chengYuanIds") != null) {
                for (String id : req.get("chengYuanIds").split(",")) {
                    JsonObject u = user(store, id.trim());
                    if (u != null && !members.contains(u.get("userName"))) {
                        members.add(str(u, "userName"));
                    }
                }
            }
            g.add("members", members);
            g.addProperty("state", 0);
            g.addProperty("chuangJianShiJian", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            groups.add(g);
            JsonObject reply = ok(null);
            reply.addProperty("qunId", qunId);
            return reply;
        });

        // EasemobModel.huoQuQunChengYuanLieBiao: {yongHuId, qunId} -> list [the group with qunChengYuan, the owner last;
        // qunZhuBiaoZhi "1" when the asking user owns it].
        s.route("huoQuQunChengYuanLieBiaoV3", req -> {
            JsonObject g = find(store.section("groups"), "qunId", req.get("qunId"));
            if (g == null) {
                return fail(-3, "群不存在");
            }
            JsonObject info = groupInfo(g);
            JsonObject owner = user(store, str(g, "owner"));
            info.add("yongHuId", owner.get("ruankoUserId"));
            JsonObject viewer = user(store, req.get("yongHuId"));
            info.addProperty("qunZhuBiaoZhi", viewer == owner ? "1" : "0");
            JsonArray members = new JsonArray();
            for (JsonElement m : g.getAsJsonArray("members")) {
                if (!m.getAsString().equals(str(g, "owner"))) {
                    members.add(userInfo(store, user(store, m.getAsString()), null));
                }
            }
            members.add(userInfo(store, owner, null));
            info.add("qunChengYuan", members);
            JsonArray list = new JsonArray();
            list.add(info);
            return listReply(list);
        });

        // {qunIds joined by commas} -> those groups.
        s.route("huoQuYiZuQunXinXi", req -> {
            JsonArray list = new JsonArray();
            if (req.get("qunIds") != null) {
                for (String id : req.get("qunIds").split(",")) {
                    JsonObject g = find(store.section("groups"), "qunId", id.trim());
                    if (g != null) {
                        list.add(groupInfo(g));
                    }
                }
            }
            return listReply(list);
        });

        // GroupDetailsActivity: {qunId, qunMingCheng, qunJianJie}.
        s.route("xiuGaiQunXinXi", req -> {
            JsonObject g = find(store.section("groups"), "qunId", req.get("qunId"));
            if (g == null) {
                return fail(0, "群不存在");
            }
            if (req.get("qunMingCheng") != null) {
                g.addProperty("mingCheng", req.get("qunMingCheng"));
            }
            if (req.get("qunJianJie") != null) {
                g.addProperty("jianJie", req.get("qunJianJie"));
            }
            return ok(null);
        });

        // _AgreeJoinGroupActivity, GroupDetailsActivity: {qunId, yongHuMings joined by commas}.
        s.route("qunTianJiaDuoGeChengYuanByYongHuMing", req -> {
            JsonObject g = find(store.section("groups"), "qunId", req.get("qunId"));
            if (g == null || req.get("yongHuMings") == null) {
                return fail(0, "群不存在");
            }
            for (String name : req.get("yongHuMings").split(",")) {
                JsonObject u = user(store, name.trim());
                if (u != null && !isMember(g, str(u, "userName"))) {
                    g.getAsJsonArray("members").add(str(u, "userName"));
                }
            }
            return ok(null);
        });

        // KeciInfoFragment (the lesson's group chat): {qunId, yongHuId} -> the user joins the group. A lesson's group
        // (TimetableApi's lessons name it liaoTianQunId) is made on its first call: the class's name, its teacher as owner.
        s.route("qunTianJiaDanGeChengYuan", req -> {
            JsonObject g = find(store.section("groups"), "qunId", req.get("qunId"));
            JsonObject lesson = find(store.section("lessons"), "liaoTianQunId", req.get("qunId"));
            if (g == null && lesson != null) {
                JsonArray groups = store.section("groups");
                g = new JsonObject();
                g.addProperty("qunId", req.get("qunId"));
                g.addProperty("qunHao", String.valueOf(nextId(groups, "qunHao", 8000000)));
                g.add("mingCheng", lesson.get("className"));
                g.add("jianJie", lesson.get("courseName"));
                g.add("owner", lesson.get("teacher"));
                JsonArray members = new JsonArray();
                members.add(lesson.get("teacher"));
                g.add("members", members);
                g.addProperty("state", 0);
                g.addProperty("chuangJianShiJian", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                groups.add(g);
            }
            JsonObject u = user(store, req.get("yongHuId"));
            if (g == null || u == null) {
                return fail(0, "群不存在");
            }
            if (!isMember(g, str(u, "userName"))) {
                g.getAsJsonArray("members").add(str(u, "userName"));
            }
            return ok(null);
        });

        // GroupDetailsActivity: {yongHuMing, qunId}; the owner can't leave (only dissolve).
        s.route("tuiChuQunByYongHuMing", req -> {
            JsonObject g = find(store.section("groups"), "qunId", req.get("qunId"));
            JsonObject me = user(store, req.get("yongHuMing"));
            if (g == null || me == null || !isMember(g, str(me, "userName"))) {
                return fail(0, "您不在该群中");
            }
            if (str(me, "userName").equals(str(g, "owner"))) {
                return fail(0, "群主不能退出群");
            }
            g.getAsJsonArray("members").remove(me.get("userName"));
            return StubServer.reply(1, "已退出群", null);
        });

        // GroupDetailsActivity: {yongHuId, qunId}; only the owner dissolves.
        s.route("jieSanQun", req -> {
            JsonObject g = find(store.section("groups"), "qunId", req.get("qunId"));
            JsonObject me = user(store, req.get("yongHuId"));
            if (g == null) {
                return fail(0, "群不存在");
            }
            if (me == null || !str(me, "userName").equals(str(g, "owner"))) {
                return fail(0, "只有群主可以解散群");
            }
            store.section("groups").remove(g);
            return StubServer.reply(1, "群已解散", null);
        });
    }

    /** The user with that ruankoUserId or user name, or null. */
    static JsonObject user(Store store, String idOrName) {
        JsonObject u = store.user("ruankoUserId", idOrName);
        return u != null ? u : store.user("userName", idOrName);
    }

    /** entity.UserInfo / User as viewer sees them: friend flag 10 and the viewer's remark name for friends. */
    static JsonObject userInfo(Store store, JsonObject u, JsonObject viewer) {
        JsonObject info = LoginApi.laoShiInfo(u);
        if (str(u, "avatar") == null || str(u, "avatar").isEmpty()) {
            // The server hands out its default picture for users without an avatar.
            info.addProperty("touXiang", DEFAULT_AVATAR);
            info.addProperty("touXiangUrl", DEFAULT_AVATAR);
        }
        info.add("xianShiMing", u.get("niCheng"));
        info.add("yongHuHuanXinId", u.get("userName"));
        info.add("xiaoQu", u.get("xiaoQu"));
        int published = 0;
        for (JsonElement e : store.section("marketResources")) {
            published += str(u, "ruankoUserId").equals(str(e.getAsJsonObject(), "yongHuId")) ? 1 : 0;
        }
        info.addProperty("faBuZiYuanShu", published);
        JsonObject row = viewer == null ? null : friendRow(store, str(viewer, "userName"), str(u, "userName"));
        // A friend without a remark name (and a user who is no friend) has none: the screens show the nickname then.
        if (row != null && str(row, "beiZhuMing") != null && !str(row, "beiZhuMing").isEmpty()) {
            info.add("beiZhuMing", row.get("beiZhuMing"));
        }
        info.addProperty("pengYouBiaoZhi", row != null ? "10" : "0");
        return info;
    }

    static JsonObject groupInfo(JsonObject g) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"qunId", "qunHao", "mingCheng", "jianJie", "state", "chuangJianShiJian"}) {
            info.add(key, g.get(key));
        }
        info.addProperty("qunRenYuanShu", g.getAsJsonArray("members").size());
        return info;
    }

    static JsonObject friendRow(Store store, String owner, String friend) {
        for (JsonElement e : store.section("friends")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "owner").equals(owner) && str(f, "friend").equals(friend)) {
                return f;
            }
        }
        return null;
    }

    static void addFriend(Store store, String owner, String friend) {
        if (friendRow(store, owner, friend) == null) {
            JsonObject f = new JsonObject();
            f.addProperty("owner", owner);
            f.addProperty("friend", friend);
            f.addProperty("beiZhuMing", "");
            store.section("friends").add(f);
        }
    }

    static boolean isMember(JsonObject group, String userName) {
        for (JsonElement m : group.getAsJsonArray("members")) {
            if (m.getAsString().equals(userName)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static long nextId(JsonArray array, String field, long base) {
        long max = base;
        for (JsonElement e : array) {
            // Lessons' groups are named by their lesson ("group-ks-101"), not numbered.
            if (str(e.getAsJsonObject(), field).matches("\\d+")) {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), field)));
            }
        }
        return max + 1;
    }

    static boolean contains(JsonObject o, String field, String key) {
        String value = str(o, field);
        return value != null && value.contains(key);
    }

    static int intParam(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The "list" envelope entity classes read, with code 1. */
    static JsonObject listReply(JsonArray list) {
        JsonObject reply = ok(list);
        reply.add("list", list);
        return reply;
    }
}
