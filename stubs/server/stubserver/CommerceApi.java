package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.Store.str;

/**
 * Obtaining and buying market resources, likes, comments and ratings, reports, take-downs,
 * in-app shares, wallet balance, payment orders, channel memberships and the order list.
 * Balances are the wallets of WalletApi (wallets, fen). Sections of data-commerce.json: commerceResources (resources the
 * server knows by shiChangZiYuanId, ids from 9000; owner is a userName; MarketApi's marketResources are
 * served too), channelSales (with their
 * prices by package id), memberships, myResourceCopies (copies in a user's resources), purchases,
 * likes, resourceComments, resourceReports, shares, orders (biaoZhi 1 purchase, 6 membership),
 * payOrders (business orders of the payment screen). Users are found by yongHuId (ruankoUserId).
 */
class CommerceApi {

    private final Store store;

    private CommerceApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        CommerceApi api = new CommerceApi(s.store);
        Store store = s.store;

        // APPFINAL.MarketResourcesDetail {shiChangZiYuanId, yongHuId}: the resource with the user's state.
        s.route("huoQuShiChangZiYuanXiangQing", req -> {
            JsonObject res = api.resource(req.get("shiChangZiYuanId"));
            return res == null ? fail(0, "资源不存在") : api.detail(res, api.user(req.get("yongHuId")));
        });

