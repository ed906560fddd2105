/*
 * Registers handler blocks per exception class, each tagged ON_ERROR or WATCH, and keeps them per
 * class in the order they were added. addHandler appends, removeHandler takes out the newest entry
 * with a given tag, and getHandler returns the newest block for the exact class, or else for the
 * registered superclass closest to it. copy gives a container whose lists can change
 * independently.
 */
package com.dordatix.workflow.watch;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ExceptionContainer {
    /**
     * The last element of each list is the active handler; removeHandler drops a class's entry
     * once its list becomes empty.
     */
    public HashMap<Class<? extends Exception>, ArrayList<HandlerContainer>> handlers;

    public class HandlerContainer {
        public Block block;
        public ExceptionIdentifier identifier;

        public HandlerContainer(Block block, ExceptionIdentifier identifier) {
            this.block = block;
            this.identifier = identifier;
        }
    }

    public enum ExceptionIdentifier {
        ON_ERROR,
        WATCH
    }

    public ExceptionContainer() {
        this.handlers = new HashMap<>();
    }

    public final Block getHandler(Class exception) {
        Logger.debug("Getting handler for [%s]", exception);
        ArrayList<HandlerContainer> exceptionHandlers = this.handlers.get(exception);
        if (exceptionHandlers == null || exceptionHandlers.isEmpty()) {
            Logger.debug("No handler found. Searching for other handlers.");
            ArrayList<Class<? extends Exception>> exceptions = new ArrayList<>();
            for (Class<? extends Exception> key : this.handlers.keySet()) {
                // A key qualifies when it is the exception's class or a superclass of it, and only
                // while it still has handlers.
                if (key.isAssignableFrom(exception) && !this.handlers.get(key).isEmpty()) {
                    exceptions.add(key);
                }
            }
            Logger.debug("Found %d potential handlers", Integer.valueOf(exceptions.size()));
            if (!exceptions.isEmpty()) {
                if (exceptions.size() == 1) {
                    Logger.debug("Only one potential handler found : [%s]", exceptions.get(0));
                    // The candidate has a non-empty list, so the recursive call takes the direct
                    // branch and returns its newest block.
                    return getHandler(exceptions.get(0));
                }
                Logger.debug("Multiple potential handlers found");
                int mostPreciseNbIteration = -1;
                Iterator<Class<? extends Exception>> it = exceptions.iterator();
                Class<? extends Exception> expectedIterations = null;
                while (it.hasNext()) {
                    Class<? extends Exception> key2 = it.next();
                    Logger.debug("- Testing potential handler: [%s]", key2);
                    // Distance in the class hierarchy between the exception and the candidate handler
                    int i = 0;
                    Class currentException = exception;
                    // Walks up getSuperclass until reaching the candidate, which the
                    // isAssignableFrom check puts on the chain. Example: for
                    // IllegalArgumentException with handlers on RuntimeException and Exception,
                    // the distances are 1 and 2, so RuntimeException wins.
                    while (currentException != key2) {
                        currentException = currentException.getSuperclass();
                        i++;
                    }
                    // Only a strictly smaller distance replaces the best so far, so on a tie the
                    // candidate met first in the map's iteration order is kept.
                    if (mostPreciseNbIteration == -1 || i < mostPreciseNbIteration) {
                        expectedIterations = key2;
                        mostPreciseNbIteration = i;
                    }
                }
                Logger.debug("Only one potential handler found : [%s]", exceptions.get(0));
                return getHandler(expectedIterations);
            } else {
                Logger.debug("No handler available");
                return null;
            }
        } else {
            Logger.debug("Found direct handler");
            // The most recently added handler wins, whatever its tag.
            return exceptionHandlers.get(exceptionHandlers.size() - 1).block;
        }
    }

    public final void removeHandler(Class<? extends Exception> exception, ExceptionIdentifier identifier) {
        ArrayList<HandlerContainer> exceptionHandlers = this.handlers.get(exception);
        if (exceptionHandlers == null || exceptionHandlers.isEmpty()) {
            Logger.warn("Cannot remove " + exception + ", exception not in the container.");
            return;
        }
        int nbWatchers = exceptionHandlers.size() - 1;
        // Scanning from the end removes the most recently added handler with the matching tag and
        // leaves older ones with that tag in place.
        while (nbWatchers >= 0 && exceptionHandlers.get(nbWatchers).identifier != identifier) {
            nbWatchers--;
        }
        if (nbWatchers >= 0) {
            exceptionHandlers.remove(nbWatchers);
            if (exceptionHandlers.isEmpty()) {
                this.handlers.remove(exception);
                return;
            }
            return;
        }
        // When no entry has the tag, the list stays unchanged and the miss is only logged.
        Logger.error("No corresponding handler found for %s (%s)", exception, identifier);
    }

    public final void addHandler(Class<? extends Exception> exception, Block handler, ExceptionIdentifier identifier) {
        ArrayList<HandlerContainer> exceptionHandlers = this.handlers.get(exception);
        if (exceptionHandlers == null) {
            exceptionHandlers = new ArrayList<>();
            this.handlers.put(exception, exceptionHandlers);
        }
        exceptionHandlers.add(new HandlerContainer(handler, identifier));
    }

    /**
     * A container with the same handlers, whose lists can change without touching this one.
     */
    public final ExceptionContainer copy() {
        ExceptionContainer copy = new ExceptionContainer();
        for (Class<? extends Exception> exception : this.handlers.keySet()) {
            // The HandlerContainer objects are shared by both containers, so changing a
            // container's fields shows in both.
            copy.handlers.put(exception, new ArrayList<>(this.handlers.get(exception)));
        }
        return copy;
    }
}
