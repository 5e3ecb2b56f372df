/*
 * Shows prompt dialogs through one shared manager that holds a single PromptDialog reference.
 * Callers get the manager from getInstance, then call a show method. Each show method closes the
 * dialog that is currently showing and checks that the context is an Activity that is neither
 * finishing nor destroyed. Only after that check does it build a new PromptDialog with the given
 * text and listeners and show it. Because the field is replaced on every successful show, dismiss
 * only reaches the most recently created dialog.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import app.callback.ConfirmCallback
import callback.DialogCallback
import com.talvofen.imewear.dialog.PromptDialog

/**
 * 提示弹窗管理器
 */
class PromptDialogManager {

    companion object {
        /**
         * Volatile so a thread reading instance outside the lock sees a fully built object. The
         * second null check inside synchronized stops two threads that both passed the first check
         * from each creating a manager.
         */
        @Volatile
        private var instance: PromptDialogManager? = null

        @JvmStatic
        fun getInstance(): PromptDialogManager {
            if (instance == null) {
                synchronized(PromptDialogManager::class.java) {
                    if (instance == null) {
                        instance = PromptDialogManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Holds the last dialog a show method created. It is not cleared on dismiss or on an invalid
     * context, so it can still point at a dismissed dialog.
     */
    private var dialog: PromptDialog? = null

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * 检查context是否有效（仅未结束的Activity有效）
     */
    fun isContextValid(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // Only an Activity can pass. An application or service context returns false, so the show
        // methods show nothing for it.
        if (context is Activity) {
            return !context.isFinishing && !context.isDestroyed
        }
        return false
    }

    /**
     * 提示窗
     */
    fun showMessage(context: Context, title: String, msg: String, callback: ConfirmCallback) {
        // A showing dialog is closed before the context check, so a call with an invalid context
        // still removes the current prompt without showing a new one.
        if (dialog != null && dialog!!.isShowing) {
            dismiss()
        }
        // 检查context是否有效
        if (!isContextValid(context)) {
            return
        }
        dialog = PromptDialog(context)
        dialog!!.setTitle(title)
        dialog!!.setMessage(msg)
        // The listener ignores its argument and only forwards to callback. This method does not
        // dismiss the dialog itself on confirm.
        dialog!!.setConfirmClickListener { _ ->
            callback.invoke()
        }
        dialog!!.show()
    }

    /**
     * 提示窗
     */
    fun showConfirm(context: Context, title: String, msg: String, confirmText: String, cancelText: String) {
        if (dialog != null && dialog!!.isShowing) {
            dismiss()
        }
        // 检查context是否有效
        if (!isContextValid(context)) {
            return
        }
        dialog = PromptDialog(context)
        dialog!!.setTitle(title)
        dialog!!.setMessage(msg)
        // This method attaches no click listeners, so the caller gets no notice of which button
        // was pressed.
        dialog!!.setConfirmText(confirmText)
        dialog!!.setCancelText(cancelText)
        dialog!!.show()
    }

    /**
     * 提示窗
     */
    fun showCancelableConfirm(
        context: Context,
        title: String,
        msg: String,
        confirmText: String,
        cancelText: String,
        callback: DialogCallback
    ) {
        if (dialog != null && dialog!!.isShowing) {
            dismiss()
        }
        // 检查context是否有效
        if (!isContextValid(context)) {
            return
        }
        dialog = PromptDialog(context)
        dialog!!.setTitle(title)
        dialog!!.setMessage(msg)
        dialog!!.setConfirmText(confirmText)
        dialog!!.setCancelText(cancelText)
        dialog!!.setConfirmClickListener { _ ->
            callback.onConfirm()
        }
        // Confirm goes to callback.onConfirm() and cancel goes to callback.cancel().
        dialog!!.setCancelClickListener { _ ->
            callback.cancel()
        }
        dialog!!.show()
    }

    /**
     * 回调提示窗
     */
    fun showConfirmDialog(
        context: Context,
        title: String,
        msg: String,
        confirmText: String,
        cancelText: String,
        callback: ConfirmCallback
    ) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        // 检查context是否有效
        if (!isContextValid(context)) {
            return
        }
        dialog = PromptDialog(context)
        dialog!!.setTitle(title)
        dialog!!.setMessage(msg)
        dialog!!.setConfirmText(confirmText)
        dialog!!.setCancelText(cancelText)
        dialog!!.setConfirmClickListener { _ ->
            callback.invoke()
        }
        dialog!!.show()
        dialog!!.show()
    }

    /**
     * 回调提示窗
     */
    fun showCheckableDialog(
        context: Context,
        title: String,
        msg: String,
        confirmText: String,
        cancelText: String,
        cancelable: Boolean,
        callback: ConfirmCallback
    ) {
        if (dialog != null && dialog!!.isShowing) {
            dismiss()
        }

        // 检查context是否有效
        if (!isContextValid(context)) {
            return
        }

        dialog = PromptDialog(context)
        dialog!!.setTitle(title)
        dialog!!.setMessage(msg)
        // Only this method passes a back-key setting. The other show methods leave it at what
        // PromptDialog starts with.
        dialog!!.setBackKeyCancelable(cancelable)
        dialog!!.setConfirmText(confirmText)
        dialog!!.setCancelText(cancelText)
        dialog!!.setConfirmClickListener { _ ->
            callback.invoke()
        }
        dialog!!.show()
    }
}
