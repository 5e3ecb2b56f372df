package app.collection

import kotlin.collections.AbstractMutableSet

/**
 * Entry set whose [contains] and [remove] are delegated to the abstract
 * methods [doContains] and [doRemove].
 */
internal abstract class AbstractEntrySet<E> : AbstractMutableSet<E>() {

    /**
     * Checks whether a map entry is contained in this entry set.
     * 
     * The contains method is based on [doContains].
     */
    fun containsEntry(element: Map.Entry<Any?, Any?>): Boolean {
        return doContains(element)
    }

    // Elements that are not map entries are never contained.
    final override fun contains(element:E): Boolean {
        // Only the Map.Entry type is checked; the key and value types are not. Non-entries return
        // false without reaching doContains.
        val entry = element as? Map.Entry<Any?, Any?> ?: return false
        return containsEntry(entry)
    }

    // Elements that are not map entries are never removed.
    final override fun remove(element: E) : Boolean{
        // Non-entries return false without reaching doRemove. Because both overrides are final,
        // subclasses change behaviour only through the abstract methods.
        val entry = element as? Map.Entry<Any?, Any?> ?: return false
        return doRemove(entry)
    }

    /**
     * Implementation of the [Set.contains] method used by this entry set.
     */
    abstract fun doContains(element: Map.Entry<Any?, Any?>): Boolean

    /**
     * Implementation of [MutableSet.remove] method used by this entry set.
     */
    abstract fun doRemove(element: Map.Entry<Any?, Any?>): Boolean

}
