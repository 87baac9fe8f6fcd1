/*
 * Runs the compose screen for a question or an answer, driven by a composer that the factory
 * builds from the launching intent. onCreate copies the composer's content, limits and flags into
 * the views, chooses which actions are shown, and gives each view a listener object that holds
 * this activity. The open*Picker methods hide the keyboard and start pickers with request codes.
 * onActivityResult matches those codes, stores the returned tags, blogs, places or media in the
 * composer and updates the matching preview. A receiver for login and logout broadcasts is
 * registered in onCreate and unregistered in onDestroy, and the back key is handed to the
 * composer.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.ComposerFactory;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.model.City;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.PromptType;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.view.BlogTipsView;
import com.renvirio.android.view.PoiTipsView;
import com.renvirio.android.view.SendLocationView;
import com.renvirio.android.view.SendPicItemView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.List;

public class SendActivity extends BaseActivity
{
    private TitleBar titleBar;

    private EditText      contentEdit;
    TextView        countView;

    private TextView      tagsView;
    private SendLocationView locationView;
    private TextView      pointsView;

    PoiTipsView     poiTipsView;
    BlogTipsView    blogTipsView;

    private LinearLayout cityLayout;

    private LinearLayout tagsLayout;

    private LinearLayout loginLayout;
    private LinearLayout blogLayout;

    private LinearLayout poiLayout;

    private LinearLayout picLayout;
    SendPicItemView  picItemView;

    private InputMethodManager inputMethodManager;

    private BroadcastReceiver  receiver;

    /**
     * Holds the draft being edited. The views read from it in onCreate, and picker results are
     * written back into it.
     */
    BaseComposer             composer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);

        // The composer type, and the content and flags read below, come from the launching intent
        // through the factory. User id and country are then taken from the signed-in user.
        composer = ComposerFactory.resolveComposer(this, getIntent());
        composer.setUserId(LoginUser.getId());
        composer.setCountry(LoginUser.getCountry(this));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup(TitleBarIcon.TEXT_CANCEL, composer.getTitle(this), TitleRightIcon.TEXT_PUBLISH);
        titleBar.setLeftClick(new SendBackClickListener(this));

        // With drafts enabled, the right title action gets the send_draft label and
        // SendDraftClickListener. Otherwise it keeps the publish text set by setup and gets
        // SendDiscardClickListener.
        if (composer.isDraftEnabled())
        {
            titleBar.setRightText(getString(R.string.send_draft));
            titleBar.setRightClick(new SendDraftClickListener(this));
        }
        else
        {
            titleBar.setRightClick(new SendDiscardClickListener(this));
        }

        contentEdit = (EditText) findViewById(R.id.send_content);
        contentEdit.setText(composer.getContent());
        // Puts the cursor after the restored content.
        contentEdit.setSelection(composer.getContent().length());
        contentEdit.setHint(composer.getHint(this));

        countView = (TextView) findViewById(R.id.send_count);
        // A negative max length hides the counter; zero or more shows it.
        countView.setVisibility(composer.getMaxLength() >= 0 ? View.VISIBLE : View.GONE);

        // The watcher is attached only after the setText above, so the restored content does not
        // pass through it. The starting count is set directly on the next line.
        contentEdit.addTextChangedListener(new SendTextWatcher(this));

        countView.setText(AppUtils.buildCountHint(this, composer.getContent(), composer.getMaxLength()));

        tagsView = (TextView) findViewById(R.id.send_tags);
        tagsView.setVisibility(View.GONE);

        locationView = (SendLocationView) findViewById(R.id.send_location);
        locationView.setOnLocationUpdateListener(new SendTextInputListener(this));
        locationView.setVisibility(composer.isLocationEnabled() ? View.VISIBLE : View.GONE);

        pointsView = (TextView) findViewById(R.id.send_points);

        // A value of 0 hides the line. Any other value, for example 5, is shown through the
        // send_question_points format.
        if (composer.getPoints() == 0)
        {
            pointsView.setVisibility(View.GONE);
        }
        else
        {
            pointsView.setVisibility(View.VISIBLE);
            pointsView.setText(getString(R.string.send_question_points, composer.getPoints()));
        }

        // The place and blog previews start hidden. onActivityResult shows them once a non-empty
        // list comes back.
        poiTipsView = (PoiTipsView) findViewById(R.id.poi_tips);
        poiTipsView.setVisibility(View.GONE);
        poiTipsView.setDeleteVisible(true);
        poiTipsView.setOnPoiClickLisener(new SendPoiTipListener(this));

        blogTipsView = (BlogTipsView) findViewById(R.id.blog_tips);
        blogTipsView.setVisibility(View.GONE);
        blogTipsView.setDeleteVisible(true);
        blogTipsView.setOnBlogClickLisener(new SendBlogTipListener(this));

        cityLayout = (LinearLayout) findViewById(R.id.send_city_action_layout);
        cityLayout.setVisibility(composer.isCityEnabled() ? View.VISIBLE : View.GONE);

        tagsLayout = (LinearLayout) findViewById(R.id.send_tags_action_layout);
        tagsLayout.setVisibility(composer.isTagsEnabled() ? View.VISIBLE : View.GONE);
        tagsLayout.setOnClickListener(new SendCancelClickListener(this));

        loginLayout = (LinearLayout) findViewById(R.id.send_login_action);
        // Shown only when the composer allows it, a user is signed in, and that user is not a
        // normal user.
        loginLayout.setVisibility(composer.isLoginActionEnabled() && LoginUser.isLogin(this) && !TextFormatUtils.isNormalUser(LoginUser.getUser(this)) ? View.VISIBLE : View.GONE);
        loginLayout.setOnClickListener(new SendSubmitClickListener(this));

        blogLayout = (LinearLayout) findViewById(R.id.send_blog_action);
        // The same test as the login action, written the other way round: hidden if blogs are
        // disabled, nobody is signed in, or the user is a normal user.
        blogLayout.setVisibility(!composer.isBlogEnabled() || !LoginUser.isLogin(this) || TextFormatUtils.isNormalUser(LoginUser.getUser(this)) ? View.GONE : View.VISIBLE);
        blogLayout.setOnClickListener(new SendPreviewClickListener(this));

        poiLayout = (LinearLayout) findViewById(R.id.send_poi_action_layout);
        poiLayout.setOnClickListener(new SendToggleClickListener(this));

        picLayout = (LinearLayout) findViewById(R.id.send_pic_action_layout);
        picLayout.setOnClickListener(new SendHeaderClickListener(this));

        // The media preview stays hidden until request 201 or 202 returns media.
        picItemView = (SendPicItemView) findViewById(R.id.send_pic);
        picItemView.setVisibility(View.GONE);
        picItemView.setOnPicClickListener(new SendPicItemListener(this));

        // 监听登录状态变化
        receiver = new SendLoginStateReceiver(this);
        
        // Receives the two actions added below until onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("logout_success");
        registerReceiver(receiver, filter);

        // Only SENT_QUESTION gets the SEND_QUESTION prompt. Every other composer type gets
        // ANSWER_QUESTION, with a different callback.
        if (composer.getType() == ComposerType.SENT_QUESTION)
        {
            PromptType.SEND_QUESTION.show(this, titleBar, new SendStateCallback(this));
        }
        else
        {
            PromptType.ANSWER_QUESTION.show(this, titleBar, new SendStatusCallback(this));
        }
    }

    /**
     * Hides the keyboard, then passes a copy of the current tags so the picker starts from the
     * present selection. The copy is the ArrayList that putParcelableArrayListExtra takes. The
     * result comes back under request 102.
     */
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
     * Sends the current blogs and the question's country. The picked list returns under request
     * 103.
     */
    final void openBlogPicker()
    {
        setKeyboardVisible(false);
        Intent intent = new Intent(this, BlogSelectListActivity.class);
        ArrayList blogs = new ArrayList();
        blogs.addAll(composer.getBlogs());
        intent.putExtra("country", composer.getQuestion().getCountry());
        intent.putParcelableArrayListExtra("blogs", blogs);
        startActivityForResult(intent, 103);
    }

    final void openPoiPicker()
    {
        setKeyboardVisible(false);
        Intent intent = new Intent(this, PoiListActivity.class);

        ArrayList pois = new ArrayList();
        pois.addAll(composer.getPois());

        Question question = composer.getQuestion();
        intent.putExtra("country", question.getCountry());
        // Only the question's first city is passed. With no cities the extra is null.
        intent.putExtra("city", question.getCities().isEmpty() ? null : (City) question.getCities().get(0));
        intent.putParcelableArrayListExtra("pois", pois);
        startActivityForResult(intent, 104);
    }

    /**
     * Opens the single image picker under request 201.
     */
    final void openPicPicker()
    {
        setKeyboardVisible(false);
        AppUtils.openSingleImagePicker(this, 201, false);
    }

    /**
     * Opens the multi picker under request 202, limited to one item.
     */
    final void openVideoPicker()
    {
        setKeyboardVisible(false);
        AppUtils.openMultiImagePicker(this, 202, 1, false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Cancelled or failed results skip the switch and go straight to super.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            // Each list case replaces the composer's list with the returned one. It then hides the
            // preview for an empty list, or fills it otherwise.
            case 104:
                ArrayList<Poi> pois = intent.getParcelableArrayListExtra("pois");
                composer.setPois(pois);
                if (pois.isEmpty())
                {
                    poiTipsView.setVisibility(View.GONE);
                }
                else
                {
                    poiTipsView.setVisibility(View.VISIBLE);
                    poiTipsView.setPois(pois);
                }
                break;
            case 102:
                ArrayList tags = intent.getParcelableArrayListExtra("tags");
                composer.setTags(tags);
                if (tags.isEmpty())
                {
                    tagsView.setVisibility(View.GONE);
                }
                else
                {
                    tagsView.setVisibility(View.VISIBLE);
                    tagsView.setText(TextFormatUtils.formatTagCategories(tags));
                }
                break;
            case 103:
                ArrayList blogs = intent.getParcelableArrayListExtra("blogs");
                composer.setBlogs(blogs);
                if (blogs.isEmpty())
                {
                    blogTipsView.setVisibility(View.GONE);
                }
                else
                {
                    blogTipsView.setVisibility(View.VISIBLE);
                    blogTipsView.bind(blogs);
                }
                break;
            case 201:
            case 202:
                List<MediaInfo> mediaInfos = intent.getParcelableArrayListExtra("media_infos");

                // The composer keeps every returned item, but only the first one, index 0, is
                // previewed.
                composer.setMediaInfos(mediaInfos);

                picItemView.setVisibility(View.VISIBLE);
                picItemView.setMediaInfo(mediaInfos.get(0), 0, false);

                break;
            // A successful result for request 101 closes this screen.
            case 101:
                finish();
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Does nothing until onCreate has set the manager and the edit field. Hiding happens only
     * while the input method is active for contentEdit.
     */
    final void setKeyboardVisible(boolean visible)
    {
        if (inputMethodManager != null && contentEdit != null)
        {
            if (visible)
            {
                inputMethodManager.showSoftInput(contentEdit, 0);
            }
            else if (inputMethodManager.isActive(contentEdit))
            {
                inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is handed to the composer and consumed by returning true, so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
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

}
