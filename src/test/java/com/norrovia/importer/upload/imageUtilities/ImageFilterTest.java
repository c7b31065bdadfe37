/*
 * Each test gets a fresh directory from the TemporaryFolder rule, which JUnit deletes afterwards,
 * so the created names never clash between tests. The first test calls ImageFilter.accept directly
 * on single files and folders. The second builds a small tree and lets CreateFileParsers walk it
 * with the same type list. It collects the input file names of the resulting parsers into a
 * TreeSet, so the check does not depend on the order in which the search returns them.
 */
package com.norrovia.importer.upload.imageUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;
import com.norrovia.importer.upload.serverUtilities.CreateFileParsers;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Which files ImageFilter lets through for a list of selected types, alone and in the folder
 * search of CreateFileParsers.
 */
public class ImageFilterTest {

    /**
     * Bare lowercase extensions with no dot; the test passes the array and its length to
     * ImageFilter together.
     */
    private static final String[] TYPES = {"jpg", "png"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void acceptsSelectedExtensionsInAnyCaseAndFolders() throws IOException {
        ImageFilter filter = new ImageFilter(TYPES.length, TYPES);

        assertTrue(filter.accept(tmp.newFile("a.jpg")));
        assertTrue(filter.accept(tmp.newFile("B.JPG")));
        assertTrue(filter.accept(tmp.newFile("c.Png")));
        // A folder passes whatever its name, which lets the folder search descend into it.
        assertTrue(filter.accept(tmp.newFolder("album.gif")));

        assertFalse(filter.accept(tmp.newFile("d.gif")));
        // Only the part after the last dot counts, and it must equal one of the types: "txt"
        // fails, "fjpg" has no extension, and "jpeg" is not "jpg".
        assertFalse(filter.accept(tmp.newFile("e.jpg.txt")));
        assertFalse(filter.accept(tmp.newFile("fjpg")));
        assertFalse(filter.accept(tmp.newFile("g.jpeg")));
    }

    @Test
    public void folderSearchFindsMatchingFilesBelowTheSelection() throws Exception {
        File dir = tmp.newFolder("pictures");
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "B.JPG").createNewFile();
        new File(dir, "notes.txt").createNewFile();
        File sub = new File(dir, "sub");
        sub.mkdir();
        new File(sub, "c.png").createNewFile();
        new File(sub, "d.doc").createNewFile();

        // A preset table is given, so nothing is fetched from the server.
        CreateFileParsers parsers = new CreateFileParsers(new Hashtable(), new CategoryEditorSelect(null),
                TYPES, false, new File[] {dir});

        // TreeSet uses String order, where uppercase sorts before lowercase, so "B.JPG" comes
        // ahead of "a.jpg" in the expected text.
        TreeSet found = new TreeSet();
        Parser[] list = parsers.getFileParsers();
        for (int i = 0; i < list.length; i++) {
            found.add(list[i].getInputFile().getName());
        }
        // notes.txt and d.doc are left out, and c.png, found one level down in sub, is included.
        assertEquals("[B.JPG, a.jpg, c.png]", found.toString());
    }
}
