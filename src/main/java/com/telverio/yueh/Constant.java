/*
 * Gathers the app's shared constants in one interface, whose fields are implicitly public static
 * final. It holds server endpoint URLs built by joining paths to URLS or BASE_URL, web page links
 * that callers finish by appending an id, key strings for passing values between screens and
 * storage, user-facing error texts, and a few numeric codes. Most string fields are compile-time
 * constants, which the compiler copies into every class that uses them, so changing one means
 * rebuilding those classes. SD_CARD and the picture paths are instead computed when the interface
 * is initialized, by calling into Android's Environment.
 */
package com.telverio.yueh;

import android.os.Environment;

import java.io.File;

public interface Constant {

    String URLS = "https://mall.example/";

    /**
     * Unlike URLS, these have no trailing slash, so paths joined to BASE_URL or BASE_URLS start
     * with one, as in BASE_URL + "/api/goods/pro"; mixing the two forms would give a doubled or
     * missing slash.
     */
    String BASE_URL = "https://mall.example";
    String BASE_URLS = "https://mall.example";


    //提示信息
    String NET_WORK_ERROR = "网络异常,请稍候再试";    //网络异常弹出
    String CAN_NOT_CONNECT_TO_SERVER = "无法连接到服务器";    //无法连接到服务器
    String TIMEOUT = "网络超时";    //网络超时
    String NETPERSIOON = "没有网络权限";
    String JSONORROR = "Json字段解析异常，请检查";    //Json解析异常

    /**
     * Not a compile-time constant: the call runs once, when the interface is initialized, so the
     * directory stays fixed for the life of the process.
     */
    File SD_CARD = Environment.getExternalStorageDirectory();
    File pictureFile = new File(SD_CARD, "cool/picture/");
    /**
     * java.io.File drops the trailing separator of cool/picture/, so the slash is added back to
     * let callers append a name directly; pictureFilePath + "a.jpg" ends in cool/picture/a.jpg.
     */
    String pictureFilePath = pictureFile.getAbsolutePath() + "/";
    String ALIPALY_URL = "";

    /**
     * Six distinct codes, 1 to 6, that separate camera and album picks for product, details and
     * user pictures; a new code must not reuse one of these values, or two sources could no longer
     * be told apart.
     */
    int SELECT_CAMERA_PRODUCT = 1, SELECT_PHOTO_PRODUCT = 2, SELECT_CAMERA_DETAILS = 3, SELECT_PHOTO_DETAILS = 4, SELECT_USERCAMERA = 5, SELECT_USERALBUM = 6;


    String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID"; // 微信appId

    String WEIXIN_SHARE_ID = "YOUR_WEIXIN_SHARE_ID";

    int PAGESIZE = 10;     //默认分页条数

    /**
     * Plain key strings rather than URLs; the code that stores a value and the code that reads it
     * must use the same constant, or the read finds nothing.
     */
    String ORDERTYPE = "ordertype";

    String REGISTER = URLS + "api/register/into";             //注册
    String RECHANGE = URLS + "api/register/rechange";             //修改密码
    String LOGIN = URLS + "api/login/into";                   //登陆
    String LOGINIOS = URLS + "api/login/wxlogin_ios";                   // 苹果登陆
    String FIRSTPRCIOVTY = "first_privacy";
    String USERNAME = "username";        //  用户名
    String MOBILE = "mobile";      // 手机
    String ACCOUNT = "account";
    String INSERTCART = URLS + "api/cart/insert_cart";    //添加购物车
    String CARTLIST = URLS + "Api/Cart/into";    //下订单购物车显示
    String AMOUNT = "amount";
    String ORDER_TYPE = "order_type";  // 来源
    String CLASSIFFY = URLS + "api/classify/classify";              //分类列表
    String CLASSIFTYNAME = "CLASSIFTYNAME";   //分类名称
    String CLASSIFYID = "classifyid";  //  分类id
    String CONIFFRMORDER = URLS + "api/cart/insert_order_app";   //确认下单
    String SENDCODE = URLS + "api/sms/into";                     //发送验证码

