/*
 * Registers the money and gift routes through `open` and `on`; each handler takes the request and
 * the `Store` and either returns a `Reply` or throws through `fail`. Every gift goes through
 * `present()`, which takes the sender's gold and writes an unclaimed record under a new revision.
 * `claim()` later turns that record's value into silver, either on `receiveGift` or when the
 * greeting carrying the gift is accepted. Red envelopes are split into random shares when sent and
 * handed out front first when grabbed. Rankings sum record values since the start of the day, week
 * or month.
 */
package backend;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.Account.newest;
import static backend.LocalBackend.Reply;
import static backend.LocalBackend.Req;
import static backend.LocalBackend.fail;
import static backend.LocalBackend.ok;
import static backend.LocalBackend.on;
import static backend.LocalBackend.open;
import static backend.LocalBackend.page;
import static backend.Store.add;
import static backend.Store.i;
import static backend.Store.l;
import static backend.Store.map;
import static backend.Store.ml;
import static backend.Store.now;
import static backend.Store.s;
import static backend.Store.time;

/**
 * Part of the local server stand-in: money and gifts. Gold diamonds are spent on gifts, greetings,
 * red envelopes, horns and parties; received gifts turn into silver, silver exchanges into gold or
 * black (withdrawable) diamonds. Payments are orders that stay unpaid (billing is not rebuilt), so
 * nothing here grants membership or bought gold. Rankings are summed from the gift records.
 */
final class Wallet {
    private Wallet() {
    }

    static void routes() {
        open("diamonds/bindingVehicle", (r, st) -> {
            Object prices = Store.m(st.settings().get("prices")).get(r.str("type"));
            if (prices == null) {
                throw fail("价格类型错误");
            }
            return ok("查询成功", prices);
        });
        open("WXpay", (r, st) -> order(r, st, true));
        open("alipay", (r, st) -> order(r, st, false));
        on("rechargeRecord/rechargeLog", (r, st) -> {
            Object me = r.self("id").get("id");
            return page(r, newest(st.list("recharges")).stream().filter(x -> me.equals(x.get("memberId"))).map(x -> map("name",
                    x.get("name"), "addTime", time(l(x, "time")), "runSize", x.get("runSize"), "surplus", x.get("surplus")))
                    .collect(Collectors.toList()));
        });
        on("memberAssets/myTrumpet", (r, st) -> {
            Map<String, Object> m = r.self("id");
            return ok("查询成功", map("memberDiamondsizeOfGold", m.get("gold"), "memberDiamondsizeOfSilver", m.get("silver"),
                    "memberDiamondsizeOfBlack", m.get("black"), "oldMemberDiamondsizeOfSilver", m.get("oldSilver"),
                    "oldMemberDiamondsizeOfBlack", m.get("oldBlack"), "memberhornSize", m.get("horns"),
                    "giftDiamondsSize", m.get("giftTotal"), "redDiamondsSize", m.get("redTotal")));
        });
        on("memberAssets/silverDiamondForGoldDiamond", (r, st) -> exchange(r, st, true));
        on("memberAssets/silverDiamondForBlackDiamond", (r, st) -> exchange(r, st, false));
        on("gift/buyASmallHorn", Wallet::buyHorns);
        on("gift/speakerConsumption", Wallet::useHorn);
        open("gift/giftList", (r, st) -> page(r, st.list("gifts").stream().filter(g -> i(g, "enableState") == 1 && i(g, "deleteState") == 0)
                .sorted(Comparator.comparing(g -> i(g, "weight"))).collect(Collectors.toList())));
        on("gift/giveGift", Wallet::giveGift);
        on("gift/receiveGift", Wallet::receiveGift);
        on("gift/giftsGiven", (r, st) -> giftRows(r, st, true));
        on("gift/giftsReceived", (r, st) -> giftRows(r, st, false));
        on("newFriend/sayHello", Wallet::sayHello);
        on("newFriend/friendList", Wallet::greetings);
        on("newFriend/agreeFriend", Wallet::agreeFriend);
        on("newFriend/refuseFriend", (r, st) -> {
            Map<String, Object> g = greeting(r, st);
            g.put("state", 3);
            return ok("已拒绝");
        });
        on("redLog/sendARedEnvelopeOneToOne", Wallet::sendRed);
        on("redLog/grabARedEnvelope", Wallet::grabRed);
        on("redLog/redPacketDetails", (r, st) -> ok("查询成功", red(st, redLog(st, r.str("redLogId")), true)));
        on("redLog/giftsRed", (r, st) -> {
            Object me = r.self("id").get("id");
            return page(r, newest(st.list("reds")).stream().filter(x -> me.equals(x.get("redLogMemberId"))).map(x -> map("redLogId",
                    x.get("id"), "redLogGoldSize", x.get("redLogGoldSize"), "redLogNumberRemaining", ml(x.get("shares")).size(),
                    "redLogSendTime", time(l(x, "time")))).collect(Collectors.toList()));
        });
        on("member/charmList", (r, st) -> ranking(r, st, "memberId"));
        on("member/prideList", (r, st) -> ranking(r, st, "sendMemberId"));
    }

