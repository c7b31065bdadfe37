package com.norrovia.importer.upload.serverUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norrovia.importer.upload.PeerServerFixture;
import com.norrovia.peerServer.client.ImporterServiceFactory;

import javax.security.auth.login.LoginException;

import org.junit.Test;

public class LoginHandlerTest {

    @Test
    public void autoLoginEndsAsThePeerOwner() throws Exception {
        LoginHandler handler = PeerServerFixture.login();
        assertTrue(handler.hasLoggedIn());
        assertEquals(ImporterServiceFactory.getInstance().findPeerOwner().getUsername(), handler.getUserName());
        assertEquals(ImporterServiceFactory.getInstance().findPeerOwner().getPUID(), handler.getUserPUID());
        handler.logout();
    }

    @Test
    public void autoLoginFailsWhenTheServerIsDown() throws Exception {
        PeerServerFixture.stop();
        try {
            new LoginHandler(null, "localhost").autoLogin();
            fail("logged in with no server");
        } catch (LoginException expected) {
        } finally {
            PeerServerFixture.start();
        }
    }
}
