/*
 * Handles taps on the emoji grid. A normal item appends the matching smiley span to the input box.
 * The delete item removes what sits just before the cursor: a whole smiley code if the text from
 * the last "[" is a known key, otherwise one character.
 */
package com.renvirio.android;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.adapter.SmileAdapter;
import com.renvirio.android.util.SmileUtils;

class ExpressionClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity activity;
    private final SmileAdapter expressionAdapter;

    ExpressionClickListener(ChatActivity activity, SmileAdapter expressionAdapter) {
        this.activity = activity;
        this.expressionAdapter = expressionAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = expressionAdapter.getItem(position);
        // 文字输入框可见时，才可输入表情
        // 按住说话可见，不让输入表情
        if (activity.emojiContainer.getVisibility() != View.VISIBLE) {

            // Acts only while emojiContainer is not visible; SmileUtils may return null for a
            // name, and then nothing is appended.
            if (filename != "delete_expression") { // 不是删除键，显示表情
                Spannable expression = SmileUtils.getExpressionFromField(activity, filename);
                if (expression != null) {
                    activity.inputEdit.append(expression);
                }
            } else { // 删除文字或者表情
                // Empty input or a cursor at 0 leaves nothing to delete.
                if (!TextUtils.isEmpty(activity.inputEdit.getText())) {

                    int selectionStart = activity.inputEdit.getSelectionStart();// 获取光标的位置
                    if (selectionStart > 0) {
                        String body = activity.inputEdit.getText().toString();
                        String tempStr = body.substring(0, selectionStart);
                        // Example: with "hi[smile]" and the cursor at 9, i is 2 and cs is
                        // "[smile]". If that is a key, characters 2 to 9 are removed; otherwise
                        // only the "]" at 8 goes.
                        int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        if (i != -1) {
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            if (SmileUtils.containsKey(cs.toString()))
                                activity.inputEdit.getEditableText().delete(i, selectionStart);
                            else
                                activity.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                        } else {
                            activity.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }

            }
        }
    }

}
