/*
 * Robolectric tests with native graphics that drive Draw through real touch events and button
 * clicks, then read what the page shows. Each test starts Draw from the intent the launcher's draw
 * button fires. Dialogs appear only after the main looper idles, so `click`, `item` and `shown`
 * idle it before fetching the latest alert dialog. `pixel` renders the whole view into a fresh
 * bitmap and samples it at x = 100, which every `stroke` crosses.
 */
package com.solverio.freedraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.solverio.core.DrawView;
import com.solverio.db.DrawDBAdapter;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {
	private Draw draw;
	private DrawView page;

	@Before
	public void startFromLauncher() {
		draw = Robolectric.buildActivity(Draw.class, MainTest.start(R.id.drawBtn)).setup().get();
		page = draw.findViewById(R.id.drawView);
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Sends a single-pointer event with no meta state through `dispatchTouchEvent`, so it
		// reaches a touch listener as well as `onTouchEvent`.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** A finger stroke across the page along the row y. */
	private void stroke(int y) {
		touch(page, MotionEvent.ACTION_DOWN, 20, y);
		touch(page, MotionEvent.ACTION_MOVE, 100, y);
		// The down only records the start point; the move draws 20 to 100 and the lift draws 100
		// to 200, so row y is painted across x = 100.
		touch(page, MotionEvent.ACTION_UP, 200, y);
	}

	/** The colour that the page shows at (100, y). */
	private int pixel(int y) {
		Bitmap b = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing the whole view means page pixels cleared to transparent show what the view draws
		// beneath its bitmap.
		page.draw(new Canvas(b));
		return b.getPixel(100, y);
	}

	/** Clicks a button of Draw and returns the dialog that it shows. */
	private AlertDialog click(int button) {
		draw.findViewById(button).performClick();
		return shown();
	}

	/** Clicks an item of a list dialog and returns the dialog that it shows. */
	private static AlertDialog item(AlertDialog dialog, int which) {
		shadowOf(dialog).clickOnItem(which);
		return shown();
	}

	private static AlertDialog shown() {
		// Runs posted work, so the dialog is on screen and the picker's posted `update` has run.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void strokeDrawsInThePenColour() {
		assertEquals(Color.WHITE, pixel(50));
		stroke(50);
		assertEquals(Color.BLACK, pixel(50));
		// Row 90 is 40 px below the stroke, well past half the default width of 25.
		assertEquals(Color.WHITE, pixel(90));
	}

	@Test
	public void sizeFromThumbSetsStrokeWidth() {
		draw.findViewById(R.id.sizeBtn).performClick();
		Intent started = shadowOf(draw).getNextStartedActivity();
		Activity thumb = Robolectric.buildActivity(Thumb.class, started).setup().get();
		((SeekBar) thumb.findViewById(R.id.sizebar)).setProgress(40);
		thumb.findViewById(R.id.sizeBtn).performClick();
		// Hands Thumb's result to Draw as if Thumb had finished, so Draw applies the new size.
		shadowOf(draw).receiveResult(started, shadowOf(thumb).getResultCode(), shadowOf(thumb).getResultIntent());
		stroke(50);
		// Row 68 is 18 px below the stroke, which the default half width of 12.5 would not reach,
		// so black there shows the width grew to at least 36.
		assertEquals(Color.BLACK, pixel(68));
	}

	@Test
	public void effectItemsSwitchTheBrush() {
		page.setPencleColor(Color.RED);
		// Item 2 must change the colour at the stroke's centre, and item 1 must spread paint 15 px
		// off centre, past the 12.5 px half width. Item 0 must bring back a plain red line with a
		// sharp edge.
		item(click(R.id.effectBtn), 2);
		stroke(50);
		assertNotEquals(Color.RED, pixel(50));
		item(click(R.id.effectBtn), 1);
		stroke(150);
		assertNotEquals(Color.WHITE, pixel(165));
		item(click(R.id.effectBtn), 0);
		stroke(250);
		assertEquals(Color.RED, pixel(250));
		assertEquals(Color.WHITE, pixel(265));
	}

	@Test
	public void eraserTakesAStrokeAway() {
		stroke(50);
		draw.findViewById(R.id.erazeBtn).performClick();
		stroke(50);
		// Erasing clears the stroke to transparent, so the white beneath shows again.
		assertEquals(Color.WHITE, pixel(50));
	}

	@Test
	public void newPaperWhiteClearsThePage() {
		page.setNewPaper(Color.RED);
		stroke(50);
		// Item 1 of the new-paper list must cover both the red fill and the stroke.
		item(click(R.id.newBtn), 1);
		assertEquals(Color.WHITE, pixel(50));
		assertEquals(Color.WHITE, pixel(150));
	}

	@Test
	public void saveWritesPictureMediaStoreRowAndTitle() {
		stroke(50);
		// The save dialog takes a name; completing it must write draw/<name>.png, add a MediaStore
		// row with that path as `_data`, and store the title.
		AlertDialog dialog = click(R.id.saveBtn);
		((EditText) dialog.findViewById(R.id.folderName)).setText("cat");
		dialog.findViewById(R.id.completeButton).performClick();
		File png = new File(Environment.getExternalStorageDirectory(), "draw/cat.png");
		assertTrue(png.length() > 0);
		InsertStatement row = shadowOf(draw.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
		assertEquals(png.getPath(), row.getContentValues().getAsString("_data"));
		DrawDBAdapter db = new DrawDBAdapter(draw).open();
		assertEquals("cat", db.getAllData().get(0).getTitle());
		db.close();
	}

	@Test
	public void saveWithEmptyNameOrUnwritableFolderSavesNothing() throws Exception {
		AlertDialog dialog = click(R.id.saveBtn);
		// With an empty name, saving must only show the prompt toast and keep the dialog open.
		dialog.findViewById(R.id.completeButton).performClick();
		assertEquals(draw.getString(R.string.dialog_save), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		File folder = new File(Environment.getExternalStorageDirectory(), "draw");
		assertFalse(folder.exists());
		// A plain file named "draw" keeps the folder from being made, so the PNG can't be written.
		assertTrue(folder.createNewFile());
		((EditText) dialog.findViewById(R.id.folderName)).setText("cat");
		dialog.findViewById(R.id.completeButton).performClick();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(draw.getContentResolver()).getInsertStatements().isEmpty());
		DrawDBAdapter db = new DrawDBAdapter(draw).open();
		assertEquals(0, db.size());
		db.close();
	}

	/** Picks hue 180 and full saturation and brightness, cyan, then clicks the button. */
	private static void pickCyan(AlertDialog picker, int button) {
		View hue = picker.findViewById(R.id.ambilwarna_viewHue);
		View square = picker.findViewById(R.id.ambilwarna_viewKotak);
		// Halfway down the strip gives hue 180; the square's top-right corner gives saturation 1
		// and brightness 1, which together make cyan.
		touch(hue, MotionEvent.ACTION_DOWN, 5, hue.getHeight() / 2f);
		touch(square, MotionEvent.ACTION_DOWN, square.getWidth(), 0);
		assertEquals(Color.CYAN, ((ColorDrawable) picker.findViewById(R.id.ambilwarna_warnaBaru).getBackground()).getColor());
		picker.getButton(button).performClick();
		// Idles after the click so the listener's effects and any dialog it opens are in place.
		shown();
	}

	@Test
	public void pickedColourBecomesPenColourAndEndsEraser() {
		// The eraser is on first, so a cyan stroke later shows the picked colour also switched
		// erasing off.
		draw.findViewById(R.id.erazeBtn).performClick();
		AlertDialog picker = click(R.id.colorBtn);
		// The picker opens on the pen's colour, black by default.
		assertEquals(Color.BLACK, ((ColorDrawable) picker.findViewById(R.id.ambilwarna_warnaLama).getBackground()).getColor());
		pickCyan(picker, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.CYAN, page.getPencleColor());
		stroke(50);
		assertEquals(Color.CYAN, pixel(50));
	}

	@Test
	public void newPaperColourItemFillsThePage() {
		pickCyan(item(click(R.id.newBtn), 0), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.CYAN, pixel(50));
		// Filling the paper must leave the pen colour alone.
		assertEquals(Color.BLACK, page.getPencleColor());
	}

	@Test
	public void cancelKeepsThePenColour() {
		// Cancel leaves the pen black even though cyan was picked.
		pickCyan(click(R.id.colorBtn), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Color.BLACK, page.getPencleColor());
	}
}
