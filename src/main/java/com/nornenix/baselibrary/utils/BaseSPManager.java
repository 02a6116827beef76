/*
 * Keeps app-wide settings and the signed-in user's profile as key/value pairs, each read and
 * written through the static SPUtil.get and SPUtil.put calls. Every key is a public String
 * constant, and most keys have a static getter and setter pair. The getter passes the key with a
 * fixed default and casts the result back to String, int or boolean. The class holds no state
 * itself, so any caller sees whatever was last put under a key. If a value of another type was put
 * under the same key, the getter's cast throws ClassCastException.
 */
package com.nornenix.baselibrary.utils;

import com.nornenix.baselibrary.BaseApplication;

import java.util.Locale;

/**
 * 数据
 */
public class BaseSPManager {
    //是否勾选了记住密码,记住密码需要记住的属性--->密码
    public static final String PASSWORD = "PWINFO";
    public static final String IS_REMEMBER_PW = "is_remember_pw";
    //自动登录
    public static final String AUTO_LOGIN = "auto_login";
    //是否登录
    public static final String IS_LOGIN = "ISLOGIN ";
    /**
     * The key text includes its trailing space, so changing it would stop reads of values saved
     * under the current key.
     */
    public static final String ROLE = "RoleOID ";//账号角色
    public static final String ACCOUNT = "ATINFO";//账号
    public static final String ACCOUNT_ID = "ACCOUNT_ID";//账号ID
    public static final String MOBILE = "MOBILE";//手机号
    public static final String HEAD = "HEAD";//头像
    public static final String NINAME = "NINAME";//昵称
    public static final String CAR = "CAR";//座驾
    public static final String GRADE = "GRADE";//等级
    public static final String USERSIG = "userSig";   //用户签名
    public static final String VERSION_CODE = "version_code"; //版本号
    /**
     * Holds the new-friend count as an int through getNewFriendSize and setNewFriendSize.
     */
    public static final String xinpengy = "xinpengy"; //新朋友数量

    public static final String isFriend = "isFriend";  //是否是好友
    public static final String isGroup = "isGroup";  //是否是群聊
    /**
     * Stores an int flag, not a boolean, through getService and setService, and reads as 0 when
     * never set.
     */
    public static final String isServer = "isServer";  //是否是服务人员
    public static final String otherId = "otherId";  //对方ID
    public static final String newFriendId = "newFriendId";  //新朋友ID

    public static final String HideFace = "http://media.example:8445/nv.png";


    public static final String MemberhornSize = "memberhornSize";   //成员进群大喇叭剩余数量

    //定位信息
    public static final String LATITUDE = "latitude";   //纬度
    /**
     * The lontitude spelling is shared with lontitude() and setLontitude, so saved coordinates
     * depend on this exact key text.
     */
    public static final String LONTITUDE = "lontitude";   //经度
    public static final String CITY = "city";   //城市名
    public static final String citySynchronization = "citySynchronization";   //同步城市
    public static final String sameCityWithinState = "sameCityWithinState";   //同城内开关
    public static final String sameCityExternalState = "sameCityExternalState";   //不同城之间开关
    public static final String confidentialityOfInformationState = "confidentialityOfInformationState";   //信息保密
    public static final String worldInformation = "worldInformation";//通讯
    //语言,是否为黑夜模式
    public static final String LANGUAGE = "language";
    /**
     * LANGUAGE and LANGUAGE_COUNTRY are written together by setLanguage and combined into one
     * Locale by getLanguage.
     */
    public static final String LANGUAGE_COUNTRY = "language_country";
    public static final String DAY_NIGHT_MODE = "day_night_mode";
    public static final String IS_FIRST_LAUNCH = "is_first_launch";

    //版本相关
    public static final String AppVersionName = "AppVersionName";

    //聊天信息
    public static final String CHAT_INFO = "chatInfo";
    public static final String ROOM = "room";//房间

    //消息
    public static final String friendMessageState = "friendMessageState";
    public static final String noticeState = "noticeState";
    public static final String dynamicResponseState = "dynamicResponseState";

    //应用版本名Getter and Setter
    public static String getAppVersionName() {
        // Returns an empty string when no version name has been saved yet.
        return (String) SPUtil.get(AppVersionName, "");
    }

