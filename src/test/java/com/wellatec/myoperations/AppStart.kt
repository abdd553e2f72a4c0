package com.wellatec.myoperations

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File

/**
 * The README's start command: the stub server on loopback, then the manifest's Application and
 * launcher activity as Android starts them; saves what the screen shows to target/screen.png and
 * its visible texts to target/screen.txt. Not part of the test suite (no Test suffix).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = StubServer.start(8089)
        org.robolectric.shadows.ShadowLog.stream = System.out
        try {
            val context = RuntimeEnvironment.getApplication()
            startProviders(context)
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            var activity: Activity = Robolectric.buildActivity(type, intent).setup().get()
            repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
            // An activity that the app starts comes to the front, as Android would show it.
            while (true) {
                val next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity ?: break
                println("started: ${next.component?.className}")
                @Suppress("UNCHECKED_CAST")
                val nextType = Class.forName(next.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(nextType, next).setup().get()
                repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
            }
            save(activity.window.decorView)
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
    val info = context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
    info.providers?.sortedByDescending { it.initOrder }?.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it)
    }
}
