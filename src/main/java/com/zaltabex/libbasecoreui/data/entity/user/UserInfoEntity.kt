/*
 * Shapes the user answer for Gson; a null vip_info reads as not vip in UserInfoUtils.
 */
package com.zaltabex.libbasecoreui.data.entity.user

/** The user of the app's API; getUserInfo answers its UserInfoBean. */
class UserInfoEntity {
    data class UserInfoBean(
        val id: Int = 0,
        val token: String = "",
        val vip_info: VipInfoBean? = null,
    ) {
        data class VipInfoBean(val is_vip: Boolean = false)
    }
}
