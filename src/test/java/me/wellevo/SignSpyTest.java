/*
 * Boots SignSpy inside StandInServer with a temporary data folder, feeds it console lines that
 * join players, grant nodes, type commands, place signs and click menu slots, and checks what the
 * server printed, config.yml and the sign log. run() is a full start, commands and stop, so tests
 * that chain runs carry results between them through the files; start() and console() keep one
 * server up when a file must change mid-run. Update checks go to a local HTTP server named by the
 * signspy.updateurl system property.
 */
package me.wellevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;
import standin.UpdateServer;

/**
 * Drives SignSpy on the stand-in server as its console does, with config.yml and the sign log in
 * a temporary folder.
 */
public class SignSpyTest {
	/**
	 * A new folder per test, so every test begins with no config.yml and no log.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream output;
	StandInServer server;
	/**
	 * nameUUIDFromBytes gives the version-3 UUID of "OfflinePlayer:Alice"; the tests expect it as
	 * Alice's key in config.yml.
	 */
	static final String ALICE = UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes(StandardCharsets.UTF_8)).toString();

	File config() {
		return new File(folder.getRoot(), "plugins/SignSpy/config.yml");
	}

	File log(String name) {
		return new File(folder.getRoot(), name);
	}

	String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Starts the server in the folder, on a first start naming the sign log there. */
	void start() throws Exception {
		// Only a first start writes config.yml, and only the logfile, so the plugin adds the other
		// defaults and a restart keeps earlier edits; the absolute path keeps the log inside the
		// temporary folder.
		if (!config().exists()) {
			write(config(), "signspy:\n  logfile: " + log("Signlog.log") + "\n");
		}
		// A new buffer per start, so console() reports only this server's text; autoflush puts
		// each printed line in it before it is read.
		output = new ByteArrayOutputStream();
		server = new StandInServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		server.load(getClass().getClassLoader());
	}

	/** Runs the console lines and returns all the server printed since it started. */
	String console(String... lines) throws Exception {
		for (String line : lines) {
			server.console(line);
		}
		return output.toString("UTF-8");
	}

	String run(String... lines) throws Exception {
		start();
		console(lines);
		// Stopping ends this server, so the next run() or start() boots a new one on the same
		// folder.
		server.stop();
		return output.toString("UTF-8");
	}

	/** Starts the update stand-in holding the version, and points the plugin at it. */
	HttpServer update(String version) throws IOException {
		// Port 0 lets the system choose a free port, read back below through getAddress().
		HttpServer update = UpdateServer.start(0, "56612=" + version);
		// System properties are JVM-wide and never cleared here, so later tests keep the last URL
		// set until they set their own.
		System.setProperty("signspy.updateurl", "http://127.0.0.1:" + update.getAddress().getPort() + "/legacy/update.php?resource=56612");
		return update;
	}

	@Test
	public void enableAddsDefaultsLogsAndKeepsConfigOnRestart() throws Exception {
		run();
		// The config.yml from start() names only the logfile, so prefix and format here come from
		// the plugin's defaults.
		assertTrue(read(config()).contains("prefix: '&4[&eSignSpy&4]&2'"));
		assertTrue(read(config()).contains("format: '&2A sign was placed by \"%player%\" in world \"%world%\" X:%blockX% Y:%blockY% Z:%blockZ%'"));
		assertTrue(read(config()).contains("logfile: " + log("Signlog.log")));
		assertTrue(read(log("Signlog.log")).contains("Enabled!"));

		// Editing the prefix on disk and starting again shows that an existing value is not
		// replaced by its default.
		write(config(), read(config()).replace("'&4[&eSignSpy&4]&2'", "'&1[Mine]'"));
		run();
		assertTrue(read(config()).contains("prefix: '&1[Mine]'"));
	}

	@Test
	public void helpListsSubcommandsInOrderForAnUnknownWordToo() throws Exception {
		String out = run("op Alice", "join Alice", "Alice /signspy", "Alice /signspy nosuch");
		// 18 is two listings of nine lines, one for the bare command and one for the unknown word
		// "nosuch"; the -1 limit keeps a trailing piece, so pieces minus one counts the matches.
		assertEquals(18, out.split("\\[Alice\\] /signspy ", -1).length - 1);
		assertTrue(out.contains("[Alice] /signspy on - Turn On Signspy\n[Alice] /signspy off - Turn Off Signspy\n"));
		// setformat ends the first listing and on begins the second, so the order is the same each
		// time.
		assertTrue(out.contains("[Alice] /signspy setformat - Set SignSpy format\n[Alice] /signspy on - "));
	}

	@Test
	public void aPlayerWithoutTheNodeIsRefusedAndLogged() throws Exception {
		final List<String> logged = new ArrayList<String>();
		// Collects the messages logged while the commands run, to count the denial lines.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger.getLogger("SignSpy").addHandler(handler);
		String out;
		try {
			out = run("join Bob", "Bob /signspy", "Bob /signspy on", "perm Bob signspy.cupdate", "Bob /signspy cupdate",
					"perm Bob signspy.off", "Bob /signspy off");
		} finally {
			// Loggers are JVM-wide, so the handler is removed even when the run fails.
			Logger.getLogger("SignSpy").removeHandler(handler);
		}
		// Of Bob's four commands only off, after signspy.off, gets through; the other three each
		// print the refusal and log one line.
		assertEquals(3, out.split("\\[Bob\\] §cYou do not have access to this command!", -1).length - 1);
		assertEquals(3, logged.size());
		assertTrue(logged.get(0).contains("Bob"));
		assertTrue(out.contains("[Bob] §9SignSpy Off"));
	}

	@Test
	public void onAndOffStoreTheState() throws Exception {
		String out = run("op Alice", "join Alice", "Alice /signspy on");
		assertTrue(out.contains("[Alice] §9SignSpy On"));
		assertTrue(read(config()).contains(ALICE + ": true"));
		// The second run reads the file the first one wrote, so the value under Alice's UUID flips
		// from true to false.
		out = run("op Alice", "join Alice", "Alice /signspy off");
		assertTrue(out.contains("[Alice] §9SignSpy Off"));
		assertTrue(read(config()).contains(ALICE + ": false"));
	}

	@Test
	public void setprefixStoresAndShowsThePrefix() throws Exception {
		String out = run("op Alice", "join Alice", "Alice /signspy setprefix &5[Spy]", "Alice /signspy setprefix");
		// The new prefix is used in the command's own answer: "&5[Spy]" shows as "§5[Spy]"
		// followed by a space.
		assertTrue(out.contains("[Alice] §5[Spy] §2Prefix has been set to... well... You already saw it."));
		assertTrue(out.contains("[Alice] §5[Spy] §2Please specify prefix!"));
		assertTrue(read(config()).contains("prefix: '&5[Spy]'"));
		// The console can set the prefix too, and its answer already carries the new one.
		assertTrue(run("CONSOLE /signspy setprefix &6[Con]").contains("[CONSOLE] §6[Con] §2Prefix has been set to"));
	}

	@Test
	public void setformatStoresEveryWord() throws Exception {
		String out = run("op Alice", "join Alice", "Alice /signspy setformat &e%player% wrote at %blockX%",
				"Alice /signspy setformat");
		// The answer shows the words joined with single spaces and colour codes translated, while
		// config.yml keeps the & form.
		assertTrue(out.contains("§2Format has been set to: §e%player% wrote at %blockX%\n"));
		assertTrue(out.contains("§2Please specify format!"));
		assertTrue(read(config()).contains("format: '&e%player% wrote at %blockX%'"));
		assertTrue(run("CONSOLE /signspy setformat &e%player% at").contains("[CONSOLE] §4[§eSignSpy§4]§2 §2Format has been set to: §e%player% at\n"));
	}

	@Test
	public void reloadAnswersAndTheNextMessageUsesTheNewValues() throws Exception {
		// start() rather than run(), so config.yml can be edited while the server is up.
		start();
		console("op Alice", "join Alice");
		write(config(), read(config()).replace("'&4[&eSignSpy&4]&2'", "'&1[Edited]'"));
		// The setprefix after reload shows the edited prefix, so reload reads the file again
		// rather than keeping the loaded values.
		assertTrue(console("Alice /signspy reload", "Alice /signspy setprefix").contains("[Alice] SignSpy Reloading...\n[Alice] SignSpy Config reloaded!\n"
				+ "[Alice] §1[Edited] §2Please specify prefix!"));
		// The CONSOLE tag keeps the earlier Alice lines from matching, since console() returns all
		// output since start.
		assertTrue(console("CONSOLE /signspy reload").contains("[CONSOLE] SignSpy Reloading...\n[CONSOLE] SignSpy Config reloaded!\n"));
	}

	@Test
	public void guiMenuSetsStateAndJoinMessages() throws Exception {
		String out = run("op Alice", "join Alice", "Alice /signspy gui", "click Alice 4", "click Alice 1", "click Alice 3",
				"click Alice 3", "Alice /signspy gui", "click Alice 8", "Alice /signspy gui", "click Alice 0");
		// Clicks on 4 and 1 print nothing, so the listing runs straight into the Enabled line from
		// slot 3, which also closes the menu.
		assertTrue(out.contains("[Alice] menu opens: §6SignSpy Menu\n[Alice]   slot 0: §4Close [§4Close Menu]\n"
				+ "[Alice]   slot 3: §2Enable [§7Enable SignSpy for you]\n[Alice]   slot 4: §6Current Status [§cOff]\n"
				+ "[Alice]   slot 5: §cDisable [§7Disable SignSpy for you]\n"
				+ "[Alice]   slot 8: §eJoin Messages [§7Toggle join messages. Currently §cDisabled]\n"
				+ "[Alice] §2SignSpy Enabled\n[Alice] menu closes\n"));
		assertTrue(out.contains("[Alice]   slot 4: §6Current Status [§2On]"));
		// Slot 8 in the second menu toggles join messages and closes; the third menu shows them
		// on, and slot 0 only closes.
		assertTrue(out.contains("Currently §cDisabled]\n[Alice] §2SignSpy Join Mesages Enabled\n[Alice] menu closes\n"));
		assertTrue(out.contains("Currently §2Enabled]\n[Alice] menu closes\n"));
		// The on/off state and the joinmsg section are both keyed by Alice's UUID.
		assertTrue(read(config()).contains(ALICE + ": true\n  joinmsg:\n    " + ALICE + ": true"));

		out = run("op Alice", "join Alice", "Alice /signspy gui", "click Alice 5", "Alice /signspy gui", "click Alice 5");
		// Alice starts this run already on; each click on slot 5 prints Disabled and closes,
		// giving four matches in all.
		assertEquals(4, out.split("SignSpy Disabled|menu closes", -1).length - 1);
		assertTrue(read(config()).contains(ALICE + ": false"));
	}

	@Test
	public void configMenuShowsTheSettingsAndOnlyExitReacts() throws Exception {
		String out = run("op Alice", "join Alice", "Alice /signspy configgui", "click Alice 3", "click Alice 0");
		// The listing ends straight in menu closes, so the click on the prefix icon at slot 3 does
		// nothing and only Exit reacts; the icons show the stored prefix, logfile and format with
		// codes translated.
		assertTrue(out.contains("[Alice] menu opens: §6SignSpy Config Menu\n[Alice]   slot 0: §cExit [§7Exit]\n"
				+ "[Alice]   slot 3: §4[§eSignSpy§4]§2 [§7SignSpy Prefix]\n"
				+ "[Alice]   slot 4: §6" + log("Signlog.log") + " [§7SignSpy LogFile]\n"
				+ "[Alice]   slot 5: §5§2A sign was placed by \"%player%\" in world \"%world%\" X:%blockX% Y:%blockY% Z:%blockZ% [§7SignSpy Format]\n"
				+ "[Alice] menu closes\n"));
	}

	@Test
	public void signsReachSpiesAndTheirWriterAndTheLog() throws Exception {
		// Alice, made op, turns spying on, Bob holds signspy.recieve, Carol holds no node; after
		// Alice turns spying off Bob places one more sign.
		String out = run("op Alice", "join Alice", "Alice /signspy on", "join Bob", "perm Bob signspy.recieve",
				"sign Bob 10 64 -5 Hello|World||end", "join Carol", "sign Carol 1 2 3 a|b|c|d", "Alice /signspy off",
				"sign Bob 0 0 0 x|y|z|w");
		String prefix = "§4[§eSignSpy§4]§2 ";
		// Alice gets the format with player, world and block coordinates filled in, then one line
		// per sign line, the empty one included; Bob, the writer, gets his own copy.
		assertTrue(out.contains("[Alice] " + prefix + "§2A sign was placed by \"Bob\" in world \"world\" X:10 Y:64 Z:-5\n"
				+ "[Alice] " + prefix + "Line 1: Hello\n[Alice] " + prefix + "Line 2: World\n"
				+ "[Alice] " + prefix + "Line 3: \n[Alice] " + prefix + "Line 4: end\n"
				+ "[Bob] " + prefix + "You placed a sign: \n[Bob] " + prefix + "Line 1: Hello\n"));
		// Once Alice is off, Bob's next sign still reaches Bob but, as checked below, not Alice.
		assertTrue(out.contains("[Alice] " + prefix + "Line 4: d\n[Alice] §9SignSpy Off\n[Bob] " + prefix + "You placed a sign: \n"));
		assertFalse(out.contains("[Carol]"));
		assertFalse(out.contains("[Alice] " + prefix + "Line 1: x"));
		String log = read(log("Signlog.log"));
		// The log uses its own wording and takes every sign: Carol's, and Bob's last one placed
		// after Alice had turned off.
		assertTrue(log.contains("A sign was placed by \"Carol\" In world \"world\" - X:1 Y:2 Z:3"));
		assertTrue(log.contains("Line 1: \"x\" Line 2: \"y\" Line 3: \"z\" Line 4: \"w\""));
	}

	@Test
	public void setlogNamesTheLogFromTheNextEnable() throws Exception {
		String out = run("op Alice", "join Alice", "Alice /signspy setlog " + log("spy.log"));
		assertTrue(out.contains("§2Logfile has been set to: " + log("spy.log")));
		assertTrue(run("CONSOLE /signspy setlog " + log("spy.log")).contains("[CONSOLE] §4[§eSignSpy§4]§2 §2Logfile has been set to: " + log("spy.log")));
		// The third run, a fresh enable, writes both its enable line and the sign to spy.log.
		run("join Bob", "sign Bob 1 2 3 a|b|c|d");
		assertTrue(read(log("spy.log")).contains("Enabled!"));
		assertTrue(read(log("spy.log")).contains("Line 1: \"a\" Line 2: \"b\" Line 3: \"c\" Line 4: \"d\""));
	}

	@Test
	public void cupdateSaysWhetherTheVersionIsTheLatest() throws Exception {
		// 1.0 matches the plugin's own version, as the Current Version in the next check shows, so
		// it is up to date.
		HttpServer update = update("1.0");
		assertTrue(run("op Alice", "join Alice", "Alice /signspy cupdate").contains("§2This version of signspy is up to date!"));
		assertTrue(run("CONSOLE /signspy cupdate").contains("[CONSOLE] §4[§eSignSpy§4]§2 §2This version of signspy is up to date!"));
		update.stop(0);
		update = update("2.0");
		assertTrue(run("op Alice", "join Alice", "Alice /signspy cupdate")
				.contains("§cThis version of signspy is not up to date! Latest Version: 2.0 Current Version: 1.0"));
		// With the update server stopped the check fails, and the answer shows null as the latest
		// version.
		update.stop(0);
		assertTrue(run("op Alice", "join Alice", "Alice /signspy cupdate")
				.contains("Latest Version: null Current Version: 1.0"));
	}

	/** A socket that answers nothing for 5 seconds stands for a slow update service. */
	@Test(timeout = 4000)
	public void aSilentUpdateServerHoldsNeitherTheJoinNorTheCommand() throws Exception {
		// A first run turns join messages on for Alice, so her next join also asks for an update
		// notice.
		run("op Alice", "join Alice", "Alice /signspy gui", "click Alice 8");
		// Port 0 gives a free port; accept is never called, so a client can connect but never gets
		// an answer.
		ServerSocket silent = new ServerSocket(0);
		// Closes the socket after 5 seconds, past the 4-second timeout, so a call waiting on it
		// would fail the test first.
		new Thread(() -> {
			try {
				Thread.sleep(5000);
				silent.close();
			} catch (Exception e) {
			}
		}).start();
		System.setProperty("signspy.updateurl", "http://127.0.0.1:" + silent.getLocalPort() + "/");
		start();
		// The on answer within the timeout shows neither Alice's join nor cupdate held the thread
		// running the console lines.
		assertTrue(console("op Alice", "join Alice", "Alice /signspy cupdate", "Alice /signspy on").contains("[Alice] §9SignSpy On"));
		silent.close();
		server.stop();
	}

	@Test
	public void joinNoticeGoesToThoseWithJoinMessagesOn() throws Exception {
		HttpServer update = update("1.0");
		try {
			run("op Alice", "join Alice", "Alice /signspy gui", "click Alice 8");
			// Bob holds signspy.joinmsg but never turned join messages on.
			String out = run("op Alice", "join Alice", "perm Bob signspy.joinmsg", "join Bob");
			assertTrue(out.contains("[Alice] §4[§eSignSpy§4]§2 §2This version of signspy is up to date! Version: 1.0"));
			// Holding the node is not enough; nothing at all is sent to Bob.
			assertFalse(out.contains("[Bob]"));
		} finally {
			update.stop(0);
		}
	}
}
