/*
 * Keeps the logged-in User for the process and builds an HTTP Basic Authorization value from its
 * session key.
 */
package com.fenvovan.luangov.application;

import android.app.Application;
import android.util.Base64;

import com.fenvovan.luangov.model.User;

import java.io.UnsupportedEncodingException;

public class CustomApplication extends Application {

	private User user;

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	public User getCurrentUser() {
		return user;
	}


	public void setUser(User user) {
		this.user = user;
	}
	
	/**
	 * Requires setUser with a non-null user first. The value is "Basic " plus the NO_WRAP Base64
	 * of "session_key:<key>". On an encoding error the method returns "".
	 */
	public String getAuth(){
		String auth_str = "";
		try {
			auth_str = "Basic " + Base64.encodeToString(("session_key:"+ user.getSession_key()).getBytes("utf-8"),Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
		}
		return auth_str;	
	}
}
