// Stand-in for the GPU filter library (its package layout is not served, and GL cannot run here):
// a filter is a colour effect that PixelBuffer applies on the CPU; the plain one changes nothing.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageFilter {
    /** The colour effect, or null to leave the picture as it is. */
    final ColorMatrix colorMatrix;

    public GPUImageFilter() {
        this(null);
    }

    GPUImageFilter(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
    }
}
