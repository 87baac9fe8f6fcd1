/*
 * Inflates item_topic rows for the topics in ListBaseAdapter's list and fills their text views and
 * picture. Each view is looked up on every call, without a view holder.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Topic;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.Utils;

import java.util.Date;

/**
 * Topics, each with its text, picture, time and answer count.
 */
public class TopicListAdapter extends ListBaseAdapter<Topic> {

    private Context context;

    public TopicListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Topic getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_topic, null);
        }
        // Date takes milliseconds, so getCreated is treated as seconds and multiplied by 1000:
        // 1,500,000,000 becomes 1,500,000,000,000. The answer count fills the item_topic_answer
        // format string.
        Topic topic = getItem(position);
        ((TextView) view.findViewById(R.id.tv_content)).setText(topic.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(Utils.formatDate2(context,
                new Date(topic.getCreated() * 1000L)));
        ((TextView) view.findViewById(R.id.tv_answer_num)).setText(context.getResources()
                .getString(R.string.item_topic_answer, topic.getAnswerNum()));
        ImageView picView = (ImageView) view.findViewById(R.id.iv_pic);
        // A row reused from a topic with a picture would still show that picture. The no-picture
        // case therefore hides it, and the other case must make it visible again.
        if (topic.getPicInfo() == null) {
            picView.setVisibility(View.GONE);
        } else {
            picView.setVisibility(View.VISIBLE);
            AppUtils.loadPicThumb(context, picView, topic.getPicInfo(), position);
        }
        return view;
    }
}
