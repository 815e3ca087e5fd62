/*
 * Declares the app's server API as a Retrofit service interface: each method maps one POST
 * request, by a path relative to the base URL held in the interface's constants, to an RxJava 2
 * Observable of MyResponse. Callers obtain an implementation from Retrofit, call a method to get
 * the Observable, and the request is made through the RxJava 2 call adapter when that Observable
 * is subscribed. Request data comes in one of four forms: a raw OkHttp RequestBody written
 * unchanged, a bean that the configured converter serializes, a list of multipart parts for the
 * one upload method, or nothing at all for the parameterless methods. The type argument of
 * MyResponse tells the converter which class to parse the reply into, and methods returning raw
 * MyResponse bind no payload class.
 */
package com.telverio.yueh.network;

import com.telverio.yueh.bean.AddAddressRequest;
import com.telverio.yueh.bean.AddCartRequest;
import com.telverio.yueh.bean.AddCartsRequest;
import com.telverio.yueh.bean.CartOrderRequest;
import com.telverio.yueh.bean.CollectionCartRequest;
import com.telverio.yueh.bean.CollectionRequest;
import com.telverio.yueh.bean.ConfirmOrderRequest;
import com.telverio.yueh.bean.DeleteCartRequest;
import com.telverio.yueh.bean.EditPublishRequest;
import com.telverio.yueh.bean.EditUserInfoRequest;
import com.telverio.yueh.bean.GoodsListRequest;
import com.telverio.yueh.bean.MyShopInfoResquest;
import com.telverio.yueh.bean.PublishRequest;
import com.telverio.yueh.bean.ReturnGoodsRequest;
import com.telverio.yueh.bean.SendFeedeckRequest;
import com.telverio.yueh.response.AddressResponse;
import com.telverio.yueh.response.AlipayAuthResponse;
import com.telverio.yueh.response.AuthCompanyResponse;
import com.telverio.yueh.response.BankCardResponse;
import com.telverio.yueh.response.BankDefaultResponse;
import com.telverio.yueh.response.BuyInfoListResponse;
import com.telverio.yueh.response.BuyInfoTopResponse;
import com.telverio.yueh.response.ClassifyResponse;
import com.telverio.yueh.response.CollectionResponse;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.ConfirmOrderNewResponse;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.FeedeckResponse;
import com.telverio.yueh.response.FollowMessageResponse;
import com.telverio.yueh.response.GoodsCollectResponse;
import com.telverio.yueh.response.GoodsDetailsResponse;
import com.telverio.yueh.response.GoodsListResponse;
import com.telverio.yueh.response.GoodsTopClassifyResponse;
import com.telverio.yueh.response.HomeAdvanceResponse;
import com.telverio.yueh.response.HomeBannerResponse;
import com.telverio.yueh.response.HomeClassifyResponse;
import com.telverio.yueh.response.HomeGoodsResponse;
import com.telverio.yueh.response.HomeHotResponse;
import com.telverio.yueh.response.HomeHotTuijianResponse;
import com.telverio.yueh.response.LoginResponse;
import com.telverio.yueh.response.MyCollectionResponse;
import com.telverio.yueh.response.MyFansResponse;
import com.telverio.yueh.response.MyInfoResponse;
import com.telverio.yueh.response.MyPublishResponse;
import com.telverio.yueh.response.MyShopGoodsResponse;
import com.telverio.yueh.response.MyShopInfoResponse;
import com.telverio.yueh.response.MyShopResponse;
import com.telverio.yueh.response.MyTopInfoResponse;
import com.telverio.yueh.response.MyWalletResponse;
import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.response.OrderListResponse;
import com.telverio.yueh.response.PayResponse;
import com.telverio.yueh.response.ProAddressResponse;
import com.telverio.yueh.response.PublishAllClassifyResponse;
import com.telverio.yueh.response.PublishBrandResponse;
import com.telverio.yueh.response.PutForwardResponse;
import com.telverio.yueh.response.QueryShopResponse;
import com.telverio.yueh.response.RecordMoneyResponse;
import com.telverio.yueh.response.RegisterResponse;
import com.telverio.yueh.response.ReturnGoodsResponse;
import com.telverio.yueh.response.ScreenExpreResponse;
import com.telverio.yueh.response.ScreenPowerResponse;
import com.telverio.yueh.response.ScreenResponse;
import com.telverio.yueh.response.ScreenServiceResponse;
import com.telverio.yueh.response.ScreenTypeResponse;
import com.telverio.yueh.response.SearchResponse;
import com.telverio.yueh.response.SearchResultResponse;
import com.telverio.yueh.response.ShoppingCartResponse;
import com.telverio.yueh.response.SubmitOrderResponse;
import com.telverio.yueh.response.SystemMessageResponse;
import com.telverio.yueh.response.TransactionMessageResponse;
import com.telverio.yueh.response.UpdateApkResponse;
import com.telverio.yueh.response.UploadVideoReponse;
import com.telverio.yueh.response.UserAuthResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitService {

     /**
      * Fields of an interface are implicitly public, static and final, so this is a compile-time
      * constant every caller shares. It has to end in a slash, because Retrofit rejects a base URL
      * without one, and each relative path below is appended after it: api/member/address becomes
      * the base followed by api/member/address. A path written with a leading slash would instead
      * replace any path segments the base URL carried, so the paths here are kept without one.
      */
     String baseUrl = "https://api.example/";
    /**
     * Alias initialised from baseUrl; since both are final, the two names always hold the same
     * string and the host is edited in one place only.
     */
    String BASEURL = baseUrl;
    //基础
    //获取地址--------------------------------------------------------------------------------------------------
    @POST("api/member/address")
    Observable<MyResponse<List<AddressResponse>>> getAddrlist(@Body RequestBody body);

    //推送消息-------------------------------------------------------------------------------------
    @POST("api/order/push_message")
    Observable<MyResponse> pushMessage(@Body RequestBody body);

    //添加地址--------------------------------------------------------------------------------------------
    @POST("api/member/save_address")
    Observable<MyResponse> addAddress(@Body AddAddressRequest body);

    //设置默认地址--------------------------------------------------------------------------------------------
    @POST("api/member/set_address")
    Observable<MyResponse> setDefaultAddrlist(@Body RequestBody body);

    //删除地址--------------------------------------------------------------------------------------------
    @POST("api/member/del_address")
    Observable<MyResponse> delAddrlist(@Body RequestBody body);


    //获取发布所有分类-------------------------------------------------------------------------------
    @POST("api/classify/ios_classify")
    Observable<MyResponse<PublishAllClassifyResponse>> publishAllClassify();

    //登录注册---------------------------------------------------------------
    //登录-------------------------------------------------------------
    @POST("api/login/into")
    Observable<MyResponse<LoginResponse>> login(@Body RequestBody body);

    //发送短信----------------------------------
    @POST("api/sms/into")
    Observable<MyResponse<CommonCodeResponse>> sendSms(@Body RequestBody body);

    //微信登录
    @POST("api/login/wxlogin_ios")
    Observable<MyResponse<LoginResponse>> logincode(@Body RequestBody body);

    //注册------------------------------
    @POST("api/register/into")
    Observable<MyResponse<RegisterResponse>> register(@Body RequestBody body);


    //首页----------------------------------------------------------------------------------------
    //获取首页广告------------------------------------------------------------------------------
    @POST("api/advance/into")
    Observable<MyResponse<List<HomeBannerResponse>>> getHomeBanner(@Body RequestBody body);

    //获取上拉广告--------------------
    @POST("api/advance/advance")
    Observable<MyResponse<List<HomeAdvanceResponse>>> getHomeAdvance();

    //获取首页分类--------------------
    @POST("api/classify/into")
    Observable<MyResponse<List<HomeClassifyResponse>>> getHomeClassify();

    //获取热门推荐---------------------
    @POST("api/goods/commend_goods")
    Observable<MyResponse<List<HomeHotTuijianResponse>>> getHomeRecommandgoods();

    //获取热门礼品--------------
    @POST("api/goods/hot_goods")
    Observable<MyResponse<List<HomeHotResponse>>> getHomeHotgoods();

    //获取超值商品-----------------
    @POST("api/goods/list_goods")
    Observable<MyResponse<HomeGoodsResponse>> getHomeGoods(@Body RequestBody body);

    //分类-----------------------------------------------------------------------------------
    //获取推荐分类----------------------------------
    @POST("api/classify/classify")
    Observable<MyResponse<List<ClassifyResponse>>> getClassify();

    //获取二级分类----------------------------
    @POST("api/classify/classify_two")
    Observable<MyResponse<List<ClassifyResponse>>> getClassifyTwo(@Body RequestBody body);

    //获取分类信息顶部数据
    @POST("api/goods/goods_top")
    Observable<MyResponse<GoodsTopClassifyResponse>> getGoodsTopClassify(@Body RequestBody body);

    //获取分类信息更多数据
    @POST("api/goods/more")
    Observable<MyResponse<GoodsTopClassifyResponse>> getGoodsMoreClassify(@Body RequestBody body);

    //商品----------------------------------------------------------------------------------------------------
    //获取商品信息------------------------------------------------------------------------------------------
    @POST("api/goods/goods_list")
    Observable<MyResponse<GoodsListResponse>> getGoodsList(@Body GoodsListRequest body);

    //获取商品详情--------------------------------------------------------------------------------------
    @POST("api/goods/goods_detail")
    Observable<MyResponse<GoodsDetailsResponse>> getGoodsDetails(@Body RequestBody body);

    //获取筛选基础-----------------------------------------------------------------------------
    @POST("api/goods/get_choose")
    Observable<MyResponse<ScreenResponse>> getScreen(@Body RequestBody body);

    //计算运费----------------------------------------------------------------------------------
    @POST("api/order/express_price")
    Observable<MyResponse> editFreight(@Body RequestBody body);

    //修改价格--------------------------------------------------------------------------------
    @POST("api/order/update_price")
    Observable<MyResponse> editPrice(@Body RequestBody body);

    //获取筛选分类------------------------------------------------------------------------------------
    @POST("api/goods/get_type")
    Observable<MyResponse<ScreenTypeResponse>> getScreenType(@Body RequestBody body);

    //获取服务分类------------------------------------------------------------------------------------
    @POST("api/goods/get_service")
    Observable<MyResponse<ScreenServiceResponse>> getScreenService(@Body RequestBody body);

    //获取快递分类------------------------------------------------------------------------------
    @POST("api/goods/get_expre")
    Observable<MyResponse<ScreenExpreResponse>> getScreenExpre(@Body RequestBody body);

    //获取权力信息--------------------------------------------------
    @POST("api/goods/get_power")
    Observable<MyResponse<ScreenPowerResponse>> getScreenPower(@Body RequestBody body);

    //搜索-------------------------------------------------------------------------------------------------
    //获取搜索记录--------------------------------------------------------------------

    @POST("api/search_log/into")
    Observable<MyResponse<List<SearchResponse>>> getSearch(@Body RequestBody body);

    //获取热点----------------------------------------------------
    @POST("api/search_log/hot")
    Observable<MyResponse<List<SearchResponse>>> getSearchHot();

    //获取结果-----------------------------------------------------------------
    @POST("api/search/into")
    Observable<MyResponse<SearchResultResponse>> getSearchResult(@Body RequestBody body);

    //获取店铺------------------------------------------------------------
    @POST("api/search/search_shop_info")
    Observable<MyResponse<QueryShopResponse>> getSearchResultShop(@Body RequestBody body);

    /**
     * Posts a caller-built raw body to the search module's del_search path, which sits under
     * api/search rather than under the api/search_log paths used by getSearch and getSearchHot.
     * The return type is MyResponse with no type argument, so the converter binds no payload class
     * and a caller can read only what MyResponse itself declares, such as a status, not any
     * returned data.
     */
    @POST("api/search/del_search")
    Observable<MyResponse> deleteSearchLog(@Body RequestBody body);

    //留言-------------------------------------------------------------------------------------------------------
    //获取系统留言
    @POST("Api/Messages/into")
    Observable<MyResponse<SystemMessageResponse>> getSystemMessage(@Body RequestBody body);

    //获取交易留言
    @POST("Api/order_messages/into")
    Observable<MyResponse<TransactionMessageResponse>> getTransactionMessage(@Body RequestBody body);


    //反馈-----------------------------------------------------------------------------------------------------

    //获取反馈列表-----------------------------------------------------------------------
    @POST("Api/Feedback/form")
    Observable<MyResponse<List<FeedeckResponse>>> getFeedBackType();

    //发送反馈---------------------------------------------------------
    @POST("Api/Feedback/insert_feedback")
    Observable<MyResponse> sendFeedback(@Body SendFeedeckRequest body);


    //购物车---------------------------------------------------------------------------------------------------
    //获取购物车列表
    @POST("Api/Cart/into")
    Observable<MyResponse<List<ShoppingCartResponse>>> getShoppingCartList(@Body RequestBody body);

    //提交订单--------------------------------------------------------------
    @POST("api/cart/insert_order_app")
    Observable<MyResponse<ConfirmOrderResponse>> confirmOrder(@Body ConfirmOrderRequest body);

    //商城页面加入购物车
    @POST("api/cart/insert_cart")
    Observable<MyResponse> menuinsertShopCart(@Body CartOrderRequest body);

    //赠送规则列表
    @POST("api/cart/insert_order_app")
    Observable<MyResponse<ConfirmOrderNewResponse>> confirmOrderNew(@Body ConfirmOrderRequest body);

    //删除购物车
    @POST("api/cart/del_cart")
    Observable<MyResponse> deleteCart(@Body DeleteCartRequest body);

    //收藏店铺
    @POST("api/member_collect/collect_all")
    Observable<MyResponse<GoodsCollectResponse>> collectionCart(@Body CollectionCartRequest body);


    //支付-----------------------------------------------------------------------------------------------
    //支付宝获取auth_code-----------------------------------------------------------------------------
    @POST("index.php/Api/member_auth/alipay")
    Observable<MyResponse<AlipayAuthResponse>> zfbAuth(@Body RequestBody body);

    //提交支付订单---------------------------------------------------------
    @POST("Api/Payment/into")
    Observable<MyResponse<PayResponse>> payment(@Body RequestBody body);

    //检验支付密码--------------------------------------------------------
    @POST("Api/Member/exits_pass")
    Observable<MyResponse<CommonCodeResponse>> payPswExistence(@Body RequestBody body);

    //设置支付密码---------------------------------------------------------------
    @POST("Api/member/set_pay_pass")
    Observable<MyResponse> setPayPsw(@Body RequestBody body);

    //保存支付密码--------------------------------------------------------------
    @POST("Api/member/save_pass")
    Observable<MyResponse> savePayPsw(@Body RequestBody body);

    //提交支付密码
    @POST("Api/member/pay_pass")
    Observable<MyResponse<CommonCodeResponse>> matchPayPsw(@Body RequestBody body);


    //我的-----------------------------------------------------------------------------------------------
    //获取银行列表------------------------------------------------------------------------------------
    @POST("Api/member_card/into")
    Observable<MyResponse<BankCardResponse>> getBankCardList(@Body RequestBody body);

    //获取默认银行-----------------------------------------------------------------------------
    @POST("Api/member_card/get_default")
    Observable<MyResponse<BankDefaultResponse>> getBankDefault(@Body RequestBody body);


    //获取订单列表------------------------------------------------------------------------------
    @POST("Api/Order/expend")
    Observable<MyResponse<OrderListResponse>> getOrderListBuy(@Body RequestBody body);


    /**
     * Posts to Api/Order/income and parses the reply into OrderListResponse, the same class
     * getOrderListBuy uses for Api/Order/expend and getOrdeReturnGoods uses for refund_order. One
     * model therefore has to fit all three replies, and adding, renaming or retyping a field in it
     * changes how every one of these order lists is read. The body is a raw RequestBody, so the
     * caller fixes both its fields and its media type.
     */
    @POST("Api/Order/income")
    Observable<MyResponse<OrderListResponse>> getOrderListSale(@Body RequestBody body);

    /**
     * This path begins with lowercase api/Order while the two order list paths above begin with
     * Api/Order; Retrofit sends each string exactly as written, so the prefix reaches the server
     * in that case. The reply shares OrderListResponse with getOrderListBuy and getOrderListSale.
     */
    @POST("api/Order/refund_order")
    Observable<MyResponse<OrderListResponse>> getOrdeReturnGoods(@Body RequestBody body);


    //确认发货-------------------------------------------------------
    @POST("Api/Order/deliver")
    Observable<MyResponse> confirmSendGoods(@Body RequestBody body);

    //确认收货-----------------------------------------------------
    @POST("Api/Order/take_goods")
    Observable<MyResponse> confirmdeliver(@Body RequestBody body);

    //删除购买订单----------------------------------------------------------------
    @POST("Api/Order/del_expend")
    Observable<MyResponse> deleteExpand(@Body RequestBody body);

    //删除用户----------------------------------------------------------------
    @POST("api/member/del_member")
    Observable<MyResponse> deleteMember(@Body RequestBody body);

    //删除销售订单----------------------------------------------------------------
    @POST("Api/Order/del_income")
    Observable<MyResponse> deleteIncome(@Body RequestBody body);

    //取消订单----------------------------------------------------------------
    @POST("Api/Order/cancel")
    Observable<MyResponse> cancelOrder(@Body RequestBody body);

    //提交订单-----------------------------------------------------------------------------------
    @POST("Api/Order/submit")
    Observable<MyResponse<SubmitOrderResponse>> submitOrder(@Body RequestBody body);

    //获取物流公司列表-----------------------------------------------------------------------------
    @POST("Api/Order/express_company")
    Observable<MyResponse<List<OrderExpressResponse>>> getOrderExpress();

    //获取退货列表
    @POST("Api/order_exchange/change_cause")
    Observable<MyResponse<List<ReturnGoodsResponse>>> getReturnGoodsList();

    //提交退货申请
    @POST("Api/order_exchange/retreat")
    Observable<MyResponse> returnGoods(@Body ReturnGoodsRequest body);


    //关注-------------------------------------------------------------------------------------
    @POST("Api/Friend/into")
    Observable<MyResponse> attention(@Body RequestBody body);

    //获取关注&粉丝列表---------------------------------------------------------------------
    @POST("Api/Friend/my_attention")
    Observable<MyResponse<MyFansResponse>> getMyAttentionList(@Body RequestBody body);

    /**
     * Same path and same raw body type as getMyAttentionList just above; only the declared
     * response class differs. Retrofit keeps no link between the two methods, so a reply from
     * Api/Friend/my_attention is parsed as FollowMessageResponse here and as MyFansResponse there,
     * and both classes must keep matching that reply's JSON for either method to go on working.
     */
    @POST("Api/Friend/my_attention")
    Observable<MyResponse<FollowMessageResponse>> getFollowMessage(@Body RequestBody body);

    /**
     * Returns MyFansResponse, the class getMyAttentionList also uses, so replies from my_fans and
     * my_attention are read through one model and a change to that class affects both lists.
     */
    @POST("Api/Friend/my_fans")
    Observable<MyResponse<MyFansResponse>> getMyFansList(@Body RequestBody body);

    //用户信息-------------------------------------------------------------------------------------------------
    //获取用户信息
    @POST("api/Member/info")
    Observable<MyResponse<MyInfoResponse>> getMyInfos(@Body RequestBody body);

    //修改用户信息
    @POST("Api/Member/set_info")
    Observable<MyResponse> changUserInfo(@Body EditUserInfoRequest body);

    //提现-------------------
    @POST("Api/member_card/get_bankcard_status")
    Observable<MyResponse<PutForwardResponse>> getPutForwardList(@Body RequestBody body);


    //我的-------------------------------------------------------------------------------------------------------
    //获取我的顶部数据
    @POST("api/member/my_site")
    Observable<MyResponse<MyTopInfoResponse>> getMyInfo(@Body RequestBody body);

    //获取我的钱包----------------------------------------------------------------------
    @POST("Api/member_wallet/into")
    Observable<MyResponse<MyWalletResponse>> getMyWalletInfo(@Body RequestBody body);

    //获取我的钱包-收入页面----------------------------------------------------------------------
    @POST("Api/member_finance/record_money")
    Observable<MyResponse<List<RecordMoneyResponse>>> getRecordMoney(@Body RequestBody body);

    //获取我的收藏--------------------------------------------------------------------
    @POST("Api/member_collect/goods")
    Observable<MyResponse<MyCollectionResponse>> getMyCollectionList(@Body RequestBody body);

    //取消收藏商品
    @POST("api/member_collect/collect_all")
    Observable<MyResponse<CollectionResponse>> deleteCollection(@Body CollectionRequest body);

    //我的信息页面=====================================================================================================
    //获取认证信息个人
    @POST("Api/member_auth/get_personage")
    Observable<MyResponse<UserAuthResponse>> getUserAuth(@Body RequestBody body);

    //设置认证信息个人
    @POST("Api/member_auth/set_personage")
    Observable<MyResponse<UserAuthResponse>> setUserAuth(@Body RequestBody body);

    //获取认证信息公司
    @POST("Api/member_auth/get_company")
    Observable<MyResponse<AuthCompanyResponse>> getAuthCompany(@Body RequestBody body);

    //设置认证信息公司
    @POST("Api/member_auth/set_company")
    Observable<MyResponse<AuthCompanyResponse>> setAuthCompany(@Body RequestBody body);

    //获取我的店铺信息页面------------------------------------
    @POST("Api/Shop/get_shop")
    Observable<MyResponse<MyShopInfoResponse>> getMyShopInfo(@Body RequestBody body);


    //上传视频-----------------------------------------------------
    @Multipart
    @POST("api/goods/fileupload")
    Observable<MyResponse<UploadVideoReponse>> upload(@Part List<MultipartBody.Part> parts);
    //检查更新---------------------------------------------
    @POST("Api/apply/update")
    Observable<MyResponse<UpdateApkResponse>> updateApk(@Body RequestBody body);

    //首页-----------------------------------------------------------------------------------------------------
    //获取商家主页信息
    @POST("Api/Shop/get_shop")
    Observable<MyResponse<MyShopResponse>> getMyShopData(@Body RequestBody body);

    //修改店铺用户姓名
    @POST("api/shop/set_shop")
    Observable<MyResponse> setMyShopInfo(@Body MyShopInfoResquest shopInfoResquest);

    //获取店铺所有商品
    @POST("api/shop/shop_goods")
    Observable<MyResponse<MyShopGoodsResponse>> getMyShopGoodsList(@Body RequestBody body);


    //发布-----------------------------------------------------------------------------------------------

    //获取购买信息列表-------------------------------------------------------------------------------------
    @POST("api/goods/buy_list")
    Observable<MyResponse<BuyInfoListResponse>> getBuyInfoList(@Body RequestBody body);

    //现在购买滚动消息======================================================
    @POST("api/goods/buy_top")
    Observable<MyResponse<List<BuyInfoTopResponse>>> getBuyInfoTop(@Body RequestBody body);

    //发布获取品牌-------------------------------------------------------------------------------------------
    @POST("api/classify/brand")
    Observable<MyResponse<List<PublishBrandResponse>>> publishBrand(@Body RequestBody body);

    //获取地址省份
    @POST("api/goods/pro")
    Observable<MyResponse<List<ProAddressResponse>>> getPro();

    //获取地址城市
    @POST("api/goods/city")
    Observable<MyResponse<List<ProAddressResponse>>> getCity(@Body RequestBody body);

    //发布信息
    @POST("api/goods/insert_goods")
    Observable<MyResponse> insertGoods(@Body PublishRequest body);

    //编辑信息
    @POST("api/goods/insert_goods")
    Observable<MyResponse> editGoods(@Body EditPublishRequest body);

    //我的发布信息列表--------------------------------------------------------------------
    @POST("api/goods/my_goods")
    Observable<MyResponse<MyPublishResponse>> getMyPublish(@Body RequestBody body);

    //删除发布------------------------------------------------------------------
    @POST("api/goods/del_goods")
    Observable<MyResponse> deleteGoods(@Body RequestBody body);

    //加入购物车
    @POST("api/cart/insert_order_app")
    Observable<MyResponse> addShopCart(@Body AddCartsRequest body);

    //加入购物车
    @POST("api/cart/insert_cart")
    Observable<MyResponse> insertShopCart(@Body AddCartRequest body);

    //设置默认银行卡
    @POST("Api/member_card/set_default")
    Observable<MyResponse> setDefaultBankCard(@Body RequestBody body);

    /**
     * Declared identically to setDefaultBankCard: same path, same raw RequestBody parameter and
     * same raw MyResponse return, so both methods send the same request and receive the same
     * untyped wrapper, and either can be called. The two declarations are independent, so a change
     * to the path or types of one does not carry over to the other.
     */
    @POST("Api/member_card/set_default")
    Observable<MyResponse> defaultBankCard(@Body RequestBody body);

    //绑定银行卡
    @POST("Api/member_card/bind_card")
    Observable<MyResponse> bindBankCard(@Body RequestBody body);

    //删除银行卡
    @POST("Api/member_card/del_card")
    Observable<MyResponse> deleteBankCard(@Body RequestBody body);

    //提现
    @POST("Api/chan_pay/withdraw")
    Observable<MyResponse> draw(@Body RequestBody body);

    //找回密码
    @POST("Api/Register/retrieve")
    Observable<MyResponse> forgetPsw(@Body RequestBody body);

    //重新充值
    @POST("api/register/rechange")
    Observable<MyResponse> reCharge(@Body RequestBody body);
}
