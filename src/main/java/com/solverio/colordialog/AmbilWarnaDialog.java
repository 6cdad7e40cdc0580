/*
 * Keeps one colour as hue, saturation and brightness in `hsv`, which the touch listener,
 * `update()` and the OK button all share. A touch on `viewHue` sets the hue from its height, and a
 * touch on `viewKotak` sets saturation and brightness from its position. Each touch then calls
 * `update()`, which repaints the square and the new-colour swatch and moves `panah` and `keker`.
 * OK passes the colour in `hsv` at that moment to the listener, and Cancel only tells it. `show()`
 * opens the dialog once it has been built.
 */
package com.solverio.colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.solverio.freedraw.R;

/**
 * Colour picker: the hue strip picks the hue, the square picks saturation (across) and
 * brightness (down), and the new colour shows beside the old one.
 */
public class AmbilWarnaDialog {
	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);
		void onCancel(AmbilWarnaDialog dialog);
	}

	private final AlertDialog dialog;
	private final View viewHue, viewKotak, panah, keker, warnaBaru;
	/**
	 * Index 0 is hue in degrees 0..360, index 1 saturation 0..1, and index 2 brightness 0..1; it
	 * is seeded from the starting colour.
	 */
	private final float[] hsv = new float[3];

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		Color.colorToHSV(color, hsv);
		View view = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog, null);
		viewHue = view.findViewById(R.id.ambilwarna_viewHue);
		viewKotak = view.findViewById(R.id.ambilwarna_viewKotak);
		panah = view.findViewById(R.id.ambilwarna_panah);
		keker = view.findViewById(R.id.ambilwarna_keker);
		warnaBaru = view.findViewById(R.id.ambilwarna_warnaBaru);
		// This swatch is set once and never changed, so it keeps showing the colour the dialog
		// opened with.
		view.findViewById(R.id.ambilwarna_warnaLama).setBackgroundColor(color);

		View.OnTouchListener touch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Clamps the touch into the view before dividing, so each fraction stays in 0..1:
				// on a 200-wide view, x = 150 gives 0.75 and x = -10 gives 0.
				float x = Math.max(0, Math.min(event.getX(), v.getWidth())) / v.getWidth();
				float y = Math.max(0, Math.min(event.getY(), v.getHeight())) / v.getHeight();
				if (v == viewHue) {
					// Top is hue 0 and bottom is 360, so touching halfway down gives 180.
					hsv[0] = 360 * y;
				} else {
					hsv[1] = x;
					// The top row is full brightness: y = 0 gives 1 and the bottom gives 0.
					hsv[2] = 1 - y;
				}
				update();
				// Consuming the event keeps the following move events coming, so dragging keeps
				// updating.
				return true;
			}
		};
		viewHue.setOnTouchListener(touch);
		viewKotak.setOnTouchListener(touch);
		// The markers are placed once the views have their sizes.
		view.post(new Runnable() {
			@Override
			public void run() {
				update();
			}
		});
		// This sets the two colours at once; the marker positions read view bounds that are only
		// right after layout.
		update();

		dialog = new AlertDialog.Builder(context).setView(view)
				.setPositiveButton(R.string.ambilwarna_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The colour is built from `hsv` at click time, not from the swatch.
						listener.onOk(AmbilWarnaDialog.this, Color.HSVToColor(hsv));
					}
				})
				.setNegativeButton(R.string.ambilwarna_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	private void update() {
		// The square always shows the hue at full saturation and brightness, whatever the picked
		// values are.
		viewKotak.setBackgroundColor(Color.HSVToColor(new float[] {hsv[0], 1, 1}));
		warnaBaru.setBackgroundColor(Color.HSVToColor(hsv));
		panah.setX(viewHue.getRight());
		// Centres `panah` on the hue's height beside the strip: hue 180 on a 300-high strip puts
		// it 150 below the strip's top, minus half its own height.
		panah.setY(viewHue.getTop() + hsv[0] / 360 * viewHue.getHeight() - panah.getHeight() / 2f);
		keker.setX(viewKotak.getLeft() + hsv[1] * viewKotak.getWidth() - keker.getWidth() / 2f);
		// Centres `keker` on the picked point; brightness 1 puts it on the square's top edge.
		keker.setY(viewKotak.getTop() + (1 - hsv[2]) * viewKotak.getHeight() - keker.getHeight() / 2f);
	}

	public void show() {
		dialog.show();
	}
}
