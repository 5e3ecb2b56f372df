/*
 * A MutableLiveData that hands each value set on it to only one observer callback, and only once.
 * Observers added later, such as after a screen is recreated, do not get the last value again.
 */
package com.talvofen.kernel.mutual.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner lifecycleOwner, final Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Deliver each value only once
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag must be raised before super.setValue, because super dispatches to active
        // observers at once and the wrapper checks the flag during that dispatch. If several
        // observers are registered, the first to clear the flag gets the value and the rest skip
        // it.
        mPending.set(true);
        super.setValue(t);
    }
}
