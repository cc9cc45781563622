package com.lanveza.util;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Bit, byte, hex, colour and unit helpers shared by the device classes and the GUI.
 * <p>
 * Int forms number their bits from the least significant bit (bit 0 = value 1). Byte-array and
 * boolean-array forms number them MSB-first: offset 0 is bit 7 of byte 0, offset 8 is bit 7 of
 * byte 1, as the bit offsets of the EnOcean telegrams count.
 */
public final class BitUtil {

	private static final Random RANDOM = new Random();

	/** Returns argValue with bit argBit set. */
	public static int setBit(int argValue, int argBit) {
		return argValue | (1 << argBit);
	}

	/** Returns argValue with bit argBit cleared. */
	public static int clearBit(int argValue, int argBit) {
		return argValue & ~(1 << argBit);
	}

	/** Whether bit argBit of argValue is set. */
	public static boolean isBitSet(int argValue, int argBit) {
		return ((argValue >> argBit) & 1) != 0;
	}

	/** The argSize bits of argValue from bit argShift upwards, e.g. (0xAB, 4, 4) gives 0xA. */
	public static int readBits(int argValue, int argSize, int argShift) {
		return (argValue >> argShift) & ((1 << argSize) - 1);
	}

	/** Returns argTarget with argField ORed in from bit argShift upwards. */
	public static int writeBits(int argTarget, int argField, int argShift) {
		return argTarget | (argField << argShift);
	}

	/** The unsigned field of argLength bits (at most 63) at bit argOffset, MSB-first. */
	public static long getLongBits(byte[] argData, int argOffset, int argLength) {
		long value = 0;
		for (int i = argOffset; i < argOffset + argLength; i++) {
			value = (value << 1) | ((argData[i >> 3] >> (7 - (i & 7))) & 1);
		}
		return value;
	}

	/** As getLongBits, as int: a 32-bit field with the top bit set comes out negative. */
	public static int getBits(byte[] argData, int argOffset, int argLength) {
		return (int) getLongBits(argData, argOffset, argLength);
	}

	/** The first four bytes as a big-endian signed int: FF FF FF FE gives -2. */
	public static int bytesToInt(byte[] argData) {
		return getBits(argData, 0, 32);
	}

	/** Writes the argLength low bits of argValue into argBits from argOffset on, MSB-first. */
	public static void setBits(boolean[] argBits, int argValue, int argOffset, int argLength) {
		for (int i = 0; i < argLength; i++) {
			argBits[argOffset + i] = ((argValue >> (argLength - 1 - i)) & 1) != 0;
		}
	}

	/** Packs the booleans eight to a byte, MSB-first. */
	public static byte[] toBytes(boolean[] argBits) {
		byte[] bytes = new byte[(argBits.length + 7) / 8];
		for (int i = 0; i < argBits.length; i++) {
			if (argBits[i]) {
				bytes[i >> 3] |= 0x80 >> (i & 7);
			}
		}
		return bytes;
	}

	/** The low 32 bits of an ID (or length) as 4 big-endian bytes: -1 gives FF FF FF FF. */
	public static byte[] toBytes(long argId) {
		return new byte[] { (byte) (argId >> 24), (byte) (argId >> 16), (byte) (argId >> 8), (byte) argId };
	}

	/** The low byte of an ID. */
	public static byte idToByte(long argId) {
		return (byte) argId;
	}

	/** Two upper-case hex digits. */
	public static String byteToHex(byte argByte) {
		return String.format("%02X", argByte & 0xFF);
	}

	/** Upper-case hex of argValue in whole bytes (0x1 gives "01"); with argPad at least 8 digits. */
	public static String longToHex(long argValue, boolean argPad) {
		String hex = Long.toHexString(argValue).toUpperCase();
		while (argPad && hex.length() < 8 || hex.length() % 2 != 0) {
			hex = "0" + hex;
		}
		return hex;
	}

	/** Upper-case hex of the 32 bits of argValue, unsigned, in whole bytes; with argPad 8 digits. */
	public static String intToHex(int argValue, boolean argPad) {
		return longToHex(argValue & 0xFFFFFFFFL, argPad);
	}

	/** Eight upper-case hex digits. */
	public static String toPaddedHex(int argValue) {
		return intToHex(argValue, true);
	}

	/** Two upper-case hex digits per byte, no separators. */
	public static String toHexString(byte[] argData) {
		StringBuilder hex = new StringBuilder();
		for (byte b : argData) {
			hex.append(byteToHex(b));
		}
		return hex.toString();
	}

