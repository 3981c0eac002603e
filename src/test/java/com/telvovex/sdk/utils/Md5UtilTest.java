/*
 * Checks Md5Util's string, short and file digests against the known MD5 of "abc", and that a
 * missing file gives null.
 */
package com.telvovex.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class Md5UtilTest {

    /**
     * MD5 of the three bytes "abc", as 32 lowercase hex digits.
     */
    private static final String ABC = "900150983cd24fb0d6963f7d28e17f72";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void digestsOfStringBytesAndFile() throws Exception {
        assertEquals(ABC, Md5Util.md5OfString("abc"));
        // The short form is the middle 16 hex digits, characters 8 to 23: here "3cd24fb0d6963f7d".
        assertEquals(ABC.substring(8, 24), Md5Util.md5Short("abc"));
        File file = folder.newFile("abc.txt");
        Files.write(file.toPath(), "abc".getBytes());
        assertEquals(ABC, Md5Util.md5File(file));
        assertNull(Md5Util.md5File(new File(folder.getRoot(), "missing")));
    }
}
