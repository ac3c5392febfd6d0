/*
 * Gates an action on the gallery-read permission. It picks the permission constant by SDK level
 * and runs the action at once when the permission is held. Otherwise it goes through the preview
 * callback and asks the system through the activity's result registry.
 */
package com.ll.permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ll.permission.data.PermissionCase

object AllowPermissionUseCase {
    /**
     * Runs block once the app may use the gallery's images (the storage before Android 13). Without
     * the permission the preview dialog tells why, then the system asks; block runs only if granted.
     */
    fun useGalleryImages(activity: FragmentActivity, title: String, block: () -> Unit) {
        // On API 33 (TIRAMISU) and above, images have their own read permission; older levels use
        // the storage constant instead.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionCase.PER_READ_IMAGES
        } else {
            PermissionCase.PER_STORAGE_WRITE
        }
        // When the permission is already granted there is no dialog and no request, and the return
        // keeps the request path from also running.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            block()
            return
        }
        PermissionCase.showPreviewDialog(activity, permission) { showRequest ->
            if (showRequest) {
                // The registry key includes the title, e.g. "useGalleryImages:avatar", so callers
                // with different titles get distinct entries. When showRequest is false nothing is
                // requested and block does not run.
                activity.activityResultRegistry.register("useGalleryImages:$title", ActivityResultContracts.RequestPermission()) { granted ->
                    if (granted) block()
                }.launch(permission)
            }
        }
    }
}
