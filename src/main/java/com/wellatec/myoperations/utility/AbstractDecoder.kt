package com.wellatec.myoperations.utility

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned

import gs.r1_2
import gs.t1_2

import java.io.IOException

abstract class AbstractDecoder : fs.c_2, fs.a_2 {

    abstract fun getWorkStatusData(): jf.d1_2

    abstract fun getImageLoader(): ia.p0_2

    companion object {
        val DESTINATION_KEY = no.n_2<Any>("image-destination")

        val REPLACEMENT_TEXT_IS_LINK_KEY = no.n_2<kotlin.Boolean>("image-replacement-text-is-link")

        val IMAGE_SIZE_KEY = no.n_2<Any>("image-size")

        /**
         * Copy color and set the alpha level
         */
        fun withAlpha(color: Int, alpha: Int): Int {
            // Only the low 8 bits of alpha are kept, so 0x180 acts like 0x80; e.g. color
            // 0x12345678 with alpha 0x80 gives 0x80345678.
            var alpha = alpha
            alpha = alpha and 0xff
            // Kotlin infix calls share one precedence and group left to right, so this is (color
            // and 0x00ffffff) or (alpha shl 24).
            return color and 0x00ffffff or (alpha shl 24)
        }

        /**
         * Returns the last '/'-separated segment of the Location value, or null when the header
         * object is null or the value is blank. StringUtils.split drops empty tokens, so
         * "a/b/report.pdf" gives "report.pdf" and "a/b/" gives "b".
         */
        fun getFileNameFromLocation(theader: ls.t_2?): kotlin.String? {
            var fileName: kotlin.String? = null
            if (theader != null) {
                val location = theader.b("Location")
                if (org.apache.commons.lang3.StringUtils.isNotBlank(location)) {
                    val tokens = org.apache.commons.lang3.StringUtils.split(location, "/")
                    // last element is file name
                    fileName = tokens[tokens.size - 1]
                }
            }
            return fileName
        }

        /**
         * Calculate the layout width for the given text. If a layout is attached to the text
         * its width is used. Otherwise the canvas width is used.
         */
        fun getLayoutWidth(canvas: Canvas, span: CharSequence): Int {
            if (span is Spanned) {
                val spanned: Spanned = span
                val layoutSpan: Array<qo.k_2>? =
                    spanned.getSpans(0, span.length, qo.k_2::class.java)
                val layoutSize: kotlin.Int
                var layoutRef: Layout? = null
                // Only the first attached span of this kind is consulted.
                if (layoutSpan != null && layoutSpan.size > 0) {
                    layoutRef = layoutSpan[0].a.get()
                }

                // Falls back to the canvas width when there is no span or its get() returns null.
                if (layoutRef != null) {
                    layoutSize = layoutRef.width
                } else {
                    val layoutW =
                        spanned.getSpans(0, span.length, qo.l_2::class.java)
                    if (layoutW != null && layoutW.size > 0) {
                        // an attached span of this kind never yields a width
                        layoutW[0]!!
                        throw NullPointerException()
                    } else {
                        layoutSize = canvas.width
                    }
                }
                return layoutSize
            } else {
                return canvas.width
            }
        }
    }

    abstract fun initialize(descriptor: `is`.e0_2)

    abstract fun createClassDecoder(module: op.d_2, typeArguments: List<*>): cs.b_2

    abstract fun resolveTagHandler(path: qr.h_2): nr.g0_2?

    abstract fun getElementNameAt(n: kotlin.Int): kotlin.String


    override fun a(descriptor: es.e_2) {}

    /**
     * The same instance serves as structure decoder, so ending a structure in a() has nothing to
     * release.
     */
    override fun c(descriptor: es.e_2): fs.a_2 = this

    open fun onStructureEnd() {
        // do nothing
    }

    override fun j() {
        // do nothing
    }

    open fun onStructureStart() {

    }

    /**
     * The old value is ignored; the element is always decoded afresh.
     */
    override fun F(descriptor: es.e_2, n: kotlin.Int, deserializer: cs.a_2, old: kotlin.Any?): kotlin.Any? {
        return l(deserializer)
    }

