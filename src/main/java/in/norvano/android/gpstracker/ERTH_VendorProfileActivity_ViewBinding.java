/*
 * Connects ERTH_VendorProfileActivity's image fields and back button to its layout. Every listener
 * forwards the clicked view to the activity's onViewClicked, which decides by view id what to do,
 * so taps on the three large images are routed there but ignored.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.ImageView;

import com.millitrack.earthinfotech.gpstracker.R;
import com.pkmmte.view.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Looks up each view, casts it to its field type, and routes every click to the one onViewClicked
 * through a DebouncingOnClickListener.
 */
public class ERTH_VendorProfileActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * super gets only the context; each required lookup throws if its id is missing from source, so
   * a layout lacking any of these seven views fails at bind time rather than later.
   */
  public ERTH_VendorProfileActivity_ViewBinding(final ERTH_VendorProfileActivity target,
      View source) {
    super(target, source.getContext());

    View view;
    // The description string names both the field and the click method, so the exception message
    // for a missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.logoImage, "field \'logoImage\' and method \'onViewClicked\'");
    target.logoImage = Utils.castView(view, R.id.logoImage, "field \'logoImage\'", CircularImageView.class);
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each edit icon keeps its own listener but calls the same method; the icon's id is what later
    // selects the logo, splash or banner type.
    view = Utils.findRequiredView(source, R.id.editLogoImage, "field \'editLogoImage\' and method \'onViewClicked\'");
    target.editLogoImage = Utils.castView(view, R.id.editLogoImage, "field \'editLogoImage\'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.splashScreenImage, "field \'splashScreenImage\' and method \'onViewClicked\'");
    target.splashScreenImage = Utils.castView(view, R.id.splashScreenImage, "field \'splashScreenImage\'", CircularImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editSplashImage, "field \'editSplashImage\' and method \'onViewClicked\'");
    target.editSplashImage = Utils.castView(view, R.id.editSplashImage, "field \'editSplashImage\'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerImage, "field \'bannerImage\' and method \'onViewClicked\'");
    target.bannerImage = Utils.castView(view, R.id.bannerImage, "field \'bannerImage\'", CircularImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editBannerImage, "field \'editBannerImage\' and method \'onViewClicked\'");
    target.editBannerImage = Utils.castView(view, R.id.editBannerImage, "field \'editBannerImage\'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // back gets a listener but no field, so the activity holds no reference to it; its click makes
    // onViewClicked finish the activity.
    view = Utils.findRequiredView(source, R.id.back, "method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }
}
