/*
 * Full-screen dialog that shows one image over a black background. show commits the fragment
 * transaction and then stores the uri. Because the commit runs later, onCreateView finds the uri
 * already set and loads it with Glide into an ImageView. If no uri was set, onCreateView dismisses
 * the dialog instead.
 */
package app.media.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

public final class ImagePreviewDialogFragment extends DialogFragment {
    /**
     * Held only in memory, so an instance the framework recreates starts with a null uri and
     * dismisses itself in onCreateView.
     */
    public Uri imageUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog  dialog;
        if (inflater == null) {
            Intrinsics.throwNpe("inflater");
            throw null;
        }
        // With no image there is nothing to show. dismissAllowingStateLoss avoids an exception if
        // the fragment state was already saved.
        if (imageUri == null) {
            dismissAllowingStateLoss();
            return null;
        }

        Context context = inflater.getContext();
        ImageView imageView = new ImageView(context);
        Context fragmentContext = this.getContext();
        if (fragmentContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The black full-screen frame is set as the dialog's content here, while the ImageView is
        // what this method returns as the fragment's view.
        FrameLayout imageViewParent = new FrameLayout(fragmentContext);
        imageViewParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if ((dialog = this.getDialog()) != null) {
            // Window features must be requested before setContentView, so this order is required.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(imageViewParent);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            }

            window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Glide.with(this) ties the request to this fragment's lifecycle, so a pending load stops
        // when the fragment is destroyed.
        Glide.with(this).load(imageUri).into(imageView);
        return imageView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A null fragment manager makes this a silent no-op that leaves imageUri unchanged.
     */
    public final void show(FragmentManager fragmentManager, Uri imageUri) {
        if (fragmentManager == null) {
            return;
        }

        super.show(fragmentManager, "ImagePreviewDialogTag");
        this.imageUri = imageUri;
    }
}
