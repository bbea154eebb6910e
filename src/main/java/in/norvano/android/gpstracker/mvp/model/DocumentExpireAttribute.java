/*
 * Wraps a list of DocumentExpireModel entries; the list is null until set and is stored as given.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.List;

public class DocumentExpireAttribute {
    private List<DocumentExpireModel> documentExpireList;

    public List<DocumentExpireModel> getDocumentExpireList() {
        return documentExpireList;
    }

    public void setDocumentExpireList(List<DocumentExpireModel> documentExpireList) {
        this.documentExpireList = documentExpireList;
    }
}
