/*
 * Bean holding a user name and a session key. Both stay null until set, and nothing here validates
 * them.
 */
package com.fenvovan.luangov.model;

/**
 * The logged-in user kept by CustomApplication.
 */
public class User {
	private String userName;
	private String session_key;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSession_key() {
		return session_key;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}
}
