package com.my.carocushion.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemDecoration for RecyclerViews laid out in a 2-column grid. Outer
 * left/right edges get the edge spacing, the inner gutter gets half the
 * spacing on each side, and top/bottom get half the vertical spacing.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing;
    public final int spacing;
    public final int verticalSpacing;

    public GridSpacingDecoration(int edgeSpacing, int spacing, int verticalSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views not yet bound to an adapter position get no offsets at all.
        int position = parent.getChildAdapterPosition(view);
        if (position == -1) {
            return;
        }
        // Even positions form the left column and odd positions the right, which assumes a span
        // count of exactly 2.
        int columnIndex = position % 2;
        // Integer division drops the remainder: a spacing of 9 gives 4 on each side of the gutter,
        // 8 in total.
        int halfSpacing = this.spacing / 2;
        if (columnIndex == 0) {
            outRect.left = this.edgeSpacing;
            outRect.right = halfSpacing;
        } else {
            outRect.left = halfSpacing;
            outRect.right = this.edgeSpacing;
        }
        // Each item gets half the spacing above and below, so adjacent rows are a full spacing
        // apart, while the first and last rows get only half at the list edges.
        int leading = this.verticalSpacing / 2;
        outRect.bottom = leading;
        outRect.top = leading;
    }
}
