/*
 * Concrete RtException that only forwards an ErrorCode and an optional message and cause to its
 * superclass; it adds no state of its own.
 */
package com.talrolin.common.core.exception;

public class ApplicationException extends RtException {

	private static final long serialVersionUID = 1L;

	public ApplicationException(ErrorCode code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public ApplicationException(ErrorCode code, String message) {
		super(code, message);
	}

	public ApplicationException(ErrorCode code, Throwable cause) {
		super(code, cause);
	}

	public ApplicationException(ErrorCode code) {
		super(code);
	}
}
