package com.norrovia.importer.upload.serverUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norrovia.importer.upload.PeerServerFixture;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.peerServer.client.ImporterServiceFactory;

import java.awt.Window;
import java.lang.reflect.Field;

import javax.security.auth.login.LoginException;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.UIManager;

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
    public void serverDownAsksWhetherItIsUpAndNoEndsTheLogin() throws Exception {
        PeerServerFixture.stop();
        final String title = Utils.mResourceBundle.getString("Title_ServerUp_Prompt");
        final boolean[] asked = {false};
        Thread answerNo = new Thread() {
            public void run() {
                for (int i = 0; !asked[0] && i < 100; i++) {
                    Window[] windows = Window.getWindows();
                    for (int j = 0; j < windows.length; j++) {
                        if (windows[j].isShowing() && windows[j] instanceof JDialog
                                && title.equals(((JDialog) windows[j]).getTitle())) {
                            asked[0] = true;
                            ((AbstractButton) PeerServerFixture.find((JDialog) windows[j], AbstractButton.class,
                                    UIManager.getString("OptionPane.noButtonText"))).doClick();
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        answerNo.start();
        // a program's start: the shared service has not logged in yet
        Field shared = ImporterServiceFactory.class.getDeclaredField("service");
        shared.setAccessible(true);
        Object loggedIn = shared.get(null);
        shared.set(null, null);
        LoginHandler handler = new LoginHandler(null, "localhost");
        try {
            handler.autoLogin();
            fail("logged in with no server");
        } catch (LoginException expected) {
        } finally {
            shared.set(null, loggedIn);
            PeerServerFixture.start();
        }
        answerNo.join();
        assertTrue("no server-up prompt", asked[0]);

        // the server is up again: the same handler logs in and hands out catalogs
        handler.autoLogin();
        assertTrue(handler.hasLoggedIn());
        handler.getUserCatalog();
        handler.logout();
    }

    /** The server goes down between two logins: the failed login keeps no system login behind. */
    @Test
    public void failedPeerOwnerLookupLeavesTheHandlerLoggedOut() throws Exception {
        LoginHandler handler = PeerServerFixture.login();
        handler.logout();
        PeerServerFixture.stop();
        try {
            handler.login();
            fail("logged in with no server");
        } catch (LoginException expected) {
        } finally {
            PeerServerFixture.start();
        }
        assertFalse(handler.hasLoggedIn());
    }
}
