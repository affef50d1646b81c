/*
 * Connects HomeFragment to its layout. The binder's only method creates an InnerUnbinder, whose
 * constructor looks up each annotated view by id and stores it in the matching fragment field. It
 * also gives the five image buttons debounced click listeners that forward to onViewClicked. A
 * later unbind call clears those fields and listeners, so the fragment no longer holds views after
 * its layout is gone.
 */
package xdnj.towerlock2.activity.new_home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.youth.banner.Banner;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.SlideHolderScrollView;

/**
 * Holds no state of its own: each bind call returns a fresh InnerUnbinder that owns the bindings
 * for one fragment and one source view.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The finder decides how source is searched for ids; the returned object must be kept and
    // later unbound to release the views.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the five clickable views from construction until unbind, which needs them
   * to detach listeners after the target's fields are already cleared.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Separate references to the five image buttons, kept because unbind nulls the matching target
     * fields before it removes the listeners.
     */
    private View ib1View;
    private View ib2View;
    private View ib3View;
    private View ib4View;
    private View ib5View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with an exception that uses the quoted description, so a layout
      // lacking one of these ids stops binding at the first missing view.
      target.tlMenu = finder.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", TableLayout.class);
      target.rvDevice = finder.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
      // The same view both fills the ib1 field and receives the click listener, which is why it is
      // fetched once and cast separately.
      view = finder.findRequiredView(source, R.id.ib_1, "field 'ib1' and method 'onViewClicked'");
      target.ib1 = (ImageView) finder.castView(view, R.id.ib_1, "field 'ib1'");
      ib1View = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still
      // pending, so a quick double tap starts only one screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five buttons forward to the same method, which picks the action from the clicked
          // view's id.
          target.onViewClicked(p0);
        }
      });
      target.rv1 = finder.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.ib_2, "field 'ib2' and method 'onViewClicked'");
      target.ib2 = (ImageView) finder.castView(view, R.id.ib_2, "field 'ib2'");
      ib2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rv2 = finder.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.ib_3, "field 'ib3' and method 'onViewClicked'");
      target.ib3 = (ImageView) finder.castView(view, R.id.ib_3, "field 'ib3'");
      ib3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rv3 = finder.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.ib_4, "field 'ib4' and method 'onViewClicked'");
      target.ib4 = (ImageView) finder.castView(view, R.id.ib_4, "field 'ib4'");
      ib4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rv4 = finder.findRequiredViewAsType(source, R.id.rv_4, "field 'rv4'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.ib_5, "field 'ib5' and method 'onViewClicked'");
      target.ib5 = (ImageView) finder.castView(view, R.id.ib_5, "field 'ib5'");
      ib5View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rv5 = finder.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      // Fetched as a plain View with no cast because the field is typed View.
      view = finder.findRequiredView(source, R.id.view, "field 'view'");
      target.view = view;
      target.svAll = finder.findRequiredViewAsType(source, R.id.sv_all, "field 'svAll'", SlideHolderScrollView.class);
      target.ln1 = finder.findRequiredViewAsType(source, R.id.ln1, "field 'ln1'", LinearLayout.class);
      target.ln2 = finder.findRequiredViewAsType(source, R.id.ln2, "field 'ln2'", LinearLayout.class);
      target.ln3 = finder.findRequiredViewAsType(source, R.id.ln3, "field 'ln3'", LinearLayout.class);
      target.ln4 = finder.findRequiredViewAsType(source, R.id.ln4, "field 'ln4'", LinearLayout.class);
      target.ln5 = finder.findRequiredViewAsType(source, R.id.ln5, "field 'ln5'", LinearLayout.class);
      target.sw_refresh = finder.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
      target.home_num = finder.findRequiredViewAsType(source, R.id.home_num, "field 'home_num'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call, or one after the target was released, throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tlMenu = null;
      target.rvDevice = null;
      target.ib1 = null;
      target.rv1 = null;
      target.ib2 = null;
      target.rv2 = null;
      target.ib3 = null;
      target.rv3 = null;
      target.ib4 = null;
      target.rv4 = null;
      target.ib5 = null;
      target.rv5 = null;
      target.banner = null;
      target.view = null;
      target.svAll = null;
      target.ln1 = null;
      target.ln2 = null;
      target.ln3 = null;
      target.ln4 = null;
      target.ln5 = null;
      target.sw_refresh = null;
      target.home_num = null;

      // Listeners are removed through the saved views, since the target fields were nulled above;
      // this drops the listeners' hold on the fragment.
      ib1View.setOnClickListener(null);
      ib1View = null;
      ib2View.setOnClickListener(null);
      ib2View = null;
      ib3View.setOnClickListener(null);
      ib3View = null;
      ib4View.setOnClickListener(null);
      ib4View = null;
      ib5View.setOnClickListener(null);
      ib5View = null;

      // Clearing target last marks this unbinder as used, which the check at the top relies on.
      this.target = null;
    }
  }
}
