/*
 * Shows a grid of tags to choose from, starting from any tags passed in under the "tags" extra.
 * The back button, the done button and grid item clicks are each handled by a separate listener
 * object that is given this activity. The tag list is requested from TagCenter, with progress
 * shown before the request is made.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.widget.GridView;

import com.renvirio.android.center.TagCenter;
import com.renvirio.android.model.Tag;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.List;

public class AddTagsActivity extends BaseActivity {

    private TitleBar titleBar;

    private GridView gridView;

    TagListAdapter adapter;

    /**
     * Tags already chosen. This is never null after onCreate, because a missing extra is replaced
     * with an empty list.
     */
    ArrayList<Tag> selectedTags;

    List<Tag> tagList = new ArrayList<Tag>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_tag);

        selectedTags = getIntent().getParcelableArrayListExtra("tags");
        // getParcelableArrayListExtra returns null when the caller passed no "tags" extra, so an
        // empty list is used instead.
        if (selectedTags == null) {
            selectedTags = new ArrayList<Tag>();
        }

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.init(TitleBarIcon.ICON_BACK, R.string.add_country, TitleRightIcon.TEXT_DONE);
        titleBar.setLeftClick(new AddTagsCancelListener(this));
        titleBar.setRightClick(new TagsDoneListener(this));

        gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new TagListAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AddTagsItemClickListener(this));

        loadTags();
    }

    private void loadTags() {
        // Progress is shown before the request, since TagCallback reports the result later and
        // asynchronously.
        showProgress();
        TagCenter.getInstance().getTags(this, new TagLoadCallback(this));
    }

}
