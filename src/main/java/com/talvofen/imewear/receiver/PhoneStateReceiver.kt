/*
 * Listens for system phone-state broadcasts and, when the stored notification settings enable call
 * alerts, forwards each ringing, off-hook or idle state to the watch. onReceive filters the
 * broadcast, reads the state and incoming number, and looks up a contact name. It then calls
 * notifyCallState with one of the event code fields. notifyCallState skips the push while the
 * device is disconnected, picks a display name and hands a payload from the push service to
 * ServiceLocator for sending.
 */
package com.talvofen.imewear.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import app.dialog.ContactUtils
import app.util.LogUtils

import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.SettingsHelper

/**
 * 电话监听广播
 *
 */
class PhoneStateReceiver : BroadcastReceiver() {
    /**
     * Integer event codes passed to pushCallNotification; onReceive picks one of these per
     * telephony state.
     */
    final val ringingEvent = 1
    final val offHookEvent = 2
    final val idleEvent = 4
    final val pendingEvent = 3

    fun notifyCallState(event: Int, phoneName: String, phoneNum: String) {
        if (!ConnectionUtil.isDeviceConnected()) {
            LogUtils.logDebug("手表蓝牙已断开，不推送来电状态")
            return
        }
        var finalPhoneName = phoneName
        // Name fallback: contact name first, otherwise the raw number, otherwise an empty string.
        // For example, name "" and number "555" sends "555".
        if (phoneName.isNullOrEmpty() || phoneName.length <= 0) {
            if (phoneNum.isNullOrEmpty() || phoneNum.length <= 0) {
                finalPhoneName = ""
            } else {
                finalPhoneName = phoneNum
            }
        }
        // The push service builds a payload from the event code and chosen name, and
        // sendWhenConnectedAndNotUpgrading receives that payload.
        ServiceLocator.getAppPushFunService().pushCallNotification(event, finalPhoneName).let {
            ServiceLocator.sendWhenConnectedAndNotUpgrading(it)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // 不是电话广播，直接返回
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED != intent.action) {
            return
        }

        // 不监听手表提醒来电，直接返回
        val supportNotification = SettingsHelper.getNotificationSupport()
        // A null settings object counts as disabled, because only an explicit true for isCall lets
        // the broadcast through.
        if (supportNotification?.isCall != true) {
            return
        }

        // 电话状态
        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE) ?: return
        // A missing state ends handling silently, while a missing number becomes "" so the contact
        // lookup and name fallback still run.
        var incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: ""
        val contactName = ContactUtils.getContactName(context, incomingNumber)

        LogUtils.logDebug("电话状态：${contactName} ${incomingNumber}")
        LogUtils.logDebug("电话，${contactName} ${incomingNumber}")

        // Any state string other than these three falls through without a push.
        if (state == TelephonyManager.EXTRA_STATE_RINGING) {
            // 电话铃声响起
            LogUtils.logDebug("来电铃声响起：$incomingNumber")
            notifyCallState(ringingEvent, contactName, incomingNumber)
        } else if (state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
            // 电话已经接通
            LogUtils.logDebug("通话已接通：$incomingNumber")
            notifyCallState(offHookEvent, contactName, incomingNumber)
        } else if (state == TelephonyManager.EXTRA_STATE_IDLE) {
            // 电话结束
            LogUtils.logDebug("通话已结束：$incomingNumber")
            notifyCallState(idleEvent, contactName, incomingNumber)
        }
    }
}
