package in.norvano.android.gpstracker.mvp.model;

/**
 * What happened to an object that a bus event reports: it was edited or deleted.
 */
public enum OBJECT_OPERATION {
    EDIT,
    DELETE
}
