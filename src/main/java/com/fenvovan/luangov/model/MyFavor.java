/*
 * Plain bean for one favourite with only getters and setters. MyFavorListAdapter displays subject
 * and mill, and the remaining fields are stored alongside them.
 */
package com.fenvovan.luangov.model;

/**
 * 收藏记录, stored by KJDB. The field names are the column names the where clauses use.
 */
public class MyFavor {
	private int id;
	private int type;
	private String subject;
	private String mill;
	/**
	 * Renaming any of these capitalised fields also renames its column. Where clauses written
	 * against ContentId, ContentType or SiteId must change with it.
	 */
	private String ContentId;
	private int ContentType;
	private String SiteId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMill() {
		return mill;
	}

	public void setMill(String mill) {
		this.mill = mill;
	}

	public String getContentId() {
		return ContentId;
	}

	public void setContentId(String contentId) {
		ContentId = contentId;
	}

	public int getContentType() {
		return ContentType;
	}

	public void setContentType(int contentType) {
		ContentType = contentType;
	}

	public String getSiteId() {
		return SiteId;
	}

	public void setSiteId(String siteId) {
		SiteId = siteId;
	}
}
