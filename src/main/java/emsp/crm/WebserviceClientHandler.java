/*
 * An XFire handler that a client adds to its proxy, as ServiceTest does, so that each outgoing
 * SOAP message carries a header element holding the username and password given at construction.
 * ServiceTest reads them back on the server under the same WebserviceConstant names.
 */
package emsp.crm;

import org.codehaus.xfire.MessageContext;
import org.codehaus.xfire.handler.AbstractHandler;
import org.jdom.Element;

/**
 * @see emsp.crm.WebServiceTest 客户端调用webservice时在SOAP消息头中加入登陆信息.
 */
public class WebserviceClientHandler extends AbstractHandler {

	private String username;

	private String password;

	/**
	 * @param username 用户名
	 * @param password 密码
	 */
	public WebserviceClientHandler(String username, String password) {
		this.username = username;
		this.password = password;
	}

	/**
	 * 在发出的消息头中加入AuthenticationToken, 含Username与Password.
	 * @param context 消息上下文
	 */
	public void invoke(MessageContext context) {
		Element token = new Element(WebserviceConstant.TOKEN);
		token.addContent(new Element(WebserviceConstant.USERNAME).setText(username));
		token.addContent(new Element(WebserviceConstant.PASSWORD).setText(password));
		// getOrCreateHeader creates the header when the message has none.
		context.getOutMessage().getOrCreateHeader().addContent(token);
	}
}
