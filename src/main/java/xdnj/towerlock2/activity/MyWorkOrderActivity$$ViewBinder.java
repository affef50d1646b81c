/*
 * Looks up twenty views of MyWorkOrderActivity by resource id, stores them in the activity's
 * package-visible fields, and later clears them again. bind creates an InnerUnbinder, and its
 * constructor does every lookup against the given source through the Finder. The returned Unbinder
 * keeps the target so that unbind can null each field it set. Each field named here must exist in
 * the activity with a type the found view can be assigned to, and unbind works only once per bind.
 */
package xdnj.towerlock2.activity;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class MyWorkOrderActivity$$ViewBinder<T extends xdnj.towerlock2.activity.MyWorkOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is the only handle for clearing these bindings, so the caller must keep
    // it until it calls unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.MyWorkOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Lookups run in declaration order. The string argument names the field, so a missing or
     * wrongly typed view is reported against that field. Required lookups fail with an exception
     * instead of leaving the field null.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", ImageView.class);
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
      target.workTicketAll = finder.findRequiredViewAsType(source, R.id.work_ticket_all, "field 'workTicketAll'", TextView.class);
      target.rlWorkTicketAll = finder.findRequiredViewAsType(source, R.id.rl_work_ticket_all, "field 'rlWorkTicketAll'", RelativeLayout.class);
      target.yiZhipai = finder.findRequiredViewAsType(source, R.id.yi_zhipai, "field 'yiZhipai'", TextView.class);
      target.yiJiedan = finder.findRequiredViewAsType(source, R.id.yi_jiedan, "field 'yiJiedan'", TextView.class);
      target.rlYiJiedan = finder.findRequiredViewAsType(source, R.id.rl_yi_jiedan, "field 'rlYiJiedan'", RelativeLayout.class);
      target.yiJudan = finder.findRequiredViewAsType(source, R.id.yi_judan, "field 'yiJudan'", TextView.class);
      target.rlYiJudan = finder.findRequiredViewAsType(source, R.id.rl_yi_judan, "field 'rlYiJudan'", RelativeLayout.class);
      target.yiWancheng = finder.findRequiredViewAsType(source, R.id.yi_wancheng, "field 'yiWancheng'", TextView.class);
      target.rlYiWancheng = finder.findRequiredViewAsType(source, R.id.rl_yi_wancheng, "field 'rlYiWancheng'", RelativeLayout.class);
      target.yiGuoqi = finder.findRequiredViewAsType(source, R.id.yi_guoqi, "field 'yiGuoqi'", TextView.class);
      target.rlYiGuoqi = finder.findRequiredViewAsType(source, R.id.rl_yi_guoqi, "field 'rlYiGuoqi'", RelativeLayout.class);
      // indicator is found without a type cast because the activity declares it as a plain View.
      target.indicator = finder.findRequiredView(source, R.id.view_indicator, "field 'indicator'");
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.rlYiZhipai = finder.findRequiredViewAsType(source, R.id.rl_yi_zhipai, "field 'rlYiZhipai'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // Reading target once and checking it for null makes a second unbind call throw instead of
      // silently doing nothing.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.searchMessage = null;
      target.editMessage = null;
      target.workTicketAll = null;
      target.rlWorkTicketAll = null;
      target.yiZhipai = null;
      target.yiJiedan = null;
      target.rlYiJiedan = null;
      target.yiJudan = null;
      target.rlYiJudan = null;
      target.yiWancheng = null;
      target.rlYiWancheng = null;
      target.yiGuoqi = null;
      target.rlYiGuoqi = null;
      target.indicator = null;
      target.viewPager = null;
      target.rlYiZhipai = null;

      // Dropping the reference last marks this unbinder as spent and stops it from holding the
      // activity after unbinding.
      this.target = null;
    }
  }
}
