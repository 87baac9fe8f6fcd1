/*
 * Fills a group header with the group's name, portrait, description, official badge, a one-row
 * strip of member avatars and a count over the capacity. Taps on the portrait, the count and the
 * capacity view go to listener objects built with this view. init inflates the layout, wires the
 * listeners, then calls reset to hide the data views; setGroup later stores the group and fills
 * them. openMemberList sends the stored group to the member list screen, and share sets the shared
 * ShareCenter type and channel before opening a share dialog.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.GroupMemberListActivity;
import com.renvirio.android.R;
import com.renvirio.android.dialog.ShareDialog;
import com.renvirio.android.model.Group;
import com.renvirio.android.model.Identity;
import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.util.AppUtils;

/**
 * @Description: 圈子头部
 */
public class GroupHeaderView extends RelativeLayout {

    private TextView nameView;
    private PortraitView portraitView;
    private TextView descriptionView;
    private GridView membersGrid;
    private BaseAdapter membersAdapter;
    private TextView officialView;

    /**
     * Null until setGroup runs; openMemberList forwards whatever value is held here, so calling it
     * earlier passes null.
     */
    protected Group group;

    private TextView affiliationsView;

    private TextView maxUsersView;

    public GroupHeaderView(Context context) {
        super(context);
        init(context);
    }

    public GroupHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        // This view is passed as the root, so inflate returns this view itself; the lookups
        // through view and the bare findViewById calls search the same tree.
        View view = View.inflate(context, R.layout.view_group_header, this);

        nameView = (TextView) findViewById(R.id.group_name);

        portraitView = (PortraitView) view.findViewById(R.id.portrait);
        portraitView.setOnClickListener(new GroupHeaderPicClickListener(this));

        officialView = (TextView) view.findViewById(R.id.official);

        descriptionView = (TextView) findViewById(R.id.group_description);

        membersGrid = (GridView) findViewById(R.id.members_grid);
        // The adapter is built with this view; setGroup calls notifyDataSetChanged on it after
        // resizing the grid.
        membersAdapter = new GroupMemberAdapter(this);
        membersGrid.setAdapter(membersAdapter);

        affiliationsView = (TextView) view.findViewById(R.id.affiliations);
        affiliationsView.setOnClickListener(new GroupHeaderTitleClickListener(this));

        maxUsersView = (TextView) view.findViewById(R.id.max_users);
        maxUsersView.setOnClickListener(new GroupHeaderActionClickListener(this));

        // Leaves the header in its empty state until setGroup supplies data.
        reset();
    }

    public void reset() {
        nameView.setVisibility(View.INVISIBLE);
        portraitView.setDeault(R.drawable.default_group_icon);
        descriptionView.setText("");
        officialView.setVisibility(View.GONE);

        affiliationsView.setVisibility(View.GONE);

        maxUsersView.setVisibility(View.GONE);
    }

    /**
     * Needs a non-null group whose member list is non-null, since both are dereferenced without
     * checks.
     */
    public void setGroup(Group group) {
        this.group = group;

        nameView.setVisibility(View.VISIBLE);
        nameView.setText(group.getGroupname());
        AppUtils.loadPortraitDefault(getContext(), portraitView, this.group.getPic(), Identity.NONE, R.drawable.default_group_icon);
        descriptionView.setText("" + this.group.getDescscription());
        officialView.setVisibility(this.group.isOfficial() ? View.VISIBLE : View.GONE);

        // 列表宽度
        ViewGroup.LayoutParams layoutParams = membersGrid.getLayoutParams();
        // Each member the adapter shows gets its own column, so the grid stays on a single row.
        int numColumns = Math.min(this.group.getMembers().size(), membersAdapter.getCount());
        // Width is 26dp per column plus a 5dp gap between neighbours; if dpToPx returned 52 and
        // 10, three columns would give 52*3 + 10*2 = 176 px, while zero columns collapse the grid
        // to 0.
        layoutParams.width = numColumns == 0 ? 0 : AppUtils.dpToPx(getContext(), 26) * numColumns + AppUtils.dpToPx(getContext(), 5) * (numColumns - 1);
        membersGrid.setLayoutParams(layoutParams);
        membersGrid.setNumColumns(numColumns);
        membersAdapter.notifyDataSetChanged();

        affiliationsView.setVisibility(View.VISIBLE);

        // Shows the current count over the capacity, for example 12/200.
        affiliationsView.setText(this.group.getAffiliations() + "/" + this.group.getMaxusers());

        maxUsersView.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private and final so helper classes in this package can call it; it sends the held
     * group under the "group" extra.
     */
    final void openMemberList() {
        Intent intent = new Intent(getContext(), GroupMemberListActivity.class);
        intent.putExtra("group", group);
        getContext().startActivity(intent);
    }

    final void share() {
        showShareDialog();
    }

    private void showShareDialog() {
        // share
        ShareCenter.getInstance().setType(ShareCenter.TYPE_APP);
        ShareCenter.getInstance().setChannel(ShareCenter.CHANNEL_GROUP);

        String title = getResources().getString(R.string.share_title_default);
        String content = getResources().getString(R.string.share_content_default);
        String targetUrl = "http://www.company.example/share";

        ShareDialog dialog = new ShareDialog(getContext(), title, content, getIcon(), targetUrl, 4, null);
        dialog.show();
    }

    private Bitmap getIcon() {
        // The cast only works while the icon resource is a bitmap drawable; any other drawable
        // type throws ClassCastException here.
        return ((BitmapDrawable) getResources().getDrawable(R.drawable.icon)).getBitmap();
    }

}
