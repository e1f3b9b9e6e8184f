/*
 * Builds the full address of each server endpoint the app calls, as public static strings computed
 * once when the class is first loaded. Every endpoint field joins a base prefix from
 * getAppStoreHost() with a relative path; that prefix is the "domain" value saved in shared
 * preferences when one is present, else the built-in APP_STORE_HOST. All fields are set during
 * static initialization in textual order, so the base constants must be declared before the first
 * endpoint field. The application context must already exist when any member of URLs is first
 * touched. A domain saved after that point does not change fields already built.
 */
package com.tm.clubhouse.common.api;

import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.utils.Tools;

/**
 * 全局接口地址
 */

public class URLs {

    /**
     * Host name with its trailing slash. Within this class it only feeds APP_STORE_HOST, and that
     * concatenation runs once at class load, so reassigning HOST afterwards changes no endpoint
     * string.
     */
    public static String HOST = "api.service.example/";
    public static String HTTP = "https://";

    /**
     * 返回域名地址字符串
     */
    public static String getAppStoreHost() {
        // The preference is read under the key "domain". A result that Tools.isEmpty treats as
        // empty falls back to the compiled-in base; otherwise the stored value wins. The lookup
        // runs twice per call, once to test and once to return. It uses the static
        // MyAppContext.applicationContext, so that context must be assigned before the first call,
        // which happens during class initialization.
        if (Tools.isEmpty(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "domain"))) {
            // When reached from the field initializers below, this returns whatever APP_STORE_HOST
            // holds at that moment. It is declared above LOGIN, so it is already set. If it were
            // moved below the endpoint fields it would still be null here, and Java string
            // concatenation would give LOGIN the value "nulllogin/login".
            return APP_STORE_HOST;
        } else {
            return Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "domain");
        }
    }

    public static String IP = "api.service.example/";//服务IP
    public static String URL_SPLITTER = "/"; //分隔符
    /**
     * Joins HTTP, HOST and URL_SPLITTER in that order, so those three must stay declared above
     * this line. Because they are referenced in the qualified URLs.X form, moving them below would
     * still compile, but they would be null here and the prefix would begin with "null".
     */
    public static String APP_STORE_HOST = URLs.HTTP + URLs.HOST + URLs.URL_SPLITTER; //接口地址

    /**
     * From here on each field is evaluated once, top to bottom, during class initialization. Each
     * one makes its own getAppStoreHost() call and so its own preference read. With a saved domain
     * every endpoint uses it; without one every endpoint uses APP_STORE_HOST. None of them is
     * recomputed when the preference later changes.
     */
    public static String LOGIN = getAppStoreHost() + "login/login";
    public static String GETCODE = getAppStoreHost() + "index/sms3";
    public static String OTHERLOGIN = getAppStoreHost() + "login/third";
    public static String CHANGE_USER = getAppStoreHost() + "user/editInfo";
    public static String GET_USER_INFO = getAppStoreHost() + "user/info";
    public static String GETUSER_INFO = getAppStoreHost() + "user/getUser";
    /**
     * GET_SERVICE and SERVICE further down resolve to the same api/service address.
     */
    public static String GET_SERVICE = getAppStoreHost() + "api/service";
    public static String USER_INFO = getAppStoreHost() + "user/selfInfo";
    public static String ADD_VIDEO = getAppStoreHost() + "vod/addVod";
    public static String DELETE_VIDEO = getAppStoreHost() + "vod/delVod";
    public static String CHANGE_IMG = getAppStoreHost() + "user/editImg";
    public static String DELETE_IMG = getAppStoreHost() + "user/delImg";
    public static String JOB_LIST = getAppStoreHost() + "user/job";
    public static String TAG_LIST = getAppStoreHost() + "user/getTag";
    public static String BALANCE = getAppStoreHost() + "user/balance";
    public static String MONEY = getAppStoreHost() + "money/detail";
    public static String ROLL = getAppStoreHost() + "money/roll";
    public static String RECHATRGE = getAppStoreHost() + "user/rechargeConfig";
    public static String CASH_VIEW = getAppStoreHost() + "money/cashView";
    public static String CASH = getAppStoreHost() + "money/cash";
    public static String CHECK = getAppStoreHost() + "api/check";
    public static String ACCOUNT = getAppStoreHost() + "user/editAccount";
    public static String BIND = getAppStoreHost() + "user/thirdBind";
    public static String CHNAGE_PHONE = getAppStoreHost() + "user/changePhone";
    /**
     * SHELF and SKILL_SSHELF both resolve to skill/shelf.
     */
    public static String SHELF = getAppStoreHost() + "skill/shelf";
    public static String SKILL = getAppStoreHost() + "skill/skill";
    public static String SKILL_DETAIL = getAppStoreHost() + "skill/detail";
    public static String SKILL_APPLY = getAppStoreHost() + "skill/apply";
    public static String SKILL_SKILLS = getAppStoreHost() + "skill/skills";
    public static String SKILL_SSHELF = getAppStoreHost() + "skill/shelf";
    public static String SKILL_SETSKILL = getAppStoreHost() + "skill/setSkill";
    public static String SKILL_EDITEXTRA = getAppStoreHost() + "user/editExtra";
    public static String USER_LEVEL = getAppStoreHost() + "user/level";
    public static String USER_NOBLE = getAppStoreHost() + "api/noble";
    public static String BUY_VIP = getAppStoreHost() + "money/buyNoble";
    public static String BANNER = getAppStoreHost() + "index/getBanner";
    public static String RANKLIST = getAppStoreHost() + "index/RankingList";
    public static String SQUARE = getAppStoreHost() + "index/square";
    public static String CATE = getAppStoreHost() + "index/cate";
    public static String CATE_DETAIL = getAppStoreHost() + "index/detail";
    //分类筛选
    public static String CATE_SCREEN = getAppStoreHost() + "api/screen";
    /**
     * CATE_SEARCH shares the path index/square with SQUARE, so both hold the same string.
     */
    public static String CATE_SEARCH = getAppStoreHost() + "index/square";
    //搜索
    public static String SEARCH = getAppStoreHost() + "api/search";
    public static String EXPLAIN = getAppStoreHost() + "index/explain";
    public static String SKILLDETAIL = getAppStoreHost() + "skill/skillDetail";
    public static String SKILLCOUNT = getAppStoreHost() + "skill/skillCount";
    public static String SKILLCOMMENT = getAppStoreHost() + "skill/skillComment";
    public static String FOLLOW = getAppStoreHost() + "follow/follow";
    public static String CANCEL_FOLLOW = getAppStoreHost() + "follow/cancel";
    public static String SkiLL_INVITE = getAppStoreHost() + "skill/invite";
    public static String SkiLL_ORDER = getAppStoreHost() + "skill/order";
    /**
     * Paths may carry a version segment such as v24.pays here, or the v1. segments further down.
     * These are appended unchanged like any other path text.
     */
    public static String PAY_SIGN = getAppStoreHost() + "v24.pays/paySign";
    public static String CHECKVIEW = getAppStoreHost() + "api/checkView";
    public static String GRUOPINFO = getAppStoreHost() + "chat/groupInfo";
    /**
     * SINGN_OUT and SignOut both hold the Chat/signOut address. Path case is kept exactly as
     * written, so "Chat/..." and "chat/..." entries are sent with different spellings.
     */
    public static String SINGN_OUT = getAppStoreHost() + "Chat/signOut";
    public static String APPLYGROUP = getAppStoreHost() + "chat/applyGroup";
    public static String VOD_PLAY = getAppStoreHost() + "vod/play";
    public static String ROOMCHECK = getAppStoreHost() + "api/roomCheck";
    public static String STRANGE = getAppStoreHost() + "user/strange";
    public static String JOINUSERS = getAppStoreHost() + "skill/joinUsers";
    public static String ACCEPT = getAppStoreHost() + "skill/accept";
    public static String ACCEPTORDer = getAppStoreHost() + "skill/acceptOrder";
    public static String GIVINGLIST = getAppStoreHost() + "play/givingList";
    public static String CANCELL = getAppStoreHost() + "user/cancellation";
    public static String ACTIVATION = getAppStoreHost() + "login/activation";
    /**
     * The three follow lists use paths with a _v1 suffix, appended like any other path.
     */
    public static String FRENDI_LIST = getAppStoreHost() + "follow/friends_v1";
    public static String FOLLOW_LIST = getAppStoreHost() + "follow/following_v1";
    public static String FOLLOW_FANS = getAppStoreHost() + "follow/fans_v1";
    public static String GROUPLIST = getAppStoreHost() + "chat/groupList";
    public static String MYROOMLIST = getAppStoreHost() + "user/rooms";
    public static String BLACKLIST = getAppStoreHost() + "follow/blackList";
    /**
     * REMOVER and REMOVEPULLLACK both point at follow/removeBlack. The ROMVEBLACK group further
     * down is the separate per-room-kind removal.
     */
    public static String REMOVER = getAppStoreHost() + "follow/removeBlack";
    //创建群组
    public static String CREATE_GROUP = getAppStoreHost() + "Chat/createGroup";
    public static String GET_TAGS = getAppStoreHost() + "chat/getTags";
    //创建房间
    public static String CREATE_ROOM = getAppStoreHost() + "play/createRoom";
    //房间分类
    public static String ROOM_CATE = getAppStoreHost() + "play/roomCate";
    //我的圈子
    public static String MY_CIRCLE = getAppStoreHost() + "play/myCircle";
    //礼物列表
    public static String GIFT_LIST = getAppStoreHost() + "gift/giftList";
    //背包列表
    public static String PACk_LIST = getAppStoreHost() + "draw/myPackage";
    //获取扭蛋机数量
    public static String GET_BOX = getAppStoreHost() + "draw/giftBox";
    //扭蛋
    public static String OPEN_BOX = getAppStoreHost() + "draw/openBox";
    //获取扭蛋机列表
    public static String GRT_BOX_LIST = getAppStoreHost() + "draw/getBox";
    //获取其他人信息
    public static String OTHERINFO = getAppStoreHost() + "user/otherInfo";
    //获取系统信息
    public static String SYSINFO = getAppStoreHost() + "api/sysInfo";
    //获取房间礼物
    public static String GIFT_COUNT = getAppStoreHost() + "play/giftCount";
    //房间送礼
    public static String ROOM_GIFT = getAppStoreHost() + "play/roomGift";
    //获取用户信息
    public static String USERINFO = getAppStoreHost() + "api/getUserInfo";
    //获取聊天人信息
    public static String SKILL_LIST = getAppStoreHost() + "user/chatInfo";
    //群组人员
    public static String GROUP_USER = getAppStoreHost() + "chat/groupUsers";
    //群组管理
    public static String GROUP_MANAGE = getAppStoreHost() + "chat/groupManage";
    public static String APPLYLIST = getAppStoreHost() + "Chat/applyList";
    public static String SHIELD_EDIT = getAppStoreHost() + "chat/shieldEdit";
    public static String CHANGE_NAME = getAppStoreHost() + "chat/changeName";
    //邀请入群
    public static String INVITE = getAppStoreHost() + "Chat/invite";
    public static String REFUSE = getAppStoreHost() + "Chat/refuse";
    //踢出群聊
    public static String DELUSERS = getAppStoreHost() + "Chat/delUsers";
    public static String SignOut = getAppStoreHost() + "Chat/signOut";
    //获取客服
    public static String SERVICE = getAppStoreHost() + "api/service";
    //守护价格
    public static String GUARD = getAppStoreHost() + "guard/guardPrice";
    public static String GUARDUSER = getAppStoreHost() + "guard/guardUser";
    public static String GUARDQUERY = getAppStoreHost() + "guard/guardQuery";
    //首页列表
    public static String ROOMLIST = getAppStoreHost() + "index/roomList";
    public static String LOVELIST = getAppStoreHost() + "index/trueLove";
    public static String PROTECTLIST = getAppStoreHost() + "index/protect";
    public static String GUARDTLIST = getAppStoreHost() + "index/guard";
    public static String NONLETLIST = getAppStoreHost() + "index/noble";
    public static String BGLIST = getAppStoreHost() + "play/bgList";
    /**
     * Room actions mostly come in sets of three that share an action path. The unprefixed name
     * uses the radio/ segment, the YL- or YY-prefixed name uses fun/, and the DD-prefixed name
     * uses order/. For example, BGCHANGE, YLBGCHANGE and DDBGCHANGE differ only in that segment.
     * Adding an action for one room kind does not add it for the others.
     */
    public static String BGCHANGE = getAppStoreHost() + "radio/bgChange";
    public static String YLBGCHANGE = getAppStoreHost() + "fun/bgChange";
    public static String DDBGCHANGE = getAppStoreHost() + "order/bgChange";
    public static String ROOMGIFT = getAppStoreHost() + "play/roomGift";
    public static String MANAGELIST = getAppStoreHost() + "radio/manageList";
    public static String YLMANAGELIST = getAppStoreHost() + "fun/manageList";
    public static String DDMANAGELIST = getAppStoreHost() + "order/manageList";
    public static String BANDLIST = getAppStoreHost() + "radio/bandList";
    public static String YLBANDLIST = getAppStoreHost() + "fun/bandList";
    public static String DDBANDLIST = getAppStoreHost() + "order/bandList";
    public static String WHEATLIST = getAppStoreHost() + "radio/wheatRequestList";
    public static String YLWHEATLIST = getAppStoreHost() + "fun/wheatRequestList";
    public static String DDWHEATLIST = getAppStoreHost() + "order/wheatRequestList";
    public static String CANCELMANAGE = getAppStoreHost() + "radio/cancelManage";
    public static String YLCANCELMANAGE = getAppStoreHost() + "fun/cancelManage";
    public static String DDCANCELMANAGE = getAppStoreHost() + "order/cancelManage";
    /**
     * Listing a room's blacklist, its log and its online users goes through play/ for every room
     * kind. Adding to or removing from the blacklist is split by kind below.
     */
    public static String ROOMBLACKLIST = getAppStoreHost() + "play/blackList";
    public static String ROMVEBLACK = getAppStoreHost() + "radio/removeBlack";
    public static String YLROMVEBLACK = getAppStoreHost() + "fun/removeBlack";
    public static String DDROMVEBLACK = getAppStoreHost() + "order/removeBlack";
    public static String ROOMLOG = getAppStoreHost() + "play/roomLog";
    public static String ONLINELIST = getAppStoreHost() + "play/onlineUser";
    public static String ADDBLACK = getAppStoreHost() + "radio/addBlack";
    public static String YLADDBLACK = getAppStoreHost() + "fun/addBlack";
    public static String DDADDBLACK = getAppStoreHost() + "order/addBlack";
    public static String ROOMMANAGE = getAppStoreHost() + "radio/roomManage";
    /**
     * YLMANAGE and YLROOMMANAGE hold the same fun/roomManage address, and DDMANAGE and
     * DDROOMMANAGE hold the same order/roomManage address.
     */
    public static String YLMANAGE = getAppStoreHost() + "fun/roomManage";
    public static String DDMANAGE = getAppStoreHost() + "order/roomManage";
    public static String YLROOMMANAGE = getAppStoreHost() + "fun/roomManage";
    public static String DDROOMMANAGE = getAppStoreHost() + "order/roomManage";
    public static String BANNED = getAppStoreHost() + "radio/Banned";
    public static String YLBANNED = getAppStoreHost() + "fun/Banned";
    public static String DDBANNED = getAppStoreHost() + "order/Banned";
    public static String VOICE = getAppStoreHost() + "radio/voice";
    public static String YLVOICE = getAppStoreHost() + "fun/voice";
    public static String DDVOICE = getAppStoreHost() + "order/voice";
    public static String CANBANNED = getAppStoreHost() + "radio/cancelBanned";
    public static String YLCANBANNED = getAppStoreHost() + "fun/cancelBanned";
    public static String DDCANBANNED = getAppStoreHost() + "order/cancelBanned";
    public static String WHEATCHANGE = getAppStoreHost() + "radio/wheatChange";
    public static String YLWHEATCHANGE = getAppStoreHost() + "fun/wheatChange";
    public static String DDWHEATCHANGE = getAppStoreHost() + "order/wheatChange";
    public static String DOWNWHEAT = getAppStoreHost() + "radio/downWheat";
    public static String YLDOWNWHEAT = getAppStoreHost() + "fun/downWheat";
    public static String DDDOWNWHEAT = getAppStoreHost() + "order/downWheat";
    public static String GIFTGIVING = getAppStoreHost() + "gift/giftGiving";
    public static String WHEATREQUST = getAppStoreHost() + "radio/wheatRequest";
    public static String YLWHEATREQUST = getAppStoreHost() + "fun/wheatRequest";
    public static String DDWHEATREQUST = getAppStoreHost() + "order/wheatRequest";
    /**
     * Here the unprefixed OPTION and CHANGEOPTION use fun/, and the radio version is RADIOEOPTION.
     * In this spot the name prefix does not match the pattern above, so the path string is the
     * only reliable guide to the segment.
     */
    public static String OPTION = getAppStoreHost() + "fun/option";
    public static String DDOPTION = getAppStoreHost() + "order/option";
    public static String RADIOEOPTION = getAppStoreHost() + "radio/changeOption";
    public static String CHANGEOPTION = getAppStoreHost() + "fun/changeOption";
    public static String DDCHANGEOPTION = getAppStoreHost() + "order/changeOption";
    public static String COUNT = getAppStoreHost() + "radio/count";
    public static String YYCOUNT = getAppStoreHost() + "fun/count";
    public static String DDCOUNT = getAppStoreHost() + "order/count";
    public static String REQUEST = getAppStoreHost() + "radio/cancelRequest";
    public static String YLREQUEST = getAppStoreHost() + "fun/cancelRequest";
    public static String DDREQUEST = getAppStoreHost() + "order/cancelRequest";
    public static String MUSIC = getAppStoreHost() + "api/musicList";
    public static String REFRESH = getAppStoreHost() + "login/refresh";
    public static String VERSION = getAppStoreHost() + "index/version";
    /**
     * RADIO_DOWN follows the radio/fun/order pattern. REPLACE and ORDEREND exist only under order/
     * and have no counterparts for the other two kinds.
     */
    public static String RADIO_DOWN = getAppStoreHost() + "radio/down";
    public static String YLRADIO_DOWN = getAppStoreHost() + "fun/down";
    public static String DDRADIO_DOWN = getAppStoreHost() + "order/down";
    public static String REPLACE = getAppStoreHost() + "order/replace";
    public static String ORDEREND = getAppStoreHost() + "order/end";
    /**
     * ENDOrder uses skill/endOrder, which is a different address from ORDEREND's order/end.
     */
    public static String ENDOrder = getAppStoreHost() + "skill/endOrder";
    public static String FASTORDER = getAppStoreHost() + "skill/fastOrder";
    public static String SKILL_RECEIOT = getAppStoreHost() + "skill/receipt";
    public static String SKILL_INVITEDETAIL = getAppStoreHost() + "skill/inviteDetail";
    public static String SKILL_CANCEL = getAppStoreHost() + "skill/orderCancel";
    public static String SKILL_CONFIRM = getAppStoreHost() + "skill/confirm";
    public static String SKILL_CHECK = getAppStoreHost() + "skill/check";
    public static String SKILL_FINISH = getAppStoreHost() + "skill/finish";
    public static String SKILL_PROTEST = getAppStoreHost() + "skill/protest";
    public static String SKILL_EVA = getAppStoreHost() + "skill/evaluateView";
    public static String SKILL_ANONYMOUS = getAppStoreHost() + "skill/anonymous";
    public static String SKILL_REFUNDAPPLY = getAppStoreHost() + "skill/refundApply";
    public static String SKILL_START = getAppStoreHost() + "skill/start";
    public static String PULLLACK = getAppStoreHost() + "follow/pullBlack";
    public static String REMOVEPULLLACK = getAppStoreHost() + "follow/removeBlack";
    /**
     * Joining and leaving a room use play/ regardless of room kind, unlike the per-kind sets
     * above.
     */
    public static String JOINROOM = getAppStoreHost() + "play/joinRoom";
    public static String ORDERINFO = getAppStoreHost() + "order/OrderInfo";
    public static String OUTROOM = getAppStoreHost() + "play/outRoom";
    public static String FOLLOWROOM = getAppStoreHost() + "follow/roomFollow";
    public static String CANCELFOLLOWROOM = getAppStoreHost() + "follow/roomCancel";
    /**
     * The upWheat set keeps the three-way radio/fun/order split but adds a v1. prefix to each
     * segment, which its sibling room actions do not have.
     */
    public static String UPWHEAT = getAppStoreHost() + "v1.radio/upWheat";
    public static String YLUPWHEAT = getAppStoreHost() + "v1.fun/upWheat ";
    public static String DDUPWHEAT = getAppStoreHost() + "v1.order/upWheat";
    public static String REPORT = getAppStoreHost() + "api/report";
    /**
     * These last endpoints are single, kind-independent paths built the same way as all the
     * others.
     */
    public static String CHAT = getAppStoreHost() + "play/chat";//聊天
    public static String USERINFP = getAppStoreHost() + "api/usersInfo";//获取用户信息
    public static String FEEDBACK = getAppStoreHost() + "user/feedback";//反馈
    public static String GETTOKEN = getAppStoreHost() + "api/token";//获取token
    public static String GET_QIUNIU_PIC_TOKEN = getAppStoreHost() + "upload/token";//获取七牛云上传token
}
