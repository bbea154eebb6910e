package in.norvano.android.gpstracker.utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import bc.a_2;
import fb.i_2;

/**
 * Exposes the query text of a {@link MaterialSearchView} as a stream.
 */
public class SearchViewQueries {

    /**
     * Provides a stream that emits the query text of the {@link MaterialSearchView}
     * whenever it changes and whenever it is submitted.
     */
    public static i_2<String> observeSearchQuery(final MaterialSearchView view) {
        // The same subject receives both every keystroke and the final submit, so subscribers see
        // the submitted text twice in a row unless they filter repeats.
        a_2 querySubject = a_2.f0();
        view.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                querySubject.c(query);
                // Returning true tells the view the event is handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                querySubject.c(newText);
                return true;
            }
        });
        return querySubject;
    }


}
