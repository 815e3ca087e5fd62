/*
 * Stand-in for the app's backend, which can't be had: the in-memory data of one StandInServer
 * instance (members, shops, goods, carts, orders, wallet, ...), the small seed catalogue the home
 * screen needs on a fresh start, and the lookups and reply pieces the handler classes share,
 * with the server's own merchant accounts and key for the pay and sign-in requests it signs.
 * Callers hold the Store's lock (StandInServer synchronizes every request on it).
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.StandInServer.no;

/**
 * Holds one server run's members, shops, goods and other records in plain maps and lists, so
 * everything is lost when the process ends. The constructor seeds categories, brands, a notice
 * page, two shops and six goods. Members, goods, system messages and uploaded file names all take
 * their ids from one counter that starts after 1000, so those ids never collide, while category
 * and brand ids come from the seed tables and a separate count starting at 1.
 */
final class Store {

    // ---------------------------------------------------------------- entities

    static final class Member {
        int id, account;
        String mobile, password, payPass, username, face = "", introduction = "";
        boolean deleted;
        BigDecimal balance = BigDecimal.ZERO;
        Shop shop;
        Auth personal, company;
    }

    static final class Shop {
        String name, logo = "", describe = "", businessHours = "08:00-20:00", lastTime;
    }

    /** A verification record; personal uses name/card/front/reverse, company the others. */
    static final class Auth {
        String name, card, front, reverse, companyName, possessor, managePath, license, time;
        int id, state;
    }

    static final class Category {
        int id, parent;
        String name;
    }

    static final class Brand {
        int id, classify;
        String name;
    }

    static final class Goods {
        int id, owner, type, first, sub, priceType = 1, looks, sell;
        String title, brand = "", goodsType = "1", price = "", number = "1", power = "", serviceId = "", service = "",
                expressType = "", pro = "", city = "", address = "", text = "", slogan = "", video = "", created, endTime = "";
        List<String> pictures = new ArrayList<>(), photos = new ArrayList<>();
        List<String[]> sizes = new ArrayList<>(); // {name, price}
        boolean deleted;
    }

    static final class CartRow {
        int sid, member, goods, num;
        String price, spec;
    }

    static final class Address {
        int id, member, isDefault;
        String recipients, mobile, province, city, county, address, postal = "", updated;

        String full() {
            return province + city + county + address;
        }
    }

    /** One priced line of an order preview or order (a snapshot of the goods). */
    static final class Item {
        int goods, num;
        String title, brand, power, spec, price, master;
    }

    /** The last order preview of a member for one shop; Api/Order/submit turns it into an order. */
    static final class Draft {
        int member, shop;
        List<Item> items = new ArrayList<>();
        BigDecimal freight = BigDecimal.ZERO;
        String expressName = "";
        boolean quote;
    }

    static final class Order {
        int id, buyer, seller, status;
        String code, remark, created, recipients, phone, address, expressId = "", waybill = "", exchangeId = "";
        BigDecimal freight, total;
        List<Item> items = new ArrayList<>();
        boolean buyerDeleted, sellerDeleted;
        long lastPush;
    }

    static final class Exchange {
        int id, order, state;
        String goods, attr, cause, expressId, waybill, total, type, created;
        List<String> pictures;
    }

    static final class SysMessage {
        int id, member;
        String title, contents;
        long time;
    }

    static final class TradeMessage {
        int member, order, status;
        String face, describe, time;
    }

    static final class Ledger {
        int member, state, mode;
        String month, logo, shopName, orderCode, total, money, created, minTime;
    }

    static final class Card {
        int id, member, isDefault;
        String holder, num, bank, image, idCard;
    }

    static final class Withdrawal {
        int member, isOk;
        String code, money, payType, cardId, account, time;
    }

    static final class Feedback {
        int member;
        String form, contents, time;
        List<String> pictures;
    }

    // ---------------------------------------------------------------- data

    private int seq = 1000;
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Category> categories = new ArrayList<>();
    final List<Brand> brands = new ArrayList<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, List<String>> searchHistory = new HashMap<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    final List<CartRow> cart = new ArrayList<>();
    final Map<Integer, LinkedHashMap<Integer, String>> collects = new HashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> follows = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final Map<String, Draft> drafts = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Exchange> exchanges = new ArrayList<>();
    final List<SysMessage> sysMessages = new ArrayList<>();
    final List<TradeMessage> tradeMessages = new ArrayList<>();
    final List<Ledger> ledger = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<String> pushes = new ArrayList<>();
    /** Uploaded images and videos, the notice pages and the release's APK, by path; served on GET. */
    final Map<String, byte[]> files = new HashMap<>();
    /** The latest release: its version name and the path of its APK in files (null: none). */
    String release, releaseApk;

