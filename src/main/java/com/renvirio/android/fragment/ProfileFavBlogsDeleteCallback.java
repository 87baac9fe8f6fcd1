/*
 * Receives the server result of removing a saved blog for ProfileFavBlogsFragment, and keeps the
 * user id and blog that the request was for.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.model.Blog;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.ResultBeanListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ProfileFavBlogsDeleteCallback implements ResultBeanListener {
    final ProfileFavBlogsFragment owner;
    private final String userId;
    private final Blog blog;

    ProfileFavBlogsDeleteCallback(ProfileFavBlogsFragment profileFavBlogsFragment, String userId, Blog blog) {
        this.owner = profileFavBlogsFragment;
        this.userId = userId;
        this.blog = blog;
    }

    @Override
    public void onResult(ResultBean result) {
        // Only on success does it broadcast the unsave with the user id and blog id and then
        // refresh the list. Any other result changes nothing here.
        if (MessageHelper.getInstance().isSuccess(result)) {
            AppUtils.broadcastUnsaveBlogSuccess(owner.getActivity(), userId, blog.getId());
            owner.listView.refresh();
        }
    }
}
