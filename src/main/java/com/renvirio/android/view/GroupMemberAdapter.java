/*
 * Adapter for a preview strip of at most five member portraits, drawn from the group held by a
 * GroupHeaderView. Tapping any portrait opens the full member list through the header view. It
 * reads headerView.group on every call, so it follows whatever group the header currently holds.
 */
package com.renvirio.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.renvirio.android.R;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.AppUtils;

class GroupMemberAdapter extends BaseAdapter {

    final GroupHeaderView headerView;

    GroupMemberAdapter(GroupHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new portrait view is built on each call. It is 26 dp square, with a 22 dp portrait and
        // the small font size.
        PortraitView portraitView = new PortraitView(headerView.getContext());
        portraitView.setLayoutParams(new AbsListView.LayoutParams(AppUtils.dpToPx(headerView.getContext(), 26f), AppUtils.dpToPx(headerView.getContext(), 26f)));
        portraitView.setPortraitSize(AppUtils.dpToPx(headerView.getContext(), 22f), headerView.getResources().getDimensionPixelSize(R.dimen.font_small));

        UserInfo user = getMember(position);
        portraitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                headerView.openMemberList();
            }
        });
        AppUtils.loadUserPortrait(headerView.getContext(), portraitView, user);

        return portraitView;
    }

    public UserInfo getMember(int position) {
        // Assumes a group is set. getCount returns 0 without one, so the list asks for no items
        // then.
        return headerView.group.getMembers().get(position);
    }

    @Override
    public int getCount() {
        // Caps the count at five: 8 members give 5, 3 give 3, and a missing group or an empty list
        // gives 0.
        if (headerView.group != null && !headerView.group.getMembers().isEmpty()) {
            return headerView.group.getMembers().size() > 5 ? 5
                    : headerView.group.getMembers().size();
        }
        return 0;
    }

}
