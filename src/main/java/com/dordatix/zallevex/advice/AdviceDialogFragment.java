/*
 * Shows an Advice in an alert dialog built around an AdviceView. newInstance puts the advice into
 * the arguments bundle. onCreate reads it back and sets a listener whose OK dismisses the dialog.
 * onCreateDialog then copies the title, icon, tendency and styled text into the view. Because
 * onCreateDialog uses the fields set in onCreate, it depends on the fragment lifecycle calling
 * onCreate first.
 */
package com.dordatix.zallevex.advice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ui.FontSpan;

public class AdviceDialogFragment extends DialogFragment {

    public AdviceView.Listener listener;
    public Advice advice;

    /**
     * Keeping the advice in the arguments, not only in a field, lets onCreate read it again when
     * the framework recreates the fragment. A fragment built without this bundle makes onCreate
     * throw.
     */
    public static AdviceDialogFragment newInstance(Advice advice) {
        AdviceDialogFragment fragment = new AdviceDialogFragment();
        Bundle            args     = new Bundle();
        args.putParcelable("arg_advice", advice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("arg_advice")) {
            this.advice = args.getParcelable("arg_advice");
            // OK in the view closes this dialog.
            this.listener = new AdviceView.Listener() {
                @Override
                public void onOk() {
                    dismiss();
                }
            };
        } else {
            throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Build base dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);

        AdviceView view;
        view = new AdviceView(getContext(), null);
        // This is the listener made in onCreate, so pressing OK in the view dismisses this dialog.
        view.listener = this.listener;

        Advice advice = this.advice;

        // The title fills explanationView, while the summary and description are combined into
        // criteriaView further down.
        view.explanationView.setText(advice.title);

        int iconRes = advice.iconRes;
        // An iconRes of -1 means no icon. mutate gives this drawable its own state, so the tint
        // does not carry over to other drawables loaded from the same resource.
        if (iconRes != -1) {
            Context ctx = view.getContext();
            Drawable icon = AppCompatResources.getDrawable(ctx, iconRes).mutate();
            icon.setTint(ContextCompat.getColor(ctx, R.color.dashboard_foreground));
            view.criteriaView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        TendencyView tendencyView = view.tendencyView;
        TendencyData tendency = advice.tendency;
        tendencyView.data = tendency;
        // Tendency must be non-null here; its values are copied one by one into the view.
        tendencyView.currentValue = tendency.currentValue;
        tendencyView.currentPosition = tendency.currentPosition;
        tendencyView.labels = tendency.labels;
        tendencyView.positions = tendency.positions;
        tendencyView.colors = tendency.colors;

        TextView criteriaView = view.criteriaView;
        // Both the text and the old spans are removed so nothing from an earlier build stays in
        // the view's buffer.
        view.explanationText.clear();
        view.explanationText.clearSpans();
        String summary = advice.summary;
        view.explanationText.append(summary);
        view.explanationText.append("\n");
        view.explanationText.append(advice.description);
        // This span and the two after it run from the end of the summary to the end of the text,
        // so only the newline and the description are shrunk, set in the light font and recolored.
        // For a summary "Good" and a description "Open a window", the text is 18 chars long and
        // the spans cover 4 to 18. The summary must be non-null because its length is read.
        view.explanationText.setSpan(new RelativeSizeSpan(0.8f),
                                     summary.length(),
                                     view.explanationText.length(),
                                     Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        Typeface typeface = ResourcesCompat.getFont(view.getContext(),
                                                           R.font.proxima_nova_light);
        view.explanationText.setSpan(new FontSpan(typeface),
                                     summary.length(),
                                     view.explanationText.length(),
                                     Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        view.explanationText.setSpan(new ForegroundColorSpan(
                                             view.profileTextColor),
                                     summary.length(),
                                     view.explanationText.length(),
                                     Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        criteriaView.setText(view.explanationText);

        builder.setView(view);

        Dialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.AppTheme_Dialog_Animation;
        return dialog;
    }
}
