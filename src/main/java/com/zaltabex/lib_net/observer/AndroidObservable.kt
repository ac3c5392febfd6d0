/*
 * Adapts a Retrofit Call into a callback-style object. Factory tells Retrofit which body type to
 * parse for methods declared to return AndroidObservable<T>, and then wraps each Call. subscribe
 * enqueues the call and posts both outcomes onto the main looper.
 */
package com.zaltabex.lib_net.observer

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** One request of a Retrofit service; subscribe sends it and answers on the main thread. */
class AndroidObservable<T>(private val call: Call<T>) {
    private val main = Handler(Looper.getMainLooper())

    fun subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // A non-2xx status and an empty body both arrive as HttpException, so onSuccess
                // never gets null. The body is read on the network thread; only the callbacks run
                // on the main thread.
                main.post { if (response.isSuccessful && body != null) onSuccess(body) else onError(HttpException(response)) }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                main.post { onError(t) }
            }
        })
    }

    /** The call adapter that lets a service method return AndroidObservable<T>. */
    class Factory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try its other adapters for other return types.
            if (getRawType(returnType) != AndroidObservable::class.java) return null
            // For AndroidObservable<User>, bodyType is User, which the Gson converter then parses.
            val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, AndroidObservable<Any>> {
                override fun responseType() = bodyType

                override fun adapt(call: Call<Any>) = AndroidObservable(call)
            }
        }
    }
}
