package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.Store.str;

/**
 * The base data dictionary, the home page, the resource market (list, filters, keyword
 * search, hot words, ranking), a resource's detail and the channels, over the sections of
 * data-market.json. Channels marketChannels form a tree by shangJiPinDaoId; the top ones carry the ids of
 * CommerceApi's channelSales, whose prices and memberships (its memberships section) they show.
 */
class MarketApi {

    static void register(StubServer s) {
        Store store = s.store;

        // APPFINAL.huoQuBeiKeZiDianBiaoZiYuan (LoadBaseDataService -> Dictionary.init): {code, list:[dictionary]}.
        s.route("huoQuBeiKeZiDianBiaoZiYuanV2", req -> {
            JsonArray list = new JsonArray();
            list.add(store.data.get("baseDictionary"));
            return page(list);
        });

        // ApiService.getUserXueDuanXueKe: the user's bound period and subject, as names.
        s.route("xueke/v1/periodSubject/{userName}", req -> {
            JsonObject user = store.user("userName", req.get("userName"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonArray data = new JsonArray();
            if (!user.get("xueDuan").isJsonNull()) {
                JsonObject bean = new JsonObject();
                bean.addProperty("periodCode", str(user, "xueDuan"));
                bean.addProperty("periodText", name(store, "xueDuanLeiXingListV2", "xueDuanLeiXing", user.get("xueDuan")));
                bean.addProperty("subjectCode", str(user, "xueKe"));
                bean.addProperty("subjectText", name(store, "xueKeLeiXingListV2", "xueKeLeiXing", user.get("xueKe")));
                data.add(bean);
            }
            return ok(data);
        });

        // ApiService.getshouyeinfo ?xueDuan: banners, channels, the subjects and the period's quality resources.
        s.route("huoQuSouSuoZiYuanIndexApp", req -> {
            String xueDuan = req.get("xueDuan");
            JsonObject o = new JsonObject();
            o.addProperty("code", "1");
            o.add("bannerlist", store.data.get("homeBanners"));
            o.add("pinDaoList", children(store, null));
            JsonArray subjects = new JsonArray();
            for (JsonElement e : dictionary(store).getAsJsonArray("xueKeLeiXingListV2")) {
                JsonObject subject = new JsonObject();
                subject.add("xueKeLeiXingMingCheng", e.getAsJsonObject().get("xueKeLeiXingMingCheng"));
                subject.add("xueKeLeiXingValue", e.getAsJsonObject().get("xueKeLeiXingValue"));
                subjects.add(subject);
            }
            o.add("xueKeLeiXingList", subjects);
            JsonArray quality = new JsonArray();
            for (JsonElement e : store.section("marketResources")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("youZhi").getAsBoolean() && str(r, "xueDuan").equals(xueDuan)) {
                    quality.add(r);
                }
            }
            o.add("youZhiZiYuanList", quality);
            return o;
        });

        // APPFINAL.getMarketResources: the market list, narrowed by every filter given, sorted by
        // paiXu (1 newest, 2 most downloaded, 3 cheapest first), one page of meiYeShuLiang.
        s.route("huoQuShiChangZiYuanLieBiao", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.section("marketResources")) {
                JsonObject r = e.getAsJsonObject();
                if (matches(r, req)) {
                    found.add(r);
                }
            }
            String paiXu = req.get("paiXu") == null ? "1" : req.get("paiXu");
            if (paiXu.equals("2")) {
                found.sort(Comparator.comparingInt((JsonObject r) -> r.get("xiaZaiShu").getAsInt()).reversed());
            } else if (paiXu.equals("3")) {
                found.sort(Comparator.comparingDouble(r -> r.get("jiaGe").getAsDouble()));
            } else {
                found.sort(Comparator.comparing((JsonObject r) -> str(r, "chuangJianShiJian")).reversed());
            }
            return page(pageOf(found, req.get("dangQianYeMa"), req.get("meiYeShuLiang")));
        });

