package in.norvano.android.gpstracker.mvp.model;

/**
 * Root of the models the server stores: each has a numeric id, 0 until the server assigns one.
 * Models order by id, so a list sorted with compareTo runs from the oldest record to the newest.
 */
public class BaseModel implements Comparable<BaseModel> {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Ascending by id; models of different classes compare by id alone. A null argument throws.
     */
    @Override
    public int compareTo(BaseModel other) {
        return Long.compare(id, other.id);
    }
}
