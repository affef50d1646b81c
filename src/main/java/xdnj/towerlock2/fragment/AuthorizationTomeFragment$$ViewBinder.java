/*
 * Wires nine views of the fragment's layout into the matching fields of an
 * AuthorizationTomeFragment, and clears them again. bind creates an InnerUnbinder, whose
 * constructor looks up each view by id in source and assigns it; the returned Unbinder's unbind
 * then nulls every field and drops the target.
 */
package xdnj.towerlock2.fragment;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AuthorizationTomeFragment$$ViewBinder<T extends AuthorizationTomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AuthorizationTomeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the quoted field label identifies the field in the finder's error
      // when the id is absent from source or the view is not of the given class.
      target.editMessage2 = finder.findRequiredViewAsType(source, R.id.meter_id, "field 'editMessage2'", EditText.class);
      target.searchMeter = finder.findRequiredViewAsType(source, R.id.search_meter, "field 'searchMeter'", ImageView.class);
      target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
      target.shouquanList = finder.findRequiredViewAsType(source, R.id.shouquan_list, "field 'shouquanList'", ListView.class);
      target.checkAll = finder.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
      target.rl2 = finder.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
      target.xierulanya = finder.findRequiredViewAsType(source, R.id.xierulanya, "field 'xierulanya'", Button.class);
      target.yaoshi = finder.findRequiredViewAsType(source, R.id.yaoshi, "field 'yaoshi'", Button.class);
      target.rlButtom = finder.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Nulling target at the end makes unbind one-shot: a second call finds null here and throws
      // IllegalStateException instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editMessage2 = null;
      target.searchMeter = null;
      target.search = null;
      target.shouquanList = null;
      target.checkAll = null;
      target.rl2 = null;
      target.xierulanya = null;
      target.yaoshi = null;
      target.rlButtom = null;

      this.target = null;
    }
  }
}
