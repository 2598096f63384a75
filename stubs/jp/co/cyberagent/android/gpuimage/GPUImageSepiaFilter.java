// Stand-in for the GPU filter library's sepia filter: the luminance, tinted brown.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageSepiaFilter extends GPUImageFilter {

    public GPUImageSepiaFilter() {
        super(sepia());
    }

    private static ColorMatrix sepia() {
        ColorMatrix matrix = GPUImageGrayscaleFilter.grayscale();
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1f, 0.8f, 0.6f, 1f);
        matrix.postConcat(tint);
        return matrix;
    }
}
