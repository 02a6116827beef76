package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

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
import static backend.Store.m;
import static backend.Store.map;
import static backend.Store.now;
import static backend.Store.s;

/**
 * Part of the local server stand-in: members (registration by channel, login, SMS codes, password and
 * phone, profile, location, matching, invitations), their settings switches, car, bank cards and
 * withdrawals, the stored platform settings, and uploads.
 */
final class Account {
    private static final long CODE_LIFE = 5 * 60_000;

    private Account() {
    }

    static void routes() {
        open("member/sendCode", Account::sendCode);
        open("member/login", Account::login);
        open("member/codeLogin", Account::codeLogin);
        open("member/editPassword", Account::editPassword);
        open("member/yenValueRegister", (r, st) -> register(r, st, 1));
        open("member/registrationRiders", (r, st) -> register(r, st, 2));
        open("member/registrationBlack", (r, st) -> register(r, st, 3));
        open("member/faceContrast", Account::faceContrast);
        on("member/updatePassWord", Account::updatePassWord);
        on("member/verificationCode", Account::verificationCode);
        on("member/updatePhone", Account::updatePhone);
        on("member/logout", Account::logout);
        on("member/addGroup", (r, st) -> {
            r.self("memberId").put("inGroup", 1);
            return ok("已加入世界之窗");
        });
        on("member/pushId", (r, st) -> {
            r.self("id").put("pushId", r.str("pushId"));
            return ok("推送标识已更新");
        });
        on("member/uploadAddress", Account::uploadAddress);
        on("member/membershipDetails", (r, st) -> ok("查询成功", profile(st, r.has("id") ? r.member(st, "id") : r.me, r.me)));
        on("member/modifyPersonalData", Account::modifyPersonalData);
        on("member/recommendAFriend", Account::recommend);
        on("member/ridersMatch", (r, st) -> match(r, st, true));
        on("member/soulMatch", (r, st) -> match(r, st, false));
        on("member/calculateTheDistance", Account::distance);
        on("member/canISynchronize", (r, st) -> rider(r.self("id"))
                ? ok("可以同步到HC大咖秀", "2") : ok("您没有权限同步到HC大咖秀", "1"));
        on("member/customerList", (r, st) -> ok("查询成功", st.members().stream().filter(m -> i(m, "isCustomer") == 1)
                .map(m -> map("id", m.get("id"), "nickName", m.get("nickName"), "head", m.get("head"))).collect(Collectors.toList())));
        on("member/invitationThisMonth", Account::invitations);
        on("membershipSettings/updateSetting", Account::updateSetting);
        on("car/bindingVehicle", Account::bindCar);
        on("bankcard/addBankcard", Account::addCard);
        on("bankcard/bankCardList", (r, st) -> ok("查询成功", cards(st, r.self("id")).stream().map(c -> map("id", c.get("id"),
                "bankNumber", c.get("bankNumber"), "openingBank", c.get("openingBank"), "bankMemberName", c.get("bankMemberName")))
                .collect(Collectors.toList())));
        on("withdraw/withdrawalBalance", (r, st) -> ok("查询成功", Store.money(balance(st, r.self("memberId"))),
                String.valueOf(st.settings().get("withdrawProportion"))));
        on("withdraw/addWithdraw", Account::withdraw);
        on("withdraw/withdrawLog", (r, st) -> {
            int me = i(r.self("id"), "id");
            return page(r, newest(st.list("withdrawals")).stream().filter(w -> i(w, "memberId") == me).map(w -> map("applyTime",
                    Store.time(l(w, "time")), "price", w.get("price"), "balance", w.get("balance"))).collect(Collectors.toList()));
        });
        open("platformParameterSetting/mapAndVersion", (r, st) -> ok("查询成功", pick(st.settings(),
                "loginImage", "launchPage", "versionCode", "versionName", "androidUrl")));
        open("platformParameterSetting/consumerHotline", (r, st) -> ok("查询成功", s(st.settings(), "consumerHotline")));
        open("platformParameterSetting/otherParameters", (r, st) -> ok("查询成功", pick(st.settings(),
                "exchangeRateOfGoldDiamond", "exchangeRateForBlackDiamonds", "sixGoldSize", "sixBlackSize")));
        open("agreement/getAgreement", (r, st) -> ok("查询成功", pick(st.settings(),
                "registrationAgreement", "greenCard", "memberDescription", "sharingRules")));
        open("file/UploadFile", Account::upload);
        open("file/UploadFiles", Account::upload);
    }

