/*
 * Static helpers for the app: little-endian packing of shorts and ints into bytes, hex, binary and
 * ASCII renderings of byte arrays, text encryption through JNIUtils wrapped in Base64, version
 * comparison and digit normalization, locale-aware date and string formatting, and checks of
 * location, VPN and proxy state. The resource, date, color and network helpers read the shared
 * context and locale from LocalInfoHolder, so they work only once that holder is filled. Most
 * helpers catch their own failures and return a fallback ("" or a fixed date text) instead of
 * throwing.
 */
package com.elrifen.home.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.LocaleList;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elrifen.iot.jni.JNIUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import appinfo.LocalInfoHolder;

public final class MiscUtils {
	/**
	 * Appended by toHexString as the padding digit, so a byte below 0x10 still gives two
	 * characters.
	 */
	public static final int zero = 0;

	/**
	 * Little-endian: 0x1234 gives {0x34, 0x12}; bytesToShort reverses it.
	 */
	public static byte[] shortToBytes(short value) {
		byte[] ret = new byte[2];
		ret[0] = (byte) (value & 0xFF);
		ret[1] = (byte) ((value >> 8) & 0xFF);
		return ret;
	}

	@NonNull
	public static String bytesToAscii(@Nullable byte[] bytes) {
		// Only printable ASCII (32 to 126) is kept; every other byte is dropped, not replaced, so
		// {0x41, 0x00, 0x42} gives "AB".
		if (bytes == null || bytes.length == 0) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes) {
			if (b >= 32 && b <= 126) {
				builder.append((char) b);
			}
		}
		return builder.toString();
	}

	/**
	 * Little-endian like shortToBytes; the array needs at least four bytes, and any bytes after
	 * the fourth are ignored.
	 */
	public static int bytesToInt(byte[] bytes) {
		return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8)
				| ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
	}

	public static short bytesToShort(byte[] bytes) {
		return (short) ((bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8));
	}

	@NonNull
	public static String toBinaryString(final byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		// loop each byte
		for (byte aByte : bytes) {
			// The mask walks from the high bit down, so each byte prints most significant bit
			// first with a space after every four bits: 0xA5 gives "1010 0101 ", trailing space
			// included.
			int pos = 0,
					bit = 128;
			while (pos++ < 8) {
				int mBit = bit >> (pos - 1),
						mByte = aByte & mBit,
						r = mByte > 0 ? 1 : 0;
				sb.append(String.valueOf(r));
				if (pos == 4 || pos == 8)
					sb.append(" ");
			}
		}
		return sb.toString();
	}

	public static String subBytesHex(final int offset, final int length, final byte[] bytes) {
		// The result always has length bytes: missing bytes past the end of the input stay 0, so
		// offset 2, length 4 over {1,2,3} gives "0300000".
		if (bytes == null || bytes.length < offset) {
			return "";
		}
		final byte[] subs = new byte[length];
		for (int i = 0; i < length; ++i) {
			subs[i] = 0;
		}
		int dst = bytes.length - offset;
		if (dst > length) {
			System.arraycopy(bytes, offset, subs, 0, length);
		} else {
			System.arraycopy(bytes, offset, subs, 0, dst);
		}
		return toHexString(subs);
	}

	@NonNull
	public static String toHexString(@Nullable final byte[] data) {
		if (data == null || data.length == 0) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (byte datum : data) {
			// Upper-case with no separators, for example {0x0A, 0xFF} gives "0AFF".
			String b = Integer.toHexString(datum & 0xFF).toUpperCase();
			if (b.length() < 2) builder.append(zero);
			builder.append(b);
		}
		return builder.toString();
	}

	@NonNull
	public static String decryptText(@NonNull String content) {
		String.format("Decrypt \"%s\"", content);

		String message = content;
		if (TextUtils.isEmpty(message)) {
			return "";
		}

		try {
			// The input must be NO_WRAP Base64 of the native ciphertext; if decoding or decryption
			// throws, message is still the input, so the caller gets the original text back.
			byte[] bytes = android.util.Base64.decode(message, android.util.Base64.NO_WRAP);
			String.format("Encrypted bytes   : \"%s\"", MiscUtils.toHexString(bytes));

			bytes = JNIUtils.decryptText(bytes);
			String.format("Decrypted bytes   : \"%s\"", MiscUtils.toHexString(bytes));

			message = new String(bytes, StandardCharsets.UTF_8);
			String.format("Decrypted text    : \"%s\"", message);
		} catch (Exception ignored) {
		}

		return message;
	}

	/**
	 * Each character must be one decimal digit, "0917" giving {0, 9, 1, 7}; any other character
	 * makes Byte.parseByte throw NumberFormatException.
	 */
	public static byte[] digitsToBytes(String content) {
		byte[] bytes = new byte[content.length()];
		Arrays.fill(bytes, (byte) 0);
		for (int i = 0; i < content.length(); ++i) {
			bytes[i] = Byte.parseByte(String.valueOf(content.charAt(i)));
		}
		return bytes;
	}

	@NonNull
	@SuppressWarnings("unused")
	public static String encryptText(@NonNull String content) {
		String.format("Encrypt \"%s\"", content);
		String message = content;
		if (TextUtils.isEmpty(message)) {
			return "";
		}

		try {
			// The plaintext is turned into bytes with the platform default charset, while
			// decryptText reads the result back as UTF-8.
			byte[] bytes = JNIUtils.encryptText(message.getBytes());
			String.format("Encrypted bytes   : \"%s\"", MiscUtils.toHexString(bytes));

			message = new String(android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP), StandardCharsets.UTF_8);
			String.format("EncryptText       : \"%s\"", message);
		} catch (Exception ignored) {
		}

		return message;
	}

	// Arabic-Indic and extended Arabic-Indic digits become ASCII digits
	@NonNull
	public static String convertArabicDigits(@NonNull String content) {
		char[] chars = new char[content.length()];
		for (int i = 0; i < content.length(); ++i) {
			char c = content.charAt(i);
			// For example U+0663 (1635) minus 1584 is 51, the ASCII '3'; U+06F3 (1779) minus 1728
			// is also 51.
			if (c >= 1632 && c <= 1641) {
				chars[i] = (char) (c - 1584);
			} else if (c >= 1776 && c <= 1785) {
				chars[i] = (char) (c - 1728);
			} else chars[i] = c;
		}
		return new String(chars);
	}

	// Orders dot-separated versions part by part: two parts of digits by their value, other parts
	// as text, and a missing part first.
	public static int compareVersions(@NonNull String a, @NonNull String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "", q = i < y.length ? y[i] : "";
			// BigInteger keeps long numeric parts from overflowing; "1.10" against "1.9" is
			// positive because 10 > 9, while "1.0" against "1.0.0" is negative because "" sorts
			// before "0".
			int c = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	public static String formatWithLocale(@NonNull String format, @NonNull Object... args) {
		// Locale.US keeps digits and separators ASCII whatever the user's language, for text sent
		// to devices or servers.
		return String.format(Locale.US, format, args);
	}

	@NonNull
	public static Formatter formatDateRange(long timeMillis, TimeZone timeZone, int flags) {
		// Start and end are the same instant, so DateUtils formats a single moment, in the
		// holder's locale and the given zone.
		return DateUtils.formatDateRange(LocalInfoHolder.context, new Formatter(LocalInfoHolder.localInfo.locale),
				timeMillis, timeMillis, flags, timeZone.getID());
	}

	@SuppressLint("SimpleDateFormat")
	@NonNull
	public static String currentDateTime() {
		long millis = System.currentTimeMillis();
		TimeZone zone = TimeZone.getDefault();
		Locale locale = Locale.US;
		String content = "1970-01-01 00:00:00";
		try {
			// The Z pattern appends the zone offset, such as "+0800"; the fixed 1970 text is
			// returned only if formatting throws.
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", locale);
			formatter.setTimeZone(zone);
			content = formatter.format(new Date(millis));
		} catch (Exception ignored) {
		}
		return content;
	}

	@SuppressLint("SimpleDateFormat")
	@NonNull
	public static String formatTime(long timeMillis) {
		TimeZone zone = TimeZone.getDefault();
		Locale locale = getDefaultLocale();
		String content = "1970-01-01 00:00:00";
		try {
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
			formatter.setTimeZone(zone);
			content = formatter.format(new Date(timeMillis));
		} catch (Exception ignored) {
		}
		return content;
	}

	@NonNull
	public static Locale getDefaultLocale() {
		// The user's first preferred locale, which can differ from Locale.getDefault() for this
		// process.
		return LocaleList.getDefault().get(0);
	}

	public static Resources getAppResources() {
		// The current activity's resources are preferred so strings follow its configuration; the
		// application context is used when no activity is current.
		final Context context = LocalInfoHolder.application.currentActivity();
		if (context != null) {
			return context.getResources();
		} else return LocalInfoHolder.context.getResources();
	}

	public static String getStringRes(int resId) {
		try {
			// A missing resource ID yields "" rather than an exception, so callers can set the
			// result straight into a view.
			return getAppResources().getString(resId);
		} catch (Resources.NotFoundException ignored) {
		}
		return "";
	}

	public static String getFormattedString(int resId, Object... params) {
		try {
			return getAppResources().getString(resId, params);
		} catch (Resources.NotFoundException ignored) {
		}
		return "";
	}

	@NonNull
	public static byte[] hexToBytes(String numbers) {
		// Two characters make one byte, case-insensitive; an odd trailing character is ignored, so
		// "ABC" gives {0xAB}.
		if (TextUtils.isEmpty(numbers))
			return new byte[0];
		numbers = numbers.toUpperCase();
		int length = numbers.length() / 2;
		char[] hexChars = numbers.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (("0123456789ABCDEF".indexOf(hexChars[pos]) << 4 | "0123456789ABCDEF".indexOf(hexChars[pos + 1])));
		}
		return d;
	}

	@NonNull
	public static String intToBinaryString(int value) {
		StringBuilder sb = new StringBuilder();
		byte[] bytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Bytes are taken high byte first, so 1 prints as 24 zeros and then "0000 0001 " in
			// the last group.
			bytes[i] = (byte) ((value >> (3 - i) * 8) & 0xFF);
		}
		// loop each byte
		for (byte aByte : bytes) {
			int pos = 0,
					bit = 128;
			while (pos++ < 8) {
				int mBit = bit >> (pos - 1),
						mByte = aByte & mBit,
						r = mByte > 0 ? 1 : 0;
				sb.append(String.valueOf(r));
				if (pos == 4 || pos == 8)
					sb.append(" ");
			}
		}
		return sb.toString();
	}

	@SuppressWarnings("deprecation")
	public static boolean isLocationEnabled2() {
		boolean isOn = false;
		// API 28 and up asks LocationManager; earlier versions read the secure LOCATION_MODE
		// setting, treating an unset value as off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			LocationManager locationManager = (LocationManager) LocalInfoHolder.context.getSystemService(Context.LOCATION_SERVICE);
			isOn = locationManager.isLocationEnabled();
		} else {
			int mode = Settings.Secure.getInt(LocalInfoHolder.context.getContentResolver(), Settings.Secure.LOCATION_MODE,
					Settings.Secure.LOCATION_MODE_OFF);
			isOn = (mode != Settings.Secure.LOCATION_MODE_OFF);
		}
		return isOn;
	}

	public static boolean isVpnActive() {
		ConnectivityManager connectivityManager = (ConnectivityManager) LocalInfoHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		Network activeNetwork = connectivityManager.getActiveNetwork();
		// With no active network the capabilities are null and the answer is false.
		NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
		return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
	}

	/**
	 * True when the phone sends HTTP through a proxy (a global or the active network's one).
	 */
	public static boolean isProxyEnabled() {
		ConnectivityManager connectivityManager = (ConnectivityManager) LocalInfoHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager != null && connectivityManager.getDefaultProxy() != null;
	}

	@NonNull
	public static ArrayList subtractList(List sourceList, List targetList) {
		// The result is the source elements not found in the target, in source order; every copy
		// of a matched element goes, so [a, b, b, c] minus [b] gives [a, c].
		ArrayList intersection = new ArrayList<>(sourceList);
		intersection.retainAll(targetList);

		ArrayList sourceList2 = new ArrayList<>(sourceList);
		sourceList2.removeAll(intersection);

		return sourceList2;
	}

	@SuppressWarnings("deprecation")
	public static String formatDateString(long time, TimeZone timeZone) {
		// Weekday, date, year and 12-hour time, every part abbreviated.
		return formatDateRange(time, timeZone, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_ABBREV_ALL
		).toString();
	}

	@NonNull
	public static <T> String listToString(@NonNull List<T> list) {
		// One tab-indented line per item with a trailing comma; null items print as "null".
		StringBuilder builder = new StringBuilder("[\n");
		for (T item : list) {
			builder.append("\t").append(item != null ? item.toString() : "null").append(",\n");
		}
		builder.append("]");
		return builder.toString();
	}

	public static int randomInt() {
		return randomInRange(Integer.MAX_VALUE, 1);
	}

	public static int randomInRange(int max, int min) {
		// The result is in [min, max) and max must be above min, or nextInt throws; randomInt
		// therefore gives 1 to Integer.MAX_VALUE - 1.
		return new Random(SystemClock.elapsedRealtimeNanos()).nextInt(max - min) + min;
	}

	public static int resolveColor(int colorRes) {
		// Uses the application context, so the color comes from the app's theme and configuration
		// rather than any activity's.
		return ContextCompat.getColor(LocalInfoHolder.context, colorRes);
	}
}
