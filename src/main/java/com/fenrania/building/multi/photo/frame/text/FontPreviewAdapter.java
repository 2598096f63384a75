/*
 * Shows each font named in the FontFamily string resource as a white tile with black "Aa" drawn in
 * that font. The typeface is loaded from app assets each time a tile is bound.
 */
package com.fenrania.building.multi.photo.frame.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrania.building.multi.photo.frame.R;

public final class FontPreviewAdapter extends BaseAdapter {
	/**
	 * Because this is static, the array read by the most recently constructed adapter is shared by
	 * all instances.
	 */
	public static String[] fontFamilies;

	/**
	 * These hold the view and typeface from the latest getView call, and each call overwrites
	 * them.
	 */
	public TextView textView;
	public Typeface typeface;
	Context context;

	public FontPreviewAdapter(Context c) {
		context = c;
		fontFamilies = c.getResources().getStringArray(R.array.FontFamily);
	}

	@Override
	public final int getCount() {
		return fontFamilies.length;
	}
	@Override
	public final Object getItem(int position) {
		return null;
	}
	@Override
	public final long getItemId(int position) {
		return 0;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused when one is given, and its previous typeface and text are
		// replaced below.
		if (convertView == null) {
			textView = new TextView(context);
		} else {
			textView = (TextView) convertView;
		}
		// Each entry is an asset path, so the font file is read again on every bind, and
		// createFromAsset throws if the path is missing.
		typeface = Typeface.createFromAsset(context.getAssets(), fontFamilies[position]);
		textView.setTypeface(typeface);
		textView.setText("Aa");
		textView.setPadding(6, 6, 6, 6);
		textView.setTextColor(Color.BLACK);
		textView.setBackgroundColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// setWidth and setHeight take pixels, not dp.
		textView.setWidth(50);
		textView.setHeight(50);
		
		return textView;
	}
}
