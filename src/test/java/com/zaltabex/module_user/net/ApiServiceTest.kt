/*
 * Calls the user ApiService, built by RetrofitManager, against the local API server and checks
 * both what each request sends and how answers arrive. Results come on other threads, so the
 * subscribe callbacks write to local vars that idleUntil polls.
 */
package com.zaltabex.module_user.net

import com.zaltabex.lib_net.RetrofitManager
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.LocalApiServer
import testsupport.idleUntil
import testsupport.server

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    @Test
    fun getUserInfoAnswersTheUserOrTheHttpError() {
        val server = server()
        // Retrofit requires a base URL that ends in a slash, and ApiService's paths resolve under
        // it.
        val api = RetrofitManager.create(LocalApiServer.URL + "api/v1/", ApiService::class.java)
        var user: UserInfoEntity.UserInfoBean? = null
        var error: Throwable? = null

        api.getUserInfo(mapOf("token" to "token-2")).subscribe({ user = it }, { error = it })
        assertEquals(1001, idleUntil { user }.id)
        assertFalse(user!!.vip_info!!.is_vip)
        assertEquals("token-2", server.tokens["api/v1/users/getUserInfo"])

        // A 401 reaches the error callback as Retrofit's HttpException, not as a user.
        server.answer("api/v1/users/getUserInfo", """{"msg": "bad token"}""", 401)
        api.getUserInfo(mapOf("token" to "bad")).subscribe({ user = it }, { error = it })
        assertEquals(401, (idleUntil { error } as HttpException).code())
    }

    @Test
    fun deletingTheAccountSendsThePasswordInTheBodyNotTheUrl() {
        val server = server()
        val api = RetrofitManager.create(LocalApiServer.URL + "api/v1/", ApiService::class.java)
        server.answer("api/v1/users/1001", "\"ok\"")
        var answer: String? = null

        api.deleteRegisterUser(1001, "token-2", "13800000000", "secret-1", "123456").subscribe({ answer = it }, {})
        assertEquals("ok", idleUntil { answer })
        // single() also proves that just one request was made; phone and code travel in the query,
        // the password only in the body.
        assertEquals("api/v1/users/1001?phone=13800000000&code=123456", server.requests.single())
        assertEquals("password=secret-1", server.bodies["api/v1/users/1001"])
    }
}
