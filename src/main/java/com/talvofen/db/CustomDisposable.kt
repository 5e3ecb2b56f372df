/*
 * Subscribes a Flowable with both subscription and consumer callbacks on the RxJava io scheduler,
 * and returns a new CompositeDisposable holding only that subscription; disposing it cancels the
 * stream.
 */
package com.talvofen.db

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object CustomDisposable {

    /**
     * 订阅 flowable，并返回持有该订阅的容器
     */
    fun <T> addDisposable(
        flowable: Flowable<T>,
        consumer: Consumer<T>
    ): CompositeDisposable {
        val disposableGroup = CompositeDisposable()
        disposableGroup.add(
            flowable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(consumer)
        )
        return disposableGroup
    }
}
