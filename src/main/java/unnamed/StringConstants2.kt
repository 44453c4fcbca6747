/*
 * Holds seven shared string fields on the companion object, each set once from
 * StringCipher.encrypt when the companion is first initialized; @JvmField exposes each as a plain
 * static field to Java callers.
 */
package unnamed

import com.obraren.app.StringCipher

interface StringConstants2 {
    companion object {
        @JvmField
        val stringConstant1 = StringCipher.encrypt("")
        @JvmField
        val stringConstant2 = StringCipher.encrypt("")
        @JvmField
        val stringConstant3 = StringCipher.encrypt("")
        @JvmField
        val stringConstant4 = StringCipher.encrypt("")
        @JvmField
        val stringConstant5 = StringCipher.encrypt("")
        @JvmField
        val stringConstant6 = StringCipher.encrypt("")
        @JvmField
        val stringConstant7 = StringCipher.encrypt("")
    }
}
