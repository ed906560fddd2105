/*
 * Abstract sync error record that can travel in an Android Parcel. Instances come from builder(),
 * which returns the generated AutoValue_StatusError builder with isAsync already set to false.
 * writeToParcel flattens the fields and writes the error code as its integer. CREATOR rebuilds
 * through the same builder, mapping the integer back by searching SyncErrorCode and falling back
 * to UNKNOWN.
 */
package com.dordatix.base.model.syncerror;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The write order in writeToParcel must match the read order in CREATOR exactly: id, command,
 * code, message, isAsync, detail, homeId.
 */
public abstract class StatusError implements Parcelable {
    public abstract String id();

    public abstract String detail();

    public abstract String command();

    public abstract SyncErrorCode code();

    public abstract String message();

    /** The home the error was reported in, or null when unknown. */
    public abstract String homeId();

    public static abstract class Builder {

        /**
         * Presets the one required property so build() succeeds when callers set nothing else.
         */
        public Builder() {
            isAsync(false);
        }

        public abstract Builder id(String id);

        public abstract Builder detail(String detail);

        public abstract Builder command(String command);

        public abstract Builder code(SyncErrorCode code);

        public abstract Builder message(String message);

        public abstract Builder isAsync(Boolean isAsync);

        public abstract Builder setHomeId(String homeId);

        public abstract StatusError build();

    }

    public static Builder builder() {
        return new AutoValue_StatusError.Builder();
    }

    public abstract Builder toBuilder();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int f) {
        dest.writeString(id());
        dest.writeString(command());
        SyncErrorCode code = code();
        if (code != null) {
            // value() is typed Object, so it is cast; SyncErrorCode returns its Integer code, e.g.
            // DEVICE_UNREACHABLE writes 6.
            dest.writeInt((Integer)code.value());
        } else {
            // 1 is read back as UNKNOWN
            dest.writeInt(1);
        }
        dest.writeString(message());
        // Unboxes isAsync, which build() guarantees is non-null; 1 encodes true.
        dest.writeByte((byte) (isAsync() ? 1 : 0));
        dest.writeString(detail());
        dest.writeString(homeId());
    }

    public static final Creator<StatusError> CREATOR = new Creator<StatusError>() {
        @Override
        public StatusError createFromParcel(Parcel in) {
            Builder builder = builder();
            builder.id(in.readString());
            builder.command(in.readString());
            Integer codeInt = in.readInt();
            SyncErrorCode code = SyncErrorCode.UNKNOWN;
            // Linear search comparing boxed Integers with equals: 6 selects DEVICE_UNREACHABLE,
            // while an unmatched value such as 99 keeps UNKNOWN.
            for (SyncErrorCode value : SyncErrorCode.values()) {
                if (value.value().equals(codeInt)) {
                    code = value;
                    break;
                }
            }

            builder.code(code);

            builder.message(in.readString());
            // Only a byte of exactly 1 reads as true, matching what writeToParcel emits.
            builder.isAsync(in.readByte() == 1);
            builder.detail(in.readString());
            builder.setHomeId(in.readString());

            return builder.build();
        }

        @Override
        public StatusError[] newArray(int size) {
            return new StatusError[size];
        }
    };

    /**
     * Leaves out detail, isAsync and homeId, and prints the code as its integer rather than its
     * name.
     */
    @Override
    public final String toString() {
        return "StatusError{" +
                "id=" + id() +
                ", command=" + command() +
                ", message=" + message() +
                ", code=" + (code() != null ? code().value() : "null" )+
                ", " + "}";
    }


    public abstract Boolean isAsync();

}
