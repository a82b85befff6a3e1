/*
 * Unchecked exception that carries a code for FormController's handler. Code "-1" means the
 * message is shown as is, and any other code names a property key.
 */
package com.evnolio.form;

public class FormException extends RuntimeException{
	
	private static final long serialVersionUID = 9192817052084706170L;
	
	private String code;

	/**
	 * Sets no code, so getCode returns null for exceptions built this way.
	 */
	public FormException(String message, Throwable cause) {
		super(message, cause);
	}

	public FormException(String code) {
		super();
		this.code = code;
	}

	public FormException(String code, String message) {
		super(message);
		this.code = code;
	}

	public FormException(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	
}
