package com.solverio.db;

/**
 * One saved drawing: its row id and its title, which is also the PNG's file name stem.
 */
public class DBItem {
	/**
	 * This row id is the one that delete and updateTitle take.
	 */
	private long _id;
	private String title;

	public DBItem(long _id, String title) {
		this._id = _id;
		this.title = title;
	}

	public long get_id() {
		return _id;
	}

	public String getTitle() {
		return title;
	}
}
