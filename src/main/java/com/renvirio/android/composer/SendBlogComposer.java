/*
 * Composer for a travel blog made of a title, content and an ordered list of rich entries: text,
 * pictures, videos and pois. richInfos holds the display order, while mediaInfos and pois hold the
 * same media and pois in matching relative order; the replace, move, remove and list-insert
 * methods update both sides. confirmSend validates the blog and puts this composer into an intent
 * for SendIntentService. send uploads missing media, posts the blog and records success or failure
 * through the state, broadcasts and the draft.
 */
package com.renvirio.android.composer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.android.SendIntentService;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.database.MediaDao;
import com.renvirio.android.dialog.ActionSheetDialog;
import com.renvirio.android.dialog.ActionSheetItem;
import com.renvirio.android.model.BlogResult;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.MediaInfoResult;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichPoiInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.CustomToast;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.util.TripLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SendBlogComposer extends BaseComposer {

    private String title;

    private String content;

    /**
     * Ordered blocks of the blog body; picture, video and poi entries point at objects also held
     * in mediaInfos or pois.
     */
    private List<RichInfo> richInfos;

    /**
     * Set only in init, which resolveComposer skips for a composer taken from the intent;
     * writeFields here does not write it.
     */
    boolean submitting;

    @Override
    public void init(Context context, Intent intent) {
        submitting = true;

        // The media_infos extra seeds both mediaInfos and the rich entries; without it the blog
        // starts with no media.
        mediaInfos = intent.getParcelableArrayListExtra("media_infos");
        if (mediaInfos == null) {
            mediaInfos = new ArrayList<MediaInfo>();
        }

        if (richInfos == null) {
            richInfos = new ArrayList<RichInfo>();
        }

        if (pois == null) {
            pois = new ArrayList<Poi>();
        }

        for (MediaInfo mediaInfo : mediaInfos) {
            // Type 0 becomes a picture entry and type 1 a video entry; any other type stays in
            // mediaInfos without a rich entry.
            if (mediaInfo.getType() == 0) {
                RichMediaInfo richInfo = new RichMediaInfo(mediaInfo);
                richInfo.setMediaInfo(mediaInfo);
                richInfos.add(richInfo);
            } else if (mediaInfo.getType() == 1) {
                RichVideoInfo richInfo = new RichVideoInfo(mediaInfo);
                richInfo.setMediaInfo(mediaInfo);
                richInfos.add(richInfo);
            }
        }
    }

    @Override
    public boolean canSelectCity() {
        return false;
    }

    @Override
    public int getTextLimit() {
        return 0;
    }

    @Override
    public String getComposerTitle(Context context) {
        return context.getString(R.string.composer_title_send_blog);
    }

    @Override
    public String getComposerHint(Context context) {
        return "";
    }

    @Override
    public boolean showPic() {
        return true;
    }

    @Override
    public boolean showCountry() {
        return true;
    }

    @Override
    public boolean showPoi() {
        return false;
    }

    @Override
    public boolean showAttachment() {
        return false;
    }

    @Override
    public boolean showPoints() {
        return false;
    }

    @Override
    public String getSendText(Context context) {
        return text;
    }

    @Override
    public void back(BaseActivity activity) {
        showExitDialog(activity);
    }

    @Override
    public void confirmSend(BaseActivity activity) {
        if (checkValid(activity)) {
            // prepareSend runs before the composer is written into the intent, so whatever it
            // changes is part of what the service receives.
            prepareSend();
            AppUtils.broadcastSendBlog(activity, this);

            Intent intent = new Intent(activity, SendIntentService.class);
            intent.putExtra("composer", this);
            activity.startService(intent);

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Synchronized so that two calls on the same instance run one after the other instead of
     * interleaving uploads and posts.
     */
    @Override
    public synchronized void send(Context context) {
        saveDraft();

        try {
            // 处理媒体
            for (MediaInfo mediaInfo : mediaInfos) {
                // A non-empty media id means the upload already succeeded, so a retry after a
                // partial failure uploads only what is left.
                if (!TextUtils.isEmpty(mediaInfo.getMediaId())) {
                    // 已经上传
                } else {
                    MediaInfoResult uploadResult;
                    // Type 0 uploads as a picture; every other type uploads as a video.
                    if (mediaInfo.getType() == 0) {
                        uploadResult = RenvirioApi.addLocalPic(context, mediaInfo.getPath());
                    } else {
                        uploadResult = RenvirioApi.uploadVideo(context, mediaInfo.getPath());
                    }

                    if (uploadResult.isSuccessful()) {
                        // The id is stored both on the object and through MediaDao, so later sends
                        // skip this file.
                        mediaInfo.setMediaId(uploadResult.getId());

                        // 保存媒体Id
                        MediaDao.updateMediaId(context, mediaInfo.getId(), mediaInfo.getMediaId());
                    } else {
                        // The first failed upload stops the whole send with state 2, a failure
                        // broadcast and a fresh draft; media uploaded before it keep their ids.
                        setState(2);
                        AppUtils.broadcastSendBlogFailed(context, this);

                        saveDraft();
                        return;
                    }
                }
            }

            // 处理文本
            List<RichInfo> replaceRichInfos = RichInfo.replace(richInfos, mediaInfos, pois);

            // 发送游记
            BlogResult blogResult = RenvirioApi.sendLocal(context,
                    userId,
                    "",
                    this.title,
                    this.content,
                    formatPicIds(mediaInfos),
                    TextFormatUtils.joinPoiIds(pois),
                    formatVideoIds(mediaInfos),
                    RichInfo.createText(replaceRichInfos, false),
                    country.getCountryNameCn(),
                    formatCities(cities),
                    formatCategories(categories));

            // Success ends in state 4, a success broadcast carrying the returned blog, and
            // deletion of the draft; any gold reward is toasted and broadcast first.
            if (blogResult.isSuccessful()) {
                if (blogResult.getGold() > 0) {
                    CustomToast.showToast(1, blogResult.getGold());
                    AppUtils.broadcastGoldChanged(context, this.userId, blogResult.getGold());
                }

                setState(4);
                AppUtils.broadcastSendBlogSuccess(context, this, blogResult.getBlog());

                deleteDraft();
            } else {
                // A rejected post and an IOException both end like a failed upload: state 2, a
                // failure broadcast and a saved draft.
                setState(2);
                AppUtils.broadcastSendBlogFailed(context, this);

                saveDraft();
            }
        } catch (IOException e) {
            setState(2);
            AppUtils.broadcastSendBlogFailed(context, this);

            saveDraft();
            TripLog.logException(e);
        }
    }

    public String getTitle() {
        if (this.title == null) {
            return "";
        }

        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleHint(Context context) {
        return context.getString(R.string.hint_blog_title);
    }

    public String getContent() {
        if (this.content == null) {
            return "";
        }

        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHint(Context context) {
        return context.getString(R.string.hint_blog_content);
    }

    public List<RichInfo> getRichInfos() {
        if (this.richInfos == null) {
            // A null list yields a new empty list that is not stored, so adding to it does not
            // change the composer.
            return new ArrayList<RichInfo>();
        }

        return this.richInfos;
    }

    public void setRichInfos(List<RichInfo> richInfos) {
        this.richInfos = richInfos;
    }

    @Override
    protected boolean checkValid(Context context) {
        // At least one media item is required, and its absence is reported with a message; the
        // title and content checks follow, then the base checks.
        if (getMediaInfos().isEmpty()) {
            MessageHelper.getInstance().showMessage(R.string.message_error_pictureNotNull);
            return false;
        }

        if (!AppUtils.checkLength40(this.title, false)) {
            return false;
        }

        if (!AppUtils.checkContent(this.content)) {
            return false;
        }

        return super.checkValid(context);
    }

    @Override
    protected void readFields(Parcel parcel) {
        // After the base fields come title, content and richInfos, the same order writeFields
        // uses; changing one side alone breaks unparcelling.
        super.readFields(parcel);

        this.title = parcel.readString();
        this.content = parcel.readString();
        this.richInfos = parcel.readArrayList(RichInfo.class.getClassLoader());
    }

    @Override
    protected void writeFields(Parcel parcel, int flags) {
        super.writeFields(parcel, flags);

        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeList(this.richInfos);
    }

    private void showExitDialog(Activity activity) {
        // The first item saves a draft through BlogSendClickListener; the second, drawn in the
        // caution color, closes without saving.
        ActionSheetItem item1 = new ActionSheetItem(activity.getString(R.string.send_blog), new BlogSendClickListener(this, activity));
        ActionSheetItem item2 = new ActionSheetItem(activity.getString(R.string.cancel_send_blog), new BlogCancelClickListener(this, activity));
        item2.setTextColor(activity.getResources().getColor(R.color.item_caution_color));

        ActionSheetDialog dialog = new ActionSheetDialog(activity, item1, item2);
        dialog.show();
    }

    public void replaceRichInfo(int position, RichInfo richInfo) {
        // The new entry must be castable to the same class as the one it replaces, since its media
        // or poi is read with that cast.
        RichInfo prevRichInfo = richInfos.remove(position);
        richInfos.add(position, richInfo);

        if (prevRichInfo.getType() == RichInfo.Type.PIC) {
            MediaInfo media = ((RichMediaInfo) prevRichInfo).getMediaInfo();
            // The index is read before removal so the replacement lands in the same slot:
            // mediaInfos [A, B, C] with B replaced by D gives [A, D, C].
            int index = mediaInfos.indexOf(media);
            mediaInfos.remove(media);
            mediaInfos.add(index, ((RichMediaInfo) richInfo).getMediaInfo());
        } else if (prevRichInfo.getType() == RichInfo.Type.POI) {
            Poi poi = ((RichPoiInfo) prevRichInfo).getPoi();
            int index = pois.indexOf(poi);
            pois.remove(poi);
            pois.add(index, ((RichPoiInfo) richInfo).getPoi());
        } else if (prevRichInfo.getType() == RichInfo.Type.VIDEO) {
            MediaInfo media = ((RichVideoInfo) prevRichInfo).getMediaInfo();
            int index = mediaInfos.indexOf(media);
            mediaInfos.remove(media);
            mediaInfos.add(index, ((RichVideoInfo) richInfo).getMediaInfo());
        }
    }

    public void moveRichInfo(int fromIndex, int toIndex) {
        // toIndex counts positions after the entry has been removed from richInfos.
        RichInfo richInfo = richInfos.remove(fromIndex);
        richInfos.add(toIndex, richInfo);

        if (richInfo.getType() == RichInfo.Type.PIC) {
            MediaInfo mediaInfo = ((RichMediaInfo) richInfo).getMediaInfo();
            // The media is removed before its new slot is searched, so the search sees the list
            // without it. Example: richInfos [P1, T, P2, P3] with media [m1, m2, m3]; moving P3
            // from 3 to 1 gives [P1, P3, T, P2], the search finds P1, and m3 goes to index 1,
            // giving [m1, m3, m2].
            mediaInfos.remove(mediaInfo);
            int mediaInfoToIndex = findMediaInsertIndex(toIndex);
            mediaInfos.add(mediaInfoToIndex, mediaInfo);
        } else if (richInfo.getType() == RichInfo.Type.POI) {
            Poi poi = ((RichPoiInfo) richInfo).getPoi();
            pois.remove(poi);
            int poiToIndex = findPoiInsertIndex(toIndex);
            pois.add(poiToIndex, poi);
        } else if (richInfo.getType() == RichInfo.Type.VIDEO) {
            MediaInfo mediaInfo = ((RichVideoInfo) richInfo).getMediaInfo();
            mediaInfos.remove(mediaInfo);
            int mediaInfoToIndex = findMediaInsertIndex(toIndex);
            mediaInfos.add(mediaInfoToIndex, mediaInfo);
        }
    }

    public void removeRichInfo(int position) {
        // A text entry is removed only from richInfos; picture, video and poi entries also lose
        // their linked object.
        RichInfo richInfo = richInfos.remove(position);

        if (richInfo.getType() == RichInfo.Type.PIC) {
            MediaInfo media = ((RichMediaInfo) richInfo).getMediaInfo();
            mediaInfos.remove(media);
        } else if (richInfo.getType() == RichInfo.Type.POI) {
            Poi poi = ((RichPoiInfo) richInfo).getPoi();
            pois.remove(poi);
        } else if (richInfo.getType() == RichInfo.Type.VIDEO) {
            MediaInfo media = ((RichVideoInfo) richInfo).getMediaInfo();
            mediaInfos.remove(media);
        }
    }

    public void insertRichInfo(int position, RichInfo richInfo) {
        // Only richInfos changes here; insertMediaInfos and insertPois are the inserts that also
        // update the linked lists.
        richInfos.add(position, richInfo);
    }

    public void insertMediaInfos(int startPosition, List<? extends RichInfo> values) {
        int mediaInfoIndex = -1;

        for (RichInfo richMediaInfo : values) {
            // The entry is added before the search, and the search starts one below startPosition,
            // so it never finds the entry itself.
            richInfos.add(startPosition, richMediaInfo);

            if (mediaInfoIndex == -1) {
                // The media slot is found once, for the first value; later values follow in
                // consecutive slots and keep their order. Example: two pictures inserted after an
                // entry whose media sits at 0 go to slots 1 and 2.
                mediaInfoIndex = findMediaInsertIndex(startPosition);
            }

            // Video entries are cast to RichVideoInfo and all others to RichMediaInfo, so values
            // may hold only picture or video entries.
            mediaInfos.add(mediaInfoIndex, richMediaInfo.getType() == RichInfo.Type.VIDEO
                    ? ((RichVideoInfo) richMediaInfo).getMediaInfo() : ((RichMediaInfo) richMediaInfo).getMediaInfo());
            startPosition++;
            mediaInfoIndex++;
        }
    }

    public void insertPois(int startPosition, List<RichPoiInfo> values) {
        int poiIndex = -1;

        for (RichPoiInfo richPoiInfo : values) {
            richInfos.add(startPosition, richPoiInfo);

            if (poiIndex == -1) {
                poiIndex = findPoiInsertIndex(startPosition);
            }

            pois.add(poiIndex, richPoiInfo.getPoi());
            startPosition++;
            poiIndex++;
        }
    }

    private int findMediaInsertIndex(int richInfoIndex) {
        // Walks back from the entry before richInfoIndex to the nearest picture or video and
        // returns the slot after its media; if there is none, the result is 0, the front of the
        // list.
        for (int index = richInfoIndex - 1; index >= 0; index--) {
            if (richInfos.get(index).getType() == RichInfo.Type.PIC) {
                return mediaInfos.indexOf(((RichMediaInfo) richInfos.get(index)).getMediaInfo()) + 1;
            } else if (richInfos.get(index).getType() == RichInfo.Type.VIDEO) {
                return mediaInfos.indexOf(((RichVideoInfo) richInfos.get(index)).getMediaInfo()) + 1;
            }
        }
        return 0;
    }

    private int findPoiInsertIndex(int RichInfoIndex) {
        for (int index = RichInfoIndex - 1; index >= 0; index--) {
            if (richInfos.get(index).getType() == RichInfo.Type.POI) {
                return pois.indexOf(((RichPoiInfo) richInfos.get(index)).getPoi()) + 1;
            }
        }
        return 0;
    }

}
