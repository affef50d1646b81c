/*
 * Wires the activity's layout views into its fields and hooks up two click handlers, then undoes
 * all of it on unbind. bind creates an InnerUnbinder whose constructor finds each view by id in
 * source through the Finder, checks its type and assigns it to the matching field of target. The
 * search_message and left views also get a listener that forwards to target.onViewClicked. The
 * unbinder keeps target and those two views so that unbind can null every field, detach both
 * listeners and clear target; a second unbind throws IllegalStateException.
 */
package xdnj.towerlock2.activity.openrecord;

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

public class OpenRecordListByBaseActivity$$ViewBinder<T extends OpenRecordListByBaseActivity>
    implements ViewBinder<T> {
  /**
   * All lookups run inside the InnerUnbinder constructor, so a required view that is missing or of
   * the wrong type fails here, before any Unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OpenRecordListByBaseActivity>
      implements Unbinder {
    protected T target;

    /**
     * Held separately because unbind nulls target.searchMessage before it removes this view's
     * click listener.
     */
    private View searchMessageView;

    private View leftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted field description is only used to build the error message when the view is
      // missing or has the wrong type.
      target.editMess = finder.findRequiredViewAsType(source, R.id.edit_mess, "field 'editMess'", EditText.class);
      // Looked up once as a plain View because it serves both a field and a click method; castView
      // then checks that it is an ImageView before assigning it.
      view = finder.findRequiredView(source, R.id.search_message, "field 'searchMessage' and method 'onViewClicked'");
      target.searchMessage = (ImageView) finder.castView(view, R.id.search_message, "field 'searchMessage'");
      searchMessageView = view;
      // The debouncing listener ignores a second click that arrives before the first one has been
      // handled, so a fast double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
      target.txSelectOpenMode = finder.findRequiredViewAsType(source, R.id.tx_select_open_mode, "field 'txSelectOpenMode'", TextView.class);
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txSelectUnlockMode = finder.findRequiredViewAsType(source, R.id.tx_select_unlock_mode, "field 'txSelectUnlockMode'", TextView.class);
      target.imageview = finder.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
      target.rlSelectMode = finder.findRequiredViewAsType(source, R.id.rl_select_mode, "field 'rlSelectMode'", RelativeLayout.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // this.target is cleared at the end of a successful unbind, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editMess = null;
      target.searchMessage = null;
      target.rlSearch = null;
      target.txSelectOpenMode = null;
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txSelectUnlockMode = null;
      target.imageview = null;
      target.rlSelectMode = null;
      target.swipeRefreshHeader = null;
      target.mRecycleView = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      // Listeners are removed so these views stop calling into the activity once it is released.
      searchMessageView.setOnClickListener(null);
      searchMessageView = null;
      leftView.setOnClickListener(null);
      leftView = null;

      // Cleared last, after every field and listener, which is what the null check at the top
      // relies on.
      this.target = null;
    }
  }
}
