/*
 * Gives the tests a member card row in V_JKZJB. putCard reads the oracle pool's settings from
 * pool.properties and runs V_JKZJB.sql from the test classpath. It then deletes any row with the
 * same card number or track and inserts the new row. TRACK is the track that the service tests
 * pass with putCard.
 */
package emsp.crm;

import cn.obvorio.util.PropertiesHelper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

/**
 * 测试用: 建立V_JKZJB并写入一行, 连接参数取自pool.properties的oracle池.
 */
final class CrmDatabase {

	static final String TRACK = "019017254047082242";

	private CrmDatabase() {
	}

	/**
	 * 写入一张会员卡, 先删去同卡号或同磁道的行
	 */
	static void putCard(String hykh, String cdnr, String ckrmc, String hyid) throws Exception {
		Properties pool = PropertiesHelper.loadProperties(
				CrmDatabase.class.getClassLoader().getResourceAsStream("pool.properties"));
		String schema = new String(Files.readAllBytes(Paths.get(
				CrmDatabase.class.getClassLoader().getResource("V_JKZJB.sql").toURI())), "UTF-8");
		try (Connection conn = DriverManager.getConnection(pool.getProperty("oracle.url"),
				pool.getProperty("oracle.user"), pool.getProperty("oracle.password"))) {
			// The script runs on every call, so it has to succeed when the table already exists.
			conn.createStatement().execute(schema);
			PreparedStatement delete = conn.prepareStatement("delete from V_JKZJB where hykh = ? or cdnr = ?");
			delete.setString(1, hykh);
			delete.setString(2, cdnr);
			// Deleting by card number or by track first keeps one row per card, so tests can call
			// putCard again with the same values.
			delete.executeUpdate();
			PreparedStatement insert = conn.prepareStatement(
					"insert into V_JKZJB (zkmc, ckrmc, hyid, hykh, cdnr, gsmc) values ('金卡', ?, ?, ?, ?, null)");
			insert.setString(1, ckrmc);
			insert.setString(2, hyid);
			insert.setString(3, hykh);
			insert.setString(4, cdnr);
			insert.executeUpdate();
		}
	}
}