    public static void setAppVersionName(String string) {
        SPUtil.put(AppVersionName, string);
    }

    /**
     * 判断是否是好友
     */
    public static boolean IsFriend() {
        // Defaults to true, so with nothing stored the current contact counts as a friend.
        return (boolean) SPUtil.get(isFriend, true);
    }

    public static void setIsFriend(boolean bol) {
        SPUtil.put(isFriend, bol);
    }

    /**
     * 判断是群聊还是单聊
     */
    public static boolean IsGroup() {
        // Defaults to false, so a conversation counts as a single chat until setIsGroup(true) is
        // called.
        return (boolean) SPUtil.get(isGroup, false);
    }

    public static void setIsGroup(boolean bol) {
        SPUtil.put(isGroup, bol);
    }

    /**
     * 新朋友数量
     */
    public static int getNewFriendSize() {
        return (int) SPUtil.get(xinpengy, 0);
    }

    public static void setNewFriendSize(int newFriendSize) {
        SPUtil.put(xinpengy, newFriendSize);
    }

    /**
     * 是否是服务人员
     */
    public static int getService() {
        // Returns 0 when nothing is stored; the meaning of other values is left to the caller.
        return (int) SPUtil.get(isServer, 0);
    }

    public static void setService(int isService) {
        SPUtil.put(isServer, isService);
    }

    /**
     * 获取对方ID
     */
    public static String getOtherId() {
        return (String) SPUtil.get(otherId, "");
    }

    public static void setOtherId(String otherId) {
        // The constant is qualified with the class name because the parameter otherId shadows it;
        // without that, the id itself would be used as the key.
        SPUtil.put(BaseSPManager.otherId, otherId);
    }

    /**
     * 获取新朋友ID
     */
    public static int getNewFriendId() {
        return (int) SPUtil.get(newFriendId, 0);
    }

    public static void setNewFriendId(int newFriendId) {
        // Qualified for the same reason as setOtherId, because the int parameter hides the String
        // key constant.
        SPUtil.put(BaseSPManager.newFriendId, newFriendId);
    }

    public static final String LaunchPage = "launchPage";

    /**
     * Launch page and login image values are kept as strings and read back as empty when unset.
     */
    public static String launchPage() {return (String) SPUtil.get(LaunchPage, ""); }
    public static void setLaunchPage(String launchPage) { SPUtil.put(LaunchPage, launchPage); }

    public static final String LoginImage = "loginImage";
    public static String loginImage() {return (String) SPUtil.get(LoginImage, ""); }
    public static void setLoginImage(String loginImage) { SPUtil.put(LoginImage, loginImage); }



    //客服电话
    public static final String KFDH = "kfdh";
    public static String getKfdh() {return (String) SPUtil.get(KFDH, ""); }
    public static void setKfdh(String kfdh) { SPUtil.put(KFDH, kfdh); }

    /**
     * 获取成员进群大喇叭剩余数量
     */
    public static int memberhornSize() {
        // Reads 0 when no remaining count has been saved.
        return (int) SPUtil.get(BaseSPManager.MemberhornSize, 0);
    }

    public static void setMemberhornSize(int num) {
        SPUtil.put(BaseSPManager.MemberhornSize, num);
    }

    /**
     * 纬度
     */
    public static String latitude() {
        // Coordinates are stored as strings, and an empty string means none was saved, so callers
        // must handle "" before parsing a number.
        return (String) SPUtil.get(LATITUDE, "");
    }

    public static void setLatitude(String latitude) {
        SPUtil.put(LATITUDE, latitude);
    }

    public static String lontitude() {
        return (String) SPUtil.get(LONTITUDE, "");
    }

    public static void setLontitude(String lontitude) {
        SPUtil.put(LONTITUDE, lontitude);
    }

    /**
     * 城市名
     */
    public static String city() {
        return (String) SPUtil.get(CITY, "");
    }

    public static void setCity(String city) {
        SPUtil.put(CITY, city);
    }

    /**
     * 同步城市
     */
    public static boolean citySynchronization() {
        // This toggle and every toggle getter after it, through dynamicResponseState, default to
        // true, so each switch reads as on until it is explicitly set false.
        return (Boolean) SPUtil.get(citySynchronization, true);
    }

