/*
 * Edits a blog post held by a SendBlogComposer as a list of rich items. The title, text, cover,
 * tags and cities sit in a header row above a drag-and-sort list. reloadItems draws the first rich
 * item as the cover, puts the rest in the list, and rebuilds both from the composer after each
 * change. Picker methods check item limits, hide the keyboard and start pickers. onActivityResult
 * turns their results into rich items or field values, writes them into the composer and redraws.
 * An intent that does not resolve to a SEND_BLOG composer closes the screen at once, and a
 * login-state receiver is registered from onCreate to onDestroy.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.renvirio.android.adapter.RichInfoAdapter;
import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.ComposerFactory;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichPoiInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.ComposerLimits;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.PromptType;
import com.renvirio.android.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SendBlogActivity extends BaseActivity
{
    private FrameLayout titleBar;

    private TextView    cancelView;
    private TextView    draftView;
    private TextView    publishView;

    /**
     * The header sits at list position 0. The composer's items, except the cover, follow it.
     */
    DragSortListView  blogList;
    RichInfoAdapter blogAdapter;

    private ImageView   coverImage;
    private ImageView   videoBadge;
    private ImageView   picBadge;
    private EditText    titleEdit;
    private EditText    contentEdit;
    private TextView    tagsView;
    private TextView    citiesView;

    private LinearLayout actionLayout;
    private ImageView     picButton;
    private ImageView     videoButton;
    private ImageView     poiButton;
    private ImageView     blogButton;

    private InputMethodManager inputMethodManager;

    private BroadcastReceiver  receiver;

    /**
     * Set only after the type check in onCreate. It stays null if the screen finishes early.
     */
    SendBlogComposer         composer;
    
    /**
     * While this is 0, getPicSize falls back to the display width.
     */
    private static int picSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_blog);

        BaseComposer baseComposer = ComposerFactory.resolveComposer(this, getIntent());
        // A missing composer, or any type other than SEND_BLOG, finishes the screen before views,
        // listeners or the receiver are set up. That is why onDestroy checks the receiver for
        // null.
        if (baseComposer == null || baseComposer.getType() != ComposerType.SEND_BLOG)
        {
            finish();
            return;
        }
        // The type check above makes this cast hold.
        composer = (SendBlogComposer)baseComposer;
        
        composer.setUserId(LoginUser.getId());
        composer.setCountry(LoginUser.getCountry(this));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        titleBar = (FrameLayout) findViewById(R.id.title_bar);

        cancelView = (TextView) findViewById(R.id.send_blog_cancel);
        cancelView.setOnClickListener(new SendBlogBackClickListener(this));
        draftView = (TextView) findViewById(R.id.send_blog_draft);
        draftView.setOnClickListener(new SendBlogPreviewClickListener(this));
        publishView = (TextView) findViewById(R.id.send_blog_publish);
        publishView.setOnClickListener(new SendBlogPickClickListener(this));

        blogList = (DragSortListView) findViewById(R.id.send_blog_list);
        blogList.setOnScrollListener(new SendBlogScrollListener(this));
        blogList.setDropListener(new SendBlogDragListener(this));
        blogList.setRemoveListener(new SendBlogRemoveListener(this));

        View headerView = View.inflate(this, R.layout.item_send_blog_header, null);
        // Added before setAdapter, as older Android versions require. The false argument makes the
        // header unselectable, and the header takes list position 0.
        blogList.addHeaderView(headerView, null, false);
        blogAdapter = new RichInfoAdapter(this);
        blogAdapter.setListener(new SendBlogItemListener(this));
        blogList.setAdapter(blogAdapter);

        coverImage = (ImageView) headerView.findViewById(R.id.send_blog_cover);
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        // The cover is as wide as the pic size and three quarters of that in height. For example,
        // a 1080 px width gives 810 px height, since 1080 * 3 / 4 = 810.
        layoutParams.width = getPicSize(this);
        layoutParams.height = getPicSize(this) * 3 / 4;
        coverImage.setLayoutParams(layoutParams);
        videoBadge = (ImageView) headerView.findViewById(R.id.send_blog_video_badge);
        picBadge = (ImageView) headerView.findViewById(R.id.send_blog_pic_badge);
        picBadge.setOnClickListener(new SendBlogUndoClickListener(this));
        titleEdit = (EditText) headerView.findViewById(R.id.send_blog_title);
        titleEdit.setText(composer.getTitle());
        // Puts the cursor after the restored title.
        titleEdit.setSelection(composer.getTitle().length());
        titleEdit.setHint(composer.getTitleHint(this));
        titleEdit.addTextChangedListener(new SendBlogTitleWatcher(this));
        titleEdit.setOnTouchListener(new SendBlogDragTouchListener(this));
        contentEdit = (EditText) headerView.findViewById(R.id.send_content);
        contentEdit.setText(composer.getContent());
        contentEdit.setSelection(composer.getContent().length());
        contentEdit.setHint(composer.getContentHint(this));
        contentEdit.addTextChangedListener(new SendBlogContentWatcher(this));
        contentEdit.setOnTouchListener(new SendBlogTouchListener(this));
        tagsView = (TextView) headerView.findViewById(R.id.send_blog_tags);
        tagsView.setOnClickListener(new SendBlogRefreshClickListener(this));
        // Shows the tag hint until tags exist. onActivityResult refreshes the label the same way.
        tagsView.setText(tagsText());

        citiesView = (TextView) headerView.findViewById(R.id.send_blog_cities);
        citiesView.setOnClickListener(new SendBlogSaveClickListener(this));
        citiesView.setText(citiesText());

        actionLayout = (LinearLayout) findViewById(R.id.send_city_action_layout);
        // Sets only the starting visibility. reloadItems later shows this layout for a picture
        // cover and hides it for a video cover.
        actionLayout.setVisibility(composer.isCityEnabled() ? View.VISIBLE : View.GONE);

        picButton = (ImageView) findViewById(R.id.send_blog_add_pic);
        picButton.setOnClickListener(new SendBlogAddParagraphListener(this));

        videoButton = (ImageView) findViewById(R.id.send_blog_add_video);
        videoButton.setOnClickListener(new SendBlogAttachClickListener(this));
        poiButton = (ImageView) findViewById(R.id.send_blog_locate);
        poiButton.setOnClickListener(new SendBlogLocateClickListener(this));

        blogButton = (ImageView) findViewById(R.id.send_blog_bind_blog);
        blogButton.setOnClickListener(new SendBlogPublishClickListener(this));

        // Blog binding is offered only to a signed-in user who is not a normal user.
        if (LoginUser.isLogin(this) && !TextFormatUtils.isNormalUser(LoginUser.getUser(this)))
        {
            blogButton.setVisibility(View.VISIBLE);
        }
        else
        {
            blogButton.setVisibility(View.GONE);
        }

        // 监听登录状态变化
        receiver = new SendBlogLoginReceiver(this);
        
        // Receives the two actions below until onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("logout_success");
        registerReceiver(receiver, filter);

        // Draws the cover and the list from any items the composer already has.
        reloadItems(true);

        PromptType.SEND_BLOG.show(this, titleBar);
    }

    /**
     * Returns the hint string when there are no tags, otherwise the joined tag categories.
     */
    private String tagsText()
    {
        return composer.getTags().isEmpty() ? getResources().getString(R.string.send_blog_tag_hint) : TextFormatUtils.joinTagCategories(composer.getTags());
    }

    private String citiesText()
    {
        // Returns the hint string when there are no cities, otherwise the joined city names.
        return composer.getCities().isEmpty() ? getResources().getString(R.string.send_blog_city_hint) : TextFormatUtils.joinCityNames(composer.getCities());
    }

    final void openTagsPicker()
    {
        setKeyboardVisible(false);
        Intent intent = new Intent(this, AddTagsActivity.class);
        ArrayList tags = new ArrayList();
        tags.addAll(composer.getTags());
        intent.putParcelableArrayListExtra("tags", tags);
        startActivityForResult(intent, 102);
    }

    /**
     * Passes the city limit and the composer itself. The chosen country and cities return under
     * request 101.
     */
    final void openCityPicker()
    {
        setKeyboardVisible(false);
        Intent intent = new Intent(this, CityListActivity.class);
        intent.putExtra("max_count", ComposerLimits.MAX_CITY_COUNT);
        intent.putExtra("ciyt_opened_hidden", true);
        intent.putExtra("composer", composer);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Cancelled or failed results skip the switch and go straight to super.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            // Both country and city list are overwritten from the result, then the header label is
            // rebuilt.
            case 101:
                Country country = intent.getParcelableExtra("country");
                ArrayList<City> cities = intent.getParcelableArrayListExtra("cities");

                composer.setCountry(country);
                composer.setCities(cities);
                citiesView.setText(citiesText());
                break;
            case 102:
                ArrayList tags = intent.getParcelableArrayListExtra("tags");
                composer.setTags(tags);
                tagsView.setText(tagsText());
                break;
            case 103:
                // Each returned place is wrapped as a RichPoiInfo and inserted at the first
                // visible list position plus one. For example, this is 1 while the header is still
                // at the top of the screen.
                ArrayList<Poi> pois = intent.getParcelableArrayListExtra("pois");

                List<RichPoiInfo> richPoiInfos = new ArrayList<RichPoiInfo>();
                for (Poi poi : pois)
                {
                    richPoiInfos.add(new RichPoiInfo(poi));
                }

                composer.insertPois(blogList.getFirstVisiblePosition() + 1, richPoiInfos);

                reloadItems(true);
                break;
            case 201:
            case 202:
            case 203:
                // Request 203, from openCameraPicker, puts its first item at index 0, the slot
                // reloadItems draws as the cover. Requests 201 and 202 insert near the top of the
                // visible list instead.
                List<MediaInfo> mediaInfos = intent.getParcelableArrayListExtra("media_infos");

                if (requestCode == 203)
                {
                    composer.insertMediaInfos(0, Collections.singletonList(new RichMediaInfo(mediaInfos.get(0))));
                }
                else
                {
                    List<RichInfo> richMediaInfos = new ArrayList<RichInfo>();
                    for (MediaInfo mediaInfo : mediaInfos)
                    {
                        // A video becomes a video item, as the composer makes it from its media.
                        richMediaInfos.add(mediaInfo.getType() == 1 ? new RichVideoInfo(mediaInfo) : new RichMediaInfo(mediaInfo));
                    }

                    composer.insertMediaInfos(blogList.getFirstVisiblePosition() + 1, richMediaInfos);
                }

                reloadItems(true);
                break;
            // A successful result for request 204 closes the screen.
            case 204:
                finish();
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Works on whichever view has focus, such as the title or the content. It does nothing when no
     * view has focus.
     */
    final void setKeyboardVisible(boolean visible)
    {
        if (inputMethodManager != null && getCurrentFocus() != null)
        {
            if (visible)
            {
                inputMethodManager.showSoftInput(getCurrentFocus(), 0);
            }
            else if (inputMethodManager.isActive(getCurrentFocus()))
            {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back is handed to the composer and consumed, so the default back handling does not
            // run.
            composer.back(this);

            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy()
    {
        // Pairs with the registerReceiver call in onCreate.
        if (receiver != null)
        {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    final void openPoiPicker()
    {
        setKeyboardVisible(false);

        // The number of places still allowed before the item limit. The picker gets the same
        // figure as max_count; for example, 3 below the limit lets 3 more be chosen.
        int remainCount = ComposerLimits.MAX_ITEM_COUNT - composer.getPois().size();

        if (remainCount <= 0)
        {
            // 超出数量上限，提示用户
            MessageHelper.getInstance().showMessage(getString(R.string.send_blog_max_poi_hint, ComposerLimits.MAX_ITEM_COUNT));
        }
        else
        {
            Intent intent = new Intent(this, PoiListActivity.class);
            intent.putExtra("max_count", ComposerLimits.MAX_ITEM_COUNT - composer.getPois().size());
            intent.putExtra("country", composer.getCountry());
            if (!composer.getCities().isEmpty())
            {
                // Only the first city is passed, and only when one exists.
                intent.putExtra("city", (Parcelable) composer.getCities().get(0));
            }
            startActivityForResult(intent, 103);
        }
    }

    final void openPicPicker()
    {
        // Counts media items against MAX_ITEM_COUNT. At the limit, a message is shown and no
        // picker opens.
        if (composer.getMediaInfos().size() < ComposerLimits.MAX_ITEM_COUNT)
        {
            setKeyboardVisible(false);
            AppUtils.openSingleImagePicker(this, 201, false);
        }
        else
        {
            // 超出数量上限，提示用户
            MessageHelper.getInstance().showMessage(getString(R.string.send_blog_max_image_hint, ComposerLimits.MAX_ITEM_COUNT));
        }
    }

    final void openVideoPicker()
    {
        if (composer.getMediaInfos().size() < ComposerLimits.MAX_ITEM_COUNT)
        {
            setKeyboardVisible(false);
            // The picker may return as many items as remain before the limit.
            AppUtils.openMultiImagePicker(this, 202, ComposerLimits.MAX_ITEM_COUNT - composer.getMediaInfos().size(), false, false);
        }
        else
        {
            // 超出数量上限，提示用户
            MessageHelper.getInstance().showMessage(getString(R.string.send_blog_max_image_hint, ComposerLimits.MAX_ITEM_COUNT));
        }
    }

    final void openCameraPicker()
    {
        if (composer.getMediaInfos().size() < ComposerLimits.MAX_ITEM_COUNT)
        {
            setKeyboardVisible(false);
            // Asks for a single item under request 203, which onActivityResult places at index 0
            // as the cover.
            AppUtils.openMultiImagePicker(this, 203, 1, false, true);
        }
        else
        {
            // 超出数量上限，提示用户
            MessageHelper.getInstance().showMessage(getString(R.string.send_blog_max_image_hint, ComposerLimits.MAX_ITEM_COUNT));
        }
    }

    /**
     * Works on a copy of the composer's items, so removing the cover below does not touch the
     * composer's list. isAll is passed through unchanged to the adapter.
     */
    final void reloadItems(boolean isAll)
    {
        List<RichInfo> richInfos = new ArrayList<RichInfo>();
        richInfos.addAll(composer.getRichInfos());

        // 没有内容则清空显示
        if (richInfos.isEmpty())
        {
            // With no items, the cover and list are cleared.
            coverImage.setImageDrawable(null);
            blogAdapter.setItemsWithRefresh(richInfos, isAll);
            return;
        }

        // 第一项作为封面显示，其余交给列表
        if (richInfos.get(0).getType() == RichInfo.Type.PIC)
        {
            AppUtils.loadMedia(this, coverImage, ((RichMediaInfo) richInfos.get(0)).getMediaInfo(), new Rect(0, 0, getPicSize(this), getPicSize(this)));

            contentEdit.setMinHeight(0);
            contentEdit.setGravity(Gravity.CENTER_VERTICAL);
            videoBadge.setVisibility(View.GONE);
            picBadge.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
        }
        else if (richInfos.get(0).getType() == RichInfo.Type.VIDEO)
        {
            AppUtils.loadMedia(this, coverImage, ((RichVideoInfo) richInfos.get(0)).getMediaInfo(), new Rect(0, 0, getPicSize(this), getPicSize(this)));

            contentEdit.setMinHeight(AppUtils.dpToPx(this, 130.0F));
            contentEdit.setGravity(Gravity.TOP);
            videoBadge.setVisibility(View.VISIBLE);
            picBadge.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
        }
        // The first item is the cover, so it is left out of the list; the list's rows map to
        // composer indices plus one.
        richInfos.remove(0);

        blogAdapter.setItemsWithRefresh(richInfos, isAll);

    }
    
    /**
     * Used for both the cover's layout size and the bounds when loading cover media.
     */
    static int getPicSize(Context context)
    {
        return picSize == 0 ? AppUtils.getDisplayMetrics2(context).widthPixels : picSize;
    }

}
