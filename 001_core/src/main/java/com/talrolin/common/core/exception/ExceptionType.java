/*
 * Names two exception categories, APPLICATION and BUSINESS, with no extra data.
 */
package com.talrolin.common.core.exception;

public enum ExceptionType {
	APPLICATION,
	BUSINESS
}
