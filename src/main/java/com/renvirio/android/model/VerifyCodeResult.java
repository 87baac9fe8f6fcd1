package com.renvirio.android.model;

/**
 * The answer to asking for a text-message code.
 */
public class VerifyCodeResult extends ResultBean {
}