    // Decodes a value that may be null, reading the null marker first when the type is not nullable
    override fun k(descriptor: r1_2, n: kotlin.Int, deserializer: cs.b_2, old: kotlin.Any?): kotlin.Any? {
        // z() returns true in this class, so this null branch runs only when a subclass overrides
        // z().
        return if (!deserializer.a().h() && !z()) {
            h()
            null
        } else {
            l(deserializer)
        }
    }


    override fun l(deserializer: cs.a_2): Any? {
        return  deserializer.b(this@AbstractDecoder)
    }

    /**
     * Create rectangle path for use in rendering
     */
    abstract fun createRectPath(
        l: kotlin.Float, t: kotlin.Float, r: kotlin.Float, b: kotlin.Float):
            Path

    @kotlin.jvm.Throws(IOException::class)
    abstract fun writeBytes(size: kotlin.Int, flags: kotlin.Int, bytes: kotlin.ByteArray)


    /**
     * Element reads ignore descriptor and index and delegate to the matching plain read, e.g. G
     * calls r() and m calls D().
     */
    override fun G(descriptor: t1_2, n: Int): kotlin.Float {
        return r()
    }

    abstract override fun D(): Byte

    abstract override fun q(): Short

    abstract override fun g(): Int

    abstract override fun i(): Long

    override fun u(): kotlin.Char = failUntyped()

    override fun m(descriptor: t1_2, n: kotlin.Int): kotlin.Byte {
        return D()
    }

    override fun n(descriptor: t1_2, n: kotlin.Int): kotlin.Short {
        return q()
    }

    override fun d(descriptor: t1_2, n: kotlin.Int): kotlin.Char {
        return u()
    }

    override fun e(descriptor: t1_2, n: kotlin.Int): kotlin.Boolean {
        return t()
    }

    override fun h() {
        // nothing
    }

    override fun B(descriptor: t1_2, n: kotlin.Int): kotlin.Long {
        return i()
    }

    override fun A(descriptor: es.e_2, n: kotlin.Int): kotlin.String {
        return w()
    }


    abstract fun setFontSource(fontSource: jf.d1_2)

    abstract fun createEncoder(module: op.d_2, value: kotlin.Any): cs.i_2


    /**
     * Throws for values this decoder can't retrieve without type information
     */
    open fun failUntyped(): Nothing =
        throw cs.h_2("${this::class} can't retrieve untyped values")

    /**
     * Enum, Float, Double, Boolean, String and Char reads all end in failUntyped, so a subclass
     * must override each one it supports.
     */
    override fun o(enumDescriptor: es.e_2): Int = failUntyped()

    override fun r(): Float = failUntyped()

    override fun s(): Double = failUntyped()

    override fun t(): Boolean = failUntyped()

    override fun w(): kotlin.String = failUntyped()

    override fun x(descriptor: es.e_2): fs.c_2 = this

    override fun p(descriptor: es.e_2, n: kotlin.Int): kotlin.Int = g()

    override fun z(): kotlin.Boolean = true
    override fun v(descriptor: es.e_2, n: kotlin.Int): kotlin.Double {
        return s()
    }

    /**
     * The element's own descriptor comes from descriptor.m(n); x returns this decoder unless a
     * subclass overrides it.
     */
    override fun E(descriptor: t1_2, n: kotlin.Int): fs.c_2 {
        return x(descriptor.m(n))
    }

    abstract fun setMaxLines(maxLine: kotlin.Int)

    abstract fun setTypeface(typeface: Typeface, isSupsub: Boolean)

    abstract fun getEnumIndex(value: kotlin.Any): kotlin.Int

    abstract fun isValueAcceptable(value: kotlin.Any?): kotlin.Boolean

    abstract fun convertValue(value: kotlin.Any): kotlin.Any


    abstract fun createSerializerByName(
        primaryTypeName: String,
        module: op.d_2
    ): cs.a_2
}
