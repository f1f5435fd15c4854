// Stands in for the app's PHP backend: follows and friend groups, chat look-ups, groups, meetings, matches, notices and red packets.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.*;

/**
 * Registers one handler per request path through on, and each handler treats r.me as the caller
 * and reads its parameters through r. A handler changes the static collections imported from
 * Backend (users, groups, interviews, exchanges, reviews, notices, packets and visits), then
 * answers with ok or throws fail or missing. The helper methods below find a record by the id a
 * request names, and they throw when it is absent or, for an interview, when the caller is neither
 * side. A followed user with no friend group of their own falls into whichever group is first in
 * the caller's list. A red packet is split into parts when it is sent, and each claim takes the
 * next stored part.
 */
final class Social {

    static void register() {
        // ---- follows and friends ----
        on("follow/add-follow", r -> {
            User other = r.other("fid");
            if (other == r.me) throw fail("不能关注自己");
            if (other.black.contains(r.me.id)) throw fail("对方已将你拉黑，无法关注");
            if (r.me.follows.add(other.id)) {
                r.me.friendGroup.put(other.id, r.me.groups.get(0).id);
                notice(other.id, 1, "新的关注", r.me.nickname + "关注了你", "", 0, r.me.id);
            }
            return ok("关注成功");
        });
        on("follow/cancel-follow", r -> {
            User other = r.other("fid");
            r.me.follows.remove(other.id);
            r.me.friendGroup.remove(other.id);
            return ok("已取消关注");
        });
        on("follow/friend-lists", r -> {
            JSONArray list = new JSONArray();
            for (FriendGroup g : r.me.groups) {
                JSONArray members = new JSONArray();
                for (int id : r.me.follows)
                    if (groupOf(r.me, id) == g.id) members.add(Views.user(users.get(id), r.me));
                list.add(o("id", String.valueOf(g.id), "name", g.name, "list", members));
            }
            return ok("获取成功", "list", list);
        });
        on("follow/follow-lists", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (User u : reversed(users.values())) if (u.follows.contains(r.me.id)) list.add(Views.user(u, r.me));
            return page(list, r);
        });
        on("follow/search-friend", r -> {
            String k = r.s("search");
            List<JSONObject> list = new ArrayList<>();
            for (User u : users.values()) {
                if (u == r.me || k.isEmpty()) continue;
                if ("1".equals(r.s("type")) && !r.me.follows.contains(u.id)) continue;
                if (u.nickname.contains(k) || u.mobile.equals(k) || u.company.contains(k) || r.me.remarks.getOrDefault(u.id, "").contains(k))
                    list.add(Views.user(u, r.me));
            }
            return page(list, r);
        });
        on("follow/set-remark", r -> {
            User other = r.other("fid");
            r.me.remarks.put(other.id, r.s("remark"));
            return ok("设置成功");
        });
        on("follow/move-friend", r -> {
            User other = r.other("fid");
            FriendGroup g = friendGroup(r.me, r.s("group_id"));
            r.me.friendGroup.put(other.id, g.id);
            return ok("移动成功");
        });
        on("follow/user-group-info", r -> {
            User other = r.other("fid");
            FriendGroup g = friendGroup(r.me, String.valueOf(groupOf(r.me, other.id)));
            return ok("获取成功", "data", o("is_my_friend", r.me.follows.contains(other.id) ? 1 : 0,
                    "remark", r.me.remarks.getOrDefault(other.id, ""), "group_name", g.name,
                    "is_black", r.me.black.contains(other.id) ? "1" : "0", "view_moments", r.me.hideMine.contains(other.id) ? "1" : "0"));
        });
        on("user/group-list", r -> {
            JSONArray list = new JSONArray();
            for (FriendGroup g : r.me.groups) list.add(o("id", String.valueOf(g.id), "name", g.name, "type", String.valueOf(g.type)));
            return ok("获取成功", "list", list);
        });
        on("user/add-group", r -> {
            String name = r.need("name", "请输入分组名称");
            for (FriendGroup g : r.me.groups) if (g.name.equals(name)) throw fail("该分组已存在");
            FriendGroup g = new FriendGroup(nextId(), name, 1);
            r.me.groups.add(g);
            return ok("添加成功", "data", o("id", g.id, "name", g.name, "type", g.type));
        });
        on("user/edit-group", r -> {
            FriendGroup g = friendGroup(r.me, r.s("id"));
            g.name = r.need("name", "请输入分组名称");
            return ok("修改成功");
        });
        on("user/delete-group", r -> {
            FriendGroup g = friendGroup(r.me, r.s("id"));
            if (g.type == 0) throw fail("默认分组不能删除");
            r.me.groups.remove(g);
            r.me.friendGroup.values().removeIf(id -> id == g.id);
            return ok("删除成功");
        });
        on("user/order-group", r -> {
            List<FriendGroup> sorted = new ArrayList<>();
            for (String id : ids(r.s("ids"))) {
                FriendGroup g = friendGroup(r.me, id);
                if (!sorted.contains(g)) sorted.add(g);
            }
            for (FriendGroup g : r.me.groups) if (!sorted.contains(g)) sorted.add(g);
            r.me.groups.clear();
            r.me.groups.addAll(sorted);
            return ok("排序成功");
        });
        on("user/share-user-group-list", r -> {
            JSONArray gs = new JSONArray(), us = new JSONArray();
            for (Group g : groups.values()) if (g.members.containsKey(r.me.id)) gs.add(o("im_group_id", g.imGroupId, "name", g.name, "head", g.head));
            for (int id : r.me.follows) {
                User u = users.get(id);
                us.add(o("im_account", u.imAccount, "nickname", u.nickname, "avatar", u.avatar));
            }
            return ok("获取成功", "data", o("group", gs, "user", us));
        });
        on("user/visitor-list", r -> {
            boolean mine = "0".equals(r.s("type"));
            List<JSONObject> list = new ArrayList<>();
            for (long[] v : reversed(visits)) {
                if ((mine ? v[0] : v[1]) != r.me.id) continue;
                JSONObject u = Views.user(users.get((int) (mine ? v[1] : v[0])), r.me);
                u.put("created_at", String.valueOf(v[2]));
                list.add(u);
            }
            return page(list, r);
        });

