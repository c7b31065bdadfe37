package com.norrovia.importer.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririra.identity.PUID;
import com.norrovia.importer.exporter.HashtableExporter;
import com.norrovia.importer.parser.MediaFileParserFactory;
import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.UtilCategoryTable;
import com.norrovia.importer.upload.guiUtilities.UtilProgressWindow;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;
import com.norrovia.importer.upload.serverUtilities.CreateFileParsers;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;
import com.norrovia.importer.upload.serverUtilities.ServerUpload;
import com.norrovia.peer.media.collection.CollectionListInfo;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Manual Install of a photo: the parser as InstallData shows and edits it, then ServerUpload's
 * calls as InstallData makes them (one ServerUpload for all files, uploadFile per file, the result
 * by COMPLETEACTION or FAILEDACTION), and what the peer server replacement then holds.
 */
public class ManualUploadTest {

    private static final String TEMPLATE = "com/norrovia/importer/upload/template.txt";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds each upload's outcome in arrival order. add() throws once ten are waiting, so every
     * test polls the outcomes it causes.
     */
    private final BlockingQueue results = new ArrayBlockingQueue(10);

    private final ActionListener progress = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Only outcomes are queued; progress events pass by, so a poll sees just completions
            // and failures.
            if (e.getActionCommand() == ServerUpload.COMPLETEACTION || e.getActionCommand() == ServerUpload.FAILEDACTION) {
                results.add(e.getActionCommand());
            }
        }
    };

    @Test
    public void editedRotatedPhotoReachesTheServerWithItsAlbums() throws Exception {
        new ParserUtils();  // as UploadApp does
        LoginHandler handler = PeerServerFixture.login();
        CollectionListInfo existing = new CollectionListInfo();
        existing.setOwnerPUID(handler.getUserPUID());
        existing.setContentType("image/*");
        existing.setName("Manual existing");
        // Created before the ServerUpload below, whose album list must already name it.
        PUID album = ((CollectionListInfo) handler.getCollectionListCatalog().create(existing)).getPUID();

        // InstallData.updateDisplay, MetadataView, EditImage (rotate right) and uploadAction's edits
        Parser parser = new Parser(photo("beach.jpg", jpeg(40, 30)), TEMPLATE);
        parser.open();
        parser.parse();
        new MetadataView(null, parser, new CategoryEditorSelect(handler)).dispose();
        // Rotating right turns the 40 x 30 photo into 30 x 40, so width and height are swapped by
        // hand to match. The server must then hold ImageWidth=30 and ImageHeight=40.
        parser.setActionList(new String[] {EditImage.ROTATERIGHTSTRING});
        Object height = parser.getMetadata(ParserUtils.IMAGEHEIGHT);
        parser.setMetadata(ParserUtils.IMAGEHEIGHT, parser.getMetadata(ParserUtils.IMAGEWIDTH));
        parser.setMetadata(ParserUtils.IMAGEWIDTH, height);
        parser.insertMetadata("Artist", "Maria");
        // Exported after the edits, so the hashtable carries the inserted Artist and the swapped
        // sizes.
        Hashtable metadata = (Hashtable) parser.export("hashtable", new Integer(HashtableExporter.ORIGINALVALUE));
        parser.close();

        ServerUpload upload = new ServerUpload(progress, handler);
        assertEquals(album, upload.getImageAlbumList().get("Manual existing"));
        // One album to be created, one that exists, and the clipboard; all three must list the new
        // media.
        upload.uploadFile(parser, metadata, new String[] {"Manual new", "Manual existing", "Clipboard"}, "Sunny beach");
        // poll gives null after 30 seconds, so a lost event fails here instead of hanging.
        assertEquals(ServerUpload.COMPLETEACTION, results.poll(30, TimeUnit.SECONDS));
        assertEquals(upload.getTotalCurrentBytes(), upload.getCurrentBytesSent());  // InstallData's 100%

        String dump = PeerServerFixture.dump();
        // The media line is found by the name given to uploadFile; its PUID ties the other lines
        // to it.
        String media = line(dump, "media {", "Name=Sunny beach");
        String puid = value(media, "PUID");
        assertTrue(media, media.contains("ImageWidth=30") && media.contains("ImageHeight=40"));
        // The rotation reaches the server as an action, not as changed pixels.
        line(dump, "actions " + puid + " ", "[ -rotate 90 ]");
        String info = line(dump, "metadata {", "SubjectPUID=" + puid);
        // ExposureTime=1/125 comes from the Exif block jpeg() writes, so the parsed metadata went
        // through along with the edits.
        assertTrue(info, info.contains("Artist=Maria") && info.contains("ExposureTime=1/125")
                && info.contains("ImageWidth=30") && info.contains("ImageHeight=40"));
        // The album the upload created is known only by its name in the dump.
        String created = value(line(dump, "album {", "Name=Manual new"), "PUID");
        line(dump, "list " + created + " ", puid);
        line(dump, "list " + album + " ", puid);
        line(dump, "list " + upload.getClipBoardId() + " ", puid);
        handler.logout();
    }

    @Test
    public void fileTheServerCannotImportIsReportedFailedAndTheNextOneGoesOn() throws Exception {
        new ParserUtils();
        LoginHandler handler = PeerServerFixture.login();
        byte[] good = jpeg(20, 20);
        byte[] broken = new byte[good.length];
        // 172 bytes is SOI (2), the APP1 marker and length (4), "Exif\0\0" (6) and the TIFF block
        // (160). The parser still finds the Exif data while the pixels after it are garbage.
        System.arraycopy(good, 0, broken, 0, 172);  // the Exif block, then no image the server can read
        for (int i = 172; i < broken.length; i++) {
            broken[i] = (byte) (i * 7);
        }
        ServerUpload upload = new ServerUpload(progress, handler);
        String[] files = {"broken.jpg", "next.jpg"};
        Parser failed = null;
        for (int i = 0; i < files.length; i++) {
            Parser parser = new Parser(photo(files[i], i == 0 ? broken : good), TEMPLATE);
            parser.open();
            parser.parse();
            Hashtable metadata = (Hashtable) parser.export("hashtable", new Integer(HashtableExporter.ORIGINALVALUE));
            parser.close();
            // Set after the export and close, so the action is not part of the metadata.
            parser.setActionList(new String[] {EditImage.ROTATERIGHTSTRING});
            upload.uploadFile(parser, metadata, new String[] {"Manual failures"}, files[i]);
            // The message names the file. A failure must arrive for the first file and a
            // completion for the second before the loop goes on.
            assertEquals(files[i], i == 0 ? ServerUpload.FAILEDACTION : ServerUpload.COMPLETEACTION,
                    results.poll(30, TimeUnit.SECONDS));
            failed = (i == 0 ? parser : failed);
        }
        // the failed file keeps its edit for Edit Image and a retry (its upload thread has ended
        // while the next file was sent)
        assertArrayEquals(new String[] {EditImage.ROTATERIGHTSTRING}, failed.getActionList());
        handler.logout();
    }

    /**
     * The next file is given while the server still imports the first one: each keeps its own
     * name, metadata and album.
     */
    @Test
    public void fileGivenWhileTheLastOneIsSentKeepsItsOwnDataAndAlbum() throws Exception {
        new ParserUtils();
        LoginHandler handler = PeerServerFixture.login();
        // Opened once both files are handed over; until then the first upload is held in its first
        // progress event.
        final CountDownLatch nextGiven = new CountDownLatch(1);
        ServerUpload upload = new ServerUpload(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand() == ServerUpload.PROGRESSACTION) {
                    try {
                        // The wait is bounded at 2 seconds, so the upload goes on even if the
                        // latch is never counted down.
                        nextGiven.await(2, TimeUnit.SECONDS);  // a slow server
                    } catch (InterruptedException ie) {
                    }
                }
                // Forwards every event, so completions still reach results.
                progress.actionPerformed(e);
            }
        }, handler);
        String[] files = {"first.jpg", "second.jpg"};
        for (int i = 0; i < files.length; i++) {
            Parser parser = new Parser(photo(files[i], jpeg(20, 20)), TEMPLATE);
            parser.open();
            parser.parse();
            parser.insertMetadata("Artist", "Artist of " + files[i]);
            Hashtable metadata = (Hashtable) parser.export("hashtable", new Integer(HashtableExporter.ORIGINALVALUE));
            parser.close();
            upload.uploadFile(parser, metadata, new String[] {"Album of " + files[i]}, files[i]);
        }
        nextGiven.countDown();
        // Both outcomes are COMPLETEACTION, so the order of the two uploads does not matter.
        assertEquals(ServerUpload.COMPLETEACTION, results.poll(30, TimeUnit.SECONDS));
        assertEquals(ServerUpload.COMPLETEACTION, results.poll(30, TimeUnit.SECONDS));

        String dump = PeerServerFixture.dump();
        for (int i = 0; i < files.length; i++) {
            // Each file's own artist and album must be tied to its own media PUID; a mix-up fails
            // here.
            String puid = value(line(dump, "media {", "Name=" + files[i]), "PUID");
            String info = line(dump, "metadata {", "SubjectPUID=" + puid);
            assertTrue(info, info.contains("Artist=Artist of " + files[i]));
            line(dump, "list " + value(line(dump, "album {", "Name=Album of " + files[i]), "PUID") + " ", puid);
        }
        handler.logout();
    }

    @Test
    public void fileThatCannotBeOpenedDoesNotShowThePreviousFilesValues() throws Exception {
        LoginHandler handler = PeerServerFixture.login();
        File gone = photo("gone.jpg", jpeg(20, 20));
        // The server stays up, and both photos are parsed before the second one is removed.
        InstallData window = window(handler, new File[] {photo("first.jpg", jpeg(20, 20)), gone}, false);
        TableModel first = ((UtilCategoryTable) PeerServerFixture.find(window, UtilCategoryTable.class, null)).getModel();
        for (int i = 0; i < first.getRowCount(); i++) {
            // Column 0 holds the category name, column 1 its value.
            if (first.getValueAt(i, 0).equals("Artist")) {
                first.setValueAt("First's artist", i, 1);
            }
        }
        // Its parser already exists, so the file is missing only when the window moves on to it.
        gone.delete();  // removed after it was chosen
        button(window, "Skip_to_Next_File").doClick();
        TableModel shown = ((UtilCategoryTable) PeerServerFixture.find(window, UtilCategoryTable.class, null)).getModel();
        // Categories are still listed, so the loop below checks values, not an empty table.
        assertTrue(shown.getRowCount() > 0);  // the categories, to be filled in for this file
        for (int i = 0; i < shown.getRowCount(); i++) {
            assertFalse("First's artist".equals(shown.getValueAt(i, 1)));
        }
        window.dispose();
        handler.logout();
    }

    @Test
    public void serverGoneOpensTheWindowWithoutItsAlbumsAndAFailedUploadGivesTheControlsBack() throws Exception {
        LoginHandler handler = PeerServerFixture.login();
        try {
            InstallData window = window(handler, new File[] {photo("alone.jpg", jpeg(20, 20))}, true);
            // Albums cannot be read with the server stopped, but the window must still open with
            // the Clipboard choice.
            assertTrue(window.isShowing() && PeerServerFixture.find(window, AbstractButton.class, "Clipboard") != null);
            AbstractButton upload = button(window, "Upload_File");
            upload.doClick();
            JDialog failed = null;
            // Up to 100 tries of 100 ms, about 10 seconds, for the failure dialog to show.
            for (int i = 0; failed == null && i < 100; i++) {
                Thread.sleep(100);
                Window[] windows = Window.getWindows();
                for (int j = 0; j < windows.length; j++) {
                    if (windows[j] instanceof JDialog && windows[j].isShowing()
                            && Utils.mResourceBundle.getString("Title_Delete_File").equals(((JDialog) windows[j]).getTitle())) {
                        failed = (JDialog) windows[j];
                    }
                }
            }
            assertTrue("no failure message", failed != null);
            final JDialog message = failed;
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    message.dispose();
                }
            });
            // invokeAndWait returns only after the event thread has run this task, so the events
            // queued before it have been handled.
            SwingUtilities.invokeAndWait(new Runnable() {  // the timer's failure path goes on after the message
                public void run() {
                }
            });
            // After a failure the button is enabled again and shows its plain Upload label.
            assertTrue(upload.isEnabled() && upload.getText().equals(Utils.mResourceBundle.getString("Upload_File")));
            window.dispose();
        } finally {
            // Restarts the server for later tests whether or not this one passed; start() does
            // nothing while one runs.
            PeerServerFixture.start();
        }
    }

    /** Manual Install's window for the photos, as UploadApp opens it; serverGone stops the server just before. */
    private static InstallData window(LoginHandler handler, File[] photos, boolean serverGone) throws Exception {
        new ParserUtils();  // as UploadApp does
        // Categories and auto settings are read while the server still runs.
        CategoryEditorSelect categories = new CategoryEditorSelect(handler);
        categories.init();
        AutoSettingsPreference autoSettings = new AutoSettingsPreference(handler);
        autoSettings.init();
        Parser[] parsers = new CreateFileParsers(null, categories, new MediaFileParserFactory().getMediaFileName(),
                false, photos).getFileParsers();
        // Stopped only after the parsers are built, so only the window's own calls meet the
        // missing server.
        if (serverGone) {
            PeerServerFixture.stop();
        }
        return new InstallData(parsers, categories, handler, (HashMap) autoSettings.getSettings(),
                new UtilProgressWindow(new JFrame(), "", ""), false);
    }

    private static AbstractButton button(InstallData window, String key) {
        // Buttons are found by their resource-bundle label, so the key must match the window's
        // text.
        return (AbstractButton) PeerServerFixture.find(window, AbstractButton.class, Utils.mResourceBundle.getString(key));
    }

    private File photo(String name, byte[] content) throws Exception {
        // Files go in the per-test temporary folder, which JUnit deletes after each test.
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    /** A JPEG with an Exif block after its start: Make, ExposureTime and PixelX/YDimension. */
    private static byte[] jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", image);
        byte[] plain = image.toByteArray();
        // Offsets below count from the start of this block, the "MM" byte-order mark. Only 88 of
        // the 160 bytes are used; the rest stay zero.
        ByteBuffer tiff = ByteBuffer.allocate(160);  // big-endian
        tiff.put("MM".getBytes()).putShort((short) 42).putInt(8);
        tiff.putShort((short) 2);                                                   // IFD0 at 8
        // Make, type 2 (ASCII): 4 characters fit in the 4-byte value field itself.
        tiff.putShort((short) 0x010f).putShort((short) 2).putInt(4).put("Acme".getBytes());
        // Exif IFD pointer, type 4 (LONG). The Exif IFD starts at 8 + 2 + 2 x 12 + 4 = 38.
        tiff.putShort((short) 0x8769).putShort((short) 4).putInt(1).putInt(38);     // Exif IFD
        tiff.putInt(0);
        tiff.putShort((short) 3);                                                   // Exif IFD at 38
        // A RATIONAL needs 8 bytes, more than the value field holds, so it points to offset 80 =
        // 38 + 2 + 3 x 12 + 4.
        tiff.putShort((short) 0x829a).putShort((short) 5).putInt(1).putInt(80);     // ExposureTime
        tiff.putShort((short) 0xa002).putShort((short) 4).putInt(1).putInt(width);
        tiff.putShort((short) 0xa003).putShort((short) 4).putInt(1).putInt(height);
        tiff.putInt(0);
        tiff.putInt(1).putInt(125);                                                 // at 80
        // The image, plus the APP1 marker and length (4), the Exif header (6) and the TIFF block.
        ByteBuffer jpeg = ByteBuffer.allocate(plain.length + 4 + 6 + 160);
        // APP1 goes right after the SOI marker (the first 2 bytes). Its length, 168, counts
        // itself, the header and the block, but not the marker.
        jpeg.put(plain, 0, 2).putShort((short) 0xffe1).putShort((short) (2 + 6 + 160));
        // The rest of the encoded image follows from byte 2, after its SOI.
        jpeg.put("Exif\0\0".getBytes()).put(tiff.array()).put(plain, 2, plain.length - 2);
        return jpeg.array();
    }

    /** View Metadata of a photo whose metadata cannot be exported shows the "empty" label. */
    @Test
    public void metadataThatCannotBeReadShowsAnEmptyView() throws Exception {
        LoginHandler handler = PeerServerFixture.login();
        // Never opened or parsed; export is all the view needs, and here it always fails.
        Parser parser = new Parser(photo("unread.jpg", jpeg(40, 30)), TEMPLATE) {
            public Object export(String type, Object info) throws IOException {
                throw new IOException("unreadable");
            }
        };
        MetadataView view = new MetadataView(null, parser, new CategoryEditorSelect(handler));
        assertEquals(Utils.mResourceBundle.getString("Empty_Table"),
                ((JLabel) PeerServerFixture.find(view, JLabel.class, null)).getText());
        view.dispose();
        handler.logout();
    }

    /** The dump's line that starts with start and contains part. */
    private static String line(String dump, String start, String part) {
        // The first matching line wins.
        String[] lines = dump.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(start) && lines[i].contains(part)) {
                return lines[i];
            }
        }
        // Fails the test with the whole dump attached, so a missing line shows what the server
        // held.
        throw new AssertionError("no line " + start + "... " + part + " in\n" + dump);
    }

    private static String value(String line, String key) {
        // The key must follow "{" or a space, so "PUID" does not match inside "SubjectPUID". The
        // value runs to the next comma or closing brace.
        Matcher m = Pattern.compile("[{ ]" + key + "=([^,}]*)").matcher(line);
        assertTrue(line, m.find());
        return m.group(1);
    }
}
