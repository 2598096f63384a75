/*
 * Supplies 43 frame thumbnails to a Gallery: position i shows thumb_frame_(i+1). getItem and
 * getItemId both return the position itself, so a click handler gets an index rather than a
 * drawable id.
 */
package com.fenrania.building.multi.photo.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class FrameThumbAdapter extends BaseAdapter {
    private Context context;
    /**
     * Positions 0 to 42 follow this array's order, so inserting an entry shifts every later index
     * that callers rely on.
     */
    private Integer[] thumbIds = {R.drawable.thumb_frame_1, R.drawable.thumb_frame_2, R.drawable.thumb_frame_3,
            R.drawable.thumb_frame_4, R.drawable.thumb_frame_5, R.drawable.thumb_frame_6, R.drawable.thumb_frame_7,
            R.drawable.thumb_frame_8, R.drawable.thumb_frame_9, R.drawable.thumb_frame_10, R.drawable.thumb_frame_11,
            R.drawable.thumb_frame_12, R.drawable.thumb_frame_13, R.drawable.thumb_frame_14, R.drawable.thumb_frame_15,
            R.drawable.thumb_frame_16, R.drawable.thumb_frame_17, R.drawable.thumb_frame_18, R.drawable.thumb_frame_19,
            R.drawable.thumb_frame_20, R.drawable.thumb_frame_21, R.drawable.thumb_frame_22, R.drawable.thumb_frame_23,
            R.drawable.thumb_frame_24, R.drawable.thumb_frame_25, R.drawable.thumb_frame_26, R.drawable.thumb_frame_27,
            R.drawable.thumb_frame_28, R.drawable.thumb_frame_29, R.drawable.thumb_frame_30, R.drawable.thumb_frame_31,
            R.drawable.thumb_frame_32, R.drawable.thumb_frame_33, R.drawable.thumb_frame_34, R.drawable.thumb_frame_35,
            R.drawable.thumb_frame_36, R.drawable.thumb_frame_37, R.drawable.thumb_frame_38, R.drawable.thumb_frame_39,
            R.drawable.thumb_frame_40, R.drawable.thumb_frame_41, R.drawable.thumb_frame_42, R.drawable.thumb_frame_43};

    
    public FrameThumbAdapter(Context context) {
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

    /**
     * A new ImageView is built on every call and convertView is never reused. Each cell is a fixed
     * 105 x 70 pixels, and FIT_XY stretches the thumbnail to that box whatever its own aspect
     * ratio.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        // position must lie within 0 to 42, the range that getCount reports.
        imageView.setImageResource(thumbIds[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(105, 70));
        imageView.setPadding(2, 2, 2, 2);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Through the 2 px padding the white background shows as a border.
        imageView.setBackgroundColor(Color.WHITE);
        return imageView;
    }
}
