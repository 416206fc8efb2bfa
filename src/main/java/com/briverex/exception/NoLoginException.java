/*
 * Login-required error with fixed code "0010" and keywords of a login label plus the given text.
 */
package com.briverex.exception;

public class NoLoginException extends UnCheckedException {

	private static final long serialVersionUID = 1L;

	public NoLoginException(String msg) {
		super("0010", new String[]{"登陆",msg});
	}

}
