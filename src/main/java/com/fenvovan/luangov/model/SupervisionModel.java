/*
 * Mutable bean that the letter form fills field by field before it is serialised. With only the
 * default constructor, unset strings stay null and share_on stays false.
 */
package com.fenvovan.luangov.model;

/**
 * 写信 body posted to PostSupervision; fastjson writes one key per getter.
 */
public class SupervisionModel {
	/**
	 * Key names follow the getter names, underscores included: getMember_id yields member_id.
	 * Renaming a getter therefore changes what the server receives.
	 */
	private String member_id;
	private String branch_id;
	private String subject;
	private String message;
	private String question_id;
	private String creator_id;
	private String name;
	/**
	 * The only boolean, read through isShare_on. fastjson writes it as true or false, whereas null
	 * strings are left out of the JSON by default.
	 */
	private boolean share_on;
	private String contact;
	private String telephone;
	private String email;
	private String address;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getBranch_id() {
		return branch_id;
	}

	public void setBranch_id(String branch_id) {
		this.branch_id = branch_id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isShare_on() {
		return share_on;
	}

	public void setShare_on(boolean share_on) {
		this.share_on = share_on;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
