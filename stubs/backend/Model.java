// Stands in for the app's PHP backend: the records it keeps (accounts, moments, groups, meetings, red packets, notices), in memory.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class User {
    int id;
    String mobile = "", password = "", payPassword = "", username = "";
    String nickname = "", avatar = "", company = "", position = "", companyLocate = "", address = "", intro = "";
    String cityId = "", latitude = "", longitude = "", businessIntro = "", wechatOpenId = "", wechatNickname = "";
    String qrUrl = "", contactMobile = "", imAccount, imPassword;
    int gender, industrySonId, tagIdentityId, mainServiceId;
    List<String> pictures = new ArrayList<>();
    Set<Integer> tagIds = new LinkedHashSet<>();
    long balance; // 分
    long created = Backend.now();
    Map<String, String> settings = new LinkedHashMap<>();
    Map<String, String> auth = new LinkedHashMap<>(); // flag -> url
    Map<String, String> openIds = new LinkedHashMap<>(); // third-login type -> open id
    Set<Integer> follows = new LinkedHashSet<>(), black = new LinkedHashSet<>();
    Set<Integer> hideTheirs = new LinkedHashSet<>(), hideMine = new LinkedHashSet<>(); // privacy 3 / 4
    Map<Integer, String> remarks = new LinkedHashMap<>();
    Map<Integer, Integer> friendGroup = new LinkedHashMap<>();
    List<FriendGroup> groups = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Favorite> favorites = new ArrayList<>();
    List<Txn> txns = new ArrayList<>();
    Map<String, String> contacts = new LinkedHashMap<>(); // mobile -> name (imported address book)
    Set<String> invited = new LinkedHashSet<>();
    long remindsClearedAt;

    int verifyStatus() {
        return auth.isEmpty() ? 0 : 1;
    }
}

class FriendGroup {
    int id, type;
    String name;

    FriendGroup(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}

class Address {
    int id;
    String detail, latitude, longitude;
}

class Favorite {
    int id, momentId;
    long created = Backend.now();
}

class Txn {
    String summary, remark;
    long money; // 分, negative = out
    long created = Backend.now();

    Txn(String summary, String remark, long money) {
        this.summary = summary;
        this.remark = remark;
        this.money = money;
    }
}

class Moment {
    int id, uid, parentId, hits;
    String content = "", audio = "", category = "", rewardAs = "", rewardItem = "", section = "", units = "";
    String privilegeType = "1", mobile = "", tradeStatus = "0";
    List<String> pictures = new ArrayList<>();
    Set<Integer> groups = new LinkedHashSet<>(), reminds = new LinkedHashSet<>();
    Set<Integer> likes = new LinkedHashSet<>(), shares = new LinkedHashSet<>(), participants = new LinkedHashSet<>();
    List<Comment> comments = new ArrayList<>();
    long created = Backend.now(), top;
    boolean deleted;
    long envelopeTotal = -1, envelopeLeft; // 分, -1 = no envelope
    int envelopeNum;
    Map<Integer, Long> claims = new LinkedHashMap<>();
    Map<Integer, Long> claimedAt = new LinkedHashMap<>();
}

class Comment {
    int id, momentId, pid, uid, toUid;
    String content = "", type = "0";
    Set<Integer> likes = new LinkedHashSet<>();
    long created = Backend.now();
}

class Group {
    int id, owner;
    String imGroupId, name = "", head = "", type = "0", introduce = "", verifyMode = "0", addFriend = "0";
    Map<Integer, Long> members = new LinkedHashMap<>();
    Set<Integer> admins = new LinkedHashSet<>(), muted = new LinkedHashSet<>();
    boolean phoneOpen; // members may see each other's phone numbers
    long created = Backend.now();

    String role(int uid) {
        return uid == owner ? "0" : admins.contains(uid) ? "1" : members.containsKey(uid) ? "2" : "-1";
    }
}

class Interview {
    int id, from, to;
    String time = "", remark = "", status = "0", detail = "", latitude = "", longitude = "";
    long created = Backend.now();
    Map<Integer, Review> reviews = new LinkedHashMap<>();

    String status() {
        if ("1".equals(status)) {
            try {
                if (Long.parseLong(time) < Backend.now()) return "2";
            } catch (NumberFormatException ignored) {
            }
        }
        return status;
    }
}

class Review {
    int id, by, to, interviewId;
    String tags = "", star = "", content = "";
    Set<Integer> useful = new LinkedHashSet<>();
    long created = Backend.now();
}

class Exchange {
    int from, to;
    String status = "0";
}

class RedPacket {
    int id, from;
    String remark = "", type = "0";
    long total;
    int number;
    List<Long> left = new ArrayList<>();
    Map<Integer, Long> got = new LinkedHashMap<>();
    Map<Integer, Long> gotAt = new LinkedHashMap<>();
    long created = Backend.now();
}

class Notice {
    int id, uid, kind; // kind 1 system notice, 2 group notice
    String title = "", content = "", momentId = "";
    int status, groupId, fromUid;
    long created = Backend.now();
}

class Tag {
    int id, createdBy;
    String name, kind; // kind "0" advantage, "1" needs

    Tag(int id, String name, String kind, int createdBy) {
        this.id = id;
        this.name = name;
        this.kind = kind;
        this.createdBy = createdBy;
    }
}
