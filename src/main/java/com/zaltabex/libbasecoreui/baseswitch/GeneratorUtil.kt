/*
 * Builds a random string from 62 letters and digits, one independent SecureRandom pick per
 * character. A length of 0 or less gives an empty string.
 */
package com.zaltabex.libbasecoreui.baseswitch

import java.security.SecureRandom

object GeneratorUtil {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /** A random text of letters and digits, such as the nonce of a request. */
    @JvmStatic
    fun randomSequence(length: Int): String =
        (1..length).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
}