        // ---- address book ----
        on("user/import", r -> {
            JSONArray people;
            try {
                people = JSON.parseArray(r.need("mobiles", "通讯录为空"));
            } catch (RuntimeException e) {
                throw fail("通讯录格式不正确");
            }
            for (int i = 0; i < people.size(); i++) {
                JSONObject p = people.getJSONObject(i);
                String mobile = p.getString("mobile") == null ? "" : p.getString("mobile").replaceAll("[\\s-]", "");
                if (!mobile.isEmpty()) r.me.contacts.put(mobile, p.getString("name") == null ? "" : p.getString("name"));
            }
            return contacts(r.me);
        });
        on("user/import-data-list", r -> contacts(r.me));
        Route invite = r -> {
            for (String m : ids(r.s("mobiles"))) r.me.invited.add(m.contains(":") ? m.substring(m.lastIndexOf(':') + 1) : m);
            return ok("邀请已发送");
        };
        on("user/invite", invite);
        on("user/invite-callback", invite);

        // ---- chat ----
        on("chat/chat-session-info", r -> {
            JSONArray us = new JSONArray(), gs = new JSONArray();
            for (String im : ids(r.s("im_user_ids"))) {
                User u = byIm(im);
                if (u != null) {
                    JSONObject o = Views.user(u, r.me);
                    o.put("id", String.valueOf(u.id));
                    us.add(o);
                }
            }
            for (String im : ids(r.s("im_group_ids"))) {
                Group g = groupByIm(im);
                if (g != null) gs.add(Views.group(g, r.me));
            }
            return ok("获取成功", "list", o("user", us, "group", gs));
        });
        on("chat/get-user-info", r -> {
            JSONArray list = new JSONArray();
            for (String id : ids(r.s("user_ids"))) {
                User u = byIm(id);
                if (u == null) u = user(id);
                if (u != null) list.add(Views.user(u, r.me));
            }
            return ok("获取成功", "list", list);
        });
        on("chat/user-relation", r -> {
            User other = r.other("fid");
            return ok("获取成功", "data", o("is_black", r.me.black.contains(other.id) ? "1" : "0",
                    "is_my_friend", r.me.follows.contains(other.id) ? 1 : 0, "be_black", other.black.contains(r.me.id) ? "1" : "0"));
        });
        on("interview/info", r -> ok("获取成功", "data", o("user", Views.user(r.other("to_uid"), r.me))));

