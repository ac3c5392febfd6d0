/*
 * Helpers shared by the Robolectric tests start activities as Android would and pump the main
 * looper until asynchronous work lands. server() clears the cached AppDatabase and resets the one
 * local API server, so each test gets a fresh database and no leftover answers. registerRoutes and
 * connectFileDownloader wire up by reflection what a build plugin or Android would otherwise
 * provide, and they depend on the private names they look up.
 */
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

/**
 * As a getter it fetches the current test's application on each use, rather than one kept from an
 * earlier test.
 */
val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * Runs the main looper, a frame at a time, until condition holds: the app's requests answer on
 * other threads.
 */
fun <T> idleUntil(timeoutMs: Long = 15_000, condition: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        // A result counts once it is neither null nor false, so Boolean conditions work too: {
        // user } returns the user once set, and { activity.isFinishing } waits for true.
        condition()?.takeIf { it != false }?.let { return it }
        Thread.sleep(10)
    }
    fail("timed out")
    // fail always throws but is declared to return Unit, so this throw lets the function end
    // without a T.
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
    // setup() runs create, start, postCreate, resume and visible, so a dialog shown during those
    // steps exists on return.
    return Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
}

fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

/** The activity that the app started last, started in its turn. */
fun <A : android.app.Activity> startNext(type: Class<A>): ActivityController<A> {
    // nextStarted consumes the intent, and building with it passes its extras on to the new
    // activity.
    val intent = nextStarted()
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup()
}

fun nextStarted(): Intent = idleUntil { shadowOf(app).nextStartedActivity }

fun latestDialog(): android.app.Dialog? = ShadowDialog.getLatestDialog()

/** This view and all the views within it. */
fun android.view.View.allViews(): List<android.view.View> =
    listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

/** The text of the latest toast, which the app shows through utilcodex's ToastUtils, in a view of its own. */
fun latestToast(): String? = idleUntil(2_000) { true }.let {
    // The condition true returns after one looper pass, so a just-posted toast appears first; the
    // result is null when there is no toast or it has no message view.
    org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
}

/** Binds FileDownloader's service as Android does; Robolectric binds no service by itself. */
fun connectFileDownloader() {
    val service = Robolectric.setupService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService::class.java)
    // Registers the service's binder for its component, so a bindService by the app connects to
    // this instance.
    shadowOf(app).setComponentNameAndServiceForBindService(
        android.content.ComponentName(app, service.javaClass), service.onBind(Intent(app, service.javaClass)))
}

/**
 * What ARouter's register plugin adds to a Gradle build: the route tables that kapt wrote, then
 * ARouter's services; and ARouter's context is this test's application (ARouter keeps the first).
 */
fun registerRoutes() {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    val register = com.alibaba.android.arouter.core.LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
    register.isAccessible = true
    listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$module_play_video", "Providers\$\$module_play_video")
        .forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
    // It looks up ARouter's services by route, so it must follow the register calls.
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
}

/** Adds an article to the app's database, as the seed does. */
fun insertArticle(title: String, publish: String, type: String, pdf: String = "") {
    // Uses the current AppDatabase instance, so once server() has cleared it the row lands in this
    // test's new database.
    AppDatabase.getInstance().openHelper.writableDatabase.insert("law_article", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE,
        android.content.ContentValues().apply {
            put("title", title)
            put("office", "测试机关")
            put("publish", publish)
            put("pdf", pdf)
            put("time", "")
            put("type", type)
        })
}
