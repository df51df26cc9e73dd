/*
 * Checks the built bundles from outside. Two tests run the README start script with bash on a
 * temporary destination and check its exit value, its output and the moved file. A third starts an
 * OSGi framework found with ServiceLoader and requires both built jars to reach the ACTIVE state.
 */
package com.cylavel.optitax.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/** Runs the bundles in their host, as the README does. */
class HostTest {

	/**
	 * Resolved against the working directory, so the tests must run where the build leaves
	 * target/eclipse/plugins.
	 */
	private static final Path PLUGINS = Path.of("target/eclipse/plugins");

	@TempDir
	Path destination;

	private int exitValue;

	/** Runs the README's start on the destination folder and returns what it printed. */
	private String install() throws IOException, InterruptedException {
		// Standard error is merged into the output, so the failure message can be found in the
		// returned text.
		Process process = new ProcessBuilder("bash", "run.sh", destination.toString()).redirectErrorStream(true).start();
		// The whole output is read before waiting, so the script cannot block on a full pipe.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Tests read this field, so install must be called first.
		exitValue = process.waitFor();
		return output;
	}

	@Test
	void directorRunsTheMoveAction() throws Exception {
		// The script moves update.txt into an example folder; without this file the next test
		// expects a failure.
		Files.writeString(destination.resolve("update.txt"), "update");
		String output = install();
		assertEquals(0, exitValue, output);
		assertEquals("update", Files.readString(destination.resolve("example/update.txt")));
		assertFalse(Files.exists(destination.resolve("update.txt")));
	}

	@Test
	void installFailsWithoutTheSourceFile() throws Exception {
		String output = install();
		assertNotEquals(0, exitValue);
		assertTrue(output.contains("update.txt], because source file is not existing!"), output);
	}

	@Test
	void equinoxStartsTheImageBundle(@TempDir Path storage) throws Exception {
		// Takes the first framework factory on the class path and keeps the framework's storage in
		// its own temporary folder.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
				.newFramework(Map.of(Constants.FRAMEWORK_STORAGE, storage.toString()));
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			// stubs.jar is installed and started first, so its packages are present when the image
			// bundle starts.
			for (String jar : new String[] { "stubs.jar", "com.cylavel.optitax.resource.image.jar" }) {
				Bundle bundle = context.installBundle(PLUGINS.resolve(jar).toUri().toString());
				bundle.start();
				assertEquals(Bundle.ACTIVE, bundle.getState(), jar);
			}
		} finally {
			framework.stop();
			// Stopping in finally shuts the framework down even when an assertion fails, waiting
			// at most 10000 ms.
			framework.waitForStop(10000);
		}
	}
}
