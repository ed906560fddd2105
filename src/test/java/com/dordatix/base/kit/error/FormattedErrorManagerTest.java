package com.dordatix.base.kit.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.kit.error.action.OpenHostAppAction;
import com.dordatix.base.kit.error.action.OpenUrlErrorAction;
import com.dordatix.base.kit.error.behavior.OpenUrlErrorBehavior;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.zallevex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Error screens: an error becomes what the dialog shows (title, the server's message, a retry
 * action), and the action the user picks is run by the behavior registered for its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class FormattedErrorManagerTest {

    private Application context;
    private FormattedErrorManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Map<Class<? extends FormattedErrorAction>, FormattedErrorBehavior<?>> behaviors = new HashMap<>();
        behaviors.put(OpenUrlErrorAction.class, new OpenUrlErrorBehavior(context));
        manager = new FormattedErrorManager(new FormattedErrorFactory(context, new ErrorMessageHelper(context)), behaviors);
    }

    @Test
    public void anErrorIsShownWithTheServerMessageAndARetry() {
        ArrayList<FormattedError> errors = manager.formatError(new RequestError("Home not found", ErrorCode.NotFound));

        assertEquals(1, errors.size());
        FormattedError error = errors.get(0);
        assertEquals(context.getString(R.string.KIT__ERROR), error.title.toString());
        assertEquals("Home not found", error.message.toString());
        assertTrue(error.actions.get(0) instanceof OpenHostAppAction);
    }

    @Test
    public void anErrorBuiltForTheUserIsShownAsItIs() {
        // A failed cold start fails its queued actions with the ready-made "open the app" error.
        FormattedError openApp = new FormattedError.Builder(R.drawable.nui_ic_error_circle, "Open the app").build();

        ArrayList<FormattedError> errors = manager.formatError(new PreformattedError(openApp));

        assertEquals(1, errors.size());
        assertSame(openApp, errors.get(0));
    }

    @Test
    public void thePickedActionRunsItsBehavior() {
        Parcel parcel = Parcel.obtain();
        TextUtils.writeToParcel("Open help", parcel, 0);
        parcel.writeInt(0);
        parcel.writeInt(2);
        parcel.writeInt(1);
        parcel.writeInt(0);
        parcel.writeString("https://help.vendor.example/error");
        parcel.setDataPosition(0);
        OpenUrlErrorAction action = new OpenUrlErrorAction(parcel);
        parcel.recycle();

        manager.handleAction(action);

        Intent started = shadowOf(context).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://help.vendor.example/error", started.getDataString());
    }
}
