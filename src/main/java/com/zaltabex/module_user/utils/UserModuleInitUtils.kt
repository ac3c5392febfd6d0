/*
 * Registers this module's IUserModuleProvider with the shared ProviderManager. After that, any
 * module can call updateUserInfoByToken, which fetches the user for the stored token and saves the
 * answer through UserInfoUtils.
 */
package com.zaltabex.module_user.utils

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.lib_net.RetrofitManager
import com.zaltabex.lib_provider.IUserModuleProvider
import com.zaltabex.lib_provider.ProviderManager
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.net.ApiService

object UserModuleInitUtils {
    /** Hands the user module's provider in, so other modules can refresh the user. */
    @JvmStatic
    fun init(application: Application) {
        ProviderManager.getInstance().userModuleProvider = UserModuleProvider
    }

    private object UserModuleProvider : IUserModuleProvider {
        override fun updateUserInfoByToken() {
            val userInfo = UserInfoUtils.getInstance()
            // A new service is created on every call, against the release base URL. On success the
            // fetched user is saved; on an error the error is only logged and the stored user
            // stays as it was.
            RetrofitManager.create(AppConfigInfo.BASE_RELEASE_URL, ApiService::class.java)
                .getUserInfo(mapOf("token" to userInfo.token))
                .subscribe({ userInfo.saveUserInfo(it) }, { LogUtils.e("updateUserInfoByToken", it) })
        }
    }
}
