/*
 * Supplies a list widget with one colour square per entry of the colorArray string resource, and
 * parses each entry as a colour only when its view is built.
 */
package com.fenrania.building.multi.photo.frame.text;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenrania.building.multi.photo.frame.R;

public final class ColorSwatchAdapter extends BaseAdapter {
	
	private Context context;
	public String[] colors;

	public ColorSwatchAdapter(Context context) {
		this.context = context;
		// The array is read once, and both the item count and each swatch colour come from it, so
		// its order sets each swatch's position.
		colors = this.context.getResources().getStringArray(R.array.colorArray);
	}

	@Override
	public final int getCount() {
		return colors.length;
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
		// A new view is created on every call and convertView is ignored.
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new Gallery.LayoutParams(50, 50));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Color.parseColor throws IllegalArgumentException for text it cannot parse, so every
		// entry must be a colour string such as #RRGGBB.
		imageView.setBackgroundColor(Color.parseColor(colors[position]));
		return imageView;
	}
}
