/*
 * Hides a floating action button while a RecyclerView scrolls down and shows it again on scrolling
 * up or on reaching the top.
 */
package com.se.apps.util

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabScrollListener(private val fab: FloatingActionButton) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The 10-pixel threshold ignores small movements. A dy of 4 changes nothing, while a dy of
        // 15 hides the button.
        if (dy > 10 && fab.isShown) {
            fab.hide()
        }
        if (dy < -10 && !fab.isShown) {
            fab.show()
        }

        // canScrollVertically(-1) is false at the top of the list, so the button shows there even
        // after a downward scroll.
        if (!recyclerView.canScrollVertically(-1)) {
            fab.show()
        }
    }
}
