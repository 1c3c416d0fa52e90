/*
 * Builds a full-screen dialog that shows an ad's privacy details: the ad info text and, when an
 * erid is present, a button that copies it to the clipboard. The outer object only carries the
 * privacy data and the container view, and the inner FeedbackOptionsDialog reads them when it is
 * created. A static showing flag, set by the code that opens the dialog and cleared in dismiss,
 * lets callers keep one dialog open at a time.
 */
package com.talmevex.adsdk.inner.options;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talmevex.adsdk.R;
import com.talmevex.adsdk.base.common.utils.AppUtils;
import com.talmevex.adsdk.base.common.utils.ResourceUtils;
import com.talmevex.adsdk.base.common.utils.WindowUtils;
import com.talmevex.adsdk.inner.campaign.Ad2;

public final class FeedbackDialog {

  @NonNull
  final Ad2.Privacy privacy;
  @NonNull
  final ViewGroup container;

  /**
   * Shared by all instances and cleared only in dismiss.
   */
  static volatile boolean showing;

  public FeedbackDialog(ViewGroup container, @NonNull Ad2.Privacy privacy) {
    this.container = container;
    this.privacy = privacy;
  }

  final class FeedbackOptionsDialog extends Dialog {
    public FeedbackOptionsDialog(@NonNull Context context) {
      super(context, R.style.Talmevex_FeedBack_Dialog_FullScreen);
    }

    /**
     * Every close path in this class, the copy button and the backdrop, goes through dismiss.
     * dismiss clears the flag so that the icon can open a new dialog.
     */
    @Override
    public final void dismiss() {
      super.dismiss();
      showing = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      View optionsDialogView = ResourceUtils.inflate(getContext(), R.layout.talmevex_fb_optionview, null, false);
      setContentView(optionsDialogView);
      setFullScreen(getWindow());

      // ad_info
      if (!TextUtils.isEmpty(privacy.adInfo)) {
        // The ad info and copy sections keep their layout's default visibility unless the matching
        // privacy field is non-empty.
        findViewById(R.id.inter_option_layout_ad_info).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.inter_option_text_ad_info)).setText(privacy.adInfo);
      }

      // copy_ru_ad_marker
      if (!TextUtils.isEmpty(privacy.erid)) {
        View copyButton = findViewById(R.id.inter_option_button_copy_ru_ad_marker);
        // The copy button and its label are null-checked, so a layout without them skips this
        // section.
        if (copyButton != null) {
          TextView ercidLabel = copyButton.findViewById(R.id.inter_option_label_copy_ru_ad_marker);
          if (ercidLabel != null) {
            ercidLabel.setText(ResourceUtils.getString(getContext(), R.string.talmevex_fb_erid, privacy.erid));
          }

          // 仅在需要时显示
          copyButton.setVisibility(View.VISIBLE);
          copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
              // The toast appears only when the copy reports success, but the dialog closes either
              // way.
              if (AppUtils.copyToClipboard(copyButton.getContext(), privacy.erid)) {
                Toast.makeText(copyButton.getContext(), ResourceUtils.getString(copyButton.getContext(), R.string.talmevex_fb_erid_copied), Toast.LENGTH_SHORT).show();
              }
              dismiss();
            }
          });
        }
      }

      // backdrop
      optionsDialogView.findViewById(R.id.talmevex_feedback_backdrop).setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          dismiss();
        }
      });
    }
  }

  /**
   * Does nothing for a null window.
   */
  public static void setFullScreen(Window window) {
    if (null != window) {
      WindowUtils.applyFullScreen(window);
    }
  }
}
