package unnamed

/**
 * A set of map entries whose membership check is delegated to [containsEntry].
 */
abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    /**
     * Checks the map entry for containment in this set.
     *
     * @param element the entry to check.
     * @return `true` if the entry is found, `false` otherwise.
     */
    public abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    /**
     * Removes the specified entry from this set.
     *
     * @param element the entry to remove.
     * @return `true` if the entry was successfully removed, `false` otherwise.
     */
    override fun remove(element: E): Boolean {
        return super.remove(element)
    }
}
