/*
 * Abstract unchecked exception that attaches an ErrorCode to each instance; its four constructors
 * match the message and cause variants of RuntimeException. The code may be null, since no
 * constructor checks it.
 */
package com.talrolin.common.core.exception;

public abstract class RtException extends RuntimeException {

	private static final long serialVersionUID = 1328925696442732317L;

	private ErrorCode code;
	
	protected RtException(ErrorCode code) {
		this.code = code;
	}
	
	protected RtException(ErrorCode code, String message) {
		super(message);
		this.code = code;
	}
	
	protected RtException(ErrorCode code, Throwable cause) {
		super(cause);
		this.code = code;
	}
	
	protected RtException(ErrorCode code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}
	
	public ErrorCode getCode() {
		return code;
	}
}
