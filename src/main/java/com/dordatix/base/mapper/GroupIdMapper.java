/*
 * Reads and writes a GroupId as a bare JSON value, either a string or a number.
 */
package com.dordatix.base.mapper;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dordatix.base.model.module.GroupId;
import com.dordatix.mapper.Mapper;

public class GroupIdMapper implements Mapper {
  @Override
  public final Class<GroupId> getReturnType() {
    return GroupId.class;
  }

  @Override
  public final JsonWriter serialize(Object obj, JsonWriter jsonWriter) throws IOException {
    GroupId groupId = (GroupId) obj;
    // Numeric ids are written as their parsed number, others as the original string.
    return groupId.numeric ? jsonWriter.value(groupId.parsedId) : jsonWriter.value(groupId.groupId);
  }

  @Override
  public final Object parse(JsonReader jsonReader) throws IOException {
    GroupId groupId = null;
    switch (jsonReader.peek()) {
      case STRING:
        groupId = new GroupId(jsonReader.nextString());
        break;
      case NUMBER:
        // JsonReader.nextInt throws NumberFormatException for a fraction such as 1.5 or a number
        // outside int range.
        groupId = new GroupId(jsonReader.nextInt());
        break;
      case NULL:
        jsonReader.nextNull();
        break;
      // Objects, arrays and booleans are skipped and yield null.
      default:
        jsonReader.skipValue();
        break;
    }
    return groupId;
  }
}
