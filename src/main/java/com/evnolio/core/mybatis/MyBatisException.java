/*
 * Unchecked exception for data access errors that carries only a message.
 */
package com.evnolio.core.mybatis;

/**
 * 数据操作异常
 */
public class MyBatisException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MyBatisException(String message) {
		super(message);
	}
}
