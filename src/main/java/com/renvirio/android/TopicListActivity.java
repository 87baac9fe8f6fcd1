/*
 * Hosts one TopicDetailFragment for the topic in the intent. The title bar's back icon closes the
 * screen. A new fragment, marked as not the home topic, is added to lt_content on every create.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.renvirio.android.fragment.TopicDetailFragment;
import com.renvirio.android.model.Topic;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * A topic's own screen: the TopicDetailFragment of the topic in the "topic" extra (the topic, saving
 * and sharing it, answering it, its answers with their filter and likes).
 */
public class TopicListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The fragment keeps only the topic's id, set here, so a fresh one is always added.
            savedInstanceState.remove("android:support:fragments");
        }
        // The saved fragment state is dropped before super.onCreate, which is where the support
        // library would restore fragments. Without this, a restored copy would sit beside the new
        // one.
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_topic_list);

        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.initTitleBar(TitleBarIcon.ICON_BACK, R.string.titlebar_topic, TitleRightIcon.NONE);
        titleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TopicDetailFragment fragment = new TopicDetailFragment();
        // Both values are set on the instance before it is added, since the fragment is built with
        // no arguments bundle.
        fragment.setHomeTopic(false);
        fragment.setTopic((Topic) getIntent().getParcelableExtra("topic"));
        getSupportFragmentManager().beginTransaction().add(R.id.lt_content, fragment).commit();
    }
}
