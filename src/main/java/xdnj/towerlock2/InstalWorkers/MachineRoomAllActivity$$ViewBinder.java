/*
 * Connects MachineRoomAllActivity's view fields to layout views by id and sends clicks to the
 * activity. InnerUnbinder's constructor looks up eight views from source and checks their types.
 * It gives left, right and searchMessage DebouncingOnClickListeners that call
 * target.onViewClicked, and it keeps those three views so unbind can remove the listeners. unbind
 * nulls the activity's fields and works once per bind.
 */
package xdnj.towerlock2.InstalWorkers;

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

import xdnj.towerlock2.R;
import xdnj.towerlock2.xlistview.XListView;

public class MachineRoomAllActivity$$ViewBinder<T extends MachineRoomAllActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MachineRoomAllActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Simple ViewBinding with findViewById and setOnClickListener
     */
    protected static class InnerUnbinder<T extends MachineRoomAllActivity> implements Unbinder {
        protected T target;
        /**
         * These three fields hold the views that got click listeners here (left, right,
         * searchMessage), so unbind can clear exactly those listeners.
         */
        private View findRequiredView;
        private View findRequiredView1;
        private View findRequiredView2;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredView throws if source has no view with this id, and puts the description
            // text in the error message. castView then checks the ImageButton type under the same
            // id.
            View view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
            target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
            findRequiredView = view;
            // All three listeners pass the clicked view to the one onViewClicked method, which
            // tells them apart by id. The debouncing listener ignores rapid repeat clicks.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views with no click handler are found and type-checked in one call and are stored
            // only on the target.
            target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
            view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
            target.right = (ImageButton) finder.castView(view, R.id.right, "field 'right'");
            findRequiredView1 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
            target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_mess, "field 'editMessage'", EditText.class);
            view = finder.findRequiredView(source, R.id.search_message, "field 'searchMessage' and method 'onViewClicked'");
            target.searchMessage = (ImageView) finder.castView(view, R.id.search_message, "field 'searchMessage'");
            findRequiredView2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rlSelectMode = finder.findRequiredViewAsType(source, R.id.rl_select_mode, "field 'rlSelectMode'", RelativeLayout.class);
            target.jifangList = finder.findRequiredViewAsType(source, R.id.jifang_list, "field 'jifangList'", XListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target also serves as the bound flag: after one unbind it is null, so a second call
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.left = null;
            target.center = null;
            target.right = null;
            target.txRight = null;
            target.editMessage = null;
            target.searchMessage = null;
            target.rlSelectMode = null;
            target.jifangList = null;

            // Listeners are removed before the references are dropped, so the views stop holding
            // the anonymous listeners that refer to target.
            findRequiredView.setOnClickListener(null);
            findRequiredView = null;
            findRequiredView1.setOnClickListener(null);
            findRequiredView1 = null;
            findRequiredView2.setOnClickListener(null);
            findRequiredView2 = null;

            this.target = null;
        }
    }
}
