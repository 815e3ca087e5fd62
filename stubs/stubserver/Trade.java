/*
 * Stand-in for the app's backend, which can't be had: cart, collections, order preview and
 * orders with their status flow (1/11 -> 2 -> 3 -> 12, 1/11 -> 5, returns 7/14), balance payment,
 * wallet ledger, bank cards and withdrawals. WeChat Pay and Alipay are outside providers: the
 * server makes and signs their pay requests for an order or a recharge, but nothing is paid through
 * them (the order stays unpaid, the balance unchanged); withdrawals are recorded as pending and pay
 * nothing out.
 */
package stubserver;

import com.google.gson.JsonElement;
import stubserver.Store.Address;
import stubserver.Store.Card;
import stubserver.Store.CartRow;
import stubserver.Store.Draft;
import stubserver.Store.Goods;
import stubserver.Store.Item;
import stubserver.Store.Ledger;
import stubserver.Store.Member;
import stubserver.Store.Order;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StandInServer.no;
import static stubserver.StandInServer.text;
import static stubserver.Store.map;
import static stubserver.Store.money;

final class Trade {

    private static final Map<Integer, String> STATUS_NAMES = new LinkedHashMap<>();

    static {
        String[] names = {"1", "待付款", "11", "待付款", "2", "待发货", "3", "已发货", "4", "待收货", "5", "交易关闭",
                "6", "退货被拒", "7", "退货中", "8", "待卖家确认退货", "9", "退款中", "12", "交易完成", "14", "待处理退款"};
        for (int i = 0; i < names.length; i += 2) {
            STATUS_NAMES.put(Integer.valueOf(names[i]), names[i + 1]);
        }
    }

    /** Statuses of the list tabs: all, awaiting payment, awaiting shipment, awaiting receipt, returns. */
    private static final List<List<Integer>> TABS = Arrays.asList(
            new ArrayList<>(STATUS_NAMES.keySet()), Arrays.asList(1, 11), Arrays.asList(2), Arrays.asList(3, 4),
            Arrays.asList(6, 7, 8, 9, 14));

    private final Store st;

    Trade(Store store) {
        this.st = store;
    }

