// Stands in for the app's PHP backend: moments (demands, provides, communications, group dynamics) with likes, comments, envelopes and collections.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.Backend.*;

final class Moments {
    static final String DEMAND_PROVIDE = "6", COMMUNICATION = "4", GROUP_NOTICE = "1";

    static void register() {
        on("moments/release", r -> {
            Moment m = new Moment();
            m.id = nextId();
            m.uid = r.me.id;
            m.content = r.s("content");
            m.pictures = ids(r.s("pictures"));
            m.audio = r.s("audio");
            if (m.content.isEmpty() && m.pictures.isEmpty() && m.audio.isEmpty()) throw fail("请输入内容");
            m.category = r.s("category");
            m.rewardAs = r.s("reward_as");
            m.rewardItem = r.s("reward_item");
            m.section = r.s("section");
            m.units = r.s("units");
            m.mobile = r.s("mobile");
            m.parentId = r.i("parent_id", 0);
            if (r.has("privilege_type")) m.privilegeType = r.s("privilege_type");
            for (String id : ids(r.s("privilege_users") + "," + r.s("share_group_id"))) {
                Group g = findGroup(id);
                if (g != null && g.members.containsKey(r.me.id)) m.groups.add(g.id);
            }
            if (!m.groups.isEmpty() && !GROUP_NOTICE.equals(m.category) && !"4".equals(m.privilegeType) && !"5".equals(m.privilegeType))
                m.privilegeType = "4";
            if (DEMAND_PROVIDE.equals(m.category) && m.rewardItem.isEmpty()) throw fail("请选择产品类别");
            for (String id : ids(r.s("reminds"))) {
                User u = user(id);
                if (u == null) u = byIm(id);
                if (u != null) m.reminds.add(u.id);
            }
            int envelope = 0;
            if (!r.s("total").isEmpty() && r.i("num", 0) > 0) {
                fund(r.me, m, cents(r.s("total")), r.i("num", 0));
                envelope = 1;
            }
            moments.put(m.id, m);
            return ok("发布成功", "moments_id", String.valueOf(m.id), "red_envelope", envelope, "data", o("id", String.valueOf(m.id)));
        });
        on("moments/pictures", r -> {
            Moment m = own(r);
            m.pictures = ids(r.s("pictures"));
            return ok("上传成功", "moments_id", String.valueOf(m.id));
        });
        on("moments/modify-moments", r -> {
            Moment m = own(r);
            if (r.has("content")) m.content = r.s("content");
            if (r.has("pictures")) m.pictures = ids(r.s("pictures"));
            if (r.has("audio")) m.audio = r.s("audio");
            return ok("修改成功");
        });
        on("moments/delete", r -> {
            Moment m = r.moment("moments_id");
            Group g = m.groups.isEmpty() ? null : groups.get(m.groups.iterator().next());
            boolean manager = g != null && ("0".equals(g.role(r.me.id)) || "1".equals(g.role(r.me.id)));
            if (m.uid != r.me.id && !manager) throw fail("只能删除自己发布的动态");
            m.deleted = true;
            return ok("删除成功");
        });
        Route top = r -> {
            Moment m = own(r);
            m.top = "0".equals(r.s("to_set")) || m.top > 0 && !r.has("to_set") ? 0 : now();
            return ok(m.top > 0 ? "置顶成功" : "已取消置顶");
        };
        on("moments/top", top);
        on("moments/supply-and-demnd-top", top);
        on("moments/trade", r -> {
            Moment m = own(r);
            m.tradeStatus = "1".equals(m.tradeStatus) ? "0" : "1";
            return ok("修改成功", "data", o("status", Integer.parseInt(m.tradeStatus)));
        });
        on("moments/check-release", r -> {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            long today = c.getTimeInMillis() / 1000;
            int n = 0;
            for (Moment m : moments.values())
                if (m.uid == r.me.id && !m.deleted && DEMAND_PROVIDE.equals(m.category) && m.rewardAs.equals(r.s("reward_as")) && m.created >= today) n++;
            return n >= 3 ? ok("今天已发布" + n + "条，请明天再来发布", "natural_day_counts", n) : ok("可以发布", "natural_day_counts", 0);
        });

        // ---- lists ----
        on("moments/communication", r -> list(r, m -> COMMUNICATION.equals(m.category) && open(m), 3));
        on("moments/my-communication", r -> list(r, m -> m.uid == r.me.id && COMMUNICATION.equals(m.category), 3));
        on("moments/exhibition-moments", r -> list(r, m -> DEMAND_PROVIDE.equals(m.category) && open(m)
                && (m.uid == r.me.id || r.me.follows.contains(m.uid))
                && (r.s("role").isEmpty() || r.s("role").equals(String.valueOf(users.get(m.uid).tagIdentityId))), 3));
        on("moments/filter-supplier-demand", r -> list(r, m -> DEMAND_PROVIDE.equals(m.category) && open(m)
                && m.rewardAs.equals(r.s("reward_as"))
                && (r.s("reward_item").isEmpty() || "0".equals(r.s("reward_item")) || r.s("reward_item").equals(m.rewardItem))
                && (r.s("section").isEmpty() || r.s("section").equals(m.section)), 3));
        on("moments/my-supplier-demand", r -> list(r, m -> m.uid == r.me.id && DEMAND_PROVIDE.equals(m.category)
                && (r.s("reward_as").isEmpty() || m.rewardAs.equals(r.s("reward_as"))), 3));
        on("moments/my-moments", r -> {
            User who = r.has("uid") && !r.s("uid").isEmpty() ? r.other("uid") : r.me;
            return list(r, m -> m.uid == who.id && open(m) && !GROUP_NOTICE.equals(m.category), 3);
        });
        on("moments/moments", r -> {
            String only = r.s("privilege_users").replaceAll("[\\[\\]\\s\"]", "");
            return list(r, m -> !m.groups.isEmpty() && !GROUP_NOTICE.equals(m.category) && inGroup(m, r.me)
                    && (only.isEmpty() || "0".equals(only) || findGroup(only) != null && m.groups.contains(findGroup(only).id)), 3);
        });
        on("moments/alliance", r -> list(r, m -> m.parentId == r.i("parent_id", -1), r.i("comment_limit", 3)));
        on("moments/new-details", r -> {
            Moment m = r.moment("moments_id");
            if (!visible(m, r.me)) throw missing();
            JSONArray list = new JSONArray();
            list.add(Views.moment(m, r.me, r.i("comment_limit", -1)));
            return ok("获取成功", "list", list);
        });
        on("moments/details", r -> {
            Moment m = r.moment("moments_id");
            if (!visible(m, r.me)) throw missing();
            if (m.uid != r.me.id) m.hits++;
            return ok("获取成功", "data", Views.moment(m, r.me, -1));
        });
        on("moments/search", r -> {
            String k = r.s("keyword");
            if ("7".equals(r.s("panel"))) {
                List<JSONObject> demand = all(r.me, m -> DEMAND_PROVIDE.equals(m.category) && "2".equals(m.rewardAs) && m.content.contains(k), 0);
                List<JSONObject> supplier = all(r.me, m -> DEMAND_PROVIDE.equals(m.category) && "1".equals(m.rewardAs) && m.content.contains(k), 0);
                List<JSONObject> people = new ArrayList<>();
                for (User u : users.values())
                    if (u != r.me && !k.isEmpty() && (u.nickname.contains(k) || u.company.contains(k))) people.add(Views.user(u, r.me));
                return ok("获取成功", "demand", arr(demand.subList(0, Math.min(3, demand.size()))), "demand_more", demand.size() > 3 ? 1 : 0,
                        "supplier", arr(supplier.subList(0, Math.min(3, supplier.size()))), "supplier_more", supplier.size() > 3 ? 1 : 0,
                        "users", arr(people.subList(0, Math.min(3, people.size()))), "users_more", people.size() > 3 ? 1 : 0);
            }
            if ("6".equals(r.s("panel")))
                return page(all(r.me, m -> DEMAND_PROVIDE.equals(m.category) && m.content.contains(k)
                        && (r.s("reward_as").isEmpty() || r.s("reward_as").equals(m.rewardAs)), 3), r);
            return page(all(r.me, m -> COMMUNICATION.equals(m.category) && m.content.contains(k), 3), r);
        });
        on("moments/role", r -> ok("获取成功", "list", Config.identities()));
        on("moments/reward-item", r -> ok("获取成功", "list", Config.items()));
        on("moments/number-section", r -> ok("获取成功", "list", Config.sections(Config.COUNTS, "count", "数量")));
        on("moments/price-section", r -> ok("获取成功", "list", Config.sections(Config.PRICES, "price", "价格")));
        on("moments/units", r -> ok("获取成功", "list", Config.units()));

        // ---- likes, comments, shares ----
        on("moments/like", r -> {
            Moment m = r.moment("moments_id");
            boolean undo = m.likes.remove(r.me.id);
            if (!undo) m.likes.add(r.me.id);
            return ok(undo ? "已取消点赞" : "点赞成功", "data", o("is_like", undo ? 0 : 1, "like_count", m.likes.size()));
        });
        on("moments/comment", r -> {
            Moment m = r.moment("moments_id");
            Comment c = new Comment();
            c.id = nextId();
            c.momentId = m.id;
            c.uid = r.me.id;
            c.content = r.need("content", "请输入评论内容");
            c.type = r.s("type").isEmpty() ? "0" : r.s("type");
            Comment parent = comments.get(r.i("pid", 0));
            c.pid = parent == null ? 0 : parent.id;
            User to = user(r.s("to_uid"));
            c.toUid = parent != null ? parent.uid : to != null && to.id != m.uid ? to.id : 0;
            comments.put(c.id, c);
            m.comments.add(c);
            return ok("评论成功", "data", Views.comment(c, r.me));
        });
        on("moments/comment-like", r -> {
            Comment c = comments.get(r.i("comment_id", 0));
            if (c == null) throw missing();
            boolean undo = c.likes.remove(r.me.id);
            if (!undo) c.likes.add(r.me.id);
            return ok(undo ? "已取消点赞" : "点赞成功", "data", o("is_like", undo ? 0 : 1, "like_count", c.likes.size()));
        });
        on("moments/del-comment", r -> {
            Comment c = comments.get(r.i("comment_id", 0));
            if (c == null) throw missing();
            if (c.uid != r.me.id && moments.get(c.momentId).uid != r.me.id) throw fail("只能删除自己的评论");
            comments.remove(c.id);
            return ok("删除成功");
        });
        on("moments/remind", r -> page(reminds(r.me), r));
        on("moments/clear-remind", r -> {
            r.me.remindsClearedAt = now();
            return ok("清空成功");
        });
        on("moments/unread-dot", r -> {
            List<JSONObject> list = reminds(r.me);
            JSONObject dot = o("reminds", o("counts", String.valueOf(list.size()),
                    "avatar", list.isEmpty() ? "" : list.get(0).getString("avatar")), "communication_red_dot", 0);
            for (String[] i : Config.IDENTITIES) dot.put("moments_role_" + i[0], 0);
            return ok("获取成功", "list", dot);
        });
        on("moments/red-dot-group-id", r -> {
            Group g = r.group("group_id");
            int n = 0;
            for (Moment m : moments.values())
                if (!m.deleted && m.groups.contains(g.id) && m.uid != r.me.id && m.created > now() - 86400) n++;
            return ok("获取成功", "new_moments", n);
        });

        // ---- envelopes ----
        on("moments/fill-reward", Moments::fill);
        on("moments/participate", r -> {
            Moment m = r.moment("moments_id");
            if (m.uid == r.me.id) throw fail("不能参与自己发布的提供");
            m.participants.add(r.me.id);
            return ok("参与成功");
        });
        on("moments/my-red-envelope", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Moment m : reversed(moments.values()))
                if (m.uid == r.me.id && !m.deleted && m.envelopeTotal >= 0)
                    list.add(o("moments_id", String.valueOf(m.id), "content", m.content, "pictures", arr(m.pictures),
                            "hits", String.valueOf(m.hits), "claimed", String.valueOf(m.claims.size()),
                            "remained", String.valueOf(m.envelopeNum - m.claims.size()), "updated_at", String.valueOf(m.created)));
            return page(list, r);
        });
        on("moments/lucky-money-detail", r -> {
            Moment m = r.moment("moments_id");
            List<JSONObject> list = new ArrayList<>();
            for (int uid : m.claims.keySet())
                list.add(o("nickname", users.get(uid).nickname, "reward", m.claims.get(uid) / 100.0,
                        "claimed_at", String.valueOf(m.claimedAt.get(uid))));
            return page(list, r, "remained", Math.max(0, m.envelopeLeft) / 100.0);
        });
        on("moments/my-reward", r -> {
            List<JSONObject> list = new ArrayList<>();
            User who = r.s("uid").isEmpty() ? r.me : r.other("uid");
            for (Moment m : reversed(moments.values())) {
                if (m.deleted || m.uid != who.id || !DEMAND_PROVIDE.equals(m.category)) continue;
                if (!r.s("type").isEmpty() && !r.s("type").equals(m.rewardAs)) continue;
                if (!r.s("status").isEmpty() && !r.s("status").equals(m.tradeStatus)) continue;
                JSONObject u = Views.user(who, r.me);
                list.add(o("id", String.valueOf(m.id), "avatar", who.avatar, "nickname", who.nickname, "company", who.company,
                        "tag_identity_name", u.get("tag_identity_name"), "item_name", Config.itemName(m.rewardItem),
                        "summary", m.content, "created_at", String.valueOf(m.created)));
            }
            return page(list, r);
        });
        on("user/share", r -> {
            Moment m = null;
            try {
                m = moments.get(Integer.parseInt(r.s("pk")));
            } catch (NumberFormatException ignored) {
            }
            long reward = 0;
            if (m != null && !m.deleted) {
                m.shares.add(r.me.id);
                reward = claim(m, r.me);
            }
            return ok(reward > 0 ? "分享成功，获得" + money(reward) + "元红包" : "分享成功", "data",
                    o("is_accept", reward > 0 ? 0 : m == null || m.envelopeTotal < 0 ? -1 : 1, "reward", money(reward), "balance_available", money(r.me.balance)));
        });

        // ---- collections ----
        on("user/favorite", r -> {
            Moment m = r.moment("moments_id");
            for (Favorite f : r.me.favorites) if (f.momentId == m.id) throw fail("您已收藏过该动态");
            Favorite f = new Favorite();
            f.id = nextId();
            f.momentId = m.id;
            r.me.favorites.add(f);
            return ok("收藏成功");
        });
        on("user/delete-favorite", r -> {
            if (!r.me.favorites.removeIf(f -> String.valueOf(f.id).equals(r.s("id")))) throw missing();
            return ok("已取消收藏");
        });
        on("user/my-favorite-list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Favorite f : reversed(r.me.favorites)) {
                Moment m = moments.get(f.momentId);
                if (m == null || m.deleted) continue;
                JSONObject u = Views.user(users.get(m.uid), r.me);
                list.add(o("id", String.valueOf(f.id), "moments_id", String.valueOf(m.id),
                        "url", m.pictures.isEmpty() ? "" : m.pictures.get(0), "summary", m.content,
                        "created_at", String.valueOf(f.created), "user", u));
            }
            return page(list, r);
        });

        // ---- QR code and contact number ----
        on("moments/get-two-di-code", r -> ok("获取成功", "url", r.me.qrUrl, "mobile", r.me.contactMobile.isEmpty() ? r.me.mobile : r.me.contactMobile));
        on("moments/two-di-code", r -> {
            r.me.qrUrl = r.need("url", "请上传二维码");
            return ok("上传成功");
        });
        on("moments/del-two-di-code", r -> {
            r.me.qrUrl = "";
            return ok("删除成功");
        });
        on("moments/contact-mobile", r -> {
            String mobile = r.need("mobile", "请输入联系电话");
            r.me.contactMobile = mobile;
            return ok("保存成功");
        });

        // ---- industry news: a fresh server has published none ----
        on("cms-articles/category", r -> ok("获取成功", "list", new JSONArray()));
        on("cms-articles/articles-by-cate", r -> page(new ArrayList<>(), r));
        on("cms-articles/articles-by-hot", r -> page(new ArrayList<>(), r));
        on("cms-articles/details", r -> {
            throw missing();
        });
    }

    /** What happened to the user's moments since he last cleared: comments, likes, mentions and replies. */
    static List<JSONObject> reminds(User me) {
        List<JSONObject> list = new ArrayList<>();
        for (Moment m : moments.values()) {
            if (m.deleted) continue;
            if (m.uid == me.id) {
                for (Comment c : m.comments)
                    if (c.uid != me.id && comments.containsKey(c.id)) list.add(alert(m, c.uid, "1", c.content, c.created));
                for (int id : m.likes) if (id != me.id) list.add(alert(m, id, "2", "赞了你", m.created));
            } else if (m.reminds.contains(me.id)) {
                list.add(alert(m, m.uid, "0", "提到了你", m.created));
            } else {
                for (Comment c : m.comments)
                    if (c.toUid == me.id && comments.containsKey(c.id)) list.add(alert(m, c.uid, "1", c.content, c.created));
            }
        }
        list.removeIf(a -> a.getLongValue("time") < me.remindsClearedAt);
        list.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("time")).reversed());
        return list;
    }

    static JSONObject alert(Moment m, int from, String type, String message, long time) {
        User u = users.get(from);
        return o("id", String.valueOf(m.id), "moments_id", String.valueOf(m.id), "uid", String.valueOf(from), "nickname", u.nickname,
                "avatar", u.avatar, "verify_status", String.valueOf(u.verifyStatus()), "message_type", type, "message", message,
                "brief_type", m.pictures.isEmpty() ? "0" : "1", "brief", m.pictures.isEmpty() ? m.content : m.pictures.get(0),
                "created_at", String.valueOf(time), "time", time);
    }

    /** Whether the author's moment is shown outside groups (not a group-only post). */
    static boolean open(Moment m) {
        return m.groups.isEmpty();
    }

    static boolean inGroup(Moment m, User me) {
        for (int id : m.groups) {
            Group g = groups.get(id);
            if (g != null && g.members.containsKey(me.id)) return true;
        }
        return false;
    }

    static boolean visible(Moment m, User me) {
        User a = users.get(m.uid);
        if (m.deleted) return false;
        if (a.id == me.id) return true;
        if (me.black.contains(a.id) || a.black.contains(me.id) || me.hideTheirs.contains(a.id) || a.hideMine.contains(me.id)) return false;
        return m.groups.isEmpty() || inGroup(m, me);
    }

    static List<JSONObject> all(User me, Predicate<Moment> which, int commentLimit) {
        List<Moment> found = new ArrayList<>();
        for (Moment m : moments.values()) if (!m.deleted && which.test(m) && visible(m, me)) found.add(m);
        found.sort(Comparator.comparingLong((Moment m) -> m.top).thenComparingLong(m -> m.created).thenComparingInt(m -> m.id).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (Moment m : found) out.add(Views.moment(m, me, commentLimit));
        return out;
    }

    static JSONObject list(Req r, Predicate<Moment> which, int commentLimit) {
        return page(all(r.me, which, commentLimit), r);
    }

    static Moment own(Req r) {
        Moment m = r.moment("moments_id");
        if (m.uid != r.me.id) throw fail("只能操作自己发布的动态");
        return m;
    }

    static void fund(User u, Moment m, long total, int num) {
        if (num <= 0) throw fail("请输入红包个数");
        if (total < num * 10L) throw fail("单个红包金额不低于0.1元");
        Accounts.pay(u, -total, "塞红包", m.content.length() > 20 ? m.content.substring(0, 20) : m.content);
        if (m.envelopeTotal < 0) m.envelopeTotal = 0;
        m.envelopeTotal += total;
        m.envelopeLeft += total;
        m.envelopeNum += num;
    }

    static JSONObject fill(Req r) {
        Moment m = own(r);
        fund(r.me, m, cents(r.need("total", "请输入红包金额")), r.i("num", 0));
        return ok("塞红包成功", "data", o("balance_available", money(r.me.balance)));
    }

    /** The sharer takes a random part of what is left in the moment's envelope, once. */
    static long claim(Moment m, User u) {
        int left = m.envelopeNum - m.claims.size();
        if (m.envelopeTotal < 0 || m.uid == u.id || m.claims.containsKey(u.id) || left <= 0 || m.envelopeLeft <= 0) return 0;
        long part = left == 1 ? m.envelopeLeft : Math.max(1, Math.min(m.envelopeLeft - (left - 1), 1 + RANDOM.nextInt((int) Math.max(1, 2 * m.envelopeLeft / left))));
        m.envelopeLeft -= part;
        m.claims.put(u.id, part);
        m.claimedAt.put(u.id, now());
        Accounts.pay(u, part, "分享红包", m.content.length() > 20 ? m.content.substring(0, 20) : m.content);
        return part;
    }

    private Moments() {
    }
}
