/*
 * Serializable holder for one album folder: its bucket id and path, a cover image path, a display
 * name and the PhotoItems it contains, all filled in through setters.
 */
package com.raltevex.school.student.common.album.bean;

import java.io.Serializable;
import java.util.List;

public class PhotoFolder implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private int bucketId;
	private String bucketPath;
	private String coverPath;
	private String name;
	/**
	 * The folder adapter shows the size of this list as the image count, so it must not be null by
	 * the time the folder is bound.
	 */
	private List<PhotoItem> images;

	public int getBucketId() {
		return bucketId;
	}

	public void setBucketId(int bucketId) {
		this.bucketId = bucketId;
	}

	public void setBucketPath(String bucketPath) {
		this.bucketPath = bucketPath;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String path) {
		this.coverPath = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PhotoItem> getImages() {
		return images;
	}

	public void setImages(List<PhotoItem> images) {
		this.images = images;
	}
}
