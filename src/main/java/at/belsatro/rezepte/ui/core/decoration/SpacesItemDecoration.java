/*
 * Adds spacing around RecyclerView items. Each item not in the exclude list gets a bottom space
 * and a left space, plus a right space in a single column. Items in the first row also get the
 * toolbar height on top. Excluded positions get no offsets, and first/last detection skips over
 * them. With more than one column, the constructor widens the list's right padding by one space to
 * match the left spaces the items get.
 */
package at.belsatro.rezepte.ui.core.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import at.belsatro.rezepte.R;

import java.util.ArrayList;
import java.util.List;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;
    private int mColumns;
    private Context mContext;
    /**
     * Null unless a spaceUpDown constructor set it; while it is null, top and bottom use mSpace.
     */
    private Integer mSpaceUpDown = null;
    private boolean mUpDownExcludeFirstLast = false;
    private List<Integer> mExcludeList = new ArrayList<>();

    /**
     * space and spaceUpDown are dimension resource ids, turned into pixel sizes here.
     */
    public SpacesItemDecoration(int space, int spaceUpDown, Context context) {
        mSpace = context.getResources().getDimensionPixelSize(space);

        mSpaceUpDown = context.getResources().getDimensionPixelSize(spaceUpDown);

        mColumns = 1;

        mContext = context;
    }

    public SpacesItemDecoration(int space, int columns, RecyclerView recyclerView,
            Context context, boolean excludeFirstPadding) {
        this(space, columns, recyclerView, context);

        if (excludeFirstPadding) {
            mExcludeList.add(0);
        }
    }

    public SpacesItemDecoration(int space, int spaceUpDown, Context context,
            boolean excludeFirstLast) {
        this(space, spaceUpDown, context);

        // Position 0 is excluded whatever excludeFirstLast is. The flag only makes the first and
        // last remaining items use mSpace instead of mSpaceUpDown for top and bottom.
        mExcludeList.add(0);

        mUpDownExcludeFirstLast = excludeFirstLast;
    }

    public SpacesItemDecoration(int space, int columns, RecyclerView recyclerView,
            Context context) {
        mSpace = context.getResources().getDimensionPixelSize(space);

        mColumns = columns;

        mContext = context;

        // In a grid, items get only a left space, so the extra right padding gives the last column
        // a matching gap.
        if (mColumns > 1) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(), recyclerView.getPaddingRight() + mSpace,
                    recyclerView.getPaddingBottom());
        }
    }

    public SpacesItemDecoration(int space, Context context) {
        mSpace = context.getResources().getDimensionPixelSize(space);

        mColumns = 1;

        mContext = context;
    }

    public SpacesItemDecoration(int space, Context context, boolean excludeFirstPadding) {
        this(space, context);

        if (excludeFirstPadding) {
            mExcludeList.add(0);
        }
    }

    /**
     * Replaces the current list with a copy of the array.
     */
    public void setExcludeList(int[] mExcludeList) {
        this.mExcludeList = new ArrayList<>();

        for (int position : mExcludeList) {
            this.mExcludeList.add(position);
        }
    }

    /**
     * Keeps the caller's list, so later changes to it change the offsets.
     */
    public void setExcludeList(List<Integer> mExcludeList) {
        this.mExcludeList = mExcludeList;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // We can supply forced insets for each item view here in
        // the Rect
        int position = parent.getChildAdapterPosition(view);

        if (!mExcludeList.contains(position)) {
            final int lastItem = parent.getAdapter()
                                       .getItemCount() - 1; // Last item position

            // Moves checkFirst past excluded positions from the start, stopping once it would pass
            // position. With {0, 1} excluded, checkFirst goes 0, 1, 2 and stops at 2, so position
            // 2 counts as first and position 3 does not.
            int checkFirst = 0;
            while (mExcludeList.contains(checkFirst) && position >= ++checkFirst) ;

            // Runs the same walk back from the end: 10 items with {8, 9} excluded give checkLast
            // 7.
            int checkLast = lastItem;
            while (mExcludeList.contains(checkLast) && position <= --checkLast) ;

            boolean isFirst = position == checkFirst;
            // isFirst and isLast only matter when mUpDownExcludeFirstLast is set; then the last
            // item's bottom and the first item's top use mSpace. The top space plus toolbar height
            // goes to positions below mColumns, or up to mColumns when 0 is excluded. For example,
            // with two columns and 0 excluded, positions 1 and 2 get it.
            boolean isLast = position == checkLast;

            // Spaces up and down

            outRect.bottom = mSpaceUpDown == null ||
                    mUpDownExcludeFirstLast && isLast ?
                    mSpace : mSpaceUpDown;

            // First item at top
            if (position >= 0 && position < mColumns + (mExcludeList.contains(0) ? 1 : 0)) {
                // Put top space at margin top
                outRect.top = (mSpaceUpDown == null ||
                        mUpDownExcludeFirstLast && isFirst ?
                        mSpace : mSpaceUpDown) +
                        mContext.getResources().getDimensionPixelSize(
                        R.dimen.toolbar_height);
            }

            // Left and right space.
            if (mColumns == 1) {
                // With one column, both sides get mSpace.
                outRect.left = mSpace;
                outRect.right = mSpace;

            } else {
                outRect.left = mSpace;
            }
        }
    }
}
