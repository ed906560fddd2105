/*
 * Shows the tutorial pages from the interactor in a pager with a page indicator, an instruction
 * text, a wave header and skip and next buttons. The constructor inflates the layout and builds
 * the adapter. It wires one page-change listener that shifts the header with the scroll, swaps the
 * button labels on the last page and marks each shown tutorial dismissed through the interactor. A
 * single click listener serves both buttons: skip dismisses every tutorial and closes the host
 * activity, while next either advances or, on the last page, closes the activity. currentPosition
 * is written by page selection and read by the next button.
 */
package com.dordatix.zallevex.tutorial;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dordatix.android.netatui.utils.BackgroundUtils;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.WaveHeaderView;
import com.dordatix.zallevex.ui.EdgeViewPager;
import com.dordatix.zallevex.utils.NavigationUtils;
import com.netcosports.circleindicator.CircleIndicator;

import java.util.ArrayList;

import javax.inject.Inject;

/** The custom view displaying tutorials. */
public class TutorialsView extends Hilt_TutorialsView {

    /** The tutorial view listener. */
    public interface Listener {
    }

    // Attributes
    @Inject
    public TutorialInteractor interactor;

    public final ArrayList<Tutorial> tutorials;
    public final TutorialPagerAdapter adapter;

    public final EdgeViewPager viewPager;
    public final CircleIndicator pageIndicator;
    public final FrameLayout instructionContainer;
    public final TextView instructionText;
    public final WaveHeaderView waveHeader;
    public final Button skipButton;
    public final Button nextButton;
    public final View.OnClickListener buttonClickListener;
    public final long animationDuration;
    public final String closeLabel;
    public final String nextLabel;

    /**
     * Index of the page last selected; it starts at 0 and decides whether next advances or closes.
     */
    public int currentPosition;

    public ViewPager.OnPageChangeListener pageChangeListener;

    public Listener listener;

    /**
     * Set by the first onLayout so the header translation is reset only once.
     */
    public boolean headerInitialized;

    /** The default constructor. */
    public TutorialsView(Context inContext, AttributeSet inAttrs) {
        this(inContext, inAttrs, 0);
    }

    /** The default constructor. */
    public TutorialsView(Context inContext, AttributeSet inAttrs, int inDefStyleAttr) {
        super(inContext, inAttrs, inDefStyleAttr);
        headerInitialized = false;

        LayoutInflater inflater = LayoutInflater.from(inContext);
        inflater.inflate(R.layout.tutorials_view, this);
        setOrientation(VERTICAL);

        // Get view references
        waveHeader = findViewById(R.id.tutorials_view_delimiter);
        instructionContainer = findViewById(R.id.tutorials_view_tutorial_instruction_container);
        instructionText = findViewById(R.id.tutorials_view_tutorial_instruction);

        // Get animation duration and button labels
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        closeLabel = inContext.getString(R.string.__CLOSE);
        nextLabel = inContext.getString(R.string.__NEXT);

        // Get view pager
        currentPosition = 0;
        viewPager = findViewById(R.id.tutorials_view_view_pager);
        pageIndicator = findViewById(R.id.tutorials_view_view_pager_indicator);

        // Relies on interactor being non-null once the superclass constructor has returned, since
        // it is read here inside the constructor.
        tutorials = interactor.getTutorials();
        adapter = new TutorialPagerAdapter(tutorials);
        viewPager.setAdapter(adapter);

        // With a single tutorial there is nothing to page through, so the indicator is hidden but
        // keeps its space (INVISIBLE, not GONE).
        if (tutorials.size() == 1) {
            pageIndicator.setVisibility(INVISIBLE);
        } else {
            pageIndicator.setViewPager(viewPager);
        }

        // Added through EdgeViewPager.addOnPageChangeListener, so this listener gets offsets adjusted for edge pulls.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int inPosition, float inPositionOffset, int inPixelsOffset) {
                // Moves the header left by one header width per page, following the drag: with
                // width 1080, position 1 and offset 0.5 the translation is -1620. Negative offsets
                // reported by EdgeViewPager during an edge pull on the first page move it right
                // instead.
                waveHeader.setTranslationX((waveHeader.getWidth() * inPosition + waveHeader.getWidth() * inPositionOffset) * (-1));
            }

