package com.solverio.freedraw;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one saved picture; the "path" extra is the full path of its PNG.
 */
public class Album extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		
		ImageView albumIv = (ImageView)findViewById(R.id.albumIv);
		// decodeFile gives null when the file is missing or can't be decoded, and the view then
		// shows nothing.
		albumIv.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
	}
}
