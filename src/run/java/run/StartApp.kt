/*
 * A Robolectric run of the full app start that asserts nothing. Its results are the texts it
 * prints and the PNG it writes under target/screenshots. Its steps run in a fixed order, because
 * each step depends on state the step before it set up.
 */
package run

import android.content.DialogInterface
import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import com.zaltabex.module_home.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.latestDialog
import testsupport.registerRoutes
import testsupport.server
import testsupport.startLauncher
import testsupport.startNext
import java.io.File

/**
 * Starts the app under Robolectric as Android does: the application, then the launcher from its
 * launcher intent, with the stand-in server up and the settings pointing at it, and the route tables
 * registered as ARouter's register plugin does in a Gradle build. It agrees to the consent dialog,
 * waits for the main screen, prints its texts and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * An empty rule hosts no content of its own. Instead it finds the Compose hierarchy of
     * whichever activity the app itself starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // The server and routes are set up first, so they are in place before the launcher starts.
        server()
        registerRoutes()
        startLauncher()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // MainActivity is started only after the consent dialog's positive button has been
        // clicked. waitForIdle then lets Compose settle before anything is read.
        startNext(MainActivity::class.java)
        compose.waitForIdle()

        println("Main screen texts:")
        // The unmerged tree lists texts that are merged into a clickable parent one by one.
        printTexts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        val file = File("target/screenshots/main-screen.png").absoluteFile
        // The folder is created first, because outputStream does not create missing parent
        // folders.
        file.parentFile!!.mkdirs()
        file.outputStream().use {
            // PNG is lossless, so the quality value of 100 has no effect.
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screenshot: $file")
    }

    private fun printTexts(node: SemanticsNode) {
        // The walk is depth-first: a node's own texts print before its children's.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  $it") }
        node.children.forEach { printTexts(it) }
    }
}
