/*
 * Callbacks for one Position, optionally paired with a detail string and a boolean flag.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Position;

public interface PositionView extends BaseView{
    void showPosition(Position data);
    void showPositionAt(String detail, Position data,boolean test);

}
