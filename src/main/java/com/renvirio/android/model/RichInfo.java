/*
 * Models a post body as a list of typed items and converts it between three forms: JSON text,
 * objects that hold only ids, and objects joined to their media or places. createList parses the
 * text into bare items through create and setId. replace swaps each bare item for one built from
 * the matching MediaInfo or Poi. createText writes items back out, choosing local or server ids
 * through getId. Subclasses supply getType, getId, setId and their own Parcel body.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvirio.android.util.TripLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of a post's body: a paragraph, a picture, a place or a video. A body is kept as text
 * (a post's pic_text, a draft's media_text): a JSON array of {"type": TEXT, "value": ...} and
 * {"type": PIC | POI | VIDEO, "id": ...}, where the id is the media's local id in a draft and its
 * server id in a sent post.
 */
public abstract class RichInfo implements Parcelable {

    /**
     * The constant names are what the body text stores under its type key, so renaming one leaves
     * text already saved under the old name unreadable by create.
     */
    public enum Type {
        TEXT, PIC, POI, VIDEO
    }

    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";
    private static final String KEY_ID = "id";

    public abstract Type getType();

    /**
     * Reads the body that writeToParcel writes, after the type.
     */
    protected abstract void read(Parcel source);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An empty item of the type named, null for an unknown name.
     */
    public static RichInfo create(String type) {
        // Matching is exact and case-sensitive, so "pic" or a null type falls through and returns
        // null.
        if (Type.TEXT.name().equals(type)) {
            return new RichTextInfo();
        } else if (Type.PIC.name().equals(type)) {
            return new RichMediaInfo();
        } else if (Type.POI.name().equals(type)) {
            return new RichPoiInfo();
        } else if (Type.VIDEO.name().equals(type)) {
            return new RichVideoInfo();
        }
        return null;
    }

    /**
     * The items of a body text; a picture, place or video item holds only its id until replace
     * or the post fills it in. Unreadable text gives an empty list.
     */
    public static List<RichInfo> createList(String text) {
        // Worked example: [{"type":"TEXT","value":"Hi"},{"type":"PIC","id":"7"}] gives a
        // RichTextInfo holding "Hi" and a RichMediaInfo whose id is "7" and whose media is null.
        List<RichInfo> richInfos = new ArrayList<RichInfo>();
        // Null or empty text returns the empty list without logging anything.
        if (TextUtils.isEmpty(text)) {
            return richInfos;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws for an entry that is not an object, which ends the loop;
                // the catch is outside the loop, so items parsed before that entry are still
                // returned.
                JSONObject item = array.getJSONObject(i);
                // A missing or unknown type makes create return null, so that entry is skipped
                // instead of failing the whole list.
                RichInfo richInfo = create(item.optString(KEY_TYPE));
                if (richInfo instanceof RichTextInfo) {
                    ((RichTextInfo) richInfo).value = item.optString(KEY_VALUE);
                } else if (richInfo != null) {
                    // Every other type takes only its id here; its media or place stays null until
                    // replace rebuilds the item.
                    richInfo.setId(item.optString(KEY_ID));
                }
                if (richInfo != null) {
                    richInfos.add(richInfo);
                }
            }
        } catch (JSONException e) {
            TripLog.logException(e);
        }
        return richInfos;
    }

    /**
     * The body text of the items; local chooses the media's local ids (a draft) over their server
     * ids (a post being sent).
     */
    public static String createText(List<RichInfo> richInfos, boolean local) {
        JSONArray array = new JSONArray();
        try {
            for (RichInfo richInfo : richInfos) {
                JSONObject item = new JSONObject();
                item.put(KEY_TYPE, richInfo.getType().name());
                if (richInfo instanceof RichTextInfo) {
                    item.put(KEY_VALUE, ((RichTextInfo) richInfo).value);
                } else {
                    // A place writes its poi id whatever local is, while pictures and videos
                    // choose between local and server ids.
                    item.put(KEY_ID, richInfo.getId(local));
                }
                array.put(item);
            }
        } catch (JSONException e) {
            TripLog.logException(e);
        }
        // An empty list gives "[]".
        return array.toString();
    }

    /**
     * The items with each picture and video joined to its media (by local id) and each place to
     * its poi; an item whose media or place is not in the lists is left out.
     */
    public static List<RichInfo> replace(List<RichInfo> richInfos, List<MediaInfo> mediaInfos,
            List<Poi> pois) {
        List<RichInfo> replaced = new ArrayList<RichInfo>();
        for (RichInfo richInfo : richInfos) {
            // Paragraphs need no lookup and are kept as they are.
            if (richInfo.getType() == Type.TEXT) {
                replaced.add(richInfo);
            } else if (richInfo.getType() == Type.POI) {
                for (Poi poi : pois) {
                    // Matching uses getId(true), which for an item from createList is just the
                    // stored id, so the text must hold local ids for a match to be found.
                    if (TextUtils.equals(poi.getId(), richInfo.getId(true))) {
                        // Only the first matching poi is used; when none matches, the place is
                        // dropped.
                        replaced.add(new RichPoiInfo(poi));
                        break;
                    }
                }
            } else {
                for (MediaInfo mediaInfo : mediaInfos) {
                    if (TextUtils.equals(mediaInfo.getId(), richInfo.getId(true))) {
                        // Pictures and videos share the media list, and the item's own type
                        // decides which wrapper is built: a PIC with id "7" and a media with id
                        // "7" gives a new RichMediaInfo, while with no media "7" the picture is
                        // dropped.
                        replaced.add(richInfo.getType() == Type.PIC ? new RichMediaInfo(mediaInfo)
                                : new RichVideoInfo(mediaInfo));
                        break;
                    }
                }
            }
        }
        return replaced;
    }

    /**
     * The id this item is written under in a body text.
     */
    String getId(boolean local) {
        // Base default for types that carry no id. Text items keep this default, and createText
        // never calls it for them.
        return null;
    }

    /**
     * Ignored by default; subclasses that carry an id store it here.
     */
    void setId(String id) {
    }
}
