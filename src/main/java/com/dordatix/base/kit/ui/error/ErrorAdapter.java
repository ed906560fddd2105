package com.dordatix.base.kit.ui.error;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the errors of ErrorDialogView, one row each: the error's icon, title and message, then a
 * button per action that is not hidden, in the order of ErrorActionComparator. A click on an action
 * goes to actionListener.
 */
public class ErrorAdapter extends RecyclerView.Adapter<ErrorAdapter.ViewHolder> {

    /**
     * Told of the action whose button was clicked.
     */
    public interface ActionListener {
        void onActionClicked(FormattedErrorAction action);
    }

    public final List<FormattedError> errors = new ArrayList<>();
    public final ErrorActionComparator actionComparator = new ErrorActionComparator();
    /** Null while nobody listens; clicks are then dropped. */
    public ActionListener actionListener;

    /**
     * The errors are copied, so later changes to the caller's list show only after another call.
     */
    public final void setErrors(List<FormattedError> errors) {
        this.errors.clear();
        this.errors.addAll(errors);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FormattedError error = errors.get(position);
        if (error.icon != 0) {
            holder.icon.setImageResource(error.icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.title.setText(error.title);
        // A null or blank message takes no room.
        if (TextUtils.isEmpty(error.message) || TextUtils.getTrimmedLength(error.message) == 0) {
            holder.message.setVisibility(View.GONE);
        } else {
            holder.message.setText(error.message);
            holder.message.setVisibility(View.VISIBLE);
        }
        holder.actions.removeAllViews();
        List<FormattedErrorAction> actions = new ArrayList<>(error.actions);
        actions.sort(actionComparator);
        for (FormattedErrorAction action : actions) {
            // Hidden actions take part in the ordering but get no button.
            if (action.isHidden) {
                continue;
            }
            Button button = new Button(holder.itemView.getContext());
            button.setText(action.title);
            button.setOnClickListener(v -> {
                ActionListener listener = actionListener;
                if (listener != null) {
                    listener.onActionClicked(action);
                }
            });
            holder.actions.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public int getItemCount() {
        return errors.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView message;
        public final LinearLayout actions;

        public ViewHolder(LinearLayout row) {
            super(row);
            Context context = row.getContext();
            icon = new ImageView(context);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            message = new TextView(context);
            message.setGravity(Gravity.CENTER);
            actions = new LinearLayout(context);
            actions.setOrientation(LinearLayout.VERTICAL);
            row.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(actions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
