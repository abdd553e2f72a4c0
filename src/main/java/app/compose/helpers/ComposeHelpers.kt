/*
 * Gathers small static helpers and one database callback. The class, as an EventCallback, clears
 * two tables when onChanged is called. Its companion holds independent functions that keep no
 * shared state. They pack floats, check arguments and layout constraints, count grouped values,
 * size and render bitmaps, and build animation specs, options and modifiers. Other helpers wrap
 * beyond-bounds search, format identity strings and hash file contents.
 */
package app.compose.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import animation.DurationBasedSpec
import animation.Easing
import animation.Easings
import animation.KeyframesSpec
import animation.MachineSummary
import animation.RepeatableSpec
import animation.TweenSpec
import animation.UtilizationTimeObserver
import app.db.room.EventCallback
import app.lifecycle.Options
import app.lifecycle.OptionsBuilder
import collections.ApiResponse
import declarations.Declaration
import descriptors.DescriptorUtils
import focus.LayoutNode
import gestures.ApiServices
import known.KnownNames
import layout.BeyondBoundsLayout
import layout.MeasureModifier
import layout.MeasureResult
import layout.MeasureScope
import layout.Measurable
import naming.FqNameUtils
import storage.FieldDetailsState
import app.layout.transitions.Modifier
import unit.Constraints
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Its single override, onChanged, wipes rows; all other members live in the companion and work
 * without an instance.
 */
class ComposeHelpers : EventCallback {
    override fun onChanged(db: FieldDetailsState) {
        // Runs two unconditional deletes on the given db, FieldEntity first and then
        // SolbeLorStatusEntity, leaving the tables in place but empty.
        db.execSQL("DELETE FROM FieldEntity")
        db.execSQL("DELETE FROM SolbeLorStatusEntity")
    }
    companion object {
        /** Packs two floats into one long: [val1] in the high 32 bits, [val2] in the low 32 bits. */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1Bits = java.lang.Float.floatToIntBits(val1).toLong()
            val v2Bits = java.lang.Float.floatToIntBits(val2).toLong()
            // The mask matters because toLong sign-extends: for val2 = -1f the int bits 0xBF800000
            // would become 0xFFFFFFFFBF800000 and overwrite val1's half; example packFloats(1f,
            // 2f) gives 0x3F800000_40000000.
            return (v2Bits and 0xFFFFFFFFL) or (v1Bits shl 32)
        }

        /**
         * Checks the key first, so when both are null the message reports the key; each message
         * embeds the other side's string form, e.g. "null value in entry: id=null".
         */
        @JvmStatic
        fun checkKeyValueNotNull(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            } else if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        /**
         * Check if the input value [value] is not negative i.e. >=0. If it is, it throws an
         * [IllegalArgumentException].
         *
         * @param value value to check for negativity
         * @param lazyMessage name of the value, used in the exception text when the value is
         * negative
         */
        @JvmStatic
        fun requireNonNegative(value: Int, lazyMessage: String) {
            // Zero passes; require throws IllegalArgumentException and only builds the text on
            // failure, e.g. requireNonNegative(-3, "count") gives "count cannot be negative but
            // was: -3".
            require(value >= 0) { "$lazyMessage cannot be negative but was: $value" }
        }

        /**
         * Asserts that the constraints are set in the scrollable direction.
         *
         * @param maxConstraints constraints to be checked
         * @param orientation orientation of scrollable container
         */
        @JvmStatic
        fun checkScrollableConstraints(maxConstraints: Long, orientation: ApiServices) {
            // Vertical is matched by identity and any other orientation falls to the width branch;
            // check throws IllegalStateException when the relevant maximum equals Int.MAX_VALUE,
            // the value the messages call infinite.
            if (orientation === ApiServices.Vertical) {
                check(Constraints.maxHeight(maxConstraints) != Int.MAX_VALUE) {
                    ("Vertically scrollable component was measured with an infinity maximum " +
                            "height constraints, which is disallowed. One of the common reasons is " +
                            "nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). " +
                            "If you want to add a header before the list of items please add a header " +
                            "as a separate item() before the main items() inside the LazyColumn scope. " +
                            "There are could be other reasons for this to happen: your ComposeView " +
                            "was added into a LinearLayout with some weight, you applied " +
                            "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                            "Please try to remove the source of infinite constraints in the hierarchy " +
                            "above the scrolling container.")
                }
            } else {
                check(Constraints.maxWidth(maxConstraints) != Int.MAX_VALUE) {
                    ("Horizontally scrollable component was measured with an infinity maximum " +
                            "width constraints, which is disallowed. One of the common reasons is " +
                            "nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). " +
                            "If you want to add a header before the list of items please add a header " +
                            "as a separate item() before the main items() inside the LazyRow scope. " +
                            "There are could be other reasons for this to happen: your ComposeView " +
                            "was added into a LinearLayout with some weight, you applied " +
                            "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                            "Please try to remove the source of infinite constraints in the hierarchy " +
                            "above the scrolling container.")
                }
            }
        }

