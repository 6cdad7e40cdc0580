/*
 * Robolectric tests of Gallary and Album. `save` leaves a picture as a drawing's save does, with a
 * PNG under `draw/` and a title row. `open` then starts Gallary from the launcher's intent and
 * idles the main looper so the list has rows. The tests cover the empty-state label, a row's title
 * and thumbnail, and a row click that opens Album on the PNG's path. They also cover the context
 * menu's delete and share items.
 */
package com.solverio.freedraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solverio.db.DrawDBAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GallaryTest {
	/**
	 * The same folder under external storage that Draw's save writes to.
	 */
	private final File dir = new File(Environment.getExternalStorageDirectory(), "draw");
	private Gallary gallary;
	private ListView list;

	/** Saves a 4x4 picture as Draw leaves it: the PNG under draw/ and the title row. */
	private void save(String title) throws IOException {
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, title + ".png"));
		// A 4x4 picture lets the tests tell the gallery's thumbnail, 2 px wide, from Album's
		// full-size view, 4 px wide.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		DrawDBAdapter db = new DrawDBAdapter(RuntimeEnvironment.getApplication()).open();
		db.insert(title);
		db.close();
	}

	private void open() {
		gallary = Robolectric.buildActivity(Gallary.class, MainTest.start(R.id.gallaryBtn)).setup().get();
		list = gallary.findViewById(R.id.gallaryLv);
		// Idling lets queued work finish, so `getChildAt` finds the rows.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Long-presses a row and picks an item of its context menu. */
	private void contextItem(int row, int which) {
		// The long press opens the row's context menu as an alert dialog; item 0 deletes and item
		// 1 shares.
		list.getChildAt(row).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsEachSavedTitleWithItsPicture() throws IOException {
		open();
		assertEquals(0, list.getCount());
		// With no saved rows, the list is empty and the no-data label shows.
		assertEquals(View.VISIBLE, gallary.findViewById(R.id.galleryDataTv).getVisibility());
		save("cat");
		// The list is only filled when Gallary starts, so the picture saved after the first open
		// needs a new start to appear.
		open();
		View row = list.getChildAt(0);
		assertEquals("cat", ((TextView) row.findViewById(R.id.pictureTv)).getText().toString());
		assertEquals(2, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.pictureImg)).getDrawable()).getBitmap().getWidth());
		assertEquals(View.GONE, gallary.findViewById(R.id.galleryDataTv).getVisibility());
	}

	@Test
	public void rowClickOpensAlbumOnThePicture() throws IOException {
		save("cat");
		open();
		// Arguments are the row view, its position and its id.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(gallary).getNextStartedActivity();
		assertEquals(new File(dir, "cat.png").getPath(), intent.getStringExtra("path"));
		Album album = Robolectric.buildActivity(Album.class, intent).setup().get();
		assertEquals(4, ((BitmapDrawable) ((ImageView) album.findViewById(R.id.albumIv)).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void deleteRemovesTheRowFromListAndDatabase() throws IOException {
		save("cat");
		save("dog");
		open();
		contextItem(0, 0);
		assertEquals(1, list.getCount());
		assertEquals("dog", ((TextView) list.getChildAt(0).findViewById(R.id.pictureTv)).getText().toString());
		DrawDBAdapter db = new DrawDBAdapter(gallary).open();
		assertEquals("dog", db.getAllData().get(0).getTitle());
		assertEquals(1, db.size());
		db.close();
	}

	@Test
	public void shareStartsChooserWithThePictureUri() throws IOException {
		save("cat");
		open();
		// With no media provider in the host, the copy that insertImage writes goes to this stream.
		Uri copy = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// Bytes written to `copy` land in `jpeg`, so the test can check the copy's contents.
		shadowOf(gallary.getContentResolver()).registerOutputStream(copy, jpeg);
		contextItem(0, 1);
		Intent chooser = shadowOf(gallary).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared stream is the MediaStore copy's uri, not the PNG's file path.
		assertEquals(copy, send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Non-empty bytes show the picture itself was written to the copy.
		assertTrue(jpeg.size() > 0);
	}
}
