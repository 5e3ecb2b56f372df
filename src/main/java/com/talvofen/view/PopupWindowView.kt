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
            // 获取锚点的可见区域（结果未被使用）
            val rect =
                Rect()
            anchor.getGlobalVisibleRect(rect)
        }
        // Always shown with default offsets, on every SDK level.
        super.showAsDropDown(anchor)
    }
}
