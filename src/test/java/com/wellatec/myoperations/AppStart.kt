package com.wellatec.myoperations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The README's start command: the stub server on loopback, then the manifest's Application and
 * launcher activity as Android starts them, sign-in and the choice of the stub server's organization
 * (AppDriver); saves what the screen shows to target/screen.png and its visible texts to
 * target/screen.txt. Not part of the test suite (no Test suffix).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = StubServer.start(8089)
        org.robolectric.shadows.ShadowLog.stream = System.out
        try {
            // The user signs in and chooses the stub server's organization; the dashboard follows.
            val main = AppDriver.startWithOrg()
            AppDriver.idle()
            save(main.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun save(root: View) {
        val out = File(System.getProperty("screen.dir", "target"))
        out.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("screen: ${File(out, "screen.png")} and screen.txt (${texts.size} texts)")
    }
}

/** Creates the manifest's content providers, as Android does when it starts the app's process. */
@Suppress("UNCHECKED_CAST")
fun startProviders(context: android.content.Context) {
    // A new process has no WorkManager or startup initializers yet: drop those an earlier test's app made in this JVM.
    org.robolectric.util.ReflectionHelpers.setStaticField(androidx.startup.AppInitializer::class.java, "sInstance", null)
    org.robolectric.util.ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl::class.java, "sDelegatedInstance", null)
    org.robolectric.util.ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl::class.java, "sDefaultInstance", null)
    val info = context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
    info.providers?.sortedByDescending { it.initOrder }?.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it)
    }
}
