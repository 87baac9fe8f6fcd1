/*
 * Static helpers shared across the app: reading package and device details, formatting times and
 * counts, loading pictures into image views through Picasso, validating form input, opening
 * screens, and sending in-app broadcasts. Most image loaders first write a pixel size into the
 * view's layout params and then ask Picasso to resize and center-crop to that same size, so the
 * decoded bitmap matches the view exactly. Placeholders are usually picked from the shared
 * placeholderResIds array by index modulo its length. Validation helpers show a toast through
 * MessageHelper before returning false. Most broadcast helpers send only when the logged-in user's
 * id matches the given id, and some first update the cached LoginUser record so receivers read
 * fresh values.
 */
package com.renvirio.android.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.easemob.chat.EMChatManager;
import com.renvirio.android.BlogDetailActivity;
import com.renvirio.android.ImagesActivity;
import com.renvirio.android.LoginActivity;
import com.renvirio.android.PoiDetailActivity;
import com.renvirio.android.ProfileActivity;
import com.renvirio.android.ProfileEditActivity;
import com.renvirio.android.QuestionDetailActivity;
import com.renvirio.android.R;
import com.renvirio.android.TGalleryActivity;
import com.renvirio.android.TWebBrowserActivity;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.VideoActivity;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Gender;
import com.renvirio.android.model.Group;
import com.renvirio.android.model.Identity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.PicInfo.Pic;
import com.renvirio.android.model.PicInfo.PicType;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.model.User;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.model.VideoInfo;
import com.renvirio.android.question.CacheManager;
import com.renvirio.android.view.PortraitView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static methods and one constant array, so no call depends on an earlier call having
 * been made on this class.
 */
public class AppUtils {

    // 占位颜色，按索引循环使用
    public static final int[] placeholderResIds = { R.color.question_pic_0, R.color.question_pic_1,
        R.color.question_pic_2, R.color.question_pic_3, R.color.question_pic_4, R.color.question_pic_5,
        R.color.question_pic_6, R.color.question_pic_7 };

    /**
     * Falls back to an empty string when the package lookup throws NameNotFoundException; the
     * exception is only logged, never rethrown.
     */
    public static String getVersionName(Context context) {
        String appVersionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            TripLog.logException(e);
        }

