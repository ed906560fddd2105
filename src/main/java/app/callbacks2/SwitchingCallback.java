/*
 * Everything here is driven by one int kind, fixed at construction, so a single final class can
 * act as many field setters, field getters and animation listeners. Each setter or getter kind
 * maps to one field of a response or error object, which it reads or writes by casting the target.
 * Static helpers build hash codes, strings and lists for callers.
 */
package app.callbacks2;

import androidx.compose.foundation.text.selection.SelectionAdjustment;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.error.RequestErrorBuilder;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.auth.oauth.OAuthResponse;
import com.dordatix.graph.animation.AnimationListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StockerSetter;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;

public final class SwitchingCallback implements StockerSetter, StockerGetter, AnimationListener {
    // Selects which behaviour this shared instance implements
    public final int kind;

    public SwitchingCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Adds the seed to the long's hash, then multiplies with int wraparound. For seed 1,
     * multiplier 31 and value 5, Long.hashCode(5) is 5, giving (5 + 1) * 31 = 186.
     */
    public static int hashWithLong(int seed, int multiplier, long value) {
        return (Long.hashCode(value) + seed) * multiplier;
    }

    /**
     * Uses the same formula with the string's hashCode, and a null value throws
     * NullPointerException.
     */
    public static int hashWithString(int seed, int multiplier, String value) {
        return (value.hashCode() + seed) * multiplier;
    }

    /**
     * Returns the builder's whole content, not just the appended part: a builder already holding
     * "id", given 3 and ":", gives "id3:".
     */
    public static String appendAndBuild(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Stores the passed list under the boxed key, then returns a different, new list of the given
     * capacity holding only firstItem. The map keeps the old list, not the returned one.
     */
    public static ArrayList putAndCreateList(int key, HashMap map, ArrayList list, int capacity, String firstItem) {
        map.put(key, list);
        ArrayList newList = new ArrayList<>(capacity);
        newList.add(firstItem);
        return newList;
    }

    @Override
    public final void onAnimationFinished() {
        // Kind 7 ends silently, while 15 and 16 log their own messages. Every other kind falls
        // into the piled-bars message.
        switch (this.kind) {
            case 7:
                break;
            case 15:
                Logger.h("FADE IN SURFACE ANIMATION FINISHED");
                break;
            case 16:
                Logger.h("FADE IN BARS ANIMATION FINISHED");
                return;
            default:
                Logger.h("FADE IN PILED BARS ANIMATION FINISHED");
                return;
        }
    }

    private final void noop() {
    }

    @Override // com.dordatix.mapper.StockerSetter
    public final void set(Object target, Object value) {
        // The target must be of the cast type or a ClassCastException follows. Every kind not
        // listed, including the getter kinds, falls to the default and writes
        // OAuthResponse.scopes.
        switch (this.kind) {
            case 3:
                ((RequestErrorBuilder) target).message = (String) value;
                return;
            case 5:
                ((RequestErrorBuilder) target).errorCode = (ErrorCode) value;
                return;
            case 9:
                ((GenericResponse) target).status = (String) value;
                return;
            case 11:
                ((GenericResponse) target).timeServer = (Long) value;
                return;
            case 13:
                ((GenericResponse) target).error = (RequestError) value;
                return;
            case 18:
                ((OAuthResponse) target).error = (AuthError) value;
                return;
            case 20:
                ((OAuthResponse) target).accessToken = (String) value;
                return;
            case 22:
                ((OAuthResponse) target).refreshToken = (String) value;
                return;
            case 24:
                ((OAuthResponse) target).expiresIn = (Long) value;
                return;
            default:
                ((OAuthResponse) target).scopes = (ImmutableList) value;
                return;
        }
    }

    @Override // com.dordatix.mapper.StockerGetter
    public final Object get(Object target) {
        // Each getter kind is its setter kind plus one for the field of the same name; for
        // example, setter 20 and getter 21 both address accessToken. Any unlisted kind reads
        // scopes.
        switch (this.kind) {
            case 4:
                return ((RequestError) target).message;
            case 6:
                return ((RequestError) target).errorCode;
            case 10:
                return ((GenericResponse) target).status;
            case 12:
                return ((GenericResponse) target).timeServer;
            case 14:
                return ((GenericResponse) target).error;
            case 19:
                return ((OAuthResponse) target).error;
            case 21:
                return ((OAuthResponse) target).accessToken;
            case 23:
                return ((OAuthResponse) target).refreshToken;
            case 25:
                return ((OAuthResponse) target).expiresIn;
            default:
                return ((OAuthResponse) target).scopes;
        }
    }
}
