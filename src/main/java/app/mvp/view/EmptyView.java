/*
 * Declares no methods of its own, so implementers need only the BaseView callbacks.
 */
package app.mvp.view;

public interface EmptyView extends BaseView{



}