        // {yongHuId} -> keYongJinE, the available balance (the market's path; the gateway's, by
        // yongHuMing, is WalletApi's).
        s.route("market.example", "woDeYuE", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonObject reply = ok(null);
            reply.addProperty("keYongJinE", api.balance(user).setScale(2, RoundingMode.HALF_UP).toPlainString());
            return reply;
        });

        // Obtain a resource {shiChangZiYuanId, yongHuId}: free when bought before, own, a member's
        // channel resource or priced 0; otherwise paid from the balance.
        s.route("huoQuShiChangZiYuan", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            JsonObject res = api.resource(req.get("shiChangZiYuanId"));
            if (user == null || res == null) {
                return fail(0, "资源不存在");
            }
            if (res.get("shiFouXiaJia").getAsInt() == 1) {
                return fail(-4, "资源已下架");
            }
            String copy = api.copyOf(user, res);
            if (copy == null) {
                BigDecimal price = res.get("ziYuanJiaGe").getAsBigDecimal();
                if (!api.obtainsFree(user, res) && price.signum() > 0) {
                    BigDecimal balance = api.balance(user);
                    if (balance.compareTo(price) < 0) {
                        return fail(-2, "余额不足");
                    }
                    api.pay(user, price.negate(), "购买资源", str(res, "ziYuanBiaoTi"));
                    api.add("purchases", api.pair(user, res));
                    JsonObject order = api.newOrder(user, 1, price);
                    order.add("shiChangZiYuanId", res.get("shiChangZiYuanId"));
                    order.add("ziYuanLeiXing", res.get("ziYuanLeiXing"));
                    order.add("ziYuanBiaoTi", res.get("ziYuanBiaoTi"));
                    order.add("miaoShu", res.get("ziYuanMiaoShu"));
                    order.add("jiaGe", res.get("ziYuanJiaGe"));
                    order.addProperty("fenXiangUrl", api.shareUrl(res));
                }
                JsonObject mine = api.pair(user, res);
                copy = "8" + res.get("shiChangZiYuanId").getAsString() + api.sequence("myResourceCopies");
                mine.addProperty("woDeZiYuanId", copy);
                api.add("myResourceCopies", mine);
                res.addProperty("xiaZaiShu", res.get("xiaZaiShu").getAsInt() + 1);
            }
            JsonObject reply = ok(null);
            reply.addProperty("woDeZiYuanId", copy);
            return reply;
        });

        // {shiChangZiYuanId, dianZanRenId}: toggles the like; code 1 liked, 2 unliked.
        s.route("zanShiChangZiYuan", req -> {
            JsonObject user = api.user(req.get("dianZanRenId"));
            JsonObject res = api.resource(req.get("shiChangZiYuanId"));
            if (user == null || res == null) {
                return fail(0, "点赞失败");
            }
            JsonObject like = api.find("likes", user, res);
            if (like == null) {
                api.add("likes", api.pair(user, res));
                res.addProperty("zanShu", res.get("zanShu").getAsInt() + 1);
                return reply(1, "点赞成功", null);
            }
            store.section("likes").remove(like);
            res.addProperty("zanShu", res.get("zanShu").getAsInt() - 1);
            return reply(2, "取消点赞", null);
        });

        // {yongHuId, shiChangZiYuanId} -> whether the user bought it and has rated it.
        s.route("shiFouGouMaiZiYuan", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            JsonObject res = api.resource(req.get("shiChangZiYuanId"));
            if (user == null || res == null) {
                return fail(0, "资源不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("shiFouGouMaiBiaoZhi", api.find("purchases", user, res) != null ? 1 : 0);
            info.addProperty("shiFouPingFenGuo", api.rated(user, res) ? 1 : 0);
            JsonArray list = new JsonArray();
            list.add(info);
            JsonObject reply = ok(null);
            reply.add("list", list);
            return reply;
        });

        // A comment {shiChangZiYuanId, yongHuId, neiRong}, with the four scores only from a buyer
        // who has not rated it yet.
        s.route("pingLunZiYuan", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            JsonObject res = api.resource(req.get("shiChangZiYuanId"));
            if (user == null || res == null) {
                return fail(0, "资源不存在");
            }
            if (req.get("neiRong") == null || req.get("neiRong").isEmpty()) {
                return fail(0, "请输入评论内容");
            }
            boolean rating = req.get("zongPingLun") != null;
            if (rating && api.find("purchases", user, res) == null) {
                return fail(0, "购买后才能评分");
            }
            if (rating && api.rated(user, res)) {
                return fail(0, "您已评过分");
            }
            JsonObject comment = api.pair(user, res);
            comment.addProperty("pingLunId", "7" + api.sequence("resourceComments"));
            comment.addProperty("pingLunNeiRong", req.get("neiRong"));
            comment.addProperty("pingLunShiJian", now());
            if (rating) {
                for (String score : new String[]{"zongPingLun", "neiRongFengFuPingLun", "jieGouQinXiPingLun", "yiLiJiePingLun"}) {
                    comment.addProperty(score, Integer.parseInt(req.get(score)));
                }
            }
            comment.add("huiFu", new JsonArray());
            api.add("resourceComments", comment);
            res.addProperty("pingLunShu", res.get("pingLunShu").getAsInt() + 1);
            return ok(null);
        });

        // Comments of a resource, newest first, paged {shiChangZiYuanId, dangQianYeMa, meiYeShuLiang}.
        s.route("huoQuShiChangZiYuanPingLunLieBiao", req -> {
            JsonObject res = api.resource(req.get("shiChangZiYuanId"));
            if (res == null) {
                return null;
            }
            JsonArray all = new JsonArray();
            JsonArray comments = store.section("resourceComments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (c.get("shiChangZiYuanId").equals(res.get("shiChangZiYuanId"))) {
                    JsonObject user = store.user("userName", str(c, "userName"));
                    JsonObject item = new JsonObject();
                    item.add("pingLunId", c.get("pingLunId"));
                    item.add("pingLunNeiRong", c.get("pingLunNeiRong"));
                    item.add("pingLunShiJian", c.get("pingLunShiJian"));
                    item.add("pingLunRenId", user.get("ruankoUserId"));
                    item.add("niCheng", user.get("niCheng"));
                    // No avatar is no address (the row shows its placeholder): Picasso refuses an empty one.
                    item.add("touXiang", "".equals(str(user, "avatar")) ? null : user.get("avatar"));
                    item.addProperty("zongPingFen", c.has("zongPingLun") ? c.get("zongPingLun").getAsString() : null);
                    item.add("huiFu", c.get("huiFu"));
                    all.add(item);
                }
            }
            JsonObject reply = ok(null);
            reply.add("list", page(all, req));
            return reply;
        });

        // A report {yongHuId, fanKuiNeiRong, fanKuiLaiYuan, shiChangZiYuanId}.
        s.route("ziYuanFanKui", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            if (user == null || req.get("fanKuiNeiRong") == null || req.get("fanKuiNeiRong").isEmpty()) {
                return fail(0, "投诉失败");
            }
            JsonObject report = new JsonObject();
            report.add("userName", user.get("userName"));
            report.addProperty("shiChangZiYuanId", req.get("shiChangZiYuanId"));
            report.addProperty("fanKuiNeiRong", req.get("fanKuiNeiRong"));
            report.addProperty("fanKuiLaiYuan", req.get("fanKuiLaiYuan"));
            api.add("resourceReports", report);
            return ok(null);
        });

        // Take a resource off the market {ziYuanId}.
        s.route("ziYuanXiaJia", req -> {
            JsonObject res = api.resource(req.get("ziYuanId"));
            if (res == null) {
                return fail(0, "资源不存在");
            }
            if (res.get("shiFouXiaJia").getAsInt() == 1) {
                return fail(0, "资源已下架");
            }
            res.addProperty("shiFouXiaJia", 1);
            return reply(1, "下架成功", null);
        });

        // In-app share {yongHuId, shiChangZiYuanId}.
        s.route("fenXiangShiChangZiYuan", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            JsonObject res = api.resource(req.get("shiChangZiYuanId"));
            if (user == null || res == null || res.get("shiFouXiaJia").getAsInt() == 1) {
                return fail(0, "分享失败");
            }
            JsonObject share = api.pair(user, res);
            share.addProperty("shiJian", now());
            api.add("shares", share);
            return ok(null);
        });

        // Business order of the payment screen {yongHuId, caoZuoLeiXing, caoZuoId, jinQian, miaoShu, zhiFuFangShi}.
        s.route("shengChengShangWuDingDan", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.get("jinQian"));
            } catch (RuntimeException e) {
                return fail(0, "金额错误");
            }
            if (user == null || amount.signum() <= 0) {
                return fail(0, "生成订单失败");
            }
            JsonObject order = new JsonObject();
            order.addProperty("dingDanId", "6" + api.sequence("payOrders"));
            order.add("userName", user.get("userName"));
            order.addProperty("caoZuoLeiXing", req.get("caoZuoLeiXing"));
            order.addProperty("caoZuoId", req.get("caoZuoId"));
            order.addProperty("jinQian", amount);
            order.addProperty("zhiFuFangShi", req.get("zhiFuFangShi"));
            order.addProperty("paid", false);
            api.add("payOrders", order);
            JsonObject data = new JsonObject();
            data.add("dingDanId", order.get("dingDanId"));
            return ok(data);
        });

        // {dingDanId}: asked after the payment app answered paid; as the payment provider's notice
        // would, it marks the order paid and credits its amount to the balance (once).
        s.route("shangWuDingDanShiFouChengGong", req -> {
            for (JsonElement e : store.section("payOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("dingDanId").getAsString().equals(req.get("dingDanId"))) {
                    if (!order.get("paid").getAsBoolean()) {
                        order.addProperty("paid", true);
                        JsonObject user = store.user("userName", str(order, "userName"));
                        api.pay(user, order.get("jinQian").getAsBigDecimal(), "充值", str(order, "miaoShu"));
                    }
                    return ok(null);
                }
            }
            return fail(-3, "商务订单不存在");
        });

        // Buy a channel membership {yongHuId, pinDaoId, pinDaoGouMaiType (a price id)} from the balance.
        s.route("yongHuGouMaiChengWeiPinDaoHuiYuan", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            JsonObject channel = api.channel(req.get("pinDaoId"));
            if (user == null || channel == null) {
                return fail(0, "频道不存在");
            }
            JsonObject price = null;
            for (JsonElement e : channel.getAsJsonArray("prices")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(req.get("pinDaoGouMaiType"))) {
                    price = e.getAsJsonObject();
                }
            }
            if (price == null) {
                return fail(0, "会员类型不存在");
            }
            BigDecimal cost = price.get("channelPrice").getAsBigDecimal();
            BigDecimal balance = api.balance(user);
            if (balance.compareTo(cost) < 0) {
                return fail(-2, "余额不足");
            }
            api.pay(user, cost.negate(), "购买频道会员", str(channel, "pinDaoMingCheng"));
            JsonObject membership = api.membership(user, channel);
            long from = System.currentTimeMillis();
            if (membership == null) {
                membership = new JsonObject();
                membership.add("userName", user.get("userName"));
                membership.add("pinDaoId", channel.get("pinDaoId"));
                api.add("memberships", membership);
            } else {
                from = Math.max(from, membership.get("until").getAsLong());
            }
            long until = from + price.get("months").getAsLong() * 30L * 24 * 3600 * 1000;
            membership.addProperty("until", until);
            membership.addProperty("gouMaiQiXian", price.get("months").getAsInt() + "个月");
            JsonObject order = api.newOrder(user, 6, cost);
            order.add("pinDaoId", channel.get("pinDaoId"));
            order.add("pinDaoMingCheng", channel.get("pinDaoMingCheng"));
            order.add("pinDaoFengMianUrl", channel.get("pinDaoFengMianUrl"));
            return reply(1, "购买成功", null);
        });

        // {yongHuId}: channels the user is a member of (unexpired) and the others.
        s.route("huoQuGouMaiPinDaoHeWeiGouMaiPinDaoListApp", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonArray members = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement e : store.section("channelSales")) {
                JsonObject channel = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("pinDaoId", channel.get("pinDaoId"));
                item.add("pinDaoMingCheng", channel.get("pinDaoMingCheng"));
                item.add("pinDaoFengMianUrl", channel.get("pinDaoFengMianUrl"));
                item.addProperty("shanChuBiaoZhi", 0);
                JsonObject membership = api.membership(user, channel);
                if (membership != null) {
                    item.addProperty("guoQiShiJian", new SimpleDateFormat("yyyy-MM-dd").format(new Date(membership.get("until").getAsLong())));
                    item.add("gouMaiQiXian", membership.get("gouMaiQiXian"));
                    members.add(item);
                } else {
                    others.add(item);
                }
            }
            JsonObject reply = ok(null);
            reply.add("pinDaoHuiYuanList", members);
            reply.add("weiGouMaiPinDaoList", others);
            return reply;
        });

        // The user's orders, newest first, paged; leiXing 1 or 6 keeps one kind.
        s.route("huoQuQuanBuDingDan", req -> {
            JsonObject user = api.user(req.get("yongHuId"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonArray all = new JsonArray();
            JsonArray orders = store.section("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("userName").equals(user.get("userName"))
                        && (req.get("leiXing") == null || order.get("biaoZhi").getAsString().equals(req.get("leiXing")))) {
                    JsonObject item = order.deepCopy();
                    item.remove("userName");
                    JsonObject res = order.has("shiChangZiYuanId") ? api.resource(str(order, "shiChangZiYuanId")) : null;
                    item.addProperty("shanChuBiaoZhi", res != null && res.get("shiFouXiaJia").getAsInt() == 1 ? 1 : 0);
                    all.add(item);
                }
            }
            JsonObject reply = ok(null);
            reply.add("list", page(all, req));
            return reply;
        });

        // {dingDanId}: removes one of the orders from the list.
        s.route("shanChuDingDan", req -> {
            JsonArray orders = store.section("orders");
            for (JsonElement e : orders) {
                if (e.getAsJsonObject().get("dingDanId").getAsString().equals(req.get("dingDanId"))) {
                    orders.remove(e);
                    return reply(1, "删除成功", null);
                }
            }
            return fail(0, "订单不存在");
        });
    }

    /** The resource detail as MarketResDetailInfo, seen by user (null for a guest). */
    private JsonObject detail(JsonObject res, JsonObject user) {
        JsonObject owner = store.user("userName", str(res, "owner"));
        JsonObject item = res.deepCopy();
        item.remove("owner");
        item.add("yongHuId", owner.get("ruankoUserId"));
        item.add("niCheng", owner.get("niCheng"));
        item.addProperty("fenXiangUrl", shareUrl(res));
        item.addProperty("pingJunPingFen", averageScore(res));
        String copy = user == null ? null : copyOf(user, res);
        item.addProperty("woDeZiYuanId", copy);
        item.addProperty("shiFouHuoQuGuo", copy != null ? "1" : "0");
        item.addProperty("shiFouGouMaiGuo", user != null && find("purchases", user, res) != null ? "1" : "0");
        item.addProperty("ziJiZiYuanBiaoZhi", user != null && user.get("userName").getAsString().equals(str(res, "owner")) ? 1 : 0);
        item.addProperty("huiYuanBiaoZhi", user != null && memberResource(user, res) ? 1 : 0);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject reply = ok(null);
        reply.add("list", list);
        reply.addProperty("isZan", user != null && find("likes", user, res) != null ? 1 : 0);
        reply.add("shiYongRenId", owner.get("ruankoUserId"));
        reply.add("shiYongRenNiCheng", owner.get("niCheng"));
        reply.add("shiYongRenTouXiang", owner.get("avatar"));
        return reply;
    }

    private JsonObject user(String yongHuId) {
        return store.user("ruankoUserId", yongHuId);
    }

    /** One of commerceResources, or a market resource of MarketApi (marketResources) given the fields of commerceResources in place. */
    private JsonObject resource(String id) {
        for (JsonElement e : store.section("commerceResources")) {
            if (e.getAsJsonObject().get("shiChangZiYuanId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject res = MarketApi.resource(store, id);
        if (res != null && !res.has("owner")) {
            res.add("ziYuanJiaGe", res.get("jiaGe"));
            res.add("owner", store.user("ruankoUserId", str(res, "yongHuId")).get("userName"));
            res.addProperty("shiFouXiaJia", 0);
        }
        return res;
    }

    private JsonObject channel(String id) {
        for (JsonElement e : store.section("channelSales")) {
            if (e.getAsJsonObject().get("pinDaoId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's unexpired membership of the channel, or null. */
    private JsonObject membership(JsonObject user, JsonObject channel) {
        for (JsonElement e : store.section("memberships")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userName").equals(user.get("userName")) && m.get("pinDaoId").equals(channel.get("pinDaoId"))
                    && m.get("until").getAsLong() > System.currentTimeMillis()) {
                return m;
            }
        }
        return null;
    }

    private boolean memberResource(JsonObject user, JsonObject res) {
        JsonObject channel = res.get("pinDaoId").isJsonNull() ? null : channel(str(res, "pinDaoId"));
        return channel != null && membership(user, channel) != null;
    }

    /** Bought before, the user's own, or a resource of a channel the user is a member of. */
    private boolean obtainsFree(JsonObject user, JsonObject res) {
        return find("purchases", user, res) != null || user.get("userName").getAsString().equals(str(res, "owner"))
                || memberResource(user, res);
    }

    private String copyOf(JsonObject user, JsonObject res) {
        JsonObject mine = find("myResourceCopies", user, res);
        return mine == null ? null : str(mine, "woDeZiYuanId");
    }

    private boolean rated(JsonObject user, JsonObject res) {
        for (JsonElement e : store.section("resourceComments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userName").equals(user.get("userName")) && c.get("shiChangZiYuanId").equals(res.get("shiChangZiYuanId"))
                    && c.has("zongPingLun")) {
                return true;
            }
        }
        return false;
    }

    private float averageScore(JsonObject res) {
        int sum = 0;
        int n = 0;
        for (JsonElement e : store.section("resourceComments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shiChangZiYuanId").equals(res.get("shiChangZiYuanId")) && c.has("zongPingLun")) {
                sum += c.get("zongPingLun").getAsInt();
                n++;
            }
        }
        return n == 0 ? 0 : (float) sum / n;
    }

    /** The entry of a (userName, shiChangZiYuanId) section for this user and resource, or null. */
    private JsonObject find(String section, JsonObject user, JsonObject res) {
        for (JsonElement e : store.section(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userName").equals(user.get("userName")) && o.get("shiChangZiYuanId").equals(res.get("shiChangZiYuanId"))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject pair(JsonObject user, JsonObject res) {
        JsonObject o = new JsonObject();
        o.add("userName", user.get("userName"));
        o.add("shiChangZiYuanId", res.get("shiChangZiYuanId"));
        return o;
    }

    private void add(String section, JsonObject entry) {
        store.section(section).add(entry);
    }

    private JsonObject newOrder(JsonObject user, int biaoZhi, BigDecimal amount) {
        JsonObject order = new JsonObject();
        order.addProperty("dingDanId", "5" + sequence("orders"));
        order.add("userName", user.get("userName"));
        order.addProperty("biaoZhi", biaoZhi);
        order.addProperty("chengJiaoJinE", amount);
        order.addProperty("chengJiaoShiJian", now());
        add("orders", order);
        return order;
    }

    private String shareUrl(JsonObject res) {
        return "http://market.example/marketGateway/share/" + str(res, "shiChangZiYuanId");
    }

    /** The available balance, in yuan, from the user's wallet (WalletApi keeps it in fen). */
    BigDecimal balance(JsonObject user) {
        return BigDecimal.valueOf(WalletApi.wallet(store, str(user, "userName")).get("balance").getAsLong(), 2);
    }

    /** Moves yuan (negative: paid out) on the user's wallet, with the wallet's record of it. */
    void pay(JsonObject user, BigDecimal yuan, String type, String note) {
        WalletApi.move(WalletApi.wallet(store, str(user, "userName")), yuan.movePointRight(2).longValueExact(), type, note == null ? "" : note);
    }

    /** A fresh number for an id in the section. */
    private String sequence(String section) {
        return store.section(section).size() + 1 + UUID.randomUUID().toString().substring(0, 4).replaceAll("[^0-9]", "1");
    }

    private static JsonArray page(JsonArray all, StubServer.Req req) {
        // The comment tab's first load asks for page 0: the first page, as pages count from 1.
        int page = req.get("dangQianYeMa") == null ? 1 : Math.max(1, Integer.parseInt(req.get("dangQianYeMa")));
        int size = req.get("meiYeShuLiang") == null ? 10 : Integer.parseInt(req.get("meiYeShuLiang"));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
