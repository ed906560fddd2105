package com.dordatix.runtimeconfig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.dordatix.runtimeconfig.BooleanConfigValue;
import com.dordatix.runtimeconfig.LongConfigValue;
import com.dordatix.runtimeconfig.RuntimeConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * The runtime config screen edits values that are kept between launches; changing a value flagged
 * "clean user credentials" asks for the user to be signed out before the restart.
 */
public class RuntimeConfigImplTest {

    private static final BooleanConfigValue LOGS =
            new BooleanConfigValue("test.logs", "Test", "Verbose logs", false, false);
    private static final LongConfigValue ENVIRONMENT =
            new LongConfigValue("test.environment", "Test", "Backend", 0L, true);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;

    @Before
    public void setUp() {
        final File filesDir = folder.getRoot();
        context = new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                return filesDir;
            }
        };
    }

    @Test
    public void savedValuesAreReadBackAtTheNextLaunch() {
        RuntimeConfig config = new RuntimeConfigImpl(context);
        assertEquals(Boolean.FALSE, config.get(LOGS));
        config.set(LOGS, Boolean.TRUE);
        config.save();

        RuntimeConfig relaunched = new RuntimeConfigImpl(context);
        assertEquals(Boolean.TRUE, relaunched.get(LOGS));
        assertEquals(Long.valueOf(0L), relaunched.get(ENVIRONMENT));
    }

    @Test
    public void onlyACredentialFlaggedChangeAsksToCleanCredentials() {
        RuntimeConfig config = new RuntimeConfigImpl(context);
        config.set(LOGS, Boolean.TRUE);
        assertFalse(config.shouldCleanCredentials());

        config.set(ENVIRONMENT, 1L);
        assertTrue(config.shouldCleanCredentials());
    }

    @Test
    public void aStoredCredentialFlaggedValueSetBackToItsDefaultAsksToCleanCredentials() {
        RuntimeConfig config = new RuntimeConfigImpl(context);
        config.set(ENVIRONMENT, 1L);
        config.save();

        RuntimeConfig relaunched = new RuntimeConfigImpl(context);
        relaunched.set(ENVIRONMENT, null);
        assertTrue(relaunched.shouldCleanCredentials());
    }
}
