/*
 * onCreate fills the static display size and layout fields that the static loadScaledBitmap
 * depends on, then decodes the picture and scales four mask drawables to its exact size. Picking a
 * filter rebuilds workingBitmap from the unfiltered sourceBitmap, and the shape buttons set
 * shapeMode. Both paths end in applyShapeMask, which redraws the layout background and, for a
 * shape, stores the masked image in resultBitmap. Cropping opens another activity; on a successful
 * result this screen restarts with the original path.
 */
package com.fenrania.building.multi.photo.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrania.building.multi.photo.frame.filter.FilterGalleryAdapter;
import com.fenrania.building.multi.photo.frame.filter.FilterFactory;

import eu.janmuller.android.simplecropimage.CropImage;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.Rotation;

/**
 * Editing screen for one picture: loads it scaled to the display, lets a GPU filter and a shape
 * mask be applied, and passes the masked result to MainActivity.placePhoto on Done.
 */
public class BlandeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * sourceBitmap is the unfiltered, display-scaled picture and is assigned only in onCreate;
     * workingBitmap holds it with the current filter, and resultBitmap holds the masked version
     * that Done hands on.
     */
    Bitmap sourceBitmap;
    Bitmap workingBitmap;
    static Bitmap canvasBitmap;
    Bitmap resultBitmap;

    /**
     * Each mask is scaled in onCreate to the picture's exact size, because maskBitmap draws image
     * and mask both at the origin and sizes its output from the mask.
     */
    Bitmap squareMask;
    Bitmap circleMask;
    Bitmap heartMask;
    Bitmap hexagonMask;

    String imagePath;
    int imageWidth, imageHeight;
    /**
     * Only one of these is updated per load: scaledHeight for wide or square pictures, scaledWidth
     * for tall ones.
     */
    static float scaledWidth, scaledHeight;
    /**
     * Display size in pixels, filled in onCreate and read by the static loadScaledBitmap.
     */
    private static int displayWidth;
    private static int displayHeight;

    /**
     * 0 means no shape, 1 square, 2 circle, 3 heart and 4 hexagon; the buttons in onClick set it
     * and applyShapeMask reads it.
     */
    private int shapeMode = 0;

    AdManager adManager;

    private Point screenSize;
    private Display display;

    /**
     * Static so that the static loadScaledBitmap can resize this layout and set its background.
     */
    private static RelativeLayout mainLayout;

    private GPUImageFilter filter;
    private GPUImageRenderer renderer;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bland);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adManager = new AdManager(this);
        // This must be assigned, like the display size below, before loadScaledBitmap runs,
        // because that method uses both.
        mainLayout = findViewById(R.id.mainLayout);

        // The intent must carry extras, with this key holding a file path; the path goes straight
        // to BitmapFactory.decodeFile.
        imagePath = getIntent().getExtras().getString("ImageUri");

        display = ((WindowManager) getBaseContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();

        // Display.getSize exists from API 13; older devices fall back to the width and height
        // getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(screenSize);
            displayWidth = screenSize.x;
            displayHeight = screenSize.y;
        } else {
            displayWidth = display.getWidth();
            displayHeight = display.getHeight();
        }

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.btn_squre).setOnClickListener(this);
        findViewById(R.id.btn_circle).setOnClickListener(this);
        findViewById(R.id.btn_heart).setOnClickListener(this);
        findViewById(R.id.btn_hexagen).setOnClickListener(this);
        findViewById(R.id.btn_cropping).setOnClickListener(this);

        sourceBitmap = loadScaledBitmap(imagePath);
        // A mutable copy, so sourceBitmap stays untouched while filters and masks work on
        // workingBitmap.
        workingBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);

        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();


        // Passing false scales without filtering, so the mask edges are not blended when resized.
        circleMask = BitmapFactory.decodeResource(getResources(),R.drawable.circle);
        circleMask = Bitmap.createScaledBitmap(circleMask, imageWidth,
                imageHeight, false);

        squareMask = BitmapFactory.decodeResource(getResources(),R.drawable.square);
        squareMask = Bitmap.createScaledBitmap(squareMask, imageWidth,
                imageHeight, false);

        heartMask = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
        heartMask = Bitmap.createScaledBitmap(heartMask, imageWidth, imageHeight,
                false);

        hexagonMask = BitmapFactory.decodeResource(getResources(), R.drawable.hexagonal);
        hexagonMask = Bitmap.createScaledBitmap(hexagonMask, imageWidth,
                imageHeight, false);

        Gallery filterGallery = findViewById(R.id.filterGallery);
        filterGallery.setAdapter(new FilterGalleryAdapter(this));
        filterGallery.setOnItemClickListener(this);

        // A renderer failure here is swallowed, and renderer keeps its previous value.
        try {
            filter = new GPUImageFilter();
            renderer = new GPUImageRenderer(filter);
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        GPUImageFilter picked = FilterFactory.createFilter(this, position);

        // Because && binds tighter than ||, the picture is re-rendered when no filter is set yet,
        // or when the picked filter is non-null and of a different class. Picking the filter
        // already in use does nothing.
        if (filter == null ||  picked != null && !filter.getClass().equals(picked.getClass())) {

            filter = picked;
            GPUImageRenderer filterRenderer = new GPUImageRenderer(filter);

            // The off-screen renderer copies the flip flags of the main renderer and forces normal
            // rotation.
            filterRenderer.setRotation(Rotation.NORMAL, renderer.isFlippedHorizontally(), renderer.isFlippedVertically());

            // Rendering always starts from sourceBitmap, so filters replace each other instead of
            // stacking. The buffer matches the source size, so the masks still line up.
            PixelBuffer buffer = new PixelBuffer(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            buffer.setRenderer(filterRenderer);
            filterRenderer.setImageBitmap(sourceBitmap);
            workingBitmap = buffer.getBitmap();

            buffer.destroy();

            renderer.setFilter(filter);

            if (sourceBitmap != null) {
                renderer.setImageBitmap(sourceBitmap);
            }

            // Re-applies the current shape so that a chosen mask survives a filter change.
            applyShapeMask();
        }

    }

    private void resetShapeButtons() {
        findViewById(R.id.btn_squre).setBackgroundResource(
                R.drawable.btn_squre);
        findViewById(R.id.btn_circle).setBackgroundResource(
                R.drawable.btn_circle);
        findViewById(R.id.btn_heart).setBackgroundResource(
                R.drawable.btn_heart);
        findViewById(R.id.btn_hexagen).setBackgroundResource(
                R.drawable.btn_hexagen);
    }

    /**
     * Draws the image, then the mask with DST_OUT, which keeps the image only where the mask is
     * transparent. Opaque mask pixels cut holes, so a mask that is transparent inside a shape
     * leaves just that shape of the picture. The output takes the mask's size.
     */
    private static Bitmap maskBitmap(Bitmap image, Bitmap mask) {
        Bitmap resultant = Bitmap.createBitmap(mask.getWidth(),
                mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultant);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(image, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);

        paint.setXfermode(null);

        return resultant;
    }

    /**
     * Decodes in two passes, bounds first and then at a power-of-two sample size, and fits the
     * result to the display. It also resizes mainLayout and sets the bitmap as its background, so
     * mainLayout and the display size must be set beforehand.
     */
    static Bitmap loadScaledBitmap(String imagePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);

        int width = bounds.outWidth;
        int height = bounds.outHeight;
        int size = 1;
        // Halves until both sides are at most 800. A 3000 x 2000 file gives 1500 x 1000, then 750
        // x 500, so size ends at 4.
        while (width > 800 || height > 800) {
            width /= 2;
            height /= 2;
            size *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = size;
        Bitmap bm = BitmapFactory.decodeFile(imagePath, opts);
        // Wide or square pictures fill the display width. A 750 x 500 bitmap on a display 1080
        // wide gets scaledHeight 500 / 750 x 1080 = 720.
        if (bm.getWidth() >= bm.getHeight()) {

            scaledHeight = (float) bm.getHeight() / bm.getWidth() * displayWidth;
            // extractThumbnail scales and centre-crops to exactly these dimensions.
            bm = ThumbnailUtils.extractThumbnail(bm, displayWidth, (int) scaledHeight);
            canvasBitmap = Bitmap.createBitmap(displayWidth, (int) scaledHeight,
                    Bitmap.Config.ARGB_8888);

            // The layout is sized to the picture and centred, so its background drawable is not
            // stretched.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displayWidth, (int) scaledHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mainLayout.setLayoutParams(params);
            mainLayout.setBackgroundDrawable(new BitmapDrawable(bm));
        } else {

            // Tall pictures fill 80 percent of the display height. On a display 1920 high that is
            // 1536, so a 500 x 750 bitmap gets scaledWidth 500 / 750 x 1536 = 1024.
            scaledWidth = (float) bm.getWidth() / bm.getHeight() * (displayHeight - displayHeight * 0.20f);
            bm = ThumbnailUtils.extractThumbnail(bm, (int) scaledWidth, (int) (displayHeight - displayHeight * 0.20f));
            // This canvasBitmap takes its height from a fixed 160 px offset, not the 80 percent
            // used for the picture and the layout.
            canvasBitmap = Bitmap.createBitmap((int) scaledWidth, displayHeight - 160, Bitmap.Config.ARGB_8888);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) scaledWidth, (int) (displayHeight - displayHeight * 0.20f));
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mainLayout.setLayoutParams(params);
            mainLayout.setBackgroundDrawable(new BitmapDrawable(bm));
        }
        return bm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_done:

                // Only applyShapeMask assigns resultBitmap, and only in modes 1 to 4. With no
                // shape chosen it keeps its earlier value, which is null on a fresh screen.
                MainActivity.placePhoto(resultBitmap);
                finish();
                break;

            case R.id.btn_cropping:

                Intent crop = new Intent(BlandeActivity.this, CropImage.class);

                // //******** image path ********//
                crop.putExtra("image-path", imagePath);
                //******** To Scrop *********//
                crop.putExtra("scale", true);
                //******** fixed ratio of crop ********//
                crop.putExtra("aspectX", 3); // x:y = 1:1
                crop.putExtra("aspectY", 3);
                // Request code 3 is the one onActivityResult handles.
                startActivityForResult(crop, 3);

                break;

            // Every shape button follows the same steps: store the mode, restore all four normal
            // icons, highlight its own, then redraw.
            case R.id.btn_circle:

                shapeMode = 2;
                resetShapeButtons();
                findViewById(R.id.btn_circle).setBackgroundResource(
                        R.drawable.btn_circle_hover);
                applyShapeMask();
                break;
            case R.id.btn_squre:

                shapeMode = 1;
                resetShapeButtons();
                findViewById(R.id.btn_squre).setBackgroundResource(
                        R.drawable.btn_squre_hover);
                applyShapeMask();
                break;

            case R.id.btn_heart:

                shapeMode = 3;
                resetShapeButtons();
                findViewById(R.id.btn_heart).setBackgroundResource(
                        R.drawable.btn_heart_hover);
                applyShapeMask();
                break;
            case R.id.btn_hexagen:

                shapeMode = 4;
                resetShapeButtons();
                findViewById(R.id.btn_hexagen).setBackgroundResource(
                        R.drawable.btn_hexagen_hover);
                applyShapeMask();
                break;

        }

    }

    /**
     * Mode 0 shows the filtered picture unmasked and leaves resultBitmap unchanged. Modes 1 to 4
     * mask workingBitmap and store the result, and any other value changes nothing.
     */
    private void applyShapeMask() {
        if (shapeMode == 0) {
            mainLayout.setBackgroundDrawable(new BitmapDrawable(workingBitmap));
        }
        if (shapeMode == 1) {
            resultBitmap = maskBitmap(workingBitmap, squareMask);
            mainLayout.setBackgroundDrawable(new BitmapDrawable(resultBitmap));
        } else if (shapeMode == 2) {
            resultBitmap = maskBitmap(workingBitmap, circleMask);
            mainLayout.setBackgroundDrawable(new BitmapDrawable(resultBitmap));
        } else if (shapeMode == 3) {
            resultBitmap = maskBitmap(workingBitmap, heartMask);
            mainLayout.setBackgroundDrawable(new BitmapDrawable(resultBitmap));
        } else if (shapeMode == 4) {
            resultBitmap = maskBitmap(workingBitmap, hexagonMask);
            mainLayout.setBackgroundDrawable(new BitmapDrawable(resultBitmap));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip everything, including the superclass call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:

                    final String path = data.getStringExtra("image-path");
                    if (path == null) {
                        return;
                    }
                    // The returned path is only checked for null. This instance closes, and a new
                    // one starts with the same "ImageUri" extra before the interstitial is shown.
                    finish();

                    Intent reopen = new Intent(getBaseContext(), BlandeActivity.class);
                    reopen.putExtra("ImageUri", imagePath);
                    startActivity(reopen);
                    adManager.showAd();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
