package com.norrovia.importer.upload.serverUtilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norrovia.importer.upload.EditCategoryPanel;
import com.norrovia.importer.upload.EditFileNameAdvancedPanel;
import com.norrovia.importer.upload.PeerServerFixture;
import com.norrovia.importer.upload.fieldNaming.DirNameFieldComponent;
import com.norrovia.importer.upload.fieldNaming.DirectoryIndexSimpleComponent;
import com.norrovia.importer.upload.fieldNaming.FileNameFieldComponent;
import com.norrovia.importer.upload.fieldNaming.MonthYearSimpleComponent;
import com.norrovia.importer.upload.guiUtilities.UtilCategoryTable;
import com.norrovia.importer.upload.guiUtilities.UtilEditRowTableModel;
import com.norrovia.importer.upload.guiUtilities.UtilWholeNumberField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.login.LoginException;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The user's preferences as the preferences window saves them: each kind is stored on the peer
 * server as a blob and read back by a fresh instance, as the next program start does.
 */
public class UserPreferencesTest {

    private LoginHandler handler;

    @Before
    public void login() throws Exception {
        handler = PeerServerFixture.login();
    }

    @After
    public void logout() throws Exception {
        handler.logout();
    }

    /** The flags and the name choices; the choices come back as lists the naming rules accept. */
    @Test
    public void autoSettingsAreStoredAndReadBack() throws Exception {
        AutoSettingsPreference saved = new AutoSettingsPreference(handler);
        saved.init();
        // The map from getSettings is changed in place and handed back to setSettings to be
        // stored.
        HashMap settings = (HashMap) saved.getSettings();
        settings.put(AutoSettingsPreference.CLIPBOARDCHOICEKEY, Boolean.TRUE);
        settings.put(AutoSettingsPreference.DISABLEIMPORTWIZARDKEY, Boolean.TRUE);
        settings.put(AutoSettingsPreference.DELETECHOICEKEY, Boolean.FALSE);
        settings.put(AutoSettingsPreference.ALBUMCHOICEKEY, new MonthYearSimpleComponent().getFieldComponents());
        settings.put(AutoSettingsPreference.FILENAMECHOICEKEY, new DirectoryIndexSimpleComponent().getFieldComponents());
        saved.setSettings(settings);

        // A second instance that runs init reads the stored blob rather than the first instance's
        // memory.
        AutoSettingsPreference read = new AutoSettingsPreference(handler);
        read.init();
        assertEquals(Boolean.TRUE, read.get(AutoSettingsPreference.CLIPBOARDCHOICEKEY));
        assertEquals(Boolean.TRUE, read.get(AutoSettingsPreference.DISABLEIMPORTWIZARDKEY));
        assertEquals(Boolean.FALSE, read.get(AutoSettingsPreference.DELETECHOICEKEY));
        // The name choices must come back as an ArrayList that isChoosen accepts for the same
        // component.
        assertTrue(new MonthYearSimpleComponent().isChoosen((ArrayList) read.get(AutoSettingsPreference.ALBUMCHOICEKEY)).booleanValue());
        assertTrue(new DirectoryIndexSimpleComponent().isChoosen((ArrayList) read.get(AutoSettingsPreference.FILENAMECHOICEKEY)).booleanValue());
    }

    /**
     * The server is down when the preferences are read (init fails) and up again when one is set:
     * the setting is kept in memory and the keyword list is empty.
     */
    @Test
    public void preferencesReadWhileTheServerIsDownStillServe() throws Exception {
        // After logging out, init has to log in again and fails with a LoginException while the
        // server is down.
        handler.logout();
        PeerServerFixture.stop();
        AutoSettingsPreference auto = new AutoSettingsPreference(handler);
        CategoryEditorSelect categories = new CategoryEditorSelect(handler);
        try {
            try {
                auto.init();
                fail("read the settings with no server");
            } catch (LoginException expected) {
            }
            try {
                categories.init();
                fail("read the categories with no server");
            } catch (LoginException expected) {
            }
        } finally {
            // The server is restarted in finally, so a failed check does not leave it down for
            // later tests.
            PeerServerFixture.start();
        }
        // set() after a failed init still keeps the value in memory.
        auto.set(AutoSettingsPreference.CLIPBOARDCHOICEKEY, Boolean.TRUE);
        assertEquals(Boolean.TRUE, auto.get(AutoSettingsPreference.CLIPBOARDCHOICEKEY));
        // A category that was never read gives an empty Vector, not null.
        assertEquals(new Vector(), categories.getComboValues("Keywords"));
    }

