/*
 * Keeps the local server's state as nested JDK maps and lists under one root map, which `seed()`
 * builds with empty token, code, sms, file and sequence maps, a random secret, the settings, six
 * catalogue gifts and a customer-service member. A `Store` wraps such a root to read and change
 * it. `next()` hands out per-name counters that ids and file names come from. `newMember()` fills
 * default labels, flags and an unused invitation code. `spend`, `credit` and `addSilver` move
 * balances. The static helpers read map values as 0 or an empty string when they are absent.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * State of the local stand-in for the app's server (see LocalBackend), in memory. Everything is kept
 * in plain JDK maps and lists under one root map, so the copy of these classes a Robolectric sandbox
 * loads works on the same state as the copy that runs the server. Entities are maps; lists of them
 * are named "members", "gifts" (catalogue), "giftRecords", "greetings", "reds", "dynamics", "parties",
 * "notices", "cards", "withdrawals", "recharges" (gold credits), "orders", "feedback"; "settings"
 * holds the stored platform settings (agreements, hotline, prices, rates...).
 * A test may change a member, e.g. store().member("13800000001").put("isvip", 1): nothing here does.
 */
public final class Store {
    static final String[] SETTING_KEYS = {null, "sameCityWithinState", "sameCityExternalState",
            "confidentialityOfInformationState", "friendMessageState", "noticeState", "dynamicResponseState", "worldInformation"};
    static final String[] LABLE_TEXT = {"lableHeight", "lableWeight", "lableOccupation", "lableIntroduce",
            "lableDrinkingPower", "lableSmokingStatus", "lablePets"};
    static final String[] LABLE_LISTS = {"lableIndustry", "labelEducation", "lableAnnualIncome", "lableCarSize",
            "lableImage", "lableCharacter", "lableState", "labelCharm", "labelCity", "labelLocal", "labelHobby"};

    final Map<String, Object> root;

    Store(Map<String, Object> root) {
        this.root = root;
    }

    // ---- accessors (also for tests)

    public List<Map<String, Object>> list(String name) {
        return ml(root.computeIfAbsent(name, k -> new ArrayList<>()));
    }

    public Map<String, Object> settings() {
        return m(root.get("settings"));
    }

    public List<Map<String, Object>> members() {
        return list("members");
    }

    /** The member registered with this phone, or null. */
    public Map<String, Object> member(String phone) {
        for (Map<String, Object> m : members()) {
            if (s(m, "phone").equals(phone)) {
                return m;
            }
        }
        return null;
    }

    public Map<String, Object> member(int id) {
        return find("members", id);
    }

    /** The last SMS code sent to this phone (what the console printed), or null. */
    public String lastCode(String phone) {
        return (String) m(root.get("sms")).get(phone);
    }

    /** A stored file ("upload/3.jpg"), or null. */
    public byte[] file(String path) {
        return (byte[]) m(root.get("files")).get(path);
    }

    /** Stores bytes as a new file and gives its path. */
    public String putFile(String fileName, byte[] bytes) {
        int dot = fileName.lastIndexOf('.');
        String ext = dot >= 0 ? fileName.substring(dot + 1).toLowerCase().replaceAll("[^a-z0-9]", "") : "";
        String path = "upload/" + next("file") + "." + (ext.isEmpty() ? "dat" : ext);
        m(root.get("files")).put(path, bytes);
        return path;
    }

    // ---- lookups

    Map<String, Object> find(String list, int id) {
        for (Map<String, Object> e : list(list)) {
            if (i(e, "id") == id) {
                return e;
            }
        }
        return null;
    }

    Map<String, Object> memberByToken(String token) {
        Object id = token == null ? null : m(root.get("tokens")).get(token);
        return id == null ? null : member((Integer) id);
    }

    Map<String, Object> tokens() {
        return m(root.get("tokens"));
    }

    Map<String, Object> codes() {
        return m(root.get("codes"));
    }

    Map<String, Object> sms() {
        return m(root.get("sms"));
    }

    int next(String sequence) {
        Map<String, Object> seq = m(root.get("seq"));
        int n = i(seq, sequence) + 1;
        seq.put(sequence, n);
        return n;
    }

    // ---- members

