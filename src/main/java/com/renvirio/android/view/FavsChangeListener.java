/*
 * isFav is the state from before the tap. The row never changes that state itself.
 */
package com.renvirio.android.view;

/**
 * Told when the favourite button of a blog's favourites row is tapped, with the blog's current
 * favourite state.
 */
public interface FavsChangeListener {

    void onFavsChanged(BlogDetailFavsView view, boolean isFav);
}
