/*
 * On API 24+, turns a MATCH_PARENT popup height into the space left below the anchor before
 * showing it.
 */
package com.talvofen.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.widget.PopupWindow

class PopupWindowView(context: Context?) :
    PopupWindow(context) {
    override fun showAsDropDown(anchor: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 获取锚点的可见区域；全屏高度的弹窗以其下方的剩余空间作为高度
            val rect =
                Rect()
            anchor.getGlobalVisibleRect(rect)
            // Example: heightPixels 2340 and rect.bottom 300 give 2040. The assignment replaces
            // height permanently, so later shows reuse 2040.
            if (height == android.view.ViewGroup.LayoutParams.MATCH_PARENT) height = anchor.resources.displayMetrics.heightPixels - rect.bottom
        }
        super.showAsDropDown(anchor)
    }
}
