/*
 * Wraps one OBJECT_OPERATION value so it can be passed around as an event object; the operation
 * can be replaced after construction.
 */
package in.norvano.android.gpstracker.mvp.model;

public class BusEvent {
    private OBJECT_OPERATION operation;

    public BusEvent(OBJECT_OPERATION operation) {
        this.operation = operation;
    }

    public OBJECT_OPERATION getOperation() {
        return operation;
    }

    public void setOperation(OBJECT_OPERATION operation) {
        this.operation = operation;
    }
}
