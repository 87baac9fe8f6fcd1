/*
 * On a long press in the saved-blogs list, shows an action sheet whose single delete item acts on
 * the pressed blog.
 */
package com.renvirio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.R;
import com.renvirio.android.dialog.ActionSheetDialog;
import com.renvirio.android.dialog.ActionSheetItem;
import com.renvirio.android.model.Blog;

class ProfileFavBlogsItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    final ProfileFavBlogsFragment owner;

    ProfileFavBlogsItemLongClickListener(ProfileFavBlogsFragment profileFavBlogsFragment) {
        this.owner = profileFavBlogsFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The blog is looked up now and captured by the delete listener, so the sheet acts on this
        // row's blog.
        final Blog blog = owner.loader.getAdapter().getBlog(position);
        ActionSheetDialog dialog = new ActionSheetDialog(owner.getActivity(),
                new ActionSheetItem(owner.getString(R.string.action_delete), new ProfileFavBlogsDeleteClickListener(this, blog)));
        dialog.show();
        // Returning true consumes the long press, so the list does not also report an ordinary
        // click.
        return true;
    }

}
