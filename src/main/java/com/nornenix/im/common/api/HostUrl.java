/*
 * Holds the relative request paths for the backend API and the candidate host addresses, all as
 * interface constants and so implicitly public, static and final. Each business path is built by
 * prefixing BASE_ADDRESS, so a full request address is a host followed by that path. Every host
 * ends with a slash and no path begins with one, so joining them yields single separators. Several
 * constants repeat the same path under different names, so moving an endpoint may need more than
 * one edit.
 */
package com.nornenix.im.common.api;

/**
 * 定義請求地址
 **/
public interface HostUrl {
    /**
     * 是否是测试环境
     */
    boolean isTest = true;

    /**
     * 获取服务器地址
     */
    String BASE_ADDRESS = "jiaoyou_app/";
    /**
     * HOST_URL, HOST_BASE_URL and HOST_URL_TEST hold the same string, so picking one over another
     * does not change where requests go; only HOST_URL_OFFICIAL differs.
     */
    String HOST_URL = "http://app.backend.example/";
    String HOST_BASE_URL = "http://app.backend.example/";
    String HOST_URL_TEST = "http://app.backend.example/";
    String HOST_URL_OFFICIAL = "http://www.official-site.example/";
    String UploadFile = BASE_ADDRESS + "file/UploadFile";
    String UploadFiles = BASE_ADDRESS + "file/UploadFiles";
    /**
     * Register and yenValueRegister carry the same registration label but point at different
     * member endpoints, registrationRiders and yenValueRegister.
     */
    String Register = BASE_ADDRESS + "member/registrationRiders";          //注册
    String Initiated = BASE_ADDRESS + "sendOfflineActivities/Initiated";          //发起活动
    String Login = BASE_ADDRESS + "member/login";          //登录
    /**
     * Unlike the other paths, GetValidateCode has no BASE_ADDRESS prefix, so it resolves directly
     * under the host root.
     */
    String GetValidateCode = "captcha";         //获取验证码
    /**
     * Same path as mapAndVersion below, so both names reach one endpoint.
     */
    String GetAndroidUrl = BASE_ADDRESS + "platformParameterSetting/mapAndVersion";          //设置
    /**
     * Same path as friendsOfFriendsList below.
     */
    String FriendsList = BASE_ADDRESS + "circleOfFriends/friendsOfFriendsList";          //朋友圈列表
    /**
     * WXpay and alipay sit directly under BASE_ADDRESS with no controller segment.
     */
    String WXpay = BASE_ADDRESS + "WXpay";          //微信支付


