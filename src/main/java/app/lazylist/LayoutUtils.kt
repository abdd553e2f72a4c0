/*
 * Top-level helpers used across the list and screen code. They pack floats into bits, build and
 * search lists, fill Compose outlines, format numeric text with units, read string resources
 * during composition, pick a machine's display and map a machine entity to the API Machine. The
 * file-wide Suppress lets it reach library-internal members such as Lifecycle.internalScopeRef and
 * ListBuilder. Only lifecycleCoroutineScope touches shared state, the scope cached on the
 * Lifecycle. The LayoutUtils object at the end exposes @JvmStatic entries that delegate to these
 * functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.lazylist

import android.graphics.Matrix
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import com.wellatec.api.axiom.generated.v3.Display
import com.wellatec.api.axiom.generated.v3.Machine
import com.wellatec.myoperations.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.model.MachineEntity as MachineData
import androidx.compose.ui.text.SpanStyle
import kotlin.collections.builders.ListBuilder
import kotlinx.coroutines.SupervisorJob
import org.apache.commons.lang3.StringUtils
import java.math.RoundingMode
import java.util.Collections

/**
 * Puts val1's IEEE bits in the high 32 bits and val2's in the low 32. The mask drops the sign
 * extension that toLong adds to negative bit patterns, so 1f and -1f give 0x3F800000BF800000.
 */
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toBits().toLong()
    val v2 = val2.toBits().toLong()
    return (v1 shl Int.SIZE_BITS) or (v2 and 0xFFFFFFFF)
}

/**
 * Scans entries in the map's iteration order and returns the key of the first value equal to the
 * receiver, or null if none matches. When values repeat, that order decides which key wins.
 */
public fun <T> T.findKeyForValue(map: Map<Float, T>): Float? {
    return map.entries.firstOrNull { it.value == this }?.key
}

@Composable
fun getMenuContentDescription(value: Int): String {
    // value unused; read only to subscribe to changes of this local
    androidx.compose.ui.platform.LocalConfiguration.current
    val  resources = LocalContext.current.resources
    return when(value) {
        0-> resources.getString(R.string.navigation_menu)
        1-> resources.getString(R.string.close_drawer)
        2-> resources.getString(R.string.close_sheet)
        3-> resources.getString(R.string.default_error_message)
        4-> resources.getString(R.string.dropdown_menu)
        5-> resources.getString(R.string.range_start)
        6-> resources.getString(R.string.range_end)
        else -> ""
    }
}

fun String?.toFormatValueWithUnit(unit : String?): String {
    val tmpDoubleValue: Double = if (this != null && !StringUtils.equals(this, "null")) this.toDouble() else 0.0
    // The default is one fraction digit. Values above 10000 get none, and values strictly between
    // 0.1 and 1.0 get two, so exactly 0.1 and 1.0 keep one.
    var realValue = CursorUtil.formatDecimal(tmpDoubleValue, 1, 1, RoundingMode.HALF_UP)
    if (tmpDoubleValue > 10000.0) {
        realValue = CursorUtil.formatDecimal(tmpDoubleValue, 0, 0, RoundingMode.HALF_UP)
    }
    else if (tmpDoubleValue < 1.0 && tmpDoubleValue > 0.1) {
        realValue = CursorUtil.formatDecimal(tmpDoubleValue, 2, 2, RoundingMode.HALF_UP)
    }
    else if (tmpDoubleValue < 0.1) {
        return if (unit == null) "--" else "-- $unit"
    }

    return if (unit == null || StringUtils.equals(unit, "")) {
        realValue
    } else "$realValue $unit"

}

public fun DrawScope.drawOutline(
    outline: Outline,
    brush: Brush,
    alpha: Float
) {
    val styleF = Fill
    when (outline) {
        is Outline.Rectangle ->
            drawRect(
                brush,
                topLeft = Offset(outline.rect.left, outline.rect.top),
                size = Size(outline.rect.width, outline.rect.height),
                alpha,
                style = styleF
            )
        is Outline.Rounded -> {
            // roundRectPath is set when the corners differ. When it is null, all four corners take
            // the bottom-left corner's x radius.
            val path = outline.roundRectPath
            if (path != null) {
                drawPath(path, brush, alpha, style = styleF)
            } else {
                with(outline.roundRect) {
                    val radius = bottomLeftCornerRadius.x
                    drawRoundRect(
                        brush = brush,
                        topLeft = Offset(left, top),
                        size = Size(right - left, bottom - top),
                        cornerRadius = CornerRadius(radius, radius),
                        alpha = alpha,
                        style = styleF
                    )
                }
            }
        }
        is Outline.Generic -> drawPath(outline.path, brush, alpha, style = styleF)
    }
    }

