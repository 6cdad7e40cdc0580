/*
 * The launcher starts Draw or Gallary, depending on which of its two buttons is clicked.
 */
package com.solverio.freedraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: one button to draw, one to open the gallery.
 */
public class Main extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		findViewById(R.id.drawBtn).setOnClickListener(this);
		findViewById(R.id.gallaryBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click whose id matches neither case does nothing.
		switch(v.getId()){
		case R.id.drawBtn:
			startActivity(new Intent(this, Draw.class));
			break;
		case R.id.gallaryBtn:
			startActivity(new Intent(this, Gallary.class));
			break;
		}
	}
}
