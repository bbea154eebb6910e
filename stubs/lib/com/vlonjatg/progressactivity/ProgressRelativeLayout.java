/*
 * Stand-in for the ProgressActivity library (com.vlonjatg.progressactivity.ProgressRelativeLayout),
 * written from the app's calls.
 */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A RelativeLayout whose own children are its content, shown in the CONTENT state. In the LOADING
 * state they are hidden behind a centred progress bar, and in the ERROR state behind an icon, a
 * title, a description and a button.
 */
public class ProgressRelativeLayout extends RelativeLayout {

    /** Visibility of each content child before it was hidden; empty while content shows. */
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private ProgressBar loadingView;
    private LinearLayout errorView;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorDescription;
    private Button errorButton;

    public ProgressRelativeLayout(Context context) {
        super(context);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        setContentVisible(true);
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public void showLoading() {
        setContentVisible(false);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(loadingView, params);
        }
        loadingView.setVisibility(VISIBLE);
    }

    public void showError(int iconResId, String title, String description, String buttonText,
                          View.OnClickListener buttonClickListener) {
        setContentVisible(false);
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView == null) {
            buildErrorView();
        }
        errorImage.setImageResource(iconResId);
        errorTitle.setText(title);
        errorDescription.setText(description);
        errorButton.setText(buttonText);
        errorButton.setOnClickListener(buttonClickListener);
        errorView.setVisibility(VISIBLE);
    }

    private boolean isStateView(View child) {
        return child == loadingView || child == errorView;
    }

    /**
     * Hides the content children, remembering their visibility, or gives each back the
     * visibility it had (children added meanwhile stay as they are).
     */
    private void setContentVisible(boolean visible) {
        // Each child gets back the visibility it had before it was hidden, whereas the
        // ProgressActivity library sets content children straight to VISIBLE or GONE.
        if (visible) {
            for (Map.Entry<View, Integer> entry : contentVisibility.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            contentVisibility.clear();
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isStateView(child) && !contentVisibility.containsKey(child)) {
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * Padding, icon size, text sizes and colours are fixed here, where the library reads them from
     * the layout's styling attributes.
     */
    private void buildErrorView() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * density);
        errorView.setPadding(padding, padding, padding, padding);

        errorImage = new ImageView(context);
        int iconSize = (int) (96 * density);
        errorView.addView(errorImage, new LinearLayout.LayoutParams(iconSize, iconSize));

        errorTitle = new TextView(context);
        errorTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        errorTitle.setTextColor(Color.DKGRAY);
        errorTitle.setGravity(Gravity.CENTER);
        errorView.addView(errorTitle);

        errorDescription = new TextView(context);
        errorDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        errorDescription.setTextColor(Color.GRAY);
        errorDescription.setGravity(Gravity.CENTER);
        errorView.addView(errorDescription);

        errorButton = new Button(context);
        errorView.addView(errorButton);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(errorView, params);
    }
}
