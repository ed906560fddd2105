/*
 * Takes an embedded JSON push, parses the JSON under the "extra_params" bundle key with the
 * creator's mapper, and routes the payload. Sub handlers registered under the payload's type get
 * it first; when none of them handles it, getDropProcess filters the payload against the
 * correlation and sequence state in dropManager, and the result is dispatched as an
 * UpdateHomeWithEmbeddedPushAction. Filtering also writes that state: a module accepted with a
 * sequence id records it, so a later push with an equal or lower id for that module is dropped.
 */
package com.dordatix.base.kit.push;

import android.os.Bundle;

import com.google.gson.stream.JsonReader;
import com.dordatix.android.push.PushHandler;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;

public class EmbeddedJsonPushHandler implements PushHandler {
    public final EmbeddedJsonPushCreator creator;
    public final EmbeddedJsonPushDropManager dropManager;
    public final BaseDataDispatcher dispatcher;
    public final DispatchQueue dispatchQueue;
    /**
     * Keyed by payload type; every handler in a type's list runs, in list order.
     */
    public final HashMap<String, List<SubHandler>> subHandlers = new HashMap<>();

    public EmbeddedJsonPushHandler(BaseDataDispatcher dispatcher,
                                   EmbeddedJsonPushCreator creator,
                                   EmbeddedJsonPushDropManager dropManager) {
        dispatchQueue = new DispatchQueue(EmbeddedJsonPushHandler.class.getSimpleName(), DispatchQueueType.Serial);
        this.dispatcher = dispatcher;
        this.creator = creator;
        this.dropManager = dropManager;
    }

    public interface SubHandler {
        void handle(EmbeddedJsonPushPayload payload);
    }

    /**
     * Told of an object push, a push whose data is about one device, home or app.
     */
    public interface OnDataUpdatedListener {
        void onDataUpdated(ObjectPush objectPush);
    }

    /**
     * Set from dispatchQueue, like the other state of this handler.
     */
    public OnDataUpdatedListener onDataUpdated;

