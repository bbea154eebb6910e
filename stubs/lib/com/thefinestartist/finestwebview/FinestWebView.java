/*
 * Stand-in for the FinestWebView library (com.thefinestartist.finestwebview.FinestWebView),
 * written from the app's calls.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens a web page in FinestWebViewActivity, a screen with a title bar, a progress bar and a
 * WebView.
 */
public class FinestWebView {

    static final String EXTRA_URL = "finest.url";
    static final String EXTRA_TITLE_DEFAULT = "finest.titleDefault";
    static final String EXTRA_SHOW_URL = "finest.showUrl";
    static final String EXTRA_SHOW_SWIPE_REFRESH = "finest.showSwipeRefreshLayout";
    static final String EXTRA_SHOW_ICON_BACK = "finest.showIconBack";
    static final String EXTRA_SHOW_ICON_FORWARD = "finest.showIconForward";
    static final String EXTRA_UPDATE_TITLE_FROM_HTML = "finest.updateTitleFromHtml";
    static final String EXTRA_TITLE_COLOR_RES = "finest.titleColorRes";
    static final String EXTRA_ICON_COLOR_RES = "finest.iconDefaultColorRes";
    static final String EXTRA_PROGRESS_COLOR_RES = "finest.progressBarColorRes";
    static final String EXTRA_STATUS_BAR_COLOR_RES = "finest.statusBarColorRes";
    static final String EXTRA_DIVIDER_HEIGHT = "finest.dividerHeight";
    static final String EXTRA_GRADIENT_DIVIDER = "finest.gradientDivider";
    static final String EXTRA_JAVASCRIPT = "finest.webViewJavaScriptEnabled";
    static final String EXTRA_ZOOM_CONTROLS = "finest.webViewBuiltInZoomControls";
    static final String EXTRA_MENU_SELECTOR = "finest.menuSelector";
    static final String EXTRA_MENU_TEXT_GRAVITY = "finest.menuTextGravity";
    static final String EXTRA_MENU_TEXT_PADDING_LEFT_RES = "finest.menuTextPaddingLeftRes";
    static final String EXTRA_ANIMATION_CLOSE_ENTER = "finest.animationCloseEnter";
    static final String EXTRA_ANIMATION_CLOSE_EXIT = "finest.animationCloseExit";

    /**
     * Collects the options of one page; show(url) opens it. Options left unset keep the screen's
     * defaults (a title bar with back and forward icons, the url under the title, the page's own
     * title, pull to refresh, JavaScript off).
     */
    public static class Builder {

        private final Context context;
        private final Intent intent;
        private int animationOpenEnter;
        private int animationOpenExit;

        public Builder(Context context) {
            this.context = context;
            this.intent = new Intent(context, FinestWebViewActivity.class);
        }

        /** Title shown until (or instead of) the page's own title. */
        public Builder titleDefault(String title) {
            intent.putExtra(EXTRA_TITLE_DEFAULT, title);
            return this;
        }

        public Builder showUrl(boolean show) {
            intent.putExtra(EXTRA_SHOW_URL, show);
            return this;
        }

        public Builder showSwipeRefreshLayout(boolean show) {
            intent.putExtra(EXTRA_SHOW_SWIPE_REFRESH, show);
            return this;
        }

        public Builder showIconBack(boolean show) {
            intent.putExtra(EXTRA_SHOW_ICON_BACK, show);
            return this;
        }

        public Builder showIconForward(boolean show) {
            intent.putExtra(EXTRA_SHOW_ICON_FORWARD, show);
            return this;
        }

        /** Whether the page's own title replaces the default title. */
        public Builder updateTitleFromHtml(boolean update) {
            intent.putExtra(EXTRA_UPDATE_TITLE_FROM_HTML, update);
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            intent.putExtra(EXTRA_TITLE_COLOR_RES, colorRes);
            return this;
        }

        public Builder iconDefaultColorRes(int colorRes) {
            intent.putExtra(EXTRA_ICON_COLOR_RES, colorRes);
            return this;
        }

        public Builder progressBarColorRes(int colorRes) {
            intent.putExtra(EXTRA_PROGRESS_COLOR_RES, colorRes);
            return this;
        }

        public Builder statusBarColorRes(int colorRes) {
            intent.putExtra(EXTRA_STATUS_BAR_COLOR_RES, colorRes);
            return this;
        }

        /** Height in pixels of the line under the title bar; 0 hides it. */
        public Builder dividerHeight(int height) {
            intent.putExtra(EXTRA_DIVIDER_HEIGHT, height);
            return this;
        }

        /** A line fading out downwards rather than a plain line. */
        public Builder gradientDivider(boolean gradient) {
            intent.putExtra(EXTRA_GRADIENT_DIVIDER, gradient);
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            intent.putExtra(EXTRA_JAVASCRIPT, enabled);
            return this;
        }

        public Builder webViewBuiltInZoomControls(boolean enabled) {
            intent.putExtra(EXTRA_ZOOM_CONTROLS, enabled);
            return this;
        }

        /** Drawable behind each item of the page menu. */
        public Builder menuSelector(int drawableRes) {
            intent.putExtra(EXTRA_MENU_SELECTOR, drawableRes);
            return this;
        }

        public Builder menuTextGravity(int gravity) {
            intent.putExtra(EXTRA_MENU_TEXT_GRAVITY, gravity);
            return this;
        }

        public Builder menuTextPaddingLeftRes(int dimenRes) {
            intent.putExtra(EXTRA_MENU_TEXT_PADDING_LEFT_RES, dimenRes);
            return this;
        }

        /** Transitions when the page opens (enter, exit) and when it closes (enter, exit). */
        public Builder setCustomAnimations(int animationOpenEnter, int animationOpenExit,
                                           int animationCloseEnter, int animationCloseExit) {
            this.animationOpenEnter = animationOpenEnter;
            this.animationOpenExit = animationOpenExit;
            intent.putExtra(EXTRA_ANIMATION_CLOSE_ENTER, animationCloseEnter);
            intent.putExtra(EXTRA_ANIMATION_CLOSE_EXIT, animationCloseExit);
            return this;
        }

        /** Opens url. */
        public void show(String url) {
            Intent start = new Intent(intent).putExtra(EXTRA_URL, url);
            if (!(context instanceof Activity)) {
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(start);
            if (context instanceof Activity && (animationOpenEnter != 0 || animationOpenExit != 0)) {
                ((Activity) context).overridePendingTransition(animationOpenEnter, animationOpenExit);
            }
        }
    }
}
