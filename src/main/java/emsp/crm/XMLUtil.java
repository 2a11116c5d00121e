/*
 * Converts the semicolon-separated key=value replies into a small XML document and reads such a
 * document back. writeXML produces one Response root holding one Record with a Field element per
 * key, its name and value stored as attributes. readXmldom walks the Record and Field elements and
 * prints each pair.
 */
package emsp.crm;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * @see /emsp/crm/AuctionToCrmWebSerice.java 封装webService接口类
 *  XML 封装类.
 */
public class XMLUtil {
	/**
	 * 构造xml内容
	 * @param cashCard 内容
	 * @return xml 
	 */
	public String writeXML(String cashCard) {
		Map m1 = new HashMap();
		String cashArray[] = cashCard.split(";");
		for (int i = 0; i < cashArray.length; i++) {
			// Keys are split as in the callers: text before the first '=' and, as value, text up
			// to the next '=' or ""; a repeated key keeps its last value.
			m1.put(cashArray[i].split("=")[0], cashArray[i].split("=").length == 1 ? ""
					: cashArray[i].split("=")[1]);	
		}

		List list = new ArrayList();
		list.add(m1); 
		String res = "";
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("Response"); // 创建根节点
		Element rec_el = root.addElement("Record");// 创建子节点
		if (list != null && list.size() > 0) {	// 遍历数据（值）
			for (int i = 0; i < list.size(); i++) {
				HashMap<String, String> map = (HashMap<String, String>) list.get(i);
				// HashMap order decides the Field order, so it need not match the input order.
				Set set = map.keySet();
				Iterator iterator = set.iterator();
				while (iterator.hasNext()) {
					String str = (String) iterator.next();
					Element field_el = rec_el.addElement("Field");
					// Example: "cdnr=T;zkmc=;" yields a Field with name cdnr and value T and one
					// with name zkmc and value "", in either order.
					field_el.addAttribute("name", str); // 往子节点field增加一个属性name
					field_el.addAttribute("value", map.get(str)); // 往子节点field增加一个属性value
				}
			}
		} else {
			rec_el.addElement("Field");
		}
		try { // 生成中文XML
			// Two-space indentation on new lines; the declaration names UTF-8, but the result is a
			// Java String, so the bytes depend on how the caller encodes it.
			OutputFormat format = new OutputFormat("  ", true);
			format.setEncoding("UTF-8"); // 指定XML编码
			StringWriter out = new StringWriter();
			XMLWriter xmlWriter = new XMLWriter(out, format);
			xmlWriter.write(document); // 写入document
			xmlWriter.flush();
			res = out.toString();
			System.out.println(res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// "" when writing fails.
		return res;
	}
	/**
	 * xml解析
	 * @param xml xml内容 
	 * @return 1：成功  -1：失败
	 */
	public int readXmldom(String xml){
		SAXReader sax=new SAXReader();
		try {
			// 禁止DOCTYPE声明，防止外部实体注入
			sax.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// getBytes and InputStreamReader both use the platform default charset, so encoding
			// and decoding match within one process.
			Document doc = sax.read(new InputStreamReader(new ByteArrayInputStream(xml.getBytes())));
			Element el = doc.getRootElement();
			List<Element> list = el.elements("Record");
			for (Element element : list) {
					List<Element> listf = element.elements("Field");
				for (Element element1 : listf) {
						String name = element1.attribute("name").getValue();
						String value = element1.attribute("value").getValue();
						System.out.println("name:"+name+"---value:"+value);
				}
			}
            return 1;
		} catch (DocumentException e) {
		
			e.printStackTrace();
			// -1 for XML that cannot be read, and also when the parser refuses the DOCTYPE
			// feature, which raises SAXException.
			return -1;
		} catch (SAXException e) {
			e.printStackTrace();
			return -1;
		}
		
	}

	/**
	 * Round trip of a sample reply: prints the XML, each parsed pair and then 1.
	 */
	public static void main(String[] args) throws Exception {

        String cashCard="cdnr=019118183232023166;hyid=190001103;khmc=张三;zkmc=;gsmc=;";
        XMLUtil utilXml=new XMLUtil();
         String res = utilXml.writeXML(cashCard);
    	 System.out.println(utilXml.readXmldom(res));
	
	}

}
