/*
 * Serves the CRM operations behind the web-service interface. The card, payment and cancel calls
 * decrypt the card number, password or transaction id they receive with Des and Des.KEY, and most
 * encrypt their reply the same way; the int cancel overload answers in plain text. Card lookup,
 * payment and cancellation go through a TestOCX COM wrapper that is opened on a newly initialised
 * single-threaded apartment and shut in a finally block. getCDNR and getKHMC read the view V_JKZJB
 * instead. Semicolon-separated key=value replies are turned into XML by XMLUtil before encryption.
 * The message field keeps the last status for getMessage and is shared by all calls on one
 * instance.
 */
package emsp.crm;

import cn.obvorio.security.Des;
import cn.obvorio.util.RecordSet;
import cn.obvorio.util.Util;

import com.jacob.com.ComThread;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @see crm接口封装-webservice封装.
 */
public class AuctionToCrmWebSericeImpl implements AuctionToCrmWebSerice {
	
	/**
	 * Status text of the last operation: the OCX message when an OCX call fails, or the success or
	 * error text set by getCDNR; nothing clears it between calls.
	 */
	private String message;
	
   /**
    * @return 返回错误信息
    */
	public String getMessage() {
		return message;
	}
    /**
     * @param message 错误信息
     */
	public void setMessage(String message) {
		this.message = message;
	}
    /**
     * 
     * @param transID 流水号
     * @param amount 金额
     * @return 取消是否成功的信息
     */
	public String CancelCRMTrans(String transID, int amount) {

		// Stays -1 unless the OCX call returns, so an exception before that makes the finally
		// block treat the call as failed and copy the OCX message.
		int cancelResult = -1;
		String  returnStr = "";
		TestOCX ocx = null;
		try {
			ComThread.InitSTA();
			ocx = new TestOCX();
			// The id arrives encrypted and is parsed as an int after decryption, so a non-numeric
			// plaintext throws NumberFormatException and the method returns "".
			cancelResult = ocx.CancelCashCardTrans(Integer.parseInt(Des
					.decrypt(transID,Des.KEY)), amount);
			   // The reply is the encryption of "1" or "-1", not the bare number.
			   returnStr = Des.encrypt(cancelResult+"",Des.KEY);
		} catch (Exception e) {
			e.printStackTrace();
			return returnStr;
		} finally {
			if (ocx != null) {

				if (cancelResult != 1) {
					this.setMessage(ocx.getMessage());
				}
				ocx.Uninit();
			}
			ComThread.Release();
		}
		return   returnStr;

	}
	/**
     * 
     * @param transID 流水号
     * @param amount 金额
     * @return 取消是否成功的信息
     */
	public String CancelCRMTrans(int transID, int amount) {
		
		// Answered in plain text as "1" or "-1"; an exception before the OCX call returns leaves
		// -1.
		int cancelResult = -1;
		TestOCX ocx = null;
		try {
			ComThread.InitSTA();
			ocx = new TestOCX();
			cancelResult = ocx.CancelCashCardTrans(transID, amount);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ocx != null) {
				if (cancelResult != 1) {
					this.setMessage(ocx.getMessage());
				}
				ocx.Uninit();
			}
			ComThread.Release();
		}
		return  cancelResult+"";
		
	}

    /**
     * @param sMemberCode 会员卡号
     * @return 返回结果
     */
	public String  getCDNR(String sMemberCode){
		String cdnr = "";
		String hyid = "";
		String khmc = "";
		String zkmc = "";
		String gsmc = "";
		String  returnStr = "";
		RecordSet rs = new RecordSet("oracle");
		try {
			String decryptString = Des.decrypt(sMemberCode,Des.KEY);
			// The decrypted card number is matched against hykh; escapeSql doubles any single
			// quote so the value stays inside the SQL literal.
			String sql = "select zkmc,ckrmc,hyid,hykh,cdnr,gsmc from V_JKZJB where hykh='"+escapeSql(decryptString)+"'";
			rs.executeSql(sql);
			System.out.println(sql);
			// Only the first matching row is read; with no row returnStr stays "".
			if (rs.next()) {
				cdnr = rs.getString("cdnr");
				khmc = rs.getString("ckrmc");
				hyid = rs.getString("hyid");
				zkmc = Util.null2String(rs.getString("zkmc"));
				gsmc = Util.null2String(rs.getString("gsmc"));
				// Example: cdnr=T, hyid=7, ckrmc=N, zkmc=Z and gsmc=G give
				// "cdnr=T;hyid=7;khmc=N;zkmc=Z;gsmc=G;".
				returnStr =  "cdnr="+cdnr+";hyid="+hyid+";khmc="+khmc+";zkmc="+zkmc+";gsmc="+gsmc+";";
			}
			if(returnStr.equals("")){
				setMessage("找不到对应的会员卡信息！");
				// An unknown card still gets an encrypted reply, the encryption of the empty
				// string, rather than a bare "".
				return   Des.encrypt("",Des.KEY );
			}
			//写xml
			XMLUtil xmlUtil=new XMLUtil();
			returnStr = xmlUtil.writeXML(returnStr);
			//加密
			returnStr = Des.encrypt(returnStr,Des.KEY);
			this.setMessage("获取会员卡磁道信息成功！");

		} catch (Exception e) {
			e.printStackTrace();
			// The message then holds the exception text, and whatever returnStr held at that
			// moment is returned, "" if decryption failed.
			this.setMessage(e.toString());
		} 
		return returnStr;
	}
	/**
	 * 消费
	 * @param memberCode 卡号
	 * @param amount 消费金额
	 * @param childID 子卡
	 * @param commission 佣金
	 * @param payPassword 消费密码
	 * @param isNotCheckPassword 是否启用密码
	 * @param billid 账单id
	 * @param business_Type 业务类型
	 * @param isSendMessage 推送标识
	 * @param cashier 消费使用的收银人
	 * @return  消费对应的流水号
	 */
	public String  PayCashCard(String memberCode, int amount,
			int childID, int commission, String payPassword, int isNotCheckPassword,
			int billid, int business_Type, int isSendMessage,String cashier) {
		
		int memberID = 0;
		String transID = "";
		TestOCX ocx = null;
		try {	
			ComThread.InitSTA();
			ocx = new TestOCX();
			String _payPassword=Des.decrypt(payPassword, Des.KEY);
			// The payment needs the numeric member id, so the card is first looked up with the
			// decrypted card number and password.
			String cashCard = ocx.getCustomer(Des.decrypt(memberCode, Des.KEY), _payPassword);
			
			Map<String, String> custMap = new HashMap<String, String>();
			String cashArray[] = cashCard.split(";");
			for (int i = 0; i < cashArray.length; i++) {
				// Each segment is split at '=': the key is the text before the first '=', the
				// value the text up to the next '=' or "" when there is none;
				// "iMemberID=42;sKHMC=" gives iMemberID→"42" and sKHMC→"".
				custMap.put(cashArray[i].split("=")[0], cashArray[i].split("=").length==1?"":cashArray[i].split("=")[1]);
			}
			
			// If the lookup failed, getCustomer returned "", the map has no iMemberID,
			// parseInt(null) throws, transID stays "" and the finally block reports the OCX lookup
			// message.
			memberID  = Integer.parseInt(custMap.get("iMemberID"));
			transID = ocx.PayCashCard(memberID, amount, childID, commission, _payPassword, isNotCheckPassword,
					billid, business_Type, isSendMessage, cashier);
			transID = Des.encrypt(transID, Des.KEY);
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (ocx != null) {
				// Only an empty transID counts as failure, and only then is the OCX message
				// copied.
				if(transID.equals("")){
					this.setMessage(ocx.getMessage());
				}
				ocx.Uninit();
			}
			ComThread.Release();
		}
		return transID;
	}
	/**
	 * 获取会员卡信息
	 * @param memberCode  卡号
	 * @param password 密码
	 * @return 会员卡信息
	 */
	public  String getCustomer(String memberCode,String password){
		TestOCX ocx = null;
		String cashCard = "";
		String KHMC = "";
		// Unlike the other OCX methods, the apartment is initialised before the try.
		ComThread.InitSTA();
		try {
			ocx = new TestOCX();
			String _memberCode=Des.decrypt(memberCode, Des.KEY);
			String _password=Des.decrypt(password, Des.KEY);
			cashCard = ocx.getCustomer(_memberCode, _password);
			// "" marks a failed query: it is returned as is, so the finally block keeps the OCX reason.
			if(cashCard.equals("")){
				return cashCard;
			}
			//磁道信息没有客户名称
			if(cashCard.indexOf("sKHMC")==-1){
				// The name is looked up by the decrypted card number and appended as an extra
				// sKHMC pair, so it reaches the XML like the OCX fields.
				KHMC = this.getKHMC(_memberCode);
				cashCard = cashCard+";sKHMC="+KHMC+";";
			}
			Map<String, String> custMap = new HashMap<String, String>();
			String cashArray[] = cashCard.split(";");
			for (int i = 0; i < cashArray.length; i++) {
				
				custMap.put(cashArray[i].split("=")[0], cashArray[i].split("=").length==1?"":cashArray[i].split("=")[1]);
			}
		
			for (Iterator iter = custMap.entrySet().iterator(); iter
					.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
			
				
			}
			
			XMLUtil xmlUtil=new XMLUtil();
			// The pairs become Field elements of one Record, and the XML text is then encrypted,
			// so a caller must decrypt before parsing.
			cashCard = xmlUtil.writeXML(cashCard);
			cashCard = Des.encrypt(cashCard,Des.KEY);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ocx != null) {
				if(cashCard.equals("")){
					this.setMessage(ocx.getMessage());
				}
				ocx.Uninit();
			}
			ComThread.Release();
		}
		return cashCard;
	}
	/**
	 * 通过磁道获取客户名称
	 * @param sMemberCode 卡号
	 * @return 客户名称
	 */
	private String  getKHMC(String sMemberCode){
		String khmc = "";
		RecordSet rs = new RecordSet("oracle");
		// The value is compared with cdnr, not hykh as in getCDNR; only the first row's ckrmc is
		// used, and "" comes back when no row matches.
		String sql = "select zkmc,ckrmc,hyid,hykh,cdnr,gsmc from V_JKZJB where cdnr='"+escapeSql(sMemberCode)+"'";
		rs.executeSql(sql);
		System.out.println(sql);
		if (rs.next()) {
			khmc = rs.getString("ckrmc");
		}
		return khmc;
	}

	/**
	 * 转义sql字符串常量中的单引号
	 * @param value 原值
	 * @return 转义后的值
	 */
	private static String escapeSql(String value){
		// Example: a'b becomes a''b; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String args[]) {
        AuctionToCrmWebSericeImpl imp =new AuctionToCrmWebSericeImpl();
        String requestString="1900001011";
        WebserviceIpParameter parameter=WebserviceIpParameter.getInstance();
		// Reads the web-service username and password from config.properties through the shared
		// WebserviceIpParameter instance and prints them.
		String nameValue=parameter.getValue(WebserviceConstant.NAMEKEY);
		String pawdValue=parameter.getValue(WebserviceConstant.PAWDKEY);
		System.out.println("2.username--:"+nameValue+"password:"+pawdValue);
    }
		
}
