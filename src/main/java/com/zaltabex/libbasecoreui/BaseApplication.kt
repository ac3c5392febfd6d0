/*
 * Base Application that subclasses complete with their night mode, debug flag, host and channel.
 * onCreate stores the instance for the static getter and applies the night mode. It then starts
 * the consent-free SDKs and, when the stored consent flag is true, the third-party ones.
 * initThirdSdk does nothing unless overridden.
 */
package com.zaltabex.libbasecoreui

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.zaltabex.libbasecoreui.constants.ConfigConstants
import com.zaltabex.libbasecoreui.utils.MmkvUtils

/**
 * The app's base: the SDKs that need no consent start at once, the third-party ones only once the
 * privacy dialog has been agreed to (here on later starts, from the dialog on the first one).
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // getApplication throws until this line has run, because the field is lateinit.
        application = this
        AppCompatDelegate.setDefaultNightMode(getDayNightMode())
        // This runs before the consent read below because MmkvUtils reaches its store through
        // Utils.getApp, which the Utils.init call inside sets up.
        initNormalSdk()
        if (MmkvUtils.get(ConfigConstants.MMKVKEY.privacyDialogIsShow.name, false)) {
            initThirdSdk()
        }
    }

    open fun initNormalSdk() {
        Utils.init(this)
        if (appIsDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    open fun initThirdSdk() {}

    abstract fun getDayNightMode(): Int

    abstract fun appIsDebug(): Boolean

    abstract fun getHttpHost(): String

    abstract fun getChannel(): String

    companion object {
        private lateinit var application: BaseApplication

        @JvmStatic
        fun getApplication(): BaseApplication = application
    }
}
