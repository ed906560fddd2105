/*
 * Shows the graph's action bar: the cursor's left and right values, their icons, two date lines, a
 * sensor-type spinner, a home spinner and a back button. The constructor inflates the layout,
 * looks up the child views and creates the two list adapters. The adapters' listeners post their
 * updates through this view's handler. Queries about the current measure type and module go from
 * the ActionBarListener, which is cast to GraphView$3, to the graph view's own listener and its
 * selection. updateCursor copies a GraphCursor's values, colors, icons and dates into the widgets.
 */
package com.dordatix.graph.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.graph.GraphHomeListAdapter;
import com.dordatix.graph.GraphSensorListAdapter;
import com.dordatix.graph.models.GraphCursor;
import com.dordatix.graph.models.GraphSelection;
import com.dordatix.graph.models.GraphTypeListItem;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.zallevex.R;

import java.util.List;

public class GraphActionBarView extends ConstraintLayout{

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the view. Both adapter listeners post their callbacks through it.
     */
    public Handler handler;

    public ImageView leftValueImage;
    public ImageView rightValueImage;
    public TextView leftValueText;
    public TextView rightValueText;
    public TextView topDateText;
    public TextView bottomDateText;
    public Spinner typeSpinner;
    public Spinner homeSpinner;
    public ImageButton backBtn;

    public GraphHomeListAdapter homeListAdapter;
    public GraphSensorListAdapter sensorListAdapter;

    /**
     * Expected to be a GraphView$3. Every read of this field casts it to that type to reach the
     * graph view.
     */
    public ActionBarListener listener;

    public boolean initialized;

