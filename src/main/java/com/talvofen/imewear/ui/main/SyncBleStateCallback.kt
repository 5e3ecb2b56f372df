/*
 * Listener for the unbind loading dialog: when it finishes, it dismisses the dialog and posts
 * sync_ble_state.
 */
package com.talvofen.imewear.ui.main

import callback.MeasureCallback
import app.dialog.LoadingDialogManager
import org.greenrobot.eventbus.EventBus

internal class SyncBleStateCallback(private val loadingManager: LoadingDialogManager) :
    MeasureCallback {
    override fun onFinish() {
        loadingManager.dismissLoading()
        EventBus.getDefault().post("sync_ble_state")
    }
}
