package unnamed

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Long`.
 * @property step the number by which the value is incremented on each step.
 */
class LongRangeIterator(first: Long, last: Long, step: Long) : LongIterator() {
    private val last: Long = last
    val step: Long = step

    private var nextAvailable: Boolean
    private var nextValue: Long

    init {
        // The progression is empty when the first value already lies beyond the last one in the step's direction
        this.nextAvailable =
            if (step > 0) first <= last else first >= last
        this.nextValue = if (this.nextAvailable) first else last
    }

    override fun hasNext(): Boolean = nextAvailable

    override fun nextLong(): Long {
        val value = nextValue
        if (value == last) {
            if (!nextAvailable) throw NoSuchElementException()
            nextAvailable = false
        } else {
            nextValue += step
        }
        return value
    }
}
