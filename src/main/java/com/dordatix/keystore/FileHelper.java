/*
 * Reads one serialized String from the configured file. It returns null when the file is missing
 * or reading fails, after logging the exception.
 */
package com.dordatix.keystore;

import com.dordatix.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class FileHelper {

  /**
   * Must be set before readValue, as the provider factory does; readValue dereferences it
   * directly.
   */
  public File file;

  public String readValue() {

    String value = null;

    if (file.exists()) {
      // Read the file.
      try (ObjectInputStream stream =
          new ObjectInputStream(new FileInputStream(file))) {
        // A stored object that isn't a String throws ClassCastException, which this catch doesn't
        // handle.
        value = (String) stream.readObject();
      } catch (IOException | ClassNotFoundException e) {
        Logger.logException(e);
      }
    }

    return value;
  }
}
