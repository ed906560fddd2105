package com.dordatix.keystore;

import android.annotation.SuppressLint;

import com.dordatix.framing.Frame;
import com.dordatix.framing.FramePart;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

/**
 * Typed cuts taken from a frame. Cut 24 holds the UUID: getCut and getCuts hide it, and replaceCut
 * and putCut refuse it.
 */
public class Key {

  /**
   * The key types Builder accepts. Any other type throws IllegalStateException.
   */
  public static final int[] validTypes = new int[] {0, 1, 2, 3};

  public final Frame frame;
  public final HashMap<Integer, Cut> cuts;
  /**
   * replaceCut records its changes here and in cuts; the frame itself is never updated.
   */
  public final HashMap<Integer, Cut> edits;
  public final HashSet<Integer> removedTypes;
  public int flags;

  @SuppressLint("UseSparseArrays")
  public Key(Frame frame) {

    this.frame = frame;
    cuts = new HashMap<Integer, Cut>();
    edits = new HashMap<Integer, Cut>();
    removedTypes = new HashSet<Integer>();

    FramePart[] parts = frame.getParts();
    for (FramePart framePart : parts) {
      // If the frame repeats a type, the later part wins.
      cuts.put(framePart.getType(), new Cut(framePart));
    }
  }

  /**
   * Create an empty Key instance with a UUID cut.
   *
   * @param type The type of key to create.
   * @return The Key that has been created.
   */
  public static Key create(int type) {
    return new Builder(type, UUID.randomUUID()).build();
  }

  public Cut getCut(int type) {

    // The UUID cut is not exposed.
    if (type == 24) {
      return null;

    }
    return cuts.get(type);
  }

  public ArrayList<Cut> getCuts() {

    ArrayList<Cut> list = new ArrayList<>();
    // Order follows HashMap iteration and is unspecified.
    for (Cut cut : cuts.values()) {
      if (cut.part.getType() != 24) {
        list.add(cut);
      }
    }
    return list;
  }

  public UUID getUuid() {

    // Reads cut 24 as two big-endian longs: most significant bits first, then least significant. A
    // key without cut 24 fails here.
    ByteBuffer byteBuffer = ByteBuffer.wrap(cuts.get(24).part.getData());
    return new UUID(byteBuffer.getLong(), byteBuffer.getLong());
  }

  /**
   * Replace an already existing cut with a new value.
   * <p>
   * Note that you won't be able to remove or edit a UUID cut type.
   *
   * @param newCut The cut to replace with.
   */
  public void replaceCut(Cut newCut) {

    int type = newCut.part.getType();

    // Check that the cut we're currently editing isn't the
    // UUID cut, which can't be edited.
    if (type == 24) {
      throw new IllegalArgumentException("Can't edit that cut type.");
    }

    // It is no longer removed.
    removedTypes.remove(type);

    // We keep the change list.
    edits.put(type, newCut);

    // The cut is added locally.
    cuts.put(type, newCut);
  }

  @Override
  public boolean equals(Object obj) {

    if (this == obj) {
      return true;
    }

    if (!(obj instanceof Key)) {
      return false;
    }

    final Key that = (Key)obj;

    // Compares type and cuts, including the UUID cut, but not edits or removedTypes. hashCode uses
    // the same fields.
    if (frame.getType() != that.frame.getType()) {
      return false;
    }

    return cuts.equals(that.cuts);
  }

  public Builder toBuilder() {

    // The copy keeps this key's UUID. Its type must still be 0 to 3, or the Builder throws.
    Builder builder = new Builder(frame.getType(), getUuid());
    builder.cuts.putAll(cuts);
    return builder;
  }

  @Override
  public int hashCode() {
    // For example, type 2 gives 62 plus the hash of cuts.
    int result = 31 * frame.getType();
    return cuts.hashCode() + result;
  }

  public static final class Builder {

    public final int type;
    public final HashMap cuts;

    @SuppressLint("UseSparseArrays")
    public Builder(int type, UUID uuid) {

      boolean checked = false;
      for (int i = 0; i < validTypes.length; i++) {
        if (validTypes[i] == type) {
          checked = true;
          break;
        }
      }
      if (!checked) {
        throw new IllegalStateException("Unknown type: " + type + ".");
      }

      this.type = type;

      cuts = new HashMap<Integer, Cut>();
      // The UUID cut is put directly, putCut refuses that type.
      cuts.put(24, new Cut(24, false, UUIDUtils.toBytes(uuid)));
    }

    public void putCut(Cut cut) {

      int type = cut.part.getType();

      if (type == 24) {
        throw new IllegalArgumentException("Can't edit that cut type.");
      }

      // A later cut of the same type replaces the earlier one.
      cuts.put(type, cut);
    }

    public Key build() {
      // Part order in the frame follows HashMap iteration, not insertion order.
      Collection values = cuts.values();
      FramePart[] frameParts = new FramePart[values.size()];

      Iterator iterator = values.iterator();
      int index = 0;
      while (iterator.hasNext()) {
        Cut item = (Cut)iterator.next();
        frameParts[index] = item.part;
        index++;
      }

      return new Key(
          new Frame(type, frameParts)
      );
    }
  }
}
