/*
 * Reads and writes single fields of Module and Room models for the mapper's stocker interfaces,
 * with each instance bound to one field by its type code. set writes a value into a builder and
 * get reads it from a built model. The set and get codes of one field differ: setup date uses 0 to
 * write and 1 to read. The target is cast from Object according to the code, so a code must only
 * be used with the matching builder or model. Firmware revision lives in the model's data map
 * under FIRMWARE_REVISION rather than in a field of its own.
 */
package app.mapper2;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.GroupId;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleApplianceType;
import com.dordatix.base.model.module.ModulePackaging;
import com.dordatix.base.model.module.ModuleSourceType;
import com.dordatix.base.model.module.ModuleSubType;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.mapper.IntegerMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StockerSetter;
import com.google.common.collect.ImmutableList;

public final class ModuleStocker implements StockerSetter, StockerGetter {
    // The module model keeps the firmware revision among its extra data, as it does reachable;
    // the builder's data is read back through build(), which its defaults let succeed.
    static final MapperKey<Integer> FIRMWARE_REVISION = new MapperKey<>("firmware_revision", IntegerMapper.INSTANCE);
    /**
     * Fixed per instance. A code that matches no case reaches the default branch of whichever
     * method is called, and that branch treats the target as a Room or Room.Builder.
     */
    public final int type;

    public ModuleStocker(int type) {
        this.type = type;
    }

    @Override
    public void set(Object o, Object v) {
        switch (this.type) {
            case 0: {
                ((Module.Builder) o).setSetupDate((Long) v);
                return;
            }
            case 2: {
                ((Module.Builder) o).setModulesBridged((ImmutableList) v);
                return;
            }
            case 4: {
                ((Module.Builder) o).modules((ImmutableList) v);
                return;
            }
            // Case 7 has no builder setter to call. It puts the revision into the data map read
            // from a built copy, then sets that new map on the builder.
            case 7: {
                ((Module.Builder) o).setData(((Module.Builder) o).build().data().toBuilder().put(FIRMWARE_REVISION, (Integer) v).build());
                return;
            }
            case 9: {
                ((Module.Builder) o).setGroupId((GroupId) v);
                return;
            }
            case 11: {
                ((Module.Builder) o).setType((ModuleType) v);
                return;
            }
            case 13: {
                ((Module.Builder) o).setSubType((ModuleSubType) v);
                return;
            }
            case 15: {
                ((Module.Builder) o).setApplianceType((ModuleApplianceType) v);
                return;
            }
            case 17: {
                ((Module.Builder) o).id((String) v);
                return;
            }
            case 18: {
                ((Module.Builder) o).setPackaging((ModulePackaging) v);
                return;
            }
            case 20: {
                ((Module.Builder) o).setSourceType((ModuleSourceType) v);
                return;
            }
            case 22: {
                ((Module.Builder) o).name((String) v);
                return;
            }
            case 24: {
                ((Module.Builder) o).roomId((String) v);
                return;
            }
            case 26: {
                ((Module.Builder) o).setBridge((String) v);
                return;
            }
            // From code 27 on, the target is a Room.Builder: 27 writes the room id and every
            // unlisted code writes the room type.
            case 27: {
                ((Room.Builder) o).id((String) v);
                return;
            }
            default: {
                ((Room.Builder) o).type((RoomType) v);
            }
        }
    }

    @Override
    public Object get(Object o) {
        switch (this.type) {
            case 1:
                return ((Module) o).setupDate();
            case 3:
                return ((Module) o).modulesBridged();
            case 5:
                return ((Module) o).modules();
            case 6:
                // Code 6 reads reachability from the data map using the key Home declares; no set
                // code here writes it.
                return ((Module) o).data().get(Home.REACHABLE);
            case 8:
                return ((Module) o).data().get(FIRMWARE_REVISION);
            case 10:
                return ((Module) o).groupId();
            case 12:
                return ((Module) o).type();
            case 14:
                return ((Module) o).subType();
            case 16:
                return ((Module) o).applianceType();
            case 19:
                return ((Module) o).packaging();
            case 21:
                return ((Module) o).sourceType();
            case 23:
                return ((Module) o).name();
            case 25:
                return ((Module) o).roomId();
            // Every code not listed above treats the target as a Room and returns its id.
            default:
                return ((Room) o).id();
        }
    }
}