    // ---------------------------------------------------------------- seed tables
    // {id, name} rows; the first-level category order 374, 375, 377, 373, 378 is the one the
    // classify screen hard-codes; 373 is the "new goods" branch.

    static final String[][] TOP_CATEGORIES = {
            {"374", "空调整机"}, {"375", "冷柜冷库"}, {"377", "制冷配件"}, {"373", "新品专区"}, {"378", "二手设备"}};
    static final String[][] SUB_CATEGORIES = { // {id, parent, name}
            {"401", "374", "家用空调"}, {"402", "374", "中央空调"}, {"403", "374", "多联机"},
            {"411", "375", "冷藏展示柜"}, {"412", "375", "冷库机组"}, {"413", "375", "制冰机"},
            {"421", "377", "压缩机"}, {"422", "377", "冷凝器"}, {"423", "377", "膨胀阀"},
            {"431", "373", "新品空调"}, {"432", "373", "新品配件"},
            {"441", "378", "二手空调"}, {"442", "378", "二手冷柜"}};
    static final String[][] BRANDS = { // {top category, names}
            {"374", "格力,美的,海尔,大金,三菱电机,日立,约克,开利,麦克维尔"},
            {"375", "海尔,星星,澳柯玛,穗凌"},
            {"377", "丹佛斯,谷轮,松下,艾默生"},
            {"373", "格力,美的,大金"},
            {"378", "格力,美的,海尔,其他"}};
    static final String[][] PROVINCES = {{"1", "广东省"}, {"2", "北京市"}, {"3", "上海市"}, {"4", "浙江省"}};
    static final String[][] CITIES = { // {id, province, name}
            {"101", "1", "广州市"}, {"102", "1", "深圳市"}, {"103", "1", "佛山市"}, {"201", "2", "北京市"},
            {"301", "3", "上海市"}, {"401", "4", "杭州市"}, {"402", "4", "宁波市"}};
    static final String[][] POWERS = {{"1", "1匹"}, {"2", "1.5匹"}, {"3", "2匹"}, {"4", "3匹"}, {"5", "5匹"}};
    static final String[][] SERVICES = {{"1", "无保修"}, {"2", "三个月"}, {"3", "半年"}, {"4", "一年"}, {"5", "三年"}};
    /** Delivery kinds; "4" means the seller quotes the freight after the order (status 11). */
    static final String[][] EXPRESS_TYPES = {{"1", "包邮"}, {"2", "买家自提"}, {"3", "物流到付"}, {"4", "商家报价运费"}};
    static final String[][] EXPRESS_COMPANIES = {{"1", "顺丰速运"}, {"2", "中通快递"}, {"3", "圆通速递"}, {"4", "德邦物流"}, {"5", "韵达快递"}};
    static final String[][] FEEDBACK_TYPES = {{"1", "功能建议"}, {"2", "程序错误"}, {"3", "交易问题"}, {"4", "其他"}};
    static final String[][] RETURN_CAUSES = {{"1", "商品与描述不符"}, {"2", "质量问题"}, {"3", "发错货"}, {"4", "不想要了"}};
    static final String BANNER = "/upload/banner/1.jpg";
    static final String[] NOTICE = {"平台交易须知", "/h5/notice/1.html",
            "请通过平台下单并使用余额支付，确认收货前请检查商品。"};

