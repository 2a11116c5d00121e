/*
 * Wraps a COM control, reached through JACOB, that talks to the CRM. The constructor reads
 * connection settings from frontendServerConfig.properties and logs in with CrmIni; then
 * getCustomer, PayCashCard and CancelCashCardTrans can be called, and Uninit ends the session.
 * Each COM call returns 1 for success and hands back outputs through by-reference Variants, and on
 * failure the control's text is stored for getMessage. Calls must run on a thread where
 * ComThread.InitSTA was called, and Uninit also drops the handle and releases that COM thread, so
 * the instance cannot be used afterwards.
 */
package emsp.crm;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * ocx调用封装类.
 *
 */
public class TestOCX {
	
	/**
	 * Connection settings filled by the constructor and passed in this order to CrmIni.
	 */
	private String store="";
	private String pos="";
	private String machine="";
	private int port=0;
	private String user="";
	private String password="";
	private ActiveXComponent activeXComponent = null;
	/**
	 * Dispatch handle used by every COM call; null after Uninit, and also when construction failed
	 * before it was obtained.
	 */
	private Dispatch disp = null;
	private String track = null;
	/**
	 * Last status: set on failure by every call, and on success only by the constructor,
	 * getCustomer and PayCashCard.
	 */
	private String message;
	/**
	 * 返回错误信息.
	 * @return 错误信息
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * The caller must have initialised the COM thread first. If reading the settings or creating
	 * the COM object throws, disp stays null and getMessage gives the exception.
	 */
	public TestOCX(){
		
		try {
			InputStream in = TestOCX.class.getClassLoader().getResourceAsStream("frontendServerConfig.properties");
			Properties pro = new Properties();
			pro.load(in);
			in.close();
			// A missing file or key makes load or trim throw, which lands in the catch and leaves
			// the exception text as the message.
			store=pro.getProperty("store").trim();
			pos=pro.getProperty("pos").trim();
			machine=pro.getProperty("machine").trim();
			port=Integer.parseInt(pro.getProperty("port").trim());
			user=pro.getProperty("user").trim();
			password=pro.getProperty("password").trim();
			activeXComponent = new ActiveXComponent("CLSID:3586C656-8BB6-463F-B509-C4B0517F276D");
			disp = activeXComponent.getObject();
			// By-reference Variant, so CrmIni can write its reply text into it.
			Variant v = new Variant("", true);
			int i = Dispatch.callN(disp, "CrmIni", new Object[] { store, pos,
					machine, port, user, password, v }).getInt();
		
			
			// Any result other than 1 is a failed login; the reply text becomes the message and
			// the method returns.
			if (i != 1) {
				System.out.println(v);
				this.setMessage(v.toString());
				return;
			}
			this.setMessage("初始化成功!");
			System.out.println("初始化成功!");
		} catch (Exception e) {
			e.printStackTrace();
			this.setMessage(e.toString());
		}
	}
	public String getCustomer(String track, String password) {
		// Both Variants are by-reference outputs: cashCard receives the semicolon-separated
		// key=value reply and msg the error text.
		Variant cashCard = new Variant("", true);
		Variant msg = new Variant("", true);

		int i = Dispatch.callN(disp, "getCustomer",
				new Object[] { track, password, cashCard, msg }).getInt();

		if (i != 1) {
			System.out.println(msg);
			this.setMessage(msg.toString());
			// An empty string is the failure signal that callers test before reading getMessage.
			return "";
		}
		System.out.println(cashCard);
		this.setMessage("获取会员卡信息成功！");
		return cashCard.toString();
	}
	/**
	 * 
	 * @param memberID 会员id
	 * @param amount 消费金额
	 * @param childID 子会员卡
	 * @param commission 手续费
	 * @param payPassword 消费密码
	 * @param isNotCheckPassword 是否允许密码为空
	 * @param billid 帐单编号
	 * @param business_Type 业务类型
	 * @param isSendMessage 是否发信息
	 * @param cashier 支付操作员
	 * @return 返回消费成功得流水号
	 */
	public String PayCashCard(int memberID, int amount, int childID,
			int commission, String payPassword, int isNotCheckPassword,
			int billid, int business_Type, int isSendMessage, String cashier) {

		// Starts at 0 so the control gets an integer slot for the transaction number it writes
		// back.
		Variant transID = new Variant(0, true);
		Variant msgPayCash = new Variant("", true);

		int j = Dispatch.callN(
				disp,
				"PayCashCard",
				new Object[] { memberID, amount, childID, commission,
						payPassword, isNotCheckPassword, billid, business_Type,
						isSendMessage, cashier, transID, msgPayCash }).getInt();

		if (j != 1) {
			this.setMessage(msgPayCash.toString());
			return "";
		}
		System.out.println("缴费成功!");
		System.out.println("缴费流水号:" + transID);
		this.setMessage("缴费成功!");
		// Returned as text; AuctionToCrmWebSericeImpl encrypts this text before it leaves the
		// service.
		return transID.toString();
	}
	/**
	 * 断开与crm的连接并释放COM线程.
	 */
	public void Uninit() {
		try {
			int i = Dispatch.call(disp, "Uninit").getInt();
			if (i != 1) {
				System.out.println("断开失败!");
				return;
			}
			System.out.println("断开成功!");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether the COM call succeeded, failed or threw, so the handle is dropped and
			// the COM thread released in every case.
			this.disp = null;
			ComThread.Release();
		}
	}
	/**
	 * 
	 * @param transID 流水号
	 * @param amount 金额
	 * @return 1：成功  -1：失败
	 */
	public int CancelCashCardTrans(int transID, int amount) {
		Variant msgCancelCash = new Variant("", true);
		int h = Dispatch.callN(disp, "CancelCashCardTrans",
				new Object[] { transID, amount, msgCancelCash }).getInt();
		if (h != 1) {
			System.out.println(msgCancelCash);
			this.setMessage(msgCancelCash.toString());
			// Success leaves the message unchanged, so callers read it only when the result is not
			// 1.
			return -1;
		}
		System.out.println("冲正成功!");
		return 1;
	}

