/*
 * Stand-in for the video module com.ijianji.module_play_video, which is not served here. The video
 * player is not rebuilt: the module's page only shows the play list it was sent.
 */
package com.ijianji.module_play_video

import android.app.Application

object PlayVideoModuleInitUtils {
    /** The real module starts its player here; the stand-in has none to start. */
    @JvmStatic
    fun init(application: Application) {
    }
}