    // ---- codes, login, registration

    private static String phone(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        return phone;
    }

    private static Reply sendCode(Req r, Store st) {
        String phone = phone(r);
        String code = String.format("%06d", Store.random(1_000_000));
        st.codes().put(phone, map("code", code, "time", now()));
        st.sms().put(phone, code);
        System.out.println("[短信] " + phone + "：您的验证码是" + code + "，5分钟内有效，请勿泄露。");
        return ok("验证码已发送");
    }

    /** Checks field "code" against the last code sent to the phone, which is then used up. */
    private static void checkCode(Req r, Store st, String phone) {
        String code = r.need("code", "请输入验证码");
        Map<String, Object> sent = m(st.codes().get(phone));
        if (sent == null || now() - l(sent, "time") > CODE_LIFE) {
            throw fail("验证码已失效，请重新获取");
        }
        if (!s(sent, "code").equals(code)) {
            throw fail("验证码错误");
        }
        st.codes().remove(phone);
    }

    private static Reply login(Req r, Store st) {
        String phone = r.need("phone", "请输入手机号");
        String password = r.need("password", "请输入密码");
        Map<String, Object> m = st.member(phone);
        if (m == null) {
            throw fail("该手机号未注册");
        }
        if (!s(m, "password").equals(password)) {
            throw fail("密码错误");
        }
        return session(st, m);
    }

    private static Reply codeLogin(Req r, Store st) {
        String phone = phone(r);
        Map<String, Object> m = st.member(phone);
        if (m == null) {
            throw fail("该手机号未注册");
        }
        checkCode(r, st, phone);
        return session(st, m);
    }

    /** A new token for the member; data1 is the IM user signature. Membership is as stored. */
    private static Reply session(Store st, Map<String, Object> m) {
        add(m, "loginSize", 1);
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens().put(token, m.get("id"));
        long expire = now() / 1000 + 7 * 24 * 3600;
        String sig = m.get("id") + ":" + expire + ":" + sha256(st.root.get("secret") + ":" + m.get("id") + ":" + expire);
        return ok("登录成功", map("id", m.get("id"), "token", token, "registrationChannel", m.get("registrationChannel"),
                "loginSize", m.get("loginSize"), "sex", m.get("sex"), "isvip", m.get("isvip"), "head", m.get("head"),
                "nickName", m.get("nickName"), "isCustomer", m.get("isCustomer"), "level", st.level(m), "carLable", carLable(m)),
                Base64.getEncoder().encodeToString(sig.getBytes(StandardCharsets.UTF_8)));
    }

    /** Channel 1 looks (video and photos), 2 car owner (driving licence), 3 black card. */
    private static Reply register(Req r, Store st, int channel) {
        String phone = phone(r);
        if (st.member(phone) != null) {
            throw fail("该手机号已注册");
        }
        String password = r.need("password", "请输入密码");
        // The black-card screen sends the invitation code as oldPassword, so only the others confirm.
        if (channel != 3 && !password.equals(r.str("oldPassword"))) {
            throw fail("两次输入的密码不一致");
        }
        int sex = r.num("sex", 0);
        if (sex != 1 && sex != 2) {
            throw fail("请选择性别");
        }
        String idCard = r.need("positivePhotoOfIDCard", "请上传身份证正面照");
        String face = r.need("facePhoto", "请完成人脸认证");
        String licence = channel == 2 ? r.need("drivingLicensePhoto", "请上传行驶证照片") : r.str("drivingLicensePhoto");
        String video = channel == 1 ? r.need("video", "请上传本人视频") : "";
        Map<String, Object> inviter = null;
        if (!r.str("invitationCode").isEmpty() && (inviter = st.memberByInvitation(r.str("invitationCode"))) == null) {
            throw fail("邀请码不存在");
        }
        Map<String, Object> m = st.newMember(phone, password, sex, channel);
        m.putAll(map("head", face.split(",")[0], "photos", face, "positivePhotoOfIDCard", idCard,
                "drivingLicensePhoto", licence, "video", video));
        if (inviter != null) {
            m.put("invitedBy", inviter.get("id"));
            st.credit(inviter, i(st.settings(), "inviteGold"), "邀请奖励");
            st.addSilver(inviter, i(st.settings(), "inviteSilver"));
        }
        return ok("注册成功，请登录");
    }

