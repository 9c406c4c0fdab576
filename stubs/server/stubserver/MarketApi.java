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
 * Part B: the base data dictionary, the home page, the resource market (list, filters, keyword
 * search, hot words, ranking) and a resource's detail, over the sections B_* of data-B.json.
 */
class MarketApi {

    static void register(StubServer s) {
        Store store = s.store;

        // APPFINAL.huoQuBeiKeZiDianBiaoZiYuan (LoadBaseDataService -> Dictionary.init): {code, list:[dictionary]}.
        s.route("huoQuBeiKeZiDianBiaoZiYuanV2", req -> {
            JsonArray list = new JsonArray();
            list.add(store.data.get("B_dictionary"));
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
            o.add("bannerlist", store.data.get("B_banners"));
            o.add("pinDaoList", store.data.get("B_channels"));
            JsonArray subjects = new JsonArray();
            for (JsonElement e : dictionary(store).getAsJsonArray("xueKeLeiXingListV2")) {
                JsonObject subject = new JsonObject();
                subject.add("xueKeLeiXingMingCheng", e.getAsJsonObject().get("xueKeLeiXingMingCheng"));
                subject.add("xueKeLeiXingValue", e.getAsJsonObject().get("xueKeLeiXingValue"));
                subjects.add(subject);
            }
            o.add("xueKeLeiXingList", subjects);
            JsonArray quality = new JsonArray();
            for (JsonElement e : store.section("B_resources")) {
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
            for (JsonElement e : store.section("B_resources")) {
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
            for (JsonElement e : store.section("B_hotKeywords")) {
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
            JsonElement ids = store.data.getAsJsonObject("B_ranking").get(String.valueOf(req.get("xueDuan")));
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
    }

    static JsonObject dictionary(Store store) {
        return store.data.getAsJsonObject("B_dictionary");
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
        for (JsonElement e : store.section("B_resources")) {
            if (str(e.getAsJsonObject(), "shiChangZiYuanId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The market filters: keyword in the title, equal codes, price range, free or paid. */
    static boolean matches(JsonObject r, StubServer.Req req) {
        String souSuo = req.get("souSuo");
        if (given(souSuo) && !str(r, "ziYuanBiaoTi").contains(souSuo)) {
            return false;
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
