/*
 * Adds nothing to LocalService; all fields and parcel behaviour are inherited from it.
 */
package com.renvirio.android.model;

public class PointsRecharge extends LocalService {
    
}
