/*
 * Checks that the singleton WebserviceIpParameter reads the shipped configuration, giving admin
 * for NAMEKEY and null for an absent key.
 */
package emsp.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WebserviceIpParameterTest {

	@Test
	public void readsShippedConfig() {
		WebserviceIpParameter parameter = WebserviceIpParameter.getInstance();
		assertEquals("admin", parameter.getValue(WebserviceConstant.NAMEKEY));
		assertNull(parameter.getValue("webservice.absent"));
	}
}