	/**
	 * Parses two hex digits per byte. Throws NumberFormatException on a non-hex character and
	 * IllegalArgumentException on an odd number of digits.
	 */
	public static byte[] hexToBytes(String argHex) {
		if (argHex.length() % 2 != 0) {
			throw new IllegalArgumentException("odd number of hex digits: " + argHex);
		}
		byte[] bytes = new byte[argHex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(argHex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/** The colour as "#RRGGBB" for HTML; a missing colour (null) gives black. */
	public static String colorToHex(Color argColor) {
		return argColor == null ? "#000000" : String.format("#%02X%02X%02X", argColor.getRed(), argColor.getGreen(), argColor.getBlue());
	}

	/** A random value from 0 to argMax, both included. */
	public static int randomInt(int argMax) {
		return RANDOM.nextInt(argMax + 1);
	}

	/**
	 * The two bytes that carry a configuration key (0..255) in a key frame: the key shifted left
	 * by argShift, big-endian. The receiver shifts the 16-bit value back by the same amount.
	 */
	public static byte[] encodeConfigCode(int argKey, int argShift) {
		int code = (argKey & 0xFF) << argShift;
		return new byte[] { (byte) (code >> 8), (byte) code };
	}

	/**
	 * The 4 data bytes of a 4BS teach-in telegram with EEP (variant 2): FUNC (6 bits), TYPE (7
	 * bits), manufacturer ID (11 bits, argManHi holds bits 8-10) and argDb0 as DB0.
	 */
	public static byte[] createTeachInData(byte argFunc, byte argType, byte argManHi, byte argManLo, byte argDb0) {
		int manufacturer = ((argManHi & 0x07) << 8) | (argManLo & 0xFF);
		return new byte[] { (byte) (((argFunc & 0x3F) << 2) | ((argType & 0x7F) >> 5)),
				(byte) (((argType & 0x1F) << 3) | (manufacturer >> 8)), (byte) manufacturer, argDb0 };
	}

	/** Whole degrees Celsius to whole degrees Fahrenheit, rounded. */
	public static int toFahrenheit(int argCelsius) {
		return (int) Math.round(argCelsius * 9 / 5.0 + 32);
	}

	/** Whole degrees Fahrenheit to whole degrees Celsius, rounded. */
	public static int toCelsius(int argFahrenheit) {
		return (int) Math.round((argFahrenheit - 32) * 5 / 9.0);
	}

	/** Degrees Celsius to degrees Fahrenheit, rounded to tenths. */
	public static double toFahrenheitPrecise(double argCelsius) {
		return Math.round((argCelsius * 9 / 5 + 32) * 10) / 10.0;
	}

	/** Degrees Fahrenheit to degrees Celsius, rounded to tenths. */
	public static double toCelsiusPrecise(double argFahrenheit) {
		return Math.round((argFahrenheit - 32) * 5 / 9 * 10) / 10.0;
	}

	/** Scales argRaw linearly from argRawMin..argRawMax to argMin..argMax. */
	public static double rawToValue(long argRaw, double argMin, double argMax, int argRawMin, int argRawMax) {
		return argMin + (argRaw - argRawMin) * (argMax - argMin) / (argRawMax - argRawMin);
	}

	/** As rawToValue, rounded to an int. */
	public static int rawToIntValue(long argRaw, int argMin, int argMax, int argRawMin, int argRawMax) {
		return (int) Math.round(rawToValue(argRaw, argMin, argMax, argRawMin, argRawMax));
	}

	/** The inverse of rawToValue, rounded to the nearest raw byte. */
	public static byte valueToRaw(double argValue, double argMin, double argMax, int argRawMin, int argRawMax) {
		return (byte) Math.round(argRawMin + (argValue - argMin) * (argRawMax - argRawMin) / (argMax - argMin));
	}

	/** Doubles every single quote so the text can stand inside an SQL string literal. */
	public static String escapeSql(String argText) {
		return argText.replace("'", "''");
	}

	/** The whole number in argText, spaces around it ignored; argFallback if there is none. */
	public static int parseIntOr(String argText, int argFallback) {
		try {
			return Integer.parseInt(argText.trim());
		} catch (NumberFormatException e) {
			return argFallback;
		}
	}

	/** The number in argText, spaces around it ignored; argFallback if there is none. */
	public static double parseDoubleOr(String argText, double argFallback) {
		try {
			return Double.parseDouble(argText.trim());
		} catch (NumberFormatException e) {
			return argFallback;
		}
	}

	/** Date and time of argMillis (epoch milliseconds) in the default locale. */
	public static String formatTimestamp(long argMillis) {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date(argMillis));
	}

	/** The text of a device error code, as hex. */
	public static String errorName(int argCode) {
		return "0x" + byteToHex((byte) argCode);
	}

	/** Creates the folder and its parents if missing. */
	public static void ensureDirectory(File argDir) {
		argDir.mkdirs();
	}

	/** The folder that holds the projects. */
	public static File getProjectDirectory() {
		return new File(AppSettings.projectFolder);
	}

	/** The folder of the selected project, or the projects folder while none is selected. */
	public static File getWorkingDirectory() {
		return AppSettings.customPath != null ? new File(AppSettings.customPath) : getProjectDirectory();
	}

	/** Blinks the background of argComponent argTimes times in argColor. */
	public static void flashBackground(final JComponent argComponent, final Color argColor, final int argTimes) {
		final Color original = argComponent.getBackground();
		Timer timer = new Timer(150, new ActionListener() {
			private int count = 0;

			@Override
			public void actionPerformed(ActionEvent e) {
				argComponent.setBackground(count % 2 == 0 ? argColor : original);
				if (++count >= 2 * argTimes) {
					((Timer) e.getSource()).stop();
				}
			}
		});
		timer.start();
	}

	/** Returns argText unchanged: nothing is decoded (the key is a placeholder). */
	public static String decrypt(String argText, String argKey) {
		return argText;
	}
}
