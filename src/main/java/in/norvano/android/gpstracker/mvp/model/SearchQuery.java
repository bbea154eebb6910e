package in.norvano.android.gpstracker.mvp.model;

/**
 * A paged text search over devices or users. Pages count from 0; userSearchType
 * narrows a user search to one kind of user and is left null for devices.
 */
public class SearchQuery {

    private int page;
    private int size;
    private String search;
    private USER_TYPE userSearchType;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUserSearchType(USER_TYPE userSearchType) {
        this.userSearchType = userSearchType;
    }
}
