/*
 * Common callbacks that every view interface here extends: errors, messages, completion, empty
 * state, pairs and progress.
 */
package app.mvp.view;

public interface BaseView{
    void showError(String title, String message);
    void showMessage(String message);
    void onComplete();
    void showEmpty();
    void showPair(String detail, String url);
    void hideProgress();

}
