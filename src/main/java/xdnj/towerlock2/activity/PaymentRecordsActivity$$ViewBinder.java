/*
 * Looks up the eight views of the payment records screen by resource id into the activity's fields
 * and clears them again on unbind. bind only builds an InnerUnbinder whose constructor does every
 * lookup, and its unbind may run once before throwing IllegalStateException.
 */
package xdnj.towerlock2.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.xlistview.XListView;

public class PaymentRecordsActivity$$ViewBinder<T extends xdnj.towerlock2.activity.PaymentRecordsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.PaymentRecordsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required and typed, so a missing id or a view of another class fails
      // binding, naming the field from the quoted string.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.meterId = finder.findRequiredViewAsType(source, R.id.meter_id, "field 'meterId'", EditText.class);
      target.searchMeter = finder.findRequiredViewAsType(source, R.id.search_meter, "field 'searchMeter'", ImageView.class);
      target.rlSelectId = finder.findRequiredViewAsType(source, R.id.rl_select_id, "field 'rlSelectId'", RelativeLayout.class);
      // The layout id is xlist_views while the field is xlistView; the two names are tied only
      // here and in the @BindView annotation.
      target.xlistView = finder.findRequiredViewAsType(source, R.id.xlist_views, "field 'xlistView'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.meterId = null;
      target.searchMeter = null;
      target.rlSelectId = null;
      target.xlistView = null;

      // Nulling the target makes the check at the top reject a second unbind.
      this.target = null;
    }
  }
}
