// Stand-in for the peer server (development and tests): starts an Axis 1.4
// SimpleAxisServer on 127.0.0.1:8753 that serves ImporterServiceImpl at
// /services/ImporterService (WSDL at ?wsdl), as deployed by server-config.wsdd.
// State is kept in memory; close the process (Ctrl-C) to stop it.
package stubs.peer;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class PeerServer
{
	public static final int PORT = 8753;

	public static void main(String[] args) throws Exception
	{
		start();
		System.out.println("Peer server stand-in: http://localhost:" + PORT + "/services/ImporterService?wsdl"
			+ " (peer owner " + ImporterServiceImpl.ownerName() + ")");
	}

	/** Starts a server with a fresh state; its stop() closes it. */
	public static SimpleAxisServer start() throws Exception
	{
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider(PeerServer.class.getResourceAsStream("server-config.wsdd")));
		server.setServerSocket(new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1")));
		server.start(false);
		return server;
	}
}
