/*
 * Upper bounds that the composer pickers apply to a selection; the two defaults reuse other
 * limits, so both equal 9 and follow MAX_POI_COUNT and MAX_ITEM_COUNT if those change.
 */
package com.renvirio.android.util;

/**
 * How many items the pickers of the composers let the user choose.
 */
public class ComposerLimits {

    /** Pictures, videos and places of one blog together. */
    public static final int MAX_ITEM_COUNT = 9;

    public static final int MAX_CITY_COUNT = 5;

    public static final int MAX_BLOG_COUNT = 5;

    public static final int MAX_POI_COUNT = 9;

    /** The place picker opened without a max_count. */
    public static final int DEFAULT_MAX_COUNT = MAX_POI_COUNT;

    /** The gallery opened without a max_count. */
    public static final int pageSize = MAX_ITEM_COUNT;
}
