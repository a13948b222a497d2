/*
 * Hashes the string's bytes in the platform default charset with MD5 and returns the 16-byte
 * digest as 32 uppercase hex characters.
 */
package com.obrerio.NuriBase.template;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	public static String md5(String s) {
		MessageDigest digest;
		byte[] buf = null;
		StringBuffer sb = new StringBuffer();
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			buf = digest.digest();
			digest.reset();
			for (byte ch : buf) {
				// Masking with 0xff maps the signed byte into 0..255, so -1 becomes "ff".
				String md5Char = String.format("%02x", ch & 0xff);
				sb.append(md5Char);
			}

			buf = sb.toString().getBytes();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return new String(buf).toUpperCase();
	}

}
