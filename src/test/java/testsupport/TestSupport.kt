package testsupport

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zaltabex.module_home.db.AppDatabase
import com.zaltabex.module_home.ui.activity.MainActivity
import com.zaltabex.module_host.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.LocalApiServer

val app: Application get() = ApplicationProvider.getApplicationContext()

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

/**
 * The stand-in server with no answers of earlier tests, the app pointed at it, and the database of
 * this test's application (Robolectric gives each test a new one; the app keeps its database).
 */
fun server(): LocalApiServer {
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    return LocalApiServer.pointAppAtIt().also { it.reset() }
}

/** The launcher as Android starts it, from its launcher intent. */
fun startLauncher(): ActivityController<LauncherActivity> {
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
}

fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

/** The activity that the app started last, started in its turn. */
fun <A : android.app.Activity> startNext(type: Class<A>): ActivityController<A> {
    val intent = nextStarted()
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup()
}

fun nextStarted(): Intent = idleUntil { shadowOf(app).nextStartedActivity }

fun latestDialog(): android.app.Dialog? = ShadowDialog.getLatestDialog()
