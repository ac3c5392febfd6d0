/*
 * Sets up the TopOn ad SDK and holds the shared state and helpers that the ad code uses.
 * initTopOnSdk copies the config and the debug flags into top-level properties and sets the SDK's
 * logging, channel and personalization. It starts the SDK only when both app id and app key are
 * non-empty, records the result in atSdkInit, and in debug registers this device as a test device.
 * checkSDKInit later lets ad loads go ahead only if initTopOnSdk has run successfully. The log and
 * toast helpers are switched on by buildDebug and testToast.
 */
package com.sy.lib_topon_ad

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.webkit.WebView

import com.anythink.core.api.ATDebuggerConfig
import com.anythink.core.api.ATSDK
import com.anythink.network.toutiao.TTATInitManager
import com.blankj.utilcode.util.ToastUtils
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.TopOnNetworkPlatform
import com.sy.lib_base_ad.getAndroidID

import kotlin.enums.EnumEntries

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import org.json.JSONObject

const val TAG = "lib_top-on_ad"

/**
 * Stays null until initTopOnSdk sets it, and checkSDKInit rejects every load while it is null.
 */
var adConfig: AdConfig? = null
    private set

//是否初始化SDK成功
var atSdkInit = false
    private set

//输出log和toast
var buildDebug = true
    private set
/**
 * Defaults to false, so toast() shows nothing until initTopOnSdk turns it on, while log() already
 * writes because buildDebug defaults to true.
 */
var testToast = false
    private set

/**
 * Multiplies by the system density and truncates toward zero, e.g. 10 dp at 440 dpi gives 10 ×
 * 2.75 = 27.5, returned as 27.
 */
fun Int.getDp(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics // px值 = dp值 * (dpi / 160)
    ).toInt()
}

fun Double.getDp(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics // px值 = dp值 * (dpi / 160)
    ).toInt()
}

fun Float.getDp(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics // px值 = dp值 * (dpi / 160)
    ).toInt()
}

//适配较新版本的webview
@SuppressLint("ObsoleteSdkInt")
private fun Application.adaptWebview() {
    // From API 28 each secondary process gets its own WebView data directory suffix, while the
    // main process, whose name equals packageName, keeps the default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val processName = Application.getProcessName()
        if (packageName != processName) {
            WebView.setDataDirectorySuffix(processName)
        }
    }
}

//测试环境使用的广告平台，默认随机选取一个
var topOnNetworkPlatformLists: EnumEntries<TopOnNetworkPlatform> = TopOnNetworkPlatform.entries
/**
 * Picked once when these top-level properties are first initialized, so each process start may use
 * a different platform; setDebuggerConfig passes its platformKey.
 */
var topOnNetworkPlatform: TopOnNetworkPlatform = topOnNetworkPlatformLists.random()

fun Application.initTopOnSdk(
    adConfig: AdConfig,
    buildDebug: Boolean,
    testToast: Boolean,
    initSdkState: ((Boolean) -> Unit)? = null
) { //在application中全局初始化
    adaptWebview() //适配较新版本的webview

    // Qualified names are required because the parameters shadow the top-level properties of the
    // same names.
    com.sy.lib_topon_ad.adConfig = adConfig
    com.sy.lib_topon_ad.buildDebug = buildDebug
    com.sy.lib_topon_ad.testToast = testToast

    //TopOn SDK 功能开关以及日志输出
    ATSDK.setNetworkLogDebug(buildDebug)
    if (buildDebug) {
        ATSDK.integrationChecking(applicationContext)
    }

    if (adConfig.channelName.isNotEmpty()) {
        //渠道
        ATSDK.setChannel(adConfig.channelName)
    }
    //广告个性化推荐
    setPersonalizedAdStatus(adConfig)

    TAG.log("initTopOnSdk: 广告参数：$adConfig  buildDebug:$buildDebug")
    //Application里初始化sdk
    if (adConfig.adAppId.isEmpty() || adConfig.adAppKey.isEmpty()) {
        TAG.log("adAppId、adAppKey不能为空，请检查AdConfig")
        "SDK初始化失败，adAppId、adAppKey不能为空".toast()
        atSdkInit = false
        initSdkState?.invoke(atSdkInit)
    } else {
        // Direct download for the Toutiao network is switched off before ATSDK.init runs.
        TTATInitManager.getInstance().setIsOpenDirectDownload(false)
        ATSDK.init(this, adConfig.adAppId, adConfig.adAppKey)
        // Set to true as soon as the init call returns, without waiting for any SDK callback.
        atSdkInit = true
        "SDK初始化成功".toast()
        initSdkState?.invoke(atSdkInit)
        // Runs only on the success branch and after initSdkState has been called.
        setDebuggerConfig()
    }
}

