/*
 * Shows Question entries from items as QuestionItemView rows. Portrait visibility is chosen at
 * construction and applied to every view the adapter creates.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Question;
import com.renvirio.android.view.QuestionItemView;

public class QuestionPortraitAdapter extends ListBaseAdapter<Question> {
    
    private Context context;
    
    /**
     * Fixed once the adapter is constructed; there is no setter.
     */
    private boolean portraitVisible = true;
    
    public QuestionPortraitAdapter(Context context, boolean portraitVisible) {
        this.context = context;
        this.portraitVisible = portraitVisible;
    }
    
    public QuestionPortraitAdapter(Context context) {
        // Defaults to a visible portrait.
        this(context, true);
    }

    @Override
    public int getCount() {
        // A null items list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getQuestion(position);
    }
    
    public Question getQuestion(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionItemView itemView;
        if(convertView == null) {
            itemView = new QuestionItemView(context);
            // Set only at creation; no other visibility setting is touched here.
            itemView.setPortraitVisible(portraitVisible);
        } else {
            itemView = (QuestionItemView) convertView;
        }
        
        // Recycled views keep their portrait setting and only get the new question.
        itemView.setQuestion(getQuestion(position));
        
        return itemView;
    }

}
