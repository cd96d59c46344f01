// CT-Core stand-in.
package velvato.core.util;

public class F {
	public static String main(String module, String body) {
		return "§9" + module + "> §7" + body;
	}

	public static String error(String body) {
		return main("Error", body);
	}

	public static String name(String name) {
		return "§e" + name + "§7";
	}

	public static String elem(String elem) {
		return "§6" + elem + "§7";
	}

	public static String desc(String command, String text) {
		return "§6" + command + " §7" + text;
	}
}
