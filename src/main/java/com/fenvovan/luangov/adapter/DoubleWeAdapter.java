/*
 * Shows each WeModel as a grid cell of thumbnail and title, and sends taps and long presses to the
 * one ClickListener the adapter holds. A cell is inflated from item_we_grid only when no view is
 * offered for reuse. Handlers are attached in getView only while a listener is set, so
 * setLongClickListener must be called before the grid builds its cells. Cells already built stay
 * without handlers until they are bound again.
 */
package com.fenvovan.luangov.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.model.WeModel;
import com.fenvovan.luangov.utils.ViewFindUtils;

import java.util.List;

/**
 * Grid adapter for WeModel items: a thumbnail and a title, with optional click and long-click
 * callbacks.
 */
public class DoubleWeAdapter extends ArrayAdapter<WeModel> {
    private LayoutInflater inflater;
    public Context context;

    /**
     * Both callbacks go through the one listener: a long press reports only the model, and a tap
     * also reports its position.
     */
    public interface ClickListener {
        void longClickListener(WeModel model);

        void itemClickListener(WeModel model, int position);
    }

    public ClickListener listener;

    public DoubleWeAdapter(Context context, List<WeModel> objects) {
        super(context, 0, objects);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

    }

    /**
     * Sets the receiver for both taps and long presses.
     */
    public void setLongClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WeModel item = getItem(position);

        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.item_we_grid, parent, false);

        }
        ImageView avatar = ViewFindUtils.hold(convertView, R.id.avatar);

        TextView title = ViewFindUtils.hold(convertView, R.id.title);
        // A null thumbnail clears any load still pending on a reused cell before the icon is set.
        if (item.getThumb_name() != null) {
            Glide.with(context).load(item.getThumb_name()).error(R.drawable.icon_hall2).into(avatar);
        } else {
            Glide.clear(avatar);
            avatar.setImageResource(R.drawable.icon_hall2);
        }

        title.setText(item.getTitle());

        // Each bind replaces the handlers, and they capture this call's item and position, so a
        // reused cell reports the item it now shows.
        if (listener != null) {
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.longClickListener(item);
                    // Returning true consumes the long press, so lifting the finger opens nothing.
                    return true;
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClickListener(item, position);
                }
            });
        }
        return convertView;
    }

}
