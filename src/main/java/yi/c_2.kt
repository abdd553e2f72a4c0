package yi

/** Corner radii: eight values, as GradientDrawable takes them. */
class c_2(val a: FloatArray) {
    constructor(radius: Float) : this(FloatArray(8) { radius })
}

/** A colour as an ARGB int. */
class f_2(val a: Int)
