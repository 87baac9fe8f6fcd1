/*
 * Marker class with no members and no behaviour of its own.
 */
package com.renvirio.android.view;

public class EmptyHolder {
}
