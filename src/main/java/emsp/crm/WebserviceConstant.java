/*
 * Shared names for the SOAP authentication header and its credential fields, and for the
 * properties file with its username and password keys.
 */
package emsp.crm;

/**
 * @see /emsp/crm/AuctionToCrmWebSerice.java 封装webService接口类 基本属性.
 */
public class WebserviceConstant {
	// 常量 Token
	public static final String TOKEN = "AuthenticationToken";
	// 用户名Key
	public static final String USERNAME = "Username";
	// 密码Key
	public static final String PASSWORD = "Password";
	// SOAP消息头
	public static final String HEADER = "header";
	/**
	 * Loaded from the classpath by WebserviceIpParameter.
	 */
	public static final String CONFIG = "config.properties";
	public  static final String NAMEKEY="webservice.username";
	public  static final String PAWDKEY="webservice.password";
}
