/*
 * Serves the options interface from the shared ImporterService. Reading the system options for a
 * path is forwarded to the remote systemOptions operation, and its failures become
 * OptionsException. Construction requires that login() has already succeeded on the factory's
 * service instance, or it fails with PeerServiceException.
 */
package com.norrovia.peerServer.client;

import com.norrovia.peer.options.Options;
import com.norrovia.peer.options.OptionsException;

import java.util.Map;

public class OptionsClient implements Options {
  private ImporterService service = null;

  public OptionsClient() throws PeerServiceException {
    super();
    service = ImporterServiceFactory.getInstance();
    if (!service.isLoggedIn()) {
      throw new PeerServiceException("User must be logged in");
    }
  }

  public void resetCallerOptions(String arg0) throws OptionsException {
    throw new OptionsException("Not implemented");
  }

  public void resetSystemOptions(String arg0) throws OptionsException {
    throw new OptionsException("Not implemented");
  }

  public String serverPath(String arg0) throws OptionsException {
    throw new OptionsException("Not implemented");
  }

  public Map callerOptions(String arg0) throws OptionsException {
    throw new OptionsException("Not implemented");
  }

  public void putCallerOptions(String arg0, Map arg1) throws OptionsException {
    throw new OptionsException("Not implemented");
  }

  public void putSystemOptions(String arg0, Map arg1) throws OptionsException {
    throw new OptionsException("Not implemented");
  }

  public Map systemOptions(String pathName) throws OptionsException {
    try {
      // The map is returned exactly as ImporterService.systemOptions casts it from the reply. A
      // not-logged-in service or a remote failure arrives wrapped in OptionsException.
      return this.service.systemOptions(pathName);
    } catch (Exception ex) {
      throw new OptionsException(ex);
    }
  }

}
