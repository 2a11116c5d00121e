package cn.obvorio.util;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 一些有用经典的工具类
 */

public class Util2 {
    /**
     * SS is the millisecond field with a two-digit minimum, so it prints 2 or 3 digits. getDate
     * relies on this pattern.
     */
    public static final String DATE_TIME_SS = "yyyy-MM-dd HH:mm:ss.SS";

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";// 完整的日期

    public static final String DATE = "yyyy-MM-dd";// 日期

    public static final String YEAR = "yyyy";// 年

    public static final String MONTH = "MM";// 月

    public static final String DAY = "dd";// 日

    public static final String TIME = "HH:mm:ss";// 时间

    public static final String QUOT = "\u201d";

    public static final String SINGLE_QUOTE = "\u2019";

    public static final String ESCAPE = "/";

    /**
     * Keys are lower-case database type names without a size, mapped to Java class names. Read by
     * getJAVADataType.
     */
    private static final Map<String, String> map = new HashMap<String, String>();

    /**
     * Column types for the fields every object carries. Read by isObjField and getObjFieldType.
     */
    private static final Map<String, String> fields = new HashMap<String, String>();

    public static final String MODEL_SPLIT = "_";

    static {
        map.put("varchar2", "java.lang.String");
        map.put("varchar", "java.lang.String");
        map.put("text", "java.lang.String");
        map.put("char", "java.lang.String");
        map.put("int", "java.lang.Integer");
        map.put("integer", "java.lang.Integer");
        map.put("decimal", "java.lang.Double");
        map.put("number", "java.lang.Double");
        map.put("float", "java.lang.Double");
        map.put("clob", "java.lang.String");

        fields.put("id", "int");
        fields.put("objid", "int");
        fields.put("name", "varchar(200)");
        fields.put("parentid", "int");
        fields.put("requestid", "int");
        fields.put("parenttypeid", "int");
        fields.put("relparentids", "varchar(2000)");
        fields.put("creater", "int");
        fields.put("createdate", "varchar(10)");
        fields.put("deleted", "int");
    }

    private Util2() {
    }

    public static void main(String[] args) {
        String s = "<tr><td height=\"60\"><div align=\"center\" style=\"color: #00000;font-size: 15px;\">\u5907\u6ce8</div></td><td colspan=\"3\"><div align=\"left\" style=\"word-break:break-all; width:520px;\"><textarea name=\"field83\" style=\"width:500px\" rows=\"4\" class=\"Inputstyle\"  id=\"field83\"     style=\"display:none;border:0px;\" >sdf sdf sdfsdf \u66d9\u663e\u86d4\u662f\u5385\u971c\u971c123123123asdfasfasfs\u8747\u5927\u5730\u5385\u971c1213kjl\u52a0\u8747</textarea><span id=\"field83span\">sdf sdf sdfsdf \u66d9\u663e\u86d4\u662f\u5385\u971c\u971c123123123asdfasfasfs\u8747\u5927\u5730\u5385\u971c1213kjl\u52a0\u8747</span></div></td></tr><tr><tr><td height=\"60\"><div align=\"center\" style=\"color: #00000;font-size: 15px;\">\u5907\u6ce8</div></td><td colspan=\"3\"><div align=\"left\" style=\"word-break:break-all; width:520px;\"><textarea name=\"field83\" style=\"width:500px\" rows=\"4\" class=\"Inputstyle\"  id=\"field83\"     style=\"display:none;border:0px;\" >sdf sdf sdfsdf \u66d9\u663e\u86d4\u662f\u5385\u971c\u971c123123123asdfasfasfs\u8747\u5927\u5730\u5385\u971c1213kjl\u52a0\u8747</textarea><span id=\"field83span\">sdf sdf sdfsdf \u66d9\u663e\u86d4\u662f\u5385\u971c\u971c123123123asdfasfasfs\u8747\u5927\u5730\u5385\u971c1213kjl\u52a0\u8747</span></div></td></tr><tr><tr><td height=\"60\"><div align=\"center\" style=\"color: #00000;font-size: 15px;\">\u5907\u6ce8</div></td><td colspan=\"3\"><div align=\"left\" style=\"word-break:break-all; width:520px;\"><textarea name=\"field83\" style=\"width:500px\" rows=\"4\" class=\"Inputstyle\"  id=\"field83\"     style=\"display:none;border:0px;\" >sdf sdf sdfsdf \u66d9\u663e\u86d4\u662f\u5385\u971c\u971c123123123asdfasfasfs\u8747\u5927\u5730\u5385\u971c1213kjl\u52a0\u8747</textarea><span id=\"field83span\">sdf sdf sdfsdf \u66d9\u663e\u86d4\u662f\u5385\u971c\u971c123123123asdfasfasfs\u8747\u5927\u5730\u5385\u971c1213kjl\u52a0\u8747</span></div></td></tr><tr>";

        // The 11 added to the end index is the length of "</textarea>", so the closing tag is
        // printed too.
        System.out.println(s.substring(s.indexOf("<textarea"),
                s.indexOf("</textarea>") + 11));
    }

