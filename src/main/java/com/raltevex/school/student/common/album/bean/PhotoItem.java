/*
 * Serializable record for one picture in the picker, holding its uri, numeric id, thumbnail and
 * file path, a selection flag and the time it was added.
 */
package com.raltevex.school.student.common.album.bean;

import java.io.Serializable;

public class PhotoItem implements Serializable{
	private static final long serialVersionUID = 1L;

	private String uri; // 图片Uri
	/**
	 * The grid adapter passes this id with the thumbnail to PathCache to find the image to load.
	 */
	private int id;
	private String thumbnail; // 缩略图
	private String path;
	/**
	 * Starts false; the grid adapter reads it to pick the selected or normal icon for the cell.
	 */
	private boolean selected = false;
	private long dateAdded;
	
	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setDateAdded(long dateAdded) {
		this.dateAdded = dateAdded;
	}
}