    /*-------------------------------------业务接口start----------------------------------------*/
    String getAgreement = BASE_ADDRESS + "agreement/getAgreement";          //获取协议
    String logout = BASE_ADDRESS + "member/logout";          //退出登录
    String codeLogin = BASE_ADDRESS + "member/codeLogin";          //验证码登录
    String soulMatch = BASE_ADDRESS + "member/soulMatch";          //灵魂匹配
    String faceContrast = BASE_ADDRESS + "member/faceContrast";          //人脸对比
    String membershipDetails = BASE_ADDRESS + "member/membershipDetails";          //会员详情
    String modifyPersonalData = BASE_ADDRESS + "member/modifyPersonalData";          //修改个人资料
    String myTrumpet = BASE_ADDRESS + "memberAssets/myTrumpet";          //我的喇叭列表
    String yenValueRegister = BASE_ADDRESS + "member/yenValueRegister";          //注册
    String verificationCode = BASE_ADDRESS + "member/verificationCode";          //验证验证码
    String uploadAddress = BASE_ADDRESS + "member/uploadAddress";          //上传通讯录
    String updateSetting = BASE_ADDRESS + "membershipSettings/updateSetting";          //编辑系统设置
    String registrationBlack = BASE_ADDRESS + "member/registrationBlack";          //等级越高，被拉黑的会员
    String recommendAFriend = BASE_ADDRESS + "member/recommendAFriend";          //推荐朋友
    String canISynchronize = BASE_ADDRESS + "member/canISynchronize";          //能不能快速同步
    String sendCode = BASE_ADDRESS + "member/sendCode";          //发送验证码
    /**
     * updatePassWord and editPassword carry the same label yet are distinct endpoints.
     */
    String updatePassWord = BASE_ADDRESS + "member/updatePassWord";          //修改密码
    String updatePhone = BASE_ADDRESS + "member/updatePhone";          //更换手机号
    String editPassword = BASE_ADDRESS + "member/editPassword";          //修改密码
    String ridersMatch = BASE_ADDRESS + "member/ridersMatch";          //骑手相匹配
    String customerList = BASE_ADDRESS + "member/customerList";          //我的客户列表
    String invitationThisMonth = BASE_ADDRESS + "member/invitationThisMonth";          //骑手本月还可邀请
    String prideList = BASE_ADDRESS + "member/prideList";          //乘小风箱列表
    String rechargeLog = BASE_ADDRESS + "rechargeRecord/rechargeLog";          //充值记录
    String withdrawLog = BASE_ADDRESS + "withdraw/withdrawLog";          //提现记录
    String bankCardList = BASE_ADDRESS + "bankcard/bankCardList";          //银行卡列表
    String addBankcard = BASE_ADDRESS + "bankcard/addBankcard";          //添加银行卡
    String withdrawalBalance = BASE_ADDRESS + "withdraw/withdrawalBalance";          //提现余额
    String addWithdraw = BASE_ADDRESS + "withdraw/addWithdraw";          //添加提现
    /**
     * Holds the same string as GetAndroidUrl; its label says one call returns map navigation,
     * version, WeChat and points settings together.
     */
    String mapAndVersion = BASE_ADDRESS + "platformParameterSetting/mapAndVersion";          //地图导航和版本信息、微信信息、积分配置
    String otherParameters = BASE_ADDRESS + "platformParameterSetting/otherParameters";          //其他参数
    String consumerHotline = BASE_ADDRESS + "platformParameterSetting/consumerHotline";          //客服热线
    String friendsOfFriendsList = BASE_ADDRESS + "circleOfFriends/friendsOfFriendsList";          //朋友圈列表
    String memberDetailFriendsList = BASE_ADDRESS + "circleOfFriends/memberDetailFriendsList";          //他人朋友圈列表查询
    String dynamicDetails = BASE_ADDRESS + "circleOfFriends/dynamicDetails";          //动态详情
    String myCircleOfFriendsList = BASE_ADDRESS + "circleOfFriends/myCircleOfFriendsList";          //我的朋友圈列表
    String del = BASE_ADDRESS + "circleOfFriends/del";          //删除
    String dynamicComment = BASE_ADDRESS + "dynamicReviewOfFriendsCircle/dynamicComment";          //朋友圈点评评论回复
    String dynamicThumbsUp = BASE_ADDRESS + "fabulous/dynamicThumbsUp";          //朋友圈点赞、取消点赞
    String calculateTheDistance = BASE_ADDRESS + "member/calculateTheDistance";          //计算距离
    String dynamicPublishing = BASE_ADDRESS + "circleOfFriends/dynamicPublishing";          //朋友圈发布
    String ridersDynamicList = BASE_ADDRESS + "riderDynamics/ridersDynamicList";          //骑手舰队的动态列表
    /**
     * Shares its last segment with dynamicComment but goes to the dynamicCommentsOfCarUsers
     * controller, so the two are not interchangeable.
     */
    String riderDynamicComment = BASE_ADDRESS + "dynamicCommentsOfCarUsers/dynamicComment";          //骑士分享炫车动态评论、回复
    /**
     * riderDynamicDetails and delRiderDynamic likewise mirror dynamicDetails and del, but under
     * riderDynamics instead of circleOfFriends.
     */
    String riderDynamicDetails = BASE_ADDRESS + "riderDynamics/dynamicDetails";          //骑手舰队的动态的动态详情
    String delRiderDynamic = BASE_ADDRESS + "riderDynamics/del";          //删除骑手舰队的动态
    String messageList = BASE_ADDRESS + "systemMessage/messageList";          //消息列表
    String messageDetail = BASE_ADDRESS + "systemMessage/messageDetail";          //消息列表详情
    String notRead = BASE_ADDRESS + "systemMessage/notRead";          //未读消息
    String pushId = BASE_ADDRESS + "member/pushId";          //上传推送ID


