/*
 * Encrypts and decrypts text with AES in CBC mode. Both directions derive the key the same way in
 * getKey. decrypt expects exactly the layout encrypt writes: 16 IV bytes, then the ciphertext, all
 * Base64-encoded without line breaks.
 */
package com.dortatra.west.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密: 密钥取key的SHA-256, 随机IV放在密文前, 结果为一行Base64
 */
public class EncryptUtils {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	private static SecretKeySpec getKey(String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		// Only the first 16 of the 32 digest bytes are used, which gives a 128-bit key.
		return new SecretKeySpec(digest, 0, 16, "AES");
	}

	public static String encrypt(String key, String text) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		// A fresh random IV on each call makes the same text encrypt differently every time.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(key), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
		// Padding rounds the ciphertext up to whole 16-byte blocks. A 5-byte text gives 16 cipher
		// bytes and 32 bytes in all, and even empty text gives 32.
		byte[] result = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, result, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	public static String decrypt(String key, String text) throws Exception {
		byte[] data = Base64.decode(text, Base64.NO_WRAP);
		// Data of 16 bytes or fewer holds at most an IV and no cipher block, so it is rejected
		// before decryption.
		if (data.length <= IV_LENGTH) {
			throw new IllegalArgumentException("not an encrypted text");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
		byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		return new String(decrypted, "UTF-8");
	}
}
