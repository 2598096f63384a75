// Stand-in for the GPU filter library's off-screen buffer (GL cannot run here): getBitmap draws
// the renderer's picture at the buffer's size through its filter's colour effect on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

public class PixelBuffer {
    private final int width;
    private final int height;
    private GPUImageRenderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GPUImageRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(renderer.isFlippedHorizontally() ? -1 : 1, renderer.isFlippedVertically() ? -1 : 1,
                width / 2f, height / 2f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (renderer.filter.colorMatrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(renderer.filter.colorMatrix));
        }
        canvas.drawBitmap(renderer.bitmap, null, new Rect(0, 0, width, height), paint);
        return result;
    }

    public void destroy() {
        renderer = null;
    }
}
