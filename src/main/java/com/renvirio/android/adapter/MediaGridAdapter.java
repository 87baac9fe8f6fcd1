/*
 * Fills a grid with a header cell at position 0, followed by one cell per MediaInfo. updateMedia
 * copies the media and selection lists in and redraws. getView binds each item along with whether
 * the selection contains it. Clicks from both kinds of cell go through forwarder objects that read
 * the listener field when the click happens.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.view.MediaItemView;
import com.renvirio.android.view.MediaWrapperView;

import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends BaseAdapter {
    
    /**
     * Package-private so the forwarders can read it. It may be null, which they check.
     */
    MediaAdapterListener listener;
    
    private Context context;
    
    private boolean checkable;
    
    private List<MediaInfo> mediaList = new ArrayList<MediaInfo>();
    private List<MediaInfo> selectedList = new ArrayList<MediaInfo>();
    
    public MediaGridAdapter(Context context, boolean checkable, MediaAdapterListener listener) {
        this.context = context;
        this.checkable = checkable;
        this.listener = listener;
    }
    
    @Override
    public int getCount() {
        // The extra 1 is the header cell, so an empty media list still gives one cell.
        return mediaList.size() + 1;
    }
    
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }
    
    public MediaInfo getItemAt(int position) {
        // Position 0 is the header and has no media; position 3 reads mediaList index 2.
        if(position == 0) {
            return null;
        }
        return mediaList.get(position - 1);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
      
    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return 0;
        }
        return 1;
    }
    
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(position == 0) {
            MediaWrapperView wrapper;
            // The header cell only gets its click forwarder; no data is bound to it.
            if(convertView == null) {
                wrapper = new MediaWrapperView(context, new HeaderClickForwarder(this));
                convertView = wrapper;
            } else {
                wrapper = (MediaWrapperView) convertView;
            }
            
        } else {
            MediaItemView mediaItem;
            if (convertView == null) {
                mediaItem = new MediaItemView(context, checkable, new MediaItemForwarder(this));
                convertView = mediaItem;
            } else {
                mediaItem = (MediaItemView) convertView;
            }
            
            MediaInfo media = getItemAt(position);
            
            // Passes position - 1 so the item's index matches its place in mediaList.
            mediaItem.bind(media, selectedList.contains(media), position - 1);
        }
        
        return convertView;
    }
    
    /**
     * Both lists are copied into the adapter's own lists, so later changes to the arguments don't
     * show. Neither argument may be null, since addAll would throw.
     */
    public void updateMedia(List<MediaInfo> mediaList, List<MediaInfo> selectedList) {
        this.mediaList.clear();
        this.mediaList.addAll(mediaList);
        this.selectedList.clear();
        this.selectedList.addAll(selectedList);
        
        notifyDataSetChanged();
    }
}
