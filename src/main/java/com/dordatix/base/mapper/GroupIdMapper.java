package com.dordatix.base.mapper;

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
  public final JsonWriter serialize(Object obj, JsonWriter jsonWriter) {
    GroupId groupId = (GroupId) obj;
    // Which writer call is used depends only on the numeric flag of the id.
    return groupId.numeric ? jsonWriter.t(groupId.parsedId) : jsonWriter.u(groupId.groupId);
  }

  @Override
  public final Object parse(JsonReader jsonReader) {
    GroupId groupId = null;
    // Strings and numbers each build a GroupId. A null token, or any other token type, leaves the
    // result null.
    switch (jsonReader.F()) {
      case STRING:
        groupId = new GroupId(jsonReader.D());
        break;
      case NUMBER:
        groupId = new GroupId(jsonReader.u());
        break;
      case NULL:
        jsonReader.B();
        break;
      default:
        jsonReader.O();
        break;
    }
    return groupId;
  }
}
