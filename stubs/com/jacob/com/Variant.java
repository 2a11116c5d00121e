/*
 * Stand-in for JACOB's Variant: JACOB and the CRM vendor's ActiveX control need Windows COM,
 * which these machines lack. A by-reference Variant is handed to the control as it is, so that
 * the control can write its output into it.
 */
package com.jacob.com;

public class Variant {

	private Object value;

	/**
	 * byRef is ignored here, unlike in JACOB, where it makes a by-reference Variant.
	 */
	public Variant(Object value, boolean byRef) {
		this.value = value;
	}

	/**
	 * Called by the control to write an output argument.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	public int getInt() {
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
	}

	public String toString() {
		return String.valueOf(value);
	}
}
