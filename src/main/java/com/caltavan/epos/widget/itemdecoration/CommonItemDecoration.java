/*
 * Draws a filled divider strip below every list item except the last. getItemOffsets reserves
 * dividerHeight pixels under each such item, so layout leaves a gap. onDraw paints a rectangle
 * into that gap across the list width minus padding. Both methods use the same position test, so
 * the reserved space and the drawn strips match.
 */
package com.caltavan.epos.widget.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：在每一行（最后一行除外）下方画一条指定高度、指定颜色的线
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;    //分割线高度（px）
    private final Paint paint;

    /**
     * @param height   分割线高度（px），不足 1 按 1 计
     * @param colorRes 分割线颜色资源 id
     */
    public CommonItemDecoration(Context context, float height, int colorRes) {
        // Rounded to whole pixels and raised to at least 1: 0.4f gives 1 and 2.6f gives 3.
        this.dividerHeight = Math.max(1, Math.round(height));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a view that is being removed; with 5 items, positions 0 to 3 get the
        // gap and position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the bottom margin and adding translationY keeps the strip under its
            // item while the item animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // left and right exclude the list's horizontal padding.
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
