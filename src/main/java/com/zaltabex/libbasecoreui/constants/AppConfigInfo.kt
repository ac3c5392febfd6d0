/*
 * Mutable global fields that start empty, false or 0; @JvmField exposes each one as a plain static
 * field to Java. BaseActivity's update check sends APPLICATION_ID and CHANNEL and compares the
 * answer with VERSION_CODE.
 */
package com.zaltabex.libbasecoreui.constants

/**
 * The build's constants, copied in by the application at start. BASE_RELEASE_URL is the app's API:
 * every request of the switches, the update check and the user module goes there.
 */
object AppConfigInfo {
    @JvmField var APPLICATION_ID = ""
    @JvmField var APP_COMPANY = ""
    @JvmField var APP_DEBUG = false
    @JvmField var APP_NAME = ""
    @JvmField var CHANNEL = ""
    @JvmField var VERSION_CODE = 0
    @JvmField var ALI_LOGIN_KEY = ""
    @JvmField var WECHAT_APP_ID = ""
    @JvmField var WECHAT_APP_SECRET = ""
    @JvmField var BASE_DEBUG_URL = ""
    @JvmField var BASE_RELEASE_URL = ""
    @JvmField var HTTP_HOST = ""
    @JvmField var isShowBuyAgreement = false
    @JvmField var isShowSubscribeAgreement = false
    @JvmField var SUBSCRIBE_AGREEMENT_URL = ""
    @JvmField var PRIVACY_URL = ""
    @JvmField var BUGLY_APPID = ""
}
