/*
 * Supplies expression picture names through ArrayAdapter and turns each name into a drawable at
 * run time. The row layout is the resource given to the constructor and must hold an ImageView
 * with id iv_expression.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.renvirio.android.R;

import java.util.List;

/**
 * The expressions to pick, by picture name (ee_1 ...), and the delete key "delete_expression".
 */
public class SmileAdapter extends ArrayAdapter<String> {

    private final int resource;

    public SmileAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), resource, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        String filename = getItem(position);
        // The delete key gets its fixed icon instead of a lookup by name.
        if ("delete_expression".equals(filename)) {
            imageView.setImageResource(R.drawable.icon_text_delete);
        } else {
            // getIdentifier finds the drawable by name in this app's package and gives 0 when
            // there is none.
            imageView.setImageResource(getContext().getResources().getIdentifier(filename, "drawable",
                    getContext().getPackageName()));
        }
        return convertView;
    }
}
