/*
 * Deprecated abstract LocalService subclass that declares nothing of its own.
 */
package com.renvirio.android.model;

@Deprecated
public abstract class UserRecharge extends LocalService {

}
