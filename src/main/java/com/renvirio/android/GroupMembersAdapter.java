/*
 * Grid adapter for a chat group's members. Each member appears as a name button with an avatar,
 * followed by two control cells: "+" to add members and "-" to enter edit mode. getCount reports
 * two more than the member list, and getView places the controls at the last two positions.
 * editMode is shared with the listeners; when it is true, members show a delete badge and the
 * control cells are hidden. Whether each control is visible depends on group ownership and the
 * group's invite setting.
 */
package com.renvirio.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.easemob.chat.EMChatManager;

import java.util.List;

class GroupMembersAdapter extends ArrayAdapter<String> {
    final GroupDetailsActivity activity;

    private List<String> items;
    private int layout;
    /**
     * Set and cleared by EditModeListener, DeleteHandler and GroupDetailsTouchListener; each
     * change must be followed by notifyDataSetChanged to take effect on screen.
     */
    public boolean editMode;

    public GroupMembersAdapter(GroupDetailsActivity activity, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.activity = activity;
        
        items = objects;
        this.layout = resource;
        editMode = false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            view = LayoutInflater.from(getContext()).inflate(layout, null);
        } else {
            view = convertView;
        }

        Button button = (Button) view.findViewById(R.id.member_name);
        // With 3 members getCount() is 5: positions 0 to 2 are members, 3 is "+" and 4 is "-".
        if (position == getCount() - 1) {
            // 最后一项，显示成 "-" 号，点击可以删除群组成员
            button.setText("");
            button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.smiley_minus_btn, 0, 0);
            // Non-owners keep the "-" cell in the grid but invisible, with no listener attached.
            if (!activity.group.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
                // if current user is not the group creator, make the delete button invisible
                view.setVisibility(View.INVISIBLE);
            } else { // make the delete button visible
                // In edit mode the control cell itself is hidden, so only the member badges are
                // shown.
                if (editMode) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
                }

                // A new listener is attached on each bind because the view may be recycled from
                // another position.
                button.setOnClickListener(new EditModeListener(this));
            }
        } else if (position == getCount() - 2) { // "+" button
            button.setText("");
            button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.smiley_add_btn, 0, 0);
            // The "+" cell is shown to the owner, or to any member when the group allows invites.
            if (activity.group.isAllowInvites() || activity.group.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
                if (editMode) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
                }
                button.setOnClickListener(new AddMemberButtonListener(this));
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        } else {
            final String member = getItem(position);
            button.setText(member);
            // Reset to VISIBLE because a recycled view may have been a hidden control cell.
            view.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            // Bounds are set by hand so setCompoundDrawables scales the avatar to avatarWidth by
            // avatarHeight, unlike the control icons, which use their intrinsic size.
            Drawable avatarDrawable = activity.getResources().getDrawable(R.drawable.portrait_default_female);
            avatarDrawable.setBounds(0, 0, activity.avatarWidth, activity.avatarHeight);
            button.setCompoundDrawables(null, avatarDrawable, null, null);
            if (editMode) {
                view.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            button.setOnClickListener(new MemberClickListener(this, member));
        }

        return view;
    }

    @Override
    public int getCount() {
        // The two extra slots are the "+" and "-" cells. They lie past the backing list, so
        // getItem must not be called for them.
        return super.getCount() + 2;
    }
}