    Map<String, Object> newMember(String phone, String password, int sex, int channel) {
        Map<String, Object> lable = new LinkedHashMap<>();
        for (String k : LABLE_TEXT) {
            lable.put(k, "");
        }
        Map<String, Object> tags = m(settings().get("tags"));
        for (String k : LABLE_LISTS) {
            lable.put(k + "Default", tags.get(k));
            lable.put(k + "Select", "");
        }
        Map<String, Object> flags = new LinkedHashMap<>();
        for (int t = 1; t < SETTING_KEYS.length; t++) {
            flags.put(SETTING_KEYS[t], t == 3 ? 2 : 1);
        }
        String code;
        do {
            code = UUID.randomUUID().toString().replace("-", "").substring(0, 6).toUpperCase();
        } while (memberByInvitation(code) != null);
        Map<String, Object> m = map("id", next("member"), "phone", phone, "password", password, "sex", sex,
                "registrationChannel", channel, "nickName", "", "name", "", "head", "", "age", 0, "city", "",
                "isvip", 0, "isCustomer", 0, "loginSize", 0, "invitationCode", code, "time", now(),
                "gold", 0, "silver", 0, "black", 0, "oldSilver", 0, "oldBlack", 0, "horns", 0,
                "giftTotal", 0, "redTotal", 0, "spent", 0, "lable", lable, "settings", flags);
        members().add(m);
        return m;
    }

    Map<String, Object> memberByInvitation(String code) {
        for (Map<String, Object> m : members()) {
            if (s(m, "invitationCode").equalsIgnoreCase(code)) {
                return m;
            }
        }
        return null;
    }

    /** Level 1..n: how many thresholds of gold spent the member has passed. */
    int level(Map<String, Object> m) {
        int level = 0;
        for (Object t : ml(settings().get("levels"))) {
            if (i(m, "spent") >= ((Number) t).intValue()) {
                level++;
            }
        }
        return level;
    }

    String levelDifference(Map<String, Object> m) {
        List<?> levels = (List<?>) settings().get("levels");
        int level = level(m);
        if (level >= levels.size()) {
            return "已是最高等级";
        }
        return "距V" + (level + 1) + "还差" + (((Number) levels.get(level)).intValue() - i(m, "spent")) + "金钻";
    }

    /** Takes gold for something bought; what is spent raises the level. */
    void spend(Map<String, Object> m, int gold) {
        if (i(m, "gold") < gold) {
            throw LocalBackend.fail("金钻余额不足，请先充值");
        }
        add(m, "gold", -gold);
        add(m, "spent", gold);
    }

    /** Adds gold and writes the row the gold history (rechargeRecord/rechargeLog) shows. */
    void credit(Map<String, Object> m, int gold, String reason) {
        add(m, "gold", gold);
        list("recharges").add(map("id", next("recharge"), "memberId", m.get("id"), "name", reason,
                "runSize", gold, "surplus", m.get("gold"), "time", now()));
    }

    void addSilver(Map<String, Object> m, int silver) {
        add(m, "silver", silver);
        add(m, "oldSilver", silver);
    }

    // ---- plain helpers

