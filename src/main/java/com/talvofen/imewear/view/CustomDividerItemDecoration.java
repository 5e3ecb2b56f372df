/*
 * Separates RecyclerView items with 2-pixel lines, below each item when orientation is
 * RecyclerView.VERTICAL and to its right when it is RecyclerView.HORIZONTAL. getItemOffsets
 * reserves the 2-pixel gap plus a dividerSize inset on both cross-axis sides. onDraw paints a
 * 2-pixel rectangle into each attached child's gap, shortened by dividerSize at both ends. The
 * constructor sets no fields, so dividerPaint, dividerSize and orientation must be assigned before
 * layout. The default orientation 0 equals RecyclerView.HORIZONTAL, and a value matching neither
 * constant reserves and draws nothing.
 */
package com.talvofen.imewear.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {
    public Paint dividerPaint; // 分割线画笔
    public int dividerSize;    // 分割线两端的缩进
    public int orientation;    // 排列方向（水平/垂直）

    public CustomDividerItemDecoration() {
    }

    // 设置偏移量
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        switch (orientation) {
            case(RecyclerView.VERTICAL):
                applyVerticalOffsets(outRect, view, parent, state);
                break;
            case(RecyclerView.HORIZONTAL):
                applyHorizontalOffsets(outRect, view, parent, state);
                break;
        }
    }

    public final void applyVerticalOffsets(@NonNull Rect outRect, @NonNull View view,
                                      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 跳过没有适配器位置的item
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            // Two pixels here match the 2-pixel thickness painted by drawVertical, so the line
            // fills exactly the reserved gap below the item.
            outRect.bottom = 2;  // 底部分割线宽度
            outRect.right = outRect.left = dividerSize;
        }
    }

    public final void applyHorizontalOffsets(@NonNull Rect outRect, @NonNull View view,
                                        @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 跳过没有适配器位置的item
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            outRect.right = 2;  // 右侧分割线宽度
            // Mirrors the vertical case: the top and bottom insets equal the amount drawHorizontal
            // trims from each end of its line.
            outRect.top = outRect.bottom = dividerSize;
        }
    }

    // 绘制分割线
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        switch (orientation) {
            case (RecyclerView.VERTICAL):
                drawVertical(c, parent);
                break;
            case (RecyclerView.HORIZONTAL):
                drawHorizontal(c, parent);
        }

    }

    public final void drawHorizontal(@NonNull Canvas c,@NonNull RecyclerView parent){
//        确定view的上下边框数值
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        // Only children currently attached are visited, so every visible item, the last included,
        // gets a line after it and off-screen items cost nothing.
        int childCount = parent.getChildCount();//一屏上的所有view
        for (int count = 0; count < childCount; count++) {
            final View child = parent.getChildAt(count);  // 获取当前item
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The child's right edge plus its right margin is where the 2-pixel inset from
            // applyHorizontalOffsets begins, so the line fills that gap.
            final int left = child.getRight() + params.rightMargin; // 右侧
            final int right = left + 2;   // 分割线宽度2px
            c.drawRect(left, top + dividerSize, right, bottom - dividerSize, dividerPaint);
        }

    }
    public final void drawVertical(@NonNull Canvas c,@NonNull RecyclerView parent){
//        确定view的左右边框数值
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();//一屏上的所有view
        for (int count = 0; count < childCount; count++) {
            final View child = parent.getChildAt(count);  // 获取当前item
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();//当前view的布局
            // The child's bottom plus its bottom margin is where the 2-pixel inset from
            // applyVerticalOffsets begins, so the line fills that gap.
            final int top = child.getBottom() + params.bottomMargin; // 底部
            final int bottom = top + 2;   // 分割线厚度2px
            c.drawRect(left + dividerSize , top, right - dividerSize, bottom, dividerPaint);
        }
    }

}
