/*
 * Provides static helpers for MD5, SHA-1 and CRC32 hashing, hex and base62 formatting, URL
 * encoding, AES in ECB mode and chunked RSA. Every MD5 and SHA-1 path, whether it starts from a
 * byte array, a range, a string or a file, ends in md5Stream or sha1Stream, which read an
 * InputStream in 1024-byte pieces. The AES helpers get their Cipher through getCipher, which
 * prefers the "BC" provider, and most of them first fit the key to 16 bytes. Some methods catch
 * Throwable, hand it to ErrorReporter and return null, while others declare Throwable and let it
 * propagate. No state is kept between calls.
 */
package com.mob.tools.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import com.mob.tools.ErrorReporter;
import unnamed.BufferOutputStream;

/**
 * 加密工具类
 */
public class CryptoUtils {

	/**
	 * 对指定的字节数组做有限范围的MD5哈希运算
	 * 
	 * @param key 需要做哈希运算的内容
	 * @param start 运算的起始字节数
	 * @param len 运算的字节数量，从起始字节向后数len个字节做哈希运算
	 * @return 返回哈希运算结果字符串
	 * */
	public static String md5HexRange(byte[] key, int start, int len) {
		if (key == null) {
			return null;
		}
		// md5Range returns null both for a null array and for a failed digest; a successful MD5 is
		// 16 bytes, so the hex string is 32 characters.
		byte[] md5Bytes = md5Range(key, start, len);
		if (md5Bytes != null) {
			return bytesToHex(md5Bytes);
		} else {
			return null;
		}
	}
	/**
	 * aes加密
	 * 
	 * @param key 加密的密钥
	 * @param data 加密内容
	 * @return 加密后的byte数组
	 * */
	public static byte[] aesEncrypt(String key, String data) throws Throwable {
		if (key == null || data == null) {
			return null;
		}
		
		// The key is fitted to exactly 16 bytes (AES-128): a 20-byte UTF-8 key keeps its first 16
		// bytes, and a 5-byte key fills bytes 0–4 and leaves the rest zero.
		byte[] raw = key.getBytes("UTF-8");
		byte[] bytes = new byte[16];
		System.arraycopy(raw, 0, bytes, 0, Math.min(raw.length, 16));
		byte[] tmpData = data.getBytes("UTF-8");
		
		SecretKeySpec skeySpec = new SecretKeySpec(bytes, "AES");
		String method = "/ECB/";
		String padding = "PKCS7P";
		String padded = "adding";
		// The parts concatenate to "AES/ECB/PKCS7Padding".
		String cipherAlgorithm = "AES" + method + padding + padded;
		Cipher cipher = getCipher(cipherAlgorithm, "BC");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		// getOutputSize counts the padding, so 20 bytes of data get a 32-byte buffer, and 16 bytes
		// also get 32, because a whole padding block is added.
		byte[] rs = new byte[cipher.getOutputSize(tmpData.length)];
		int len = cipher.update(tmpData, 0, tmpData.length, rs, 0);
		// doFinal writes the last padded block starting at offset len, right after the bytes
		// update produced, so the whole buffer is returned as ciphertext.
		cipher.doFinal(rs, len);
		return rs;
	}
        
	/**
	 * Looks the provider up by name and builds the cipher from that Provider object, swallowing
	 * any failure of this attempt; if it gave no cipher, the by-name getInstance overload is
	 * called, whose exceptions reach the caller.
	 */
	private static Cipher getCipher(String transformation, String provider) throws Throwable {
		Cipher cipher = null;
		if (!TextUtils.isEmpty(provider)) {
			try {
				Provider p = Security.getProvider(provider);
				if (p != null) {
					cipher = Cipher.getInstance(transformation, p);
				}
			} catch (Throwable t) {}
		}
		if (cipher == null) {
			cipher = Cipher.getInstance(transformation, provider);
		}
		return cipher;
	}
	/**
	 * AES解密数据为数据流
	 * 
	 * @param key 加密的密钥
	 * @param in 解密数据流
	 * @param out 解密之后的数据流
	 * */
	public static void aesDecryptToStream(String key, InputStream in, OutputStream out) throws Throwable {
		if (key == null) {
			return;
		}
		byte[] raw = key.getBytes("UTF-8");
		aesDecryptStream(raw, in, out);
	}

