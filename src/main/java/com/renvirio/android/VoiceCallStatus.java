/*
 * Holds one constant that aliases CallState.NORMAL; the private constructor stops instances.
 */
package com.renvirio.android;

/**
 * The voice call's outcomes as the accept task names them: the call record's CallState values.
 */
final class VoiceCallStatus {

    static final CallState NORMAL = CallState.NORMAL;

    private VoiceCallStatus() {
    }
}
