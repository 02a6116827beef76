package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Account.newest;
import static backend.LocalBackend.Reply;
import static backend.LocalBackend.Req;
import static backend.LocalBackend.fail;
import static backend.LocalBackend.ok;
import static backend.LocalBackend.on;
import static backend.LocalBackend.open;
import static backend.LocalBackend.page;
import static backend.Store.i;
import static backend.Store.l;
import static backend.Store.map;
import static backend.Store.ml;
import static backend.Store.now;
import static backend.Store.s;
import static backend.Store.time;

/**
 * Part of the local server stand-in: dynamics (the friends' circle and the riders' feed, one
 * collection; a dynamic synchronised to the riders' feed shows in both), comments and likes; parties
 * with their applications; notices; feedback and the FAQ.
 */
final class Social {
    private Social() {
    }

    static void routes() {
        on("circleOfFriends/dynamicPublishing", Social::publish);
        on("circleOfFriends/myCircleOfFriendsList", (r, st) -> {
            Object id = r.self("id").get("id");
            Reply page = page(r, rows(st, d -> id.equals(d.get("memerId"))));
            return ok(page.message, map("circleOfFriendsList", page.data));
        });
        on("circleOfFriends/memberDetailFriendsList", (r, st) -> {
            Object owner = r.member(st, "beiMemberId").get("id");
            return page(r, rows(st, d -> owner.equals(d.get("memerId")) && visible(st, d, r.me)));
        });
        on("circleOfFriends/friendsOfFriendsList", (r, st) -> {
            Map<String, Object> me = r.self("id");
            return page(r, rows(st, d -> me.get("id").equals(d.get("memerId")) || Wallet.friends(st, me, st.member(i(d, "memerId")))));
        });
        on("riderDynamics/ridersDynamicList", (r, st) -> page(r, rows(st, d -> i(d, "sync") == 1)));
        on("circleOfFriends/dynamicDetails", (r, st) -> detail(r, st, false));
        on("riderDynamics/dynamicDetails", (r, st) -> detail(r, st, true));
        on("circleOfFriends/del", (r, st) -> {
            st.list("dynamics").remove(own(r, dynamic(st, r.str("id"), false)));
            return ok("删除成功");
        });
        on("riderDynamics/del", (r, st) -> {
            own(r, dynamic(st, r.str("id"), true)).put("sync", 2);
            return ok("删除成功");
        });
        on("dynamicReviewOfFriendsCircle/dynamicComment", (r, st) -> comment(r, st, false));
        on("dynamicCommentsOfCarUsers/dynamicComment", (r, st) -> comment(r, st, true));
        on("fabulous/dynamicThumbsUp", (r, st) -> {
            Map<String, Object> me = r.self("memberId");
            Map<String, Object> d = dynamic(st, r.str("dynamicId"), "2".equals(r.str("type")));
            List<Object> likes = likes(d);
            if (likes.contains(me.get("id"))) {
                throw fail("您已经点过赞了");
            }
            likes.add(me.get("id"));
            return ok("点赞成功");
        });
        on("sendOfflineActivities/startAParty", Social::startParty);
        on("sendOfflineActivities/partyDetails", (r, st) -> ok("查询成功", party(st, party(st, r.str("id")), r.me, true)));
        on("sendOfflineActivities/Initiated", Social::myParties);
        on("sendOfflineActivities/enterFor", Social::enterFor);
        on("sendOfflineActivities/beInFor", Social::beInFor);
        on("sendOfflineActivities/clickOK", (r, st) -> participant(r, st, 2, 3, "确认成功，等待对方确认"));
        on("sendOfflineActivities/submitCancellationApplication", (r, st) -> participant(r, st, 0, 4, "已提交取消申请，等待审核"));
        on("sendOfflineActivities/compulsoryCancellation", (r, st) -> participant(r, st, 0, 5, "已取消报名"));
        on("sendOfflineActivities/initiatorClickOK", (r, st) -> finish(r, st, organiser(r, st)));
        on("sendOfflineActivities/closeParty", (r, st) -> {
            r.self("sendMemberId");
            Map<String, Object> p = organiser(r, st);
            if (state(p) == 5 || state(p) == 7) {
                throw fail("聚会已结束");
            }
            cancel(st, p);
            return ok("聚会已关闭");
        });
        on("systemMessage/messageList", (r, st) -> {
            Object me = (r.has("memberId") ? r.self("memberId") : r.me).get("id");
            return page(r, newest(st.list("notices")).stream().filter(n -> me.equals(n.get("memberId"))).map(n -> map("id", n.get("id"),
                    "type", n.get("type"), "title", n.get("title"), "context", n.get("context"), "timeOld", Store.ago(l(n, "time")),
                    "notRead", i(n, "read") == 0)).collect(Collectors.toList()));
        });
        on("systemMessage/messageDetail", Social::notice);
        on("systemMessage/notRead", (r, st) -> {
            Object me = r.self("memberId").get("id");
            return st.list("notices").stream().anyMatch(n -> me.equals(n.get("memberId")) && i(n, "read") == 0)
                    ? new Reply(500, "您有未读消息", null, null) : ok("暂无未读消息");
        });
        on("opinion/feedback", (r, st) -> {
            Map<String, Object> me = r.self("memberId");
            st.list("feedback").add(map("id", st.next("feedback"), "memberId", me.get("id"), "context", r.need("context", "请输入反馈内容"),
                    "memberPhone", r.need("memberPhone", "请输入联系方式"), "images", r.str("images"), "memberName", r.str("memberName"),
                    "memberHead", r.str("memberHead"), "time", now()));
            return ok("感谢您的反馈，我们会尽快处理");
        });
        open("problem/problemList", (r, st) -> page(r, ml(st.settings().get("problems"))));
    }

