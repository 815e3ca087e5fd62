/*
 * Stand-in for the app's backend, which can't be had: home screen, categories and lookup tables,
 * goods lists, detail and search, publishing (insert/edit/delete, video upload), the member's
 * listings, shop goods and the buy-request board.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.Brand;
import stubserver.Store.Category;
import stubserver.Store.Goods;
import stubserver.Store.Member;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StandInServer.no;
import static stubserver.StandInServer.text;
import static stubserver.Store.map;
import static stubserver.Store.name;
import static stubserver.Store.rows;

/**
 * Serves catalogue routes from the Store's categories, brands and goods, registered on
 * StandInServer by routes(). List routes filter st.listed(type), where type 1 holds supply
 * listings and type 2 holds buy requests, and page the result through Store.page. insert_goods
 * refuses a member without a shop (code 2) or without verification (code 3); fill then checks the
 * publish form and writes it into a new or existing Goods. Each detail call raises the listing's
 * view count. A search sent with a member_id on page 1 adds the keyword to that member's history
 * and to the search counts.
 */
final class Catalogue {

    private final Store st;

    Catalogue(Store store) {
        this.st = store;
    }

    void routes(StandInServer s) {
        // ---- home
        s.route("api/advance/into", r -> Collections.singletonList(map("picture", Store.BANNER)));
        s.route("api/advance/advance", r -> Collections.singletonList(map("title", Store.NOTICE[0],
                "url", s.baseUrl() + Store.NOTICE[1].substring(1))));
        s.route("api/classify/into", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Category c : tops()) {
                out.add(map("classify_id", c.id, "name", c.name, "logo", "/upload/classify/" + c.id + ".png"));
            }
            out.add(map("classify_id", 0, "name", "求购信息", "logo", "/upload/classify/buy.png"));
            return out;
        });
        s.route("api/goods/commend_goods", r -> st.cards(head(st.listed(1), 6)));
        s.route("api/goods/hot_goods", r -> {
            List<Goods> list = st.listed(1);
            list.sort(Comparator.comparingInt((Goods g) -> g.sell).thenComparingInt(g -> g.looks).reversed());
            return st.cards(head(list, 6));
        });
        s.route("api/goods/list_goods", r -> map("goods", st.cards(Store.page(st.listed(1), r.page()))));

        // ---- categories and lookup tables
        s.route("api/classify/classify", r -> categoryRows(tops()));
        s.route("api/classify/classify_two", r -> categoryRows(children(r.i("classify_id", -1))));
        s.route("api/goods/goods_top", r -> {
            List<Map<String, Object>> list = brandRows(top(r.i("classify_id", 0)));
            if (r.s("more").isEmpty() && list.size() > 8) {
                list = new ArrayList<>(list.subList(0, 7));
                list.add(map("brand_id", "0", "name", "更多"));
            }
            return map("list", list);
        });
        s.route("api/goods/get_type", r -> choose("classify", categoryRows(children(top(r.i("classify_id", 0))))));
        s.route("api/goods/get_power", r -> choose("power", rows(Store.POWERS, "power", false)));
        s.route("api/goods/get_service", r -> choose("service", rows(Store.SERVICES, "service_id", false)));
        s.route("api/goods/get_expre", r -> choose("express", rows(Store.EXPRESS_TYPES, "express_type", false)));
        s.route("api/goods/pro", r -> rows(Store.PROVINCES, "id", false));
        s.route("api/goods/city", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] c : Store.CITIES) {
                if (c[1].equals(r.s("id"))) {
                    out.add(map("id", c[0], "pid", c[1], "name", c[2]));
                }
            }
            return out;
        });
        s.route("api/classify/ios_classify", r -> {
            List<Map<String, Object>> tree = new ArrayList<>();
            for (Category c : tops()) {
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Category child : children(c.id)) {
                    subs.add(map("classify_id", String.valueOf(child.id), "name", child.name));
                }
                tree.add(map("classify_id", String.valueOf(c.id), "name", c.name, "classify_sun", subs,
                        "brand", brandRows(c.id)));
            }
            return map("classify", tree, "baoxiuqi", rows(Store.SERVICES, "service_id", false),
                    "wuliu", rows(Store.EXPRESS_TYPES, "express_type", false));
        });

        // ---- lists, detail, search
        s.route("api/goods/goods_list", r -> {
            List<Goods> out = new ArrayList<>();
            String brand = brandName(r.s("brand_id"));
            for (Goods g : st.listed(1)) {
                int c = r.i("classify_id", 0);
                if ((c == 0 || g.first == c || g.sub == c)
                        && (brand.isEmpty() || brand.equals(g.brand))
                        && matches(r.s("goods_type"), g.goodsType)
                        && matches(r.s("pro"), g.pro) && matches(r.s("city"), g.city)
                        && matches(r.s("service_id"), g.serviceId) && matches(r.s("express_type"), g.expressType)
                        && (r.s("power").isEmpty() || g.power.equals(name(Store.POWERS, r.s("power"))))) {
                    out.add(g);
                }
            }
            if (!r.s("price").isEmpty()) {
                Comparator<Goods> byPrice = Comparator.comparing(this::priceValue);
                out.sort("desc".equals(r.s("price")) ? byPrice.reversed() : byPrice);
            }
            return map("goods", st.cards(Store.page(out, r.page())));
        });
        s.route("api/goods/goods_detail", r -> detail(st.goods(r.s("goods_id")), r.s("member_id")));
        s.route("api/search_log/into", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String k : st.searchHistory.getOrDefault(st.member(r.s("member_id")).id, new ArrayList<>())) {
                out.add(map("keywords", k));
            }
            return out;
        });
        s.route("api/search_log/hot", r -> {
            List<Map.Entry<String, Integer>> all = new ArrayList<>(st.searchCounts.entrySet());
            all.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : head(all, 10)) {
                out.add(map("keywords", e.getKey()));
            }
            return out;
        });
        s.route("api/search/into", r -> {
            String kw = r.require("keywords", "请输入关键词");
            if (!r.s("member_id").isEmpty() && r.page() == 1) {
                List<String> history = st.searchHistory.computeIfAbsent(st.member(r.s("member_id")).id, k -> new ArrayList<>());
                history.remove(kw);
                history.add(0, kw);
                st.searchCounts.merge(kw, 1, Integer::sum);
            }
            List<Goods> out = new ArrayList<>();
            for (Goods g : st.listed(1)) {
                if (g.title.contains(kw) || g.brand.contains(kw) || st.categoryName(g.first).contains(kw)
                        || st.categoryName(g.sub).contains(kw)) {
                    out.add(g);
                }
            }
            return map("goods", st.cards(Store.page(out, r.page())));
        });
        s.route("api/search/search_shop_info", r -> {
            String kw = r.s("keywords");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Member m : st.members.values()) {
                if (!m.deleted && m.shop != null && m.shop.name.contains(kw)) {
                    out.add(map("member_id", m.id, "name", m.shop.name, "is_auth", st.verified(m) ? 1 : 0,
                            "last_time", m.shop.lastTime, "business_hours", m.shop.businessHours, "logo", m.shop.logo));
                }
            }
            return map("list", Store.page(out, r.page()));
        });
        s.route("api/search/del_search", r -> {
            st.searchHistory.remove(st.member(r.s("member_id")).id);
            r.message = "已清空";
            return null;
        });

        // ---- publishing
        s.route("api/goods/fileupload", r -> {
            st.member(r.s("member_id"));
            byte[] video = r.files.get("video");
            if (video == null || video.length == 0) {
                throw no("请选择视频");
            }
            String name = st.nextId() + ".mp4";
            st.files.put("/public/upload/video/" + name, video);
            r.message = "上传成功";
            return map("path", name);
        });
        s.route("api/goods/insert_goods", r -> {
            Member m = st.member(r.s("member_id"));
            if (m.shop == null) {
                throw new StandInServer.Refused(2, "请先创建店铺");
            }
            if (!st.verified(m)) {
                throw new StandInServer.Refused(3, "请先完成认证");
            }
            Goods g;
            if (r.s("goods_id").isEmpty() || "0".equals(r.s("goods_id"))) {
                g = new Goods();
                g.id = st.nextId();
                g.owner = m.id;
                g.created = Store.now();
                r.message = "发布成功";
            } else {
                g = st.goods(r.s("goods_id"));
                if (g.owner != m.id) {
                    throw no("只能编辑自己的商品");
                }
                r.message = "修改成功";
            }
            fill(g, r);
            st.goods.put(g.id, g);
            return null;
        });
        s.route("api/goods/my_goods", r -> {
            Member m = st.member(r.s("member_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Goods g : st.listed(r.i("type", 1))) {
                if (g.owner == m.id) {
                    out.add(map("goods_id", g.id, "title", g.title, "price", g.price, "looks", String.valueOf(g.looks),
                            "status", 1, "state_name", "展示中", "master_map", st.master(g), "username", m.username,
                            "create_time", g.created, "end_time", g.endTime, "goods_address", g.address));
                }
            }
            return map("list", Store.page(out, Math.max(1, r.i("page", 1))));
        });
        s.route("api/goods/del_goods", r -> {
            Member m = st.member(r.s("member_id"));
            Goods g = st.goods(r.s("goods_id"));
            if (g.owner != m.id) {
                throw no("只能删除自己的商品");
            }
            g.deleted = true;
            st.cart.removeIf(row -> row.goods == g.id);
            for (Map<Integer, String> c : st.collects.values()) {
                c.remove(g.id);
            }
            r.message = "删除成功";
            return null;
        });
        s.route("api/shop/shop_goods", r -> {
            Member owner = st.member(r.s("member_id"));
            int type = r.i("type", 1);
            int supply = 0, buy = 0;
            List<Map<String, Object>> out = new ArrayList<>();
            for (int t = 1; t <= 2; t++) {
                for (Goods g : st.listed(t)) {
                    if (g.owner == owner.id) {
                        if (t == 1) {
                            supply++;
                        } else {
                            buy++;
                        }
                        if (t == type) {
                            out.add(map("goods_id", g.id, "title", g.title, "price", g.price, "master_map", st.master(g)));
                        }
                    }
                }
            }
            // The app shows total_buy under its supply tab and total_sell under its buy tab.
            return map("total_buy", String.valueOf(supply), "total_sell", String.valueOf(buy), "goods", out);
        });

        // ---- buy-request board (type 2 listings)
        s.route("api/goods/buy_top", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Category c : tops()) {
                for (Goods g : st.listed(2)) {
                    if (g.first == c.id) {
                        out.add(map("classify_id", String.valueOf(c.id), "name", c.name));
                        break;
                    }
                }
            }
            return out;
        });
        s.route("api/goods/buy_list", r -> {
            int c = r.i("classify_id", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Goods g : st.listed(2)) {
                if (c == 0 || g.first == c || g.sub == c) {
                    Member owner = st.members.get(g.owner);
                    out.add(map("goods_id", String.valueOf(g.id), "username", owner.username, "face", owner.face,
                            "create_time", g.created, "title", g.title, "end_time", g.endTime,
                            "goods_address", g.address, "recipients_mobile", owner.mobile, "slogan", g.slogan));
                }
            }
            return map("goods", Store.page(out, r.page()));
        });
    }

    /** Takes the publish form into a listing (new or edited). */
    private void fill(Goods g, StandInServer.Req r) {
        g.type = "2".equals(r.s("type")) ? 2 : 1;
        g.title = r.require("title", "请填写标题");
        String[] ids = r.s("classify_id").split(",");
        int first = parse(ids[0]), sub = ids.length > 1 ? parse(ids[1]) : 0;
        Category c = category(sub != 0 ? sub : first);
        if (c == null || (sub != 0 && c.parent != first)) {
            throw no("请选择分类");
        }
        g.first = c.parent == 0 ? c.id : c.parent;
        g.sub = c.parent == 0 ? 0 : c.id;
        g.goodsType = "0".equals(r.s("goods_type")) ? "0" : "1";
        g.video = r.s("video");
        g.pictures = st.images("goods", r.strings("picture"));
        g.photos = st.images("goods", r.strings("photo"));
        if (g.type == 2) {
            g.slogan = r.s("slogan");
            g.text = g.slogan;
            g.price = "面议";
            g.endTime = Store.format("yyyy-MM-dd", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            Store.Address a = st.defaultAddress(g.owner);
            g.address = a == null ? "" : a.province + a.city;
            return;
        }
        if (g.pictures.isEmpty()) {
            throw no("请至少上传一张商品图片");
        }
        g.brand = r.require("brand", "请选择品牌");
        g.priceType = r.i("price_type", 1);
        g.sizes.clear();
        if (g.priceType == 2) {
            BigDecimal min = null;
            for (JsonElement e : r.list("size_data")) {
                JsonObject o = e.getAsJsonObject();
                BigDecimal p = Store.amount(text(o.get("price")));
                g.sizes.add(new String[]{text(o.get("name")), Store.money(p)});
                min = min == null || p.compareTo(min) < 0 ? p : min;
            }
            if (min == null) {
                throw no("请填写规格和价格");
            }
            g.price = Store.money(min);
        } else if (g.priceType == 1) {
            g.price = Store.money(Store.amount(r.require("price", "请填写商品价格")));
        } else {
            g.price = "面议";
        }
        g.number = String.valueOf(Math.max(1, r.i("number", 1)));
        g.power = r.s("power");
        g.serviceId = r.s("service_id");
        g.service = r.s("service").isEmpty() ? name(Store.SERVICES, g.serviceId) : r.s("service");
        g.expressType = r.s("express_type");
        g.pro = r.s("pro");
        g.city = r.s("city");
        g.address = r.s("goods_address").isEmpty() ? name(Store.PROVINCES, g.pro) + name(Store.CITIES, g.city) : r.s("goods_address");
        g.text = r.s("text_editor");
    }

    private Map<String, Object> detail(Goods g, String viewerId) {
        g.looks++;
        Member owner = st.members.get(g.owner);
        int viewer = parse(viewerId);
        List<Map<String, Object>> sizes = new ArrayList<>(), names = new ArrayList<>();
        for (String[] size : g.sizes) {
            sizes.add(map("name", size[0], "price", size[1], "number", g.number));
            names.add(map("name", size[0]));
        }
        Map<String, Object> shop = map("member_id", owner.id, "name", st.shopName(owner), "logo", st.shopLogo(owner),
                "is_auth", st.authName(owner), "status", st.verified(owner) ? "已认证" : "未认证",
                "business_hours", owner.shop != null ? owner.shop.businessHours : "");
        return map("goods_id", String.valueOf(g.id), "member_id", String.valueOf(owner.id), "type", g.type,
                "title", g.title, "price", g.price, "price_type", g.priceType, "brand", g.brand,
                "classify_id", g.first + (g.sub != 0 ? "," + g.sub : ""), "classify_data", st.categoryName(g.first),
                "edit_data_param", map("classify_sub_name", st.categoryName(g.sub)),
                "service", g.service, "service_id", g.serviceId, "power", g.power, "goods_address", g.address,
                "looks", String.valueOf(g.looks), "sell", String.valueOf(g.sell), "master_map", st.master(g),
                "picture", g.pictures, "photo", g.photos, "video", g.video, "mobile", owner.mobile,
                "collect_goods", st.collected(viewer).containsKey(g.id) ? 1 : 0,
                "collect_shop", st.following(viewer).contains(owner.id) ? 1 : 0,
                "size_data", sizes, "size_name", Collections.singletonList(map("data", names)),
                "goods_type", "0".equals(g.goodsType) ? "全新" : "二手", "number", g.number,
                "express_type", name(Store.EXPRESS_TYPES, g.expressType), "express_id", g.expressType,
                "text_editor", g.text, "slogan", g.slogan, "sheng", g.pro, "shi", g.city,
                "pro", name(Store.PROVINCES, g.pro), "city", name(Store.CITIES, g.city),
                "create_time", g.created, "end_time", g.endTime, "shop", shop);
    }

    private BigDecimal priceValue(Goods g) {
        try {
            return new BigDecimal(g.price);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T> List<T> head(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    private Category category(int id) {
        for (Category c : st.categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The first-level category of a category id (itself when first-level). */
    private int top(int id) {
        Category c = category(id);
        return c == null ? id : c.parent == 0 ? c.id : c.parent;
    }

    private List<Category> tops() {
        return children(0);
    }

    private List<Category> children(int parent) {
        List<Category> out = new ArrayList<>();
        for (Category c : st.categories) {
            if (c.parent == parent) {
                out.add(c);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> categoryRows(List<Category> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : list) {
            out.add(map("classify_id", c.id, "name", c.name, "parent_id", c.parent));
        }
        return out;
    }

    private List<Map<String, Object>> brandRows(int topId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Brand b : st.brands) {
            if (b.classify == topId) {
                out.add(map("brand_id", String.valueOf(b.id), "name", b.name));
            }
        }
        return out;
    }

    private String brandName(String id) {
        for (Brand b : st.brands) {
            if (String.valueOf(b.id).equals(id)) {
                return b.name;
            }
        }
        return "";
    }

    private static Map<String, Object> choose(String key, Object rows) {
        return map("choose", Collections.singletonList(map(key, rows)));
    }
}
