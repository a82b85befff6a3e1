package com.evnolio.core.web;

public class Page404 extends RuntimeException{

	private static final long serialVersionUID = -7355161835599567521L;

	public Page404(String message) {
		super(message);
	}
}
