// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.MessageBody.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;

/**
 * The content of an EMMessage. Bodies are Parcelable (the app passes one in an Intent); a body is
 * written to a Parcel, and to the chat store, as its JSON form.
 */
public abstract class MessageBody implements Parcelable {

    abstract JSONObject toJson() throws JSONException;

    static MessageBody fromJson(JSONObject json) throws JSONException {
        String kind = json.getString("kind");
        if ("txt".equals(kind)) {
            return new TextMessageBody(json);
        } else if ("image".equals(kind)) {
            return new ImageMessageBody(json);
        } else if ("voice".equals(kind)) {
            return new VoiceMessageBody(json);
        } else if ("video".equals(kind)) {
            return new VideoMessageBody(json);
        } else if ("file".equals(kind)) {
            return new NormalFileMessageBody(json);
        } else if ("location".equals(kind)) {
            return new LocationMessageBody(json);
        }
        throw new JSONException("unknown message body " + kind);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(toJson().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a body of the given class back from its JSON form. */
    static final class BodyCreator<T extends MessageBody> implements Parcelable.Creator<T> {
        private final Class<T> type;

        BodyCreator(Class<T> type) {
            this.type = type;
        }

        @Override
        public T createFromParcel(Parcel source) {
            try {
                return type.cast(fromJson(new JSONObject(source.readString())));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            return (T[]) Array.newInstance(type, size);
        }
    }
}
