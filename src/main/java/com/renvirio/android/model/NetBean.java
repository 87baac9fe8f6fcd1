/*
 * Empty supertype that lets SearchResult mix items, headers and footers in one list.
 */
package com.renvirio.android.model;

public class NetBean {

}
