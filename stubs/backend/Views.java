// Stands in for the app's PHP backend: how it writes each record as JSON, shared by every route that returns it.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.arr;
import static backend.Backend.money;
import static backend.Backend.o;

final class Views {

    /** A user as seen by viewer (null = himself): the profile fields every user-bearing bean reads. */
    static JSONObject user(User u, User viewer) {
        int follower = 0;
        for (User x : Backend.users.values()) if (x.follows.contains(u.id)) follower++;
        int filled = 0;
        for (String f : new String[]{u.nickname, u.avatar, u.company, u.position, u.address, u.intro, u.businessIntro, u.mobile})
            if (!f.isEmpty()) filled++;
        boolean friend = viewer != null && viewer.follows.contains(u.id);
        String remark = viewer == null ? "" : viewer.remarks.getOrDefault(u.id, "");
        return o("id", u.id, "uid", u.id, "username", u.username, "im_account", u.imAccount,
                "nickname", remark.isEmpty() ? u.nickname : remark, "avatar", u.avatar, "gender", u.gender,
                "mobile", viewer == null || friend || exchanged(u, viewer) ? u.mobile : "",
                "company", u.company, "position", u.position, "company_locate", u.companyLocate, "address", u.address,
                "intro", u.intro, "city_id", u.cityId, "city_location", Config.cityName(u.cityId), "city_name", Config.cityName(u.cityId),
                "disable", "0", "latitude", u.latitude, "longitude", u.longitude, "distance", "",
                "industry_son_id", u.industrySonId, "industry_name", Config.industryName(u.industrySonId),
                "tag_identity_id", u.tagIdentityId, "tag_identity_name", Config.identityName(u.tagIdentityId),
                "main_service_id", u.mainServiceId, "main_service_name", Config.serviceName(u.mainServiceId),
                "verify_status", u.verifyStatus(), "influence", String.valueOf(follower),
                "integrity_exp", String.valueOf(filled * 10 + u.auth.size() * 20),
                "integrity_progress", String.valueOf(filled * 100 / 8), "integrity_level", String.valueOf(1 + u.auth.size()),
                "business_intro", u.businessIntro, "pictures", arr(u.pictures), "source_type", 0,
                "is_my_friend", friend ? 1 : 0, "is_my_frind", friend ? 1 : 0, "isfollow", friend ? 1 : 0,
                "wemeet_count", String.valueOf(meetings(u)), "created_at", String.valueOf(u.created));
    }

    static boolean exchanged(User a, User b) {
        for (Exchange e : Backend.exchanges)
            if ("1".equals(e.status) && (e.from == a.id && e.to == b.id || e.from == b.id && e.to == a.id)) return true;
        return false;
    }

    static int meetings(User u) {
        int n = 0;
        for (Interview i : Backend.interviews.values()) if ((i.from == u.id || i.to == u.id) && "3".equals(i.status())) n++;
        return n;
    }

    /** The signed-in user's own record, as the login, sign-up and user/info answers carry it. */
    static JSONObject self(User u, String token) {
        JSONObject d = user(u, null);
        d.put("access_token", token);
        d.put("yaoyue_im_account", u.imAccount);
        d.put("chat", o("password", u.imPassword));
        return d;
    }

    static JSONObject comment(Comment c, User viewer) {
        User u = Backend.users.get(c.uid);
        User to = Backend.users.get(c.toUid);
        JSONObject o = user(u, viewer);
        o.put("id", String.valueOf(c.id));
        o.put("moments_id", String.valueOf(c.momentId));
        o.put("pid", String.valueOf(c.pid));
        o.put("type", c.type);
        o.put("created_by", String.valueOf(c.uid));
        o.put("content", c.content);
        o.put("created_at", String.valueOf(c.created));
        o.put("to_uid", to == null ? "" : String.valueOf(to.id));
        o.put("to_name", to == null ? "" : to.nickname);
        o.put("replyer_nickname", to == null ? "" : to.nickname);
        o.put("like_count", c.likes.size());
        o.put("is_like", viewer != null && c.likes.contains(viewer.id) ? 1 : 0);
        return o;
    }

    static JSONObject liker(int uid, User viewer) {
        JSONObject o = user(Backend.users.get(uid), viewer);
        o.put("created_by", String.valueOf(uid));
        return o;
    }