    // ---- payments: an order is made and stays unpaid

    private static Reply order(Req r, Store st, boolean wechat) {
        int type = r.num("type", "支付类型错误");
        String body = r.need("body", "缺少商品描述");
        BigDecimal price;
        try {
            price = new BigDecimal(r.need("price", "请选择价格"));
        } catch (NumberFormatException e) {
            throw fail("价格格式不正确");
        }
        List<Map<String, Object>> prices = ml(Store.m(st.settings().get("prices")).get(String.valueOf(type)));
        if (prices == null) {
            throw fail("支付类型错误");
        }
        if (price.signum() <= 0 || type != 3 && prices.stream().noneMatch(p -> ((BigDecimal) p.get("diamondsPrice")).compareTo(price) == 0)) {
            throw fail("价格与套餐不符");
        }
        Object memberId = null;
        if (!r.str("memberId").isEmpty()) {
            memberId = r.member(st, "memberId").get("id");
        } else if (type != 1) {
            throw fail("请先登录");
        }
        String no = "D" + now() + st.next("order");
        st.list("orders").add(map("orderNo", no, "type", type, "body", body, "price", price.toPlainString(), "memberId", memberId,
                "channel", wechat ? "wechat" : "alipay", "state", "未支付", "time", now()));
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (wechat) {
            String app = s(st.settings(), "wxAppId"), stamp = String.valueOf(now() / 1000);
            return ok("下单成功", map("appid", app, "partnerid", "1900000109", "prepayid", no, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", stamp, "sign", Account.sha256(app + no + nonce + stamp + st.root.get("secret")).substring(0, 32).toUpperCase()));
        }
        String content = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + price.toPlainString() + "\",\"subject\":\"" + body + "\"}";
        return ok("下单成功", "app_id=local_backend&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + URLEncoder.encode(content, StandardCharsets.UTF_8) + "&sign=" + Account.sha256(no + nonce + st.root.get("secret")));
    }

    // ---- assets

    private static Reply exchange(Req r, Store st, boolean gold) {
        Map<String, Object> me = r.self("memberId");
        int silver = r.num("memberDiamondsizeOfSilver", "请选择");
        int amount = r.num(gold ? "memberDiamondsizeOfGold" : "memberDiamondsizeOfBlack", "请选择");
        double rate = ((Number) st.settings().get(gold ? "exchangeRateOfGoldDiamond" : "exchangeRateForBlackDiamonds")).doubleValue();
        if (silver <= 0 || amount <= 0) {
            throw fail("请选择");
        }
        if (amount > Math.floor(silver * rate + 1e-9)) {
            throw fail("兑换数量与比例不符");
        }
        if (i(me, "silver") < silver) {
            throw fail("银钻余额不足");
        }
        add(me, "silver", -silver);
        if (gold) {
            st.credit(me, amount, "银钻兑换");
        } else {
            add(me, "black", amount);
            add(me, "oldBlack", amount);
        }
        return ok("兑换成功");
    }

    private static Reply buyHorns(Req r, Store st) {
        Map<String, Object> me = r.self("memberId");
        int n = r.num("memberhornSize", "请选择购买数量");
        if (n < 1) {
            throw fail("购买数量最少为1");
        }
        st.spend(me, n * i(st.settings(), "hornPrice"));
        add(me, "horns", n);
        return ok("购买成功");
    }

    /** The app sends the count left after using horns; it can only go down. */
    private static Reply useHorn(Req r, Store st) {
        Map<String, Object> me = r.self("memberId");
        int left = r.num("surplusSize", "缺少剩余数量");
        if (i(me, "horns") <= 0) {
            throw fail("小喇叭数量不足，请先购买");
        }
        if (left < 0 || left >= i(me, "horns")) {
            throw fail("小喇叭数量有误");
        }
        me.put("horns", left);
        return ok("已使用小喇叭");
    }

    // ---- gifts

    private static Map<String, Object> gift(Store st, Req r, String field) {
        Map<String, Object> g;
        try {
            g = st.find("gifts", Integer.parseInt(r.need(field, "请选择礼物")));
        } catch (NumberFormatException e) {
            g = null;
        }
        if (g == null || i(g, "enableState") != 1) {
            throw fail("礼物不存在");
        }
        return g;
    }

    /** Takes the price from the sender and records the gift, unclaimed, under a new revision. */
    private static Map<String, Object> present(Store st, Map<String, Object> from, Map<String, Object> to, Map<String, Object> g, int size) {
        if (size < 1) {
            throw fail("礼物数量最少为1");
        }
        if (from == to) {
            throw fail("不能给自己送礼物");
        }
        int value = i(g, "price") * size;
        st.spend(from, value);
        add(from, "giftTotal", value);
        Map<String, Object> rec = map("revision", st.next("revision"), "giftId", g.get("id"), "giftName", g.get("name"),
                "giftImages", g.get("images"), "giftSize", size, "value", value, "sendMemberId", from.get("id"),
                "memberId", to.get("id"), "claimed", false, "time", now());
        st.list("giftRecords").add(rec);
        return rec;
    }

    /** The recipient claims a gift once: its value (by the stored proportion) as silver. */
    private static int claim(Store st, Map<String, Object> rec) {
        int silver = i(rec, "value") * i(st.settings(), "giftProportion") / 100;
        st.addSilver(st.member(i(rec, "memberId")), silver);
        rec.put("claimed", true);
        return silver;
    }

    private static Reply giveGift(Req r, Store st) {
        Map<String, Object> me = r.self("sendMemberId");
        Map<String, Object> g = gift(st, r, "giftId");
        Map<String, Object> to = r.member(st, "memberId");
        Map<String, Object> rec = present(st, me, to, g, r.num("giftSize", "请选择礼物数量"));
        return ok("赠送成功", map("revision", rec.get("revision"), "memberId", to.get("id"), "giftId", g.get("id"),
                "giftName", g.get("name"), "giftImages", g.get("images"), "giftSize", rec.get("giftSize"),
                "sendMemberId", me.get("id"), "sendMemberNickName", me.get("nickName"), "sendMemberHead", me.get("head"),
                "addTime", time(l(rec, "time")), "drawInProportion", st.settings().get("giftProportion")));
    }

    private static Reply receiveGift(Req r, Store st) {
        Map<String, Object> me = r.self("memberId");
        int revision = r.num("revision", "礼物不存在");
        Map<String, Object> rec = st.list("giftRecords").stream().filter(x -> i(x, "revision") == revision).findFirst()
                .orElseThrow(() -> fail("礼物不存在"));
        if (!me.get("id").equals(rec.get("memberId"))) {
            throw fail("这份礼物不是送给您的");
        }
        if (Boolean.TRUE.equals(rec.get("claimed"))) {
            throw fail("礼物已经领取过了");
        }
        return ok("领取成功，获得" + claim(st, rec) + "银钻");
    }

    /** Rows of gifts given or received; the person shown is the other side. */
    private static Reply giftRows(Req r, Store st, boolean given) {
        Object me = r.self("id").get("id");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> records = new ArrayList<>(st.list("giftRecords"));
        Collections.reverse(records);
        for (Map<String, Object> x : records) {
            if (me.equals(x.get(given ? "sendMemberId" : "memberId"))) {
                Map<String, Object> other = st.member(i(x, given ? "memberId" : "sendMemberId"));
                rows.add(map("giftImages", x.get("giftImages"), "giftName", x.get("giftName"), "giftSize", x.get("giftSize"),
                        "sendMemberHead", other.get("head"), "sendMemberNickName", other.get("nickName"), "addTime", time(l(x, "time"))));
            }
        }
        return page(r, rows);
    }

    /** Members ranked by the value of gifts received (charm) or given (pride) this day, week or month. */
    private static Reply ranking(Req r, Store st, String side) {
        int type = r.num("type", 1);
        LocalDate today = LocalDate.now();
        LocalDate from = type == 1 ? today : type == 2 ? today.with(DayOfWeek.MONDAY) : type == 3 ? today.withDayOfMonth(1) : null;
        if (from == null) {
            throw fail("榜单类型错误");
        }
        long since = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<Integer, Integer> sums = new LinkedHashMap<>();
        for (Map<String, Object> rec : st.list("giftRecords")) {
            if (l(rec, "time") >= since) {
                sums.merge(i(rec, side), i(rec, "value"), Integer::sum);
            }
        }
        return ok("查询成功", sums.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(Math.max(0, r.num("numberOfPeople", 10)))
                .map(e -> {
                    Map<String, Object> m = st.member(e.getKey());
                    return map("id", m.get("id"), "head", m.get("head"), "nickName", m.get("nickName"), "sum", e.getValue());
                }).collect(Collectors.toList()));
    }

    // ---- greetings (friend requests with a gift)

    static boolean friends(Store st, Map<String, Object> a, Map<String, Object> b) {
        return st.list("greetings").stream().anyMatch(g -> i(g, "state") == 2 && (a.get("id").equals(g.get("from")) && b.get("id").equals(g.get("to"))
                || b.get("id").equals(g.get("from")) && a.get("id").equals(g.get("to"))));
    }

    static Map<String, Object> pendingGreeting(Store st, Map<String, Object> from, Map<String, Object> to) {
        return st.list("greetings").stream().filter(g -> i(g, "state") == 1 && from.get("id").equals(g.get("from"))
                && to.get("id").equals(g.get("to"))).findFirst().orElse(null);
    }

    private static Reply sayHello(Req r, Store st) {
        Map<String, Object> me = r.self("newFriendOneselfId");
        Map<String, Object> to = r.member(st, "newFriendOtherPartyId");
        if (to == me) {
            throw fail("不能和自己打招呼");
        }
        if (friends(st, me, to)) {
            throw fail("你们已经是好友了");
        }
        if (pendingGreeting(st, me, to) != null) {
            throw fail("您已经和TA打过招呼了，请等待回复");
        }
        Map<String, Object> rec = present(st, me, to, gift(st, r, "newFriendOtherPartyGiftId"), r.num("newFriendOtherPartyGiftSize", "请选择礼物数量"));
        st.list("greetings").add(map("id", st.next("greeting"), "from", me.get("id"), "to", to.get("id"),
                "revision", rec.get("revision"), "state", 1, "time", now()));
        return ok("打招呼成功，等待对方回复");
    }

    /** Greetings waiting for me; the "other party" fields describe the greeter. */
    private static Reply greetings(Req r, Store st) {
        Object me = r.self("newFriendOneselfId").get("id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : newest(st.list("greetings"))) {
            if (i(g, "state") == 1 && me.equals(g.get("to"))) {
                Map<String, Object> from = st.member(i(g, "from"));
                Map<String, Object> rec = st.list("giftRecords").stream().filter(x -> x.get("revision").equals(g.get("revision"))).findFirst().orElse(map());
                rows.add(map("newFriendId", g.get("id"), "newFriendOneselfId", from.get("id"),
                        "newFriendOtherPartyNickName", from.get("nickName"), "newFriendOtherPartyHead", from.get("head"),
                        "newFriendOtherPartyAge", from.get("age"), "newFriendOtherPartySex", from.get("sex"),
                        "newFriendOtherPartyLevel", st.level(from), "newFriendOtherPartyCity", from.get("city"),
                        "newFriendOtherPartyAutoLogos", Account.carLable(from), "newFriendOtherPartyGiftName", rec.get("giftName"),
                        "newFriendOtherPartyGiftImage", rec.get("giftImages"), "newFriendOtherPartyGiftSize", rec.get("giftSize"),
                        "timeOld", Store.ago(l(g, "time"))));
            }
        }
        return page(r, rows);
    }

    /** A greeting to me that is still waiting. */
    private static Map<String, Object> greeting(Req r, Store st) {
        return st.list("greetings").stream().filter(g -> s(g, "id").equals(r.str("newFriendId")) && i(g, "state") == 1
                && r.me.get("id").equals(g.get("to"))).findFirst().orElseThrow(() -> fail("暂无打招呼记录"));
    }

    /** Accepting makes the two friends and hands me the greeting's gift. */
    private static Reply agreeFriend(Req r, Store st) {
        Map<String, Object> g = greeting(r, st);
        g.put("state", 2);
        st.list("giftRecords").stream().filter(x -> x.get("revision").equals(g.get("revision")) && !Boolean.TRUE.equals(x.get("claimed")))
                .findFirst().ifPresent(x -> claim(st, x));
        return ok("已添加好友");
    }

    // ---- red envelopes

    private static Reply sendRed(Req r, Store st) {
        Map<String, Object> me = r.self("redLogMemberId");
        int amount = r.num("redLogGoldSize", "请输入总金额");
        if (amount < i(st.settings(), "minRedEnvelope")) {
            throw fail("最低" + i(st.settings(), "minRedEnvelope") + "钻石");
        }
        int type = r.num("type", 1);
        if (type != 1 && type != 2) {
            throw fail("红包类型错误");
        }
        int count = type == 1 ? 1 : r.num("redLogRedSize", "请输入红包人数");
        if (count < 1) {
            throw fail("请输入红包人数");
        }
        if (count > i(st.settings(), "maxRedCount")) {
            throw fail("最多" + i(st.settings(), "maxRedCount") + "人");
        }
        int sex = r.num("redLogSex", 3);
        st.spend(me, amount);
        add(me, "redTotal", amount);
        List<Integer> shares = new ArrayList<>();
        int left = amount;
        for (int n = count; n > 1; n--) {
            int share = 1 + Store.random(Math.max(1, Math.min(left - (n - 1), 2 * left / n)));
            shares.add(share);
            left -= share;
        }
        shares.add(left);
        String remark = r.str("redLogRemarks");
        Map<String, Object> red = map("id", st.next("red"), "redLogMemberId", me.get("id"), "redLogGoldSize", amount,
                "redLogRedSize", count, "redLogRemarks", remark.isEmpty() ? "恭喜发财，大吉大利" : remark, "redLogSex", sex < 1 || sex > 3 ? 3 : sex,
                "type", type, "time", now(), "end", now() + 24 * 3600_000L, "shares", shares, "receipts", new ArrayList<Map<String, Object>>());
        st.list("reds").add(red);
        return ok("红包已发出", red(st, red, false));
    }

    private static Map<String, Object> redLog(Store st, String id) {
        return st.list("reds").stream().filter(x -> s(x, "id").equals(id)).findFirst().orElseThrow(() -> fail("红包不存在"));
    }

    private static Reply grabRed(Req r, Store st) {
        Map<String, Object> me = r.self("redReceiveLogMemberId");
        Map<String, Object> red = redLog(st, r.str("redReceiveLogRedId"));
        List<Map<String, Object>> receipts = ml(red.get("receipts"));
        @SuppressWarnings("unchecked")
        List<Integer> shares = (List<Integer>) red.get("shares");
        if (receipts.stream().anyMatch(x -> me.get("id").equals(x.get("redReceiveLogMemberId")))) {
            throw fail("您已经领取过该红包");
        }
        if (i(red, "type") == 1 && me.get("id").equals(red.get("redLogMemberId"))) {
            throw fail("不能领取自己发的红包");
        }
        if (shares.isEmpty()) {
            throw fail("手慢了，红包派完了");
        }
        if (now() > l(red, "end")) {
            throw fail("红包已过期");
        }
        if (i(red, "redLogSex") != 3 && i(red, "redLogSex") != i(me, "sex")) {
            throw fail(i(red, "redLogSex") == 1 ? "该红包仅限男性领取" : "该红包仅限女性领取");
        }
        int share = shares.remove(0);
        st.credit(me, share, "领取红包");
        receipts.add(map("redReceiveLogId", st.next("redReceive"), "redReceiveLogMemberId", me.get("id"),
                "redReceiveLogRedId", red.get("id"), "redReceiveLogGoldSize", share, "time", now()));
        return ok("领取成功，获得" + share + "金钻");
    }

    /** The envelope as the app reads it; with the receivers (the best share marked once all are taken). */
    private static Map<String, Object> red(Store st, Map<String, Object> red, boolean withList) {
        Map<String, Object> from = st.member(i(red, "redLogMemberId"));
        List<Map<String, Object>> receipts = ml(red.get("receipts"));
        int left = ml(red.get("shares")).size();
        Map<String, Object> out = map("redLogId", red.get("id"), "redLogMemberId", from.get("id"), "redLogMemberNickName", from.get("nickName"),
                "redLogMemberHead", from.get("head"), "redLogGoldSize", red.get("redLogGoldSize"), "redLogRedSize", red.get("redLogRedSize"),
                "redLogRemarks", red.get("redLogRemarks"), "redLogSex", red.get("redLogSex"), "type", red.get("type"),
                "redLogSendTime", time(l(red, "time")), "redLogEndTime", time(l(red, "end")),
                "redLogNumberReceipts", receipts.size(), "redLogNumberRemaining", left);
        if (withList) {
            Map<String, Object> best = left > 0 || receipts.size() < 2 ? null
                    : receipts.stream().max(Comparator.comparing(x -> i(x, "redReceiveLogGoldSize"))).orElse(null);
            out.put("list", receipts.stream().map(x -> {
                Map<String, Object> m = st.member(i(x, "redReceiveLogMemberId"));
                Map<String, Object> row = new LinkedHashMap<>(x);
                row.remove("time");
                row.putAll(map("redReceiveLogMemberNickName", m.get("nickName"), "redReceiveLogMemberHead", m.get("head"),
                        "redReceiveLogMemberLevel", st.level(m), "redReceiveLogTime", time(l(x, "time")), "redReceiveLogIsLuck", x == best ? 1 : 0));
                return row;
            }).collect(Collectors.toList()));
        }
        return out;
    }
}
