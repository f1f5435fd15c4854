// Stands in for the app's PHP backend: SMS codes, accounts, sessions, profile, settings, privacy, tags and wallet.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

final class Accounts {

    static void register() {
        for (String[] item : Config.ITEMS) {
            int n = Integer.parseInt(item[0]);
            tags.put(200 + n, new Tag(200 + n, item[1], "0", 0));
            tags.put(300 + n, new Tag(300 + n, item[1], "1", 0));
        }

        // ---- SMS codes and signing in ----
        open("code/getcode", r -> {
            String phone = phone(r);
            String type = r.s("type");
            User u = byMobile(phone);
            if ("0".equals(type) && u != null) throw fail("该手机号已注册，请直接登录");
            if ("1".equals(type) && u == null) throw fail("该手机号未注册");
            if ("2".equals(type) && u != null && (r.me == null || u != r.me)) {
                JSONObject bound = error(400, "该手机号已被绑定");
                bound.put("data", o("is_bind", 1));
                return bound;
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(phone, code);
            return ok("验证码已发送，请注意查收");
        });
        open("code/check-code", r -> {
            checkCode(phone(r), r.s("code"), false);
            return ok("验证成功");
        });
        open("user/login", r -> {
            String phone = r.need("username", "请输入手机号");
            String password = r.need("password", "请输入密码");
            User u = byMobile(phone);
            if (u == null) throw fail("该手机号未注册");
            if (!u.password.equals(password)) throw fail("密码错误");
            return signIn(u, "登录成功");
        });
        open("user/code-login", r -> {
            String phone = phone(r);
            checkCode(phone, r.s("code"), true);
            User u = byMobile(phone);
            if (u == null) u = newUser(phone, "");
            return signIn(u, "登录成功");
        });
        open("user/third-login", r -> {
            String type = r.s("type"); // 1 WeChat (its code stands for the open id), 2 QQ, 3 Weibo
            String key = "1".equals(type) ? "code" : "2".equals(type) ? "openid" : "3".equals(type) ? "uid" : null;
            if (key == null) throw fail("不支持的登录方式");
            String openId = r.need(key, "授权失败");
            for (User u : users.values()) if (openId.equals(u.openIds.get(type))) return signIn(u, "登录成功");
            User u = newUser("", "");
            u.openIds.put(type, openId);
            return signIn(u, "登录成功");
        });
        open("user/signup", r -> {
            String phone = phone(r);
            String password = password(r);
            if (byMobile(phone) != null) throw fail("该手机号已注册，请直接登录");
            checkCode(phone, r.s("code"), true);
            return signIn(newUser(phone, password), "注册成功");
        });
        open("user/reset-password", r -> {
            String phone = phone(r);
            String password = password(r);
            User u = byMobile(phone);
            if (u == null) throw fail("该手机号未注册");
            checkCode(phone, r.s("code"), true);
            u.password = password;
            tokens.values().removeIf(id -> id == u.id);
            return ok("密码重置成功");
        });
        on("user/bind-mobile", r -> {
            String phone = r.need("mobile", "请输入手机号");
            User other = byMobile(phone);
            if (other != null && other != r.me) throw fail("该手机号已被绑定");
            checkCode(phone, r.s("code"), true);
            r.me.mobile = phone;
            if (r.has("password")) r.me.password = password(r);
            return ok("绑定成功", "data", o("is_bind", 1, "status", 1));
        });
        on("user/contact-customer-service", r -> {
            String phone = phone(r);
            checkCode(phone, r.s("code"), true);
            serviceRequests.add(o("by", r.me.id, "username", phone, "created_at", now()));
            return ok("申请已发送，客服人员会与你联系");
        });
        on("user/info", r -> ok("获取成功", "data", Views.self(r.me, r.token)));
        on("user/user-new-status", r -> {
            JSONObject u = Views.user(r.me, null);
            return ok("获取成功", "data", o("verify_status", String.valueOf(r.me.verifyStatus()), "influence", u.get("influence"),
                    "integrity_progress", u.get("integrity_progress"), "integrity_level", u.get("integrity_level")));
        });
        on("user/check-login-password", r -> {
            if (!r.me.password.equals(r.s("password"))) throw fail("密码错误");
            return ok("验证成功");
        });
        open("user/add-notice-push", r -> ok("设置成功"));

        // ---- start-up configuration and reference lists ----
        open("initialize/check", r -> ok("获取成功", "data", o("phone", o("data", Config.SERVICE_PHONE),
                "moments", o("data", o("interval_time", "60")))));
        open("initialize/version", r -> ok("当前已是最新版本", "version_name", Config.VERSION, "force_update", 0));
        open("area", r -> ok("获取成功", "data", Config.cityList()));
        open("industry/industry-lists", r -> ok("获取成功", "list", Config.industries()));
        open("main-service/list", r -> ok("获取成功", "list", Config.services(r.s("role_id"))));
        open("complaints/complanints-type", r -> ok("获取成功", "phone", Config.SERVICE_PHONE, "list", Config.reportTypes()));
        on("complaints/user-complain", r -> {
            r.need("module_id", "举报对象不存在");
            complaints.add(o("by", r.me.id, "type", r.s("type"), "module", r.s("module"), "module_id", r.s("module_id"),
                    "message", r.s("message"), "created_at", now()));
            return ok("举报成功，我们会尽快处理");
        });
        on("user/feedback", r -> {
            feedbacks.add(o("by", r.me.id, "message", r.need("message", "请输入反馈内容"), "pictures", r.s("pictures"), "created_at", now()));
            return ok("感谢您的反馈");
        });

        // ---- profile ----
        Route edit = r -> {
            User u = r.me;
            Map<String, String> p = r.p;
            if (p.containsKey("nickname")) u.nickname = r.need("nickname", "请输入姓名");
            if (p.containsKey("avatar")) u.avatar = r.s("avatar");
            if (p.containsKey("gender")) u.gender = r.i("gender", u.gender);
            if (p.containsKey("company")) u.company = r.s("company");
            if (p.containsKey("position")) u.position = r.s("position");
            if (p.containsKey("company_locate")) {
                u.companyLocate = r.s("company_locate");
                if (Config.CITY_NAMES.containsKey(u.companyLocate)) u.cityId = u.companyLocate;
            }
            if (p.containsKey("address")) u.address = r.s("address");
            if (p.containsKey("intro")) u.intro = r.s("intro");
            if (p.containsKey("industry_son_id")) u.industrySonId = r.i("industry_son_id", u.industrySonId);
            if (p.containsKey("tag_identity_id")) u.tagIdentityId = r.i("tag_identity_id", u.tagIdentityId);
            if (p.containsKey("main_service_id")) u.mainServiceId = r.i("main_service_id", u.mainServiceId);
            if (p.containsKey("business_intro")) u.businessIntro = r.s("business_intro");
            if (p.containsKey("pictures")) u.pictures = ids(r.s("pictures"));
            return ok("保存成功", "data", Views.self(u, r.token));
        };
        on("user/edit", edit);
        on("user/complete-info", r -> {
            r.need("nickname", "请输入姓名");
            if (r.i("tag_identity_id", 0) <= 0) throw fail("请选择角色");
            if (!r.has("industry_son_id") || r.i("industry_son_id", 0) <= 0) r.p.put("industry_son_id", String.valueOf(Config.INDUSTRY_ID));
            return edit.run(r);
        });
        on("user/business", edit);
        on("user/business-info", r -> {
            List<String> adv = new ArrayList<>(), needs = new ArrayList<>();
            for (int id : r.me.tagIds) {
                Tag t = tags.get(id);
                if (t != null) ("0".equals(t.kind) ? adv : needs).add(t.name);
            }
            return ok("获取成功", "data", o("business_intro", r.me.businessIntro, "advantage", arr(adv), "needs", arr(needs),
                    "pictures", arr(r.me.pictures)));
        });
        on("user/we-meet-no", r -> {
            String code = r.need("username", "请输入邀请码");
            for (User u : users.values()) if (u != r.me && u.username.equals(code)) throw fail("该邀请码已被使用");
            r.me.username = code;
            return ok("修改成功");
        });
        on("user/auth", r -> {
            String flag = r.need("flag", "请选择认证类型");
            r.me.auth.put(flag, r.need("url", "请上传认证材料"));
            return ok("提交成功，请等待审核");
        });
        on("user/auth-info", r -> {
            JSONArray material = new JSONArray();
            for (Map.Entry<String, String> e : r.me.auth.entrySet()) material.add(o("flag", e.getKey(), "url", e.getValue(), "status", "1"));
            User u = r.me;
            return ok("获取成功", "data", o("user_info", o("avatar", u.avatar, "nickname", u.nickname, "position", u.position,
                    "tag_identity_name", Config.identityName(u.tagIdentityId), "verify_status", String.valueOf(u.verifyStatus())),
                    "auth", o("material", material)));
        });
        on("user/point-system", r -> {
            JSONObject list = new JSONObject(true);
            for (String[] a : Config.AUTH) list.put(a[1], o("integrity", a[2], "influence", a[3]));
            return ok("获取成功", "list", list);
        });

        // ---- settings and privacy ----
        on("user/setting-list", r -> ok("获取成功", "data", new JSONObject(new java.util.LinkedHashMap<>(r.me.settings))));
        on("user/setting", r -> {
            for (String k : new String[]{"do_not_disturb", "breathing_lamps", "sound_cue", "vibrating"})
                if (r.has(k)) r.me.settings.put(k, r.s(k));
            return ok("设置成功");
        });
        on("privacy/shield-user", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (int id : reversed("4".equals(r.s("type")) ? r.me.hideMine : r.me.hideTheirs)) list.add(Views.user(users.get(id), r.me));
            return page(list, r);
        });
        on("privacy/set-moments", r -> {
            User other = r.other("uid");
            ("4".equals(r.s("type")) ? r.me.hideMine : r.me.hideTheirs).add(other.id);
            return ok("设置成功");
        });
        on("privacy/cancel-shield", r -> {
            String type = r.s("type");
            User other = user(r.s("value"));
            if (other != null) ("4".equals(type) ? r.me.hideMine : r.me.hideTheirs).remove(other.id);
            return ok("已解除");
        });
        on("user/black-list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (int id : reversed(r.me.black)) list.add(Views.user(users.get(id), r.me));
            return page(list, r);
        });
        on("user/add-black-list", r -> {
            User other = r.other("fid");
            if (other == r.me) throw fail("不能拉黑自己");
            r.me.black.add(other.id);
            return ok("已加入黑名单");
        });
        on("user/delete-black-list", r -> {
            r.me.black.remove(r.other("fid").id);
            return ok("已移出黑名单");
        });

