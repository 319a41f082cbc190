/*
 * Turns a list of Cruse_FrameModel entries into grid cells: getView reuses or creates an
 * ImageView, sizes it, has the loader fill it from FramePath and attaches a tap listener. Count,
 * items and ids all come straight from frameList, so an item's id is its position.
 */
package com.garrofen.engagement.invitationcard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid cells of the pickers: one image per model, which the loader fills from its FramePath. A
 * tap hands the position to the tab's itemClickOnGrid.
 */
public class Cruse_ImageAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<Cruse_FrameModel> frameList;
    ImageLoader imgLoader;

    public Cruse_ImageAdapter(Activity activity, ArrayList<Cruse_FrameModel> frameList, ImageLoader imgLoader) {
        this.activity = activity;
        this.frameList = frameList;
        this.imgLoader = imgLoader;
    }

    @Override
    public int getCount() {
        return frameList.size();
    }

    @Override
    public Object getItem(int position) {
        return frameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(activity) : (ImageView) convertView;
        // Each cell is full width and 120 dp tall, which is 240 pixels at density 2.
        int size = Math.round(120 * activity.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgLoader.displayImage(frameList.get(position).FramePath, imageView);
        // The listener is replaced on every call, so a recycled cell reports its current position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In any activity other than the two tabs, a tap does nothing.
                if (activity instanceof Cruse_TabActivity_1) {
                    ((Cruse_TabActivity_1) activity).itemClickOnGrid(position);
                } else if (activity instanceof Cruse_TabActivity_2) {
                    ((Cruse_TabActivity_2) activity).itemClickOnGrid(position);
                }
            }
        });
        return imageView;
    }
}
