/*
 * Edits one paragraph of the blog composer in place. setInfo loads the stored text with the
 * watcher detached, then reattaches the watcher, the long-press listener and the focus listener.
 * After that, every keystroke writes the whole text back into the RichTextInfo and reports it with
 * onTextClick. Long presses and focus changes are reported with the row position. The row whose
 * position equals selectedIndex takes the focus back with the cursor at the end.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.RichTextInfo;

/**
 * A paragraph row of the blog composer. Each edit is stored in the paragraph and reported
 * (onTextClick); a long press reports the paragraph for removal; the row that had the focus when
 * the list was rebuilt takes it back.
 */
public class SendBlogTextItemView extends FrameLayout implements TextWatcher,
        View.OnLongClickListener, View.OnFocusChangeListener {

    private EditText textEdit;

    private RichTextInfo info;
    private int position;

    private final TextItemListener listener;

    public SendBlogTextItemView(Context context, TextItemListener listener) {
        super(context);
        this.listener = listener;

        View rootView = View.inflate(context, R.layout.item_send_blog_text, this);
        textEdit = (EditText) rootView.findViewById(R.id.text_edit);
    }

    /**
     * selectedIndex is the position that should hold the focus; any other value leaves the focus
     * alone.
     */
    public void setInfo(RichTextInfo info, int position, int selectedIndex) {
        this.info = info;
        this.position = position;

        // Detaching first stops the loaded text from being written back and reported as an edit.
        // Adding again after removing also keeps the watcher from being registered twice when the
        // row is rebound.
        textEdit.removeTextChangedListener(this);
        textEdit.setText(info.getValue());
        textEdit.addTextChangedListener(this);
        textEdit.setOnLongClickListener(this);
        textEdit.setOnFocusChangeListener(this);

        if (position == selectedIndex) {
            // Taking the focus also calls onFocusChange, so the listener hears of this row as
            // well.
            textEdit.requestFocus();
            textEdit.setSelection(textEdit.getText().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores the full text on each change, not just the changed part.
        info.setValue(s.toString());
        if (listener != null) {
            listener.onTextClick(this, info, position);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onTextLongClick(this, info, position);
        }
        // Returning true consumes the long press, so the field's own long-press handling does not
        // run.
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (listener != null) {
            listener.onFocusChanged(this, hasFocus, position);
        }
    }
}
