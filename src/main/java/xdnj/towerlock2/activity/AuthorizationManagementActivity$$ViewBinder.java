/*
 * Wires the views of AuthorizationManagementActivity's layout into its fields by resource id, and
 * clears them again. bind creates an InnerUnbinder whose constructor does every lookup at once, so
 * all sixteen fields are set by the time bind returns. unbind nulls the same fields and can
 * succeed only once per binding.
 */
package xdnj.towerlock2.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AuthorizationManagementActivity$$ViewBinder<T extends AuthorizationManagementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder keeps the target so that unbind can later reach the same fields.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AuthorizationManagementActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws, naming the quoted field, when the id is absent from source or
      // the view is not of the given class. A layout change therefore fails here at bind time
      // rather than as a null later.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.image_searchs, "field 'searchMessage'", ImageView.class);
      target.editMessage = finder.findRequiredViewAsType(source, R.id.tx_select_unlock_modes, "field 'editMessage'", EditText.class);
      target.allText = finder.findRequiredViewAsType(source, R.id.all_text, "field 'allText'", TextView.class);
      // The three underline views are looked up untyped because their fields are declared as plain
      // View.
      target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
      target.all = finder.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
      target.daiShenpiText = finder.findRequiredViewAsType(source, R.id.dai_shenpi_text, "field 'daiShenpiText'", TextView.class);
      target.line2 = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
      target.daiShenpi = finder.findRequiredViewAsType(source, R.id.dai_shenpi, "field 'daiShenpi'", LinearLayout.class);
      target.yiShenpiText = finder.findRequiredViewAsType(source, R.id.yi_shenpi_text, "field 'yiShenpiText'", TextView.class);
      target.line3 = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
      target.yiShenpi = finder.findRequiredViewAsType(source, R.id.yi_shenpi, "field 'yiShenpi'", LinearLayout.class);
      target.listWeihu = finder.findRequiredViewAsType(source, R.id.list_weihu, "field 'listWeihu'", ListView.class);
      target.rlSelectMode = finder.findRequiredViewAsType(source, R.id.rl_select_mode, "field 'rlSelectMode'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding is released exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.searchMessage = null;
      target.editMessage = null;
      target.allText = null;
      target.line1 = null;
      target.all = null;
      target.daiShenpiText = null;
      target.line2 = null;
      target.daiShenpi = null;
      target.yiShenpiText = null;
      target.line3 = null;
      target.yiShenpi = null;
      target.listWeihu = null;
      target.rlSelectMode = null;

      // Dropping the reference marks this unbinder as used, and it stops holding on to the
      // activity.
      this.target = null;
    }
  }
}