    /** A moment (demand, provide, communication, group dynamic or notice) with its counts and the viewer's marks. */
    static JSONObject moment(Moment m, User viewer, int commentLimit) {
        User u = Backend.users.get(m.uid);
        JSONObject o = user(u, viewer);
        List<Comment> live = new ArrayList<>();
        for (Comment c : m.comments) if (Backend.comments.containsKey(c.id)) live.add(c);
        JSONArray cs = new JSONArray();
        for (Comment c : live) if (commentLimit < 0 || cs.size() < commentLimit) cs.add(comment(c, viewer));
        JSONArray likes = new JSONArray(), shares = new JSONArray(), participate = new JSONArray();
        for (int id : m.likes) likes.add(liker(id, viewer));
        for (int id : m.shares) shares.add(liker(id, viewer));
        for (int id : m.participants) {
            JSONObject p = liker(id, viewer);
            p.put("won", m.claims.containsKey(id) ? "1" : "0");
            participate.add(p);
        }
        Group g = m.groups.isEmpty() ? null : Backend.groups.get(m.groups.iterator().next());
        o.putAll(o("id", String.valueOf(m.id), "moments_id", String.valueOf(m.id), "uid", String.valueOf(m.uid),
                "parent_id", String.valueOf(m.parentId), "content", m.content, "description", m.content, "summary", m.content,
                "title", "", "thumbnail", m.pictures.isEmpty() ? "" : m.pictures.get(0),
                "pictures", arr(m.pictures), "audio", m.audio, "created_at", String.valueOf(m.created),
                "updated_at", String.valueOf(m.created),
                "category", m.category, "privilege_type", m.privilegeType, "privilege_users", String.valueOf(m.groups),
                "reward_as", m.rewardAs, "reward_item", m.rewardItem, "item_name", Config.itemName(m.rewardItem),
                "section", m.section, "units", m.units, "trade_status", m.tradeStatus,
                "role", String.valueOf(u.tagIdentityId), "source_type", 2, "source_type_name", "",
                "mobile", m.mobile.isEmpty() ? u.mobile : m.mobile, "hits", String.valueOf(m.hits),
                "balance", m.envelopeTotal < 0 ? "-1" : money(m.envelopeLeft), "remained", m.envelopeTotal < 0 ? 0 : m.envelopeNum - m.claims.size(),
                "reward_amount", m.envelopeTotal < 0 ? "0" : money(m.envelopeTotal), "participate_count", m.participants.size(),
                "claimed", String.valueOf(m.claims.size()),
                "is_like", viewer != null && m.likes.contains(viewer.id) ? 1 : 0,
                "is_share", viewer != null && m.shares.contains(viewer.id) ? 1 : 0,
                "comment_count", String.valueOf(live.size()), "like_count", String.valueOf(m.likes.size()),
                "share_count", String.valueOf(m.shares.size()),
                "comments", cs, "likes", likes, "shares", shares, "participate", participate,
                "group_notice_info", g == null ? o("id", "", "name", "", "head", "") : o("id", String.valueOf(g.id), "name", g.name, "head", g.head)));
        return o;
    }

    static JSONObject group(Group g, User viewer) {
        JSONArray member = new JSONArray();
        for (int uid : g.members.keySet()) {
            User u = Backend.users.get(uid);
            member.add(o("id", String.valueOf(uid), "nickname", u.nickname, "avatar", u.avatar));
        }
        int me = viewer == null ? 0 : viewer.id;
        return o("id", String.valueOf(g.id), "im_group_id", g.imGroupId, "name", g.name, "head", g.head, "type", g.type,
                "introduce", g.introduce, "role", g.role(me), "created_by", String.valueOf(g.owner),
                "is_join", g.members.containsKey(me) ? 1 : 0, "join_union", "0", "verify_mode", g.verifyMode,
                "add_friend", g.addFriend, "message_tip", g.muted.contains(me) ? "1" : "0",
                "group_phone", g.phoneOpen ? "1" : "0", "member_count", g.members.size(),
                "limit_number", "500", "is_full", g.members.size() >= 500 ? "1" : "0", "member", member,
                "created_at", String.valueOf(g.created));
    }

    static JSONObject interview(Interview i, User viewer) {
        User other = Backend.users.get(viewer.id == i.from ? i.to : i.from);
        return o("id", String.valueOf(i.id), "created_by", String.valueOf(i.from), "to_uid", String.valueOf(i.to),
                "time", i.time, "remark", i.remark, "status", i.status(), "created_at", String.valueOf(i.created),
                "is_comment", i.reviews.containsKey(viewer.id) ? 1 : 0, "user", user(other, viewer),
                "address", o("detail", i.detail, "latitude", i.latitude, "longitude", i.longitude));
    }

    private Views() {
    }
}