    /**
     * SENDSMS and SENDCODE resolve to the same path, so either name reaches the same endpoint.
     */
    String SENDSMS = URLS + "api/sms/into";   //验证码
    String GOODFILTER = URLS + "api/goods/get_choose";       //首页筛选数据
    String GOODFILTERTYPE = URLS + "api/goods/get_type";       //筛选类别数据
    String MEMBERID = "member_id";
    String ADDRESS = URLS + "api/member/save_address";   //保存地址
    String GETADDRESS = URLS + "api/member/address";   //获取地址
    String TYPE = "type";
    String ORDERBUY = URLS + "Api/Order/expend";   //订单--购买
    String ORDERSELL = URLS + "Api/Order/income";  //订单--出售
    String DELETELORDER = URLS + "Api/Order/del_expend";  //删除我买--订单
    String DELETEINCOME = URLS + "Api/Order/del_income";   //删除我卖--订单--
    String ORDERNO = "orderno";   //订单号
    String USERINFOS = URLS + "api/Member/info";                //获取用户信息
    String GETSHOPINFO = URLS + "Api/Shop/get_shop";   //获取店铺信息
    /**
     * Same path as GETSHOPINFO.
     */
    String GETSHOPS = URLS + "Api/Shop/get_shop";   //获取店铺信息
    String GETSHOPLIST = URLS + "api/shop/shop_goods";   //店铺商品列表
    String SETSHOP = URLS + "api/shop/set_shop";   //设置店铺



    String CANCELORDER = URLS+"Api/Order/cancel";  //取消订单
    String GOODDETAILS = URLS + "api/goods/goods_detail";         //商品详情
    String GOODCLASSLISTS = URLS + "api/goods/goods_list";        //  更多商品列表
    String SETUSERACOMPANY = URLS + "Api/member_auth/set_company";  //保存企业
    String GETUSERAUTH = URLS + "Api/member_auth/get_personage";   //个人认证详情
    String GETAUTHCOMPANY = URLS + "Api/member_auth/get_company";   //查看企业认证
    String SETUSERAUTH = URLS + "Api/member_auth/set_personage";  //保存个人认证



    String MYINFO = URLS + "api/member/my_site";                 //个人信息  获取地址
    String DELADDRESS = URLS + "api/member/del_address";   //删除地址
    String SETADDRESS = URLS + "api/member/set_address";   //设置默认地址
    String EXPRESSORDER = URLS + "Api/Order/express_company";   //物流公司
    String GETMYGOODS = URLS + "api/goods/my_goods";
    String GOODFILTERSERVICE=URLS +"api/goods/get_service";  // 筛选条件 服务方式
    String GOODFILTEREXPRE=URLS +"api/goods/get_expre";  // 筛选条件 物流公司
    String GOODFILTERPOWER=URLS +"api/goods/get_power";  // 筛选条件 燃烧
    String MYATTTION = URLS + "Api/Friend/my_attention";    //我关注的
    String FANS =URLS + "Api/Friend/my_fans";    //我的粉丝
    String FORGETPWD=URLS+"Api/Register/retrieve";   // 修改用户密码
    String DELMYGOODS=URLS + "api/goods/del_goods";            //删除我的商品
    String CLASSIFFYTWO=URLS+"api/classify/classify_two";  //分类下二级分类
    String GETFEEDBACKTYPE = URLS +"Api/Feedback/form";    // 意见反馈类型
    String SENDFEEDBACK=URLS + "Api/Feedback/insert_feedback";  // 意见反馈
    String HOMEBANNER = URLS + "api/advance/into";   //首页BANNER
    String HOMERECOOMAND = URLS + "api/goods/commend_goods";   //首页--推荐商品
    String HOMEHOT = URLS + "api/goods/hot_goods";   //首页--热点商品
    String HOMEADVANCE = URLS + "api/advance/advance";   //首页--广告商品
    String HOMECLASSIFY=URLS +"api/classify/into";  //首页分类展示
    String SEARCHINTO=URLS +"api/search/into";    //  搜索热卖界面
    String SEARCDEL=URLS +"api/search/del_search";    //  删除搜索记录
    String SEARCHSHOP=URLS +  "api/search/search_shop_info"; //搜索商品指定店铺
    String HOMESHOPGOODS=URLS + "api/goods/list_goods";        //首页点击更多时的 获取更多商品
    String WEBVIEWURL = "weburl";             //网址
    /**
     * Builds on BASE_URLS, so the full path, including index.php and the fixed explain_id query,
     * is written out here.
     */
    String AGREEMENT=BASE_URLS+"/index.php/Home/Explain/details?explain_id=32";                                  //用户及委托销售协议
    String WEBVIEWTITLE = "webtitle";             //标题
    String RETURNGOODSURL = BASE_URL + "/h5/html/mdtk.html?order=";              //退货地址

