/*
 * Holds one category's id, name and image as strings. Each starts empty, so a field absent from
 * the JSON reads as an empty string.
 */
package com.brirenia.workoutmusic.models;

/**
 * One category of the backend's category index. Gson fills the fields from the JSON names.
 */
public class ItemCategory {
	private String cid = "";
	private String category_name = "";
	private String category_image = "";

	public String getCid() {
		return cid;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getCategory_image() {
		return category_image;
	}
}