    Store() {
        for (String[] c : TOP_CATEGORIES) {
            category(Integer.parseInt(c[0]), 0, c[1]);
        }
        for (String[] c : SUB_CATEGORIES) {
            category(Integer.parseInt(c[0]), Integer.parseInt(c[1]), c[2]);
        }
        int brandId = 1;
        for (String[] b : BRANDS) {
            for (String name : b[1].split(",")) {
                Brand brand = new Brand();
                brand.id = brandId++;
                brand.classify = Integer.parseInt(b[0]);
                brand.name = name;
                brands.add(brand);
            }
        }
        files.put(NOTICE[1], ("<html><body><h3>" + NOTICE[0] + "</h3><p>" + NOTICE[2] + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        Member a = seedShop("13800000001", "冷鲜设备专营店", "专营商用冷柜、冷库机组");
        Member b = seedShop("13800000002", "华南制冷配件行", "压缩机、阀件批发零售");
        seedGoods(a, 374, 401, "格力", "格力1.5匹变频挂机 全新未拆封", "2899.00", "0", "2", "1", "101");
        seedGoods(a, 375, 411, "星星", "星星立式冷藏展示柜 双门", "3580.00", "0", "", "3", "102");
        seedGoods(a, 378, 441, "美的", "美的3匹柜机 九成新", "1650.00", "1", "4", "2", "103");
        seedGoods(b, 377, 421, "谷轮", "谷轮涡旋压缩机 ZR系列", "4200.00", "0", "", "4", "101");
        seedGoods(b, 377, 423, "丹佛斯", "丹佛斯热力膨胀阀 TEX2", "168.00", "0", "", "1", "301");
        seedGoods(b, 373, 432, "大金", "大金新款冷凝风机", "960.00", "0", "", "3", "401");
    }

    private void category(int id, int parent, String name) {
        Category c = new Category();
        c.id = id;
        c.parent = parent;
        c.name = name;
        categories.add(c);
    }

    private Member seedShop(String mobile, String shopName, String describe) {
        Member m = newMember(mobile, "123456");
        m.shop = new Shop();
        m.shop.name = shopName;
        m.shop.describe = describe;
        m.shop.logo = "/upload/logo/" + m.id + ".png";
        m.shop.lastTime = now();
        m.balance = new BigDecimal("10000.00"); // seed wallet, so the seed shops can pay by balance
        m.company = new Auth();
        m.company.companyName = shopName;
        m.company.possessor = m.username;
        m.company.managePath = "广州市天河区";
        m.company.state = 1;
        System.out.println("[stand-in] seed shop " + shopName + ": mobile " + mobile + ", password 123456, balance 10000.00");
        return m;
    }

    private void seedGoods(Member owner, int first, int sub, String brand, String title, String price,
                           String goodsType, String power, String express, String city) {
        Goods g = new Goods();
        g.id = nextId();
        g.owner = owner.id;
        g.type = 1;
        g.first = first;
        g.sub = sub;
        g.brand = brand;
        g.title = title;
        g.price = price;
        g.goodsType = goodsType;
        g.power = power.isEmpty() ? "" : name(POWERS, power);
        g.serviceId = "4";
        g.service = name(SERVICES, "4");
        g.expressType = express;
        g.city = city;
        for (String[] c : CITIES) {
            if (c[0].equals(city)) {
                g.pro = c[1];
            }
        }
        g.address = name(PROVINCES, g.pro) + name(CITIES, city);
        g.number = "10";
        g.pictures.add("/upload/goods/" + g.id + ".jpg");
        g.created = now();
        g.endTime = "";
        goods.put(g.id, g);
    }

    // ---------------------------------------------------------------- helpers

    int nextId() {
        return ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.replaceAll("[¥￥,\\s]", ""));
        } catch (NumberFormatException e) {
            throw no("金额格式不正确");
        }
    }

