/*
 * Connects AddBaseActivity's view fields to the views in its layout, sends clicks on seven of
 * those views to onViewClicked, and undoes all of this on unbind. bind builds an InnerUnbinder,
 * and its constructor does every lookup against source through the Finder. The returned Unbinder
 * is the only handle that can clear the bindings. Each clickable view is also kept in a field of
 * its own, so unbind can detach that view's listener after the target's fields have been nulled.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * The generic bound lets bind write straight into the package-visible view fields of
 * AddBaseActivity or any subclass of it.
 */
public class AddBaseActivity$$ViewBinder<T extends AddBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Creating the unbinder does all the binding at once, so the fields are filled by the time
    // bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target until unbind runs. A non-null target means the bindings are still in place.
   */
  protected static class InnerUnbinder<T extends AddBaseActivity> implements Unbinder {
    protected T target;

    /**
     * View for R.id.left, kept so unbind can remove its click listener.
     */
    private View view2131820650;

    /**
     * View for R.id.ll_select_operator, kept for listener removal.
     */
    private View view2131820863;

    /**
     * View for R.id.tx_get_position, kept for listener removal.
     */
    private View view2131820869;

    /**
     * View for R.id.bt_ok, kept for listener removal.
     */
    private View view2131820848;

    /**
     * View for R.id.rl_select_area, kept for listener removal.
     */
    private View view2131820849;

    /**
     * View for R.id.tx_select_position, kept for listener removal.
     */
    private View view2131820870;

    /**
     * View for R.id.ll_select_base_type, kept for listener removal.
     */
    private View view2131820860;

    /**
     * Lookups run in layout-field order. If a required id is missing from source, the Finder
     * throws partway through, so the fields before it are set and the rest are not.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A view that gets both a field and a click handler is found once and then cast, so the same
      // instance serves both uses. The description string names the field and the method in any
      // error the Finder raises.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // ButterKnife's debouncing listener drops further clicks until the first one has been
      // handled on the main thread, so a quick double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All seven listeners forward to the same method, which tells the views apart by their
          // id.
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are found and cast in one call, checked against the class
      // passed as the last argument.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txBaseNo = finder.findRequiredViewAsType(source, R.id.tx_base_no, "field 'txBaseNo'", TextView.class);
      target.etBaseNo = finder.findRequiredViewAsType(source, R.id.et_base_no, "field 'etBaseNo'", EditText.class);
      target.txBaseName = finder.findRequiredViewAsType(source, R.id.tx_base_name, "field 'txBaseName'", TextView.class);
      target.etBaseName = finder.findRequiredViewAsType(source, R.id.et_base_name, "field 'etBaseName'", EditText.class);
      target.txBaseDoor = finder.findRequiredViewAsType(source, R.id.tx_base_door, "field 'txBaseDoor'", TextView.class);
      target.txBaseAddress = finder.findRequiredViewAsType(source, R.id.tx_base_address, "field 'txBaseAddress'", TextView.class);
      target.etBaseAddress = finder.findRequiredViewAsType(source, R.id.et_base_address, "field 'etBaseAddress'", EditText.class);
      target.txOperator = finder.findRequiredViewAsType(source, R.id.tx_operator, "field 'txOperator'", TextView.class);
      target.txSelectOperator = finder.findRequiredViewAsType(source, R.id.tx_select_operator, "field 'txSelectOperator'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_operator, "field 'llSelectOperator' and method 'onViewClicked'");
      target.llSelectOperator = finder.castView(view, R.id.ll_select_operator, "field 'llSelectOperator'");
      view2131820863 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txLng = finder.findRequiredViewAsType(source, R.id.tx_lng, "field 'txLng'", TextView.class);
      target.etBaseLng = finder.findRequiredViewAsType(source, R.id.et_base_lng, "field 'etBaseLng'", EditText.class);
      target.txLat = finder.findRequiredViewAsType(source, R.id.tx_lat, "field 'txLat'", TextView.class);
      target.etLat = finder.findRequiredViewAsType(source, R.id.et_lat, "field 'etLat'", EditText.class);
      view = finder.findRequiredView(source, R.id.tx_get_position, "field 'txGetPosition' and method 'onViewClicked'");
      target.txGetPosition = finder.castView(view, R.id.tx_get_position, "field 'txGetPosition'");
      view2131820869 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      view2131820848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_select_area, "field 'rlSelectArea' and method 'onViewClicked'");
      target.rlSelectArea = finder.castView(view, R.id.rl_select_area, "field 'rlSelectArea'");
      view2131820849 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txArea = finder.findRequiredViewAsType(source, R.id.tx_area, "field 'txArea'", TextView.class);
      view = finder.findRequiredView(source, R.id.tx_select_position, "field 'txSelectPosition' and method 'onViewClicked'");
      target.txSelectPosition = finder.castView(view, R.id.tx_select_position, "field 'txSelectPosition'");
      view2131820870 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txBaseType = finder.findRequiredViewAsType(source, R.id.tx_base_type, "field 'txBaseType'", TextView.class);
      target.txSelectBaseType = finder.findRequiredViewAsType(source, R.id.tx_select_base_type, "field 'txSelectBaseType'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base_type, "field 'llSelectBaseType' and method 'onViewClicked'");
      target.llSelectBaseType = finder.castView(view, R.id.ll_select_base_type, "field 'llSelectBaseType'");
      view2131820860 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etBaseDoor = finder.findRequiredViewAsType(source, R.id.et_base_door, "field 'etBaseDoor'", EditText.class);
      target.isimport = finder.findRequiredViewAsType(source, R.id.isimport, "field 'isimport'", CheckBox.class);
    }

    @Override
    public void unbind() {
      // Copies the field into a local so the null check and every write below use the same
      // reference.
      T target = this.target;
      // A second call to unbind throws, so each binding must be cleared exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field drops the target's references to the layout's views.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txBaseNo = null;
      target.etBaseNo = null;
      target.txBaseName = null;
      target.etBaseName = null;
      target.txBaseDoor = null;
      target.txBaseAddress = null;
      target.etBaseAddress = null;
      target.txOperator = null;
      target.txSelectOperator = null;
      target.llSelectOperator = null;
      target.txLng = null;
      target.etBaseLng = null;
      target.txLat = null;
      target.etLat = null;
      target.txGetPosition = null;
      target.btOk = null;
      target.rlSelectArea = null;
      target.txArea = null;
      target.txSelectPosition = null;
      target.txBaseType = null;
      target.txSelectBaseType = null;
      target.llSelectBaseType = null;
      target.etBaseDoor = null;
      target.isimport = null;

      // Listeners are removed through the kept views, which still hold them even though the
      // target's fields are already null.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820863.setOnClickListener(null);
      view2131820863 = null;
      view2131820869.setOnClickListener(null);
      view2131820869 = null;
      view2131820848.setOnClickListener(null);
      view2131820848 = null;
      view2131820849.setOnClickListener(null);
      view2131820849 = null;
      view2131820870.setOnClickListener(null);
      view2131820870 = null;
      view2131820860.setOnClickListener(null);
      view2131820860 = null;

      // Cleared last, so the check at the top only starts rejecting calls once cleanup has
      // finished.
      this.target = null;
    }
  }
}
