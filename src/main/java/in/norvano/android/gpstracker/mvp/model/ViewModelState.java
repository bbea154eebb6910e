/*
 * Four states: success, error, loading and dismiss, in declaration order.
 */
package in.norvano.android.gpstracker.mvp.model;

public enum ViewModelState {

  SUCCESS,
  ERROR,
  LOADING,
  DISMISS
}
