/*
 * A typed key component that wraps one FramePart. The constructors encode a long, an int, a UTF-8
 * string (always type 56) or raw bytes, and check the type against validTypes first. The FramePart
 * constructor skips that check. equals and hashCode delegate to the part, so two cuts match when
 * their parts do.
 */
package com.dordatix.keystore;

import androidx.annotation.NonNull;

import com.dordatix.framing.FramePart;
import com.dordatix.logger.Logger;

import java.nio.ByteBuffer;
import java.util.Arrays;

import kotlin.text.Charsets;

public final class Cut {

  /**
   * checkType scans this table linearly, so the order of entries doesn't matter.
   */
  public static final int[] validTypes = new int[] {
      0, 2, 4, 6, 8, 10, 12, 28, 14, 16, 18, 20, 22, 26, 24, 30, 32, 34, 36, 38, 40, 42,
      44, 46, 48, 50, 52, 54, 56, 58, 60, 62
    };

  @NonNull
  public final FramePart part;

  public Cut(int type, long payload) {
    // The long becomes 8 big-endian bytes; for example 1 becomes seven zero bytes followed by 1.
    this(type, false, ByteBuffer.allocate(Long.BYTES).putLong(payload).array());
  }

  public Cut(int type, int payload) {
    this(type, false, ByteBuffer.allocate(Integer.BYTES).putInt(payload).array());
  }

  public Cut(@NonNull String string) {
    checkType(56);
    this.part = new FramePart(56, false, string.getBytes(Charsets.UTF_8));
  }

  public Cut(int type, boolean marshalled, @NonNull byte[] bytes) {
    // A type outside the table is logged but still accepted, so the cut is always built.
    checkType(type);
    this.part = new FramePart(type, marshalled, bytes);
  }

  // Unknown types are only logged.
  public static void checkType(int type) {

    boolean checked = false;

    for (int i = 0; i < validTypes.length; i++) {
      if (validTypes[i] == type) {
        checked = true;
        break;
      }
    }

    if (!checked) {
      Logger.log(
          "Unknown type: " + type + ". "
              + "Types are: " + Arrays.toString(validTypes)
      );
    }
  }

  /**
   * This constructor does no type check, so parts read from an existing frame keep whatever type
   * they carry.
   */
  public Cut(FramePart framePart) {
    part = framePart;
  }

  @Override
  public boolean equals(Object obj) {

    if (this == obj) {
      return true;
    }

    if (!(obj instanceof Cut)) {
      return false;
    }

    // Equality depends on FramePart.equals, not on the identity of the Cut objects.
    return part.equals(((Cut)obj).part);
  }

  @Override
  public int hashCode() {
    return part.hashCode();
  }
}
