/*
 * Keeps config.properties in memory, loaded once from the classpath by a lazily created single
 * instance, and answers key lookups from it.
 */
package emsp.crm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * @see /emsp/crm/AuctionToCrmWebSerice.java 封装webService接口类 基本属性.
 */
public class WebserviceIpParameter {
	private static WebserviceIpParameter parameter = null;

	Properties prop = null;
	/**
	 * 初始化参数配置文件流.
	 */
	private WebserviceIpParameter() {
		InputStream inputStream = this.getClass().getClassLoader()
				.getResourceAsStream(WebserviceConstant.CONFIG);
		if (prop == null) {
			prop = new Properties();
		}
		try {
			// An IOException while reading is only printed, leaving whatever was loaded before it.
			prop.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 创建实例 
	 * @return WebserviceIpParameter
	 */
	public static WebserviceIpParameter getInstance(){
		if(parameter==null){
			parameter =new WebserviceIpParameter();
		}
		return parameter;
	}
	/**
	 * 通过key值获取value值 
	 * @param key key值
	 * @return value值
	 */
	public String getValue(String key){
		// Returns null for a key that is not in the file.
		return prop.getProperty(key);
	}
}
