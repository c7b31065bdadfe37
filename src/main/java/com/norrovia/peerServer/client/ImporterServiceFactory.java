/*
 * Hands out one lazily created ImporterService, so every client shares its login state.
 */
package com.norrovia.peerServer.client;

public class ImporterServiceFactory {
  private static ImporterService service = null;
  
  public static ImporterService getInstance() throws PeerServiceException {
    if (service == null) {
      service = new ImporterService();
    }
    return service;
  }
}
