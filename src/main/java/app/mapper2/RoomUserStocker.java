/*
 * Reads and writes single fields of Room and User models for the mapper, with one field per
 * instance chosen by its type code. set writes into a Room.Builder or User.Builder, and get reads
 * from a built Room or User. A field's write and read codes differ; room name, for example, uses 1
 * and 2. Home ids, applications, the beta tester flag, accepted terms and trusted devices sit in
 * the user's data map under the keys declared here. The other user fields use the builder's own
 * setters.
 */
package app.mapper2;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.user.EncryptedKeychain;
import com.dordatix.base.model.user.EncryptedKeychainKey;
import com.dordatix.base.model.user.User;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StringMapper;
import com.dordatix.mapper.StockerSetter;
import com.google.common.collect.ImmutableList;

public final class RoomUserStocker implements StockerGetter, StockerSetter {
    // The user model keeps these among its extra data; the builder's data is read back through
    // build(), which its defaults let succeed.
    static final MapperKey<ImmutableList<String>> HOME_IDS = new MapperKey<>("home_ids", new ArrayMapper<>(StringMapper.INSTANCE));
    static final MapperKey<ImmutableList<String>> APPLICATIONS = new MapperKey<>("applications", new ArrayMapper<>(StringMapper.INSTANCE));
    static final MapperKey<Boolean> BETA_TESTER = new MapperKey<>("beta_tester", BooleanMapper.INSTANCE);
    static final MapperKey<Boolean> ACCEPTED_TERMS = new MapperKey<>("accepted_terms", BooleanMapper.INSTANCE);
    /**
     * Built with a null mapper and read only in get under code 18; no set code writes it.
     */
    static final MapperKey<Object> TRUSTED_DEVICES = new MapperKey<>("trusted_devices", null);
    /**
     * Fixed per instance. An unlisted code reaches the default branch, which sets the country code
     * in set and returns the locale in get.
     */
    public final int type;

    public RoomUserStocker(int type) {
        this.type = type;
    }

    @Override
    public void set(Object o, Object v) {
        switch (this.type) {
            case 1: {
                ((Room.Builder) o).name((String) v);
                return;
            }
            case 3: {
                ((Room.Builder) o).moduleIdList((ImmutableList) v);
                return;
            }
            case 5: {
                ((Room.Builder) o).homeId((String) v);
                return;
            }
            // Codes 7, 9, 12 and 14 share one pattern: read the data map of a built copy, put one
            // key and set the new map. Each such call therefore builds the whole user once.
            case 7: {
                ((User.Builder) o).setData(((User.Builder) o).build().getData().toBuilder().put(HOME_IDS, (ImmutableList) v).build());
                return;
            }
            case 9: {
                ((User.Builder) o).setData(((User.Builder) o).build().getData().toBuilder().put(APPLICATIONS, (ImmutableList) v).build());
                return;
            }
            case 12: {
                ((User.Builder) o).setData(((User.Builder) o).build().getData().toBuilder().put(BETA_TESTER, (Boolean) v).build());
                return;
            }
            case 14: {
                ((User.Builder) o).setData(((User.Builder) o).build().getData().toBuilder().put(ACCEPTED_TERMS, (Boolean) v).build());
                return;
            }
            case 16: {
                ((User.Builder) o).setEncryptedKeychainKey((EncryptedKeychainKey) v);
                return;
            }
            case 19: {
                ((User.Builder) o).setEncryptedKeychain((EncryptedKeychain) v);
                return;
            }
            case 21: {
                ((User.Builder) o).setId((String) v);
                return;
            }
            case 23: {
                ((User.Builder) o).setEmail((String) v);
                return;
            }
            case 25: {
                ((User.Builder) o).setLanguage((String) v);
                return;
            }
            case 27: {
                ((User.Builder) o).setLocale((String) v);
                return;
            }
            // The country code is written by this default branch but read under code 11, so its
            // write code must differ from every listed case.
            default: {
                ((User.Builder) o).setCountryCode((String) v);
            }
        }
    }

    @Override
    public Object get(Object o) {
        // Codes 0, 2, 4 and 6 expect a Room; every other code casts the target to User.
        switch (this.type) {
            case 0:
                return ((Room) o).type();
            case 2:
                return ((Room) o).name();
            case 4:
                return ((Room) o).moduleIdList();
            case 6:
                return ((Room) o).homeId();
            case 8:
                return ((User) o).getData().get(HOME_IDS);
            case 10:
                return ((User) o).getData().get(APPLICATIONS);
            case 11:
                return ((User) o).getCountryCode();
            case 13:
                return ((User) o).getData().get(BETA_TESTER);
            case 15:
                return ((User) o).getData().get(ACCEPTED_TERMS);
            case 17:
                return ((User) o).getEncryptedKeychainKey();
            case 18:
                return ((User) o).getData().get(TRUSTED_DEVICES);
            case 20:
                return ((User) o).getEncryptedKeychain();
            case 22:
                return ((User) o).getId();
            case 24:
                return ((User) o).getEmail();
            case 26:
                return ((User) o).getLanguage();
            // Every code not listed above reads the locale.
            default:
                return ((User) o).getLocale();
        }
    }
}