    /**
     * The party paths share the sendOfflineActivities controller with Initiated above, so every
     * step of an activity, from start to cancellation, goes to that one controller.
     */
    String partyDetails = BASE_ADDRESS + "sendOfflineActivities/partyDetails";          //派对详情
    String enterFor = BASE_ADDRESS + "sendOfflineActivities/enterFor";          //加入派对
    String beInFor = BASE_ADDRESS + "sendOfflineActivities/beInFor";          //退出派对
    String initiatorClickOK = BASE_ADDRESS + "sendOfflineActivities/initiatorClickOK";          //主动方点击确认完成
    String clickOK = BASE_ADDRESS + "sendOfflineActivities/clickOK";          //参与方点击确认完成
    String startAParty = BASE_ADDRESS + "sendOfflineActivities/startAParty";          //强制开始派对
    String closeParty = BASE_ADDRESS + "sendOfflineActivities/closeParty";          //关闭派对
    String submitCancellationApplication = BASE_ADDRESS + "sendOfflineActivities/submitCancellationApplication";          //提交取消申请
    String compulsoryCancellation = BASE_ADDRESS + "sendOfflineActivities/compulsoryCancellation";          //强制取消

    String giftList = BASE_ADDRESS + "gift/giftList";          //礼物
    String speakerConsumption = BASE_ADDRESS + "gift/speakerConsumption";          //赠送喇叭
    String buyASmallHorn = BASE_ADDRESS + "gift/buyASmallHorn";          //购买喇叭
    String alipay = BASE_ADDRESS + "alipay";          //支付宝充值

    String giftsReceived = BASE_ADDRESS + "gift/giftsReceived";//收到礼物
    String giftsGiven = BASE_ADDRESS + "gift/giftsGiven";//赠送礼物
    String receiveGift = BASE_ADDRESS + "gift/receiveGift";//提取礼物
    /**
     * giveGift and giftsGiven share the same label but are distinct paths under gift.
     */
    String giveGift = BASE_ADDRESS + "gift/giveGift";//赠送礼物

    /**
     * giftsRed and sendARedEnvelopeOneToOne are separate send endpoints, the latter labelled as
     * sending to a single person.
     */
    String giftsRed = BASE_ADDRESS + "redLog/giftsRed";          //发送红包
    String sendARedEnvelopeOneToOne = BASE_ADDRESS + "redLog/sendARedEnvelopeOneToOne";          //发送红包到个人
    String grabARedEnvelope = BASE_ADDRESS + "redLog/grabARedEnvelope";          //领取红包
    String redPacketDetails = BASE_ADDRESS + "redLog/redPacketDetails";          //红包详情

    /**
     * diamondsBindingVehicle and bindingVehicle end in the same segment but live under diamonds
     * and car respectively.
     */
    String diamondsBindingVehicle = BASE_ADDRESS + "diamonds/bindingVehicle";          //金钻爆车
    String silverDiamondForGoldDiamond = BASE_ADDRESS + "memberAssets/silverDiamondForGoldDiamond";          //银钻换金钻
    String silverDiamondForBlackDiamond = BASE_ADDRESS + "memberAssets/silverDiamondForBlackDiamond";          //银钻换黑钻

    String addGroup = BASE_ADDRESS + "member/addGroup";          //加入家族
    String feedback = BASE_ADDRESS + "opinion/feedback";          //意见反馈
    String problemList = BASE_ADDRESS + "problem/problemList";          //帮助中心
    String bindingVehicle = BASE_ADDRESS + "car/bindingVehicle";
    String friendList = BASE_ADDRESS + "newFriend/friendList";          //好友列表
    String refuseFriend = BASE_ADDRESS + "newFriend/refuseFriend";          //拒绝成为骑手的好友
    String sayHello = BASE_ADDRESS + "newFriend/sayHello";          //跟骑手打招呼
    String agreeFriend = BASE_ADDRESS + "newFriend/agreeFriend";          //骑手同意好友申请
    /**
     * Like the paths above, charmList is a plain constant, and the trailing line comments are the
     * only description of what each endpoint does.
     */
    String charmList = BASE_ADDRESS + "member/charmList";//荣耀加载

    /*-------------------------------------业务接口end----------------------------------------*/
}
