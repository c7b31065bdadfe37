package com.norrovia.importer.parser.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norrovia.importer.exporter.HashtableExporter;
import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the JPEG/EXIF and GIF parsers through Parser on files made here, and reads the exported
 * table under the names the upload uses.
 */
public class ImageParsersTest {

    /**
     * TIFF field type codes; the loops below rely on LONG directly following SHORT.
     */
    private static final short SHORT = 3;
    private static final short LONG = 4;
    /**
     * Set as each written file's modified time; the date and time fall back to it when the file
     * holds none.
     */
    private static final long MODIFIED = Timestamp.valueOf("2010-03-04 05:06:07").getTime();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void fillTagTable() {
        new ParserUtils();  // as UploadApp and UploadCommand do before any file is parsed
    }

    @Test
    public void exifInBothByteOrdersAndDimensionTypes() throws IOException {
        // Order 0 writes a little-endian ("II") file, order 1 a big-endian ("MM") one; each with
        // SHORT and LONG dimensions.
        for (int order = 0; order < 2; order++) {
            for (short type = SHORT; type <= LONG; type++) {
                Hashtable md = parse("photo.jpg", jpeg(order == 1, type, "2004:07:15 10:30:00", "2005:03:04 11:22:33", true));
                String which = (order == 1 ? "MM " : "II ") + type;
                assertEquals(which, new Integer(4000), md.get(ParserUtils.IMAGEWIDTH));
                assertEquals(which, new Integer(3000), md.get(ParserUtils.IMAGEHEIGHT));
                // the capture date is DateTimeOriginal's, not the later DateTimeDigitized's
                assertEquals(which, Date.valueOf("2004-07-15"), md.get(ParserUtils.DATESTRING));
                assertEquals(which, Time.valueOf("10:30:00"), md.get(ParserUtils.TIMESTRING));
                assertEquals(which, "Canon", md.get(ParserUtils.CAMERAMAKE));
                assertEquals(which, "A1", md.get(ParserUtils.CAMERAMODEL));
                assertEquals(which, "Beach", md.get(ParserUtils.IMAGETITLE));
            }
        }
    }

    @Test
    public void zeroedExifDateFallsBackToFileTime() throws IOException {
        // An all-zero Exif date counts as no date, so the file time is used; the dimensions are
        // still read.
        Hashtable md = parse("zero.jpg", jpeg(false, SHORT, "0000:00:00 00:00:00", "0000:00:00 00:00:00", true));
        assertEquals(Date.valueOf("2010-03-04"), md.get(ParserUtils.DATESTRING));
        assertEquals(Time.valueOf("05:06:07"), md.get(ParserUtils.TIMESTRING));
        assertEquals(new Integer(4000), md.get(ParserUtils.IMAGEWIDTH));
    }

    @Test
    public void oneExifParserReadsEachFileOnItsOwn() throws IOException {
        // One parser instance is reused, so no byte order or Exif offset may carry over from the
        // file before.
        EXIFFileParser parser = new EXIFFileParser();
        Hashtable md = parseWith(parser, jpeg(true, LONG, "2004:07:15 10:30:00", "2005:03:04 11:22:33", true));
        assertEquals(new Integer(4000), md.get(ParserUtils.IMAGEWIDTH));
        // a little-endian file after a big-endian one is read in its own byte order
        md = parseWith(parser, jpeg(false, LONG, "2004:07:15 10:30:00", "2005:03:04 11:22:33", true));
        assertEquals("Canon", md.get(ParserUtils.CAMERAMAKE));
        assertEquals(new Integer(4000), md.get(ParserUtils.IMAGEWIDTH));
        // a file with no Exif pointer after one with it: the old pointer is not followed
        md = parseWith(parser, jpeg(false, LONG, "2004:07:15 10:30:00", "2005:03:04 11:22:33", false));
        assertEquals("Canon", md.get(ParserUtils.CAMERAMAKE));
        // Width and date live only in the Exif IFD, so both are null, while Make from IFD0 is
        // still read.
        assertNull(md.get(ParserUtils.IMAGEWIDTH));
        assertNull(md.get(ParserUtils.DATESTRING));
    }