    private static Reply editPassword(Req r, Store st) {
        String phone = phone(r);
        Map<String, Object> m = st.member(phone);
        if (m == null) {
            throw fail("该手机号未注册");
        }
        String password = r.need("password", "请输入新密码");
        if (!password.equals(r.need("oldPassword", "请再次输入密码"))) {
            throw fail("两次输入的密码不一致");
        }
        checkCode(r, st, phone);
        m.put("password", password);
        return ok("密码重置成功，请重新登录");
    }

    private static Reply updatePassWord(Req r, Store st) {
        Map<String, Object> me = r.self("id");
        String old = r.need("oldPassword", "请输入原密码");
        String password = r.need("password", "请输入新密码");
        if (!s(me, "password").equals(old)) {
            throw fail("原密码错误");
        }
        me.put("password", password);
        return ok("密码修改成功");
    }

    private static Reply verificationCode(Req r, Store st) {
        Map<String, Object> me = r.self("id");
        String phone = r.need("phone", "请输入手机号");
        if (!phone.equals(s(me, "phone"))) {
            throw fail("手机号与当前账号不一致");
        }
        checkCode(r, st, phone);
        return ok("验证成功");
    }

    private static Reply updatePhone(Req r, Store st) {
        Map<String, Object> me = r.self("id");
        String phone = phone(r);
        if (phone.equals(s(me, "phone"))) {
            throw fail("新手机号不能与原手机号相同");
        }
        if (st.member(phone) != null) {
            throw fail("该手机号已注册");
        }
        checkCode(r, st, phone);
        me.put("phone", phone);
        return ok("手机号修改成功");
    }

    private static Reply logout(Req r, Store st) {
        Object id = r.self("memberId").get("id");
        st.tokens().values().removeIf(id::equals);
        return ok("已退出登录");
    }

    private static Reply faceContrast(Req r, Store st) {
        String head = r.need("head", "缺少比对照片");
        String image = r.need("image", "缺少比对照片");
        if (st.file(head) == null || st.file(image) == null) {
            throw fail("人脸比对失败，请重新认证");
        }
        return ok("人脸比对成功");
    }

    // ---- profile

    static String carLable(Map<String, Object> m) {
        Map<String, Object> car = m(m.get("car"));
        return car != null && i(car, "auditState") == 2 ? s(car, "images").split(",")[0] : "";
    }

    /** A car owner: registered as one, or with an approved car. */
    static boolean rider(Map<String, Object> m) {
        return i(m, "registrationChannel") == 2 || !carLable(m).isEmpty();
    }