/**
 * Same branching as the brush overload, filled with a solid color at full opacity.
 */
public fun DrawScope.drawOutline(
    outline: Outline,
    color: Color
) {
    val styleF = Fill
    val alpha = 1f
    when (outline) {
        is Outline.Rectangle ->
            drawRect(
                color = color,
                topLeft = Offset(outline.rect.left, outline.rect.top),
                size = Size(outline.rect.width, outline.rect.height),
                alpha,
                style = styleF
            )
        is Outline.Rounded -> {
            val path = outline.roundRectPath
            if (path != null) {
                drawPath(path, color, alpha, style = styleF)
            } else {
                with(outline.roundRect) {
                    val radius = bottomLeftCornerRadius.x
                    drawRoundRect(
                        color = color,
                        topLeft = Offset(left, top),
                        size = Size(right - left, bottom - top),
                        cornerRadius = CornerRadius(radius, radius),
                        alpha = alpha,
                        style = styleF
                    )
                }
            }
        }
        is Outline.Generic -> drawPath(outline.path, color, alpha, style = styleF)
    }
}

fun <T> mutableListOfItems(vararg elements: T): ArrayList<T> {
    return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
}

fun newArray(capacity: Int): Array<Any?> {
    // A negative capacity throws IllegalArgumentException, and zero gives an empty array.
    require(capacity >= 0) { "capacity must be non-negative." }
    return arrayOfNulls(capacity)
}

/**
 * Expects the list sorted ascending, with compareValues ordering null before any non-null value.
 * When elements repeat, any matching index may be returned.
 */
fun <T : Comparable<T>> ArrayList<T?>.binarySearchItem(element: T?): Int {
    val toIndex = size
    val listSize = size
    if (toIndex < 0) {
        throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
    }
    if (toIndex > listSize) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($listSize).")
    }
    var low = 0
    var high = toIndex - 1
    while (low <= high) {
        // The unsigned shift halves the sum correctly even when low + high passes Int.MAX_VALUE.
        val mid = (low + high).ushr(1)
        val comparison = compareValues(get(mid), element)
        if (comparison < 0) {
            low = mid + 1
        } else if (comparison > 0) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // not found: encodes the insertion point
    return -(low + 1)
}

fun <E> ListBuilder<E>.markBuilt(): List<E> {
    return build()
}

/**
 * Returns the lifecycle's cached coroutine scope and creates it without locking. A lost
 * compareAndSet race loops back and returns the scope another thread stored.
 */
fun Lifecycle.lifecycleCoroutineScope(): LifecycleCoroutineScopeImpl {
    while (true) {
        val existing = internalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) {
            return existing
        }
        val newScope = LifecycleCoroutineScopeImpl(
            this,
            SupervisorJob() + Dispatchers.Main.immediate
        )
        if (internalScopeRef.compareAndSet(null, newScope)) {
            // Registers the observer on the main thread. A lifecycle already DESTROYED, the only
            // state below INITIALIZED, gets the scope cancelled instead.
            newScope.launch(Dispatchers.Main.immediate) {
                if (newScope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    newScope.lifecycle.addObserver(newScope)
                } else {
                    coroutineContext.cancel()
                }
            }
            return newScope
        }
    }
}

/**
 * An empty collection gives 0..-1, an empty range.
 */
fun Collection<*>.indexRange(): IntRange {
    return IntRange(0, size - 1)
}

fun List<*>.lastItemIndex(): Int {
    return size - 1
}

fun SpanStyle.hasAttributes(): Boolean {
    return fontFamily != null || fontStyle != null || fontWeight != null
}

fun <T> singletonListOf(element: T): List<T> {
    return Collections.singletonList(element)
}

/**
 * A non-empty result is a fixed-size list backed by the vararg array.
 */
fun <T> listOfItems(vararg elements: T): List<T> {
    return if (elements.size > 0) elements.asList() else emptyList()
}

fun <T : Any> listOfNonNull(element: T?): List<T> {
    return if (element != null) singletonListOf(element) else emptyList()
}

fun <T> arrayListOfItems(vararg elements: T): ArrayList<T> {
    return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
}

/**
 * Two or more elements return the receiver itself, and a single element is put into a new
 * singleton list.
 */
fun <T> List<T>.compactList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> singletonListOf(this[0])
        else -> this
    }
}

/**
 * Null when the machine has no display list.
 */
fun MachineData.findPreferredDisplay(): Display? {
    val displaies = displays.displaies ?: return null
    return displaies.firstOrNull { isPreferredDisplay(it) }
}

