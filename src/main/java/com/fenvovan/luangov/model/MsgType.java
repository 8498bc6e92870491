/*
 * Pairs a message type's display name with its id, fixed at construction. Nothing here checks
 * either value for null.
 */
package com.fenvovan.luangov.model;

public class MsgType {
	private String typeName;
	private String typeId;

	public MsgType(String typeName, String typeId) {
		this.typeName = typeName;
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getTypeId() {
		return typeId;
	}
}
