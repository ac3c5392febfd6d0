/*
 * Shows a law article's PDF full screen and downloads it first when no local copy exists. The file
 * path is built from the title. While that file is missing, one download starts and a progress
 * dialog is driven by a shared Boolean state. Once the file is present, the PDF view fills the
 * box. A green top bar holds a back button, the title and a more button. The more button opens a
 * bottom sheet whose two images collect the article or copy the download, working through the
 * state and paths handed to helper objects.
 */
package com.zaltabex.module_home.ui.pages

import android.os.Environment
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.zaltabex.libbasecoreui.utils.FileDownloadManager
import com.zaltabex.module_home.R
import com.zaltabex.module_home.utils.isCollect
import kotlinx.coroutines.launch
import java.io.File

@Composable
fun LawArticleDetailScreen(title: String, pdfUrl: String,onClick: () -> Unit) {
    // Scope tied to this composition. It lets the click callback, which is not a coroutine, call
    // the sheet's suspending show().
    val coroutineScope = rememberCoroutineScope()
    // Null when the context is not a FragmentActivity. The same value is passed to the download
    // click handler.
    val fragmentActivity = LocalContext.current as? FragmentActivity
    //文件存放的路径
    val savePath =
        fragmentActivity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
    // Example: the title "Labor Law" gives "<app Downloads dir>/Labor Law.pdf". The title is used
    // as it stands, so two articles with the same title share one file, and the second reuses the
    // first copy without downloading.
    val filePath = savePath + File.separator + title + ".pdf"
    // The state object itself, not only its value, is handed to the download listener and to the
    // dismiss action, so they can change the flag from outside this function.
    val isShowDialogState = remember {
        mutableStateOf(false)
    }
    var isShowDialog by isShowDialogState
    val isCollectedState = remember {
        // The starting value is read from isCollect(title) when this state is first created.
        // Tapping the icon toggles the stored collection and this value with it.
        mutableStateOf(isCollect(title))
    }
    // Read-only here. Writes go through isCollectedState, which the collect click receives, and
    // each write recomposes the sheet so the icon switches between the selected and normal image.
    val isCollected by isCollectedState
    // skipHalfExpanded makes show() open the sheet fully at once. confirmValueChange refuses the
    // half-expanded state.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,  //关键：这个开始不会显示半屏弹窗
        confirmValueChange = ModalSheetNotHalfExpanded
    )
    // Rounds the sheet's top corners. The row inside draws its own white background with larger
    // corners.
    val sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    // The sheet starts hidden, and only the more button in the top bar opens it. The trailing
    // lambda is the screen body drawn beneath the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(132.dp)
                    .background(Color.White, shape = RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp)),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = if (isCollected) R.mipmap.icon_collect_sel_l else R.mipmap.icon_collect_nor_l),
                    contentDescription = null,
                    // The click stores the collection without a ripple.
                    modifier = NoRippleCollectClickable(title, isCollectedState)(Modifier)
                )
                Image(
                    painter = painterResource(id = R.mipmap.icon_download),
                    contentDescription = null,
                    // The click copies the PDF to the public Downloads folder, once permitted.
                    modifier = NoRippleDownloadClickable(fragmentActivity, title, filePath)(Modifier)
                )
            }
        },
        sheetState = modalSheetState,
        sheetShape = sheetShape
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Checked on every recomposition of this box. When the dialog flag changes, this scope
            // recomposes, so a file that now exists on disk replaces the download branch with the
            // PDF view.
            if (FileUtils.isFileExists(filePath)) {
                // The factory builds the platform view once. The updater is remembered per path,
                // so the same object is passed across recompositions and a new one is built only
                // when filePath changes.
                AndroidView(
                    factory = PdfViewFactory,
                    modifier = Modifier.fillMaxSize(),
                    update = remember(filePath) { PdfViewUpdater(filePath) }
                )
            } else {
                // Raising this flag shows the progress dialog. It is cleared only by the download
                // listener's callback or by dismissing the dialog. The download starts once for
                // this file, not again on each recomposition.
                LaunchedEffect(filePath) {
                    // Set before the download call so the dialog is up while the request runs.
                    isShowDialog = true
                    FileDownloadManager.downloadFile(
                        pdfUrl, filePath, DownloadStateListener(isShowDialogState)
                    )
                }
            }
            // 创建 ConstraintLayout
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp)
                    .background(color = Color(0xFF32B593))
            ) {
                // 定义约束
                val (backButton, textView, moreButton) = createRefs()

                // 一、左边IconButton的约束设置
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.constrainAs(backButton) {
                        start.linkTo(parent.start, margin = 16.dp) // 左侧对齐父容器左边并留出边距
                        top.linkTo(parent.top, margin = 16.dp) // 顶部对齐父容器顶部并留出边距
                        // Linking both top and bottom centres the button vertically in the 88dp
                        // bar, with a 16dp inset on each side.
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                    }
                ) {
                    Icon(
                        painter = painterResource(id = com.zaltabex.libbasecoreui.R.mipmap.icon_back),
                        contentDescription = null,
                        tint = Color.White,
                    )
                }

                // 二、中间Text的约束设置
                Text(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    text = title,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.constrainAs(textView) {
                        start.linkTo(backButton.end) // Text位于左边按钮的右侧
                        end.linkTo(moreButton.start) // Text位于右边按钮的左侧
                        top.linkTo(parent.top) // 与父容器顶部对齐
                        bottom.linkTo(parent.bottom) // 和父容器底部对齐
                        width = Dimension.fillToConstraints// Text的宽度会根据链接的起始和终结视图进行调整
                    }
                )

                // 三、右边IconButton的约束设置
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // 显示模态底部弹窗
                            modalSheetState.show()
                        }
                    },
                    modifier = Modifier.constrainAs(moreButton) {
                        end.linkTo(parent.end, margin = 16.dp) // 右侧对齐父容器右边并留出边距
                        top.linkTo(parent.top, margin = 16.dp) // 顶部对齐父容器顶部并留出边距
                        // Same centring as the back button, mirrored to the right edge. The
                        // title's end constraint depends on this button's start.
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                    }
                ) {
                    Icon(
                        painter = painterResource(id = com.zaltabex.libbasecoreui.R.mipmap.icon_more),
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
            }
            // Placed last in the box so the dialog draws over the PDF and the top bar. A back
            // press or an outside tap hands the dismiss to DismissDialogAction together with the
            // shared flag.
            if (isShowDialog) {
                Dialog(onDismissRequest = DismissDialogAction(isShowDialogState)) {
                    IndeterminateHorizontalProgressBar()
                }
            }
        }
    }
    BackHandler(enabled = false) {
        // 在这里编写你要在用户点击返回按钮时执行的代码
        if (modalSheetState.isVisible) {
            // 关闭底部弹窗
            coroutineScope.launch(block = HideSheetBlock(modalSheetState))
        } else {
            onClick()
        }
    }
}