    String DELETECART=URLS +"api/cart/del_cart";  //删除购物车

    String CLASSIFTYID = "CLASSIFTYID";

    String GOODCITY=URLS + "api/goods/city";    //获取城市

    String PAYMENT=URLS + "Api/Payment/into";  //支付方式

    /**
     * LOGISTICS holds the same string; both expect the order id appended after order_id=.
     */
    String LOGISTICSURL=BASE_URL + "/index.php/home/express/index?order_id=";   //物流详情链接地址

    /**
     * The uid= and gid= queries are left open for the shop or goods id to be appended.
     */
    String SHOPDEATILS=BASE_URL + "/h5/html/shopDetails.html?uid=";  //店铺详情

    String GOODSDEATILS=BASE_URL + "/h5/html/commodityDetails.html?gid=";  //商品详情

    String SHOPTYPE = "shoptype";                        //传值的key
    String SHOPID = "shopid";                           //传值的key
    String GOODID = "GOODID";                           //传值的key

    String LOGISTICS = Constant.BASE_URL + "/index.php/home/express/index?order_id=";           //物流的链接


    String ATTENDTION = Constant.BASE_URL + "/Api/Friend/my_attention";      //我的关注
    /**
     * ATTENDTIONSHOP and FRIENDINTO point at the same endpoint.
     */
    String ATTENDTIONSHOP = Constant.BASE_URL + "/Api/Friend/into";      //关注商铺
    String FRIENDINTO = Constant.BASE_URL + "/Api/Friend/into";      //关注商铺判断
    String PUBLISHALLCLASSIFY = Constant.BASE_URL + "/api/classify/ios_classify";         //  发布商品获取所有的分类
    String PUBLISHBRAND = Constant.BASE_URL + "/api/classify/brand";      //   发布商品获取品牌
    String PUBLISGHTYPE = "PUBLISHTYPE";
    String GOODPRO = Constant.BASE_URL + "/api/goods/pro";              //商品（包括活动和热卖）
    String GOODBUYTOP = Constant.BASE_URL + "/api/goods/buy_top";
    String GOODSTOP = Constant.BASE_URL + "/api/goods/goods_top";
    String GOODBUYLIST = Constant.BASE_URL + "/api/goods/buy_list";
    String WITHDRAW = Constant.BASE_URL + "/Api/chan_pay/withdraw";
    String MYWALLET = Constant.BASE_URL + "/Api/member_wallet/into";
    String RECORDMONEY = Constant.BASE_URL + "/Api/member_finance/record_money";    //提现记录
    String GOODMORE = Constant.BASE_URL + "/api/goods/more";          //商品更多
    String PUBLISHGOODS = Constant.BASE_URL + "/api/goods/insert_goods";          //发布商品
    String WALLET_MONEY = "walletmonty";     //我的财包的余额
    String ORDER_ID = "order_id";
    //购物车
    String COLLECTCART = Constant.BASE_URL + "/api/member_collect/collect_all";    //收藏
    String SUBMITORDER = Constant.BASE_URL + "/Api/Order/submit";             //提交订单  预留

