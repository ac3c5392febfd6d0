/*
 * Groups Android permission strings into display entries (title, description, icon, permission
 * list) and shows a PermissionPreviewDialog before a permission request. The String overload finds
 * the entry containing the permission through getPreviewDialogContent. If there is no entry, it
 * calls back with true at once and shows no dialog; otherwise confirming reports true and
 * cancelling reports false. The PermissionParis overload shows the dialog directly and reports
 * only confirmation.
 */
package com.ll.permission.data

import android.content.Context
import com.ll.permission.PermissionPreviewDialog
import com.ll.permission.R

object PermissionCase {
    const val PER_STORAGE_READ = android.Manifest.permission.READ_EXTERNAL_STORAGE
    const val PER_STORAGE_WRITE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    const val PER_CAMERA = android.Manifest.permission.CAMERA

    const val PER_READ_IMAGES = android.Manifest.permission.READ_MEDIA_IMAGES
    const val PER_READ_VIDEO = android.Manifest.permission.READ_MEDIA_VIDEO

    const val PER_RECORD = android.Manifest.permission.RECORD_AUDIO

    const val PER_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION
    const val PER_COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION

    const val PER_PHONE_STATE = android.Manifest.permission.READ_PHONE_STATE

    const val PER_EXTERNAL_MANAGE = android.Manifest.permission.MANAGE_EXTERNAL_STORAGE

    const val PER_CALENDAR = android.Manifest.permission.READ_CALENDAR

    const val PER_BODY_SENSOR = android.Manifest.permission.BODY_SENSORS
    const val PER_BACKGROUND_SENSOR = android.Manifest.permission.BODY_SENSORS_BACKGROUND

    /**
     * Entries are searched in list order by getPreviewDialogContent, which takes the last match,
     * so a permission placed in two entries would resolve to the later one. As written, each
     * constant appears in exactly one entry. The storage icon is shared by two entries.
     */
    val permissionParis = listOf(
        PermissionParis(
            "存储权限",
            "用于读取存储空间内的媒体内容，诸如照片，音乐，视频等",
            R.drawable.icon_store,
            listOf(PER_STORAGE_WRITE, PER_STORAGE_READ)
        ),
        PermissionParis(
            "相机权限",
            "用于拍摄照片或录制视频等",
            R.drawable.icon_camera,
            listOf(PER_CAMERA)
        ),
        PermissionParis(
            "相册权限",
            "用于存取媒体内容，诸如照片，音乐，视频等",
            R.drawable.icon_photoalbum,
            listOf(PER_READ_IMAGES, PER_READ_VIDEO)
        ),
        PermissionParis(
            "麦克风权限",
            "用于声音录取或语音识别等",
            R.drawable.icon_microphone,
            listOf(PER_RECORD)
        ),
        PermissionParis(
            "定位权限",
            "用于获取您当前的位置信息",
            R.drawable.icon_orientation,
            listOf(PER_FINE_LOCATION, PER_COARSE_LOCATION)
        ),
        PermissionParis(
            "电话设备权限",
            "用于读取通话状态信息等",
            R.drawable.icon_telephone,
            listOf(PER_PHONE_STATE)
        ),
        PermissionParis(
            "外部存储权限",
            "用于存取应用必要数据等",
            R.drawable.icon_store,
            listOf(PER_EXTERNAL_MANAGE)
        ),
        PermissionParis(
            "日历权限",
            "用于读写日历事件等",
            R.drawable.icon_calendar,
            listOf(PER_CALENDAR)
        ),
        PermissionParis(
            "传感器权限",
            "用于读取传感器的数据等",
            R.drawable.icon_sensor,
            listOf(PER_BODY_SENSOR, PER_BACKGROUND_SENSOR)
        ),
    )

    @JvmStatic
    fun showPreviewDialog(context: Context, paris: PermissionParis, ok: () -> Unit) {
        // Only a confirm listener is attached here, so cancelling this dialog never invokes ok.
        val dialog = PermissionPreviewDialog(context, paris)
        dialog.show()
        // The listener is attached after show(), which needs the dialog to still read it when the
        // button is pressed.
        dialog.setConfirmListener {
            ok()
        }
    }

    /**
     * 显示预览弹窗
     * @param ok 回调，确认或无需预览时为 true，取消时为 false
     */
    @JvmStatic
    fun showPreviewDialog(context: Context, permission: String, ok: (showRequest: Boolean) -> Unit) {
        val content = getPreviewDialogContent(permission)
        // A permission with no matching entry skips the preview and is treated as approved, so the
        // caller goes on to the real request.
        if (content == null) {
            ok(true)
            return
        }
        val dialog = PermissionPreviewDialog(context, content)
        dialog.show()

        dialog.setConfirmListener {
            ok(true)
        }

        dialog.setCancelListener {
            ok(false)
        }
    }

    @JvmStatic
    fun getPreviewDialogContent(permission: String): PermissionParis? {
        // Returns null when no entry lists the permission; for example, PER_COARSE_LOCATION
        // returns the location entry, which holds both location constants.
        return permissionParis.findLast {
            it.list.contains(permission)
        }
    }
}
