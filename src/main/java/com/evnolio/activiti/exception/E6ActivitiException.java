/*
 * Unchecked exception that keeps its message as given or first expands it with String.format over
 * the trailing arguments; one constructor also records an error code.
 */
package com.evnolio.activiti.exception;

/**
 * 
 * <b>功能：</b>流程系统业务异常<br>
 * 提供异常错误码处理
 *
 *         <b>用法：</b><br>
 * 		新建对象的方式
 * 		<pre>
 *         E6ActivitiException exception=new E6ActivitiException("11","模板不存在，模版ir[%s]","")
 *         </pre>
 * 
 */
public class E6ActivitiException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Left empty unless the four-argument constructor sets it.
	 */
	private String code = "";

	public E6ActivitiException(String message, Throwable cause) {
		super(message, cause);
	}

	public E6ActivitiException(String message, Throwable cause, Object... args) {
		super(String.format(message, args), cause);
	}

	/**
	 * A lone message binds to the one-argument constructor, so its percent signs are never parsed.
	 */
	public E6ActivitiException(String message, Object... args) {
		super(String.format(message, args));
	}

	public E6ActivitiException(String code, String message, Throwable cause, Object... args) {
		super(String.format(message, args), cause);
		this.code = code;
	}

	public E6ActivitiException(String message) {
		super(message);
	}

}
