/*
 * Holds everything a composer screen edits and routes the user's actions to sending. Subclasses
 * supply the screen settings (the abstract show* and limit methods) and the send itself. The base
 * maps SendActivity's questions onto those settings and funnels confirmSend, submit, saveDraft and
 * discardDraft into send. A draft is kept through DataCacheManager from saving until onSent. The
 * format helpers turn the attached lists into comma-separated id strings for the requests.
 * Parceling writes the type code and then writeFields, and readFields must read the same fields
 * back in the same order.
 */
package com.renvirio.android.composer;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Card;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.HotelProduct;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Product;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.Tag;
import com.renvirio.android.question.DataCacheManager;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * What the user is writing (a question, an answer, a reply or a blog) and how it is sent. A
 * composer travels in intents as a Parcelable: its type code first (ComposerCreator makes the
 * right subclass from it), then the fields, base fields before the subclass's own.
 * <p>
 * State: 0 draft, 1 sending, 2 failed, 4 sent.
 */
public abstract class BaseComposer implements Parcelable {

    /**
     * Declared on the base class, so every subclass is read back through this one creator, which
     * depends on writeToParcel putting the type code first.
     */
    public static final Parcelable.Creator<BaseComposer> CREATOR = new ComposerCreator();

    /**
     * Must be non-null whenever the composer is parceled, because writeToParcel calls getCode on
     * it.
     */
    protected ComposerType type;
    protected String userId;
    /**
     * May be null, for instance after setContent(null); getText turns null into "".
     */
    protected String text;
    protected Country country;
    /**
     * The list setters replace null with a new empty list. This keeps these fields non-null for
     * the loops in the format helpers and for writeList.
     */
    protected List<City> cities = new ArrayList<City>();
    protected List<Tag> categories = new ArrayList<Tag>();
    protected List<MediaInfo> mediaInfos = new ArrayList<MediaInfo>();
    protected List<Poi> pois = new ArrayList<Poi>();
    /** Blogs attached to an answer. */
    protected List<Blog> attachments = new ArrayList<Blog>();
    /** Where the text came from, reported with the sent question. */
    protected String source;

    /**
     * A fresh UUID for each new composer. readFields overwrites it with the parceled one, so a
     * composer passed through an intent keeps its id.
     */
    private String id = UUID.randomUUID().toString();
    private String name;
    /**
     * Creation time in milliseconds, set at construction; readFields restores the parceled value,
     * as it does for the fields below.
     */
    private long created = System.currentTimeMillis();
    private long startTime;
    /**
     * Starts at 0 (draft); isSending and isUploading treat only 1 as in progress, so 2 (failed)
     * and 4 (sent) do not count.
     */
    private int state;

    public abstract void init(Context context, Intent intent);

    public abstract boolean canSelectCity();

    /**
     * The longest text allowed; negative for no limit.
     */
    public abstract int getTextLimit();

    public abstract String getComposerTitle(Context context);

    public abstract String getComposerHint(Context context);

    public abstract boolean showPic();

    public abstract boolean showCountry();

    public abstract boolean showPoi();

    public abstract boolean showAttachment();

    public abstract boolean showPoints();

    /**
     * Every sending path of this class ends here: confirmSend, submit, saveDraft(BaseActivity) and
     * discardDraft.
     */
    public abstract void send(Context context);

    /**
     * Points the sending costs.
     */
    public int getDecPoints() {
        // Free by default. getPoints reports this only when showPoints is true.
        return 0;
    }

    /**
     * Money the sending costs.
     */
    public int getConsumeMoney() {
        return 0;
    }

    /**
     * By default the plain text, which is never null; a subclass may build a different string.
     */
    public String getSendText(Context context) {
        return getText();
    }

    /**
     * The base has no question: this returns null and the setQuestion* methods below do nothing.
     */
    public Question getQuestion() {
        return null;
    }

    public void setQuestionTitle(String title) {
    }

    public void setQuestionContent(String content) {
    }

    public void setQuestionTags(String tags) {
    }

    /**
     * Leaving the screen the composer is written in.
     */
    public void back(BaseActivity activity) {
        // The default closes the screen without saving anything.
        activity.finish();
    }

    /**
     * The user asks to send: a composer that asks for cities first lets the user pick them
     * (pickCities); any other sends now.
     */
    public void confirmSend(BaseActivity activity) {
        // The base pickCities does nothing. A subclass that answers true to canSelectCity must
        // override it and send from there, or this sends nothing.
        if (canSelectCity()) {
            pickCities(activity);
        } else {
            send(activity);
        }
    }

    public void pickCities(BaseActivity activity) {
    }