/**
 * 设置是否开启个性化推荐
 */
private fun setPersonalizedAdStatus(adConfig: AdConfig) {
    //1是开启，2代表关闭
    val personalizedAdStatus = if (adConfig.personalizedAdStatus) 1 else 2
    TAG.log("setPersonalizedAdStatus: 开启个性化推荐：$personalizedAdStatus")
    ATSDK.setPersonalizedAdStatus(personalizedAdStatus)
}

var deviceAndroidId = ""
    private set

/**
 * 设置测试设备
 */
fun Application.setDebuggerConfig() {
    if (buildDebug) {
        //获取AndroidId
        deviceAndroidId = getAndroidID()
        // If no Android ID is available, no test device is registered.
        if (deviceAndroidId.isNotEmpty()) {
            val versionName = ATSDK.getSDKVersionName()
            TAG.log("setDebuggerConfig: 测试环境===>广告平台[${topOnNetworkPlatform}] $versionName")
            //设置Android id/广告标识符
            ATSDK.setDebuggerConfig(
                this, deviceAndroidId,
                ATDebuggerConfig.Builder(topOnNetworkPlatform.platformKey)
                    .build()
            )
        }
    }
}

/**
 * 获取测试设备id
 */
private fun Application.findAndroidID(): Flow<String> = callbackFlow {
    // The callback is turned into a flow that emits one Android ID and then closes; getString
    // throws if the JSON has no "AndroidID" key.
    ATSDK.testModeDeviceInfo(applicationContext) { deviceInfo: String ->
        val jsonObject = JSONObject(deviceInfo)
        val androidID = jsonObject.getString("AndroidID")
        trySend(androidID)
        close()
    }
    awaitClose { //awaitClose块中的运行意味着流已经“关闭”，不要在这里执行耗时的代码，比如网络请求
        //这里用于注销监听器等资源释放
    }
}

/**
 * 检查SDK是否初始化，并且配置是否标准。
 */
fun String.checkSDKInit(adListener: IAdListener?): Boolean {
    // The receiver is the ad type name shown in the messages; both onAdLoadError overloads are
    // called, so a listener gets two error calls per failure.
    return if (!atSdkInit) {
        TAG.log("checkSDKInit: 广告SDK未初始化，不加载${this}广告")
        "SDK未初始化，不加载${this}".toast()
        adListener?.onAdLoadError("广告SDK未初始化，不加载${this}广告")
        adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "广告SDK未初始化，不加载${this}广告")
        false
    } else if (adConfig == null) {
        TAG.log("checkSDKInit: 广告参数为空，不加载${this}广告，请检查AdConfig")
        "SDK${this} ID为空".toast()
        adListener?.onAdLoadError("广告参数为空，不加载${this}广告，请检查AdConfig")
        adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "广告参数为空，不加载${this}广告，请检查AdConfig")
        false
    } else {
        //SDK初始化成功，标准无问题
        true
    }
}

/**
 * 封装Log输出
 */
fun String.log(message: String) {
    // Does nothing when buildDebug is false.
    if (buildDebug) {
        Log.d(this, message)
    }
}

/**
 * 封装toast输出
 */
fun String.toast() {
    // The receiver string itself is the toast text.
    if (testToast) {
        ToastUtils.showShort(this)
    }
}
