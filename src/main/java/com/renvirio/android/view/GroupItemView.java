/*
 * Card for one group. bind loads the group's picture and fills in its name, an official badge, a
 * member count and its description.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Group;
import com.renvirio.android.util.AppUtils;

public class GroupItemView extends LinearLayout {

    private ImageView picView;
    private TextView nameView;
    private TextView officialView;
    private TextView membersView;
    private TextView descView;

    /**
     * Kept from the last bind; only bind reads it.
     */
    private Group group;

    public GroupItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_item_card);

        View view = View.inflate(getContext(), R.layout.view_group_item, this);

        picView = (ImageView) view.findViewById(R.id.pic_view);

        nameView = (TextView) view.findViewById(R.id.group_name_view);
        
        officialView = (TextView) view.findViewById(R.id.official_view);

        membersView = (TextView) view.findViewById(R.id.members_view);

        descView = (TextView) view.findViewById(R.id.desc_view);
    }

    public void bind(Group group, int position) {
        this.group = group;

        AppUtils.loadSmallSquareImage(getContext(), picView, this.group.getPic(), position);

        nameView.setText(this.group.getGroupname());
        
        // Uses GONE rather than INVISIBLE, so the badge takes no space for groups that are not
        // official.
        officialView.setVisibility(this.group.isOfficial() ? VISIBLE : GONE);

        // Shown as current over maximum. For example, 12 affiliations and 200 max users give
        // "12/200".
        membersView.setText(this.group.getAffiliations() + "/"
                + this.group.getMaxusers());

        // Converted with String.valueOf before it is displayed.
        descView.setText(String.valueOf(this.group.getDescscription()));
    }
}