    @Override
    public void handle(Bundle bundle, String topic) {
        // If the extra is absent, getString returns null and the StringReader constructor throws
        // NullPointerException.
        String rawPayload = bundle.getString("extra_params");
        JsonReader reader = new JsonReader(new StringReader(rawPayload));
        EmbeddedJsonPushPayload payload;
        // A read failure is logged with the raw JSON and rethrown as IllegalStateException, so
        // handling never goes on with a partial payload; a missing home or timestamp makes
        // buildSanitized throw IllegalStateException, which is not caught here either.
        try {
            // Read through the Mapper interface, which declares the IOException that parse rethrows.
            payload = (EmbeddedJsonPushPayload) ((Mapper<?>) creator.mapper).parse(reader);
        } catch (IOException e) {
            Logger.error("Failed to parse the embedded json push: " + rawPayload);
            throw new IllegalStateException("Failed to parse the embedded json push");
        }

        // Default handling is skipped only after at least one sub handler returns normally. If no
        // handler is registered for the type, or every one throws, the drop process still runs;
        // one handler's exception is logged and does not stop the next.
        boolean defaultHandling = true;
        if (payload.getType() != null) {
            List<SubHandler> handlers = subHandlers.get(payload.getType());
            if (handlers != null) {
                for (SubHandler h : handlers) {
                    try {
                        h.handle(payload);
                        defaultHandling = false;
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                }
            }
        }

        if (defaultHandling) {
            BaseDataAction dropProcess = getDropProcess(payload);
            dispatcher.dispatchAction(dropProcess);
        }
    }

    /**
     * Chooses one of three modes. Bridge drop applies when the push's sequence id is not newer
     * than the one stored for its bridge. Normal drop applies when a sequence or correlation id is
     * present. Otherwise only the action errors are removed. Every mode ends with buildSanitized,
     * so any errors left carry the home id as their detail.
     */
    private BaseDataAction getDropProcess(EmbeddedJsonPushPayload payload) {
        BaseDataAction dropProcess = null;
        Long correlation = null;
        Integer sequenceId = null;

        if(payload.getCorrelationId() != null) {
            try {
                // A correlation id that is not a decimal long is logged, reported and then treated
                // as absent.
                correlation = Long.valueOf(payload.getCorrelationId());
            } catch(NumberFormatException e) {
                Logger.warning("Wrong correlation id format: %s", payload.getCorrelationId());
                Logger.report("Wrong correlation id format");
            }
        }

        if(payload.getSequenceId() != null) {
            try {
                sequenceId = payload.getSequenceId();
            } catch(NumberFormatException e) {
                Logger.warning("Wrong sequence id format: %s", payload.getSequenceId());
                Logger.report("Wrong sequence id format");
            }
        }

        // bridge sequenceId drop
        // bridge has priority over other sequence ids
        String bridgeId = payload.getBridgeId();
        // With 10 stored for the bridge, a push with sequence 10 or 8 takes this branch, while 11
        // goes on to normal mode; without a stored value, a bridge id or a sequence id this is
        // false.
        boolean bridgeSequenceIdDrop = sequenceId != null && bridgeId != null &&
                dropManager.sequenceIdManager.bridgeSequenceIds.get(bridgeId) != null
                && dropManager.sequenceIdManager.bridgeSequenceIds.get(bridgeId) >= sequenceId;

        if (bridgeSequenceIdDrop) {
            // Asks for a fresh home status and keeps only the home's own fields, clearing modules,
            // rooms and errors, because the push is not newer than the stored bridge state.
            GetHomeStatusAction homeStatusAction = new GetHomeStatusAction(payload.getHome().id(), false, true, null);
            dropManager.dispatcher.dispatchAction(homeStatusAction);
            Home.Builder homeBuilder = payload.getHome().toBuilder();
            homeBuilder.setModules(null);
            homeBuilder.setRooms(null);
            EmbeddedJsonPushPayload.Builder builder = payload.toBuilder()
                    .setHome(homeBuilder.build())
                    .setActionErrors(null);
            payload = builder.buildSanitized();
            dropProcess = new UpdateHomeWithEmbeddedPushAction(payload);

        // normal drop mode
        } else if (sequenceId != null || correlation != null) {
            // Filtering reads modules and rooms from this original home; the rebuilt home at the
            // end starts from builder.getHome() so that data emptied below is kept.
            Home home = payload.getHome();
            ImmutableList<Module> modules = home.modules();
            ImmutableList<Room> rooms = home.rooms();

            // the first four bytes of the correlation id carry the seed
            boolean correlationMatchHome = false;
            if (correlation != null) {
                dropManager.correlationManager.buffer.clear();
                // ByteBuffer is big-endian by default, so getInt(0) is the high 32 bits of the
                // long and getInt(4) the low 32 bits; correlation 21474836487 is 5 × 2^32 + 7,
                // giving seed 5 and sequence 7. The buffer is shared scratch space and is cleared
                // before each write.
                int seed = dropManager.correlationManager.buffer.putLong(correlation).getInt(0);
                correlationMatchHome = dropManager.correlationManager.randomSeed == seed;
            }

            // A push with no correlation id, or whose seed differs from this manager's, loses its
            // action errors.
            EmbeddedJsonPushPayload.Builder builder = payload.toBuilder();
            if (!correlationMatchHome) {
                builder.setActionErrors(null);
            }
            if (correlationMatchHome && correlation != null) {
                // if the correlation id associated with the home is not right then we drop the home data
                dropManager.correlationManager.buffer.clear();
                dropManager.correlationManager.buffer.putLong(correlation);
                int correlationSequenceId = dropManager.correlationManager.buffer.getInt(4);
                Integer homeSequenceId = dropManager.correlationManager.homeSequenceIds.get(home.id());
                // No stored value for the home counts as a mismatch; the home then gets an empty
                // Data but keeps its other fields.
                if (homeSequenceId == null || homeSequenceId != correlationSequenceId) {
                    Home.Builder homeBuilder = home.toBuilder();
                    homeBuilder.setData(Data.builder().build());
                    builder.setHome(homeBuilder.build());
                }
            }

            // copy modules to new array
            ImmutableList.Builder<Module> modulesBuilder = ImmutableList.builder();
            // With a matching seed, a module is kept only when the correlation sequence stored for
            // its home and module ids equals the low half of the correlation id, and it must then
            // also pass the sequence check if a sequence id is present. Without a match only the
            // sequence check applies, and with no sequence id every module is kept.
            if (modules != null) {
                for (Module m : modules) {
                    if (correlationMatchHome) {
                        dropManager.correlationManager.buffer.clear();
                        dropManager.correlationManager.buffer.putLong(correlation);
                        int correlationSequenceId = dropManager.correlationManager.buffer.getInt(4);
                        Integer moduleCorrelationId = dropManager.correlationManager.moduleSequenceIds.get(
                                new ModuleKey(m.homeId(), m.id()));
                        boolean correlationResult = moduleCorrelationId != null
                                && moduleCorrelationId == correlationSequenceId;
                        if (!correlationResult) {
                            continue;
                        }
                        if (sequenceId == null) {
                            modulesBuilder.add(m);
                        } else {
                            String homeId = payload.getHome().id();
                            String moduleId = m.id();
                            Integer moduleSequenceId = dropManager.sequenceIdManager.moduleSequenceIds.get(new ModuleKey(homeId, moduleId));
                            // With 5 stored for the module, a push with sequence 5 drops it and 6
                            // keeps it; a module with nothing stored is always kept.
                            boolean drop = moduleSequenceId != null && moduleSequenceId >= sequenceId;
                            if (!drop) {
                                // Recording the accepted id is what makes a later duplicate or
                                // older push for this module drop.
                                dropManager.sequenceIdManager.moduleSequenceIds.put(new ModuleKey(homeId, moduleId), sequenceId);
                                modulesBuilder.add(m);
                            }
                        }
                    } else {
                        if(sequenceId != null) {
                            String homeId = payload.getHome().id();
                            String moduleId = m.id();
                            Integer moduleSequenceId = dropManager.sequenceIdManager.moduleSequenceIds.get(new ModuleKey(homeId, moduleId));
                            boolean drop = moduleSequenceId != null && moduleSequenceId >= sequenceId;
                            if(!drop) {
                                dropManager.sequenceIdManager.moduleSequenceIds.put(new ModuleKey(homeId, moduleId), sequenceId);
                                modulesBuilder.add(m);
                                continue;
                            }
                        }

                        // Reached when the sequence check dropped the module or when there is no
                        // sequence id; only the latter keeps it.
                        if(sequenceId == null) {
                            modulesBuilder.add(m);
                        }
                    }
                }
            }

            // copy rooms to new array
            ImmutableList.Builder<Room> roomsBuilder = ImmutableList.builder();
            // Rooms get no sequence check: with a matching seed each needs its stored room
            // correlation sequence to equal the low half of the correlation id, otherwise all
            // rooms are kept.
            if (rooms != null) {
                for (Room room : rooms) {
                    if (correlationMatchHome) {
                        dropManager.correlationManager.buffer.clear();
                        dropManager.correlationManager.buffer.putLong(correlation);
                        int correlationSequenceId = dropManager.correlationManager.buffer.getInt(4);
                        Integer roomCorrelationId = dropManager.correlationManager.roomSequenceIds.get(
                                new RoomKey(room.homeId(), room.id()));
                        if (roomCorrelationId != null && roomCorrelationId == correlationSequenceId) {
                            roomsBuilder.add(room);
                        }
                    } else {
                        roomsBuilder.add(room);
                    }
                }
            }

            // The built lists replace the home's modules and rooms even when empty, so a home
            // whose modules were null or all dropped ends up with an empty list.
            Home.Builder homeBuilder = builder.getHome().toBuilder();
            homeBuilder.setModules(modulesBuilder.build());
            homeBuilder.setRooms(roomsBuilder.build());
            Home newHome = homeBuilder.build();
            builder.setHome(newHome);
            payload = builder.buildSanitized();
            dropProcess = new UpdateHomeWithEmbeddedPushAction(payload);
        } else {
            // Only the action errors are removed; all other values pass through.
            AutoValue_EmbeddedJsonPushPayload.Builder builder = (AutoValue_EmbeddedJsonPushPayload.Builder)payload.toBuilder();
            builder.setActionErrors(null);
            payload = builder.buildSanitized();
            dropProcess = new UpdateHomeWithEmbeddedPushAction(payload);
        }

        return dropProcess;
    }
}
