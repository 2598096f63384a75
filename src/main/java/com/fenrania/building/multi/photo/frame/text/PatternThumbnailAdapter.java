/*
 * Backs a gallery of background pattern thumbnails in which each position maps to one drawable in
 * a fixed array. Each drawable is shown as a 50-by-50 image stretched to fill. The position serves
 * as both the item and its id. Several other BaseAdapter callbacks are overridden to return fixed
 * values or to do nothing.
 */
package com.fenrania.building.multi.photo.frame.text;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenrania.building.multi.photo.frame.R;

public final class PatternThumbnailAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Array order defines position: index 0 is the thumb_0 drawable, followed by patterns 01 to
	 * 016, which gives 17 items.
	 */
	private Integer[] patternIds = {
		R.drawable.bg_pattern_thumb_0,
		R.drawable.bg_pattern_01,
		R.drawable.bg_pattern_02,
		R.drawable.bg_pattern_03,
		R.drawable.bg_pattern_04,
		R.drawable.bg_pattern_05,
		R.drawable.bg_pattern_06,
		R.drawable.bg_pattern_07,
		R.drawable.bg_pattern_08,
		R.drawable.bg_pattern_09,
		R.drawable.bg_pattern_010,
		R.drawable.bg_pattern_011,
		R.drawable.bg_pattern_012,
		R.drawable.bg_pattern_013,
		R.drawable.bg_pattern_014,
		R.drawable.bg_pattern_015,
		R.drawable.bg_pattern_016
	};

	
	public PatternThumbnailAdapter(Context c) {
		context = c;
	}

	@Override
	public final int getCount() {
		return patternIds.length;
	}
	@Override
	public final Object getItem(int position) {
		// Returns the position boxed as an Integer, not the drawable resource id.
		return position;
	}
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh ImageView is built per call, and convertView is not reused.
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(patternIds[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(50, 50));
		// The light system background sits behind the drawable and shows through any transparent
		// parts of it.
		imageView.setBackgroundResource(android.R.color.background_light);
		// FIT_XY stretches the drawable to exactly 50 by 50 pixels regardless of its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		return imageView;
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public final int getItemViewType(int position) {
		return 0;
	}

	@Override
	public final int getViewTypeCount() {
		return 0;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isEmpty() {
		return false;
	}

	/**
	 * Observers passed in are not stored.
	 */
	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
		
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
