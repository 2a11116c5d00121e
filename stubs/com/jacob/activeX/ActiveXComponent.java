/*
 * Stand-in for JACOB's ActiveXComponent: JACOB and the CRM vendor's ActiveX control need Windows
 * COM, which these machines lack. Only the CRM control's CLSID can be created; any other id fails
 * as COM would.
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;

import crm.CrmControl;

public class ActiveXComponent {

	private final Dispatch object;

	public ActiveXComponent(String programId) {
		if (!programId.equalsIgnoreCase("CLSID:" + CrmControl.CLSID)) {
			// JACOB throws ComFailException here, not IllegalArgumentException.
			throw new IllegalArgumentException("Class not registered: " + programId);
		}
		object = new Dispatch(new CrmControl());
	}

	public Dispatch getObject() {
		return object;
	}
}
