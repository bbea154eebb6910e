/*
 * Five user categories, one of which combines distributor and manager.
 */
package in.norvano.android.gpstracker.mvp.model;

public enum USER_TYPE {

  ALL,
  DISTRIBUTOR,
  DISTRIBUTOR_OR_MANAGER,
  MANAGER,
  CUSTOMER
}
