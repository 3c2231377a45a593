/*
 * Derives a device identifier for reports by hashing the telephony device ID into a lowercase hex
 * MD5 string. It uses the text "null" whenever no ID or no telephony service is available.
 */
package tv.brisazo.Report;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;

public class ReportUtils
{
	//获取系统MID（取找不到用“null”代替）
		public static String getSystemMid(Context appCtx) 
		{
			String mid = "null";
			TelephonyManager tm = (TelephonyManager) appCtx.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) 
			{
				try {
					mid = tm.getDeviceId();
				} catch (Exception e1) 
				{
					mid = "null";
					e1.printStackTrace();
				}
				if (!TextUtils.isEmpty(mid)) {
					mid = transformMD5(mid);
					// transformMD5 returns null when MD5 is unavailable, and that case also ends
					// as "null".
					if (TextUtils.isEmpty(mid)) {
						mid = "null";
					}
				} else {
					mid = "null";
				}
			}
			return mid;
		}
		
		//MD5摘要
		private static String transformMD5(String inputStr) {
			MessageDigest md5;
			try {
				md5 = MessageDigest.getInstance("MD5");
			} catch (Exception e) {
				System.out.println(e.toString());
				return null;
			}

			char[] charArray = inputStr.toCharArray();
			byte[] byteArray = new byte[charArray.length];
			// Each char is narrowed to its low 8 bits, so only single-byte characters hash as
			// their usual byte value.
			for (int i = 0; i < charArray.length; i++) {
				int tmp = charArray[i];
				byteArray[i] = (byte) tmp;
			}

			byte[] md5Bytes = md5.digest(byteArray);

			StringBuffer md5Str = new StringBuffer();
			for (int i = 0; i < md5Bytes.length; i++) {
				// Bytes below 0x10 give a single hex digit and get a leading zero, so 0x0a becomes
				// "0a". As a result the digest of 16 bytes always gives 32 characters.
				if (Integer.toHexString(0xFF & md5Bytes[i]).length() == 1) {
					md5Str.append("0").append(Integer.toHexString(0xFF & md5Bytes[i]));
				} else {
					md5Str.append(Integer.toHexString(0xFF & md5Bytes[i]));
				}
			}
			return md5Str.toString();
		}
}
