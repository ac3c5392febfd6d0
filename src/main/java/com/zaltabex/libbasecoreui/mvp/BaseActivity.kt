/*
 * Base activity whose update check goes through SwitchKeyUtils.request with no store key, so the
 * version answer is never cached. The listener's callbacks arrive on a network thread, which is
 * why the dialog goes through runOnUiThread.
 */
package com.zaltabex.libbasecoreui.mvp

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonParser
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener

open class BaseActivity : AppCompatActivity() {

    /**
     * Asks the app's API for its newest version and tells the user of it only when it is newer
     * than this build.
     */
    fun checkAppUpdate() {
        // The query carries the application id and the channel: version?app_id=…&channel=….
        SwitchKeyUtils.request("version", mapOf("app_id" to AppConfigInfo.APPLICATION_ID, "channel" to AppConfigInfo.CHANNEL), null,
            object : BaseCallBackListener<String> {
                override fun onHandlerStart() {}

                override fun onSuccess(data: String) {
                    val version = JsonParser.parseString(data).asJsonObject
                    // Only a strictly higher versionCode shows the dialog. With VERSION_CODE 12,
                    // an answer of 13 shows it and an answer of 12 does not.
                    if (version.get("versionCode").asInt > AppConfigInfo.VERSION_CODE) {
                        runOnUiThread {
                            // The answer may arrive after the user has left this screen, so a
                            // finishing activity shows nothing.
                            if (!isFinishing) AlertDialog.Builder(this@BaseActivity)
                                .setTitle("发现新版本 ${version.get("versionName").asString}")
                                .setMessage(version.get("content")?.asString)
                                .setPositiveButton("知道了", null)
                                .show()
                        }
                    }
                }

                override fun onFailed(error: String) {
                    // Failures are only logged, and the user is not told.
                    LogUtils.d("checkAppUpdate: $error")
                }
            })
    }
}