    public static void setCitySynchronization(boolean city) {
        SPUtil.put(citySynchronization, city);
    }

    /**
     * 同城内开关
     */
    public static boolean sameCityWithinState() {
        return (Boolean) SPUtil.get(sameCityWithinState, true);
    }

    public static void setSameCityWithinState(boolean sameCity) {
        SPUtil.put(sameCityWithinState, sameCity);
    }

    /**
     * 不同城之间开关
     */
    public static boolean sameCityExternalState() {
        return (Boolean) SPUtil.get(sameCityExternalState, true);
    }

    public static void setSameCityExternalState(boolean sameCityExternal) {
        SPUtil.put(sameCityExternalState, sameCityExternal);
    }

    /**
     * 信息保密
     */
    public static boolean confidentialityOfInformationState() {
        return (Boolean) SPUtil.get(confidentialityOfInformationState, true);
    }

    public static void setConfidentialityOfInformationState(boolean confidentialityOfInformation) {
        SPUtil.put(confidentialityOfInformationState, confidentialityOfInformation);
    }

    /**
     * 通讯
     */
    public static boolean worldInformation() {
        return (Boolean) SPUtil.get(worldInformation, true);
    }

    public static void setWorldInformation(boolean worldInformationState) {
        SPUtil.put(worldInformation, worldInformationState);
    }

    /**
     * 消息
     */
    public static boolean friendMessageState() {
        return (Boolean) SPUtil.get(friendMessageState, true);
    }

    public static void setFriendMessageState(boolean messageState) {
        SPUtil.put(BaseSPManager.friendMessageState, messageState);
    }

    /**
     * 系统通知
     */
    public static boolean noticeState() {
        return (Boolean) SPUtil.get(noticeState, true);
    }

    public static void setNoticeState(boolean messageState) {
        SPUtil.put(BaseSPManager.noticeState, messageState);
    }

    /**
     * 动态响应
     */
    public static boolean dynamicResponseState() {
        return (Boolean) SPUtil.get(dynamicResponseState, true);
    }

    public static void setDynamicResponseState(boolean messageState) {
        SPUtil.put(BaseSPManager.dynamicResponseState, messageState);
    }

    public static Locale getLanguage() {
        // Each half falls back to the device's current default Locale, so before setLanguage runs
        // the result mirrors the system, e.g. a zh_CN device yields new Locale("zh", "CN").
        String language = (String) SPUtil.get(LANGUAGE, Locale.getDefault().getLanguage());
        String country = (String) SPUtil.get(LANGUAGE_COUNTRY, Locale.getDefault().getCountry());
        return new Locale(language, country);
    }

    public static void setLanguage(Locale locale) {
        // Both parts are saved. A locale with no country stores "" under LANGUAGE_COUNTRY, and
        // getLanguage then returns that empty country instead of the device's.
        SPUtil.put(LANGUAGE, locale.getLanguage());
        SPUtil.put(LANGUAGE_COUNTRY, locale.getCountry());
    }

    public static boolean isNightMode() {
        // Defaults to false, so day mode applies until setNightMode(true) is stored.
        return (boolean) SPUtil.get(DAY_NIGHT_MODE, false);
    }

    public static void setNightMode(boolean isNight) {
        SPUtil.put(DAY_NIGHT_MODE, isNight);
    }

    /**
     * 判断程序是否是第一次启动
     */
    public static boolean isFirstLaunch() {
        // Reads true until setIsFirstLaunch(false) has been stored once.
        return (boolean) SPUtil.get(IS_FIRST_LAUNCH, true);
    }

    public static void setIsFirstLaunch(boolean isFirstLaunch) {
        SPUtil.put(IS_FIRST_LAUNCH, isFirstLaunch);
    }

    /**
     * 是否记住密码
     */
    public static boolean getIsRememberPw() {
        // Defaults to true, so remembering the password is on unless explicitly set false.
        return (boolean) SPUtil.get(IS_REMEMBER_PW, true);
    }

    public static void setIsRememberPw(boolean isRememberPw) {
        SPUtil.put(IS_REMEMBER_PW, isRememberPw);
    }

