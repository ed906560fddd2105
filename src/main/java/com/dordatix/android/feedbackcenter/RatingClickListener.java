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
                float rating = ratingView.ratingBar.getRating();
                // A zero rating means nothing was chosen. The bar shakes, and the listener stays
                // on action 0.
                if (rating == 0.0F) {
                    ratingView.ratingBar.startAnimation(ratingView.shakeAnimation);
                } else {
                    RatingContract$Presenter presenter = ratingView.presenter;
                    if (presenter != null) {
                        String productId = ratingView.config.productType.product.id;
                        RatingPersistor persistor = ((RatingPresenterImpl) presenter).ratingManager.ratingPersistor;
                        // The key is the fixed prefix followed by the product id, so each product
                        // keeps its own last rating. apply() writes in the background.
                        persistor.preferences.edit().putFloat("fl_key_1_1".concat(productId), rating).apply();
                    }
                    RatingDialogFragment$1 dialogListener = ratingView.dialogListener;
                    if (dialogListener != null) {
                        dialogListener.fragment.rating = rating;
                    }
                    List channels;
                    // Only ratings above 3 count as positive. For example, 3.5 takes this branch
                    // and 3.0 takes the negative one.
                    if (rating > 3.0F) {
                        channels = ratingView.feedbackChannels.positiveChannels;
                        ratingView.titleView.setText(ratingView.positiveTitle);
                        ratingView.confirmButton.setText(ratingView.doneLabel);
                        // Replaces this listener on the clicked button, so the next press closes
                        // the dialog instead of submitting again.
                        widget.setOnClickListener(new RatingClickListener(ratingView, 1));
                    } else {
                        channels = ratingView.feedbackChannels.negativeChannels;
                        ratingView.titleView.setText(String.format(ratingView.negativeTitleFormat, ratingView.productName));
                        ratingView.confirmButton.setText(ratingView.sendLabel);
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
                    adapter.intentChannelListener = new FeedbackChannelsAdapter$1(adapter);
                    adapter.selectionListener = new FeedbackChannelsAdapter$2(adapter);
                    adapter.listener = new FeedbackChannelsView$1(channelsView);
                    channelsView.setAdapter(adapter);
                    ratingView.feedbackChannelsView.setVisibility(View.VISIBLE);
                    ratingView.ratingBar.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                // Close the dialog
                RatingDialogFragment$1 dialogListener = this.ratingView.dialogListener;
                if (dialogListener != null) {
                    dialogListener.fragment.dismiss();
                }
                break;
            }
            case 2: {
                // Send the selected feedback channels
                RatingView ratingView = this.ratingView;
                ArrayList selectedChannels = ratingView.selectedChannels;
                // With nothing selected, the channel list shakes and the listener stays on action
                // 2.
                if (selectedChannels != null && !selectedChannels.isEmpty()) {
                    if (ratingView.presenter != null) {
                        // One feedback request is sent for each selected channel, in list order.
                        for (SelectableFeedbackChannel channel : (ArrayList<SelectableFeedbackChannel>) ratingView.selectedChannels) {
                            RatingContract$Presenter presenter = ratingView.presenter;
                            ProductTypes productType = ratingView.config.productType;
                            ((RatingPresenterImpl) presenter).sendFeedback(productType, channel);
                        }
                    }
                    ratingView.titleView.setText(String.format(ratingView.thanksTitleFormat, ratingView.productName));
                    ratingView.confirmButton.setText(ratingView.doneLabel);
                    // Either the newsletter checkbox replaces the channel list or the whole
                    // container is hidden. In both cases the next press runs the final step.
                    if (ratingView.config.showNewsletter) {
                        ratingView.feedbackChannelsView.setVisibility(View.GONE);
                        ratingView.newsletterCheckBox.setVisibility(View.VISIBLE);
                    } else {
                        ratingView.container.setVisibility(View.GONE);
                    }
                    widget.setOnClickListener(new RatingClickListener(ratingView, 3));
                } else {
                    ratingView.feedbackChannelsView.startAnimation(ratingView.shakeAnimation);
                }
                break;
            }
            default: {
                // Handle the newsletter choice and close the dialog
                RatingView ratingView = this.ratingView;
                // A checked box only shows a toast here.
                if (ratingView.newsletterCheckBox.isChecked()) {
                    Toast.makeText(ratingView.getContext(), "Subscribe to newsletter", Toast.LENGTH_LONG).show();
                }
                RatingDialogFragment$1 dialogListener = ratingView.dialogListener;
                if (dialogListener != null) {
                    dialogListener.fragment.dismiss();
                }
                break;
            }
        }
    }
}
