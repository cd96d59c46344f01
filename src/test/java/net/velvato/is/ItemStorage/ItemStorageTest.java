/*
 * Drives the plugin through Bukkit.main. run feeds semicolon-separated lines in as standard input
 * and captures everything printed, and check asserts that given fragments appear in that output in
 * order. The @Before script plays one session with players A, B and the console, and each test
 * checks its own part of the shared output.
 */
package net.velvato.is.ItemStorage;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class ItemStorageTest {
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	private String out;

	private void run(String lines, String plugin) throws Exception {
		OUT.reset();
		System.setOut(new PrintStream(OUT));
		System.setErr(System.out);
		System.setIn(new ByteArrayInputStream(lines.replace(';', '\n').getBytes()));
		Bukkit.main(("src/main/resources/plugin.yml " + plugin).split(" "));
		out = OUT.toString();
	}

	/**
	 * Each fragment is searched from one past the start of the previous match, so the fragments
	 * must occur in order. A miss makes indexOf return -1 and at become 0, and the assertion then
	 * fails, showing the whole output; check("Help", "Help") needs two separate occurrences.
	 */
	private void check(String... parts) {
		int at = 0;
		for (final String part : parts) {
			at = out.indexOf(part, at) + 1;
			assertTrue(out, at > 0);
		}
	}

	@Before
	public void play() throws Exception {
		new File("plugins/ItemStorage").delete();
		run("B /ist save x;A op;A /ist list;A /ist save x;A hold BOW;A /ist save bow;A /ist save bow;A /ist save a.b;A /ist list;B /ist list;B click 0 right;A click 0 left;"
				+ "A /ist give C bow 3;A /ist give B x 3;A /ist give B bow y;A /ist give B bow 3;B inv;A click 0 right;A /ist list;"
				+ "A /ist;A /ist foo;A /ist give B bow;A /ist save a b c d;console /ist list", "stubs/CT-Core.yml");
	}

	@Test
	public void startsWithCore() {
		assertTrue(new File("plugins/ItemStorage").isDirectory());
	}

	@Test
	public void disablesWithoutCore() throws Exception {
		// The empty plugin argument leaves a trailing empty token that split drops, so only
		// plugin.yml is loaded.
		run("A /ist", "");
		check("CT-Core not found!", "[A] Unknown");
	}

	@Test
	public void save() {
		check("lack", "main hand", "name §ebow", "already", "dot");
	}

	@Test
	public void list() {
		check("no saved", "item!, §bID:, §bbow]", "[1 BOW [§bID:");
	}

	@Test
	public void delete() {
		check("[A] bow\n[A] closes", "removed", "ItemStorage: []");
	}

	@Test
	public void give() {
		check("not online", "valid ID", "valid number", "carries [3 BOW []]");
	}

	@Test
	public void help() {
		check("Help", "Help", "Help", "Help");
	}

	@Test
	public void consoleIsRefused() {
		check("[console] You must");
	}
}
