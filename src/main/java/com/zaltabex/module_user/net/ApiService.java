/*
 * Declares the user module's Retrofit endpoints for sign-in and sign-up, verification codes, phone
 * binding, third-party accounts, membership goods, and payment pre-orders and status checks.
 * Retrofit builds the implementation, and each call returns an AndroidObservable of the decoded
 * entity. Relative paths such as "goods" are resolved against the base URL of the Retrofit
 * instance that creates this interface. Authentication is sent either as a single "token" header
 * or as a caller-built header map.
 */
package com.zaltabex.module_user.net;

import com.zaltabex.lib_net.observer.AndroidObservable;
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsData;
import com.zaltabex.libbasecoreui.data.entity.goods.SignStatusEntity;
import com.zaltabex.libbasecoreui.data.entity.goods.WeChatPayInfoEntity;
import com.zaltabex.libbasecoreui.data.entity.goods.ZfbPayInfoEntity;
import com.zaltabex.libbasecoreui.data.entity.goods.ZfbSubscribeVipEntity;
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity;
import com.zaltabex.module_user.constants.H5PayInfoEntity;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method declares the JSON Content-Type header except the visitor endpoints, which declare
 * multipart/form-data. With a RequestBody parameter, that body's own media type may also reach the
 * request.
 */
public interface ApiService {
    /**
     * Looks up the payment result for one order number. The path string must match the server
     * route character for character.
     */
    @GET("selectOrderStarus")
    @Headers("Content-Type: application/json")
    AndroidObservable<SignStatusEntity> checkOrderPayStatus(@Header("token") String token, @Query("order_no") String order_no);

    /**
     * Asks whether the signed-in user holds an active subscription on the given channel. It reuses
     * SignStatusEntity as the order check does.
     */
    @GET("pay/isSubscribe")
    @Headers("Content-Type: application/json")
    AndroidObservable<SignStatusEntity> checkSubscribeSignStatus(@Header("token") String token, @Query("channel") String channel);

    /**
     * Sends no auth header, so anything the server needs to identify the account must be inside
     * the JSON body.
     */
    @PATCH("users/resetPassword")
    @Headers("Content-Type: application/json")
    AndroidObservable<UserInfoEntity> resetPassword(
            @Body RequestBody body
    );

    /**
     * 校验手机号是否可用
     */
    @POST("users/accountExists")
    @Headers("Content-Type: application/json")
    AndroidObservable<Boolean> checkAccount(@Body RequestBody body);


    /**
     * The header map carries the auth headers. Only the inner UserInfoBean is decoded, not the
     * full UserInfoEntity.
     */
    @PATCH("users/activePhone")
    @Headers("Content-Type: application/json")
    AndroidObservable<UserInfoEntity.UserInfoBean> activePhone(
            @HeaderMap Map<String, String> map,
            @Body RequestBody body
    );

    /**
     * login and thirdLogin post to the same users/signIn route with the same signature. Only the
     * body sent by the caller tells the server which kind of sign-in it is.
     */
    @Headers("Content-Type: application/json")
    @POST("users/signIn")
    AndroidObservable<UserInfoEntity> login(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("users/signIn")
    AndroidObservable<UserInfoEntity> thirdLogin(@Body RequestBody body);

    /**
     * Binds a phone to an account created through third-party sign-in. The response is decoded
     * only as the VIP-info part of the user entity.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/bindPhone")
    AndroidObservable<UserInfoEntity.UserInfoBean.VipInfoBean> thirdBindPhone(
            @HeaderMap Map<String, String> map,
            @Body RequestBody body
    );

    /**
     * 发送短信验证码
     */
    @Headers("Content-Type: application/json")
    @POST("sendCode")
    AndroidObservable<String> getVerificationCode(@Body RequestBody body);

    /**
     * 注册用户
     */
    @Headers("Content-Type: application/json")
    @POST("users/signUp")
    AndroidObservable<UserInfoEntity> register(@Body RequestBody body);

    /**
     * 注销用户. The password goes in the form body, not the URL.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "users/{userid}", hasBody = true)
    AndroidObservable<String> deleteRegisterUser(
            @Path("userid") int iUserID,
            @Header("token") String token,
            @Query("phone") String account,
            @Field("password") String password,
            @Query("code") String code
    );

    /**
     * 获取会员商品信息
     */
    @GET("goods")
    @Headers("Content-Type: application/json")
    AndroidObservable<GoodsData> getGoodsList(
            @HeaderMap Map<String, String> map,
            @Query("channel") String channel,
            @Query("is_sub") int is_sub,
            @Query("page") int page,
            @Query("page_size") int pageSize,
            @Query("status") int status,
            @Query("is_hidden") int is_hidden
    );

    /**
     * 获取会员商品信息
     */
    @GET("goods-activity")
    @Headers("Content-Type: application/json")
    AndroidObservable<GoodsData> getSpecialGoodsList(
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * 游客绑定用户token
     */
    @GET("earn/getVisitorInfo")
    @Headers("Content-Type: multipart/form-data")
    AndroidObservable<ResponseBody> getVisitorBindUserToken(
            @HeaderMap Map<String, String> map
    );

    /**
     * 游客登录
     */
    @Headers("Content-Type: multipart/form-data")
    @POST("earn/SignIn")
    AndroidObservable<ResponseBody> visitorLogin(
            @Body RequestBody body
    );

    /**
     * 获取用户信息
     */
    @GET("users/getUserInfo")
    @Headers("Content-Type: application/json")
    AndroidObservable<UserInfoEntity.UserInfoBean> getUserInfo(
            @HeaderMap Map<String, String> map
    );

    /**
     * Removes the linked third-party account of the user identified solely by the token header. No
     * body or query is sent.
     */
    @DELETE("users/delThirdAccount")
    @Headers("Content-Type: application/json")
    AndroidObservable<String> unbindThirdAccount(
            @Header("token") String token
    );

    /**
     * getH5Order, getZfbOrder and getWechatOrder all post to pay/preOrder with identical
     * parameters. They differ only in the entity the response is decoded into, so the caller must
     * pick the method that matches the payment type requested in the body.
     */
    @POST("pay/preOrder")
    @Headers("Content-Type: application/json")
    AndroidObservable<H5PayInfoEntity> getH5Order(
            @HeaderMap Map<String, String> map,
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("pay/preOrder")
    AndroidObservable<ZfbPayInfoEntity> getZfbOrder(
            @HeaderMap Map<String, String> map,
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("pay/preOrder")
    AndroidObservable<WeChatPayInfoEntity> getWechatOrder(
            @HeaderMap Map<String, String> map,
            @Body RequestBody body
    );

    /**
     * Third-party sign-out passes the third-party type, account and token as URL query parameters
     * rather than in a body.
     */
    @DELETE("users/thirdSignOut")
    @Headers("Content-Type: application/json")
    AndroidObservable<String> logoutThirdAccount(
            @Header("token") String token,
            @Query("third_type") String third_type,
            @Query("account") String account,
            @Query("third_token") String third_token
    );

    /**
     * Creates a subscription pre-order rather than a one-off order, authenticated by the plain
     * token header.
     */
    @Headers("Content-Type: application/json")
    @POST("pay/preSubscribe")
    AndroidObservable<ZfbSubscribeVipEntity> preSubscribeOrder(
            @Header("token") String token,
            @Body RequestBody body
    );
}
