/*
 * Drives the rating card as a small state machine behind the confirm button. Each click runs the
 * step named by action, and some steps install a new listener with the next action on the clicked
 * widget. Action 0 saves the star rating and shows positive or negative channels, leading to 1 or
 * 2; 1 closes the dialog; 2 sends the channels chosen in the word cloud and leads to the last
 * step; any other value handles the newsletter box and closes. All state lives in shared
 * RatingView fields, which FeedbackClickListener also writes.
 */
package com.dordatix.android.feedbackcenter;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Rating click listener
 */
public final class RatingClickListener implements View.OnClickListener {
    // Members
    public final int action;
    public final RatingView ratingView;

    // Constructor

    /**
     * Instantiate a new {@link RatingClickListener}
     *
     * @param action     the action to perform
     * @param ratingView the corresponding rating view
     */
    public RatingClickListener(@NonNull final RatingView ratingView, int action) {
        //
        this.action = action;
        this.ratingView = ratingView;
    }

    // View.OnClickListener implementation

    /*
     * (non-Javadoc)
     *
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public final void onClick(@NonNull final View widget) {
        //
        switch (this.action) {
            case 0: {
                // Submit the rating and show the matching feedback channels
                RatingView ratingView = this.ratingView;
                // A rating of zero means no star was chosen: the bar wiggles and the listener
                // stays on action 0, so the user must pick before going on.
                float rating = ratingView.ratingBar.getRating();
                if (rating == 0.0F) {
                    ratingView.ratingBar.startAnimation(ratingView.wiggleAnimation);
                } else {
                    RatingContract.Presenter presenter = ratingView.presenter;
                    if (presenter != null) {
                        // The preference key is a fixed prefix joined with the product type's
                        // code, so each product type keeps its own stored rating; nothing is saved
                        // when there is no presenter.
                        String productId = ratingView.ratingInfo.getProductTypes().getProductType().code;
                        RatingPersistor persistor = ((RatingPresenterImpl) presenter).ratingManager.getPersistor();
                        persistor.getPreferences().edit().putFloat("fl_key_1_1".concat(productId), rating).apply();
                    }
                    RatingDialogHost dialogListener = ratingView.ratingDialog;
                    if (dialogListener != null) {
                        dialogListener.fragment.rating = rating;
                    }
                    List channels;
                    // Ratings above 3 count as positive: 3.5 or 4 go to the finish step (action
                    // 1), while 3 or less, for example 2.5, go to the channel step (action 2) with
                    // the product name put into the negative text.
                    if (rating > 3.0F) {
                        channels = ratingView.queryData.getPositiveChannels();
                        ratingView.description.setText(ratingView.positiveText);
                        ratingView.confirmButton.setText(ratingView.finishText);
                        widget.setOnClickListener(new RatingClickListener(ratingView, 1));
                    } else {
                        channels = ratingView.queryData.getNegativeChannels();
                        ratingView.description.setText(String.format(ratingView.negativeText, ratingView.productName));
                        ratingView.confirmButton.setText(ratingView.nextText);
                        widget.setOnClickListener(new RatingClickListener(ratingView, 2));
                    }
                    FeedbackChannelsView channelsView = ratingView.feedbackChannelsView;
                    FeedbackChannelsAdapter adapter = new FeedbackChannelsAdapter();
                    adapter.intentChannels = new ArrayList<>();
                    adapter.selectableChannels = new ArrayList<>();
                    // Split the channels by type: 0 = intent, 1 = selectable
                    for (FeedbackChannel channel : (List<FeedbackChannel>) channels) {
                        int type = channel.type;
                        if (type == 0) {
                            adapter.intentChannels.add((IntentFeedbackChannel) channel);
                            continue;
                        }
                        if (type == 1) {
                            adapter.selectableChannels.add((SelectableFeedbackChannel) channel);
                        }
                    }
                    // Links from the adapter back to itself and to the channels view;
                    // FeedbackClickListener walks references of these types from a clicked channel
                    // up to the RatingView.
                    adapter.intentOwner = new AdapterReference(adapter);
                    adapter.wordCloudOwner = new AdapterOwner(adapter);
                    adapter.viewRef = new FeedbackChannelsViewReference(channelsView);
                    channelsView.setAdapter(adapter);
                    ratingView.feedbackChannelsView.setVisibility(View.VISIBLE);
                    ratingView.ratingBar.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                // Close the dialog
                RatingDialogHost dialogListener = this.ratingView.ratingDialog;
                if (dialogListener != null) {
                    dialogListener.fragment.dismiss();
                }
                break;
            }
            case 2: {
                // Send the selected feedback channels
                RatingView ratingView = this.ratingView;
                ArrayList selectedChannels = ratingView.channels;
                // An empty or never-filled selection makes the channels view wiggle and keeps
                // action 2, so nothing is sent and the button text stays.
                if (selectedChannels != null && !selectedChannels.isEmpty()) {
                    if (ratingView.presenter != null) {
                        // Each selected channel is sent on its own through the presenter with the
                        // current product type; elements are cast to SelectableFeedbackChannel as
                        // the loop reads them.
                        for (SelectableFeedbackChannel channel : (ArrayList<SelectableFeedbackChannel>) (ArrayList) ratingView.channels) {
                            RatingContract.Presenter presenter = ratingView.presenter;
                            ProductTypes productType = ratingView.ratingInfo.getProductTypes();
                            ((RatingPresenterImpl) presenter).submitFeedback(productType, channel);
                        }
                    }
                    ratingView.description.setText(String.format(ratingView.positiveText, ratingView.productName));
                    ratingView.confirmButton.setText(ratingView.finishText);
                    // With the newsletter option the channel list is swapped for the checkbox;
                    // without it the card layout is hidden.
                    if (ratingView.ratingInfo.getShowNewsletterCheckbox()) {
                        ratingView.feedbackChannelsView.setVisibility(View.GONE);
                        ratingView.newsletterCheckbox.setVisibility(View.VISIBLE);
                    } else {
                        ratingView.cardLayout.setVisibility(View.GONE);
                    }
                    widget.setOnClickListener(new RatingClickListener(ratingView, 3));
                } else {
                    ratingView.feedbackChannelsView.startAnimation(ratingView.wiggleAnimation);
                }
                break;
            }
            default: {
                // Handle the newsletter choice and close the dialog
                RatingView ratingView = this.ratingView;
                // A checked box only shows a toast; the dialog then closes either way.
                if (ratingView.newsletterCheckbox.isChecked()) {
                    Toast.makeText(ratingView.getContext(), "Subscribe to newsletter", Toast.LENGTH_LONG).show();
                }
                RatingDialogHost dialogListener = ratingView.ratingDialog;
                if (dialogListener != null) {
                    dialogListener.fragment.dismiss();
                }
                break;
            }
        }
    }
}
