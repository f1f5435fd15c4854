// Stands in for the app's PHP backend: its own configuration data (industry, roles, main services, reward items, units, cities…).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Backend.o;

final class Config {
    static final String VERSION = "1.5.0";
    static final String SERVICE_PHONE = "400-800-1234";
    static final int INDUSTRY_ID = 1;
    static final String INDUSTRY = "大健康";
    static final long WITHDRAW_THRESHOLD = 1000; // 分
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID", WECHAT_MCH_ID = "1900000109", WECHAT_PAY_KEY = "jkhz0backend0wechat0pay0key00000";

    /** Roles (tag_identity) with the hint shown under them. */
    static final String[][] IDENTITIES = {
            {"15", "生产厂家", "自有工厂，生产健康产品"},
            {"16", "经销商", "代理品牌，区域批发销售"},
            {"17", "终端门店", "药店、养生馆、母婴店等零售终端"},
            {"18", "服务机构", "营销策划、物流仓储、检测认证等服务"},
            {"19", "个人从业者", "健康顾问、营养师、推广员等"}};

    /** Main services per role: {id, role id, name}. */
    static final String[][] SERVICES = {
            {"101", "15", "保健食品"}, {"102", "15", "医疗器械"}, {"103", "15", "营养补充剂"}, {"104", "15", "中药饮片"},
            {"105", "15", "家用理疗设备"}, {"106", "16", "保健食品批发"}, {"107", "16", "医疗器械代理"},
            {"108", "16", "母婴营养品代理"}, {"109", "16", "滋补品批发"}, {"110", "17", "连锁药店"}, {"111", "17", "养生会所"},
            {"112", "17", "母婴门店"}, {"113", "17", "社区健康驿站"}, {"114", "18", "营销策划"}, {"115", "18", "物流仓储"},
            {"116", "18", "检测认证"}, {"117", "18", "培训咨询"}, {"118", "19", "健康管理师"}, {"119", "19", "营养师"},
            {"120", "19", "产品推广"}};

