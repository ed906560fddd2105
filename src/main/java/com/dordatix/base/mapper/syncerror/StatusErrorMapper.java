package com.dordatix.base.mapper.syncerror;

import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncErrorCode;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;

/**
 * Reads one error that a device reported: its module id, code, message, and the command and
 * detail it concerns. A code that matches no SyncErrorCode reads as UNKNOWN.
 */
public final class StatusErrorMapper extends ObjectMapper<StatusError, StatusError.Builder> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public StatusErrorMapper() {
        super(StatusError.class);
        register("id", StringMapper.INSTANCE, StatusError.Builder::id, StatusError::id);
        register("code", new EnumMapper(SyncErrorCode.values(), SyncErrorCode.UNKNOWN),
                (builder, code) -> builder.code(code),
                error -> error.code());
        register("message", StringMapper.INSTANCE, StatusError.Builder::message, StatusError::message);
        register("command", StringMapper.INSTANCE, StatusError.Builder::command, StatusError::command);
        register("detail", StringMapper.INSTANCE, StatusError.Builder::detail, StatusError::detail);
    }

    @Override
    public StatusError.Builder onBeginParse() {
        return StatusError.builder();
    }

    @Override
    public StatusError onEndParse(StatusError.Builder builder) {
        return builder.build();
    }
}