        // ---- business tags ----
        on("tag/business-tag-list", r -> {
            JSONArray adv = new JSONArray(), needs = new JSONArray(), select = new JSONArray();
            for (Tag t : tags.values()) {
                if (t.createdBy != 0 && t.createdBy != r.me.id) continue;
                ("0".equals(t.kind) ? adv : needs).add(tag(t, r.me));
            }
            for (String[] i : Config.ITEMS) select.add(o("id", i[0], "name", i[1]));
            return ok("获取成功", "data", o("display_list", o("advantage", adv, "needs", needs), "select_list", select));
        });
        on("tag/add-tag", r -> {
            String name = r.need("name", "请输入标签内容");
            String kind = "1".equals(r.s("type_custom")) ? "1" : "0";
            for (Tag t : tags.values())
                if (t.name.equals(name) && t.kind.equals(kind) && (t.createdBy == 0 || t.createdBy == r.me.id)) throw fail("此标签已经存在");
            Tag t = new Tag(nextId(), name, kind, r.me.id);
            tags.put(t.id, t);
            return ok("添加成功", "data", tag(t, r.me));
        });
        on("tag/business-edit-tags", r -> {
            r.me.tagIds.clear();
            for (String id : ids(r.s("advantage_ids") + "," + r.s("needs_ids"))) {
                try {
                    if (tags.containsKey(Integer.parseInt(id))) r.me.tagIds.add(Integer.parseInt(id));
                } catch (NumberFormatException ignored) {
                }
            }
            return ok("保存成功");
        });
        on("tag/delete-tags", r -> {
            Tag t = null;
            try {
                t = tags.get(Integer.parseInt(r.s("id")));
            } catch (NumberFormatException ignored) {
            }
            if (t == null || t.createdBy != r.me.id) throw fail("只能删除自己添加的标签");
            tags.remove(t.id);
            r.me.tagIds.remove(t.id);
            return ok("删除成功");
        });

