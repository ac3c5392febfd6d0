package testsupport

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zaltabex.module_host.LauncherActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.LocalApiServer

/** Runs the main looper until condition holds: the app's requests answer on other threads. */
fun <T> idleUntil(timeoutMs: Long = 15_000, condition: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()?.takeIf { it != false }?.let { return it }
        Thread.sleep(10)
    }
    fail("timed out")
    throw AssertionError()
}

/** The launcher as Android starts it, from its launcher intent, with the app pointed at the stand-in server. */
fun startLauncher(): ActivityController<LauncherActivity> {
    LocalApiServer.pointAppAtIt().reset()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(ApplicationProvider.getApplicationContext<android.app.Application>().packageName)
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
    return Robolectric.buildActivity(LauncherActivity::class.java, intent.setClassName(resolved.packageName, resolved.name)).setup()
}

/** The activity that the app started last, started in its turn. */
fun <A : android.app.Activity> startNext(type: Class<A>): ActivityController<A> {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    val intent = idleUntil { shadowOf(app).nextStartedActivity }
    org.junit.Assert.assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup()
}

fun latestDialog(): android.app.Dialog? = ShadowDialog.getLatestDialog()
