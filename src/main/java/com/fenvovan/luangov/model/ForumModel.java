/*
 * Pairs a forum type's display name with its group id; both are set once in the constructor and
 * have no setters.
 */
package com.fenvovan.luangov.model;

public class ForumModel {
	private String typeName;
	private String groupId;

	public ForumModel(String typeName, String groupId) {
		this.typeName = typeName;
		this.groupId = groupId;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getGroupId() {
		return groupId;
	}
}
