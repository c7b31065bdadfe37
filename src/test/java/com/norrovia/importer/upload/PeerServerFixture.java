package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;

import java.awt.Component;
import java.awt.Container;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.transport.http.SimpleAxisServer;

import stubs.peer.PeerServer;

/**
 * Starts the peer server replacement (stubs/) in the test JVM and logs in as the programs do
 * (the sign-in stand-in is configured in the pom, as README's start commands configure it).
 */
public final class PeerServerFixture {
    /**
     * The running server, shared by every test in the JVM; null while stopped.
     */
    private static SimpleAxisServer server = null;
    /** Closed servers stay reachable: a collected one's finalizer calls stop(). */
    private static final List<SimpleAxisServer> closed = new ArrayList<SimpleAxisServer>();

    static {
        // the programs' start-up: the user's preference node
        new Utils(new JFrame());
    }

    private PeerServerFixture() {
    }

    /**
     * Does nothing while a server runs, so tests may call it freely, including in finally blocks.
     */
    public static synchronized void start() throws Exception {
        if (server == null) {
            server = PeerServer.start();
        }
    }

    public static synchronized void stop() throws Exception {
        if (server != null) {
            // Closing the socket ends the server's accept loop. Its stop() would also shut down
            // the thread pool that every SimpleAxisServer shares, so a restarted server could
            // take no call.
            server.getServerSocket().close();
            closed.add(server);
            server = null;
        }
    }

    /** A LoginHandler logged in through autoLogin, as UploadApp and UploadCommand start. */
    public static LoginHandler login() throws Exception {
        // Each login starts the server again if a test stopped it.
        start();
        LoginHandler handler = new LoginHandler(null, "localhost");
        handler.autoLogin();
        return handler;
    }

    /** The server's dump, by a call of its own: the shared service may be in an upload's call. */
    public static String dump() throws Exception {
        Call call = (Call) new Service().createCall();
        // The same port the server stub listens on.
        call.setTargetEndpointAddress(new URL("http://localhost:" + PeerServer.PORT + "/services/ImporterService"));
        call.setOperationName(new QName("http://services.vendor.example/", "dump"));
        return (String) call.invoke(new Object[0]);
    }

    /** The first component of the given type, and with the given text if it is a button. */
    public static Component find(Container parent, Class type, String text) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            // Depth first: a match is returned before its children are searched. When text is
            // given, a matching component is cast to AbstractButton, so text works only with
            // button types.
            if (type.isInstance(children[i])
                    && (text == null || text.equals(((AbstractButton) children[i]).getText()))) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing matches; callers cast the result without a check.
        return null;
    }
}
