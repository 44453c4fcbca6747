package unnamed

import kotlin.SinceKotlin

/** Math constants and helpers delegating to [MathBase]. */
object MathUtils : MathBase() {

    /** The `pi` constant.  */
    const val piValue: Double = 3.141592653589793

    /**
     * The base of the natural logarithm, also known as Euler's number *e*.
     */
    const val eulerValue: Double = 2.718281828459045

    /** Does nothing. */
    @SinceKotlin("1.2")
    @JvmStatic
    fun noOpOne() {
    }

    @JvmStatic
    fun convertLong(value: Long): Int {
        return MathBase.convertLong(value)
    }

    @SinceKotlin("1.2")
    @JvmStatic
    fun convertDouble(value: Double): Int {
        return MathBase.convertDouble(value)
    }

    @JvmStatic
    fun convertInt(value: Int): Int {
        return MathBase.convertInt(value)
    }

    /** Does nothing. */
    @SinceKotlin("1.2")
    @JvmStatic
    fun noOpTwo() {
    }
}
