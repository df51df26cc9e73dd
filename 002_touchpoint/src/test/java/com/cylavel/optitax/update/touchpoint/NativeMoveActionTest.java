/*
 * Runs NativeMoveAction on temporary files through one helper that builds its parameter map with a
 * mocked profile whose id is example. The tests cover plain moves, moves into a folder,
 * overwriting, the skip flag, and the error statuses with their exact messages.
 */
package com.cylavel.optitax.update.touchpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.equinox.p2.engine.IProfile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NativeMoveActionTest {

	@TempDir
	Path dir;

	/**
	 * A null source or target is left out of the map rather than stored, which is what the null
	 * error messages are expected for.
	 */
	private IStatus move(String source, String target, String... more) {
		IProfile profile = mock(IProfile.class);
		when(profile.getProfileId()).thenReturn("example");
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("profile", profile);
		if (source != null) {
			parameters.put("source", source);
		}
		if (target != null) {
			parameters.put("target", target);
		}
		// The extra arguments are taken as key and value pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < more.length; i += 2) {
			parameters.put(more[i], more[i + 1]);
		}
		return new NativeMoveAction().execute(parameters);
	}

	private Path file(String name, String content) throws IOException {
		return Files.writeString(dir.resolve(name), content);
	}

	@Test
	void movesFiles() throws IOException {
		file("example.txt", "profile");
		// Both %profileId% markers become example, and the missing folders new and new/example are
		// created for the target.
		assertTrue(move(dir + "/%profileId%.txt", dir + "/new/%profileId%/moved.txt").isOK());
		assertEquals("profile", Files.readString(dir.resolve("new/example/moved.txt")));
		assertFalse(Files.exists(dir.resolve("example.txt")));

		file("artifact.jar", "artifact");
		Files.createDirectory(dir.resolve("plugins"));
		// "@artifact" makes the action take the source from artifact.location. An existing folder
		// as target receives the file under its own name.
		assertTrue(move("@artifact", dir + "/plugins", "artifact.location", dir + "/artifact.jar").isOK());
		assertEquals("artifact", Files.readString(dir.resolve("plugins/artifact.jar")));

		file("new.txt", "new");
		file("old.txt", "old");
		// An existing target is overwritten when no flag is given.
		assertTrue(move(dir + "/new.txt", dir + "/old.txt").isOK());
		assertEquals("new", Files.readString(dir.resolve("old.txt")));
	}

	@Test
	void skipsOrAcceptsAnExistingTarget() throws IOException {
		file("source.txt", "new");
		file("target.txt", "old");
		// With skipOnExistingTarget, neither file changes and the status is still OK.
		assertTrue(move(dir + "/source.txt", dir + "/target.txt", "skipOnExistingTarget", "true").isOK());
		assertEquals("old", Files.readString(dir.resolve("target.txt")));
		assertTrue(Files.exists(dir.resolve("source.txt")));

		// A missing source is accepted when the target already exists.
		assertTrue(move(dir + "/gone.txt", dir + "/target.txt").isOK());
	}

	@Test
	void reportsErrors() throws IOException {
		assertError("target for move action was null", move(dir + "/a.txt", null));
		assertError("source for move action was null", move(null, dir + "/b.txt"));
		// "@artifact" without an artifact.location parameter fails.
		assertError("artifact not available", move("@artifact", dir + "/b.txt"));
		assertError("Could not move [" + dir + "/a.txt] to [" + dir + "/b.txt], because source file is not existing!",
				move(dir + "/a.txt", dir + "/b.txt"));

		file("s.txt", "new");
		file("f.txt", "a file, not a folder");
		// The target's parent path is a file, so the move cannot happen.
		assertError("Could not move [" + dir + "/s.txt] to [" + dir + "/f.txt/s.txt]!", move(dir + "/s.txt", dir + "/f.txt/s.txt"));

		// The target out is a folder, so the file is aimed at out/s.txt. Both out/s.txt and
		// out/s.txt.outdated are non-empty folders, and the expected message says the target could
		// be neither deleted nor renamed, leaving the source in place.
		Files.createDirectories(dir.resolve("out/s.txt/old"));
		Files.createDirectories(dir.resolve("out/s.txt.outdated/older"));
		assertError("Could not move [" + dir + "/s.txt] to [" + dir + "/out/s.txt], because target file cannot be deleted nor renamed!",
				move(dir + "/s.txt", dir + "/out", "renameExistingTarget", "true"));
		assertTrue(Files.exists(dir.resolve("s.txt")));
	}

	private static void assertError(String message, IStatus status) {
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals(message, status.getMessage());
	}
}
