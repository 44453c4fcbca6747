package unnamed

import kotlin.jvm.internal.FunctionBase

/**
 * A function object that can be invoked with its arguments passed as an array.
 */
@SinceKotlin("1.3")
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    public fun invokeVarargs(vararg args: Any?): R
}
