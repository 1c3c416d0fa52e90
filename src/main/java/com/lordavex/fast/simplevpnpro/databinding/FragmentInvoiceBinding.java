/*
 * Binds the invoice layout to typed fields. inflate creates the tree from
 * R.layout.fragment_invoice and passes its root to bind. bind finds five TextViews by id (date,
 * fail reason, id, status and sum) and keeps them with the LinearLayout root in final fields. It
 * checks the ids in that order and throws a NullPointerException naming the first one absent, so a
 * returned binding never holds a null view.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invoiceDate;

  @NonNull
  public final TextView invoiceFailReason;

  @NonNull
  public final TextView invoiceId;

  @NonNull
  public final TextView invoiceStatus;

  @NonNull
  public final TextView invoiceSum;

  /**
   * Private, so the only way to obtain an instance is through bind, after all five TextViews were
   * found.
   */
  private FragmentInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView invoiceDate,
      @NonNull TextView invoiceFailReason, @NonNull TextView invoiceId,
      @NonNull TextView invoiceStatus, @NonNull TextView invoiceSum) {
    this.rootView = rootView;
    this.invoiceDate = invoiceDate;
    this.invoiceFailReason = invoiceFailReason;
    this.invoiceId = invoiceId;
    this.invoiceStatus = invoiceStatus;
    this.invoiceSum = invoiceSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. If it attached, inflate would return the
    // parent, and bind would look for the invoice views under it instead of under the new root.
    View root = inflater.inflate(R.layout.fragment_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // If invoice_date and invoice_sum were both missing, the break after the first lookup leaves
    // id = R.id.invoice_date. Only that id appears in the message, and invoice_sum is never
    // searched.
    missingId: {
      id = R.id.invoice_date;
      TextView invoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDate == null) {
        break missingId;
      }

      id = R.id.invoice_fail_reason;
      TextView invoiceFailReason = ViewBindings.findChildViewById(rootView, id);
      if (invoiceFailReason == null) {
        break missingId;
      }

      id = R.id.invoice_id;
      TextView invoiceId = ViewBindings.findChildViewById(rootView, id);
      if (invoiceId == null) {
        break missingId;
      }

      id = R.id.invoice_status;
      TextView invoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (invoiceStatus == null) {
        break missingId;
      }

      id = R.id.invoice_sum;
      TextView invoiceSum = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSum == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root is a LinearLayout.
      return new FragmentInvoiceBinding((LinearLayout) rootView, invoiceDate, invoiceFailReason,
          invoiceId, invoiceStatus, invoiceSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break. concat joins the fixed prefix with the resource name taken from id
    // on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
