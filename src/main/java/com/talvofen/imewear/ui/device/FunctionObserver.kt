/*
 * Wraps a one-argument function as a LiveData Observer that forwards each value to it, so any two
 * wrappers around the same function compare equal.
 */
package com.talvofen.imewear.ui.device

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// 将函数包装为 Observer，相等性与哈希值取决于被包装的函数
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, even a different class, as long
        // as it wraps the same function.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
