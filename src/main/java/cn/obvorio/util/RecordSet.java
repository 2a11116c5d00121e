/*
 * Runs one SQL statement on a pool named at construction and keeps the whole result in memory as a
 * list of rows. Each row maps a lower-cased column label to the column's string value, and next
 * and getString then walk that list. The connection settings are read once per class load from
 * pool.properties, under keys that start with the pool name. Call executeSql, then next, then
 * getString: cursor starts at -1, so getString before the first next throws
 * IndexOutOfBoundsException.
 */
package cn.obvorio.util;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 数据库查询结果集, 连接池的参数见pool.properties.
 */
public class RecordSet {
    /**
     * 每个连接池的url、user、password、driver, 键名以池名开头, 如oracle.url.
     */
    private static final Properties POOLS;

    static {
        // An IOException here aborts class initialisation, so every later use of RecordSet fails
        // with NoClassDefFoundError.
        try (InputStream in = RecordSet.class.getClassLoader().getResourceAsStream("pool.properties")) {
            POOLS = PropertiesHelper.loadProperties(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final String pool;

    private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

    private int cursor = -1;

    /**
     * @param pool 连接池名称
     */
    public RecordSet(String pool) {
        this.pool = pool;
    }

    /**
     * 执行sql并保存查询结果, 异常只打印
     *
     * @param sql sql语句
     */
    public void executeSql(String sql) {
        // Rows from the previous query are dropped first, so a failed query leaves an empty set
        // rather than stale rows.
        rows.clear();
        cursor = -1;
        try {
            // Loaded by name so that the webapp's own class loader finds the driver under Jetty.
            Class.forName(POOLS.getProperty(pool + ".driver"));
            try (Connection conn = DriverManager.getConnection(POOLS.getProperty(pool + ".url"),
                    POOLS.getProperty(pool + ".user"), POOLS.getProperty(pool + ".password"));
                 Statement stmt = conn.createStatement()) {
                // execute returns false for updates and DDL, and the set then stays empty.
                if (!stmt.execute(sql)) {
                    return;
                }
                try (ResultSet rs = stmt.getResultSet()) {
                    ResultSetMetaData meta = rs.getMetaData();
                    while (rs.next()) {
                        Map<String, String> row = new HashMap<String, String>();
                        // Two columns with the same label share one key, and the later column
                        // wins.
                        for (int i = 1; i <= meta.getColumnCount(); i++) {
                            // Oracle reports column labels in upper case and PostgreSQL in lower.
                            row.put(meta.getColumnLabel(i).toLowerCase(), rs.getString(i));
                        }
                        rows.add(row);
                    }
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            // Errors are only printed, so a caller cannot tell a failed query from an empty
            // result.
            e.printStackTrace();
        }
    }

    /**
     * 移到下一行
     *
     * @return 有下一行时返回true
     */
    public boolean next() {
        // cursor keeps growing past the end, so after next has returned false, getString throws.
        cursor++;
        return cursor < rows.size();
    }

    /**
     * 按列名取当前行的值
     *
     * @param column 列名, 不区分大小写
     * @return 列值, SQL NULL时返回null
     */
    public String getString(String column) {
        // An unknown column gives null, the same as SQL NULL.
        return rows.get(cursor).get(column.toLowerCase());
    }
}
