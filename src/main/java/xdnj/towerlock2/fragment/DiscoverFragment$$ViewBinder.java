/*
 * Wires a DiscoverFragment to its inflated layout and later releases it. bind hands off to
 * InnerUnbinder, whose constructor looks up each required view in source by id and stores it on
 * the fragment's fields. For the seventeen clickable items (dis_item1 to dis_item16 plus
 * ll_faxian), it also keeps its own reference and installs a debouncing click listener that
 * forwards to target.onViewClicked. unbind reverses this: it nulls all 29 fragment fields,
 * detaches the seventeen listeners and drops the target. The unbinder's target field is the only
 * shared state, and it allows one unbind per bind.
 */
package xdnj.towerlock2.fragment;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * Implements ButterKnife's ViewBinder contract for any DiscoverFragment subtype; it holds no state
 * of its own, so all per-binding data lives in the returned InnerUnbinder.
 */
public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener setup happen eagerly in the constructor, so a missing or
        // wrongly typed view fails during bind rather than at first use. The caller must keep the
        // returned Unbinder to undo the binding later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds one binding's state: the target fragment, plus the clickable views whose listeners
     * must be removed again in unbind. A new instance is created for every bind call, so two
     * bindings never share these references.
     */
    protected static class InnerUnbinder<T extends DiscoverFragment> implements Unbinder {
        /**
         * Non-null from construction until the end of unbind; unbind treats null here as the
         * marker that the bindings were already cleared.
         */
        protected T target;
        /**
         * Each of these view fields keeps the clickable view separately from the fragment's own
         * field, so unbind can still reach it to remove the listener after the fragment fields
         * have been nulled.
         */
        private android.view.View disItem1View;
        private android.view.View disItem2View;
        private android.view.View disItem3View;
        private android.view.View disItem4View;
        private android.view.View disItem5View;
        private android.view.View disItem6View;
        private android.view.View disItem7View;
        private android.view.View disItem8View;
        private android.view.View disItem9View;
        private android.view.View disItem10View;
        private android.view.View disItem11View;
        private android.view.View disItem12View;
        private android.view.View disItem13View;
        private android.view.View disItem14View;
        private android.view.View disItem15View;
        private android.view.View disItem16View;
        private android.view.View llFaxianView;

        /**
         * target is final because every anonymous listener below captures it. source is the object
         * the finder searches for each id.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // One local is reused for every lookup, and each block is done with it before the next
            // block overwrites it.
            android.view.View view;
            // findRequiredView throws if the id is absent from source; the description string
            // names the field and the click method in that error.
            view = finder.findRequiredView(source, R.id.dis_item1, "field 'disItem1' and method 'onViewClicked'");
            // castView converts to the field's declared type, a RelativeLayout for the dis items
            // in DiscoverFragment, and reports a mismatch using the same id and description.
            target.disItem1 = finder.castView(view, R.id.dis_item1, "field 'disItem1'");
            // Remembered so unbind can remove this listener; it is the same object just stored on
            // target.disItem1.
            disItem1View = view;
            // The debouncing listener lets only the first of rapid repeated taps through, so a
            // quick double tap does not start the same screen twice.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    // Every clickable item routes to this one method; onViewClicked tells the
                    // items apart by the id of the view passed in as p0.
                    target.onViewClicked(p0);
                }
            });
            // Same four steps as dis_item1 (look up, cast, remember, attach listener); from here
            // through dis_item16 only the id and the field change.
            view = finder.findRequiredView(source, R.id.dis_item2, "field 'disItem2' and method 'onViewClicked'");
            target.disItem2 = finder.castView(view, R.id.dis_item2, "field 'disItem2'");
            disItem2View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item3, "field 'disItem3' and method 'onViewClicked'");
            target.disItem3 = finder.castView(view, R.id.dis_item3, "field 'disItem3'");
            disItem3View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item4, "field 'disItem4' and method 'onViewClicked'");
            target.disItem4 = finder.castView(view, R.id.dis_item4, "field 'disItem4'");
            disItem4View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item5, "field 'disItem5' and method 'onViewClicked'");
            target.disItem5 = finder.castView(view, R.id.dis_item5, "field 'disItem5'");
            disItem5View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item6, "field 'disItem6' and method 'onViewClicked'");
            target.disItem6 = finder.castView(view, R.id.dis_item6, "field 'disItem6'");
            disItem6View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item7, "field 'disItem7' and method 'onViewClicked'");
            target.disItem7 = finder.castView(view, R.id.dis_item7, "field 'disItem7'");
            disItem7View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item8, "field 'disItem8' and method 'onViewClicked'");
            target.disItem8 = finder.castView(view, R.id.dis_item8, "field 'disItem8'");
            disItem8View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item9, "field 'disItem9' and method 'onViewClicked'");
            target.disItem9 = finder.castView(view, R.id.dis_item9, "field 'disItem9'");
            disItem9View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item10, "field 'disItem10' and method 'onViewClicked'");
            target.disItem10 = finder.castView(view, R.id.dis_item10, "field 'disItem10'");
            disItem10View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item11, "field 'disItem11' and method 'onViewClicked'");
            target.disItem11 = finder.castView(view, R.id.dis_item11, "field 'disItem11'");
            disItem11View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item12, "field 'disItem12' and method 'onViewClicked'");
            target.disItem12 = finder.castView(view, R.id.dis_item12, "field 'disItem12'");
            disItem12View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item13, "field 'disItem13' and method 'onViewClicked'");
            target.disItem13 = finder.castView(view, R.id.dis_item13, "field 'disItem13'");
            disItem13View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item14, "field 'disItem14' and method 'onViewClicked'");
            target.disItem14 = finder.castView(view, R.id.dis_item14, "field 'disItem14'");
            disItem14View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item15, "field 'disItem15' and method 'onViewClicked'");
            target.disItem15 = finder.castView(view, R.id.dis_item15, "field 'disItem15'");
            disItem15View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.dis_item16, "field 'disItem16' and method 'onViewClicked'");
            target.disItem16 = finder.castView(view, R.id.dis_item16, "field 'disItem16'");
            disItem16View = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            // ll_faxian follows the same pattern but lands in a FrameLayout field. The fragment's
            // switch has no case for its id, so its clicks reach onViewClicked and do nothing
            // there.
            view = finder.findRequiredView(source, R.id.ll_faxian, "field 'llFaxian' and method 'onViewClicked'");
            target.llFaxian = finder.castView(view, R.id.ll_faxian, "field 'llFaxian'");
            llFaxianView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            // The remaining twelve views get no listener, so findRequiredViewAsType does the
            // lookup and the type check in one call, and nothing extra is kept for unbind.
            target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
            target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
            target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
            target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
            target.img1 = finder.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
            target.tx1 = finder.findRequiredViewAsType(source, R.id.tx_1, "field 'tx1'", TextView.class);
            target.img2 = finder.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
            target.tx2 = finder.findRequiredViewAsType(source, R.id.tx_2, "field 'tx2'", TextView.class);
            target.img3 = finder.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
            target.tx3 = finder.findRequiredViewAsType(source, R.id.tx_3, "field 'tx3'", TextView.class);
            target.img4 = finder.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
            target.tx4 = finder.findRequiredViewAsType(source, R.id.tx_4, "field 'tx4'", TextView.class);
        }

        /**
         * Must run at most once per bind; DiscoverFragment calls it from onDestroyView.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null from the last step, so it throws here.
            // Without this check it would fail later on the view fields that were nulled the first
            // time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing all 29 fields stops the fragment from holding views of a layout that has
            // been torn down; any later access through these fields sees null.
            target.disItem1 = null;
            target.disItem2 = null;
            target.disItem3 = null;
            target.disItem4 = null;
            target.disItem5 = null;
            target.disItem6 = null;
            target.disItem7 = null;
            target.disItem8 = null;
            target.disItem9 = null;
            target.disItem10 = null;
            target.disItem11 = null;
            target.disItem12 = null;
            target.disItem13 = null;
            target.disItem14 = null;
            target.disItem15 = null;
            target.disItem16 = null;
            target.llFaxian = null;
            target.left = null;
            target.center = null;
            target.right = null;
            target.txRight = null;
            target.img1 = null;
            target.tx1 = null;
            target.img2 = null;
            target.tx2 = null;
            target.img3 = null;
            target.tx3 = null;
            target.img4 = null;
            target.tx4 = null;

            // Listeners are detached through this unbinder's own references, because the
            // fragment's fields were already nulled above; this also lets the views drop listeners
            // that capture target.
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
            disItem13View.setOnClickListener(null);
            disItem13View = null;
            disItem14View.setOnClickListener(null);
            disItem14View = null;
            disItem15View.setOnClickListener(null);
            disItem15View = null;
            disItem16View.setOnClickListener(null);
            disItem16View = null;
            llFaxianView.setOnClickListener(null);
            llFaxianView = null;

            // Done last, so the null check above trips only after one complete release has run.
            this.target = null;
        }
    }
}
