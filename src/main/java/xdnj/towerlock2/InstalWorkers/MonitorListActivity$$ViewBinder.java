/*
 * Connects MonitorListActivity's views to its fields, sends clicks on three of them to one
 * handler, and later undoes all of it. bind creates an InnerUnbinder. Its constructor finds each
 * required view by id in the source, casts it and stores it in the target's field. For left, right
 * and rlSelectType it also installs a click listener that passes the clicked view to
 * onViewClicked. The unbinder keeps its own references to those three views, so unbind can still
 * detach their listeners after it has nulled the target's fields.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class MonitorListActivity$$ViewBinder<T extends MonitorListActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MonitorListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.left so that unbind can still reach the view to clear its listener
     * after the target field is set to null.
     */
    private View leftView;

    private View rightView;

    private View rlSelectTypeView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description if the id is absent from the source, so
      // binding stops at the first missing view.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The clicked view itself is passed through, which is how onViewClicked tells the three
      // clickable views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
      target.right = (ImageButton) finder.castView(view, R.id.right, "field 'right'");
      rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.rl_select_type, "field 'rlSelectType' and method 'onViewClicked'");
      target.rlSelectType = (RelativeLayout) finder.castView(view, R.id.rl_select_type, "field 'rlSelectType'");
      rlSelectTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.flContent = null;
      target.rlSelectType = null;
      target.tvType = null;

      leftView.setOnClickListener(null);
      leftView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      rlSelectTypeView.setOnClickListener(null);
      rlSelectTypeView = null;

      this.target = null;
    }
  }
}
