/*
 * Finishes the call screen once a call ends. run stops the activity's chronometer and keeps its
 * text as the call duration. It then picks a callState and a status text from the call error and
 * the activity's flags, and posts FadeOutAndFinish to the activity's handler. The explicit call
 * errors are checked first. Only when none of them matches do isAnswered and then isInComingCall
 * decide between a normal end, a missed incoming call and a canceled outgoing one.
 */
package com.renvirio.android;

import com.easemob.chat.EMCallStateChangeListener;

class CallEndTask implements Runnable {
    final VoiceCallController controller;
    private final EMCallStateChangeListener.CallError error;

    CallEndTask(VoiceCallController controller, EMCallStateChangeListener.CallError error) {
        this.controller = controller;
        this.error = error;
    }

	private void postFinish() {
        // The 200 ms delay keeps the status text on screen before FadeOutAndFinish saves the
        // record and closes the activity.
        controller.activity.handler.postDelayed(new FadeOutAndFinish(this), 200);
	}

    @Override
    public void run() {
        // The chronometer is stopped first so that the text read next is the final elapsed time.
        controller.activity.chronometer.stop();
        controller.activity.callDuration = controller.activity.chronometer.getText().toString();

        // Call errors take precedence over the answered and incoming flags.
        if (error == EMCallStateChangeListener.CallError.REJECTED) {
            controller.activity.callState = CallState.BEREFUESD;
            controller.activity.callStateText.setText("对方拒绝接受！...");
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            controller.activity.callStateText.setText("连接建立失败！...");
        } else if (error == EMCallStateChangeListener.CallError.ERROR_INAVAILABLE) {
            controller.activity.callState = CallState.OFFLINE;
            controller.activity.callStateText.setText("对方不在线，请稍后再拨...");
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            controller.activity.callState = CallState.BUSY;
            controller.activity.callStateText.setText("对方正在通话中，请稍后再拨");
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            controller.activity.callState = CallState.NORESPONSE;
            controller.activity.callStateText.setText("对方未接听");
        } else if (controller.activity.isAnswered) {
            controller.activity.callState = CallState.NORMAL;
            // endCallTriggerByMe only changes the text; the state is NORMAL either way.
            if (controller.activity.endCallTriggerByMe) {
                controller.activity.callStateText.setText("挂断...");
            } else {
                controller.activity.callStateText.setText("对方已经挂断...");
            }
        } else if (controller.activity.isInComingCall) {
            controller.activity.callState = CallState.UNANSWERED;
            controller.activity.callStateText.setText("未接听");
        } else {
            // Here the call was neither answered nor incoming, so it is an outgoing call that
            // ended before it was answered.
            controller.activity.callState = CallState.CANCED;
            controller.activity.callStateText.setText("已取消");
        }
        postFinish();
    }
}
