/*
 * Connects MoreFunctionsListActivity's view fields to the views of its layout and later
 * disconnects them. bind creates an InnerUnbinder, and its constructor does all the work: it looks
 * up each of the seventeen ids in source and stores each view in the matching target field. unbind
 * later sets those same seventeen fields back to null. The unbinder keeps its target only until
 * unbind, so each instance releases its bindings once.
 */
package xdnj.towerlock2.activity.MoreFunctions;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class MoreFunctionsListActivity$$ViewBinder<T extends MoreFunctionsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is what a caller keeps in order to release the views later. No lookups
    // happen after construction.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreFunctionsListActivity> implements Unbinder {
    /**
     * Cleared to null by unbind, so a null target means the bindings were already released.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
      // or the view is not of the given class. Every id below must therefore exist in the layout
      // with exactly that view type.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.moreImg = finder.findRequiredViewAsType(source, R.id.more_img, "field 'moreImg'", ImageView.class);
      target.ivImageview = finder.findRequiredViewAsType(source, R.id.iv_imageview, "field 'ivImageview'", ImageView.class);
      target.textView = finder.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
      target.moreSqRe = finder.findRequiredViewAsType(source, R.id.more_sq_re, "field 'moreSqRe'", RelativeLayout.class);
      target.ivImageview1 = finder.findRequiredViewAsType(source, R.id.iv_imageview1, "field 'ivImageview1'", ImageView.class);
      target.textView1 = finder.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
      target.moreXjRe = finder.findRequiredViewAsType(source, R.id.more_xj_re, "field 'moreXjRe'", RelativeLayout.class);
      target.ivWorkerReporter = finder.findRequiredViewAsType(source, R.id.iv_worker_reporter, "field 'ivWorkerReporter'", ImageView.class);
      target.tvWorkerReporter = finder.findRequiredViewAsType(source, R.id.tv_worker_reporter, "field 'tvWorkerReporter'", TextView.class);
      target.rvWorkerReporter = finder.findRequiredViewAsType(source, R.id.rv_worker_reporter, "field 'rvWorkerReporter'", RelativeLayout.class);
      target.ivNewDeviceInstall = finder.findRequiredViewAsType(source, R.id.iv_new_device_install, "field 'ivNewDeviceInstall'", ImageView.class);
      target.tvNewDeviceInstall = finder.findRequiredViewAsType(source, R.id.tv_new_device_install, "field 'tvNewDeviceInstall'", TextView.class);
      target.rvNewDeviceInstall = finder.findRequiredViewAsType(source, R.id.rv_new_device_install, "field 'rvNewDeviceInstall'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.moreImg = null;
      target.ivImageview = null;
      target.textView = null;
      target.moreSqRe = null;
      target.ivImageview1 = null;
      target.textView1 = null;
      target.moreXjRe = null;
      target.ivWorkerReporter = null;
      target.tvWorkerReporter = null;
      target.rvWorkerReporter = null;
      target.ivNewDeviceInstall = null;
      target.tvNewDeviceInstall = null;
      target.rvNewDeviceInstall = null;

      // Releasing the target is what makes the check above reject any later unbind.
      this.target = null;
    }
  }
}
