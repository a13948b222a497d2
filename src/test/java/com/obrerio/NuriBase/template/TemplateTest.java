/*
 * Robolectric checks of three template helpers: splitting a string into fields by a separator,
 * creating a file under a parent folder, and comparing two version strings part by part.
 */
package com.obrerio.NuriBase.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

	@Test
	public void splitStringGivesEveryFieldThenError() {
		AppInfo info = new AppInfo(null);
		assertEquals("a", info.splitString("a/b/c", "/", 0));
		assertEquals("c", info.splitString("a/b/c", "/", 2));
		// Index 3 is past the last of the three fields of a/b/c, so splitString is expected to
		// return the string error rather than throw.
		assertEquals("error", info.splitString("a/b/c", "/", 3));
	}

	@Test
	public void makeFileCreatesTheFileInParent() throws Exception {
		File parent = Files.createTempDirectory("makeFile").toFile();
		SystemUtil util = new SystemUtil(null, false);
		File made = util.makeFile(parent, "save.dat");
		assertEquals(new File(parent, "save.dat"), made);
		assertTrue(made.isFile());
		// A regular file cannot hold a child, so makeFile is expected to return null when given
		// one as its parent.
		assertNull(util.makeFile(made, "other.dat"));
	}

	@Test
	public void versionCheckComparesPartByPart() {
		VersionCheck check = new VersionCheck();
		assertEquals("0", check.stringCheck("1.2.3", "1.2.3", "."));
		assertEquals("0", check.stringCheck("1.0", "1.0.0", "."));
		// Parts compare as numbers, not as text: 9 is below 10, so the second version is newer and
		// the result is 2, while 1.0 and 1.0.0 count as equal.
		assertEquals("2", check.stringCheck("1.9", "1.10", "."));
		assertEquals("1", check.stringCheck("2.0.1", "2.0", "."));
		assertEquals("1", check.stringCheck("3002304", "-1", "."));
	}
}
