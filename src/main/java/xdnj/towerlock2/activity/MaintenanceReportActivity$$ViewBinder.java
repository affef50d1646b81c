/*
 * Connects a MaintenanceReportActivity to the views of its inflated layout and later releases
 * them. bind hands the work to InnerUnbinder, whose constructor looks up each view id in the
 * source through the Finder and stores it in the matching activity field. unbind sets those same
 * fields back to null and drops the activity reference. The lookups in the constructor and the
 * null assignments in unbind must both match the @BindView fields on the activity, so a new bound
 * view needs a line in each place.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;

/**
 * 自动生成的注入类
 */
public class MaintenanceReportActivity$$ViewBinder<T extends MaintenanceReportActivity> implements ViewBinder<T> {
    /**
     * All binding happens inside the returned object's constructor, so every field is filled
     * before this method returns; the caller keeps the Unbinder to clear the fields later.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MaintenanceReportActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity between bind and unbind; a null target marks the bindings as
     * already cleared.
     */
    protected static class InnerUnbinder<T extends MaintenanceReportActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: if an id is missing from source or its view is not of the given
         * class, Butter Knife throws and names the field from the description string. A layout
         * change that drops one of these ids therefore fails at bind time rather than as a later
         * null.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
            target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
            target.chageJif = finder.findRequiredViewAsType(source, R.id.chage_jif, "field 'chageJif'", TextView.class);
            target.xianchangChage = finder.findRequiredViewAsType(source, R.id.xianchang_chage, "field 'xianchangChage'", ImageView.class);
            target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
            target.baseName = finder.findRequiredViewAsType(source, R.id.base_name, "field 'baseName'", TextView.class);
            target.lljifang1 = finder.findRequiredViewAsType(source, R.id.lljifang1, "field 'lljifang1'", RelativeLayout.class);
            target.txJfNo1 = finder.findRequiredViewAsType(source, R.id.tx_jfNo1, "field 'txJfNo1'", TextView.class);
            target.lljifangNo = finder.findRequiredViewAsType(source, R.id.lljifangNo, "field 'lljifangNo'", LinearLayout.class);
            // FlexRadioGroup is imported from the app's own package, so the layout must declare
            // this id with that type or the type check in findRequiredViewAsType fails.
            target.fblFilterPrice1 = finder.findRequiredViewAsType(source, R.id.fbl_filter_price1, "field 'fblFilterPrice1'", FlexRadioGroup.class);
            target.llBaseInfo = finder.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
            target.jifangType = finder.findRequiredViewAsType(source, R.id.jifang_type, "field 'jifangType'", TextView.class);
            target.chageUser = finder.findRequiredViewAsType(source, R.id.chage_user, "field 'chageUser'", ImageView.class);
            // The field name and the id differ here (selectItem and select_item1); only the id has
            // to exist in the layout.
            target.selectItem = finder.findRequiredViewAsType(source, R.id.select_item1, "field 'selectItem'", RelativeLayout.class);
            target.oKBtn = finder.findRequiredViewAsType(source, R.id.oK_btn, "field 'oKBtn'", Button.class);
            target.shangBao = finder.findRequiredViewAsType(source, R.id.shang_bao, "field 'shangBao'", TextView.class);
            target.llType = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
            target.problems = finder.findRequiredViewAsType(source, R.id.problems, "field 'problems'", TextView.class);
            target.addPictureLl = finder.findRequiredViewAsType(source, R.id.add_picture_ll, "field 'addPictureLl'", LinearLayout.class);
            target.llayoutBtn = finder.findRequiredViewAsType(source, R.id.llayout_btn, "field 'llayoutBtn'", LinearLayout.class);
            // Likewise recyclerView is bound to recycler_problem, and recyclerImage below to
            // recycler_image1.
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_problem, "field 'recyclerView'", RecyclerView.class);
            target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
            target.recyclerImage = finder.findRequiredViewAsType(source, R.id.recycler_image1, "field 'recyclerImage'", RecyclerView.class);
            target.all = finder.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
            target.checkLlayout = finder.findRequiredViewAsType(source, R.id.check_llayout, "field 'checkLlayout'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // unbind works once: a second call finds target already null and throws rather than
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.left = null;
            target.center = null;
            target.chageJif = null;
            target.xianchangChage = null;
            target.linearLayout = null;
            target.baseName = null;
            target.lljifang1 = null;
            target.txJfNo1 = null;
            target.lljifangNo = null;
            target.fblFilterPrice1 = null;
            target.llBaseInfo = null;
            target.jifangType = null;
            target.chageUser = null;
            target.selectItem = null;
            target.oKBtn = null;
            target.shangBao = null;
            target.llType = null;
            target.problems = null;
            target.addPictureLl = null;
            target.llayoutBtn = null;
            target.recyclerView = null;
            target.right = null;
            target.recyclerImage = null;
            target.all = null;
            target.checkLlayout = null;

            // Clearing the reference last releases the activity and arms the check above for any
            // later call.
            this.target = null;
        }
    }
}
