/*
 * Binds InstallLockActivity's annotated view fields and its click handler to views found in the
 * layout source, and can remove those bindings later. bind creates an InnerUnbinder, and its
 * constructor does every lookup at once. All seven clickable views forward to the single
 * onViewClicked method. The unbinder keeps the target and those seven views so that unbind can
 * null every bound field and detach the listeners, and it can run only once.
 */
package xdnj.towerlock2.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class InstallLockActivity$$ViewBinder<T extends InstallLockActivity>
        implements ViewBinder<T> {
  /**
   * Butter Knife calls this entry point, but all the work happens in the InnerUnbinder
   * constructor. The returned object is the only handle for undoing the binding.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InstallLockActivity>
          implements Unbinder {
    /**
     * unbind sets this to null as its last step. A null value is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Each view that gets a click listener is kept in a field like this one so unbind can remove
     * the listener. Views bound only as fields have nothing to detach, so they are not stored.
     */
    private View viewLeft;

    private View viewLlEnterlockid;

    private View viewTxBlekeyAdjust;

    private View viewTxBlekeyRename;

    private View viewTxResetBkey;

    private View viewTxResetNket;

    private View viewTxInitNkey;

    /**
     * Each required lookup throws if the id is absent from the source. The description string
     * names the field and method in the error, so a layout missing any of these fourteen ids fails
     * at bind time rather than on first use.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      viewLeft = view;
      // DebouncingOnClickListener suppresses clicks that repeat in quick succession, so a fast
      // double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Fields with no click binding are looked up and cast in one call. Their views are not
      // remembered because unbind has no listener to remove from them.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txEnterlockid = finder.findRequiredViewAsType(source, R.id.tx_enterlockid, "field 'txEnterlockid'", TextView.class);
      // The lock-id row, the init row, adjust, rename and both reset rows follow the same pattern
      // as left: find, cast, remember the view, and route clicks to onViewClicked, which tells
      // them apart by view id.
      view = finder.findRequiredView(source, R.id.ll_enterlockid, "field 'llEnterlockid' and method 'onViewClicked'");
      target.llEnterlockid = finder.castView(view, R.id.ll_enterlockid, "field 'llEnterlockid'");
      viewLlEnterlockid = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tx_init_nkey, "field 'txInitNkey' and method 'onViewClicked'");
      target.txInitNkey = finder.castView(view, R.id.tx_init_nkey, "field 'txInitNkey'");
      viewTxInitNkey = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tx_blekey_adjust, "field 'txBlekeyAdjust' and method 'onViewClicked'");
      target.txBlekeyAdjust = finder.castView(view, R.id.tx_blekey_adjust, "field 'txBlekeyAdjust'");
      viewTxBlekeyAdjust = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tx_blekey_rename, "field 'txBlekeyRename' and method 'onViewClicked'");
      target.txBlekeyRename = finder.castView(view, R.id.tx_blekey_rename, "field 'txBlekeyRename'");
      viewTxBlekeyRename = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tx_reset_bkey, "field 'txResetBkey' and method 'onViewClicked'");
      target.txResetBkey = finder.castView(view, R.id.tx_reset_bkey, "field 'txResetBkey'");
      viewTxResetBkey = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tx_reset_nket, "field 'txResetNket' and method 'onViewClicked'");
      target.txResetNket = finder.castView(view, R.id.tx_reset_nket, "field 'txResetNket'");
      viewTxResetNket = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // initView hides llElectric for some lock types, but binding still requires the view to
      // exist in the layout.
      target.ivElectric = finder.findRequiredViewAsType(source, R.id.iv_electric, "field 'ivElectric'", ImageView.class);
      target.txElectric = finder.findRequiredViewAsType(source, R.id.tx_electric, "field 'txElectric'", TextView.class);
      target.llElectric = finder.findRequiredViewAsType(source, R.id.ll_electric, "field 'llElectric'", LinearLayout.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first call, target is null and the stored views below are null too. Without this
      // guard a second call would fail with a NullPointerException instead of this clearer
      // message.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Once these fields are nulled, any activity code that touches them after unbind sees null.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txEnterlockid = null;
      target.llEnterlockid = null;
      target.txInitNkey = null;
      target.txBlekeyAdjust = null;
      target.txBlekeyRename = null;
      target.txResetBkey = null;
      target.txResetNket = null;
      target.ivElectric = null;
      target.txElectric = null;
      target.llElectric = null;
      target.txRight = null;

      // Each anonymous listener captures target. Removing the listeners breaks the chain of
      // references from view to listener to activity.
      viewLeft.setOnClickListener(null);
      viewLeft = null;
      viewLlEnterlockid.setOnClickListener(null);
      viewLlEnterlockid = null;
      viewTxInitNkey.setOnClickListener(null);
      viewTxInitNkey = null;
      viewTxBlekeyAdjust.setOnClickListener(null);
      viewTxBlekeyAdjust = null;
      viewTxBlekeyRename.setOnClickListener(null);
      viewTxBlekeyRename = null;
      viewTxResetBkey.setOnClickListener(null);
      viewTxResetBkey = null;
      viewTxResetNket.setOnClickListener(null);
      viewTxResetNket = null;

      // Marks this unbinder as spent, which the guard at the top checks.
      this.target = null;
    }
  }
}