        @JvmStatic
        fun ApiResponse.eachCount(): Map<Double, Int> {
            // LinkedHashMap keeps keys in order of first appearance; keys 1.0, 2.0, 1.0 from keyOf
            // give {1.0=2, 2.0=1}, and an empty ApiResponse gives an empty map.
            val groupingMap = LinkedHashMap<Double, Int>()
            val iterator = this.values()
            while (iterator.hasNext()) {
                val key = keyOf(iterator.next())
                val previousCount = groupingMap[key]
                groupingMap[key] = (previousCount ?: 0) + 1
            }
            return groupingMap
        }

        @JvmStatic
        fun Bitmap.getBitmapSize(): Int {
            // A recycled bitmap throws IllegalStateException whose text lists its size and config
            // instead of returning a size.
            return if (isRecycled) {
                throw IllegalStateException("Cannot obtain size for recycled bitmap: $this [$width x $height] + $config")
            } else {
                try {
                    return allocationByteCount
                } catch (e: Exception) {
                    // Used only if reading allocationByteCount throws: width times height times
                    // bytes per pixel, e.g. 100 x 50 RGB_565 gives 10,000; unlisted configs such
                    // as ARGB_8888 count 4.
                    width * height * when (config) {
                        Bitmap.Config.ALPHA_8 -> 1
                        Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                        Bitmap.Config.RGBA_F16 -> 8
                        else -> 4
                    }
                }
            }
        }

        @JvmStatic
        fun <T> createRepeatableSpec(
            animation: DurationBasedSpec<T>,
            repeatMode: MachineSummary = MachineSummary.Restart,
            initialStartOffset: Long = 0L
        ): RepeatableSpec<T> {
            // With defaults, the wrapped duration spec repeats in Restart mode and starts with no
            // offset.
            return RepeatableSpec(animation, repeatMode, initialStartOffset)
        }