    // ---- dynamics

    @SuppressWarnings("unchecked")
    private static List<Object> likes(Map<String, Object> d) {
        return (List<Object>) d.get("likes");
    }

    private static Reply publish(Req r, Store st) {
        Map<String, Object> me = r.self("memerId");
        if (r.str("context").isEmpty() && r.str("images").isEmpty() && r.str("video").isEmpty()) {
            throw fail("动态内容不能为空");
        }
        boolean sync = "1".equals(r.str("citySynchronization"));
        if (sync && !Account.rider(me)) {
            throw fail("您没有权限同步到HC大咖秀");
        }
        if (sync && st.level(me) <= 6) {
            throw fail("VIP5级以上开通HC大咖秀功能");
        }
        st.list("dynamics").add(map("id", st.next("dynamic"), "memerId", me.get("id"), "context", r.str("context"),
                "images", r.str("images"), "video", r.str("video"), "city", r.str("city").isEmpty() ? s(me, "city") : r.str("city"),
                "sync", sync ? 1 : 2, "inCity", "2".equals(r.str("strangersInTheSameCity")) ? 2 : 1,
                "outCity", "2".equals(r.str("strangersOutsideTheCity")) ? 2 : 1, "time", now(),
                "likes", new ArrayList<Object>(), "comments", new ArrayList<Map<String, Object>>()));
        return ok("发布成功");
    }

    /** The owner and friends see every dynamic; strangers as the owner allowed for their city. */
    private static boolean visible(Store st, Map<String, Object> d, Map<String, Object> viewer) {
        Map<String, Object> owner = st.member(i(d, "memerId"));
        if (owner == viewer || Wallet.friends(st, owner, viewer)) {
            return true;
        }
        boolean sameCity = !s(viewer, "city").isEmpty() && s(viewer, "city").equals(s(d, "city"));
        return i(d, sameCity ? "inCity" : "outCity") == 1;
    }

    private static List<Map<String, Object>> rows(Store st, Predicate<Map<String, Object>> which) {
        return newest(st.list("dynamics")).stream().filter(which).map(d -> view(st, d)).collect(Collectors.toList());
    }

    private static Map<String, Object> view(Store st, Map<String, Object> d) {
        Map<String, Object> m = st.member(i(d, "memerId"));
        return map("id", d.get("id"), "memerId", m.get("id"), "memberHead", m.get("head"), "memberNickName", m.get("nickName"),
                "memberSex", m.get("sex"), "memberAge", m.get("age"), "city", d.get("city"), "context", d.get("context"),
                "images", d.get("images"), "video", d.get("video"), "addTimeStr", time(l(d, "time")).substring(0, 16),
                "likeSize", likes(d).size(), "commentSize", ml(d.get("comments")).size());
    }

    private static Map<String, Object> dynamic(Store st, String id, boolean riders) {
        return st.list("dynamics").stream().filter(d -> s(d, "id").equals(id) && (!riders || i(d, "sync") == 1)).findFirst()
                .orElseThrow(() -> fail("动态不存在或已删除"));
    }

    private static Map<String, Object> own(Req r, Map<String, Object> d) {
        if (!r.me.get("id").equals(d.get("memerId"))) {
            throw fail("只能删除自己的动态");
        }
        return d;
    }