    int DELAY_SKIP = 103;
    String ORDER_MONEY = "order_money";     //金额
    String PAYPASS = URLS + "Api/member/pay_pass";  //验证码支付密码
    String EXISTPAYPASS = URLS + "Api/Member/exits_pass";  //判断是否存在支付密码
    String SETPAYPASS = URLS + "Api/member/set_pay_pass";  //设置支付密码
    String FORGETPASS = URLS + "Api/member/forget_pay_pass";  //忘记支付密码
    /**
     * Joined to URLS but keeps an index.php/ prefix that the other URLS paths lack.
     */
    String ZFBAUTH = URLS + "index.php/Api/member_auth/alipay";
    String BANKLIST = URLS + "Api/member_card/into";//银行卡列表
    String BANKDEFAULT = URLS + "Api/member_card/get_default";
    /**
     * From here the host is written out in full instead of being joined to URLS, so changing URLS
     * does not move these endpoints and pages.
     */
    String BINDBANK = "https://mall.example/Api/member_card/bind_card";//绑定银行卡
    String DELBANK = "https://mall.example/Api/member_card/del_card";  //删除银行卡
    String SETDEFAULTBANK = "https://mall.example/Api/member_card/set_default";  //设置默认银行卡
    String PUTWARDDETAILS = "https://mall.example/Api/member_card/get_bankcard_status";//加减银行卡查询接口
    String MYWALLETINFO = "https://mall.example/Api/member_wallet/into";//我的余额查询
    /**
     * The h5 page links in this group end in order= and expect the order number appended.
     */
    String BUYUNPAY = "https://mall.example/h5/html/mdfk.html?order=";//买卖订单未付款
    String ORDERRETUEN = "https://mall.example/api/Order/refund_order";//仅退款
    String ORDERRETURNCHANGECAUSE = "https://mall.example/Api/order_exchange/change_cause";//退换货因为查询
    String ORDERRRETHEAT = "https://mall.example/Api/order_exchange/retreat";    //发起退货
    String SAVEPASS = "https://mall.example/Api/member/save_pass";//修改登录密码
    String SELLDELIVERY = "https://mall.example/h5/html/mcfh.html?order=";//卖出订单跳转代发货
    String SELLRETURNGOODS = "https://mall.example/h5/html/mdtk2.html?order=";//卖出订单退货跳转
    String SELLREFUNRETURNDGOODS = "https://mall.example/h5/html/mdtk.html?order=";//卖出订单退款跳转
    String SELLUNPAY = "https://mall.example/h5/html/mcfk.html?order=";//卖出订单未付款
    String SELLREFUNDGOODS = "https://mall.example/h5/html/mdtk1.html?order=";//卖出订单仅退款
    String BUYMDFH = "https://mall.example/h5/html/mdfh.html?order=";
    String BUYPAY = "https://mall.example/h5/html/mdth.html?order=";

    String COLLECTLIST = URLS + "Api/member_collect/goods";//收藏商品列表
    String COLLECTALL = URLS + "api/member_collect/collect_all";// 收藏所有商品
    String SEARCHOT = URLS + "api/search_log/hot";//  搜索引索
    String SEARCH = URLS + "api/search_log/into";//搜索商品
    String UPDATE=URLS+"Api/apply/update";// 更新信息


    /**
     * Constant.URLS is the same field as URLS; the qualifier changes nothing inside the interface.
     */
    String UPDATEPRICE = Constant.URLS + "api/order/express_price";

    String ORDER_STATUS = "order_status";             //订单状态
    String ORDERRETURN = "order_return";                  //退款退货

    String SETINFO = URLS + "Api/Member/set_info";

    String KEYWORDS = "keywords";                    //希望设置保存的key
    String TAKEGOODS = URLS + "Api/Order/take_goods";   //商品收货
    String SURESENDGOODS = URLS + "Api/Order/deliver";   //商品发货


    String TRANSCIOTN = URLS + "Api/order_messages/into";   //交易消息
    String SYSTEMMSG = URLS + "Api/Messages/into";   //系统消息

    String PUSHMESSAGE = URLS + "api/order/push_message";   //跨店推送

    /**
     * Base folder for video files; callers append the file name, since this path already ends in a
     * slash.
     */
    String PLAYVIDEOURL = URLS + "public/upload/video/";     //播放视频的url

    String PSWTYPE = "edit_psw_type";//修改密码跳转类型
    int EXITAPPTIME = 3000;

    /**
     * The string values do not always mirror the names: KEY_SHOW_TYPE is "show_type" and
     * KEY_IS_USER_INTRODUCTION is "key_is_introduction". Refer to the constants rather than
     * retyping the text.
     */
    String KEY_ORDER_INFO_BEAN = "key_order_info_bean";
    String KEY_ADDRESS_BEAN = "key_address_bean";
    String KEY_EXTRAS_TYPE = "key_extras_type";
    String KEY_SHOW_TYPE = "show_type";

    String KEY_IS_TYPE = "key_is_type";
    String KEY_IS_USER_NAME = "key_is_user_name";
    String KEY_IS_USER_INTRODUCTION = "key_is_introduction";


}
