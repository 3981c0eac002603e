/*
 * Computes MD5 digests as hexadecimal strings for files, strings and byte arrays; any exception
 * makes the method return null.
 */
package com.telvovex.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class Md5Util {
	private static char HEX_LOWER[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	private static char HEX_UPPER[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Reads the file in 4096-byte chunks and formats the digest through BigInteger, which drops
	 * leading zeros. The code pads them back, so a 31-character result gets one "0" in front to
	 * reach 32.
	 */
	public static String md5File(File file) {
		FileInputStream fis = null;
		String result = null;

		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			fis = new FileInputStream(file);

			byte buffer[] = new byte[4096];
			int nRead = 0;
			while ((nRead = fis.read(buffer)) != -1) {
				md5.update(buffer, 0, nRead);
			}

			BigInteger bigInt = new BigInteger(1, md5.digest());
			result = bigInt.toString(16);
			if (result.length() != 32) {
				result = "00000000000000000000000000000000".substring(0, 32
						- result.length())
						+ result;
			}
		} catch (Exception ex) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex2) {
				}
			}
		}

		return result;
	}

	public static String md5OfString(String stringValue) {
		// getBytes uses the platform default charset, so non-ASCII text can hash differently
		// across devices.
		return md5OfBytes(stringValue.getBytes());
	}

	public static String md5OfBytes(byte[] values) {
		String result = null;

		try {
			MessageDigest mg = MessageDigest.getInstance("MD5");
			mg.update(values);

			byte[] bytes = mg.digest();
			int j = bytes.length;
			char[] chars = new char[j * 2];
			int k = 0;
			// Each byte becomes two lowercase hex characters, high half first; masking with 0xf
			// cancels the sign extension, so the byte -1 gives "ff".
			for (int i = 0; i < j; i++) {
				byte b = bytes[i];
				chars[k++] = HEX_LOWER[b >>> 4 & 0xf];
				chars[k++] = HEX_LOWER[b & 0xf];
			}

			result = new String(chars);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	public static String md5Short(String arg) {
		// Keeps hex characters 8 through 23, the middle 16 of the 32.
		return md5OfBytes(arg.getBytes()).substring(8, 24);
	}
}
