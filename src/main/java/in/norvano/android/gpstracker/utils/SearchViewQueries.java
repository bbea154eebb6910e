package in.norvano.android.gpstracker.utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

/**
 * Exposes the query text of a {@link MaterialSearchView} as a stream.
 */
public class SearchViewQueries {

    /**
     * Provides a stream that emits the query text of the {@link MaterialSearchView}
     * whenever it changes and whenever it is submitted.
     */
    public static Observable<String> observeSearchQuery(final MaterialSearchView view) {
        // The same subject receives both every keystroke and the final submit, so subscribers see
        // the submitted text twice in a row unless they filter repeats.
        PublishSubject<String> querySubject = PublishSubject.create();
        view.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                querySubject.onNext(query);
                // Returning true tells the view the event is handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                querySubject.onNext(newText);
                return true;
            }
        });
        return querySubject;
    }


}
