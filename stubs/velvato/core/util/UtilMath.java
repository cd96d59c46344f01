// CT-Core stand-in.
package velvato.core.util;

public class UtilMath {
	public static boolean isInt(String text) {
		return text.matches("-?\\d{1,9}");
	}
}
