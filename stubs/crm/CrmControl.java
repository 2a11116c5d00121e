/*
 * Stand-in for the CRM vendor's ActiveX control (CLSID 3586C656-8BB6-463F-B509-C4B0517F276D),
 * reached through JACOB: both need Windows COM, which these machines lack. The operator login and
 * the member cards come from CrmControl.properties beside this file; like the CRM server's data,
 * the cards and transactions are shared by every instance in the JVM and kept only in memory.
 */
package crm;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.jacob.com.Variant;

public class CrmControl {

	public static final String CLSID = "3586C656-8BB6-463F-B509-C4B0517F276D";

	private static final Properties DATA = new Properties();

	/** track -> card */
	private static final Map<String, Card> CARDS = new HashMap<String, Card>();

	/** transaction number -> payment */
	private static final Map<Integer, Payment> PAYMENTS = new HashMap<Integer, Payment>();

	private static int lastTransID = 0;

	static {
		try (InputStream in = CrmControl.class.getResourceAsStream("CrmControl.properties")) {
			DATA.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (String name : DATA.stringPropertyNames()) {
			if (name.startsWith("card.")) {
				// card.<track>=<member id>,<password>,<balance>
				String[] fields = DATA.getProperty(name).split(",", -1);
				CARDS.put(name.substring(5), new Card(Integer.parseInt(fields[0].trim()), fields[1].trim(),
						Integer.parseInt(fields[2].trim())));
			}
		}
	}

	private static class Card {
		final int memberID;
		final String password;
		int balance;

		Card(int memberID, String password, int balance) {
			this.memberID = memberID;
			this.password = password;
			this.balance = balance;
		}
	}

	private static class Payment {
		final Card card;
		final int amount;
		boolean cancelled;

		Payment(Card card, int amount) {
			this.card = card;
			this.amount = amount;
		}
	}

	private boolean loggedIn;

	public int CrmIni(String store, String pos, String machine, int port, String user, String password,
			Variant msg) {
		loggedIn = user.equals(DATA.getProperty("operator.user"))
				&& password.equals(DATA.getProperty("operator.password"));
		if (!loggedIn) {
			msg.setValue("操作员用户名或密码错误");
			return 0;
		}
		return 1;
	}

	public int getCustomer(String track, String password, Variant cashCard, Variant msg) {
		synchronized (CARDS) {
			Card card = CARDS.get(track);
			if (!loggedIn || card == null) {
				msg.setValue(loggedIn ? "会员卡不存在" : "未连接CRM");
				return 0;
			}
			if (!password.isEmpty() && !password.equals(card.password)) {
				msg.setValue("会员卡密码错误");
				return 0;
			}
			cashCard.setValue("iMemberID=" + card.memberID + ";iBalance=" + card.balance);
			return 1;
		}
	}

	public int PayCashCard(int memberID, int amount, int childID, int commission, String payPassword,
			int isNotCheckPassword, int billid, int business_Type, int isSendMessage, String cashier,
			Variant transID, Variant msg) {
		synchronized (CARDS) {
			Card card = null;
			for (Card each : CARDS.values()) {
				if (each.memberID == memberID) {
					card = each;
				}
			}
			String reason = !loggedIn ? "未连接CRM"
					: card == null ? "会员不存在"
					: isNotCheckPassword != 1 && !payPassword.equals(card.password) ? "支付密码错误"
					: amount <= 0 ? "消费金额无效"
					: amount > card.balance ? "余额不足" : null;
			if (reason != null) {
				msg.setValue(reason);
				return 0;
			}
			card.balance -= amount;
			PAYMENTS.put(++lastTransID, new Payment(card, amount));
			transID.setValue(lastTransID);
			return 1;
		}
	}

	public int CancelCashCardTrans(int transID, int amount, Variant msg) {
		synchronized (CARDS) {
			Payment payment = PAYMENTS.get(transID);
			String reason = !loggedIn ? "未连接CRM"
					: payment == null ? "交易不存在"
					: payment.cancelled ? "交易已冲正"
					: payment.amount != amount ? "冲正金额与交易金额不符" : null;
			if (reason != null) {
				msg.setValue(reason);
				return 0;
			}
			payment.cancelled = true;
			payment.card.balance += amount;
			return 1;
		}
	}

	public int Uninit() {
		loggedIn = false;
		return 1;
	}
}
