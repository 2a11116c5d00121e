/*
 * Test client that calls getCustomer on the deployed service the way a real caller must. It
 * reaches the XFire Client behind the proxy and adds an outgoing WebserviceClientHandler built
 * from a username and password. It then sends the card number and an empty password encrypted with
 * Des and Des.KEY, and decrypts the reply to print the XML.
 */
package emsp.crm;

import cn.obvorio.security.Des;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;

import org.codehaus.xfire.client.Client;
import org.codehaus.xfire.client.XFireProxy;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

/**
 * 
 * @see emsp/crm/AuctionToCrmWebSerice.java 封装crm接口类测试类 .
 */
public class WebServiceTest {

	 public static void main(String[] args) {  
		 
	        Service serviceModel = new ObjectServiceFactory().create(AuctionToCrmWebSerice.class);  
	        // Web Service服务地址
	        String serviceUrl = "http://127.0.0.1:8080/emsp_webservice/services/auctionToCrm";
	        try { 
	            AuctionToCrmWebSerice service = (AuctionToCrmWebSerice) new XFireProxyFactory().create(serviceModel, serviceUrl);  
	            // The proxy's invocation handler is an XFireProxy, which exposes the underlying
	            // Client so that handlers can be added to each request it sends.
	            XFireProxy proxy = (XFireProxy) Proxy  
	                    .getInvocationHandler(service);  
	            Client client = proxy.getClient();  
	            //增加登陆信息
	            client.addOutHandler(new WebserviceClientHandler("admin", "PASSWORD_PLACEHOLDER"));  
	            String params1,params2;  
	            try {
					// 卡号加密后的密文
					params1 = Des.encrypt("019017254047082242", Des.KEY);
					params2 = Des.encrypt("", Des.KEY);
					// 调用服务，返回密文
					String encryptedResponse = service.getCustomer(params1,params2);
					System.out.println("解密前："+encryptedResponse);
				    String responseString= Des.decrypt(encryptedResponse, Des.KEY);
		            System.out.println("解密后："+responseString); 
				} catch (Throwable e) {
					e.printStackTrace();
				}  
	        } catch (MalformedURLException e) {  
	            e.printStackTrace();  
	        }  
	    }  

}
