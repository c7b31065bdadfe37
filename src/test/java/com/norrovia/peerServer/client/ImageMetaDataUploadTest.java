package com.norrovia.peerServer.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bririra.identity.PUID;
import com.bririra.util.Rational;
import com.norrovia.peer.blob.BlobInfo;
import com.norrovia.peer.metadata.image.ImageMetaDataInfo;

import java.sql.Date;
import java.sql.Time;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/**
 * The image metadata of an upload: an ImageMetaDataInfo built from a parser's metadata table
 * (ServerUpload) goes through ImporterService.createImageMetaDataInfo, whose SOAP call is
 * replaced by a server that keeps the sent map and echoes it back.
 */
public class ImageMetaDataUploadTest {

    /**
     * This is an arbitrary subject PUID: peer 1, local number 42.
     */
    private static final PUID IMAGE = new PUID(new Long(1), new Long(42));

    static class EchoService extends ImporterService {
        Map sent;

        EchoService() throws PeerServiceException {
            // Setting loggedIn directly lets createImageMetaDataInfo run without logging in.
            loggedIn = true;
        }

        /**
         * This replaces the SOAP call. The first parameter is the map of properties that is sent.
         */
        protected Object call(Object[] parms) {
            sent = (Map) parms[0];
            Map back = new HashMap();
            for (Iterator i = sent.keySet().iterator(); i.hasNext();) {
                Object key = i.next();
                Object value = sent.get(key);
                if (value instanceof Object[]) {  // arrays may come back as Object[]
                    // Copying into Object[].class turns a Short[] or String[] into a plain
                    // Object[] with the same elements. The client must rebuild the typed arrays
                    // from it, and the last test checks that it does.
                    value = Arrays.copyOf((Object[]) value, ((Object[]) value).length, Object[].class);
                }
                back.put(key, value);
            }
            return back;
        }
    }

    /** A table as the parser exports it (original values), with the sizes ServerUpload adds. */
    private static Hashtable parserTable() {
        Hashtable md = new Hashtable();
        // The trailing NUL characters must be stripped, since "Ann" is expected.
        md.put("Artist", "Ann\0\0");
        md.put("Make", "Canon");
        md.put("Model", "A1");
        md.put("ImageWidth", new Integer(4000));
        md.put("ImageHeight", new Integer(3000));
        md.put("Orientation", new Short((short) 6));
        md.put("ExposureTime", new Rational(new Integer(1), new Integer(250)));
        md.put("FileDate", Date.valueOf("2004-07-15"));
        md.put("FileTime", Time.valueOf("10:30:00"));
        md.put("Copyright", new Vector(Arrays.asList(new String[] { "beach", "sea" })));
        md.put("ColorSpace", new Short((short) 1));
        return md;
    }

    @Test
    public void parserTableGivesTheSentProperties() throws Exception {
        ImageMetaDataInfo info = new ImageMetaDataInfo(parserTable());
        info.setSubjectPUID(IMAGE);
        EchoService service = new EchoService();

        ImageMetaDataInfo back = service.createImageMetaDataInfo(info);

        // no nulls, no empty TransferFunction, no value of a wrong type, no key that is no property
        Map expected = new HashMap();
        expected.put("SubjectPUID", IMAGE);
        expected.put("Artist", "Ann");
        expected.put("Make", "Canon");
        expected.put("Model", "A1");
        expected.put("ImageWidth", new Integer(4000));
        expected.put("ImageHeight", new Integer(3000));
        expected.put("Orientation", new Short((short) 6));
        expected.put("ExposureTime", new Rational(new Integer(1), new Integer(250)));
        expected.put("FileDate", Date.valueOf("2004-07-15"));
        expected.put("FileTime", Time.valueOf("10:30:00"));
        // Whole-map equality means any extra key, or a null value, fails the test.
        assertEquals(expected, service.sent);
        // The echoed map must rebuild an info equal to the one sent.
        assertEquals(info, back);
    }

    /** No TransferFunction is sent without nulls; an info of another kind is refused before any call. */
    @Test
    public void nullTransferFunctionIsDroppedAndOtherInfoRefused() throws Exception {
        ImageMetaDataInfo info = new ImageMetaDataInfo(parserTable());
        info.setTransferFunction(null);
        EchoService service = new EchoService();

        service.createImageMetaDataInfo(info);
        assertFalse(service.sent.containsKey("TransferFunction"));
        assertFalse(service.sent.containsValue(null));

        // Clearing sent lets assertNull prove that the BlobInfo never reached call().
        service.sent = null;
        try {
            service.createImageMetaDataInfo(new BlobInfo());
            fail("sent a blob as image metadata");
        } catch (PeerServiceException expected) {
        }
        assertNull(service.sent);
    }

    @Test
    public void arraysAreSentAndReadBackWithTheirTypes() throws Exception {
        // This is a three-point curve: 0, 512 and 1023.
        Short[] curve = { new Short((short) 0), new Short((short) 512), new Short((short) 1023) };
        String[] keywords = { "beach", "sea" };  // a list category, as InstallData sets it
        Hashtable md = parserTable();
        md.put("TransferFunction", curve);
        md.put("Keywords", keywords);
        EchoService service = new EchoService();

        ImageMetaDataInfo back = service.createImageMetaDataInfo(new ImageMetaDataInfo(md));

        // The cast proves the sent value keeps its Short[] type. The value read back comes from
        // the Object[] echo, so it shows the conversion back to Short[].
        assertArrayEquals(curve, (Short[]) service.sent.get("TransferFunction"));
        assertArrayEquals(curve, back.getTransferFunction());
        assertArrayEquals(keywords, (String[]) service.sent.get("Keywords"));
        assertArrayEquals(keywords, back.getKeywords());
    }
}
