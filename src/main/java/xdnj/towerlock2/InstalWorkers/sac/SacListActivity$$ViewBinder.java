/*
 * Wires the views of the SAC list screen into a SacListActivity. bind hands the finder, target and
 * source to InnerUnbinder, whose constructor looks up each required view id in the source, casts
 * it to the field's type and stores it on the target. Three views, left, right and search_img,
 * also get debounced click listeners that all forward to the target's onViewClicked. The returned
 * Unbinder reverses this once: it nulls the target fields, detaches the three listeners and then
 * clears its own target reference, so a second unbind throws.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class SacListActivity$$ViewBinder<T extends SacListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind. The views are kept
   * here rather than read back from the target, so unbind can still detach their listeners after
   * it has nulled the target's fields.
   */
  protected static class InnerUnbinder<T extends SacListActivity> implements Unbinder {
    protected T target;

    private View leftView;

    private View rightView;

    private View searchImgView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is not in the source, and the description string names
      // the field and method in that error.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The listener captures the final target, so a click reaches onViewClicked with the clicked
      // view, which the activity then switches on by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call, for fields that need no
      // click listener.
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
      target.sacEditMessage = finder.findRequiredViewAsType(source, R.id.sac_edit_message, "field 'sacEditMessage'", EditText.class);
      view = finder.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
      target.searchImg = (ImageView) finder.castView(view, R.id.search_img, "field 'searchImg'");
      searchImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.sacSearchMessage = finder.findRequiredViewAsType(source, R.id.sac_search_message, "field 'sacSearchMessage'", RelativeLayout.class);
      target.sacSearch = finder.findRequiredViewAsType(source, R.id.sac_search, "field 'sacSearch'", RelativeLayout.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an Unbinder that has already run, so a second call to unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.sacEditMessage = null;
      target.searchImg = null;
      target.sacSearchMessage = null;
      target.sacSearch = null;
      target.swipeRefreshHeader = null;
      target.swipeTarget = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      // Listeners are cleared through the saved views, because the matching target fields were set
      // to null just above.
      leftView.setOnClickListener(null);
      leftView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      searchImgView.setOnClickListener(null);
      searchImgView = null;

      this.target = null;
    }
  }
}
