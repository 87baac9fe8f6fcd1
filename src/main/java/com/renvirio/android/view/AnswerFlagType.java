/*
 * The two flags an answer row can show; AnswerFlagView picks its text and colour from them.
 */
package com.renvirio.android.view;

/**
 * The flag an answer in a question's list may carry: put on top, or answered quickly.
 */
public enum AnswerFlagType {
    TOP, QUCKLY
}
