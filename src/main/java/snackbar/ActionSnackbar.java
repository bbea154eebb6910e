/*
 * Builds and shows a Material snackbar with up to three optional text buttons. The Builder keeps
 * three parallel arrays of text, colour and listener, one slot each for call (0), accept (1) and
 * reject (2). build() attaches the snackbar to the activity's content view and styles its message.
 * It then adds a horizontal row holding a button for each slot whose text was set, and wires each
 * button's click to its listener and optional dismissal. ActionSnackbar only wraps the resulting
 * Snackbar and passes show, dismiss and isShown through to it.
 */
package snackbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar with up to three buttons (call, accept, reject), each with its own text, colour and
 * listener, shown at the bottom of an activity.
 */
public class ActionSnackbar {

    /**
     * Called when one of the snackbar's buttons is pressed.
     */
    public interface OnClickListener {
        /**
         * The snackbar whose button was pressed is passed in, so a listener can dismiss it when
         * auto-dismiss is off.
         */
        void onClick(ActionSnackbar snackbar);
    }

    /**
     * The Material snackbar that every instance method delegates to.
     */
    private final Snackbar snackbar;

    private ActionSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * A plain message with no buttons, shown for the given milliseconds.
     */
    public static ActionSnackbar make(Activity activity, String title, int duration) {
        // No button text is set here, so build adds an empty button row next to the message.
        return with(activity).setTitle(title).setDuration(duration).build();
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }

    public boolean isShown() {
        return snackbar.isShown();
    }

    public static final class Builder {
        private final Activity activity;
        private String title;
        private boolean cancelable;
        private boolean autoDismiss;
        /**
         * Unless set, the bar uses Snackbar.LENGTH_LONG with white text on a dark grey background.
         */
        private int duration = Snackbar.LENGTH_LONG;
        private int icon;
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.DKGRAY;
        /**
         * The three arrays share one index per button: 0 call, 1 accept, 2 reject. A slot with
         * null text gets no button, even if a listener or colour was set for it.
         */
        private final String[] texts = new String[3];
        private final int[] colors = {Color.WHITE, Color.WHITE, Color.WHITE};
        private final OnClickListener[] listeners = new OnClickListener[3];

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * White text on a dark background.
         */
        public Builder applyDefaultStyle() {
            this.textColor = Color.WHITE;
            this.backgroundColor = Color.rgb(0x32, 0x32, 0x32);
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * When set, pressing a button also dismisses the snackbar.
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setCallText(String text) {
            texts[0] = text;
            return this;
        }

        public Builder setCallTextColor(int color) {
            colors[0] = color;
            return this;
        }

        public Builder setOnCallClickListener(OnClickListener listener) {
            listeners[0] = listener;
            return this;
        }

        public Builder setAcceptText(String text) {
            texts[1] = text;
            return this;
        }

        public Builder setAcceptTextColor(int color) {
            colors[1] = color;
            return this;
        }

        public Builder setOnAcceptClickListener(OnClickListener listener) {
            listeners[1] = listener;
            return this;
        }

        public Builder setRejectText(String text) {
            texts[2] = text;
            return this;
        }

        public Builder setRejectTextColor(int color) {
            colors[2] = color;
            return this;
        }

        public Builder setOnRejectClickListener(OnClickListener listener) {
            listeners[2] = listener;
            return this;
        }

        ActionSnackbar build() {
            // The snackbar is made against the activity's content view, so it appears at the
            // bottom of that activity.
            View root = activity.findViewById(android.R.id.content);
            // A null title becomes an empty message instead of being passed to Snackbar.make.
            Snackbar bar = Snackbar.make(root, title == null ? "" : title, duration);
            // The wrapper is created before the buttons, so each click lambda can hand it to its
            // listener and dismiss it.
            final ActionSnackbar result = new ActionSnackbar(bar);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) bar.getView();
            layout.setBackgroundColor(backgroundColor);
            TextView message = layout.findViewById(com.google.android.material.R.id.snackbar_text);
            message.setTextColor(textColor);
            // An icon of 0 means none; otherwise the drawable goes to the left of the message
            // text.
            if (icon != 0) {
                message.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
            LinearLayout buttons = new LinearLayout(activity);
            // Slots are visited in index order, so buttons appear call, accept, reject from left
            // to right. For example, with only accept and reject texts set, the row holds two
            // buttons.
            for (int i = 0; i < texts.length; i++) {
                if (texts[i] == null) {
                    continue;
                }
                // The slot's listener is copied into a final local, so each button's lambda keeps
                // its own listener.
                final OnClickListener listener = listeners[i];
                TextView button = new TextView(activity);
                button.setText(texts[i]);
                button.setTextColor(colors[i]);
                button.setPadding(24, 16, 24, 16);
                // The listener runs first and dismissal second, so the listener still sees a shown
                // snackbar. Without a listener, a press only dismisses when autoDismiss is set.
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(result);
                    }
                    if (autoDismiss) {
                        result.dismiss();
                    }
                });
                buttons.addView(button);
            }
            ((ViewGroup) message.getParent()).addView(buttons);
            // When cancelable, tapping the bar outside the buttons dismisses it.
            if (cancelable) {
                layout.setOnClickListener(v -> result.dismiss());
            }
            return result;
        }

        /**
         * Builds and shows in one call, and returns the wrapper so the caller can dismiss it
         * later.
         */
        public ActionSnackbar show() {
            ActionSnackbar result = build();
            result.show();
            return result;
        }
    }
}
