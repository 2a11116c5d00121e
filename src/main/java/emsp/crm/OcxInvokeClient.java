/*
 * Command-line client that builds an XFire service model from AuctionToCrmWebSerice, creates a
 * proxy for the service address and prints what getMessage returns.
 */
package emsp.crm;

import java.net.MalformedURLException;

import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

/**
 * @see emsp.crm.AuctionToCrmWebSerice 封装crm接口类,调用crm.
 */
public class OcxInvokeClient {
	/**
	 * 客户端调用crmwebservice接口.
	 */
	public static void main(String[] args) {

		// 模型
		Service serviceModel = new ObjectServiceFactory()
				.create(AuctionToCrmWebSerice.class);

		// Web Service服务地址
		XFire xfire = XFireFactory.newInstance().getXFire();
		XFireProxyFactory factory = new XFireProxyFactory(xfire);
		String serviceUrl = "http://127.0.0.1:8080/emsp_webservice/services/auctionToCrm";
		AuctionToCrmWebSerice client = null;
		try {
			client = (AuctionToCrmWebSerice) factory.create(serviceModel,
					serviceUrl);
		} catch (MalformedURLException e) {
			System.out.println("Client call webservice has exception: "
					+ e.toString());
		}
		
		// The call travels through the proxy to the service, so the printed text comes from the
		// server side, not from this process.
		System.out.println(client.getMessage());
	}

}