    @Test
    public void gifScreenAndGlobalColourTable() throws IOException {
        // width, height, packed field (table flag, colour resolution, sort flag, table size),
        // background index, aspect ratio, then the values expected from them
        Object[][] cases = {
            { 400, 300, 0x80 | 0x30 | 0x08 | 0x02, 200, 177, "8", "true", (short) 4 },
            { 640, 480, 0x80 | 0x70 | 0x07, 0, 0, "256", "false", (short) 8 },
        };
        for (Object[] c : cases) {
            Hashtable md = parse("picture.gif", gif((Integer) c[0], (Integer) c[1],
                                                    (Integer) c[2], (Integer) c[3], (Integer) c[4]));
            String which = c[0] + "x" + c[1];
            assertEquals(which, c[0], md.get(ParserUtils.IMAGEWIDTH));
            assertEquals(which, c[1], md.get(ParserUtils.IMAGEHEIGHT));
            assertEquals(which, "true", md.get("GlobalColorTable"));
            assertEquals(which, c[5], md.get("ColorTableSize"));
            assertEquals(which, c[6], md.get("ColorTableSort"));
            assertArrayEquals(which, new Short[] { (Short) c[7] }, (Short[]) md.get("BitsPerComponent"));
            assertEquals(which, c[3].toString(), md.get("BackGroundColorIndex"));
            assertEquals(which, c[4].toString(), md.get("PixelAspectRatio"));
            // Exactly one image although the table is filled with separator bytes, which shows the
            // table was skipped.
            assertEquals(which, "1", md.get("NumGraphicImages"));
            // a GIF holds no date, camera or title: the date and time are the file's
            assertEquals(which, Date.valueOf("2010-03-04"), md.get(ParserUtils.DATESTRING));
            assertEquals(which, Time.valueOf("05:06:07"), md.get(ParserUtils.TIMESTRING));
            assertNull(which, md.get(ParserUtils.CAMERAMAKE));
            assertNull(which, md.get(ParserUtils.CAMERAMODEL));
            assertNull(which, md.get(ParserUtils.IMAGETITLE));
        }
    }