    /**
     * 账号权限
     */
    public static int getAccountRole() {
        // Reads 0 when no role has been stored.
        return (int) SPUtil.get(ROLE, 0);
    }

    public static void setAccountRole(int role) {
        SPUtil.put(ROLE, role);
    }

    /**
     * 获取账号
     */
    public static String getAccount() {
        return (String) SPUtil.get(ACCOUNT, "");
    }

    public static void setAccount(String account) {
        SPUtil.put(ACCOUNT, account);
    }

    /**
     * 获取头像
     */
    public static String getHead() {
        return (String) SPUtil.get(HEAD, "");
    }

    public static void setHead(String head) {
        SPUtil.put(HEAD, head);
    }

    /**
     * 昵称
     */
    public static String getNiname() {
        return (String) SPUtil.get(NINAME, "");
    }

    public static void setNiname(String niname) {
        SPUtil.put(NINAME, niname);
    }

    /**
     * 座驾
     */
    public static String getCar() {
        return (String) SPUtil.get(CAR, "");
    }

    public static void setCar(String car) {
        SPUtil.put(CAR, car);
    }

    /**
     * 等级
     */
    public static int getGrade() {
        return (int) SPUtil.get(GRADE, 0);
    }

    public static void setGrade(int grade) {
        SPUtil.put(GRADE, grade);
    }

    //用户签名
    public static String getUserSig() {
        return (String) SPUtil.get(USERSIG, "");
    }

    public static void setUserSig(String usersig) {
        SPUtil.put(USERSIG, usersig);
    }

    /**
     * 手机号
     */
    public static String getMobile() {
        return (String) SPUtil.get(MOBILE, "");
    }

    public static void setMobile(String mobile) {
        SPUtil.put(MOBILE, mobile);
    }

    /**
     * 账户ID
     */
    public static String getAccountId() {
        return (String) SPUtil.get(ACCOUNT_ID, "");
    }

    public static void setAccountId(String accountId) {
        SPUtil.put(ACCOUNT_ID, accountId);
    }

    /**
     * 判断是否登录
     */
    public static boolean getIsLogin() {
        // The IS_LOGIN key also ends in a space. The default false means the user counts as logged
        // out until setIsLogin(true) is saved.
        return (Boolean) SPUtil.get(IS_LOGIN, false);
    }

    public static void setIsLogin(boolean isLogin) {
        SPUtil.put(IS_LOGIN, isLogin);
    }

    /**
     * 获取密码
     */
    public static String getPassword() {
        // Returns the string exactly as setPassword passed it in, or an empty string when none was
        // saved.
        return (String) SPUtil.get(PASSWORD, "");
    }

    public static void setPassword(String password) {
        SPUtil.put(PASSWORD, password);
    }

    /**
     * 是否自动登录
     */
    public static boolean getAutoLogin() {
        return (Boolean) SPUtil.get(AUTO_LOGIN, false);
    }

    /**
     * Despite its name, this is the setter for AUTO_LOGIN, and getAutoLogin reads the value back
     * with default false.
     */
    public static void isAutoLogin(boolean isLoading) {
        SPUtil.put(AUTO_LOGIN, isLoading);
    }

    /**
     * 当前安装的版本号是否比保存的版本号新
     */
    public static boolean isNewVersion() {
        // The stored code defaults to 0, so before updateVersionCode has run, any installed
        // versionCode above 0 counts as new.
        int version_code = (int) SPUtil.get(VERSION_CODE, 0);
        int newCode = AppUtil.getPackageInfo(BaseApplication.getInstance()).versionCode;
        // The comparison is strictly greater: stored 3 with installed 4 gives true, stored 4 with
        // installed 4 gives false, and a lower installed code also gives false.
        if (newCode > version_code) {
            return true;
        } else {
            return false;
        }
    }

    public static void updateVersionCode() {
        // Saves the installed code, so isNewVersion must be checked before this call; afterwards
        // it returns false until the installed code rises again.
        int version_code = AppUtil.getPackageInfo(BaseApplication.getInstance()).versionCode;
        SPUtil.put(VERSION_CODE, version_code);
    }
}
