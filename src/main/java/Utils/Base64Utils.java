package Utils;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

public class Base64Utils {
	//tachChuoi: gia tri sau key trong ten (DN), den dau phay ke tiep hoac het chuoi
	//Khong co key thi tra ve chuoi rong
	public static String tachChuoi(String name, String key) {
		// The first match anywhere counts, so key "N=" also matches inside "CN=".
		int start = name.indexOf(key);
		if (start < 0) {
			return "";
		}
		start += key.length();
		int end = name.indexOf(',', start);
		// For example, "CN=A, O=B" with key "CN=" gives "A".
		return end < 0 ? name.substring(start) : name.substring(start, end);
	}

	//base64Encode: ma hoa Base64, null thi tra ve null
	public static String base64Encode(byte[] data) {
		if (data == null) {
			return null;
		}
		return Base64.getEncoder().encodeToString(data);
	}

	//formatDate: ngay dang dd/MM/yyyy
	public static String formatDate(Date d) {
		// Formats in the JVM's default time zone.
		return new SimpleDateFormat("dd/MM/yyyy").format(d);
	}
}
