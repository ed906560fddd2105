package com.dordatix.installer.data;

import java.io.Serializable;

/**
 * Holds no fields. The shown code only checks whether it is present.
 */
public final class InstallerInfo implements Serializable {
}