            @Override
            public void onPageScrollStateChanged(int inState) {
            }

            @Override
            public void onPageSelected(int inPosition) {

                currentPosition = inPosition;

                // Update buttons
                if (inPosition == (adapter.tutorials.size() - 1)) {
                    if (!nextButton.getText().toString().equals(closeLabel)) {
                        // Passing null clears any animator listener left on the view's property
                        // animator from an earlier animation.
                        skipButton.animate().alpha(0).setDuration(animationDuration).setListener(null);
                        nextButton.setText(closeLabel);
                    }
                } else {
                    if (!nextButton.getText().toString().equals(nextLabel)) {
                        skipButton.animate().alpha(1).setDuration(animationDuration).setListener(null);
                        nextButton.setText(nextLabel);
                    }
                }

                // Update tutorials
                Tutorial tutorial = tutorials.get(currentPosition);
                instructionText.setText(tutorial.name);
                interactor.dismiss(tutorial);
            }
        });

        // Get buttons delegation
        buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View inView) {
                // Only the skip and next buttons get this listener, so any other view id throws.
                switch (inView.getId()) {
                    case R.id.tutorials_view_skip: {
                        interactor.dismissAll(tutorials);
                        interactor.trackStart();
                        if (listener != null) {
                            // The listener must be a TutorialActivity or this cast throws
                            // ClassCastException. With no listener set, skip still dismisses and
                            // tracks but nothing closes.
                            Activity activity = (TutorialActivity) listener;
                            NavigationUtils.applyExitTransition(activity, true);
                            activity.finish();
                        }
                        break;
                    }
                    case R.id.tutorials_view_next: {
                        // On the last page next closes the activity and tracks the end; trackEnd
                        // runs even when no listener is set.
                        if (currentPosition == (adapter.tutorials.size() - 1)) {
                            if (listener != null) {
                                Activity activity = (TutorialActivity) listener;
                                NavigationUtils.applyExitTransition(activity, true);
                                activity.finish();
                            }
                            interactor.trackEnd();
                        } else {
                            // Scrolls smoothly to the next page, which fires onPageSelected to
                            // update currentPosition and the labels.
                            viewPager.setCurrentItem(currentPosition + 1, true);
                        }
                        break;
                    }
                    default:
                        throw new IllegalStateException("Click on view not handled : " + inView);
                }
            }
        };
        skipButton = findViewById(R.id.tutorials_view_skip);
        skipButton.setOnClickListener(buttonClickListener);
        skipButton.setBackground(BackgroundUtils.createPressedBackground(ContextCompat.getColor(inContext, R.color.tutorials_view_skip_pressed_background)));
        nextButton = findViewById(R.id.tutorials_view_next);
        nextButton.setOnClickListener(buttonClickListener);

        // Show the initial states
        if (tutorials.size() == 1) {
            nextButton.setText(closeLabel);
            skipButton.setVisibility(INVISIBLE);
        }
        // An empty tutorials list makes get(0) throw here.
        Tutorial tutorial = tutorials.get(0);
        instructionText.setText(tutorial.name);
        interactor.dismiss(tutorial);
        // Forward touches on the instruction area to the pager
        instructionContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the instruction area are fed to the pager, so swipes there change
                // pages and can start edge pulls. The return value reports whether the pager
                // consumed the event.
                return viewPager.onTouchEvent(event);
            }
        });
    }

    /**
     * A listener is needed for the buttons to close the host activity; see the cast in the click
     * listener.
     */
    public void setListener(Listener inListener) {
        listener = inListener;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only the first layout resets the header translation; later layouts keep the offset set
        // by page scrolls.
        if (!headerInitialized) {
            waveHeader.setTranslationX(0);
            headerInitialized = true;
        }
    }
}
