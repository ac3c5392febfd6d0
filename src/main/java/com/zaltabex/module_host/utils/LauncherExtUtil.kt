/*
 * Wraps four callback-based requests from SwitchKeyUtils as cold Boolean flows, one per API
 * version. Each collection logs a start, calls the matching SwitchKeyUtils method with the shared
 * lazy request parameters, emits true from onSuccess or false from onFailed, and then stays open
 * until the collector cancels. The response string is dropped, so only success or failure reaches
 * the caller.
 */
package com.zaltabex.module_host.utils

import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.baseswitch.GeneratorUtil
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object LauncherExtUtil {
    /**
     * Read once, on first use by any flow, so every later request sends the same value. For
     * example, a first call at t=1000 and another an hour later both send 1000.
     */
    private val timestamp: Long by lazy {
        System.currentTimeMillis()
    }
    /**
     * Built once with length argument 32 and reused, like the timestamp, by all four requests and
     * every repeated collection.
     */
    private val nonce: String by lazy {
        GeneratorUtil.randomSequence(32)
    }
    private val appId: String by lazy {
        AppConfigInfo.APPLICATION_ID
    }
    private val channel: String by lazy {
        AppConfigInfo.CHANNEL
    }
    /**
     * The flow never closes itself after emitting. A collector must use something like first() or
     * cancel the flow, or collection suspends forever in awaitClose.
     */
    fun v4TopOnKeyFlow():Flow<Boolean> = callbackFlow{
        // Taken per collection, unlike the shared timestamp, so the logged elapsed time covers
        // only this request.
        val startTime = System.currentTimeMillis()
        LogUtils.d("v4TopOnKey请求开始")
        SwitchKeyUtils.getV4TopOnKey(timestamp,nonce,appId,object:
            BaseCallBackListener<String> {
            override fun onHandlerStart() {}

            override fun onSuccess(data: String) {
                LogUtils.d("v4TopOnKey请求结束  成功：true  耗时：${System.currentTimeMillis() - startTime}")
                trySend(true)
            }
            override fun onFailed(error: String) {
                LogUtils.d("v4TopOnKey请求结束  成功：false  耗时：${System.currentTimeMillis() - startTime}  $error")
                trySend(false)
            }
        })
        // callbackFlow requires awaitClose to keep the producer alive; without it the builder
        // throws. The block only logs and does not unregister the listener.
        awaitClose {
            LogUtils.d("v4TopOnKeyFlow: 获取v4TopOnKey流关闭")
        }
    }

    fun v4SwitchKeyFlow():Flow<Boolean> = callbackFlow{
        val startTime = System.currentTimeMillis()
        LogUtils.d("v4开关请求开始")
        // The qualifier is needed because inside callbackFlow a bare channel resolves to the
        // producer scope's send channel.
        SwitchKeyUtils.getV4SwitchKey(AppConfigInfo.VERSION_CODE,timestamp,nonce,appId,this@LauncherExtUtil.channel,
            object: BaseCallBackListener<String> {
                override fun onHandlerStart() {}

                override fun onSuccess(data: String) {
                    LogUtils.d("v4开关请求结束  成功：true  耗时：${System.currentTimeMillis() - startTime}")
                    trySend(true)
                }

                // Here error is nullable, so the log can print the text null.
                override fun onFailed(error: String?) {
                    LogUtils.d("v4开关请求结束  成功：false  耗时：${System.currentTimeMillis() - startTime}    $error")
                    trySend(false)
                }
            })
        awaitClose {
            LogUtils.d("v4SwitchKeyFlow: 获取v4开关流关闭")
        }
    }

    fun v3SwitchKeyFlow():Flow<Boolean> = callbackFlow{
        val startTime = System.currentTimeMillis()
        LogUtils.d("v3开关请求开始")
        SwitchKeyUtils.getV3SwitchKey(AppConfigInfo.VERSION_CODE,timestamp,nonce,appId,this@LauncherExtUtil.channel,object:
            BaseCallBackListener<String> {
            override fun onHandlerStart() {}

            override fun onSuccess(data: String) {
                LogUtils.d("v3开关请求结束  成功：true  耗时：${System.currentTimeMillis() - startTime}")
                trySend(true)
            }

            override fun onFailed(error: String) {
                LogUtils.d("v3开关请求结束  成功：false  耗时：${System.currentTimeMillis() - startTime}    $error")
                trySend(false)
            }
        })
        awaitClose {
            LogUtils.d("v3SwitchKeyFlow: 获取v3开关流关闭")
        }
    }

    fun v2SwitchKeyFlow():Flow<Boolean> = callbackFlow{
        val startTime = System.currentTimeMillis()
        LogUtils.d("v2开关请求开始")
        // Unlike the v3 and v4 switch requests, this call sends no version code.
        SwitchKeyUtils.getSwitchKey(timestamp,nonce,appId,this@LauncherExtUtil.channel,object:
            BaseCallBackListener<String> {
            override fun onHandlerStart() {}

            override fun onSuccess(data: String) {
                LogUtils.d("v2开关请求结束  成功：true  耗时：${System.currentTimeMillis() - startTime}")
                trySend(true)
            }

            override fun onFailed(error: String) {
                LogUtils.d("v2开关请求结束  成功：false  耗时：${System.currentTimeMillis() - startTime}    $error")
                trySend(false)
            }
        })
        awaitClose {
            LogUtils.d("v2SwitchKeyFlow: 获取v2开关流关闭")
        }
    }
}
