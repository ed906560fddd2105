package com.dordatix.installer.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that run a hardware install workflow; each subclass builds its own
 * workflow, view manager and parameters in onCreate.
 */
public abstract class HardwareInstallActivity extends AppCompatActivity {
}
