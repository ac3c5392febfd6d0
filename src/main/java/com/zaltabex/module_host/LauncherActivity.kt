/*
 * Runs the app's startup screen: it asks for privacy consent, loads remote switch configs, sets up
 * ad SDKs through either the V4 or the V3 path, and ends by opening MainActivity. Control moves
 * from onCreate to showDialog, then to getSwitchKey. That method starts the V4 setup (initAdSdkV4)
 * or the V3 setup (initAdSdkV3), whose completion callbacks call loadAd, and loadAd ends in
 * goMain. The binding created in onCreate is shared with loadAd, which places the splash ad in its
 * container.
 */
package com.zaltabex.module_host

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV4Helper
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.ConfigConstants
import com.zaltabex.libbasecoreui.data.adv4.AdV4Type
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.utils.PrivacyDialogBuilder
import com.zaltabex.libbasecoreui.utils.PrivacyDialogConfig
import com.zaltabex.module_home.ui.activity.MainActivity
import com.zaltabex.module_host.databinding.ActivityLauncherBinding
import com.zaltabex.module_host.utils.LauncherExtUtil
import com.sy.lib_base_ad.AdConfig
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.AdSwitchManger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch

class LauncherActivity : AppCompatActivity(){
    /**
     * Set in onCreate and cleared in onDestroy; loadAd reads it with !!, so it is only valid
     * between those two calls.
     */
    private var binding: ActivityLauncherBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If another task root already exists, such as when the launcher is started again over a
        // running task, this copy closes before any dialog or config load.
        if (!isTaskRoot) {
            finish() // 终止重复实例
            return
        }
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // 设置 StatusBar 颜色
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")
        showDialog()
    }
    private fun showDialog() {
        // A missing key reads as false, so the consent dialog shows unless the stored flag is
        // true.
        val show = MmkvUtils.get<Boolean>(ConfigConstants.MMKVKEY.privacyDialogIsShow.name, false)
        if (!show) {
            val dialog = PrivacyDialogBuilder.create(this)
                .setDialogStyle(PrivacyDialogConfig.DIALOG_STYLE_WHITE_1) // 设置弹窗样式
                .setCancelName("拒绝并退出") // 设置取消按钮名称
                .setConfirmName("阅读并同意") // 设置确认按钮名称
                .setDialogTitle("温馨提示") // 设置弹窗标题
                .setReplayCompanyName(AppConfigInfo.APP_COMPANY) // 设置隐私政策中的公司名
                .setReplayAppName(AppConfigInfo.APP_NAME) // 设置隐私政策中的APP名
                .setCustomJump(false)
                .setPrivacyDialogListener(object : PrivacyDialogConfig.PrivacyDialogListener {
                    override fun clickAgreementText() {
                    }

                    override fun clickPrivacyText() {
                    }

                    // Refusing closes the screen without starting any SDK or config load.
                    override fun cancel() {
                        finish()
                    }

                    // On this path the third-party SDKs start before the switch configs are
                    // fetched.
                    override fun confirm() {
                        //初始化第三方SDK
                        BaseApplication.getApplication().initThirdSdk()
                        getSwitchKey()
                    }
                }).build()
            // Not cancelable, so back or an outside tap cannot dismiss it; the user must agree or
            // refuse.
            dialog.setCancelable(false)
            dialog.show()
        } else {
            getSwitchKey()
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * Reached from the splash callback, from a false V3 result, and when the global ad switch is
     * off; finish keeps back from returning here.
     */
    fun goMain() {
        JumpActivityUtils.goNormalActivity(this@LauncherActivity, MainActivity::class.java)
        finish()
    }

    fun loadAd() {
        LogUtils.d("loadAd: 调用开屏加载广告")
        lifecycleScope.launch {
            // When the global switch is off, no splash is shown and the app goes straight to main.
            if (SwitchKeyV3Helper.getAdSwitch()) {//广告总开关
                AdShowHelper.showSplashAd(
                    adShowType = SwitchKeyV4Helper.getAdSwitch(),
                    activity = this@LauncherActivity,
                    adContainerView = binding!!.splashAdContainer,
                    jumpNextActivityFun = {
                        goMain()
                    },
                )
            } else {
                goMain()
            }
        }
    }

    /**
     * 获取网络开关配置
     */
    fun getSwitchKey() {
        initTestData()
        // Both child coroutines run at the same time in lifecycleScope and are cancelled when the
        // activity is destroyed; the V2 flow is collected only for its side effects.
        lifecycleScope.launch {
            launch {
                LauncherExtUtil.v2SwitchKeyFlow().collect()
            }

            launch {//处理广告V4，如果V4检测到自己可用则使用V4，并且不执行V3逻辑
                // combine waits for a first value from both V4 flows, then reruns this block each
                // time either one emits.
                LauncherExtUtil.v4SwitchKeyFlow().combine(LauncherExtUtil.v4TopOnKeyFlow()) { configSuccess, topOnSuccess ->
                    var v3 = true
                    val adTypeConfigs = SwitchKeyV4Helper.getCalculateAdTypeConfigs()
                    // V4 wins only if its config loaded and includes the open-screen type; for
                    // example, types [open-screen, banner] set v3 to false and start both configs,
                    // while a list without open-screen keeps v3 true.
                    if (configSuccess && adTypeConfigs.isNotEmpty() && adTypeConfigs.any { AdV4Type.getAdOpenScreenIdType() == it.type }) {//如果能获取到打开的开屏ID
                        v3 = false
                        LogUtils.d("v4广告id初始化成功~")
                        adTypeConfigs.onEach {
                            LogUtils.d("初始化广告: ${it.type}", it.toString())
                            initAdSdkV4(it)
                        }
                    }
                    v3
                }.filter { it }.flatMapConcat {
                    LauncherExtUtil.v3SwitchKeyFlow()
                }.collect {
                    LogUtils.d("getSwitchKey: 开始处理V3逻辑 $it")
                    // A true V3 result starts the V3 ads; false skips ads and goes to main.
                    if (it) {
                        initAdSdkV3()
                    } else {
                        goMain()
                    }
                }
            }
        }
    }

    /**
     * 初始化广告v3版本
     *
     */
    fun initAdSdkV3() {
        // Fills the ad ids from V3 switch values before passing them to the ad manager.
        val adConfig = AdConfig()
        adConfig.adAppId = SwitchKeyV3Helper.getAdAppIdV3()
        adConfig.splashId = SwitchKeyV3Helper.getSplashIdV3()
        adConfig.interactionId = SwitchKeyV3Helper.getInsertHalfIdV3()
        adConfig.bannerId = SwitchKeyV3Helper.getBannerIdV3()
        adConfig.fullScreenVideoId = SwitchKeyV3Helper.getFullScreenVideoIdV3()
        adConfig.rewardVideoId = SwitchKeyV3Helper.getRewardIdV3()
        adConfig.informationFlowId = SwitchKeyV3Helper.getInfoFlowIdV3()
        adConfig.adAppKey = SwitchKeyV3Helper.getLocalToponAppkey()
        // An ad type of 1 sets csjUseMediation to true; any other value sets it to false.
        initCsjSplashData(adConfig, SwitchKeyV3Helper.getAdType() == 1)
        initTopOnData()
        // Its completion callback starts the splash through loadAd.
        AdSwitchManger.initAdSdkV3(
            application,
            AppConfigInfo.APP_DEBUG,
            SwitchKeyV3Helper.getAdType(),
            adConfig,
            SwitchKeyV3Helper.getV3ModeConfig()
        ) {
            //初始化完成后拉取开屏
            loadAd()
        }
    }

    /**
     * 初始化广告v4版本
     */
    fun initAdSdkV4(adTypeConfig: AdTypeConfig) {
        val adConfig = AdConfig()
        adConfig.adAppId = adTypeConfig.appId
        adConfig.splashId = adTypeConfig.openScreenId
        adConfig.interactionId = adTypeConfig.newInsertHalfScreenId
        adConfig.bannerId = adTypeConfig.bannerId
        adConfig.fullScreenVideoId = adTypeConfig.newInsertFullScreenId
        adConfig.rewardVideoId = adTypeConfig.incentiveVideoId
        adConfig.informationFlowId = adTypeConfig.imformationID
        // The app key comes from the V4 helper, while every other id comes from this config entry.
        adConfig.adAppKey = SwitchKeyV4Helper.getLocalToponAppkey()
        initCsjSplashData(adConfig, adTypeConfig.type == 1)
        initTopOnData()
        AdSwitchManger.initAdSdkV4Ad(
            application, AppConfigInfo.APP_DEBUG, adTypeConfig.type, adConfig,
            SwitchKeyV4Helper.getAdModeConfig()
        ) {
            //开屏广告配置初始化完成后拉取开屏
            if (adTypeConfig.type == AdV4Type.getAdOpenScreenIdType()) {
                loadAd()
            }
        }
    }

    private fun initCsjSplashData(
        adConfig: AdConfig,
        isCsjMediation: Boolean
    ) {
        adConfig.csjUseMediation = isCsjMediation
    }

    private fun initTopOnData() {
    }

    private fun initTestData() {
    }

    /**
     * Does not call super, so back presses are ignored while this screen is open.
     */
    override fun onBackPressed() {
    }
}
