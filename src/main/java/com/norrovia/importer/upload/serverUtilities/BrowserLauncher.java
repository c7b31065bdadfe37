package com.norrovia.importer.upload.serverUtilities;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens an address in the user's web browser.
 */
public class BrowserLauncher {

   /**
    * Uses the desktop's browser where Java supports it, else the
    * command that opens addresses on this operating system.
    */
   public static void openURL(String url) throws IOException {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
         try {
            Desktop.getDesktop().browse(new URI(url));
         } catch(URISyntaxException use) {
            // Callers see a single exception type. Only the message is kept, not the cause.
            throw new IOException(use.getMessage());
         }
         return;
      }

      String osName = System.getProperty("os.name").toLowerCase();
      String[] command = null;
      // os.name is lower-cased, so "Windows 10" and "Mac OS X" match these prefixes. Everything
      // else, such as Linux, uses xdg-open.
      if (osName.startsWith("windows")) {
         command = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
      } else if (osName.startsWith("mac")) {
         command = new String[] {"open", url};
      } else {
         command = new String[] {"xdg-open", url};
      }
      // exec returns without waiting. The launched command's exit status and output are not
      // checked.
      Runtime.getRuntime().exec(command);
   }
}
