/*
 * Looks up the views of GetbaseforSsuActivity's layout and stores them in the activity's fields:
 * the title bar, the search box and icon, the swipe-to-load container with its header and footer,
 * and the RecyclerView inside it. bind hands the target, the finder and the view source to
 * InnerUnbinder, whose constructor does every lookup at once. unbind sets those fields back to
 * null. Field names, view types and ids here must stay in step with the @BindView declarations in
 * the activity.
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

public class GetbaseforSsuActivity$$ViewBinder<T extends GetbaseforSsuActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
      // All binding happens in this constructor call; the caller keeps only the Unbinder, for
      // clearing later.
      return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GetbaseforSsuActivity> implements Unbinder {
      protected T target;

      protected InnerUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
        target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
        target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
        target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
        target.editMessSsu = finder.findRequiredViewAsType(source, R.id.edit_mess_ssu, "field 'editMessSsu'", EditText.class);
        target.searchMessageSsu = finder.findRequiredViewAsType(source, R.id.search_message_ssu, "field 'searchMessageSsu'", ImageView.class);
        target.rlSelectModeSsu = finder.findRequiredViewAsType(source, R.id.rl_select_mode_ssu, "field 'rlSelectModeSsu'", RelativeLayout.class);
        // HeaderView and FooterView are the app's own view classes, and the lookup fails if the
        // layout has a different view type under these ids.
        target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
        target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
        // A missing id here, or in any lookup above, fails the whole bind, and the message names
        // the field.
        target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      }

      @Override public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.left = null;
        target.center = null;
        target.right = null;
        target.txRight = null;
        target.editMessSsu = null;
        target.searchMessageSsu = null;
        target.rlSelectModeSsu = null;
        target.swipeRefreshHeader = null;
        target.swipeTarget = null;
        target.swipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;

        // Setting target to null last is what arms the guard above for any later call.
        this.target = null;
      }
    }
  }
