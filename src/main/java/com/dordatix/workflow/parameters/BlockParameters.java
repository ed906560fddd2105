/*
 * Stores parameter values keyed by BlockParameter objects and makes copies of them for
 * LabelBlock's snapshots. copy visits every key. For a key marked serializable, copy round-trips
 * the value through Java object serialization via a byte array, which gives a deep copy. For any
 * other key, the copy shares the original value object.
 */
package com.dordatix.workflow.parameters;

import com.dordatix.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Set;

public class BlockParameters implements BlockParameterContainer {

  public final HashMap<BlockParameter, Object> values = new HashMap<>();

  public final BlockParameters copy() {
    BlockParameters result = new BlockParameters();

    Set<BlockParameter> keys = values.keySet();
    for (BlockParameter key : keys) {
      Object value = values.get(key);

      // If serialization fails, for example on a value whose class is not Serializable, the copy
      // shares the original value for that key.
      if(key.isSerializable()) {
        try
        {
          ByteArrayOutputStream bos;
          ByteArrayInputStream bis;
          ObjectOutputStream oos;
          ObjectInputStream ois;

          bos = new ByteArrayOutputStream();
          oos = new ObjectOutputStream(bos);
          oos.writeObject(value);
          oos.flush();
          oos.close();
          bis = new ByteArrayInputStream(bos.toByteArray());
          ois = new ObjectInputStream(bis);
          value = ois.readObject();
        }
        catch(IOException e)
        {
          Logger.logException(e);
          value = values.get(key);
        }
        catch(ClassNotFoundException e)
        {
          // When a class cannot be resolved while reading back, the copied entry becomes null
          // rather than the original value.
          Logger.logException(e);
          value = null;
        }
      }

      // The key objects themselves are reused, so both sets share their keys and only the values
      // are separate.
      result.setValue(key, value);
    }

    return result;
  }

  public final <T> void setValue(BlockParameter<T> field, T value) {
    values.put(field, value);
  }
}
