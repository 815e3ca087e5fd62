/*
 * Stand-in for the app's backend, which can't be had: sign-in and account endpoints (SMS codes,
 * register, login, passwords, pay password, app version), profile, addresses, verification,
 * follows and fans, messages, feedback and the member's shop.
 */
package stubserver;

import stubserver.Store.Address;
import stubserver.Store.Auth;
import stubserver.Store.Member;
import stubserver.Store.SysMessage;
import stubserver.Store.TradeMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.StandInServer.no;
import static stubserver.Store.map;

/**
 * Serves account routes from the shared Store, registered on StandInServer by routes(). Each
 * handler reads request fields through r.s or r.require, changes the Store's in-memory members,
 * addresses, follows and messages, sets r.message and returns a map for the reply, or refuses
 * through no(...). The SMS route prints its six-digit code to standard output and also returns it
 * in the reply. Registration, SMS login, password reset and pay-password changes then check that
 * code through Store.checkSms. Personal and company verification is stored with state 1 and a
 * system message as soon as it is submitted.
 */
final class Accounts {

    private final Store st;
    private final Random random = new Random();

    Accounts(Store store) {
        this.st = store;
    }

    void routes(StandInServer s) {
        s.route("api/sms/into", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw no("请输入正确的手机号");
            }
            int code = 100000 + random.nextInt(900000);
            st.smsCodes.put(mobile, String.valueOf(code));
            System.out.println("[stand-in] SMS code for " + mobile + ": " + code);
            r.message = "验证码已发送";
            return map("code", code);
        });
        s.route("api/register/into", r -> {
            String mobile = r.s("mobile");
            if (st.byMobile(mobile) != null) {
                throw no("该手机号已注册");
            }
            String password = r.require("password", "请输入密码");
            st.checkSms(mobile, r.s("verify_code"));
            Member m = st.newMember(mobile, password);
            st.sysMessage(m.id, "欢迎注册", "您的账号 " + mobile + " 已注册成功。");
            r.message = "注册成功";
            return map();
        });
        s.route("api/login/into", r -> {
            Member m = st.byMobile(r.s("mobile"));
            if (m == null || !m.password.equals(r.s("password"))) {
                throw no("手机号或密码错误");
            }
            return login(r, m);
        });
        s.route("api/login/wxlogin_ios", r -> {
            Member m = st.byMobile(r.s("mobile"));
            if (m == null) {
                throw no("该手机号未注册");
            }
            st.checkSms(m.mobile, r.s("code"));
            return login(r, m);
        });
        s.route("Api/Register/retrieve", r -> {
            Member m = st.byMobile(r.s("mobile"));
            if (m == null) {
                throw no("该手机号未注册");
            }
            String password = newPassword(r.s("password"), r.s("re_password"));
            st.checkSms(m.mobile, r.s("verify_code"));
            m.password = password;
            r.message = "密码已重置";
            return null;
        });
        s.route("api/register/rechange", r -> {
            Member m = st.byMobile(r.s("mobile"));
            if (m == null || !m.password.equals(r.s("old_password"))) {
                throw no("原密码错误");
            }
            m.password = newPassword(r.s("password"), r.s("re_password"));
            r.message = "密码修改成功";
            return null;
        });
        s.route("api/member/del_member", r -> {
            st.member(r.s("member_id")).deleted = true;
            r.message = "账号已注销";
            return null;
        });
        s.route("Api/apply/update", r -> {
            // The app sends its version name as version_code; a later release is offered with its APK.
            boolean newer = later(st.release, r.s("version_code"));
            return map("apply_id", 1, "apply_name", r.s("appName"), "apply_type", 1,
                    "explain", newer ? "发现新版本 V" + st.release + "，是否立即更新？" : "当前已是最新版本",
                    "is_update", newer ? 1 : 0, "title", "版本更新", "update_time", 0,
                    "store_url", newer && st.releaseApk != null ? "http://" + r.host + st.releaseApk : "",
                    "version_name", newer ? st.release : r.s("version_code"));
        });

        // ---- profile
        s.route("api/member/my_site", r -> {
            Member m = st.member(r.s("member_id"));
            int buyer = 0, seller = 0;
            for (Store.Order o : st.orders.values()) {
                if (o.buyer == m.id && !o.buyerDeleted && (o.status == 1 || o.status == 11 || o.status == 3 || o.status == 4)) {
                    buyer++;
                }
                if (o.seller == m.id && !o.sellerDeleted && (o.status == 2 || o.status == 7 || o.status == 14 || o.status == 11)) {
                    seller++;
                }
            }
            return map("username", m.username, "face", m.face, "attention", String.valueOf(st.following(m.id).size()),
                    "fans", String.valueOf(st.fans(m.id)), "introduction", m.introduction, "buyer", buyer, "seller", seller,
                    "mobile", m.mobile);
        });
        s.route("api/Member/info", r -> {
            Member m = st.member(r.s("member_id"));
            return map("member_id", m.id, "face", m.face, "username", m.username, "mobile", m.mobile,
                    "introduction", m.introduction);
        });
        s.route("Api/Member/set_info", r -> {
            Member m = st.member(r.s("member_id"));
            if (!r.s("username").isEmpty()) {
                m.username = r.s("username");
            }
            if (r.body.has("introduction")) {
                m.introduction = r.s("introduction");
            }
            if (!r.s("face").isEmpty()) {
                m.face = st.image("face", r.s("face"));
            }
            r.message = "修改成功";
            return null;
        });

        // ---- addresses
        s.route("api/member/address", r -> {
            Member m = st.member(r.s("member_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Address a : st.addresses) {
                if (a.member == m.id) {
                    Map<String, Object> row = map("address_id", a.id, "recipients", a.recipients, "mobile", a.mobile,
                            "province", a.province, "city", a.city, "county", a.county, "address", a.address,
                            "postal_code", a.postal, "update_time", a.updated, "is_default", a.isDefault);
                    out.add(a.isDefault == 1 ? 0 : out.size(), row);
                }
            }
            return out;
        });
        s.route("api/member/save_address", r -> {
            Member m = st.member(r.s("member_id"));
            Address a = r.s("address_id").isEmpty() || "0".equals(r.s("address_id")) ? null : address(m, r.s("address_id"));
            if (a == null) {
                a = new Address();
                a.id = st.nextId();
                a.member = m.id;
                a.isDefault = st.defaultAddress(m.id) == null ? 1 : 0;
                st.addresses.add(a);
            }
            a.recipients = r.require("recipients", "请填写收货人");
            a.mobile = r.require("mobile", "请填写手机号");
            a.province = r.s("province");
            a.city = r.s("city");
            a.county = r.s("county");
            a.address = r.require("address", "请填写详细地址");
            a.updated = String.valueOf(System.currentTimeMillis() / 1000);
            r.message = "保存成功";
            return null;
        });
        s.route("api/member/set_address", r -> {
            Member m = st.member(r.s("member_id"));
            Address target = address(m, r.s("address_id"));
            for (Address a : st.addresses) {
                if (a.member == m.id) {
                    a.isDefault = a == target ? 1 : 0;
                }
            }
            r.message = "设置成功";
            return null;
        });
        s.route("api/member/del_address", r -> {
            Member m = st.member(r.s("member_id"));
            Address a = address(m, r.s("address_id"));
            st.addresses.remove(a);
            if (a.isDefault == 1) {
                for (Address other : st.addresses) {
                    if (other.member == m.id) {
                        other.isDefault = 1;
                        break;
                    }
                }
            }
            r.message = "删除成功";
            return null;
        });

        // ---- pay password
        s.route("Api/Member/exits_pass", r -> map("code", st.member(r.s("member_id")).payPass == null ? 0 : 1));
        // A wrong pay password is status 1 with code 0: the pay and withdraw screens show "密码错误"
        // only from a successful reply (API.md section 2).
        s.route("Api/member/pay_pass", r -> {
            Member m = st.member(r.s("member_id"));
            boolean ok = m.payPass != null && m.payPass.equals(r.s("pay_pass"));
            r.message = ok ? "密码正确" : "支付密码错误";
            return map("code", ok ? 1 : 0);
        });
        s.route("Api/member/save_pass", r -> {
            Member m = st.member(r.s("member_id"));
            if (m.payPass != null) {
                throw no("已设置支付密码");
            }
            m.payPass = payPassword(r.s("pay_pass"), r.s("re_pay_pass"));
            r.message = "设置成功";
            return null;
        });
        s.route("Api/member/set_pay_pass", r -> {
            Member m = st.member(r.s("member_id"));
            String pass = payPassword(r.s("pay_pass"), r.s("re_pay_pass"));
            if (r.body.has("old_pass")) {
                if (m.payPass == null || !m.payPass.equals(r.s("old_pass"))) {
                    throw no("原支付密码错误");
                }
            } else {
                if (!m.mobile.equals(r.s("mobile"))) {
                    throw no("手机号与账号不符");
                }
                st.checkSms(m.mobile, r.s("verify_code"));
            }
            m.payPass = pass;
            r.message = "支付密码已修改";
            return null;
        });

        // ---- verification (approved at once: the reviewer is outside this stand-in)
        s.route("Api/member_auth/get_personage", r -> personal(st.member(r.s("member_id"))));
        s.route("Api/member_auth/set_personage", r -> {
            Member m = st.member(r.s("member_id"));
            Auth a = new Auth();
            a.id = st.nextId();
            a.name = r.require("name", "请填写姓名");
            a.card = r.require("card", "请填写身份证号");
            // Auth pictures go out without their leading "/": MyAuthActivity puts one after its host.
            a.front = st.image("auth", r.require("front_card", "请上传身份证正面")).substring(1);
            a.reverse = st.image("auth", r.require("reverse_card", "请上传身份证反面")).substring(1);
            a.state = 1;
            a.time = Store.now();
            m.personal = a;
            st.sysMessage(m.id, "认证通过", "您的个人认证已通过。");
            r.message = "提交成功";
            return personal(m);
        });
        s.route("Api/member_auth/get_company", r -> company(st.member(r.s("member_id"))));
        s.route("Api/member_auth/set_company", r -> {
            Member m = st.member(r.s("member_id"));
            Auth a = new Auth();
            a.id = st.nextId();
            a.companyName = r.require("company_name", "请填写企业名称");
            a.possessor = r.require("possessor", "请填写法人");
            a.managePath = r.require("manage_path", "请填写经营地址");
            a.license = st.image("auth", r.require("business_license", "请上传营业执照")).substring(1);
            a.state = 1;
            a.time = Store.now();
            m.company = a;
            st.sysMessage(m.id, "认证通过", "您的企业认证已通过。");
            r.message = "提交成功";
            return company(m);
        });
        s.route("index.php/Api/member_auth/alipay", r -> {
            // The sign-in request the app hands to Alipay for this member; only Alipay could
            // authorise it, and none is reached.
            Member m = st.member(r.s("member_id"));
            return map("contents", st.alipayRequest("apiname", "com.alipay.account.auth", "app_id", Store.ALIPAY_APPID,
                    "app_name", "mc", "auth_type", "AUTHACCOUNT", "biz_type", "openservice", "pid", Store.ALIPAY_PID,
                    "product_id", "APP_FAST_LOGIN", "scope", "kuaijie", "method", "alipay.open.auth.sdk.code.get",
                    "target_id", m.id + "T" + System.currentTimeMillis()));
        });

        // ---- follows and fans ("1" toggles, "2" follows)
        s.route("Api/Friend/into", r -> {
            Member m = st.member(r.s("member_id"));
            Member friend = st.member(r.s("friend_id"));
            if (friend.id == m.id) {
                throw no("不能关注自己");
            }
            LinkedHashSet<Integer> mine = st.following(m.id);
            if ("1".equals(r.s("status")) && mine.remove(friend.id)) {
                r.message = "取消关注";
            } else {
                mine.add(friend.id);
                r.message = "关注成功";
            }
            return null;
        });
        s.route("Api/Friend/my_attention", r -> {
            Member m = st.member(r.s("member_id"));
            return map("friend", friends(m, new ArrayList<>(st.following(m.id)), r.page()));
        });
        s.route("Api/Friend/my_fans", r -> {
            Member m = st.member(r.s("member_id"));
            List<Integer> fans = new ArrayList<>();
            for (Map.Entry<Integer, LinkedHashSet<Integer>> e : st.follows.entrySet()) {
                if (e.getValue().contains(m.id) && !st.members.get(e.getKey()).deleted) {
                    fans.add(e.getKey());
                }
            }
            return map("friend", friends(m, fans, r.page()));
        });

        // ---- messages and feedback
        s.route("Api/Messages/into", r -> {
            Member m = st.member(r.s("member_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (SysMessage msg : st.sysMessages) {
                if (msg.member == m.id || msg.member == 0) {
                    out.add(map("id", msg.id, "title", msg.title, "contents", msg.contents,
                            "create_time", String.valueOf(msg.time / 1000)));
                }
            }
            return map("sys_message", Store.page(out, r.page()));
        });
        s.route("Api/order_messages/into", r -> {
            Member m = st.member(r.s("member_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (TradeMessage t : st.tradeMessages) {
                if (t.member == m.id) {
                    out.add(map("face", t.face, "describe", t.describe, "form_time", t.time, "status", t.status,
                            "order_id", t.order, "shop", map("status", st.orders.get(t.order).status)));
                }
            }
            return map("exchange", Store.page(out, r.page()));
        });
        s.route("Api/Feedback/form", r -> Store.rows(Store.FEEDBACK_TYPES, "form_id", false));
        s.route("Api/Feedback/insert_feedback", r -> {
            Store.Feedback f = new Store.Feedback();
            f.member = st.member(r.s("member_id")).id;
            f.form = r.s("form_id");
            f.contents = r.require("contents", "请填写反馈内容");
            f.pictures = st.images("feedback", r.strings("picture"));
            f.time = Store.now();
            st.feedback.add(f);
            r.message = "感谢您的反馈";
            return null;
        });

        // ---- the member's shop (shop id = owner's member_id)
        s.route("Api/Shop/get_shop", r -> {
            Member owner = st.member(r.s("member_id"));
            if (owner.shop == null) {
                throw no("还没有店铺");
            }
            Member viewer = r.s("friend_id").isEmpty() ? owner : st.members.get(r.i("friend_id", 0));
            boolean follows = viewer != null && st.following(viewer.id).contains(owner.id);
            Store.Shop sh = owner.shop;
            return map("member_id", owner.id, "name", sh.name, "logo", sh.logo, "describe", sh.describe,
                    "business_hours", sh.businessHours, "auth_name", st.authName(owner),
                    "status_name", st.verified(owner) ? "已认证" : "未认证", "is_auth", st.verified(owner) ? 1 : 0,
                    "fans", String.valueOf(st.fans(owner.id)), "attention", String.valueOf(st.following(owner.id).size()),
                    "collect_shop", follows ? "1" : "0", "mobile", owner.mobile, "last_time", sh.lastTime);
        });
        s.route("api/shop/set_shop", r -> {
            Member m = st.member(r.s("member_id"));
            Store.Shop sh = m.shop != null ? m.shop : new Store.Shop();
            sh.name = r.s("name").isEmpty() ? (sh.name == null ? "" : sh.name) : r.s("name");
            if (sh.name.isEmpty()) {
                throw no("请填写店铺名称");
            }
            if (!r.s("logo").isEmpty()) {
                sh.logo = st.image("logo", r.s("logo"));
            }
            if (r.body.has("describe")) {
                sh.describe = r.s("describe");
            }
            if (!r.s("business_hours").isEmpty()) {
                sh.businessHours = r.s("business_hours");
            }
            sh.lastTime = Store.now();
            m.shop = sh;
            r.message = "保存成功";
            return null;
        });
    }

    private Object login(StandInServer.Req r, Member m) {
        r.message = "登录成功";
        return map("member_id", String.valueOf(m.id), "account", m.account, "username", m.username, "mobile", m.mobile);
    }

    /** Whether version name a (1.0.7) is later than b, comparing their numbers in turn. */
    private static boolean later(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }

    private static String newPassword(String password, String again) {
        if (password.length() < 6) {
            throw no("密码至少6位");
        }
        if (!password.equals(again)) {
            throw no("两次输入的密码不一致");
        }
        return password;
    }

    private static String payPassword(String pass, String again) {
        if (!pass.matches("\\d{6}")) {
            throw no("支付密码为6位数字");
        }
        if (!pass.equals(again)) {
            throw no("两次输入的密码不一致");
        }
        return pass;
    }

    private Address address(Member m, String id) {
        for (Address a : st.addresses) {
            if (a.member == m.id && String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        throw no("地址不存在");
    }

    private static Object personal(Member m) {
        Auth a = m.personal;
        return a == null ? null : map("auth_id", a.id, "member_id", m.id, "name", a.name, "card", a.card,
                "front_card", a.front, "reverse_card", a.reverse, "hold_card", "", "end_time", a.time, "state", a.state);
    }

    private static Object company(Member m) {
        Auth a = m.company;
        return a == null ? null : map("auth_id", a.id, "member_id", m.id, "company_name", a.companyName,
                "possessor", a.possessor, "manage_path", a.managePath, "business_license", a.license, "state", a.state);
    }

    /** Follow rows (the union of the fields of MyFansResponse and FollowMessageResponse). */
    private List<Map<String, Object>> friends(Member me, List<Integer> ids, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            Member f = st.members.get(id);
            if (f.deleted) {
                continue;
            }
            out.add(map("friend_id", f.id, "member_id", f.id, "name", st.shopName(f), "logo", st.shopLogo(f),
                    "describe", f.shop != null ? f.shop.describe : f.introduction,
                    "status", st.following(me.id).contains(f.id) ? 1 : 2, "is_auth", st.verified(f) ? 1 : 0));
        }
        return Store.page(out, page);
    }
}
