/*
 * Walks the app from its launcher activity through the screens it opens on its own, against a
 * StandInServer whose address the app gets from a system property. Each step builds the activity
 * named by the current intent, lets the main looper run, prints the texts that are shown and saves
 * a PNG, then nextScreen waits for the intent of the screen the app opens next. The walk ends when
 * no screen is started within the wait or after eight steps. The server is closed in finally, so a
 * screen that crashes still frees it.
 */
package com.my.carocushion

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.my.carocushion.services.BaseApplication
import com.my.carocushion.ui.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The README's start command: starts the stand-in server, launches the launcher activity with the
 * app's own Application, follows the screens the app itself opens, prints each one's visible
 * texts and saves a screenshot of each under target/screens. Not a test of a job; it runs only
 * when asked for by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StandInServer.start(0)
        System.setProperty("carocushion.api.base_url", server.baseUrl())
        // The path is relative, so it resolves against the working directory the run starts in;
        // mkdirs does nothing if the folder is already there.
        val out = File("target/screens").apply { mkdirs() }
        try {
            val app = RuntimeEnvironment.getApplication()
            // The host's part of a process start: the manifest's androidx.startup provider starts the
            // process lifecycle that the app lock's return check follows.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.my.carocushion.androidx-startup")
            // Built like the launcher's own intent, so the splash screen gets the same action and
            // category as at a real start.
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashScreenActivity::class.java.name)
            var step = 1
            // The cap of eight steps ends the walk even if screens keep opening each other.
            while (intent != null && step <= 8) {
                @Suppress("UNCHECKED_CAST")
                val screen = Class.forName(intent.component!!.className) as Class<out Activity>
                // setup() takes the activity through create, start and resume and makes it
                // visible, as a real launch does.
                val activity = Robolectric.buildActivity(screen, intent).setup().get()
                // 300 ms of looper time lets posted work and the first frames run before the texts
                // are read.
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
                // Reports the activity under the step number it was built at, which keeps the
                // screenshots in walk order.
                report(step, activity, out)
                intent = nextScreen()
                step++
            }
        } finally {
            server.close()
        }
    }

    /** The screen the current one starts, waiting up to 15 s for the app's own navigation. */
    private fun nextScreen(): Intent? {
        // nextStartedActivity takes the intent off the shadow's queue, so each started screen is
        // handed out once.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The deadline is wall-clock time: each round moves the main looper on 100 ms and sleeps
        // 20 ms so background work, such as server calls, can post its results.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun report(step: Int, activity: Activity, out: File) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        // A view that has not been laid out has zero size, and createBitmap throws on zero
        // dimensions, so such a screen is printed but gets no screenshot.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // For step 1 and SplashScreenActivity the name is 01-SplashScreenActivity.png; two
            // digits keep the files in walk order.
            val file = File(out, "%02d-%s.png".format(step, activity.javaClass.simpleName))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: ${file.path}")
        }
    }

    /**
     * Depth-first, in child order; a view that isShown rejects, itself or through a hidden parent,
     * drops its whole subtree, and blank texts are skipped. Buttons and edit fields are TextViews,
     * so their labels and contents are included.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
