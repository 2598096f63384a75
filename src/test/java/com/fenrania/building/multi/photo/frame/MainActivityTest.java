/*
 * Robolectric tests of the main screen: launcher entry, layout, gallery and camera hand-off to the
 * editing screen, the editor's result arriving beneath the frame, frame, sticker and text
 * galleries, dragging, and help. The static helpers picture, pick, shows and tap, with
 * PICTURE_COLOR, are shared with BlandeActivityTest, so changing them affects both. Each test gets
 * a fresh activity from the field initialisers, already resumed by setup().
 */
package com.fenrania.building.multi.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrania.building.multi.photo.frame.text.ColorSwatchAdapter;
import com.fenrania.building.multi.photo.frame.text.FontPreviewAdapter;
import com.fenrania.building.multi.photo.frame.text.PatternThumbnailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every test picture is filled with this colour, and the pixel checks compare against it.
     */
    static final int PICTURE_COLOR = Color.rgb(200, 60, 40);

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity main = controller.get();

    /** A one-colour PNG, as a gallery or camera would hand it over. */
    static byte[] picture(int width, int height) {
        // ARGB_8888 keeps an alpha channel, so later transparency checks have something to read.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PICTURE_COLOR);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so decoded pixels equal PICTURE_COLOR exactly; the quality argument
        // does not matter for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Picks the picture in the gallery and gives the intent that opens the editing screen. */
    static Intent pick(MainActivity main, byte[] picture) {
        // Drives a real pick: tap Gallery, take the ACTION_PICK request, register the bytes for a
        // content URI, then deliver an OK result carrying that URI.
        main.findViewById(R.id.btn_gallery).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // The shadow resolver serves these bytes when MainActivity opens the URI for copying.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        // The activity started after the result is the editing screen's intent.
        return shadowOf(main).getNextStartedActivity();
    }

    static boolean shows(Drawable drawable, int resId) {
        // Compares pixels with the decoded resource, so it needs a BitmapDrawable and fails on any
        // other drawable type.
        return ((BitmapDrawable) drawable).getBitmap().sameAs(
                BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId));
    }

    static void tap(Gallery gallery, int position) {
        // The view is built by the gallery's own adapter, so handlers that read the tapped view,
        // like the sticker branch, see the real thumbnail; the id equals the position.
        gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
    }

    private ViewGroup canvas() {
        return main.findViewById(R.id.canvas);
    }

    private View top() {
        // The last child is the one drawn on top.
        return canvas().getChildAt(canvas().getChildCount() - 1);
    }

    @Test
    public void launcherShowsMainScreen() {
        // Resolves the manifest's launcher entry, which must name MainActivity.
        Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Before anything is added, the frame is the canvas's first child.
        assertSame(main.findViewById(R.id.frame), canvas().getChildAt(0));
        assertEquals("Gallery", ((Button) main.findViewById(R.id.btn_gallery)).getText().toString());
        assertEquals("Camera", ((Button) main.findViewById(R.id.btn_camera)).getText().toString());
        assertEquals("Add text", ((Button) main.findViewById(R.id.btn_add_text)).getText().toString());
        assertEquals("Help", ((Button) main.findViewById(R.id.btn_help)).getText().toString());
        assertTrue(main.findViewById(R.id.editText) instanceof EditText);
        assertTrue(((Gallery) main.findViewById(R.id.frameGallery)).getAdapter() instanceof FrameThumbAdapter);
        assertTrue(((Gallery) main.findViewById(R.id.stickerGallery)).getAdapter() instanceof StickerThumbAdapter);
        assertTrue(((Gallery) main.findViewById(R.id.colorGallery)).getAdapter() instanceof ColorSwatchAdapter);
        assertTrue(((Gallery) main.findViewById(R.id.fontGallery)).getAdapter() instanceof FontPreviewAdapter);
        assertTrue(((Gallery) main.findViewById(R.id.patternGallery)).getAdapter() instanceof PatternThumbnailAdapter);
    }

    @Test
    public void galleryPickIsCopiedAndOpensEditingScreen() throws Exception {
        byte[] picture = picture(40, 30);
        Intent edit = pick(main, picture);
        File copy = new File(main.getFilesDir(), "Image_1.jpg");
        assertEquals(BlandeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(copy.getPath(), edit.getStringExtra("ImageUri"));
        // The copy in the files directory holds exactly the picked bytes.
        assertArrayEquals(picture, Files.readAllBytes(copy.toPath()));

        main.findViewById(R.id.btn_gallery).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals("image/*", request.getType());
        // A cancelled pick, with no data, must start nothing.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cameraWritesThroughProviderAndOpensEditingScreen() throws Exception {
        main.findViewById(R.id.btn_camera).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to the provider's URI.
        assertEquals(InternalStorageContentProvider.contentUri, output);

        byte[] picture = picture(40, 30);
        // Writing through the provider's URI stands in for the camera app saving its picture.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
        // Null data is enough, because the camera branch never reads the result intent.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(BlandeActivity.class.getName(), edit.getComponent().getClassName());
        String path = edit.getStringExtra("ImageUri");
        assertEquals(new File(main.getFilesDir(), "Image_1.jpg").getPath(), path);
        // The bytes written through the URI show up in Image_1.jpg, so the provider maps that URI
        // to this file.
        assertArrayEquals(picture, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void doneAfterShapePlacesPhotoBeneathFrame() {
        BlandeActivity editor = Robolectric.buildActivity(BlandeActivity.class, pick(main, picture(40, 30))).setup().get();
        // A shape is chosen first; the cancel test shows that Done without one hands nothing on.
        editor.findViewById(R.id.btn_squre).performClick();
        editor.findViewById(R.id.btn_done).performClick();
        assertTrue(editor.isFinishing());

        // The photo is not added yet: it waits until the main screen resumes.
        assertEquals(1, canvas().getChildCount());
        controller.pause().resume();
        ImageView photo = (ImageView) canvas().getChildAt(0);
        // The canvas shows the editor's resultBitmap object itself, and the frame has moved above
        // it to index 1.
        assertSame(editor.resultBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertSame(main.findViewById(R.id.frame), canvas().getChildAt(1));
    }

    @Test
    public void frameTapShowsThatFrameOverPhotos() {
        // Position 2 maps to frame_3; the frame stays on top because nothing else has been added.
        tap(main.findViewById(R.id.frameGallery), 2);
        ImageView frame = main.findViewById(R.id.frame);
        assertTrue(shows(frame.getDrawable(), R.drawable.frame_3));
        assertSame(frame, top());
    }

    @Test
    public void stickerTapAddsTheStickerShownPastTheSkipInNames() {
        tap(main.findViewById(R.id.stickerGallery), 5);
        assertEquals(2, canvas().getChildCount());
        // Position 5 shows cm_sticker_10, so gallery positions and sticker resource numbers
        // differ; this pins StickerThumbAdapter's order.
        assertTrue(shows(((ImageView) top()).getDrawable(), R.drawable.cm_sticker_10));
    }

    @Test
    public void addedTextIsStyledByColourFontAndPattern() {
        Gallery colors = main.findViewById(R.id.colorGallery);
        // A colour tap before any text is ignored, and Add text with an empty field adds nothing,
        // so the count stays 1.
        tap(colors, 2);
        main.findViewById(R.id.btn_add_text).performClick();
        assertEquals(1, canvas().getChildCount());

        ((EditText) main.findViewById(R.id.editText)).setText("Hello");
        main.findViewById(R.id.btn_add_text).performClick();
        TextView text = (TextView) top();
        assertEquals("Hello", text.getText().toString());

        // Once the text exists, the same colour tap restyles it.
        tap(colors, 2);
        assertEquals(Color.parseColor(((ColorSwatchAdapter) colors.getAdapter()).colors[2]), text.getCurrentTextColor());
        tap(main.findViewById(R.id.fontGallery), 2);
        assertSame(Typeface.createFromAsset(main.getAssets(), FontPreviewAdapter.fontFamilies[2]), text.getTypeface());
        Gallery patterns = main.findViewById(R.id.patternGallery);
        tap(patterns, 3);
        assertTrue(shows(text.getBackground(), R.drawable.bg_pattern_03));
        // Pattern position 0 removes the background completely.
        tap(patterns, 0);
        assertNull(text.getBackground());
    }

    @Test
    public void oneFingerDragsTextIntoPlace() {
        ((EditText) main.findViewById(R.id.editText)).setText("Drag me");
        main.findViewById(R.id.btn_add_text).performClick();
        View text = top();
        float x = text.getX(), y = text.getY();
        // The down at (10, 10) and the move to (60, 90) shift the text by 50 and 80.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 60, 90, 0));
        assertEquals(x + 50, text.getX(), 0.01);
        assertEquals(y + 80, text.getY(), 0.01);

        tap(main.findViewById(R.id.stickerGallery), 0);
        // The sticker gets the very same listener object as the text.
        assertSame(shadowOf(text).getOnTouchListener(), shadowOf(top()).getOnTouchListener());
    }

    @Test
    public void helpShowsHelpDialog() {
        main.findViewById(R.id.btn_help).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HelpDialog && dialog.isShowing());
        // The dialog's content holds the help text as its first child.
        TextView help = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(main.getString(R.string.help_text), help.getText().toString());
    }
}