    static int i(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    static long l(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static void add(Map<String, Object> m, String k, int delta) {
        m.put(k, i(m, k) + delta);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n < kv.length; n += 2) {
            m.put((String) kv[n], kv[n + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> m(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> ml(Object o) {
        return (List<Map<String, Object>>) o;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String ago(long t) {
        long min = (now() - t) / 60_000;
        return min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 24 * 60 ? min / 60 + "小时前" : time(t).substring(0, 10);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    static int random(int bound) {
        return ThreadLocalRandom.current().nextInt(bound);
    }

    // ---- the stored settings and catalogue a fresh server starts with

    static Map<String, Object> seed() {
        Map<String, Object> root = new LinkedHashMap<>();
        for (String k : new String[]{"tokens", "codes", "sms", "files", "seq"}) {
            root.put(k, new LinkedHashMap<String, Object>());
        }
        root.put("secret", UUID.randomUUID().toString());
        Store st = new Store(root);
        Map<String, Object> tags = map("lableIndustry", "互联网,金融,教育,医疗,制造业,服务业,自由职业",
                "labelEducation", "高中,大专,本科,硕士,博士", "lableAnnualIncome", "10万以下,10-20万,20-50万,50-100万,100万以上",
                "lableCarSize", "无车,轿车,SUV,跑车,摩托车", "lableImage", "阳光,文艺,成熟,可爱,运动",
                "lableCharacter", "开朗,温柔,幽默,安静,直率", "lableState", "单身,离异,保密",
                "labelCharm", "笑容,身材,声音,气质", "labelCity", "北京,上海,成都,杭州,三亚",
                "labelLocal", "云南,西藏,新疆,海南", "labelHobby", "旅行,音乐,电影,健身,美食,摄影");
        Map<String, Object> prices = map(
                "1", Arrays.asList(price("黑卡", 0, "1999")),
                "2", Arrays.asList(price("月卡", 0, "30"), price("季卡", 0, "88"), price("年卡", 0, "298")),
                "3", Arrays.asList(price("金钻", 60, "6"), price("金钻", 300, "30"), price("金钻", 980, "98"),
                        price("金钻", 1980, "198"), price("金钻", 6480, "648")));
        List<Map<String, Object>> problems = new ArrayList<>(Arrays.asList(
                map("title", "如何获得金钻？", "answer", "在“我的钻石”页面选择套餐充值即可获得金钻。"),
                map("title", "银钻有什么用？", "answer", "收到的礼物会转为银钻，银钻可兑换金钻或可提现的黑钻。"),
                map("title", "如何提现？", "answer", "绑定银行卡后，在“提现”页面输入金额即可申请，10黑钻可提现1元。"),
                map("title", "如何提升等级？", "answer", "等级由累计消费的金钻决定，消费越多等级越高。")));
        root.put("settings", map(
                "registrationAgreement", "<h3>注册协议</h3><p>欢迎注册！请提供真实的身份信息，文明交友，不发布违法违规内容。注册即表示您同意本协议。</p>",
                "greenCard", "<h3>黑卡权益</h3><p>黑卡会员享有专属注册通道、尊贵身份标识和优先匹配。</p>",
                "memberDescription", "<h3>等级说明</h3><p>等级由累计消费的金钻决定：1000金钻升至V2，5000升至V3，消费越多等级越高，最高V9。</p>",
                "sharingRules", "<h3>分享规则</h3><p>好友填写您的邀请码注册成功后，您可获得100金钻和100银钻奖励，实时到账。</p>",
                "consumerHotline", "400-800-1234",
                "loginImage", "", "launchPage", "", "versionCode", 1, "versionName", "1.0", "androidUrl", "",
                "exchangeRateOfGoldDiamond", 1.0, "exchangeRateForBlackDiamonds", 1.0,
                "sixGoldSize", "100,500,1000,2000,5000,10000", "sixBlackSize", "100,500,1000,2000,5000,10000",
                "withdrawProportion", 10, "hornPrice", 2, "giftProportion", 100, "inviteGold", 100, "inviteSilver", 100,
                "minRedEnvelope", 6000, "maxRedCount", 20, "minPartyReward", 12000,
                "levels", new ArrayList<>(Arrays.asList(0, 1000, 5000, 20000, 50000, 100000, 200000, 500000, 1000000)),
                "prices", prices, "problems", problems, "tags", tags, "wxAppId", "wx_local_backend"));
        String[][] gifts = {{"玫瑰", "10", "E0245E"}, {"棒棒糖", "50", "F5A623"}, {"香水", "200", "9B59B6"},
                {"钻戒", "1000", "4A90E2"}, {"跑车", "5000", "D0021B"}, {"城堡", "20000", "7ED321"}};
        for (int n = 0; n < gifts.length; n++) {
            String image = st.putFile("gift.png", Media.disc(Integer.parseInt(gifts[n][2], 16)));
            st.list("gifts").add(map("id", n + 1, "name", gifts[n][0], "images", image, "price", Integer.parseInt(gifts[n][1]),
                    "weight", n + 1, "enableState", 1, "editTime", time(now()), "deleteState", 0, "addTime", time(now())));
        }
        m(root.get("files")).put("nv.png", Media.disc(0xF78FB3));
        Map<String, Object> service = st.newMember("4008001234", UUID.randomUUID().toString(), 2, 0);
        service.putAll(map("nickName", "在线客服", "isCustomer", 1, "head", st.putFile("kefu.png", Media.disc(0x50C8C8))));
        return root;
    }

    private static Map<String, Object> price(String name, int size, String price) {
        return map("diamondsName", name, "diamondsSize", size, "diamondsPrice", new BigDecimal(price));
    }
}
