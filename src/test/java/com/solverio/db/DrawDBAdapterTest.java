/*
 * Robolectric tests of `DrawDBAdapter`, each on an adapter opened on the application context
 * before the test and closed after it. They check that inserted titles come back in insert order
 * with the ids `insert` returned, and that delete, update and deleteAll report false when they
 * find no row to change.
 */
package com.solverio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawDBAdapterTest {
	private DrawDBAdapter db;

	@Before
	public void open() {
		// `open()` returns the adapter, so it can be opened and assigned in one step.
		db = new DrawDBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void insertedTitlesComeBackWithTheirIds() {
		long cat = db.insert("cat");
		long dog = db.insert("dog");
		List<DBItem> items = db.getAllData();
		assertEquals(2, items.size());
		// Rows come back in insert order, so index 0 is the first title inserted.
		assertEquals(cat, items.get(0).get_id());
		assertEquals("cat", items.get(0).getTitle());
		assertEquals(dog, items.get(1).get_id());
		assertEquals(2, db.size());
	}

	@Test
	public void deleteOfAnAbsentIdIsFalseAndKeepsTheRows() {
		long cat = db.insert("cat");
		// One past the only id inserted names no row, so nothing is deleted.
		assertFalse(db.delete(cat + 1));
		assertEquals(1, db.size());
	}

	@Test
	public void deleteAllIsFalseOnAnEmptyTableAndEmptiesAFilledOne() {
		// On an empty table there is nothing to remove, so the result is false.
		assertFalse(db.deleteAll());
		db.insert("cat");
		db.insert("dog");
		assertTrue(db.deleteAll());
		assertEquals(0, db.size());
	}

	@Test
	public void updateTitleRenamesOnlyAnExistingRow() {
		long cat = db.insert("cat");
		assertTrue(db.updateTitle(cat, "lion"));
		assertFalse(db.updateTitle(cat + 1, "dog"));
		assertEquals("lion", db.getAllData().get(0).getTitle());
		assertEquals(1, db.size());
	}
}
