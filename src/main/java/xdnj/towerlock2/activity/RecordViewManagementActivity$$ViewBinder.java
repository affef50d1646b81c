/*
 * Finds each view that RecordViewManagementActivity's bound fields need in the given source,
 * stores it into the target, and nulls those fields again on unbind. bind only constructs
 * InnerUnbinder, whose constructor does every lookup, so all fields are set once bind returns.
 * Every lookup is required: a missing id makes the Finder fail, with the quoted field name in its
 * message. The returned Unbinder can be used once.
 */
package xdnj.towerlock2.activity;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class RecordViewManagementActivity$$ViewBinder<T extends RecordViewManagementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecordViewManagementActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; unbind clears it, so it also tells whether the
     * bindings are still live.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txSelectMode = finder.findRequiredViewAsType(source, R.id.tx_select_mode, "field 'txSelectMode'", EditText.class);
      target.imageSearch = finder.findRequiredViewAsType(source, R.id.image_Search, "field 'imageSearch'", ImageView.class);
      target.rlSelectMode = finder.findRequiredViewAsType(source, R.id.rl_select_mode, "field 'rlSelectMode'", RelativeLayout.class);
      target.rke = finder.findRequiredViewAsType(source, R.id.rke, "field 'rke'", TextView.class);
      target.operator = finder.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextView.class);
      target.auth = finder.findRequiredViewAsType(source, R.id.auth, "field 'auth'", TextView.class);
      // indicator is declared as a plain View, so it is found without a type cast.
      target.indicator = finder.findRequiredView(source, R.id.view_indicator, "field 'indicator'");
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txSelectMode = null;
      target.imageSearch = null;
      target.rlSelectMode = null;
      target.rke = null;
      target.operator = null;
      target.auth = null;
      target.indicator = null;
      target.viewPager = null;

      // Releases the activity and makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
