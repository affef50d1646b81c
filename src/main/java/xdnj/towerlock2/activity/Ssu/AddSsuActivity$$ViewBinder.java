/*
 * Puts the views of AddSsuActivity's layout into the activity's fields, and later clears them.
 * bind creates an InnerUnbinder. Its constructor looks up each view by id in the given source,
 * casts it to the field's type and stores it on the activity. unbind later sets each of those
 * fields back to null. The field names and types must match the activity's declarations, and each
 * id must exist in the layout.
 */
package xdnj.towerlock2.activity.Ssu;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AddSsuActivity$$ViewBinder<T extends AddSsuActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
      // The returned Unbinder keeps the target so that the fields it filled can be cleared later.
      return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AddSsuActivity> implements Unbinder {
      protected T target;

      protected InnerUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing id fails the bind, and the quoted field name appears
        // in the error message, instead of the field being left null.
        target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
        target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
        target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
        target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
        target.textId = finder.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
        target.ssuId = finder.findRequiredViewAsType(source, R.id.ssu_id, "field 'ssuId'", TextView.class);
        target.textAreaSu = finder.findRequiredViewAsType(source, R.id.text_area_su, "field 'textAreaSu'", TextView.class);
        target.reAreachangeSu = finder.findRequiredViewAsType(source, R.id.re_areachange_su, "field 'reAreachangeSu'", RelativeLayout.class);
        target.textBasenameSu = finder.findRequiredViewAsType(source, R.id.text_basename_su, "field 'textBasenameSu'", TextView.class);
        target.reBasechangeSu = finder.findRequiredViewAsType(source, R.id.re_basechange_su, "field 'reBasechangeSu'", RelativeLayout.class);
        target.bntSsuOk = finder.findRequiredViewAsType(source, R.id.bnt_ssu_ok, "field 'bntSsuOk'", Button.class);
      }

      @Override public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.left = null;
        target.center = null;
        target.right = null;
        target.txRight = null;
        target.textId = null;
        target.ssuId = null;
        target.textAreaSu = null;
        target.reAreachangeSu = null;
        target.textBasenameSu = null;
        target.reBasechangeSu = null;
        target.bntSsuOk = null;

        // Dropping the reference lets the activity be collected even while this unbinder is still
        // held.
        this.target = null;
      }
    }
  }
