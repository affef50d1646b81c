/*
 * Binds the authorization screen's views to the activity's fields and routes five of them to its
 * onViewClicked method. The constructor looks up each view in the source by id. For each clickable
 * one, it casts the view into the field, keeps the view in a private field and attaches a
 * debouncing listener that forwards the click. unbind sets all nine fields to null, detaches the
 * five listeners through the kept views and drops the target, so a bound activity can be unbound
 * only once.
 */
package xdnj.towerlock2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AuthorizationActivity$$ViewBinder<T extends xdnj.towerlock2.activity.AuthorizationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.AuthorizationActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields holds a clickable view found in the constructor. unbind needs the
     * view itself to remove its listener, because by then the target's field is already null.
     */
    private View view2131820650;

    private View view2131821024;

    private View view2131820651;

    private View view2131821023;

    private View view2131821022;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.my_authorization = finder.findRequiredViewAsType(source, R.id.my_authorization, "field 'my_authorization'", TextView.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      // The quoted description names both the field and the method, so a missing id reports both
      // in the exception the lookup throws.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // DebouncingOnClickListener ignores further clicks until the main thread has run again after
      // the first one, so a fast double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.yaoshi, "field 'yaoshi' and method 'onViewClicked'");
      target.yaoshi = (Button) finder.castView(view, R.id.yaoshi, "field 'yaoshi'");
      view2131821024 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.authorizationtome = finder.findRequiredViewAsType(source, R.id.authorizationtome, "field 'authorizationtome'", TextView.class);
      // The activity replaces this listener with its own on the first tap, so unbind later clears
      // whichever listener the right button has at that point.
      view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
      target.right = (ImageButton) finder.castView(view, R.id.right, "field 'right'");
      view2131820651 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The pager, the two tab labels and the title are bound without listeners; the activity
      // attaches its own in initView and initListener.
      target.authorization_viewpager = finder.findRequiredViewAsType(source, R.id.authorization_viewpager, "field 'authorization_viewpager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.xierulanya, "field 'xierulanya' and method 'onViewClicked'");
      target.xierulanya = (Button) finder.castView(view, R.id.xierulanya, "field 'xierulanya'");
      view2131821023 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onViewClicked'");
      target.checkAll = (CheckBox) finder.castView(view, R.id.check_all, "field 'checkAll'");
      view2131821022 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise reach the view fields that the first
      // call already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.my_authorization = null;
      target.center = null;
      target.left = null;
      target.yaoshi = null;
      target.authorizationtome = null;
      target.right = null;
      target.authorization_viewpager = null;
      target.xierulanya = null;
      target.checkAll = null;

      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131821024.setOnClickListener(null);
      view2131821024 = null;
      view2131820651.setOnClickListener(null);
      view2131820651 = null;
      view2131821023.setOnClickListener(null);
      view2131821023 = null;
      view2131821022.setOnClickListener(null);
      view2131821022 = null;

      this.target = null;
    }
  }
}
