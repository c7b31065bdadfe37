/*
 * Checks the text form of a PUID: either "peer:local" with two numbers, or a bare local number,
 * and that parsing the printed text gives back an equal value. It also checks rejection. Any
 * malformed text fails both valueOf and isPUID, and the exception message ends with the rejected
 * text. The two-argument valueOf wraps the NumberFormatException as its cause.
 */
package com.bririra.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The text form of a PUID, which every PUID sent to or read from the peer server takes.
 */
public class PUIDTest {

    @Test
    public void printsAndParsesPeerAndLocalForms() throws IdentityException {
        PUID puid = PUID.valueOf("4:38911");
        assertEquals(Long.valueOf(4), puid.getPeerIdAsLong());
        assertEquals(Long.valueOf(38911), puid.getLocalIdAsLong());
        assertEquals("4:38911", puid.toString());
        assertEquals(puid, PUID.valueOf(puid.toString()));

        PUID local = PUID.valueOf("38911");
        assertNull(local.getPeerIdAsLong());
        assertEquals("38911", local.toString());
        assertEquals(local, PUID.valueOf(local.toString()));
        // The bare form has no peer id, so it differs from "4:38911" even though both local ids
        // are 38911.
        assertFalse(local.equals(puid));

        assertEquals(puid, PUID.valueOf("4", "38911"));
    }

    @Test
    public void rejectsMalformedText() {
        // The cases are three parts, an empty string, a non-numeric local part, and text with no
        // colon that is not a number.
        String[] bad = {"1:2:3", "", "4:x", "abc"};
        for (int i = 0; i < bad.length; i++) {
            try {
                PUID.valueOf(bad[i]);
                fail("parsed " + bad[i]);
            } catch (IdentityException expected) {
                assertTrue(expected.getMessage().endsWith(bad[i]));
            }
            assertFalse(PUID.isPUID(bad[i]));
        }
        assertTrue(PUID.isPUID("1:2"));
        try {
            PUID.valueOf("4", "x");
            fail();
        } catch (IdentityException expected) {
            assertTrue(expected.getCause() instanceof NumberFormatException);
        }
    }
}
