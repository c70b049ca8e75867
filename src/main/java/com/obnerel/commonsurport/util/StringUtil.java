/*
 * Groups string helpers: character counting, lenient number parsing with fallback values, date and
 * time formatting in the default locale and time zone, size formatting, and reading a stream into
 * a string. Each date method creates its own SimpleDateFormat per call, so no formatter instance
 * is shared between callers.
 */
package com.obnerel.commonsurport.util;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtil {
	private final static String TAG = StringUtil.class.getSimpleName();

	/**
	 * A null string throws NullPointerException.
	 */
	public static int charCounts(String string, char c) {
		int count = 0;
		for (int i = 0; i < string.length(); i++) {
			if (string.charAt(i) == c) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the 1-based position of the second occurrence of c, or the string length if c occurs
	 * fewer than twice. Example: "a,b,c" with ',' gives 4, "a,b" gives 3 and "" gives 0.
	 */
	public static int indexSecond(String string, char c) {
		int position = 0;
		int count = 0;
		for (int i = 0; i < string.length(); i++) {
			position++;
			if (string.charAt(i) == c) {
				count++;
				if (count > 1) {
					return position;
				}
			}
		}
		return position;
	}

	public static boolean string2Boolean(String str) {
		// Only "y" in either case maps to true; null, "yes" and "true" all give false.
		if ("y".equalsIgnoreCase(str)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns -1 when NullUtil.isNull rejects str or parsing fails, so a parsed "-1" cannot be
	 * told apart from a failure.
	 */
	public static int string2Integer(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				return Integer.parseInt(str);
			} catch (Exception e) {
				MLog.e(TAG, "string2Integer() : " + e.getMessage());
			}
		}
		return -1;
	}

	/**
	 * Same as string2Integer, but falls back to 0 instead of -1.
	 */
	public static int string2Integer0(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				return Integer.parseInt(str);
			} catch (Exception e) {
				MLog.e(TAG, "string2Integer() : " + e.getMessage());
			}
		}
		return 0;
	}

	/**
	 * Falls back to -1, as string2Integer does.
	 */
	public static long str2Long(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				return Long.parseLong(str);
			} catch (Exception e) {
				MLog.e(TAG, "str2Long() : " + e.getMessage());
			}
		}
		return -1;
	}

	/**
	 * The float and double parsers fall back to zero and log at warning level rather than error
	 * level.
	 */
	public static float string2Float(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				return Float.parseFloat(str);
			} catch (Exception e) {
				MLog.w(TAG, "string2Float() : " + e.getMessage());
			}
		}
		return 0.0f;// Default value
	}

	/**
	 * Double.valueOf also accepts forms such as "1e3" and "NaN"; a failed parse gives 0.0.
	 */
	public static double string2Double(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				return Double.valueOf(str);
			} catch (Exception e) {
				MLog.w(TAG, "string2Double() : " + e.getMessage());
			}
		}
		return 0.0d;// Default value
	}

	/**
	 * Keeps only the last 50 characters before RegExUtil.filterSpecialStr runs; a null URL throws
	 * at length().
	 */
	public static String urlToFileName(String imgUrl) {
		if (imgUrl.length() > 50) {
			imgUrl = imgUrl.substring(imgUrl.length() - 50);
		}
		return RegExUtil.filterSpecialStr(imgUrl);
	}

	/**
	 * The epoch milliseconds are boxed and accepted by DateFormat.format(Object).
	 */
	public static String getFormatDateStr(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(time);
	}

	public static String getFormatYMonthStr(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		return sdf.format(time);
	}

	public static String getFormatDate_MM_DD(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
		return sdf.format(time);
	}

	public static String getFormatTimeStr(long time) {
		DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		return formatter.format(time);
	}

	public static String getFormatTime_HH_MM(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		return simpleDateFormat.format(time);
	}

	public static Date getDate(String dateString) {
		L.d("dateString = " + dateString);
		// HH is the 24-hour field. On any parse failure the result is null.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = formatter.parse(dateString);
		} catch (ParseException e) {
			MLog.w(TAG, "", e);
		}
		return date;
	}

	/**
	 * Returns the current hour, 0 to 23, in the default time zone.
	 */
	public static int getFormatTime_Hour() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		MLog.d("", "hour=" + hour);
		return hour;
	}

	/**
	 * Returns the current weekday as a Chinese name; Calendar.DAY_OF_WEEK is always one of the
	 * seven constants tested below.
	 */
	public static String getFormat_week() {
		String week = "";
		Calendar c = Calendar.getInstance();
		int weekday = c.get(Calendar.DAY_OF_WEEK);
		if (Calendar.SUNDAY == weekday) {
			week = "星期天";
		} else if (Calendar.MONDAY == weekday) {
			week = "星期一";
		} else if (Calendar.TUESDAY == weekday) {
			week = "星期二";
		} else if (Calendar.WEDNESDAY == weekday) {
			week = "星期三";
		} else if (Calendar.THURSDAY == weekday) {
			week = "星期四";
		} else if (Calendar.FRIDAY == weekday) {
			week = "星期五";
		} else if (Calendar.SATURDAY == weekday) {
			week = "星期六";
		}
		return week;
	}

	/**
	 * Any formatting error yields an empty string instead of an exception.
	 */
	public static String getFormat_Date_HH_MM_SS(long time) {
		String result = "";
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			result = simpleDateFormat.format(time);
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Same empty-string fallback, with slashes in the date part.
	 */
	public static String getFormatDate_HH_MM_SS(long time) {
		String result = "";
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			result = simpleDateFormat.format(time);
		} catch (Exception e) {

		}
		return result;
	}

	public static String getFormatDate_HH_MM(long time) {
		String result = "";
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			result = simpleDateFormat.format(time);
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * The yyyyMMddHHmmss pattern gives a 14-digit value with no separators.
	 */
	public static String getFormatDate_HHMMSS(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		return formatter.format(time);
	}

	/**
	 * Parses "yyyy/MM/dd HH:mm:ss" into epoch milliseconds. On a ParseException the calendar keeps
	 * its initial current time, so the result is "now" rather than an error value.
	 */
	public static long str2MilTime(String str) {
		Calendar calendar1 = Calendar.getInstance();
		try {
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			calendar1.setTime(simpleDateFormat1.parse(str));
		} catch (ParseException e) {
			MLog.w("", "", e);
		}
		return calendar1.getTimeInMillis();
	}

	/**
	 * Integer division truncates. Examples: 1,000 stays "1,000" bytes with no unit; 1,048,575 /
	 * 1024 = 1023 gives "1,023KiB"; 5,000,000,000 / 1024 / 1024 = 4768 gives "4,768MiB".
	 */
	public static String formatSize(long size) {
		String r = null;
		// 小于1024时为纯数字(Byte)
		if (size >= 1024) {
			// KiB
			size /= 1024;
			if (size >= 1024) {
				// MiB
				size /= 1024;
				r = "MiB";
			} else {
				r = "KiB";
			}
		}

		StringBuilder sb = new StringBuilder(Long.toString(size));
		// Inserts a comma every three digits counting from the right: for "4768" i starts at 1,
		// which gives "4,768".
		for (int i = sb.length() - 3; i > 0; i -= 3) {
			sb.insert(i, ',');
		}

		if (r != null) {
			sb.append(r);
		}

		return sb.toString();
	}

	/**
	 * Uses steps of 10,000 and adds no separators. For example, 123,456 / 10,000 = 12 gives
	 * "12万字", and 250,000,000 / 10,000 / 10,000 = 2 gives "2亿字".
	 */
	public static String formatBookSize(long size) {
		String r = null;
		// 小于10000时为纯数字
		if (size >= 10000) {
			size /= 10000;
			if (size >= 10000) {
				size /= 10000;
				r = "亿字";
			} else {
				r = "万字";
			}
		}

		StringBuilder sb = new StringBuilder(Long.toString(size));

		if (r != null) {
			sb.append(r);
		}
		return sb.toString();
	}

	/**
	 * Switches to megabytes only above 1024 KB: 2,621,440 bytes is 2560 KB and gives "2.5M", while
	 * 524,288 bytes gives "512KB". String.format uses the default locale, so the decimal mark can
	 * differ.
	 */
	public static String formatAppSize(long size) {
		float kb = size / 1024.0f;
		if (kb > 1024.0f) {
			return String.format("%.1f", (kb / 1024.0f)) + "M";
		} else {
			return String.format("%.0f", kb) + "KB";
		}
	}

	/**
	 * Copies every non-empty line from test_8.txt to test_9.txt, both resolved against the working
	 * directory. Any exception ends the copy without notice, and the method always returns null.
	 */
	public static String delBankLine() {
		String filename = "test_8.txt";
		String newfilename = "test_9.txt";
		try (BufferedReader br = new BufferedReader(new FileReader(filename));
				PrintWriter pw = new PrintWriter(new FileWriter(newfilename))) {

			String line = "";
			while ((line = br.readLine()) != null) {
				if (!(line.equals(""))) {
					pw.println(line);
				}
			}
			pw.flush();
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Reads in 1,024-byte chunks until read returns -1; a read error stops reading and keeps the
	 * bytes collected so far. The stream is closed only when reading finishes normally.
	 */
	public static String stream2String(InputStream inStream, String encoding) {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inStream.read(buffer)) != -1) {
				outSteam.write(buffer, 0, len);
			}
			inStream.close();
		} catch (Exception ex) {
		}
		// 初始化响应的字符串
		String responseStr = "";
		// When NullUtil.isNull reports the encoding as null, the platform default charset is used;
		// an unsupported encoding name leaves the result as an empty string.
		if (NullUtil.isNull(encoding)) {
			// 利用默认的字符集
			responseStr = new String(outSteam.toByteArray());
		} else {
			try {
				responseStr = new String(outSteam.toByteArray(), encoding);
			} catch (UnsupportedEncodingException e) {

			}
		}
		return responseStr;
	}
}
