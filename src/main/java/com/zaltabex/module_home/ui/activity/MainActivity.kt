/*
 * The main activity screen makes the status bar transparent, registers one lifecycle observer and
 * hands its UI to Compose. On creation, the observer refreshes user info when paying is enabled,
 * preloads ads, shows the splash-eye ad and checks for updates. On every resume it tries an
 * interstitial ad.
 */
package com.zaltabex.module_home.ui.activity

import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaltabex.lib_provider.ProviderManager
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.module_home.ui.pages.MainScreen
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.AdSwitchManger
import android.os.Bundle

class MainActivity : BaseActivity() {

    // 广告相关
    private val NewInteractionAdTag = "NewInteractionAdTag"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "#00000000" is ARGB with zero alpha, so the colour is fully transparent.
        MyStatusBarUtils.setStatusBarWhite(this, "#00000000")

        // 监听生命周期
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                // The observer is added while the activity is still being created, so the
                // lifecycle registry later delivers ON_CREATE to it once. This block therefore
                // runs one time per activity instance.
                Lifecycle.Event.ON_CREATE -> {
                    // 更新用户信息
                    if (SwitchKeyUtils.getPayStatus() && ProviderManager.getInstance().userModuleProvider != null) {
                        // Both the pay status and the non-null provider are checked first, so this
                        // call only runs when both hold.
                        ProviderManager.getInstance().userModuleProvider.updateUserInfoByToken()
                    }
                    // 预加载广告
                    AdSwitchManger.preloadAds(this)
                    // 展示 SplashEye 广告
                    AdSwitchManger.showSplashEye(this)
                    // 检查App更新
                    checkAppUpdate()
                }

                // This runs on each return to the foreground, not just the first one. VIP state
                // and the ad switch are re-read every time.
                Lifecycle.Event.ON_RESUME -> {
                    // 插屏广告展示
                    val vip = UserInfoUtils.getInstance().isVip
                    val adSwitch = SwitchKeyV3Helper.getAdSwitch()
                    // Inside the lambda, this is the activity, not the observer.
                    AdShowHelper.showInsertAd(vip, adSwitch, this, NewInteractionAdTag, null)
                }

                else -> {}
            }
        })

        // ✅ 使用 Compose 设置内容
        setContent {
            // MaterialTheme supplies the default Material 3 colours and typography to MainScreen.
            MaterialTheme {
                MainScreen()
            }
        }
    }
}
