/*
 * Checked exception for importer-service failures, carrying either a message or a wrapped cause.
 */
package com.norrovia.peerServer.client;

public class PeerServiceException extends Exception {

  public PeerServiceException(Exception ex) {
    super(ex);
  }

  public PeerServiceException(String m) {
    super(m);
  }

}
