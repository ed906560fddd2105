package app.mapper2;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.user.EncryptedKeychain;
import com.dordatix.base.model.user.EncryptedKeychainKey;
import com.dordatix.base.model.user.User;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StockerSetter;
import com.dordatix.nuava.common.collect.ImmutableList;

/**
 * Each instance serves one field, selected by type. Room fields use codes 0 to 6 and User fields
 * use the higher codes. The explicit set cases and get cases never share a code.
 */
public final class RoomUserStocker implements StockerGetter, StockerSetter {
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
                ((Room.Builder) o).moduleIds((ImmutableList) v);
                return;
            }
            case 5: {
                ((Room.Builder) o).homeId((String) v);
                return;
            }
            case 7: {
                ((User.Builder) o).homeIds((ImmutableList) v);
                return;
            }
            case 9: {
                ((User.Builder) o).applications((ImmutableList) v);
                return;
            }
            case 12: {
                ((User.Builder) o).betaTester((Boolean) v);
                return;
            }
            case 14: {
                ((User.Builder) o).acceptedTerms((Boolean) v);
                return;
            }
            case 16: {
                ((User.Builder) o).encryptedKeychainKey((EncryptedKeychainKey) v);
                return;
            }
            case 19: {
                ((User.Builder) o).encryptedKeychain((EncryptedKeychain) v);
                return;
            }
            case 21: {
                ((User.Builder) o).id((String) v);
                return;
            }
            case 23: {
                ((User.Builder) o).mail((String) v);
                return;
            }
            case 25: {
                ((User.Builder) o).language((String) v);
                return;
            }
            case 27: {
                ((User.Builder) o).locale((String) v);
                return;
            }
            // Every unlisted code, including the getter codes, writes the country onto a
            // User.Builder.
            default: {
                ((User.Builder) o).country((String) v);
            }
        }
    }

    @Override
    public Object get(Object o) {
        switch (this.type) {
            // Code 0 reads the Room type; writing the Room type is the default branch of
            // ModuleStocker.
            case 0:
                return ((Room) o).type();
            case 2:
                return ((Room) o).name();
            case 4:
                return ((Room) o).moduleIds();
            case 6:
                return ((Room) o).homeId();
            case 8:
                return ((User) o).homeIds();
            case 10:
                return ((User) o).applications();
            // The country getter uses code 11, out of step with the other User fields, because its
            // setter is the default branch.
            case 11:
                return ((User) o).country();
            case 13:
                return ((User) o).betaTester();
            case 15:
                return ((User) o).acceptedTerms();
            case 17:
                return ((User) o).encryptedKeychainKey();
            // trustedDevices is only read here; no set case writes it.
            case 18:
                return ((User) o).trustedDevices();
            case 20:
                return ((User) o).encryptedKeychain();
            case 22:
                return ((User) o).id();
            case 24:
                return ((User) o).mail();
            case 26:
                return ((User) o).language();
            // Any unlisted code reads the locale.
            default:
                return ((User) o).locale();
        }
    }
}
