/*
 * Inflates LoadingBinding under the app theme and checks its shape. The image and the progress bar
 * must hang directly off the root, the bar must count to 100, and the image must carry a drawable.
 */
package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.my.carocushion.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingBindingTest {

    @Test
    fun splashLayoutInflatesUnderTheAppTheme() {
        // Wrapping the context applies Theme_CaroCushion, so theme attributes the layout uses
        // resolve as they do in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_CaroCushion)

        val binding = LoadingBinding.inflate(LayoutInflater.from(context))

        assertSame(binding.root, binding.imageView.parent)
        assertSame(binding.root, binding.progressBar.parent)
        assertEquals(100, binding.progressBar.max)
        assertNotNull(binding.imageView.drawable)
    }
}
