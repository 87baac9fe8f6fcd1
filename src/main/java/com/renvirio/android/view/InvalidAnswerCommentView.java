/*
 * Builds a vertical form for commenting on an answer: a title, a grid of grade types where at most
 * one can be picked, and a free-text comment box. Construction inflates the layout and immediately
 * starts a GetGradeTypeTask. When the task's result passes MessageHelper's network check, that
 * list replaces mAllGradeTypes and the grid redraws. The grid's click listener and the adapter
 * share mSelectedPosition, and the owner reads back the choice and text through getGradeId and
 * getComment, with the answer id stored alongside.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.GradeType;
import com.renvirio.android.model.GradeTypeList;
import com.renvirio.android.task.GetGradeTypeTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class InvalidAnswerCommentView extends LinearLayout {

    private String mAnswerId;

    private TextView mCommentTitleTv;
    private GridView mGradeGv;
    private EditText mCommentEt;

    private GradeTypeAdapter mAdapter;

    private List<GradeType> mAllGradeTypes = new ArrayList<GradeType>();

    /**
     * Index into mAllGradeTypes of the chosen grade, where -1 means nothing is selected.
     */
    private int mSelectedPosition = -1;

    public InvalidAnswerCommentView(Context context) {
        super(context);
        init();
    }

    public InvalidAnswerCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        setPadding(0, Utils.dip2px(getContext(), 20), 0, Utils
                .dip2px(getContext(), 25));

        View view = View.inflate(getContext(), R.layout.view_invalid_answer_comment,
                this);

        mCommentTitleTv = (TextView) view
                .findViewById(R.id.tv_comment_title);

        mGradeGv = (GridView) view.findViewById(R.id.gv_answer_grade);
        mAdapter = new GradeTypeAdapter();

        mGradeGv.setAdapter(mAdapter);

        mGradeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Tapping the selected cell again clears the choice, and tapping any other cell
                // moves the choice there, so at most one grade is selected; e.g. tap 2 gives 2,
                // then tap 2 again gives -1.
                if (mSelectedPosition == position) {
                    mSelectedPosition = -1;
                } else {
                    mSelectedPosition = position;
                }
                // Redraws every cell, so the old cell loses its selected look and the new one
                // gains it in getView.
                mAdapter.notifyDataSetChanged();
            }

        });

        mCommentEt = (EditText) view.findViewById(R.id.et_answer_comment);

        // Loading starts from the constructor, so the grid stays empty until the task reports
        // back.
        getAllTags();
    }

    private void getAllTags() {
        GetGradeTypeTask task = new GetGradeTypeTask(getContext(),
                new GetGradeTypeTask.GetGradeTypeTaskResult() {

                    @Override
                    public void onTaskResult(GradeTypeList result) {
                        // If the check fails, the list stays as it was (empty at first) and
                        // nothing is redrawn.
                        if (MessageHelper.getInstance().checkNetResult(result)) {
                            mAllGradeTypes = result.getList();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                });
        task.execute();
    }

    public String getGradeId() {
        // With no selection the result is an empty string, not null.
        if (mSelectedPosition == -1) {
            return "";
        }
        // Example: with selection 1 and a list whose second grade has id 7, this returns "7".
        return String.valueOf(mAllGradeTypes.get(mSelectedPosition).getId());
    }

    public String getComment() {
        return mCommentEt.getText().toString();
    }

    public void setAnswerId(String answerId) {
        this.mAnswerId = answerId;
    }

    public String getAnswerId() {
        return this.mAnswerId;
    }

    public void setCommentTitle(String commentTitle) {
        mCommentTitleTv.setText(commentTitle);
    }

    private class GradeTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAllGradeTypes.size();
        }

        @Override
        public GradeType getItem(int position) {
            return mAllGradeTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id; the grades' own ids are read only in
            // getGradeId.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GradeTypeItemView returnView;
            // Recycled cells are reused, and the cast holds because this adapter only creates
            // GradeTypeItemView cells.
            if (convertView == null) {
                returnView = new GradeTypeItemView(getContext());
            } else {
                returnView = (GradeTypeItemView) convertView;
            }

            GradeType gradeType = getItem(position);
            returnView.update(gradeType);
            // Both states are set explicitly because a recycled cell may still show the previous
            // selection.
            if (mSelectedPosition == position) {
                returnView.setSelectedGradeType(true);
            } else {
                returnView.setSelectedGradeType(false);
            }
            return (View) returnView;
        }
    }

}
