/*
 * Builds a collage on a FrameLayout canvas whose frame ImageView stays above every photo, while
 * stickers and texts are added on top, and one shared touch listener lets a finger drag each of
 * them. The Gallery and Camera buttons start other activities. On an OK result, onActivityResult
 * makes sure the picture is in Image_1.jpg in the files directory and starts BlandeActivity with
 * that path. The edited bitmap comes back through the static placePhoto and waits in a static
 * field until onResume adds it at the frame's index. The five galleries share one onItemClick;
 * colour, font and pattern restyle only the most recent text.
 */
package com.fenrania.building.multi.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrania.building.multi.photo.frame.text.ColorSwatchAdapter;
import com.fenrania.building.multi.photo.frame.text.FontPreviewAdapter;
import com.fenrania.building.multi.photo.frame.text.PatternThumbnailAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Main screen, the launcher: a canvas with photos beneath a frame and stickers and text on top.
 * Photos come from the gallery or the camera through BlandeActivity, whose Done calls placePhoto.
 */
public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Request codes that onActivityResult tells apart: only PICK_IMAGE results are copied, and any
     * other OK result goes straight to the editing screen.
     */
    private static final int PICK_IMAGE = 1;
    private static final int TAKE_PHOTO = 2;

    /**
     * Handed on by BlandeActivity and placed on the canvas when this screen shows again.
     */
    private static Bitmap placedBitmap;

    /**
     * The order of children is the drawing order, so a later index is drawn over an earlier one;
     * the frame starts as the only child.
     */
    private FrameLayout canvas;
    /**
     * Its current index is where a new photo is inserted, which keeps every photo beneath it.
     */
    private ImageView frame;
    private EditText editText;
    /** The most recently added text, which the colour, font and pattern galleries restyle. */
    private TextView lastText;
    /**
     * Kept because onItemClick reads its colors array by the tapped position.
     */
    private ColorSwatchAdapter colorAdapter;
    /**
     * Kept only so onItemClick can tell the source gallery by identity; the pattern gallery is not
     * stored and reaches the final else branch.
     */
    private Gallery frameGallery, stickerGallery, colorGallery, fontGallery;

    /**
     * One listener for every photo, sticker and text: a finger drags the view it touched.
     */
    private final View.OnTouchListener dragListener = new View.OnTouchListener() {
        // These offsets are shared by every view the listener serves, so a MOVE uses whatever the
        // last DOWN stored.
        private float offsetX, offsetY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Raw screen coordinates are used because the view moves under the finger, and
                // coordinates relative to the view would shift with it. Example: a view at x 100
                // touched at raw 10 stores offset 90, and a move to raw 60 puts it at 150.
                offsetX = v.getX() - event.getRawX();
                offsetY = v.getY() - event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                v.setX(event.getRawX() + offsetX);
                v.setY(event.getRawY() + offsetY);
            }
            // Consuming every event, DOWN included, is what makes the following MOVE events reach
            // this listener.
            return true;
        }
    };

    /**
     * A static hand-over needs no reference to this activity; a second call before onResume
     * replaces the first bitmap.
     */
    public static void placePhoto(Bitmap bitmap) {
        placedBitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        canvas = findViewById(R.id.canvas);
        frame = findViewById(R.id.frame);
        editText = findViewById(R.id.editText);

        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_add_text).setOnClickListener(this);
        findViewById(R.id.btn_help).setOnClickListener(this);

        // Created before its gallery and kept, so the colour branch of onItemClick can look up the
        // same swatch list the gallery shows.
        colorAdapter = new ColorSwatchAdapter(this);
        frameGallery = setUpGallery(R.id.frameGallery, new FrameThumbAdapter(this));
        stickerGallery = setUpGallery(R.id.stickerGallery, new StickerThumbAdapter(this));
        colorGallery = setUpGallery(R.id.colorGallery, colorAdapter);
        fontGallery = setUpGallery(R.id.fontGallery, new FontPreviewAdapter(this));
        setUpGallery(R.id.patternGallery, new PatternThumbnailAdapter(this));
    }

    /**
     * Each gallery reports taps to this activity's single onItemClick.
     */
    private Gallery setUpGallery(int id, BaseAdapter adapter) {
        Gallery gallery = findViewById(id);
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(this);
        return gallery;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the editing screen closes, so this is where a handed-on photo
        // arrives.
        if (placedBitmap != null) {
            ImageView photo = new ImageView(this);
            photo.setImageBitmap(placedBitmap);
            // Cleared before adding, so a later pause and resume does not place the same photo
            // twice.
            placedBitmap = null;
            // Inserting at the frame's index pushes the frame up by one. With only the frame at 0,
            // the photo takes index 0 and the frame moves to 1.
            addToCanvas(photo, canvas.indexOfChild(frame));
        }
    }

    /**
     * Index -1 puts the view on top; a photo goes at the frame's index, beneath it.
     */
    private void addToCanvas(View view, int index) {
        view.setOnTouchListener(dragListener);
        // Every added view starts centred at its own size; after that, only the drag listener's
        // setX and setY move it.
        canvas.addView(view, index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int drawable(String name) {
        // getIdentifier gives 0 when no drawable has that name.
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gallery:
                // A picked picture comes back as a content URI in the result intent's data.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.btn_camera:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes into the provider's file, so the result
                // intent's data is never read for TAKE_PHOTO.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, InternalStorageContentProvider.contentUri);
                startActivityForResult(camera, TAKE_PHOTO);
                break;
            case R.id.btn_add_text:
                // An empty field adds nothing and leaves lastText as it was.
                if (editText.getText().length() == 0) {
                    return;
                }
                // Each added text becomes the only one the galleries restyle; earlier texts keep
                // the styles they have.
                lastText = new TextView(this);
                lastText.setText(editText.getText().toString());
                // setTextSize with a bare float uses scaled pixels.
                lastText.setTextSize(24);
                addToCanvas(lastText, -1);
                break;
            case R.id.btn_help:
                new HelpDialog(this).show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == frameGallery) {
            // Gallery positions count from 0 and frame names from 1, so position 2 shows frame_3.
            frame.setImageResource(drawable("frame_" + (position + 1)));
        } else if (parent == stickerGallery) {
            // The tapped thumbnail shows the sticker, as StickerThumbAdapter orders them.
            ImageView sticker = new ImageView(this);
            // A new drawable from the constant state gives the sticker its own instance, so it
            // does not share state with the thumbnail; the cast relies on the sticker adapter's
            // views being ImageViews.
            sticker.setImageDrawable(((ImageView) view).getDrawable().getConstantState().newDrawable());
            addToCanvas(sticker, -1);
        } else if (lastText == null) {
            return;
        } else if (parent == colorGallery) {
            lastText.setTextColor(Color.parseColor(colorAdapter.colors[position]));
        } else if (parent == fontGallery) {
            lastText.setTypeface(Typeface.createFromAsset(getAssets(), FontPreviewAdapter.fontFamilies[position]));
        } else {
            // Position 0 removes the background; other positions build a name, for example 3 gives
            // bg_pattern_03.
            lastText.setBackgroundResource(position == 0 ? 0 : drawable("bg_pattern_0" + position));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture opens nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera writes this file through InternalStorageContentProvider; a picked picture is
        // copied into it.
        File file = new File(getFilesDir(), "Image_1.jpg");
        if (requestCode == PICK_IMAGE) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks until read reports the end of the stream.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // If the copy fails, the editing screen is not opened.
                return;
            }
        }
        Intent edit = new Intent(this, BlandeActivity.class);
        // Despite the key name, the extra is a plain file path.
        edit.putExtra("ImageUri", file.getPath());
        // Started without asking for a result, since the edited photo comes back through
        // placePhoto.
        startActivity(edit);
    }
}
