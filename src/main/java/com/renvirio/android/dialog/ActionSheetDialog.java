/*
 * A list dialog anchored to the bottom of the screen. The constructor holds the items until
 * onCreate inflates the layout and builds an InfoAdapter over them. It then wires item taps to
 * ListItemClickListener and the cancel text to ListCancelClickListener.
 */
package com.renvirio.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.adapter.InfoAdapter;

import java.util.Arrays;
import java.util.List;

public class ActionSheetDialog extends Dialog {

    private ListView listView;
    private TextView cancelButton;

    /**
     * Package-visible so that ListItemClickListener can look up the tapped item by its position.
     */
    InfoAdapter adapter;
    private List<ActionSheetItem> items;

    public ActionSheetDialog(Context context, ActionSheetItem... items) {
        super(context, R.style.Dim_Dialog);
        // Arrays.asList returns a fixed-size list backed by the varargs array.
        this.items = Arrays.asList(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_action);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.ActionSheetAnimation);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the sheet spans the full screen width.
        attributes.width = -1;
        getWindow().setAttributes(attributes);

        initViews();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.dialog_actions);
        adapter = new InfoAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        cancelButton = (TextView) findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(new ListCancelClickListener(this));
        // Items reach the adapter only after the list view and both listeners are in place.
        adapter.setItems(items);
    }

}