    public GraphActionBarView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * The layout must be inflated before the findViewById lookups, because those lookups search
     * the children added by the inflation.
     */
    public GraphActionBarView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.grp_action_bar_view, this);

        typeSpinner = ((Spinner) findViewById(R.id.graph_type_spinner));
        homeSpinner = ((Spinner) findViewById(R.id.graph_home_spinner));
        leftValueText = ((TextView) findViewById(R.id.graph_left_value_text));
        leftValueImage = ((ImageView) findViewById(R.id.graph_left_value_image));
        rightValueText = ((TextView) findViewById(R.id.graph_right_value_text));
        rightValueImage = ((ImageView) findViewById(R.id.graph_right_value_image));
        topDateText = ((TextView) findViewById(R.id.graph_top_date_text));
        bottomDateText = ((TextView) findViewById(R.id.graph_bottom_date_text));
        backBtn = ((ImageButton) findViewById(R.id.back_button));

        handler = new Handler();
        initialized = false;

        backBtn.setOnClickListener(new BackButtonClickListener(this));
        // The adapters are created last, after the handler they post to already exists.
        homeListAdapter = new GraphHomeListAdapter(new GraphActionBarView$2(this));
        sensorListAdapter = new GraphSensorListAdapter(new GraphActionBarView$1(this));
    }



    public static GraphDataType getMeasureTypeOf(GraphActionBarView view) { return view.getCurrentMeasureType(); }

    /**
     * Follows the chain from the listener to the graph view's listener, then its selection, then
     * the measure holder. It returns null as soon as any link in that chain is missing.
     */
    private GraphDataType getCurrentMeasureType()
    {
        if (this.listener != null) {
            GraphView.Listener graphListener = ((GraphView$3) this.listener).graphView.listener;
            GraphSelection selection = graphListener != null ? graphListener.getSelection() : null;
            if (selection != null)
            {
                GraphSelection.MeasureHolder measureHolder = selection.measureHolder;
                if (measureHolder != null)
                {
                    return measureHolder.measureType;
                }
            }
        }
        return null;
    }

    private String getCurrentModuleId()
    {
        if (this.listener != null)
        {
            GraphView.Listener graphListener = ((GraphView$3) this.listener).graphView.listener;
            GraphSelection selection = graphListener != null ? graphListener.getSelection() : null;
            if (selection != null)
            {
                GraphSelection.MeasureHolder measureHolder = selection.measureHolder;
                if (measureHolder != null)
                {
                    return measureHolder.moduleId;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * A null left or right value shows as empty text. Otherwise the value and unit are joined with
     * no space, so 21.5 and "°C" become "21.5°C". Each side's theme attribute is resolved
     * separately. A resolved data of 0 counts as unset, and in that case the cursor's own color is
     * used.
     */
    public static void updateCursor(GraphActionBarView view, GraphCursor cursor)
    {
        view.leftValueText.setText(cursor.leftValue != null ? String.format("%s%s", new Object[] { cursor.leftValue, cursor.leftUnit }) : "");
        int accentColor;
        TypedValue typedValue = new TypedValue();
        view.getContext().getTheme().resolveAttribute(R.attr.grpColorCursorValueLeft, typedValue, true);
        accentColor = typedValue.data;
        TextView localTextView;

        // the theme color wins over the cursor color when it is set
        if (accentColor == 0)
        {
            localTextView = view.leftValueText;
            accentColor = cursor.leftColor;

        }
        else
        {
            localTextView = view.leftValueText;
        }
        localTextView.setTextColor(accentColor);
        view.rightValueText.setText(cursor.rightValue != null ? String.format("%s%s", new Object[] { cursor.rightValue, cursor.rightUnit }) : "");
        TypedValue typedValue2 = new TypedValue();
        view.getContext().getTheme().resolveAttribute(R.attr.grpColorCursorValueRight, typedValue2, true);
        accentColor = typedValue2.data;
        if (accentColor == 0)
        {
            localTextView = view.rightValueText;
            accentColor = cursor.rightColor;
        }
        else
        {
            localTextView = view.rightValueText;
        }
        localTextView.setTextColor(accentColor);

        // This must come after the right text is set, because the size depends on whether that
        // text is empty.
        view.setTextSize(cursor);
        // Icons appear only when both exist. If either one is null, both images are hidden.
        if ((cursor.leftIcon == null) || (cursor.rightIcon == null))
        {
            view.leftValueImage.setVisibility(View.GONE);
            view.rightValueImage.setVisibility(View.GONE);
        }
        else
        {
            view.leftValueImage.setVisibility(View.VISIBLE);
            view.leftValueImage.setImageBitmap(cursor.leftIcon);
            view.rightValueImage.setVisibility(View.VISIBLE);
            view.rightValueImage.setImageBitmap(cursor.rightIcon);
        }
        view.topDateText.setText(cursor.topDate);
        view.bottomDateText.setText(cursor.bottomDate);
    }

    /**
     * Both value texts get the same size: the big dimension when the right text is empty, the
     * small one otherwise. Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value
     * from getDimensionPixelSize.
     */
    private void setTextSize(GraphCursor cursor)
    {
        int size;
        if (TextUtils.isEmpty(this.rightValueText.getText()))
        {
            size = getContext().getResources().getDimensionPixelSize(R.dimen.grp_text_big);

        }
        else
        {
            size = getContext().getResources().getDimensionPixelSize(R.dimen.grp_text_small);
        }
        this.leftValueText.setTextSize(0, size);
        this.rightValueText.setTextSize(0, size);
    }

    public static String getModuleIdOf(GraphActionBarView view) {
        return view.getCurrentModuleId();
    }

    /**
     * Reads the item at the sensor adapter's selected position. It returns null when the adapter
     * has no items or when the position is at or past the end of the list.
     */
    public String getSelectedMeasureHolderId()
    {
        GraphSensorListAdapter adapter = this.sensorListAdapter;
        List items = adapter.items;
        if ((items != null) && (adapter.selectedPosition < items.size())) {
            return ((GraphTypeListItem)adapter.items.get(adapter.selectedPosition)).measureHolderId;
        }
        return null;
    }

    public GraphDataType getSelectedMeasureType()
    {
        GraphSensorListAdapter adapter = this.sensorListAdapter;
        List items = adapter.items;
        if ((items != null) && (adapter.selectedPosition < items.size())) {
            return ((GraphTypeListItem)adapter.items.get(adapter.selectedPosition)).dataType;
        }
        return null;
    }

    /**
     * Looks up the home's position in the home adapter. It moves the spinner only when that
     * position differs from the current selection, so selecting the same home again does nothing.
     */
    public void setHomeSelection(String homeId)
    {
        if ((this.homeSpinner != null) && (this.homeListAdapter != null))
        {
            int position = this.homeListAdapter.getPositionOfHome(homeId);
            if (position != this.homeSpinner.getSelectedItemPosition()) {
                this.homeSpinner.setSelection(position);
            }
        }
    }

    /**
     * Declares no methods. Callers reach the graph view by casting instances to GraphView$3.
     */
    public  interface ActionBarListener{

    }

    public void setListener(ActionBarListener actionBarListener) { this.listener = actionBarListener; }




}
