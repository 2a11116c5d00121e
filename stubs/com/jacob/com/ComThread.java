/*
 * Stand-in for JACOB's ComThread: JACOB and the CRM vendor's ActiveX control need Windows COM,
 * which these machines lack. There is no COM apartment here, so both calls do nothing.
 */
package com.jacob.com;

public class ComThread {

	public static void InitSTA() {
	}

	public static void Release() {
	}
}
