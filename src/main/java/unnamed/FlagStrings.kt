/*
 * Holds the strings "0" and "1" as compile-time constants.
 */
package unnamed

/**
  * 标志位常量对象
  * 功能描述：封装字符串 "0" 与 "1"
  */
object FlagStrings {
    const val zeroString = "0"
    const val oneString = "1"
}
