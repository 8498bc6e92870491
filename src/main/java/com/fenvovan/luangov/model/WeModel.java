package com.fenvovan.luangov.model;

/**
 * A WeChat or Weibo account item of the weibo list, read by fastjson.
 */
public class WeModel {
	private String title;
	private String thumb_name;
	private String link_url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb_name() {
		return thumb_name;
	}

	public void setThumb_name(String thumb_name) {
		this.thumb_name = thumb_name;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
}
