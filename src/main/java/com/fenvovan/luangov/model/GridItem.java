package com.fenvovan.luangov.model;

/**
 * A grid tile: label, drawable and typeId (a content id, or a URL in the second service grid).
 */
public class GridItem {
	private String name;
	private int imageId;
	private String typeId;

	public GridItem(String name, int imageId, String typeId) {
		this.name = name;
		this.imageId = imageId;
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public int getImageId() {
		return imageId;
	}

	public String getTypeId() {
		return typeId;
	}
}
