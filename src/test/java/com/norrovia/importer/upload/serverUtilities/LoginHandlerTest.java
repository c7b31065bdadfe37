/*
 * The tests log in through LoginHandler against the peer server that PeerServerFixture runs,
 * stopping it to force failures. Each stop is paired with a start in a finally block, so later
 * tests still find a server. One test answers a Swing prompt from a polling thread while the test
 * thread is busy logging in. It also clears ImporterServiceFactory's static service field by
 * reflection and restores it afterwards. The last test drives the login dialog and then checks
 * what landed in the user preference node held by Utils.
 */
package com.norrovia.importer.upload.serverUtilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norrovia.importer.upload.EditServerConfig;
import com.norrovia.importer.upload.PeerServerFixture;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.peerServer.client.ImporterServiceFactory;

import java.awt.Window;
import java.lang.reflect.Field;

import javax.security.auth.login.LoginException;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.Test;

public class LoginHandlerTest {

    @Test
    public void autoLoginEndsAsThePeerOwner() throws Exception {
        LoginHandler handler = PeerServerFixture.login();
        assertTrue(handler.hasLoggedIn());
        // The handler's name and PUID must equal what the shared service reports for the peer
        // owner.
        assertEquals(ImporterServiceFactory.getInstance().findPeerOwner().getUsername(), handler.getUserName());
        assertEquals(ImporterServiceFactory.getInstance().findPeerOwner().getPUID(), handler.getUserPUID());
        handler.logout();
    }

    @Test
    public void serverDownAsksWhetherItIsUpAndNoEndsTheLogin() throws Exception {
        // With no server, autoLogin has to ask whether the server is up.
        PeerServerFixture.stop();
        // The title comes from the same resource bundle the handler uses, so the dialog is matched
        // in any locale.
        final String title = Utils.mResourceBundle.getString("Title_ServerUp_Prompt");
        final boolean[] asked = {false};
        // The prompt appears while autoLogin runs on the test thread, so a second thread has to
        // find the dialog and answer it.
        Thread answerNo = new Thread() {
            public void run() {
                // Polls up to 100 times, 100 ms apart (about 10 seconds), and stops early once the
                // prompt has been answered.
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
        // The logged-in service is saved and the field is set to null, so the handler cannot reuse
        // an existing session. The finally block below puts it back for the other tests.
        Object loggedIn = shared.get(null);
        shared.set(null, null);
        LoginHandler handler = new LoginHandler(null, "localhost");
        try {
            handler.autoLogin();
            fail("logged in with no server");
        } catch (LoginException expected) {
        } finally {
            shared.set(null, loggedIn);
            // The restart also has to happen before the same handler logs in again further down.
            PeerServerFixture.start();
        }
        // join waits for the polling thread to finish, for up to about 10 seconds, and makes its
        // write to asked visible here.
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
        // After logging out, the next login has to look up the peer owner again, and that lookup
        // fails while the server is down.
        handler.logout();
        PeerServerFixture.stop();
        try {
            handler.login();
            fail("logged in with no server");
        } catch (LoginException expected) {
        } finally {
            PeerServerFixture.start();
        }
        // The exception must leave the handler logged out, not half logged in.
        assertFalse(handler.hasLoggedIn());
    }

    /** Login with "Save as default" ticked: the name and a digest are kept, never the password. */
    @Test
    public void saveAsDefaultKeepsNoPlainPassword() throws Exception {
        new Utils(new JFrame());  // the programs' start-up: the user's preference node
        LoginHandler handler = new LoginHandler(null, "localhost");
        // The dialog is opened in login-server mode and fills the handler when its Login button is
        // clicked.
        EditServerConfig dialog = new EditServerConfig(null, handler, EditServerConfig.LOGINSERVER);
        ((JTextField) PeerServerFixture.find(dialog, JTextField.class, null)).setText("jane");
        ((JPasswordField) PeerServerFixture.find(dialog, JPasswordField.class, null)).setText("secret words");
        // This label is used to tick the checkbox now and to find it again in the second dialog.
        String save = Utils.mResourceBundle.getString("Save_As_Default");
        ((AbstractButton) PeerServerFixture.find(dialog, AbstractButton.class, save)).setSelected(true);
        ((AbstractButton) PeerServerFixture.find(dialog, AbstractButton.class, Utils.mResourceBundle.getString("Login"))).doClick();

        assertFalse(dialog.isCanceled());
        assertEquals("jane", handler.getUserName());
        // The handler keeps the typed password in memory as characters.
        assertArrayEquals("secret words".toCharArray(), handler.getPassword());
        assertEquals("jane", Utils.mUserPreference.get("user_id", ""));
        String stored = Utils.mUserPreference.get("password", "");
        // The stored value is used as the failure message. It must be non-empty and must not
        // contain the plain password.
        assertFalse(stored, stored.length() == 0 || stored.contains("secret"));
        // the same name and password are then known as the saved defaults
        EditServerConfig again = new EditServerConfig(null, handler, EditServerConfig.LOGINSERVER);
        // A disabled box means the fields already hold the saved defaults, so there is nothing new
        // to save.
        assertFalse(PeerServerFixture.find(again, AbstractButton.class, save).isEnabled());
        // Removing both keys keeps this name and digest from being offered as defaults in later
        // runs.
        Utils.mUserPreference.remove("user_id");
        Utils.mUserPreference.remove("password");
    }
}
