/*
 * Robolectric tests of the editing screen, each opened through a real gallery pick on a fresh
 * MainActivity with a one-colour 400×300 picture. They check scaling to the display, the filter
 * colours, shape masks and button hover states, the crop round trip, and that cancelling or a crop
 * failure leaves things unchanged. JUnit builds a new instance for each test, so every test gets
 * its own main screen and editor from the field initialisers.
 */
package com.fenrania.building.multi.photo.frame;

import static com.fenrania.building.multi.photo.frame.MainActivityTest.PICTURE_COLOR;
import static com.fenrania.building.multi.photo.frame.MainActivityTest.picture;
import static com.fenrania.building.multi.photo.frame.MainActivityTest.shows;
import static com.fenrania.building.multi.photo.frame.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BlandeActivityTest {

    /**
     * setup() takes the activity through create, start and resume.
     */
    private final ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * Field initialisers run in order, so mainController already exists when this pick runs on it.
     */
    private final BlandeActivity editor = open(MainActivityTest.pick(mainController.get(), picture(400, 300)));

    private static BlandeActivity open(Intent intent) {
        return Robolectric.buildActivity(BlandeActivity.class, intent).setup().get();
    }

    /** The pixel at the given fraction of the bitmap's width and height. */
    private static int pixel(Bitmap bitmap, float x, float y) {
        // Scaling by size minus one makes a fraction of 1 land on the last pixel; 0.5 on a width
        // of 400 gives (int)(0.5 × 399) = 199.
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
    }

    private static void assertRgb(int red, int green, int blue, int color) {
        // Each channel may be off by 2, which leaves room for rounding in the filters.
        assertEquals(red, Color.red(color), 2);
        assertEquals(green, Color.green(color), 2);
        assertEquals(blue, Color.blue(color), 2);
    }

    private void filter(int position) {
        tap(editor.findViewById(R.id.filterGallery), position);
    }

    @Test
    public void opensPictureScaledToDisplay() {
        // A 400×300 picture is scaled to the display width, so its height is three quarters of
        // that width.
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, editor.sourceBitmap.getWidth());
        assertEquals(width * 3 / 4, editor.sourceBitmap.getHeight());
        // A portrait picture keeps its proportions at 80% of the display height.
        Bitmap portrait = open(MainActivityTest.pick(mainController.get(), picture(100, 400))).sourceBitmap;
        assertEquals(portrait.getHeight() / 4f, portrait.getWidth(), 1);
        assertEquals(PICTURE_COLOR, pixel(editor.sourceBitmap, 0.5f, 0.5f));
        // The screen's background shows the same pixels as sourceBitmap.
        Bitmap shown = ((BitmapDrawable) editor.findViewById(R.id.mainLayout).getBackground()).getBitmap();
        assertTrue(shown.sameAs(editor.sourceBitmap));
        assertTrue(editor.findViewById(R.id.adView) instanceof AdView);
        assertNotNull(editor.adManager);
    }

    @Test
    public void filtersRenderTheirColourEffectAndKeepTheShape() {
        filter(1);
        assertRgb(88, 88, 88, pixel(editor.workingBitmap, 0.5f, 0.5f));
        filter(2);
        assertRgb(88, 71, 53, pixel(editor.workingBitmap, 0.5f, 0.5f));
        filter(3);
        // Invert subtracts each channel from 255: (200, 60, 40) becomes (55, 195, 215).
        assertRgb(55, 195, 215, pixel(editor.workingBitmap, 0.5f, 0.5f));
        filter(0);
        // Going back to the plain filter gives pixels identical to the source.
        assertTrue(editor.workingBitmap.sameAs(editor.sourceBitmap));

        // Once a shape is chosen, a filter also reaches resultBitmap: its corner stays transparent
        // and its centre takes the filter's colour.
        editor.findViewById(R.id.btn_circle).performClick();
        filter(1);
        assertEquals(0, Color.alpha(pixel(editor.resultBitmap, 0, 0)));
        assertRgb(88, 88, 88, pixel(editor.resultBitmap, 0.5f, 0.5f));
    }

    @Test
    public void tapOnTheFilterShownOrPastTheListRendersNothing() {
        // The plain filter is already shown, so tapping it keeps the same bitmap object.
        Bitmap original = editor.workingBitmap;
        filter(0);
        assertSame(original, editor.workingBitmap);
        filter(2);
        Bitmap sepia = editor.workingBitmap;
        filter(2);
        // Called directly with position 4 because the gallery has only four items; FilterFactory
        // gives null there, and the bitmap stays the sepia one.
        editor.onItemClick(null, null, 4, 4);
        assertSame(sepia, editor.workingBitmap);
    }

    @Test
    public void shapeButtonsMaskThePictureAndShowTheirHoverState() {
        // The three arrays are parallel: index i holds one button, its plain image and its hover
        // image.
        int[] buttons = {R.id.btn_squre, R.id.btn_circle, R.id.btn_heart, R.id.btn_hexagen};
        int[] plain = {R.drawable.btn_squre, R.drawable.btn_circle, R.drawable.btn_heart, R.drawable.btn_hexagen};
        int[] hover = {R.drawable.btn_squre_hover, R.drawable.btn_circle_hover, R.drawable.btn_heart_hover,
                R.drawable.btn_hexagen_hover};
        for (int chosen = 0; chosen < buttons.length; chosen++) {
            editor.findViewById(buttons[chosen]).performClick();
            // For every shape the point near the corner is transparent and the centre keeps the
            // picture's colour.
            assertEquals(0, Color.alpha(pixel(editor.resultBitmap, 0.02f, 0.02f)));
            assertEquals(PICTURE_COLOR, pixel(editor.resultBitmap, 0.5f, 0.5f));
            for (int i = 0; i < buttons.length; i++) {
                // Only the chosen button shows its hover image; all the others go back to plain.
                assertTrue(shows(editor.findViewById(buttons[i]).getBackground(), i == chosen ? hover[i] : plain[i]));
            }
        }
        // Inside the square's corner but outside the circle.
        editor.findViewById(R.id.btn_squre).performClick();
        assertEquals(PICTURE_COLOR, pixel(editor.resultBitmap, 0.12f, 0.12f));
        editor.findViewById(R.id.btn_circle).performClick();
        assertEquals(0, Color.alpha(pixel(editor.resultBitmap, 0.12f, 0.12f)));
    }

    @Test
    public void cropReopensEditingScreenWithCentreSquare() {
        // The crop button starts CropImage with the editor's image path.
        editor.findViewById(R.id.btn_cropping).performClick();
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        assertEquals(editor.imagePath, crop.getStringExtra("image-path"));

        CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropImage).getResultCode());
        Intent result = shadowOf(cropImage).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("image-path"));
        // The 400×300 picture is cropped to a 300×300 square.
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());

        // Delivering the OK result finishes the editor, shows an interstitial, which logs under
        // that tag, and starts a new editing screen.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, result);
        assertTrue(editor.isFinishing());
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        BlandeActivity reopened = open(shadowOf(editor).getNextStartedActivity());
        // The reopened screen loads the square crop, so its source is square.
        assertEquals(reopened.sourceBitmap.getWidth(), reopened.sourceBitmap.getHeight());
    }

    @Test
    public void unreadablePictureCancelsCropAndEditingScreenStays() throws Exception {
        // Replacing the picture file's bytes makes it undecodable for CropImage.
        try (FileOutputStream out = new FileOutputStream(editor.imagePath)) {
            out.write("not a picture".getBytes());
        }
        editor.findViewById(R.id.btn_cropping).performClick();
        Intent crop = shadowOf(editor).getNextStartedActivity();
        CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropImage).getResultCode());

        shadowOf(editor).receiveResult(crop, Activity.RESULT_CANCELED, shadowOf(cropImage).getResultIntent());
        // After a cancelled crop the editor stays open and starts nothing.
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void cancelAndDoneBeforeAShapeHandNothingOn() {
        editor.findViewById(R.id.btn_cancel).performClick();
        assertTrue(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // A second editor is needed because the first has finished after Cancel.
        BlandeActivity second = open(MainActivityTest.pick(mainController.get(), picture(40, 30)));
        second.findViewById(R.id.btn_done).performClick();
        assertTrue(second.isFinishing());

        // The pause and resume runs onResume, which would place a handed-on photo; one child means
        // only the frame is there.
        mainController.pause().resume();
        assertEquals(1, ((ViewGroup) mainController.get().findViewById(R.id.canvas)).getChildCount());
    }
}
