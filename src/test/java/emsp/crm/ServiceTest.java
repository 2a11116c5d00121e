/*
 * Starts Jetty on a free port with the webapp in src/main/webapp and calls getCustomer through an
 * XFire client proxy that has WebserviceClientHandler attached. It then checks both the decrypted
 * reply and the SOAP header the service received. The server is stopped in finally, so a failed
 * assertion does not leave it running.
 */
package emsp.crm;

import static emsp.crm.CrmDatabase.TRACK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.obvorio.security.Des;

import java.lang.reflect.Proxy;

import org.codehaus.xfire.MessageContext;
import org.codehaus.xfire.client.XFireProxy;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.handler.AbstractHandler;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.codehaus.xfire.transport.http.XFireServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.jdom.Element;
import org.junit.Test;

/**
 * The webapp's own web.xml and services.xml in Jetty, called as WebServiceTest calls it.
 */
public class ServiceTest {

	/**
	 * Set by the server-side handler while it handles the request and read by the test after the
	 * call returns.
	 */
	private Element header;

	@Test
	public void getCustomerThroughTheService() throws Throwable {
		CrmDatabase.putCard("1900001011", TRACK, "张三", "190001103");
		// Port 0 takes any free port; the bound port is read from the connector after start.
		Server server = new Server(0);
		WebAppContext context = new WebAppContext("src/main/webapp", "/emsp_webservice");
		// Parent-first loading makes the webapp take its classes from the test classpath before
		// its own.
		context.setParentLoaderPriority(true);
		server.setHandler(context);
		server.start();
		try {
			// Records the SOAP header of each request as the service receives it.
			ServletHolder.Wrapper servlet = (ServletHolder.Wrapper) context.getServletHandler().getServlet("XFireServlet").getServlet();
			((XFireServlet) servlet.getWrapped()).getXFire()
					.getServiceRegistry().getService("auctionToCrm").addInHandler(new AbstractHandler() {
						// Runs for each call that reaches the auctionToCrm service and keeps the
						// header of that request.
						public void invoke(MessageContext messageContext) {
							header = messageContext.getInMessage().getHeader();
						}
					});
			String serviceUrl = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
					+ "/emsp_webservice/services/auctionToCrm";
			// The proxy is built from the interface alone, and the login handler is then added to
			// its XFire client, so every call through this proxy carries the token.
			AuctionToCrmWebSerice service = (AuctionToCrmWebSerice) new XFireProxyFactory().create(
					new ObjectServiceFactory().create(AuctionToCrmWebSerice.class),
					serviceUrl);
			((XFireProxy) Proxy.getInvocationHandler(service)).getClient()
					.addOutHandler(new WebserviceClientHandler("admin", "PASSWORD_PLACEHOLDER"));

			String xml = Des.decrypt(service.getCustomer(Des.encrypt(TRACK, Des.KEY), Des.encrypt("", Des.KEY)), Des.KEY);
			assertTrue(xml, xml.contains("<Field name=\"iMemberID\" value=\"190001103\"/>"));
			assertTrue(xml, xml.contains("<Field name=\"sKHMC\" value=\"张三\"/>"));
			assertNotNull("no SOAP header", header);
			Element token = header.getChild(WebserviceConstant.TOKEN);
			assertNotNull("no login token", token);
			assertEquals("admin", token.getChildText(WebserviceConstant.USERNAME));
			assertEquals("PASSWORD_PLACEHOLDER", token.getChildText(WebserviceConstant.PASSWORD));

			// getMessage is a separate SOAP call, and the test expects it to return the reason
			// from the failed call before it.
			assertEquals("", service.getCustomer(Des.encrypt(TRACK, Des.KEY), Des.encrypt("654321", Des.KEY)));
			assertEquals("会员卡密码错误", service.getMessage());
		} finally {
			server.stop();
		}
	}
}
