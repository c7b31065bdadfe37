package com.norrovia.importer.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririra.identity.PUID;
import com.norrovia.importer.parser.MediaFileParserFactory;
import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.fieldNaming.DayYearSimpleComponent;
import com.norrovia.importer.upload.guiUtilities.UtilProgressWindow;
import com.norrovia.importer.upload.imageUtilities.ImageFilter;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CreateFileParsers;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;
import com.norrovia.importer.upload.serverUtilities.ServerUpload;
import com.norrovia.peer.media.collection.CollectionListInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Auto Install of a folder: CreateFileParsers over the chosen folder, then ServerUpload's group
 * upload as GroupUpload starts and follows it, and what the peer server replacement then holds.
 */
public class GroupUploadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A synchronized list, as the listener adds to it while the upload runs and the test thread
     * reads it.
     */
    private final List statuses = new Vector();  // GroupUpload's per-file statuses, by arrival

    @Test
    public void folderIsUploadedIntoAlbumsByCaptureDayAndFailedFilesAreReported() throws Exception {
        new ParserUtils();  // as UploadApp does
        LoginHandler handler = PeerServerFixture.login();
        File folder = tmp.newFolder("trip");
        write(folder, "beach.jpg", jpeg(64, 48, "Canon", "2004:07:15 10:30:00"));
        write(folder, "snow.jpg", jpeg(50, 70, "Nikon", "2005:01:02 09:00:00"));
        // Same day as beach.jpg, so failing files must neither drop nor repeat the summer album.
        write(folder, "broken.jpg", jpeg(30, 30, "Canon", "2004:07:15 12:00:00"));
        write(folder, "gone.jpg", jpeg(30, 30, "Canon", "2004:07:15 12:00:00"));
        write(folder, "notes.txt", "not a photo".getBytes());
        // The GIF and PNG hold no Exif, so their albums come from these file times.
        image(folder, "logo.gif", "gif", 33, 21).setLastModified(Timestamp.valueOf("2004-07-15 12:00:00").getTime());
        image(folder, "leaf.png", "png", 25, 45).setLastModified(Timestamp.valueOf("2005-01-02 12:00:00").getTime());
        // Album names are the capture day in this pattern, in the default locale.
        String summer = new SimpleDateFormat("EEE, MMM dd, yyyy").format(Date.valueOf("2004-07-15"));
        String winter = new SimpleDateFormat("EEE, MMM dd, yyyy").format(Date.valueOf("2005-01-02"));

        // an album of the summer day's name in other letters is already on the server
        CollectionListInfo existing = new CollectionListInfo();
        existing.setOwnerPUID(handler.getUserPUID());
        existing.setContentType("image/*");
        existing.setName(summer.toUpperCase());
        PUID summerAlbum = ((CollectionListInfo) handler.getCollectionListCatalog().create(existing)).getPUID();

        Parser[] parsers = new CreateFileParsers(new Hashtable(), null, new MediaFileParserFactory().getMediaFileName(),
                true, new File[] {folder}).getFileParsers();
        assertEquals(6, parsers.length);  // notes.txt is not of a chosen type
        for (int i = 0; i < parsers.length; i++) {
            if (parsers[i].getInputFile().getName().equals("broken.jpg")) {
                parsers[i] = new Parser(parsers[i].getInputFile()) {
                    public void parse() {
                        throw new IllegalStateException("unreadable Exif");
                    }
                };
            }
        }
        new File(folder, "gone.jpg").delete();  // removed after it was chosen

        ServerUpload upload = new ServerUpload(parsers, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only the two command constants count; any other action adds no status.
                if (e.getActionCommand() == ServerUpload.COMPLETEACTION) {
                    statuses.add(Boolean.TRUE);
                } else if (e.getActionCommand() == ServerUpload.FAILEDACTION) {
                    statuses.add(Boolean.FALSE);
                }
            }
        }, handler);
        upload.uploadGroup(new DayYearSimpleComponent().getFieldComponents(), new ArrayList(), true);
        // Waits up to 30 seconds until every file, failed ones included, is counted as sent.
        long end = System.currentTimeMillis() + 30000;
        while (upload.getFilesSent() < parsers.length && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }

        // one status per file, in the files' order
        assertEquals(parsers.length, upload.getFilesSent());
        assertEquals(parsers.length, statuses.size());
        for (int i = 0; i < parsers.length; i++) {
            String name = parsers[i].getInputFile().getName();
            assertEquals(name, Boolean.valueOf(!name.equals("broken.jpg") && !name.equals("gone.jpg")), statuses.get(i));
        }
        String[] failed = upload.getFailedList();
        Arrays.sort(failed);
        // Failures are listed by full path; sorted because their order is not part of the check.
        assertArrayEquals(new String[] {new File(folder, "broken.jpg").getPath(), new File(folder, "gone.jpg").getPath()}, failed);

        TreeMap albums = upload.getNewAlbumList();
        assertEquals(2, albums.size());
        // The upper-case album is found for the summer day, so names match regardless of case.
        assertEquals(summerAlbum, albums.get(summer));  // reused, not made again
        String winterAlbum = albums.get(winter).toString();
        handler.logout();

        // what the server holds: the good photos with their sizes and metadata, in their albums
        Map server = dump();
        Map files = new HashMap();
        for (int i = 0; i < parsers.length; i++) {
            // Keyed by the name the server item carries, which the expected names show is without
            // extension.
            files.put(ImageFilter.getFileName(parsers[i].getInputFile()), parsers[i].getInputFile());
        }
        Map media = new HashMap();
        assertAlbum(server, summerAlbum.toString(), files, media, new String[] {"beach 64x48", "logo 33x21"});
        assertAlbum(server, winterAlbum, files, media, new String[] {"leaf 25x45", "snow 50x70"});
        assertEquals("Canon", ((Map) server.get("metadata " + ((Map) media.get("beach")).get("PUID"))).get("Make"));
        assertEquals("Nikon", ((Map) server.get("metadata " + ((Map) media.get("snow")).get("PUID"))).get("Make"));
        List uploaded = new ArrayList();
        for (Iterator i = media.values().iterator(); i.hasNext();) {
            uploaded.add(((Map) i.next()).get("PUID"));
        }
        // Every uploaded photo is also on the owner's clipboard list.
        assertTrue(((List) server.get("list " + ((Map) server.get("owner")).get("ClipBoardPUID"))).containsAll(uploaded));
    }

    /** A dot file chosen beside a photo, as UploadCommand's arguments, is left out as in a folder. */
    @Test
    public void chosenDotFileIsLeftOutAsInAFolder() throws Exception {
        File photo = new File(tmp.getRoot(), "beach.jpg");
        write(tmp.getRoot(), "beach.jpg", jpeg(64, 48, "Canon", "2004:07:15 10:30:00"));
        write(tmp.getRoot(), ".beach.jpg", jpeg(64, 48, "Canon", "2004:07:15 10:30:00"));

        Parser[] parsers = new CreateFileParsers(new Hashtable(), null, new MediaFileParserFactory().getMediaFileName(),
                true, new File[] {photo, new File(tmp.getRoot(), ".beach.jpg")}).getFileParsers();
        assertEquals(1, parsers.length);
        assertEquals(photo, parsers[0].getInputFile());
    }

    @Test
    public void cancelledImportStopsFollowingTheUploadAndLeavesTheCallersLoginAlone() throws Exception {
        new ParserUtils();
        LoginHandler handler = PeerServerFixture.login();
        AutoSettingsPreference autoSettings = new AutoSettingsPreference(handler);
        autoSettings.init();
        File folder = tmp.newFolder("cancelled");
        write(folder, "late.jpg", jpeg(20, 20, "Canon", "2004:07:15 10:30:00"));
        Parser[] parsers = new CreateFileParsers(new Hashtable(), null, new MediaFileParserFactory().getMediaFileName(),
                true, new File[] {folder}).getFileParsers();
        int media = dump().size();
        new GroupUpload(parsers, handler, (HashMap) autoSettings.getSettings(),
                new UtilProgressWindow(new JFrame(), "", ""), false, true);
        // the group upload had started before the cancel was seen; once it is done, a status
        // timer still running would end with its summary and log the caller out
        for (int i = 0; dump().size() == media && i < 100; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(1000);
        // The upload finished and the caller is still logged in.
        assertTrue(dump().size() > media && handler.hasLoggedIn());
        handler.logout();
    }

    /**
     * The album holds just these photos ("name widthxheight"), each with its file's bytes; the first
     * one is the cover.
     */
    private static void assertAlbum(Map server, String album, Map files, Map media, String[] names) {
        // The album's list holds its media PUIDs, the cover first.
        List items = (List) server.get("list " + album);
        List found = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            Map item = (Map) server.get("media " + items.get(i));
            String name = (String) item.get("Name");
            found.add(name + " " + item.get("ImageWidth") + "x" + item.get("ImageHeight"));
            media.put(name, item);
            // Both sizes are kept as strings equal to the file's length in bytes.
            assertEquals(String.valueOf(((File) files.get(name)).length()), item.get("TotalSizeInBytes"));
            assertEquals(item.get("TotalSizeInBytes"), item.get("StoredSizeInBytes"));
        }
        Collections.sort(found);
        assertEquals(Arrays.asList(names), found);
        assertEquals(items.get(0), ((Map) server.get("album " + album)).get("MediaPUID"));
    }

    /**
     * The server's dump, by "owner", "album PUID", "media PUID", "metadata SubjectPUID" (their
     * properties) and "list PUID" (the PUIDs it holds).
     */
    private static Map dump() throws Exception {
        String[] lines = PeerServerFixture.dump().split("\n");
        Map server = new HashMap();
        for (int i = 0; i < lines.length; i++) {
            // The first word of a line is its kind; the rest is the entry.
            String kind = lines[i].substring(0, lines[i].indexOf(' '));
            String rest = lines[i].substring(kind.length() + 1);
            if (kind.equals("list")) {
                // An empty "[]" gives an empty list, where splitting "" would give one empty item.
                String items = rest.substring(rest.indexOf('[') + 1, rest.length() - 1);
                server.put("list " + rest.substring(0, rest.indexOf(' ')),
                        items.length() == 0 ? new ArrayList() : Arrays.asList(items.split(", ")));
            } else if (Arrays.asList(new String[] {"owner", "album", "media", "metadata"}).contains(kind)) {
                Map properties = new HashMap();
                // Splits only at a space, with an optional comma before it, that is followed by a
                // word and "="; so a value like "Thu, Jul 15, 2004" stays whole.
                String[] pairs = rest.replaceAll("^\\{|\\}$", "").split(",? (?=[A-Za-z]+=)");
                for (int j = 0; j < pairs.length; j++) {
                    // Split at the first "=", so a value may hold "=" itself.
                    properties.put(pairs[j].substring(0, pairs[j].indexOf('=')), pairs[j].substring(pairs[j].indexOf('=') + 1));
                }
                String key = kind.equals("metadata") ? "SubjectPUID" : "PUID";
                // Metadata is keyed by its subject, to be looked up by the media PUID.
                server.put(kind.equals("owner") ? kind : kind + " " + properties.get(key), properties);
            }
        }
        return server;
    }

    private static void write(File folder, String name, byte[] content) throws Exception {
        Files.write(new File(folder, name).toPath(), content);
    }

    private static File image(File folder, String name, String format, int width, int height) throws Exception {
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file);
        return file;
    }

    /** A JPEG with an Exif segment after its start: IFD0 with Make and DateTime. */
    private static byte[] jpeg(int width, int height, String make, String date) throws Exception {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", image);
        byte[] plain = image.toByteArray();
        // 8 header bytes, IFD of 2 + 2*12 + 4 ending at 38, Make's 6 bytes at 38, DateTime's 20 at
        // 44, 64 in all.
        ByteBuffer tiff = ByteBuffer.allocate(64);  // big-endian
        tiff.put("MM".getBytes()).putShort((short) 42).putInt(8);
        tiff.putShort((short) 2);
        tiff.putShort((short) 0x010f).putShort((short) 2).putInt(6).putInt(38);   // Make
        tiff.putShort((short) 0x0132).putShort((short) 2).putInt(20).putInt(44);  // DateTime
        tiff.putInt(0);
        tiff.put(Arrays.copyOf(make.getBytes(), 6)).put(Arrays.copyOf(date.getBytes(), 20));
        ByteBuffer jpeg = ByteBuffer.allocate(plain.length + 4 + 6 + 64);
        // The plain image's first two bytes are its SOI, so APP1 goes right after them; 72 = 2 + 6
        // + 64.
        jpeg.put(plain, 0, 2).putShort((short) 0xffe1).putShort((short) (2 + 6 + 64));
        jpeg.put("Exif\0\0".getBytes()).put(tiff.array()).put(plain, 2, plain.length - 2);
        return jpeg.array();
    }
}