    /**
     * The last step before sending, taken on the screen the user finished on.
     */
    public void submit(BaseActivity activity) {
        send(activity);
    }

    /**
     * Only a logged-in user sends: otherwise the user is told so and taken to log in.
     */
    protected boolean checkValid(Context context) {
        // A false result tells the caller not to send; the toast and the login screen have already
        // been shown.
        if (!LoginUser.isLogin(context)) {
            MessageHelper.getInstance().showToast(R.string.no_login);
            AppUtils.openLoginClearTop(context);
            return false;
        }
        return true;
    }

    /**
     * Kept until sent, so the text is not lost when sending fails.
     */
    protected void saveDraft() {
        // Goes through the application context, so it needs no Context argument and also works
        // from callbacks after the screen has gone.
        DataCacheManager.getInstance().addDraft(RenvirioApplication.appContext, this);
    }

    protected void deleteDraft() {
        DataCacheManager.getInstance().deleteDraft(RenvirioApplication.appContext, this);
    }

    /**
     * The composer was sent: its draft goes.
     */
    public void onSent() {
        deleteDraft();
    }

    protected void prepareSend() {
        // Sets the same state, 1, that markSending sets, so isSending is true from here on.
        setState(1);
    }

    // What SendActivity asks of the composer it shows.

    public String getTitle(Context context) {
        return getComposerTitle(context);
    }

    public String getHint(Context context) {
        return getComposerHint(context);
    }

    public int getMaxLength() {
        // This and getContentLimit both return getTextLimit, where a negative value means no
        // limit.
        return getTextLimit();
    }

    public int getContentLimit() {
        return getTextLimit();
    }

    public int getPoints() {
        // Example: getDecPoints gives 5 but showPoints is false, so this returns 0.
        return showPoints() ? getDecPoints() : 0;
    }

    public boolean isCityEnabled() {
        return canSelectCity();
    }

    /** The country's title, tags and cities fields. */
    public boolean isLocationEnabled() {
        return showCountry();
    }

    /** The tags picker. */
    public boolean isTagsEnabled() {
        return showCountry();
    }

    /** The place picker (SendActivity's blog action layout opens it). */
    public boolean isBlogEnabled() {
        return showPoi();
    }

    /** The blog picker (SendActivity's login action layout opens it). */
    public boolean isLoginActionEnabled() {
        return showAttachment();
    }

    /**
     * Whether SendActivity's right button saves a draft ("Save draft") rather than publishing; no
     * composer of this version does: each publishes, keeping its text as a draft only while the
     * sending runs (send saves it, a sent result deletes it).
     */
    public boolean isDraftEnabled() {
        return false;
    }

    public void saveDraft(BaseActivity activity) {
        // Takes the same path as publishing; with isDraftEnabled false, no draft is kept apart
        // from the one sending saves.
        confirmSend(activity);
    }

    /**
     * Publishes: a draft left from an earlier try goes, and sending saves the text anew.
     */
    public void discardDraft(BaseActivity activity) {
        // The order matters: deleting after confirmSend would remove the draft that send has just
        // saved.
        deleteDraft();
        confirmSend(activity);
    }

    public String getContent() {
        return getText();
    }

    public void setContent(String content) {
        // Writes the field directly, so null is kept as null and getText later reads it as "".
        this.text = content;
    }

    // Fields.

    public ComposerType getType() {
        return type;
    }

    public void setType(ComposerType type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities == null ? new ArrayList<City>() : cities;
    }

    public List<Tag> getTags() {
        return categories;
    }

    public void setTags(List<Tag> tags) {
        this.categories = tags == null ? new ArrayList<Tag>() : tags;
    }

    public List<MediaInfo> getMediaInfos() {
        return mediaInfos;
    }

    public void setMediaInfos(List<MediaInfo> mediaInfos) {
        this.mediaInfos = mediaInfos == null ? new ArrayList<MediaInfo>() : mediaInfos;
    }

    public List<MediaInfo> getPics() {
        // Returns every media item, not only pictures; the same list holds the entries that
        // formatVideoIds selects by type.
        return getMediaInfos();
    }

    public void setPics(List<MediaInfo> pics) {
        setMediaInfos(pics);
    }

    public List<Poi> getPois() {
        return pois;
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois == null ? new ArrayList<Poi>() : pois;
    }

    public List<Blog> getBlogs() {
        return attachments;
    }

