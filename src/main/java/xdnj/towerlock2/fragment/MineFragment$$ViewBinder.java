package xdnj.towerlock2.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * Binds MineFragment's @BindView fields (title, message badge and its count).
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.imageNum = finder.findRequiredViewAsType(source, R.id.image_num, "field 'imageNum'", ImageView.class);
      target.xiaoxiNum = finder.findRequiredViewAsType(source, R.id.xiaoxi_num, "field 'xiaoxiNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.center = null;
      target.imageNum = null;
      target.xiaoxiNum = null;

      this.target = null;
    }
  }
}