    /** The name of an id in a seed table, or "" . */
    static String name(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row[row.length - 1];
            }
        }
        return "";
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Rows {key: id, "name": name} of a seed table; ids as ints when intIds. */
    static List<Map<String, Object>> rows(String[][] table, String key, boolean intIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] row : table) {
            out.add(map(key, intIds ? (Object) Integer.valueOf(row[0]) : row[0], "name", row[row.length - 1]));
        }
        return out;
    }

    /** The p-th page (1-based, 10 per page) of a list. */
    static <T> List<T> page(List<T> all, int p) {
        int from = Math.min(all.size(), (p - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    Member newMember(String mobile, String password) {
        Member m = new Member();
        m.id = nextId();
        m.account = 100000 + m.id;
        m.mobile = mobile;
        m.password = password;
        m.username = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        members.put(m.id, m);
        return m;
    }

    Member byMobile(String mobile) {
        for (Member m : members.values()) {
            if (!m.deleted && m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    /** The member named by member_id (or another id field); refused when unknown. */
    Member member(String id) {
        Member m = null;
        try {
            m = members.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (m == null || m.deleted) {
            throw no("请先登录");
        }
        return m;
    }

    /** Checks and consumes the SMS code sent to a mobile. */
    void checkSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw no("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /**
     * Keeps a Base64 image (or an /upload/ path or URL this server handed out) and returns the path
     * it is served at, starting with "/". JPEG Base64 starts with "/" too.
     */
    String image(String kind, String value) {
        if (value.startsWith("/upload/") || value.startsWith("http")) {
            return value.replaceFirst("^https?://[^/]+", "");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(value.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw no("图片格式不正确");
        }
        String path = "/upload/" + kind + "/" + nextId() + ".jpg";
        files.put(path, bytes);
        return path;
    }

    List<String> images(String kind, List<String> values) {
        List<String> out = new ArrayList<>();
        for (String v : values) {
            if (!v.isEmpty()) {
                out.add(image(kind, v));
            }
        }
        return out;
    }

    Goods goods(String id) {
        Goods g = null;
        try {
            g = goods.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (g == null || g.deleted || members.get(g.owner).deleted) {
            throw no("商品不存在或已下架");
        }
        return g;
    }

    /** Listed goods of a type (1 supply, 2 buy request), newest first. */
    List<Goods> listed(int type) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.type == type && !g.deleted && !members.get(g.owner).deleted) {
                out.add(0, g);
            }
        }
        return out;
    }

    String shopName(Member m) {
        return m.shop != null ? m.shop.name : m.username;
    }

    String shopLogo(Member m) {
        return m.shop != null ? m.shop.logo : m.face;
    }

    boolean verified(Member m) {
        return (m.personal != null && m.personal.state == 1) || (m.company != null && m.company.state == 1);
    }

    String authName(Member m) {
        return m.company != null && m.company.state == 1 ? "企业认证"
                : m.personal != null && m.personal.state == 1 ? "个人认证" : "未认证";
    }

    String categoryName(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c.name;
            }
        }
        return "";
    }

    String master(Goods g) {
        return g.pictures.isEmpty() ? "" : g.pictures.get(0);
    }

    /** The goods card used by the home, category, search and shop lists. */
    Map<String, Object> card(Goods g) {
        Member owner = members.get(g.owner);
        return map("goods_id", g.id, "title", g.title, "price", g.price, "sell", String.valueOf(g.sell),
                "master_map", master(g), "name", shopName(owner), "shop_name", shopName(owner), "logo", shopLogo(owner),
                "pro", name(PROVINCES, g.pro), "city", name(CITIES, g.city));
    }

    List<Map<String, Object>> cards(List<Goods> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goods g : list) {
            out.add(card(g));
        }
        return out;
    }

    Address defaultAddress(int member) {
        for (Address a : addresses) {
            if (a.member == member && a.isDefault == 1) {
                return a;
            }
        }
        return null;
    }

    LinkedHashSet<Integer> following(int member) {
        return follows.computeIfAbsent(member, k -> new LinkedHashSet<>());
    }

    int fans(int member) {
        int n = 0;
        for (LinkedHashSet<Integer> s : follows.values()) {
            n += s.contains(member) ? 1 : 0;
        }
        return n;
    }

    LinkedHashMap<Integer, String> collected(int member) {
        return collects.computeIfAbsent(member, k -> new LinkedHashMap<>());
    }

    void sysMessage(int member, String title, String contents) {
        SysMessage s = new SysMessage();
        s.id = nextId();
        s.member = member;
        s.title = title;
        s.contents = contents;
        s.time = System.currentTimeMillis();
        sysMessages.add(0, s);
    }

    // ---------------------------------------------------------------- pay and sign-in requests
    // The server's merchant accounts with WeChat Pay and Alipay, and its own signing secret.

    static final String WX_APPID = "wx5d3f1a2b7c9e0486", WX_MCHID = "1612345678",
            ALIPAY_APPID = "2021003145678901", ALIPAY_PID = "2088612345678901";
    /**
     * A new random key is made for each Store, so a signature from one run cannot be checked after
     * a restart or by anyone outside this process.
     */
    private final byte[] merchantSecret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    /** The content signed with the merchant secret (HMAC-SHA256), in Base64. */
    String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(merchantSecret, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An Alipay request string: the parameters in key order, URL-encoded, signed over the plain ones. */
    String alipayRequest(String... kv) {
        TreeMap<String, String> params = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        // The real Alipay accepts only RSA or RSA2 signatures made with the merchant's private
        // key, so it would reject a request signed here with a shared HMAC key.
        params.put("sign_type", "HMAC-SHA256");
        StringBuilder plain = new StringBuilder(), encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return encoded + "&sign=" + URLEncoder.encode(sign(plain.toString()), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A transaction message to each side of an order. */
    void tradeMessages(Order o, String describe) {
        for (int side = 0; side < 2; side++) {
            TradeMessage t = new TradeMessage();
            t.member = side == 0 ? o.buyer : o.seller;
            t.status = side == 0 ? 3 : 2;
            Member other = members.get(side == 0 ? o.seller : o.buyer);
            t.face = side == 0 ? shopLogo(other) : other.face;
            t.order = o.id;
            t.describe = "订单" + o.code + "：" + describe;
            t.time = now();
            tradeMessages.add(0, t);
        }
    }

    void ledger(Member m, int state, String shopName, String logo, String code, BigDecimal total, int mode) {
        Ledger l = new Ledger();
        long t = System.currentTimeMillis();
        l.member = m.id;
        l.state = state;
        l.mode = mode;
        l.month = format("yyyy-MM", t);
        l.created = format("MM-dd", t);
        l.minTime = format(" HH:mm", t);
        l.shopName = shopName;
        l.logo = logo.replaceFirst("^/", "");
        l.orderCode = code;
        l.total = money(total);
        l.money = money(total);
        ledger.add(0, l);
    }
}