        // ---- wallet ----
        on("user/balance", r -> ok("获取成功", "data", o("balance_available", money(r.me.balance))));
        on("user/have-pay-password", r -> ok("获取成功", "data", o("exists_pay_password", r.me.payPassword.isEmpty() ? 0 : 1,
                "balance_available", money(r.me.balance))));
        on("user/set-pay-password", r -> {
            String pay = r.need("pay_password", "请输入支付密码");
            if (!pay.matches("\\d{6}")) throw fail("支付密码为6位数字");
            String mobile = r.has("mobile") ? r.s("mobile") : r.me.mobile;
            if (!mobile.equals(r.me.mobile)) throw fail("请使用绑定的手机号");
            checkCode(mobile, r.s("code"), true);
            r.me.payPassword = pay;
            return ok("支付密码设置成功");
        });
        on("user/check-pay-password", r -> {
            checkPay(r.me, r.s("pay_password"));
            return ok("验证成功");
        });
        on("moments/transaction", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Txn t : reversed(r.me.txns))
                list.add(o("summary", t.summary, "remark", t.remark, "money", (t.money < 0 ? "-" : "") + money(Math.abs(t.money)),
                        "created_at", String.valueOf(t.created)));
            return page(list, r, "balance", money(r.me.balance), "withdraw_threshold", (int) (Config.WITHDRAW_THRESHOLD / 100),
                    "wechat_nickname", r.me.wechatNickname);
        });
        on("user/bind-withdraw-account", r -> {
            if (r.has("moments_id")) return Moments.fill(r);
            r.me.wechatOpenId = r.need("code", "微信授权失败");
            r.me.wechatNickname = r.me.nickname.isEmpty() ? "微信用户" : r.me.nickname;
            return ok("绑定成功", "data", o("is_bind", 1, "status", 1));
        });
        on("pay/pre-charge", r -> {
            if (!"WeChat".equals(r.s("platform"))) throw fail("暂不支持该支付方式");
            if (cents(r.need("amount", "请输入充值金额")) <= 0) throw fail("请输入充值金额");
            // a WeChat Pay app order: the app hands it to WeChat, the top-up is credited when the payment notice comes
            String prepay = "wx" + token().substring(0, 30), nonce = token(), time = String.valueOf(now());
            String sign = md5("appid=" + Config.WECHAT_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + Config.WECHAT_MCH_ID
                    + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + Config.WECHAT_PAY_KEY);
            return ok("下单成功", "data", o("appid", Config.WECHAT_APP_ID, "partnerid", Config.WECHAT_MCH_ID, "prepayid", prepay,
                    "noncestr", nonce, "timestamp", time, "packageValue", "Sign=WXPay", "sign", sign));
        });
        on("pay/withdraw", r -> {
            long amount = cents(r.need("amount", "请输入提现金额"));
            if (r.me.wechatOpenId.isEmpty()) throw fail("请先绑定微信");
            if (amount < Config.WITHDRAW_THRESHOLD) throw fail("余额满" + money(Config.WITHDRAW_THRESHOLD) + "元才可提现");
            if (amount > r.me.balance) throw fail("余额不足");
            pay(r.me, -amount, "提现", "提现到微信");
            return ok("提现申请已提交");
        });
    }

    static JSONObject tag(Tag t, User me) {
        return o("id", String.valueOf(t.id), "name", t.name, "url", "", "created_by", String.valueOf(t.createdBy),
                "custom", t.createdBy == 0 ? "0" : "1", "selected", me.tagIds.contains(t.id) ? 1 : 0);
    }

    static String phone(Req r) {
        String phone = r.need("username", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return phone;
    }

    static String password(Req r) {
        String password = r.need("password", "请输入密码");
        if (password.length() < 6) throw fail("密码长度不能少于6位");
        return password;
    }

    static void checkCode(String phone, String code, boolean use) {
        if (code.isEmpty()) throw fail("请输入验证码");
        if (!code.equals(codes.get(phone))) throw fail("验证码错误");
        if (use) codes.remove(phone);
    }

    static void checkPay(User u, String password) {
        if (u.payPassword.isEmpty()) throw fail("请先设置支付密码");
        if (!u.payPassword.equals(password)) throw fail("支付密码错误");
    }

    static void pay(User u, long cents, String summary, String remark) {
        if (cents < 0 && u.balance + cents < 0) throw fail("余额不足");
        u.balance += cents;
        u.txns.add(new Txn(summary, remark, cents));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static User newUser(String mobile, String password) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.username = mobile;
        u.password = password;
        u.imAccount = "jkhz" + u.id;
        u.imPassword = token().substring(0, 16);
        u.groups.add(new FriendGroup(nextId(), "我的好友", 0));
        u.settings.put("do_not_disturb", "0");
        u.settings.put("breathing_lamps", "1");
        u.settings.put("sound_cue", "1");
        u.settings.put("vibrating", "1");
        users.put(u.id, u);
        return u;
    }

    static JSONObject signIn(User u, String message) {
        String t = token();
        tokens.put(t, u.id);
        return ok(message, "data", Views.self(u, t));
    }

    private Accounts() {
    }
}