    void routes(StandInServer s) {
        // ---- cart
        s.route("Api/Cart/into", r -> {
            Member m = st.member(r.s("member_id"));
            Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
            for (CartRow row : st.cart) {
                Goods g = st.goods.get(row.goods);
                if (row.member != m.id || g.deleted) {
                    continue;
                }
                Member seller = st.members.get(g.owner);
                Map<String, Object> group = groups.computeIfAbsent(g.owner, k -> map("shop_id", k,
                        "name", st.shopName(seller), "logo", st.shopLogo(seller), "is_checked", 0, "data", new ArrayList<>()));
                rowsOf(group).add(map("id", g.id, "sid", String.valueOf(row.sid), "shop_id", g.owner, "name", g.title,
                        "brand", g.brand, "power", g.power, "size_name", row.spec, "price", row.price, "num", row.num,
                        "is_checked", "0", "master_map", st.master(g)));
            }
            return new ArrayList<>(groups.values());
        });
        s.route("api/cart/insert_cart", r -> {
            Member m = st.member(r.s("member_id"));
            Goods g = buyable(m, r.s("goods_id"));
            String spec = spec(r.list("options"));
            String price = price(g, spec, r.s("price"));
            int num = quantity(g, r.i("num", 1));
            for (CartRow row : st.cart) {
                if (row.member == m.id && row.goods == g.id && row.spec.equals(spec)) {
                    row.num = quantity(g, row.num + num);
                    row.price = price;
                    r.message = "已加入购物车";
                    return null;
                }
            }
            CartRow row = new CartRow();
            row.sid = st.nextId();
            row.member = m.id;
            row.goods = g.id;
            row.spec = spec;
            row.price = price;
            row.num = num;
            st.cart.add(row);
            r.message = "已加入购物车";
            return null;
        });
        s.route("api/cart/del_cart", r -> {
            Member m = st.member(r.s("member_id"));
            List<String> sids = r.strings("sid");
            if (!st.cart.removeIf(row -> row.member == m.id && sids.contains(String.valueOf(row.sid)))) {
                throw no("请选择要删除的商品");
            }
            r.message = "删除成功";
            return null;
        });
        s.route("api/cart/insert_order_app", this::preview);

        // ---- collections
        s.route("api/member_collect/collect_all", r -> {
            Member m = st.member(r.s("member_id"));
            boolean add = "1".equals(r.s("status"));
            for (String id : r.strings("collect_id")) {
                if (add) {
                    st.collected(m.id).put(st.goods(id).id, Store.now());
                } else {
                    st.collected(m.id).remove(Integer.valueOf(id));
                }
            }
            r.message = add ? "收藏成功" : "已取消收藏";
            return map("code", add ? 1 : 0);
        });
        s.route("Api/member_collect/goods", r -> {
            Member m = st.member(r.s("member_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, String> e : st.collected(m.id).entrySet()) {
                Goods g = st.goods.get(e.getKey());
                Member seller = st.members.get(g.owner);
                out.add(0, map("goods_id", g.id, "shop_id", String.valueOf(g.owner), "title", g.title, "price", g.price,
                        "picture", g.pictures, "shop_name", st.shopName(seller), "shop_logo", st.shopLogo(seller),
                        "pro", Store.name(Store.PROVINCES, g.pro), "city", g.city.isEmpty() ? "0" : Store.name(Store.CITIES, g.city),
                        "create_time", e.getValue()));
            }
            return map("collect", Store.page(out, r.page()));
        });

        // ---- orders
        s.route("Api/Order/express_company", r -> Store.rows(Store.EXPRESS_COMPANIES, "express_id", true));
        s.route("Api/order_exchange/change_cause", r -> Store.rows(Store.RETURN_CAUSES, "attr_id", true));
        s.route("Api/Order/submit", r -> {
            Member m = st.member(r.s("member_id"));
            Draft d = st.drafts.remove(m.id + "/" + r.s("shop_id"));
            if (d == null) {
                throw no("订单已失效，请重新下单");
            }
            Address a = null;
            for (Address x : st.addresses) {
                if (x.member == m.id && String.valueOf(x.id).equals(r.s("address_id"))) {
                    a = x;
                }
            }
            if (a == null) {
                throw no("请选择收货地址");
            }
            Order o = new Order();
            o.id = st.nextId();
            o.code = Store.format("yyyyMMddHHmmss", System.currentTimeMillis()) + o.id;
            o.buyer = m.id;
            o.seller = d.shop;
            o.items = d.items;
            o.freight = d.freight;
            o.total = sum(d.items).add(d.freight);
            o.status = d.quote ? 11 : 1;
            o.remark = r.s("remark");
            o.recipients = a.recipients;
            o.phone = a.mobile;
            o.address = a.full();
            o.created = Store.now();
            st.orders.put(o.id, o);
            for (Item it : d.items) {
                st.cart.removeIf(row -> row.member == m.id && row.goods == it.goods && row.spec.equals(it.spec));
            }
            st.tradeMessages(o, d.quote ? "已下单，等待卖家报价运费" : "已下单，等待付款");
            r.message = "下单成功";
            return map("order_id", String.valueOf(o.id), "order_code", o.code, "total", money(o.total));
        });
        s.route("Api/Payment/into", r -> {
            Member m = st.member(r.s("member_id"));
            String mode = r.s("payment_mode");
            if (!Arrays.asList("1", "2", "3").contains(mode)) {
                throw no("请选择支付方式");
            }
            if ("5".equals(r.s("type")) && !"1".equals(mode)) {
                BigDecimal amount = Store.amount(r.s("money"));
                if (!String.valueOf(m.id).equals(r.s("ids")) || amount.signum() <= 0) {
                    throw no("请输入充值金额");
                }
                return payRequest(mode, "CZ" + Store.format("yyyyMMddHHmmss", System.currentTimeMillis())
                        + st.nextId(), amount, "钱包充值", String.valueOf(m.id));
            }
            if (!"2".equals(r.s("type"))) {
                throw no("余额不能用于充值");
            }
            Order o = order(r.s("ids"));
            if (o.buyer != m.id) {
                throw no("订单不存在");
            }
            if (o.status == 11) {
                throw no("请等待卖家确认运费");
            }
            state(o, 1);
            if (!r.s("money").isEmpty() && Store.amount(r.s("money")).compareTo(o.total) != 0) {
                throw no("支付金额与订单金额不符");
            }
            for (Item it : o.items) {
                quantity(st.goods.get(it.goods), it.num);
            }
            if (!"1".equals(mode)) {
                return payRequest(mode, o.code, o.total, "订单" + o.code, String.valueOf(o.id));
            }
            if (m.balance.compareTo(o.total) < 0) {
                throw no("余额不足");
            }
            for (Item it : o.items) {
                Goods g = st.goods.get(it.goods);
                g.number = String.valueOf(Integer.parseInt(g.number) - it.num);
            }
            m.balance = m.balance.subtract(o.total);
            Member seller = st.members.get(o.seller);
            st.ledger(m, 2, st.shopName(seller), st.shopLogo(seller), o.code, o.total, 1);
            o.status = 2;
            st.tradeMessages(o, "买家已付款，等待发货");
            r.message = "支付成功";
            return map("appid", "", "contents", "", "order_id", String.valueOf(o.id));
        });
        s.route("Api/Order/expend", r -> orderList(r, true, false));
        s.route("Api/Order/income", r -> orderList(r, false, false));
        s.route("api/Order/refund_order", r -> orderList(r, !"2".equals(r.s("type")), true));
        s.route("Api/Order/cancel", r -> {
            Member m = st.member(r.s("member_id"));
            Order o = order(r.s("order_id"));
            party(o, m);
            state(o, 1, 11);
            o.status = 5;
            st.tradeMessages(o, (m.id == o.buyer ? "买家" : "卖家") + "已取消订单");
            r.message = "订单已取消";
            return null;
        });
        s.route("Api/Order/del_expend", r -> {
            Order o = own(r, true);
            state(o, 5, 12);
            o.buyerDeleted = true;
            r.message = "删除成功";
            return null;
        });
        s.route("Api/Order/del_income", r -> {
            Order o = own(r, false);
            state(o, 5, 12);
            o.sellerDeleted = true;
            r.message = "删除成功";
            return null;
        });
        s.route("api/order/push_message", r -> {
            Member m = st.member(r.s("member_id"));
            Order o = order(r.s("order_id"));
            party(o, m);
            if (System.currentTimeMillis() - o.lastPush < 60_000) {
                throw no("提醒过于频繁，请稍后再试");
            }
            o.lastPush = System.currentTimeMillis();
            String what = "1".equals(r.s("mess_type")) ? "卖家提醒您尽快付款" : "买家提醒您尽快发货";
            st.tradeMessages(o, what);
            st.pushes.add((m.id == o.buyer ? o.seller : o.buyer) + ": " + what);
            System.out.println("[stand-in] push (not sent) " + what + " / order " + o.code);
            r.message = "提醒已发送";
            return null;
        });
        s.route("api/order/express_price", r -> {
            Order o = order(r.s("order_id"));
            Member seller = st.member(r.s("shop_id"));
            if (o.seller != seller.id || !String.valueOf(o.buyer).equals(r.s("member_id"))) {
                throw no("订单不存在");
            }
            state(o, 1, 11);
            BigDecimal freight = Store.amount(r.require("freight", "请填写运费"));
            if (freight.signum() < 0) {
                throw no("运费不能为负");
            }
            o.freight = freight;
            o.total = sum(o.items).add(freight);
            o.status = 1;
            st.tradeMessages(o, "卖家已确认运费 ¥" + money(freight) + "，等待付款");
            r.message = "运费已修改";
            return null;
        });
        s.route("Api/Order/deliver", r -> {
            Order o = own(r, false);
            state(o, 2);
            if (Store.name(Store.EXPRESS_COMPANIES, r.s("express_id")).isEmpty()) {
                throw no("请选择快递公司");
            }
            o.expressId = r.s("express_id");
            o.waybill = r.require("waybill", "请填写运单号");
            o.status = 3;
            st.tradeMessages(o, "卖家已发货，" + Store.name(Store.EXPRESS_COMPANIES, o.expressId) + " " + o.waybill);
            r.message = "发货成功";
            return null;
        });
        s.route("Api/Order/take_goods", r -> {
            Order o = own(r, true);
            state(o, 3, 4);
            o.status = 12;
            Member seller = st.members.get(o.seller);
            Member buyer = st.members.get(o.buyer);
            seller.balance = seller.balance.add(o.total);
            st.ledger(seller, 1, buyer.username, buyer.face, o.code, o.total, 1);
            for (Item it : o.items) {
                st.goods.get(it.goods).sell += it.num;
            }
            st.tradeMessages(o, "买家已确认收货，交易完成");
            r.message = "确认收货成功";
            return null;
        });
        s.route("Api/order_exchange/retreat", r -> {
            Order o = own(r, true);
            state(o, 2, 3, 4);
            BigDecimal total = r.s("total").isEmpty() ? o.total : Store.amount(r.s("total"));
            if (total.signum() <= 0 || total.compareTo(o.total) > 0) {
                throw no("退款金额不正确");
            }
            Store.Exchange e = new Store.Exchange();
            e.id = st.nextId();
            e.order = o.id;
            e.goods = r.s("goods_id");
            e.type = r.s("type");
            e.total = money(total);
            e.attr = r.s("attr_id");
            e.cause = r.s("cause").isEmpty() ? Store.name(Store.RETURN_CAUSES, e.attr) : r.s("cause");
            if (e.cause.isEmpty()) {
                throw no("请选择退货原因");
            }
            e.expressId = r.s("express_id");
            e.waybill = r.s("waybill");
            e.pictures = st.images("exchange", r.strings("picture"));
            e.created = Store.now();
            e.state = 0;
            st.exchanges.add(e);
            o.exchangeId = String.valueOf(e.id);
            o.status = o.status == 2 ? 14 : 7;
            st.tradeMessages(o, o.status == 14 ? "买家申请退款 ¥" + e.total : "买家申请退货 ¥" + e.total);
            r.message = "申请已提交";
            return null;
        });

        // ---- wallet, ledger, cards, withdrawals
        s.route("Api/member_wallet/into", r -> {
            Member m = st.member(r.s("member_id"));
            return map("balance", money(m.balance), "deduction", "0.00");
        });
        s.route("Api/member_finance/record_money", r -> {
            Member m = st.member(r.s("member_id"));
            String month = r.s("select_time").isEmpty() ? Store.format("yyyy-MM", System.currentTimeMillis()) : r.s("select_time");
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Ledger l : st.ledger) {
                if (l.member == m.id && l.month.equals(month)) {
                    if (l.state == 1) {
                        in = in.add(new BigDecimal(l.total));
                    } else {
                        out = out.add(new BigDecimal(l.total));
                    }
                    list.add(map("logo", l.logo, "shop_name", l.shopName, "order_code", l.orderCode, "state", l.state,
                            "total", l.total, "create_time", l.created, "min_time", l.minTime, "payment_mode", l.mode,
                            "money", l.money, "exchange_price", "0.00", "deduction_price", "0.00"));
                }
            }
            return java.util.Collections.singletonList(map("time", month, "get_total", money(in),
                    "pay_total", money(out), "list", list));
        });
        s.route("Api/member_card/into", r -> {
            Member m = st.member(r.s("member_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Card c : st.cards) {
                if (c.member == m.id) {
                    out.add(cardRow(c));
                }
            }
            return map("card", Store.page(out, r.page()));
        });
        s.route("Api/member_card/get_default", r -> {
            Member m = st.member(r.s("member_id"));
            for (Card c : st.cards) {
                if (c.member == m.id && c.isDefault == 1) {
                    return cardRow(c);
                }
            }
            return null;
        });
        s.route("Api/member_card/set_default", r -> {
            Card target = card(r);
            for (Card c : st.cards) {
                if (c.member == target.member) {
                    c.isDefault = c == target ? 1 : 0;
                }
            }
            r.message = "设置成功";
            return null;
        });
        s.route("Api/member_card/bind_card", r -> {
            Member m = st.member(r.s("member_id"));
            Card c = new Card();
            c.holder = r.require("cardholder", "请填写持卡人");
            c.num = r.s("card_num").replace(" ", "");
            if (!c.num.matches("\\d{12,19}")) {
                throw no("请输入正确的银行卡号");
            }
            for (Card other : st.cards) {
                if (other.member == m.id && other.num.equals(c.num)) {
                    throw no("该银行卡已绑定");
                }
            }
            c.id = st.nextId();
            c.member = m.id;
            c.bank = r.s("bank_name").isEmpty() ? "银行卡" : r.s("bank_name");
            c.image = "/upload/bank/default.png";
            c.idCard = r.s("id_card");
            c.isDefault = st.cards.stream().anyMatch(x -> x.member == m.id) ? 0 : 1;
            st.cards.add(c);
            r.message = "绑定成功";
            return null;
        });
        s.route("Api/member_card/del_card", r -> {
            Card c = card(r);
            checkPayPass(st.members.get(c.member), r.s("pay_pass"));
            st.cards.remove(c);
            if (c.isDefault == 1) {
                st.cards.stream().filter(x -> x.member == c.member).findFirst().ifPresent(x -> x.isDefault = 1);
            }
            r.message = "删除成功";
            return null;
        });
        s.route("Api/member_card/get_bankcard_status", r -> {
            Member m = st.member(r.s("member_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Withdrawal w : st.withdrawals) {
                if (w.member == m.id) {
                    out.add(0, map("create_time", w.time, "money", w.money, "is_ok", w.isOk, "order_code", w.code,
                            "pay_type", w.payType));
                }
            }
            return map("frinance", Store.page(out, r.page()));
        });
        s.route("Api/chan_pay/withdraw", r -> {
            Member m = st.member(r.s("member_id"));
            BigDecimal amount = Store.amount(r.require("money", "请输入提现金额"));
            if (amount.signum() <= 0) {
                throw no("请输入提现金额");
            }
            checkPayPass(m, r.s("pay_pass"));
            String type = r.s("pay_type");
            String account = "3".equals(type) ? cardNum(m, r.s("card_id")) : "2".equals(type) ? r.s("payee_account")
                    : "1".equals(type) ? r.s("code") : "";
            if (account.isEmpty()) {
                throw no("请选择提现账户");
            }
            if (m.balance.compareTo(amount) < 0) {
                throw no("余额不足");
            }
            m.balance = m.balance.subtract(amount);
            Store.Withdrawal w = new Store.Withdrawal();
            w.member = m.id;
            w.code = "TX" + Store.format("yyyyMMddHHmmss", System.currentTimeMillis()) + st.nextId();
            w.money = money(amount);
            w.payType = type;
            w.cardId = r.s("card_id");
            w.account = account;
            w.time = Store.now();
            w.isOk = 0; // the payout provider is outside the stand-in: stays pending
            st.withdrawals.add(w);
            st.ledger(m, 2, "提现", "", w.code, amount, 1);
            st.sysMessage(m.id, "提现申请已提交", "提现 ¥" + w.money + " 已受理，等待到账。");
            System.out.println("[stand-in] withdrawal recorded (no payout): " + w.code + " ¥" + w.money);
            r.message = "提现申请已提交";
            return null;
        });
    }

    /**
     * The request the app hands to WeChat Pay (mode 2: APP pay fields, with a prepay id and sign of
     * the server's making) or Alipay (mode 3: the signed order string) for the trade. Nothing is
     * paid here: only the provider could confirm the payment, and none is reached.
     */
    private Object payRequest(String mode, String tradeNo, BigDecimal amount, String subject, String orderId) {
        long now = System.currentTimeMillis();
        if ("2".equals(mode)) {
            // The prepay id is built here from the time and the trade number. With WeChat Pay, the
            // prepay id is returned by WeChat's own order API, so the app is handed an id that
            // WeChat never issued.
            String prepay = "wx" + Store.format("yyyyMMddHHmmss", now) + tradeNo;
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(now / 1000);
            return map("appid", Store.WX_APPID, "partnerid", Store.WX_MCHID, "prepayid", prepay, "noncestr", nonce,
                    "timestamp", time, "sign", st.sign(Store.WX_APPID + "\n" + time + "\n" + nonce + "\n" + prepay + "\n"),
                    "order_id", orderId);
        }
        String biz = StandInServer.GSON.toJson(map("out_trade_no", tradeNo, "total_amount", money(amount),
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        return map("contents", st.alipayRequest("app_id", Store.ALIPAY_APPID,
                "method", "alipay.trade.app.pay", "charset", "utf-8", "version", "1.0", "timestamp", Store.format(
                "yyyy-MM-dd HH:mm:ss", now), "biz_content", biz), "order_id", orderId);
    }

    // ---------------------------------------------------------------- order preview

    /** api/cart/insert_order_app: prices the items and keeps the draft per (member, shop). */
    private Object preview(StandInServer.Req r) {
        Member m = st.member(r.s("member_id"));
        Member seller = st.member(r.s("shop_id"));
        List<String> ids = r.strings("goods_id"), prices = r.strings("price"), nums = r.strings("num");
        List<JsonElement> options = r.list("options");
        boolean withOptions = r.body.has("options");
        if (ids.isEmpty()) {
            throw no("请选择商品");
        }
        Draft d = new Draft();
        d.member = m.id;
        d.shop = seller.id;
        LinkedHashSet<String> express = new LinkedHashSet<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Goods g = buyable(m, ids.get(i));
            if (g.owner != seller.id) {
                throw no("商品不属于该店铺");
            }
            String clientPrice = i < prices.size() ? prices.get(i) : "";
            String spec = i < options.size() ? spec(listOf(options.get(i))) : cartSpec(m, g, clientPrice);
            Item it = new Item();
            it.goods = g.id;
            it.num = quantity(g, i < nums.size() && nums.get(i).matches("\\d{1,6}") ? Integer.parseInt(nums.get(i)) : 0);
            it.spec = spec;
            // "Buy now" on a goods with specs first asks for a plain preview (no options) and
            // only then lets the buyer choose a spec; that preview is priced from the lowest spec.
            it.price = !withOptions && spec.isEmpty() && g.priceType == 2 ? g.price : price(g, spec, clientPrice);
            it.title = g.title;
            it.brand = g.brand;
            it.power = g.power;
            it.master = st.master(g);
            d.items.add(it);
            d.quote |= "4".equals(g.expressType);
            express.add(Store.name(Store.EXPRESS_TYPES, g.expressType));
            rows.add(map("goods_id", g.id, "name", g.title, "brand", g.brand, "power", g.power,
                    "size_name", withOptions ? map("name", spec) : spec, "price", it.price, "num", String.valueOf(it.num),
                    "master_map", it.master));
        }
        express.remove("");
        d.expressName = express.isEmpty() ? "包邮" : String.join("/", express);
        st.drafts.put(m.id + "/" + seller.id, d);
        Address a = st.defaultAddress(m.id);
        Map<String, Object> address = a == null ? map("address_id", 0, "recipients", "", "mobile", "", "address", "")
                : map("address_id", a.id, "recipients", a.recipients, "mobile", a.mobile, "address", a.full(),
                "postal_code", a.postal, "update_time", a.updated);
        return map("address", address, "data", rows, "total_order_price", money(sum(d.items).add(d.freight)),
                "express_price", money(d.freight), "express_name", d.expressName, "shop_id", String.valueOf(seller.id),
                "name", st.shopName(seller), "logo", st.shopLogo(seller));
    }

    private static List<JsonElement> listOf(JsonElement e) {
        List<JsonElement> out = new ArrayList<>();
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(out::add);
        } else {
            out.add(e);
        }
        return out;
    }

    /** The spec text of an options list [{name, title}, ...]. */
    private static String spec(List<JsonElement> options) {
        List<String> names = new ArrayList<>();
        for (JsonElement o : options) {
            String n = o.isJsonObject() ? text(o.getAsJsonObject().get("name")) : text(o);
            if (!n.isEmpty()) {
                names.add(n);
            }
        }
        return String.join(" ", names);
    }

    /** The spec of the member's cart row for this goods (the cart checkout sends no options). */
    private String cartSpec(Member m, Goods g, String price) {
        String spec = "";
        for (CartRow row : st.cart) {
            if (row.member == m.id && row.goods == g.id) {
                spec = row.spec;
                if (row.price.equals(price)) {
                    break;
                }
            }
        }
        return spec;
    }

    private Goods buyable(Member m, String goodsId) {
        Goods g = st.goods(goodsId);
        if (g.type != 1) {
            throw no("求购信息不能购买");
        }
        if (g.owner == m.id) {
            throw no("不能购买自己的商品");
        }
        return g;
    }

    /** The unit price: the spec's price, the fixed price, or (negotiable) the price the buyer agreed. */
    private static String price(Goods g, String spec, String clientPrice) {
        for (String[] size : g.sizes) {
            if (size[0].equals(spec)) {
                return size[1];
            }
        }
        if (g.priceType == 1) {
            return g.price;
        }
        if (g.priceType == 2 && !g.sizes.isEmpty()) {
            throw no("请选择规格");
        }
        if (!clientPrice.matches("\\d+(\\.\\d+)?") || new BigDecimal(clientPrice).signum() <= 0) {
            throw no("该商品价格面议，请联系卖家");
        }
        return money(new BigDecimal(clientPrice));
    }

    private static int quantity(Goods g, int num) {
        if (num < 1) {
            throw no("购买数量至少为1");
        }
        int stock;
        try {
            stock = Integer.parseInt(g.number);
        } catch (NumberFormatException e) {
            stock = Integer.MAX_VALUE;
        }
        if (num > stock) {
            throw no("库存不足");
        }
        return num;
    }

    private static BigDecimal sum(List<Item> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (Item it : items) {
            total = total.add(new BigDecimal(it.price).multiply(BigDecimal.valueOf(it.num)));
        }
        return total;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rowsOf(Map<String, Object> group) {
        return (List<Object>) group.get("data");
    }

    // ---------------------------------------------------------------- order helpers

    private Order order(String id) {
        Order o = null;
        try {
            o = st.orders.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (o == null) {
            throw no("订单不存在");
        }
        return o;
    }

    /** The order named by order_id, which must be the caller's as buyer (or seller). */
    private Order own(StandInServer.Req r, boolean asBuyer) {
        Member m = st.member(r.s("member_id"));
        Order o = order(r.s("order_id"));
        if ((asBuyer ? o.buyer : o.seller) != m.id) {
            throw no("订单不存在");
        }
        return o;
    }

    private static void party(Order o, Member m) {
        if (o.buyer != m.id && o.seller != m.id) {
            throw no("订单不存在");
        }
    }

    private static void state(Order o, Integer... allowed) {
        if (!Arrays.asList(allowed).contains(o.status)) {
            throw no("订单状态为" + STATUS_NAMES.get(o.status) + "，不能进行此操作");
        }
    }

    /** Buyer (expend) or seller (income) lists; "type" picks the tab, or the side for returns. */
    private Object orderList(StandInServer.Req r, boolean asBuyer, boolean returns) {
        Member m = st.member(r.s("member_id"));
        String type = r.s("type");
        List<Integer> wanted = returns ? TABS.get(4) : "1".equals(type) ? TABS.get(1) : "5".equals(type) ? TABS.get(2)
                : "2".equals(type) ? TABS.get(3) : TABS.get(0);
        List<Integer> counts = new ArrayList<>(Arrays.asList(0, 0, 0, 0, 0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : st.orders.values()) {
            if ((asBuyer ? o.buyer : o.seller) != m.id || (asBuyer ? o.buyerDeleted : o.sellerDeleted)) {
                continue;
            }
            for (int t = 0; t < TABS.size(); t++) {
                counts.set(t, counts.get(t) + (TABS.get(t).contains(o.status) ? 1 : 0));
            }
            if (wanted.contains(o.status)) {
                out.add(0, orderRow(o, asBuyer));
            }
        }
        return map("count_num", counts, "order", Store.page(out, r.page()));
    }

    private Map<String, Object> orderRow(Order o, boolean asBuyer) {
        Member other = st.members.get(asBuyer ? o.seller : o.buyer);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Item it : o.items) {
            goods.add(map("goods_id", it.goods, "master_map", it.master, "title", it.title, "brand", it.brand,
                    "power", it.power, "size_name", it.spec, "price", it.price, "number", it.num));
        }
        return map("order_id", o.id, "order_code", o.code, "status", o.status, "status_name", STATUS_NAMES.get(o.status),
                "name", asBuyer ? st.shopName(other) : other.username,
                "picture", (asBuyer ? st.shopLogo(other) : other.face).replaceFirst("^/", ""),
                "create_time", o.created, "total", money(o.total), "freight", money(o.freight), "type", "1",
                "shop_id", String.valueOf(o.seller), "member_id", String.valueOf(o.buyer), "exchange_id", o.exchangeId,
                "express_id", o.expressId, "waybill", o.waybill, "remark", o.remark,
                "recipients", o.recipients, "mobile", o.phone, "address", o.address, "goods_data", goods);
    }

    // ---------------------------------------------------------------- cards

    private Card card(StandInServer.Req r) {
        Member m = st.member(r.s("member_id"));
        for (Card c : st.cards) {
            if (c.member == m.id && String.valueOf(c.id).equals(r.s("card_id"))) {
                return c;
            }
        }
        throw no("银行卡不存在");
    }

    private String cardNum(Member m, String cardId) {
        for (Card c : st.cards) {
            if (c.member == m.id && String.valueOf(c.id).equals(cardId)) {
                return c.num;
            }
        }
        throw no("请选择银行卡");
    }

    private static Map<String, Object> cardRow(Card c) {
        String tail = c.num.substring(c.num.length() - 4);
        return map("card_id", String.valueOf(c.id), "bank_name", c.bank, "card_num", "**** **** **** " + tail,
                "bank_image", c.image, "is_default", c.isDefault, "cardholder", c.holder);
    }

    private static void checkPayPass(Member m, String pass) {
        if (m.payPass == null) {
            throw no("请先设置支付密码");
        }
        if (!m.payPass.equals(pass)) {
            throw no("支付密码错误");
        }
    }
}