    /** Product categories of demands and provides: {id, name}. */
    static final String[][] ITEMS = {{"1", "保健食品"}, {"2", "医疗器械"}, {"3", "营养补充剂"}, {"4", "中药材"},
            {"5", "母婴用品"}, {"6", "理疗设备"}, {"7", "滋补养生"}, {"8", "健康服务"}};
    static final String[][] COUNTS = {{"1", "100以下", "件"}, {"2", "100-1000", "件"}, {"3", "1000-10000", "件"}, {"4", "10000以上", "件"}};
    static final String[][] PRICES = {{"1", "100以下", "元"}, {"2", "100-1000", "元"}, {"3", "1000-10000", "元"}, {"4", "10000以上", "元"}};
    static final String[] UNITS = {"件", "箱", "盒", "瓶", "袋", "台", "吨", "千克"};
    static final String[] REPORT_TYPES = {"色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "违法信息", "其他"};
    static final String[][] STARS = {{"1", "很差"}, {"2", "较差"}, {"3", "一般"}, {"4", "满意"}, {"5", "非常满意"}};
    static final String[][] STAR_TAGS = {{"迟到", "态度差", "不专业"}, {"沟通困难", "准备不足"}, {"守时", "表达清楚"},
            {"专业", "真诚", "守时"}, {"非常专业", "真诚可靠", "值得合作"}};
    /** Certification materials: flag -> {key, integrity, influence}. */
    static final String[][] AUTH = {{"2", "verify_by_business_card", "10", "5"}, {"1", "verify_by_work_card", "10", "5"},
            {"5", "verify_by_occupational_certificate", "15", "10"}, {"4", "verify_by_business_license", "20", "15"},
            {"3", "verify_by_email", "10", "5"}, {"6", "verify_by_other", "5", "5"}};

    /** Cities by pinyin initial: name:administrative code. */
    static final String[] CITIES = {
            "A:安庆:340800,鞍山:210300,安阳:410500", "B:北京:110100,保定:130600,包头:150200,蚌埠:340300,宝鸡:610300",
            "C:成都:510100,重庆:500100,长沙:430100,长春:220100,常州:320400,沧州:130900", "D:大连:210200,东莞:441900,大庆:230600,大同:140200,德州:371400",
            "E:鄂尔多斯:150600", "F:福州:350100,佛山:440600,抚顺:210400", "G:广州:440100,贵阳:520100,桂林:450300,赣州:360700",
            "H:杭州:330100,合肥:340100,哈尔滨:230100,海口:460100,呼和浩特:150100,惠州:441300,邯郸:130400,湖州:330500",
            "J:济南:370100,嘉兴:330400,金华:330700,江门:440700,济宁:370800,九江:360400,吉林:220200",
            "K:昆明:530100,开封:410200", "L:兰州:620100,拉萨:540100,洛阳:410300,临沂:371300,廊坊:131000,柳州:450200,连云港:320700",
            "M:绵阳:510700", "N:南京:320100,宁波:330200,南昌:360100,南宁:450100,南通:320600,南阳:411300",
            "Q:青岛:370200,泉州:350500,秦皇岛:130300,齐齐哈尔:230200", "S:上海:310100,深圳:440300,苏州:320500,沈阳:210100,石家庄:130100,三亚:460200,绍兴:330600,汕头:440500",
            "T:天津:120100,太原:140100,台州:331000,唐山:130200", "W:武汉:420100,无锡:320200,温州:330300,乌鲁木齐:650100,潍坊:370700,威海:371000,芜湖:340200",
            "X:西安:610100,厦门:350200,徐州:320300,西宁:630100,襄阳:420600,新乡:410700,咸阳:610400",
            "Y:银川:640100,烟台:370600,扬州:321000,宜昌:420500,岳阳:430600,盐城:320900",
            "Z:郑州:410100,珠海:440400,中山:442000,淄博:370300,镇江:321100,湛江:440800,株洲:430200,遵义:520300"};
    static final String[] HOT = {"110100", "310100", "440100", "440300", "330100", "510100", "420100", "320100"};
    static final Map<String, String> CITY_NAMES = new LinkedHashMap<>();

    static {
        for (String group : CITIES) {
            for (String c : group.substring(2).split(",")) {
                String[] nc = c.split(":");
                CITY_NAMES.put(nc[1], nc[0]);
            }
        }
    }

    static String cityName(String id) {
        return CITY_NAMES.getOrDefault(id, "");
    }

    static String industryName(int id) {
        return id == INDUSTRY_ID ? INDUSTRY : "";
    }

    static String identityName(int id) {
        for (String[] i : IDENTITIES) if (i[0].equals(String.valueOf(id))) return i[1];
        return "";
    }

    static String serviceName(int id) {
        for (String[] s : SERVICES) if (s[0].equals(String.valueOf(id))) return s[2];
        return "";
    }

    static String itemName(String id) {
        for (String[] i : ITEMS) if (i[0].equals(id)) return i[1];
        return "";
    }

    static JSONObject cityList() {
        JSONArray hot = new JSONArray(), normal = new JSONArray();
        for (String id : HOT) hot.add(o("id", id, "name", cityName(id)));
        for (String group : CITIES) {
            JSONArray list = new JSONArray();
            for (String c : group.substring(2).split(",")) {
                String[] nc = c.split(":");
                list.add(o("id", nc[1], "name", nc[0]));
            }
            normal.add(o("name", group.substring(0, 1), "list", list));
        }
        return o("hot_city", hot, "normal_city", normal);
    }

    static JSONArray industries() {
        JSONArray children = new JSONArray();
        for (String[] i : IDENTITIES) children.add(o("id", i[0], "name", i[1], "remark", i[2]));
        JSONArray list = new JSONArray();
        list.add(o("id", String.valueOf(INDUSTRY_ID), "name", INDUSTRY, "children", children));
        return list;
    }

    static JSONArray identities() {
        JSONArray a = new JSONArray();
        for (String[] i : IDENTITIES) a.add(o("id", Integer.parseInt(i[0]), "name", i[1]));
        return a;
    }

    static JSONArray services(String role) {
        JSONArray a = new JSONArray();
        for (String[] s : SERVICES) if (role.isEmpty() || s[1].equals(role)) a.add(o("id", s[0], "name", s[2]));
        return a;
    }

    static JSONArray items() {
        JSONArray a = new JSONArray();
        for (String[] i : ITEMS) a.add(o("id", Integer.parseInt(i[0]), "name", i[1], "category", "全部类别"));
        return a;
    }

    /** Count or price ranges; the first row is the "any" choice, its label under key. */
    static JSONArray sections(String[][] rows, String key, String label) {
        JSONArray a = new JSONArray();
        a.add(o("id", 0, "value", "", "unit", "", key, label));
        for (String[] r : rows) a.add(o("id", Integer.parseInt(r[0]), "value", r[1], "unit", r[2], key, label));
        return a;
    }

    static JSONArray units() {
        JSONArray a = new JSONArray();
        for (int i = 0; i < UNITS.length; i++) a.add(o("id", i + 1, "name", UNITS[i]));
        return a;
    }

    static JSONArray reportTypes() {
        JSONArray a = new JSONArray();
        for (int i = 0; i < REPORT_TYPES.length; i++) a.add(o("id", String.valueOf(i + 1), "name", REPORT_TYPES[i]));
        return a;
    }

    private Config() {
    }
}
