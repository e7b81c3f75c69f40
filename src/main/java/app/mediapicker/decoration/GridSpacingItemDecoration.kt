/*
 * Adds spacing between grid cells while spreading the total gap width across the columns so that
 * every cell loses about the same width. Rows after the first get spacing on top. Horizontal
 * insets depend on the column, found from the adapter position modulo spanCount.
 */
package app.mediapicker.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Width each outer column gives up, about spacing*(spanCount-1)/spanCount. Example: width
        // 1000, spacing 10, span 3 gives 333 - 326 = 7.
        val widthPerSpan: Int =
            parent.width / spanCount - ((parent.width
                .toFloat() - spacing.toFloat() * (spanCount - 1))
                .div(spanCount).toInt())
        val layoutParams: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position: Int = layoutParams.viewAdapterPosition


        // set top inset
        if (position < spanCount) { //first row
            // Top-row cells (positions below spanCount) get no top inset, so vertical gaps between
            // rows are exactly spacing.
            outRect.top = 0
        } else {
            outRect.top = spacing
        }


        // set left and right insets depending on child views' positions
        if (position % spanCount == 0) { //left column
            outRect.right = widthPerSpan
            outRect.left = 0
        } else if ((position + 1) % spanCount == 0) { //right column
            outRect.left = widthPerSpan
            outRect.right = 0
        } else if (position % spanCount == 1) { //left inner column
            // With span 3 and widthPerSpan 7, the middle cell gets 3 on each side, so both gaps
            // are 7+3 = 10 and each column loses 6 or 7 pixels.
            outRect.left = spacing - widthPerSpan
            outRect.right = if ((position + 2) % spanCount == 0)
                spacing - widthPerSpan
            else
                spacing / 2
        } else { //right inner column
            // Only reached when spanCount is 4 or more; cells in this branch take spacing/2 on the
            // left.
            outRect.left = spacing / 2
            outRect.right = if ((position + 2) % spanCount == 0)
                spacing - widthPerSpan
            else
                spacing / 2
        }

        //set bottom insets
        outRect.bottom = 0
    }

}
