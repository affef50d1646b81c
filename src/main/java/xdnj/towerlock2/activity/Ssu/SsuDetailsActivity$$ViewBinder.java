/*
 * Binds the nine views of the details screen onto the fields of a SsuDetailsActivity, and clears
 * them again later. bind returns an InnerUnbinder. Its constructor finds each view in source by
 * resource id and casts it to the field's type. Calling unbind on the returned Unbinder sets the
 * same fields to null. The fields stay valid from bind until unbind, and each binding can be
 * unbound only once.
 */
package xdnj.towerlock2.activity.Ssu;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class SsuDetailsActivity$$ViewBinder<T extends SsuDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen now, when bind is called, so a view missing from the layout fails at bind
    // time rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SsuDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the quoted field in its message, when source has no
      // view with the id or the view is not of the given class. Every field listed here must
      // therefore exist in the activity's layout with a matching type.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.tvSsuSsuid = finder.findRequiredViewAsType(source, R.id.tv_ssu_ssuid, "field 'tvSsuSsuid'", TextView.class);
      target.tvSsuAreaname = finder.findRequiredViewAsType(source, R.id.tv_ssu_areaname, "field 'tvSsuAreaname'", TextView.class);
      target.tvSsuBasenum = finder.findRequiredViewAsType(source, R.id.tv_ssu_basenum, "field 'tvSsuBasenum'", TextView.class);
      target.tvSsuBasename = finder.findRequiredViewAsType(source, R.id.tv_ssu_basename, "field 'tvSsuBasename'", TextView.class);
      target.tvSsuCreatetime = finder.findRequiredViewAsType(source, R.id.tv_ssu_createtime, "field 'tvSsuCreatetime'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Because target is set to null at the end, a second unbind throws here instead of running
      // again on an already cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.tvSsuSsuid = null;
      target.tvSsuAreaname = null;
      target.tvSsuBasenum = null;
      target.tvSsuBasename = null;
      target.tvSsuCreatetime = null;

      // Dropping the reference lets the activity be released once its bindings are cleared.
      this.target = null;
    }
  }
}
