/*
 * Handles today's weather from a LiveData observer. A non-null bean is posted on EventBus to all
 * subscribers whatever the connection state, and is pushed to the watch only while connected.
 */
package com.talvofen.imewear.ui.main

import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.ServiceLocator
import com.talvofen.protocol.model.WeatherBean
import org.greenrobot.eventbus.EventBus

object WeatherSyncCallback : (WeatherBean?) -> Unit {
    override fun invoke(bean: WeatherBean?) {
        if (bean == null) return
        EventBus.getDefault().post(bean)
        if (!ConnectionUtil.isDeviceConnected()) return
        ServiceLocator.sendWhenConnectedAndNotUpgrading(
            ServiceLocator.getAppPushFunService().syncWeatherToday(bean)
        )
    }
}
