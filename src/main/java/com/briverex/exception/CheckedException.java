/*
 * Checked exception base type adding no state beyond Exception.
 */
package com.briverex.exception;

public class CheckedException extends Exception {

	private static final long serialVersionUID = 1L;
}