    private static Reply detail(Req r, Store st, boolean riders) {
        Map<String, Object> d = dynamic(st, r.str("id"), riders);
        if (!riders && !visible(st, d, r.me)) {
            throw fail("该动态仅部分人可见");
        }
        Map<String, Object> out = view(st, d);
        out.put("isLike", likes(d).contains(r.me.get("id")) ? 1 : 0);
        out.put("list", likes(d).stream().map(id -> s(st.member((Integer) id), "head")).collect(Collectors.toList()));
        Reply comments = page(r, ml(d.get("comments")).stream().map(c -> {
            Map<String, Object> m = st.member(i(c, "memberId"));
            return map("id", c.get("id"), "memberId", m.get("id"), "memberHead", m.get("head"), "memberNickName", m.get("nickName"),
                    "context", c.get("context"), "addTime", time(l(c, "time")), "level", c.get("level"),
                    "dynamicIdOrCommentId", c.get("dynamicIdOrCommentId"));
        }).collect(Collectors.toList()));
        out.put("dynamicReviewOfFriendsCircleList", comments.data);
        return ok("查询成功", out);
    }

    /** Level 1 answers the dynamic dynamicIdOrCommentId, level 2 the comment with that id. */
    private static Reply comment(Req r, Store st, boolean riders) {
        Map<String, Object> me = r.self("memberId");
        String text = r.need("context", "请输入评论内容");
        int level = r.num("level", 1);
        String target = r.need("dynamicIdOrCommentId", "请选择评论对象");
        Map<String, Object> d = level == 1 ? dynamic(st, target, riders) : st.list("dynamics").stream()
                .filter(x -> (!riders || i(x, "sync") == 1) && ml(x.get("comments")).stream().anyMatch(c -> s(c, "id").equals(target)))
                .findFirst().orElseThrow(() -> fail("评论不存在或已删除"));
        ml(d.get("comments")).add(map("id", st.next("comment"), "memberId", me.get("id"), "context", text,
                "level", level == 1 ? 1 : 2, "dynamicIdOrCommentId", Integer.parseInt(target), "time", now()));
        return ok("评论成功");
    }

    // ---- parties: party states 1 待报名 2 待对方确认 3 待自己确认 4 审核中 5 已完成 7 已取消;
    //      application states 1 已报名 2 待自己确认 3 待对方确认 4 审核中 5 已取消

    private static List<Map<String, Object>> apps(Map<String, Object> p) {
        return ml(p.get("apps"));
    }

    private static List<Map<String, Object>> active(Map<String, Object> p) {
        return apps(p).stream().filter(a -> i(a, "state") != 5).collect(Collectors.toList());
    }

    /** Closed (5, 7), else from the applications: someone confirmed, accepted, or asked to cancel. */
    private static int state(Map<String, Object> p) {
        if (i(p, "closed") != 0) {
            return i(p, "closed");
        }
        for (int s : new int[]{3, 2, 4}) {
            if (apps(p).stream().anyMatch(a -> i(a, "state") == s)) {
                return s;
            }
        }
        return 1;
    }

    private static Map<String, Object> app(Map<String, Object> p, Object memberId) {
        Map<String, Object> last = null;
        for (Map<String, Object> a : apps(p)) {
            if (memberId.equals(a.get("memberId"))) {
                last = a;
            }
        }
        return last;
    }

    private static Map<String, Object> party(Store st, String id) {
        return st.list("parties").stream().filter(p -> s(p, "id").equals(id)).findFirst().orElseThrow(() -> fail("聚会不存在"));
    }

    /** The party as the viewer sees it: an applicant gets the state of their application. */
    private static Map<String, Object> party(Store st, Map<String, Object> p, Map<String, Object> viewer, boolean withList) {
        Map<String, Object> from = st.member(i(p, "sendMemberId"));
        Map<String, Object> mine = viewer == from ? null : app(p, viewer.get("id"));
        Map<String, Object> out = map("id", p.get("id"), "activityTheme", p.get("activityTheme"), "averageDiamondsSize", p.get("averageDiamondsSize"),
                "perSize", p.get("perSize"), "lable", p.get("lable"), "address", p.get("address"), "latitude", p.get("latitude"),
                "longitude", p.get("longitude"), "startTime", p.get("startTimeStr"), "startTimeStr", p.get("startTimeStr"),
                "state", mine != null ? mine.get("state") : state(p), "cumulativeNumberOfPeople", active(p).size(),
                "reason", p.get("reason"), "addTime", time(l(p, "time")), "sendMemberId", from.get("id"),
                "sendMemberNickName", from.get("nickName"), "sendMemberHead", from.get("head"), "sendMemberAge", from.get("age"),
                "sendMemberSex", from.get("sex"));
        if (withList) {
            out.put("list", active(p).stream().map(a -> {
                Map<String, Object> m = st.member(i(a, "memberId"));
                return map("acceptMemberHead", m.get("head"), "acceptMemberNickName", m.get("nickName"),
                        "acceptMemberSex", m.get("sex"), "keepAnAppointmentTime", a.get("arrive"));
            }).collect(Collectors.toList()));
        }
        return out;
    }

