/*
 * Shows Question entries from items as QuestionItemView rows, with the portrait and answer shown
 * and the detail hidden.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Question;
import com.renvirio.android.view.QuestionItemView;

public class QuestionAdapter extends ListBaseAdapter<Question> {
    
    private Context context;
    
    public QuestionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null items list gives zero rows.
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
            // Visibility is set only when a view is created. Recycled views keep these settings
            // and only get a new question.
            itemView = new QuestionItemView(context);
            itemView.setPortraitVisible(true);
            itemView.setDetailVisible(false);
            itemView.setAnswerVisible(true);
        } else {
            itemView = (QuestionItemView) convertView;
        }
        
        // Rebinding happens on every call, so a recycled row shows the question for its new
        // position.
        itemView.setQuestion(getQuestion(position));
        
        return itemView;
    }

}
