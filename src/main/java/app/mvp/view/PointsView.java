/*
 * Callbacks that deliver PointsTransaction lists to a view as transactions, history, summary or
 * filter results; each one gets the same list type.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.PointsTransaction;

import java.util.List;

public interface PointsView extends BaseView{
    void showPointsTransactions(List<PointsTransaction> data);
    void showPointsHistory(List<PointsTransaction>data);
    void showPointsSummary(List<PointsTransaction> data);
    void showPointsFilter(List<PointsTransaction>data);

}
