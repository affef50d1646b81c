/*
 * Binds the discover fragment's view fields and click handling to the views found in a given
 * source. bind() only creates an InnerUnbinder, whose constructor looks up every view through the
 * Finder, writes it into the fragment's fields, and gives each of the twelve dis_item containers a
 * listener that forwards to onViewClicked. The unbinder keeps its own reference to each clickable
 * container so unbind() can still detach the listeners after it has nulled the fragment's fields.
 * Each bind must be matched by at most one unbind, since a second call on the same unbinder
 * throws.
 */
package xdnj.towerlock2.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * Holds no state of its own: every bind call builds a fresh InnerUnbinder, so binding the same
 * fragment twice yields two independent unbinders, each owning its own listeners.
 */
public class DiscoverNewFragment$$ViewBinder<T extends DiscoverNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source is passed straight through, so the same lookups work on whatever root the caller
    // supplies; for the fragment that root is the view it has just inflated.
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Owns one set of bindings from construction until unbind; a null target is how it records that
   * those bindings have already been released.
   */
  protected static class InnerUnbinder<T extends DiscoverNewFragment> implements Unbinder {
    /**
     * Non-null from the constructor until the last step of unbind, and checked there to reject a
     * second release.
     */
    protected T target;

    /**
     * These twelve View fields duplicate target.disItem1 to disItem12 on purpose: unbind nulls the
     * fragment's fields first and still needs these references to remove the click listeners.
     */
    private View disItem1View;

    private View disItem2View;

    private View disItem3View;

    private View disItem4View;

    private View disItem5View;

    private View disItem6View;

    private View disItem7View;

    private View disItem8View;

    private View disItem9View;

    private View disItem10View;

    private View disItem11View;

    private View disItem12View;

    /**
     * Every lookup runs eagerly here, in layout order, so a missing or wrongly typed view makes
     * binding fail at once rather than at first use.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each clickable item, so the same View object can be cast into
      // the field, remembered for unbind, and given a listener.
      View view;
      // findRequiredViewAsType both finds and casts; the quoted text names the field so a failed
      // lookup or cast says which binding broke.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
      target.img1 = finder.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
      target.tx1 = finder.findRequiredViewAsType(source, R.id.tx_1, "field 'tx1'", TextView.class);
      // The description names both the field and the click method, because dis_item1 is used
      // twice: once as a field and once as a click source.
      view = finder.findRequiredView(source, R.id.dis_item1, "field 'disItem1' and method 'onViewClicked'");
      // Cast separately from the lookup so the untyped view can still be kept in disItem1View; the
      // cast fails if the layout element is not a RelativeLayout.
      target.disItem1 = (RelativeLayout) finder.castView(view, R.id.dis_item1, "field 'disItem1'");
      disItem1View = view;
      // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double
      // tap normally starts one activity, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All twelve items forward to this one method, which tells them apart by the clicked
          // view's id, e.g. R.id.dis_item1 selects its first case.
          target.onViewClicked(p0);
        }
      });
      target.img2 = finder.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
      target.tx2 = finder.findRequiredViewAsType(source, R.id.tx_2, "field 'tx2'", TextView.class);
      // Same sequence as item 1: find untyped, cast into the field, remember the view for unbind,
      // then attach the forwarding listener.
      view = finder.findRequiredView(source, R.id.dis_item2, "field 'disItem2' and method 'onViewClicked'");
      target.disItem2 = (RelativeLayout) finder.castView(view, R.id.dis_item2, "field 'disItem2'");
      disItem2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.img3 = finder.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
      target.tx3 = finder.findRequiredViewAsType(source, R.id.tx_3, "field 'tx3'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item3, "field 'disItem3' and method 'onViewClicked'");
      target.disItem3 = (RelativeLayout) finder.castView(view, R.id.dis_item3, "field 'disItem3'");
      disItem3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.img4 = finder.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
      target.tx4 = finder.findRequiredViewAsType(source, R.id.tx_4, "field 'tx4'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item4, "field 'disItem4' and method 'onViewClicked'");
      target.disItem4 = (RelativeLayout) finder.castView(view, R.id.dis_item4, "field 'disItem4'");
      disItem4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.img5 = finder.findRequiredViewAsType(source, R.id.img_5, "field 'img5'", ImageView.class);
      target.tx5 = finder.findRequiredViewAsType(source, R.id.tx_5, "field 'tx5'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item5, "field 'disItem5' and method 'onViewClicked'");
      target.disItem5 = (RelativeLayout) finder.castView(view, R.id.dis_item5, "field 'disItem5'");
      disItem5View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.img6 = finder.findRequiredViewAsType(source, R.id.img_6, "field 'img6'", ImageView.class);
      target.tx6 = finder.findRequiredViewAsType(source, R.id.tx_6, "field 'tx6'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item6, "field 'disItem6' and method 'onViewClicked'");
      target.disItem6 = (RelativeLayout) finder.castView(view, R.id.dis_item6, "field 'disItem6'");
      disItem6View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.img7 = finder.findRequiredViewAsType(source, R.id.img_7, "field 'img7'", ImageView.class);
      target.tx7 = finder.findRequiredViewAsType(source, R.id.tx_7, "field 'tx7'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item7, "field 'disItem7' and method 'onViewClicked'");
      target.disItem7 = (RelativeLayout) finder.castView(view, R.id.dis_item7, "field 'disItem7'");
      disItem7View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.img8 = finder.findRequiredViewAsType(source, R.id.img_8, "field 'img8'", ImageView.class);
      target.tx8 = finder.findRequiredViewAsType(source, R.id.tx_8, "field 'tx8'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item8, "field 'disItem8' and method 'onViewClicked'");
      target.disItem8 = (RelativeLayout) finder.castView(view, R.id.dis_item8, "field 'disItem8'");
      disItem8View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.img9 = finder.findRequiredViewAsType(source, R.id.img_9, "field 'img9'", ImageView.class);
      target.tx9 = finder.findRequiredViewAsType(source, R.id.tx_9, "field 'tx9'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item9, "field 'disItem9' and method 'onViewClicked'");
      target.disItem9 = (RelativeLayout) finder.castView(view, R.id.dis_item9, "field 'disItem9'");
      disItem9View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.img10 = finder.findRequiredViewAsType(source, R.id.img_10, "field 'img10'", ImageView.class);
      target.tx10 = finder.findRequiredViewAsType(source, R.id.tx_10, "field 'tx10'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item10, "field 'disItem10' and method 'onViewClicked'");
      target.disItem10 = (RelativeLayout) finder.castView(view, R.id.dis_item10, "field 'disItem10'");
      disItem10View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.img11 = finder.findRequiredViewAsType(source, R.id.img_11, "field 'img11'", ImageView.class);
      target.tx11 = finder.findRequiredViewAsType(source, R.id.tx_11, "field 'tx11'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item11, "field 'disItem11' and method 'onViewClicked'");
      target.disItem11 = (RelativeLayout) finder.castView(view, R.id.dis_item11, "field 'disItem11'");
      disItem11View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The last pair and container follow the same pattern; the fragment's @OnClick list must
      // include dis_item12 for this listener to match its declared handler.
      target.img12 = finder.findRequiredViewAsType(source, R.id.img_12, "field 'img12'", ImageView.class);
      target.tx12 = finder.findRequiredViewAsType(source, R.id.tx_12, "field 'tx12'", TextView.class);
      view = finder.findRequiredView(source, R.id.dis_item12, "field 'disItem12' and method 'onViewClicked'");
      target.disItem12 = (RelativeLayout) finder.castView(view, R.id.dis_item12, "field 'disItem12'");
      disItem12View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Must run after the fragment's views are no longer used, since it leaves every bound field
     * null; any later field access in the fragment throws NullPointerException.
     */
    @Override
    public void unbind() {
      // Read once into a local so the null check and the field clearing below act on the same
      // reference.
      T target = this.target;
      // Guards against a double release: the final step nulls this.target, so a second call on the
      // same unbinder lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing these fields means the fragment no longer holds the old view tree once its view
      // is destroyed, so those views can be collected.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.img = null;
      target.img1 = null;
      target.tx1 = null;
      target.disItem1 = null;
      target.img2 = null;
      target.tx2 = null;
      target.disItem2 = null;
      target.img3 = null;
      target.tx3 = null;
      target.disItem3 = null;
      target.img4 = null;
      target.tx4 = null;
      target.disItem4 = null;
      target.img5 = null;
      target.tx5 = null;
      target.disItem5 = null;
      target.img6 = null;
      target.tx6 = null;
      target.disItem6 = null;
      target.img7 = null;
      target.tx7 = null;
      target.disItem7 = null;
      target.img8 = null;
      target.tx8 = null;
      target.disItem8 = null;
      target.img9 = null;
      target.tx9 = null;
      target.disItem9 = null;
      target.img10 = null;
      target.tx10 = null;
      target.disItem10 = null;
      target.img11 = null;
      target.tx11 = null;
      target.disItem11 = null;
      target.img12 = null;
      target.tx12 = null;
      target.disItem12 = null;

      // Each anonymous listener captures target, so removing it breaks the reference from the view
      // back to the fragment; the stored views are used because the fragment's fields are already
      // null.
      disItem1View.setOnClickListener(null);
      disItem1View = null;
      disItem2View.setOnClickListener(null);
      disItem2View = null;
      disItem3View.setOnClickListener(null);
      disItem3View = null;
      disItem4View.setOnClickListener(null);
      disItem4View = null;
      disItem5View.setOnClickListener(null);
      disItem5View = null;
      disItem6View.setOnClickListener(null);
      disItem6View = null;
      disItem7View.setOnClickListener(null);
      disItem7View = null;
      disItem8View.setOnClickListener(null);
      disItem8View = null;
      disItem9View.setOnClickListener(null);
      disItem9View = null;
      disItem10View.setOnClickListener(null);
      disItem10View = null;
      disItem11View.setOnClickListener(null);
      disItem11View = null;
      disItem12View.setOnClickListener(null);
      disItem12View = null;

      // Done last, so every earlier step has completed before the unbinder is marked as released.
      this.target = null;
    }
  }
}
