/*
 * Sets spacing for RecyclerView items. Every item gets space below it, and items of a
 * GridLayoutManager also get side offsets that depend on their column, so all cells keep the same
 * width and gaps stay even.
 */
package com.obraren.toolmodularui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space between the cells of a grid: space px between neighbouring cells in a row and below
 * each row. Items that fill a whole row get no side space.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Set before the checks, so items outside a grid still get space below them.
        outRect.bottom = space;
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // An item that spans the whole row has no neighbours beside it, so it gets no side space.
        if (params.getSpanSize() == spanCount) {
            return;
        }
        int column = params.getSpanIndex();
        // For space 30 and 3 columns, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. Each gap is then 20 + 10 = 30 and each cell gives up 20;
        // with integer division the gaps may differ by a pixel.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
    }
}
