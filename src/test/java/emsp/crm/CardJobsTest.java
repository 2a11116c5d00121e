/*
 * Exercises the card jobs of AuctionToCrmWebSericeImpl directly, without SOAP: looking up a card,
 * paying from it and reversing a payment. Each job is checked against the balance that the stub
 * control reports. Arguments and most replies are DES-encrypted with Des.KEY, and an empty reply
 * means failure, with the reason left in getMessage. Cards live in the stub control's static maps,
 * so balances and transaction numbers carry over between tests, and each test measures changes
 * from the balance it reads first.
 */
package emsp.crm;

import static emsp.crm.CrmDatabase.TRACK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.obvorio.security.Des;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The card jobs of the service, run through the control's stand-in whose card TRACK has password
 * 123456 (stubs/crm/CrmControl.properties).
 */
public class CardJobsTest {

	private final AuctionToCrmWebSericeImpl service = new AuctionToCrmWebSericeImpl();

	private static String enc(String text) throws Exception {
		return Des.encrypt(text, Des.KEY);
	}

	/**
	 * Looks the card up with its password and takes iBalance out of the decrypted reply. If the
	 * field is absent, the test fails and shows the reply text.
	 */
	private int balance() throws Exception {
		String xml = Des.decrypt(service.getCustomer(enc(TRACK), enc("123456")), Des.KEY);
		Matcher m = Pattern.compile("name=\"iBalance\" value=\"(\\d+)\"").matcher(xml);
		assertTrue(xml, m.find());
		return Integer.parseInt(m.group(1));
	}

	private String pay(int amount, String payPassword) throws Exception {
		// The track and the password are encrypted, but the amount and the other numbers go as
		// plain ints; the reply is the encrypted transaction number.
		return service.PayCashCard(enc(TRACK), amount, 0, 0, enc(payPassword), 0, 1, 1, 0, "1");
	}

	@Test
	public void getCustomerAnswersCardOrReason() throws Exception {
		CrmDatabase.putCard("1900001011", TRACK, "张三", "190001103");
		// An encrypted empty password still finds the card, because the stub control skips the
		// password check when the password is empty.
		String xml = Des.decrypt(service.getCustomer(enc(TRACK), enc("")), Des.KEY);
		assertTrue(xml, xml.contains("<Field name=\"iMemberID\" value=\"190001103\"/>"));
		assertTrue(xml, xml.contains("<Field name=\"sKHMC\" value=\"张三\"/>"));

		assertEquals("", service.getCustomer(enc(TRACK), enc("654321")));
		assertEquals("会员卡密码错误", service.getMessage());
	}

	@Test
	public void missingControlSettingsGiveAReason() throws Exception {
		// The service's own classes, loaded where frontendServerConfig.properties cannot be found.
		URL classes = AuctionToCrmWebSericeImpl.class.getProtectionDomain().getCodeSource().getLocation();
		// With a null parent, the loader sees only bootstrap classes and the service's class
		// folder, so the service class is a fresh copy whose lookup of
		// frontendServerConfig.properties returns null.
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, null) {
			@Override
			public URL findResource(String name) {
				return name.equals("frontendServerConfig.properties") ? null : super.findResource(name);
			}
		};
		// Reflection is needed because this class is not the test's AuctionToCrmWebSericeImpl.
		Object other = loader.loadClass(AuctionToCrmWebSericeImpl.class.getName()).newInstance();
		Object reply = other.getClass().getMethod("getCustomer", String.class, String.class)
				.invoke(other, enc(TRACK), enc("123456"));
		assertEquals("", reply);
		assertNotNull(other.getClass().getMethod("getMessage").invoke(other));
	}

	@Test
	public void payThenReverseByEncryptedId() throws Exception {
		int before = balance();
		String transID = pay(5, "123456");
		assertEquals(before - 5, balance());

		// A reversal answers encrypted 1, and a second reversal of the same payment answers
		// encrypted -1 with the already-reversed reason; an id that is not a ciphertext gives the
		// empty reply.
		assertEquals("1", Des.decrypt(service.CancelCRMTrans(transID, 5), Des.KEY));
		assertEquals(before, balance());
		assertEquals("-1", Des.decrypt(service.CancelCRMTrans(transID, 5), Des.KEY));
		assertEquals("交易已冲正", service.getMessage());
		assertEquals("", service.CancelCRMTrans("garbled", 5));
	}

	@Test
	public void payRefusals() throws Exception {
		// Paying one more than the balance is refused with the insufficient-balance reason.
		assertEquals("", pay(balance() + 1, "123456"));
		assertEquals("余额不足", service.getMessage());
		assertEquals("", pay(1, "654321"));
		assertEquals("会员卡密码错误", service.getMessage());
	}

	@Test
	public void reverseByPlainId() throws Exception {
		int before = balance();
		int transID = Integer.parseInt(Des.decrypt(pay(3, "123456"), Des.KEY));
		// The int overload of CancelCRMTrans answers in plain text, not encrypted.
		assertEquals("1", service.CancelCRMTrans(transID, 3));
		assertEquals(before, balance());
		assertEquals("-1", service.CancelCRMTrans(transID, 3));
		assertEquals("交易已冲正", service.getMessage());
	}
}
