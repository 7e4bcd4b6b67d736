/*
 * A plain mutable holder for one radio entry: string fields for id, name, image, URL, category and
 * duration, an int id and an is_radio flag, each read and written through its own getter and
 * setter. The three constructors fill different subsets of the string fields, and anything a
 * constructor skips keeps its field initializer.
 */
package com.brirenia.workoutmusic.models;

public class ItemRadio {

	/**
	 * No constructor sets this, so it stays 0 until setId is called.
	 */
	private int id;
	
	/**
	 * Fields a constructor leaves out keep these initial values instead of null.
	 */
	private String radio_id = "";
	private String radio_name = "";
	private String radio_image = "";
	private String radio_url = "";
	private String category_name = "";
	private String duration = "";

	private boolean is_radio = false;
	
	public ItemRadio() {
	}

	/**
	 * is_radio is a boxed Boolean unboxed on assignment, so passing null throws
	 * NullPointerException.
	 */
	public ItemRadio(String radio_id, String radio_name, String radio_image,
			String radio_url, String category_name, Boolean is_radio) {
		this.radio_id = radio_id;
		this.radio_name = radio_name;
		this.radio_image = radio_image;
		this.radio_url = radio_url;
		this.category_name = category_name;
		this.is_radio = is_radio;
	}

	/**
	 * Leaves is_radio false and duration at its initial value.
	 */
	public ItemRadio(String radio_id, String radio_name, String radio_image,
			String radio_url, String category_name) {
		this.radio_id = radio_id;
		this.radio_name = radio_name;
		this.radio_image = radio_image;
		this.radio_url = radio_url;
		this.category_name = category_name;
	}

	public ItemRadio(String radio_id) {
		this.radio_id = radio_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRadio_id() {
		return radio_id;
	}

	public void setRadio_id(String radio_id) {
		this.radio_id = radio_id;
	}

	public String getRadio_name() {
		return radio_name;
	}

	public void setRadio_name(String radio_name) {
		this.radio_name = radio_name;
	}

	public String getRadio_image() {
		return radio_image;
	}

	public void setRadio_image(String radio_image) {
		this.radio_image = radio_image;
	}

	public String getRadio_url() {
		return radio_url;
	}

	public void setRadio_url(String radio_url) {
		this.radio_url = radio_url;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getDuration() {
		return duration;
	}

	/**
	 * Returns the value just stored, so a caller can set and read it in one expression.
	 */
	public String setDuration(String duration) {
		this.duration = duration;
		return this.duration;
	}

	public boolean isIs_radio() {
		return is_radio;
	}

	public void setIs_radio(boolean is_radio) {
		this.is_radio = is_radio;
	}


}
