/*
 * Offers the same lazy contract without locking or volatile fields. Concurrent first accesses may
 * each run the initializer. After a successful run the initializer is cleared. If it throws, the
 * sentinel remains, so a later access retries.
 */
package app.lanvinia

import java.io.Serializable

internal class UnsafeLazy<T : Any?>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UninitializedValue

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = SerializedLazy(value)
}
