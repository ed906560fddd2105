/*
 * Vertical layout that tells the user to finish installing from a computer, with a message built
 * around a given URL. The constructor inflates the layout into this view and wires the finish
 * button, and setUrl fills the message.
 */
package com.dordatix.installer.android.block.pc_installer.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.invitation.ClickListener;

import com.dordatix.zallevex.R;

public class DefautUsePCInstallerView extends LinearLayout {

    public static final int INITIAL_VALUE = 0;

    public final TextView messageView;

    public DefautUsePCInstallerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefautUsePCInstallerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.lia_block_use_pc_installer, this);

        // Kept so that setUrl can replace its text later.
        messageView = findViewById(R.id.use_pc_installer_message);

        findViewById(R.id.use_pc_installer_finish).setOnClickListener(new ClickListener(this, 16));

        setOrientation(VERTICAL);
    }

    public void setListener(Listener listener) {
    }

    public void setUrl(String url) {
        Context context = getContext();
        // The URL is substituted into the format placeholder of the string resource before the
        // text is set.
        messageView.setText(String.format(context.getString(R.string.LIA__HUAWEI_INSTALL_ISSUE_TEXT), url));
    }

    public interface Listener {
    }

}