	/**
	 * Each byte becomes two lowercase hex digits; %02x formats a negative byte as unsigned, so -1
	 * becomes "ff".
	 */
	private static String bytesToHex(byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			md5str.append(String.format("%02x", bytes[i]));
		}
		return md5str.toString();
	}

	/**
	 * 对指定的字符串做SHA1哈希运算
	 * 
	 * @param str 要哈希运算的字符串，使用UTF-8编码转换为字节数组
	 * @return 哈希运算结果
	 * */
	public static byte[] sha1OfString(String str) throws Throwable {
		// An empty string returns null here, while md5OfString hashes the empty string.
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		return sha1(str.getBytes("utf-8"));
	}

	/**
	 * aes解密（无填充）
	 * 
	 * @param key 加密的密钥
	 * @param input 需要解密的二进制数据
	 * @return 解密后的结果数组
	 * */
	public static byte[] aesDecrypt(byte[] key, byte[] input) throws Throwable {
		if (key == null || input == null) {
			return null;
		}
		byte[] raw = new byte[16];
		System.arraycopy(key, 0, raw, 0, Math.min(key.length, 16));
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		String method = "/ECB/";
		String padding = "NoP";
		String padded = "adding";
		String cipherAlgorithm = "AES" + method + padding + padded;
		Cipher cipher = getCipher(cipherAlgorithm, "BC");
		
		// With NoPadding the input length must be a multiple of 16 or doFinal throws; the result
		// has the same length as the input, so any trailing padding bytes inside the plaintext are
		// kept.
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] ciph = new byte[cipher.getOutputSize(input.length)];
		int len = cipher.update(input, 0, input.length, ciph, 0);
                cipher.doFinal(ciph, len);
		return ciph;

	}
	/**
	 * aes加密
	 * 
	 * @param key 传递加密需要的密钥
	 * @param data 传递需要加密的二进制数据
	 * @return 加密后的字节
	 * */
	public static byte[] aesEncryptBytes(byte[] key, byte[] data) throws Throwable {
		// Unlike aesEncrypt, the key is used unchanged, so it must already be 16, 24 or 32 bytes;
		// there is no null check, and a null data array fails at data.length.
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		String method = "/ECB/";
		String padding = "PKCS7P";
		String padded = "adding";
		String cipherAlgorithm = "AES" + method + padding + padded;
		Cipher cipher = getCipher(cipherAlgorithm, "BC");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] rs = new byte[cipher.getOutputSize(data.length)];
		int len = cipher.update(data, 0, data.length, rs, 0);
		cipher.doFinal(rs, len);
		return rs;
	}

	/**
	 * 对指定的字节数组做有限范围的MD5哈希运算
	 * 
	 * @param key 需要做哈希运算的内容
	 * @param start 运算的起始字节数
	 * @param len 运算的字节数量，从起始字节向后数len个字节做哈希运算
	 * @return 返回哈希运算结果
	 * */
	public static byte[] md5Range(byte[] key, int start, int len) {
		if (key == null) {
			return null;
		}
		try {
			// ByteArrayInputStream clamps a range that runs past the end: start 10 and len 100 on
			// a 50-byte array hash bytes 10 to 49.
			ByteArrayInputStream bis = new ByteArrayInputStream(key, start, len);
			byte[] rawKey = md5Stream(bis);
			bis.close();
			return rawKey;
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
			return null;
		}
	}

	public static String aesEncryptBase64(String data, String key) {
		if (data == null || key == null) {
			return null;
		}
		try {
			// The arguments are passed in the reverse order from this method's own signature,
			// because aesEncrypt takes the key first.
			byte[] encrypted = aesEncrypt(key, data);
			String base64 = Base64.encodeToString(encrypted, Base64.DEFAULT);
			if (TextUtils.isEmpty(base64)) {
				return base64;
			}
			// Base64.DEFAULT inserts line breaks, so they are removed to give a single-line
			// string.
			if(base64.contains("\n")) {
				base64 = base64.replace("\n", "");
			}
			return base64;
		} catch (Throwable e) {
			ErrorReporter.getInstance().report(e);
		}
		return null;
	}

	/**
	 * rsa私钥解密
	 * 
	 * @param input 需要解密的数据
	 * @param key 解密私钥
	 * @param keysize 密钥长度，解密时按 keysize / 8 字节分块
	 * @return 解密之后的数据
	 * @throws Throwable
	 */
	public static byte[] rsaPrivateDecrypt(byte[] input, byte[] key, int keysize) throws Throwable {
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");  
		
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(key);  
		RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);  
		
		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");  
		cipher.init(Cipher.DECRYPT_MODE, privateKey);  
		
        //单次解密的最大包为keysize / 8，计算以字节为单位  
        int MAX_DECRYPT_BLOCK = keysize / 8;  
          
        // Decrypted chunks collect here; the cast on return depends on this concrete type.
        OutputStream out = new BufferOutputStream();  
          
        int offSet = 0;  
        byte[] cache;  
          
        //循环解密所有加密字节  
        while(input.length - offSet > 0){  
            // With a 1024-bit key each chunk is 128 bytes, so a 256-byte input takes two doFinal
            // calls; doFinal resets the cipher, so the same instance decrypts every chunk.
            if(input.length - offSet > MAX_DECRYPT_BLOCK){  
                //解密剩余字节长度大于MAX_DECRYPT_BLOCK,解密长度为MAX_DECRYPT_BLOCK  
                cache = cipher.doFinal(input, offSet, MAX_DECRYPT_BLOCK);  
            }else{  
                //解密剩余字节长度小于MAX_DECRYPT_BLOCK,解密长度为剩余字节长度  
                cache = cipher.doFinal(input, offSet, input.length - offSet);  
            }  
              
            out.write(cache, 0, cache.length);  
            // The offset always grows by a full block, even after a shorter last chunk, which
            // pushes it past the end and stops the loop.
            offSet += MAX_DECRYPT_BLOCK;  
        }  
          
        out.close();  
        return ((BufferOutputStream)out).toByteArray();
	}

	/**
	 * 计算文件所表示的字节数组的sha1哈希值
	 * 
	 * @param file 需要计算sha1哈希的文件
	 * @return 返回sha1哈希结果
	 * */
	public static byte[] sha1File(File file) {
		// A missing file returns null without reporting; read failures are reported and also give
		// null.
		if (file == null || !file.exists()) {
			return null;
		}
		byte[] sha1 = null;
		try {
			FileInputStream fis = new FileInputStream(file);
			sha1 = sha1Stream(fis);
			fis.close();
		} catch (Throwable e) {
			ErrorReporter.getInstance().report(e);
		}
		return sha1;
	}

	/**
	 * 对字节数组做sha1哈希运算
	 * 
	 * @param key 传递要做哈希运算的字节数组
	 * @return 返回哈希运算的结果
	 * */
	public static byte[] sha1(byte[] key) throws Throwable {
		MessageDigest digest = MessageDigest.getInstance("SHA-1");
		digest.update(key);
		return digest.digest();
	}

	/**
	 * 根据内容和编码生成可用于url的字符串
	 * 
	 * @param value 需要编码的内容
	 * @param charset 需要使用的编码
	 * @return 编码之后的字符串
	 * */
	public static String urlEncode(String value, String charset) throws Throwable {
		String encoded;
		if (TextUtils.isEmpty(value)) {
			encoded = "";
		} else {
			// URLEncoder turns spaces into '+', which are then rewritten as %20, so "a b" becomes
			// "a%20b"; null or empty input yields "".
			encoded = URLEncoder.encode(value, charset);
		}

		if (TextUtils.isEmpty(encoded)) {
			return encoded;
		}
		return encoded.replace("+", "%20");
	}

	/**
	 * 计算流所表示的字节数组的sha1哈希值
	 * 
	 * @param in 需要计算sha1哈希的流
	 * @return 返回sha1哈希结果
	 * */
	public static byte[] sha1Stream(InputStream in) {
		// Reads to end of stream without closing it, so the caller owns the stream; a result is 20
		// bytes, and any failure is reported and gives null.
		if (in == null) {
			return null;
		}
		byte[] sha1 = null;
		try {
			byte[] buffer = new byte[1024];

			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			int size = in.read(buffer);
			while (size != -1) {
				digest.update(buffer, 0, size);
				size = in.read(buffer);
			}
			sha1 = digest.digest();
		} catch (Throwable e) {
			ErrorReporter.getInstance().report(e);
		}
		return sha1;
	}

	/**
	 * 计算字节数组的md5值的十六进制字符串，如：1f44bdc193b64605d627e2bc9567dbac
	 * 
	 * @param key 传递要做哈希运算的字节数组
	 * @return 返回哈希运算十六进制表示
	 * */
	public static String md5Hex(byte[] key) {
		if (key == null) {
			return null;
		}
		// Hashes the whole array by passing the range 0 to key.length.
		return md5HexRange(key, 0, key.length);
	}

	/**
	 * 对指定的字符串做MD5哈希运算
	 * 
	 * @param str 要哈希运算的字符串，使用UTF-8编码转换为字节数组
	 * @return 哈希运算结果
	 * */
	public static byte[] md5OfString(String str) {
		if (str == null) {
			return null;
		}
		byte[] md5 = null;
		try {
			md5 = md5(str.getBytes("utf-8"));
		} catch (Throwable e) {
			ErrorReporter.getInstance().report(e);
		}
		return md5;
	}

	private static byte[] hexToBytes(String hexStr) {
		byte[] byteAry = new byte[hexStr.length() / 2];

		for (int i = 0; i < byteAry.length; i++) {
			byteAry[i] = (byte) Integer.parseInt(hexStr.substring(2 * i, 2 * i + 2), 16);
		}
		return byteAry;
	}
	/**
	 * The index of each character is its digit value: 0–9, then a–z for 10–35, then A–Z for 36–61.
	 */
	private static final String BASE62_ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * 将一个整型数字转换为62进制的ASCII字符串（目前可用范围0~9 a~z A~Z）
	 * @param n 要转换的整型数字
	 * @return 一个ASCII字符串
	 */
	public static String toBase62(long n) {
		// Zero needs a special case because the loop below never runs for it; a negative n also
		// skips the loop and yields "".
		String str = "";
		if (n == 0) {
			str = "0";
		}
		while (n > 0) {
			// Digits come out least significant first and are prepended: 125 gives remainder 1 and
			// n = 2, then remainder 2 and n = 0, so the result is "21".
			int i = (int) (n % 62);
			n /= 62;
			str = BASE62_ALPHABET.charAt(i) + str;
		}
		return str;
	}

	/**
	 * 获取16进制格式的crc32哈希值
	 * 
	 * @param buff buff
	 * @return crc32hex
	 * @throws Throwable throwable
	 */
	public static String crc32Hex(byte[] buff) throws Throwable {
		CRC32 checksum = new java.util.zip.CRC32();
		checksum.update(buff);
		// A CRC32 value fits in 32 bits, so the first four bytes formatted below are always "00".
		long value = checksum.getValue();
		StringBuilder hexValue = new StringBuilder();
		// The byte cast happens before & 0xFF, so each piece is an int from 0 to 255 and prints as
		// two digits.
		hexValue.append(String.format("%02x", (byte) (value >>> 56) & 0xFF));
		hexValue.append(String.format("%02x", (byte) (value >>> 48) & 0xFF));
		hexValue.append(String.format("%02x", (byte) (value >>> 40) & 0xFF));
		hexValue.append(String.format("%02x", (byte) (value >>> 32) & 0xFF));
		hexValue.append(String.format("%02x", (byte) (value >>> 24) & 0xFF));
		hexValue.append(String.format("%02x", (byte) (value >>> 16) & 0xFF));
		hexValue.append(String.format("%02x", (byte) (value >>> 8) & 0xFF));
		hexValue.append(String.format("%02x", (byte) (value) & 0xFF));

		// Leading zeros are stripped but at least one character stays: 0x00001A2B gives "1a2b" and
		// 0 gives "0".
		while (hexValue.length() > 1 && hexValue.charAt(0) == '0') {
			hexValue = hexValue.deleteCharAt(0);
		}
		return hexValue.toString().toLowerCase();
	}

	/**
	 * aes解密
	 * 
	 * @param key 加密的密钥
	 * @param in 需要解密的二进制流
	 * @param out 传出解密之后的二进制流
	 * */
	public static void aesDecryptStream(byte[] key, InputStream in, OutputStream out) throws Throwable {
		if (key == null || in == null || out == null) {
			return;
		}
		
		byte[] raw = new byte[16];
		System.arraycopy(key, 0, raw, 0, Math.min(key.length, 16));
		
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		String method = "/ECB/";
		String padding = "PKCS7P";
		String padded = "adding";
		String cipherAlgorithm = "AES" + method + padding + padded;
		Cipher cipher = getCipher(cipherAlgorithm, "BC");
		
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		// CipherInputStream decrypts as the input is read and removes the padding at the end;
		// neither stream is closed here, and out is only flushed.
		CipherInputStream cis = new CipherInputStream(in, cipher);
		byte[] buffer = new byte[1024];
		int len = cis.read(buffer);
		while (len != -1) {
			out.write(buffer, 0, len);
			len = cis.read(buffer);
		}
		out.flush();
	}

	/**
	 * rsa公钥加密<br>
	 * <p>
	 * 1024密钥，加密结果将固定是128，需要加密的信息量：117<br>
	 * 2048密钥，加密结果将固定是256，需要加密的信息量：245
	 * 
	 * @param input 需要加密的数据
	 * @param key 提供的公钥
	 * @param keysize 密钥大小1024或2048
	 * @return 加密之后的结果
	 * @throws Throwable 错误异常
	 */
	public static byte[] rsaPublicEncrypt(byte[] input, byte[] key, int keysize) throws Throwable {

		// PKCS#1 v1.5 padding takes 11 bytes of each block, so a 1024-bit key carries 117 bytes
		// per chunk and a 2048-bit key 245.
		int MAX_ENCRYPT_BLOCK = keysize / 8 - 11;

		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		OutputStream out = new ByteArrayOutputStream();

		int offSet = 0;
		byte[] cache;

		// 循环加密所有这些字节
		while (input.length - offSet > 0) {
			if (input.length - offSet > MAX_ENCRYPT_BLOCK) {
				cache = cipher.doFinal(input, offSet, MAX_ENCRYPT_BLOCK);
			} else {
				cache = cipher.doFinal(input, offSet, input.length - offSet);
			}

			// Each chunk gives keysize / 8 bytes, so 300 bytes under a 2048-bit key become 245 +
			// 55, two blocks, 512 bytes of output.
			out.write(cache, 0, cache.length);
			offSet += MAX_ENCRYPT_BLOCK;
		}

		out.close();
		return ((ByteArrayOutputStream) out).toByteArray();

	}

	/**
	 * 对字节数组做md5哈希运算
	 * 
	 * @param key 传递要做哈希运算的字节数组
	 * @return 返回哈希运算的结果
	 * */
	public static byte[] md5(byte[] key) {
		if (key == null) {
			return null;
		}
		return md5Range(key, 0, key.length);
	}

	/**
	 * 将字节数组按照十六进制表示成字符串
	 * 
	 * @param key 需要转换的字节数组
	 * @return 字节数组的十六进制表示
	 * */
	public static String toHex(byte[] key) {
		// Formats the whole array by passing the range 0 to key.length.
		return toHexRange(key, 0, key.length);
	}

	/**
	 * 根据传入字符串内容和默认的utf8编码生成可用于url的字符串
	 * 
	 * @param value 需要编码的内容
	 * @return 编码之后的字符串
	 * */
	public static String urlEncodeUtf8(String value) {
		try {
			return urlEncode(value, "utf-8");
		} catch (Throwable e) {
			ErrorReporter.getInstance().report(e);
		}
		return null;
	}

	/**
	 * 计算当前文件对象的md5哈希值的十六进制字符串，如：1f44bdc193b64605d627e2bc9568dbac
	 * 
	 * @param file 需要计算Md5哈希的文件
	 * @return 返回指定文件的哈希运算结果十六进制表示
	 * */
	public static String md5HexOfFile(File file) {
		// Same flow as sha1File, but the MD5 digest is turned into a 32-character hex string.
		if (file == null || !file.exists()) {
			return null;
		}
		byte[] md5Bytes;
		InputStream is;
		try {
			is = new FileInputStream(file);
			md5Bytes = md5Stream(is);
			is.close();
		} catch (Throwable e) {
			ErrorReporter.getInstance().report(e);
			return null;
		}
		if (md5Bytes != null) {
			return bytesToHex(md5Bytes);
		} else {
			return null;
		}
	}

	/**
	 * 将字节数组的指定范围按照十六进制表示成字符串
	 * 
	 * @param md5 需要转换的字节数组
	 * @param start 起始字节数
	 * @param end 结束（不包括）字节数
	 * @return 指定范围的十六进制表示字符串
	 * */
	public static String toHexRange(byte[] md5, int start, int end) {
		StringBuffer buf = new StringBuffer();
		// A null array gives an empty string, not null; end is exclusive, so the range 2 to 4
		// formats two bytes.
		if (md5 == null) {
			return buf.toString();
		}
		for (int i = start; i < end; i++) {
			buf.append(String.format("%02x", md5[i]));
		}
		return buf.toString();
	}

	/**
	 * 对指定的字符串做MD5哈希运算按照十六进制表示
	 * 
	 * @param str 要做哈希运算的字符串
	 * @return 字符串的哈希运算十六进制表示
	 * */
	public static String md5HexOfString(String str) {
		if (str == null) {
			return null;
		}
		byte[] md5Bytes = md5OfString(str);
		if (md5Bytes != null) {
			return bytesToHex(md5Bytes);
		} else {
			return null;
		}
	}

	/**
	 * 计算流所表示的内容的md5哈希值
	 * 
	 * @param in 需要计算Md5哈希的文件流
	 * @return 返回指定流的哈希运算结果
	 * */
	public static byte[] md5Stream(InputStream in) {
		if (in == null) {
			return null;
		}
		byte[] rawKey = null;
		try {
			byte[] buffer = new byte[1024];

			// Same read loop as sha1Stream, using MD5 for a 16-byte digest.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			int size = in.read(buffer);
			while (size != -1) {
				digest.update(buffer, 0, size);
				size = in.read(buffer);
			}
			rawKey = digest.digest();
		} catch (Throwable e) {
			ErrorReporter.getInstance().report(e);
		}
		return rawKey;
	}

	/**
	 * aes解密（无填充）为字符串
	 * 
	 * @param key 解密的密钥
	 * @param data 需要解密的数据
	 * @return 解密之后的结果字符串
	 * */
	public static String aesDecryptToString(String key, byte[] data) throws Throwable {
		if (key == null || data == null) {
			return null;
		}
		// aesDecrypt fits the UTF-8 key to 16 bytes and removes no padding, so any pad bytes in
		// the plaintext appear at the end of the string.
		byte[] bytes = aesDecrypt(key.getBytes("UTF-8"), data);
		return new String(bytes, "UTF-8");
	}

	/**
	 * aes加密
	 * 
	 * @param key 传递加密需要的密钥
	 * @param data 传递需要加密的字符串，使用UTF-8编码
	 * @return 加密后的字节
	 * */
	public static byte[] aesEncryptWithKey(byte[] key, String data) throws Throwable {
		if (key == null || data == null) {
			return null;
		}
		// The key goes to aesEncryptBytes unchanged, so unlike aesEncrypt it is not fitted to 16
		// bytes.
		return aesEncryptBytes(key, data.getBytes("UTF-8"));
	}

}