    /** Text and list values are kept; a null value removes the category from the stored table. */
    @Test
    public void categoriesAreStoredAndRemoved() throws Exception {
        CategoryEditorSelect saved = new CategoryEditorSelect(handler);
        saved.init();
        Vector keywords = new Vector();
        keywords.add("Travel");
        saved.set("Artist", "Jane Doe");
        saved.set("Keywords", keywords);

        CategoryEditorSelect read = new CategoryEditorSelect(handler);
        read.init();
        Hashtable table = (Hashtable) read.getSettings();
        assertEquals("Jane Doe", table.get("Artist"));
        assertEquals(keywords, table.get("Keywords"));

        // A null value removes the key. The fresh read below shows that the removal was stored and
        // that "Keywords" was not touched.
        read.set("Artist", null);
        CategoryEditorSelect again = new CategoryEditorSelect(handler);
        again.init();
        assertFalse(((Hashtable) again.getSettings()).containsKey("Artist"));
        assertEquals(keywords, ((Hashtable) again.getSettings()).get("Keywords"));
    }

    /** A second choice replaces the first, in the order given. */
    @Test
    public void fileTypesAreStoredAndReplaced() throws Exception {
        FileTypePreference saved = new FileTypePreference(handler);
        saved.init();
        saved.set(FileTypePreference.IMAGEFILETYPE, new String[] {"gif"});
        // The second set replaces the first list rather than adding to it; "gif" must be gone.
        saved.set(FileTypePreference.IMAGEFILETYPE, new String[] {"jpg", "png"});

        FileTypePreference read = new FileTypePreference(handler);
        read.init();
        assertArrayEquals(new String[] {"jpg", "png"}, (String[]) read.getSettings());
    }

    /** A saved field class no longer offered gets no panel, and the count is the panels'. */
    @Test
    public void fileNameFieldsCountOnlyTheOfferedClasses() throws Exception {
        AutoSettingsPreference autoSettings = new AutoSettingsPreference(handler);
        autoSettings.init();
        ArrayList choices = new ArrayList();
        // This class name is not offered, so it gets no panel. The count of 2 comes from the two
        // classes that are offered.
        choices.add(new String[] {"com.norrovia.importer.upload.fieldNaming.RemovedFieldComponent", null});
        choices.add(new String[] {FileNameFieldComponent.class.getName(), null});
        choices.add(new String[] {DirNameFieldComponent.class.getName(), null});
        ((HashMap) autoSettings.getSettings()).put(AutoSettingsPreference.FILENAMECHOICEKEY, choices);

        EditFileNameAdvancedPanel dialog = new EditFileNameAdvancedPanel(autoSettings);
        UtilWholeNumberField count = (UtilWholeNumberField) PeerServerFixture.find(dialog, UtilWholeNumberField.class, null);
        assertEquals("2", count.getText());
        // No assertion follows: this step passes only if lowering the count with the unknown class
        // still in the list throws nothing.
        count.setText("1");
        count.postActionEvent();  // Enter in the count field
        dialog.dispose();
    }

    /** init with other settings shows their table, the one that save and clear act on. */
    @Test
    public void categoryPanelShowsTheTableOfNewSettings() throws Exception {
        CategoryEditorSelect first = new CategoryEditorSelect(handler);
        first.init();
        EditCategoryPanel panel = new EditCategoryPanel(first);
        CategoryEditorSelect other = new CategoryEditorSelect(handler);
        other.init();
        ((Hashtable) other.getSettings()).put("Artist", "Other Artist");
        // The entry is added to the other table before init, and it must appear in the table the
        // panel now shows.
        panel.init(other);

        TableModel shown = ((UtilCategoryTable) PeerServerFixture.find(panel, UtilCategoryTable.class, null)).getModel();
        boolean found = false;
        for (int i = 0; i < shown.getRowCount(); i++) {
            // Column 0 holds the category name and column 1 its value.
            found |= shown.getValueAt(i, 0).equals("Artist") && shown.getValueAt(i, 1).equals("Other Artist");
        }
        assertTrue(found);
    }

    /** Removing a row moves the editable flags of the rows below it up with them. */
    @Test
    public void removedRowTakesItsEditableFlagAlong() {
        UtilEditRowTableModel model = new UtilEditRowTableModel();
        model.setColumnCount(2);
        for (int i = 0; i < 3; i++) {
            model.addRow(new Object[] {"name" + i, ""});
        }
        // Rows are name0 to name2, and only row 1 is marked editable.
        model.setRowEditable(1, true);
        model.removeRow(0);
        // After row 0 is removed, the former row 1 is now row 0 and keeps its flag, while the
        // former row 2 does not take it.
        assertTrue(model.isCellEditable(0, 1));
        assertFalse(model.isCellEditable(1, 1));
    }
}
