package com.fenrania.building.multi.photo.frame.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenrania.building.multi.photo.frame.R;

/**
 * Gallery adapter for the filter thumbnails, in the style of FrameThumbAdapter. A position is the
 * one FilterFactory.createFilter takes.
 */
public final class FilterGalleryAdapter extends BaseAdapter {
    private Context context;
    /**
     * One thumbnail per FilterFactory position, in the same order: plain, grayscale, sepia, invert.
     */
    private Integer[] thumbIds = {R.drawable.thumb_filter_0, R.drawable.thumb_filter_1,
            R.drawable.thumb_filter_2, R.drawable.thumb_filter_3};

    public FilterGalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return thumbIds.length;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(thumbIds[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(105, 70));
        imageView.setPadding(2, 2, 2, 2);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(Color.WHITE);
        return imageView;
    }
}
