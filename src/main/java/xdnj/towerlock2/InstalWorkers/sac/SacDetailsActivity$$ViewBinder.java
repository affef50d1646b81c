/*
 * Binds the SacDetailsActivity layout's views to the activity's fields and sends clicks on the
 * back, sensor, test, start and stop views to its single onViewClicked handler. bind does all
 * lookups at once by building an InnerUnbinder, whose constructor finds, casts and assigns every
 * view. The caller keeps the returned Unbinder; calling unbind clears the fields, detaches the
 * five click listeners and marks the binding as cleared, so a second unbind throws.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class SacDetailsActivity$$ViewBinder<T extends SacDetailsActivity> implements ViewBinder<T> {
  /**
   * Binding is eager, so a layout that lacks any required view fails here rather than on first
   * use.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SacDetailsActivity> implements Unbinder {

    /**
     * These five fields keep only the views that got click listeners, so unbind can detach those
     * listeners later; views bound only to fields are not kept here.
     */
    private View view2131820650;

    private View view2131821141;

    private View view2131821142;

    private View view2131821759;

    private View view2131821760;

    /**
     * Non-null from construction until unbind; null is the marker that the bindings were already
     * released.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails, using the description string in its message, if the layout has no
      // such view; castView then converts it to the field's declared type because this same view
      // also needs a listener.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // All five listeners call the same onViewClicked, which tells the sources apart by view id;
      // the debouncing base class drops rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views that only fill a field are found and type-checked in one call and are not retained
      // by the unbinder.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txSacId = finder.findRequiredViewAsType(source, R.id.tx_sac_id, "field 'txSacId'", TextView.class);
      target.txBleName = finder.findRequiredViewAsType(source, R.id.tx_ble_name, "field 'txBleName'", TextView.class);
      target.txArea = finder.findRequiredViewAsType(source, R.id.tx_area, "field 'txArea'", TextView.class);
      target.txBaseName = finder.findRequiredViewAsType(source, R.id.tx_base_name, "field 'txBaseName'", TextView.class);
      target.txBaseNum = finder.findRequiredViewAsType(source, R.id.tx_base_num, "field 'txBaseNum'", TextView.class);
      target.txInstallDate = finder.findRequiredViewAsType(source, R.id.tx_install_date, "field 'txInstallDate'", TextView.class);
      target.txUpdateDate = finder.findRequiredViewAsType(source, R.id.tx_update_date, "field 'txUpdateDate'", TextView.class);
      target.txDeviceStutas = finder.findRequiredViewAsType(source, R.id.tx_device_stutas, "field 'txDeviceStutas'", TextView.class);
      view = finder.findRequiredView(source, R.id.bt_sensor, "field 'btSensor' and method 'onViewClicked'");
      target.btSensor = finder.castView(view, R.id.bt_sensor, "field 'btSensor'");
      view2131821141 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_test, "field 'btTest' and method 'onViewClicked'");
      target.btTest = finder.castView(view, R.id.bt_test, "field 'btTest'");
      view2131821142 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tbDo = finder.findRequiredViewAsType(source, R.id.tb_do, "field 'tbDo'", TableLayout.class);
      view = finder.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'onViewClicked'");
      target.btStart = finder.castView(view, R.id.bt_start, "field 'btStart'");
      view2131821759 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_stop, "field 'btStop' and method 'onViewClicked'");
      target.btStop = finder.castView(view, R.id.bt_stop, "field 'btStop'");
      view2131821760 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, because target was set to null at the end
      // of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields drops its references to the views; the listener cleanup
      // below uses the unbinder's own saved views, so this order does not matter.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txSacId = null;
      target.txBleName = null;
      target.txArea = null;
      target.txBaseName = null;
      target.txBaseNum = null;
      target.txInstallDate = null;
      target.txUpdateDate = null;
      target.txDeviceStutas = null;
      target.btSensor = null;
      target.btTest = null;
      target.tbDo = null;
      target.btStart = null;
      target.btStop = null;

      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131821141.setOnClickListener(null);
      view2131821141 = null;
      view2131821142.setOnClickListener(null);
      view2131821142 = null;
      view2131821759.setOnClickListener(null);
      view2131821759 = null;
      view2131821760.setOnClickListener(null);
      view2131821760 = null;

      // Cleared last, so the null check at the top rejects any later call.
      this.target = null;
    }
  }
}
