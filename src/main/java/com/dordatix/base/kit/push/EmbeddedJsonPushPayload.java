/*
 * Abstract value for one embedded JSON push, with its builder contract. Home and timestamp are
 * mandatory; the correlation, sequence and bridge ids feed the handler's drop logic, and type
 * selects sub handlers. Every path finishes a builder through buildSanitized, which writes the
 * home id into each action error's detail and then calls build().
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public abstract class EmbeddedJsonPushPayload {
    // mandatory
    public abstract Home getHome();
    public abstract Long getTimeStamp();

    // optional
    public abstract ImmutableList<StatusError> getActionErrors();
    // used to drop obsolete data
    public abstract String getCorrelationId();
    public abstract Integer getSequenceId();
    public abstract String getBridgeId();
    public abstract String getType();
    public abstract Builder toBuilder();

    public static abstract class Builder {
        public abstract Builder setHome(Home home);
        public abstract Home getHome();
        public abstract Builder setTimeStamp(Long timeStamp);
        public abstract Builder setActionErrors(ImmutableList<StatusError> actionErrors);
        public abstract ImmutableList<StatusError> getActionErrors();
        public abstract Builder setCorrelationId(String correlationId);
        public abstract Builder setSequenceId(Integer id);
        public abstract Builder setBridgeId(String id);
        public abstract Builder setType(String id);
        public abstract EmbeddedJsonPushPayload build();

        // attaches the home id to every action error before building
        public final EmbeddedJsonPushPayload buildSanitized() {
            // With the builder in this package, a missing home throws IllegalStateException here,
            // before build() runs.
            String homeId = getHome().id();
            ImmutableList<StatusError> sanitizedErrors = getActionErrors();

            List<StatusError> array = new ArrayList<>();
            // Null errors stay null; an empty list is rebuilt as an empty list.
            if(sanitizedErrors != null) {
                for(StatusError err : sanitizedErrors) {
                    StatusError.Builder errorBuilder = err.toBuilder();
                    errorBuilder.detail(homeId);
                    array.add(errorBuilder.build());
                }
                sanitizedErrors = ImmutableList.copyOf(array);
                setActionErrors(sanitizedErrors);
            }

            return this.build();
        }

    }


}
