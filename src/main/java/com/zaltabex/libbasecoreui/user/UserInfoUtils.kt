/*
 * A single shared accessor over MmkvUtils. Every property reads the store afresh, and userInfo
 * parses the saved JSON each time, so there is no in-memory copy to go stale. saveUserInfo writes
 * only the user JSON; the token is read under its own key, which this class never writes.
 */
package com.zaltabex.libbasecoreui.user

import com.blankj.utilcode.util.GsonUtils
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.libbasecoreui.utils.MmkvUtils

/** The signed-in user as the app's API last answered it. */
class UserInfoUtils private constructor() {

    val token: String
        get() = MmkvUtils.get(KEY_TOKEN, "")

    val userInfo: UserInfoEntity.UserInfoBean?
        get() = MmkvUtils.get<String?>(KEY_USER_INFO, null)?.let {
            GsonUtils.fromJson(it, UserInfoEntity.UserInfoBean::class.java)
        }

    val isVip: Boolean
        get() = userInfo?.vip_info?.is_vip == true

    fun saveUserInfo(userInfo: UserInfoEntity.UserInfoBean) {
        MmkvUtils.save(KEY_USER_INFO, GsonUtils.toJson(userInfo))
    }

    companion object {
        private const val KEY_TOKEN = "USER_TOKEN"
        private const val KEY_USER_INFO = "USER_INFO"
        private val instance = UserInfoUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