    /** Parses and exports the file as ServerUpload does. */
    private Hashtable parse(String name, byte[] content) throws IOException {
        // A fresh folder for each call lets the file keep its given name and extension.
        File file = new File(tmp.newFolder(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        // Set after the write and close, which would otherwise move the modified time again.
        file.setLastModified(MODIFIED);
        Parser parser = new Parser(file);
        parser.open();
        parser.parse();
        Hashtable md = (Hashtable) parser.export("hashtable", new Integer(HashtableExporter.ORIGINALVALUE));
        parser.close();
        return md;
    }

    /** Runs the given parser alone over the content, as Parser.parse runs the one it creates. */
    private Hashtable parseWith(EXIFFileParser parser, byte[] content) throws IOException {
        File file = tmp.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        Hashtable md = new Hashtable();
        FileInputStream in = new FileInputStream(file);
        parser.parse(in, md);
        in.close();
        return md;
    }

    /**
     * A JPEG holding only an APP1 Exif segment: IFD0 with a title and make padded with NULs at an
     * offset, a model padded inline and the Exif IFD pointer (or, without it, a GPS IFD pointer to
     * the same bytes); the Exif IFD with DateTimeOriginal, a later DateTimeDigitized and
     * PixelX/YDimension of the given type.
     */
    private static byte[] jpeg(boolean bigEndian, short dimType, String date, String digitized, boolean exifPointer) {
        // 188 bytes: 8 header, IFD0 of 2 + 4*12 + 4 ends at 62, the Exif IFD of the same size ends
        // at 116, then 16 + 16 + 20 + 20 of data.
        ByteBuffer tiff = ByteBuffer.allocate(188);
        tiff.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Byte-order mark, the TIFF magic 42, then IFD0's offset 8.
        tiff.put((bigEndian ? "MM" : "II").getBytes()).putShort((short) 42).putInt(8);
        tiff.putShort((short) 4);                                  // IFD0 at 8
        entry(tiff, 0x010e, 2, 16).putInt(116);                    // ImageDescription
        entry(tiff, 0x010f, 2, 16).putInt(132);                    // Make
        // A count of 4 fits the 4-byte value field, so the value sits inline and not at an offset.
        entry(tiff, 0x0110, 2, 4).put("A1\0\0".getBytes());        // Model, inline
        entry(tiff, exifPointer ? 0x8769 : 0x8825, LONG, 1).putInt(62); // Exif (or GPS) IFD
        tiff.putInt(0);
        tiff.putShort((short) 4);                                  // Exif IFD at 62
        entry(tiff, 0x9003, 2, 20).putInt(148);                    // DateTimeOriginal
        entry(tiff, 0x9004, 2, 20).putInt(168);                    // DateTimeDigitized
        dimension(entry(tiff, 0xa002, dimType, 1), dimType, 4000); // PixelXDimension
        dimension(entry(tiff, 0xa003, dimType, 1), dimType, 3000); // PixelYDimension
        tiff.putInt(0);
        tiff.put(Arrays.copyOf("Beach".getBytes(), 16));           // data at 116
        tiff.put(Arrays.copyOf("Canon".getBytes(), 16));
        tiff.put(Arrays.copyOf(date.getBytes(), 20));
        tiff.put(Arrays.copyOf(digitized.getBytes(), 20));

        // SOI 2, APP1 marker and length 4, "Exif\0\0" 6, TIFF 188, EOI 2; the length field's 196
        // counts itself, the header and the TIFF, but not the marker.
        ByteBuffer jpeg = ByteBuffer.allocate(2 + 4 + 6 + 188 + 2);
        jpeg.putShort((short) 0xffd8).putShort((short) 0xffe1).putShort((short) (2 + 6 + 188));
        jpeg.put("Exif\0\0".getBytes()).put(tiff.array()).putShort((short) 0xffd9);
        return jpeg.array();
    }

    private static ByteBuffer entry(ByteBuffer b, int tag, int type, int count) {
        return b.putShort((short) tag).putShort((short) type).putInt(count);
    }

    private static void dimension(ByteBuffer b, short type, int value) {
        // A SHORT fills the first two bytes of the 4-byte value field, in the buffer's order, and
        // the rest is zero.
        if (type == SHORT) {
            b.putShort((short) value).putShort((short) 0);
        } else {
            b.putInt(value);
        }
    }

    /**
     * A GIF89a screen with a global colour table of the packed field's size, filled with 0x2C bytes
     * (the image separator) so that a table left unskipped shows in the image count, and one 1x1
     * image.
     */
    private static byte[] gif(int width, int height, int packed, int background, int aspect) {
        // The table holds 2^(size+1) entries: size 2 gives 8, size 7 gives 256.
        int entries = 2 << (packed & 7);
        // 13 for signature and screen, 3 per table entry, 10 for the image descriptor, 5 for the
        // image data, 1 for the trailer.
        ByteBuffer b = ByteBuffer.allocate(13 + entries * 3 + 10 + 5 + 1).order(ByteOrder.LITTLE_ENDIAN);
        b.put("GIF89a".getBytes()).putShort((short) width).putShort((short) height);
        b.put((byte) packed).put((byte) background).put((byte) aspect);
        byte[] table = new byte[entries * 3];
        Arrays.fill(table, (byte) 0x2C);
        b.put(table);
        // Image descriptor: separator, left and top 0, width and height 1, no local table.
        b.put((byte) 0x2C).putInt(0).putShort((short) 1).putShort((short) 1).put((byte) 0);
        // Minimum code size 2, then a sub-block of 2 data bytes, then the zero-length terminator.
        b.put(new byte[] { 2, 2, 0x44, 0x01, 0 });                 // LZW: clear, pixel 0, end
        b.put((byte) 0x3B);
        return b.array();
    }
}
