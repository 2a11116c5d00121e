/*
 * Stand-in for JACOB's Dispatch: JACOB and the CRM vendor's ActiveX control need Windows COM,
 * which these machines lack. A call is passed by name to the Java object behind the dispatch,
 * its arguments converted to the types that object's method declares.
 */
package com.jacob.com;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Dispatch {

	private final Object target;

	public Dispatch(Object target) {
		this.target = target;
	}

	public static Variant call(Dispatch dispatch, String name) {
		return callN(dispatch, name, new Object[0]);
	}

	public static Variant callN(Dispatch dispatch, String name, Object[] args) {
		for (Method method : dispatch.target.getClass().getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (!method.getName().equals(name) || types.length != args.length) {
				continue;
			}
			Object[] converted = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				converted[i] = convert(args[i], types[i]);
			}
			try {
				return new Variant(method.invoke(dispatch.target, converted), false);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (InvocationTargetException e) {
				// A failure inside the control comes out as IllegalStateException, where JACOB
				// throws ComFailException.
				throw new IllegalStateException(e.getCause());
			}
		}
		// JACOB throws ComFailException for a name it cannot map.
		throw new IllegalArgumentException("Unknown name: " + name);
	}

	/**
	 * An output argument keeps its Variant; any other takes the Variant's value, and a String
	 * becomes an int where the control wants a number.
	 */
	private static Object convert(Object arg, Class<?> type) {
		if (type == Variant.class) {
			return arg;
		}
		Variant variant = arg instanceof Variant ? (Variant) arg : new Variant(arg, false);
		return type == int.class ? (Object) variant.getInt() : variant.toString();
	}
}
