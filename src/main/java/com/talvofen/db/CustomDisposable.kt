package com.talvofen.db

import a9.b_2
import l9.a_2
import z8.d_2

object CustomDisposable {

    /**
     * 订阅 flowable，并返回持有该订阅的容器
     */
    fun <T> addDisposable(
        flowable: d_2<T>,
        consumer: c9.d_2<T>
    ): b_2 {
        // Each call gets a new container, so its subscription is disposed apart from the others.
        val disposableGroup = b_2()
        disposableGroup.a(
            flowable.l(a_2.b())
                .f(a_2.b()).h(consumer)
        )
        return disposableGroup
    }
}
