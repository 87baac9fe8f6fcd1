/*
 * On a long press in the favorite-questions list, shows an action sheet whose single delete item
 * acts on the pressed question.
 */
package com.renvirio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.R;
import com.renvirio.android.dialog.ActionSheetDialog;
import com.renvirio.android.dialog.ActionSheetItem;
import com.renvirio.android.model.Question;

class ProfileFavQuestionsItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    final ProfileFavQuestionsFragment owner;

    ProfileFavQuestionsItemLongClickListener(ProfileFavQuestionsFragment profileFavQuestionsFragment) {
        this.owner = profileFavQuestionsFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The question is looked up now and captured by the delete listener, so the sheet acts on
        // this row's question.
        final Question question = owner.loader.getAdapter().getQuestion(position);
        ActionSheetDialog dialog = new ActionSheetDialog(owner.getActivity(),
                new ActionSheetItem(owner.getString(R.string.action_delete), new ProfileFavQuestionsDeleteClickListener(this, question)));
        dialog.show();

        // Returning true consumes the long press, so the list does not also report an ordinary
        // click.
        return true;
    }

}
