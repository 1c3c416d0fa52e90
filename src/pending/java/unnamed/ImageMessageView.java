/*
 * Builds the view tree for an image in-app message. initializeView inflates the image layout and
 * keeps the root, content container, image and button views for the getters. It caps the image
 * size from the ImageCardStyle config and wires click and dismiss handling. The image's click
 * listener comes from the action-to-listener map passed in. The shared ClickHandler handles both
 * dismissal and the action button.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.google.firebase.inappmessaging.display.internal.layout.FiamFrameLayout;
import com.google.firebase.inappmessaging.model.MessageType;

import java.util.HashMap;

public final class ImageMessageView extends BaseViewHolder {
	public ViewGroup containerView;
	public Button actionButton;
	public ImageView imageView;
	public FiamFrameLayout messageLayout;

	public ImageMessageView(ImageCardStyle imageCardStyle, LayoutInflater layoutInflater, MessageContent imageContent) {
		super(imageCardStyle, layoutInflater, imageContent);
	}

    @Override // BaseViewHolder
    public final ImageView getImageView() {
	    return this.imageView;
    }

    @Override // BaseViewHolder
    public final ViewGroup getMessageLayout() {
	    return this.messageLayout;
    }

    @Override // BaseViewHolder
    public final ViewTreeObserver.OnGlobalLayoutListener initializeView(HashMap hashMap, ClickHandler clickHandler) {
	    LayoutInflater layoutInflater = (LayoutInflater) this.inflater;
	    int layoutId = R.layout.image;
	    // Inflating with a null parent means no parent layout parameters are applied to the root
	    // at this point.
	    View inflate = layoutInflater.inflate(layoutId, (ViewGroup) null);
	    this.messageLayout = (FiamFrameLayout) inflate.findViewById(R.id.image_root);
	    this.containerView = (ViewGroup) inflate.findViewById(R.id.image_content_root);
	    this.imageView = (ImageView) inflate.findViewById(R.id.image_view);
	    this.actionButton = (Button) inflate.findViewById(R.id.action_button);
	    this.imageView.setMaxHeight(((ImageCardStyle) this.config).getMaxImageHeight());
	    this.imageView.setMaxWidth(((ImageCardStyle) this.config).getMaxImageWidth());
	    MessageContent message = (MessageContent) this.message;
	    // Only IMAGE_ONLY messages are cast to ImageContent, so other message types skip the image
	    // visibility and click setup.
	    if (message.messageType.equals(MessageType.IMAGE_ONLY)) {
		    ImageContent imageContent = (ImageContent) message;
		    ImageView imageView = this.imageView;
		    ImageData imageData = imageContent.imageData;
		    // 8 and 0 are Android's View.GONE and View.VISIBLE: the image is hidden when there is
		    // no image data or its URL is empty.
		    imageView.setVisibility((imageData == null || TextUtils.isEmpty(imageData.imageUrl)) ? 8 : 0);
		    // When the map has no listener for this action, the lookup yields null and the image
		    // gets no click listener.
		    this.imageView.setOnClickListener((View.OnClickListener) hashMap.get(imageContent.action));
	    }
	    this.messageLayout.setDismissListener(clickHandler);
	    this.actionButton.setOnClickListener(clickHandler);
	    // No global layout listener is needed, so callers receive null.
	    return null;
    }
}
