package com.lanveza.ebox.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A device stand-in (stubs/standin) running on the test host of ../shared/testnet (10.77.0.2):
 * its output lines can be awaited, its standard input takes commands.
 */
public final class StandIn implements AutoCloseable {

	private final Process process;
	private final Writer input;
	private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

	private StandIn(Process process) {
		this.process = process;
		input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
		Thread reader = new Thread(() -> {
			try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = out.readLine()) != null)
					lines.add(line);
			} catch (Exception e) {
				// the stand-in ended
			}
		}, "stand-in output");
		reader.setDaemon(true);
		reader.start();
	}

	/** Starts the stand-in class with the given arguments on the test host and waits until it listens. */
	public static StandIn start(Class<?> main, String... args) throws Exception {
		return start("exec $TESTNET_PEER \"$@\"", main, args);
	}

	/** Starts the stand-in on the loopback of ../shared/testnet (127.0.0.1), as {@link #start} does on the test host. */
	public static StandIn startOnLoopback(Class<?> main, String... args) throws Exception {
		return start("exec \"$@\"", main, args);
	}

	private static StandIn start(String shell, Class<?> main, String... args) throws Exception {
		String classes = new File(main.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		List<String> command = new ArrayList<>(Arrays.asList("sh", "-c", shell, "sh",
				System.getProperty("java.home") + "/bin/java", "-cp", classes, main.getName()));
		command.addAll(Arrays.asList(args));
		StandIn standIn = new StandIn(new ProcessBuilder(command).redirectErrorStream(true).start());
		assertEquals("ready", standIn.await(""));
		return standIn;
	}

	/** The next output line that starts with the prefix (earlier other lines are skipped). */
	public String await(String prefix) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		String line;
		while ((line = lines.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
			if (line.startsWith(prefix))
				return line;
		}
		fail("stand-in did not print \"" + prefix + "...\"");
		return null;
	}

	/** Sends one command line to the stand-in. */
	public void command(String line) throws Exception {
		input.write(line + "\n");
		input.flush();
	}

	@Override
	public void close() throws Exception {
		process.destroy();
		process.waitFor();
	}
}