    static Map<String, Object> profile(Store st, Map<String, Object> m, Map<String, Object> viewer) {
        String phone = s(m, "phone");
        if (viewer != m && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return map("id", m.get("id"), "phone", phone, "head", m.get("head"), "nickName", m.get("nickName"),
                "name", m.get("name"), "sex", m.get("sex"), "age", m.get("age"), "city", m.get("city"),
                "level", st.level(m), "levelDifference", st.levelDifference(m), "isCustomer", m.get("isCustomer"),
                "carLable", carLable(m), "invitationCode", m.get("invitationCode"), "lable", m.get("lable"),
                "membershipSettings", m.get("settings"), "car", m.get("car"));
    }

    /** Changes what is sent: absent or null fields stay, and so do an empty age or head. */
    private static Reply modifyPersonalData(Req r, Store st) {
        Map<String, Object> me = r.self("id");
        if (!r.str("age").isEmpty()) {
            int age = r.num("age", "年龄格式不正确");
            if (age < 0 || age > 150) {
                throw fail("年龄格式不正确");
            }
            me.put("age", age);
        }
        for (String k : new String[]{"city", "head", "name", "nickName"}) {
            if (r.has(k) && !(k.equals("head") && r.str(k).isEmpty())) {
                me.put(k, r.str(k));
            }
        }
        Map<String, Object> lable = m(me.get("lable"));
        r.nested("lable").forEach((k, v) -> {
            if (v != null && lable.containsKey(k)) {
                lable.put(k, String.valueOf(v));
            }
        });
        return ok("资料修改成功");
    }

    private static Reply uploadAddress(Req r, Store st) {
        Map<String, Object> me = r.self("id");
        try {
            if (!r.str("latitude").isEmpty() && !r.str("longitude").isEmpty()) {
                me.put("lat", Double.parseDouble(r.str("latitude")));
                me.put("lng", Double.parseDouble(r.str("longitude")));
            }
        } catch (NumberFormatException e) {
            throw fail("位置格式不正确");
        }
        return ok("位置已更新");
    }

    private static Reply updateSetting(Req r, Store st) {
        Map<String, Object> me = r.self("id");
        int type = r.num("type", "设置类型错误");
        int state = r.num("state", "设置状态错误");
        if (type < 1 || type >= Store.SETTING_KEYS.length) {
            throw fail("设置类型错误");
        }
        if (state != 1 && state != 2) {
            throw fail("设置状态错误");
        }
        m(me.get("settings")).put(Store.SETTING_KEYS[type], state);
        return ok("设置成功");
    }

    private static Reply bindCar(Req r, Store st) {
        Map<String, Object> me = r.self("memberId");
        me.put("car", map("model", r.need("model", "请输入车辆品牌型号"), "images", r.need("images", "请上传车辆照片"),
                "drivingLicensePhoto", r.need("drivingLicensePhoto", "请上传行驶证照片"), "auditState", 1));
        return ok("提交成功，请等待审核");
    }

    // ---- finding people

    /** Distance in km between two members' stored locations, or -1 when one is unknown. */
    static double km(Map<String, Object> a, Map<String, Object> b) {
        if (!(a.get("lat") instanceof Number) || !(b.get("lat") instanceof Number)) {
            return -1;
        }
        double la1 = Math.toRadians(((Number) a.get("lat")).doubleValue()), la2 = Math.toRadians(((Number) b.get("lat")).doubleValue());
        double dLng = Math.toRadians(((Number) b.get("lng")).doubleValue() - ((Number) a.get("lng")).doubleValue());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String kmText(double km) {
        return km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    /** Other ordinary members of the other sex, nearest first (unknown places last), then newest. */
    private static List<Map<String, Object>> candidates(Store st, Map<String, Object> me, Map<String, Object> from) {
        return st.members().stream()
                .filter(m -> m != me && i(m, "isCustomer") == 0 && (i(me, "sex") == 0 || i(m, "sex") != i(me, "sex")))
                .sorted(Comparator.<Map<String, Object>>comparingDouble(m -> km(from, m) < 0 ? Double.MAX_VALUE : km(from, m))
                        .thenComparing(m -> -i(m, "id")))
                .collect(Collectors.toList());
    }

    private static Map<String, Object> matchRow(Map<String, Object> me, Map<String, Object> m) {
        return map("id", m.get("id"), "head", m.get("head"), "nickName", m.get("nickName"), "sex", m.get("sex"),
                "age", m.get("age"), "city", m.get("city"), "distance", kmText(km(me, m)));
    }

    private static Reply recommend(Req r, Store st) {
        Map<String, Object> me = r.self("id");
        int n = r.num("numberOfReferrals", 10);
        List<Map<String, Object>> rows = candidates(st, me, me).stream()
                .filter(m -> !Wallet.friends(st, me, m) && Wallet.pendingGreeting(st, me, m) == null)
                .limit(Math.max(0, n)).map(m -> matchRow(me, m)).collect(Collectors.toList());
        return ok(rows.isEmpty() ? "暂无推荐的朋友" : "推荐成功", rows);
    }

    /** The caller (field id, which must be their own) matched from the place sent. */
    private static Reply match(Req r, Store st, boolean riders) {
        Map<String, Object> me = r.self("id");
        Map<String, Object> here = map("lat", me.get("lat"), "lng", me.get("lng"));
        try {
            if (!r.str("latitude").isEmpty() && !r.str("longitude").isEmpty()) {
                here = map("lat", Double.parseDouble(r.str("latitude")), "lng", Double.parseDouble(r.str("longitude")));
            }
        } catch (NumberFormatException e) {
            throw fail("位置格式不正确");
        }
        Map<String, Object> from = here;
        return page(r, candidates(st, me, from).stream().filter(m -> !riders || rider(m)).map(m -> matchRow(from, m))
                .collect(Collectors.toList()));
    }

    private static Reply distance(Req r, Store st) {
        Map<String, Object> me = r.self("memberId");
        double km = km(me, r.member(st, "otherPartyId"));
        if (km < 0) {
            throw fail("暂无位置信息");
        }
        return ok(kmText(km));
    }

    private static Reply invitations(Req r, Store st) {
        Map<String, Object> me = r.self("memberId");
        long month = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Map<String, Object>> rows = st.members().stream()
                .filter(m -> me.get("id").equals(m.get("invitedBy")) && l(m, "time") >= month)
                .map(m -> map("head", m.get("head"))).collect(Collectors.toList());
        return ok("查询成功", rows, rows.size() * i(st.settings(), "inviteGold") + "," + rows.size() * i(st.settings(), "inviteSilver"));
    }

    // ---- bank cards and withdrawals

    private static List<Map<String, Object>> cards(Store st, Map<String, Object> me) {
        return st.list("cards").stream().filter(c -> me.get("id").equals(c.get("memberId"))).collect(Collectors.toList());
    }

    private static Reply addCard(Req r, Store st) {
        Map<String, Object> me = r.self("memberId");
        String bank = r.need("openingBank", "请输入开户银行");
        String holder = r.need("bankMemberName", "请输入持卡人姓名");
        String number = r.need("bankNumber", "请输入银行卡号").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            throw fail("银行卡号格式不正确");
        }
        if (cards(st, me).stream().anyMatch(c -> number.equals(c.get("bankNumber")))) {
            throw fail("该银行卡已添加");
        }
        st.list("cards").add(map("id", st.next("card"), "memberId", me.get("id"), "openingBank", bank,
                "bankMemberName", holder, "bankNumber", number, "weight", r.num("weight", 0)));
        return ok("添加成功");
    }

    /** Withdrawable yuan: black diamonds divided by the stored proportion. */
    private static BigDecimal balance(Store st, Map<String, Object> me) {
        return BigDecimal.valueOf(i(me, "black")).divide(BigDecimal.valueOf(i(st.settings(), "withdrawProportion")), 2, RoundingMode.DOWN);
    }

    private static Reply withdraw(Req r, Store st) {
        Map<String, Object> me = r.self("memberId");
        BigDecimal price;
        try {
            price = new BigDecimal(r.need("price", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw fail("提现金额格式不正确");
        }
        if (price.signum() <= 0) {
            throw fail("提现金额必须大于0");
        }
        String card = r.need("bankId", "请选择银行卡");
        if (cards(st, me).stream().noneMatch(c -> card.equals(c.get("bankNumber")) || card.equals(s(c, "id")))) {
            throw fail("请选择银行卡");
        }
        BigDecimal balance = balance(st, me);
        if (price.compareTo(balance) > 0) {
            throw fail("可提现金额不足，当前可提现" + Store.money(balance) + "元");
        }
        int black = price.multiply(BigDecimal.valueOf(i(st.settings(), "withdrawProportion"))).setScale(0, RoundingMode.UP).intValue();
        add(me, "black", -Math.min(black, i(me, "black")));
        st.list("withdrawals").add(map("id", st.next("withdrawal"), "memberId", me.get("id"), "bankNumber", card,
                "price", price.doubleValue(), "balance", balance(st, me).doubleValue(), "time", now()));
        return ok("提现申请已提交");
    }

    // ---- uploads and helpers

    private static Reply upload(Req r, Store st) {
        if (r.files.isEmpty()) {
            throw fail("请选择要上传的文件");
        }
        List<String> paths = new ArrayList<>();
        for (Object[] f : r.files) {
            paths.add(st.putFile((String) f[0], (byte[]) f[1]));
        }
        return ok("上传成功", String.join(",", paths));
    }

    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> out = map();
        for (String k : keys) {
            out.put(k, from.get(k));
        }
        return out;
    }

    /** Newest first (by id). */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparing(e -> -i(e, "id")));
        return copy;
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
