/*
 * Drives UploadCommand's import end to end against the local peer server started by
 * PeerServerFixture. After logging in, the category, auto-setting and file-type preferences are
 * initialised on the handler. An ImportWizard is filled through its category table and confirmed
 * with its Import button. The wizard's settings then go through CreateFileParsers and GroupUpload.
 * The test polls the server's dump until a metadata line with the typed value shows up. A second
 * test checks that init with other settings replaces the table the wizard reads from.
 */
package com.norrovia.importer.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.guiUtilities.UtilCategoryTable;
import com.norrovia.importer.upload.guiUtilities.UtilProgressWindow;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;
import com.norrovia.importer.upload.serverUtilities.CreateFileParsers;
import com.norrovia.importer.upload.serverUtilities.FileTypePreference;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * UploadCommand's import: the values entered in the ImportWizard go through CreateFileParsers
 * and GroupUpload into the image metadata that reaches the peer server.
 */
public class UploadCommandTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void wizardSettingsReachTheUploadedMetadata() throws Exception {
        // Starts the server if it is not running yet and returns an auto-logged-in handler.
        LoginHandler handler = PeerServerFixture.login();
        CategoryEditorSelect categories = new CategoryEditorSelect(handler);
        // Each preference object is built on the logged-in handler and initialised before its
        // settings are read below.
        categories.init();
        AutoSettingsPreference autoSettings = new AutoSettingsPreference(handler);
        autoSettings.init();
        FileTypePreference fileTypes = new FileTypePreference(handler);
        fileTypes.init();

        ImportWizard wizard = new ImportWizard(new JFrame(), autoSettings, categories);
        // The first UtilCategoryTable in the wizard's component tree; column 0 holds the category
        // name and column 1 its value.
        TableModel table = ((UtilCategoryTable) PeerServerFixture.find(wizard, UtilCategoryTable.class, null)).getModel();
        Vector keywords = new Vector();
        keywords.add("Travel");
        for (int i = 0; i < table.getRowCount(); i++) {
            if (table.getValueAt(i, 0).equals("Artist")) {
                table.setValueAt("Wizard Artist", i, 1);
            } else if (table.getValueAt(i, 0).equals("Copyright")) {
                table.setValueAt(new String(""), i, 1);  // a cell the user emptied
            } else if (table.getValueAt(i, 0).equals("Keywords")) {
                table.setValueAt(keywords, i, 1);
            }
        }
        ((AbstractButton) PeerServerFixture.find(wizard, AbstractButton.class, Utils.mResourceBundle.getString("Import"))).doClick();

        File photo = tmp.newFile("wizard.jpg");
        // ImageIO writes a real 16x16 JPEG, so the parsers have a readable image file.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The wizard's settings are read after the Import click, so they hold the values typed
        // into the table.
        Parser[] parsers = new CreateFileParsers(wizard.getSettings(), categories,
                (String[]) fileTypes.getSettings(), true, new File[] {photo}).getFileParsers();
        JFrame frame = new JFrame();
        JFrame upload = new GroupUpload(parsers, handler, (HashMap) autoSettings.getSettings(),
                new UtilProgressWindow(frame, "", ""), true, false);

        String sent = null;
        // Up to 100 polls 100 ms apart, about ten seconds in all. The upload runs off this thread,
        // and sent stays null if no matching line arrives.
        for (int i = 0; sent == null && i < 100; i++) {
            Thread.sleep(100);
            String[] lines = PeerServerFixture.dump().split("\n");
            for (int j = 0; j < lines.length; j++) {
                // Only a metadata line carrying the typed Artist value counts, which separates it
                // from other uploads.
                if (lines[j].startsWith("metadata") && lines[j].contains("Artist=Wizard Artist")) {
                    sent = lines[j];
                }
            }
        }
        // The upload window and the login are released before asserting, so a failing assertion
        // still leaves them closed.
        upload.dispose();
        handler.logout();
        assertTrue(String.valueOf(sent), sent != null && sent.contains("Keywords=") && !sent.contains("Copyright="));
    }

    /** After init with other settings the wizard shows their table, and imports what is typed there. */
    @Test
    public void wizardInitShowsTheTableItImports() throws Exception {
        LoginHandler handler = PeerServerFixture.login();
        CategoryEditorSelect categories = new CategoryEditorSelect(handler);
        categories.init();
        AutoSettingsPreference autoSettings = new AutoSettingsPreference(handler);
        autoSettings.init();
        ImportWizard wizard = new ImportWizard(new JFrame(), autoSettings, categories);
        CategoryEditorSelect other = new CategoryEditorSelect(handler);
        other.init();
        ((Hashtable) other.getSettings()).put("Artist", "Preset Artist");
        // init switches the wizard to the other settings, whose Artist is already preset.
        wizard.init(other);

        // The table is looked up after init, so this is the one init installed.
        TableModel table = ((UtilCategoryTable) PeerServerFixture.find(wizard, UtilCategoryTable.class, null)).getModel();
        for (int i = 0; i < table.getRowCount(); i++) {
            if (table.getValueAt(i, 0).equals("Artist")) {
                table.setValueAt("Typed Artist", i, 1);
            }
        }
        ((AbstractButton) PeerServerFixture.find(wizard, AbstractButton.class, Utils.mResourceBundle.getString("Import"))).doClick();
        handler.logout();
        // The typed value must win over the preset, proving Import reads the table that init
        // showed.
        assertEquals("Typed Artist", wizard.getSettings().get("Artist"));
    }
}