        return appVersionName;
    }

    public static String getChannelName(Context context) {
        String channelName = "";

        try {
            // GET_META_DATA is needed here, otherwise applicationInfo.metaData is not filled in
            // for the manifest's meta-data entries.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            Object value = applicationInfo.metaData.get("UMENG_CHANNEL");
            // toString turns a numeric meta-data value into its text form, so callers always get a
            // String whatever type the manifest holds.
            channelName = value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            TripLog.logException(e);
        }

        return channelName;
    }

    /**
     * Joins the device model and the OS release string with an underscore, giving one token that
     * can be sent as a single field.
     */
    public static String getDeviceModel() {
        return Build.MODEL + "_" + Build.VERSION.RELEASE;
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating; at
        // density 1.5, 55dp gives 82.5 + 0.5 = 83.0, which becomes 83.
        return (int) (dp * scale + 0.5f);
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    public static String getLocalLanguage(Context context) {
        // A language saved in the "local_language_sp" preferences wins; only when none is stored
        // does the device default locale's string form, such as "en_US", get returned.
        String localLanguage = context.getSharedPreferences("local_language_sp", Context.MODE_PRIVATE).getString(
            "local_language", "");
        if (TextUtils.isEmpty(localLanguage)) {
            localLanguage = Locale.getDefault().toString();
        }

        return localLanguage;
    }

    public static boolean isHoneycombOrLater() {
        // SDK level 11 is the Honeycomb release in the Android version table.
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isJellyBeanOrLater() {
        // SDK level 16 is the Jelly Bean release in the Android version table.
        return Build.VERSION.SDK_INT >= 16;
    }

    /**
     * Picks one of four text forms based on how long ago the date was: a calendar date, whole
     * hours, whole minutes, or a fixed one-minute label. A null date gives an empty string.
     */
    public static String formatRelativeTime(Context context, Date date) {
        String time = "";

        if (date == null) {
            return time;
        }

        // A date in the future gives a negative delta, which fails every greater-than test and
        // falls through to the last branch.
        long delta = new Date().getTime() - date.getTime();

        // Anything over 24 hours shows as yyyy-MM-dd. formatDate expects seconds, so the
        // milliseconds are divided by 1000 first. A delta of exactly 86,400,000 ms is not greater,
        // so it still shows as 24 hours.
        if (delta > 86400000L) {
            time = formatDate(date.getTime() / 1000);
        } else {
            if (delta > 3600000L) {
                // Integer division drops the remainder: 9,000,000 ms (two and a half hours) gives
                // count 2 and the plural hours string; 3,700,000 ms gives 1 and the singular
                // string.
                int count = (int) (delta / (3600000L));
                if (count > 1) {
                    time = String.format("%d%s", count, context.getString(R.string.hours));
                } else {
                    time = String.format("%d%s", count, context.getString(R.string.hour));
                }
            } else {
                if (delta > 60000L) {
                    int count = (int) (delta / (60000L));
                    if (count > 1) {
                        time = String.format("%d%s", count, context.getString(R.string.minutes));
                    } else {
                        time = String.format("%d%s", count, context.getString(R.string.minute));
                    }
                } else {
                    // Everything under a minute, and every negative delta, shows as "1" followed
                    // by the singular minute string.
                    int second = 1;
                    time = String.format("%d%s", second, context.getString(R.string.minute));
                }
            }
        }

        return time;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long second) {
        final String pattern = "yyyy-MM-dd";

        SimpleDateFormat formatter = new SimpleDateFormat(pattern);

        return formatter.format(new Date(second * 1000));
    }

    /**
     * Builds year-MM-dd by hand from a millisecond timestamp in the default time zone, with the
     * month and day padded to two digits by the "00" DecimalFormat.
     */
    public static String formatDateZeroPadded(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        DecimalFormat df = new DecimalFormat("00");

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        // Calendar.MONTH counts from 0, so one is added first; month index 0 and day 5 come out as
        // "01" and "05".
        return year + "-" + df.format(month + 1) + "-" + df.format(date);
    }

    /**
     * Returns the text run through PinyinConverter. Empty or null input gives an empty string and
     * the converter is never called.
     */
    public static String toCdnUrl(Context context, String url, boolean pinyinToLowerCase) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (pinyinToLowerCase) {
            return PinyinConverter.getInstance(context).toPinyin(url).toLowerCase(Locale.US);
        } else {
            return PinyinConverter.getInstance(context).toPinyin(url);
        }
    }

    /**
     * With no URI the matching default avatar is set directly. Otherwise the same default is shown
     * as Picasso's placeholder until the remote image arrives.
     */
    public static void loadAvatarImage(Context context, ImageView imageView, String uri, boolean female) {
        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(female ? R.drawable.default_female_avatar : R.drawable.default_male_avatar);
        } else {
            Picasso.with(context).load(uri)
                    .placeholder(female ? R.drawable.default_female_avatar : R.drawable.default_male_avatar).into(imageView);
        }
    }

    /**
     * Same pattern as loadAvatarImage, but the caller chooses the placeholder resource.
     */
    public static void loadImage(Context context, ImageView imageView, String uri, int placeholderResId) {
        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(placeholderResId);
        } else {
            Picasso.with(context).load(uri).placeholder(placeholderResId).into(imageView);
        }
    }

    /**
     * Forces the view to the pic_big_cropped dimensions and shows picInfo's big picture
     * center-cropped to fill them. Missing picInfo or an empty big-picture URL leaves only the
     * colored placeholder.
     */
    public static void loadPicBigCropped(Context context, ImageView imageView, PicInfo picInfo, int index) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.pic_big_cropped_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.pic_big_cropped_height);

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = width;
        viewLP.height = height;

        imageView.setLayoutParams(viewLP);

        // Builds a solid-color bitmap of exactly the view's size to serve as the placeholder. Each
        // call allocates width × height × 4 bytes for the ARGB_8888 pixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(context.getResources().getColor(placeholderResIds[index % placeholderResIds.length]));

        Drawable placeHolderDrawable = new BitmapDrawable(context.getResources(), bitmap);

        if (picInfo == null || TextUtils.isEmpty(picInfo.getPicBig())) {
            imageView.setImageDrawable(placeHolderDrawable);
        } else {
            Picasso.with(context).load(picInfo.getPicBig()).placeholder(placeHolderDrawable).resize(width, height).centerCrop()
                    .into(imageView);
        }
    }

    /**
     * Same sizing and placeholder steps as loadPicBigCropped, but takes a plain URI instead of a
     * PicInfo.
     */
    public static void loadImageCropped(Context context, ImageView imageView, String uri, int index) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.pic_big_cropped_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.pic_big_cropped_height);

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = width;
        viewLP.height = height;

        imageView.setLayoutParams(viewLP);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(context.getResources().getColor(placeholderResIds[index % placeholderResIds.length]));

        Drawable placeHolderDrawable = new BitmapDrawable(context.getResources(), bitmap);

        if (TextUtils.isEmpty(uri)) {
            imageView.setImageDrawable(placeHolderDrawable);
        } else {
            Picasso.with(context).load(uri).placeholder(placeHolderDrawable).resize(width, height).centerCrop().into(imageView);
        }
    }

    /**
     * Sizes the view to full screen width and a 4:3 height; a 1080-pixel-wide screen gives 1080 ×
     * 3 / 4 = 810. An empty URI shows the blog placeholder drawable; a real URI shows the
     * image_placeholder color while loading.
     */
    public static void loadBlogImage(Context context, ImageView imageView, String uri) {
        DisplayMetrics metrics = getDisplayMetrics2(context);

        int width = metrics.widthPixels;
        int height = metrics.widthPixels * 3 / 4;

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = width;
        viewLP.height = height;

        imageView.setLayoutParams(viewLP);

        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(R.drawable.blog_square_image_placeholder);
        } else {
            Picasso.with(context).load(uri).placeholder(R.color.image_placeholder).resize(width, height).centerCrop()
                    .into(imageView);
        }
    }

    /**
     * Height is also read from pic_thumb_width, so the thumbnail view is always square. The big
     * picture URL is downloaded and then resized down to the thumbnail size.
     */
    public static void loadPicThumb(Context context, ImageView imageView, PicInfo picInfo, int index) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.pic_thumb_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.pic_thumb_width);

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = width;
        viewLP.height = height;

        imageView.setLayoutParams(viewLP);

        if (picInfo == null || TextUtils.isEmpty(picInfo.getPicBig())) {
            imageView.setImageResource(placeholderResIds[index % placeholderResIds.length]);
        } else {
            Picasso.with(context).load(picInfo.getPicBig())
                    .placeholder(placeholderResIds[index % placeholderResIds.length]).resize(width, height).centerCrop().into(imageView);
        }
    }

    /**
     * Square thumbnail like loadPicThumb, but from a plain URI, with the cycling color
     * placeholder.
     */
    public static void loadSquareImage(Context context, ImageView imageView, String uri, int index) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.pic_thumb_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.pic_thumb_width);

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = width;
        viewLP.height = height;

        imageView.setLayoutParams(viewLP);

        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(placeholderResIds[index % placeholderResIds.length]);
        } else {
            Picasso.with(context).load(uri).placeholder(placeholderResIds[index % placeholderResIds.length])
                    .resize(width, height).centerCrop().into(imageView);
        }
    }

    /**
     * Full width with a 300:640 height; 1080 × 300 / 640 = 324000 / 640 = 506 after integer
     * division.
     */
    public static void loadWideImage(Context context, ImageView imageView, String uri, int index) {
        DisplayMetrics metrics = getDisplayMetrics2(context);

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = metrics.widthPixels;
        viewLP.height = metrics.widthPixels * 300 / 640;

        imageView.setLayoutParams(viewLP);

        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(placeholderResIds[index % placeholderResIds.length]);
        } else {
            Picasso.with(context).load(uri).placeholder(placeholderResIds[index % placeholderResIds.length])
                    .resize(viewLP.width, viewLP.height).centerCrop().into(imageView);
        }
    }

    /**
     * The card spans the screen minus a margin on each side, at a 300:580 ratio. With a 1080-pixel
     * screen and 30-pixel margins, the width is 1020 and the height is 1020 × 300 / 580 = 527.
     */
    public static void loadCardImage(Context context, ImageView imageView, String uri, int index) {
        DisplayMetrics metrics = getDisplayMetrics2(context);

        int width = metrics.widthPixels
                - context.getResources().getDimensionPixelSize(R.dimen.question_right_images_margin) * 2;
        int height = width * 300 / 580;

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = width;
        viewLP.height = height;

        imageView.setLayoutParams(viewLP);

        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(placeholderResIds[index % placeholderResIds.length]);
        } else {
            Picasso.with(context).load(uri).placeholder(placeholderResIds[index % placeholderResIds.length])
                    .resize(width, height).centerCrop().into(imageView);
        }
    }

    /**
     * Fixed 55dp square; the photo-picker button drawable serves both as the empty state and as
     * the loading placeholder.
     */
    public static void loadSmallSquareImage(Context context, ImageView imageView, String uri, int index) {
        int width = dpToPx(context, 55);
        int height = dpToPx(context, 55);

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = width;
        viewLP.height = height;

        imageView.setLayoutParams(viewLP);

        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(R.drawable.btn_choose_photo);
        } else {
            Picasso.with(context).load(uri).placeholder(R.drawable.btn_choose_photo).resize(width, height).centerCrop()
                    .into(imageView);
        }
    }

    /**
     * 默认性别作为默认头像
     * 
     * @param context
     * @param portraitView
     * @param uri
     * @param gender
     * @param identity
     */
    public static void loadPortrait(Context context, PortraitView portraitView, String uri, Gender gender,
            Identity identity) {
        // Only Gender.FEMALE sets the flag true. Any other value, null included, passes false to
        // the view's default or portrait.
        if (TextUtils.isEmpty(uri)) {
            portraitView.setDeault(gender == Gender.FEMALE);
        } else {
            portraitView.setPortrait(uri, gender == Gender.FEMALE, identity);
        }
    }

    /**
     * 指定资源作为默认头像
     * 
     * @param context
     * @param portraitView
     * @param uri
     * @param identity
     * @param defaultRes
     */
    public static void loadPortraitDefault(Context context, PortraitView portraitView, String uri, Identity identity,
            int defaultRes) {
        // Same as loadPortrait, but the fallback image is the given resource rather than one
        // chosen by gender.
        if (TextUtils.isEmpty(uri)) {
            portraitView.setDeault(defaultRes);
        } else {
            portraitView.setPortrait(uri, defaultRes, identity);
        }
    }

    /**
     * 用户的性别作为默认头像
     * 
     * @param context
     * @param portraitView
     * @param user
     */
    public static void loadUserPortrait(Context context, PortraitView portraitView, UserInfo user) {
        // A null user and a user without an avatar both go to setDeault; a null user passes true,
        // the same flag a female user gets.
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            portraitView.setDeault(user == null || user.getGender() == Gender.FEMALE);
        } else {
            // Identity.getFromUser derives the identity from the user record, so callers need not
            // pass it separately.
            portraitView.setPortrait(user.getAvatar(), user.getGender() == Gender.FEMALE,
                    Identity.getFromUser(user));
        }
    }

    /**
     * Uses the image_placeholder color as the placeholder for loadMediaWithRect.
     */
    public static void loadMedia(Context context, ImageView imageView, MediaInfo mediaInfo, Rect rect) {
        loadMediaWithRect(context, imageView, mediaInfo, rect, R.color.image_placeholder);
    }

    public static void loadMediaWithRect(Context context, ImageView imageView, MediaInfo mediaInfo, Rect rect,
            int placeholderRes) {
        // mediaInfo must be non-null. An empty path hides the view entirely instead of showing a
        // placeholder.
        if (TextUtils.isEmpty(mediaInfo.getPath())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);

            // Type 0 is loaded as an image file through Picasso at the rect's size. Any other type
            // is treated as a video and shows its first frame.
            if (mediaInfo.getType() == 0) {
                Picasso.with(context).load(new File(mediaInfo.getPath())).placeholder(placeholderRes).resize(rect.width(), rect.height()).centerCrop()
                        .into(imageView);
            } else {
                // The frame is pulled synchronously on the calling thread, and no placeholder or
                // resize is applied in this branch.
                imageView.setImageBitmap(getVideoFrame(mediaInfo.getPath()));
            }
        }
    }

    /**
     * Returns the sync frame closest to time 0 of the video at the given path, at the video's own
     * resolution.
     */
    public static Bitmap getVideoFrame(String videoFilePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoFilePath);

        return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    public static void loadPic(Context context, ImageView imageView, PicInfo picInfo, PicType picType, Rect rect,
            int placeholderRes) {
        // The PicType chooses which size variant of picInfo to use; a null variant or an empty URL
        // falls back to the placeholder resource.
        Pic pic = picType.getPic(picInfo);

        if (pic == null || TextUtils.isEmpty(pic.getPic())) {
            imageView.setImageResource(placeholderRes);
        } else {
            Picasso.with(context).load(pic.getPic()).placeholder(placeholderRes).resize(rect.width(), rect.height())
                    .centerCrop().into(imageView);
        }
    }

    /**
     * Uses the image_placeholder color as the placeholder for loadPic.
     */
    public static void loadPicWithRect(Context context, ImageView imageView, PicInfo picInfo, PicType picType, Rect rect) {
        loadPic(context, imageView, picInfo, picType, rect, R.color.image_placeholder);
    }

    /**
     * Shows the chosen variant at its natural size, capped per variant by computePicRect. A
     * missing variant hides the view.
     */
    public static void loadPicScaled(Context context, ImageView imageView, PicInfo picInfo, PicType picType) {
        Pic pic = picType.getPic(picInfo);

        if (pic == null || TextUtils.isEmpty(pic.getPic())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);

            Rect rect = computePicRect(context, pic);

            int size = context.getResources().getDimensionPixelSize(R.dimen.high_quality_image_size);

            // The view is made at least high_quality_image_size on each side, while Picasso still
            // resizes to the computed rect. A smaller picture therefore sits inside a larger view.
            int width = rect.width() < size ? size : rect.width();
            int height = rect.height() < size ? size : rect.height();

            ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
            viewLP.width = width;
            viewLP.height = height;

            imageView.setLayoutParams(viewLP);

            // FIT_START pins the image to the top-left of the view, so the extra space from the
            // minimum size lies to the right and below.
            imageView.setScaleType(ImageView.ScaleType.FIT_START);

            Picasso.with(context).load(pic.getPic()).placeholder(R.color.image_placeholder)
                    .resize(rect.width(), rect.height()).centerCrop().into(imageView);
        }
    }

    /**
     * Sizes the view to full width and 4:3 height, then passes that same size as the crop rect so
     * the media fills the view.
     */
    public static void loadMediaFullWidth(Context context, ImageView imageView, MediaInfo mediaInfo) {
        DisplayMetrics metrics = getDisplayMetrics2(context);

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = metrics.widthPixels;
        viewLP.height = metrics.widthPixels * 3 / 4;

        imageView.setLayoutParams(viewLP);

        loadMedia(context, imageView, mediaInfo, new Rect(0, 0, viewLP.width, viewLP.height));
    }

    /**
     * PicInfo version of loadMediaFullWidth, with the same 4:3 full-width sizing.
     */
    public static void loadPicFullWidth(Context context, ImageView imageView, PicInfo picInfo, PicType picType) {
        DisplayMetrics metrics = getDisplayMetrics2(context);

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = metrics.widthPixels;
        viewLP.height = metrics.widthPixels * 3 / 4;

        imageView.setLayoutParams(viewLP);

        loadPicWithRect(context, imageView, picInfo, picType, new Rect(0, 0, viewLP.width, viewLP.height));
    }

    /**
     * Makes the view full width with a height that keeps the media's own aspect ratio, then loads
     * it with a cycling color placeholder.
     */
    public static void loadMediaAspect(Context context, ImageView imageView, MediaInfo mediaInfo, int index) {
        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();

        if (mediaInfo.getType() == 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels, so a
            // large photo's size can be read cheaply.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mediaInfo.getPath(), opts);

            DisplayMetrics metrics = getDisplayMetrics2(context);

            viewLP.width = metrics.widthPixels;
            // Multiplying before dividing keeps integer precision: a 4000×3000 photo on a
            // 1080-pixel screen gives 1080 × 3000 / 4000 = 810.
            viewLP.height = metrics.widthPixels * opts.outHeight / opts.outWidth;

            imageView.setLayoutParams(viewLP);
        } else {
            // The first frame is decoded here only to measure it; loadMediaWithRect then decodes
            // it again to display it.
            Bitmap bitmap = getVideoFrame(mediaInfo.getPath());

            DisplayMetrics metrics = getDisplayMetrics2(context);

            viewLP.width = metrics.widthPixels;
            viewLP.height = metrics.widthPixels * bitmap.getHeight() / bitmap.getWidth();

            imageView.setLayoutParams(viewLP);
        }

        loadMediaWithRect(context, imageView, mediaInfo, new Rect(0, 0, viewLP.width, viewLP.height),
            placeholderResIds[index % placeholderResIds.length]);
    }

    /**
     * Full-width view whose height follows the chosen variant's width and height. The load uses a
     * cycling color placeholder.
     */
    public static void loadPicAspect(Context context, ImageView imageView, PicInfo picInfo, PicType picType, int index) {
        Pic pic = picType.getPic(picInfo);

        DisplayMetrics metrics = getDisplayMetrics2(context);

        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();

        // Without a variant there are no dimensions to use, so the view becomes a full-width
        // square.
        if (pic == null) {
            viewLP.width = metrics.widthPixels;
            viewLP.height = metrics.widthPixels;
        } else {
            viewLP.width = metrics.widthPixels;
            // A 600×400 variant on a 1080-pixel screen gives 1080 × 400 / 600 = 720. The variant's
            // width must be non-zero here.
            viewLP.height = metrics.widthPixels * pic.getHeight() / pic.getWidth();
        }

        imageView.setLayoutParams(viewLP);

        loadPic(context, imageView, picInfo, picType, new Rect(0, 0, viewLP.width, viewLP.height),
            placeholderResIds[index % placeholderResIds.length]);
    }

    /**
     * Square view of scaled_pic_size, with the picture center-cropped into it.
     */
    public static void loadPicFixedSize(Context context, ImageView imageView, PicInfo picInfo, PicType picType) {
        ViewGroup.LayoutParams viewLP = imageView.getLayoutParams();
        viewLP.width = context.getResources().getDimensionPixelSize(R.dimen.scaled_pic_size);
        viewLP.height = context.getResources().getDimensionPixelSize(R.dimen.scaled_pic_size);

        imageView.setLayoutParams(viewLP);

        loadPicWithRect(context, imageView, picInfo, picType, new Rect(0, 0, viewLP.width, viewLP.height));
    }

    // 按图片类型限制最长边，等比缩放
    private static Rect computePicRect(Context context, Pic pic) {
        DisplayMetrics metrics = getDisplayMetrics2(context);

        int maxLength;

        // ORI and BIG, and any type not listed, are capped at the screen width; MIDDLE and SMALL
        // use their own dimension resources.
        switch (pic.getType()) {
            case ORI:
            case BIG:
                maxLength = metrics.widthPixels;
                break;
            case MIDDLE:
                maxLength = context.getResources().getDimensionPixelSize(R.dimen.high_quality_image_size_middle);
                break;
            case SMALL:
                maxLength = context.getResources().getDimensionPixelSize(R.dimen.high_quality_image_size_small);
                break;
            default:
                maxLength = metrics.widthPixels;
                break;
        }

        // The stored width and height are scaled by display density, so they are treated as
        // density-independent units before being compared with pixel caps.
        int picWidth = (int) (pic.getWidth() * metrics.density);
        int picHeight = (int) (pic.getHeight() * metrics.density);

        int rectWidth;
        int rectHeight;

        // Unknown or zero sizes give a square rect of the cap.
        if (picWidth <= 0 || picHeight <= 0) {
            rectWidth = maxLength;
            rectHeight = maxLength;
        } else if (picWidth >= picHeight) {
            if (picWidth > maxLength) {
                rectWidth = maxLength;
                rectHeight = picHeight * rectWidth / picWidth;
            } else {
                rectWidth = picWidth;
                rectHeight = picHeight;
            }
        } else {
            if (picHeight > maxLength) {
                rectHeight = maxLength;
                rectWidth = picWidth * rectHeight / picHeight;
            } else {
                rectWidth = picWidth;
                rectHeight = picHeight;
            }
        }

        return new Rect(0, 0, rectWidth, rectHeight);
    }

    /**
     * Reads metrics from the default display via the window service and returns a fresh object
     * each call. The image helpers use its widthPixels as the screen width.
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics;
    }

    /**
     * Requests a 300×300 roadmap image at zoom 12 with one red marker at the given point, then has
     * Picasso resize it to static_map_size while the default_location drawable shows.
     */
    public static void loadStaticMap(Context context, ImageView imageView, double lat, double lng) {
        int zoom = 12;

        // The marker spec holds '|' and ':' characters, so it is passed through Uri.encode before
        // being placed in the query string.
        String strMarkerPosns = String.format("markerStyles|color:red|%1$s,%2$s", lat, lng);

        String uri = String
                .format(
                    "http://maps.google.cn/maps/api/staticmap?center=%1$s,%2$s&zoom=%3$s&size=%4$sx%5$s&maptype=roadmap&markers=%6$s&sensor=true",
                    lat, lng, zoom, 300, 300, Uri.encode(strMarkerPosns));

        int size = context.getResources().getDimensionPixelSize(R.dimen.static_map_size);

        Picasso.with(context).load(uri).placeholder(R.drawable.default_location).resize(size, size).centerCrop()
                .into(imageView);
    }

    public static void openMapPlace(Context context, double lat, double lng, String name) {
        // A latitude or longitude of exactly 0 is treated as "no location" and nothing opens.
        if (lat == 0 || lng == 0) {
            return;
        }

        // Opens the place URL with ACTION_VIEW, so the system chooses a browser or map app to
        // handle it.
        Uri uri = Uri.parse(String.format("http://www.google.cn/maps/place/%1$s,%2$s", lat, lng));

        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Empty input always fails. When ignoreLength is true the format regex is skipped, so any
     * non-empty string passes.
     */
    public static boolean checkEmail(String email, boolean ignoreLength) {
        if (TextUtils.isEmpty(email)) {
            MessageHelper.getInstance().showToast(R.string.validate_error_empty_email);

            return false;
        } else if (!ignoreLength && !isValidEmail(email)) {
            MessageHelper.getInstance().showToast(R.string.validate_error_invalid_email);

            return false;
        }

        return true;
    }

    /**
     * Empty input always fails. Otherwise, unless ignoreLength is set, the name must pass
     * isValidUsername.
     */
    public static boolean checkUsername(String nickName, boolean ignoreLength) {
        if (TextUtils.isEmpty(nickName)) {
            MessageHelper.getInstance().showToast(R.string.validate_error_empty_name);

            return false;
        } else if (!ignoreLength && !isValidUsername(nickName)) {
            MessageHelper.getInstance().showToast(R.string.validate_error_invalid_name);

            return false;
        }

        return true;
    }

    /**
     * Fails on empty input, or, unless ignoreLength is set, on more than 20 chars. The limit is
     * also passed into the message string.
     */
    public static boolean checkNickname(String nickname, boolean ignoreLength) {
        if (TextUtils.isEmpty(nickname)) {
            MessageHelper.getInstance().showToast(R.string.error_empty_nickname);

            return false;
        } else if (!ignoreLength && nickname.length() > 20) {
            String msg = RenvirioApplication.instance.getString(R.string.too_long_nickname, 20);

            MessageHelper.getInstance().showToast(msg);

            return false;
        }

        return true;
    }

    /**
     * Length-only check: empty passes. The argument must be non-null because length() is called
     * directly. The checkLength25, 20, 70 and 70Alt methods below follow the same pattern with
     * their own limit and message.
     */
    public static boolean checkLength32(String other) {
        if (other.length() > 32) {
            String msg = RenvirioApplication.instance.getString(R.string.too_long_other, 32);

            MessageHelper.getInstance().showToast(msg);

            return false;
        }

        return true;
    }

    public static boolean checkLength25(String other) {
        if (other.length() > 25) {
            String msg = RenvirioApplication.instance.getString(R.string.too_long_other_25, 25);

            MessageHelper.getInstance().showToast(msg);

            return false;
        }

        return true;
    }

    public static boolean checkLength20(String other) {
        if (other.length() > 20) {
            String msg = RenvirioApplication.instance.getString(R.string.too_long_other_20, 20);

            MessageHelper.getInstance().showToast(msg);

            return false;
        }

        return true;
    }

    public static boolean checkLength70(String other) {
        if (other.length() > 70) {
            String msg = RenvirioApplication.instance.getString(R.string.too_long_other_70, 70);

            MessageHelper.getInstance().showToast(msg);

            return false;
        }

        return true;
    }

    /**
     * Same 70-char limit as checkLength70, but the toast uses the too_long_other_alt message.
     */
    public static boolean checkLength70Alt(String other) {
        if (other.length() > 70) {
            String msg = RenvirioApplication.instance.getString(R.string.too_long_other_alt, 70);

            MessageHelper.getInstance().showToast(msg);

            return false;
        }

        return true;
    }

    /**
     * Empty always fails with the empty-answer message. The 60-char limit applies only when
     * ignoreLength is false.
     */
    public static boolean checkLength60(String other, boolean ignoreLength) {
        if (TextUtils.isEmpty(other)) {
            MessageHelper.getInstance().showToast(R.string.empty_answer);

            return false;
        } else if (!ignoreLength && other.length() > 60) {
            String msg = RenvirioApplication.instance.getString(R.string.too_long_answer, 60);

            MessageHelper.getInstance().showToast(msg);

            return false;
        }

        return true;
    }

    /**
     * Emptiness-only checks; the methods differ only in which message they toast.
     */
    public static boolean checkNotEmpty(String other) {
        if (TextUtils.isEmpty(other)) {
            MessageHelper.getInstance().showToast(R.string.error_empty_background);

            return false;
        }

        return true;
    }

    /**
     * Empty always fails with the store-name message. The 40-char limit applies only when
     * ignoreLength is false.
     */
    public static boolean checkLength40(String other, boolean ignoreLength) {
        if (TextUtils.isEmpty(other)) {
            MessageHelper.getInstance().showToast(R.string.error_empty_store_name);

            return false;
        } else if (!ignoreLength && other.length() > 40) {
            String msg = RenvirioApplication.instance.getString(R.string.too_long_poi, 40);

            MessageHelper.getInstance().showToast(msg);

            return false;
        }

        return true;
    }

    public static boolean checkNotEmptyAlt(String other) {
        if (TextUtils.isEmpty(other)) {
            MessageHelper.getInstance().showToast(R.string.error_empty_poi);

            return false;
        }

        return true;
    }

    public static boolean checkContent(String content) {
        if (TextUtils.isEmpty(content)) {
            MessageHelper.getInstance().showToast(R.string.error_content_empty);

            return false;
        }

        return true;
    }

    private static boolean isValidEmail(String email) {
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(email);

        return m.matches();
    }

    private static boolean isValidUsername(String username) {
        // Accepts 6 to 20 characters drawn only from ASCII letters, digits, underscore and hyphen;
        // "abc_12" passes and "abc" is too short.
        String strPattern = "^[a-zA-Z0-9_-]{6,20}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(username);

        return m.matches();
    }

    public static void openLoginClearTop(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP finishes any activities above an existing login screen. NEW_TASK lets this be
        // started from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void openLoginWithUser(Context context, User user) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Passes the User as an extra under "user" for the login screen to read.
        intent.putExtra("user", user);

        context.startActivity(intent);
    }

    /**
     * Does nothing when no user is stored. The order matters: the analytics event needs the user
     * before clearLoginUser drops it, and the "logout_success" broadcast goes out only after every
     * piece of session state is cleared.
     */
    public static void logout(Context context) {
        UserInfo user = LoginUser.getUser(context);

        if (user != null) {
            AnalyticsEvents.logout(context, user);

            EMChatManager.getInstance().logout();

            CacheManager.getInstance().clear();

            LoginUser.clearUserLogin(context);

            Intent intent = new Intent();
            intent.setAction("logout_success");
            context.sendBroadcast(intent);
        }
    }

    public static void openProfileById(Context context, String uid, String name) {
        // A null or empty id opens nothing; the name is passed alongside the id under "user_name".
        if (!TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("user_id", uid);
            intent.putExtra("user_name", name);
            context.startActivity(intent);
        }
    }

    public static void openProfile(Context context, UserInfo userInfo) {
        // The profile, question, blog and POI openers each do nothing when handed null and
        // otherwise pass the object as a single extra.
        if (userInfo != null) {
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("userinfo", userInfo);
            context.startActivity(intent);
        }
    }

    public static void openQuestionDetail(Context context, Question question) {
        if (question != null) {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            intent.putExtra("question", question);
            context.startActivity(intent);
        }
    }

    public static void openBlogDetail(Context context, Blog blog) {
        if (blog != null) {
            Intent intent = new Intent(context, BlogDetailActivity.class);
            intent.putExtra("blog", blog);
            context.startActivity(intent);
        }
    }

    public static void openProfileEdit(Context context) {
        Intent intent = new Intent(context, ProfileEditActivity.class);
        context.startActivity(intent);
    }

    public static void openPoiDetail(Context context, Poi poi) {
        if (poi != null) {
            Intent intent = new Intent(context, PoiDetailActivity.class);
            intent.putExtra("poi", poi);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the gallery with "type" 0 and no count limit; the picked result comes back to
     * onActivityResult with requestCode.
     */
    public static void openSingleImagePicker(Activity activity, int requestCode, boolean cutImage) {
        Intent intent = new Intent(activity, TGalleryActivity.class);

        intent.putExtra("type", 0);
        intent.putExtra("cut_image", cutImage);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Uses "type" 1 and passes the maximum count and whether the picks must share one type.
     */
    public static void openMultiImagePicker(Activity activity, int requestCode, int maxCount, boolean cutImage,
            boolean singleType) {
        Intent intent = new Intent(activity, TGalleryActivity.class);

        intent.putExtra("type", 1);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("cut_image", cutImage);
        intent.putExtra("single_type", singleType);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * An empty list opens nothing. The items are copied into an ArrayList because
     * putParcelableArrayListExtra only accepts that type.
     */
    public static void openMediaImages(Context context, List<MediaInfo> mediaInfos, int visibleItem) {
        if (mediaInfos.isEmpty()) {
            return;
        }

        ArrayList<MediaInfo> list = new ArrayList<MediaInfo>();
        list.addAll(mediaInfos);

        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("images_type", 0);
        intent.putParcelableArrayListExtra("media_infos", list);
        intent.putExtra("visible_item", visibleItem);
        context.startActivity(intent);
    }

    public static void openPicImages(Context context, List<PicInfo> picInfos, int visibleItem) {
        if (picInfos.isEmpty()) {
            return;
        }

        ArrayList<PicInfo> picInfosArray = new ArrayList<PicInfo>();
        picInfosArray.addAll(picInfos);

        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("images_type", 1);
        intent.putParcelableArrayListExtra("pic_infos", picInfosArray);
        intent.putExtra("visible_item", visibleItem);
        context.startActivity(intent);
    }

    /**
     * Wraps the single picture in a one-item list and opens the viewer on index 0.
     */
    public static void openPicImage(Context context, PicInfo picInfo) {
        List<PicInfo> picInfos = new ArrayList<PicInfo>();
        picInfos.add(picInfo);

        AppUtils.openPicImages(context, picInfos, 0);
    }

    /**
     * With no remote URL, only the local path is sent. With a URL, the local path is added when
     * present, plus the blog and the bitmap, which may be null.
     */
    public static void openVideo(Context context, RichVideoInfo richVideoInfo, Blog blog, Bitmap bitmap) {
        if (richVideoInfo == null) {
            return;
        }

        MediaInfo mediaInfo = richVideoInfo.getMediaInfo();
        VideoInfo videoInfo = richVideoInfo.getVideoInfo();

        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getUrl())) {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("path", mediaInfo.getPath());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("url", videoInfo.getUrl());

            if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getPath())) {
                intent.putExtra("path", mediaInfo.getPath());
            }

            intent.putExtra("blog", blog);
            intent.putExtra("bitmap", bitmap);

            context.startActivity(intent);
        }
    }

    /**
     * Opens the video with no blog and no bitmap.
     */
    public static void openVideoInfo(Context context, RichVideoInfo richVideoInfo) {
        openVideo(context, richVideoInfo, null, null);
    }

    /**
     * An empty URL opens nothing; a null title is still put into the intent.
     */
    public static void openWebPage(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, TWebBrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Makes sure the link has an http or https scheme before handing it to ACTION_VIEW.
     */
    public static void openUrl(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }

        String _link = link;

        if (_link.length() > "http://".length()) {
            String protocol = _link.subSequence(0, "http://".length()).toString();
            if (!protocol.equalsIgnoreCase("http://")
                    && !_link.regionMatches(true, 0, "https://", 0, "https://".length())) {
                _link = "http://" + _link;
            }
        } else {
            _link = "http://" + _link;
        }

        Uri uri = Uri.parse(_link);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        context.startActivity(intent);
    }

    public static void openMapDirections(Context context, double lat, double lng) {
        // Zero coordinates are treated as missing, the same rule as openMapPlace; otherwise a
        // directions URL with that destination is opened.
        if (lat == 0 || lng == 0) {
            return;
        }

        Uri uri = Uri.parse(String.format("http://maps.google.com/maps?daddr=%s,%s", lat, lng));

        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void dialPhone(Context context, String number) {
        if (!TextUtils.isEmpty(number)) {
            // ACTION_CALL places the call immediately instead of opening the dialer, which needs
            // the CALL_PHONE permission.
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        }
    }

    /**
     * Sends the text as the "text" extra of a "home_notify" broadcast to whichever receivers
     * listen for that action.
     */
    public static void sendHomeNotify(Context context, String notifyText) {
        Intent intent = new Intent();
        intent.setAction("home_notify");
        intent.putExtra("text", notifyText);

        context.sendBroadcast(intent);
    }

    public static void broadcastShareWithSendQuestion(Context context, String userId) {
        // Sends only when someone is logged in and the id matches the current user, so events
        // about other accounts are dropped. Most broadcast helpers below share this guard.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("share_with_send_question");
        intent.putExtra("user_id", userId);

        context.sendBroadcast(intent);
    }

    public static void broadcastShareSuccess(Context context) {
        // Needs only a logged-in user; no user id is checked or sent.
        if (!LoginUser.isLogin(context)) {
            return;
        }

        TripLog.debug("SHARE_SUCCESS");

        Intent intent = new Intent();
        intent.setAction("share_success");

        context.sendBroadcast(intent);
    }

    public static void broadcastQuestionSuccess(Context context, String userId) {
        // Carries the user id so receivers can tell whose question list to refresh.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("question_success");
        intent.putExtra("user_id", userId);

        context.sendBroadcast(intent);
    }

    public static void broadcastAnswerSuccess(Context context, String userId, String questionId) {
        // Sends both the user id and the question id so receivers can update the one question that
        // was answered.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("answer_success");
        intent.putExtra("user_id", userId);
        intent.putExtra("question_id", questionId);

        context.sendBroadcast(intent);
    }

    public static void broadcastFavoriteSuccess(Context context, String userId, String questionId) {
        // The favorite and unfavorite helpers differ only in their action string; both carry the
        // user and question ids.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("favorite_success");
        intent.putExtra("user_id", userId);
        intent.putExtra("question_id", questionId);

        context.sendBroadcast(intent);
    }

    public static void broadcastUnfavoriteSuccess(Context context, String userId, String questionId) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("unfavorite_success");
        intent.putExtra("user_id", userId);
        intent.putExtra("question_id", questionId);

        context.sendBroadcast(intent);
    }

    public static void broadcastPointsSet(Context context, String userId, int points) {
        // Overwrites the cached user's points with the given total before sending. The "points"
        // extra here is that total.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        UserInfo userInfo = LoginUser.getUser(context);

        userInfo.setPoints(points);

        Intent intent = new Intent();
        intent.setAction("gold_points_changed");
        intent.putExtra("user_id", userId);
        intent.putExtra("points", points);

        context.sendBroadcast(intent);
    }

    public static void broadcastGoldChanged(Context context, String userId, int gold) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        UserInfo userInfo = LoginUser.getUser(context);

        // Adds the given amount to the cached gold, then sends "gold_points_changed" with only
        // that delta under "gold".
        userInfo.setGold(userInfo.getGold() + gold);

        Intent intent = new Intent();
        intent.setAction("gold_points_changed");
        intent.putExtra("user_id", userId);
        intent.putExtra("gold", gold);

        context.sendBroadcast(intent);
    }

    public static void broadcastPointsChanged(Context context, String userId, int points) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        UserInfo userInfo = LoginUser.getUser(context);

        // Adds a delta to the cached points and sends the delta under "points". broadcastPointsSet
        // uses the same action and key but sends a new total.
        userInfo.setPoints(userInfo.getPoints() + points);

        Intent intent = new Intent();
        intent.setAction("gold_points_changed");
        intent.putExtra("user_id", userId);
        intent.putExtra("points", points);

        context.sendBroadcast(intent);
    }

    public static void broadcastFollowSuccess(Context context, String userId, String followUid, boolean followTa) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        UserInfo userInfo = LoginUser.getUser(context);

        // Following adds one to the cached friends count and unfollowing removes one. The boolean
        // goes out as "increase" so receivers can apply the same change.
        if (followTa) {
            userInfo.setFriendsCount(userInfo.getFriendsCount() + 1);
        } else {
            userInfo.setFriendsCount(userInfo.getFriendsCount() - 1);
        }

        Intent intent = new Intent();
        intent.setAction("follow_success");
        intent.putExtra("user_id", userId);
        intent.putExtra("follow_uid", followUid);
        intent.putExtra("increase", followTa);

        context.sendBroadcast(intent);
    }

    public static void broadcastUserInfoUpdate(Context context, UserInfo userInfo) {
        // userInfo must be non-null. Only the logged-in user's own record is stored, replacing the
        // cached LoginUser before receivers are told to reload it.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userInfo.getId())) {
            return;
        }

        LoginUser.setUser(context, userInfo);

        Intent intent = new Intent();
        intent.setAction("update_userinfo");
        intent.putExtra("user_id", userInfo.getId());

        context.sendBroadcast(intent);
    }

    public static void broadcastAvatarEdited(Context context, String userId, Bitmap bitmap) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("edit_useravata");
        intent.putExtra("user_id", userId);
        // The new avatar bitmap is put into the broadcast intent itself.
        intent.putExtra("bitmap", bitmap);

        context.sendBroadcast(intent);
    }

    public static void broadcastSendBlog(Context context, SendBlogComposer composer) {
        // These composer broadcasts take the user id from the composer; the composer must be
        // non-null.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(composer.getUserId())) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("send_blog");
        intent.putExtra("composer", composer);

        context.sendBroadcast(intent);
    }

    public static void broadcastSendBlogSuccess(Context context, SendBlogComposer composer, Blog blog) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(composer.getUserId())) {
            return;
        }

        Intent intent = new Intent();
        // Carries both the composer and the resulting blog so receivers can replace a pending
        // entry with the posted one.
        intent.setAction("send_blog_success");
        intent.putExtra("composer", composer);
        intent.putExtra("blog", blog);

        context.sendBroadcast(intent);
    }

    public static void broadcastSendBlogFailed(Context context, SendBlogComposer composer) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(composer.getUserId())) {
            return;
        }

        Intent intent = new Intent();
        // Sends the composer so receivers can mark that pending post as failed.
        intent.setAction("send_blog_failed");
        intent.putExtra("composer", composer);

        context.sendBroadcast(intent);
    }

    public static void broadcastDraftSaved(Context context, SendBlogComposer composer) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(composer.getUserId())) {
            return;
        }

        Intent intent = new Intent();
        // The draft save and delete helpers differ only in action name; each sends the composer.
        intent.setAction("send_draft_save");
        intent.putExtra("composer", composer);

        context.sendBroadcast(intent);
    }

    public static void broadcastDraftDeleted(Context context, SendBlogComposer composer) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(composer.getUserId())) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("send_draft_delete");
        intent.putExtra("composer", composer);

        context.sendBroadcast(intent);
    }

    public static void broadcastSaveBlogSuccess(Context context, String userId, String blogId) {
        // The save, favorite and comment blog helpers each carry the user and blog ids, with an
        // action string naming the event.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("save_blog_success");
        intent.putExtra("user_id", userId);
        intent.putExtra("blog_id", blogId);

        context.sendBroadcast(intent);
    }

    public static void broadcastUnsaveBlogSuccess(Context context, String userId, String blogId) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("unsave_blog_success");
        intent.putExtra("user_id", userId);
        intent.putExtra("blog_id", blogId);

        context.sendBroadcast(intent);
    }

    public static void broadcastFavoriteBlogSuccess(Context context, String userId, String blogId) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("favorite_blog_success");
        intent.putExtra("user_id", userId);
        intent.putExtra("blog_id", blogId);

        context.sendBroadcast(intent);
    }

    public static void broadcastUnfavoriteBlogSuccess(Context context, String userId, String blogId) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("unfavorite_blog_success");
        intent.putExtra("user_id", userId);
        intent.putExtra("blog_id", blogId);

        context.sendBroadcast(intent);
    }

    public static void broadcastCommentBlogSuccess(Context context, String userId, String blogId) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("comment_blog_success");
        intent.putExtra("user_id", userId);
        intent.putExtra("blog_id", blogId);

        context.sendBroadcast(intent);
    }

    public static void broadcastGroupAdded(Context context, String userId, Group group) {
        // Group added and deleted send the whole Group parcel so receivers can insert or drop it.
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("group_add");
        intent.putExtra("user_id", userId);
        intent.putExtra("group", group);

        context.sendBroadcast(intent);
    }

    public static void broadcastGroupDeleted(Context context, String userId, Group group) {
        if (!LoginUser.isLogin(context) || !LoginUser.getId().equals(userId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("group_del");
        intent.putExtra("user_id", userId);
        intent.putExtra("group", group);

        context.sendBroadcast(intent);
    }

    /**
     * Builds a "remaining of max" hint and colors the remaining number green. A null text counts
     * as empty.
     */
    public static SpannableString buildCountHint(Context context, CharSequence text, int maxCount) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        // Remaining is maxCount minus the text length and can go negative: a max of 140 with 15
        // chars gives "125", and 150 chars gives "-10".
        String hint = String.format(context.getString(R.string.char_count_hint), maxCount - text.length() + "",
            maxCount + "");

        SpannableString spannableString = new SpannableString(hint);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.green));
        // The span covers the first characters, as many as the remaining number has, so the
        // char_count_hint string must begin with that number. For "-10" the span covers three
        // characters, sign included.
        spannableString.setSpan(colorSpan, 0, String.valueOf(maxCount - text.length()).length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Zero shows fullText when one is given, otherwise "0". Counts above 999 keep their full value
     * with a "+" after it, so 1500 becomes "1500+".
     */
    public static String formatCount(int count, String fullText) {
        String countStr;

        if (count == 0) {
            if (TextUtils.isEmpty(fullText)) {
                countStr = String.valueOf(count);
            } else {
                countStr = fullText;
            }
        } else if (count > 999) {
            countStr = String.valueOf(count) + "+";
        } else {
            countStr = String.valueOf(count);
        }

        return countStr;
    }

    /**
     * Scans every feature the system reports and returns true as soon as the camera-flash feature
     * name is found.
     */
    public static boolean hasCameraFlash(Context context) {
        FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();

        boolean hasFlash = false;

        for (FeatureInfo feature : features) {
            if (PackageManager.FEATURE_CAMERA_FLASH.equals(feature.name)) {
                hasFlash = true;
                break;
            }
        }

        return hasFlash;
    }
}
