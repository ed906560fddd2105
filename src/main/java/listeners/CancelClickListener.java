package listeners;

import android.content.DialogInterface;

/**
 * Click listener of a dialog's cancel action; it gets the dialog and the button index.
 */
public interface CancelClickListener extends DialogInterface.OnClickListener {
}
