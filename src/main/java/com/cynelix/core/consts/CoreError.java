/*
 * Carries an error's domain, numeric code and message in public mutable fields that the
 * constructor sets.
 */
package com.cynelix.core.consts;

public class CoreError {

	public enum Domain {
		Db,
		Auth,
		User,
		Im,
		Channel,
		Media,
	}

	public Domain domain;
	public String message;
	public int code;

	public CoreError(Domain domain, int code, String message) {
		this.domain = domain;
		this.message = message;
		this.code = code;
	}
}
