/*
 * Carries a message, a cause or both to callers, passing each straight to Throwable.
 */
package com.braterel.util.zip;

/**
 * Extends Throwable, not Exception, so a catch of Exception does not catch it.
 */
public class ZipException extends Throwable
{
	static final long serialVersionUID = -3447516993124229948L;

	public ZipException(Throwable cause)
	{
		super(cause);
	}

	public ZipException(String message)
	{
		super(message);
	}

	public ZipException()
	{
		super();
	}

	public ZipException(String message, Throwable cause)
	{
		super(message, cause);
	}

}
