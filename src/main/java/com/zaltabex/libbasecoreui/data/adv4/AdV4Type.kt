/*
 * Names the type numbers of the v4 ad configurations; only open-screen is named.
 */
package com.zaltabex.libbasecoreui.data.adv4

object AdV4Type {
    /** The type of the open-screen (splash) configuration of the v4 switch. */
    @JvmStatic
    fun getAdOpenScreenIdType(): Int = 1
}