        // ---- phone exchange ----
        on("interview/interview-status", r -> status(r.me, r.other("to_uid"), "获取成功"));
        on("interview/check-bind-mobile", r -> {
            if (r.me.mobile.isEmpty()) throw fail("请先绑定手机号");
            return ok("已绑定手机号", "data", o("is_bind", 1, "status", 1));
        });
        on("interview/exchange", r -> {
            User other = r.other("to_uid");
            Exchange e = exchange(r.me, other);
            if (e != null && "1".equals(e.status)) throw fail("你们已经交换过手机号");
            if (e == null) {
                e = new Exchange();
                exchanges.add(e);
            }
            e.from = r.me.id;
            e.to = other.id;
            e.status = "0";
            return status(r.me, other, "请求已发送");
        });
        on("interview/agree-exchange", r -> answerExchange(r, "1"));
        on("interview/disagree-exchange", r -> answerExchange(r, "2"));

        // ---- meetings ----
        on("interview/address-lists", r -> {
            JSONArray list = new JSONArray();
            for (Address a : r.me.addresses) list.add(o("id", String.valueOf(a.id), "detail", a.detail, "latitude", a.latitude, "longitude", a.longitude));
            return ok("获取成功", "list", list);
        });
        on("interview/add-address", r -> {
            Address a = new Address();
            a.id = nextId();
            fillAddress(a, r);
            r.me.addresses.add(a);
            return ok("添加成功", "data", o("id", String.valueOf(a.id)));
        });
        on("interview/edit-address", r -> {
            fillAddress(address(r.me, r.s("address_id")), r);
            return ok("修改成功");
        });
        on("interview/delete-address", r -> {
            r.me.addresses.remove(address(r.me, r.s("address_id")));
            return ok("删除成功");
        });
        on("interview/interview", r -> {
            User other = r.other("to_uid");
            if (other == r.me) throw fail("不能邀约自己");
            if (other.black.contains(r.me.id)) throw fail("对方已将你拉黑");
            Interview i = new Interview();
            i.id = nextId();
            i.from = r.me.id;
            i.to = other.id;
            i.time = r.need("time", "请选择见面时间");
            Address a = address(r.me, r.s("address_id"));
            i.detail = a.detail;
            i.latitude = a.latitude;
            i.longitude = a.longitude;
            i.remark = r.s("remark");
            interviews.put(i.id, i);
            notice(other.id, 1, "见面邀约", r.me.nickname + "向你发起了见面邀约", "", 0, r.me.id);
            return ok("邀约已发送", "data", o("id", String.valueOf(i.id)));
        });
        on("interview/agree", r -> answerInterview(r, "1", false));
        on("interview/refuse", r -> answerInterview(r, "4", false));
        on("interview/cancel", r -> answerInterview(r, "4", true));
        on("interview/interview-detail", r -> ok("获取成功", "data", Views.interview(interview(r), r.me)));
        on("interview/interview-lists", r -> {
            String want = new String[]{"", "0", "1", "2", "3", "4"}[Math.max(0, Math.min(5, r.i("type", 0)))];
            List<JSONObject> list = new ArrayList<>();
            for (Interview i : reversed(interviews.values()))
                if ((i.from == r.me.id || i.to == r.me.id) && (want.isEmpty() || want.equals(i.status()))) list.add(Views.interview(i, r.me));
            return page(list, r);
        });
        on("interview/comment-view", r -> {
            User other = r.other("to_uid");
            JSONArray tags = new JSONArray(), star = new JSONArray();
            for (String[] level : Config.STAR_TAGS) {
                JSONArray t = new JSONArray();
                for (String name : level) t.add(o("name", name));
                tags.add(t);
            }
            for (String[] s : Config.STARS) star.add(o("id", s[0], "summary", s[1]));
            return ok("获取成功", "data", o("user", Views.user(other, r.me), "tags", tags, "star", star));
        });
        on("interview/add-comment", r -> {
            Interview i = interview(r);
            if (i.reviews.containsKey(r.me.id)) throw fail("您已评价过本次见面");
            if (!"1".equals(i.status) && !"3".equals(i.status)) throw fail("见面完成后才能评价");
            Review v = new Review();
            v.id = nextId();
            v.by = r.me.id;
            v.to = i.from == r.me.id ? i.to : i.from;
            v.interviewId = i.id;
            v.tags = r.s("tags");
            v.star = r.need("star_id", "请选择评分");
            v.content = r.s("content");
            i.reviews.put(r.me.id, v);
            reviews.put(v.id, v);
            i.status = "3";
            return ok("评价成功");
        });
        on("interview/comment-lists", r -> {
            User who = r.s("to_uid").isEmpty() ? r.me : r.other("to_uid");
            List<JSONObject> list = new ArrayList<>();
            java.util.Map<String, Integer> tagCount = new java.util.LinkedHashMap<>();
            for (Review v : reversed(reviews.values())) {
                if (v.to != who.id) continue;
                for (String t : ids(v.tags)) tagCount.merge(t, 1, Integer::sum);
                User by = users.get(v.by);
                list.add(o("id", String.valueOf(v.id), "created_by", String.valueOf(v.by), "content", v.content,
                        "star_summary", starSummary(v.star), "is_useful", v.useful.contains(r.me.id) ? "1" : "0",
                        "created_at", String.valueOf(v.created), "user", o("avatar", by.avatar, "nickname", by.nickname,
                                "position", by.position, "verify_status", String.valueOf(by.verifyStatus()))));
            }
            JSONArray tag = new JSONArray();
            for (java.util.Map.Entry<String, Integer> e : tagCount.entrySet()) tag.add(o("name", e.getKey(), "count", String.valueOf(e.getValue())));
            int count = 0, finished = 0;
            Interview last = null;
            for (Interview i : interviews.values()) {
                if (i.from != who.id && i.to != who.id) continue;
                count++;
                if ("3".equals(i.status())) finished++;
                if ((i.from == r.me.id || i.to == r.me.id) && who != r.me) last = i;
            }
            return page(list, r, "data", o("interview_id", last == null ? "" : String.valueOf(last.id),
                    "is_comment", last != null && last.reviews.containsKey(r.me.id) ? 1 : 0, "tag", tag,
                    "interview", o("interview_count", String.valueOf(count), "finish_count", String.valueOf(finished))));
        });
        on("interview/add-useful", r -> {
            review(r).useful.add(r.me.id);
            return ok("操作成功");
        });
        on("interview/delete-useful", r -> {
            review(r).useful.remove(r.me.id);
            return ok("操作成功");
        });

