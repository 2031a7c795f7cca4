/*
 * Adds item offsets for a RecyclerView with a linear layout: spacing before every item except the
 * first, and edgePadding after items other than the last. getItemOffsets works out the four sides
 * for either orientation, then swaps opposite sides when the layout is reversed. Both helpers read
 * from the layout manager and throw IllegalStateException for any manager that is not a
 * LinearLayoutManager.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StartEndPaddingItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgePadding;
    private final int spacing;

    private StartEndPaddingItemDecoration(int spacing, int edgePadding) {
        this.spacing = spacing;
        this.edgePadding = edgePadding;
    }

    public static StartEndPaddingItemDecoration create(int spacing, int edgePadding) {
        return new StartEndPaddingItemDecoration(spacing, edgePadding);
    }

    private int getOrientation(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
        }
        throw new IllegalStateException("StartEndPaddingItemDecoration can only be used with a LinearLayoutManager.");
    }

    private boolean isReverseLayout(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).getReverseLayout();
        }
        throw new IllegalStateException("StartEndPaddingItemDecoration can only be used with a LinearLayoutManager.");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int left;
        int top;
        int bottom;
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // -1 means the view has no adapter position, for example while it is being removed; the
        // rect then keeps the values the superclass set.
        if (childAdapterPosition == -1) {
            return;
        }
        int orientation = getOrientation(recyclerView);
        // The count comes from the layout state, so the last-item check uses the item count for
        // the current layout pass.
        int itemCount = state.getItemCount();
        int right = 0;
        // 0 is LinearLayoutManager.HORIZONTAL; any other orientation takes the vertical branch
        // below.
        if (orientation == 0) {
            // Position 0 is tested before the last-item case, so a list with a single item still
            // gets edgePadding after that item and no spacing before it.
            if (childAdapterPosition == 0) {
                right = this.edgePadding;
                left = 0;
                top = 0;
                bottom = 0;
            } else if (itemCount > 0 && childAdapterPosition == itemCount - 1) {
                left = this.spacing;
                bottom = 0;
                top = 0;
            } else {
                left = this.spacing;
                right = this.edgePadding;
                top = 0;
                bottom = 0;
            }
        } else if (childAdapterPosition == 0) {
            bottom = this.edgePadding;
            left = 0;
            top = 0;
        } else if (itemCount > 0 && childAdapterPosition == itemCount - 1) {
            top = this.spacing;
            bottom = 0;
            left = 0;
        } else {
            top = this.spacing;
            bottom = this.edgePadding;
            left = 0;
        }
        // Reversing swaps left with right and top with bottom. With spacing 8 and edgePadding 4, a
        // middle horizontal item gets (8,0,4,0) normally and (4,0,8,0) when reversed.
        if (isReverseLayout(recyclerView)) {
            rect.set(right, bottom, left, top);
        } else {
            rect.set(left, top, right, bottom);
        }
    }
}
