package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws nothing: when drawn it records the canvas's largest bitmap size into TextureSizeUtil and
 * then leaves the layout.
 */
final class MaxTextureSizeView extends View {

    MaxTextureSizeView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a canvas that is drawing reports these limits, so the fields stay unset until this
        // view has drawn once.
        TextureSizeUtil.maxTextureWidth = canvas.getMaximumBitmapWidth();
        TextureSizeUtil.maxTextureHeight = canvas.getMaximumBitmapHeight();
        // Removed after the frame, as a parent must not lose a child while it draws.
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) getParent();
                // The view may already have been removed.
                if (parent != null) {
                    parent.removeView(MaxTextureSizeView.this);
                }
            }
        });
    }
}