        // ---- matching ----
        on("match/filters", r -> {
            JSONArray items = new JSONArray();
            for (String[] i : Config.ITEMS) items.add(o("id", Integer.parseInt(i[0]), "name", i[1]));
            return ok("获取成功", "items", items, "roles", Config.identities());
        });
        on("match/index", r -> {
            String city = r.s("city_id"), role = r.s("tag_identity_id"), as = r.s("reward_as"), item = r.s("reward_item"), k = r.s("keyword");
            List<JSONObject> list = new ArrayList<>();
            for (User u : reversed(users.values())) {
                if (u == r.me || u.nickname.isEmpty() || u.black.contains(r.me.id) || r.me.black.contains(u.id)) continue;
                if (!city.isEmpty() && !"0".equals(city) && !city.equals(u.cityId)) continue;
                if (!role.isEmpty() && !"0".equals(role) && !role.equals(String.valueOf(u.tagIdentityId))) continue;
                if (!k.isEmpty() && !u.nickname.contains(k) && !u.company.contains(k)) continue;
                Moment event = null;
                for (Moment m : moments.values())
                    if (m.uid == u.id && !m.deleted && Moments.DEMAND_PROVIDE.equals(m.category) && m.groups.isEmpty()
                            && (as.isEmpty() || as.equals(m.rewardAs)) && (item.isEmpty() || "0".equals(item) || item.equals(m.rewardItem))) event = m;
                if (event == null && (!as.isEmpty() || !item.isEmpty() && !"0".equals(item))) continue;
                JSONObject o = Views.user(u, r.me);
                o.put("reward_item_name", event == null ? "" : Config.itemName(event.rewardItem));
                o.put("event_type", event == null ? 0 : "1".equals(event.rewardAs) ? 1 : 2);
                o.put("event_id", event == null ? "" : String.valueOf(event.id));
                o.put("event_summary", event == null ? "" : event.content);
                o.put("event_at", event == null ? u.created : event.created);
                list.add(o);
            }
            return page(list, r);
        });
        on("match/view", r -> {
            User u = r.other("id");
            if (u != r.me) visits.add(new long[]{r.me.id, u.id, now()});
            JSONObject d = Views.user(u, r.me);
            List<String> adv = new ArrayList<>(), needs = new ArrayList<>();
            for (int id : u.tagIds) {
                Tag t = tags.get(id);
                if (t != null) ("0".equals(t.kind) ? adv : needs).add(t.name);
            }
            d.put("advantage", arr(adv));
            d.put("needs", arr(needs));
            d.put("company_intro", u.intro);
            return ok("获取成功", "data", d);
        });
        on("match/search-recommend", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (User u : reversed(users.values()))
                if (u != r.me && !u.nickname.isEmpty() && !r.me.follows.contains(u.id) && !r.me.black.contains(u.id)) list.add(Views.user(u, r.me));
            return page(list, r);
        });

        // ---- groups ----
        on("group/add", r -> ok("创建成功", "data", Views.group(newGroup(r, new ArrayList<>()), r.me)));
        on("group/initiate", r -> ok("创建成功", "data", Views.group(newGroup(r, ids(r.s("user_ids"))), r.me)));
        on("group/complete", r -> {
            Group g = managed(r);
            if (r.has("name")) g.name = r.need("name", "请输入群名称");
            if (r.has("verify_mode")) g.verifyMode = r.s("verify_mode");
            if (r.has("introduce")) g.introduce = r.s("introduce");
            if (r.has("add_friend")) g.addFriend = r.s("add_friend");
            if (r.has("head")) g.head = r.s("head");
            return ok("保存成功", "data", Views.group(g, r.me));
        });
        on("group/detail", r -> ok("获取成功", "data", Views.group(r.group("group_id"), r.me)));
        on("group/lists", r -> {
            JSONArray host = new JSONArray(), join = new JSONArray();
            for (Group g : groups.values()) {
                String role = g.role(r.me.id);
                if ("-1".equals(role)) continue;
                JSONObject o = Views.group(g, r.me);
                o.remove("member");
                ("0".equals(role) ? host : join).add(o);
            }
            return ok("获取成功", "data", o("host", host, "join", join));
        });
        on("group/member-lists", r -> {
            Group g = r.group("group_id");
            JSONArray list = new JSONArray();
            for (java.util.Map.Entry<Integer, Long> e : g.members.entrySet()) {
                User u = users.get(e.getKey());
                JSONObject o = Views.user(u, r.me);
                o.put("id", String.valueOf(u.id));
                o.put("role", g.role(u.id));
                boolean phone = g.phoneOpen || u == r.me;
                o.put("mobile", phone ? u.mobile : "");
                if (!phone) o.remove("username"); // the account name, the phone number unless its owner changed it
                o.put("created_at", String.valueOf(e.getValue()));
                list.add(o);
            }
            return ok("获取成功", "list", list);
        });
        on("group/notice-list", r -> {
            Group g = r.group("group_id");
            List<Moment> found = new ArrayList<>();
            for (Moment m : reversed(moments.values()))
                if (!m.deleted && Moments.GROUP_NOTICE.equals(m.category) && m.groups.contains(g.id)) found.add(m);
            found.sort(Comparator.comparingLong((Moment m) -> m.top).reversed());
            List<JSONObject> list = new ArrayList<>();
            for (Moment m : found) {
                JSONObject o = Views.moment(m, r.me, 0);
                o.put("sort", m.top > 0 ? "1" : "0");
                list.add(o);
            }
            return page(list, r);
        });
        on("notice/delete-notice", r -> {
            if (!notices.removeIf(n -> n.uid == r.me.id && String.valueOf(n.id).equals(r.s("notice_id")))) throw missing();
            return ok("删除成功");
        });
        on("group/search", r -> {
            String k = r.s("search");
            List<JSONObject> list = new ArrayList<>();
            for (Group g : reversed(groups.values()))
                if (k.isEmpty() ? !g.members.containsKey(r.me.id) : g.name.contains(k) || g.imGroupId.equals(k)) list.add(Views.group(g, r.me));
            return page(list, r);
        });
        on("group/invite", r -> {
            Group g = r.group("group_id");
            if (!g.members.containsKey(r.me.id)) throw fail("你还不是该群成员");
            for (String id : ids(r.s("user_ids"))) {
                User u = user(id) != null ? user(id) : byIm(id);
                if (u != null && !g.members.containsKey(u.id))
                    notice(u.id, 2, g.name, r.me.nickname + "邀请你加入群聊", "", g.id, r.me.id);
            }
            return ok("邀请已发送");
        });
        on("group/agree-invite", r -> answerGroup(r, 1));
        on("group/refuse-invite", r -> answerGroup(r, 3));
        on("group/join-apply", r -> {
            Group g = r.group("group_id");
            if (g.members.containsKey(r.me.id)) throw fail("你已经是该群成员");
            if (g.members.size() >= 500) throw fail("该群人数已满");
            if ("0".equals(g.verifyMode)) {
                g.members.put(r.me.id, now());
                return ok("加入成功", "data", o("status", 1));
            }
            notice(g.owner, 2, g.name, r.me.nickname + "申请加入群聊：" + r.s("verify"), "", g.id, r.me.id);
            return ok("申请已发送，等待群主验证", "data", o("status", 0));
        });
        on("group/quit", r -> {
            Group g = r.group("group_id");
            if (g.owner == r.me.id) throw fail("群主不能退出群，请先移交群主或解散群");
            g.members.remove(r.me.id);
            g.admins.remove(r.me.id);
            return ok("已退出该群");
        });
        on("group/remove", r -> {
            Group g = managed(r);
            User u = r.other("fid");
            if (u.id == g.owner) throw fail("不能移除群主");
            g.members.remove(u.id);
            g.admins.remove(u.id);
            return ok("移除成功");
        });
        on("group/set-manager", r -> {
            Group g = r.group("group_id");
            if (g.owner != r.me.id) throw fail("只有群主可以移交群主");
            User u = r.other("fid");
            if (!g.members.containsKey(u.id)) throw fail("该用户不是群成员");
            g.owner = u.id;
            g.admins.remove(u.id);
            return ok("移交成功");
        });
        on("group/set-message-tip", r -> {
            Group g = r.group("group_id");
            if (!g.muted.remove(r.me.id)) g.muted.add(r.me.id);
            return ok("设置成功", "data", o("status", g.muted.contains(r.me.id) ? 1 : 0));
        });
        on("group/view-phone", r -> {
            Group g = managed(r);
            g.phoneOpen = !g.phoneOpen;
            return ok("设置成功", "data", o("status", g.phoneOpen ? 1 : 0));
        });
        on("group/delete-group", r -> {
            Group g = r.group("group_id");
            if (g.owner != r.me.id) throw fail("只有群主可以解散群");
            groups.remove(g.id);
            return ok("群已解散");
        });

        // ---- notices ----
        on("notice/group-notice", r -> {
            JSONArray list = new JSONArray();
            for (Notice n : reversed(notices)) {
                if (n.uid != r.me.id || n.kind != 2) continue;
                Group g = groups.get(n.groupId);
                User from = users.get(n.fromUid);
                list.add(o("id", String.valueOf(n.id), "status", n.status, "content", n.content, "created_at", n.created,
                        "extend", o("group", g == null ? o("id", String.valueOf(n.groupId), "name", n.title, "head", "")
                                        : o("id", String.valueOf(g.id), "name", g.name, "head", g.head),
                                "user", o("nickname", from == null ? "" : from.nickname))));
            }
            return ok("获取成功", "list", list);
        });
        on("notice/notice-list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Notice n : reversed(notices))
                if (n.uid == r.me.id && n.kind == 1)
                    list.add(o("id", String.valueOf(n.id), "title", n.title, "content", n.content, "created_at", String.valueOf(n.created),
                            "extend", o("moments_id", n.momentId)));
            for (Notice n : notices) if (n.uid == r.me.id && n.kind == 1) n.status = 1;
            return page(list, r);
        });
        on("user/message-list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Notice n : reversed(notices))
                if (n.uid == r.me.id && n.kind == 1)
                    list.add(o("title", n.title, "summary", n.content, "image_url", "", "content_url", "", "created_at", String.valueOf(n.created)));
            return page(list, r);
        });
        on("user/statis", r -> {
            int pending = 0, unread = 0, followers = 0, visitors = 0, contacts = 0;
            for (Interview i : interviews.values()) if (i.to == r.me.id && "0".equals(i.status)) pending++;
            for (Notice n : notices) if (n.uid == r.me.id && n.kind == 1 && n.status == 0) unread++;
            for (User u : users.values()) if (u.follows.contains(r.me.id)) followers++;
            for (long[] v : visits) if (v[1] == r.me.id) visitors++;
            for (String m : r.me.contacts.keySet()) if (byMobile(m) != null) contacts++;
            return ok("获取成功", "list", o("interview_count", pending, "moments_message_count", Moments.reminds(r.me).size(),
                    "system_notice_count", unread, "follower_count", String.valueOf(followers), "guest_book_count", 0,
                    "visitor_count", String.valueOf(visitors), "industry_news", 0, "secretary_count", 0, "system_message_count", unread,
                    "refund_count", 0, "contact_count", String.valueOf(contacts), "contact_name", ""));
        });

        // ---- red packets ----
        on("red-packet/give-red-packet", r -> {
            long total = cents(r.need("total_fee", "请输入红包金额"));
            int number = r.i("number", 0);
            if (number <= 0) throw fail("请输入红包个数");
            if (total < number * 10L) throw fail("单个红包金额不低于0.1元");
            RedPacket p = new RedPacket();
            p.id = nextId();
            p.from = r.me.id;
            p.total = total;
            p.number = number;
            p.remark = r.s("remark").isEmpty() ? "恭喜发财，大吉大利" : r.s("remark");
            p.type = r.s("type");
            long left = total;
            for (int i = number; i > 0; i--) {
                long part = i == 1 ? left : "1".equals(p.type) ? 10 + RANDOM.nextInt((int) Math.max(1, 2 * (left - 10L * i) / i + 1)) : left / i;
                p.left.add(part);
                left -= part;
            }
            Accounts.pay(r.me, -total, "发红包", p.remark);
            packets.put(p.id, p);
            return ok("红包已发出", "data", o("id", String.valueOf(p.id)));
        });
        on("red-packet/get-red-packet-status", r -> {
            RedPacket p = packet(r);
            int status = p.got.containsKey(r.me.id) ? 1 : p.left.isEmpty() ? 2 : 0;
            return ok("获取成功", "data", o("status", status, "is_bind", 0));
        });
        on("red-packet/get-red-packet", r -> {
            RedPacket p = packet(r);
            if (p.got.containsKey(r.me.id)) throw fail("您已领取过该红包");
            if (p.left.isEmpty()) throw fail("红包已领完");
            long part = p.left.remove(0);
            p.got.put(r.me.id, part);
            p.gotAt.put(r.me.id, now());
            Accounts.pay(r.me, part, "领取红包", users.get(p.from).nickname + "的红包");
            return ok("领取成功", "data", o("money", money(part), "status", 1));
        });
        on("red-packet/get-history", r -> {
            RedPacket p = packet(r);
            User from = users.get(p.from);
            JSONArray list = new JSONArray();
            for (int uid : p.got.keySet())
                list.add(o("nickname", users.get(uid).nickname, "avatar", users.get(uid).avatar, "money", money(p.got.get(uid)),
                        "created_at", String.valueOf(p.gotAt.get(uid))));
            return ok("获取成功", "data", o("nickname", from.nickname, "avatar", from.avatar, "remark", p.remark,
                    "is_get", p.got.containsKey(r.me.id) ? 1 : 0, "get_money", money(p.got.getOrDefault(r.me.id, 0L)),
                    "is_finish", p.left.isEmpty() ? 1 : 0, "get_count", p.got.size(), "total_fee", money(p.total),
                    "total_number", p.number, "created_at", String.valueOf(p.created)), "list", list);
        });
    }

    static int groupOf(User me, int uid) {
        return me.friendGroup.getOrDefault(uid, me.groups.get(0).id);
    }

    static FriendGroup friendGroup(User me, String id) {
        for (FriendGroup g : me.groups) if (String.valueOf(g.id).equals(id)) return g;
        throw fail("分组不存在");
    }

    static JSONObject contacts(User me) {
        JSONArray list = new JSONArray();
        for (java.util.Map.Entry<String, String> c : me.contacts.entrySet()) {
            User u = byMobile(c.getKey());
            list.add(o("uid", u == null ? 0 : u.id, "name", c.getValue(), "mobile", c.getKey(), "nickname", u == null ? "" : u.nickname,
                    "avatar", u == null ? "" : u.avatar, "verify_status", u == null ? 0 : u.verifyStatus(),
                    "isfollow", u != null && me.follows.contains(u.id) ? 1 : 0, "isregist", u == null ? 0 : 1,
                    "invite", me.invited.contains(c.getKey()) ? "1" : "0"));
        }
        return ok("获取成功", "list", list);
    }

    static Exchange exchange(User a, User b) {
        for (Exchange e : exchanges) if (e.from == a.id && e.to == b.id || e.from == b.id && e.to == a.id) return e;
        return null;
    }

    static JSONObject status(User me, User other, String message) {
        JSONObject data = new JSONObject(true);
        Interview last = null;
        for (Interview i : interviews.values()) if (i.from == me.id && i.to == other.id || i.from == other.id && i.to == me.id) last = i;
        if (last != null) data.put("interview", o("id", String.valueOf(last.id), "status", last.status()));
        Exchange e = exchange(me, other);
        if (e != null) data.put("exchange", o("status", e.status, "mobile", "1".equals(e.status) ? other.mobile : ""));
        return ok(message, "data", data);
    }

    static JSONObject answerExchange(Req r, String status) {
        User other = r.other("to_uid");
        Exchange e = exchange(r.me, other);
        if (e == null || e.to != r.me.id || !"0".equals(e.status)) throw fail("没有待处理的交换请求");
        e.status = status;
        return status(r.me, other, "1".equals(status) ? "已同意交换手机号" : "已拒绝交换手机号");
    }

    static void fillAddress(Address a, Req r) {
        a.detail = r.need("detail", "请输入详细地址");
        a.latitude = r.s("latitude");
        a.longitude = r.s("longitude");
    }

    static Address address(User me, String id) {
        for (Address a : me.addresses) if (String.valueOf(a.id).equals(id)) return a;
        throw fail("请选择见面地址");
    }

    static Interview interview(Req r) {
        Interview i = null;
        try {
            i = interviews.get(Integer.parseInt(r.s("interview_id")));
        } catch (NumberFormatException ignored) {
        }
        if (i == null || i.from != r.me.id && i.to != r.me.id) throw missing();
        return i;
    }

    static JSONObject answerInterview(Req r, String status, boolean byInviter) {
        Interview i = interview(r);
        if ((byInviter ? i.from : i.to) != r.me.id) throw fail(byInviter ? "只有邀约发起人可以取消" : "只有被邀约人可以处理邀约");
        if (!"0".equals(i.status) && !(byInviter && "1".equals(i.status))) throw fail("该邀约已处理");
        i.status = status;
        return ok("1".equals(status) ? "已同意见面邀约" : byInviter ? "已取消见面邀约" : "已拒绝见面邀约");
    }

    static Review review(Req r) {
        Review v = null;
        try {
            v = reviews.get(Integer.parseInt(r.s("comment_id")));
        } catch (NumberFormatException ignored) {
        }
        if (v == null) throw missing();
        return v;
    }

    static String starSummary(String star) {
        for (String[] s : Config.STARS) if (s[0].equals(star)) return s[1];
        return "";
    }

    static Group newGroup(Req r, List<String> members) {
        Group g = new Group();
        g.id = nextId();
        g.imGroupId = String.valueOf(100000000L + g.id);
        g.owner = r.me.id;
        g.type = r.s("type").isEmpty() ? "0" : r.s("type");
        g.name = r.s("name");
        g.head = r.s("head").isEmpty() ? Storage.groupHead() : r.s("head");
        g.members.put(r.me.id, now());
        for (String id : members) {
            User u = user(id) != null ? user(id) : byIm(id);
            if (u != null) g.members.put(u.id, now());
        }
        if (g.name.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int uid : g.members.keySet()) if (sb.length() < 12) sb.append(sb.length() == 0 ? "" : "、").append(users.get(uid).nickname);
            g.name = sb.toString();
        }
        groups.put(g.id, g);
        return g;
    }

    static Group managed(Req r) {
        Group g = r.group("group_id");
        String role = g.role(r.me.id);
        if (!"0".equals(role) && !"1".equals(role)) throw fail("只有群主和管理员可以操作");
        return g;
    }

    static JSONObject answerGroup(Req r, int status) {
        Group g = r.group("group_id");
        Notice pending = null;
        for (Notice n : notices) if (n.uid == r.me.id && n.kind == 2 && n.groupId == g.id && n.status == 0) pending = n;
        if (pending == null) throw fail("邀请已失效");
        pending.status = status;
        if (status == 1) g.members.putIfAbsent(g.members.containsKey(r.me.id) ? pending.fromUid : r.me.id, now()); // a member approves a request, others take an invitation
        return ok(status == 1 ? "已加入该群" : "已拒绝邀请");
    }

    static RedPacket packet(Req r) {
        RedPacket p = null;
        try {
            p = packets.get(Integer.parseInt(r.s("red_packet_id")));
        } catch (NumberFormatException ignored) {
        }
        if (p == null) throw new Fail(404, "红包不存在");
        return p;
    }

    private Social() {
    }
}
