/*
 * Builds a modifier whose ripple-free click copies an existing file into the public Downloads
 * folder, named after the title, and reports the result in a toast.
 */
package com.zaltabex.module_home.ui.pages

import android.os.Environment
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.ll.permission.AllowPermissionUseCase
import java.io.File

internal class NoRippleDownloadClickable(
    private val activity: FragmentActivity?,
    private val title: String,
    private val filePath: String
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // The copy runs only inside the callback handed to useGalleryImages along with the
            // activity and the title.
            AllowPermissionUseCase.useGalleryImages(activity!!, title) {
                // For the title "report" the target is the Downloads path plus "/report.pdf",
                // because the title is used unchanged as the file name.
                val downloadPath =
                    (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                            File.separator + title + ".pdf")
                // FileUtils.copy returns false when the copy fails, and that selects the failure
                // toast instead of the one showing the saved path.
                if (FileUtils.copy(filePath, downloadPath)) {
                    ToastUtils.showShort("下载成功,文件保存路径:${downloadPath}")
                } else {
                    ToastUtils.showShort("下载失败")
                }
            }
        }
    }
}
