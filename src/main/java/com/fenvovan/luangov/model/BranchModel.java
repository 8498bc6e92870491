package com.fenvovan.luangov.model;

/**
 * A department or county. name and object_id are read directly by the spinner screens.
 */
public class BranchModel {
	public String object_id;
	public String name;
	private String image;
	private String url;

	public BranchModel(String object_id, String name, String image) {
		this.object_id = object_id;
		this.name = name;
		this.image = image;
	}

	public BranchModel(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getObject_id() {
		return object_id;
	}
}
