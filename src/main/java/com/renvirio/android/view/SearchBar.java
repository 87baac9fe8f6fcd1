/*
 * Wires a search field with a back button and a clear button, and forwards everything to one
 * SearchBarCallback. Each text change runs the TextWatcher, which shows the clear button only over
 * non-empty text and reports the raw text. The search key or a hardware Enter reports the trimmed
 * text as a submit. The callback may be null at any time, and every event checks it first.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;

/**
 * A back button, a search field and a button that clears it. The keyboard's search key submits;
 * every change of the text and the back button are reported to the SearchBarCallback.
 */
public class SearchBar extends LinearLayout {

    private EditText searchText;
    private ImageView clearButton;
    private SearchBarCallback callback;

    public SearchBar(Context context) {
        super(context);
        initView();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.view_search_bar, this);
        searchText = (EditText) root.findViewById(R.id.et_search);
        clearButton = (ImageView) root.findViewById(R.id.iv_search_del);

        root.findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no callback set, the back button does nothing.
                if (callback != null) {
                    callback.onBackClick(SearchBar.this);
                }
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing goes through the watcher, so it also hides this button and reports an
                // empty text.
                searchText.setText("");
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions may arrive with a null event, hence the check. For a hardware Enter
                // only the key-down counts, so one press submits once, not on both down and up.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (callback != null) {
                        callback.onSearchSubmit(SearchBar.this, getSearchText());
                    }
                    // Returning true consumes the action even without a callback, so the field
                    // gets no default handling for it.
                    return true;
                }
                return false;
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the text untrimmed, unlike the submit, which uses getSearchText.
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                if (callback != null) {
                    callback.onSearchTextChanged(SearchBar.this, s.toString());
                }
            }
        });
        // The field starts empty and the watcher has not run yet, so the button is hidden by hand.
        clearButton.setVisibility(View.GONE);
    }

    public void setOnSearchListener(SearchBarCallback callback) {
        this.callback = callback;
    }

    /**
     * The text typed, without leading and trailing spaces.
     */
    public String getSearchText() {
        return searchText.getText().toString().trim();
    }

    /**
     * setText runs the watcher, so the callback also hears of text set from code; the cursor then
     * goes to the end.
     */
    public void setSearchText(String text) {
        searchText.setText(text);
        searchText.setSelection(searchText.getText().length());
    }

    public void setTextHint(int resId) {
        searchText.setHint(resId);
    }

    public void setInputMethodVisibility(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (visible) {
            // Focus is requested first because the soft keyboard is shown for the focused field;
            // hiding needs only the window token.
            searchText.requestFocus();
            imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
    }
}
