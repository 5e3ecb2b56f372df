/*
 * Computes a value lazily, once per instance, using double-checked locking. A volatile read serves
 * the fast path. The first caller inside the lock runs the initializer, publishes the result and
 * clears the initializer. If the initializer throws, the sentinel stays in place, so the next
 * access retries. Serialization substitutes a SerializedLazy built from value, which forces
 * initialization.
 */
package app.lanvinia

import java.io.Serializable

public class SynchronizedLazy<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UninitializedValue
    // Monitor for the initialization; this instance when none is given
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Checks again under the lock because another thread may have finished
                // initialization after the unlocked read.
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = SerializedLazy(value)
}