	/**
	 * Standalone run of the whole sequence: log in, look up a card by track with an empty
	 * password, pay an amount of 1 with the card's iMemberID, cancel that payment with the
	 * returned transaction number, and disconnect in finally.
	 */
	public static void main(String[] args) {
		ComThread.InitSTA();
		String store = "11";
		String pos = "013001";
		String machine = "192.168.10.87";
		int port = 6000;
		String user = "CRM";
		String password = "PASSWORD_PLACEHOLDER";
		String Track = "019017254047082242";

		Variant v = new Variant("", true);

		ActiveXComponent activeXComponent = new ActiveXComponent(
				"CLSID:3586C656-8BB6-463F-B509-C4B0517F276D");
		Dispatch disp = activeXComponent.getObject();
		try {
			int i = Dispatch.callN(disp, "CrmIni",
					new Object[] { store, pos, machine, port, user, password, v })
					.getInt();
			if (i != 1) {
				System.out.println(v);
				return;
			}
			System.out.println("初始化成功!");
			Variant cashCard = new Variant("", true);
			Variant msg = new Variant("", true);
			
			int j = Dispatch.callN(disp,"getCustomer", new Object[] { Track, "", cashCard, msg }).getInt();

			if (j != 1) {
				System.out.println(msg);
				return;
			}
			System.out.println(cashCard);
			Map<String, String> custMap = new HashMap<String, String>();
			String cashArray[] = cashCard.toString().split(";");
			for (int w = 0; w < cashArray.length; w++) {
				custMap.put(cashArray[w].split("=")[0],
						cashArray[w].split("=").length == 1 ? "" : cashArray[w].split("=")[1]);
			}

			for (Iterator iter = custMap.entrySet().iterator(); iter
					.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();

			}

			String Cashier = "1";
			String Business_Type = "1";
			String Billid = "1";
			String PayPassword = "1";
			String Commission = "0";
			String ChildID = "0";
			String isNotCheckPassword = "1";
			String isSendMessage = "1";
			String Amount = "1";
			String MemberID = custMap.get("iMemberID");
			Variant transID = new Variant(0, true);
			Variant msgPayCash = new Variant("", true);
			int k = Dispatch.callN(
					disp,
					"PayCashCard",
					new Object[] { MemberID, Amount, ChildID, Commission,
							PayPassword, isNotCheckPassword, Billid,
							Business_Type, isSendMessage, Cashier, transID,
							msgPayCash }).getInt();

			if (k != 1) {
				System.out.println(msgPayCash);
				return;
			}
			System.out.println("缴费成功!");
			System.out.println("缴费id:"+transID);
			Variant msgCancelCash = new Variant("", true);
			// The transID Variant filled by PayCashCard is passed straight in, so the cancel
			// refers to the payment just made.
			int h = Dispatch.callN(disp,"CancelCashCardTrans", new Object[] { transID, Amount, msgCancelCash }).getInt();
			 if (h != 1) { 
				System.out.println(msgCancelCash); 
				return; 
			 }
			System.out.println("冲正成功!");
			
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			// Runs after every outcome, including the early returns above, so the session is
			// always ended before the COM thread is released.
			int i = Dispatch.call(disp, "Uninit").getInt();
			if (i != 1) {
				System.out.println("断开失败!");
				ComThread.Release();
				return;
			}
			System.out.println("断开成功!");
			ComThread.Release();
		}
	}
}
