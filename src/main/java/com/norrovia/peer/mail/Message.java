/*
 * Holds one mail's sender, recipients, subject line and body as plain bean properties, with no
 * checks; every field starts out null.
 */
package com.norrovia.peer.mail;

import java.util.Vector;

/**
 * A mail from one user to others, as MessageSerializer writes it.
 */
public class Message {

	/**
	 * A raw Vector, handed out and taken in as the same object, so changes made through the getter
	 * change this message.
	 */
	private Vector toUsers;
	private String fromUser;
	private String body;
	private String subjectLine;

	public Message() {
	}

	public Vector getToUsers() {
		return toUsers;
	}

	public void setToUsers(Vector toUsers) {
		this.toUsers = toUsers;
	}

	public String getFromUser() {
		return fromUser;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSubjectLine() {
		return subjectLine;
	}

	public void setSubjectLine(String subjectLine) {
		this.subjectLine = subjectLine;
	}
}
