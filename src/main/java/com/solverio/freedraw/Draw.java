/*
 * Drawing screen that wires its buttons to a DrawView for colour, eraser, effect, stroke size, new
 * page and save. Stroke size comes back from the Thumb activity through onActivityResult. Saving
 * renders the view into a bitmap, writes a PNG under the external "draw" folder, registers it with
 * MediaStore, and only then stores the title in the database that Gallary reads. A screen-dim wake
 * lock is held between onResume and onPause.
 */
package com.solverio.freedraw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solverio.colordialog.AmbilWarnaDialog;
import com.solverio.core.DrawView;
import com.solverio.db.DrawDBAdapter;
import com.solverio.define.Define;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class Draw extends Activity implements View.OnClickListener {
	
	private Button newBtn, saveBtn, colorBtn, effectBtn, sizeBtn, erazeBtn;
	private boolean isSaved = false;
	/**
	 * True after the eraser button is pressed. It lets the colour button put the view back into
	 * basic drawing mode.
	 */
	private boolean isEraze = false;
	private DrawView drawView;
	private DrawDBAdapter mDrawDBAdapter;
	
	private PowerManager mPowerMgr;
	private PowerManager.WakeLock mWakelock = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draw);
		
		newBtn = (Button)findViewById(R.id.newBtn);
		saveBtn = (Button)findViewById(R.id.saveBtn);
		colorBtn = (Button)findViewById(R.id.colorBtn);
		erazeBtn = (Button)findViewById(R.id.erazeBtn);
		effectBtn = (Button)findViewById(R.id.effectBtn);
		sizeBtn = (Button)findViewById(R.id.sizeBtn);
		
		drawView = (DrawView)findViewById(R.id.drawView);
		
		mDrawDBAdapter = new DrawDBAdapter(this);
		newBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		colorBtn.setOnClickListener(this);
		effectBtn.setOnClickListener(this);
		sizeBtn.setOnClickListener(this);
		erazeBtn.setOnClickListener(this);
	}
	

	protected void onPause() {
		super.onPause();
		// Releases the lock taken in onResume. The isHeld check skips a lock that was never
		// acquired or was already released.
		if (mWakelock != null && mWakelock.isHeld()) {
			mWakelock.release();
		}
	}

	protected void onResume() {
		super.onResume();
		mPowerMgr = (PowerManager) getSystemService(POWER_SERVICE);
		// A new lock is made on every resume, so each resume and pause pair acquires and releases
		// one lock.
		mWakelock = mPowerMgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"RC");
		if (mWakelock != null) {
			mWakelock.acquire();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.newBtn:
			showNewPaper();
			break;
		case R.id.saveBtn:
			showSaveDialog();
			break;
		case R.id.colorBtn:
			showColorDialog(true);
			// This runs as soon as the colour dialog opens, not after the user picks a colour, so
			// pressing the colour button always leaves eraser mode.
			if(isEraze) {
				drawView.setBasic();
				isEraze=false;
			}
			break;
		case R.id.erazeBtn:
			drawView.setEraze();
			isEraze=true;
			break;
		case R.id.effectBtn:
			showEffectDilog();
			break;
		case R.id.sizeBtn:
			showSizeDialog();
			break;
		}
	}
	
	/**
	 * With flag true, the chosen colour becomes the pen colour. With flag false, it fills a new
	 * page. The picker opens on the current pen colour.
	 */
	public void showColorDialog(final boolean flag){
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, drawView.getPencleColor(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				
				if(flag){
					drawView.setPencleColor(color);
				} else {
					drawView.setNewPaper(color);
				}
				
			}
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
				
			}
		});
		dialog.show();
	}
	

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply to the SIZE_SEEK request is handled. A back press from Thumb
		// leaves the size unchanged. If "SEEK" is missing, the size falls back to 25, the same as
		// Thumb's starting value.
		switch (resultCode) {
		case RESULT_OK:
			switch(requestCode){
			case Define.SIZE_SEEK:
				int size = data.getIntExtra("SEEK", 25);
				drawView.setSize(size);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void showSizeDialog() {
		Intent i = new Intent(this, Thumb.class);
		startActivityForResult(i, Define.SIZE_SEEK);
	}
	
	public void showEffectDilog() {
		new AlertDialog.Builder(this)
		.setTitle(R.string.dialog_effet)
		.setItems(R.array.dialog_effect, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The positions come from the effect string array, so its item order must match
				// BASIC 0, BLUR 1 and EMBOSS 2.
				switch(which){
				case Define.BASIC:
					drawView.setBasic();
					break;
				case Define.BLUR:
					drawView.setBLUR();
					break;
				case Define.EMBOSS:
					drawView.setEmboss();
					break;
				}
			}
		}).show();
	}

	public void showSaveDialog() {
		View dialog = View.inflate(getApplicationContext(), R.layout.save_dialog, null);
		final AlertDialog ad  = new AlertDialog.Builder(this).setView(dialog).create();
		final EditText folderName = (EditText)dialog.findViewById(R.id.folderName);
		dialog.findViewById(R.id.completeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty name shows a toast and leaves the dialog open, so nothing is written.
				if(folderName.getText().length() >0 ){
					// The file is written first and then the title is stored without ".png".
					// Gallary adds ".png" back to find the file. If the file can't be written,
					// nothing is stored and the dialog stays open.
					if(!saveMediaStore(drawView, folderName.getText().toString() + ".png")) return;
					mDrawDBAdapter.open();
					mDrawDBAdapter.insert(folderName.getText().toString());
					mDrawDBAdapter.close();
					ad.dismiss();
				} else {
					Toast.makeText(Draw.this, getString(R.string.dialog_save), 300).show();
				}
			}
		});
		ad.show();
	}
	
	/**
	 * Returns true only after the PNG is written and the MediaStore row is inserted. A file error
	 * is logged and returns false, with no row inserted. The title passed in already ends in
	 * ".png", for example "cat.png" becomes ".../draw/cat.png".
	 */
	public boolean saveMediaStore(View v, String title){
		Uri sStorageURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String STORAGE_NAME  = Environment.getExternalStorageDirectory().toString() + "/draw/";

		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.Images.ImageColumns.TITLE, title);
		contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
		contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, "");
		contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, new Date().getTime());
		contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
		contentValues.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
	 
		// RGB_565 keeps no alpha, so the view is drawn onto an opaque bitmap. The height is the
		// view's height less 200 pixels.
		Bitmap b = Bitmap.createBitmap(drawView.getMyWidth(), drawView.getMyHeight()-200, Bitmap.Config.RGB_565);

		if(STORAGE_NAME != null && title != null ){
			// The "_data" column gives MediaStore the absolute path of the file written below.
			contentValues.put("_data", STORAGE_NAME + title);
		}
		ContentResolver mContentResolver = getContentResolver();
	 
		try {
			Canvas c = new Canvas(b);
			v.draw(c);
			// The "draw" folder is created first, since the file can't be written without it.
			new File(STORAGE_NAME).mkdirs();
			FileOutputStream fos = new FileOutputStream(STORAGE_NAME+title);
			if (fos != null) {
				b.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
			}
			// The MediaStore row is inserted only once the file is written.
			mContentResolver.insert(sStorageURI, contentValues);
			Toast.makeText(Draw.this, getString(R.string.alram_save), 300).show();
			return true;
		} catch (FileNotFoundException e) {
			Log.d("FileNotFoundException:", e.getMessage());
		} catch (IOException e) {
			Log.d("IOException: ", e.getMessage());
		}
		return false;
	 
	}
		
	public void showNewPaper() {
		new AlertDialog.Builder(this)
		.setTitle(R.string.dialog_new)
		.setItems(R.array.dialog_newPaper, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 lets the user pick a background colour through the colour dialog. Item 1
				// clears to white.
				switch(which){
				case 0:
					showColorDialog(false);
					break;
				case 1:
					drawView.setNewPaper(Color.WHITE);
					break;
				}
			}
		}).show();
	}
}