    private static Reply startParty(Req r, Store st) {
        Map<String, Object> me = r.self("sendMemberId");
        String theme = r.need("activityTheme", "请输入活动主题");
        String start = r.need("startTimeStr", "请选择开始时间");
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(start);
        } catch (ParseException e) {
            throw fail("开始时间格式不正确");
        }
        String address = r.need("address", "请选择聚会地点");
        int reward = r.num("averageDiamondsSize", "请输入活动奖励");
        if (reward < i(st.settings(), "minPartyReward")) {
            throw fail("最低每人" + i(st.settings(), "minPartyReward") + "钻石/个人");
        }
        int people = r.num("perSize", "请输入邀请人数");
        if (people < 1) {
            throw fail("邀请人数最少为1");
        }
        String lable = r.need("lable", "请输入标签信息");
        if (i(me, "gold") < reward * people) {
            throw fail("金钻余额不足，需预付" + reward * people + "金钻");
        }
        Store.add(me, "gold", -reward * people);
        Map<String, Object> p = map("id", st.next("party"), "sendMemberId", me.get("id"), "activityTheme", theme,
                "averageDiamondsSize", reward, "perSize", people, "lable", lable, "address", address,
                "latitude", r.str("latitude"), "longitude", r.str("longitude"), "startTimeStr", start, "reason", "",
                "reserved", reward * people, "closed", 0, "time", now(), "apps", new ArrayList<Map<String, Object>>());
        st.list("parties").add(p);
        return ok("聚会已发布", party(st, p, me, false));
    }

    private static Reply myParties(Req r, Store st) {
        Map<String, Object> me = r.self("id");
        boolean started = !"2".equals(r.str("type"));
        return page(r, newest(st.list("parties")).stream()
                .filter(p -> started ? me.get("id").equals(p.get("sendMemberId")) : app(p, me.get("id")) != null)
                .map(p -> Account.pick(party(st, p, me, false), "id", "activityTheme", "averageDiamondsSize", "startTime", "address", "state", "perSize"))
                .collect(Collectors.toList()));
    }

    private static void notify(Store st, Object memberId, int type, String title, String context, Object appId) {
        st.list("notices").add(map("id", st.next("notice"), "memberId", memberId, "type", type, "title", title,
                "context", context, "appId", appId, "read", 0, "time", now()));
    }

    private static Reply enterFor(Req r, Store st) {
        Map<String, Object> me = r.self("acceptMemberId");
        Map<String, Object> p = party(st, r.need("sendOfflineActivities", "聚会不存在"));
        String arrive = r.need("keepAnAppointmentTimeStr", "请选择到场时间！");
        if (me.get("id").equals(p.get("sendMemberId"))) {
            throw fail("不能报名自己发起的聚会");
        }
        if (state(p) == 5 || state(p) == 7) {
            throw fail("聚会已结束");
        }
        Map<String, Object> mine = app(p, me.get("id"));
        if (mine != null && i(mine, "state") != 5) {
            throw fail("您已报名该聚会");
        }
        int id = st.next("application");
        apps(p).add(map("id", id, "memberId", me.get("id"), "arrive", arrive, "time", now(), "state", 1));
        notify(st, p.get("sendMemberId"), 2, (s(me, "nickName").isEmpty() ? "有人" : s(me, "nickName")) + "报名了您的聚会「" + p.get("activityTheme") + "」",
                "到场时间：" + arrive, id);
        return ok("报名成功，请等待对方同意");
    }

    /** The organiser answers an application (type 2 agrees, else refuses). */
    private static Reply beInFor(Req r, Store st) {
        String id = r.need("id", "申请不存在");
        Map<String, Object> p = st.list("parties").stream().filter(x -> apps(x).stream().anyMatch(a -> s(a, "id").equals(id)))
                .findFirst().orElseThrow(() -> fail("申请不存在"));
        if (!r.me.get("id").equals(p.get("sendMemberId"))) {
            throw fail("无权处理该申请");
        }
        Map<String, Object> a = apps(p).stream().filter(x -> s(x, "id").equals(id)).findFirst().orElseThrow(() -> fail("申请不存在"));
        if (i(a, "state") != 1 || i(p, "closed") != 0) {
            throw fail("该申请已处理");
        }
        boolean agree = "2".equals(r.str("type"));
        if (agree && apps(p).stream().filter(x -> i(x, "state") == 2 || i(x, "state") == 3).count() >= i(p, "perSize")) {
            throw fail("邀请人数已满");
        }
        a.put("state", agree ? 2 : 5);
        notify(st, a.get("memberId"), 1, agree ? "聚会报名已通过" : "聚会报名未通过",
                "您报名的聚会「" + p.get("activityTheme") + "」" + (agree ? "已通过，请确认参加。" : "未通过。"), null);
        return ok(agree ? "已同意" : "已拒绝");
    }

    /** The caller's application to party sendOfflineActivities moves from state `from` (0: any open) to `to`. */
    private static Reply participant(Req r, Store st, int from, int to, String message) {
        Map<String, Object> me = r.self("acceptMemberId");
        Map<String, Object> p = party(st, r.need("sendOfflineActivities", "聚会不存在"));
        Map<String, Object> a = app(p, me.get("id"));
        if (a == null || i(a, "state") == 5) {
            throw fail("您未报名该聚会");
        }
        if (i(p, "closed") != 0) {
            throw fail("聚会已结束");
        }
        if (from != 0 && i(a, "state") != from || i(a, "state") == to) {
            throw fail(from == 2 && i(a, "state") == 1 ? "对方尚未同意您的报名" : "当前状态无法进行此操作");
        }
        a.put("state", to);
        return ok(message);
    }

    private static Map<String, Object> organiser(Req r, Store st) {
        Map<String, Object> p = party(st, r.str("id"));
        if (!r.me.get("id").equals(p.get("sendMemberId"))) {
            throw fail("只有发起人可以操作");
        }
        return p;
    }

    /** Confirmed by both (3): rewards paid, the rest refunded. Otherwise (1, 2, 4): the party is cancelled. */
    private static Reply finish(Req r, Store st, Map<String, Object> p) {
        int state = state(p);
        if (state == 5 || state == 7) {
            throw fail("聚会已结束");
        }
        if (state != 3) {
            cancel(st, p);
            return ok("聚会已取消，预付金钻已退回");
        }
        Map<String, Object> organiser = st.member(i(p, "sendMemberId"));
        int reward = i(p, "averageDiamondsSize"), paid = 0;
        for (Map<String, Object> a : apps(p)) {
            if (i(a, "state") == 3) {
                st.credit(st.member(i(a, "memberId")), reward, "聚会奖励");
                notify(st, a.get("memberId"), 1, "聚会已完成", "聚会「" + p.get("activityTheme") + "」已完成，" + reward + "金钻奖励已到账。", null);
                paid += reward;
            }
        }
        Store.add(organiser, "spent", paid);
        if (i(p, "reserved") > paid) {
            st.credit(organiser, i(p, "reserved") - paid, "聚会退款");
        }
        p.put("closed", 5);
        return ok("聚会已完成，奖励已发放");
    }

    private static void cancel(Store st, Map<String, Object> p) {
        for (Map<String, Object> a : active(p)) {
            a.put("state", 5);
            notify(st, a.get("memberId"), 1, "聚会已取消", "聚会「" + p.get("activityTheme") + "」已被发起人取消。", null);
        }
        st.credit(st.member(i(p, "sendMemberId")), i(p, "reserved"), "聚会退款");
        p.put("closed", 7);
    }

    /** Opens one of my notices (it is read then): an application shows the applicant and the party. */
    private static Reply notice(Req r, Store st) {
        Object me = (r.has("memberId") ? r.self("memberId") : r.me).get("id");
        Map<String, Object> n = st.list("notices").stream().filter(x -> s(x, "id").equals(r.str("id")) && me.equals(x.get("memberId")))
                .findFirst().orElseThrow(() -> fail("消息不存在"));
        n.put("read", 1);
        if (i(n, "type") == 1) {
            return ok("查询成功", map("title", n.get("title"), "context", n.get("context"), "startTime", time(l(n, "time"))));
        }
        for (Map<String, Object> p : st.list("parties")) {
            for (Map<String, Object> a : apps(p)) {
                if (a.get("id").equals(n.get("appId"))) {
                    Map<String, Object> m = st.member(i(a, "memberId"));
                    return ok("查询成功", map("head", m.get("head"), "sex", m.get("sex"), "nickName", m.get("nickName"),
                            "shenqingTime", time(l(a, "time")), "daochangTime", a.get("arrive"), "title", p.get("activityTheme"),
                            "startTime", p.get("startTimeStr"), "address", p.get("address"),
                            "state", i(a, "state") == 1 && i(p, "closed") == 0 ? 1 : 2, "shenqingId", a.get("id")));
                }
            }
        }
        throw fail("消息不存在");
    }
}