    /**
     * 查找
     *
     * @param str
     * @param regex
     * @return
     */
    public static List<String> find(final String str, final String regex) {
        // Collects every non-overlapping match in order. The list is empty, not null, when nothing
        // matches.
        List<String> ret = new ArrayList<String>();
        Matcher m = Pattern.compile(regex).matcher(str);

        while (m.find()) {
            ret.add(m.group());
        }

        return ret;
    }

    /**
     * Returns Date.getDay, so 0 is Sunday and 6 is Saturday.
     */
    public static int getWeek(String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dd = null;
        try {
            dd = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dd.getDay();
    }

    /**
     * Counts whole days from startdate to enddate. The result is negative when enddate is earlier.
     */
    public static int getDay(String startdate, String enddate) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date fDate = null;
        Date cDate = null;
        try {
            fDate = dateFormat.parse(enddate);
            cDate = dateFormat.parse(startdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int day = 0;
        long fTime = fDate.getTime();
        long cTime = cDate.getTime();
        long lTime = fTime - cTime;
        // Division truncates toward zero on both branches, so 36 hours gives 1 and minus 36 hours
        // gives -1.
        if (lTime >= 0) {
            lTime = lTime / (1000 * 60 * 60 * 24);
            day = (int) lTime;
        } else {// 相隔天数小于0,日期逻辑不对
            lTime = -lTime;
            lTime = lTime / (1000 * 60 * 60 * 24);
            day = -(int) lTime;
        }

        return day;
    }

    /**
     * 判断年是否是闰年
     *
     * @param year
     * @return boolean
     * @status add
     */
    public static boolean isLeapYear(final int year) {
        // A century year is leap only when divisible by 400: 1900 is not, 2000 is.
        if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得时间格式化字符串如：2 小时 20分
     *
     * @param m 输入的分钟
     * @return 字符串
     * @status add
     */
    public static String getDayTime(long m) {
        // Zero returns an empty string, without the sign prefix that every other result carries.
        if (m == 0)
            return "";
        boolean flag = m >= 0;
        // A negative value loses its sign by dropping the leading '-' from its text.
        m = flag ? m : parseLong(String.valueOf(m).substring(1));
        // Example: 1500 minutes becomes 1 day, 1 hour and 0 minutes. Zero parts are omitted, and
        // the result keeps a trailing space.
        long h = m / 60;
        m = m % 60;
        long d = h / 24;
        h = h % 24;
        String s = flag ? "+ " : "- ";
        s += d > 0 ? d + " 天 " : "";
        s += h > 0 ? h + " 小时 " : "";
        s += m > 0 ? m + " 分 " : "";
        return s;
    }

    /**
     * 根据中文取ascii码
     *
     * @param s
     * @return
     * @status add
     */
    public static String getAscii(String s) {
        StringBuffer ascii = new StringBuffer();
        for (char c : s.toCharArray()) {
            // Only the first byte of each char in the platform default charset is appended. A
            // multi-byte char therefore yields one byte, which can be negative.
            ascii.append(String.valueOf(c).getBytes()[0]).append(" ");
        }
        return ascii.toString();
    }

    /**
     * 对字符串进行正则表达式判断
     *
     * @param regex 正则表达式
     * @param s     字符串
     * @return boolean true:是正则表达式,false反之
     * @status add
     */
    public static boolean matches(String regex, String s) {
        // The whole string must match, not just a part of it.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(s);
        return matcher.matches();
    }

    /**
     * 判断日期字符串是否是有效日期 格式必传如:2008-10-28
     *
     * @param date
     * @return if date is valid return true, otherwise false
     * @status add
     */
    public static boolean isDate(String date) {
        // Only the shape is checked, not the ranges, so 9999-99-99 passes.
        String regex = "(\\d{4})\\-(\\d{2})\\-(\\d{2})";
        return matches(regex, date);
    }

    /**
     * 判断时间字符串是否是有效时间 如:12:00
     *
     * @param time
     * @return
     * @status add
     */
    public static boolean isTime(String time) {
        // Only the HH:mm shape is checked, not the hour or minute ranges.
        String regex = "(\\d{2})\\:(\\d{2})";
        return matches(regex, time);
    }

    /**
     * 获得时间差
     *
     * @param date1 ：前者的日期
     * @param time1 ：前者的时间
     * @param date2 ：后者的日期
     * @param time2 ：后者的时间
     * @return 分钟
     * @status add
     */
    public static long timeDiff(String date1, String time1, String date2,
                                String time2) {
        // Returns the first instant minus the second, in minutes, positive when the first is
        // later. Any malformed part yields 0, the same as equal times.
        if (isDate(date1) && isTime(time1) && isDate(date2) && isTime(time2)) {
            // One Calendar is reused for both instants. Its leftover seconds and milliseconds are
            // therefore identical in both and cancel out in the difference.
            Calendar tempdatecal = Calendar.getInstance();
            // The fixed substring offsets rely on the yyyy-MM-dd and HH:mm shapes checked above.
            int tempyear1 = parseInt(date1.substring(0, 4)); // 时间开始的年份
            int tempmonth1 = parseInt(date1.substring(5, 7)); // 时间开始的月份
            int tempday1 = parseInt(date1.substring(8, 10)); // 时间开始的日期
            int tempyear2 = parseInt(date2.substring(0, 4)); // 作废时间开始的年份
            int tempmonth2 = parseInt(date2.substring(5, 7)); // 作废时间开始的月份
            int tempday2 = parseInt(date2.substring(8, 10)); // 作废时间开始的日期
            int tempdiffinhour1 = parseInt(time1.substring(0, 2), 0);
            int tempdiffinminitus1 = parseInt(time1.substring(3, 5), 0);
            int tempdiffinhour2 = parseInt(time2.substring(0, 2), 0);
            int tempdiffinminitus2 = parseInt(time2.substring(3, 5), 0);
            // Calendar months are zero-based, hence the minus one.
            tempdatecal.set(tempyear1, tempmonth1 - 1, tempday1,
                    tempdiffinhour1, tempdiffinminitus1); // 开始时间的年、月、日、时、分
            Date thedate1 = tempdatecal.getTime();
            long thetime1 = thedate1.getTime();
            tempdatecal.set(tempyear2, tempmonth2 - 1, tempday2,
                    tempdiffinhour2, tempdiffinminitus2); // 作废时间开始的年、月、日、时、分
            Date thedate2 = tempdatecal.getTime();
            long thetime2 = thedate2.getTime();
            // Integer division drops partial minutes, truncating toward zero.
            return (thetime1 - thetime2) / 60000;
        } else {
            return 0;
        }
    }

    /**
     * IPV4格式判断
     *
     * @param ip
     * @return boolean
     * @status add
     */
    public static boolean isIPv4(String ip) {
        // The first octet allows only 1 to 223 and the others 0 to 255. Leading zeros are rejected
        // in every octet.
        String test = "([1-9]|[1-9]\\d|1\\d{2}|2[0-1]\\d|22[0-3])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pattern = Pattern.compile(test);
        Matcher matcher = pattern.matcher(ip);
        return matcher.matches();
    }

    /**
     * 两个IP都是有效的IP前三个IP相同为一个网段,返回true,否则false
     *
     * @param ip1
     * @param ip2
     * @return
     * @status add
     */
    public static boolean isIPDanWith(String ip1, String ip2) {
        if (isIPv4(ip1) && isIPv4(ip2)) {
            String s1 = ip1.substring(0, ip1.lastIndexOf("."));
            String s2 = ip2.substring(0, ip2.lastIndexOf("."));
            return s1.equals(s2);
        } else {
            return false;
        }
    }

    /**
     * 对字符串转义
     *
     * @param s
     * @return
     * @status add
     */
    public static String escape(String s) {
        if (nil(s))
            return "";
        // Quotes are mapped to QUOT and SINGLE_QUOTE, and backslashes to "/". dscape reverses only
        // the quotes.
        return s.replace("\"", QUOT).replace("'", SINGLE_QUOTE).replace("\\",
                ESCAPE);
    }

    /**
     * 对字符串反向转义,n表示是几层转义
     *
     * @param s
     * @param n
     * @return
     * @status add
     */
    public static String dscape(String s, int n) {
        if (nil(s))
            return "";
        // n backslashes precede each restored quote. An n of 2 turns QUOT into two backslashes and
        // a double quote, and an n of 0 or less gives bare quotes.
        String str = "";
        for (int i = 0; i < n; i++) {
            str += "\\";
        }
        return s.replace(QUOT, str + "\"").replace(SINGLE_QUOTE, str + "'");
    }

    /**
     * 获得顿号的字符
     *
     * @return
     * @status add
     */
    public static String getBurton() {
        return "\u3001";
    }

    /**
     * 一个分隔符ァ
     *
     * @return
     * @status add
     */
    public static String getSeparator() {
        return "\u30a1";
    }

    /**
     * Returns true when s parses as an int and false otherwise, including for null.
     */
    public static boolean isNaN(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * 获得按照一定格式的时间 为业务参考号或流水号
     *
     * @param s 可以在要获得的字符串前加一个Prefix
     * @return String
     * @status add
     */
    public static String getDate(String s) {
        // Uses the current time in the default time zone.
        String date = Util2.dateFormat(Calendar.getInstance(),
                DATE_TIME_SS);
        // Strips spaces, dashes, colons and the dot, leaving yyyyMMddHHmmss plus 2 or 3
        // millisecond digits.
        date = date.replaceAll("(\\s)|(-)|(:)|([.])", "");
        // Dropping the last digit leaves 15 or 16 digits: 123 ms leaves "12" and 5 ms leaves "0",
        // so the length is not fixed.
        return s
                + date.substring(0, date.length() - 1);
    }

    /**
     * 四舍五入
     *
     * @param dight 数字
     * @param how   如果大于零,则保留小数点几位,如果小于零则取整
     * @return 四舍五入结果
     */
    public static double rounding(double dight, int how) {
        // A negative how rounds to tens, hundreds and so on: how of -2 turns 1234.5 into 1200.0.
        // With how of 2, 1.2345 gives 1.23.
        return Math.round(dight * Math.pow(10, how))
                / Math.pow(10, how);
    }

    /**
     * 获得图片高度
     *
     * @param file 需要传入叫全路径
     * @return int  如果异常则返回0
     * @status add
     */
    public static int getImageHeight(String file) {
        // Returns 0 when reading fails, or when no image reader knows the file's format.
        File fi = new File(file);
        try {
            BufferedImage bi = ImageIO.read(fi);
            return bi == null ? 0 : bi.getHeight();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获得图片宽度
     *
     * @param file 需要传入叫全路径
     * @return int 如果异常则返回0
     * @status add
     */
    public static int getImageWidth(String file) {
        // Returns 0 when reading fails, or when no image reader knows the file's format.
        File fi = new File(file);
        try {
            BufferedImage bi = ImageIO.read(fi);
            return bi == null ? 0 : bi.getWidth();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 取得文件扩展名
     *
     * @param file
     * @return
     * @status add
     */
    public static String getFileExt(String file) {
        // Uses the last dot: "a.tar.gz" gives "gz" and "name." gives "".
        if (nil(file) || file.indexOf(".") == -1) {
            return "";
        }
        return file.substring(file.lastIndexOf(".") + 1);
    }

    /**
     * 获得文件大小
     *
     * @param file
     * @return int 如果异常则返回0
     * @status add
     */
    public static int getFileSize(String file) {
        // Returns 0 when the file cannot be opened or read.
        File fi = new File(file);
        try {
            FileInputStream in = new FileInputStream(fi);
            try {
                return in.available();
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断文件是否存在
     *
     * @param file
     * @return boolean 文件存在返回false,不存在返回true
     * @status add
     */
    public static boolean isFile(String file) {
        // Returns true when nothing exists at the path and false when something does.
        File f = new File(file);
        if (f.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 删除一个文件
     *
     * @param file
     * @status add
     */
    public static boolean deleteFile(File file) {

        boolean flag = false;
        // Only regular files are deleted. A directory or a missing path returns false.
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    /**
     * 删除一个文件
     *
     * @param filePath
     * @status add
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        boolean flag = false;
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    /**
     * 取得扩展名类型
     *
     * @param s
     * @return String
     * @status add
     */
    public static String getExtType(String s) {
        // Takes the simple name after the last dot and lower-cases its first letter.
        // "java.lang.Integer" gives "int", "java.lang.Double" gives "float" and "java.lang.String"
        // gives "string".
        if (nil(s)) {
            return "";
        }
        if (s.indexOf(".") != -1) {
            s = s.substring(s.lastIndexOf(".") + 1);
        }
        if ("Integer".equalsIgnoreCase(s)) {
            s = "Int";
        } else if ("Double".equalsIgnoreCase(s)) {
            s = "float";
        }
        return toLowerF(s);
    }

    /**
     * 分心字符串会的key of value 分割索引注意
     * ,列如:String=书面提交:2,流程抄送:3,列如返回2
     *
     * @param str
     * @param key
     * @return String
     * @status add
     */
    public static String getValue(String str, String key) {
        // Example: "a:2,b:3" with key "b" gives "3". The ":" prepended to each entry means the key
        // must match a whole colon-delimited name, so "ab:3" does not match "b". A later match
        // overwrites an earlier one, and no match gives "".
        String value = "";
        if (!nil(str)) {
            String[] strs = str.split("[,]");
            for (String s : strs) {
                if ((":" + s).indexOf(":" + key + ":") != -1)
                    value = s.substring(s.indexOf(":") + 1);
            }

        }
        return value;
    }

    /**
     * 对字符串进行编码
     *
     * @param s   字符串
     * @param enc 编码,如UTF-8,默认UTF-8
     * @return String
     * @status add
     */
    public static String encode(String s, String enc) {
        try {
            // A null, blank or "null" input encodes as "". A blank enc falls back to UTF-8.
            return URLEncoder.encode(nil(s, ""), nil(enc, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 对字符串进行解码
     * @param s
     * @param enc
     * @return
     * @status add
     */
    public static String decode(String s, String enc) {
        try {
            // Uses the same defaults as encode.
            return URLDecoder.decode(nil(s, ""), nil(enc, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否能对象自带字段
     *
     * @param key
     * @return boolean
     * @status add
     */
    public static boolean isObjField(String key) {
        return fields.containsKey(key);
    }

    /**
     * 获得默认配置的字段类型
     *
     * @param key
     * @return String
     * @status add
     */
    public static String getObjFieldType(String key) {
        if (isObjField(key)) {
            return fields.get(key);
        }
        return "";
    }

    /**
     * 如果元素为空,用默认值代替
     *
     * @param obj
     * @param _default
     * @return Object
     * @status add
     */
    public static Object isObjectNull(Object obj, Object _default) {
        if (obj == null)
            return _default;
        return obj;
    }

    /**
     * 根据数据库类型返回JAVA类型
     *
     * @param type
     * @return String
     * @status add
     */
    public static String getJAVADataType(String type) {
        // Lower-cases the type and drops any size suffix, so "VARCHAR2(50)" gives
        // "java.lang.String". Unknown types give "".
        type = type.toLowerCase();
        if (type.indexOf("(") != -1) {
            type = type.substring(0, type.indexOf("("));
        }
        if (map.containsKey(type)) {
            return map.get(type);
        } else {
            return "";
        }
    }

    /**
     * 写入内容
     *
     * @param s
     * @param file
     * @param path
     * @status add
     */
    public static boolean write(String s, String file, String path) {
        try {
            // path and file are joined without a separator, so path needs its own trailing one.
            // The bytes use the platform default charset.
            OutputStream out = new FileOutputStream(path + file);
            BufferedOutputStream bf = new BufferedOutputStream(out);
            bf.write(s.getBytes());
            bf.flush();
            // Closing the buffered stream also closes out, so the second close has no further
            // effect.
            bf.close();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 根据数据库表名,返回对象名
     *
     * @param table
     * @return String
     * @status add
     */
    public static String getModel(String table) {
        // Removes every underscore, so "user_info" gives "userinfo". replaceAll reads "_" as a
        // regex, where it has no special meaning.
        if (table.indexOf(MODEL_SPLIT) != -1) {
            table = table.replaceAll(MODEL_SPLIT, "");
        }
        return table;
    }

    /**
     * 首字母变大写
     *
     * @param s
     * @return String
     * @status add
     */
    public static String toUpperF(String s) {
        StringBuffer sb = new StringBuffer();
        // s must hold at least one char. An empty string throws StringIndexOutOfBoundsException.
        String f = s.substring(0, 1);
        String l = s.substring(1);
        sb.append(f.toUpperCase()).append(l);
        return sb.toString();
    }

    /**
     * 首字母变小写
     *
     * @param s
     * @return String
     * @status add
     */
    public static String toLowerF(String s) {
        StringBuffer sb = new StringBuffer();
        // Same precondition as toUpperF.
        String f = s.substring(0, 1);
        String l = s.substring(1);
        sb.append(f.toLowerCase()).append(l);
        return sb.toString();
    }

    /**
     * 获得一个大于min、小于max的随机数
     *
     * @param min
     * @param max
     * @return int
     * @status add
     */
    public static int getRandom(int min, int max) {
        // The result lies strictly between min and max. max must be positive or nextInt throws. If
        // no int lies strictly between min and max, the recursion never stops. Each retry creates
        // a new Random.
        Random rand = new Random();
        int number = rand.nextInt(max);
        if (number <= min) {
            number = getRandom(min, max);
        }
        return number;
    }

    /**
     * 时间格式化
     *
     * @param cale
     * @param exp
     * @return String 格式化后的值
     * @status add
     */
    public static String dateFormat(Calendar cale, String exp) {
        SimpleDateFormat f = new SimpleDateFormat(exp);
        return f.format(cale.getTime());
    }

    /**
     * 时间格式化
     *
     * @param date
     * @param exp
     * @return
     * @status add
     */
    public static String dateFormat(Date date, String exp) {
        SimpleDateFormat f = new SimpleDateFormat(exp);
        return f.format(date);
    }

    /**
     * 时间格式化
     *
     * @param date
     * @param exp
     * @return String
     * @status add
     */
    public static String dateFormat(String date, String exp) {
        // Parses and reformats with the same pattern, normalizing the text. Blank input or a parse
        // failure returns "".
        SimpleDateFormat f = new SimpleDateFormat(exp);

        try {
            if (nil(date))
                return "";
            else
                return f.format(f.parse(date));
        } catch (ParseException px) {
            px.printStackTrace();
            return "";
        }
    }

    /**
     * 判断是否为空:对于空指针,"","null"都返回true
     *
     * @param s
     * @return boolean
     */
    public static boolean nil(String s) {
        // Trims before comparing, so "  " and " null " also count as empty.
        if (s == null) {
            return true;
        } else {
            if ("".equals(s.trim()) || "null".equals(s.trim())) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 一个很好的JAVA split
     *
     * @param s        字符串数组
     * @param spliter  可能包括正则表达式
     * @return 如果s==null或为空数组返回"",如果只有一个返回其本身,反之返回以spliter分割的字符串
     * @status add
     */
    public static String split(String[] s, String spliter) {
        // spliter is appended literally, not used as a regex. The trailing separator is then
        // removed whole, so {"a","b"} with ", " gives "a, b".
        if (nil(s)) {
            return "";
        } else if (s.length == 1) {
            return s[0];
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length; i++) {
            sb.append(s[i]).append(spliter);
        }
        sb.delete(sb.lastIndexOf(spliter), sb.length());
        return sb.toString();

    }

    /**
     * 如果为null,则返回空字符串,否则返回String
     *
     * @param o
     * @return
     * @status add
     */
    public static String nil(Object o) {
        // A String-typed argument selects the boolean nil check, while an Object-typed one selects
        // this conversion.
        if (o != null) {
            return o.toString();
        }
        return "";
    }

    /**
     * 如果为空,则返回_default,否则返回String
     *
     * @param s
     * @param _default
     * @return
     * @status add
     */
    public static String nil(String s, String _default) {
        // Blank text and "null" also take the default, not just a null reference.
        if (nil(s)) {
            return _default;
        }
        return s;
    }

    /**
     * 判断数组是否为空
     *
     * @param s
     * @return boolean
     * @status add
     */
    public static boolean nil(String[] s) {
        if (s == null || s.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * 如果数组为空,则返回 {},否则返回本身
     *
     * @param s
     * @return String[]
     * @status add
     */
    public static String[] notNil(String[] s) {
        if (s == null || s.length == 0)
            return new String[0];
        return s;
    }

    /**
     * 按UTF-8编码
     *
     * @param src
     * @return src is null or "" return "", otherwise return l UTF-8 String
     * @status add
     */
    public static String toUTF8(String src) {
        // Chars above 255 cannot be encoded in ISO-8859-1 and become '?' before the UTF-8 decode.
        // The conversion recovers UTF-8 text that was decoded byte-for-byte as ISO-8859-1.
        if (nil(src)) {
            return "";
        }
        String s = null;

        try {
            // 客户机数据的编码改为UTF-8
            s = new String(src.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e1) {

            e1.printStackTrace();
        }
        return s;
    }

    /**
     * 按指定的编码转
     *
     * @param src      待转新字符串
     * @param encoding 指定的编码
     * @return
     * @status add
     */
    public static String toEncoding(String src, String encoding) {
        if (nil(src)) {
            return "";
        }
        String s = null;
        try {
            // 客户机数据的编码
            s = new String(src.getBytes("ISO-8859-1"), nil(encoding, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {

            e1.printStackTrace();
        }
        return s;
    }

    /**
     * 把一个String类型转成Boolean
     *
     * @param flag 可以为null,true,false,1,0,yes,no,"是","否"(含空格)
     * @return boolean ture true,1,yes,"是" false false,0,no,"否" 其他的均为false
     * @status add
     */
    public static boolean parseBoolean(String flag) {
        // Matching is exact and case-sensitive, with no trimming, so "TRUE" and " yes" give false.
        if (nil(flag)) {
            return false;
        } else if (flag.equals("true") || flag.equals("1") || flag.equals("\u662f")
                || flag.equals("yes")) {
            return true;
        } else if (flag.equals("false") || flag.equals("0") || flag.equals("\u5426")
                || flag.equals("no")) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * parseInt
     *
     * @param obj
     * @return int
     * @status add
     */
    public static int parseInt(String obj) {
        // "true" and "false" map to 1 and 0. Null or any other unparseable text gives 0.
        if ("true".equals(obj)) {
            return 1;
        } else if ("false".equals(obj)) {
            return 0;
        }
        try {
            int number = Integer.parseInt(obj);
            return number;
        } catch (NumberFormatException n) {
            return 0;
        }
    }

    /**
     * 转换int
     *
     * @param obj
     * @param _default
     * @return int
     * @status add
     */
    public static int parseInt(Object obj, int _default) {
        // String.valueOf turns null into "null", which fails to parse and returns _default.
        if ("true".equals(obj)) {
            return 1;
        } else if ("false".equals(obj)) {
            return 0;
        }
        try {
            int number = Integer.parseInt(String.valueOf(obj));
            return number;
        } catch (NumberFormatException n) {
            return _default;
        }
    }

    /**
     * parseShort
     *
     * @param flag
     * @return short
     * @status add
     */
    public static short parseShort(String flag) {
        // Out-of-range or non-numeric input returns 0.
        try {
            short number = Short.parseShort(flag);
            return number;
        } catch (NumberFormatException n) {
            return 0;
        }
    }

    /**
     * parseLong
     *
     * @param flag
     * @return long
     * @status add
     */
    public static long parseLong(String flag) {
        // Only blank input defaults to 0. Other non-numeric text throws NumberFormatException.
        if (nil(flag))
            return 0;
        return Long.parseLong(flag);
    }

    /**
     * 补齐字符串,在源字符串前补足填充字符串
     *
     * @param source 源字符串
     * @param filler 填充字符串
     * @param length 长度
     * @return String
     * @status add
     */
    public static String fill(String source, String filler, int length) {
        StringBuffer sb = new StringBuffer();
        // filler is repeated length - source.length() times, whatever its own length: "7", "0", 3
        // gives "007". A source already at or over length is returned unchanged.
        for (int i = 0; i < (length - source.length()); i++) {
            sb.append(filler);
        }
        sb.append(source);
        return sb.toString();
    }

    /**
     * 过滤得到某一个字符串之前的那些字符
     *
     * @param arr      数组
     * @param spliter  分隔符
     * @return String[]
     */
    public static String[] subStrBefore(String[] arr, String spliter) {
        for (int i = 0; i < arr.length; i++) {
            // Changes arr in place. Every element must contain spliter, otherwise indexOf returns
            // -1 and substring throws.
            arr[i] = arr[i].substring(0, arr[i].indexOf(spliter) );
        }
        return arr;

    }

    /**
     * Wed Jul 04 00:00:00 CST 2007
     *
     * @param string
     * @return java.util.Date
     * @status add
     */
    public static Date parseDate(String string) {
        // Returns null when parsing fails.
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.parse(string);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 判断字符串是否在某个字符串数组里
     *
     * @param strings
     * @param string
     * @param caseSensitive 是否区分大小写
     * @return boolean
     * @status add
     */
    public static boolean contains(String[] strings, String string,
                                   boolean caseSensitive) {
        // Elements must not be null, because each one is the receiver of equals.
        for (int i = 0; i < strings.length; i++) {
            if (caseSensitive) {
                if (strings[i].equals(string)) {
                    return true;
                }
            } else {
                if (strings[i].equalsIgnoreCase(string)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断字符串是否在某个字符串数组里
     *
     * @param strings
     * @param string
     * @return boolean
     * @status add
     */
    public static boolean contains(String[] strings, String string) {
        return contains(strings, string, true);
    }

    /**
     * 判断是否含有某个字符串,不区分大小写
     *
     * @param strings
     * @param string
     * @return boolean
     * @status add
     */
    public static boolean containsIgnoreCase(String[] strings, String string) {
        return contains(strings, string, false);
    }

    /**
     * int[]型的一个讲String型转成int型
     *
     * @param s
     * @return int
     * @status add
     */
    public static int[] parseInt(String[] s) {
        if (s == null)
            return new int[0];
        int[] result = new int[s.length];
        try {
            // Stops at the first non-number. That slot and all later ones stay 0, so a parsed 0
            // cannot be told apart from a failed value.
            for (int i = 0; i < s.length; i++) {
                result[i] = Integer.parseInt(s[i]);
            }
            return result;
        } catch (NumberFormatException e) {
            // 遇到非数字时返回已转换的部分
        }
        return result;
    }

    /**
     * 一个行的JAVA的split,使用','分隔符
     *
     * @param s
     * @return int[]
     * @status add
     */
    public static int[] split(String s) {
        if (Util2.nil(s))
            return new int[0];
        // A single value is handled here because split(s, ",") returns an empty array when there
        // is no comma. A non-numeric single value throws instead of giving 0.
        if (s.indexOf(",") > -1) {
            return split(s, ",");
        }
        int[] i = new int[1];
        i[0] = Integer.parseInt(s);
        return i;
    }

    /**
     * 一个行的JAVA的split
     *
     * @param s
     * @param spliter 分隔符
     * @return int[]
     * @status add
     */
    public static int[] split(String s, String spliter) {
        // spliter is used as a regex. Conversion stops at the first non-number and leaves the
        // remaining slots 0.
        if (s != null && s.indexOf(spliter) != -1) {
            String[] ary = s.split(spliter);
            int[] result = new int[ary.length];
            try {
                for (int i = 0; i < ary.length; i++) {
                    result[i] = Integer.parseInt(ary[i]);
                }
                return result;
            } catch (NumberFormatException e) {
                // 遇到非数字时返回已转换的部分
            }
            return result;

        } else {
            return new int[0];
        }

    }

    /**
     * 把一个int[]转字符串,以","分开
     *
     * @param arr
     * @return
     * @status add
     */
    public static String join(int[] arr) {
        if (arr == null || arr.length == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        int len = arr.length;
        for (int i = 0; i < len; i++) {
            // Each value is prefixed with a comma, then the first comma is removed: {1,2,3} gives
            // "1,2,3".
            sb.append(",").append(arr[i]);
        }
        sb.deleteCharAt(0);
        return sb.toString();
    }

    public static String firstCharToUpperCase(String s) {
        // Null or empty input returns "".
        if (s == null || s.length() < 1) {
            return "";
        }
        char[] arrC = s.toCharArray();
        arrC[0] = Character.toUpperCase(arrC[0]);
        return String.copyValueOf(arrC);
    }

    /**
     * 获取一个可以在页面长度之内显示的字符串
     *
     * @param str
     * @param currentLen 当前的长度
     * @param MAX_LEN    最大的长度
     * @return String
     * @status add 按字节长度计算
     */
    public static String getSubStr(String str, int currentLen, int MAX_LEN) {
        int i = 0;
        for (; i < str.length(); i++) {
            // Byte length uses the platform default charset. The result is the longest prefix
            // whose byte length plus currentLen stays within MAX_LEN: "abc" with 0 and 2 gives
            // "ab".
            if ((str.substring(0, i + 1).getBytes().length + currentLen) > MAX_LEN) {
                break;
            }
        }
        if (i == 0) {
            return "";
        } else {
            return str.substring(0, i);
        }
    }

    // 判断乱码
    public static boolean isGarbled(String s) {
        // Any of these characters, or the char value 65533, counts as garbled.
        char[] ws = {'\"', '?', ' ', '\'', '&'};
        int len = s.length();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);

            for (int j = 0; j < ws.length; j++) {
                char v = ws[j];
                if (c == v) {
                    return true;
                }
            }
            if (c == 65533) {
                return true;
            }

        }
        return false;

    }

}