fun MachineData.findCompatibleDisplay(): Display? {
    val displaies = displays.displaies ?: return null
    // Takes the first display in list order that is either preferred or has a type such as
    // G5_Display or G5Plus_Main_Display. An earlier G5 display therefore wins over a later
    // preferred one.
    return displaies.firstOrNull { display ->
        if (isPreferredDisplay(display)) {
            true
        } else {
            val type = display.type
            type != null && Regex("^G5(Plus|e)*_.*Display$").matches(type)
        }
    }
}

/**
 * Nulls slots from fromIndex inclusive to toIndex exclusive. An empty or reversed range changes
 * nothing, and indices outside the array throw.
 */
fun <T> Array<T?>.clearRange(fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}

// copies a 3x3 android Matrix into this 4x4 column-major array
fun FloatArray.setFrom(matrix: Matrix) {
    // getValues fills the first nine slots row-major, so each value is read into a local before
    // the array is rewritten in place. The array needs at least 16 slots.
    matrix.getValues(this)
    val scaleX = this[0]
    val skewX = this[1]
    val translateX = this[2]
    val skewY = this[3]
    val scaleY = this[4]
    val translateY = this[5]
    val persp0 = this[6]
    val persp1 = this[7]
    val persp2 = this[8]
    // The columns become (scaleX, skewY, 0, persp0), (skewX, scaleY, 0, persp1), (0, 0, 1, 0) and
    // (translateX, translateY, 0, persp2), so z passes through unchanged.
    this[0] = scaleX
    this[1] = skewY
    this[2] = 0f
    this[3] = persp0
    this[4] = skewX
    this[5] = scaleY
    this[6] = 0f
    this[7] = persp1
    this[8] = 0f
    this[9] = 0f
    this[10] = 1f
    this[11] = 0f
    this[12] = translateX
    this[13] = translateY
    this[14] = 0f
    this[15] = persp2
}

@Composable
fun resourceString(id: Int): String {
    val resources = LocalContext.current.resources
    return resources.getString(id)
}

/**
 * Always throws, so a call never returns normally.
 */
fun failOnIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * serverId becomes the Machine's id, and every other field goes to the setter of the same name.
 */
fun MachineData.toMachine(): Machine {
    val machine = Machine()
    machine.setId(serverId)
    machine.setName(name)
    machine.setVisualizationCategory(visualizationCategory)
    machine.setProductKey(productKey)
    machine.setEngineSerialNumber(engineSerialNumber)
    machine.setTelematicsState(telematicsState)
    machine.setTerminals(terminals)
    machine.setDisplays(displays)
    machine.setGuid(guid)
    machine.setAlerts(alerts)
    machine.setModelYear(modelYear)
    machine.setVin(vin)
    return machine
}

/** Formats with the given fraction digits and rounding, as the callers above expect. */
private object CursorUtil {
    /**
     * A new DecimalFormat per call follows the default locale's separators. For example, 12345.6
     * with zero digits and HALF_UP gives 12346 before grouping.
     */
    fun formatDecimal(value: Double, minFraction: Int, maxFraction: Int, mode: RoundingMode): String {
        val format = java.text.DecimalFormat()
        format.minimumFractionDigits = minFraction
        format.maximumFractionDigits = maxFraction
        format.roundingMode = mode
        return format.format(value)
    }
}

/** Preferred displays are the Gen 4 ones. */
private fun isPreferredDisplay(display: Display): Boolean =
    display.type != null && display.type.startsWith("Gen4")

/** Static entry points for the helpers above, as callers name them. */
object LayoutUtils {
    @JvmStatic fun <T> listOfElements(vararg elements: T): List<T> = listOfItems(*elements)
    @JvmStatic fun <T> singletonList(element: T): List<T> = singletonListOf(element)
    @JvmStatic fun <T> singletonList2(element: T): List<T> = singletonListOf(element)
    @JvmStatic fun <T> newArrayList(elements: Array<T>): ArrayList<T> = arrayListOfItems(*elements)
    @JvmStatic fun getIndices(collection: Collection<*>): IntRange = collection.indexRange()
    @JvmStatic fun formatValueWithUnit(value: String?, unit: String?): String = value.toFormatValueWithUnit(unit)
    @JvmStatic fun findDisplay(machine: MachineData): Display? = machine.findPreferredDisplay()
    // Unlike findDisplay, this also accepts G5-family displays, and findDisplayMatchingType runs
    // the same lookup.
    @JvmStatic fun findFirstValidDisplay(machine: MachineData): Display? = machine.findCompatibleDisplay()
    @JvmStatic fun findDisplayMatchingType(machine: MachineData): Display? = machine.findCompatibleDisplay()
}
