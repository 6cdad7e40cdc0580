/*
 * Small screen with a seek bar for stroke size. It shows the current value and, when its button is
 * pressed, returns that value to Draw as the "SEEK" extra with RESULT_OK and then finishes.
 */
package com.solverio.freedraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class Thumb extends Activity implements SeekBar.OnSeekBarChangeListener{
	private SeekBar mSizeBar;
	private TextView mSizeTv;
	private Button mSizeBtn;
	
	/**
	 * Starts at 25, matching Draw's fallback, so pressing the button without moving the bar
	 * returns 25.
	 */
	int progress = 25;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumb);
		
		mSizeBar = (SeekBar)findViewById(R.id.sizebar);
		mSizeTv = (TextView)findViewById(R.id.sizeTv);
		mSizeBtn = (Button)findViewById(R.id.sizeBtn);
		mSizeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Only the extra matters to Draw, which reads "SEEK" from this intent in
				// onActivityResult. The action is not used there.
				Intent i = new Intent(Intent.ACTION_PICK);
				i.putExtra("SEEK", progress);
				setResult(RESULT_OK, i);
				finish();
			}
		});
		
		mSizeBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		mSizeTv.setText(getString(R.string.thumb_size)+progress);
		// Each change is kept, including ones not made by the user, so the button always sends the
		// bar's latest value.
		this.progress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
