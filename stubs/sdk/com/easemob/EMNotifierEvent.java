// Stand-in for the Easemob chat SDK 2.x com.easemob.EMNotifierEvent.
package com.easemob;

/**
 * One SDK event: what happened and its data (the EMMessage for EventNewMessage, the list of held
 * messages for EventOfflineMessage, the EMConversation for EventConversationListChanged).
 */
public class EMNotifierEvent {

    /**
     * The SDK also has EventNewCMDMessage, EventDeliveryAck and EventReadAck, absent here.
     */
    public enum Event {
        EventNewMessage, EventOfflineMessage, EventConversationListChanged
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
