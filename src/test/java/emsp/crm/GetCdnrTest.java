/*
 * Puts two cards into V_JKZJB and checks that getCDNR, given an encrypted card number, answers
 * with that card's own fields as encrypted XML. It also checks that an unknown card gives the
 * empty reply and the not-found message.
 */
package emsp.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.obvorio.security.Des;

import org.junit.Test;

public class GetCdnrTest {

	@Test
	public void eachCardGetsItsOwnRow() throws Exception {
		CrmDatabase.putCard("T1900001011", "019000000000000011", "李四", "190000011");
		// The single quote in this card number checks that the lookup still finds the row when the
		// number contains an SQL quote character.
		CrmDatabase.putCard("T19'00001012", "019000000000000012", "王五", "190000012");
		AuctionToCrmWebSericeImpl service = new AuctionToCrmWebSericeImpl();

		String first = Des.decrypt(service.getCDNR(Des.encrypt("T1900001011", Des.KEY)), Des.KEY);
		assertTrue(first, first.contains("<Field name=\"cdnr\" value=\"019000000000000011\"/>"));
		assertTrue(first, first.contains("<Field name=\"khmc\" value=\"李四\"/>"));
		assertTrue(first, first.contains("<Field name=\"hyid\" value=\"190000011\"/>"));
		assertTrue(first, first.contains("<Field name=\"zkmc\" value=\"金卡\"/>"));
		// gsmc was inserted as SQL NULL and comes back as an empty value attribute.
		assertTrue(first, first.contains("<Field name=\"gsmc\" value=\"\"/>"));
		assertEquals("获取会员卡磁道信息成功！", service.getMessage());

		String quoted = Des.decrypt(service.getCDNR(Des.encrypt("T19'00001012", Des.KEY)), Des.KEY);
		assertTrue(quoted, quoted.contains("<Field name=\"khmc\" value=\"王五\"/>"));
	}

	@Test
	public void unknownCardIsNotFound() throws Exception {
		AuctionToCrmWebSericeImpl service = new AuctionToCrmWebSericeImpl();
		assertEquals("", service.getCDNR(Des.encrypt("no such card", Des.KEY)));
		assertEquals("找不到对应的会员卡信息！", service.getMessage());
	}
}
