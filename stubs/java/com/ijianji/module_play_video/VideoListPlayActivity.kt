/*
 * Stand-in for the video module com.ijianji.module_play_video, which is not served here: its routed
 * play-list page, which shows the play-list id that it was sent instead of playing it.
 */
package com.ijianji.module_play_video

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
class VideoListPlayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "播放列表：${intent.getStringExtra("playListId")}"
        })
    }
}