    public void setBlogs(List<Blog> blogs) {
        this.attachments = blogs == null ? new ArrayList<Blog>() : blogs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalId() {
        return getId();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSendStatus() {
        return getState();
    }

    public boolean isSending() {
        // Only state 1 counts. A failed composer (2) reads as not sending, so it can be sent
        // again.
        return state == 1;
    }

    public boolean isUploading() {
        return isSending();
    }

    public void markSending() {
        setState(1);
    }

    // What the sending requests take.

    /**
     * The file of the (one) picture sent with a question or answer; "" without one.
     */
    protected String formatPics() {
        // Only the first media's path is sent. Example: two pictures give the path of the first;
        // an empty list gives "".
        return mediaInfos.isEmpty() ? "" : mediaInfos.get(0).getPath();
    }

    protected String formatPois(List<Poi> pois) {
        return TextFormatUtils.joinPoiIds(pois);
    }

    /** The ids of the cards an answer carries, comma-separated. */
    protected String getCardsString(List<Card> cards) {
        // A comma goes before every id except the first, judged by the builder's length. Example:
        // cards with ids 3 and 7 give "3,7"; no cards give "".
        StringBuilder builder = new StringBuilder();
        for (Card card : cards) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(card.getId());
        }
        return builder.toString();
    }

    /** The ids of the products that are no hotels, comma-separated. */
    protected String getProductsString(List<Product> products) {
        return joinProductIds(products, false);
    }

    /** The ids of the hotels among the products, comma-separated. */
    protected String getHotelProductsString(List<Product> products) {
        return joinProductIds(products, true);
    }

    private static String joinProductIds(List<Product> products, boolean hotels) {
        StringBuilder builder = new StringBuilder();
        for (Product product : products) {
            // Keeps a product when being a HotelProduct matches the hotels flag. Example: [Product
            // 1, HotelProduct 2, Product 3] gives "1,3" for false and "2" for true.
            if (product instanceof HotelProduct == hotels) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(product.getId());
            }
        }
        return builder.toString();
    }

    protected String formatAttachments(List<Blog> blogs) {
        // Joins the blog ids the same way as getCardsString: "" for an empty list.
        StringBuilder builder = new StringBuilder();
        for (Blog blog : blogs) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(blog.getId());
        }
        return builder.toString();
    }

    protected String formatCities(List<City> cities) {
        return TextFormatUtils.joinCityIds(cities);
    }

    protected String formatCategories(List<Tag> categories) {
        return TextFormatUtils.joinTagIds(categories);
    }

    /**
     * Server ids of the uploaded pictures.
     */
    protected String formatPicIds(List<MediaInfo> medias) {
        // Type 0 picks pictures and type 1 picks videos from the one mediaInfos list.
        return joinMediaIds(medias, 0);
    }

    protected String formatVideoIds(List<MediaInfo> medias) {
        return joinMediaIds(medias, 1);
    }

    private static String joinMediaIds(List<MediaInfo> medias, int mediaType) {
        StringBuilder builder = new StringBuilder();
        for (MediaInfo media : medias) {
            // Example: media of types 0, 1, 0 with media ids a, b, c give "a,c" for pictures and
            // "b" for videos.
            if (media.getType() == mediaType) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(media.getMediaId());
            }
        }
        return builder.toString();
    }

    // Parcel.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type code goes first so that the creator can choose the subclass before any field is
        // read.
        dest.writeInt(type.getCode());
        writeFields(dest, flags);
    }

    @SuppressWarnings("unchecked")
    protected void readFields(Parcel parcel) {
        userId = parcel.readString();
        text = parcel.readString();
        source = parcel.readString();
        // Each read uses the element class's loader so that the Parcelable items inside can be
        // rebuilt; country may come back null.
        country = parcel.readParcelable(Country.class.getClassLoader());
        cities = parcel.readArrayList(City.class.getClassLoader());
        categories = parcel.readArrayList(Tag.class.getClassLoader());
        mediaInfos = parcel.readArrayList(MediaInfo.class.getClassLoader());
        pois = parcel.readArrayList(Poi.class.getClassLoader());
        attachments = parcel.readArrayList(Blog.class.getClassLoader());
        id = parcel.readString();
        name = parcel.readString();
        created = parcel.readLong();
        startTime = parcel.readLong();
        state = parcel.readInt();
    }

    protected void writeFields(Parcel parcel, int flags) {
        // The order here defines the parcel layout that readFields relies on. The type code is not
        // written here because writeToParcel has already written it.
        parcel.writeString(userId);
        parcel.writeString(text);
        parcel.writeString(source);
        parcel.writeParcelable(country, flags);
        parcel.writeList(cities);
        parcel.writeList(categories);
        parcel.writeList(mediaInfos);
        parcel.writeList(pois);
        parcel.writeList(attachments);
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeLong(created);
        parcel.writeLong(startTime);
        parcel.writeInt(state);
    }
}
