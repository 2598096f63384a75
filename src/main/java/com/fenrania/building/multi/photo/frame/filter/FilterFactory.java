package com.fenrania.building.multi.photo.frame.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

/**
 * Maps a filter gallery position to a new filter. Each position has a filter class of its own,
 * because BlandeActivity skips a tap on a filter of the class already shown. The order matches
 * FilterGalleryAdapter's thumbnails.
 */
public final class FilterFactory {

    /**
     * Position 0 is the plain filter, which leaves the picture as it is. A position past the list
     * gives null.
     */
    public static GPUImageFilter createFilter(Context context, int position) {
        switch (position) {
            case 0:
                return new GPUImageFilter();
            case 1:
                return new GPUImageGrayscaleFilter();
            case 2:
                return new GPUImageSepiaFilter();
            case 3:
                return new GPUImageColorInvertFilter();
            default:
                return null;
        }
    }
}
