/*
 * Robolectric tests of the launcher; `start` is also how DrawTest and GallaryTest get the intent
 * each screen opens with.
 */
package com.solverio.freedraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/** Clicks a button of the launcher and returns the intent that it started. */
	static Intent start(int button) {
		Main main = Robolectric.setupActivity(Main.class);
		main.findViewById(button).performClick();
		// Returns the intent the shadow recorded; Robolectric starts no activity for it.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void eachButtonStartsItsScreen() {
		assertEquals(Draw.class.getName(), start(R.id.drawBtn).getComponent().getClassName());
		assertEquals(Gallary.class.getName(), start(R.id.gallaryBtn).getComponent().getClassName());
	}
}
