package callbacks;

import in.norvano.android.gpstracker.mvp.model.BaseModel;

/**
 * Clicks on a search result row: the row itself, a long press, or one of its buttons (1 update,
 * 2 delete).
 */
public interface ItemActionListener {
    void onItemClicked(ItemAction action, BaseModel model, int position);

    void onItemLongClicked(ItemAction action, BaseModel model, int position);

    void onButtonClicked(ItemAction action, BaseModel model, int position, int button);
}
