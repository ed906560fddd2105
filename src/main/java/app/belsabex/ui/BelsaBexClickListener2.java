/*
 * Click listener whose action is fixed by an integer kind at construction. Kind 0 sends an
 * analytics event recording that the installation assistant overview was clicked. Any other kind
 * hands the card's home id to the card's interactor.
 */
package app.belsabex.ui;

import android.view.View;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView;

public final class BelsaBexClickListener2 implements View.OnClickListener {
    public final int kind;
    public final BelsaBexCardView cardView;

    public BelsaBexClickListener2(BelsaBexCardView belsaBexCardView, int i) {
        this.kind = i;
        this.cardView = belsaBexCardView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Event event = new Event("INSTALLATION_ASSISTANT_OVERVIEW", 1);
                event.params.putString("action_name", "clicked");
                Netatlytics.track(event);
                return;
            default:
                BelsaBexCardView belsaBexCardView2 = this.cardView;
                String str = belsaBexCardView2.getHomeId();
                // A card with no home id ignores the click.
                if (str != null) {
                    // The activity is passed only when the view's context is itself an Activity;
                    // any other context yields null.
                    belsaBexCardView2.getInteractor().onActionClicked(str, belsaBexCardView2.getContext() instanceof android.app.Activity ? (android.app.Activity) belsaBexCardView2.getContext() : null);
                    return;
                }
                return;
        }
    }
}
