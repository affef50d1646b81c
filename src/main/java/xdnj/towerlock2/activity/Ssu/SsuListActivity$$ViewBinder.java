/*
 * Binds the twelve views of the device list screen onto the fields of a SsuListActivity, and
 * clears them again later. bind returns an InnerUnbinder whose constructor finds each view in
 * source by resource id and casts it to the field's type. These views include the header buttons,
 * the search box and its two containers, the RecyclerView, and the SwipeToLoadLayout with its
 * refresh header and load-more footer. Calling unbind on the returned Unbinder sets the same
 * fields to null. The fields stay valid from bind until unbind, and each binding can be unbound
 * only once.
 */
package xdnj.towerlock2.activity.Ssu;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class SsuListActivity$$ViewBinder<T extends SsuListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The views are looked up as soon as bind is called, so a missing or mistyped view fails here
    // rather than when the activity first touches it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SsuListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source
      // or the view is not of the given class. The layout therefore needs every one of these ids
      // with a matching view type.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.ssuEditMessage = finder.findRequiredViewAsType(source, R.id.ssu_edit_message, "field 'ssuEditMessage'", EditText.class);
      target.searchImg = finder.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
      target.ssuSearchMessage = finder.findRequiredViewAsType(source, R.id.ssu_search_message, "field 'ssuSearchMessage'", RelativeLayout.class);
      // The id here is ssu_Search, with a capital S, while the clickable search container is
      // ssu_search_message on the line above; the two must not be swapped.
      target.ssuSearch = finder.findRequiredViewAsType(source, R.id.ssu_Search, "field 'ssuSearch'", RelativeLayout.class);
      // The field name and the id differ: mRecycleView is bound from R.id.swipe_target, the id
      // that SwipeToLoadLayout uses for its scrolling content.
      target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
      // The header and footer use the project's own HeaderView and FooterView types, so the views
      // in the layout must be those classes for the cast to succeed.
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Because target is set to null at the end of this method, a second unbind throws here
      // instead of clearing an already released activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.ssuEditMessage = null;
      target.searchImg = null;
      target.ssuSearchMessage = null;
      target.ssuSearch = null;
      target.mRecycleView = null;
      target.swipeRefreshHeader = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      this.target = null;
    }
  }
}
