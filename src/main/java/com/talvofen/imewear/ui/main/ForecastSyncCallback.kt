/*
 * Sends a forecast list delivered by a LiveData observer to the watch. It does nothing when the
 * list is null, the watch is disconnected, or no supported-function settings are stored; the
 * settings' weatherForecastType travels with the list.
 */
package com.talvofen.imewear.ui.main

import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.ServiceLocator
import com.talvofen.protocol.model.WeatherForecastBean

object ForecastSyncCallback : (List<WeatherForecastBean>?) -> Unit {
    override fun invoke(list: List<WeatherForecastBean>?) {
        if (list == null) return
        if (!ConnectionUtil.isDeviceConnected()) return
        val bean = SettingsHelper.getDeviceSupportFun() ?: return
        ServiceLocator.sendWhenConnectedAndNotUpgrading(
            ServiceLocator.getAppPushFunService().syncWeatherForecast(
                list, "", bean.weatherForecastType
            )
        )
    }
}
