/*
 * Supplies sticker thumbnails to a Gallery. Each position maps to one entry of a fixed array of
 * drawable ids, and getItem and getItemId both return the position rather than the id, so a
 * listener has to look the drawable up by index. getView builds a fresh white-bordered square
 * ImageView for that entry.
 */
package com.fenrania.building.multi.photo.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class StickerThumbAdapter extends BaseAdapter
{
    private Context context;
    /**
     * The entries run from 1 to 5 and then from 10 to 79, 75 in all, so position 5 shows
     * cm_sticker_10 and position 74 shows cm_sticker_79. Positions follow this array order, so
     * inserting or removing an entry shifts every later index.
     */
    private Integer[] stickerIds = {
            R.drawable.cm_sticker_1,
            R.drawable.cm_sticker_2,
            R.drawable.cm_sticker_3,
            R.drawable.cm_sticker_4,
            R.drawable.cm_sticker_5,
            R.drawable.cm_sticker_10,
            R.drawable.cm_sticker_11,
            R.drawable.cm_sticker_12,
            R.drawable.cm_sticker_13,
            R.drawable.cm_sticker_14,
            R.drawable.cm_sticker_15,
            R.drawable.cm_sticker_16,
            R.drawable.cm_sticker_17,
            R.drawable.cm_sticker_18,
            R.drawable.cm_sticker_19,
            R.drawable.cm_sticker_20,
            R.drawable.cm_sticker_21,
            R.drawable.cm_sticker_22,
            R.drawable.cm_sticker_23,
            R.drawable.cm_sticker_24,
            R.drawable.cm_sticker_25,
            R.drawable.cm_sticker_26,
            R.drawable.cm_sticker_27,
            R.drawable.cm_sticker_28,
            R.drawable.cm_sticker_29,
            R.drawable.cm_sticker_30,
            R.drawable.cm_sticker_31,
            R.drawable.cm_sticker_32,
            R.drawable.cm_sticker_33,
            R.drawable.cm_sticker_34,
            R.drawable.cm_sticker_35,
            R.drawable.cm_sticker_36,
            R.drawable.cm_sticker_37,
            R.drawable.cm_sticker_38,
            R.drawable.cm_sticker_39,
            R.drawable.cm_sticker_40,
            R.drawable.cm_sticker_41,
            R.drawable.cm_sticker_42,
            R.drawable.cm_sticker_43,
            R.drawable.cm_sticker_44,
            R.drawable.cm_sticker_45,
            R.drawable.cm_sticker_46,
            R.drawable.cm_sticker_47,
            R.drawable.cm_sticker_48,
            R.drawable.cm_sticker_49,
            R.drawable.cm_sticker_50,
            R.drawable.cm_sticker_51,
            R.drawable.cm_sticker_52,
            R.drawable.cm_sticker_53,
            R.drawable.cm_sticker_54,
            R.drawable.cm_sticker_55,
            R.drawable.cm_sticker_56,
            R.drawable.cm_sticker_57,
            R.drawable.cm_sticker_58,
            R.drawable.cm_sticker_59,
            R.drawable.cm_sticker_60,
            R.drawable.cm_sticker_61,
            R.drawable.cm_sticker_62,
            R.drawable.cm_sticker_63,
            R.drawable.cm_sticker_64,
            R.drawable.cm_sticker_65,
            R.drawable.cm_sticker_66,
            R.drawable.cm_sticker_67,
            R.drawable.cm_sticker_68,
            R.drawable.cm_sticker_69,
            R.drawable.cm_sticker_70,
            R.drawable.cm_sticker_71,
            R.drawable.cm_sticker_72,
            R.drawable.cm_sticker_73,
            R.drawable.cm_sticker_74,
            R.drawable.cm_sticker_75,
            R.drawable.cm_sticker_76,
            R.drawable.cm_sticker_77,
            R.drawable.cm_sticker_78,
            R.drawable.cm_sticker_79

    };

    public StickerThumbAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Returns 75, the array length, which bounds the positions passed to getView.
     */
    @Override
    public final int getCount()
    {
        return stickerIds.length;
    }

    @Override
    public final Object getItem(int position)
    {
        // Returns the boxed position, not the drawable id stored at it.
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is not reused; every call creates a new ImageView. position must be within 0
        // to 74, or the array access throws.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(stickerIds[position]);
        // Each cell is a fixed 60 x 60 pixels, and FIT_XY stretches the sticker to fill that
        // square whatever its own aspect ratio.
        imageView.setLayoutParams(new Gallery.LayoutParams(60, 60));
        imageView.setPadding(1, 1, 1, 1);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The white background shows through the 1 px padding as a thin border around each
        // sticker.
        imageView.setBackgroundColor(Color.WHITE);
        return imageView;
    }
}
