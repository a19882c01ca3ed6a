/*
 * Carries a checked InterruptedException as an unchecked cause and keeps it typed for
 * getInterruptedException.
 */
package com.talrolin.common.core.exception;

public class InterruptedRTException extends RuntimeException {

	private static final long serialVersionUID = 5871472997814795127L;
	
	private final InterruptedException e;
	
	public InterruptedRTException(InterruptedException e) {
		super(e);
		this.e = e;
	}
	
	public InterruptedException getInterruptedException() {
		return e;
	}
}
