/*
 * Checks that writeXML turns a semicolon-separated key=value string into one Field per key,
 * keeping empty values. readXmldom must return 1 for that output and -1 for text that is not XML
 * or that declares a DOCTYPE.
 */
package emsp.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XMLUtilTest {

	private final XMLUtil xmlUtil = new XMLUtil();

	@Test
	public void writesOneFieldPerKeyAndReadsItBack() {
		String xml = xmlUtil.writeXML("cdnr=019118183232023166;khmc=张三;zkmc=;");
		assertEquals(3, xml.split("<Field ").length - 1);
		assertTrue(xml, xml.contains("<Field name=\"khmc\" value=\"张三\"/>"));
		assertTrue(xml, xml.contains("<Field name=\"zkmc\" value=\"\"/>"));
		assertEquals(1, xmlUtil.readXmldom(xml));
	}

	@Test
	public void refusesTextThatIsNotXmlAndDoctype() {
		assertEquals(-1, xmlUtil.readXmldom("cdnr=1;"));
		assertEquals(-1, xmlUtil.readXmldom("<?xml version=\"1.0\"?><!DOCTYPE Response [<!ENTITY e \"x\">]>"
				+ "<Response><Record><Field name=\"a\" value=\"&e;\"/></Record></Response>"));
	}
}
