/*
 * Unchecked exception carrying a message that Spring turns into an HTTP 404 Not Found response
 * when it escapes a handler.
 */
package com.evnolio.core.web;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class Page404 extends RuntimeException{

	private static final long serialVersionUID = -7355161835599567521L;

	public Page404(String message) {
		super(message);
	}
}