        // APPFINAL.souSuoByKeywords: the hot search words.
        s.route("souSuoByKeywords", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.section("hotKeywords")) {
                JsonObject word = new JsonObject();
                word.add("guanJianZi", e);
                list.add(word);
            }
            return page(list);
        });

        // APPFINAL.appHuoQuPaiHangBangXiangQing: the period's ranking in the server's order,
        // optionally free (mianFeiBiaoZhi 0) or paid (1) only.
        s.route("app/v1.9/appHuoQuPaiHangBangXiangQing", req -> {
            List<JsonObject> found = new ArrayList<>();
            JsonElement ids = store.data.getAsJsonObject("rankingByXueDuan").get(String.valueOf(req.get("xueDuan")));
            if (ids != null) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject r = resource(store, id.getAsString());
                    String free = req.get("mianFeiBiaoZhi");
                    if (r != null && (free == null || free.isEmpty() || free.equals("null") || free.equals(r.get("jiaGe").getAsDouble() > 0 ? "1" : "0"))) {
                        found.add(r);
                    }
                }
            }
            String size = req.get("meiYeShuLiang") != null ? req.get("meiYeShuLiang") : req.get("MeiYeShuLiang");
            return page(pageOf(found, req.get("dangQianYeMa"), size));
        });

        // A resource's detail (huoQuShiChangZiYuanXiangQing) is CommerceApi's: it serves these
        // resources too, with the buyer's state (obtained, bought, liked).
        // APPFINAL.appHuoQuPinDaoLieBiao {dangQianYeMa, meiYeShuLiang}: the top channels with the
        // number of resources in each and its sub-channels.
        s.route("appHuoQuPinDaoLieBiao", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : children(store, null)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("pinDaoId", c.get("pinDaoId"));
                item.add("pinDaoMingCheng", c.get("pinDaoMingCheng"));
                item.add("fengMianUrl", c.get("fengMianUrl"));
                item.addProperty("pinDaoZiYuanCount", inChannel(store, str(c, "pinDaoId"), true).size());
                found.add(item);
            }
            return page(pageOf(found, req.get("dangQianYeMa"), req.get("meiYeShuLiang")));
        });

        // APPFINAL.appPinDaoHuiYuanXiangQing {pinDaoId, yongHuId, market filters, dangQianYeMa,
        // meiYeShuLiang}: the channel with its prices and the user's membership; a channel with
        // sub-channels lists them (lastFlag 0), a last level its filtered resources, newest first.
        s.route("appPinDaoHuiYuanXiangQing", req -> {
            JsonObject channel = channel(store, req.get("pinDaoId"));
            if (channel == null) {
                return fail(0, "频道不存在");
            }
            JsonObject o = page(new JsonArray());
            o.add("pinDaoMing", channel.get("pinDaoMingCheng"));
            o.add("pinDaoFengMianUrl", channel.get("fengMianUrl"));
            o.add("pinDaoMiaoShu", channel.get("pinDaoMiaoShu"));
            JsonArray prices = new JsonArray();
            JsonObject sold = commerceChannel(store, str(channel, "pinDaoId"));
            if (sold != null) {
                for (JsonElement e : sold.getAsJsonArray("prices")) {
                    JsonObject price = new JsonObject();
                    price.add("id", e.getAsJsonObject().get("id"));
                    price.addProperty("channelPriceName", e.getAsJsonObject().get("months").getAsInt() + "个月");
                    price.add("channelPrice", e.getAsJsonObject().get("channelPrice"));
                    prices.add(price);
                }
            }
            o.add("channelPriceList", prices);
            // A membership of the channel itself, else of a channel above it.
            JsonObject user = store.user("ruankoUserId", req.get("yongHuId"));
            JsonObject membership = null;
            boolean own = false;
            for (JsonObject c = channel; c != null && membership == null; c = channel(store, str(c, "shangJiPinDaoId"))) {
                membership = user == null ? null : membership(store, user, str(c, "pinDaoId"));
                own = c == channel;
            }
            o.addProperty("pinDaoHuiYuanFlag", membership == null ? "0" : "1");
            o.addProperty("ifZhiShiDangQianHuiYuanFlag", membership != null && own ? 1 : 0);
            o.addProperty("guoQiShiJian", membership == null ? 0 : membership.get("until").getAsLong());
            o.add("gouMaiQiXian", membership == null ? null : membership.get("gouMaiQiXian"));
            JsonArray subs = children(store, str(channel, "pinDaoId"));
            if (subs.size() > 0) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : subs) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("pinDaoId", c.get("pinDaoId"));
                    item.add("pinDaoMingCheng", c.get("pinDaoMingCheng"));
                    item.add("pinDaoMiaoShu", c.get("pinDaoMiaoShu"));
                    item.add("pinDaoFengMianUrl", c.get("fengMianUrl"));
                    item.addProperty("ziYuanShu", String.valueOf(inChannel(store, str(c, "pinDaoId"), true).size()));
                    item.addProperty("lastFlag", children(store, str(c, "pinDaoId")).size() > 0 ? "0" : "1");
                    found.add(item);
                }
                o.addProperty("lastFlag", "0");
                o.add("ziPinDaolist", pageOf(found, req.get("dangQianYeMa"), req.get("meiYeShuLiang")));
            } else {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject r : inChannel(store, str(channel, "pinDaoId"), false)) {
                    if (matches(r, req)) {
                        found.add(r);
                    }
                }
                found.sort(Comparator.comparing((JsonObject r) -> str(r, "chuangJianShiJian")).reversed());
                o.addProperty("lastFlag", "1");
                o.add("pinDaoZiYuanList", pageOf(found, req.get("dangQianYeMa"), req.get("meiYeShuLiang")));
            }
            return o;
        });

        // APPFINAL.appHuoQuPinDaoGuoLvTiaoJian {pinDaoId}: the filter options, as the dictionary's
        // lists narrowed to the values the channel's resources (with sub-channels) have.
        s.route("appHuoQuPinDaoGuoLvTiaoJian", req -> {
            if (channel(store, req.get("pinDaoId")) == null) {
                return fail(0, "频道不存在");
            }
            List<JsonObject> resources = inChannel(store, req.get("pinDaoId"), true);
            JsonObject info = new JsonObject();
            info.add("xueKeLeiXingListV2", used(store, "xueKeLeiXingListV2", "xueKeLeiXingValue", resources, "xueKe"));
            info.add("xueDuanLeiXingListV2", used(store, "xueDuanLeiXingListV2", "xueDuanLeiXingValue", resources, "xueDuan"));
            info.add("nianJiLeiXingListV2", used(store, "nianJiLeiXingListV2", "nianJiLeiXingValue", resources, "nianJi"));
            info.add("ziYuanLeiXingList", used(store, "ziYuanLeiXingList", "ziYuanLeiXingValue", resources, "ziYuanLeiXing"));
            JsonArray prices = new JsonArray();
            for (JsonElement e : store.section("channelPriceFilters")) {
                JsonObject price = new JsonObject();
                price.add("jiaGeXingMingCheng", e);
                prices.add(price);
            }
            info.add("jiaGeLeiXingList", prices);
            JsonArray list = new JsonArray();
            list.add(info);
            return page(list);
        });

        // APPFINAL.appHuoQuJiaoAnZiYuanXiangQing / appHuoQuKeJianZiYuanXiangQing {ziYuanId}: a lesson
        // plan's or courseware's file for the document preview (marketFiles); other ids go to the next route.
        s.route("app/v1.9/appHuoQuJiaoAnZiYuanXiangQing", req -> preview(store, req.get("ziYuanId"), 1));
        s.route("app/v1.9/appHuoQuKeJianZiYuanXiangQing", req -> preview(store, req.get("ziYuanId"), 7));
        // APPFINAL.appHuoQuShiPinZiYuanXiangQing {ziYuanId}: a video's address, as a list of urls.
        s.route("app/v1.9/appHuoQuShiPinZiYuanXiangQing", req -> preview(store, req.get("ziYuanId"), 2));
        // APPFINAL.appHuoQuShiTiZiYuanXiangQing / appHuoQuShiJuanZiYuanXiangQing /
        // appHuoQuXueXiDanZiYuanXiangQing {ziYuanId}: a question's content, a paper's questions by
        // block (shiJuanList), a study sheet's directory (muLu).
        s.route("app/v1.9/appHuoQuShiTiZiYuanXiangQing", req -> preview(store, req.get("ziYuanId"), 3));
        s.route("app/v1.9/appHuoQuShiJuanZiYuanXiangQing", req -> preview(store, req.get("ziYuanId"), 4));
        s.route("app/v1.9/appHuoQuXueXiDanZiYuanXiangQing", req -> preview(store, req.get("ziYuanId"), 5));
    }

    /** The preview of a market resource of the type: its file (documents) or its video urls; null for ids not here. */
    static JsonObject preview(Store store, String id, int type) {
        JsonObject r = resource(store, id);
        if (r == null) {
            return null;
        }
        JsonObject file = store.data.getAsJsonObject("marketFiles").getAsJsonObject(id);
        if (r.get("ziYuanLeiXing").getAsInt() != type || file == null) {
            return fail(0, "资源不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("ziYuanId", id);
        info.add("leiXing", r.get("ziYuanLeiXing"));
        info.add("biaoTi", r.get("ziYuanBiaoTi"));
        info.add("miaoShu", r.get("ziYuanMiaoShu"));
        info.add("chuangJianShiJian", r.get("chuangJianShiJian"));
        info.add("ziYuanTuPian", r.get("ziYuanTuPian"));
        if (type == 2) {
            JsonObject url = new JsonObject();
            url.add("url", file.get("url"));
            JsonArray urls = new JsonArray();
            urls.add(url);
            info.add("url", urls);
        } else if (type == 3) {
            info.add("content", file.get("content"));
        } else if (type == 5) {
            info.add("muLu", file.get("muLu"));
        } else if (type != 4) {
            for (String field : new String[]{"url", "tuoZhanMing", "baiDuYunDocId", "baiDuYunDocPageCount"}) {
                info.add(field, file.get(field));
            }
            info.addProperty("host", "market.example");
            info.addProperty("token", "");
        }
        JsonArray list = new JsonArray();
        list.add(info);
        JsonObject reply = page(list);
        if (type == 4) {
            reply.add("shiJuanList", paper(r, file.getAsJsonArray("blocks")));
        }
        return reply;
    }

    /** A paper as the app reads it: its blocks in order, each holding its questions under its number from 1. */
    static JsonObject paper(JsonObject r, JsonArray blocks) {
        JsonObject paper = new JsonObject();
        paper.addProperty("result", "1");
        paper.add("name", r.get("ziYuanBiaoTi"));
        JsonArray list = new JsonArray();
        double total = 0;
        for (int i = 0; i < blocks.size(); i++) {
            JsonObject block = blocks.get(i).getAsJsonObject();
            double score = 0;
            for (JsonElement q : block.getAsJsonArray("questions")) {
                score += q.getAsJsonObject().get("score").getAsDouble();
            }
            JsonObject item = new JsonObject();
            item.add(String.valueOf(i + 1), block.get("questions"));
            item.add("paperBlocksName", block.get("paperBlocksName"));
            item.addProperty("totalScore", score);
            list.add(item);
            total += score;
        }
        paper.addProperty("totalScore", total);
        paper.add("list", list);
        return paper;
    }

    static JsonObject channel(Store store, String id) {
        for (JsonElement e : store.section("marketChannels")) {
            if (str(e.getAsJsonObject(), "pinDaoId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The channels directly below parent (null: the top channels). */
    static JsonArray children(Store store, String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.section("marketChannels")) {
            if (java.util.Objects.equals(str(e.getAsJsonObject(), "shangJiPinDaoId"), parent)) {
                list.add(e);
            }
        }
        return list;
    }

    /** The resources of the channel, with those of its sub-channels when deep. */
    static List<JsonObject> inChannel(Store store, String id, boolean deep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.section("marketResources")) {
            if (id.equals(str(e.getAsJsonObject(), "pinDaoId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        if (deep) {
            for (JsonElement e : children(store, id)) {
                found.addAll(inChannel(store, str(e.getAsJsonObject(), "pinDaoId"), true));
            }
        }
        return found;
    }

    /** The dictionary entries of list whose value some resource has in field. */
    static JsonArray used(Store store, String list, String valueField, List<JsonObject> resources, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement e : dictionary(store).getAsJsonArray(list)) {
            String value = str(e.getAsJsonObject(), valueField);
            if (resources.stream().anyMatch(r -> value.equals(str(r, field)))) {
                out.add(e);
            }
        }
        return out;
    }

    /** CommerceApi's sale entry of the channel (its prices), or null. */
    static JsonObject commerceChannel(Store store, String id) {
        for (JsonElement e : store.section("channelSales")) {
            if (str(e.getAsJsonObject(), "pinDaoId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's unexpired membership of the channel in CommerceApi's memberships, or null. */
    static JsonObject membership(Store store, JsonObject user, String pinDaoId) {
        for (JsonElement e : store.section("memberships")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "userName").equals(str(user, "userName")) && pinDaoId.equals(str(m, "pinDaoId"))
                    && m.get("until").getAsLong() > System.currentTimeMillis()) {
                return m;
            }
        }
        return null;
    }


    static JsonObject dictionary(Store store) {
        return store.data.getAsJsonObject("baseDictionary");
    }

    /** The dictionary name whose <prefix>Value equals value, e.g. 2 -> "初中". */
    static String name(Store store, String list, String prefix, JsonElement value) {
        for (JsonElement e : dictionary(store).getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(prefix + "Value").getAsString().equals(value.getAsString())) {
                return str(o, prefix + "MingCheng");
            }
        }
        return null;
    }

    static JsonObject resource(Store store, String id) {
        for (JsonElement e : store.section("marketResources")) {
            if (str(e.getAsJsonObject(), "shiChangZiYuanId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The market filters: keyword (or a topic's title keyword) in the title, equal codes, price range, free or paid. */
    static boolean matches(JsonObject r, StubServer.Req req) {
        for (String keyword : new String[]{"souSuo", "biaoTiGuanJianZi"}) {
            String souSuo = req.get(keyword);
            if (given(souSuo) && !str(r, "ziYuanBiaoTi").contains(souSuo)) {
                return false;
            }
        }
        for (String field : new String[]{"xueKe", "xueDuan", "nianJi", "ziYuanLeiXing", "pinDaoId"}) {
            if (given(req.get(field)) && !req.get(field).equals(str(r, field))) {
                return false;
            }
        }
        double price = r.get("jiaGe").getAsDouble();
        if (given(req.get("jiaGeQi")) && price < Double.parseDouble(req.get("jiaGeQi"))) {
            return false;
        }
        if (given(req.get("jiaGeZhi")) && price > Double.parseDouble(req.get("jiaGeZhi"))) {
            return false;
        }
        String free = req.get("mianFeiBiaoZhi");
        return !given(free) || free.equals(price > 0 ? "1" : "0");
    }

    static boolean given(String v) {
        return v != null && !v.isEmpty() && !v.equals("null");
    }

    /** Page dangQianYeMa (from 1) of size meiYeShuLiang (default 10). */
    static JsonArray pageOf(List<JsonObject> all, String pageNo, String size) {
        int n = given(size) ? Integer.parseInt(size) : 10;
        int p = given(pageNo) ? Integer.parseInt(pageNo) : 1;
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(all.size(), p * n); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    /** The market's envelope: {code:"1", message, count, list}. */
    static JsonObject page(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("message", "成功");
        o.addProperty("count", list.size());
        o.add("list", list);
        return o;
    }
}