        @JvmStatic
        fun Declaration.isInKnownSet(): Boolean {
            // True only when DescriptorUtils classifies the declaration as a class and the string
            // form of its fully qualified name is contained in KnownNames.names; otherwise false.
            if (DescriptorUtils.isClass(this)) {
                val fqName = FqNameUtils.fqNameOf(this)
                if (KnownNames.names.contains(fqName?.asString())) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun <T> keyframes(
            init: KeyframesSpec.KeyframesBuilder<T>.() -> Unit
        ): KeyframesSpec<T> {
            // A fresh builder per call; init must add every keyframe before the spec is built from
            // it, as the builder is not reachable afterwards.
            val builder = KeyframesSpec.KeyframesBuilder<T>()
            builder.init()
            return KeyframesSpec(builder)
        }

        @JvmStatic
        fun Modifier.appendMeasure(measure: (MeasureScope, Measurable, Constraints) -> MeasureResult): Modifier {
            // Wraps the measure lambda in a MeasureModifier and joins it to this chain with then,
            // returning the combined modifier.
            return this.then(
                MeasureModifier(measure)
            )
        }

        /** Alternates the characters of [a] and [b]; [a] may be at most one character longer. */
        @JvmStatic
        fun interleave(a: String, b: String): String {
            // a must be as long as b or one longer; interleave("ace", "bd") gives "abcde", while
            // interleave("ab", "abc") throws.
            if (a.length - b.length !in 0..1) throw IllegalArgumentException("Invalid input received")
            val resultBuilder = StringBuilder(a.length + b.length)
            for (i in a.indices) {
                resultBuilder.append(a[i])
                // Needed for the final character of a when a is one longer, where b has no
                // matching index.
                if (b.length > i)
                    resultBuilder.append(b[i])
            }
            return resultBuilder.toString()
        }

        @JvmStatic
        fun buildOptions(optionsBuilder: OptionsBuilder.() -> Unit): Options {
            val builder = OptionsBuilder()
            builder.optionsBuilder()
            // config is read only after the lambda ran, so its four animation values reflect what
            // the lambda set.
            val config = builder.config
            // Arguments are positional: enabled, idIndicator and indicator come from the builder,
            // the second and fourth are always false, and the last four are the config's
            // animations.
            return Options(
                builder.enabled,
                false,
                builder.idIndicator,
                false,
                builder.indicator,
                config.enterAnim,
                config.exitAnim,
                config.popEnterAnim,
                config.popExitAnim
            )
        }

        @JvmStatic
        fun <T : Any> T?.orElseCompute(block: () -> T?): T? {
            // block runs only when the receiver is null, and its result, which may itself be null,
            // is returned as is.
            return this ?: block()
        }

        @JvmStatic
        fun <T> LayoutNode.searchBeyondBounds(
            direction: Int,
            onFound: BeyondBoundsLayout.LayoutDirection.() -> T?
        ): T? {
            // Without a beyondBoundsLayout the search ends with null and onFound is never called.
            val beyondBoundLayoutModifier = beyondBoundsLayout ?: return null
            // Maps the requested direction to the matching beyond-bounds layout direction
            val beyondBoundsDirection = when (direction) {
                5 -> 5
                6 -> 6
                3 -> 3
                4 -> 4
                // Values 1 and 2 are swapped, 3 to 6 pass unchanged, and any other value throws
                // IllegalStateException through error.
                1 -> 2
                2 -> 1
                else -> error("Unsupported direction for beyond bounds layout")
            }
            return beyondBoundLayoutModifier.searchBeyondBounds(beyondBoundsDirection, onFound)
        }

        @JvmStatic
        fun Any.identityString(): String {
            // Anonymous classes have an empty simple name, so their full binary name is used
            // instead.
            val name = if (this::class.java.isAnonymousClass) {
                this::class.java.name
            } else {
                this::class.java.simpleName
            }
            // The identity hash is lower-case hex padded to at least seven digits, so a hash of
            // 255 yields e.g. "Foo@00000ff".
            return "$name@${String.format("%07x", System.identityHashCode(this))}"
        }

        @JvmStatic
        fun <T> createSpring(
            dampingRatio: Float = 1f,
            stiffness: Float = 1500f,
            visibilityThreshold: T? = null
        ): UtilizationTimeObserver<T> {
            // Defaults pass damping ratio 1, stiffness 1500 and no visibility threshold to the
            // observer in that order.
            return UtilizationTimeObserver(
                dampingRatio,
                stiffness,
                visibilityThreshold
            )
        }

        @JvmStatic
        fun Drawable.toBitmap(
            width: Int = intrinsicWidth,
            height: Int = intrinsicHeight
        ): Bitmap {
            return when (this) {
                is BitmapDrawable -> {
                    if (bitmap == null) throw IllegalArgumentException("bitmap is null")
                    // At matching size the drawable's own bitmap is returned, not a copy;
                    // otherwise a filtered scaled bitmap is created.
                    if (width == bitmap.width && height == bitmap.height) {
                        bitmap
                    } else {
                        Bitmap.createScaledBitmap(bitmap, width, height, true)
                    }
                }
                else -> {
                    // Bounds are saved because drawing needs them set to the target size;
                    // restoring them afterwards leaves the drawable as the caller had it.
                    val currentBounds = bounds
                    val left = currentBounds.left
                    val top = currentBounds.top
                    val right = currentBounds.right
                    val bottom = currentBounds.bottom
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                        setBounds(0, 0, width, height)
                        draw(Canvas(bitmap))
                        setBounds(left, top, right, bottom)
                    }
                }
            }
        }

        /**
         * Defaults give a 300 ms tween with no delay and the Easings.DEFAULT curve.
         */
        @JvmStatic
        fun <T> createTween(
            durationMillis: Int = 300,
            delayMillis: Int = 0,
            easing: Easing = Easings.DEFAULT
        ): TweenSpec<T> {
            return TweenSpec(durationMillis, delayMillis, easing)
        }

        @JvmStatic
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun computeSha256Digest(keyFiles: List<File>): String {
            val digest = MessageDigest.getInstance("SHA256")
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            // Files are fed in list order into one digest, so reordering them changes the result;
            // an empty list digests no input at all.
            keyFiles.forEach { keyFile ->
                FileInputStream(keyFile).use { input ->
                    do {
                        val read = input.read(buffer)
                        if (read > 0) {
                            digest.update(buffer, 0, read)
                        }
                    } while (read != -1)
                }
            }
            // URL-safe Base64 with no line breaks and no trailing padding; a 32-byte digest
            // becomes 43 characters.
            return Base64.encodeToString(digest.digest(), Base64.URL_SAFE + Base64.NO_WRAP + Base64.NO_PADDING)
        }

    }

}
